package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    
    public EditTextWrapper editCode = null;
    public ButtonWrapper saveButton = null;
    
    public extendabletab tabs = null;
    public datatypes._goods currentGoods = null;
    public cardedit cardEdit = null;
    public boolean isValid = false;
    public cardedit cardEditExtra = null;
    public queries queryHelper = null;
    public boolean isWebLoading = false;
    public main_2 mainActivity = null;
    public pdata programData = null;

/**
 * Resumable body of the save click: state selects the step; each Sleep stores the next state and
 * returns, and resume re-enters there.
 */
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
editgoodsscreen parent;
String[] _codes = null;
String _code = "";
String _new3code = "";
String[] codeArray;
int codeIndex;
int codeCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Disables the button for the whole save so a second tap cannot start another one.
parent.saveButton.setColor(parent.programData._color_button);
parent.saveButton.setEnabled(parent.__c.False);
parent.isWebLoading = parent.__c.False;
parent.editCode.setText(BA.ObjectToCharSequence(""));
parent._getgoods();
if (true) break;

case 1:
//if
this.state = 4;
// Invalid goods skip saving; the button is only re-enabled after a 200 ms pause.
if (parent.__c.Not(parent._isvalidgoods(parent.currentGoods))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.Sleep(ba,this,(int) (200));
this.state = 69;
return;
case 69:
this.state = 4;
parent.saveButton.setColor(parent.programData._color_button);
parent.saveButton.setEnabled(parent.__c.True);
if (true) return ;
 if (true) break;

case 4:
//if
this.state = 9;
// A blank card field is filled from Barcode1; otherwise its text overwrites Barcode1.
if (parent.cardEdit.getText().trim().length()<=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.cardEdit.setText(parent.currentGoods.Barcode1);
if (true) break;

case 8:
this.state = 9;
parent.currentGoods.Barcode1 = parent.cardEdit.getText();
if (true) break;

case 9:
//if
this.state = 12;
if (parent.__c.Not(parent.cardEditExtra==null)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.cardEditExtra.edtContent.setEnabled(parent.__c.False);
parent.cardEditExtra.edtContent.setEnabled(parent.__c.True);
// The 1 ms Sleep returns to the message loop after the enable toggle, before Barcode3 is generated
// from the tabs.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 70;
return;
case 70:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
parent.currentGoods.Barcode3 = parent.tabs._generatebarcode();
if (true) break;

case 13:
//if
this.state = 68;
// When isValid is false, nothing is saved or shown, and control drops to the button re-enable.
if (parent.isValid) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 67;
// From here on, any exception jumps to state 66 (failure toast) instead of propagating.
this.catchState = 66;
this.state = 18;
if (true) break;

case 18:
this.state = 19;
this.catchState = 66;
parent.programData._normalizegoods(ba,parent.currentGoods);
if (true) break;

case 19:
//if
this.state = 64;
// Textual comparison: only the exact string NumberToString(0) yields counts as zero quantity and
// deletes the goods.
if (parent.currentGoods.Qtty.equals(BA.NumberToString(0))) { 
this.state = 21;
}else {
this.state = 35;
}if (true) break;

case 21:
this.state = 22;
// The buffer is keyed by ID, Code and both barcodes, so each key is removed separately.
parent.programData._goods.Remove((Object)(parent.currentGoods.ID));
parent.programData._barcodebuffer.Remove((Object)(parent.currentGoods.ID));
parent.programData._barcodebuffer.Remove((Object)(parent.currentGoods.Code));
parent.programData._barcodebuffer.Remove((Object)(parent.currentGoods.Barcode1));
parent.programData._barcodebuffer.Remove((Object)(parent.currentGoods.Barcode2));
if (true) break;

case 22:
//if
this.state = 33;
if ((parent.currentGoods.Barcode3.trim()).equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Barcode3 is a comma list; e.g. "A, ,B" gives "A", " ", "B", and only "A" and "B" are removed.
_codes = parent.__c.Regex.Split(",",parent.currentGoods.Barcode3.trim());
if (true) break;

case 25:
//for
this.state = 32;
codeArray = _codes;
codeIndex = 0;
codeCount = codeArray.length;
this.state = 71;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 31;
if ((_code.trim()).equals("") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_new3code = _code.trim();
parent.programData._barcodebuffer.Remove((Object)(_new3code));
if (true) break;

case 31:
this.state = 72;
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 64;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
//if
this.state = 63;
// Only a positive ID updates the database; a non-numeric ID throws into the failure path.
if (Double.parseDouble(parent.currentGoods.ID)>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
parent.mainActivity._dbconnector._exec_nonquery(parent.queryHelper._update_good(ba,parent.currentGoods));
if (true) break;

case 39:
//select
this.state = 62;
// Picks the sale price from the active price group; an unmatched name falls back to PriceOut2.
switch (BA.switchObjectToInt(parent.programData._define_pricegroup(ba),"PriceOut1","PriceOut2","PriceOut3","PriceOut4","PriceOut5","PriceOut6","PriceOut7","PriceOut8","PriceOut9","PriceOut10")) {
case 0: {
this.state = 41;
if (true) break;
}
case 1: {
this.state = 43;
if (true) break;
}
case 2: {
this.state = 45;
if (true) break;
}
case 3: {
this.state = 47;
if (true) break;
}
case 4: {
this.state = 49;
if (true) break;
}
case 5: {
this.state = 51;
if (true) break;
}
case 6: {
this.state = 53;
if (true) break;
}
case 7: {
this.state = 55;
if (true) break;
}
case 8: {
this.state = 57;
if (true) break;
}
case 9: {
this.state = 59;
if (true) break;
}
default: {
this.state = 61;
if (true) break;
}
}
if (true) break;

case 41:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut1;
if (true) break;

case 43:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut2;
if (true) break;

case 45:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut3;
if (true) break;

case 47:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut4;
if (true) break;

case 49:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut5;
if (true) break;

case 51:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut6;
if (true) break;

case 53:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut7;
if (true) break;

case 55:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut8;
if (true) break;

case 57:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut9;
if (true) break;

case 59:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut10;
if (true) break;

case 61:
this.state = 62;
parent.currentGoods.PriceOut = parent.currentGoods.PriceOut2;
if (true) break;

case 62:
this.state = 63;
parent._clear_for_new_item();
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 67;
// Also shown when the ID was not positive and no update ran.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.mainActivity._translator.translate("msgSuccessfulSave")),parent.__c.False);
if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
parent.__c.LogImpl("122544462",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.mainActivity._translator.translate("msgFailedSave")),parent.__c.False);
if (true) break;

// Runs after both success and failure: resets the form, refreshes the main list and clears the
// saving flags.
case 67:
this.state = 68;
this.catchState = 0;
parent._clear_for_new_item();
parent.__c.CallSubNew(ba,(Object)(parent.mainActivity.getObject()),"Refresh_List");
parent._setsaving(parent.__c.False);
parent._setwebloading(parent.__c.False);
if (true) break;

case 68:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (200));
this.state = 73;
return;
case 73:
this.state = -1;
parent.saveButton.setColor(parent.programData._color_button);
parent.saveButton.setEnabled(parent.__c.True);
if (true) break;

case 71:
//for
this.state = 32;
if (codeIndex < codeCount) {
this.state = 27;
_code = codeArray[codeIndex];}
if (true) break;

case 72:
this.state = 71;
codeIndex++;
if (true) break;
}
}
catch (Exception e) {
// catchState 0 means no handler is active, so the exception is rethrown.
if (catchState == 0) 
throw e;
this.state = catchState;
ba.setLastException(e);}
}
}
}

}
