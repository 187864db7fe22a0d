/*
 * Builds and runs a settings screen: a title, a scrolling list of seven spinner rows (language,
 * font, sound, skin, store quantity, scan mode, database mode), download and clear buttons, and a
 * save button that closes the screen. _initialize must run first to create the views.
 * _build_settings then places them on a parent panel and fills each spinner from pdata._configmap.
 * Each spinner's item-click handler writes the chosen position into pdata._configmap, often
 * updates a live pdata field, and calls pdata._saveconfiguration. Several handlers also refresh or
 * rebuild the screen through main. In offline mode, the download button runs a threaded goods
 * query, parses the rows into pdata._offlinelist and saves them; the clear button empties that
 * list after a confirmation.
 */
package valnovio.DataCollector;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class settingsscr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance of this class; the first instance fills it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only once, then runs _class_globals so every wrapper field holds
	 * a fresh object before _initialize uses it.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.settingsscr");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and called by reflection; otherwise it is raised
        // as the "class_globals" event. Both paths reset all fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.DataCollector.settingsscr.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
public PanelWrapper _settingspanel = null;
public LabelWrapper _titlelabel = null;
/**
 * Holds the view of the row added most recently; _addrowitem uses its bottom edge to size the
 * scroll panel.
 */
public ConcreteViewWrapper _lastrow = null;
public ScrollViewWrapper _scrollview = null;
/**
 * Set to 64 dip in _class_globals. _cardheight and _buttonheight are recomputed by each
 * _addrowitem call from pdata._fontsize.
 */
public int _headerheight = 0;
public int _cardheight = 0;
public int _buttonheight = 0;
public valnovio.DataCollector.cardedit _rowlanguage = null;
public valnovio.DataCollector.cardedit _rowfont = null;
public valnovio.DataCollector.cardedit _rowsound = null;
public valnovio.DataCollector.cardedit _rowskin = null;
public valnovio.DataCollector.cardedit _rowdb = null;
public valnovio.DataCollector.cardedit _rowstoreqtty = null;
public valnovio.DataCollector.cardedit _rowscanmode = null;
public ButtonWrapper _savebutton = null;
public ButtonWrapper _downloadbutton = null;
public ButtonWrapper _clearbutton = null;
/**
 * Written by _refresh_download_style and Download_OfflineGoods, and read by DownloadDB_Click to
 * decide whether a download may start.
 */
public boolean _downloadenabled = false;
public Threading _thdownload_goods = null;
public dateutils _dateutils = null;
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
 * Nine theme entries give positions 0 to 8. The selection comes from cfg_colormode, and
 * _color_spn_itemclick stores the chosen position back there.
 */
public String  _add_colorspinner() throws Exception{
_rowskin._clear();
_rowskin._additem(main._translator._translate("lblBlueTheme"));
_rowskin._additem(main._translator._translate("lblGreenTheme"));
_rowskin._additem(main._translator._translate("lblRedTheme"));
_rowskin._additem(main._translator._translate("lblOrangeTheme"));
_rowskin._additem(main._translator._translate("lblGrayTheme"));
_rowskin._additem(main._translator._translate("lblCyanTheme"));
_rowskin._additem(main._translator._translate("lblPurpleTheme"));
_rowskin._additem(main._translator._translate("lblPinkTheme"));
_rowskin._additem(main._translator._translate("lblYellowTheme"));
_rowskin._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_colormode))));
return "";
}
/**
 * Lists 17 sizes, 8 to 24, so list position p shows size p + 8; for example, position 4 shows
 * "12". The stored config value is the position, not the size.
 */
public String  _add_fontspinner() throws Exception{
int _i = 0;
_rowfont._clear();
// Font sizes 8 to 24
{
final int step8 = 1;
final int limit8 = 24;
for (_i = 8; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_rowfont._additem(BA.NumberToString(_i));
 }
};
// Selects by the stored position, which must lie in 0 to 16 to match an item.
_rowfont._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))));
return "";
}
/**
 * Fills the language row from the translator's display list for main._languagesource and selects
 * the stored language position.
 */
public String  _add_languagespinner() throws Exception{
int _i = 0;
_rowlanguage._clear();
{
final int step3 = 1;
// An empty display list gives a limit of -1, so the loop adds no items.
final int limit3 = (int) (main._translator._get_displaylanguagelist(main._languagesource).getSize()-1);
for (_i = 0; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_rowlanguage._additem(BA.ObjectToString(main._translator._get_displaylanguagelist(main._languagesource).Get(_i)));
 }
};
_rowlanguage._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_language))));
return "";
}
public String  _add_offlinespinner() throws Exception{
_rowdb._clear();
_rowdb._additem("Online mode");
_rowdb._additem("Offline mode");
// Unlike the color, font, sound and language spinners, a missing key here falls back to position
// 0.
if (pdata._configmap.ContainsKey(pdata._cfg_offline_mode)) { 
_rowdb._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_offline_mode))));
 }else {
_rowdb._setselectedindex(0);
 };
return "";
}
public String  _add_qttystorespinner() throws Exception{
_rowstoreqtty._clear();
_rowstoreqtty._additem(main._translator._translate("lblShow"));
_rowstoreqtty._additem(main._translator._translate("lblHide"));
if (pdata._configmap.ContainsKey(pdata._cfg_showstoreqtty)) { 
_rowstoreqtty._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_showstoreqtty))));
 }else {
_rowstoreqtty._setselectedindex(0);
 };
return "";
}
/**
 * Position 0 is keyboard scanning and 1 is intent scanning; _mode_spn_itemclick stores the
 * position in pdata._scan_mode.
 */
public String  _add_scanmode() throws Exception{
_rowscanmode._clear();
_rowscanmode._additem(main._translator._translate("modeScanKeyboard"));
_rowscanmode._additem(main._translator._translate("modeScanIntent"));
if (pdata._configmap.ContainsKey(pdata._cfg_scanmode)) { 
_rowscanmode._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_scanmode))));
 }else {
// Without a stored setting, these device models default to intent scanning
switch (BA.switchObjectToInt(Phone.getModel(),"R350","R366")) {
// switchObjectToInt gives 0 for "R350", 1 for "R366" and -1 for any other model, which takes the
// default branch.
case 0: {
_rowscanmode._setselectedindex(1);
 break; }
case 1: {
_rowscanmode._setselectedindex(1);
 break; }
default: {
_rowscanmode._setselectedindex(0);
 break; }
}
;
 };
return "";
}
public String  _add_soundspinner() throws Exception{
_rowsound._clear();
_rowsound._additem(main._translator._translate("lblWithoutSound"));
_rowsound._additem(main._translator._translate("lblLowSound"));
_rowsound._additem(main._translator._translate("lblAverageSound"));
_rowsound._additem(main._translator._translate("lblHighSound"));
_rowsound._setselectedindex((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_sound))));
return "";
}
/**
 * Sizes a card row from the font setting, stacks it at the bottom of the scroll panel, lays out
 * its title and icon, and grows the panel to fit. _build_settings calls it once per row, in screen
 * order.
 */
public String  _addrowitem(valnovio.DataCollector.cardedit _item,String _mytitle,String _tag,CanvasWrapper.BitmapWrapper _keyimg,boolean _readonly,boolean _hidespinner) throws Exception{
// Row height depends on the configured font size
switch (BA.switchObjectToInt(pdata._fontsize,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16)) {
// A pdata._fontsize outside 0 to 16 matches no case, so _cardheight keeps its previous value,
// which is 0 before the first row. For example, a font size of 10 gives 11% of the screen height.
case 0: {
_cardheight = Common.PerYToCurrent(5,ba);
 break; }
case 1: {
_cardheight = Common.PerYToCurrent(5,ba);
 break; }
case 2: {
_cardheight = Common.PerYToCurrent(6,ba);
 break; }
case 3: {
_cardheight = Common.PerYToCurrent(6,ba);
 break; }
case 4: {
_cardheight = Common.PerYToCurrent(7,ba);
 break; }
case 5: {
_cardheight = Common.PerYToCurrent(8,ba);
 break; }
case 6: {
_cardheight = Common.PerYToCurrent(8,ba);
 break; }
case 7: {
_cardheight = Common.PerYToCurrent(8,ba);
 break; }
case 8: {
_cardheight = Common.PerYToCurrent(9,ba);
 break; }
case 9: {
_cardheight = Common.PerYToCurrent(10,ba);
 break; }
case 10: {
_cardheight = Common.PerYToCurrent(11,ba);
 break; }
case 11: {
_cardheight = Common.PerYToCurrent(13,ba);
 break; }
case 12: {
_cardheight = Common.PerYToCurrent(13,ba);
 break; }
case 13: {
_cardheight = Common.PerYToCurrent(13,ba);
 break; }
case 14: {
_cardheight = Common.PerYToCurrent(14,ba);
 break; }
case 15: {
_cardheight = Common.PerYToCurrent(15,ba);
 break; }
case 16: {
_cardheight = Common.PerYToCurrent(16,ba);
 break; }
}
;
// Button height is 1.2 times the card height, truncated; for example, a 110 px card gives 132 px
// buttons.
_buttonheight = (int) ((_cardheight)*1.2);
_item._setbackgroundcolors(pdata._color_rowtable,pdata._color_rowtable);
// Rows stack in call order: each row's top is _cardheight times the number of views already in the
// scroll panel. This holds only while every row has the same height and the panel holds nothing
// but rows. For example, the third row sits at 2 * _cardheight.
_scrollview.getPanel().AddView((View)(_item._getview().getObject()),0,(int) (_cardheight*_scrollview.getPanel().getNumberOfViews()),_settingspanel.getWidth(),_cardheight);
_item._layoutwithicon(_mytitle,_keyimg,_readonly,_hidespinner);
_item._settag(_tag);
_lastrow = _item._getview();
// Makes the inner panel reach the last row's bottom plus 2 dip, so the scroll view can scroll to
// every row.
_scrollview.getPanel().setHeight(_lastrow.getTop()+_lastrow.getHeight()+Common.DipToCurrent(2));
return "";
}
public PanelWrapper  _getsettingspanel() throws Exception{
return _settingspanel;
}
/**
 * Places the settings panel on _parentpanel, styles the title and buttons, adds the seven rows,
 * positions the buttons and fills every spinner. The views must not already be attached, so
 * _destroy_settingsscreen has to run before any rebuild.
 */
public String  _build_settings(PanelWrapper _parentpanel) throws Exception{
ColorDrawable _cdsave = null;
ColorDrawable _cdclear = null;
_cdsave = new ColorDrawable();
_cdclear = new ColorDrawable();
// The settings panel fills the whole parent, and all later positions are relative to it.
_parentpanel.AddView((View)(_settingspanel.getObject()),0,0,_parentpanel.getWidth(),_parentpanel.getHeight());
_settingspanel.setColor(Colors.Black);
_cdsave.Initialize2(pdata._color_rowtable,Common.DipToCurrent(8),Common.DipToCurrent(8),Colors.Transparent);
_savebutton.setText(BA.ObjectToCharSequence(main._translator._translate("btnSave")));
// Text size is the stored font position plus 6; for example, position 4 gives a text size of 10.
// The title uses plus 8 instead.
_savebutton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))+6));
_savebutton.setBackground((android.graphics.drawable.Drawable)(_cdsave.getObject()));
_savebutton.setTextColor(pdata._color_button_text);
_downloadbutton.setText(BA.ObjectToCharSequence(main._translator._translate("lblDownloadDB")));
_downloadbutton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))+6));
_downloadbutton.setTextColor(pdata._color_button_text);
_cdclear.Initialize2(pdata._color_rowtable,Common.DipToCurrent(8),Common.DipToCurrent(8),Colors.Transparent);
_clearbutton.setText(BA.ObjectToCharSequence(main._translator._translate("lblClearDB")));
_clearbutton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))+6));
_clearbutton.setBackground((android.graphics.drawable.Drawable)(_cdclear.getObject()));
_clearbutton.setTextColor(pdata._color_button_text);
_settingspanel.AddView((View)(_titlelabel.getObject()),0,0,_settingspanel.getWidth(),_headerheight);
// The scroll view sits under the title (_headerheight tall) and leaves one _buttonheight free at the
// bottom, where the save button is placed.
_settingspanel.AddView((View)(_scrollview.getObject()),0,_headerheight,_settingspanel.getWidth(),_settingspanel.getHeight()-(_headerheight+_buttonheight));
_titlelabel.setText(BA.ObjectToCharSequence(main._translator._translate("mnuInitSetting")));
_titlelabel.setGravity(Gravity.CENTER);
_titlelabel.setTextColor(Colors.White);
_titlelabel.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))+8));
// The order of these calls is the order of the rows on screen, because each row's top comes from
// how many views are already in the scroll panel.
_addrowitem(_rowlanguage,main._translator._translate("lblLanguage"),"",imageresources._iconlanguage,true,false);
_addrowitem(_rowfont,main._translator._translate("lblFont"),"",imageresources._bmp_font,true,false);
_addrowitem(_rowsound,main._translator._translate("lblSoundNofitication"),"",imageresources._iconmusic,true,false);
_addrowitem(_rowskin,main._translator._translate("lblSkin"),"",imageresources._iconpalet,true,false);
_addrowitem(_rowstoreqtty,main._translator._translate("lblQttyStoreMode"),"",imageresources._bmp_searchcode,true,false);
_addrowitem(_rowscanmode,main._translator._translate("lblScanMode"),"",imageresources._iconmusic,true,false);
_addrowitem(_rowdb,main._translator._translate("lblDBMode"),"",imageresources._bmp_work,true,false);
// _buttonheight is known only once the rows are added, so the scroll view's height is set again here.
_scrollview.setHeight(_settingspanel.getHeight()-(_headerheight+_buttonheight));
// Download and clear buttons sit side by side below the last row
_settingspanel.AddView((View)(_downloadbutton.getObject()),0,(int) (_rowdb._pnlcontainer.getTop()+_rowdb._getview().getHeight()+Common.DipToCurrent(1)+_titlelabel.getTop()+_titlelabel.getHeight()),(int) ((_settingspanel.getWidth())*0.5-Common.DipToCurrent(1)),_buttonheight);
// Clear starts 1 dip before the download button's right edge and is 1 dip narrower; for example, a
// download button 0 to 539 wide puts clear at 538 with width 538.
_settingspanel.AddView((View)(_clearbutton.getObject()),(int) (_downloadbutton.getLeft()+_downloadbutton.getWidth()-Common.DipToCurrent(1)),_downloadbutton.getTop(),(int) (_downloadbutton.getWidth()-Common.DipToCurrent(1)),_downloadbutton.getHeight());
// The save button fills the _buttonheight strip that the scroll view leaves free at the bottom of
// the panel.
_settingspanel.AddView((View)(_savebutton.getObject()),0,(int) (_settingspanel.getHeight()-_buttonheight),_settingspanel.getWidth(),_buttonheight);
// Download and clear are shown only while the database mode equals pdata._dboffline;
// _offline_spn_itemclick toggles them again later.
if (pdata._dbmode==pdata._dboffline) { 
_downloadbutton.setVisible(true);
_clearbutton.setVisible(true);
 }else {
_downloadbutton.setVisible(false);
_clearbutton.setVisible(false);
 };
// Download style is set before the spinners are filled; _show_setscreen then switches main into
// settings mode.
_refresh_download_style();
_add_languagespinner();
_add_colorspinner();
_add_fontspinner();
_add_soundspinner();
_show_setscreen();
_add_qttystorespinner();
_add_scanmode();
_add_offlinespinner();
return "";
}
/**
 * Creates fresh wrapper objects and resets sizes and flags; innerInitialize runs it on every
 * initialization.
 */
public String  _class_globals() throws Exception{
_settingspanel = new PanelWrapper();
_titlelabel = new LabelWrapper();
_lastrow = new ConcreteViewWrapper();
_scrollview = new ScrollViewWrapper();
_headerheight = Common.DipToCurrent(64);
_cardheight = 0;
_buttonheight = 0;
_rowlanguage = new valnovio.DataCollector.cardedit();
_rowfont = new valnovio.DataCollector.cardedit();
_rowsound = new valnovio.DataCollector.cardedit();
_rowskin = new valnovio.DataCollector.cardedit();
_rowdb = new valnovio.DataCollector.cardedit();
_rowstoreqtty = new valnovio.DataCollector.cardedit();
_rowscanmode = new valnovio.DataCollector.cardedit();
_savebutton = new ButtonWrapper();
_downloadbutton = new ButtonWrapper();
_clearbutton = new ButtonWrapper();
_downloadenabled = false;
_thdownload_goods = new Threading();
return "";
}
/**
 * Starts the clear-database flow, which runs until its first Sleep and resumes after the user
 * answers the confirmation.
 */
public void  _cleardb_click() throws Exception{
ResumableSub_ClearDB_Click rsub = new ResumableSub_ClearDB_Click(this);
rsub.resume(ba, null);
}
/**
 * Resumable state machine: 0 shows the dialog and sleeps, 7 waits for msgbox_result, 8 reads the
 * answer, 1 tests it, 3 clears the list and 6 ends.
 */
public static class ResumableSub_ClearDB_Click extends BA.ResumableSub {
public ResumableSub_ClearDB_Click(valnovio.DataCollector.settingsscr parent) {
this.parent = parent;
}
valnovio.DataCollector.settingsscr parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Ask for confirmation before deleting the local database
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("lblDeleteLocalDB")),BA.ObjectToCharSequence(main._translator._translate("lblWarning")),main._translator._translate("msgAnswerYes"),"",main._translator._translate("msgAnswerNo"),imageresources._bmp_icon_warn,ba,false);
// The sub pauses 100 ms before it starts waiting for the msgbox_result event.
Common.Sleep(ba,this,100);
this.state = 7;
return;

case 7:
this.state = 1;
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 8;
return;

case 8:
this.state = 1;
// result[0] holds the dialog response passed with msgbox_result.
_result = (int) ((Integer)result[0]);
if (true) break;

case 1:
this.state = 6;
// Only the positive (yes) answer clears the list; any other response goes straight to the end
// state.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
pdata._clear_offline_list(ba);
if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Returns main to screen mode B, closes this screen and refreshes the list there.
 */
public String  _close_setscreen_click() throws Exception{
main._currentscreen = pdata._screenmodeb;
// Main's Close_SettingsScreen is called before Refresh_List.
Common.CallSubNew(ba,main.getObject(),"Close_SettingsScreen");
Common.CallSubNew(ba,main.getObject(),"Refresh_List");
return "";
}
/**
 * Stores the theme position in both the config map and pdata._colortheme and saves it. The theme
 * colors are applied before the refresh, so the rows pick up the new colors.
 */
public String  _color_spn_itemclick(int _position,Object _value) throws Exception{
pdata._configmap.Put(pdata._cfg_colormode,_position);
pdata._colortheme = _position;
pdata._saveconfiguration(ba);
pdata._apply_themecolors(ba);
_refresh_settingsscreen();
return "";
}
/**
 * Asks main to restyle before the views are removed. Each row's views are then taken off, and
 * _build_settings lays them out again.
 */
public String  _destroy_settingsscreen() throws Exception{
Common.CallSubNew(ba,main.getObject(),"Apply_styles");
Common.CallSubNew(ba,main.getObject(),"Refresh_AboutScrColors");
// RemoveView detaches the settings panel from its parent. Android will not add a view that still
// has a parent, so _build_settings can add this panel again only after this call.
_settingspanel.RemoveAllViews();
_settingspanel.RemoveView();
_rowlanguage._clearcontainer();
_rowfont._clearcontainer();
_rowskin._clearcontainer();
_rowsound._clearcontainer();
_rowdb._clearcontainer();
_rowstoreqtty._clearcontainer();
_rowscanmode._clearcontainer();
return "";
}
/**
 * Starts the goods download; it returns to the caller at its first WaitFor, or runs to the end
 * when there is no database connection.
 */
public void  _download_offlinegoods() throws Exception{
ResumableSub_Download_OfflineGoods rsub = new ResumableSub_Download_OfflineGoods(this);
rsub.resume(ba, null);
}
/**
 * Resumable state machine: 0 resets the download style, 1 checks the connection, 3 and 20 run the
 * query and take its result, 6 to 22 parse each row, 10 stores the list, and 11 to 19 hide the
 * dialog and update the flag.
 */
public static class ResumableSub_Download_OfflineGoods extends BA.ResumableSub {
public ResumableSub_Download_OfflineGoods(valnovio.DataCollector.settingsscr parent) {
this.parent = parent;
}
valnovio.DataCollector.settingsscr parent;
boolean _success = false;
List _litemslist = null;
List _lparsedgoods = null;
int _i = 0;
Map _mcurrgood = null;
valnovio.DataCollector.datatypes._goods _newgood = null;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._downloadenabled = false;
// _refresh_download_style recomputes _downloadenabled from pdata._dbconnectionok, so the false set
// just above lasts only when the connection is not good.
parent._refresh_download_style();
if (true) break;

case 1:
this.state = 14;
if (pdata._dbconnectionok) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
// Query the goods on a background thread and wait for Get_Items
main._sqlconnector._exec_query2_threaded(queries._get_goodsstore(ba),true,parent,"Get_Items");
Common.WaitFor("get_items", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
// The get_items event delivers a success flag in result[0] and the row list in result[1].
_success = (Boolean) result[0];
_litemslist = (List) result[1];
if (true) break;

case 4:
this.state = 11;
// A failed query skips parsing and leaves pdata._offlinelist unchanged; control goes to state 11,
// which only hides the progress dialog.
if (_success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_lparsedgoods = new List();
_lparsedgoods.Initialize();
Common.LogImpl("139387153","Items: "+BA.NumberToString(_litemslist.getSize()),0);
if (true) break;

case 7:
this.state = 10;
step10 = 1;
// An empty result gives a limit of -1, so no goods are parsed and an empty list is stored and
// saved in state 10.
limit10 = (int) (_litemslist.getSize()-1);
_i = 0 ;
this.state = 21;
if (true) break;

case 21:
this.state = 10;
// States 21, 9 and 22 form the loop: 21 tests the index, 9 parses one row and 22 advances the
// index.
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
if (true) break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 9:
this.state = 22;
_mcurrgood = new Map();
// Each result row is a java.util.Map wrapped in a Map so its columns can be read by name.
_mcurrgood = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_litemslist.Get(_i)));
_newgood = new valnovio.DataCollector.datatypes._goods();
_newgood.Initialize();
// Text columns are copied as strings, with the column names as the query returns them; for
// example, the barcode columns are "BarCode1" to "BarCode3".
_newgood.ID /*String*/  = BA.ObjectToString(_mcurrgood.Get("ID"));
_newgood.Code /*String*/  = BA.ObjectToString(_mcurrgood.Get("Code"));
_newgood.Barcode1 /*String*/  = BA.ObjectToString(_mcurrgood.Get("BarCode1"));
_newgood.Barcode2 /*String*/  = BA.ObjectToString(_mcurrgood.Get("BarCode2"));
_newgood.Barcode3 /*String*/  = BA.ObjectToString(_mcurrgood.Get("BarCode3"));
_newgood.Name /*String*/  = BA.ObjectToString(_mcurrgood.Get("Name"));
_newgood.Name2 /*String*/  = BA.ObjectToString(_mcurrgood.Get("Name2"));
_newgood.Measure1 /*String*/  = BA.ObjectToString(_mcurrgood.Get("Measure1"));
_newgood.Measure2 /*String*/  = BA.ObjectToString(_mcurrgood.Get("Measure2"));
_newgood.Ratio /*String*/  = BA.ObjectToString(_mcurrgood.Get("Ratio"));
_newgood.PriceIn /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceIn"));
_newgood.PriceOut1 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut1"));
_newgood.PriceOut2 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut2"));
_newgood.PriceOut3 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut3"));
_newgood.PriceOut4 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut4"));
_newgood.PriceOut5 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut5"));
_newgood.PriceOut6 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut6"));
_newgood.PriceOut7 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut7"));
_newgood.PriceOut8 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut8"));
_newgood.PriceOut9 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut9"));
_newgood.PriceOut10 /*String*/  = BA.ObjectToString(_mcurrgood.Get("PriceOut10"));
// Numeric columns go through pdata._validate_number before conversion. Column "Type" fills
// ItemType, and "Qtty" is kept as a string in StoreQtty.
_newgood.MinQtty /*float*/  = (float) (BA.ObjectToNumber(pdata._validate_number(ba,_mcurrgood.Get("MinQtty"))));
_newgood.NormalQtty /*float*/  = (float) (BA.ObjectToNumber(pdata._validate_number(ba,_mcurrgood.Get("NormalQtty"))));
_newgood.sNote /*String*/  = BA.ObjectToString(_mcurrgood.Get("sNote"));
_newgood.ItemType /*int*/  = (int) (BA.ObjectToNumber(pdata._validate_number(ba,_mcurrgood.Get("Type"))));
_newgood.TaxGroup /*int*/  = (int) (BA.ObjectToNumber(pdata._validate_number(ba,_mcurrgood.Get("TaxGroup"))));
_newgood.StoreQtty /*String*/  = BA.ObjectToString(pdata._validate_number(ba,_mcurrgood.Get("Qtty")));
_newgood.ObjectID /*int*/  = (int) (BA.ObjectToNumber(pdata._validate_number(ba,_mcurrgood.Get("ObjectID"))));
_lparsedgoods.Add(_newgood);
 if (true) break;

case 10:
this.state = 11;
// The whole offline list is replaced by the parsed goods and then saved.
pdata._offlinelist = _lparsedgoods;
pdata._save_offlinedb(ba);
 if (true) break;

case 11:
this.state = 14;
// Hides the progress dialog opened through main by DownloadDB_Click, after both successful and
// failed queries.
Common.ProgressDialogHide();
 if (true) break;

// Without a good database connection no query is made; the user is told there is no database connection.
case 13:
this.state = 14;
Common.ProgressDialogHide();
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNoDatabaseConnection")),BA.ObjectToCharSequence(""),main._translator._translate("btnAccept"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
 if (true) break;

case 14:
this.state = 19;
// After a connection failure the download stays disabled until _refresh_download_style finds the
// connection good.
if (Common.Not(pdata._dbconnectionok)) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
parent._downloadenabled = false;
 if (true) break;

case 19:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the download-button flow as a resumable sub.
 */
public void  _downloaddb_click() throws Exception{
ResumableSub_DownloadDB_Click rsub = new ResumableSub_DownloadDB_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_DownloadDB_Click extends BA.ResumableSub {
public ResumableSub_DownloadDB_Click(valnovio.DataCollector.settingsscr parent) {
this.parent = parent;
}
valnovio.DataCollector.settingsscr parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The download is blocked when _downloadenabled is false, which _refresh_download_style sets
// whenever the connection is not good.
if (parent._downloadenabled==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Refreshing the style here also starts a connection test while the connection is not good, before
// the warning is shown.
parent._refresh_download_style();
Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("lblNoInternet")),BA.ObjectToCharSequence(main._translator._translate("lblWarning")),main._translator._translate("btnAccept"),"","",imageresources._bmp_icon_warn,ba,false);
// Nothing is awaited before this return, so the later states do not run after a blocked click.
return;

case 4:
this.state = 5;
// Shows the progress dialog through main, then sleeps 450 ms so it can appear before the
// download starts.
Common.CallSubNew(ba,main.getObject(),"Show_ProgressDialog");
Common.Sleep(ba,this,450);
this.state = 5;
return;
case 5:
this.state = -1;
// The download returns at its WaitFor, so this style refresh runs before the goods arrive. Without
// a connection the download completes first.
parent._download_offlinegoods();
parent._refresh_download_style();
if (true) break;

            }
        }
    }
}
/**
 * Empty click handler for the "fake" event prefix given to the settings panel and title label.
 */
public String  _fake_click() throws Exception{
return "";
}
/**
 * pdata._fontsize is updated before the rebuild because _addrowitem reads it for row heights. The
 * config is saved last, after the screen is rebuilt through main.
 */
public String  _font_spn_itemclick(int _position,Object _value) throws Exception{
pdata._configmap.Put(pdata._cfg_fontsize,_position);
// Reading the value back from the map keeps pdata._fontsize equal to the stored position.
pdata._fontsize = (int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)));
_destroy_settingsscreen();
Common.CallSubNew(ba,main.getObject(),"Remote_SetBuild");
_refresh_settingsscreen();
pdata._saveconfiguration(ba);
return "";
}
public String  _initialize(BA _ba) throws Exception{
// Must come first: it creates ba and the wrapper objects that every following line initializes.
innerInitialize(_ba);
// The scroll view's inner panel starts at the full screen height; _addrowitem later sets it to the
// rows' real height.
_scrollview.Initialize(ba,Common.PerYToCurrent(100,ba));
_settingspanel.Initialize(ba,"fake");
_titlelabel.Initialize(ba,"fake");
// The save button raises Close_SetScreen events, handled by _close_setscreen_click.
_savebutton.Initialize(ba,"Close_SetScreen");
// Each row's event prefix must match a handler name. For example, "Language_Spn" raises
// _language_spn_itemclick, so the spelling has to stay as is.
_rowlanguage._initialize(ba,this,"Language_Spn",false,false,true);
_rowfont._initialize(ba,this,"Font_Spn",false,false,false);
_rowsound._initialize(ba,this,"Sound_Spn",false,false,true);
_rowskin._initialize(ba,this,"Color_Spn",true,false,true);
_rowdb._initialize(ba,this,"Offline_Spn",true,false,true);
_rowstoreqtty._initialize(ba,this,"Storeqtty_Spn",true,false,true);
_rowscanmode._initialize(ba,this,"Mode_Spn",false,false,true);
// Clears the panel and every row container before the first _build_settings call.
_destroy_settingsscreen();
_downloadbutton.Initialize(ba,"DownloadDB");
_clearbutton.Initialize(ba,"ClearDB");
// The threading object raises events under the "thDownload_goods" prefix.
_thdownload_goods.Initialise(ba,"thDownload_goods");
return "";
}
public String  _language_spn_itemclick(int _position,Object _value) throws Exception{
pdata._configmap.Put(pdata._cfg_language,_position);
// The stored position is passed as text; for example, position 2 becomes "2".
main._translator._setlanguage(BA.ObjectToString(pdata._configmap.Get(pdata._cfg_language)));
_refresh_settingsscreen();
pdata._saveconfiguration(ba);
return "";
}
/**
 * Updates the live scan mode at once, then has main run Scanner_Test with it.
 */
public String  _mode_spn_itemclick(int _position,Object _value) throws Exception{
// The live scan mode is set before the refresh and before main's Scanner_Test reads it.
pdata._scan_mode = _position;
pdata._configmap.Put(pdata._cfg_scanmode,_position);
_refresh_settingsscreen();
Common.CallSubNew(ba,main.getObject(),"Scanner_Test");
pdata._saveconfiguration(ba);
return "";
}
/**
 * Item 0 is "Online mode" and item 1 is "Offline mode". The position is stored as the mode and
 * compared with pdata._dboffline.
 */
public void  _offline_spn_itemclick(int _position,Object _value) throws Exception{
ResumableSub_Offline_Spn_ItemClick rsub = new ResumableSub_Offline_Spn_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
/**
 * Resumable state machine: 0 stores the mode, 1 branches, 3 and 7 show the buttons and load the
 * offline database, 5 hides the buttons, and 6 ends.
 */
public static class ResumableSub_Offline_Spn_ItemClick extends BA.ResumableSub {
public ResumableSub_Offline_Spn_ItemClick(valnovio.DataCollector.settingsscr parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
valnovio.DataCollector.settingsscr parent;
int _position;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
pdata._configmap.Put(pdata._cfg_offline_mode,_position);
// The raw position becomes pdata._dbmode, so the branch below depends on the item order in
// _add_offlinespinner.
pdata._dbmode = _position;
pdata._saveconfiguration(ba);
 if (true) break;

case 1:
this.state = 6;
if (pdata._dbmode==pdata._dboffline) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(main._translator._translate("msgLoading")),false);
parent._downloadbutton.setVisible(true);
parent._clearbutton.setVisible(true);
// A 222 ms pause lets the loading dialog appear before pdata._load_offlinedb runs.
Common.Sleep(ba,this,222);
this.state = 7;
return;
case 7:
this.state = 6;
pdata._load_offlinedb(ba);
Common.ProgressDialogHide();
 if (true) break;

case 5:
this.state = 6;
// Online mode hides download and clear, the same as _build_settings does for non-offline modes.
parent._downloadbutton.setVisible(false);
parent._clearbutton.setVisible(false);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Download is enabled only while the database connection is good. Otherwise the connection test runs, but the button
 * always ends greyed out with _downloadenabled false, whatever the test does.
 */
public String  _refresh_download_style() throws Exception{
// Builds two rounded backgrounds with 8 dip corners: one in the row color for the enabled state
// and one in dark gray for the disabled state.
ColorDrawable _cddwl = null;
ColorDrawable _cddisable = null;
_cddwl = new ColorDrawable();
_cddisable = new ColorDrawable();
_cddwl.Initialize2(pdata._color_rowtable,Common.DipToCurrent(8),Common.DipToCurrent(8),Colors.Transparent);
_cddisable.Initialize2(Colors.DarkGray,Common.DipToCurrent(8),Common.DipToCurrent(8),Colors.Transparent);
if (pdata._dbconnectionok) { 
_downloadenabled = true;
_downloadbutton.setBackground((android.graphics.drawable.Drawable)(_cddwl.getObject()));
 }else {
// The connection test is started, but _downloadenabled is set to false right after, whatever the
// test does.
main._sqlconnector._test_connection();
_downloadenabled = false;
_downloadbutton.setBackground((android.graphics.drawable.Drawable)(_cddisable.getObject()));
 };
return "";
}
/**
 * Reapplies colors, text sizes, translated titles and the save button layout to the existing
 * views, then refills the spinners from the config map. It does not add or remove rows.
 */
public String  _refresh_settingsscreen() throws Exception{
_scrollview.setColor(Colors.Black);
_titlelabel.setText(BA.ObjectToCharSequence(main._translator._translate("mnuInitSetting")));
_titlelabel.setGravity(Gravity.CENTER);
_titlelabel.setTextColor(pdata._color_button_text);
_titlelabel.setColor(Colors.Black);
_rowlanguage._resetcolors();
_rowfont._resetcolors();
_rowsound._resetcolors();
_rowskin._resetcolors();
_rowdb._resetcolors();
_rowstoreqtty._resetcolors();
_rowscanmode._resetcolors();
_rowlanguage._settextsizes();
_rowfont._settextsizes();
_rowsound._settextsizes();
_rowskin._settextsizes();
_rowstoreqtty._settextsizes();
_rowdb._settextsizes();
_rowscanmode._settextsizes();
_savebutton.setColor(pdata._color_rowtable);
_downloadbutton.setColor(pdata._color_rowtable);
_clearbutton.setColor(pdata._color_rowtable);
_rowlanguage._settitle(main._translator._translate("lblLanguage"));
_rowfont._settitle(main._translator._translate("lblFont"));
_rowsound._settitle(main._translator._translate("lblSoundNofitication"));
_rowskin._settitle(main._translator._translate("lblSkin"));
_rowstoreqtty._settitle(main._translator._translate("lblQttyStoreMode"));
_rowscanmode._settitle(main._translator._translate("lblScanMode"));
_rowdb._settitle(main._translator._translate("lblDBMode"));
_savebutton.setText(BA.ObjectToCharSequence(main._translator._translate("btnSave")));
_downloadbutton.setText(BA.ObjectToCharSequence(main._translator._translate("lblDownloadDB")));
_clearbutton.setText(BA.ObjectToCharSequence(main._translator._translate("lblClearDB")));
// The save button is laid out again with the current _buttonheight, which can change with font size.
_savebutton.SetLayout(0,_settingspanel.getHeight()-_buttonheight,_settingspanel.getWidth(),_buttonheight);
// The database-mode row is not refilled here, because _add_offlinespinner is not called.
_add_languagespinner();
_add_colorspinner();
_add_fontspinner();
_add_soundspinner();
_add_qttystorespinner();
_add_scanmode();
_refresh_download_style();
return "";
}
/**
 * Stops main's scanner timer while settings are open and resets pdata._settingsflag.
 */
public String  _show_setscreen() throws Exception{
// Main's scanner timer is stopped before main._currentscreen is switched to settings mode.
Common.CallSubNew(ba,main.getObject(),"Stop_ScannerTimer");
main._currentscreen = pdata._screenmodesettings;
_scrollview.setVisible(true);
pdata._settingsflag = 0;
return "";
}
/**
 * Only stores and saves the sound level position (0 none to 3 high); no live pdata field is
 * updated here.
 */
public String  _sound_spn_itemclick(int _position,Object _value) throws Exception{
pdata._configmap.Put(pdata._cfg_sound,_position);
pdata._saveconfiguration(ba);
return "";
}
/**
 * Position 0 shows and 1 hides the store quantity; the position also becomes pdata._qttymode.
 */
public String  _storeqtty_spn_itemclick(int _position,Object _value) throws Exception{
pdata._configmap.Put(pdata._cfg_showstoreqtty,_position);
pdata._qttymode = _position;
pdata._saveconfiguration(ba);
return "";
}
/**
 * Records the sender and returns SubNotFound for every sub name, so this method runs no sub
 * itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has an empty body; Download_OfflineGoods gets the same success flag and list through its WaitFor
 * on "get_items".
 */
public void  _get_items(boolean _success,List _litemslist) throws Exception{
}
/**
 * Has an empty body; ClearDB_Click reads the answer through its WaitFor on "msgbox_result".
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
