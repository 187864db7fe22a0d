package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4A class whose UI fields are all created in _class_globals, so that routine must run before any
 * other method touches them.
 */
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.PanelWrapper _phantompanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _cardprice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editcode = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _isitemloaded = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsectionone = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnback = null;
public valnovio.DataCollector.extendabletab _settingstab = null;
public valnovio.DataCollector.cardedit _cardbarcode = null;
public valnovio.DataCollector.cardedit _cardcategory = null;
public valnovio.DataCollector.extendabletab _suppliertab = null;
public valnovio.DataCollector.cardedit _cardcost = null;
public valnovio.DataCollector.cardedit _cardlocation = null;
public valnovio.DataCollector.cardedit _cardtax = null;
public valnovio.DataCollector.cardedit _carddiscount = null;
public valnovio.DataCollector.cardedit _cardunit = null;
public valnovio.DataCollector.cardedit _cardwholesaleedit = null;
public valnovio.DataCollector.cardedit _cardpriceinputedit = null;
public valnovio.DataCollector.cardedit _cardsupplier = null;
public valnovio.DataCollector.cardedit _cardcostedit = null;
/**
 * Shared setup for percent cards: a title-only layout with a right-aligned numeric field.
 */
public String  _initpercentfield(valnovio.DataCollector.cardedit _card,String _hint,Object _tag,int _maxline) throws Exception{
_card._layouttitleonly(main._imageview2._getview("lblPercent"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_card._edtcontent.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_card._edtcontent.setTextSize((float) (14));
// signed decimal numbers
_card._edtcontent.setInputType(12290);
// Styling runs before the tag and text are set, so the default value below is shown with the final
// style.
_stylecardedit(_card);
_card._settag(_tag);
// Starts at "0" rather than empty, so a card the user never touches still holds a number.
_card._settext("0");
return "";
}
/**
 * Trims before measuring, so a code of only spaces counts as empty and gives False.
 */
public boolean  _check_inputfield_lenght() throws Exception{
if (_editcode.getText().trim().length()>0) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Resets every field to a fresh instance or default, so calling it again discards all current
 * screen state.
 */
public String  _class_globals() throws Exception{
// These calls create wrapper objects only; the underlying views still have to be initialized or
// loaded from a layout before use.
_phantompanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_cardprice = new anywheresoftware.b4a.objects.LabelWrapper();
_editcode = new anywheresoftware.b4a.objects.EditTextWrapper();
_isitemloaded = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_savebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
_keyboard = new anywheresoftware.b4a.objects.IME();
_lblsectionone = new anywheresoftware.b4a.objects.LabelWrapper();
_btnback = new anywheresoftware.b4a.objects.LabelWrapper();
_settingstab = new valnovio.DataCollector.extendabletab();
_cardbarcode = new valnovio.DataCollector.cardedit();
_cardcategory = new valnovio.DataCollector.cardedit();
_suppliertab = new valnovio.DataCollector.extendabletab();
_cardcost = new valnovio.DataCollector.cardedit();
_cardlocation = new valnovio.DataCollector.cardedit();
_cardtax = new valnovio.DataCollector.cardedit();
_carddiscount = new valnovio.DataCollector.cardedit();
_cardunit = new valnovio.DataCollector.cardedit();
_cardwholesaleedit = new valnovio.DataCollector.cardedit();
_cardpriceinputedit = new valnovio.DataCollector.cardedit();
_cardsupplier = new valnovio.DataCollector.cardedit();
_cardcostedit = new valnovio.DataCollector.cardedit();
_cardprofitedit = new valnovio.DataCollector.cardedit();
_isjustopened = false;
_generaltab = new valnovio.DataCollector.extendabletab();
_cardname = new valnovio.DataCollector.cardedit();
_cardnote = new valnovio.DataCollector.cardedit();
_pricingtab = new valnovio.DataCollector.extendabletab();
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_cardrow1 = new valnovio.DataCollector.cardedit();
_cardrow2 = new valnovio.DataCollector.cardedit();
_cardrow3 = new valnovio.DataCollector.cardedit();
_cardrow4 = new valnovio.DataCollector.cardedit();
_cardrow5 = new valnovio.DataCollector.cardedit();
_cardrow6 = new valnovio.DataCollector.cardedit();
_cardrow7 = new valnovio.DataCollector.cardedit();
_cardrow8 = new valnovio.DataCollector.cardedit();
_cardrow9 = new valnovio.DataCollector.cardedit();
_cardrow10 = new valnovio.DataCollector.cardedit();
_cardrow11 = new valnovio.DataCollector.cardedit();
_cardrow12 = new valnovio.DataCollector.cardedit();
_cardrow13 = new valnovio.DataCollector.cardedit();
_cardrow14 = new valnovio.DataCollector.cardedit();
_cardrow15 = new valnovio.DataCollector.cardedit();
_cardrow16 = new valnovio.DataCollector.cardedit();
_cardrow17 = new valnovio.DataCollector.cardedit();
_cardrow18 = new valnovio.DataCollector.cardedit();
_cardrow19 = new valnovio.DataCollector.cardedit();
_cardrow20 = new valnovio.DataCollector.cardedit();
_cardrow21 = new valnovio.DataCollector.cardedit();
_iscardediting = false;
_issaving = false;
_isediting = false;
_isdirty = false;
_isloaded = false;
_currentgoods = new valnovio.DataCollector.datatypes._goods();
_itemmap = new anywheresoftware.b4a.objects.collections.Map();
_itemlist = new anywheresoftware.b4a.objects.collections.List();
// No tab or card is selected at start; code reading these must handle Null until one is assigned.
_selectedtab = (valnovio.DataCollector.extendabletab) (anywheresoftware.b4a.keywords.Common.Null);
_selectedcard = (valnovio.DataCollector.cardedit) (anywheresoftware.b4a.keywords.Common.Null);
_pendingtext = "";
// Upper bound of 300 characters for input; changing it changes what this screen accepts.
_maxinputlength = (int) (300);
// The change and busy flags start false, so a freshly reset screen reports no unsaved edits and no
// work in progress.
_haschanges = anywheresoftware.b4a.keywords.Common.False;
_isbusy = anywheresoftware.b4a.keywords.Common.False;
_scanintent = new valnovio.DataCollector.scanintent();
_nameservice = new valnovio.DataCollector.checknameservice();
return "";
}
}
