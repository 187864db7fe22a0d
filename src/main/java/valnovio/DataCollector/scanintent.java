/*
 * Listens for barcode broadcasts from several handheld scanner models and forwards each scanned
 * code to an object the caller supplies. _initialize sets up a broadcast receiver and stores the
 * target object and event prefix. _set_device picks a scanner model, _start_listen registers for
 * that model's broadcast action and _stop_listen unregisters it. On each broadcast, _br_onreceive
 * reads the barcode from the extra that model uses and calls the target's <prefix>_Scanned sub.
 * _broadcast_id drives both the registration switch and the extraction switch, so the two stay in
 * step.
 */
package valnovio.DataCollector;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class scanintent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Creates the BA context once per instance and loads the reflected sub table once per class, since
 * htSubs is static. Every call then reruns _class_globals, which resets all fields.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.scanintent");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", scanintent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

 public anywheresoftware.b4a.keywords.Common __c = null;
public net.valnovio.broadcastreceiverapi34.MainActivity _mainactivity = null;
/**
 * Selected scanner model; it is 0 until _set_device runs, and 0 takes the same default branches as
 * _broadcast_standard.
 */
public int _broadcast_id = 0;
public int _broadcast_standard = 0;
public int _broadcast_bc50 = 0;
public int _broadcast_r350 = 0;
public int _broadcast_i1 = 0;
public int _broadcast_r366 = 0;
public Object _sourceobject = null;
public String _eventprefix = "";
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
 * Handles the receiver's OnReceive event, which is reached through the "BR" prefix set in
 * _initialize.
 */
public String  _br_onreceive(String _action,Object _intent) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intentwrapper = null;
String _data = "";
_intentwrapper = new anywheresoftware.b4a.objects.IntentWrapper();
_intentwrapper = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_intent));
// each scanner model puts the barcode into a different extra
switch (BA.switchObjectToInt(_broadcast_id,_broadcast_bc50,_broadcast_r350,_broadcast_i1,_broadcast_r366)) {
// switchObjectToInt gives the position of _broadcast_id among bc50, r350, i1 and r366 (0 to 3).
// Any other value, including standard and the unset 0, falls to default.
case 0:
_data = BA.ObjectToString(_intentwrapper.GetExtra("EXTRA_BARCODE_DECODING_DATA"));
 break;
// r350 and r366 both carry the barcode in the "data" extra.
case 1:
_data = BA.ObjectToString(_intentwrapper.GetExtra("data"));
 break;
case 2:
_data = BA.ObjectToString(_intentwrapper.GetExtra("scandata"));
 break;
case 3:
_data = BA.ObjectToString(_intentwrapper.GetExtra("data"));
 break;
default:
_data = BA.ObjectToString(_intentwrapper.GetExtra("scandata"));
 break;
}
;
// If the target has no <prefix>_Scanned sub, the scan is dropped without error.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sourceobject,_eventprefix+"_Scanned")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sourceobject,_eventprefix+"_Scanned",_data);};
return "";
}
/**
 * Fixes model ids 0 to 5 and creates a fresh receiver object each time it runs.
 */
public String  _class_globals() throws Exception{
_mainactivity = new net.valnovio.broadcastreceiverapi34.MainActivity();
_broadcast_id = 0;
_broadcast_standard = 1;
_broadcast_bc50 = 2;
_broadcast_r350 = 3;
_broadcast_i1 = 4;
_broadcast_r366 = 5;
_sourceobject = new Object();
_eventprefix = "";
return "";
}
/**
 * Sets the source object and prefix after innerInitialize because _class_globals clears them.
 * Calling this again also resets the chosen model to 0.
 */
public String  _initialize(BA ba,Object _sourceobject1,String _eventprefix1) throws Exception{
innerInitialize(ba);
_mainactivity.Initialize(this.ba,"BR");
_mainactivity.SetPriority(999);
_sourceobject = _sourceobject1;
_eventprefix = _eventprefix1;
return "";
}
/**
 * Keeps ids 2 to 5 as given and maps any other value to standard. Example: _set_device(7) sets
 * _broadcast_id to 1, so _start_listen registers "com.android.scanner.broadcast" and scans are
 * read from "scandata".
 */
public String  _set_device(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_broadcast_bc50,_broadcast_r350,_broadcast_i1,_broadcast_r366)) {
case 0:
_broadcast_id = _broadcast_bc50;
 break;
case 1:
_broadcast_id = _broadcast_r350;
 break;
case 2:
_broadcast_id = _broadcast_i1;
 break;
case 3:
_broadcast_id = _broadcast_r366;
 break;
default:
_broadcast_id = _broadcast_standard;
 break;
}
;
return "";
}
/**
 * Call after _set_device, since the registered action depends on _broadcast_id. r350 and r366
 * share one action, and standard and i1 share another.
 */
public String  _start_listen() throws Exception{
switch (BA.switchObjectToInt(_broadcast_id,_broadcast_bc50,_broadcast_r350,_broadcast_i1,_broadcast_r366)) {
case 0:
_mainactivity.registerReceiver("com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST",2);
 break;
case 1:
_mainactivity.registerReceiver("com.scanner.result",2);
 break;
case 2:
_mainactivity.registerReceiver("com.android.scanner.broadcast",2);
 break;
case 3:
_mainactivity.registerReceiver("com.scanner.result",2);
 break;
default:
_mainactivity.registerReceiver("com.android.scanner.broadcast",2);
 break;
}
;
return "";
}
public String  _stop_listen() throws Exception{
_mainactivity.unregisterReceiver();
return "";
}

  /**
   * Only records the sender and handles no sub itself, returning SubNotFound.
   */
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
