package valnovio.DataCollector;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Process-wide static state shared through this module: goods, stores, configs, the current
 * object, the theme palettes and the colours currently in use. Everything here is static, so a
 * value set by one caller is seen by all the others.
 */
public class pdata {
private static pdata mostCurrent = new pdata();
public static Map _configs = null;
public static String _cfg_operations = "";
public static Map _goods = null;
public static Map _stores = null;
public static datatypes._oobject _currentobject = null;
public static int _itemcount = 0;
public static int _lotorderid = 0;
/**
 * The theme constants below all start at 0. They must be given distinct values before
 * _apply_themecolors runs, because the switch takes the first match; while all are equal, every
 * theme resolves to red.
 */
public static int _theme = 0;
public static int _theme_green = 0;
public static int _theme_red = 0;
public static int _theme_orange = 0;
public static int _theme_gray = 0;
public static int _theme_cyan = 0;
public static int _theme_pink = 0;
public static int _theme_purple = 0;
public static int _theme_yellow = 0;
public static int _color_mainpanel = 0;
public static int _color_textbackg = 0;
public static int _color_text = 0;
public static int _color_alternative_text = 0;
public static int _color_custview = 0;
public static int _color_itemspanel = 0;
public static int _color_button_pressed = 0;
public static int _color_button = 0;
public static int _color_button_dissabled = 0;
public static int _color_button_text = 0;
public static int _color_spinner = 0;
public static int _color_infobox = 0;
public static int _color_underline = 0;
public static int _color_selected_row = 0;
public static int _color_separator = 0;
public static int _color_rowtable_alpha = 0;
public static int _color_rowtable = 0;
public static int _color_rowtable2 = 0;
public static int _color_blutextback = 0;
public static int _color_blutext = 0;
public static int _color_blucustview = 0;
public static int _color_blue_pressed = 0;
public static int _color_button_blue = 0;
public static int _color_button_dissabled_blue = 0;
public static int _color_underline_blue = 0;
public static int _color_selected_row_blue = 0;
public static int _color_button_header_red = 0;
public static int _color_button_normal_red = 0;
public static int _color_button_disabled_red = 0;
public static int _color_button_bright_red = 0;
public static int _color_underline_red = 0;
public static int _color_selected_row_red = 0;
public static int _color_button_header_green = 0;
public static int _color_button_normal_green = 0;
public static int _color_butoon_pressed_green = 0;
public static int _color_button_disabled_green = 0;
public static int _color_underline_green = 0;
public static int _color_selected_row_green = 0;
public static int _color_button_header_orange = 0;
public static int _color_button_normal_orange = 0;
public static int _color_butoon_pressed_orange = 0;
public static int _color_button_disabled_orange = 0;
public static int _color_underline_orange = 0;
public static int _color_selected_row_orange = 0;
public static int _color_button_header_yellow = 0;
public static int _color_button_normal_yellow = 0;
public static int _color_button_disabled_yellow = 0;
public static int _color_button_bright_yellow = 0;
public static int _color_underline_yellow = 0;
public static int _color_selected_row_yellow = 0;
public static int _color_button_header_gray = 0;
public static int _color_button_normal_gray = 0;
public static int _color_butoon_pressed_gray = 0;
public static int _color_button_disabled_gray = 0;
public static int _color_selected_row_gray = 0;
public static int _color_cyantextback = 0;
public static int _color_cyantext = 0;
public static int _color_cyancustview = 0;
public static int _color_cyan_pressed = 0;
public static int _color_button_cyan = 0;
public static int _color_button_dissabled_cyan = 0;
public static int _color_underline_cyan = 0;
public static int _color_selected_row_cyan = 0;
public static int _color_pinktextback = 0;
public static int _color_pinktext = 0;
public static int _color_pinkcustview = 0;
public static int _color_pink_pressed = 0;
public static int _color_button_pink = 0;
public static int _color_button_dissabled_pink = 0;
public static int _color_underline_pink = 0;
public static int _color_selected_row_pink = 0;
public static int _color_purpletextback = 0;
public static int _color_purpletext = 0;
public static int _color_purplecustview = 0;
public static int _color_purple_pressed = 0;
public static int _color_button_purple = 0;
public static int _color_button_dissabled_purple = 0;
public static int _color_underline_purple = 0;
public static int _color_selected_row_purple = 0;
/**
 * Database work in _check_existance runs only while _dbstate equals _dbconnected.
 */
public static int _dbconnected = 0;
public static int _dbstate = 0;
public static String _currentfilterid = "";
public static int _allstores = 0;
public static int _taxpec = 0;

/**
 * Copies one palette into the _color_* fields in use, reading the palette fields as they are at
 * call time. Call it after the palettes are filled in and again whenever _theme changes; views
 * already drawn keep their old colours.
 */
public static String _apply_themecolors(final BA ba) throws Exception{
// Pick the palette of the current theme; unknown themes fall back to blue
switch (BA.switchObjectToInt(_theme,_theme_red,_theme_yellow,_theme_gray,_theme_orange,_theme_green,_theme_cyan,_theme_pink,_theme_purple)) {
case 0: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = Colors.White;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_red;
_color_button = _color_button_normal_red;
_color_button_pressed = _color_button_bright_red;
_color_button_dissabled = _color_button_disabled_red;
_color_rowtable = _color_button_header_red;
_color_rowtable_alpha = -1316552704;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_red;
_color_selected_row = _color_selected_row_red;
 break; }
case 1: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = Colors.DarkGray;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_yellow;
_color_button = _color_button_normal_yellow;
_color_button_pressed = _color_button_bright_yellow;
_color_button_dissabled = _color_button_disabled_yellow;
_color_rowtable = _color_button_header_yellow;
_color_rowtable_alpha = -1316530944;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_yellow;
_color_selected_row = _color_selected_row_yellow;
 break; }
case 2: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_blutext;
_color_custview = Colors.Transparent;
_color_separator = _color_butoon_pressed_gray;
_color_button = _color_butoon_pressed_gray;
_color_button_pressed = _color_button_normal_gray;
_color_button_dissabled = _color_button_disabled_gray;
_color_rowtable_alpha = -728791418;
_color_rowtable = _color_button_header_gray;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
// Relies on _color_rowtable2 being assigned just above, so these two lines must stay in this
// order.
_color_underline = _color_rowtable2;
_color_selected_row = _color_selected_row_gray;
 break; }
case 3: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_blutext;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_orange;
_color_button = _color_button_normal_orange;
_color_button_pressed = _color_butoon_pressed_orange;
_color_button_dissabled = _color_button_disabled_orange;
_color_rowtable_alpha = -1310554103;
_color_rowtable = _color_button_header_orange;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_orange;
_color_selected_row = _color_selected_row_orange;
 break; }
case 4: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_blutext;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_green;
// Green assigns the pressed shade as the normal button colour and the normal shade as the pressed
// one, as gray does.
_color_button = _color_butoon_pressed_green;
_color_button_pressed = _color_button_normal_green;
_color_button_dissabled = _color_button_disabled_green;
_color_rowtable_alpha = -1322354904;
_color_rowtable = _color_button_header_green;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_green;
_color_selected_row = _color_selected_row_green;
 break; }
case 5: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_cyantextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_cyantext;
_color_custview = Colors.Transparent;
_color_separator = _color_cyancustview;
_color_button = _color_button_cyan;
_color_button_pressed = _color_cyan_pressed;
_color_button_dissabled = _color_button_dissabled_cyan;
_color_rowtable_alpha = -1322748058;
_color_rowtable = _color_cyancustview;
_color_rowtable2 = -4664363;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_cyan;
_color_selected_row = _color_selected_row_cyan;
 break; }
case 6: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_pinktextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_pinktext;
_color_custview = Colors.Transparent;
_color_separator = _color_pinkcustview;
_color_button = _color_button_pink;
_color_button_pressed = _color_pink_pressed;
_color_button_dissabled = _color_button_dissabled_pink;
_color_rowtable_alpha = -1317590954;
_color_rowtable = _color_pinkcustview;
_color_rowtable2 = -2770747;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_pink;
_color_selected_row = _color_selected_row_pink;
 break; }
case 7: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_purpletextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_purpletext;
_color_custview = Colors.Transparent;
_color_separator = _color_purplecustview;
_color_button = _color_button_purple;
_color_button_pressed = _color_purple_pressed;
_color_button_dissabled = _color_button_dissabled_purple;
_color_rowtable_alpha = -1320736649;
_color_rowtable = _color_purplecustview;
_color_rowtable2 = -4015915;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_purple;
_color_selected_row = _color_selected_row_purple;
 break; }
default: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_blutextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_blutext;
_color_custview = Colors.Transparent;
_color_separator = _color_blucustview;
_color_button = _color_button_blue;
_color_button_pressed = _color_blue_pressed;
_color_button_dissabled = _color_button_dissabled_blue;
_color_rowtable_alpha = -1325039417;
_color_rowtable = _color_blucustview;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_blue;
_color_selected_row = _color_selected_row_blue;
 break; }
}
return "";
}
public static double  _average_price(final BA ba,datatypes._goods _gooditem) throws Exception{
// If the stored quantity is zero or negative, the denominator below is not used and the incoming
// price is returned as is.
double _sums = _all_storegoodsqtty(ba,_gooditem);
double _rows = _count_allstoregoodspricerows(ba,_gooditem);
// Weighted average of the stored price and the incoming price
if (_sums>0) {
// For example, rows 2, stored quantity 10, Qtty 5 and PriceIn 4 give (20 + 20) / 15, about 2.67.
// Empty or non-numeric Qtty or PriceIn throws NumberFormatException.
return ((_rows*_sums)+(Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceIn)))/(_sums+Double.parseDouble(_gooditem.Qtty));
}
return Double.parseDouble(_gooditem.PriceIn);
}
public static String  _calculate_itemcounter(final BA ba) throws Exception{
// Caches the count. It goes stale once _goods changes, so call this again after every add or
// remove.
_itemcount = _goods.getSize();
return "";
}
/**
 * The configured operation type picks the price: 1 uses PriceIn, while 2 and any other value use
 * PriceOut. A filter ID of "-1" means no tax; any other filter adds _taxpec percent.
 */
public static int  _calculate_paymentsums(final BA ba,datatypes._goods _gooditem) throws Exception{
int _optyp = 0;
_optyp = (int)(BA.ObjectToNumber(_configs.Get((Object)(_cfg_operations))));
if (_optyp==2) { 
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceOut)));
 }else {
// The cast truncates toward zero. For example, Qtty 3, PriceOut 9.99 and _taxpec 20 give 3 ×
// 11.988 = 35.964, which returns 35.
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceOut)+(Double.parseDouble(_gooditem.PriceOut)*_taxpec*0.01))));
 }
 }else if(_optyp==1) { 
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceIn)));
 }else {
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceIn)+(Double.parseDouble(_gooditem.PriceIn)*_taxpec*0.01))));
 }
 }else {
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceOut)));
 }else {
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceOut)+(Double.parseDouble(_gooditem.PriceOut)*_taxpec*0.01))));
 }
 }
}
/**
 * Inserts every item whose ID is below 1 into the database, along with its store rows, and then
 * triggers _loadnextacct if any item has an ID. An exception stops the loop, is logged, and leaves
 * the items not yet processed untouched.
 */
public static String  _check_existance(final BA ba) throws Exception{
try {
int _index = 0;
datatypes._goods _gooditem = null;
boolean _todbsync = false;
StringBuilderWrapper _sb = null;
int _n = 0;
datatypes._oobject _co = null;
final int limit5 = (int) (_goods.getSize()-1);
for (_index = 0; _index <= limit5; _index++) {
_gooditem = new datatypes._goods();
_gooditem = (datatypes._goods)(_goods.GetValueAt(_index));
// Items without a database ID are not yet known to the database
if (Double.parseDouble(_gooditem.ID)<1) { 
// Reset before every new item so each one gets its own lot order ID.
_lotorderid = 0;
_generate_lotorderid(ba);
if (_dbconnected==_dbstate) { 
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Blank prices become "0" so the insert statement receives a number.
if (_gooditem.PriceIn.trim().length()<=0) { 
_gooditem.PriceIn = "0";
 }
if (_gooditem.PriceOut.trim().length()<=0) { 
_gooditem.PriceOut = "0";
 }
mostCurrent._main._dbconnector._exec_nonquery(mostCurrent._queries._insert_itemindbgoods(ba,_gooditem));
// Reads the inserted row back by Barcode1, so this barcode has to identify the item.
_getitem_data(ba,mostCurrent._main._dbconnector._exec_query2(mostCurrent._queries._get_itemname(ba,_gooditem.Barcode1),true),_gooditem);
final BA.IterableList group23 = _stores.Values();
final int groupLen23 = group23.getSize();
for (_n = 0; _n < groupLen23 ; _n++){
_co = (datatypes._oobject)(group23.Get(_n));
// The store whose sID is one more than the current object's numeric sID always gets a row, e.g.
// "3" matches store "4". When _allstores is 0, every store gets one. The comparison is against
// BA.NumberToString, so the store sID must be written in that same form.
if (_co.sID.equals(BA.NumberToString(Double.parseDouble(_currentobject.sID)+1))) { 
_sb.Append(mostCurrent._queries._insert_iteminstore(ba,_gooditem,BA.NumberToString(0),BA.NumberToString(0),_co.sID)+"\n");
 }else if (_allstores==0) { 
_sb.Append(mostCurrent._queries._insert_iteminstore(ba,_gooditem,BA.NumberToString(0),BA.NumberToString(0),_co.sID)+"\n");
 }
 }
// Skips the call when no store matched and the batch is empty. The statements are separated by
// newlines and sent in one call.
if (_sb.ToString().trim().length()>5) { 
mostCurrent._main._dbconnector._exec_nonquery(_sb.ToString());
 }
 }else {
// Shown once for each new item while the database is not connected; such items keep their ID and
// are retried on the next call.
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._translator._translate("msgItemNotDB")),false);
 }
 }
 }
final int limit28 = (int) (_goods.getSize()-1);
for (_index = 0; _index <= limit28; _index++) {
// Counts any non-empty ID, including IDs below 1 that were not inserted.
if (((datatypes._goods)(_goods.GetValueAt(_index))).ID.trim().length()>0) { 
_todbsync = true;
 }
 }
if (_todbsync) { 
_loadnextacct(ba);
 }
} catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("118087971", BA.ObjectToString(Common.LastException(ba)), 0);
}
return "";
}
}
