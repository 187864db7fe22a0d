package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Edit screen for goods prices. isWebLoading starts false, so both price handlers return at once
 * until something sets it true.
 */
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public cardedit cardPriceInputEdit = null;
    public cardedit cardCostEdit = null;
    public cardedit cardMarginEdit = null;
    public cardedit cardProfitEdit = null;
    public cardedit cardPercentEdit = null;
    public cardedit cardWholesaleEdit = null;
    public cardedit cardRetailEdit = null;
    public cardedit cardTaxEdit = null;
    public cardedit cardDiscountEdit = null;
    public cardedit cardUnitEdit = null;
    public cardedit cardNoteEdit = null;
    // re-entry guard: true while no price handler is running
    public boolean isWebLoading = false;
    public main_2 mainActivity = null;
    public pdata programData = null;

// Asks for confirmation, then normalizes the entered price and copies it into all other price fields.
public static class ResumableSub_copyPrices_Click extends BA.ResumableSub {
public ResumableSub_copyPrices_Click(valnovio.DataCollector.editgoodsscreen parent) {
this.parent = parent;
}
valnovio.DataCollector.editgoodsscreen parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent.isWebLoading)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
//return
if (true) return ;

case 6:
this.state = 7;
// The guard is dropped before the dialog, so another click or Enter press while it is open returns
// early. State 26 restores it whatever the answer is.
parent.isWebLoading = anywheresoftware.b4a.keywords.Common.False;
// The dialog has an empty title and cancel label, no icon, and cannot be cancelled. Its answer
// arrives through msgbox_result and resumes at state 27.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mainActivity._translator.Translate("msgPriceCopy")),BA.ObjectToCharSequence(""),parent.mainActivity._translator.Translate("msgAnswerYes"),"",parent.mainActivity._translator.Translate("msgAnswerNo"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
//if
this.state = 26;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 15;
// A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
if (parent.cardPriceInputEdit.getText().startsWith(".")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent.cardPriceInputEdit.setText(("0"+parent.cardPriceInputEdit.getText()));
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 21;
// An empty field becomes "0", so _format_price always receives a number string.
if (parent.cardPriceInputEdit.getText().equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent.cardPriceInputEdit.setText(BA.NumberToString(0));
if (true) break;

case 21:
this.state = 22;
parent.cardPriceInputEdit.setText(parent.programData._format_price(ba,parent.cardPriceInputEdit.getText()));
if (true) break;

case 22:
//if
this.state = 25;
// Prices are copied only when the formatted text is non-empty and does not start with a dot.
if (anywheresoftware.b4a.keywords.Common.Not(parent.cardPriceInputEdit.getText().startsWith(".")) && parent.cardPriceInputEdit.getText().length()>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Every field, unit and note included, receives the same text.
parent.cardCostEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardMarginEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardProfitEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardPercentEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardWholesaleEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardRetailEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardTaxEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardDiscountEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardUnitEdit.setText(parent.cardPriceInputEdit.getText());
parent.cardNoteEdit.setText(parent.cardPriceInputEdit.getText());
parent._update_pricepercentage(parent.cardPriceInputEdit.getText());
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = -1;
parent.isWebLoading = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
/**
 * Enter handler that briefly disables the percentage field linked through the sender's tag.
 */
public static class ResumableSub_edtPriceEvent_EnterPressed extends BA.ResumableSub {
public ResumableSub_edtPriceEvent_EnterPressed(valnovio.DataCollector.editgoodsscreen parent) {
this.parent = parent;
}
valnovio.DataCollector.editgoodsscreen parent;
cardedit _edtsender = null;
cardedit _percenttag = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent.isWebLoading)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
parent.isWebLoading = anywheresoftware.b4a.keywords.Common.False;
_edtsender = (cardedit) anywheresoftware.b4a.keywords.Common.Sender(ba);
// The sender's tag must hold a cardedit, or this cast throws.
_percenttag = (cardedit) _edtsender.getTag();
// The guard is restored before the sleep, so other handlers may run while this one waits.
parent.isWebLoading = anywheresoftware.b4a.keywords.Common.True;
// keep the linked percentage field disabled until the next message loop pass
_percenttag.edtContent.setEnabled(false);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1);
this.state = 7;
return;
case 7:
this.state = -1;
_percenttag.edtContent.setEnabled(true);
if (true) break;

            }
        }
    }
}
}
