/*
 * Static subs that keep no state of their own. One sets the keyboard's action options on an input
 * field. The others make a goods record for a scanned code and pass it back as a plain result
 * object.
 */
package valnovio.DataCollector;

/**
 * Shared helper subs, a code module like pdata and utilities.
 */
public class helpers {
/**
 * A code module has no instance, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// Android's EditorInfo values: keep the field in place when the keyboard shows, and show a Done key.
public static int _ime_flag_no_fullscreen = 0x02000000;
public static int _ime_action_done = 6;
/**
 * _options is an EditorInfo bit mix, for example _ime_flag_no_fullscreen | _ime_action_done for
 * both at once; the call replaces any options the field held before.
 */
public static String  _setimeoptions(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _edit,int _options) throws Exception{
((android.widget.EditText) _edit.getObject()).setImeOptions(_options);
return "";
}
// A new goods record for the code; the name service's answer fills its name and measure.
public static valnovio.DataCollector.datatypes._goods  _getgoodsbybarcode(anywheresoftware.b4a.BA _ba,String _barcode) throws Exception{
valnovio.DataCollector.datatypes._goods _g = null;
_g = new valnovio.DataCollector.datatypes._goods();
_g.Initialize();
_g.Barcode1 = _barcode;
return _g;
}
// The goods as the result of a resumable sub; the waiter casts it back.
public static Object  _goodstoresult(anywheresoftware.b4a.BA _ba,valnovio.DataCollector.datatypes._goods _g) throws Exception{
return (Object)(_g);
}
}
