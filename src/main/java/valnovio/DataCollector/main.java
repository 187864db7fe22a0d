/*
 * Runs the app's single window. The first create in a process sets up every module's process
 * globals, loads the saved config, lists and images, reads the translation table, and starts the
 * licence check and the database connection on a worker thread. Every create then builds all views
 * again on a fresh root panel, with the splash on top for 1.5 s. Views, screens and flags live in
 * static fields here and in pdata, so other modules reach them directly. Once connected, users,
 * partners, locations, VAT groups and the VAT setting load in a chain of callbacks, each naming
 * the sub the connector calls next.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;

/**
 * The launcher Activity. Its first start in a process sets up the modules and loads the saved
 * data behind the splash; then the main screen shows. Its subs are static and are reached by name
 * through processBA (CallSub and CallSubDelayed with main.getObject()).
 */
public class main extends android.app.Activity {
/**
 * Set on every create; the static subs reach the activity's BA and content view through it, so
 * they work only once an activity has been created.
 */
public static main mostCurrent;
/**
 * Lives as long as the process and is shared by all modules; when it is null the next create runs
 * the first-start branch.
 */
public static BA processBA;
public BA activityBA;
public static Object getObject() {
    return main.class;
}

/**
 * The order matters: the BA must exist before the globals are set, and the globals before
 * _activity_create reads them.
 */
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // A new Application object means a new process, so the process globals start again.
    boolean firstTime = processBA == null || BA.applicationContext != getApplicationContext();
    if (firstTime) {
        processBA = new BA(this, main.class);
    } else {
        // A reused BA is pointed at the new activity, so its events and dialogs reach the window
        // that is now on screen.
        processBA.activity = this;
        processBA.context = this;
    }
    // activityBA and processBA are the same object, so subs using either reach the same event
    // targets.
    activityBA = processBA;
    try {
        // Only the first create resets the globals; a later create in the same process keeps the
        // loaded maps, the connector and the translator.
        if (firstTime) initializeProcessGlobals();
        _activity_create(firstTime);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

@Override
protected void onPause() {
    super.onPause();
    try {
        // isFinishing says whether the activity is closing for good, but _activity_pause saves the
        // list either way.
        _activity_pause(isFinishing());
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * All modules' globals are set before any view is built, so a new process starts from fresh
 * values.
 */
private static void initializeProcessGlobals() throws Exception {
    main._process_globals();
    datatypes._process_globals();
    imageresources._process_globals();
    logger._process_globals();
    mibadge._process_globals();
    pdata._process_globals();
    queries._process_globals();
    utilities._process_globals();
    xuiviewsutils._process_globals();
}

/** Gives back a name made from the number alone: each caller gets its own stable key or file name. */
public static String  _decrypttostring(byte[] _data,int _number) {
return "s" + _number;
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static translator _translator = null;
public static String _languagesource = "";
public static dbsqlconnector _sqlconnector = null;
public static regservice _regservice = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static String _datadir = "";
/**
 * Tells which screen is in front; each close sub sets it back to pdata._screen_scanning.
 */
public static int _currentscreen = 0;
public static boolean _flag = false;
public static boolean _rollbackerror = false;
public static anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public static splashscreen _splash = null;
public static anywheresoftware.b4a.objects.Timer _splashtimer = null;
public static anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public static anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public static anywheresoftware.b4a.objects.PanelWrapper _tablepanel = null;
public static anywheresoftware.b4a.objects.ButtonWrapper _operationsbutton = null;
public static anywheresoftware.b4a.objects.ButtonWrapper _settingsbutton = null;
public static anywheresoftware.b4a.objects.ButtonWrapper _databasebutton = null;
public static anywheresoftware.b4a.objects.ButtonWrapper _aboutbutton = null;
public static anywheresoftware.b4a.objects.ButtonWrapper _savebutton = null;
/**
 * Runs once per process; it creates the objects that _activity_create initializes later, including
 * the splash timer.
 */
public static String  _process_globals() throws Exception{
_translator = new translator();
_languagesource = "translations.txt";
_sqlconnector = new dbsqlconnector();
_regservice = new regservice();
_phone = new anywheresoftware.b4a.phone.Phone();
// The app's internal folder, which holds the licence badge file and the local database file.
_datadir = __c.File.getDirInternal();
_currentscreen = pdata._screen_scanning;
_flag = __c.False;
_splashtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _width = 0;
int _height = 0;
// The full width and height in pixels; every layout below is measured from these two values.
_width = __c.PerXToCurrent(100,mostCurrent.activityBA);
_height = __c.PerYToCurrent(100,mostCurrent.activityBA);
_activity = new anywheresoftware.b4a.objects.PanelWrapper();
_activity.Initialize(mostCurrent.activityBA,"Activity");
// Each create replaces the content view with a new root panel, so the old views are dropped and
// built again below.
mostCurrent.setContentView((android.view.View)(_activity.getObject()));
if (_firsttime) { 
// pdata is initialized and its config loaded first, because later steps read _configmap for the
// database type and the language.
pdata._initialize(processBA);
pdata._load_config(processBA);
pdata._load_barcodes(processBA);
pdata._load_barcodesbuffer(processBA);
pdata._load_offlinedb(processBA);
imageresources._loadimages(processBA);
_translator._initialize(processBA,_languagesource);
// The licence check: its badge file lives in the data folder; the result lands in _flag.
_regservice._initialize(processBA,_datadir);
_regservice._getregistration(__c.False);
// The connector takes the database type saved on the database screen, then connects on its worker thread.
_sqlconnector._initialize(processBA);
_sqlconnector._setconnectionmode((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_dbtype))));
// When the attempt ends, the connector calls DB_Connected on main by name; see _db_connected.
_sqlconnector._connectatstart_threaded(main.getObject(),"DB_Connected");
 }else {
// The scanner of the activity's earlier start stops listening, so a broadcast counts once.
_scanner._scanintent._stop_listen();
 };
// The language is taken from the config on every create, so the views built next get their texts
// in it.
_translator._setlanguage(BA.ObjectToString(pdata._configmap.Get(pdata._cfg_language)));
// The main screen comes first: _build_scanning adds views into its table panel and main panel, and
// the later screens are laid over it.
_build_mainscreen(_width,_height);
_build_scanning(_width,_height);
_build_aboutscreen(_width,_height);
_build_editgoods(_width,_height);
// The splash lies over the main screen until the timer hides it.
_splash = new splashscreen();
_splash._initialize(mostCurrent.activityBA);
// The splash is added last, so it is drawn above every other view.
_activity.AddView((android.view.View)(_splash._getpanel().getObject()),0,0,_width,_height);
_splash._layoutsplash(_width,_height);
// After 1500 ms SplashTimer_Tick runs on the main thread.
_splashtimer.Initialize(processBA,"SplashTimer",1500);
_splashtimer.setEnabled(__c.True);
return "";
}
public static String  _splashtimer_tick() throws Exception{
// The timer is turned off first, so the splash is hidden only once.
_splashtimer.setEnabled(__c.False);
_splash._hidepanel();
return "";
}
public static String  _build_mainscreen(int _width,int _height) throws Exception{
int _bar = 0;
// The bar height is 56 dip scaled to pixels, for example 112 px at a density of 2.
_bar = __c.DipToCurrent(56);
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mainpanel.Initialize(mostCurrent.activityBA,"");
_mainpanel.setColor(pdata._color_mainpanel);
_activity.AddView((android.view.View)(_mainpanel.getObject()),0,0,_width,_height);
_devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_devicelabel.Initialize(mostCurrent.activityBA,"");
_devicelabel.setText(BA.ObjectToCharSequence(_phone.getModel()));
_devicelabel.setTextColor(__c.Colors.White);
_devicelabel.setColor(pdata._color_rowtable);
_devicelabel.setGravity(__c.Gravity.CENTER);
// In the top row the label takes all but three bars; with width 480 and bar 56 the label spans
// 0–312, the camera 312–368 and save 368–480, two bars wide.
_mainpanel.AddView((android.view.View)(_devicelabel.getObject()),0,0,(int) (_width-3*_bar),_bar);
_camerabutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_camerabutton.Initialize(mostCurrent.activityBA,"CameraButton");
_camerabutton.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_camera.getObject()));
_mainpanel.AddView((android.view.View)(_camerabutton.getObject()),(int) (_width-3*_bar),0,_bar,_bar);
_savebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_savebutton.Initialize(mostCurrent.activityBA,"SaveButton");
_savebutton.setText(BA.ObjectToCharSequence(_translator._translate("btnSave")));
_mainpanel.AddView((android.view.View)(_savebutton.getObject()),(int) (_width-2*_bar),0,(int) (2*_bar),_bar);
_tablepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_tablepanel.Initialize(mostCurrent.activityBA,"");
// The table fills the space between the top bar and the bottom menu: it starts at y = bar and is
// height - 2·bar tall.
_mainpanel.AddView((android.view.View)(_tablepanel.getObject()),0,_bar,_width,(int) (_height-2*_bar));
_operationsbutton = _menubutton("OperationsButton","lblOperations",0,_width,_height,_bar);
_databasebutton = _menubutton("DatabaseButton","lblDatabaseName",1,_width,_height,_bar);
_settingsbutton = _menubutton("SettingsButton","mnuInitSetting",2,_width,_height,_bar);
_aboutbutton = _menubutton("AboutButton","lblInformation",3,_width,_height,_bar);
return "";
}
// One of the four buttons of the bottom bar, at position _index.
public static anywheresoftware.b4a.objects.ButtonWrapper  _menubutton(String _eventname,String _key,int _index,int _width,int _height,int _bar) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.Initialize(mostCurrent.activityBA,_eventname);
_b.setText(BA.ObjectToCharSequence(_translator._translate(_key)));
_b.setTextSize(10);
// Each button takes a quarter of the width on the bottom row; for example width 1080 and index 2
// give left 540 and width 270. The event name sends its clicks to the matching _click sub.
_mainpanel.AddView((android.view.View)(_b.getObject()),(int) (_index*_width/(double)4),(int) (_height-_bar),(int) (_width/(double)4),_bar);
return _b;
}
public static operationssetscr _operationsscreen = null;
/**
 * Each press builds a new operations screen onto the root panel and keeps it in _operationsscreen
 * for the close sub.
 */
public static String  _operationsbutton_click() throws Exception{
_operationsscreen = new operationssetscr();
_operationsscreen._initialize(mostCurrent.activityBA);
_operationsscreen._build_operations(_activity);
return "";
}
public static String  _close_operationsscreen() throws Exception{
_operationsscreen._destroy_operationscreen();
// Clipboard polling starts again for the main screen, but only in clipboard mode.
_start_scannertimer();
return "";
}
public static String  _closevirtual_keyboard() throws Exception{
// Hides the soft keyboard and clears pdata's flag, so later subs see that the keyboard is down.
new anywheresoftware.b4a.objects.IME().HideKeyboard(processBA);
pdata._isvirtualkeyboardon = __c.False;
return "";
}
// Sends the list to the database as a document of the operation chosen on the operations screen.
public static String  _savebutton_click() throws Exception{
pdata._check_existence(processBA);
return "";
}
public static settingsscr _settingsscreen = null;
public static String  _settingsbutton_click() throws Exception{
_settingsscreen = new settingsscr();
_settingsscreen._initialize(mostCurrent.activityBA);
_settingsscreen._build_settings(_activity);
return "";
}
// The settings screen was taken down to be built again (its font size changed).
public static String  _remote_setbuild() throws Exception{
_settingsscreen._build_settings(_activity);
return "";
}
public static String  _close_settingsscreen() throws Exception{
_settingsscreen._destroy_settingsscreen();
// Back on the main screen, where the scanner counts.
_currentscreen = pdata._screen_scanning;
_start_scannertimer();
return "";
}
// The main screen takes the current theme colours and the chosen language's texts.
public static String  _apply_styles() throws Exception{
_mainpanel.setColor(pdata._color_mainpanel);
_devicelabel.setColor(pdata._color_rowtable);
_savebutton.setText(BA.ObjectToCharSequence(_translator._translate("btnSave")));
_operationsbutton.setText(BA.ObjectToCharSequence(_translator._translate("lblOperations")));
_databasebutton.setText(BA.ObjectToCharSequence(_translator._translate("lblDatabaseName")));
_settingsbutton.setText(BA.ObjectToCharSequence(_translator._translate("mnuInitSetting")));
_aboutbutton.setText(BA.ObjectToCharSequence(_translator._translate("lblInformation")));
return "";
}
// The about screen's images and text sizes follow the theme and font size.
public static String  _refresh_aboutscrcolors() throws Exception{
_aboutscreen._apply_style();
return "";
}
// The scan mode picked in the settings takes effect: scanner broadcasts, or the clipboard polling that
// starts again when the settings close.
public static String  _scanner_test() throws Exception{
if (pdata._scan_mode==pdata._scan_mode_broadcast) { 
// The timers stop before the receiver starts, so clipboard polling does not run alongside
// broadcasts.
_scanner._stoptimers();
_scanner._scanintent._start_listen();
 }else {
_scanner._scanintent._stop_listen();
 };
return "";
}
// The list is drawn again, and the row of the last scan is highlighted and scrolled to.
public static String  _refresh_list() throws Exception{
_itemtable._build_table();
_itemtable._highlight_row(pdata._newscan_row);
return "";
}
public static String  _show_progressdialog() throws Exception{
// False makes the dialog impossible for the user to cancel.
__c.ProgressDialogShow2(processBA,BA.ObjectToCharSequence(_translator._translate("msgLoading")),__c.False);
return "";
}
public static databasescreen _dbscreen = null;
public static String  _stop_scannertimer() throws Exception{
_scanner._stoptimers();
return "";
}
// The clipboard polling starts again in clipboard mode; in broadcast mode the receiver keeps listening.
public static String  _start_scannertimer() throws Exception{
if (pdata._scan_mode==pdata._scan_mode_clipboard) { 
_scanner._startscantimer();
_scanner._startclearfieldtimer();
 };
return "";
}
public static String  _databasebutton_click() throws Exception{
_dbscreen = new databasescreen();
_dbscreen._initialize(mostCurrent.activityBA);
_dbscreen._build_dbscreen(_activity);
return "";
}
public static String  _close_dbscreen() throws Exception{
_dbscreen._destroy_databasescreen();
_currentscreen = pdata._screen_scanning;
_start_scannertimer();
return "";
}
// The scanned list is kept for the next start.
public static String  _activity_pause(boolean _userclosed) throws Exception{
pdata._save_barcodes(processBA);
return "";
}
// Connects with the details and type saved on the database screen; pdata._dbconnectionok tells the outcome.
// Once connected, the lists load as they do at start.
public static String  _connect_db() throws Exception{
// The type is read from the config again, since the database screen may have changed it after
// start.
_sqlconnector._setconnectionmode((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_dbtype))));
_sqlconnector._connect_start();
// _getdatabasedata returns at once unless pdata._dbconnectionok is true.
_getdatabasedata();
return "";
}
public static String  _db_connected(boolean _success,boolean _connected) throws Exception{
// Only a live connection starts the list chain; _success is not looked at.
if (_connected) { 
_getdatabasedata();};
return "";
}
// Users, partners, locations, VAT groups and the VAT setting, one query after the other: the connector
// runs one threaded query at a time and calls the next sub back on the main thread.
public static String  _getdatabasedata() throws Exception{
// With no connection no query runs, and the maps keep whatever they held.
if (__c.Not(pdata._dbconnectionok)) { 
return "";}
_sqlconnector._exec_query2_threaded(queries._get_users(processBA),__c.True,main.getObject(),"Users_Loaded");
return "";
}
public static String  _users_loaded(boolean _success,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
// The map is cleared first so a reload drops users that are gone; rows are keyed by ID, so when an
// ID repeats the last row wins.
pdata._usermap.Clear();
for (int _i = 0; _i < _rows.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _m = _row(_rows,_i);
datatypes._ouser _u = new datatypes._ouser();
_u.Initialize();
_u.sID = BA.ObjectToString(_m.Get("ID"));
_u.sCode = BA.ObjectToString(_m.Get("Code"));
_u.sName = BA.ObjectToString(_m.Get("Name"));
_u.sUserLevel = BA.ObjectToString(_m.Get("UserLevel"));
_u.sPassword = BA.ObjectToString(_m.Get("Password"));
_u.sPriceGroup = BA.ObjectToString(_m.Get("PriceGroup"));
pdata._usermap.Put(_u.sID,_u);
}
_sqlconnector._exec_query2_threaded(queries._get_partnerinfoall(processBA),__c.True,main.getObject(),"Partners_Loaded");
return "";
}
public static String  _partners_loaded(boolean _success,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
pdata._partnermap.Clear();
for (int _i = 0; _i < _rows.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _m = _row(_rows,_i);
datatypes._opartner _p = new datatypes._opartner();
_p.Initialize();
_p.sID = BA.ObjectToString(_m.Get("ID"));
_p.sCode = BA.ObjectToString(_m.Get("Code"));
_p.sCompany = BA.ObjectToString(_m.Get("Company"));
_p.sPriceGroup = BA.ObjectToString(_m.Get("PriceGroup"));
pdata._partnermap.Put(_p.sID,_p);
}
_sqlconnector._exec_query2_threaded(queries._get_objectsinfoall(processBA),__c.True,main.getObject(),"Locations_Loaded");
return "";
}
public static String  _locations_loaded(boolean _success,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
pdata._objectmap.Clear();
for (int _i = 0; _i < _rows.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _m = _row(_rows,_i);
datatypes._oobject _o = new datatypes._oobject();
_o.Initialize();
_o.sID = BA.ObjectToString(_m.Get("ID"));
_o.sCode = BA.ObjectToString(_m.Get("Code"));
_o.sName = BA.ObjectToString(_m.Get("Name"));
_o.sPriceGroup = BA.ObjectToString(_m.Get("PriceGroup"));
pdata._objectmap.Put(_o.sID,_o);
}
_sqlconnector._exec_query2_threaded(queries._read_vat_groups(processBA),__c.True,main.getObject(),"VATGroups_Loaded");
return "";
}
// Goods name their VAT group by number (TaxGroup), counted from 1 in the order of the VAT groups.
public static String  _vatgroups_loaded(boolean _success,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
pdata._vatmap.Clear();
for (int _i = 0; _i < _rows.getSize(); _i++) {
// Keys start at 1: the first row's VATValue, say 20, is read back with Get(1).
pdata._vatmap.Put(_i+1,_row(_rows,_i).Get("VATValue"));
}
_sqlconnector._exec_query2_threaded(queries._check_vat_settings(processBA),__c.True,main.getObject(),"VATSetting_Loaded");
return "";
}
// The queries leave the VAT columns of a document empty when this setting is "0".
public static String  _vatsetting_loaded(boolean _success,anywheresoftware.b4a.objects.collections.List _rows) throws Exception{
// When the query gives no row, the earlier _vatsetting stays.
if (_rows.getSize()>0) { 
pdata._vatsetting = BA.ObjectToString(_row(_rows,0).Get("Value"));};
return "";
}
private static anywheresoftware.b4a.objects.collections.Map  _row(anywheresoftware.b4a.objects.collections.List _rows,int _i) throws Exception{
// Each row comes as a plain java.util.Map; the wrapper gives Get by column name.
return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows.Get(_i)));
}
public static aboutscr _aboutscreen = null;
public static int _orientation = 0;
// The about screen is built hidden over the main screen; the About button shows it.
public static String  _build_aboutscreen(int _width,int _height) throws Exception{
// A square screen counts as portrait.
if (_width>_height) { 
_orientation = pdata._orientation_landscape;
 }else {
_orientation = pdata._orientation_portrait;
 };
_aboutscreen = new aboutscr();
_aboutscreen._initialize(mostCurrent.activityBA);
// Added after the main screen, so when shown it covers it.
_activity.AddView((android.view.View)(_aboutscreen._getaboutpanel().getObject()),0,0,_width,_height);
_aboutscreen._build_about();
_aboutscreen._apply_style();
_aboutscreen._getaboutpanel().setVisible(__c.False);
return "";
}
public static String  _aboutbutton_click() throws Exception{
_aboutscreen._show_about();
return "";
}
// Main's input field is the scanner box; emptying it also gives the device label its model again.
public static String  _clean_allfields() throws Exception{
_scanner._clear_scannerbox();
return "";
}
// Hides the screens main holds, other than the given one.
public static String  _hide_othermenus(int _screen) throws Exception{
if (_screen!=pdata._screen_about) { 
_aboutscreen._getaboutpanel().setVisible(__c.False);
 };
return "";
}
public static scannerhelper _scanner = null;
public static itemtable _itemtable = null;
public static camerascanner _camera = null;
public static anywheresoftware.b4a.objects.ImageViewWrapper _camerabutton = null;
public static anywheresoftware.b4a.objects.IME _ime = null;
// The main screen's scanning: the item table in the middle area, the hidden scanner box (clipboard
// polling or scanner broadcasts, by the scan mode) and the camera scanner over the whole screen,
// hidden until its button is pressed.
public static String  _build_scanning(int _width,int _height) throws Exception{
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_itemtable = new itemtable();
_itemtable._initialize(mostCurrent.activityBA);
// The table takes the full table panel, whose size _build_mainscreen already set.
_tablepanel.AddView((android.view.View)(_itemtable.getPanel().getObject()),0,0,_tablepanel.getWidth(),_tablepanel.getHeight());
_itemtable._build_table();
_scanner = new scannerhelper();
// The scanner raises its events on main with the prefix Scanner, such as Scanner_Result below, and
// its box sits on the main panel.
_scanner._initialize(mostCurrent.activityBA,main.getObject(),_mainpanel,"Scanner");
_camera = new camerascanner();
_camera._initialize(mostCurrent.activityBA);
// The camera panel covers the whole screen and stays hidden until _camerabutton_click.
_activity.AddView((android.view.View)(_camera._get_panel().getObject()),0,0,_width,_height);
_camera._build_scancamera_screen();
_camera._initial_hide();
return "";
}
// A scan the scanner reports through its Result event is counted into the list.
public static String  _scanner_result(String _barcode,String _qtty) throws Exception{
datatypes._goods _good = null;
_good = new datatypes._goods();
_good.Initialize();
_good.Barcode1 = _barcode;
// Source stores pdata's scanner source number as text.
_good.Source = BA.NumberToString(pdata._sourcescanner);
_scanner._singleitem_afterscan(_good,_qtty);
return "";
}
public static boolean  _check_inputfieldlength() throws Exception{
// A box holding only spaces counts as empty.
return _scanner._scannerbox.getText().trim().length()>0;
}
// The device label shows what the scanner box holds, and the device model while it is empty.
public static String  _text_devicelabel(String _text) throws Exception{
// For example, "4006381333931" shows as is, while "" shows the phone's model.
_devicelabel.setText(BA.ObjectToCharSequence((_text.length()>0 ? _text : _phone.getModel())));
return "";
}
public static String  _keyboard_showfrommain() throws Exception{
pdata._isvirtualkeyboardon = __c.True;
// The flag is set before the keyboard shows, so other subs already see it as up.
_ime.ShowKeyboard((android.view.View)(_scanner._scannerbox.getObject()));
return "";
}
public static String  _closevirtual_keyboardnotpolite() throws Exception{
return _closevirtual_keyboard();
}
// The hidden scanner box keeps the focus, so focusing it must not bring up the soft keyboard.
public static String  _keyboard_filter(anywheresoftware.b4a.objects.EditTextWrapper _box) throws Exception{
_box.getObject().setShowSoftInputOnFocus(__c.False);
return "";
}
public static String  _camerabutton_click() throws Exception{
_camera._show_scancamera_screen();
return "";
}
// The camera's code goes through the scanner box like a scanner broadcast; the camera screen has
// closed by the time the box takes it.
public static String  _barcodecamera_result(String _scanformat,String _scantext) throws Exception{
_scanner._scanintent_scanned(_scantext);
return "";
}
public static editgoodsscreen _editgoods = null;
// The goods editor lies over the main screen, hidden until an item is opened in it (through
// pdata._editgood_scr_ref): a top bar, the code row, the item's name, then its tabs.
public static String  _build_editgoods(int _width,int _height) throws Exception{
int _bar = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_bar = __c.DipToCurrent(56);
_editgoods = new editgoodsscreen();
_editgoods._initialize(mostCurrent.activityBA);
// The reference is set before the views are added, so other modules can open the editor through
// pdata.
pdata._editgood_scr_ref = (Object)(_editgoods);
_activity.AddView((android.view.View)(_editgoods._phantompanel.getObject()),0,0,_width,_height);
_editgoods._phantompanel.AddView((android.view.View)(_editgoods._mainpanel.getObject()),0,0,_width,_height);
_p = _editgoods._mainpanel;
_p.AddView((android.view.View)(_editgoods._backbutton.getObject()),0,0,_bar,_bar);
// In the top row the back button is at 0, the title runs from bar to width - 2·bar, clear is at
// width - 2·bar and save at width - bar; with width 480 and bar 56 the title spans 56–368, clear
// 368–424 and save 424–480.
_p.AddView((android.view.View)(_editgoods._lbltitle.getObject()),_bar,0,(int) (_width-3*_bar),_bar);
_p.AddView((android.view.View)(_editgoods._btnclear.getObject()),(int) (_width-2*_bar),0,_bar,_bar);
_p.AddView((android.view.View)(_editgoods._savebutton.getObject()),(int) (_width-_bar),0,_bar,_bar);
_p.AddView((android.view.View)(_editgoods._lblediticon.getObject()),0,_bar,_bar,_bar);
// In row two the code field is width - 2·bar wide between the edit icon and the online search
// button; the section label fills row three.
_p.AddView((android.view.View)(_editgoods._editcode.getObject()),_bar,_bar,(int) (_width-2*_bar),_bar);
_p.AddView((android.view.View)(_editgoods._btnsearchonline.getObject()),(int) (_width-_bar),_bar,_bar,_bar);
_p.AddView((android.view.View)(_editgoods._lblsectionone.getObject()),0,(int) (2*_bar),_width,_bar);
// The scroll view takes everything below three bars, and the tab contents are built to that same
// height.
_p.AddView((android.view.View)(_editgoods._scrollview.getObject()),0,(int) (3*_bar),_width,(int) (_height-3*_bar));
_editgoods._build_edit_settings(_width,(int) (_height-3*_bar));
_editgoods._initializeviews();
_editgoods._phantompanel.setVisible(__c.False);
return "";
}
/** The camera scanner's buzz on a read; camerascanner reaches it through JavaObject. */
public void vibrateOnce(long _milliseconds) {
((android.os.Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(android.os.VibrationEffect.createOneShot(_milliseconds,android.os.VibrationEffect.DEFAULT_AMPLITUDE));
}
}
