package valnovio.DataCollector;

import anywheresoftware.b4a.BA;

/**
 * The launcher Activity. Its first start in a process sets up the modules and loads the saved
 * data behind the splash; then the main screen shows. Its subs are static and are reached by name
 * through processBA (CallSub and CallSubDelayed with main.getObject()).
 */
public class main extends android.app.Activity {
public static main mostCurrent;
public static BA processBA;
public BA activityBA;
public static Object getObject() {
    return main.class;
}

@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // A new Application object means a new process, so the process globals start again.
    boolean firstTime = processBA == null || BA.applicationContext != getApplicationContext();
    if (firstTime) {
        processBA = new BA(this, main.class);
    } else {
        processBA.activity = this;
        processBA.context = this;
    }
    activityBA = processBA;
    try {
        if (firstTime) initializeProcessGlobals();
        _activity_create(firstTime);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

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
public static int _currentscreen = 0;
public static boolean _flag = false;
public static boolean _flage = false;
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
public static String  _process_globals() throws Exception{
_translator = new translator();
_languagesource = "translations.txt";
_sqlconnector = new dbsqlconnector();
_regservice = new regservice();
_phone = new anywheresoftware.b4a.phone.Phone();
_datadir = __c.File.getDirInternal();
_currentscreen = pdata._scancounter;
_flag = __c.False;
_splashtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _width = 0;
int _height = 0;
_width = __c.PerXToCurrent((float) (100),mostCurrent.activityBA);
_height = __c.PerYToCurrent((float) (100),mostCurrent.activityBA);
_activity = new anywheresoftware.b4a.objects.PanelWrapper();
_activity.Initialize(mostCurrent.activityBA,"Activity");
mostCurrent.setContentView((android.view.View)(_activity.getObject()));
if (_firsttime) { 
pdata._initialize(processBA);
pdata._load_config(processBA);
pdata._load_barcodes(processBA);
pdata._load_barcodesbuffer(processBA);
pdata._load_offlinedb(processBA);
imageresources._loadimages(processBA);
_translator._initialize(processBA,_languagesource);
 };
_translator._setlanguage(BA.ObjectToString(pdata._configmap.Get((Object)(pdata._cfg_language))));
_build_mainscreen(_width,_height);
// The splash lies over the main screen until the timer hides it.
_splash = new splashscreen();
_splash._initialize(mostCurrent.activityBA);
_activity.AddView((android.view.View)(_splash._getpanel().getObject()),(int) (0),(int) (0),_width,_height);
_splash._layoutsplash(_width,_height);
_splashtimer.Initialize(processBA,"SplashTimer",(long) (1500));
_splashtimer.setEnabled(__c.True);
return "";
}
public static String  _splashtimer_tick() throws Exception{
_splashtimer.setEnabled(__c.False);
_splash._hidepanel();
return "";
}
public static String  _build_mainscreen(int _width,int _height) throws Exception{
int _bar = 0;
_bar = __c.DipToCurrent((int) (56));
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mainpanel.Initialize(mostCurrent.activityBA,"");
_mainpanel.setColor(pdata._color_mainpanel);
_activity.AddView((android.view.View)(_mainpanel.getObject()),(int) (0),(int) (0),_width,_height);
_devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_devicelabel.Initialize(mostCurrent.activityBA,"");
_devicelabel.setText(BA.ObjectToCharSequence(_phone.getModel()));
_devicelabel.setTextColor(__c.Colors.White);
_devicelabel.setColor(pdata._color_baseblue);
_devicelabel.setGravity(__c.Gravity.CENTER);
_mainpanel.AddView((android.view.View)(_devicelabel.getObject()),(int) (0),(int) (0),(int) (_width-2*_bar),_bar);
_savebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_savebutton.Initialize(mostCurrent.activityBA,"SaveButton");
_savebutton.setText(BA.ObjectToCharSequence(_translator._translate("btnSave")));
_mainpanel.AddView((android.view.View)(_savebutton.getObject()),(int) (_width-2*_bar),(int) (0),(int) (2*_bar),_bar);
_tablepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_tablepanel.Initialize(mostCurrent.activityBA,"");
_mainpanel.AddView((android.view.View)(_tablepanel.getObject()),(int) (0),_bar,_width,(int) (_height-2*_bar));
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
_b.setTextSize((float) (10));
_mainpanel.AddView((android.view.View)(_b.getObject()),(int) (_index*_width/(double)4),(int) (_height-_bar),(int) (_width/(double)4),_bar);
return _b;
}
}
