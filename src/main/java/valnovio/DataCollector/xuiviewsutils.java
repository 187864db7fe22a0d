/*
 * Static helpers for B4X views: padding a CustomListView with a filler panel so that short lists
 * reach the bottom, building a default image view and a label, and setting haptic feedback, alpha,
 * bitmap and text on a view. _process_globals creates the shared XUI object that _addfilleritem
 * and _createimageview rely on, so it must run before them; it also resets the _initialized flag
 * that _initialize sets. The class has no instance use apart from mostCurrent, which only reaches
 * the static _xui.
 */
package valnovio.DataCollector;

public class xuiviewsutils {
    private static xuiviewsutils mostCurrent = new xuiviewsutils();
    public static boolean _initialized = false;
    public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;

    public anywheresoftware.b4a.keywords.Common __c = null;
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
    
/**
 * There is no module object to return, so every call throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _addfilleritem(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _customlistview,int _color) throws Exception{
b4a.example3.customlistview._clvitem _lastitem = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
int _offset = 0;
// An empty list has no last item to measure, so nothing is added.
if (_customlistview._getsize()==0) { 
if (true) return "";};
_lastitem = _customlistview._getrawlistitem((int) (_customlistview._getsize()-1));
// pad the list only when its items do not fill the visible height
if (_lastitem.Offset+_lastitem.Panel.getHeight()<_customlistview._asview().getHeight()) { 
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = mostCurrent._xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"stub");
_v.setColor(_color);
// The filler fills the gap below the last item minus 3 dip; for a view 800 high and a last item at
// offset 500 with height 100, the gap is 200, giving 197 at a density of 1.
_offset = (int) (_customlistview._asview().getHeight()-_lastitem.Offset-_lastitem.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
if (mostCurrent._xui.getIsB4J()) { 
// Under B4J, 5 is added to the computed height.
_offset = (int) (_offset+5);};
_v.SetLayoutAnimated(0,0,0,_customlistview._asview().getWidth(),_offset);
_customlistview._add(_v,"");
// Once the filler is added, the scroll content height is reduced by one divider size.
_customlistview._sv.setScrollViewContentHeight((int) (_customlistview._sv.getScrollViewContentHeight()-_customlistview._getdividersize()));
 };
return "";
}
public static b4ximageview  _createimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
_iv = new b4ximageview();
// Initialised with a Null callback and an empty event name, so it raises no events.
_iv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
// The base panel is given a 100 x 100 dip size before the designer call builds the view inside it.
_pnl.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
// The label argument wraps a null TextView; the map supplies the designer properties: not round,
// FIT resize mode, a fixed background colour and zero corner radius.
_iv._designercreateview(_pnl.getObject(),(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"Round",anywheresoftware.b4a.keywords.Common.False,"ResizeMode","FIT","BackgroundColor",0xffaaaaaa,"CornersRadius",0}));
return _iv;
}
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
// Returns the same native view, now wrapped as a B4XView.
return (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_lbl.getObject())));
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// runs only once per process
if (_initialized) { 
if (true) return "";};
_initialized = true;
return "";
}
public static String  _performhaptic(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// Calls _initialize first; after its first call that is a no-op.
_initialize(_ba);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _v.getObject());
// Calls the native view's performHapticFeedback by reflection, passing the constant 1.
_jo.RunMethod("performHapticFeedback",new Object[]{1});
return "";
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_initialized = false;
return "";
}
public static String  _setalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _v.getObject());
// Forwards the float unchanged to the native setAlpha by reflection, where Android uses 0 for
// transparent and 1 for opaque.
_jo.RunMethod("setAlpha",new Object[]{_alpha});
return "";
}
public static String  _setbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _ivw = null;
_v.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_ivw = new anywheresoftware.b4a.objects.ImageViewWrapper();
// _v must wrap an ImageView, or this cast throws ClassCastException; FILL then stretches the
// bitmap set above.
_ivw = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ivw, (android.widget.ImageView)(_v.getObject()));
_ivw.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static String  _settext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,Object _text) throws Exception{
// ObjectToCharSequence turns any object into text before it is set.
_v.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
return "";
}
}
