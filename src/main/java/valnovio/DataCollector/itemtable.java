/*
 * Builds and manages a scrolling Android table of goods rows, one row for each entry of the shared
 * pdata goods map. Each row is a panel holding quantity, price and name labels, added in that
 * child order. _initialize must run first: it creates the scroll view and fixes the row height.
 * _build_table then clears the table and calls _build_itemrow for each index in turn, so child n
 * of the inner panel is row n. Later calls such as _update_rowcolor, _update_rowqtty and
 * _showrow_itemname find a row by that index, its labels by child position 0, 1 and 2, and its
 * goods item in the row panel's tag. Long clicks on the labels open the edit screen, start a
 * delete prompt or briefly show a barcode, and several of these pause with Sleep or WaitFor while
 * flashing a row in the selected color.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class itemtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
    public boolean _hasrows = false;
    /**
     * Height of every row in pixels, set once in _initialize to 9% of the screen height.
     */
    public int _rowheight = 0;
    /**
     * Label text size before any per-setting reduction: the configured font-size value plus 8, set
     * in _build_table before rows are built.
     */
    public int _basetextsize = 0;
    /**
     * Vertical step between rows, used for placing and scrolling. _build_itemrow copies it from
     * _rowheight, so it stays 0 until the first row is built.
     */
    public int _rowstep = 0;
    /**
     * Takes pdata's current index just before an item is removed in the delete prompt.
     */
    public int _pendingindex = 0;
    public boolean _qttybusy = false;
    /**
     * Pixel width of the quantity column, a fraction of the scroll view width chosen by the
     * font-size setting in _build_itemrow.
     */
    public int _qttywidth = 0;
    public int _columnwidth = 0;
    /**
     * Longest quantity string seen across built rows. It only grows and is reset only by
     * _class_globals, not by rebuilding the table.
     */
    public int _maxqttylength = 0;
    public int _maxpricelength = 0;
    /**
     * Character limit for the name label, chosen by the font-size setting. Longer names are cut to
     * this length and end in "...".
     */
    public int _namemaxchars = 0;
    public int _fontsize = 0;
    public int _rowpadding = 0;
    /**
     * True while a barcode is shown in place of a name. A second reveal does nothing until the
     * first one has restored the text.
     */
    public boolean _namerevealed = false;
    /**
     * Text size applied to all three labels of the row being built, derived from _basetextsize.
     */
    public int _textsize = 0;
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
	 * Map from sub names to methods. It is static, so it is loaded on the first instance and
	 * shared by every later one.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA on the first call only, then runs _class_globals, which resets
	 * every field. It runs by reflection in shell mode and as a raised event otherwise.
	 */
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.DataCollector.itemtable");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", valnovio.DataCollector.itemtable.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	/**
	 * Returns the scroll view itself wrapped as a panel, so a caller can place the whole table in
	 * a layout. The rows live in the inner panel returned by getScrollPanel.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper  getPanel() throws Exception{
        return (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrollview.getObject())));
    }
    /**
     * Creates the row panel and its three labels for one goods entry and places the row at its
     * index. Column widths, the text size and the name limit come from the font-size setting. The
     * method also updates the item's RowInTable and may write "0" into an empty Qtty.
     */
    public String  _build_itemrow(int _rowid,valnovio.DataCollector.datatypes._goods _item) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _label_qtty = null;
anywheresoftware.b4a.objects.LabelWrapper _label_price = null;
anywheresoftware.b4a.objects.LabelWrapper _label_itemname = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _p1 = 0;
int _p2 = 0;
String _priceval = "";
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_label_qtty = new anywheresoftware.b4a.objects.LabelWrapper();
_label_price = new anywheresoftware.b4a.objects.LabelWrapper();
_label_itemname = new anywheresoftware.b4a.objects.LabelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// 2dip is used as the background corner radius and border width, and 3dip as each label's left and
// right padding.
_p1 = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
_p2 = anywheresoftware.b4a.keywords.Common.DipToCurrent(3);
// With reversed order the row number counts from the end
if (pdata._reverseorder) { 
// Example: with 5 goods, row 0 gets RowInTable "4" and row 4 gets "0".
_item.RowInTable = BA.NumberToString((pdata._goods.getSize()-1)-_rowid);
 }else {
_item.RowInTable = BA.NumberToString(_rowid);
 };
// These trackers keep the longest string seen so far. Only PriceOut feeds the price tracker,
// whichever price the label ends up showing.
if (_item.Qtty.length()>_maxqttylength) { 
_maxqttylength = _item.Qtty.length();
 };
if (_item.PriceOut.length()>_maxpricelength) { 
_maxpricelength = _item.PriceOut.length();
 };
// One rounded background with a border of color 0 is shared by all three labels of this row.
// _update_rowcolor later gives them a new drawable.
_cd.Initialize2(pdata._color_rowtable,_p1,_p1,0);
_rowpanel.Initialize(ba,"");
// The row panel's tag holds the goods item itself, which _showrow_itemname and _update_rowqtty
// read back.
_rowpanel.setTag(_item);
// Event prefixes decide the long-click handlers: the name label leads to _shownames_longclick, the
// quantity label to _edit_item_longclick, and the price label to _qtty_longclick, the delete
// prompt.
_label_itemname.Initialize(ba,"showNames");
_label_qtty.Initialize(ba,"edit_item");
_label_price.Initialize(ba,"qtty");
_label_qtty.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// An empty quantity is stored back into the goods item as "0", not only shown.
if ((_item.Qtty).equals("")) { 
_item.Qtty = BA.NumberToString(0);};
// In store-quantity mode, a usable StoreQtty adds a second line to the label, for example a
// formatted "5" over " (12)". A null StoreQtty, the text "null", a blank value or "0" show the
// quantity alone.
if (pdata._qttymode == pdata._storeqttymode) { 
if (anywheresoftware.b4a.keywords.Common.Not(_item.StoreQtty== null || (_item.StoreQtty).equals("null") || (_item.StoreQtty).equals("")) && _item.StoreQtty.trim().length()>0 && !_item.StoreQtty.trim().equals("0")) { 
_label_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_item.Qtty)+"\n ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",pdata._format_qtty(ba,_item.StoreQtty))+")"));
 }else {
_label_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_item.Qtty)));
 };
 }else {
_label_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_item.Qtty)));
 };
_label_qtty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL | anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_label_qtty.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_label_qtty.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
// Each label's tag is the row index, which the long-click handlers use to find both the goods
// entry and the row view.
_label_qtty.setTag(_rowid);
_label_price.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Operation types 1, 3 and 11 show PriceIn, and any other type shows PriceOut. A price the checker
// rejects is shown as 0.
if ((int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations)))==1 || (int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations)))==3 || (int) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations)))==11) { 
_priceval = (pdata._correct_stringchecker(ba,_item.PriceIn.trim())?_item.PriceIn:BA.NumberToString(0));
 }else {
_priceval = (pdata._correct_stringchecker(ba,_item.PriceOut.trim())?_item.PriceOut:BA.NumberToString(0));
 };
_label_price.setText(BA.ObjectToCharSequence(pdata._format_price(ba,_priceval)));
_label_price.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL | anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_label_price.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_label_price.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_label_price.setTag(_rowid);
_label_itemname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label_itemname.setText(BA.ObjectToCharSequence(_itemdisplayname(_item)));
_label_itemname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_label_itemname.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_label_itemname.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_label_itemname.setTag(_rowid);
// Blank text and the texts "null" and "Null" become "N/A" before the length checks below.
if ((_label_itemname.getText().trim()).equals("") || (_label_itemname.getText().trim()).equals("null") || (_label_itemname.getText().trim()).equals("Null")) { 
_label_itemname.setText(BA.ObjectToCharSequence("N/A"));};
if (_maxqttylength<_qttywidth) { 
_maxqttylength = _qttywidth;};
// Column width, name length limit and text size follow the configured font size
switch (BA.switchObjectToInt(pdata._configmap.Get(pdata._cfg_fontsize),(Object) (0),(Object) (1),(Object) (2),(Object) (3),(Object) (4),(Object) (5),(Object) (6),(Object) (7),(Object) (8),(Object) (9),(Object) (10),(Object) (11),(Object) (12),(Object) (13),(Object) (14),(Object) (15),(Object) (16))) {
case 0: {
// Example: a 1080-pixel-wide scroll view gives 194 pixels here, because 1080 × 0.18 = 194.4 is
// truncated.
_qttywidth = (int) ((_scrollview.getWidth())*(0.18));
_namemaxchars = 80;
_fontsize = 17;
_textsize = _basetextsize;
 break; }
case 1: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.18));
_namemaxchars = 80;
_fontsize = 16;
_textsize = _basetextsize;
 break; }
case 2: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.18));
_namemaxchars = 80;
_fontsize = 15;
_textsize = _basetextsize;
 break; }
case 3: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.18));
_namemaxchars = 80;
_fontsize = 12;
_textsize = _basetextsize;
 break; }
case 4: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 80;
_fontsize = 11;
_textsize = _basetextsize;
 break; }
case 5: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 82;
_fontsize = 9;
_textsize = _basetextsize;
 break; }
case 6: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 50;
_fontsize = 8;
_textsize = _basetextsize;
 break; }
case 7: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 47;
_fontsize = 8;
_textsize = _basetextsize;
 break; }
case 8: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 43;
_fontsize = 8;
_textsize = _basetextsize;
 break; }
case 9: {
_qttywidth = (int) ((_scrollview.getWidth())*(0.19));
_namemaxchars = 40;
_fontsize = 7;
_textsize = _basetextsize;
 break; }
case 10: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.2)));
_namemaxchars = 37;
_fontsize = 7;
// From setting 10 up, text shrinks only when the quantity text is longer than 7 characters or the
// name, before truncation, is longer than the limit. Example: at setting 12 the base size is 20,
// so a 40-character name gives size 17.
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-1);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 11: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.21)));
_namemaxchars = 35;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-2);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 12: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.22)));
_namemaxchars = 31;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-3);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 13: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.23)));
_namemaxchars = 26;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-4);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 14: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.24)));
_namemaxchars = 25;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-4);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 15: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.25)));
_namemaxchars = 11;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-5);
 }else {
_textsize = _basetextsize;
 };
 break; }
case 16: {
_qttywidth = (int) (((_scrollview.getWidth())*(0.27)));
_namemaxchars = 10;
_fontsize = 7;
if (7<_label_qtty.getText().length() || _namemaxchars<_label_itemname.getText().length()) { 
_textsize = (int) (_basetextsize-6);
 }else {
_textsize = _basetextsize;
 };
 break; }
}
;
_label_price.setTextSize((float) (_textsize));
_label_itemname.setTextSize((float) (_textsize));
_label_qtty.setTextSize((float) (_textsize));
_label_price.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_label_qtty.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_label_itemname.setPadding(new int[]{_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
// Truncation runs after the size check. Example: at setting 15 (limit 11), "Sparkling Water 1L"
// becomes "Sparkling W...".
if (_label_itemname.getText().length()>_namemaxchars) { 
_label_itemname.setText(BA.ObjectToCharSequence(_label_itemname.getText().substring(0,_namemaxchars)+"..."));};
// Row n therefore starts at n × _rowheight pixels.
_rowstep = _rowheight;
// The inner panel is made one row taller than the goods count, plus 3dip. With 10 goods and
// 172-pixel rows it is 1892 pixels plus 3dip. It is recomputed for every row with the same result.
if (pdata._goods.getSize()>0) { 
_scrollview.getPanel().setHeight(((pdata._goods.getSize()+1)*_rowheight)+anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
 };
// Each row spans the full scroll view width. Only adding rows in index order, after a clear, keeps
// child positions equal to row indexes.
_scrollview.getPanel().AddView((android.view.View)(_rowpanel.getObject()),0,(int) (_rowstep*_rowid),_scrollview.getWidth(),_rowstep);
_columnwidth = _qttywidth;
_rowpanel.AddView((android.view.View)(_label_qtty.getObject()),0,0,_qttywidth,_rowpanel.getHeight());
// The price column takes 18% of the row width and the name column the remainder. Example: a
// 1080-pixel row at setting 0 gives 194, 194 and 692 pixels.
_rowpanel.AddView((android.view.View)(_label_price.getObject()),(int) (_label_qtty.getLeft()+(_label_qtty.getWidth())),0,(int) (_rowpanel.getWidth()*(0.18)),_rowpanel.getHeight());
_rowpanel.AddView((android.view.View)(_label_itemname.getObject()),(int) (_label_price.getLeft()+_label_price.getWidth()),0,(int) (_rowpanel.getWidth()-(_label_qtty.getWidth()+_label_price.getWidth())),_rowpanel.getHeight());
return "";
}
/**
 * Rebuilds every row from pdata's goods. It returns at once while the goods map is uninitialized.
 * An empty map clears the table and builds nothing, because the loop limit is -1.
 */
public String  _build_table() throws Exception{
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.Not(pdata._goods.IsInitialized())) { 
return "";};
_clear_table();
// Scrolls to the bottom before the rows are rebuilt.
_scrollview.FullScroll(anywheresoftware.b4a.keywords.Common.True);
// Example: a font-size setting of 4 gives a base text size of 12.
_basetextsize = (int) ((BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize))+8));
{
final int limit7 = (int) (pdata._goods.getSize()-1);
for (_i = 0; _i <= limit7; _i++) {
_build_itemrow(_i,(datatypes._goods)(pdata._goods.GetValueAt(_i)));
pdata._lazyupdatemod(ba,_i,10,1);
 }
};
return "";
}
/**
 * Resets every field to its starting value and puts in a fresh, uninitialized scroll view wrapper,
 * so _initialize has to follow before the table is used.
 */
public String  _class_globals() throws Exception{
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_hasrows = false;
_rowheight = 0;
_basetextsize = 0;
_rowstep = 0;
_pendingindex = 0;
_qttybusy = false;
_qttywidth = 0;
_columnwidth = 0;
_maxqttylength = 0;
_maxpricelength = 0;
_namemaxchars = 0;
_fontsize = 0;
_rowpadding = 0;
_namerevealed = anywheresoftware.b4a.keywords.Common.False;
_textsize = 0;
return "";
}
/**
 * Removes only the row views. The goods data and the width and length trackers stay as they are.
 */
public String  _clear_table() throws Exception{
_scrollview.getPanel().RemoveAllViews();
return "";
}
/**
 * Opens the edit screen for the item whose quantity label was long-clicked: the label tag gives
 * the goods index. The screen held in pdata is marked as editing with an item loaded, its scan
 * panel is shown, its phantom panel is brought to the front, and the item is passed to it. If that
 * screen isn't initialized, nothing happens.
 */
public String  _edit_item_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ql = null;
valnovio.DataCollector.editgoodsscreen _ec = null;
valnovio.DataCollector.datatypes._goods _tmpitem = null;
_ql = new anywheresoftware.b4a.objects.LabelWrapper();
_ql = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ql, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_ec = (valnovio.DataCollector.editgoodsscreen)(pdata._editgood_scr_ref);
// Precondition: the goods map still has the order it had when the table was built, because the tag
// is a position in it.
_tmpitem = (valnovio.DataCollector.datatypes._goods)(pdata._goods.GetValueAt((int) (BA.ObjectToNumber(_ql.getTag()))));
if (_ec.IsInitialized()) { 
_ec._isediting = anywheresoftware.b4a.keywords.Common.True;
_ec._isitemloaded = anywheresoftware.b4a.keywords.Common.True;
_ec._showscanpanel(anywheresoftware.b4a.keywords.Common.True);
_ec._phantompanel.BringToFront();
_ec._setgoods(_tmpitem);
 };
return "";
}
/**
 * Starts the highlight and returns at its first pause, so the caller continues while the 50 ms
 * flash is still pending.
 */
public void  _highlight_row(int _row) throws Exception{
ResumableSub_Highlight_Row rsub = new ResumableSub_Highlight_Row(this,_row);
rsub.resume(ba, null);
}
/**
 * Returns at once when the goods map is empty. Otherwise it scrolls to the row, colors it as
 * selected, sleeps 50 ms and restores the default row color. The state field records where resume
 * picks up after Sleep.
 */
public static class ResumableSub_Highlight_Row extends BA.ResumableSub {
public ResumableSub_Highlight_Row(valnovio.DataCollector.itemtable parent,int _row) {
this.parent = parent;
this._row = _row;
}
valnovio.DataCollector.itemtable parent;
int _row;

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
this.state = 6;
// Nothing to highlight in an empty table
if (pdata._goods.getSize()==0) { 
this.state = 3;
 }
break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._scrollto_row(_row);
parent._update_rowcolor(_row,pdata._color_selected_row);
// Returning here ends the current call. Sleep re-enters resume after 50 ms in state 7.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
this.state = 7;
return;

case 7:
this.state = -1;
parent._update_rowcolor(_row,pdata._color_rowtable);
break;

            }
        }
    }
}
/**
 * Must be called before any other member. Sizes come from the screen height: on a 1920-pixel-high
 * screen the scroll view is 1920 pixels high and each row about 172 pixels.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The argument is the inner panel's starting height, which _build_itemrow later resizes to fit the
// rows.
_scrollview.Initialize(ba,anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_rowheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent(9,ba);
return "";
}
/**
 * Inner panel that holds one child panel per row.
 */
public anywheresoftware.b4a.objects.PanelWrapper  getScrollPanel() throws Exception{
return _scrollview.getPanel();
}
/**
 * Runs when a price label is long-clicked, because that label's event prefix is qtty. It starts
 * the delete prompt and returns at the first wait.
 */
public void  _qtty_longclick() throws Exception{
ResumableSub_qtty_Longclick rsub = new ResumableSub_qtty_Longclick(this);
rsub.resume(ba, null);
}
/**
 * Asks for confirmation and, on Yes, removes the row's goods entry and its barcode-buffer keys. It
 * then scrolls near the removed row, saves barcodes and calls main's Refresh_List. A No answer
 * does nothing further, and this sub never removes the row views.
 */
public static class ResumableSub_qtty_Longclick extends BA.ResumableSub {
public ResumableSub_qtty_Longclick(valnovio.DataCollector.itemtable parent) {
this.parent = parent;
}
valnovio.DataCollector.itemtable parent;
anywheresoftware.b4a.objects.LabelWrapper _ql = null;
int _result = 0;
valnovio.DataCollector.datatypes._goods _deleteitem = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ql = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender label is read before the dialog, while the long-click event is still being handled.
// Its tag is the row index used after the answer.
_ql = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Ask for confirmation before removing the item
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("btnDeleteItem")),BA.ObjectToCharSequence(main._translator._translate("msgWarnItemDeletion")),main._translator._translate("msgAnswerYes"),"",main._translator._translate("msgAnswerNo"),imageresources._bmp_icon_warn,ba,false);
// WaitFor pauses here. The dialog answer comes back through resume as result[0] and is stored in
// state 15.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;

case 1:
this.state = 14;
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 3;
 }
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
// The tag is checked against the goods count at answer time, so an index at or past the end
// deletes nothing and skips the save and refresh.
if (pdata._goods.getSize()>BA.ObjectToNumber(_ql.getTag())) { 
this.state = 6;
 }
break;

case 6:
this.state = 7;
_deleteitem = new valnovio.DataCollector.datatypes._goods();
parent._pendingindex = pdata._currentindex;
_deleteitem = (valnovio.DataCollector.datatypes._goods)(pdata._goods.GetValueAt((int) (BA.ObjectToNumber(_ql.getTag()))));
// Remove the item and all of its barcode lookups
pdata._goods.Remove(_deleteitem.ID);
pdata._barcodebuffer.Remove(_deleteitem.ID);
pdata._barcodebuffer.Remove(_deleteitem.Code);
pdata._barcodebuffer.Remove(_deleteitem.Barcode1);
pdata._barcodebuffer.Remove(_deleteitem.Barcode2);
pdata._barcodebuffer.Remove(_deleteitem.Barcode3);
break;

case 7:
this.state = 12;
// After deleting row n, the view scrolls to row n − 1, or to row 0 when the first row was deleted.
// Example: deleting row 3 scrolls to 2 × rowstep.
if (BA.ObjectToNumber(_ql.getTag())>0) { 
this.state = 9;
 }else {
this.state = 11;
 }
break;

case 9:
this.state = 12;
parent._scrollto_row((int) (BA.ObjectToNumber(_ql.getTag())-1));
break;

case 11:
this.state = 12;
parent._scrollto_row(0);
break;

case 12:
this.state = 13;
pdata._save_barcodes(ba);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Refresh_List");
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
break;

case 15:
this.state = 1;
// The answer is compared with DialogResponse.POSITIVE in state 1.
_result = (Integer) result[0];
break;

            }
        }
    }
}
/**
 * Resets each row to the default color, one call per goods entry. A failure on any row is logged
 * by _update_rowcolor rather than thrown.
 */
public String  _refresh_allcolors() throws Exception{
int _i = 0;
{
final int limit1 = (int) (pdata._goods.getSize()-1);
for (_i = 0; _i <= limit1; _i++) {
_update_rowcolor(_i,pdata._color_rowtable);
 }
};
return "";
}
/**
 * Uses the name unless it is blank after trimming, and then shows Barcode1. If that is blank too,
 * _build_itemrow replaces it with "N/A".
 */
public String  _itemdisplayname(valnovio.DataCollector.datatypes._goods _item) throws Exception{
if (!_item.Name.trim().equals("")) { 
return _item.Name;
 };
return _item.Barcode1;
}

/**
 * Sets the scroll position to the top of the row, row × rowstep pixels. Example: row 5 with
 * 172-pixel rows scrolls to 860. It then sleeps 1 ms before finishing, and the caller resumes at
 * that first return.
 */
public void  _scrollto_row(int _row) throws Exception{
ResumableSub_ScrollTo_Row rsub = new ResumableSub_ScrollTo_Row(this,_row);
rsub.resume(ba, null);

}
public static class ResumableSub_ScrollTo_Row extends BA.ResumableSub {
public ResumableSub_ScrollTo_Row(valnovio.DataCollector.itemtable parent,int _row) {
this.parent = parent;
this._row = _row;
}
valnovio.DataCollector.itemtable parent;
int _row;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._scrollview.setScrollPosition((int) (parent._rowstep*_row));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1);
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Runs on a long click on a name label. It reveals that row's barcode and flashes the row in the
 * selected color for 100 ms.
 */
public void  _shownames_longclick() throws Exception{
ResumableSub_showNames_LongClick rsub = new ResumableSub_showNames_LongClick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_showNames_LongClick extends BA.ResumableSub {
public ResumableSub_showNames_LongClick(valnovio.DataCollector.itemtable parent) {
this.parent = parent;
}
valnovio.DataCollector.itemtable parent;
anywheresoftware.b4a.objects.LabelWrapper _namelabel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_namelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_namelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_namelabel, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The reveal is its own resumable sub and returns here at its first pause, so the 700 ms barcode
// display and this 100 ms flash overlap.
parent._showrow_itemname((int) (BA.ObjectToNumber(_namelabel.getTag())));
// The row to color is the label tag, as for the name swap: RowInTable counts from the end with
// reversed order.
parent._update_rowcolor((int) (BA.ObjectToNumber(_namelabel.getTag())),pdata._color_selected_row);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 2;
return;
case 2:
this.state = 1;
parent._update_rowcolor((int) (BA.ObjectToNumber(_namelabel.getTag())),pdata._color_rowtable);
break;

case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the barcode reveal for the row and returns once the reveal sleeps or ends.
 */
public void  _showrow_itemname(int _row) throws Exception{
ResumableSub_ShowRow_ItemName rsub = new ResumableSub_ShowRow_ItemName(this,_row);
rsub.resume(ba, null);

}
/**
 * Swaps the name label's text for a barcode for 700 ms, then puts the saved text back. Catch state
 * 19 covers the whole body, so any exception lands there through the catch block below.
 */
public static class ResumableSub_ShowRow_ItemName extends BA.ResumableSub {
public ResumableSub_ShowRow_ItemName(valnovio.DataCollector.itemtable parent,int _row) {
this.parent = parent;
this._row = _row;
}
valnovio.DataCollector.itemtable parent;
int _row;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _namelabel = null;
String _originaltext = "";
valnovio.DataCollector.datatypes._goods _itemref = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 19;
break;

case 4:
this.state = 17;
// A reveal already in progress makes this call end without changes.
if (parent._namerevealed==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
 }
break;

case 6:
this.state = 7;
parent._namerevealed = anywheresoftware.b4a.keywords.Common.True;
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rowpanel, (android.view.ViewGroup)(parent._scrollview.getPanel().GetView(_row).getObject()));
_namelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_namelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_namelabel, (android.widget.TextView)(_rowpanel.GetView(2).getObject()));
// The shown text, which may be truncated, is saved so exactly that text returns afterwards.
_originaltext = _namelabel.getText();
// The item comes from the row panel's tag set in _build_itemrow.
_itemref = (valnovio.DataCollector.datatypes._goods)(_rowpanel.getTag());
break;

case 7:
// Show the first non-empty barcode in place of the name
this.state = 16;
if (_itemref.Barcode1.trim().length()>0) { 
this.state = 9;
}else if(_itemref.Barcode2.trim().length()>0) { 
this.state = 11;
}else if(_itemref.Barcode3.trim().length()>0) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 9:
this.state = 16;
_namelabel.setText(BA.ObjectToCharSequence(_itemref.Barcode1));
break;

case 11:
this.state = 16;
_namelabel.setText(BA.ObjectToCharSequence(_itemref.Barcode2));
break;

case 13:
this.state = 16;
_namelabel.setText(BA.ObjectToCharSequence(_itemref.Barcode3));
break;

// With all three barcodes blank, the label is still given Barcode1's text.
case 15:
this.state = 16;
_namelabel.setText(BA.ObjectToCharSequence(_itemref.Barcode1));
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,700);
this.state = 21;
return;
case 21:
this.state = 17;
// Restoring the text and clearing the flag only after the sleep is what allows the next reveal.
_namelabel.setText(BA.ObjectToCharSequence(_originaltext));
parent._namerevealed = anywheresoftware.b4a.keywords.Common.False;
break;

case 17:
this.state = 20;
break;

// Any failure during the reveal leaves "N/A" in the name label, logs the error and ends the reveal.
case 19:
this.state = 20;
this.catchState = 0;
parent._namerevealed = anywheresoftware.b4a.keywords.Common.False;
_namelabel.setText(BA.ObjectToCharSequence("N/A"));
anywheresoftware.b4a.keywords.Common.LogImpl("119595287",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 20:
this.state = -1;
this.catchState = 0;
break;

            }
        }
        catch (Exception e) {
			// With catchState 0 the exception goes to the caller. Otherwise resume continues at
			// the catch state, and the exception is kept for LastException.
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e); 
            
        }    }
}
}
/**
 * Repaints the three labels of one row with a new rounded background of the given color and
 * reapplies 3dip side padding. It does nothing while the inner panel has no rows. Any exception is
 * logged by its message and not rethrown, so callers carry on.
 */
public String  _update_rowcolor(int _row,int _rowcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _p3 = 0;
int _p2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _qtty = null;
anywheresoftware.b4a.objects.LabelWrapper _price = null;
anywheresoftware.b4a.objects.LabelWrapper _name = null;
try {
if (_scrollview.getPanel().IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _scrollview.getPanel().getNumberOfViews()>0) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Here _p2 is 2dip (radius and border) and _p3 is 3dip (padding), the same sizes _build_itemrow
// uses under the opposite names.
_p2 = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
_p3 = anywheresoftware.b4a.keywords.Common.DipToCurrent(3);
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rowpanel, (android.view.ViewGroup)(_scrollview.getPanel().GetView(_row).getObject()));
// Each call builds its own drawable, shared by the three labels of this row only.
_cd.Initialize2(_rowcolor,_p2,_p2,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (_rowpanel.IsInitialized()) { 
_qtty = new anywheresoftware.b4a.objects.LabelWrapper();
_qtty = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_qtty, (android.widget.TextView)(_rowpanel.GetView(0).getObject()));
_price = new anywheresoftware.b4a.objects.LabelWrapper();
_price = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_price, (android.widget.TextView)(_rowpanel.GetView(1).getObject()));
_name = new anywheresoftware.b4a.objects.LabelWrapper();
_name = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_name, (android.widget.TextView)(_rowpanel.GetView(2).getObject()));
if (_qtty.IsInitialized() && _price.IsInitialized() && _name.IsInitialized()) { 
_qtty.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_qtty.setPadding(new int[]{_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_price.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_price.setPadding(new int[]{_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
_name.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_name.setPadding(new int[]{_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p3,anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
 };
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("119464215",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
/**
 * Shows a new quantity in one row's quantity label, scrolls to the row, saves barcodes and flashes
 * the row for 100 ms. Only the label changes: the item's Qtty isn't written here, though its
 * StoreQtty decides the two-line form as in _build_itemrow.
 */
public void  _update_rowqtty(int _row,String _newqtty) throws Exception{
ResumableSub_Update_RowQtty rsub = new ResumableSub_Update_RowQtty(this,_row,_newqtty);
rsub.resume(ba, null);
}
public static class ResumableSub_Update_RowQtty extends BA.ResumableSub {
public ResumableSub_Update_RowQtty(valnovio.DataCollector.itemtable parent,int _row,String _newqtty) {
this.parent = parent;
this._row = _row;
this._newqtty = _newqtty;
}
valnovio.DataCollector.itemtable parent;
int _row;
String _newqtty;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _qtty = null;
valnovio.DataCollector.datatypes._goods _item = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rowpanel, (android.view.ViewGroup)(parent._scrollview.getPanel().GetView(_row).getObject()));
_qtty = new anywheresoftware.b4a.objects.LabelWrapper();
_qtty = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_qtty, (android.widget.TextView)(_rowpanel.GetView(0).getObject()));
_item = (valnovio.DataCollector.datatypes._goods)(_rowpanel.getTag());
break;

case 4:
this.state = 15;
if (pdata._qttymode==pdata._storeqttymode) { 
this.state = 6;
}else {
this.state = 14;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_item.StoreQtty== null || (_item.StoreQtty).equals("null") || (_item.StoreQtty).equals("")) && _item.StoreQtty.trim().length()>0 && !_item.StoreQtty.trim().equals("0")) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_newqtty)+anywheresoftware.b4a.keywords.Common.CRLF+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",pdata._format_qtty(ba,_item.StoreQtty))+")"));
break;

case 11:
this.state = 12;
_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_newqtty)));
break;

case 12:
this.state = 15;
break;

case 14:
this.state = 15;
_qtty.setText(BA.ObjectToCharSequence(pdata._format_qtty(ba,_newqtty)));
break;

case 15:
this.state = 18;
_qtty.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(3),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(3),anywheresoftware.b4a.keywords.Common.DipToCurrent(0)});
// This scroll uses _rowheight, which equals _rowstep once any row has been built.
parent._scrollview.setScrollPosition((int) (parent._rowheight*_row));
parent._update_rowcolor(_row,pdata._color_selected_row);
// Saving happens before the Sleep, while the row is still in the selected color.
pdata._save_barcodes(ba);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 19;
return;
case 19:
this.state = 18;
parent._update_rowcolor(_row,pdata._color_rowtable);
break;

case 17:
this.state = 18;
this.catchState = 0;
// A failure before the sleep is logged by its message, and the sub ends without rethrowing.
anywheresoftware.b4a.keywords.Common.LogImpl("119529749",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 18:
this.state = -1;
this.catchState = 0;
break;

            }
        }
        catch (Exception e) {
			if (catchState == 0) throw e;
			this.state = catchState;
			ba.setLastException(e); 
            
        }    }
}
}
/**
 * Stores the sender so Sender(ba) can read it, and returns SubNotFound, so no sub is run through
 * this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Named target of the WaitFor in the delete prompt. The answer reaches that resumable sub as
 * result[0], not through this body.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
