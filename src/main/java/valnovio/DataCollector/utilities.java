/*
 * Static helpers for a B4A code module, in three groups. View decoration adds panels or images to
 * a parent panel at positions taken from a sibling view. Gradient styling builds one state-list
 * background that both button and generic view styling apply. Text helpers turn a tick timestamp
 * into one of fifteen fixed layouts and find the device's local IP address. No method reads or
 * writes shared state; each works only on its arguments, and every method returning String returns
 * "" or the computed text.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class utilities 
{
	private static utilities mostCurrent = new utilities();
	/**
	 * Always throws, so the module is reached only through its static methods and never through an
	 * object returned here.
	 */
	public static Object getObject() 
	{
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Instance fields naming the keyword class and the program's other modules; each starts null,
	 * and the static methods below work only through their parameters and the B4A library classes.
	 */
	public Common __c = null;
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
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	/**
	 * Returns "" at once: the module has no process-level globals to set up.
	 */
	public static String  _process_globals() throws Exception
	{
		return "";
	}
	/**
	 * Draws an outline around _view by adding a new panel to _panel rather than changing the view
	 * itself, so the view's own background is kept.
	 */
	public static String  _addborder(BA _ba,PanelWrapper _panel, ConcreteViewWrapper _view,int _radius,int _width,int _color) throws Exception
	{
		PanelWrapper _p = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
		_p = new PanelWrapper();
		_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_p.Initialize(_ba,"");
		// Fill is transparent and only the stroke of _width pixels in _color is painted, so the
		// view stays visible inside the outline; _radius rounds the corners.
		_cd.Initialize2(Colors.Transparent,_radius,_width,_color);
		_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
		// The "Border" tag marks the panel so other code can tell these outline panels apart from
		// ordinary children of _panel.
		_p.setTag("Border");
		// The border starts 1dip left of and 1dip above the view and is 2dip wider and taller than
		// it. With 1dip = 1px, a view at 100,50 sized 200x40 gets a border at 99,49 sized 202x42,
		// 1px beyond each edge of the view. The view's coordinates are used in _panel's space, so
		// the view must be a direct child of _panel.
		_panel.AddView((android.view.View)(_p.getObject()),(int) (_view.getLeft()-Common.DipToCurrent(1)),(int) (_view.getTop()-Common.DipToCurrent(1)),(int) (_view.getWidth()+Common.DipToCurrent(2)),(int) (_view.getHeight()+Common.DipToCurrent(2)));
		// Moves the outline above the view and any later siblings; the transparent fill keeps the
		// view showing beneath it.
		_p.BringToFront();
		return "";
	}
	/**
	 * Places a square image from the assets folder over the left part of _view inside _dialog;
	 * _view must be a direct child of _dialog because its left and top are reused as _dialog
	 * coordinates.
	 */
	public static String  _addicontoview(BA _ba,PanelWrapper _dialog,ConcreteViewWrapper _view,String _filename,boolean _resizecontainer,int _offset) throws Exception
	{
		ImageViewWrapper _iv = null;
		int _newwidth = 0;
		int _x = 0;
		_iv = new ImageViewWrapper();
		// The icon's side is half the view's height, truncated: a height of 41 gives 20.
		_newwidth = (int) (_view.getHeight()/(double)2);
		// For a view at left 100 with height 40 and offset 4, the icon side is 20 and x = 100 + 10
		// + 4 = 114.
		_x = (int) (_view.getLeft()+(_newwidth/(double)2)+_offset);
		_iv.Initialize(_ba,"");
		_iv.setBitmap(Common.LoadBitmap(File.getDirAssets(),_filename).getObject());
		// FILL stretches the bitmap to the square, whatever its own aspect ratio.
		_iv.setGravity(Gravity.FILL);
		_dialog.AddView((android.view.View)(_iv.getObject()),_x,(int) (_view.getTop()+_newwidth),_newwidth,_newwidth);
		// Added at top + side and then raised by half a side, the icon ends up centred vertically:
		// a view at top 50, height 40 first gets the icon at 70, then at 60, so it spans 60 to 80
		// inside 50 to 90.
		_iv.setTop((int) (_iv.getTop()-(_iv.getHeight()/(double)2)));
		if (_resizecontainer) {
			// Widens the view by two icon widths, for example 200 + 2 × 20 = 240; the left edge
			// stays, so the view grows to the right.
			_view.setWidth((int) (_view.getWidth()+(_iv.getWidth()*2)));
			
		};
		_iv.BringToFront();
		return "";
	}
	/**
	 * Fill and stroke are both _color, which gives a solid rounded block at the view's position
	 * and width. It is _extraheight taller: 40 + 10 = 50 reaches 10 pixels below the view.
	 */
	public static String  _addcoloroverlay(BA _ba,PanelWrapper _dialog,ConcreteViewWrapper _view,int _radius,int _borderwidth,int _color,int _extraheight) throws Exception
	{
		PanelWrapper _p = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
		_p = new PanelWrapper();
		_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_p.Initialize(_ba,"");
		_cd.Initialize2(_color,_radius,_borderwidth,_color);
		_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
		_dialog.AddView((android.view.View)(_p.getObject()),_view.getLeft(),_view.getTop(),_view.getWidth(),(int) (_view.getHeight()+_extraheight));
		// The view, not the new panel, is raised to the front, so the coloured block sits behind
		// the view as a backdrop.
		_view.BringToFront();
		return "";
	}
	public static String  _stylebutton(BA _ba,ButtonWrapper _b,int _textcolor,int _gradientstartcolor,int _gradientendcolor,int _gradientstartcolorpressed,int _gradientendcolorpressed,int _gradientstartcolordisabled,int _gradientendcolordisabled,int _cornerradius) throws Exception
	{
		_b.setTextColor(_textcolor);
		_b.setBackground((android.graphics.drawable.Drawable)(_createstatelistdrawable(_ba,_gradientstartcolor,_gradientendcolor,_gradientstartcolorpressed,_gradientendcolorpressed,_gradientstartcolordisabled,_gradientendcolordisabled,_cornerradius).getObject()));
		// Padding is given as left, top, right, bottom: 5dip on the sides and 1dip above and
		// below.
		_b.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(1),Common.DipToCurrent(5),Common.DipToCurrent(1)});
		return "";
	}
	/**
	 * Builds three top-to-bottom gradients, for normal, pressed and disabled, all with the same
	 * corner radius. That radius is applied as given in pixels, with no dip conversion here.
	 */
	public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _createstatelistdrawable(BA _ba,int _gradientstartcolor,int _gradientendcolor,int _gradientstartcolorpressed,int _gradientendcolorpressed,int _gradientstartcolordisabled,int _gradientendcolordisabled,int _cornerradius) throws Exception
	{
		anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		int[] _gradientcolors = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gdpressed = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gddisabled = null;
		_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
		_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		_gradientcolors = new int[]{_gradientstartcolor,_gradientendcolor};
		_gd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),_gradientcolors);
		_gd.setCornerRadius((float) (_cornerradius));
		_gdpressed = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		_gradientcolors = new int[]{_gradientstartcolorpressed,_gradientendcolorpressed};
		_gdpressed.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),_gradientcolors);
		_gdpressed.setCornerRadius((float) (_cornerradius));
		_gddisabled = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		_gradientcolors = new int[]{_gradientstartcolordisabled,_gradientendcolordisabled};
		_gddisabled.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),_gradientcolors);
		_gddisabled.setCornerRadius((float) (_cornerradius));
		_sld.Initialize();
		// A state list uses the first entry whose states match, so this order decides which
		// gradient shows. Enabled and not pressed gives the normal gradient, pressed gives the
		// pressed one, and not enabled otherwise gives the disabled one. Every mix of enabled and
		// pressed matches one of the three entries.
		_sld.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_gd.getObject()));
		_sld.AddState2(new int[]{android.R.attr.state_pressed},(android.graphics.drawable.Drawable)(_gdpressed.getObject()));
		_sld.AddState2(new int[]{-android.R.attr.state_enabled},(android.graphics.drawable.Drawable)(_gddisabled.getObject()));
		return _sld;
	}
	/**
	 * Behaves like the button styling for any view. Text colour is set only where the underlying
	 * object is a Button, an EditText or a B4A spinner; other views get just the background and
	 * padding.
	 */
	public static String  _styleview(BA _ba,ConcreteViewWrapper _v,int _textcolor,int _gradientstartcolor,int _gradientendcolor,int _gradientstartcolorpressed,int _gradientendcolorpressed,int _gradientstartcolordisabled,int _gradientendcolordisabled,int _cornerradius) throws Exception
	{
		anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
		anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
		anywheresoftware.b4a.objects.SpinnerWrapper _spinner = null;
		_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
		_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
		_spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
		// getObjectOrNull lets an empty wrapper fail all three checks. Button, EditText and the
		// spinner are not subclasses of one another, so at most one branch runs.
		if (_v.getObjectOrNull() instanceof android.widget.Button) {
			_btn.setObject((android.widget.Button)(_v.getObject()));
			_btn.setTextColor(_textcolor);
			
		};
		if (_v.getObjectOrNull() instanceof android.widget.EditText) {
			_edittext.setObject((android.widget.EditText)(_v.getObject()));
			_edittext.setTextColor(_textcolor);
			
		};
		if (_v.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) {
			_spinner.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_v.getObject()));
			_spinner.setTextColor(_textcolor);
			
		};
		_v.setBackground((android.graphics.drawable.Drawable)(_createstatelistdrawable(_ba,_gradientstartcolor,_gradientendcolor,_gradientstartcolorpressed,_gradientendcolorpressed,_gradientstartcolordisabled,_gradientendcolordisabled,_cornerradius).getObject()));
		_v.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(1),Common.DipToCurrent(5),Common.DipToCurrent(1)});
		return "";
	}
	/**
	 * Breaks the tick value into parts using the DateTime module's current time zone.
	 * NumberFormat2 zero-pads each part to the given width, with no decimals or grouping, so a day
	 * of 5 becomes "05".
	 */
	public static String  _formatdate(BA _ba,long _d,String _format) throws Exception
	{
		String _res = "";
		_res = "";
		// The format is matched exactly and is case-sensitive; an unknown format matches no case
		// and the method returns "".
		switch (BA.switchObjectToInt(_format,"DDMMYYHHMM","YYYYMMDD","YYYYMMDD HHMMSS","YYYY-MM-DD HH:MM:SS","SQL","SQL_NO_TIME","SQLMini","DD-MM-YYYY","DD-MM-YYYY HH:MM:SS","DD-MM-YYYY HH:MM","DD.MM.YYYY HH:MM","DD.MM.YYYY HH","DD.MM.YYYY HH:MM:SS","DD.MM.YYYY","HH:MM:SS")) {
		case 0:
			// Uses a two-digit year from year minus 2000, so a year past 2099 yields three digits
			// and the text becomes one character longer.
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetYear(_d)-2000,2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False);
			break;
		case 1:
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False);
			break;
		case 2:
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			break;
		case 3:
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			break;
		case 4:
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			// Same text as the previous layout, wrapped in single quotes so it can be placed
			// straight into SQL text as a literal.
			_res = "'"+_res+"'";
			break;
		case 5:
			// Keeps the date but fixes the time at "00:00:00", also quoted.
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+" "+Common.NumberFormat2(0,2,0,0,Common.False)+":"+Common.NumberFormat2(0,2,0,0,Common.False)+":"+Common.NumberFormat2(0,2,0,0,Common.False);
			_res = "'"+_res+"'";
			break;
		case 6:
			_res = Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False);
			_res = "'"+_res+"'";
			break;
		case 7:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False);
			break;
		case 8:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			break;
		case 9:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"-"+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False);
			break;
		case 10:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False);
			break;
		case 11:
			// Ends with the hour alone, with no minutes after it.
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False);
			break;
		case 12:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False)+" "+Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			break;
		case 13:
			_res = Common.NumberFormat2(DateTime.GetDayOfMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetMonth(_d),2,0,0,Common.False)+"."+Common.NumberFormat2(DateTime.GetYear(_d),4,0,0,Common.False);
			break;
		case 14:
			_res = Common.NumberFormat2(DateTime.GetHour(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetMinute(_d),2,0,0,Common.False)+":"+Common.NumberFormat2(DateTime.GetSecond(_d),2,0,0,Common.False);
			break;
		}
;
		return _res;
	}
	/**
	 * Returns a non-loopback local address, or "" when none is found.
	 */
	public static String  _getlocalipaddress(BA _ba) throws Exception
	{
		String _result = "";
		anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
		_result = "";
		_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
		try {
			// A Wi-Fi address is tried first; any failure is recorded as the last exception and
			// treated as no address.
			_result = _ss.GetMyWifiIP();
		} catch (Exception e) {
			// The exception is stored on the process BA when there is one, otherwise on _ba
			// itself, so the caller's LastException reflects it.
			if (_ba.processBA==null) _ba.setLastException(e); else _ba.processBA.setLastException(e);
			_result = "";
		};
		// fall back to the general address when no Wi-Fi address is available
		if (_result.equals("127.0.0.1") || _result.equals("")) {
			try {
				_result = _ss.GetMyIP();
			} catch (Exception e) {
				if (_ba.processBA==null) _ba.setLastException(e); else _ba.processBA.setLastException(e);
				_result = "";
			};
		};
		// The general lookup may also report loopback, which is turned into "" here as well.
		if (_result.equals("127.0.0.1")) {
			_result = "";
		};
		// Reached on every path because both lookups catch their own exceptions, so the server
		// socket is always closed before returning.
		_ss.Close();
		return _result;
	}
}
