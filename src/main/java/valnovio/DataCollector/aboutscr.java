package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * callSub below stores the sender and reports every name as not found, so event dispatch relies on
 * the reflected method table kept in htSubs.
 */
public class aboutscr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one table; the first instance to initialize fills it by
     * reflection over this class, and later instances pass it straight into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call for this instance. Both branches at the end run
     * _class_globals, so every wrapper field exists before _initialize calls Initialize on them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.DataCollector.aboutscr");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and called by reflection with a single null
        // argument; otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.DataCollector.aboutscr.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Colors, Gravity, size conversions, Sleep, toasts and message boxes are all reached through
     * this handle.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _aboutpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _footerpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _licenseimage = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _logoimage = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _backgroundimage = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _circlelogoimage = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _circlelogobackimage = null;
    public anywheresoftware.b4a.objects.LabelWrapper _versionlabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _copyrightlabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _emaillabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _licensestatuslabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _idlabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _devicemodellabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _scanneridlabel = null;
    /**
     * Set by _show_about and _show_hide, cleared at the start of the close sequence; _show_hide
     * reads it to choose between a full show and a plain re-show.
     */
    public boolean _isabout = false;
    public String _about_string = "";
    public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _diagnosticpanel = null;
    /**
     * Ticks every 2000 ms while enabled and calls _updatelicensestatus; _show_about enables it,
     * and it is disabled on close or once registration completes.
     */
    public anywheresoftware.b4a.objects.Timer _licensetimer = null;
    /**
     * 32 dip; in both layouts it is the square side of the logo image that opens the website.
     */
    public int _backbuttonsize = 0;
    public anywheresoftware.b4a.objects.ButtonWrapper _backbutton = null;
    /**
     * 96 dip; in portrait it is the left and right margin of the license image.
     */
    public int _licenseimagesize = 0;
    /**
     * Tap counter for the footer reveal in _diagnostic_screen_click; reset on show, on back and on
     * reveal.
     */
    public int _clicks = 0;
    /**
     * Holds one line per scanner button id, kept free of repeats by _refresh_listview.
     */
    public anywheresoftware.b4a.objects.ListViewWrapper _lvscanner = null;
    public b4a.example.dateutils _dateutils = null;
    /**
     * Module references used below: _main for screen state, registration and the translator,
     * _pdata for theme, font size and screen constants, _imageresources for bitmaps.
     */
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
 * Styling only: it reads _pdata._fontsize, _pdata._colortheme and the registration device id, and
 * does not move views. Font sizes are offsets from the base size, so a base of 14 gives 22 for
 * version, email and license status, 28 for device model and 26 for the scanner-id label.
 */
public String  _apply_style() throws Exception{
_versionlabel.setGravity(__c.Gravity.CENTER);
_versionlabel.setTextColor(__c.Colors.White);
_versionlabel.setTextSize((float)(_pdata._fontsize+8));
_logoimage.setGravity(__c.Gravity.FILL);
_logoimage.setBitmap((_imageresources._websiteicon).getObject());
_backgroundimage.setGravity(__c.Gravity.FILL);
_circlelogoimage.setGravity(__c.Gravity.FILL);
_circlelogobackimage.setGravity(__c.Gravity.FILL);
// the logo and background images follow the selected colour theme
switch (BA.switchObjectToInt(_pdata._colortheme,_pdata._cred,_pdata._cyellow,_pdata._cgray,_pdata._corange,_pdata._cgreen,_pdata._ccyan,_pdata._cpink,_pdata._cpurple)) {
// switchObjectToInt returns the position of the first theme constant equal to _pdata._colortheme,
// so the case numbers follow the argument order red, yellow, gray, orange, green, cyan, pink,
// purple.
case 0: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogored).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogored).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_red).getObject());
 break;
case 1: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogoyellow).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogoyellow).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_yellow).getObject());
 break;
case 2: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogogray).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogogray).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_gray).getObject());
 break;
case 3: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogoora).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogoora).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_orange).getObject());
 break;
case 4: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogogre).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogogre).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_green).getObject());
 break;
case 5: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogocyan).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogocyan).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_cyan).getObject());
 break;
case 6: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogopink).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogopink).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_pink).getObject());
 break;
case 7: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogopurple).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogopurple).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg_purple).getObject());
break;
// A theme equal to none of the eight constants lands here and gets the neutral circle logo and
// background.
default: 
_circlelogoimage.SetBackgroundImageNew((_imageresources._bmp_circlelogo).getObject());
_circlelogobackimage.SetBackgroundImageNew((_imageresources._bmp_circlelogo).getObject());
_backgroundimage.SetBackgroundImageNew((_imageresources._bmp_bg).getObject());
 break;
}
;
_copyrightlabel.setTextColor(__c.Colors.White);
_copyrightlabel.setGravity(__c.Gravity.CENTER);
// Fully opaque ARGB colour literal.
_emaillabel.setTextColor((int) (0xff77a2ff));
_emaillabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_emaillabel.setGravity(__c.Gravity.CENTER);
_emaillabel.setTextSize((float)(_pdata._fontsize+8));
_licensestatuslabel.setTextSize((float)(_pdata._fontsize+8));
_licensestatuslabel.setGravity(__c.Gravity.CENTER);
_idlabel.setGravity(__c.Gravity.CENTER);
_idlabel.setTextSize(20);
_idlabel.setTextColor(__c.Colors.White);
// The device id is copied into the label when styling runs; a later change shows only after
// _apply_style runs again.
_idlabel.setText(BA.ObjectToCharSequence("ID: "+_main._regservice._deviceid));
if (__c.DipToCurrent(100)/(double)100<=1.5 && (__c.PerXToCurrent(100,ba)>=1200 || __c.PerYToCurrent(100,ba)>=1200)) { 
_copyrightlabel.setTextSize((float)(_pdata._fontsize+8));
 }else {
_copyrightlabel.setTextSize((float)(_pdata._fontsize+8));
 };
// The end year is read from the clock at styling time.
_copyrightlabel.setText(BA.ObjectToCharSequence("Copyright \u00a9 1995-"+BA.NumberToString(__c.DateTime.GetYear(__c.DateTime.getNow()))+" ExampleCorp\nExample City, Example Street No.1"));
_footerpanel.setColor(__c.Colors.DarkGray);
// The model comes from the static phone object in main.
_devicemodellabel.setText(BA.ObjectToCharSequence("Device Model: "+main._phone.getModel()));
_devicemodellabel.setTextSize((float)(_pdata._fontsize+14));
_devicemodellabel.setGravity(__c.Gravity.CENTER);
_devicemodellabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_devicemodellabel.setTextColor(__c.Colors.White);
_scanneridlabel.setText(BA.ObjectToCharSequence("Scaner Button ID "));
_scanneridlabel.setTextSize((float)(_pdata._fontsize+12));
_scanneridlabel.setGravity(__c.Gravity.CENTER);
_scanneridlabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_scanneridlabel.setTextColor(__c.Colors.White);
return "";
}
/**
 * Lets the caller add the root panel to its own layout; _build_about only nests views inside it.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getaboutpanel() throws Exception{
return _aboutpanel;
}
/**
 * Raised by the about, header and footer panels, all three initialized with the Back_Main prefix.
 * Main's fields are cleared first, then the tap count is reset before the fade starts.
 */
public String  _back_main_click() throws Exception{
__c.CallSubNew(ba,_main.getObject(),"Clean_AllFields");
_clicks = 0;
_closeaboutscreen();
return "";
}
/**
 * Call once after _initialize. Header and footer each fill the screen inside the about panel; the
 * footer is added second, so it lies above the header, and the pair is switched by visibility.
 * Child views are added with zero size and get real bounds from the orientation layout.
 */
public String  _build_about() throws Exception{
int _w = 0;
_aboutpanel.AddView((android.view.View)(_headerpanel.getObject()),0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_headerpanel.AddView((android.view.View)(_backgroundimage.getObject()),0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_aboutpanel.AddView((android.view.View)(_footerpanel.getObject()),0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_headerpanel.AddView((android.view.View)(_menupanel.getObject()),0,0,0,0);
_headerpanel.AddView((android.view.View)(_diagnosticpanel.getObject()),0,0,0,0);
_menupanel.AddView((android.view.View)(_circlelogoimage.getObject()),0,0,0,0);
_menupanel.AddView((android.view.View)(_versionlabel.getObject()),0,0,0,0);
_menupanel.AddView((android.view.View)(_copyrightlabel.getObject()),0,0,0,0);
_menupanel.AddView((android.view.View)(_emaillabel.getObject()),0,0,0,0);
_diagnosticpanel.AddView((android.view.View)(_idlabel.getObject()),0,0,0,0);
_diagnosticpanel.AddView((android.view.View)(_licensestatuslabel.getObject()),0,0,0,0);
_diagnosticpanel.AddView((android.view.View)(_logoimage.getObject()),0,0,0,0);
_diagnosticpanel.AddView((android.view.View)(_licenseimage.getObject()),0,0,0,0);
if (_main._orientation==_pdata._orientation_landscape) { 
_build_aboutscreenlandscape();
 }else {
_build_aboutscreenportrait();
 };
// Runs after the layout method because it reads _menupanel's width and height. On a
// 1080-pixel-wide screen w is 356, so the back logo's left edge is 540 - 178 = 362.
_w = __c.PerXToCurrent(33,ba);
_footerpanel.AddView((android.view.View)(_circlelogobackimage.getObject()),(int) (_menupanel.getWidth()/(double)2-_w/(double)2),(int) (_menupanel.getHeight()*0.06),_w,_w);
// The device model label starts 5% of screen height below the back logo and spans 70% of the width
// from a 15% margin; the scanner label copies its left, width and height and sits 2% lower.
_footerpanel.AddView((android.view.View)(_devicemodellabel.getObject()),__c.PerXToCurrent(15,ba),(int) (_circlelogobackimage.getTop()+_circlelogobackimage.getHeight()+__c.PerYToCurrent(5,ba)),__c.PerXToCurrent(70,ba),__c.PerYToCurrent(10,ba));
_footerpanel.AddView((android.view.View)(_scanneridlabel.getObject()),_devicemodellabel.getLeft(),(int) (_devicemodellabel.getTop()+_devicemodellabel.getHeight()+__c.PerYToCurrent(2,ba)),_devicemodellabel.getWidth(),_devicemodellabel.getHeight());
return "";
}
/**
 * Splits the screen into equal halves: menu panel on top, diagnostic panel below. With a
 * 1920-pixel width the logo diameter is 1920 / 9 = 213 pixels.
 */
public String  _build_aboutscreenlandscape() throws Exception{
int _diameter = 0;
// the logo diameter is a ninth of the screen width
_diameter = (int) (__c.PerXToCurrent(100,ba)/(double)9);
_menupanel.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(50,ba));
_diagnosticpanel.SetLayout(0,__c.PerYToCurrent(50,ba),__c.PerXToCurrent(100,ba),__c.PerYToCurrent(50,ba));
// Centred horizontally and 2% of the menu panel's height from its top.
_circlelogoimage.SetLayout((int) (_menupanel.getWidth()/(double)2-_diameter/(double)2),(int) (_menupanel.getHeight()*0.02),_diameter,_diameter);
_versionlabel.SetLayout(__c.DipToCurrent(10),(int) (_circlelogoimage.getTop()+_circlelogoimage.getHeight()),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(24));
_copyrightlabel.SetLayout(__c.DipToCurrent(10),(int) (_versionlabel.getTop()+_versionlabel.getHeight()/(double)1.3),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),(int) (_menupanel.getHeight()*0.5));
_emaillabel.SetLayout(__c.DipToCurrent(10),(int) (_diagnosticpanel.getHeight()*0.01),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(28));
_idlabel.SetLayout(__c.DipToCurrent(10),(int) (_emaillabel.getTop()+_emaillabel.getHeight()),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(32));
_licensestatuslabel.SetLayout(__c.DipToCurrent(10),(int) (_idlabel.getTop()+_idlabel.getHeight()),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(32));
// Left edge at 17% of the panel width, aligned with the license status label's top.
_logoimage.SetLayout((int) (_diagnosticpanel.getWidth()*0.17),_licensestatuslabel.getTop(),_backbuttonsize,_backbuttonsize);
// Placed 32 dip above the diagnostic panel's bottom and 66% of its width wide, leaving 17% on each
// side.
_licenseimage.SetLayout((int) (_diagnosticpanel.getWidth()*0.17),(int) (_diagnosticpanel.getHeight()-__c.DipToCurrent(32)),(int) (_diagnosticpanel.getWidth()*0.66),__c.DipToCurrent(24));
return "";
}
public String  _build_aboutscreenportrait() throws Exception{
int _w = 0;
_w = __c.PerXToCurrent(33,ba);
_menupanel.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(56,ba));
_diagnosticpanel.SetLayout(0,__c.PerYToCurrent(56,ba),__c.PerXToCurrent(100,ba),__c.PerYToCurrent(44,ba));
// With a 1080-pixel width, w is 356 and the logo sits at left 362, 6% of the menu height from its
// top.
_circlelogoimage.SetLayout((int) (_menupanel.getWidth()/(double)2-_w/(double)2),(int) (_menupanel.getHeight()*0.06),_w,_w);
// Starts just below the logo (1.06 of its height) and is 0.24 * w tall, 85 pixels for w = 356.
_versionlabel.SetLayout(__c.DipToCurrent(10),(int) (_circlelogoimage.getTop()+_circlelogoimage.getHeight()*1.06),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),(int) (0.24*_w));
_copyrightlabel.SetLayout(__c.DipToCurrent(10),(int) (_versionlabel.getTop()+_versionlabel.getHeight()+__c.DipToCurrent(6)),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),(int) (_w*0.5));
_emaillabel.SetLayout(__c.DipToCurrent(10),(int) (_copyrightlabel.getTop()+_copyrightlabel.getHeight()),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(32));
_idlabel.SetLayout(__c.DipToCurrent(10),(int) (_diagnosticpanel.getHeight()*0.01),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(32));
_licensestatuslabel.SetLayout(__c.DipToCurrent(10),(int) (_idlabel.getTop()+_idlabel.getHeight()*1.04),(int) (_menupanel.getWidth()-__c.DipToCurrent(10)),__c.DipToCurrent(32));
// Centred horizontally, 0.3 of the license label's height below that label.
_logoimage.SetLayout((int) (_diagnosticpanel.getWidth()/(double)2-_backbuttonsize/(double)2),(int) (_licensestatuslabel.getTop()+_licensestatuslabel.getHeight()*1.3),_backbuttonsize,_backbuttonsize);
// Width is the panel width minus the 96 dip margin on both sides, and height is width / 8.4 to
// keep the image's proportions; at 3 pixels per dip on a 1080 panel that gives 504 by 60.
_licenseimage.SetLayout(_licenseimagesize,(int) (_logoimage.getTop()+_logoimage.getHeight()*1.3),_diagnosticpanel.getWidth()-_licenseimagesize*2,(int) ((_diagnosticpanel.getWidth()-_licenseimagesize*2)/(double)8.4));
return "";
}
/**
 * Recreates every view wrapper and the timer, so it must run before any Initialize call on them.
 * Dip sizes are converted here, at creation time.
 */
public String  _class_globals() throws Exception{
_aboutpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_footerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_licenseimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logoimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_backgroundimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_circlelogoimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_circlelogobackimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_versionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_copyrightlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_emaillabel = new anywheresoftware.b4a.objects.LabelWrapper();
_licensestatuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
_idlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_devicemodellabel = new anywheresoftware.b4a.objects.LabelWrapper();
_scanneridlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_isabout = __c.False;
_about_string = "";
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_diagnosticpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_licensetimer = new anywheresoftware.b4a.objects.Timer();
_backbuttonsize = __c.DipToCurrent(32);
_backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_licenseimagesize = __c.DipToCurrent(96);
_clicks = 0;
_lvscanner = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
/**
 * Starts the close sequence and returns at its first Sleep, so the caller continues while the fade
 * runs.
 */
public void  _closeaboutscreen() throws Exception{
ResumableSub_CloseAboutScreen rsub = new ResumableSub_CloseAboutScreen(this);
rsub.resume(ba, null);
}
/**
 * Two-step state machine: state 0 marks the main screen, clears _isabout, starts the fade and
 * sleeps; state 1 finishes after the sleep; state -1 ends it.
 */
public static class ResumableSub_CloseAboutScreen extends BA.ResumableSub {
public ResumableSub_CloseAboutScreen(valnovio.DataCollector.aboutscr parent) {
this.parent = parent;
}
valnovio.DataCollector.aboutscr parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// The main screen is marked current before the fade, so _main._currentscreen already holds the main
// screen when it is passed on in state 1.
parent._main._currentscreen = parent._pdata._screen_main;
parent._isabout = parent.__c.False;
parent._aboutpanel.SetVisibleAnimated(100,parent.__c.False);
// resumes in state 1 once the hide animation has finished
parent.__c.Sleep(ba,this,100);
this.state = 1;
return;

case 1:
this.state = -1;
// Main's Hide_othermenus receives the current screen, which state 0 set to the main screen.
parent.__c.CallSubNew2(ba,parent._main.getObject(),"Hide_othermenus",parent._main._currentscreen);
// After the fade the panel is also hidden directly, and the license timer stops, so no more ticks
// reach the hidden label.
parent._aboutpanel.setVisible(parent.__c.False);
parent._licensetimer.setEnabled(parent.__c.False);
break;

}
}
}
}
/**
 * The check happens before the increment. Tapping from a count of 0, taps one to five are silent;
 * the sixth shows 2 more, the seventh 1 more, and the eighth shows 0 more, resets the count, swaps
 * header for footer, and then the increment leaves the count at 1.
 */
public String  _diagnostic_screen_click() throws Exception{
// after enough taps the footer with the device details is shown
if (_clicks>4) { 
__c.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString((7-_clicks))+" more click until diagnostic menu"),__c.False);
if (_clicks==7) { 
_clicks = 0;
_footerpanel.setVisible(__c.True);
_headerpanel.setVisible(__c.False);
 };
 };
_clicks = (int) (_clicks+1);
return "";
}
/**
 * Opens a non-blocking message box with translated text and a single accept button; nothing here
 * handles its result.
 */
public String  _shownobrowsermessage() throws Exception{
__c.Msgbox2Async(BA.ObjectToCharSequence(_main._translator._translate("msgNoBrowser")),BA.ObjectToCharSequence(_main._translator._translate("msgAttention")),_main._translator._translate("btnAccept"),"","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(__c.Null))),ba,__c.True);
return "";
}
/**
 * Event prefixes route views to the methods here: Back_Main to _back_main_click, Web_Address to
 * _web_address_click, Diagnostic_Screen to _diagnostic_screen_click and LicenseTimer to
 * _licensetimer_tick. Views given an empty prefix raise no events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_aboutpanel.Initialize(ba,"Back_Main");
_headerpanel.Initialize(ba,"Back_Main");
_footerpanel.Initialize(ba,"Back_Main");
_licenseimage.Initialize(ba,"");
// The back logo's click goes to the empty _no_action_click, so a tap on it does nothing.
_circlelogobackimage.Initialize(ba,"No_Action");
_logoimage.Initialize(ba,"Web_Address");
_versionlabel.Initialize(ba,"Diagnostic_Screen");
_backgroundimage.Initialize(ba,"");
_copyrightlabel.Initialize(ba,"");
_emaillabel.Initialize(ba,"");
_idlabel.Initialize(ba,"");
_licensestatuslabel.Initialize(ba,"");
_circlelogoimage.Initialize(ba,"Diagnostic_Screen");
_licensestatuslabel.Initialize(ba,"");
_menupanel.Initialize(ba,"");
_diagnosticpanel.Initialize(ba,"");
// 2000 ms interval; the timer runs only after _show_about enables it.
_licensetimer.Initialize(ba,"LicenseTimer",2000);
_licenseimage.setGravity(__c.Gravity.FILL);
_licenseimage.setBitmap((_imageresources._logowhite).getObject());
// The contact and version texts are set once here, while _apply_style sets only their look.
_emaillabel.setText(BA.ObjectToCharSequence("office@examplecorp.example"));
_versionlabel.setText(BA.ObjectToCharSequence("Version: "+__c.Application.getVersionName()));
_backbutton.Initialize(ba,"Info");
_devicemodellabel.Initialize(ba,"");
_scanneridlabel.Initialize(ba,"");
_lvscanner.Initialize(ba,"");
return "";
}
/**
 * Each 2-second tick re-reads the license state.
 */
public String  _licensetimer_tick() throws Exception{
_updatelicensestatus();
return "";
}
public String  _no_action_click() throws Exception{
return "";
}
/**
 * Keeps the list free of repeated ids by matching each item's full text, prefix included, so an id
 * of 5 matches only an item reading exactly the prefix followed by 5. The scan does not stop at a
 * match, so cost grows with list length.
 */
public String  _refresh_listview(String _scanner_id) throws Exception{
int _i = 0;
boolean _found = false;
_i = 0;
{
final int step3 = 1;
// For an empty list the limit is -1 and the loop body never runs.
final int limit3 = (int) (_lvscanner.getSize()-1);
for (_i = 0; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
// Each existing item's text is compared with the line for the given id; the line is added once,
// after the loop, only when no item matches (so also on an empty list).
if ((BA.ObjectToString(_lvscanner.GetItem(_i))).equals("Scaner Button ID "+_scanner_id)) { 
_found = __c.True;
 };
 }
};
if (__c.Not(_found)) { 
_lvscanner.AddSingleLine(BA.ObjectToCharSequence("Scaner Button ID "+_scanner_id));
 };
return "";
}
/**
 * Replaces whatever background was set earlier, including the themed one from _apply_style; the
 * last call wins.
 */
public String  _setbackgroundimage(anywheresoftware.b4a.objects.drawable.BitmapDrawable _image) throws Exception{
_backgroundimage.setBackground(_image.getObject());
return "";
}
/**
 * Enables the timer first, then shows a yellow checking text that stays until the first tick about
 * 2 seconds later. The header is shown and the footer hidden, so each opening starts on the main
 * info view with a fresh tap count and an empty _pdata._aboutinfo.
 */
public String  _show_about() throws Exception{
_licensetimer.setEnabled(__c.True);
_main._regservice._setbusy(__c.False);
_licensestatuslabel.setTextColor(__c.Colors.Yellow);
_licensestatuslabel.setText(BA.ObjectToCharSequence(_main._translator._translate("lblChecking")));
_main._currentscreen = _pdata._screen_about;
_aboutpanel.setVisible(__c.True);
_headerpanel.setVisible(__c.True);
_isabout = __c.True;
_footerpanel.setVisible(__c.False);
_pdata._aboutinfo = "";
_clicks = 0;
return "";
}
public String  _show_hide() throws Exception{
// When the about screen is closed, the full show logic runs, starting the license check and
// resetting the tap count; when it is already open, the panel is only made visible.
if (_isabout==__c.False) { 
_show_about();
 }else {
_aboutpanel.setVisible(__c.True);
_isabout = __c.True;
 };
return "";
}
/**
 * Once registration is complete the timer is disabled, but this tick still updates the label.
 * Colour and text follow _main._flag: green with the translated valid text, otherwise red with the
 * translated limited text.
 */
public String  _updatelicensestatus() throws Exception{
if (_main._regservice._registrationcomplete) { 
_licensetimer.setEnabled(__c.False);
 };
if (_main._flag) { 
_licensestatuslabel.setTextColor(__c.Colors.Green);
_licensestatuslabel.setText(BA.ObjectToCharSequence("Licensed"));
_licensestatuslabel.setText(BA.ObjectToCharSequence(_main._translator._translate("lblLicenseValid")));
 }else {
_licensestatuslabel.setTextColor(__c.Colors.Red);
_licensestatuslabel.setText(BA.ObjectToCharSequence("Expired"));
_licensestatuslabel.setText(BA.ObjectToCharSequence(_main._translator._translate("lblLimited")));
 };
return "";
}
/**
 * Opens _pdata._website in a browser; if starting the activity throws, the exception is stored, a
 * notice is shown and the exception text is logged.
 */
public String  _web_address_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
try {
__c.StartActivity(ba,_p.OpenBrowser(_pdata._website));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
_shownobrowsermessage();
__c.LogImpl("15636102",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Stores the sender for the running event and reports every sub as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
