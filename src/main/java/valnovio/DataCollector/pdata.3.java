package valnovio.DataCollector;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.oslibrary.OSLibrary;

/**
 * Process-wide static state shared by all callers: the configuration map, its key names, the
 * current user, partner and object, and formatting settings.
 */
public class pdata {
private static pdata mostCurrent = new pdata();
public static Map configMap = null;
public static String _saved_offlinedb = "";
public static String _cfg_fontsize = "";
public static String _cfg_language = "";
public static String _cfg_colormode = "";
public static String _cfg_orientation = "";
public static String _cfg_server = "";
public static String _cfg_database = "";
public static String _cfg_user = "";
public static String _cfg_password = "";
public static String _cfg_dbtype = "";
public static String _cfg_sound = "";
public static String _cfg_setuser = "";
public static String _cfg_setpartner = "";
public static String _cfg_setlocation = "";
public static String _cfg_operations = "";
public static String _cfg_last_database = "";
public static String _cfg_last_dbserver = "";
public static String _cfg_offline_mode = "";
public static String _cfg_showstoreqtty = "";
public static String _cfg_scanmode = "";
public static String _cfg_user_level = "";
public static String _dbusercache = "";
public static String _dbpasswordcache = "";
public static String _pricegroupname2 = "";
public static String _headercaption = "";
public static String _footercaption = "";
public static String _emptyplaceholder = "";
public static String _pricegroupname6 = "";
public static String _pricegroupname7 = "";
public static String _pricegroupname8 = "";
public static String _exportfolder = "";
public static int _currentfontsize = 0;
public static Map locationCache = null;
public static datatypes._oobject currentObject = null;
public static datatypes._opartner currentPartner = null;
public static datatypes._ouser currentUser = null;
public static int _lastorderid = 0;
public static String _strparam = "";
public static int _dbconnected = 0;
public static int _rightsdenied = 0;
public static int _dbexpectedstate = 0;
public static int _scan_mode = 0;
public static int _qttymindecimals = 0;
public static int _qttymaxdecimals = 0;
public static int _pricedecimals = 0;
public static List _offlinelist = null;

public static int _check_itemexistancestore(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
List _reslist = null;
String _numstr = "";
int _j = 0;
_reslist = new List();
_numstr = "";
_reslist.Initialize();
_reslist = main.dbConnector._exec_query2(queries._get_id_store_by_goodsid(_ba,_currentitem.ID,currentObject.sID),false);
{
final int step5 = 1;
// Only the last row's parsed value survives the loop. No rows leave the text empty, which returns
// 0.
final int limit5 = (int) (_reslist.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
_numstr = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_j)));
 }
}
if (Common.IsNumber(_numstr)) {
// A fractional result is truncated toward zero.
return (int)(Double.parseDouble(_numstr));
 }else {
return 0;
 }
}
/**
 * The outcome goes into _dbconnected and the return value is always "". Any exception, including a
 * non-numeric sUserLevel, leaves rights denied.
 */
public static String _check_userrights(BA _ba) throws Exception{
String _levelcache = "";
try {
if (locationCache.getSize()>0) {
// If the user is not initialized, _dbconnected keeps its previous value.
if (currentUser.IsInitialized) {
// service accounts never receive rights
if ((currentUser.sName).equals("Default user") || (currentUser.sName).equals("Служебен потребител") || (currentUser.sName).equals("Служебный пользователь")) {
_dbconnected = _rightsdenied;
 }else {
if (Double.parseDouble(currentUser.sUserLevel)>0) {
_dbconnected = _dbexpectedstate;
// This stores the granted state value, not the user's level, so the fallback branch only checks
// that it is positive.
configMap.Put(_cfg_user_level,(Object)(_dbconnected));
_saveconfiguration(_ba);
 }else {
_dbconnected = _rightsdenied;
 }
 }
 }
 }else {
// no locations loaded: fall back to the cached user level
_levelcache = BA.ObjectToString(configMap.Get(_cfg_user_level));
if (_levelcache.trim().length()>0) {
if (Common.IsNumber(_levelcache)) {
if ((double)(Double.parseDouble(_levelcache))>0) {
_dbconnected = _dbexpectedstate;
 }else {
_dbconnected = _rightsdenied;
 }
 }else {
_dbconnected = _rightsdenied;
 }
 }else {
_dbconnected = _rightsdenied;
 }
 }
 }
       catch (Exception e43) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e43);
_dbconnected = _rightsdenied;
Common.LogImpl("117956901",BA.ObjectToString(Common.LastException(_ba)),0);
 }
return "";
}
public static void _clear_map_send(BA _ba) throws Exception{
// This returns at the first wait inside the resumable sub, and the rest runs later.
new ResumableSub_Clear_map_Send(null,_ba).resume(_ba.processBA != null ? _ba.processBA : _ba, null);
}
public static String _clear_offline_list(BA _ba) throws Exception{
if (_offlinelist.IsInitialized()) {
_offlinelist.Clear();
 }else {
_offlinelist.Initialize();
_offlinelist.Clear();
 }
// The saved file is removed too, so a cleared list is not reloaded later.
if (File.Exists(main.dataFolder,_saved_offlinedb)) {
File.Delete(main.dataFolder,_saved_offlinedb);
 }
return "";
}
/**
 * PriceIn, PriceOut1 to PriceOut10 and strDelete are not carried over and keep their values from
 * Initialize.
 */
public static valnovio.DataCollector.datatypes._goods _copy_item(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
valnovio.DataCollector.datatypes._goods _copyitem = null;
_copyitem = new valnovio.DataCollector.datatypes._goods();
_copyitem.Initialize();
_copyitem.Name = _currentitem.Name;
_copyitem.ID = _currentitem.ID;
_copyitem.Code = _currentitem.Code;
_copyitem.Barcode1 = _currentitem.Barcode1;
_copyitem.Barcode2 = _currentitem.Barcode2;
_copyitem.Barcode3 = _currentitem.Barcode3;
_copyitem.PriceOut = _currentitem.PriceOut;
_copyitem.InQtty = _currentitem.InQtty;
_copyitem.Qtty = _currentitem.Qtty;
_copyitem.Ratio = _currentitem.Ratio;
_copyitem.ReadedFromDatabase = _currentitem.ReadedFromDatabase;
_copyitem.Measure1 = _currentitem.Measure1;
_copyitem.sNote = _currentitem.sNote;
_copyitem.TaxGroup = _currentitem.TaxGroup;
_copyitem.Weightcode = _currentitem.Weightcode;
return _copyitem;
}
public static boolean _correct_stringchecker(BA _ba,String _pdasttring) throws Exception{
// The literal text "null", which a null value turns into when converted to a string, counts as
// missing.
if (_pdasttring== null || (_pdasttring).equals("null") || (_pdasttring).equals("") || _pdasttring.length()<=0) {
return false;
 }else {
return true;
 }
}
public static double _count_allstoregoodspricerows(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
List _reslist = null;
int _j = 0;
String _cntstr = "";
_reslist = new List();
_cntstr = "";
_reslist.Initialize();
_reslist = main.dbConnector._exec_query2(queries._get_averagepricestore(_ba,_currentitem.ID),false);
{
final int step5 = 1;
final int limit5 = (int) (_reslist.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
_cntstr = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_j)));
// The "Qtty" label is stripped so the remaining text can pass IsNumber.
_cntstr = _cntstr.replace("Qtty","");
 }
}
if (Common.IsNumber(_cntstr)) {
return (double)(Double.parseDouble(_cntstr));
 }else {
return 0;
 }
}
public static String _loaddefaultconfiguration(BA _ba) throws Exception{
configMap.Put(_cfg_fontsize,(Object)(6));
configMap.Put(_cfg_language,(Object)(0));
configMap.Put(_cfg_colormode,(Object)(0));
configMap.Put(_cfg_orientation,(Object)(1));
configMap.Put(_cfg_server,"");
configMap.Put(_cfg_database,"");
configMap.Put(_cfg_user,"");
configMap.Put(_cfg_password,"");
configMap.Put(_cfg_dbtype,"0");
configMap.Put(_cfg_sound,"0");
configMap.Put(_cfg_setuser,"0");
configMap.Put(_cfg_setpartner,"0");
configMap.Put(_cfg_setlocation,"0");
configMap.Put(_cfg_operations,"2");
// This is read back from the map, so it always matches the value saved.
_currentfontsize = (int) (BA.ObjectToNumber(configMap.Get(_cfg_fontsize)));
configMap.Put(_cfg_last_database,(Object)(0));
configMap.Put(_cfg_last_dbserver,(Object)(0));
configMap.Put(_cfg_offline_mode,(Object)(0));
configMap.Put(_cfg_showstoreqtty,(Object)(0));
configMap.Put(_cfg_user_level,(Object)(0));
// these device models get scan mode 1 by default
switch (BA.switchObjectToInt(Phone.getModel(),"i1","R350","R366")) {
case 0:
case 1:
case 2:
configMap.Put(_cfg_scanmode,(Object)(1));
 break;
default:
configMap.Put(_cfg_scanmode,(Object)(0));
 break;
}
_scan_mode = (int) (BA.ObjectToNumber(configMap.Get(_cfg_scanmode)));
// The defaults are saved at once, so the next start reads them instead of calling this again.
_saveconfiguration(_ba);
return "";
}
public static String _define_pricegroup(BA _ba) throws Exception{
String _salprice = "";
int _pricegroup = 0;
try {
// the partner's own price group wins over the location's
if (currentPartner.IsInitialized && Common.IsNumber(currentPartner.sPriceGroup)) {
_pricegroup = (int)(Double.parseDouble(currentPartner.sPriceGroup));
 }else {
_pricegroup = _obtain_location_pricegroups(_ba);
 }
// Any group outside 0 to 9 uses the same field as group 1.
switch (_pricegroup) {
case 0:
_salprice = _dbusercache;
 break;
case 1:
_salprice = _dbpasswordcache;
 break;
case 2:
_salprice = _pricegroupname2;
 break;
case 3:
_salprice = _headercaption;
 break;
case 4:
_salprice = _footercaption;
 break;
case 5:
_salprice = _emptyplaceholder;
 break;
case 6:
_salprice = _pricegroupname6;
 break;
case 7:
_salprice = _pricegroupname7;
 break;
case 8:
_salprice = _pricegroupname8;
 break;
case 9:
_salprice = _exportfolder;
 break;
default:
_salprice = _dbpasswordcache;
 break;
}
 }
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("116580639",BA.ObjectToString(Common.LastException(_ba)),0);
// On failure the result is "", which _getitem_data then uses as the key for PriceOut.
_salprice = "";
 }
Common.LogImpl("116580641","Selected PriceGroup "+_salprice,Colors.Magenta);
return _salprice;
}
public static String _getdeviceinfo(BA _ba) throws Exception{
OSLibrary _oslibrary = null;
String _info = "";
new Phone();
_oslibrary = new OSLibrary();
// OSLibrary must be initialized before getDevice and getCPUABI are read.
_oslibrary.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"");
_info = _getappinfo(_ba,false)+"\n";
_info = _info+"Status: ";
if (main.licenseValid) {
_info = _info+main.translator.translate("lblLicenseValid");
 }else {
_info = _info+main.translator.translate("lblLimited");
 }
_info = _info+"\n";
_info = _info+"DeviceID: "+main.licenseInfo.deviceId+"\n";
_info = _info+"\n";
_info = _info+"Name: "+Phone.getManufacturer()+" - "+Phone.getModel()+" - "+Phone.getProduct()+"\n";
_info = _info+"Device: "+_oslibrary.getDevice()+"\n";
_info = _info+"CPUABI: "+_oslibrary.getCPUABI()+"\n";
_info = _info+"Time Zone: "+_gettimezonetext(_ba)+"\n";
return _info+"\n";
}
public static String _format_price(BA _ba,String _value) throws Exception{
// Null, empty, "null" and "Null" all format as zero, and any other non-numeric text throws. With
// _pricedecimals = 2, "3.5" gives "3.50" and "0.5" gives "0.50", because at least one integer
// digit is kept.
double _number = Double.parseDouble(_value == null || _value.equals("Null") || _value.equals("null") || _value.equals("") ? BA.NumberToString(0) : _value);
return Common.NumberFormat2(_number,1,_pricedecimals,_pricedecimals,false);
}
public static String _format_qtty(BA _ba,String _value) throws Exception{
// Trailing zeros are trimmed down to the minimum. With min 0 and max 3, "2.5000" gives "2.5" and
// "4" gives "4".
return Common.NumberFormat2(Double.parseDouble(_value == null || _value.equals("Null") || _value.equals("null") || _value.equals("") ? BA.NumberToString(0) : _value),1,_qttymindecimals,_qttymaxdecimals,false);
}
public static String _gettimezonetext(BA _ba) throws Exception{
double _date_b = 0;
_date_b = DateTime.getTimeZoneOffset();
if (_date_b>0) {
// Zero gets no sign, so an offset of 2 shows "(+2)", 0 shows "(0)" and -5 shows "(-5)".
return "(+"+BA.NumberToString(_date_b)+")";
 }else {
return "("+BA.NumberToString(_date_b)+")";
 }
}
public static int _generate_lotorderid(BA _ba) throws Exception{
List _reslist = null;
int _i = 0;
_lastorderid = (int) (0);
_reslist = new List();
_reslist.Initialize();
_reslist = main.dbConnector._exec_query2(queries._get_max_lotorder(_ba),false);
{
final int step5 = 1;
final int limit5 = (int) (_reslist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_strparam = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_i)));
 }
}
if (Common.IsNumber(_strparam)) {
// The next id is one above the stored maximum, and the fraction is dropped, so 41.7 gives 42.
// Non-numeric or empty text starts at 1.
_lastorderid = (int) ((Double.parseDouble(_strparam)+1));
 }else {
_lastorderid = (int) (1);
 }
// A stored maximum of -1 would give 0, so 1 is the lowest id ever returned.
if (_lastorderid==0) {
_lastorderid = (int) (1);}
return _lastorderid;
}
public static String _getserveraddress(BA _ba) throws Exception{
// A comma in the stored server is turned into the port separator, so "dbhost,1433" becomes
// "dbhost:1433".
return BA.ObjectToString(configMap.Get(_cfg_server)).trim().replace(",",":");
}
public static String _getitem_data(BA _ba,List _reslist,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
Map _itemmap = null;
// Only the first row is used. With no rows the item is left untouched and "" is returned.
if (_reslist.getSize()>0) {
_itemmap = new Map();
_itemmap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_reslist.Get((int) (0)))));
_currentitem.Name = BA.ObjectToString(_itemmap.Get((Object)("Name")));
// The price column is chosen from the current partner's or location's price group.
_currentitem.PriceOut = BA.ObjectToString(_itemmap.Get((Object)(_define_pricegroup(_ba))));
_currentitem.Code = BA.ObjectToString(_itemmap.Get((Object)("Code")));
_currentitem.ID = BA.ObjectToString(_itemmap.Get((Object)("ID")));
_currentitem.Barcode1 = BA.ObjectToString(_itemmap.Get((Object)("BarCode1")));
_currentitem.Barcode2 = BA.ObjectToString(_itemmap.Get((Object)("BarCode2")));
_currentitem.Barcode3 = BA.ObjectToString(_itemmap.Get((Object)("BarCode3")));
_currentitem.Measure1 = BA.ObjectToString(_itemmap.Get((Object)("Measure1")));
if (_currentitem.Measure1.trim().length()<=0) {
// An empty unit is replaced by the translated default so it never shows blank.
_currentitem.Measure1 = main.translator.translate("msgMeasure1DB");}
_currentitem.PriceOut1 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut1")));
_currentitem.PriceOut2 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut2")));
_currentitem.PriceOut3 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut3")));
_currentitem.PriceOut4 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut4")));
_currentitem.PriceOut5 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut5")));
_currentitem.PriceOut6 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut6")));
_currentitem.PriceOut7 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut7")));
_currentitem.PriceOut8 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut8")));
_currentitem.PriceOut9 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut9")));
_currentitem.PriceOut10 = BA.ObjectToString(_itemmap.Get((Object)("PriceOut10")));
_currentitem.Ratio = BA.ObjectToString(_itemmap.Get((Object)("Ratio")));
_currentitem.PriceIn = BA.ObjectToString(_itemmap.Get((Object)("PriceIn")));
_currentitem.TaxGroup = (int) (BA.ObjectToNumber(_itemmap.Get((Object)("TaxGroup"))));
// This marks the item as filled from the database.
_currentitem.strDelete = "TriedDB";
return _currentitem.Name;
 }
return "";
}
}
