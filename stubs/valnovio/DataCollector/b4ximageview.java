// Stand-in for the BASIC-for-Android library class b4ximageview: an ImageView filling its designer base panel.
package valnovio.DataCollector;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, "valnovio.DataCollector.b4ximageview");
        _class_globals();
    }

public B4XViewWrapper _mbase = null;
/**
 * The library's Bitmap property and Load are absent here; only this ImageView is created.
 */
public ImageView _iv = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
return "";
}
/**
 * The view raises no events here, so the callback and event name are not kept.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Props: Round (a circle), ResizeMode (FIT, FILL, FILL_NO_DISTORTIONS or NONE), BackgroundColor, CornersRadius (dip).
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
GradientDrawable _bg = null;
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_iv = new ImageView(ba.context);
switch (BA.ObjectToString(_props.Get("ResizeMode"))) {
case "FILL": _iv.setScaleType(ImageView.ScaleType.FIT_XY); break;
case "FILL_NO_DISTORTIONS": _iv.setScaleType(ImageView.ScaleType.CENTER_CROP); break;
case "NONE": _iv.setScaleType(ImageView.ScaleType.CENTER); break;
// FILL_WIDTH and FILL_HEIGHT, which the B4XImageView library also offers, fall to FIT_CENTER here.
default: _iv.setScaleType(ImageView.ScaleType.FIT_CENTER); break;
}
_bg = new GradientDrawable();
_bg.setColor((int) BA.ObjectToNumber(_props.Get("BackgroundColor")));
if (BA.ObjectToBoolean(_props.Get("Round"))) {
_bg.setShape(GradientDrawable.OVAL);
}else {
_bg.setCornerRadius(Common.DipToCurrent((int) BA.ObjectToNumber(_props.Get("CornersRadius"))));
};
_iv.setBackground(_bg);
// The outline comes from the background, so the picture is clipped to the same corners.
_iv.setClipToOutline(true);
_mbase.AddView(_iv,0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
}
