package valnovio.DataCollector;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Screen for editing goods, with purchase, information, barcode and price tabs.
 * Edit screen for one goods item. Each field of the item is shown in its own cardedit control.
 */
public class editgoodsscreen
extends B4AClass.ImplB4AClass
implements BA.SubDelegator {
    /**
     * Table from sub name to method, loaded by reflection by the first instance in innerInitialize
     * and then handed to every later instance's BA context, so the scan happens once per process.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _phantompanel = null;
    public PanelWrapper _mainpanel = null;
    public ButtonWrapper _backbutton = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblediticon = null;
    /**
     * Code entry in the header: _check_inputfield_length tests it for non-blank text, and the save
     * empties it before reading the cards into the record.
     */
    public EditTextWrapper _editcode = null;
    public ScrollViewWrapper _scrollview = null;
    public ButtonWrapper _savebutton = null;
    public ButtonWrapper _btnclear = null;
    public IME _keyboard = null;
    public LabelWrapper _lblsectionone = null;
    /**
     * A label rather than a button; it raises SearchBarcodeOnlineEvent clicks and is shown only
     * while the item section is visible.
     */
    public LabelWrapper _btnsearchonline = null;
    public extendabletab _tabpurchase = null;
    public cardedit _cardquickqty = null;
    public cardedit _cardquickprice = null;
    public extendabletab _tabinformation = null;
    public cardedit _cardcode = null;
    public cardedit _cardname = null;
    public cardedit _cardprintname = null;
    public cardedit _cardmeasure1 = null;
    public cardedit _cardmeasure2 = null;
    public cardedit _cardratio = null;
    public cardedit _cardminqty = null;
    public cardedit _cardnormalqty = null;
    public cardedit _carddescription = null;
    public cardedit _cardtaxgroup = null;
    /**
     * Set false by _class_globals and by _clear_for_new_item.
     */
    public boolean _isitemloaded = false;
    public extendabletab _tabbarcodes = null;
    public cardedit _cardbarcode1 = null;
    public cardedit _cardbarcode2 = null;
    public extendabletab _tabprices = null;
    public ButtonWrapper _btncopyprices = null;
    // Purchase price edit, the base for the percent fields.
    public cardedit _cardpricein = null;
    public cardedit _cardprice1 = null;
    public cardedit _cardprice2 = null;
    public cardedit _cardpricegroup1 = null;
    public cardedit _cardpricegroup2 = null;
    public cardedit _cardpricegroup3 = null;
    public cardedit _cardpricegroup4 = null;
    public cardedit _cardpricegroup5 = null;
    public cardedit _cardpricegroup6 = null;
    public cardedit _cardpricegroup7 = null;
    public cardedit _cardpricegroup8 = null;
    public cardedit _cardpercent1 = null;
    public cardedit _cardpercent2 = null;
    public cardedit _cardpercentgroup1 = null;
    public cardedit _cardpercentgroup2 = null;
    public cardedit _cardpercentgroup3 = null;
    public cardedit _cardpercentgroup4 = null;
    public cardedit _cardpercentgroup5 = null;
    public cardedit _cardpercentgroup6 = null;
    public cardedit _cardpercentgroup7 = null;
    public cardedit _cardpercentgroup8 = null;
    //cleared while the form is being filled from a goods item
    // Cleared while a handler changes edit texts, so the handlers do not re-enter.
    public boolean _editeventsenabled = false;
    /**
     * Set back to false in the save's cleanup step, case 67 of the save sub.
     */
    public boolean _issaving = false;
    /**
     * When set, _showgoods also fills the two purchase tab cards, and hiding the screen returns
     * main to the scanning screen, shows the quick price card again and restarts the scanner
     * timer.
     */
    public boolean _isediting = false;
    /**
     * Reset by _clearfields together with the card texts, so each new item starts with it false.
     */
    public boolean _ispricechanged = false;
    public boolean _ispercentchanged = false;
    /**
     * Record being edited. _setgoods replaces it after showing a new item, _getgoods writes the
     * cards into this same object, and the save sub normalizes, stores or removes it.
     */
    public datatypes._goods _currentgoods = null;
    /**
     * Tab views keyed by their integer tabIndex, 0 to 3, filled at the end of
     * _build_edit_settings. Every loop over tabs reads it by consecutive integer keys up to size
     * minus 1.
     */
    public Map _tabs = null;
    /**
     * Extra barcodes split out of Barcode3 by _addbarcode; each call to it starts the list afresh.
     */
    public List _itemlist = null;
    /**
     * Tab whose fields panel is expanded, or null when none is. The tab click state machine,
     * _layouttabs and _showscanpanel set and clear it, and the tab moves are computed relative to
     * it.
     */
    public extendabletab _opentab = null;
    /**
     * When non-null, the save and the tab click disable and re-enable this card's edit text before
     * going on.
     */
    public cardedit _cardedit = null;
    public String _selectedcode = "";
    /**
     * Used both as the animation length and as the Sleep after it in the tab click sub, so each
     * step waits out the movement it started.
     */
    public int _animdelay = 0;
    /**
     * Reset to false by _build_edit_settings and _class_globals.
     */
    public boolean _haschanges = false;
    public boolean _isbusy = false;
    public scanintent _scanintent = null;
    public checknameservice _checknameservice = null;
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
    // While true, edits of the main name are mirrored into the print name.
    public boolean _syncprintname = false;
    /**
     * Purchase price text held apart from the two purchase cards. It is set by _showgoods, by
     * leaving either purchase card and by _getgoods, and it is the value the save uses as PriceIn.
     */
    public String _priceintext = "";
    public boolean _isvalid = false;
    /**
     * Set true by either lookup path when a non-empty name arrives; no method here sets it back to
     * false.
     */
    public boolean _namefound = false;
    /**
     * Starts false; true once _setgoods has filled the fields. GetItemFromWeb sets it false when a
     * lookup result arrives and true once the fields are filled. HandleBack drops presses while it
     * is false.
     */
    public boolean _screenready = false;
    /**
     * When true, the back key asks for confirmation before hiding the screen; when false it hides
     * at once.
     */
    public boolean _askexitonback = false;
    /**
     * True while a tab click animation is running; a click that arrives meanwhile is dropped
     * rather than queued.
     */
    public boolean _animating = false;

    /**
     * Creates this instance's BA context on the first call, loading htSubs only if no instance has
     * done so yet. It then runs _class_globals, directly by reflection in shell mode or else as a
     * raised event, so every wrapper field exists before _initialize touches it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.DataCollector.editgoodsscreen");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", editgoodsscreen.class).invoke((Object)this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false, new Object[0]);
        }
    }

/**
 * Called once per instance. It creates the fixed header views under their event names, gives the
 * scroll view an inner panel as tall as the screen and registers the scan intent; the tabs and
 * cards are built later.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come first: it runs _class_globals, which creates every wrapper initialized below. The tabs
// and cards are initialized by _build_edit_settings.
innerInitialize(_ba);
// Event names decide the handlers: Phantom reaches _phantom_click, BackButton reaches
// _backbutton_click, and btnSave and btnClear reach the save and clear clicks. Views given an
// empty name raise no handled events.
_phantompanel.Initialize(ba,"Phantom");
_mainpanel.Initialize(ba,"");
_backbutton.Initialize(ba,"BackButton");
_lbltitle.Initialize(ba,"");
_lblediticon.Initialize(ba,"");
_editcode.Initialize(ba,"");
// 100 percent of the screen height to begin with; _build_edit_settings later sets the inner panel
// to end at the bottom of the last tab.
_scrollview.Initialize(ba,Common.PerYToCurrent(100,ba));
_savebutton.Initialize(ba,"btnSave");
_btnclear.Initialize(ba,"btnClear");
_keyboard.Initialize("");
_lblsectionone.Initialize(ba,"");
_btnsearchonline.Initialize(ba,"SearchBarcodeOnlineEvent");
_tabs.Initialize();
_itemlist.Initialize();
_initscanintent();
return "";
}
/**
 * Records the sender and reports every sub as not found, so the BA runtime falls back to the
 * methods loaded into htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

    // Shrinks (true) or grows (false) the scroll view's inner panel by 55dip.
    public String _adjustpanelheight(boolean _shrink) throws Exception {
        // 55dip is the height each field row is given in _build_edit_settings. At density 2 that
        // is 110 pixels, so a 360-pixel panel shrinks to 250 or grows to 470.
        if (_shrink) {
            this._scrollview.getPanel().setHeight(this._scrollview.getPanel().getHeight() - Common.DipToCurrent((int)55));
        } else {
            this._scrollview.getPanel().setHeight(this._scrollview.getPanel().getHeight() + Common.DipToCurrent((int)55));
        }
        return "";
    }
    // Shifts every tab after the current one vertically by 55dip, animated unless insta is set.
    public String _shifttabs(boolean _down,boolean _insta) throws Exception{
        int _i = 0;
// With no tab open there is no anchor, so nothing moves.
if (_opentab == null) return "";
// The two branches differ only in animation: SetLayoutAnimated over 100 ms, or an immediate
// SetLayout when _insta is set.
if (anywheresoftware.b4a.keywords.Common.Not(_insta)) { 
if (_opentab.tabIndex<_tabs.getSize()-1) { 
{
final int step13 = 1;
final int limit13 = (int) (_tabs.getSize()-1);
// Starting one past the current tab leaves it in place. _tabs is read by integer key, so its
// keys must run from 0 to size-1 and match each tab's index.
_i = (int) (_opentab.tabIndex+1) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
// _down false raises each top by 55dip and _down true lowers it. With 55dip equal to 110 pixels, a
// top of 300 becomes 410 or 190.
if (anywheresoftware.b4a.keywords.Common.Not(_down)) { 
extendabletab _t = (extendabletab)(_tabs.Get(_i));
_t.tabPanel.SetLayoutAnimated(100,_t.tabPanel.getLeft(),(int) (_t.tabPanel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.tabPanel.getWidth(),_t.tabPanel.getHeight());
 }else {
extendabletab _t = (extendabletab)(_tabs.Get(_i));
_t.tabPanel.SetLayoutAnimated(100,_t.tabPanel.getLeft(),(int) (_t.tabPanel.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.tabPanel.getWidth(),_t.tabPanel.getHeight());
 };
 }
};
 };
 }else {
if (_opentab.tabIndex<_tabs.getSize()-1) { 
{
final int step22 = 1;
final int limit22 = (int) (_tabs.getSize()-1);
_i = (int) (_opentab.tabIndex+1) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
if (anywheresoftware.b4a.keywords.Common.Not(_down)) { 
extendabletab _t = (extendabletab)(_tabs.Get(_i));
_t.tabPanel.SetLayout(_t.tabPanel.getLeft(),(int) (_t.tabPanel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.tabPanel.getWidth(),_t.tabPanel.getHeight());
 }else {
extendabletab _t = (extendabletab)(_tabs.Get(_i));
_t.tabPanel.SetLayout(_t.tabPanel.getLeft(),(int) (_t.tabPanel.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.tabPanel.getWidth(),_t.tabPanel.getHeight());
 };
 }
};
 };
 };
return "";
}
// Applies the screen's colours, borders and corners to a card edit and its content view.
public String  _stylecardedit(valnovio.DataCollector.cardedit _trgedt) throws Exception{
// One grey is used for the title, noopint, hint and both tint states, so changing it means editing
// each use.
_trgedt._settitlecolor(-6316129);
_trgedt._setnoopint(-6316129);
_trgedt._settextcolor(-1);
_trgedt._sethintcolor(-6316129);
// Normal and pressed backgrounds are the same colour with a 5dip corner, so pressing a card does
// not change its look.
_trgedt._setnormalbackground(-14803426,Common.DipToCurrent(5),0,0);
_trgedt._setpressedbackground(-14803426,Common.DipToCurrent(5),0,0);
_trgedt._setspinnercolors(-13750738,-1);
// The tint goes onto the card's inner edit text, not onto the card view itself.
_setbackgroundtint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _trgedt._edtcontent.getObject()),-6316129,-6316129);
return "";
}
    /**
     * Writes one goods record into the cards and reads back only the prices it has just written,
     * to fill the percent cards. A null field leaves that card's earlier text in place. It also
     * changes the record: a missing Name2 becomes Name, and a TaxGroup below 1 becomes 1.
     */
    public String  _showgoods(valnovio.DataCollector.datatypes._goods  _item) throws Exception{
// Purchase price and quantity are filled only when _isediting is set.
if (_isediting) { 
_cardquickprice._settext(pdata._format_price(ba,_item.PriceIn));
_cardquickqty._settext(pdata._format_qtty(ba,_item.Qtty));
 };
if (Common.Not(_item.Code == null)) { 
_cardcode._settext(_item.Code);};
// Both a null value and the literal text null count as no name.
if (Common.Not(_item.Name == null) && Common.Not(_item.Name.equals("null"))) { 
_cardname._settext(_item.Name);
// The section header shows the same name as the main name card.
_lblsectionone.setText(BA.ObjectToCharSequence(_item.Name));};
if (Common.Not(_item.Name2 == null)) { 
_cardprintname._settext(_item.Name2);
 }else {
// no second name: fall back to the main name
_syncprintname = true;
_cardprintname._settext(_item.Name);
_item.Name2 = _item.Name;
 };
if (Common.Not(_item.Measure1 == null)) { 
_cardmeasure1._settext(_item.Measure1);};
if (Common.Not(_item.Measure2 == null)) { 
_cardmeasure2._settext(_item.Measure2);};
// Ratio is a string. Null, the text null and empty leave the card as it was; any other text is
// parsed, so a non-numeric ratio throws here. NumberFormat2 with 1 integer digit and exactly 3
// decimals shows 2.5 as 2.500.
if (Common.Not(_item.Ratio == null || _item.Ratio.equals("null") || _item.Ratio.equals(""))) { 
_cardratio._settext(Common.NumberFormat2(Double.parseDouble(_item.Ratio),1,3,3,false));};
if (Common.Not(_item.sNote == null)) { 
_carddescription._settext(_item.sNote);};
// The spinner is 0-based and the groups start at 1, so group 3 selects index 2. A group below 1
// selects index 1 and is stored back into the record as 1.
if (_item.TaxGroup<1) { 
_cardtaxgroup._setselectedindex(1);
_item.TaxGroup = 1;}
else {
_cardtaxgroup._setselectedindex(_item.TaxGroup-1);};
// The two quantities are numbers in the record and are turned into text before pdata formats them.
_cardminqty._settext(pdata._format_qtty(ba,BA.NumberToString(_item.MinQtty)));
_cardnormalqty._settext(pdata._format_qtty(ba,BA.NumberToString(_item.NormalQtty)));
if (Common.Not(_item.Barcode1 == null)) { 
_cardbarcode1._settext(_item.Barcode1);};
if (Common.Not(_item.Barcode2 == null)) { 
_cardbarcode2._settext(_item.Barcode2);};
// Rows are added only for a Barcode3 with non-blank text. Rows from an earlier item are removed
// only by _clearfields, through the tab's own _clearfields.
if (Common.Not(_item.Barcode3 == null) && Common.Not(_item.Barcode3.trim().length()==0)) { 
_addbarcode(_item.Barcode3);
if (Common.Not(_itemlist.getSize()==0)) { 
{
// add every extra barcode as an item of the barcode tab
final BA.IterableList group6 = _itemlist;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
String _str = BA.ObjectToString(group6.Get(index6));
_tabbarcodes._addbarcodefield(_str);
 }
};
{
// Every card in the barcode tab is styled again, so the rows just added get the same look as the
// fixed barcode cards.
final BA.IterableList group9 = _tabbarcodes.fieldsByButton.Values();
final int groupLen9 = group9.getSize()
;int index9 = 0;
;
for (; index9 < groupLen9;index9++){
_stylecardedit((cardedit)(group9.Get(index9)));
 }
};
 };
 };
// The formatted purchase price is read back from the card into _priceintext, so the zero test and
// the margins below use the formatted value, not the raw record text.
_cardpricein._settext(pdata._format_price(ba,_item.PriceIn));
_priceintext = _cardpricein._gettext();
// The first two price cards are crossed: _cardprice1 shows PriceOut2 and _cardprice2 shows
// PriceOut1. _getgoods writes them back the same crossed way, so a round trip keeps each value in
// its own field.
_cardprice1._settext(pdata._format_price(ba,_item.PriceOut2));
_cardprice2._settext(pdata._format_price(ba,_item.PriceOut1));
// The eight group cards map in order to PriceOut3 through PriceOut10.
_cardpricegroup1._settext(pdata._format_price(ba,_item.PriceOut3));
_cardpricegroup2._settext(pdata._format_price(ba,_item.PriceOut4));
_cardpricegroup3._settext(pdata._format_price(ba,_item.PriceOut5));
_cardpricegroup4._settext(pdata._format_price(ba,_item.PriceOut6));
_cardpricegroup5._settext(pdata._format_price(ba,_item.PriceOut7));
_cardpricegroup6._settext(pdata._format_price(ba,_item.PriceOut8));
_cardpricegroup7._settext(pdata._format_price(ba,_item.PriceOut9));
_cardpricegroup8._settext(pdata._format_price(ba,_item.PriceOut10));
// A zero _priceintext shows every margin as 0 instead of dividing by zero. Otherwise each margin is
// (price - cost) / cost * 100, rounded, so a price of 12.5 over a cost of 10 gives 25.
if (Double.parseDouble(_priceintext)==0.0) { 
_cardpercent1._settext(BA.NumberToString(0));
_cardpercent2._settext(BA.NumberToString(0));
_cardpercentgroup1._settext(BA.NumberToString(0));
_cardpercentgroup2._settext(BA.NumberToString(0));
_cardpercentgroup3._settext(BA.NumberToString(0));
_cardpercentgroup4._settext(BA.NumberToString(0));
_cardpercentgroup5._settext(BA.NumberToString(0));
_cardpercentgroup6._settext(BA.NumberToString(0));
_cardpercentgroup7._settext(BA.NumberToString(0));
_cardpercentgroup8._settext(BA.NumberToString(0));
 }else {
// margin of each sale price over the cost, in percent
_cardpercent1._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardprice1._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
// Round yields whole numbers: a price of 10.99 over a cost of 10 is 9.9 and shows as 10. Each line
// parses the card texts, so a price that does not parse as a number throws here.
_cardpercent2._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardprice2._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup1._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup1._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup2._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup2._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup3._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup3._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup4._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup4._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup5._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup5._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup6._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup6._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup7._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup7._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
_cardpercentgroup8._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup8._gettext())-Double.parseDouble(_cardpricein._gettext()))/Double.parseDouble(_cardpricein._gettext())*100.0)));
 };
// Text events come back on before the section is shown, and _setgoods sets the same flag again
// after this returns.
_editeventsenabled = true;
// Showing the section also reloads every caption through _refresh_language.
_setsectionvisible(true);
return "";
}
/**
 * Splits a comma-separated Barcode3 into _itemlist, leaving out blank entries.
 */
public String  _addbarcode(String _barcodes) throws Exception{
// Reinitializing empties the list, so each call replaces the earlier result. For 111, ,222 the
// list becomes 111 and 222, since the middle entry trims to nothing.
_itemlist.Initialize();
for (String _code : Common.Regex.Split(",",_barcodes.trim())) {
if ((_code.trim()).equals("") == false) { 
_itemlist.Add(_code.trim());};
}
return "";
}
    /**
     * Applies colours, fonts, glyphs and text sizes to the header views, then restyles every tab
     * and card. It gives no view a size or position of its own, and it reads tab members such as
     * lblIcon and titlePanel, so the tabs must already exist.
     */
    public String _initializeviews() throws Exception {

        this._phantompanel.setColor(Common.Colors.Black);
        this._mainpanel.setColor(pdata._color_mainpanel);


        _backbutton.setColor(Common.Colors.Black);
        _backbutton.setTextColor(Common.Colors.White);
        _backbutton.setText(BA.ObjectToCharSequence(Common.Chr(0xE5C4)));
        _backbutton.setTextSize(30);
        _backbutton.setTypeface(Common.Typeface.getMATERIALICONS());

// Title
        _lbltitle.setTextColor(Common.Colors.White);
        _lbltitle.setText(BA.ObjectToCharSequence(main._translator._translate("lblEditGoods")));
        _lbltitle.setTextSize(20);
        _lbltitle.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
        _lbltitle.setGravity(Common.Gravity.LEFT | Common.Gravity.CENTER_VERTICAL);
        _lbltitle.setTypeface(Common.Typeface.DEFAULT_BOLD);

// Card Price
        _lblediticon.setTextColor(Common.Colors.White);
        _lblediticon.setText(BA.ObjectToCharSequence(Common.Chr(0xF044)));
        _lblediticon.setTextSize(20);
        _lblediticon.setTypeface(Common.Typeface.getFONTAWESOME());
        _lblediticon.setGravity(Common.Gravity.CENTER);

// EditText
        _editcode.setTextColor(Common.Colors.White);
        _editcode.setSingleLine(true);
        _editcode.setGravity(Common.Gravity.CENTER);
        _editcode.setForceDoneButton(true);

        // _setbackgroundtint takes a generic view wrapper, so the EditText's underlying View is rewrapped
        // rather than passed directly. Both colour arguments are the same grey.
        _setbackgroundtint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (_editcode.getObject())), 0xFF9F9F9F, 0xFF9F9F9F);

// Section one
        _lblsectionone.setTextColor(Common.Colors.White);
        _lblsectionone.setGravity(Common.Gravity.CENTER);
        _lblsectionone.setTextSize(16);
        _lblsectionone.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Search online button
        _btnsearchonline.setTextColor(Common.Colors.White);
        _btnsearchonline.setGravity(Common.Gravity.CENTER);
        _btnsearchonline.setTextSize(21);
        _btnsearchonline.setColor(Common.Colors.Transparent);
        _btnsearchonline.setTypeface(Common.Typeface.getFONTAWESOME());
        // Hidden here; _setsectionvisible shows it whenever the item section is shown.
        _btnsearchonline.setVisible(false);
        _btnsearchonline.setText(BA.ObjectToCharSequence(Common.Chr(0xF002)));
        _btnsearchonline.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Save button
        _savebutton.setText(BA.ObjectToCharSequence(Common.Chr(0xF0C7)));
        _savebutton.setTypeface(Common.Typeface.getFONTAWESOME());
        _savebutton.setTextColor(Common.Colors.White);
        _savebutton.setTextSize(20);
        _savebutton.setColor(0xFFFEA000);
        _savebutton.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Clear button
        _btnclear.setText(BA.ObjectToCharSequence(Common.Chr(0xE92B)));
        _btnclear.setTypeface(Common.Typeface.getMATERIALICONS());
        _btnclear.setTextColor(Common.Colors.White);
        _btnclear.setTextSize(20);
        _btnclear.setColor(0xFFFEA000);
        _btnclear.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// ScrollView
        _scrollview.setColor(Common.Colors.Black);

// =========================================================
// TAB 1
// =========================================================
        _tabpurchase._settitlecolor(Common.Colors.White);
        _tabpurchase._settitlesize(18);
        _tabpurchase.lblIcon.setTextColor(Common.Colors.White);
        _tabpurchase.tabPanel.setColor(Common.Colors.Black);
        _tabpurchase.titlePanel.setColor(0xFF1E1E1E);

        _stylecardedit(_cardquickqty);
        _stylecardedit(_cardquickprice);

// =========================================================
// TAB 2
// =========================================================
        _tabinformation._settitlecolor(Common.Colors.White);
        _tabinformation._settitlesize(18);
        _tabinformation.lblIcon.setTextColor(Common.Colors.White);
        _tabinformation.tabPanel.setColor(Common.Colors.Black);
        _tabinformation.titlePanel.setColor(0xFF1E1E1E);

        _stylecardedit(_cardcode);
        _stylecardedit(_cardname);
        _stylecardedit(_cardprintname);
        _stylecardedit(_cardmeasure1);
        _stylecardedit(_cardmeasure2);
        _stylecardedit(_cardratio);
        _stylecardedit(_cardminqty);
        _stylecardedit(_cardnormalqty);
        _stylecardedit(_carddescription);
        _stylecardedit(_cardtaxgroup);

// =========================================================
// TAB 3
// =========================================================
        _tabbarcodes._settitlecolor(Common.Colors.White);
        _tabbarcodes._settitlesize(18);
        _tabbarcodes.lblIcon.setTextColor(Common.Colors.White);
        _tabbarcodes.tabPanel.setColor(Common.Colors.Black);
        _tabbarcodes.titlePanel.setColor(0xFF1E1E1E);

        _stylecardedit(_cardbarcode1);
        _stylecardedit(_cardbarcode2);

        // Style every card registered in the third tab as well
        BA.IterableList otherCards = _tabbarcodes.fieldsByButton.Values();
        int size = otherCards.getSize();
        for (int i = 0; i < size; i++) {
            _stylecardedit((cardedit) otherCards.Get(i));
        }

// =========================================================
// TAB 4
// =========================================================
        _tabprices._settitlecolor(Common.Colors.White);
        _tabprices._settitlesize(18);
        _tabprices.lblIcon.setTextColor(Common.Colors.White);
        _tabprices.tabPanel.setColor(Common.Colors.Black);
        _tabprices.titlePanel.setColor(0xFF1E1E1E);

        _stylecardedit(_cardpricein);
        _stylecardedit(_cardprice1);
        _stylecardedit(_cardprice2);
        _stylecardedit(_cardpricegroup1);
        _stylecardedit(_cardpricegroup2);
        _stylecardedit(_cardpricegroup3);
        _stylecardedit(_cardpricegroup4);
        _stylecardedit(_cardpricegroup5);
        _stylecardedit(_cardpricegroup6);
        _stylecardedit(_cardpricegroup7);
        _stylecardedit(_cardpricegroup8);
        _stylecardedit(_cardpercent1);
        _stylecardedit(_cardpercent2);
        _stylecardedit(_cardpercentgroup1);
        _stylecardedit(_cardpercentgroup2);
        _stylecardedit(_cardpercentgroup3);
        _stylecardedit(_cardpercentgroup4);
        _stylecardedit(_cardpercentgroup5);
        _stylecardedit(_cardpercentgroup6);
        _stylecardedit(_cardpercentgroup7);
        _stylecardedit(_cardpercentgroup8);

        return "";
    }
/**
 * A rounded drawable of the given colour, corner radius, border width and border colour.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _make_color_drawable(int _color,int _radius,int _borderwidth,int _bordercolor) throws Exception{
// Each call builds a new drawable, so views styled with the same values each get their own
// instance.
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_color,_radius,_borderwidth,_bordercolor);
return _cd;
}
    /**
     * Lays out the four tabs top to bottom in the scroll view's panel. It creates each card with
     * its event prefix, title, tag and input type, then sizes the scroll panel and fills _tabs.
     * Tags matter: the text handler switches on the string tags, while the price and percent
     * handlers treat the tag as the paired card. For _itemwidth 1000 the tabs are 950 wide at left
     * 25, and the first column is 950 / 2.7 = 351 wide.
     */
    public String _build_edit_settings(int _itemwidth, int _itemheight) throws Exception {
        _haschanges = false;
        int itemHeight = Common.DipToCurrent(70);
        int gap = Common.DipToCurrent(2);
        double width = _itemwidth;
        double tabWidthExact = 0.95 * width;
        int firstColumnWidth = (int) (tabWidthExact / 2.7);

        // Purchase tab: quick quantity and quick incoming price
        _tabpurchase._initialize(ba, this, "TabEvent", 0);
        PanelWrapper panel = _scrollview.getPanel();
        int tabLeft = (int) (width * 0.025);
        int tabWidth = (int) tabWidthExact;
        // The first tab starts four gaps, 8dip, below the panel top, and each later tab starts one
        // 2dip gap below the bottom of the tab before it.
        _tabpurchase._layouttabview(panel, tabLeft, gap * 4, tabWidth, itemHeight);
        _tabpurchase._settitlecolor(Colors.White);
        _tabpurchase._settitlesize(14);
        _tabpurchase._settitle(main._translator._translate("strPurchase"));
        // The quick price card raises the purchase price events, so leaving it updates
        // _priceintext, the prices tab purchase card and all percents, just as leaving that card
        // does.
        _cardquickqty._initialize(ba, this, "edtEvent", false, true, true);
        _cardquickprice._initialize(ba, this, "edtPriceInEvent", false, true, true);
        // The width comes from the tab view, so _layouttabview must run before any _addfieldview on the
        // same tab.
        _tabpurchase._addfieldview(_cardquickqty._getview(), 0, 0,
                (int) (_tabpurchase.tabPanel.getWidth() / 3.0), Common.DipToCurrent(55));
        _tabpurchase._addfieldview(_cardquickprice._getview(),
                0, Common.DipToCurrent(55), firstColumnWidth, Common.DipToCurrent(55));
        _cardquickqty._layouttitleonly(main._translator._translate("btnQttyLong"), false, true);
        _cardquickprice._layouttitleonly(main._translator._translate("lblPriceIn"), false, true);
        _stylecardedit(_cardquickqty);
        _stylecardedit(_cardquickprice);
        // These string tags are what _edtevent_textchanged switches on; QuickTab_QuickPrice is the
        // tag that turns on its leading-dot and minus checks.
        _cardquickqty._settag("QuickTab_QuickQtty");
        _cardquickprice._settag("QuickTab_QuickPrice");
        _cardquickqty._edtcontent.setTextSize(14.0F);
        _cardquickprice._edtcontent.setTextSize(14.0F);
        _cardquickprice._edtcontent.setForceDoneButton(true);
        // 12290: signed decimal number
        _cardquickqty._edtcontent.setInputType(12290);
        _cardquickprice._edtcontent.setInputType(12290);
        _cardquickprice._edtcontent.setGravity(Gravity.RIGHT);

        // Information tab: names, measures, quantities and tax group
        _tabinformation._initialize(ba, this, "TabEvent", 1);
        _tabinformation._layouttabview(_scrollview.getPanel(),
                tabLeft,
                _tabpurchase.tabPanel.getTop()
                + _tabpurchase.tabPanel.getHeight()
                + gap, tabWidth, itemHeight);
        _tabinformation._settitlecolor(Colors.White);
        _tabinformation._settitlesize(14);
        _tabinformation._settitle(main._translator._translate("lblInformation"));
        _cardcode._initialize(ba, this, "edtEvent", false, true, true);
        _cardname._initialize(ba, this, "edtEvent", false, true, true);
        _cardprintname._initialize(ba, this, "edtEvent", false, true, true);
        _cardmeasure1._initialize(ba, this, "edtEvent", false, true, true);
        _cardmeasure2._initialize(ba, this, "edtEvent", false, true, true);
        _cardratio._initialize(ba, this, "edtEvent", false, true, true);
        _cardminqty._initialize(ba, this, "edtEvent", false, true, true);
        _cardnormalqty._initialize(ba, this, "edtEvent", false, true, true);
        _carddescription._initialize(ba, this, "edtEvent", false, true, true);
        // The tax group card is created and laid out with different flags from the others. It is
        // filled with _additem and set with _setselectedindex.
        _cardtaxgroup._initialize(ba, this, "edtEvent", false, false, true);
        // Rows are 55dip tall, so field k sits at top k times 55dip. Widths are fractions of the
        // tab width: a 950-pixel tab gives the code 316, each measure 237 and each quantity 475
        // pixels.
        _tabinformation._addfieldview(_cardcode._getview(), 0, 0,
                (int) (_tabinformation.tabPanel.getWidth() / 3.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardname._getview(),
                0, Common.DipToCurrent(55),
                _tabinformation.tabPanel.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardprintname._getview(),
                0, Common.DipToCurrent(55) * 2,
                _tabinformation.tabPanel.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardmeasure1._getview(), 0, Common.DipToCurrent(55) * 3,
                (int) (_tabinformation.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardmeasure2._getview(), 0, Common.DipToCurrent(55) * 4,
                (int) (_tabinformation.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardratio._getview(), 0, Common.DipToCurrent(55) * 5,
                (int) (_tabinformation.tabPanel.getWidth() / 3.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardminqty._getview(), 0, Common.DipToCurrent(55) * 6,
                (int) (_tabinformation.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardnormalqty._getview(), 0, Common.DipToCurrent(55) * 7,
                (int) (_tabinformation.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabinformation._addfieldview(_carddescription._getview(),
                0, Common.DipToCurrent(55) * 8,
                _tabinformation.tabPanel.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addfieldview(_cardtaxgroup._getview(), 0, Common.DipToCurrent(55) * 9,
                (int) (_tabinformation.tabPanel.getWidth() / 3.0), Common.DipToCurrent(55));
        _cardcode._layouttitleonly(main._translator._translate("strCode"), false, true);
        _cardname._layouttitleonly(main._translator._translate("lblName"), false, true);
        _cardprintname._layouttitleonly(main._translator._translate("lblPrintName"), false, true);
        _cardmeasure1._layouttitleonly(main._translator._translate("lblMeasure") + " 1", false, true);
        _cardmeasure2._layouttitleonly(main._translator._translate("lblMeasure") + " 2", false, true);
        _cardratio._layouttitleonly(main._translator._translate("lblRatio"), false, true);
        _cardminqty._layouttitleonly(main._translator._translate("lblMinimalQuantity"), false, true);
        _cardnormalqty._layouttitleonly(main._translator._translate("lblNormalQuantity"), false, true);
        _carddescription._layouttitleonly(main._translator._translate("lblDescription"), false, true);
        // The four choices added next stand by position for tax groups 1 to 4, because _showgoods
        // selects index TaxGroup minus 1.
        _cardtaxgroup._layouttitleonly(main._translator._translate("lblTaxGroup"), true, false);
        // Tax group choices
        _cardtaxgroup._additem("\u0411");
        _cardtaxgroup._additem("\u0410");
        _cardtaxgroup._additem("\u0412");
        _cardtaxgroup._additem("\u0413");
        _stylecardedit(_cardcode);
        _stylecardedit(_cardname);
        _stylecardedit(_cardprintname);
        _stylecardedit(_cardmeasure1);
        _stylecardedit(_cardmeasure2);
        _stylecardedit(_cardratio);
        _stylecardedit(_cardminqty);
        _stylecardedit(_cardnormalqty);
        _stylecardedit(_carddescription);
        _stylecardedit(_cardtaxgroup);
        _cardcode._settag("NameTab_Code");
        _cardname._settag("NameTab_edtNameMain");
        _cardprintname._settag("NameTab_edtNamePrint");
        _cardmeasure1._settag("NameTab_edtMeasure1");
        _cardmeasure2._settag("NameTab_edtMeasure2");
        _cardratio._settag("NameTab_edtRatio");
        _cardminqty._settag("NameTab_edtMinQuantity");
        _cardnormalqty._settag("NameTab_edtNormalQuantity");
        _carddescription._settag("NameTab_edtDescription");
        _cardtaxgroup._settag("NameTab_edtTaxGroup");
        _cardcode._edtcontent.setTextSize(14.0F);
        _cardname._edtcontent.setTextSize(14.0F);
        _cardprintname._edtcontent.setTextSize(14.0F);
        _cardmeasure1._edtcontent.setTextSize(14.0F);
        _cardmeasure2._edtcontent.setTextSize(14.0F);
        _cardratio._edtcontent.setTextSize(14.0F);
        _cardminqty._edtcontent.setTextSize(14.0F);
        _cardnormalqty._edtcontent.setTextSize(14.0F);
        _carddescription._edtcontent.setTextSize(14.0F);
        _cardtaxgroup._edtcontent.setTextSize(14.0F);
        _carddescription._edtcontent.setForceDoneButton(true);
        // The two quantity cards copy the ratio card's input type, so changing the ratio's type
        // here changes all three.
        _cardratio._edtcontent.setInputType(12290);
        _cardminqty._edtcontent.setInputType(_cardratio._edtcontent.getInputType());
        _cardnormalqty._edtcontent.setInputType(_cardratio._edtcontent.getInputType());
        // 2: plain number
        _cardcode._edtcontent.setInputType(2);

        // Barcodes tab
        _tabbarcodes._initialize(ba, this, "TabEvent", 2);
        _tabbarcodes._layouttabview(_scrollview.getPanel(),
                tabLeft,
                _tabinformation.tabPanel.getTop()
                + _tabinformation.tabPanel.getHeight()
                + gap, tabWidth, itemHeight);
        _tabbarcodes._settitlecolor(Colors.White);
        _tabbarcodes._settitlesize(14);
        _tabbarcodes._settitle(main._translator._translate("lblBarcode"));
        // The barcode tab starts collapsed; _resizelayout later re-applies whatever expanded state
        // it has.
        _tabbarcodes._setexpanded(false);
        // Before the first row, so the rows place the add button below them.
        _tabbarcodes._setaddbuttonvisible(true);
        _cardbarcode1._initialize(ba, this, "edtEvent", false, true, true);
        _cardbarcode2._initialize(ba, this, "edtEvent", false, true, true);
        // Each fixed barcode field is half the tab width, one per row.
        _tabbarcodes._addfieldview(_cardbarcode1._getview(), 0, 0,
                (int) (_tabbarcodes.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabbarcodes._addfieldview(_cardbarcode2._getview(), 0, Common.DipToCurrent(55),
                (int) (_tabbarcodes.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55));
        _cardbarcode1._layouttitleonly(main._translator._translate("lblBarcode") + " 1", false, true);
        _cardbarcode2._layouttitleonly(main._translator._translate("lblBarcode") + " 2", false, true);
        _stylecardedit(_cardbarcode1);
        _stylecardedit(_cardbarcode2);
        _cardbarcode1._settag("BarcodeTab_BC1");
        _cardbarcode2._settag("BarcodeTab_BC2");
        _cardbarcode1._edtcontent.setTextSize(14.0F);
        _cardbarcode2._edtcontent.setTextSize(14.0F);
        // Only the last fixed barcode field gets a forced Done button.
        _cardbarcode2._edtcontent.setForceDoneButton(true);

        // Prices tab: prices in the first column, percents in the second
        _tabprices._initialize(ba, this, "TabEvent", 3);
        _tabprices._layouttabview(_scrollview.getPanel(),
                tabLeft,
                _tabbarcodes.tabPanel.getTop()
                + _tabbarcodes.tabPanel.getHeight()
                + gap, tabWidth, itemHeight);
        _tabprices._settitlecolor(Colors.White);
        _tabprices._settitlesize(14);
        _tabprices._settitle(main._translator._translate("lblPrices"));
        // The copyPrices event name sends clicks to _copyprices_click.
        _btncopyprices.Initialize(ba, "copyPrices");
        ConcreteViewWrapper copyButtonView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btncopyprices.getObject());
        // The copy button sits 2 percent of the screen width past the price column, in row 0
        // beside the purchase price. At density 1 a row is 55 pixels, so the button is 33 pixels
        // square at top 11.
        int copyButtonLeft = firstColumnWidth + Common.PerXToCurrent(2.0F, ba);
        _tabprices._addfieldview(copyButtonView, copyButtonLeft,
                (int) (Common.DipToCurrent(55) * 0.2), (int) (Common.DipToCurrent(55) * 0.6),
                (int) (Common.DipToCurrent(55) * 0.6));
        ColorDrawable drawable = new ColorDrawable();
        // The corner radius is a third of the button width. That width is read after the button
        // was added with its size, so this must come after the _addfieldview above.
        drawable.Initialize(pdata._color_button, (int) (_btncopyprices.getWidth() / 3.0));
        _btncopyprices.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btncopyprices.setBackground(drawable.getObject());
        _btncopyprices.setTextSize(pdata._fontsize + 18);
        _btncopyprices.setTextColor(Colors.White);
        // FontAwesome glyph
        _btncopyprices.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61655))));
        _btncopyprices.setGravity(Gravity.CENTER);
        _btncopyprices.setPadding(new int[]{0, 0, 0, 0});
        // The purchase card raises purchase price events and the other ten raise edtPriceEvent,
        // whose handlers cast the tag to a cardedit. So only these ten may carry a percent card as
        // their tag.
        _cardpricein._initialize(ba, this, "edtPriceInEvent", false, true, true);
        _cardprice1._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardprice2._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup1._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup2._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup3._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup4._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup5._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup6._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup7._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup8._initialize(ba, this, "edtPriceEvent", false, true, true);
        // Price rows: the purchase price at row 0, then price1, price2 and groups 1 to 8 at rows 1
        // to 10.
        _tabprices._addfieldview(_cardpricein._getview(),
                0, 0, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardprice1._getview(),
                0, Common.DipToCurrent(55), firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardprice2._getview(),
                0, Common.DipToCurrent(55) * 2, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup1._getview(),
                0, Common.DipToCurrent(55) * 3, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup2._getview(),
                0, Common.DipToCurrent(55) * 4, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup3._getview(),
                0, Common.DipToCurrent(55) * 5, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup4._getview(),
                0, Common.DipToCurrent(55) * 6, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup5._getview(),
                0, Common.DipToCurrent(55) * 7, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup6._getview(),
                0, Common.DipToCurrent(55) * 8, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup7._getview(),
                0, Common.DipToCurrent(55) * 9, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpricegroup8._getview(),
                0, Common.DipToCurrent(55) * 10, firstColumnWidth, Common.DipToCurrent(55));
        // Each price card is linked with its percent card
        _setuppricecard(_cardpricein,
                main._translator._translate("lblPriceIn"),
                "PricesTab_PriceIn", 12290);
        // The percent card objects have existed since _class_globals, so they can be passed as
        // tags here before their own _initialize calls below.
        _setuppricecard(_cardprice1,
                main._translator._translate("lblPrice1"),
                _cardpercent1, 12290);
        _setuppricecard(_cardprice2,
                main._translator._translate("lblPrice2"),
                _cardpercent2, 12290);
        _setuppricecard(_cardpricegroup1,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup1, 12290);
        _setuppricecard(_cardpricegroup2,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup2, 12290);
        _setuppricecard(_cardpricegroup3,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup3, 12290);
        _setuppricecard(_cardpricegroup4,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup4, 12290);
        _setuppricecard(_cardpricegroup5,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup5, 12290);
        _setuppricecard(_cardpricegroup6,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup6, 12290);
        _setuppricecard(_cardpricegroup7,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup7, 12290);
        _setuppricecard(_cardpricegroup8,
                main._translator._translate("lblPriceGroup"),
                _cardpercentgroup8, 12290);
        // Percent cards raise edtPercentEvent, whose handlers read the tag as the linked price
        // card.
        _cardpercent1._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercent2._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup1._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup2._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup3._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup4._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup5._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup6._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup7._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup8._initialize(ba, this, "edtPercentEvent", false, true, true);
        // Percent cards take the right half of a row, a quarter of the tab wide, from row 1 beside
        // price1 down to row 10. Row 0 has no percent card.
        _tabprices._addfieldview(_cardpercent1._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55),
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercent2._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 2,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup1._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 3,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup2._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 4,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup3._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 5,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup4._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 6,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup5._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 7,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup6._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 8,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup7._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 9,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addfieldview(_cardpercentgroup8._getview(),
                (int) (_tabprices.tabPanel.getWidth() / 2.0), Common.DipToCurrent(55) * 10,
                (int) (_tabprices.tabPanel.getWidth() / 4.0), Common.DipToCurrent(55));
        // Each percent card's tag points back to its price card, completing the two-way link the
        // price and percent handlers depend on.
        _setuppricecard(_cardpercent1,
                main._translator._translate("lblPercent"),
                _cardprice1, 2);
        _setuppricecard(_cardpercent2,
                main._translator._translate("lblPercent"),
                _cardprice2, 2);
        _setuppricecard(_cardpercentgroup1,
                main._translator._translate("lblPercent"),
                _cardpricegroup1, 2);
        _setuppricecard(_cardpercentgroup2,
                main._translator._translate("lblPercent"),
                _cardpricegroup2, 2);
        _setuppricecard(_cardpercentgroup3,
                main._translator._translate("lblPercent"),
                _cardpricegroup3, 2);
        _setuppricecard(_cardpercentgroup4,
                main._translator._translate("lblPercent"),
                _cardpricegroup4, 2);
        _setuppricecard(_cardpercentgroup5,
                main._translator._translate("lblPercent"),
                _cardpricegroup5, 2);
        _setuppricecard(_cardpercentgroup6,
                main._translator._translate("lblPercent"),
                _cardpricegroup6, 2);
        _setuppricecard(_cardpercentgroup7,
                main._translator._translate("lblPercent"),
                _cardpricegroup7, 2);
        _setuppricecard(_cardpercentgroup8,
                main._translator._translate("lblPercent"),
                _cardpricegroup8, 2);

        // Scroll panel ends at the bottom of the last tab
        _scrollview.getPanel()
                .setHeight(_tabprices.tabPanel.getHeight()
                + _tabprices.tabPanel.getTop());
        // Keyed by each tab's tabIndex. The ids 0 to 3 come from the _initialize calls above. A
        // repeated id would replace the earlier tab in the map.
        _tabs.Put(_tabpurchase.tabIndex, _tabpurchase);
        _tabs.Put(_tabinformation.tabIndex, _tabinformation);
        _tabs.Put(_tabbarcodes.tabIndex, _tabbarcodes);
        _tabs.Put(_tabprices.tabIndex, _tabprices);
        return "";
    }
/**
 * Shared setup for price and percent cards: a title-only layout with a right-aligned numeric field.
 */
public String  _setuppricecard(valnovio.DataCollector.cardedit _card,String _title,Object _tag,int _inputtype) throws Exception{
// Called, like the other cards' _layouttitleonly, after the card is initialized and added to its
// tab. The tag may be any object: a string for the purchase price card, and the paired cardedit
// for each price and percent card.
_card._layouttitleonly(_title,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_card._edtcontent.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_card._edtcontent.setTextSize(14);
// 12290 for signed decimal prices, 2 for plain-number percents
_card._edtcontent.setInputType(_inputtype);
_stylecardedit(_card);
_card._settag(_tag);
// Every price and percent card starts at 0 until _showgoods writes the item's values.
_card._settext("0");
return "";
}
/**
 * True only when the header code entry holds something other than whitespace, so two spaces give
 * false.
 */
public boolean  _check_inputfield_length() throws Exception{
if (_editcode.getText().trim().length()>0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Creates new view, tab and card objects and resets the state flags. innerInitialize runs it
 * before any view is initialized, so afterwards every field it sets is non-null except _opentab
 * and _cardedit.
 */
public String  _class_globals() throws Exception{
_phantompanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblediticon = new anywheresoftware.b4a.objects.LabelWrapper();
_editcode = new anywheresoftware.b4a.objects.EditTextWrapper();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_savebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
_keyboard = new anywheresoftware.b4a.objects.IME();
_lblsectionone = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsearchonline = new anywheresoftware.b4a.objects.LabelWrapper();
_tabpurchase = new valnovio.DataCollector.extendabletab();
_cardquickqty = new valnovio.DataCollector.cardedit();
_cardquickprice = new valnovio.DataCollector.cardedit();
_tabinformation = new valnovio.DataCollector.extendabletab();
_cardcode = new valnovio.DataCollector.cardedit();
_cardname = new valnovio.DataCollector.cardedit();
_cardprintname = new valnovio.DataCollector.cardedit();
_cardmeasure1 = new valnovio.DataCollector.cardedit();
_cardmeasure2 = new valnovio.DataCollector.cardedit();
_cardratio = new valnovio.DataCollector.cardedit();
_cardminqty = new valnovio.DataCollector.cardedit();
_cardnormalqty = new valnovio.DataCollector.cardedit();
_carddescription = new valnovio.DataCollector.cardedit();
_cardtaxgroup = new valnovio.DataCollector.cardedit();
_isitemloaded = false;
_tabbarcodes = new valnovio.DataCollector.extendabletab();
_cardbarcode1 = new valnovio.DataCollector.cardedit();
_cardbarcode2 = new valnovio.DataCollector.cardedit();
_tabprices = new valnovio.DataCollector.extendabletab();
_btncopyprices = new anywheresoftware.b4a.objects.ButtonWrapper();
_cardpricein = new valnovio.DataCollector.cardedit();
_cardprice1 = new valnovio.DataCollector.cardedit();
_cardprice2 = new valnovio.DataCollector.cardedit();
_cardpricegroup1 = new valnovio.DataCollector.cardedit();
_cardpricegroup2 = new valnovio.DataCollector.cardedit();
_cardpricegroup3 = new valnovio.DataCollector.cardedit();
_cardpricegroup4 = new valnovio.DataCollector.cardedit();
_cardpricegroup5 = new valnovio.DataCollector.cardedit();
_cardpricegroup6 = new valnovio.DataCollector.cardedit();
_cardpricegroup7 = new valnovio.DataCollector.cardedit();
_cardpricegroup8 = new valnovio.DataCollector.cardedit();
_cardpercent1 = new valnovio.DataCollector.cardedit();
_cardpercent2 = new valnovio.DataCollector.cardedit();
_cardpercentgroup1 = new valnovio.DataCollector.cardedit();
_cardpercentgroup2 = new valnovio.DataCollector.cardedit();
_cardpercentgroup3 = new valnovio.DataCollector.cardedit();
_cardpercentgroup4 = new valnovio.DataCollector.cardedit();
_cardpercentgroup5 = new valnovio.DataCollector.cardedit();
_cardpercentgroup6 = new valnovio.DataCollector.cardedit();
_cardpercentgroup7 = new valnovio.DataCollector.cardedit();
_cardpercentgroup8 = new valnovio.DataCollector.cardedit();
_editeventsenabled = false;
_issaving = false;
_isediting = false;
_ispricechanged = false;
_ispercentchanged = false;
_currentgoods = new valnovio.DataCollector.datatypes._goods();
_tabs = new anywheresoftware.b4a.objects.collections.Map();
_itemlist = new anywheresoftware.b4a.objects.collections.List();
// No tab starts open, so the first tab click takes the branch that opens a tab when none is open.
_opentab = (valnovio.DataCollector.extendabletab) (anywheresoftware.b4a.keywords.Common.Null);
_cardedit = (valnovio.DataCollector.cardedit) (anywheresoftware.b4a.keywords.Common.Null);
_selectedcode = "";
// Tab animations take 300 ms.
_animdelay = 300;
_haschanges = anywheresoftware.b4a.keywords.Common.False;
_isbusy = anywheresoftware.b4a.keywords.Common.False;
_scanintent = new valnovio.DataCollector.scanintent();
_checknameservice = new valnovio.DataCollector.checknameservice();
return "";
}
/**
 * Used by Clear and by the save. It empties the form and hides the item section, but _currentgoods
 * keeps the old record until _setgoods replaces it.
 */
public String _clear_for_new_item() throws Exception{
 // set item load flag to clear
 _isitemloaded=false;
 // clear fields
 _clearfields();
 // hide the item section until an item is loaded
 _setsectionvisible(false);
 return "";
}
/**
 * Empties the information, barcode and price cards; the two purchase tab cards and the percent
 * cards keep their text. It leaves _editeventsenabled false, so the text handlers stay inactive
 * until _showgoods or _setgoods turns them on.
 */
public String _clearfields() throws Exception{
 // Any opened tab collapses and the scroll height is recomputed.
 _layouttabs();
 // set web loading to false
 _editeventsenabled=false;
 // header for section one
 _lblsectionone.setText(BA.ObjectToCharSequence(""));
 // clear content for cards
 // information tab
 _cardcode._settext("");
 _cardname._settext("");
 _cardprintname._settext("");
 _cardmeasure1._settext("");
 _cardmeasure2._settext("");
 _cardratio._settext("");
 _cardminqty._settext("");
 _cardnormalqty._settext("");
 _carddescription._settext("");
 // Only the tax group card's text is emptied; its selection is set again by _showgoods for the
 // next item.
 _cardtaxgroup._settext("");
 // Reset with the fields so a new item starts unedited.
 _ispricechanged=false;
 _cardbarcode1._settext("");
 _cardbarcode2._settext("");
 // barcodes tab: the added barcode rows go too
 _tabbarcodes._clearfields();
 // prices tab
 _cardpricein._settext("");
 _cardprice1._settext("");
 _cardprice2._settext("");
 _cardpricegroup1._settext("");
 _cardpricegroup2._settext("");
 _cardpricegroup3._settext("");
 _cardpricegroup4._settext("");
 _cardpricegroup5._settext("");
 _cardpricegroup6._settext("");
 _cardpricegroup7._settext("");
 _cardpricegroup8._settext("");
 return "";
}
/**
 * Collapses the open tab without animation and restores the closed layout. Each later tab moves up
 * by the open tab's fields panel height, so a tab at top 900 after a 400-pixel fields panel moves
 * to 500. Only the open tab's fields panel is reset, so this relies on at most one tab being
 * expanded.
 */
public String _layouttabs() throws Exception{
 int i,j;
 if (_opentab==null) {
 		return "";
 		}
 // if some tab is opened, move the tabs after it up by its edit panel height
 j = _tabs.getSize()-1;
 for (i = _opentab.tabIndex+1; i <= j; i++) {
 		extendabletab _tab = (extendabletab)(_tabs.Get(i));
 		_tab.tabPanel.SetLayout(_tab.tabPanel.getLeft(),_tab.tabPanel.getTop()-_opentab.fieldsPanel.getHeight(),_tab.tabPanel.getWidth(),_tab.tabPanel.getHeight());
 		}

 // layout opened tab
 _opentab.fieldsPanel.SetLayout(0,_opentab.titlePanel.getHeight(),_opentab.fieldsPanel.getWidth(),_opentab.fieldsPanel.getHeight());
 _opentab._setexpanded(false);
 // tabs laid out, calculate scrollpanel view range now
 PanelWrapper panel = _scrollview.getPanel();
 // The last tab is read by key size minus 1, which relies on the keys being 0 to size minus 1.
 extendabletab lastTab = (extendabletab)(_tabs.Get(_tabs.getSize()-1));
 panel.setHeight(lastTab.tabPanel.getHeight()+lastTab.tabPanel.getTop());
 // layout finished, no tab is opened now
 _opentab = (extendabletab) Common.Null;
 return "";
}
/**
 * Hides the keyboard whichever view has focus and records in pdata that it is no longer shown.
 */
public String _closevirtual_keyboard_not_polite() throws Exception{
 // close virtual keyboard
 _keyboard.HideKeyboard(ba);
 // the virtual keyboard is no longer shown
 pdata._isvirtualkeyboardon=false;
 return "";
}
    /**
     * Copies each listed field into a new record, so assigning a field of the copy later leaves
     * the source's fields as they were. Field values are assigned directly, so strings are the
     * same objects in both records.
     */
    public datatypes._goods _copygoods(datatypes._goods _source)
            throws Exception {
        datatypes._goods _copy = new datatypes._goods();
        _copy.Initialize();
        _copy.Code = _source.Code;
        _copy.Barcode1 = _source.Barcode1;
        _copy.Barcode2 = _source.Barcode2;
        _copy.Barcode3 = _source.Barcode3;
        _copy.ID = _source.ID;
        _copy.Name = _source.Name;
        _copy.Name2 = _source.Name2;
        _copy.PriceIn = _source.PriceIn;
        _copy.PriceOut = _source.PriceOut;
        _copy.PriceOut1 = _source.PriceOut1;
        _copy.PriceOut2 = _source.PriceOut2;
        _copy.PriceOut3 = _source.PriceOut3;
        _copy.PriceOut4 = _source.PriceOut4;
        _copy.PriceOut5 = _source.PriceOut5;
        _copy.PriceOut6 = _source.PriceOut6;
        _copy.PriceOut7 = _source.PriceOut7;
        _copy.PriceOut8 = _source.PriceOut8;
        _copy.PriceOut9 = _source.PriceOut9;
        _copy.PriceOut10 = _source.PriceOut10;
        _copy.StoreQtty = _source.StoreQtty;
        _copy.Measure1 = _source.Measure1;
        _copy.Measure2 = _source.Measure2;
        _copy.Ratio = _source.Ratio;
        _copy.sNote = _source.sNote;
        _copy.Qtty = _source.Qtty;
        _copy.MinQtty = _source.MinQtty;
        _copy.NormalQtty = _source.NormalQtty;
        // Tax groups start at 1
        if (_source.TaxGroup < 1) {
            _copy.TaxGroup = 1;
        } else {
            _copy.TaxGroup = _source.TaxGroup;
        }
        _copy.Weightcode = _source.Weightcode;
        _copy.strDelete = _source.strDelete;
        _copy.strUpdated = _source.strUpdated;
        return _copy;
    }

    /**
     * Runs the confirm-and-copy steps as a resumable sub, so this click returns before the user
     * answers the dialog.
     */
    public void _copyprices_click() throws Exception {
        new ResumableSub_copyPrices_Click(this).resume(ba, null);
    }

    /**
     * Enter in cards with the edtEvent prefix does nothing here; only the price cards have an
     * Enter handler of their own.
     */
    public String _edtevent_enterpressed() throws Exception {
        return "";
    }

    /**
     * Selects all text when a card gains focus, so typing replaces the value. The flag is cleared
     * around the selection, so any handler reached meanwhile returns at once.
     */
    public String _edtevent_focuschanged(boolean _hasfocus) throws Exception {
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        _editeventsenabled = false;
        if (_hasfocus) {
            ((cardedit) Common.Sender(ba))._edtcontent.SelectAll();
        }
        _editeventsenabled = true;
        return "";
    }

    /**
     * Checks each edit in cards raising edtEvent, and in both purchase price cards through
     * _edtpriceinevent_textchanged. Text longer than 255 characters is undone. Changes made by
     * code, or made in a card without focus, are ignored. The card's tag then decides whether the
     * edit updates the header and print name or gets the number checks.
     */
    public String _edtevent_textchanged(String _old, String _new) throws Exception {
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        cardedit _sender = (cardedit) Common.Sender(ba);
        // Texts are limited to 255 characters
        if (_new.length() > 255) {
            _sender._settext(_old);
            _sender._edtcontent.setSelectionStart(_sender._edtcontent.getText()
                    .length());
            return "";
        }
        if (_editeventsenabled) {
            // Only edits in the focused card are acted on, which passes over text written by code
            // into other cards.
            if (Common.Not(((View) _sender._edtcontent.getObject()).hasFocus())) {
                return "";
            }
            _editeventsenabled = false;
            // Index 0 is the quick price, 1 the main name and 2 the print name. Any other tag
            // gives -1, which falls into the first branch and matches nothing there.
            int switchObjectToInt = BA.switchObjectToInt(_sender._gettag(),
                    "QuickTab_QuickPrice", "NameTab_edtNameMain", "NameTab_edtNamePrint");
            if (switchObjectToInt != 0) {
                if (switchObjectToInt != 1) {
                    // Editing the print name by hand stops the mirroring
                    if (switchObjectToInt == 2 && _syncprintname
                            && !_cardname._gettext()
                            .equals(_new)) {
                        _syncprintname = false;
                    }
                } else {
                    // Main name edits update the section header and, while _syncprintname is set,
                    // the print name.
                    _lblsectionone.setText(BA.ObjectToCharSequence(_cardname._gettext()));
                    if (_syncprintname) {
                        _cardprintname._settext(_new);
                    }
                }
            } else if (_old.length() == 0 && _new.startsWith(".")) {
                _sender._settext("0.");
                _sender._edtcontent.setSelectionStart(2);
            } else if (_new.contains("-")) {
                _sender._settext(_old);
                _sender._edtcontent.setSelectionStart(0);
            } else if (Common.Not(_old.contains(".")) && _new.startsWith(".")) {
                _sender._settext("0" + _new);
                _sender._edtcontent.setSelectionStart(2);
            }
            _editeventsenabled = true;
        }
        return "";
    }

    /**
     * Gaining focus selects all. Losing focus puts the caret at the end, then makes sure the card
     * is not left as a lone minus or blank by recalculating it from the linked price.
     */
    public String _edtpercentevent_focuschanged(boolean _hasfocus) throws Exception {
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        _editeventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        cardedit _priceedit = (cardedit) _sender._gettag();
        if (_hasfocus) {
            _sender._edtcontent.SelectAll();
        } else {
            // A selection length of 0 at the text's length leaves just the caret at the end.
            _sender._edtcontent.SetSelection(_sender._gettext()
                    .length(), 0);
            if (_sender._gettext().contains("-")
                    && _sender._gettext().length() == 1) {
                _sender._settext("");
            }
            // An empty percent is recalculated from the linked price and the purchase price
            if (_sender._gettext().length() == 0) {
                if (Double.parseDouble(_cardpricein._gettext())
                        == 0.0) {
                    _sender._settext(BA.NumberToString(0));
                } else {
                    // For a linked price of 9 over a purchase price of 10, a blank percent becomes
                    // (9 - 10) / 10 * 100 = -10.
                    _sender._settext(BA.NumberToString(Common.Round((Double.parseDouble(_priceedit._gettext())
                            - Double.parseDouble(_cardpricein._gettext()))
                            / Double.parseDouble(_cardpricein._gettext())
                            * 100.0)));
                }
            }
        }
        _editeventsenabled = true;
        return "";
    }

    /**
     * A change that leaves the text the same is skipped before the flag is touched.
     */
    public String _edtpercentevent_textchanged(String _old, String _new) throws Exception {
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        if (_old.equals(_new)) {
            return "";
        }
        _editeventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        cardedit _priceedit = (cardedit) _sender._gettag();
        // Percents are whole numbers
        if (_new.contains(".")) {
            // Putting back the old text undoes the keystroke that added a dot, so 15 typed into
            // 15. returns to 15.
            _sender._settext(_old);
        }
        // Linked price = purchase price plus the percent
        if (!_sender._gettext().trim().equals("")
                && (_sender._gettext().startsWith("-")
                && _sender._gettext().length() > 1
                || Common.Not(_sender._gettext().startsWith("-"))
                && _sender._gettext().length() > 0)) {
            // With a purchase price of 10, 20 gives 20 / 100 * 10 + 10 = 12 before pdata formats
            // it, and -5 gives 9.5. A lone minus or blank text leaves the price card unchanged.
            _priceedit._settext(pdata._format_price(ba,
                    BA.NumberToString(Double.parseDouble(_sender._gettext())
                    / 100.0
                    * Double.parseDouble(_cardpricein._gettext())
                    + Double.parseDouble(_cardpricein._gettext()))));
        }
        _editeventsenabled = true;
        return "";
    }

    /**
     * Resumable because it waits one message cycle; the steps are in
     * ResumableSub_edtPriceEvent_EnterPressed.
     */
    public void _edtpriceevent_enterpressed() throws Exception {
        new ResumableSub_edtPriceEvent_EnterPressed(this).resume(ba, null);
    }

    /**
     * Gaining focus selects all. Losing focus normalizes this price and then recalculates the
     * percent card found in its tag.
     */
    public String _edtpriceevent_focuschanged(boolean _hasfocus) throws Exception {
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        _editeventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        cardedit _percentedit = (cardedit) _sender._gettag();
        if (_hasfocus) {
            _sender._edtcontent.SelectAll();
        } else {
            // A leading dot gets a 0 in front and a blank price becomes 0 before formatting, so .5
            // becomes 0.5 and blank becomes 0.
            if (_sender._gettext().startsWith(".")) {
                _sender._settext("0"
                        + _sender._gettext());
            }
            if (_sender._gettext().equals("")) {
                _sender._settext(BA.NumberToString(0));
            }
            _sender._settext(pdata._format_price(ba,
                    _sender._gettext()));
            // Recalculate the linked percent from this price and the purchase price
            if (Common.Not(_sender._gettext().startsWith("."))
                    && _sender._gettext().length() > 0) {
                if (Double.parseDouble(_cardpricein._gettext())
                        == 0.0) {
                    _percentedit._settext(BA.NumberToString(0));
                } else {
                    // A price of 0.5 over a purchase price of 0.4 gives (0.5 - 0.4) / 0.4 * 100 =
                    // 25. The purchase price is read from _cardpricein, not from _priceintext.
                    _percentedit._settext(BA.NumberToString(Common.Round((Double.parseDouble(_sender._gettext())
                            - Double.parseDouble(_cardpricein._gettext()))
                            / Double.parseDouble(_cardpricein._gettext())
                            * 100.0)));
                }
            }
        }
        _editeventsenabled = true;
        return "";
    }
    // The two purchase price cards (purchase tab and prices tab): leaving one formats its price
    // into both and into _priceintext (which the save takes), and recalculates the percents.
    public String _edtpriceinevent_focuschanged(boolean _hasfocus) throws Exception {
        // On focus gain this defers to the plain handler, which checks the flag itself and selects
        // all.
        if (_hasfocus) {
            return _edtevent_focuschanged(_hasfocus);
        }
        if (Common.Not(_editeventsenabled)) {
            return "";
        }
        cardedit _sender = (cardedit) Common.Sender(ba);
        // The sender may be either purchase card; _update_pricepercentage then writes the
        // formatted value into both.
        _priceintext = pdata._format_price(ba, _sender._gettext());
        _update_pricepercentage(_priceintext);
        return "";
    }

    /**
     * Both purchase price cards get the plain text checks, but only the quick price's tag gets the
     * number checks there.
     */
    public String _edtpriceinevent_textchanged(String _old, String _new) throws Exception {
        return _edtevent_textchanged(_old, _new);
    }
	// Copies the values from the edit cards into the goods record and picks the active price group.
	public datatypes._goods _getgoods() throws Exception{
		datatypes._goods _goods = null;
// The record held in _currentgoods is edited in place and returned, so callers holding it see these
// changes too; a null _currentgoods fails here.
_goods = _currentgoods;
// _priceintext is overwritten with its normalized form, so later reads of the field get the same
// value as PriceIn.
_goods.PriceIn = _priceintext = pdata._format_price(ba,_priceintext);
// PriceOut1 is read from _cardprice2 and PriceOut2 from _cardprice1, the reverse of the card
// names, matching how _showgoods filled them.
_goods.PriceOut1 = pdata._format_price(ba,_cardprice2._gettext().trim());
_goods.PriceOut2 = pdata._format_price(ba,_cardprice1._gettext().trim());
_goods.PriceOut3 = pdata._format_price(ba,_cardpricegroup1._gettext().trim());
_goods.PriceOut4 = pdata._format_price(ba,_cardpricegroup2._gettext().trim());
_goods.PriceOut5 = pdata._format_price(ba,_cardpricegroup3._gettext().trim());
_goods.PriceOut6 = pdata._format_price(ba,_cardpricegroup4._gettext().trim());
_goods.PriceOut7 = pdata._format_price(ba,_cardpricegroup5._gettext().trim());
_goods.PriceOut8 = pdata._format_price(ba,_cardpricegroup6._gettext().trim());
_goods.PriceOut9 = pdata._format_price(ba,_cardpricegroup7._gettext().trim());
_goods.PriceOut10 = pdata._format_price(ba,_cardpricegroup8._gettext().trim());
// The price group name is written to the log, then read from pdata again for the switch.
Common.LogImpl("125231378",pdata._define_pricegroup(ba),0);
// The configured group name picks which PriceOutN becomes PriceOut. PriceOut4, for example, takes
// the value just read from _cardpricegroup2, and an unknown name falls back to PriceOut2.
switch (BA.switchObjectToInt(pdata._define_pricegroup(ba),"PriceOut1","PriceOut2","PriceOut3","PriceOut4","PriceOut5","PriceOut6","PriceOut7","PriceOut8","PriceOut9","PriceOut10")) {
case 0: {
_goods.PriceOut = _goods.PriceOut1;
break; }
case 1: {
_goods.PriceOut = _goods.PriceOut2;
break; }
case 2: {
_goods.PriceOut = _goods.PriceOut3;
break; }
case 3: {
_goods.PriceOut = _goods.PriceOut4;
break; }
case 4: {
_goods.PriceOut = _goods.PriceOut5;
break; }
case 5: {
_goods.PriceOut = _goods.PriceOut6;
break; }
case 6: {
_goods.PriceOut = _goods.PriceOut7;
break; }
case 7: {
_goods.PriceOut = _goods.PriceOut8;
break; }
case 8: {
_goods.PriceOut = _goods.PriceOut9;
break; }
case 9: {
_goods.PriceOut = _goods.PriceOut10;
break; }
default: {
_goods.PriceOut = _goods.PriceOut2;
break; }
}
;
// Numeric fields are copied only when the card holds a number, so a blank or bad value keeps the
// record's previous value instead of making the save fail.
if (Common.IsNumber(_cardquickqty._gettext())) { 
_goods.Qtty = _cardquickqty._gettext().trim();}
;
// Text fields are always copied, trimmed, so a blank card sets the record's field to the empty
// string.
_goods.Code = _cardcode._gettext().trim();
_goods.Name = _cardname._gettext().trim();
_goods.Name2 = _cardprintname._gettext().trim();
_goods.Measure1 = _cardmeasure1._gettext().trim();
_goods.Measure2 = _cardmeasure2._gettext().trim();
if (Common.IsNumber(_cardratio._gettext())) { 
_goods.Ratio = _cardratio._gettext().trim();}
;
if (Common.IsNumber(_cardminqty._gettext())) { 
_goods.MinQtty = (float)(Double.parseDouble(_cardminqty._gettext().trim()));}
;
if (Common.IsNumber(_cardnormalqty._gettext())) { 
_goods.NormalQtty = (float)(Double.parseDouble(_cardnormalqty._gettext().trim()));}
;
_goods.sNote = _carddescription._gettext().trim();
// Barcode3 is not read here; the save fills it from the barcode tab's rows afterwards.
_goods.Barcode1 = _cardbarcode1._gettext().trim();
_goods.Barcode2 = _cardbarcode2._gettext().trim();
return _goods;
}

	/**
	 * Click handler for the panel initialized with the event name Phantom; it takes no action.
	 */
	public String _phantom_click() throws Exception{
return "";
}
// Reloads the captions of all tabs and fields in the current language.
public String _refresh_language() throws Exception{
// The group price titles get a number from 1 to 8 here, which the titles given in
// _build_edit_settings lack, so captions change after the first call.
_tabpurchase._settitle(main._translator._translate("strPurchase"));
_cardquickqty._settitle(main._translator._translate("btnQttyLong"));
_cardquickprice._settitle(main._translator._translate("lblPriceIn"));
_tabinformation._settitle(main._translator._translate("lblInformation"));
_cardcode._settitle(main._translator._translate("strCode"));
_cardname._settitle(main._translator._translate("lblName"));
_cardprintname._settitle(main._translator._translate("lblPrintName"));
_cardmeasure1._settitle(main._translator._translate("lblMeasure")+" 1");
_cardmeasure2._settitle(main._translator._translate("lblMeasure")+" 2");
_cardratio._settitle(main._translator._translate("lblRatio"));
_cardminqty._settitle(main._translator._translate("lblMinimalQuantity"));
_cardnormalqty._settitle(main._translator._translate("lblNormalQuantity"));
_carddescription._settitle(main._translator._translate("lblDescription"));
_cardtaxgroup._settitle(main._translator._translate("lblTaxGroup"));
_tabbarcodes._settitle(main._translator._translate("lblBarcode"));
_cardbarcode1._settitle(main._translator._translate("lblBarcode")+" 1");
_cardbarcode2._settitle(main._translator._translate("lblBarcode")+" 2");
_tabprices._settitle(main._translator._translate("lblPrices"));
_cardpricein._settitle(main._translator._translate("lblPriceIn"));
_cardprice1._settitle(main._translator._translate("lblPrice1"));
_cardprice2._settitle(main._translator._translate("lblPrice2"));
_cardpricegroup1._settitle(main._translator._translate("lblPriceGroup")+" 1");
_cardpricegroup2._settitle(main._translator._translate("lblPriceGroup")+" 2");
_cardpricegroup3._settitle(main._translator._translate("lblPriceGroup")+" 3");
_cardpricegroup4._settitle(main._translator._translate("lblPriceGroup")+" 4");
_cardpricegroup5._settitle(main._translator._translate("lblPriceGroup")+" 5");
_cardpricegroup6._settitle(main._translator._translate("lblPriceGroup")+" 6");
_cardpricegroup7._settitle(main._translator._translate("lblPriceGroup")+" 7");
_cardpricegroup8._settitle(main._translator._translate("lblPriceGroup")+" 8");
_cardpercent1._settitle(main._translator._translate("lblPercent"));
_cardpercent2._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup1._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup2._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup3._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup4._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup5._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup6._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup7._settitle(main._translator._translate("lblPercent"));
_cardpercentgroup8._settitle(main._translator._translate("lblPercent"));
return "";
}
    /**
     * Registers this screen as the scan intent's event target with the prefix scanIntent, so its
     * scanned event reaches _scanintent_scanned.
     */
    public String  _initscanintent() throws Exception{
_scanintent._initialize(ba,this,"scanIntent");
return "";
}
/**
 * Receives a scanned number and ignores it.
 */
public String  _scanintent_scanned(String number) throws Exception{
return "";
}
/**
 * Looks up whatever text is in the first barcode card, even when it is empty.
 */
public String  _searchbarcodeonlineevent_click() throws Exception{
_getitemfromweb(_cardbarcode1._gettext());
return "";
}
/**
 * Builds an Android ColorStateList with two single-state rows, focused and then enabled, and
 * applies it through ViewCompat.setBackgroundTintList. The first matching row wins, so a focused
 * view shows the first colour and other enabled views the second.
 */
public String  _setbackgroundtint(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _focusedcolor,int _enabledcolor) throws Exception{
int[][] states = null;
int[] colors = null;
anywheresoftware.b4j.object.JavaObject csl = null;
anywheresoftware.b4j.object.JavaObject jo = null;
states = new int[2][];
{
int d0 = states.length;
for (int i0 = 0;i0 < d0;i0++) {
states[i0] = new int[1];
}
}
;
//first color for the focused state, second for the enabled state
states[0][0] = android.R.attr.state_focused;
states[1][0] = android.R.attr.state_enabled;
colors = new int[]{_focusedcolor,_enabledcolor};
csl = new anywheresoftware.b4j.object.JavaObject();
csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{states,colors});
jo = new anywheresoftware.b4j.object.JavaObject();
jo.InitializeStatic("androidx.core.view.ViewCompat");
jo.RunMethod("setBackgroundTintList",new Object[]{_view.getObject(),csl.getObject()});
return "";
}
public String  _setgoods(valnovio.DataCollector.datatypes._goods item) throws Exception{
// _currentgoods still holds the previous item while _showgoods runs and is replaced only afterwards.
_editeventsenabled = anywheresoftware.b4a.keywords.Common.False;
_showgoods(item);
_currentgoods = item;
_editeventsenabled = anywheresoftware.b4a.keywords.Common.True;
// From here on the back key is accepted again.
_screenready = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Opens or closes the editor overlay. Either way it first clears the fields, so the form has to be
 * filled with _setgoods after it is shown.
 */
public String  _showscanpanel(boolean show) throws Exception{
_clearfields();
_phantompanel.setVisible(show);
if (show) { 
_refresh_language();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Stop_ScannerTimer");
// The purchase tab is expanded without animation and recorded as open, so the next tab click moves
// the panels relative to it.
_tabpurchase._setexpanded(anywheresoftware.b4a.keywords.Common.True);
_opentab = _tabpurchase;
//stack the tabs below each other
_tabinformation.tabPanel.setTop((int) (_tabpurchase.tabPanel.getTop()+_tabpurchase.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
_tabbarcodes.tabPanel.setTop((int) (_tabinformation.tabPanel.getTop()+_tabinformation.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
_tabprices.tabPanel.setTop((int) (_tabbarcodes.tabPanel.getTop()+_tabbarcodes.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
_scrollview.getPanel().setHeight((int) (_tabprices.tabPanel.getTop()+_tabprices.tabPanel.getHeight()));
// The quick price card is hidden here and shown again on hide only when _isediting is set.
if (pdata._userrights==pdata._rightsdenied) { 
_cardquickprice._getview().setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
main._currentscreen = pdata._screeneditgoods;
 }else {
// The scanner timer and current screen are restored when the item table opened the editor, also after a save or Clear.
if (_isediting) { 
main._currentscreen = pdata._screen_scanning;
_cardquickprice._getview().setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,main.getObject(),"Start_ScannerTimer");
 };
// Listening for scans stops whenever the screen is hidden, whether or not _isediting is set.
_scanintent._stop_listen();
 };
return "";
}
/**
 * Shows or hides the scroll view holding the tabs. The header label's colour and the online search
 * button follow the same state.
 */
public String  _setsectionvisible(boolean show) throws Exception{
_scrollview.setVisible(show);
if (show) { 
_refresh_language();
_lblsectionone.setColor(pdata._color_button);
_btnsearchonline.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblsectionone.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnsearchonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// When hiding with a tab open, the open tab's own click handler is used to collapse it.
if (anywheresoftware.b4a.keywords.Common.Not(show)==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(_opentab== null)==anywheresoftware.b4a.keywords.Common.True) { 
_opentab._tab_click();};
return "";
}
/**
 * Starts the tab animation sub for the clicked tab id. The sub finishes after its sleeps, which is
 * why _animating guards against overlapping clicks.
 */
public void  _tabevent_click(int tab) throws Exception{
new ResumableSub_TabEvent_Click(this,tab).resume(ba, null);
}
/**
 * Calling _setexpanded with the barcode tab's current state re-applies its layout without changing
 * whether it is open.
 */
public String  _resizelayout() throws Exception{
_tabbarcodes._setexpanded(_tabbarcodes.expanded);
// Only _tabprices sits below _tabbarcodes, so it must follow any change in that tab's height.
_tabprices.tabPanel.setTop((int) (_tabbarcodes.tabPanel.getTop()+_tabbarcodes.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
return "";
}
    /**
     * Parses Source first, so a non-numeric Source throws before any card is written. It then
     * writes Source into both purchase cards and rebuilds all ten percents; with Source 8 and
     * price1 at 10, _cardpercent1 becomes (10 - 8) / 8 * 100 = 25.
     */
    public String _update_pricepercentage(String Source) throws Exception{
        _editeventsenabled=false;
        double input = Double.parseDouble(Source);
        _cardpricein._settext(Source);
        _cardquickprice._settext(Source);
        if (input == 0){
            _cardpercent1._settext(BA.NumberToString(0));
            _cardpercent2._settext(BA.NumberToString(0));
            _cardpercentgroup1._settext(BA.NumberToString(0));
            _cardpercentgroup2._settext(BA.NumberToString(0));
            _cardpercentgroup3._settext(BA.NumberToString(0));
            _cardpercentgroup4._settext(BA.NumberToString(0));
            _cardpercentgroup5._settext(BA.NumberToString(0));
            _cardpercentgroup6._settext(BA.NumberToString(0));
            _cardpercentgroup7._settext(BA.NumberToString(0));
            _cardpercentgroup8._settext(BA.NumberToString(0));
        }
        else{
            // each percentage is the markup of its price over the input price
            _cardpercent1._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardprice1._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercent2._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardprice2._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup1._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup1._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup2._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup2._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup3._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup3._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup4._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup4._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup5._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup5._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup6._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup6._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup7._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup7._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
            _cardpercentgroup8._settext(BA.NumberToString(Common.Round((Double.parseDouble(_cardpricegroup8._gettext()) - Double.parseDouble(_cardpricein._gettext())) / Double.parseDouble(_cardpricein._gettext()) * 100)));
        }
        _editeventsenabled=true;
        return "";
    }
/**
 * Save runs as a resumable sub because it pauses for sleeps between its steps.
 */
public void  _btnsave_click() throws Exception{
new ResumableSub_btnSave_Click(this).resume(ba, null);
}
/**
 * Clear empties and hides the form without saving and without leaving the screen.
 */
public String  _btnclear_click() throws Exception{
_clear_for_new_item();
return "";
}
public void  _backbutton_click() throws Exception{
_handleback();
}
/**
 * Resumable because it may wait for a confirmation dialog and always ends with a 200 ms pause.
 */
public void  _handleback() throws Exception{
new ResumableSub_HandleBack(this).resume(ba, null);
}
/**
 * Starts the online lookup for the given barcode; the cards are filled when the name service
 * completes.
 */
public void  _getitemfromweb(String _barcode) throws Exception{
new ResumableSub_GetItemFromWeb(this,_barcode).resume(ba, null);
}
// The name service's answer to _searchbarcode; an empty value leaves the fields as they are.
public String  _cns_iteminfo(String _name) throws Exception{
if (_name.equals("")) return "";
_namefound = true;
_lblsectionone.setText(BA.ObjectToCharSequence(_name));
_cardname._settext(_name);
_cardprintname._settext(_name);
return "";
}
/**
 * Only the first measure is filled from the service; an empty value keeps the card's current text.
 */
public String  _cns_itemmeasure(String _measure) throws Exception{
if (_measure.equals("")) return "";
_cardmeasure1._settext(_measure);
return "";
}
/**
 * Goods can be saved once they have a name. The answer is also kept in _isvalid, which the save
 * tests again before writing.
 */
public boolean  _isvalidgoods(valnovio.DataCollector.datatypes._goods _g) throws Exception{
_isvalid = pdata._correct_stringchecker(ba,_g.Name);
return _isvalid;
}
/**
 * The prices tab holds the purchase price, which is hidden from users whose rights are denied (as
 * _showscanpanel hides the quick price card), so only that tab is refused to them.
 */
public boolean  _isuserauthorised_tab(int _id) throws Exception{
if (_id==_tabprices.tabIndex && pdata._userrights==pdata._rightsdenied) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Empty; the dialogs' answers are taken inside the resumable subs, which wait for msgbox_result
 * with WaitFor.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Save state machine. Each case is one step and state names the next. Sleep returns out of resume
 * and the runtime calls resume again later, which is why values carried across waits live in
 * fields. Errors raised in states 18 to 64 jump to case 66 through catchState.
 */
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
public ResumableSub_btnSave_Click(valnovio.DataCollector.editgoodsscreen parent) {
this.parent = parent;
}
editgoodsscreen parent;
String[] _codes = null;
String _code = "";
String _trimmedcode = "";
String[] codeArray;
int codeIndex;
int codeCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {

switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The save button stays disabled for the whole save and is enabled again only after the final 200
// ms pause.
parent._savebutton.setColor(pdata._color_button);
parent._savebutton.setEnabled(parent.__c.False);
parent._editeventsenabled = parent.__c.False;
// The header code entry is emptied before _getgoods reads the cards into _currentgoods.
parent._editcode.setText(BA.ObjectToCharSequence(""));
parent._getgoods();
if (true) break;

case 1:
//if
this.state = 4;
// Invalid goods skip saving; the button and the edit handlers are re-enabled after a 200 ms pause.
if (parent.__c.Not(parent._isvalidgoods(parent._currentgoods))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.Sleep(ba,this,200);
this.state = 69;
return;
case 69:
this.state = 4;
parent._savebutton.setColor(pdata._color_button);
parent._savebutton.setEnabled(parent.__c.True);
parent._editeventsenabled = parent.__c.True;
if (true) return ;
 if (true) break;

case 4:
//if
this.state = 9;
// A blank first barcode card is refilled from the record. Otherwise the card's untrimmed text
// replaces the trimmed value _getgoods stored.
if (parent._cardbarcode1._gettext().trim().length()<=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._cardbarcode1._settext(parent._currentgoods.Barcode1);
if (true) break;

case 8:
this.state = 9;
parent._currentgoods.Barcode1 = parent._cardbarcode1._gettext();
if (true) break;

case 9:
//if
this.state = 12;
if (parent.__c.Not(parent._cardedit==null)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent._cardedit._edtcontent.setEnabled(parent.__c.False);
parent._cardedit._edtcontent.setEnabled(parent.__c.True);
// A 1 ms sleep gives the message loop one pass after the toggle before the save goes on.
parent.__c.Sleep(ba,this,1);
this.state = 70;
return;
case 70:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
// Barcode3 is rebuilt from the barcode tab's rows, replacing whatever the record held.
parent._currentgoods.Barcode3 = parent._tabbarcodes._getbarcodes();
if (true) break;

case 13:
//if
this.state = 68;
// When _isvalid is false, nothing is saved or shown, and control drops to the button re-enable.
if (parent._isvalid) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 67;
this.catchState = 66;
this.state = 18;
if (true) break;

case 18:
this.state = 19;
this.catchState = 66;
// Normalizing happens inside the try, so a failure here also ends in the failed-save toast.
pdata._normalizegoods(ba,parent._currentgoods);
if (true) break;

case 19:
//if
this.state = 64;
// A quantity of exactly 0 removes the item from the local goods map and from every barcode buffer
// key it could be found under. This branch makes no database call.
if (parent._currentgoods.Qtty.equals(BA.NumberToString(0))) { 
this.state = 21;
}else {
this.state = 35;
}if (true) break;

case 21:
this.state = 22;
pdata._goods.Remove(parent._currentgoods.ID);
pdata._barcodebuffer.Remove(parent._currentgoods.ID);
pdata._barcodebuffer.Remove(parent._currentgoods.Code);
pdata._barcodebuffer.Remove(parent._currentgoods.Barcode1);
pdata._barcodebuffer.Remove(parent._currentgoods.Barcode2);
if (true) break;

case 22:
//if
this.state = 33;
if ((parent._currentgoods.Barcode3.trim()).equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Each non-blank comma-separated Barcode3 entry is trimmed and removed, splitting the same way
// _addbarcode does.
_codes = parent.__c.Regex.Split(",",parent._currentgoods.Barcode3.trim());
if (true) break;

case 25:
//for
this.state = 32;
codeArray = _codes;
codeIndex = 0;
codeCount = codeArray.length;
this.state = 71;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 31;
if ((_code.trim()).equals("") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_trimmedcode = _code.trim();
pdata._barcodebuffer.Remove(_trimmedcode);
if (true) break;

case 31:
this.state = 72;
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 64;
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
//if
this.state = 63;
// ID is a string parsed as a number, so text that does not parse jumps to the failed-save toast.
// Only positive IDs are written; an ID of zero or below reaches the success toast without a
// database call.
if (Double.parseDouble(parent._currentgoods.ID)>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
// The update query is built before PriceOut is chosen below, so it carries the PriceOut that
// _getgoods set earlier in this save.
main._sqlconnector._exec_nonquery(queries._update_good(ba,parent._currentgoods));
if (true) break;

case 39:
//select
this.state = 62;
// The same price group choice as in _getgoods, applied to the record again after the update.
switch (BA.switchObjectToInt(pdata._define_pricegroup(ba),"PriceOut1","PriceOut2","PriceOut3","PriceOut4","PriceOut5","PriceOut6","PriceOut7","PriceOut8","PriceOut9","PriceOut10")) {
case 0: {
this.state = 41;
if (true) break;
}
case 1: {
this.state = 43;
if (true) break;
}
case 2: {
this.state = 45;
if (true) break;
}
case 3: {
this.state = 47;
if (true) break;
}
case 4: {
this.state = 49;
if (true) break;
}
case 5: {
this.state = 51;
if (true) break;
}
case 6: {
this.state = 53;
if (true) break;
}
case 7: {
this.state = 55;
if (true) break;
}
case 8: {
this.state = 57;
if (true) break;
}
case 9: {
this.state = 59;
if (true) break;
}
default: {
this.state = 61;
if (true) break;
}
}
if (true) break;

case 41:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut1;
if (true) break;

case 43:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut2;
if (true) break;

case 45:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut3;
if (true) break;

case 47:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut4;
if (true) break;

case 49:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut5;
if (true) break;

case 51:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut6;
if (true) break;

case 53:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut7;
if (true) break;

case 55:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut8;
if (true) break;

case 57:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut9;
if (true) break;

case 59:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut10;
if (true) break;

case 61:
this.state = 62;
parent._currentgoods.PriceOut = parent._currentgoods.PriceOut2;
if (true) break;

case 62:
this.state = 63;
// The form is cleared here and once more in the cleanup at case 67.
parent._clear_for_new_item();
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 67;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(main._translator._translate("msgSuccessfulSave")),parent.__c.False);
if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
// A failure in the try is logged and reported, and control then goes on to the same cleanup as a
// success.
parent.__c.LogImpl("122544462",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(main._translator._translate("msgFailedSave")),parent.__c.False);
if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// Cleanup for every path that entered the try: clear the form, ask main to refresh its list and
// leave text events off. An invalid record skips this, since case 13 goes straight to case 68.
parent._clear_for_new_item();
parent.__c.CallSubNew(ba,main.getObject(),"Refresh_List");
parent._issaving = parent.__c.False;
parent._editeventsenabled = parent.__c.False;
if (true) break;

case 68:
this.state = -1;
// A final 200 ms pause before the save button can be used again.
parent.__c.Sleep(ba,this,200);
this.state = 73;
return;
case 73:
this.state = -1;
parent._savebutton.setColor(pdata._color_button);
parent._savebutton.setEnabled(parent.__c.True);
if (true) break;

case 71:
//for
this.state = 32;
// Loop over the split codes, one entry per pass through states 27 to 72.
if (codeIndex < codeCount) {
this.state = 27;
_code = codeArray[codeIndex];}
if (true) break;

case 72:
this.state = 71;
codeIndex++;
if (true) break;
}
}
catch (Exception e) {
// catchState 0 means no try is active, so the exception leaves the sub. Otherwise control jumps to
// the catch case, with the exception stored for LastException.
if (catchState == 0) 
throw e;
this.state = catchState;
ba.setLastException(e);}
}
}
}
// Both price handlers below return at once while _editeventsenabled is false, until something sets it
// true.
// Asks for confirmation, then normalizes the entered price and copies it into all other price fields.
public static class ResumableSub_copyPrices_Click extends BA.ResumableSub {
public ResumableSub_copyPrices_Click(valnovio.DataCollector.editgoodsscreen parent) {
this.parent = parent;
}
valnovio.DataCollector.editgoodsscreen parent;
int _result = 0;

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
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._editeventsenabled)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
//return
if (true) return ;

case 6:
this.state = 7;
// Text events stay off for the dialog and the copy, and come back on in case 26 whether or not the
// user agreed.
parent._editeventsenabled = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgPriceCopy")),BA.ObjectToCharSequence(""),main._translator._translate("msgAnswerYes"),"",main._translator._translate("msgAnswerNo"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 7;
// The dialog's answer arrives in result[0] when msgbox_result fires.
_result = (Integer) result[0];
if (true) break;

case 7:
//if
this.state = 26;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 15;
// The same normalization as leaving a price card: .5 becomes 0.5 and blank becomes 0, and then
// pdata formats the result.
if (parent._cardpricein._gettext().startsWith(".")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent._cardpricein._settext(("0"+parent._cardpricein._gettext()));
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 21;
if (parent._cardpricein._gettext().equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._cardpricein._settext(BA.NumberToString(0));
if (true) break;

case 21:
this.state = 22;
parent._cardpricein._settext(pdata._format_price(ba,parent._cardpricein._gettext()));
if (true) break;

case 22:
//if
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.Not(parent._cardpricein._gettext().startsWith(".")) && parent._cardpricein._gettext().length()>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Every price field receives the same text.
parent._cardprice1._settext(parent._cardpricein._gettext());
parent._cardprice2._settext(parent._cardpricein._gettext());
parent._cardpricegroup1._settext(parent._cardpricein._gettext());
parent._cardpricegroup2._settext(parent._cardpricein._gettext());
parent._cardpricegroup3._settext(parent._cardpricein._gettext());
parent._cardpricegroup4._settext(parent._cardpricein._gettext());
parent._cardpricegroup5._settext(parent._cardpricein._gettext());
parent._cardpricegroup6._settext(parent._cardpricein._gettext());
parent._cardpricegroup7._settext(parent._cardpricein._gettext());
parent._cardpricegroup8._settext(parent._cardpricein._gettext());
// With every price equal to the purchase price p, each margin is (p - p) / p, so every percent
// ends at 0, as it also does when p is 0.
parent._update_pricepercentage(parent._cardpricein._gettext());
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = -1;
parent._editeventsenabled = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
/**
 * Pressing Enter in a price card disables its linked percent card, read from the price card's tag,
 * for one message cycle.
 */
public static class ResumableSub_edtPriceEvent_EnterPressed extends BA.ResumableSub {
public ResumableSub_edtPriceEvent_EnterPressed(valnovio.DataCollector.editgoodsscreen parent) {
this.parent = parent;
}
valnovio.DataCollector.editgoodsscreen parent;
cardedit _edtsender = null;
cardedit _percenttag = null;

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
//if
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.Not(parent._editeventsenabled)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
parent._editeventsenabled = anywheresoftware.b4a.keywords.Common.False;
_edtsender = (cardedit) anywheresoftware.b4a.keywords.Common.Sender(ba);
_percenttag = (cardedit) _edtsender._gettag();
// The flag is restored before the sleep, so other events during the 1 ms wait are handled
// normally.
parent._editeventsenabled = anywheresoftware.b4a.keywords.Common.True;
// keep the linked percentage field disabled until the next message loop pass
_percenttag._edtcontent.setEnabled(false);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1);
this.state = 7;
return;
case 7:
this.state = -1;
_percenttag._edtcontent.setEnabled(true);
if (true) break;

            }
        }
    }
}
/*
 * The web lookup and the back key below. Each resumable sub here is a state machine: state picks
 * the next step, continue runs it at once, and return yields until an awaited event resumes the sub.
 */
    public static class ResumableSub_GetItemFromWeb extends BA.ResumableSub {
        /**
         * The fields hold the chosen language code, the service's resumable handle and result, and
         * the copy used to fill the cards; _barcode is the value being looked up.
         */
        String _slang = "";
        Common.ResumableSubWrapper _rs = null;
        datatypes._goods _result = null;
        datatypes._goods _founditem = null;
        editgoodsscreen parent;
        String _barcode;

        public ResumableSub_GetItemFromWeb(editgoodsscreen parent, String s) {
            this.parent = parent;
            _barcode = s;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _slang = "";
                        continue;
                    case 1:
                        {
                            state = 12;
                            // pick the service language from the configured display language
                            List list = main._translator._get_displaylanguagelist(main._languagesource);
                            // The configured language index picks an entry from the display
                            // language list. The first three names in the switch set EN, RU and
                            // BG; the fourth, the fifth and any other name leave the code empty.
                            int switchObjectToInt = BA.switchObjectToInt(list.Get((int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_language))),
                                    "English", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
                                    "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "Rom\u00e2n\u0103",
                                    "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8");
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    if (switchObjectToInt != 2) {
                                        if (switchObjectToInt != 3) {
                                            if (switchObjectToInt != 4) {
                                                // An unmatched name keeps the state 12 set above, so
                                                // the lookup still runs with an empty language code.
                                                continue;
                                            }
                                            state = 11;
                                            continue;
                                        }
                                        state = 9;
                                        continue;
                                    }
                                    state = 7;
                                    continue;
                                }
                                state = 5;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case 3:
                        state = 12;
                        _slang = "EN";
                        continue;
                    case 5:
                        state = 12;
                        _slang = "RU";
                        continue;
                    case 7:
                        state = 12;
                        _slang = "BG";
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        {
                            state = 13;
                            // The service is initialized again on each lookup, with this screen as
                            // target and the prefix CNS, so its item events reach _cns_iteminfo
                            // and _cns_itemmeasure.
                            this.parent._checknameservice._initialize(ba, this.parent, "CNS", _slang);
                            _rs = new Common.ResumableSubWrapper();
                            _rs = this.parent._checknameservice._getitemfromonlinedb(_barcode);
                            // The sub suspends until the returned resumable sub raises complete;
                            // resume then enters case 22 with the result in os[0].
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 22;
                            return;
                        }
                    case 13:
                        {
                            state = 18;
                            // A found name goes into the header, the main name and the print name,
                            // as in _cns_iteminfo.
                            if (Common.Not(_founditem.Name.equals(""))) {
                                state = 15;
                                continue;
                            }
                            state = 17;
                            continue;
                        }
                    case 15:
                        {
                            state = 18;
                            this.parent._namefound = true;
                            this.parent._lblsectionone.setText(BA.ObjectToCharSequence(_founditem.Name));
                            this.parent._cardname._settext(_founditem.Name);
                            this.parent._cardprintname._settext(_founditem.Name);
                            continue;
                        }
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        {
                            state = 21;
                            if (Common.Not(_founditem.Measure1.equals(""))) {
                                state = 20;
                            }
                            continue;
                        }
                    case 20:
                        {
                            state = 21;
                            this.parent._cardmeasure1._settext(_founditem.Measure1);
                            continue;
                        }
                    case 21:
                        {
                            state = -1;
                            // Readiness and the visible section come back only after both the name
                            // and the measure have been handled.
                            this.parent._screenready = true;
                            this.parent._setsectionvisible(true);
                            continue;
                        }
                    case 22:
                        {
                            state = 13;
                            _result = (datatypes._goods) os[0];
                            // The result is copied rather than kept, and _screenready stays false
                            // until the cards are filled, so the back key is ignored in between.
                            _founditem = this.parent._copygoods(_result);
                            this.parent._screenready = false;
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Back key state machine. Case 3 returns without scheduling a resume, which ends the sub at
     * once while the screen is not ready.
     */
    public static class ResumableSub_HandleBack extends BA.ResumableSub {
        int _result = 0;
        editgoodsscreen parent;

        public ResumableSub_HandleBack(editgoodsscreen parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 6;
                            if (Common.Not(parent._screenready)) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 16;
                        // When confirmation is not asked for, the screen hides straight away in
                        // case 15.
                        if (parent._askexitonback) {
                            state = 9;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 9:
                        {
                            state = 10;
                            CharSequence sequence = BA.ObjectToCharSequence(main._translator._translate("msgAskExitScren"));
                            CharSequence sequence1 = BA.ObjectToCharSequence("");
                            String s = main._translator._translate("msgAnswerYes");
                            String s1 = main._translator._translate("msgAnswerNo");
                            CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
                            CanvasWrapper.BitmapWrapper wrapper1 = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper,
                                    (Bitmap) Common.Null);
                            // Only a POSITIVE answer hides the screen; any other answer keeps it
                            // open.
                            Common.Msgbox2Async(sequence, sequence1, s, "", s1, wrapper1, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 17;
                            return;
                        }
                    case 10:
                        {
                            state = 13;
                            if (_result == Common.DialogResponse.POSITIVE) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        {
                            state = 13;
                            parent._showscanpanel(false);
                            continue;
                        }
                    case 13:
                        state = 16;
                        continue;
                    case 15:
                        {
                            state = 16;
                            parent._showscanpanel(false);
                            continue;
                        }
                    case 16:
                        {
                            state = -1;
                            // Both outcomes end with a 200 ms pause and then enable the back
                            // button.
                            Common.Sleep(ba, this, 200);
                            state = 18;
                            return;
                        }
                    case 17:
                        state = 10;
                        // The dialog answer from msgbox_result is stored, and case 10 tests it.
                        _result = (Integer) os[0];
                        continue;
                    case 18:
                        {
                            state = -1;
                            parent._backbutton.setEnabled(true);
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }
    /**
     * Resumable state for a tab click. _id holds the value passed to the constructor.
     * Each return after Sleep suspends here and resume continues at this.state, so these fields hold
     * all locals across waits.
     */
    public static class ResumableSub_TabEvent_Click extends BA.ResumableSub {
        /**
         * Each limit and step pair holds the bound and step of one of the six tab loops, and every
         * loop steps by 1.
         */
        int limit16;
        int limit27;
        int limit41;
        int limit47;
        int limit72;
        int limit78;
        int step16;
        int step27;
        int step41;
        int step47;
        int step72;
        int step78;
        extendabletab _tabview = null;
        int _x = 0;
        extendabletab _temptab = null;
        editgoodsscreen parent;
        int _id;

        public ResumableSub_TabEvent_Click(editgoodsscreen parent, int i) {
            this.parent = parent;
            _id = i;
        }

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (this.state) {
            case -1:
                return;

            case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// The rights check comes first, so a refused tab shows a toast and ends before any focus, keyboard
// or animation change.
if (anywheresoftware.b4a.keywords.Common.Not(parent._isuserauthorised_tab(_id))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not authorised to open this tab"),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(parent._cardedit== null)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// toggling the field drops its focus
parent._cardedit._edtcontent.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._cardedit._edtcontent.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 7:
this.state = 8;
// The keyboard is hidden on every allowed click, even when the click is then dropped because an
// animation is running.
parent._keyboard.HideKeyboard(ba);
break;

case 8:
this.state = 13;
// A click during an animation ends here without changing any tab.
if (parent._animating) { 
this.state = 10;
}
break;

case 10:
this.state = 13;
return;

case 13:
this.state = 14;
// Set before any animation starts and cleared in state 88, where every branch ends.
parent._animating = anywheresoftware.b4a.keywords.Common.True;
// Tabs are looked up by index, so the map keys must be the integers 0 to size-1 matching each
// tab's tabIndex; the loops below rely on the same keys.
_tabview = (extendabletab)(parent._tabs.Get(_id));
break;

case 14:
this.state = 88;
if (parent._opentab== null) { 
// no tab open yet
this.state = 16;
}else if (parent._opentab.tabIndex==_tabview.tabIndex) { 
// clicked tab is the open one: collapse it
this.state = 26;
}else if (parent._opentab.tabIndex>_tabview.tabIndex) { 
// clicked tab lies above the open one
this.state = 36;
}else if (parent._opentab.tabIndex<_tabview.tabIndex) { 
// clicked tab lies below the open one
this.state = 63;
}
break;

case 16:
this.state = 17;
// Opening with nothing open: later tabs move down by this tab's fields panel height, and the
// fields panel slides to a top equal to the tab panel's height.
_tabview._setexpanded(anywheresoftware.b4a.keywords.Common.True);
break;

case 17:
this.state = 24;
if (_tabview.tabIndex<parent._tabs.getSize()-1) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
step16 = 1;
limit16 = parent._tabs.getSize()-1;
_x = (int) (_tabview.tabIndex+1) ;
this.state = 89;
break;

case 22:
this.state = 90;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Opening shifts every later tab down by the clicked tab's fields panel height, e.g. a tab at top 120
// below a 300 fields panel moves to 420.
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()+_tabview.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 88;
_tabview.fieldsPanel.SetLayoutAnimated(parent._animdelay,_tabview.fieldsPanel.getLeft(),_tabview.tabPanel.getHeight(),_tabview.fieldsPanel.getWidth(),_tabview.fieldsPanel.getHeight());
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
// After the animation delay, case 91 records this tab as open.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 91;
return;

case 26:
this.state = 27;
break;

case 27:
this.state = 34;
if (_tabview.tabIndex<parent._tabs.getSize()-1) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
step27 = 1;
limit27 = parent._tabs.getSize()-1;
_x = (int) (_tabview.tabIndex+1) ;
this.state = 92;
break;

case 32:
this.state = 93;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Collapsing moves every later tab back up by the clicked tab's fields panel height.
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()-_tabview.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 88;
// The fields panel slides back to the title panel's height, the collapsed position that
// _layouttabs also uses.
_tabview.fieldsPanel.SetLayoutAnimated(parent._animdelay,0,_tabview.titlePanel.getHeight(),_tabview.fieldsPanel.getWidth(),_tabview.fieldsPanel.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 94;
return;

case 36:
this.state = 37;
// The clicked tab is above the open one: the open tab's fields panel collapses, and its whole
// panel moves down by the clicked tab's fields panel height to make room.
parent._opentab.fieldsPanel.SetLayoutAnimated(parent._animdelay,0,parent._opentab.titlePanel.getHeight(),parent._opentab.fieldsPanel.getWidth(),parent._opentab.fieldsPanel.getHeight());
parent._opentab.tabPanel.SetLayoutAnimated(parent._animdelay,parent._opentab.tabPanel.getLeft(),(int) (parent._opentab.tabPanel.getTop()+_tabview.fieldsPanel.getHeight()),parent._opentab.tabPanel.getWidth(),parent._opentab.tabPanel.getHeight());
break;

case 37:
this.state = 44;
// Tabs lie strictly between the two only when the open index is at least two past the clicked one;
// with tab 0 clicked and tab 2 open, only tab 1 moves.
if (parent._opentab.tabIndex>_tabview.tabIndex+1) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 43;
step41 = 1;
// Only tabs strictly between the clicked tab and the open one move by the full fields panel height; the
// open tab's own panel was moved above.
limit41 = parent._opentab.tabIndex-1;
_x = (int) (_tabview.tabIndex+1) ;
this.state = 95;
break;

case 42:
this.state = 96;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()+_tabview.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 51;
if (parent._opentab.tabIndex<parent._tabs.getSize()-1) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 50;
step47 = 1;
limit47 = parent._tabs.getSize()-1;
_x = (int) (parent._opentab.tabIndex+1) ;
this.state = 97;
break;

case 49:
this.state = 98;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Tabs after the old open tab move by the difference of the two fields panel heights, e.g. clicked
// fields panel 300 and open fields panel 200 move each one down 100.
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()-parent._opentab.fieldsPanel.getHeight()+_tabview.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 52;
_tabview._setexpanded(anywheresoftware.b4a.keywords.Common.True);
_tabview.fieldsPanel.SetLayoutAnimated(parent._animdelay,0,_tabview.tabPanel.getHeight(),_tabview.fieldsPanel.getWidth(),_tabview.fieldsPanel.getHeight());
break;

case 52:
this.state = 61;
// When the new fields panel is taller, the scroll panel grows now so the expanding content fits during
// the animation; otherwise it is resized only after the wait, in state 100.
if (_tabview.fieldsPanel.getHeight()>parent._opentab.fieldsPanel.getHeight()) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 61;
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 60;
// When the content is taller than the visible scroll view, the view scrolls to the top and waits
// 200 ms before the main wait.
if (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()>parent._scrollview.getHeight()) { 
this.state = 59;
}
break;

case 59:
this.state = 60;
parent._scrollview.setScrollPosition(0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,200);
this.state = 99;
return;

case 60:
this.state = 61;
break;

case 61:
this.state = 88;
// This wait lets the animations run before case 100 marks the old tab collapsed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 100;
return;

case 63:
this.state = 64;
// The clicked tab is below the open one: the old fields panel collapses, and the clicked tab
// expands and moves up.
parent._opentab.fieldsPanel.SetLayoutAnimated(parent._animdelay,0,parent._opentab.titlePanel.getHeight(),parent._opentab.fieldsPanel.getWidth(),parent._opentab.fieldsPanel.getHeight());
_tabview._setexpanded(anywheresoftware.b4a.keywords.Common.True);
_tabview.fieldsPanel.SetLayoutAnimated(parent._animdelay,_tabview.fieldsPanel.getLeft(),_tabview.tabPanel.getHeight(),_tabview.fieldsPanel.getWidth(),_tabview.fieldsPanel.getHeight());
// The clicked tab moves up by the old fields panel height, since that space above it collapses.
_tabview.tabPanel.SetLayoutAnimated(parent._animdelay,_tabview.tabPanel.getLeft(),(int) (_tabview.tabPanel.getTop()-parent._opentab.fieldsPanel.getHeight()),_tabview.tabPanel.getWidth(),_tabview.tabPanel.getHeight());
break;

case 64:
this.state = 71;
// Tabs strictly between the two move up by the old fields panel height; with tab 0 open and tab 3
// clicked, tabs 1 and 2 move.
if (_tabview.tabIndex>parent._opentab.tabIndex+1) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 70;
step72 = 1;
limit72 = _tabview.tabIndex-1;
_x = (int) (parent._opentab.tabIndex+1) ;
this.state = 101;
break;

case 69:
this.state = 102;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()-parent._opentab.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 70:
this.state = 71;
break;

case 71:
this.state = 78;
// Tabs after the clicked one move by the new fields panel height minus the old, so 300 new and 400
// old moves them up 100.
if (_tabview.tabIndex<parent._tabs.getSize()-1) { 
this.state = 73;
}
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 77;
step78 = 1;
limit78 = parent._tabs.getSize()-1;
_x = (int) (_tabview.tabIndex+1) ;
this.state = 103;
break;

case 76:
this.state = 104;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab.tabPanel.SetLayoutAnimated(parent._animdelay,_temptab.tabPanel.getLeft(),(int) (_temptab.tabPanel.getTop()+_tabview.fieldsPanel.getHeight()-parent._opentab.fieldsPanel.getHeight()),_temptab.tabPanel.getWidth(),_temptab.tabPanel.getHeight());
break;

case 77:
this.state = 78;
break;

case 78:
this.state = 87;
// A taller new panel grows the scroll panel at once. Otherwise a 200 ms wait follows, with a
// scroll to the top first when all the content fits in the view.
if (_tabview.fieldsPanel.getHeight()>parent._opentab.fieldsPanel.getHeight()) { 
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 87;
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
break;

case 82:
this.state = 83;
break;

case 83:
this.state = 86;
if (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()<=parent._scrollview.getHeight()) { 
this.state = 85;
}
break;

case 85:
this.state = 86;
parent._scrollview.setScrollPosition(0);
break;

case 86:
this.state = 87;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,200);
this.state = 105;
return;

case 87:
this.state = 88;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 106;
return;

case 88:
this.state = -1;
// Clearing the flag lets the next tab click through.
parent._animating = anywheresoftware.b4a.keywords.Common.False;
break;

case 89:
this.state = 23;
// Loop test: with step 1 the loop runs while _x is at most the limit, then leaves to state 23.
if (step16 > 0 && _x <= limit16 || step16 < 0 && _x >= limit16) {
this.state = 22;
}
break;

case 90:
this.state = 89;
_x = _x + step16;
break;

case 91:
this.state = 88;
parent._opentab = _tabview;
break;

case 92:
this.state = 33;
if (step27 > 0 && _x <= limit27 || step27 < 0 && _x >= limit27) {
this.state = 32;
}
break;

case 93:
this.state = 92;
_x = _x + step27;
break;

case 94:
this.state = 88;
_tabview._setexpanded(anywheresoftware.b4a.keywords.Common.False);
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
// After the collapse no tab is open, so the next click takes the open-from-nothing branch.
parent._opentab = (extendabletab) (anywheresoftware.b4a.keywords.Common.Null);
break;

case 95:
this.state = 43;
if (step41 > 0 && _x <= limit41 || step41 < 0 && _x >= limit41) {
this.state = 42;
}
break;

case 96:
this.state = 95;
_x = _x + step41;
break;

case 97:
this.state = 50;
if (step47 > 0 && _x <= limit47 || step47 < 0 && _x >= limit47) {
this.state = 49;
}
break;

case 98:
this.state = 97;
_x = _x + step47;
break;

case 99:
this.state = 60;
break;

case 100:
this.state = 88;
// The old tab is marked collapsed only after its fields panel animation has finished.
parent._opentab._setexpanded(anywheresoftware.b4a.keywords.Common.False);
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
parent._opentab = _tabview;
break;

case 101:
this.state = 70;
if (step72 > 0 && _x <= limit72 || step72 < 0 && _x >= limit72) {
this.state = 69;
}
break;

case 102:
this.state = 101;
_x = _x + step72;
break;

case 103:
this.state = 77;
if (step78 > 0 && _x <= limit78 || step78 < 0 && _x >= limit78) {
this.state = 76;
}
break;

case 104:
this.state = 103;
_x = _x + step78;
break;

case 105:
this.state = 87;
break;

case 106:
this.state = 88;
// The scroll panel is resized after the animations have run; then the old tab is marked collapsed
// and the clicked one becomes the open tab.
parent._scrollview.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1))).tabPanel.getTop()));
parent._opentab._setexpanded(anywheresoftware.b4a.keywords.Common.False);
parent._opentab = _tabview;
break;

default:
break;
            }
        }
    }
}

}
