/*
 * Turns barcode input into counted goods in the shared pdata collections. Codes reach a hidden
 * one-line text box in one of two ways: a scan timer pastes clipboard text into it, or a scan
 * intent delivers broadcasts. On enter, the box text is split into an optional quantity and a
 * code. The code is then matched against pdata's barcode buffer and goods map, or looked up in the
 * online or offline database, and unknown codes get temporary negative IDs. _initialize must run
 * first: it resets the fields, builds the box and timers, and chooses clipboard or broadcast mode
 * from the config and the device model.
 */
package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.util.BClipboard;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that subs called by name, including the delayed
 * SingleItem_AfterScan call, are routed through callSub below.
 */
public class scannerhelper
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{

    /**
     * Shared by every instance: the sub table is loaded by reflection when the first instance
     * initializes, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Builds the BA wrapper only on the first call and then runs the class globals, which resets
     * every field listed below before _initialize configures them.
     */
    private void innerInitialize(BA _ba) throws Exception
    {
        if (ba == null)
        {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.scannerhelper");
            if (htSubs == null)
            {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", new Class[] {valnovio.DataCollector.scannerhelper.class}).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _scannerbox = null;
    public anywheresoftware.b4a.objects.Timer _scantimer = null;
    /**
     * Trimmed box text captured by the second enter handler before it is split into quantity and
     * code.
     */
    public String _lastinput = "";
    /**
     * Scan timer period in milliseconds: 50 by default, then replaced in _initialize for some
     * device models (10, 1 or 200).
     */
    public long _scantimerinterval = 0L;
    /**
     * Clear-field timer period in milliseconds (200).
     */
    public long _clearfieldinterval = 0L;
    public anywheresoftware.b4a.objects.Timer _clearfieldtimer = null;
    public b4a.util.BClipboard _bcl = null;
    public String _eventname = "";
    /**
     * Appended to _eventname to form the sub raised on _eventtarget, for example "Scanner" gives
     * "Scanner_Result".
     */
    public String _resultsuffix = "";
    public Object _eventtarget = null;
    /**
     * Copied from the scan timer's enabled state at the end of each tick.
     */
    public boolean _isprocessing = false;
    public String _subprefix = "";
    public String _scannedtext = "";
    public valnovio.DataCollector.scanintent _scanintent = null;
    /**
     * Next temporary ID for an item found in no database: it starts at -1 and goes down by one per
     * item, so the IDs run -1, -2, -3 and so on.
     */
    public int _nextnewid = 0;
    /**
     * Used with _tempqtty and _tempname as the input of the fallback lookup in
     * _adding_not_existing_item.
     */
    public String _tempbarcode = "";
    public String _tempqtty = "";
    public String _tempname = "";
    public b4a.example.dateutils _dateutils = null;
    public valnovio.DataCollector.main _main = null;
    public valnovio.DataCollector.databasegatewayservice _databasegatewayservice = null;
    public valnovio.DataCollector.datatypes _datatypes = null;
    public valnovio.DataCollector.pdata _pdata = null;
    public valnovio.DataCollector.helpers _helpers = null;
    public valnovio.DataCollector.imageresources _imageresources = null;
    public valnovio.DataCollector.logger _logger = null;
    public valnovio.DataCollector.mibadge _mibadge = null;
    public valnovio.DataCollector.queries _queries = null;
    public valnovio.DataCollector.utilities _utilities = null;
    public valnovio.DataCollector.b4xcollections _b4xcollections = null;
    public valnovio.DataCollector.httputils2service _httputils2service = null;
    public valnovio.DataCollector.xuiviewsutils _xuiviewsutils = null;

/**
 * Adds a scan to a code the buffer already maps. An entry whose ID is not positive is looked up
 * again. If the lookup finds the item, the entry is re-keyed under the real ID and keeps the
 * quantity counted so far; if not, its blank text fields are normalized to "". The duplicate sound
 * plays whether or not the mapped ID has a goods entry.
 */
public String  _adding_existing_code(String _codeadd,String _qttyadd) throws Exception{
String _stringtofind = "";
valnovio.DataCollector.datatypes._goods _localgood = null;
List _infoset = null;
String _savedqtty = "";
_stringtofind = BA.ObjectToString(pdata._barcodebuffer.Get(_codeadd));
if (pdata._goods.ContainsKey(_stringtofind)) {
_localgood = (valnovio.DataCollector.datatypes._goods)(pdata._goods.Get(_stringtofind));
// RowInTable and ID are parsed as numbers, so a non-numeric value throws out of this method.
pdata._newscan_row = (int) (Double.parseDouble(_localgood.RowInTable));
// items without a real ID are looked up again
if ((double)(Double.parseDouble(_localgood.ID))<=0) {
_infoset = new List();
_infoset.Initialize();
// With a connection, the SQL lookup runs in any mode. Without one, only the offline database is
// tried, and only when the mode is not online, so online mode with no connection leaves the result
// empty.
if (pdata._dbconnectionok) {
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_codeadd),anywheresoftware.b4a.keywords.Common.True));
 }
else {
if (pdata._dbmode!=pdata._dbonline) {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_codeadd));
 };
 };
if (_infoset.getSize()>0) {
_savedqtty = _localgood.Qtty;
// The entry stored under the temporary ID is removed before the real item is stored. For example,
// entry "-1" with Qtty 3 becomes entry "57" with Qtty 3, and the scanned code, "57", Code,
// Barcode1 and Barcode2 all map to "57".
pdata._goods.Remove(_localgood.ID);
_localgood = _listtogoods(_infoset);
_localgood.Qtty = _savedqtty;
pdata._barcodebuffer.Put(_codeadd,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);
 };
if (_localgood.Barcode1.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);
 };
if (_localgood.Barcode2.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);
 };
pdata._goods.Put(_localgood.ID,_localgood);
 }
else {
// Whitespace-only values become "", so these fields never hold blanks.
if (_localgood.Source.trim().length()<=0) {
_localgood.Source = "";};
if (_localgood.Weightcode.trim().length()<=0) {
_localgood.Weightcode = "";};
if (_localgood.sNote.trim().length()<=0) {
_localgood.sNote = "";};
if (_localgood.strDelete.trim().length()<=0) {
_localgood.strDelete = "";};
if (_localgood.strUpdated.trim().length()<=0) {
_localgood.strUpdated = "";};
pdata._goods.Put(_localgood.ID,_localgood);
 };
 };
_applyqtty(_localgood,_codeadd,_qttyadd);
pdata._playsound(ba,pdata._duplicatesoundtype);
 }else {
pdata._playsound(ba,pdata._duplicatesoundtype);
 };
return "";
}
/**
 * Creates a goods entry for a code the buffer does not know. It does nothing once the registration
 * limit on the number of goods is reached. A database row, a fallback row or a new placeholder
 * with a negative ID becomes the entry, and each outcome plays its own sound.
 */
public String  _adding_not_existing_item(String _codeadd,String _qttyadd) throws Exception{
List _infoset = null;
valnovio.DataCollector.datatypes._goods _localgood = null;
if (anywheresoftware.b4a.keywords.Common.Not(main._regservice.isWithinLimit(pdata._goods.getSize()))) {
return "";};
// mark the code as pending until the item is resolved
pdata._barcodebuffer.Put(_codeadd,-1);
_infoset = new List();
_infoset.Initialize();
// Here a connection is required for both lookups: online mode uses SQL and any other mode uses the
// offline database.
if (pdata._dbconnectionok) { 
if (pdata._dbmode==pdata._dbonline) {
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_codeadd),anywheresoftware.b4a.keywords.Common.True));
 }
else {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_codeadd));
 };
 };
_localgood = new valnovio.DataCollector.datatypes._goods();
_localgood.Initialize();
if (_infoset.getSize()>0) {
_localgood = _listtogoods(_infoset);
_applyqtty(_localgood,_codeadd,_qttyadd);
// The goods count before the put is the new entry's zero-based row: with 4 goods already stored,
// the new row is "4".
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
pdata._barcodebuffer.Put(_codeadd,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);};
if (_localgood.Barcode1.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);};
if (_localgood.Barcode2.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);};
pdata._goods.Put(_localgood.ID,_localgood);
pdata._playsound(ba,pdata._foundsoundtype);
 }else {
_infoset = new List();
_infoset.Initialize();
if (pdata._dbconnectionok) { 
if (pdata._dbmode==pdata._dbonline) {
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_tempbarcode),anywheresoftware.b4a.keywords.Common.True));
 }
else {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_tempbarcode));
 };
 };
// The second lookup uses _tempbarcode and _tempqtty. On success the three temp
// fields are cleared so they are not reused by the next scan.
if (_infoset.getSize()>0) {
_localgood = _listtogoods(_infoset);
_applyqtty(_localgood,_codeadd,_tempqtty);
_tempbarcode = "";
_tempqtty = "";
_tempname = "";
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
_localgood.Source = "";
_localgood.Weightcode = "";
_localgood.sNote = "";
_localgood.strDelete = "";
_localgood.strUpdated = "";
pdata._playsound(ba,pdata._foundsoundtype);
if (_localgood.Code.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);};
if (_localgood.Barcode1.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);};
if (_localgood.Barcode2.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);};
pdata._barcodebuffer.Put(_codeadd,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
pdata._goods.Put(_localgood.ID,_localgood);
 }else {
// unknown item: give it the next temporary negative ID
_localgood.ID = BA.NumberToString(_nextnewid);
// For example, the first unknown code gets ID "-1", and _nextnewid becomes -2 for the next one.
_nextnewid = (int) (_nextnewid-1);
_localgood.Barcode1 = _codeadd;
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
// The quantity starts at 0, and Barcode1 equals the scanned code, so _applyqtty takes its Barcode1
// branch and adds the scanned amount to zero.
_localgood.Qtty = BA.NumberToString(0);
_applyqtty(_localgood,_codeadd,_qttyadd);
pdata._barcodebuffer.Put(_codeadd,_localgood.ID);
pdata._goods.Put(_localgood.ID,_localgood);
pdata._playsound(ba,pdata._notfoundsoundtype);
 };
 };
// Tells the rest of the app which row received the scan, for every branch above.
pdata._newscan_row = (int) (Double.parseDouble(_localgood.RowInTable));
return "";
}
/**
 * Adds a scanned quantity to the item's running Qtty. The amount is scaled by Ratio when the code
 * is the item's second barcode, and the total is capped at the registration service's maximum. A
 * quantity of exactly "0" means one unit: for example, Qtty "3" with qtty "0" on Barcode1 gives 4.
 * A non-numeric Qtty, qtty or Ratio throws NumberFormatException.
 */
public String  _applyqtty(valnovio.DataCollector.datatypes._goods _agood,String _barcode,String _qtty) throws Exception{
String _defaultqtty = BA.NumberToString(1);
if (_agood.Qtty== null) { 
_agood.Qtty = BA.NumberToString(0);};
if (_qtty.equals(BA.NumberToString(0))) { 
_qtty = _defaultqtty;};
if ((_agood.Barcode1).equals(_barcode)) {
_agood.Qtty = BA.NumberToString(Double.parseDouble(_agood.Qtty)+Double.parseDouble(_qtty));
 }else if((_agood.Barcode2).equals(_barcode)) {
// the second barcode counts packages of Ratio units
if (Double.parseDouble(_agood.Ratio)<=0) { 
_agood.Ratio = BA.NumberToString(1);};
// For example, Qtty 5 with a scanned qtty of 2 on Barcode2 and Ratio 12 gives 5 + 2 × 12 = 29. A
// Ratio of 0 or less is first stored back as 1.
_agood.Qtty = BA.NumberToString(Double.parseDouble(_agood.Qtty)+(Double.parseDouble(_qtty)*Double.parseDouble(_agood.Ratio)));
 }else if((_agood.Barcode3).equals(_barcode)) {
_agood.Qtty = BA.NumberToString(Double.parseDouble(_agood.Qtty)+Double.parseDouble(_qtty));
 }else {
_agood.Qtty = BA.NumberToString(Double.parseDouble(_agood.Qtty)+Double.parseDouble(_qtty));
 };
// The total is truncated to an int for the limit check. When it is over the limit, Qtty is
// replaced by maxQtty rather than left unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(main._regservice.isWithinLimit((int)(Double.parseDouble(_agood.Qtty))))) { 
_agood.Qtty = BA.NumberToString(main._regservice.maxQtty);};
return "";
}
/**
 * Resets all fields to their defaults. The two timers are only constructed here; _initialize gives
 * them their event names and periods.
 */
public String  _class_globals() throws Exception{
_scannerbox = new anywheresoftware.b4a.objects.EditTextWrapper();
_scantimer = new anywheresoftware.b4a.objects.Timer();
_lastinput = "";
_scantimerinterval = 50;
_clearfieldinterval = 200;
_clearfieldtimer = new anywheresoftware.b4a.objects.Timer();
_bcl = new BClipboard();
_eventname = "";
_resultsuffix = "_Result";
_eventtarget = new Object();
_isprocessing = false;
_subprefix = "";
_scannedtext = "";
_scanintent = new valnovio.DataCollector.scanintent();
_nextnewid = -1;
_tempbarcode = "";
_tempqtty = "";
_tempname = "";
return "";
}
/**
 * Empties the system clipboard through BClipboard, so that the scan timer does not paste the same
 * text again.
 */
public String  _clear_clipboard() throws Exception{
BClipboard.clrText(ba);
return "";
}
/**
 * Runs on every tick of the clear-field timer (event name "Clear_field") and directly after each
 * intent scan.
 */
public String  _clear_field_tick() throws Exception{
// Clears the device label only on the scanning screen, with the virtual keyboard hidden, while
// printing, and when main's Check_InputFieldLength returns true.
if (main._currentscreen==pdata._screen_scanning && anywheresoftware.b4a.keywords.Common.Not(pdata._isvirtualkeyboardon) && pdata._isprinting && BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Check_InputFieldLength"))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Text_DeviceLabel","");
 };
return "";
}
/**
 * The IsInitialized check makes this a no-op when called before _initialize has created the box.
 */
public String  _clear_scannerbox() throws Exception{
if (_scannerbox.IsInitialized()) {
_scannerbox.setText(BA.ObjectToCharSequence(""));};
return "";
}
/**
 * Maps the named columns of a query result row onto a new goods record. Quantity is not set here;
 * callers fill Qtty, and _applyqtty turns a null Qtty into 0. An empty list throws on Get(0), so
 * every caller checks the size first.
 */
public valnovio.DataCollector.datatypes._goods  _listtogoods(anywheresoftware.b4a.objects.collections.List _data) throws Exception{
valnovio.DataCollector.datatypes._goods _agood = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_agood = new valnovio.DataCollector.datatypes._goods();
// only the first row of the query result is used
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get(0));
_agood.Barcode1 = BA.ObjectToString(_map1.Get("BarCode1"));
_agood.Barcode2 = BA.ObjectToString(_map1.Get("BarCode2"));
_agood.Barcode3 = BA.ObjectToString(_map1.Get("BarCode3"));
_agood.Code = BA.ObjectToString(_map1.Get("Code"));
_agood.ID = BA.ObjectToString(_map1.Get("ID"));
_agood.Name = BA.ObjectToString(_map1.Get("Name"));
_agood.Name2 = BA.ObjectToString(_map1.Get("Name2"));
_agood.PriceIn = BA.ObjectToString(_map1.Get("PriceIn"));
_agood.PriceOut = BA.ObjectToString(_map1.Get("PriceOut2"));
_agood.PriceOut1 = BA.ObjectToString(_map1.Get("PriceOut1"));
_agood.PriceOut2 = BA.ObjectToString(_map1.Get("PriceOut2"));
_agood.PriceOut3 = BA.ObjectToString(_map1.Get("PriceOut3"));
_agood.PriceOut4 = BA.ObjectToString(_map1.Get("PriceOut4"));
_agood.PriceOut5 = BA.ObjectToString(_map1.Get("PriceOut5"));
_agood.PriceOut6 = BA.ObjectToString(_map1.Get("PriceOut6"));
_agood.PriceOut7 = BA.ObjectToString(_map1.Get("PriceOut7"));
_agood.PriceOut8 = BA.ObjectToString(_map1.Get("PriceOut8"));
_agood.PriceOut9 = BA.ObjectToString(_map1.Get("PriceOut9"));
_agood.PriceOut10 = BA.ObjectToString(_map1.Get("PriceOut10"));
_agood.StoreQtty = BA.ObjectToString(_map1.Get("Qtty"));
// Non-numeric values are replaced with 0 for StoreQtty and 1 for Ratio, so later arithmetic such
// as _applyqtty's Ratio multiply can parse them.
if (Common.Not(Common.IsNumber(_agood.StoreQtty))) { 
_agood.StoreQtty = BA.NumberToString(0);};
_agood.Measure1 = BA.ObjectToString(_map1.Get("Measure1"));
_agood.Measure2 = BA.ObjectToString(_map1.Get("Measure2"));
_agood.Ratio = BA.ObjectToString(_map1.Get("Ratio"));
if (Common.Not(Common.IsNumber(_agood.Ratio))) { 
_agood.Ratio = BA.NumberToString(1);};
_agood.MinQtty = (float) (BA.ObjectToNumber(pdata._validate_number(ba,_map1.Get("MinQtty"))));
_agood.NormalQtty = (float) (BA.ObjectToNumber(pdata._validate_number(ba,_map1.Get("NormalQtty"))));
_agood.sNote = BA.ObjectToString(_map1.Get("Description"));
_agood.Source = BA.ObjectToString(_map1.Get("Source"));
// TaxGroup is converted without the number check used above, so a non-numeric value here throws to
// the caller.
_agood.TaxGroup = (int) (BA.ObjectToNumber(_map1.Get("TaxGroup")));
_agood.Weightcode = "";
_agood.strDelete = "";
_agood.strUpdated = "";
return _agood;
}
/**
 * Handler for the message box result event; the second enter handler receives the same result
 * through WaitFor("msgbox_result").
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Answers the connection test that each scan starts: a test that failed to run leaves the database
 * counted as not connected.
 */
public String  _test_call(boolean _success,boolean _connected) throws Exception{
// A test that ran but found no connection also leaves the flag false; both values must be true.
pdata._dbconnectionok = _success && _connected;
return "";
}
/**
 * Moves non-blank clipboard text into the box and submits it as a scan. The clipboard is cleared
 * before the enter handler runs, so the next scan timer tick finds nothing to paste.
 */
public String  _pasteclipboard() throws Exception{
if (BClipboard.getText(ba).trim().equals("") == false) { 
// a quantity typed before the separator is kept in front of the pasted code
if (_scannerbox.getText().contains(pdata._qttyseparator)) {
_scannerbox.setText(BA.ObjectToCharSequence(_scannerbox.getText()+BClipboard.getText(ba).trim()));
 }else {
_scannerbox.setText(BA.ObjectToCharSequence(BClipboard.getText(ba).trim()));
 };
BClipboard.clrText(ba);
_scannerbox_enterpressed();
 };
return "";
}
/**
 * Event from the scan intent object, which _initialize registers with the prefix "scanIntent". The
 * work runs as a resumable sub so it can pause between steps.
 */
public void  _scanintent_scanned(String _scan_result) throws Exception{
new ResumableSub_scanIntent_Scanned(this,_scan_result).resume(ba, null);
}
/**
 * State machine for one broadcast scan. It waits 1 ms, then appends the result to the box if the
 * box already holds a quantity and separator, or replaces the box text otherwise. It then waits 10
 * ms, submits through the enter handler and runs the clear-field check. For example, a box holding
 * "3" plus the separator and a scan of "4001" submits "3", the separator and "4001".
 */
public static class ResumableSub_scanIntent_Scanned extends BA.ResumableSub {
public ResumableSub_scanIntent_Scanned(valnovio.DataCollector.scannerhelper parent,String _scan_result) {
this.parent = parent;
this._scan_result = _scan_result;
}
valnovio.DataCollector.scannerhelper parent;
String _scan_result;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sleep returns control to the message loop; the runtime calls resume again later with state 7.
Common.Sleep(ba,this,1);
this.state = 7;
return;

case 7:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent._scannerbox.getText().contains(pdata._qttyseparator)) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._scannerbox.setText(BA.ObjectToCharSequence(parent._scannerbox.getText()+_scan_result));
break;

case 5:
this.state = 6;
parent._scannerbox.setText(BA.ObjectToCharSequence(_scan_result));
break;

case 6:
this.state = -1;
// A second short pause after the box is set and before the box text is submitted.
Common.Sleep(ba,this,10);
this.state = 8;
return;

case 8:
this.state = -1;
parent._scannerbox_enterpressed();
parent._clear_field_tick();
break;

            }
        }
    }
}
/**
 * Submits the box content as a single scan. Nothing happens for blank input or on any screen other
 * than the scanning screen.
 */
public void  _scannerbox_enterpressed() throws Exception{
new ResumableSub_ScannerBox_EnterPressed(this).resume(ba, null);
}
/**
 * State machine behind _scannerbox_enterpressed. Several branches end by returning without a Sleep
 * or WaitFor, and nothing resumes the sub after such a return. So a code starting with "." or "*"
 * only shows a message, and with the virtual keyboard on and no separator in the box, the
 * separator is appended and nothing is submitted.
 */
public static class ResumableSub_ScannerBox_EnterPressed extends BA.ResumableSub {
public ResumableSub_ScannerBox_EnterPressed(valnovio.DataCollector.scannerhelper parent) {
this.parent = parent;
}
valnovio.DataCollector.scannerhelper parent;
String _code = "";
valnovio.DataCollector.datatypes._goods _gscaneditem = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_code = parent._scannerbox.getText().trim();
break;

case 1:
this.state = 15;
// Blank input or any screen other than scanning goes to state 15 and ends the sub without doing
// anything.
if ((_code.trim()).equals("") == false && main._currentscreen==pdata._screen_scanning) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_gscaneditem = new valnovio.DataCollector.datatypes._goods();
break;

case 4:
this.state = 7;
if (_code.startsWith(".") || _code.startsWith("*")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNotCorrectNumbers")),BA.ObjectToCharSequence(""),
        main._translator._translate("btnAccept"),"","",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),
        ba,true);
return;

case 7:
this.state = 14;
if (pdata._isvirtualkeyboardon) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
if (Common.Not(parent._scannerbox.getText().contains(pdata._qttyseparator))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.Sleep(ba,this,1);
this.state = 16;
return;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
// The connection test reports back through _test_call on another thread. After 100 ms the scan
// goes on with whatever value pdata._dbconnectionok holds at that moment.
main._sqlconnector._testconnection_threaded(parent,"Test_call");
Common.Sleep(ba,this,100);
this.state = 17;
return;

case 15:
this.state = -1;
break;

case 16:
this.state = 13;
Common.CallSubNew(ba,main.getObject(),"Keyboard_showFromMain");
// The caret moves after the appended separator, so typing continues past it in the box.
parent._scannerbox.setText(BA.ObjectToCharSequence(parent._scannerbox.getText().trim()+pdata._qttyseparator));
parent._scannerbox.setSelectionStart(parent._scannerbox.getText().length());
return;

case 17:
this.state = 15;
_gscaneditem.Initialize();
_gscaneditem.Barcode1 = _code.trim();
_gscaneditem.Source = BA.NumberToString(pdata._sourcescanner);
// Queued rather than called directly, with quantity "0", which counts as one unit unless the code
// carries its own quantity before a separator. The box is cleared straight away for the next scan.
Common.CallSubDelayed3(ba,parent,"SingleItem_AfterScan",_gscaneditem,"0");
parent._scannerbox.setText(BA.ObjectToCharSequence(""));
break;

            }
        }
    }
}
/**
 * Second enter handler: it parses quantity and code itself and raises the result sub through
 * _callresultsub instead of updating goods through SingleItem_AfterScan.
 */
public void  _scannerbox_enterpressed2() throws Exception{
new ResumableSub_ScannerBox_EnterPressed2(this).resume(ba, null);
}
/**
 * State machine behind _scannerbox_enterpressed2. Any exception jumps to state 91, which logs it
 * and ends the sub. Error messages wait for the dialog through WaitFor before moving on. When the
 * box is submitted, it is left holding a single space. Whatever the outcome, closing the virtual
 * keyboard is queued at state 89.
 */
public static class ResumableSub_ScannerBox_EnterPressed2 extends BA.ResumableSub {
public ResumableSub_ScannerBox_EnterPressed2(valnovio.DataCollector.scannerhelper parent) {
this.parent = parent;
}
valnovio.DataCollector.scannerhelper parent;
String _readqtty = "";
String _readcode = "";
String[] _data = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 92;
this.catchState = 91;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 91;
break;

case 4:
this.state = 89;
if (main._currentscreen==pdata._screen_scanning) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 88;
if (parent._scannerbox.getText().trim().equals("") == false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_readqtty = "";
_readcode = "";
break;

case 10:
this.state = 23;
// With the virtual keyboard on or not printing, a box with no separator gets one appended, the
// keyboard is shown and the run stops at state 93 for the user to add more.
if (pdata._isvirtualkeyboardon || Common.Not(pdata._isprinting)) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (Common.Not(pdata._isvirtualkeyboardon)) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
Common.CallSubDelayed(ba,main.getObject(),"CloseVirtual_KeyboardNotPolite");
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
if (Common.Not(parent._scannerbox.getText().contains(pdata._qttyseparator))) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
Common.Sleep(ba,this,1);
this.state = 93;
return;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
if (parent._scannerbox.getText().trim().endsWith(pdata._qttyseparator)) { 
this.state = 25;
}
break;

case 25:
this.state = 28;
// Strips the trailing separator so input such as a code followed only by the separator is treated
// as a plain code.
parent._scannerbox.setText(BA.ObjectToCharSequence(parent._scannerbox.getText().replace(pdata._qttyseparator,"")));
break;

case 28:
this.state = 29;
parent._lastinput = parent._scannerbox.getText().trim();
break;

case 29:
this.state = 40;
if (parent._lastinput.contains(pdata._qttyseparator)) { 
this.state = 31;
}else {
this.state = 39;
}
break;

case 31:
this.state = 32;
// "qtty<separator>code"
_data = Regex.Split("\\"+pdata._qttyseparator,parent._lastinput);
_readqtty = _data[0];
break;

case 32:
this.state = 37;
// A quantity part longer than 7 characters is not trusted and becomes "1".
if (_readqtty.length()>7) { 
this.state = 34;
}
break;

case 34:
this.state = 37;
_readqtty = "1";
break;

case 37:
this.state = 40;
_readcode = _data[1];
break;

case 39:
this.state = 40;
_readqtty = "1";
_readcode = parent._lastinput;
break;

case 40:
this.state = 45;
if ((_readqtty.trim()).equals("")) { 
this.state = 42;
}
break;

case 42:
this.state = 45;
_readqtty = BA.NumberToString(1);
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 87;
// A numeric code with no "." must be greater than 0: "0" or "-5" shows the error message. A
// numeric code containing "." is passed on as long as it is not blank.
if (Common.IsNumber(_readqtty) && _readcode.trim().equals("") == false && Common.IsNumber(_readcode)) { 
this.state = 48;
}else {
this.state = 76;
}
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 74;
if (Common.Not(_readcode.contains("."))) { 
this.state = 51;
}else {
this.state = 63;
}
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 61;
if (Double.parseDouble(_readcode)>0) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 61;
parent._callresultsub(_readcode,_readqtty);
break;

case 56:
this.state = 57;
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNotCorrectNumbers")),BA.ObjectToCharSequence(""),
        main._translator._translate("btnAccept"),"","",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),
        ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 94;
return;

case 94:
this.state = 57;
_result = (Integer) result[0];
break;

case 57:
this.state = 60;
if (_result==DialogResponse.POSITIVE) { 
this.state = 59;
}
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 74;
break;

case 63:
this.state = 64;
break;

case 64:
this.state = 73;
if (_readcode.trim().length()>0) { 
this.state = 66;
}else {
this.state = 68;
}
break;

case 66:
this.state = 73;
parent._callresultsub(_readcode,_readqtty);
break;

case 68:
this.state = 69;
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNotCorrectNumbers")),BA.ObjectToCharSequence(""),
        main._translator._translate("btnAccept"),"","",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),
        ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 95;
return;

case 95:
this.state = 69;
_result = (Integer) result[0];
break;

case 69:
this.state = 72;
if (_result==DialogResponse.POSITIVE) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 87;
break;

case 76:
this.state = 77;
break;

case 77:
this.state = 86;
// Non-numeric codes, such as alphanumeric barcodes, are accepted when the quantity is numeric and
// the code is not blank.
if (Common.IsNumber(_readqtty) && _readcode.trim().length()>0) { 
this.state = 79;
}else {
this.state = 81;
}
break;

case 79:
this.state = 86;
parent._callresultsub(_readcode,_readqtty);
break;

case 81:
this.state = 82;
Common.Sleep(ba,this,10);
this.state = 96;
return;

case 96:
this.state = 82;
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNotCorrectNumbers")),BA.ObjectToCharSequence(""),
        main._translator._translate("btnAccept"),"","",
        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),
        ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 97;
return;

case 97:
this.state = 82;
_result = (Integer) result[0];
break;

case 82:
this.state = 85;
if (_result==DialogResponse.POSITIVE) { 
this.state = 84;
}
break;

case 84:
this.state = 85;
break;

case 85:
this.state = 86;
Common.Sleep(ba,this,10);
this.state = 98;
return;

case 98:
this.state = 86;
break;

case 86:
this.state = 87;
break;

case 87:
this.state = 88;
// A single space rather than "", so the box still reads as blank after trimming.
parent._scannerbox.setText(BA.ObjectToCharSequence(" "));
break;

case 88:
this.state = 89;
break;

case 89:
this.state = 92;
Common.CallSubDelayed(ba,main.getObject(),"CloseVirtual_KeyboardNotPolite");
break;

case 91:
this.state = 92;
this.catchState = 0;
Common.LogImpl("137290049",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 92:
this.state = -1;
this.catchState = 0;
break;

case 93:
this.state = 22;
Common.CallSubNew(ba,main.getObject(),"Keyboard_showFromMain");
// The separator is appended, then the caret goes after it, as in the other enter handler.
parent._scannerbox.setText(BA.ObjectToCharSequence(parent._scannerbox.getText().trim()+pdata._qttyseparator));
parent._scannerbox.setSelectionStart(parent._scannerbox.getText().length());
return;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Keeps the device label in step with the box and manages pdata._isprinting. Any exception is
 * logged, not thrown.
 */
public String  _scannerbox_textchanged(String _oldtext,String _newtext) throws Exception{
try {
// a second decimal point is dropped
if (_newtext.endsWith(".") && _oldtext.contains(".")) { 
_newtext = _newtext.substring(0,_newtext.length()-1);
_scannerbox.setText(BA.ObjectToCharSequence(_newtext));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Text_DeviceLabel",_newtext);
_scannerbox.setSelectionStart(_scannerbox.getText().length());
 };
if (anywheresoftware.b4a.keywords.Common.Not(pdata._isprinting)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Text_DeviceLabel",_newtext);
 }else if (anywheresoftware.b4a.keywords.Common.Not(Phone.getModel().equals("R366")) && anywheresoftware.b4a.keywords.Common.Not(Phone.getModel().equals("P0512_Datecs")) && anywheresoftware.b4a.keywords.Common.Abs(_newtext.length()-_oldtext.length())<=1) { 
pdata._isprinting = false;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"Text_DeviceLabel",_newtext);
 };
} 
catch (Exception e142) {
ba.setLastException(e142);
anywheresoftware.b4a.keywords.Common.LogImpl("137355542",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Sends one barcode and quantity to the owner's result sub.
 */
public String  _callresultsub(String _barcode,String _qtty) throws Exception{
if (main._currentscreen==pdata._screen_scanning) { 
// raises <eventName>_Result on the event target
if (Common.SubExists(ba,_eventtarget,_eventname+_resultsuffix)) { 
Common.CallSubNew3(ba,_eventtarget,_eventname+_resultsuffix,_barcode,_qtty);
 };
 }else {
// Off the scanning screen the input is discarded.
_scannerbox.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Each tick keeps the hidden box focused with the caret at the end, so typed or pasted text is
 * appended, and pastes any clipboard text as a scan.
 */
public String  _scantimer_tick() throws Exception{
_scannerbox.RequestFocus();
_scannerbox.setSelectionStart(_scannerbox.getText().length());
if (BClipboard.hasText(ba)) { 
_pasteclipboard();};
_isprocessing = _scantimer.getEnabled();
return "";
}
/**
 * Merges one scanned item into pdata's goods. A code mapped to an existing entry gets its quantity
 * added. A code mapped to a missing entry is unmapped and scanned again. A new code is looked up
 * and stored, or becomes a placeholder with a negative ID. Errors inside the try are logged, and
 * Refresh_List is then queued either way. The registration-limit return skips the refresh.
 */
public String  _singleitem_afterscan(valnovio.DataCollector.datatypes._goods _good,String _qtty) throws Exception{
String _stringtofind = "";
valnovio.DataCollector.datatypes._goods _localgood = null;
List _infoset = null;
String _savedqtty = "";
int _sourcegood = 0;
int _sourcetopost = 0;
// The quantity is parsed before the try block, so a
// non-numeric value throws to the caller. A negative value becomes 0, which _applyqtty then counts
// as one unit.
if (Double.parseDouble(_qtty)<0) { 
_qtty = BA.NumberToString(0);};
// A trailing separator is removed so the code alone is used.
if (_good.Barcode1.endsWith(pdata._qttyseparator)) { 
_good.Barcode1 = _good.Barcode1.replace(pdata._qttyseparator,"");
 };
// "qtty<separator>barcode": the part before the separator is the quantity
if (_good.Barcode1.contains(pdata._qttyseparator)) { 
String[] _parts = Regex.Split("\\"+pdata._qttyseparator,_good.Barcode1);
String _splitqtty = _parts[0];
// A quantity part longer than 7 characters becomes "1". The split quantity replaces the _qtty
// argument.
if (_splitqtty.length()>7) { 
_splitqtty = "1";};
_good.Barcode1 = _parts[1];
_qtty = _splitqtty;
 };
try {
if (pdata._barcodebuffer.ContainsKey(_good.Barcode1)) {
_stringtofind = BA.ObjectToString(pdata._barcodebuffer.Get(_good.Barcode1));
if (pdata._goods.ContainsKey(_stringtofind)) {
_localgood = (valnovio.DataCollector.datatypes._goods)(pdata._goods.Get(_stringtofind));
pdata._newscan_row = (int) (Double.parseDouble(_localgood.RowInTable));
// The entry counts as resolved when its ID parses to a positive number; then only a Source of
// "null" is filled with the scanner source. An empty or non-numeric ID throws here, and the catch
// below logs it.
if (((_localgood.ID).equals("null") == false && (_localgood.ID).equals("") == false || _localgood.ID!= null && _localgood.ID.trim().length()>0) && (int) (Double.parseDouble(_localgood.ID))>0) {
if ((_localgood.Source).equals("null")) { 
_localgood.Source = BA.NumberToString(pdata._sourcescanner);};
 }else {
// items without a real ID are looked up again
_infoset = new List();
_infoset.Initialize();
if (pdata._dbconnectionok) { 
if (pdata._dbmode==pdata._dbonline) {
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_good.Barcode1),anywheresoftware.b4a.keywords.Common.True));
 }
else {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_good.Barcode1));
 };
 };
if (pdata._dbconnectionok) { 
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_good.Barcode1),anywheresoftware.b4a.keywords.Common.True));
 }else {
if (pdata._dbmode!=pdata._dbonline) {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_good.Barcode1));
 };
 };
if (_infoset.getSize()>0) {
_savedqtty = _localgood.Qtty;
pdata._goods.Remove(_localgood.ID);
_localgood = _listtogoods(_infoset);
_localgood.Qtty = _savedqtty;
pdata._barcodebuffer.Put(_good.Barcode1,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);
 };
if (_localgood.Barcode1.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);
 };
if (_localgood.Barcode2.trim().length()>0) {
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);
 };
pdata._goods.Put(_localgood.ID,_localgood);
 }else {
// Last retry for an unresolved entry: a SQL lookup, made only in offline mode while a connection
// is available.
if (pdata._dbmode==pdata._dboffline && pdata._dbconnectionok) { 
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_good.Barcode1),anywheresoftware.b4a.keywords.Common.True));
 };
if (_infoset.getSize()>0) {
_savedqtty = _localgood.Qtty;
pdata._goods.Remove(_localgood.ID);
_localgood = _listtogoods(_infoset);
_localgood.Qtty = _savedqtty;
pdata._barcodebuffer.Put(_good.Barcode1,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);};
if (_localgood.Barcode1.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);};
if (_localgood.Barcode2.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);};
pdata._goods.Put(_localgood.ID,_localgood);
 };
 };
 };
// A Source of "null", "" or blank leaves the parsed value at 0. The quantity is added, and the
// incoming Source stored, when the stored or incoming source is scanner or manual, with scanner
// checked first. If neither source matches, the quantity is left unchanged, but the duplicate
// sound still plays.
if (anywheresoftware.b4a.keywords.Common.Not((_localgood.Source).equals("null")) && anywheresoftware.b4a.keywords.Common.Not((_localgood.Source).equals("")) && _localgood.Source!= null && _localgood.Source.trim().length()>0) { 
_sourcegood = (int) (Double.parseDouble(_localgood.Source));};
if (anywheresoftware.b4a.keywords.Common.Not((_good.Source).equals("null")) && anywheresoftware.b4a.keywords.Common.Not((_good.Source).equals("")) && _good.Source!= null && _good.Source.trim().length()>0) { 
_sourcetopost = (int) (Double.parseDouble(_good.Source));};
if (_sourcegood==pdata._sourcescanner) { 
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.Source = _good.Source;
 }else if(_sourcetopost==pdata._sourcescanner) { 
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.Source = _good.Source;
 }else if(_sourcegood==pdata._sourcemanual) { 
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.Source = _good.Source;
 }else if(_sourcetopost==pdata._sourcemanual) { 
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.Source = _good.Source;
 };
pdata._playsound(ba,pdata._duplicatesoundtype);
 }else {
// A barcode that maps to an ID with no goods entry, such as an extra code of a deleted item, loses
// that mapping and is counted as a new scan.
pdata._barcodebuffer.Remove(_good.Barcode1);
// The barcode is no longer in the buffer, so this call takes the new-item path and does not
// recurse again. It queues Refresh_List itself, and returning its result skips the outer refresh.
return _singleitem_afterscan(_good,_qtty);
 };
 }else {
// At the registration limit, the scan is dropped before anything is stored, and no list refresh is
// queued.
if (anywheresoftware.b4a.keywords.Common.Not(main._regservice.isWithinLimit(pdata._goods.getSize()))) { 
return "";
 };
// mark the barcode as pending until the item is resolved
pdata._barcodebuffer.Put(_good.Barcode1,-1);
_infoset = new List();
_infoset.Initialize();
// First lookup: with a connection, SQL in any mode; without one, the offline database, but only
// outside online mode.
if (pdata._dbconnectionok) { 
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_good.Barcode1),anywheresoftware.b4a.keywords.Common.True));
 }else if(pdata._dbmode!=pdata._dbonline) {
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_good.Barcode1));
 };
_localgood = new valnovio.DataCollector.datatypes._goods();
_localgood.Initialize();
if (_infoset.getSize()>0) {
_localgood = _listtogoods(_infoset);
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
_localgood.Source = _good.Source;
pdata._barcodebuffer.Put(_good.Barcode1,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);};
if (_localgood.Barcode1.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);};
if (_localgood.Barcode2.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);};
// Barcode3 holds a comma separated list of extra barcodes
if (anywheresoftware.b4a.keywords.Common.Not(_localgood.Barcode3.trim().equals(""))) { 
for (String _barcode3tofind : Regex.Split(",",_localgood.Barcode3.trim())) {
if (anywheresoftware.b4a.keywords.Common.Not(_barcode3tofind.trim().equals(""))) { 
pdata._barcodebuffer.Put(_barcode3tofind.trim(),_localgood.ID);
 };
 }
 };
pdata._goods.Put(_localgood.ID,_localgood);
pdata._playsound(ba,pdata._foundsoundtype);
 }else {
// Second lookup: offline mode tries the offline database even when SQL was tried first, and any
// other mode retries SQL only with a connection.
if (pdata._dbmode==pdata._dboffline) { 
_infoset.AddAll(pdata._ultraget_offlinegoodsdb(ba,_good.Barcode1));
 }else if(pdata._dbconnectionok) { 
_infoset.AddAll(main._sqlconnector._exec_query2(queries._ultraget_itemnameandstoreqtty(ba,_good.Barcode1),anywheresoftware.b4a.keywords.Common.True));
 };
if (_infoset.getSize()>0) {
_localgood = _listtogoods(_infoset);
_applyqtty(_localgood,_good.Barcode1,_qtty);
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
_localgood.Source = _good.Source;
pdata._barcodebuffer.Put(_good.Barcode1,_localgood.ID);
pdata._barcodebuffer.Put(_localgood.ID,_localgood.ID);
if (_localgood.Code.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Code,_localgood.ID);};
if (_localgood.Barcode1.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode1,_localgood.ID);};
if (_localgood.Barcode2.trim().length()>0) { 
pdata._barcodebuffer.Put(_localgood.Barcode2,_localgood.ID);};
if (anywheresoftware.b4a.keywords.Common.Not(_localgood.Barcode3.trim().equals(""))) { 
for (String _barcode3tofind : Regex.Split(",",_localgood.Barcode3.trim())) {
if (anywheresoftware.b4a.keywords.Common.Not(_barcode3tofind.trim().equals(""))) { 
pdata._barcodebuffer.Put(_barcode3tofind.trim(),_localgood.ID);
 };
 }
 };
pdata._goods.Put(_localgood.ID,_localgood);
pdata._playsound(ba,pdata._foundsoundtype);
 }else {
// unknown item: give it the next temporary negative ID
_localgood.ID = BA.NumberToString(_nextnewid);
_nextnewid = (int) (_nextnewid-1);
_localgood.Code = "";
// For example, barcode "4001" with no database match becomes item "Item - 4001" with the next
// negative ID, such as "-1".
_localgood.Name = "Item - "+_good.Barcode1;
_localgood.Name2 = "";
_localgood.PriceIn = pdata._format_price(ba,BA.NumberToString(0));
_localgood.PriceOut = pdata._format_price(ba,BA.NumberToString(0));
_localgood.Barcode1 = _good.Barcode1;
_localgood.Barcode2 = "";
_localgood.RowInTable = BA.NumberToString(pdata._goods.getSize());
_localgood.Qtty = BA.NumberToString(0);
_localgood.Ratio = BA.NumberToString(1);
_localgood.PriceOut = BA.NumberToString(0);
_localgood.PriceOut1 = BA.NumberToString(0);
_localgood.PriceOut2 = BA.NumberToString(0);
_localgood.PriceOut3 = BA.NumberToString(0);
_localgood.PriceOut4 = BA.NumberToString(0);
_localgood.PriceOut5 = BA.NumberToString(0);
_localgood.PriceOut6 = BA.NumberToString(0);
_localgood.PriceOut7 = BA.NumberToString(0);
_localgood.PriceOut8 = BA.NumberToString(0);
_localgood.PriceOut9 = BA.NumberToString(0);
_localgood.PriceOut10 = BA.NumberToString(0);
_localgood.StoreQtty = BA.NumberToString(0);
_localgood.Measure1 = "";
_localgood.Measure2 = "";
_localgood.sNote = "";
_localgood.MinQtty = 0;
_localgood.NormalQtty = 0;
_localgood.TaxGroup = 1;
_localgood.Weightcode = "";
_localgood.strDelete = "";
_localgood.strUpdated = "";
_localgood.Source = _good.Source;
// Barcode1 equals the scanned code and Qtty is "0", so the total is just the scanned amount, and a
// quantity of "0" counts as one.
_applyqtty(_localgood,_good.Barcode1,_qtty);
pdata._barcodebuffer.Put(_good.Barcode1,_localgood.ID);
pdata._goods.Put(_localgood.ID,_localgood);
pdata._playsound(ba,pdata._notfoundsoundtype);
 };
 };
// Every branch above leaves a stored item in _localgood, so its row can be reported as the one
// scanned.
pdata._newscan_row = (int) (Double.parseDouble(_localgood.RowInTable));
 };
} 
       catch (Exception e304) {
			ba.setLastException(e304);
anywheresoftware.b4a.keywords.Common.LogImpl("136897004",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Queued after both success and a logged failure, so the list redraws from pdata's current goods.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,main.getObject(),"Refresh_List");
return "";
}
/**
 * Turns off both the clear-field timer and the scan timer; used when broadcast mode takes over.
 */
public String  _stoptimers() throws Exception{
_stopclearfieldtimer();
_scantimer.setEnabled(false);
return "";
}
public String  _stopclearfieldtimer() throws Exception{
_clearfieldtimer.setEnabled(false);
return "";
}
public String  _updatebuffer_withextras() throws Exception{
return "";
}
public String  _startclearfieldtimer() throws Exception{
_clearfieldtimer.setEnabled(true);
return "";
}
public String  _startscantimer() throws Exception{
_scantimer.setEnabled(true);
return "";
}
/**
 * Order matters: innerInitialize must run first so ba exists and the fields are reset. The box's
 * events use the prefix "ScannerBox", and results go to _target under the given event name. The
 * timers are initialized only after the device switch, so they use the per-model scan period.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,anywheresoftware.b4a.objects.PanelWrapper _base,String _eventname) throws Exception{
innerInitialize(_ba);
_scannerbox.Initialize(ba,"ScannerBox");
_scannerbox.setForceDoneButton(true);
_scannerbox.setSingleLine(true);
_eventtarget = _target;
this._eventname = _eventname;
_scanintent._initialize(ba,this,"scanIntent");
// Broadcast mode is the default, a saved config value replaces it, and any unlisted device model
// then forces clipboard mode whatever the config says.
pdata._scan_mode = pdata._scan_mode_broadcast;
if (Common.Not(pdata._configmap.IsInitialized())) { 
pdata._configmap.Initialize();};
if (pdata._configmap.ContainsKey(pdata._cfg_scanmode)) { 
pdata._scan_mode = (int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_scanmode)));};
// device specific scan timing and broadcast source
switch (BA.switchObjectToInt(Phone.getModel(),"R366","R350","i1","P0512_Datecs")) {
case 0:
_scantimerinterval = 10;
_scanintent._set_device(_scanintent._broadcast_r366);
 break;
case 1:
_scantimerinterval = 1;
_scanintent._set_device(_scanintent._broadcast_r350);
 break;
case 2:
_scanintent._set_device(_scanintent._broadcast_i1);
 break;
// P0512_Datecs only slows the scan timer to 200 ms and leaves the scan intent's device as it is.
case 3:
_scantimerinterval = 200;
 break;
default:
pdata._scan_mode = pdata._scan_mode_clipboard;
_scanintent._set_device(_scanintent._broadcast_standard);
 break;
}
;
_clearfieldtimer.Initialize(ba,"Clear_field",_clearfieldinterval);
_scantimer.Initialize(ba,"ScanTimer",_scantimerinterval);
Common.CallSubNew2(ba,main.getObject(),"Keyboard_Filter",_scannerbox);
// Input type 2 is Android's number class, so the soft keyboard opens in numeric layout.
_scannerbox.setInputType(2);
_startscantimer();
_startclearfieldtimer();
// the box sits outside the visible area of the panel
_base.AddView((android.view.View)(_scannerbox.getObject()),-Common.DipToCurrent(200),-Common.DipToCurrent(200),Common.DipToCurrent(500),Common.DipToCurrent(64));
// Clipboard mode keeps both timers running and stops the broadcast listener, and broadcast mode
// does the reverse. Any other mode value leaves both timers running as started above.
switch (BA.switchObjectToInt(pdata._scan_mode,pdata._scan_mode_clipboard,pdata._scan_mode_broadcast)) {
case 0:
_scanintent._stop_listen();
_startscantimer();
_startclearfieldtimer();
 break;
case 1:
_stoptimers();
_stopclearfieldtimer();
_scanintent._start_listen();
 break;
}
;
return "";
}
/**
 * Dispatches the three subs it names, compared in upper case, and returns SubNotFound for any
 * other name.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CLEAR_CLIPBOARD")) {
return _clear_clipboard();
}
if (BA.fastSubCompare(_sub, "CLEAR_SCANNERBOX")) {
return _clear_scannerbox();
}
if (BA.fastSubCompare(_sub, "SINGLEITEM_AFTERSCAN")) {
return _singleitem_afterscan((valnovio.DataCollector.datatypes._goods) _args[0], (String) _args[1]);
}
return BA.SubDelegator.SubNotFound;
}
}
