/*
 * Builds a single card-style input row inside one panel: a title label, an optional icon, an edit
 * field or a read-only display label, and a spinner with a drop-down arrow. Callers run
 * _initialize first, then _layoutwithicon or _layouttitleonly to place the child views. Those
 * layouts read the flags set in _initialize, so the order matters. Edit, spinner and panel events
 * are turned into calls on the parent module, named by the stored event name plus a suffix, and
 * each call is made only if that sub exists. The _suppresstextevent flag links _settext and
 * _edcontent_textchanged so that text set from code is not reported as a user edit.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cardedit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub lookup table is loaded by reflection the first time and
     * then reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA runtime object only once per instance, then resets all fields through
     * class_globals, so _initialize must call it before it assigns any field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.DataCollector.cardedit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event
        // through the BA object.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.DataCollector.cardedit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender but resolves no sub by name, so every dynamic call returns
        // SubNotFound.
        BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iconimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public boolean _passwordmode = false;
public boolean _enabled = false;
public boolean _singleline = false;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldisplay = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spncombo = null;
public int _leftoffset = 0;
public Object _eventmodule = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.drawable.ColorDrawable _back_normal = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _back_pressed = null;
public boolean _suppresstextevent = false;
public anywheresoftware.b4a.objects.PanelWrapper _separator = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgarrow = null;
public boolean _clickable = false;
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
 * Appends one entry to the end of the spinner's item list.
 */
public String  _additem(String _item) throws Exception{
_spncombo.Add(_item);
return "";
}
/**
 * Besides the edit field, this also recolours the separator line, because both are styled together
 * whenever background colours are applied.
 */
public String  _styleedittext(anywheresoftware.b4a.objects.EditTextWrapper _e) throws Exception{
_e.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_e.setHintColor(((int)0xffafb9c5));
_e.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_e.setSingleLine(_singleline);
_e.setPasswordMode(_passwordmode);
_e.setEnabled(_enabled);
_separator.setColor(((int)0xe8ffffff));
return "";
}
public String  _stylelabel(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Text size is the shared font size plus 8, so a font size of 6 gives 14.
_l.setTextSize((float) (pdata._fontsize+8));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
return "";
}
public String  _stylespinner(anywheresoftware.b4a.objects.SpinnerWrapper _s) throws Exception{
_s.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_s.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_s.setDropdownBackgroundColor(pdata._color_rowtable);
_s.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Rebuilds both background drawables and re-applies the edit, spinner, title and arrow styling, so
 * any call to it resets colours set earlier through the individual setters.
 */
public String  _setbackgroundcolors(int _cnormal,int _cpressed) throws Exception{
int _r = 0;
// corner radius grows with the configured font size
_r = 0;
// The font size is mapped to a case index from 0 to 16; a value outside that range matches no case
// and leaves _r at 0. For example, font size 8 falls in the 7 to 10 group and gives 5 dip.
switch (BA.switchObjectToInt(pdata._fontsize,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16)) {
case 0: 
case 1: 
case 2: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(3);
 break; }
case 3: 
case 4: 
case 5: 
case 6: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(4);
 break; }
case 7: 
case 8: 
case 9: 
case 10: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
 break; }
case 11: 
case 12: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(6);
 break; }
case 13: 
case 14: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(7);
 break; }
case 15: 
case 16: {
_r = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
 break; }
}
;
// ColorDrawable.Initialize2 takes colour, corner radius, border width and border colour, so _r is
// used as the transparent border width and the corners stay at 16 dip.
_back_normal.Initialize2(_cnormal,anywheresoftware.b4a.keywords.Common.DipToCurrent(16),_r,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The pressed drawable keeps a fixed 8 dip transparent border whatever the font size; it is shown
// only while a click is flashing.
_back_pressed.Initialize2(_cpressed,anywheresoftware.b4a.keywords.Common.DipToCurrent(16),anywheresoftware.b4a.keywords.Common.DipToCurrent(8),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_back_normal.getObject()));
_styleedittext(_edtcontent);
_stylespinner(_spncombo);
_stylelabel(_lbltitle);
_imgarrow.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._arrowdown.getObject()));
_imgarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Wraps the container panel as a generic view so a caller can add the whole card to its own
 * parent.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlcontainer.getObject()));
}
public String  _layoutwithicon(String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,boolean _readonly,boolean _hidespinner) throws Exception{
int _iconsize = 0;
_settitle(_title);
// With an icon, its square side is half the panel height; a 60 px tall panel gives a 30 px icon.
_iconsize = (int) (_pnlcontainer.getHeight()/(double)2);
if (_icon.IsInitialized()) { 
_iconimage.setBitmap((android.graphics.Bitmap)(_icon.getObject()));
 }else {
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(6);
 };
_iconimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The icon is inset by half its own size, so a 30 px icon sits at (15, 15). Without a bitmap the 6
// dip placeholder view is still added.
_pnlcontainer.AddView((android.view.View)(_iconimage.getObject()),(int) (_iconsize/(double)2),(int) (_iconsize/(double)2),_iconsize,_iconsize);
// The title starts after the icon plus _leftoffset and takes 28 percent of the panel width. At 400
// px wide, a 30 px icon and a 16 px offset place it at 46 px with a width of 112 px.
_pnlcontainer.AddView((android.view.View)(_lbltitle.getObject()),_iconsize+_leftoffset,0,(int) (_pnlcontainer.getWidth()*0.28),_pnlcontainer.getHeight());
// Content column start: in the example above, 46 + 112 = 158 px.
int _textleft = _lbltitle.getLeft()+_lbltitle.getWidth();
// editable or password cards get an input field, the rest a plain display label
if (_enabled || _passwordmode) { 
// The edit field fills the rest of the row, which is 400 − 158 = 242 px in the example.
_pnlcontainer.AddView((android.view.View)(_edtcontent.getObject()),_textleft,0,_pnlcontainer.getWidth()-_textleft,_pnlcontainer.getHeight());
// The separator is a 1 dip underline at 80 percent of the edit height and ends at 94 percent of
// the panel width. With the example numbers it sits at y = 48 and is 376 − 158 = 218 px wide.
_pnlcontainer.AddView((android.view.View)(_separator.getObject()),_edtcontent.getLeft(),(int) (_edtcontent.getTop()+_edtcontent.getHeight()*0.8),(int) (_pnlcontainer.getWidth()*0.94-_textleft),anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
 }else {
// The display label stops half of _leftoffset short of the right edge.
_pnlcontainer.AddView((android.view.View)(_lbldisplay.getObject()),_textleft,0,(int) ((_pnlcontainer.getWidth()-_textleft)-_leftoffset/(double)2),_pnlcontainer.getHeight());
 };
_pnlcontainer.AddView((android.view.View)(_imgarrow.getObject()),_textleft,(int) ((_pnlcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20))*0.5),anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
// The spinner starts at 80 percent of the arrow's width past the arrow's left edge, so it overlaps
// the arrow slightly; with the numbers above it starts at 174.
_pnlcontainer.AddView((android.view.View)(_spncombo.getObject()),(int) (_imgarrow.getLeft()+_imgarrow.getWidth()*0.8),0,_pnlcontainer.getWidth()-_textleft,_pnlcontainer.getHeight());
// Visibility is set after all views are added, so the edit field and spinner are still placed even
// when hidden.
_edtcontent.setVisible(anywheresoftware.b4a.keywords.Common.Not(_readonly));
_separator.setVisible(_edtcontent.getVisible());
// The spinner is shown only when _hidespinner is false.
_spncombo.setVisible(anywheresoftware.b4a.keywords.Common.Not(_hidespinner));
_imgarrow.setVisible(_spncombo.getVisible());
// Both normal and pressed backgrounds use the row colour here, so a click flash changes only the
// border width.
_setbackgroundcolors(pdata._color_rowtable,pdata._color_rowtable);
_settextsizes();
return "";
}
/**
 * Stacks the title in the top 30 percent of the card and the input in the bottom 70 percent, with
 * no icon or arrow.
 */
public String  _layouttitleonly(String _title,boolean _readonly,boolean _hidespinner) throws Exception{
_settitle(_title);
_iconimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcontainer.setElevation(0);
_pnlcontainer.AddView((android.view.View)(_lbltitle.getObject()),0,0,_pnlcontainer.getWidth(),(int) (_pnlcontainer.getHeight()*0.3));
_pnlcontainer.AddView((android.view.View)(_edtcontent.getObject()),0,_lbltitle.getTop()+_lbltitle.getHeight(),_pnlcontainer.getWidth(),(int) (_pnlcontainer.getHeight()*0.7));
// The spinner takes the same frame as the edit field, so the two overlap when both are visible.
_pnlcontainer.AddView((android.view.View)(_spncombo.getObject()),0,_lbltitle.getTop()+_lbltitle.getHeight(),_pnlcontainer.getWidth(),(int) (_pnlcontainer.getHeight()*0.7));
_edtcontent.setVisible(anywheresoftware.b4a.keywords.Common.Not(_readonly));
_spncombo.setVisible(anywheresoftware.b4a.keywords.Common.Not(_hidespinner));
// title fills the whole card when there is neither input nor spinner
if (_readonly && _hidespinner) { 
_lbltitle.SetLayout(0,0,_pnlcontainer.getWidth(),_pnlcontainer.getHeight());
 };
// Must follow the visibility settings above, because the default style picks the title size from
// whether the edit field and spinner are visible.
_applydefaultstyle();
return "";
}
/**
 * Runs on every initialize and creates fresh wrappers that are not yet initialized. _initialize
 * then overwrites the password, editable and single-line flags.
 */
public String  _class_globals() throws Exception{
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_iconimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_passwordmode = false;
_enabled = true;
_singleline = true;
_edtcontent = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbldisplay = new anywheresoftware.b4a.objects.LabelWrapper();
_spncombo = new anywheresoftware.b4a.objects.SpinnerWrapper();
// The left offset is 16 dip, converted to pixels for the current screen density.
_leftoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent(16);
_eventmodule = new Object();
_eventname = "";
_back_normal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_back_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_suppresstextevent = false;
_separator = new anywheresoftware.b4a.objects.PanelWrapper();
_imgarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_clickable = true;
return "";
}
public String  _clear() throws Exception{
_spncombo.Clear();
return "";
}
/**
 * The edit field was initialized with event prefix edContent, so its events arrive here and are
 * forwarded with the card's own event name.
 */
public String  _edcontent_enterpressed() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,_eventname+"_EnterPressed")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventmodule,_eventname+"_EnterPressed");
 };
return "";
}
public String  _edcontent_focuschanged(boolean _hasfocus) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,_eventname+"_FocusChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventmodule,_eventname+"_FocusChanged",_hasfocus);
 };
return "";
}
public String  _edcontent_textchanged(String _oldtext,String _newtext) throws Exception{
// text set from code raises no event
if (_suppresstextevent) { 
// The flag is cleared by the first TextChanged after _settext, so only that one event is
// swallowed.
_suppresstextevent = anywheresoftware.b4a.keywords.Common.False;
return "";
 };
// The display label is refreshed before the parent hears of the change, so a handler that reads it
// sees the new text.
_copyeditstyletolabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,_eventname+"_TextChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_eventmodule,_eventname+"_TextChanged",_oldtext,_newtext);
 };
return "";
}
public int  _gethintcolor() throws Exception{
return _edtcontent.getHintColor();
}
public int  _gettextcolor() throws Exception{
return _edtcontent.getTextColor();
}
public boolean  _getclickable() throws Exception{
return _clickable;
}
public String  _gethint() throws Exception{
return _edtcontent.getHint();
}
public int  _getselectedindex() throws Exception{
return _spncombo.getSelectedIndex();
}
public String  _getselecteditem() throws Exception{
return _spncombo.getSelectedItem();
}
public Object  _gettag() throws Exception{
return _pnlcontainer.getTag();
}
public String  _gettext() throws Exception{
// Returns an empty string instead of touching a view that is not initialized.
if (_edtcontent.IsInitialized()) { 
return _edtcontent.getText();
 };
return "";
}
public String  _gettitle() throws Exception{
return _lbltitle.getText();
}
public int  _gettitlecolor() throws Exception{
return _lbltitle.getTextColor();
}
/**
 * Starts the resumable click handler. It runs up to its first Sleep and then returns to the
 * caller.
 */
public void  _handleclick_click() throws Exception{
new ResumableSub_handleClick_Click(this).resume(ba, null);
}
public int  _indexofitem(String _item) throws Exception{
return _spncombo.IndexOf(_item);
}
/**
 * Stores the parent module and event name that every forwarded event uses, and registers the
 * handleClick, edContent and spnComboContent prefixes on the child views.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,String _name,boolean _ispassword,boolean _iseditable,boolean _issingleline) throws Exception{
innerInitialize(_ba);
_eventmodule = _parent;
_eventname = _name;
_pnlcontainer.Initialize(ba,"handleClick");
_iconimage.Initialize(ba,"");
_lbltitle.Initialize(ba,"");
_edtcontent.Initialize(ba,"edContent");
_lbldisplay.Initialize(ba,"");
// The spinner's ItemClick arrives at _spncombocontent_itemclick through the spnComboContent
// prefix.
_spncombo.Initialize(ba,"spnComboContent");
_separator.Initialize(ba,"");
_passwordmode = _ispassword;
// The editable flag becomes _enabled, which decides whether the layout gets an edit field or a
// display label.
_enabled = _iseditable;
_singleline = _issingleline;
// Title-only layout later resets this 8 dip elevation to 0.
_pnlcontainer.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(8)));
_imgarrow.Initialize(ba,"");
return "";
}
/**
 * Places the caret after the last character, using the text length as the index.
 */
public String  _move_cursor() throws Exception{
_edtcontent.setSelectionStart(_edtcontent.getText().length());
return "";
}
public String  _resetcolors() throws Exception{
_setbackgroundcolors(pdata._color_rowtable,pdata._color_rowtable);
return "";
}
/**
 * Empties the panel and then detaches the panel itself from its parent, so the card has to be laid
 * out again before it can be reused.
 */
public String  _clearcontainer() throws Exception{
_pnlcontainer.RemoveAllViews();
_pnlcontainer.RemoveView();
return "";
}
public String  _clearinput() throws Exception{
_edtcontent.setText(BA.ObjectToCharSequence(""));
_edtcontent.setSingleLine(_singleline);
// Restores single-line input with a Done IME action and no full-screen editor, then gives the
// field focus.
helpers._setimeoptions(ba,_edtcontent,helpers._ime_flag_no_fullscreen+helpers._ime_action_done);
_edtcontent.RequestFocus();
return "";
}
/**
 * Always returns 0.
 */
public int  _getnoopint() throws Exception{
return 0;
}
/**
 * Ignores its argument.
 */
public String  _setnoopint(int _noop) throws Exception{
return "";
}
public String  _addallitems(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_spncombo.AddAll(_items);
return "";
}
public String  _sethintcolor(int _color) throws Exception{
_edtcontent.setHintColor(_color);
return "";
}
public String  _settextcolor(int _color) throws Exception{
_edtcontent.setTextColor(_color);
return "";
}
public String  _settitlecolor(int _color) throws Exception{
_lbltitle.setTextColor(_color);
return "";
}
public String  _setelevation(int _elevation) throws Exception{
_pnlcontainer.setElevation((float) (_elevation));
return "";
}
public String  _setclickable(boolean _clickableval) throws Exception{
_clickable = _clickableval;
return "";
}
public String  _sethint(String _hint) throws Exception{
_edtcontent.setHint(_hint);
return "";
}
/**
 * Replaces _back_normal, so a later click flash restores this drawable instead of the default one.
 */
public String  _setnormalbackground(int _color,int _radius,int _borderwidth,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_radius,_borderwidth,_bordercolor);
_back_normal = _cd;
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
public String  _setpressedbackground(int _color,int _radius,int _borderwidth,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_radius,_borderwidth,_bordercolor);
// Only stored here; it appears on screen during the 100 ms click flash.
_back_pressed = _cd;
return "";
}
/**
 * Looks the item up by its text; the index that IndexOf returns is passed on unchanged.
 */
public String  _setselecteditem(String _item) throws Exception{
_spncombo.setSelectedIndex(_spncombo.IndexOf(_item));
return "";
}
public String  _setselectedindex(int _index) throws Exception{
_spncombo.setSelectedIndex(_index);
return "";
}
public String  _setcursorposition(int _pos) throws Exception{
_edtcontent.SetSelection(_pos,0);
return "";
}
public String  _settag(Object _tag) throws Exception{
_pnlcontainer.setTag(_tag);
return "";
}
public String  _settext(String _newtext) throws Exception{
if (_edtcontent.IsInitialized()) { 
// Set before the text changes so the TextChanged raised by setText is not forwarded to the parent.
_suppresstextevent = anywheresoftware.b4a.keywords.Common.True;
_edtcontent.setText(BA.ObjectToCharSequence(_newtext));
// Keeps the display label in sync even though the TextChanged path is skipped.
_copyeditstyletolabel();
 };
return "";
}
public String  _getnoopstr() throws Exception{
return "";
}
public String  _settitle(String _newtitle) throws Exception{
_lbltitle.setText(BA.ObjectToCharSequence(_newtitle));
return "";
}
public String  _setspinnercolors(int _bgcolor,int _textcolor) throws Exception{
// The spinner itself stays transparent so the card background shows through; _bgcolor colours only
// the drop-down list.
_spncombo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_spncombo.setTextColor(_textcolor);
_spncombo.setDropdownBackgroundColor(_bgcolor);
_spncombo.setDropdownTextColor(_textcolor);
return "";
}
/**
 * Forwards the position and value to <eventName>_ItemClick only if the parent defines that sub.
 */
public String  _spncombocontent_itemclick(int _position,Object _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,_eventname+"_ItemClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_eventmodule,_eventname+"_ItemClick",_position,_value);
 };
return "";
}
public String  _switchoff_passmode() throws Exception{
_edtcontent.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _switchon_passmode() throws Exception{
_edtcontent.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Mirrors the edit field's text, size, gravity, colour and typeface, so read-only cards look like
 * editable ones.
 */
public String  _copyeditstyletolabel() throws Exception{
_lbldisplay.setText(BA.ObjectToCharSequence(_edtcontent.getText()));
_lbldisplay.setTextSize(_edtcontent.getTextSize());
_lbldisplay.setGravity(_edtcontent.getGravity());
_lbldisplay.setTextColor(_edtcontent.getTextColor());
_lbldisplay.setTypeface(_edtcontent.getTypeface());
return "";
}
/**
 * All four text views use the same size of font size plus 8.
 */
public String  _settextsizes() throws Exception{
_lbltitle.setTextSize((float) (pdata._fontsize+8));
_edtcontent.setTextSize((float) (pdata._fontsize+8));
_lbldisplay.setTextSize((float) (pdata._fontsize+8));
_spncombo.setTextSize((float) (pdata._fontsize+8));
return "";
}
/**
 * Makes the card transparent and flat in look. Single-line mode is always on here and the
 * _singleline flag is not used.
 */
public String  _applydefaultstyle() throws Exception{
_back_normal.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,0);
_back_pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,0);
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_back_normal.getObject()));
_edtcontent.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edtcontent.setPasswordMode(_passwordmode);
_edtcontent.setEnabled(_enabled);
_lbltitle.setTextSize(13);
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(5),0,0,0});
// With no visible input or spinner the title becomes the whole card, so it gets a larger 20 size
// and a 10 dip inset.
if (anywheresoftware.b4a.keywords.Common.Not(_edtcontent.getVisible()) && anywheresoftware.b4a.keywords.Common.Not(_spncombo.getVisible())) { 
_lbltitle.setTextSize(20);
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(10),0,0,0});
 };
return "";
}
public int  _getnoopint2() throws Exception{
return 0;
}
/**
 * State machine for the click handler; each state number marks a point where the handler can
 * suspend and later resume.
 */
public static class ResumableSub_handleClick_Click extends BA.ResumableSub {
public ResumableSub_handleClick_Click(valnovio.DataCollector.cardedit parent) {
this.parent = parent;
}
valnovio.DataCollector.cardedit parent;
anywheresoftware.b4a.objects.PanelWrapper _tmpclick = null;

// flashes the pressed background, then raises <eventName>_Click if the handler exists
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// If clicks are disabled, state 3 returns with nothing scheduled, so the handler ends without
// resuming.
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._clickable)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// Skips both the flash and the call when the parent has no <eventName>_Click sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._eventmodule,parent._eventname+"_Click")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_tmpclick = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the container panel, because only that panel was initialized with the handleClick
// prefix.
_tmpclick = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_tmpclick.setBackground((android.graphics.drawable.Drawable)(parent._back_pressed.getObject()));
// Schedules a resume after 100 ms and returns, so the pressed look stays on screen until state 11
// runs.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 11;
return;

case 11:
this.state = 10;
_tmpclick.setBackground((android.graphics.drawable.Drawable)(parent._back_normal.getObject()));
// The parent's handler is called only after the normal background is back, which is at least 100
// ms after the tap.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._eventmodule,parent._eventname+"_Click");
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
}
