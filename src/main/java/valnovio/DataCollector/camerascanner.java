/*
 * Drives a full-screen camera barcode scanner hosted on a panel. Building attaches the scanner
 * view across the whole panel and styles it, while showing marks the camera as the current screen,
 * picks a focus mode and starts scanning. A scan result vibrates and logs, then stores non-empty
 * text in pdata and forwards it to main's BarcodeCamera_result sub, then stops the scanner and
 * hides the panel. _initialize must run before anything else, since it creates the BA and
 * initializes the objects that _class_globals creates.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class camerascanner extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is filled from this class's methods on the
     * first initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4j.object.JavaObject _vibrator = null;
    public zxingbarcodescannerwrapper.zxingBarcodeScannerWrapper _scanner = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    public boolean _scanactive = false;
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
     * A BA is created only once per instance, and then _class_globals runs to create the scanner,
     * panel and vibrator objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.camerascanner");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.DataCollector.camerascanner.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * A state machine. State 0 resets the current screen, schedules a sleep and returns with state
     * 1. When it resumes, state 1 hides the panel and sets state -1, so the next loop pass
     * returns.
     */
    public static class ResumableSub_Hide_Scan_Camera_Screen extends BA.ResumableSub {
        public ResumableSub_Hide_Scan_Camera_Screen(valnovio.DataCollector.camerascanner parent) {
            this.parent = parent;
        }
        valnovio.DataCollector.camerascanner parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        main._currentscreen = pdata._screenmodedefault;
                        // wait briefly before hiding the panel
                        Common.Sleep(ba, this, 100);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        parent._panel.setVisible(parent.__c.False);
                        break;
                }
            }
        }
    }
public void  _hide_scan_camera_screen() throws Exception{
// Each call makes its own resumable sub, so each call hides the panel after its own delay.
ResumableSub_Hide_Scan_Camera_Screen rsub = new ResumableSub_Hide_Scan_Camera_Screen(this);
rsub.resume(ba, null);
}
public String  _class_globals() throws Exception{
_vibrator = new anywheresoftware.b4j.object.JavaObject();
_scanner = new zxingbarcodescannerwrapper.zxingBarcodeScannerWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_scanactive = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The event prefixes route events to subs by name: "Close" goes to _close_touch and "Scanner" goes
// to _scanner_scan_result.
_panel.Initialize(ba,"Close");
_scanner.Initialize(ba,"Scanner");
_vibrator.InitializeContext(ba);
return "";
}
public String  _initial_hide() throws Exception{
_panel.setVisible(__c.False);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _get_panel() throws Exception{
return _panel;
}
public String  _scanner_router(String _scantext,String _scantype) throws Exception{
// The scan type is passed before the text, so main's sub receives the format as its first
// argument.
__c.CallSubNew3(ba,main.getObject(),"BarcodeCamera_result",_scantype,_scantext);
return "";
}
public String  _show_scancamera_screen() throws Exception{
main._currentscreen = pdata._screen_camera;
_panel.setVisible(__c.True);
// focus mode depends on the device model
switch (BA.switchObjectToInt(main._phone.getModel(),"BLUECASH-50","R366","R350","i1")) {
case 0:
case 1:
case 2:
_scanner.setFocusMode(_scanner.FOCUS_MODE_AUTO);
 break;
case 3:
_scanner.setFocusMode(_scanner.FOCUS_MODE_MACRO);
 break;
default:
_scanner.setFocusMode(_scanner.FOCUS_MODE_AUTO);
 break;
}
_start_scan_click();
return "";
}
public String  _scanner_scan_result(String _scantext,String _scanformat) throws Exception{
// Calls vibrateOnce on the context wrapped by InitializeContext, passing 100 as a long.
_vibrator.RunMethod("vibrateOnce",new Object[]{100L});
__c.LogImpl("114745603","B4A scan text = "+_scantext,0);
__c.LogImpl("114745604","B4A scan format = "+_scanformat,0);
// Whitespace-only text counts as empty: "  " trims to length 0, so only the toast shows and
// nothing is stored or forwarded.
if (_scantext.trim().length()>0) { 
_scanner.stopScanner();
pdata._scanresult = _scantext;
_scanner_router(_scantext,_scanformat);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Empty Result"),__c.False);
 };
// Runs on both branches, so after a good result the scanner gets a second stop, and the screen is
// hidden either way.
_stop_scan_click();
_hide_scan_camera_screen();
return "";
}
public String  _start_scan_click() throws Exception{
// If _initialize has not run yet, nothing happens here.
if (_scanner.IsInitialized()) {
_scanner.setVisible(__c.True);
_scanner.startScanner();
 };
return "";
}
public String  _stop_scan_click() throws Exception{
// A failure while stopping is recorded and logged, not rethrown, so callers still go on to hide
// the screen.
try {
if (_scanner.IsInitialized()) {
_scanner.setVisible(__c.False);
_scanner.stopScanner();
 };
} 
       catch (Exception e16) {
			ba.setLastException(e16);
__c.LogImpl("114614535",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _stop_click() throws Exception{
_stop_scan_click();
_hide_scan_camera_screen();
return "";
}
public String  _torch_click() throws Exception{
if (_scanner.IsInitialized()) {
_scanner.toggleFlash();
 };
return "";
}
public String  _apply_settings() throws Exception{
_scanner.setLaserColor(__c.Colors.Red);
// A black mask with alpha 40 of 255, so the camera image stays visible through it.
_scanner.setMaskColor(__c.Colors.ARGB(40,0,0,0));
_scanner.setBorderColor(__c.Colors.Red);
_scanner.setBorderStrokeWidth(5);
_scanner.setBorderLineLength(40);
_scanner.setAutoFocusInterval(50);
_panel.setColor(__c.Colors.Transparent);
return "";
}
public String  _build_scancamera_screen() throws Exception{
// Places the scanner at the origin, at 100% of the current width and height.
_panel.AddView((android.view.View)(_scanner.getObject()),__c.PerXToCurrent(0,ba),__c.PerYToCurrent(0,ba),__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_apply_settings();
return "";
}
/**
 * The action and coordinates are ignored, so any touch event on the panel stops scanning and hides
 * the screen.
 */
public String  _close_touch(int _action,float _x,float _y) throws Exception{
_stop_scan_click();
_hide_scan_camera_screen();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
 return BA.SubDelegator.SubNotFound;
}
}
