/*
 * A custom view fills the base panel it is given with one centered label that reads "Made with", a
 * red heart glyph, and "in B4X". _initialize must be called first: it builds the BA context, runs
 * the class globals, and stores the event name and owning module. _designercreateview then wraps
 * the base and the label, gives the base a new tag, and adds the label so that it covers the whole
 * base. _base_resize later resizes the first child of the base to match. callSub dispatches
 * nothing and returns SubNotFound for every name.
 */
package valnovio.DataCollector;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * This map is static, so all instances share one sub lookup table, which is loaded by the first
 * instance that initializes.
 */
private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// The null check makes repeated initialization keep the existing BA instead of building a
		// new one.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.madewithlove");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		}
		// In shell mode, class_globals is called through reflection; otherwise it is raised as an
		// event.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
 public Common __c = null;
public String _eventname = "";
public Object _module = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper.XUI _xui = null;
public Object _designertag = null;
public dateutils _dateutils = null;
public main _main = null;
public databasegatewayservice _databasegatewayservice = null;
public datatypes _datatypes = null;
public pdata _pdata = null;
public helpers _helpers = null;
public imageresources _imageresources = null;
public logger _logger = null;
public mibadge _mibadge = null;
public queries _queries = null;
public utilities _utilities = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _base_resize(double _width,double _height) throws Exception{
// Index 0 is the label that _designercreateview adds, so that method must have run before this
// one.
_mbase.GetView(0).SetLayoutAnimated(0,0,0,(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_module = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_designertag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
B4XViewWrapper _cvs = null;
CSBuilder _csb = null;
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// The base's original tag is saved in _designertag before the base's tag is set to this instance,
// so code that reads the base's tag can reach this object.
_designertag = _mbase.getTag();
_mbase.setTag(this);
_cvs = new B4XViewWrapper();
_cvs = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject()));
_csb = new CSBuilder();
// Label text: "Made with " + red FontAwesome heart + " in B4X"
_csb.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Common.Colors.Red).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_cvs.setText(BA.ObjectToCharSequence(_csb.getObject()));
_cvs.SetTextAlignment("CENTER","CENTER");
// The label is sized to the base only at creation time; size changes after that come through
// _base_resize.
_mbase.AddView((View)(_cvs.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _initialize(BA _ba,Object _m,String _e) throws Exception{
innerInitialize(_ba);
// These values are stored, but no method shown here raises an event with them.
_eventname = _e;
_module = _m;
return "";
}
}
