/*
 * Builds SQL text for a database of goods, stock, operations, payments, partners, objects, users
 * and configuration, and returns it as strings without running anything. The methods are static
 * and share state only through the pdata module reached via mostCurrent: the current object,
 * partner and user, the basket in _goods, _nextacct, the VAT setting and percentage, the lot
 * order, the stock quantity and the payment sum. The send_operation builders embed those values as
 * they stand at call time, so they have to be loaded before the builders are called. Text going
 * into quoted literals is escaped by _quotetext. Each send_operation builder appends one INSERT
 * per basket line into a single batch string for the caller to execute.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

public class queries {
/**
 * Single static instance through which every static method reaches the other modules, for example
 * mostCurrent._pdata._goods; no method here uses any other instance.
 */
private static queries mostCurrent = new queries();
/**
 * Always throws, so this module can't be handed out as an object and is used only through its
 * static methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * References to the other modules; the methods here use only _pdata, _utilities and _main, and
 * always through mostCurrent rather than through the static methods' own scope.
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
public utilities _utilities = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * _check_batches_settings and _check_lot_setting return the same query on the same key, so
 * changing the key in one of them does not change the other.
 */
public static String  _check_batches_settings(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Value FROM Configuration WHERE [Key] = 'configkey23'");
}
public static String  _check_lot_setting(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Value FROM Configuration WHERE [Key] = 'configkey23'");
}
/**
 * [Key] is bracketed because KEY is a reserved word in T-SQL; each settings check returns at most
 * the Value column of the rows whose key matches.
 */
public static String  _check_objects_settings(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Value FROM Configuration WHERE [Key] = 'configkey48'");
}
/**
 * Like the other settings checks, this returns no row when the key is absent, so the caller must
 * handle an empty result as well as the stored Value.
 */
public static String  _check_vat_settings(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Value FROM Configuration WHERE [Key] = 'configkey20'");
}
/**
 * Returns one row whose ItemCount column holds the number of Goods rows, counting rows flagged
 * Deleted too, since no filter is applied.
 */
public static String  _count_goods_number(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Count(*) as ItemCount FROM goods");
}
/**
 * Reads the whole Goods table in ID order in one result; the paged variant below returns the same
 * order in slices.
 */
public static String  _download_all_goods(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT * FROM Goods ORDER BY ID");
}
/**
 * OFFSET and FETCH need the preceding ORDER BY, and ordering by ID keeps the pages stable between
 * calls. With _offset 100 and _frows 50 the query returns the 101st to 150th rows by ID; _offset 0
 * starts at the first row.
 */
public static String  _download_all_goods_offset(anywheresoftware.b4a.BA _ba,int _offset,int _frows) throws Exception{
 return ("SELECT * FROM Goods ORDER BY ID OFFSET "+Common.SmartStringFormatter("",_offset)+" ROWS FETCH FIRST "+Common.SmartStringFormatter("",_frows)+" ROWS ONLY");
}
/**
 * _goodid is placed unquoted, so it must be numeric text. AVG over a good with no Store rows gives
 * NULL rather than 0.
 */
public static String  _get_averagepricestore(anywheresoftware.b4a.BA _ba,String _goodid) throws Exception{
 return ("SELECT AVG(Price) FROM Store WHERE GoodID = "+_goodid);
}
/**
 * Adds up every Store row of one good in one object and rounds to pdata._qttymindecimals places;
 * rows of 1.25 and 2.004 with 2 decimals give 3.25. When nothing matches, the GROUP BY yields no
 * row at all rather than a zero, so callers must treat an empty result as no stock.
 */
public static String  _get_goodsqtty_store_by_goodsid(anywheresoftware.b4a.BA _ba,String _goodid,String _objectid) throws Exception{
 return ("SELECT ROUND(SUM(Qtty), "+Common.SmartStringFormatter("",mostCurrent._pdata._qttymindecimals)+") AS [Qtty] FROM Store WHERE GoodID = "+Common.SmartStringFormatter("",_goodid)+" AND ObjectID = "+Common.SmartStringFormatter("",_objectid)+" GROUP BY ObjectID, GoodID ");
}
public static String  _get_goodsstore(anywheresoftware.b4a.BA _ba) throws Exception{
 // The LEFT JOIN keeps goods without a Store row, with NULL Qtty and ObjectID, and repeats a good
 // once for each Store row it has. TOP(50000) caps the result without an ORDER BY, so which rows
 // survive the cap is not fixed.
 return ("SELECT TOP(50000) Goods.*, Store.Qtty, Store.ObjectID FROM Goods LEFT JOIN Store ON (Goods.ID = Store.GoodID);");
}
/**
 * Both IDs go in unquoted; the result can hold several IDs when one good has more than one Store
 * row in the object.
 */
public static String  _get_id_store_by_goodsid(anywheresoftware.b4a.BA _ba,String _goodid,String _objectid) throws Exception{
 return "SELECT ID FROM Store WHERE GoodID ="+_goodid+" AND ObjectID = "+_objectid;
}
/**
 * The search text is trimmed and then escaped before it is compared for an exact Barcode1 match;
 * an input of " 12'3 " is searched as '12''3'.
 */
public static String  _get_itemname(anywheresoftware.b4a.BA _ba,String _query) throws Exception{
 return "SELECT * FROM Goods WHERE Barcode1 = '"+Common.SmartStringFormatter("",_quotetext(_query.trim()))+"'";
}
/**
 * Doubles every single quote so the text can sit inside a '...' literal: O'Neil becomes O''Neil.
 * It calls replace on its argument, so a null text throws.
 */
private static String  _quotetext(String _text) {
 return _text.replace("'", "''");
}
/**
 * MAX over an empty Store gives NULL, not 0, so the caller has to supply its own starting value.
 */
public static String  _get_max_lotorder(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT MAX(LotOrder) FROM Store");
}
/**
 * Chooses a prefix from the configured operation code and writes it into pdata._nextacctprefix as
 * a side effect. It then returns a query for the existing NextAcct values that start with that
 * prefix.
 */
public static String  _get_max_nextacctbyprefix(anywheresoftware.b4a.BA _ba) throws Exception{
// document number prefix by the configured operation type
switch ((int)(BA.ObjectToNumber(mostCurrent._pdata._configmap.Get(mostCurrent._pdata._cfg_operations)))) {
// The configured value is converted with ObjectToNumber and truncated to int. A code with no case
// leaves _nextacctprefix holding its previous value, and the query then searches with that old
// prefix. The cases cover the OperType values written by the send_operation builders except 41.
case 1: {
mostCurrent._pdata._nextacctprefix = "D";
 break; }
case 2: {
mostCurrent._pdata._nextacctprefix = "S";
 break; }
case 11: {
mostCurrent._pdata._nextacctprefix = "WO";
 break; }
case 3: {
mostCurrent._pdata._nextacctprefix = "WA";
 break; }
case 28: {
mostCurrent._pdata._nextacctprefix = "G";
 break; }
case 15: {
mostCurrent._pdata._nextacctprefix = "CG";
 break; }
case 14: {
mostCurrent._pdata._nextacctprefix = "P";
 break; }
case 13: {
mostCurrent._pdata._nextacctprefix = "OF";
 break; }
case 19: {
mostCurrent._pdata._nextacctprefix = "OR";
 break; }
}
;
// Sorting by length first makes numeric suffixes compare correctly. With S9 and S10 stored, a
// plain descending text sort puts S9 first, but length 3 beats length 2, so S10 leads and the
// first row holds the highest number. The alias is spelled StringLenght, and callers reading that
// column must use the same spelling.
return ("SELECT NextAcct, LEN(NextAcct) As StringLenght FROM NextAcct WHERE NextAcct LIKE '"+mostCurrent._pdata._nextacctprefix+"%' ORDER BY StringLenght DESC, NextAcct DESC");
}
/**
 * MAX(Acct)+1 over all operations of one type in every object; with no such operations MAX is
 * NULL, and so is NextAcct. The _objectid variant below restricts the count to one object.
 */
public static String  _get_max_nextacctopertype(anywheresoftware.b4a.BA _ba,int _opertype) throws Exception{
return ("SELECT MAX(Acct) + 1 AS NextAcct FROM Operations WHERE OperType ="+BA.NumberToString(_opertype));
}
/**
 * TOP(1) returns a single ID even when several rows hold the same NextAcct text, and no ORDER BY
 * decides which one.
 */
public static String  _get_max_nextacctopertype_id(anywheresoftware.b4a.BA _ba,String _nextacct) throws Exception{
return ("SELECT TOP(1) ID From NEXTAcct WHERE NextAcct='"+_nextacct+"'");
}
/**
 * Numbering here is per object. If object 2 holds Acct 7 and object 3 holds Acct 40 for the same
 * type, the query for object 2 gives 8.
 */
public static String  _get_max_nextacctopertype_objectid(anywheresoftware.b4a.BA _ba,String _objectid,int _opertype) throws Exception{
return ("SELECT MAX(Acct) + 1 AS NextAcct FROM Operations WHERE ObjectID = "+_objectid+" AND OperType ="+BA.NumberToString(_opertype));
}
/**
 * Returns a T-SQL IF ... ELSE batch rather than a plain SELECT, so it must be run where
 * control-flow statements are accepted. Both branches return the same columns of Objects.
 */
public static String  _get_objectsinfoall(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
// with more than one object the one with ID 1 is left out
_querystring.Append("IF (SELECT COUNT(*) FROM Objects) > 1 ");
_querystring.Append("SELECT * FROM Objects WHERE ID > 1 ORDER BY Name ");
// With one object, or none, all rows are returned unordered, so a single-object database still
// gives the caller its object.
_querystring.Append("ELSE SELECT * FROM Objects ");
return _querystring.ToString();
}
/**
 * ID>1 leaves out the partner with ID 1, the same ID that _currentpartnerid returns when no
 * partner is chosen.
 */
public static String  _get_partnerinfoall(anywheresoftware.b4a.BA _ba) throws Exception{
return ("SELECT * FROM Partners WHERE ID>1 ORDER BY Company");
}
/**
 * Adds the Price of every Store row of the good across all objects; the result is NULL when the
 * good has no Store rows.
 */
public static String  _get_pricesumstore(anywheresoftware.b4a.BA _ba,String _goodid) throws Exception{
 return ("SELECT SUM(Price) FROM Store WHERE GoodID = "+_goodid);
}
/**
 * Quantity counterpart of the price sum above, also across all objects, with no rounding unlike
 * _get_goodsqtty_store_by_goodsid.
 */
public static String  _get_qttysumstore(anywheresoftware.b4a.BA _ba,String _goodid) throws Exception{
 return ("SELECT SUM(Qtty) FROM Store WHERE GoodID = "+_goodid);
}
/**
 * Leaves out user ID 1, which is also the fallback of _currentuserid, and any user flagged
 * Deleted.
 */
public static String  _get_users(anywheresoftware.b4a.BA _ba) throws Exception{
return ("SELECT * FROM Users WHERE ID>1 AND Deleted=0 ORDER BY Name");
}
/**
 * No WHERE clause, so every System row is returned and the caller picks which Version and
 * ProductID to use.
 */
public static String  _getdb_versionid(anywheresoftware.b4a.BA _ba) throws Exception{
 return ("SELECT Version, ProductID FROM System");
}
/**
 * Only TaxGroup of the record is used. It is written through NumberToString as an unquoted number,
 * so Code is compared numerically.
 */
public static String  _getitem_vatindex(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood) throws Exception{
 return (" SELECT VATValue FROM VATGroups WHERE Code = "+BA.NumberToString(_rgood.TaxGroup));
}
/**
 * Parses sID as a double and truncates it, so "3" and "3.0" both give 3. When no current object is
 * set, the result is 1. A non-numeric sID makes parseDouble throw NumberFormatException.
 */
public static int  _currentobjectid(anywheresoftware.b4a.BA _ba) throws Exception{
return (int) ((mostCurrent._pdata._currentobject.IsInitialized)?(Double.parseDouble(mostCurrent._pdata._currentobject.sID)):(1));
}
/**
 * Same parsing and fallback to 1 as _currentobjectid, applied to the current partner; the send
 * builders and _send_payments2 use it for PartnerID.
 */
public static int  _currentpartnerid(anywheresoftware.b4a.BA _ba) throws Exception{
return (int) ((mostCurrent._pdata._currentpartner.IsInitialized)?(Double.parseDouble(mostCurrent._pdata._currentpartner.sID)):(1));
}
/**
 * Same parsing and fallback to 1, applied to the current user; the result fills both OperatorID
 * and UserID in the operation builders.
 */
public static int  _currentuserid(anywheresoftware.b4a.BA _ba) throws Exception{
return (int) ((mostCurrent._pdata._currentuser.IsInitialized)?(Double.parseDouble(mostCurrent._pdata._currentuser.sID)):(1));
}
/**
 * Adds a Store row for the current object with the given quantity and price. Lot is a single
 * space, LotID is 1, and LotOrder is read from pdata._lotorder, which must already hold the wanted
 * value. Every value, numbers included, is written as a quoted literal and left for the database
 * to convert.
 */
public static String  _insert_itemindb(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,String _itemprice,String _itemqtty) throws Exception{
return ("INSERT INTO Store (ObjectID, GoodID, Qtty, Price, Lot, LotID, LotOrder) VALUES('"+Common.SmartStringFormatter("",_currentobjectid(_ba))+"', '"+Common.SmartStringFormatter("",_rgood.ID)+"', '"+Common.SmartStringFormatter("",_itemqtty)+"', '"+Common.SmartStringFormatter("",_itemprice)+"', ' ', 1, '"+Common.SmartStringFormatter("",mostCurrent._pdata._lotorder)+"')");
}
/**
 * Runs pdata._normalizegoods on the record first, so every field read afterwards is the value left
 * by that call, then builds one INSERT into Goods.
 */
public static String  _insert_itemindbgoods(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood) throws Exception{
 String _itemnote = "";
mostCurrent._pdata._normalizegoods(_ba,_rgood);
_itemnote = "";
// A note that is blank after trimming is replaced by a generated text stamped with the current
// time through _utilities._formatdate; any other note is stored trimmed.
if (_rgood.sNote.trim().length()>0) { 
_itemnote = _rgood.sNote.trim();
 }else {
_itemnote = "Item added by Valnovio Data Collector: "+mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"DD.MM.YYYY HH:MM:SS");
 };
// Text columns pass through _quotetext, while numeric ones are quoted without escaping. Catalog1-3
// are empty, Type, isRecipe and Deleted get empty strings, isVeryUsed is '0' and GroupID is '-1'.
// The column list and value list both have 32 entries and must stay aligned position by position.
return ("INSERT INTO Goods (Code, Barcode1, Barcode2, Barcode3, Catalog1, Catalog2, Catalog3, Name, Name2, Description, Measure1, Measure2, Ratio, PriceIn, PriceOut1, PriceOut2, PriceOut3, PriceOut4, PriceOut5, PriceOut6, PriceOut7, PriceOut8, PriceOut9, PriceOut10, MinQtty, NormalQtty, Type, isRecipe, TaxGroup, isVeryUsed, GroupID, Deleted) VALUES ('"+Common.SmartStringFormatter("",_quotetext(_rgood.Code))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode1))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode2))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode3))+"', '', '', '', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Name))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Name2))+"', '"+Common.SmartStringFormatter("",_quotetext(_itemnote))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Measure1))+"', '"+Common.SmartStringFormatter("",_quotetext(_rgood.Measure2))+"', '"+Common.SmartStringFormatter("",_rgood.Ratio)+"', '"+Common.SmartStringFormatter("",_rgood.PriceIn)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut1)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut2)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut3)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut4)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut5)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut6)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut7)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut8)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut9)+"','"+Common.SmartStringFormatter("",_rgood.PriceOut10)+"', '"+Common.SmartStringFormatter("",_rgood.MinQtty)+"', '"+Common.SmartStringFormatter("",_rgood.NormalQtty)+"', '', '', '"+Common.SmartStringFormatter("",_rgood.TaxGroup)+"', '0', '-1', '')");
}
/**
 * Same row as _insert_itemindb but without a Price column, so Price takes the column's default or
 * NULL.
 */
public static String  _insert_itemindbqtty(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,String _itemqtty) throws Exception{
return ("INSERT INTO Store (ObjectID, GoodID, Qtty, Lot, LotID, LotOrder) VALUES('"+Common.SmartStringFormatter("",_currentobjectid(_ba))+"', '"+Common.SmartStringFormatter("",_rgood.ID)+"', '"+Common.SmartStringFormatter("",_itemqtty)+"', ' ', 1, '"+Common.SmartStringFormatter("",mostCurrent._pdata._lotorder)+"')");
}
/**
 * Picks the object from _locationindex. If pdata._objectmap has at least that many entries, the
 * index itself becomes ObjectID, otherwise 1: with 3 objects, "2" gives 2 and "5" gives 1. Qtty is
 * inserted unquoted, so _itemqtty must be numeric text, and Price is always 0. A non-numeric
 * _locationindex makes parseDouble throw.
 */
public static String  _insert_iteminstore(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,String _itemqtty,String _itemprice,String _locationindex) throws Exception{
return ("INSERT INTO Store (ObjectID, GoodID, Qtty, Lot, LotID, LotOrder, Price) VALUES('"+Common.SmartStringFormatter("",(mostCurrent._pdata._objectmap.getSize()>=Double.parseDouble(_locationindex) ? (int)(Double.parseDouble(_locationindex)) : 1) )+"', '"+Common.SmartStringFormatter("",_rgood.ID)+"', "+Common.SmartStringFormatter("",_itemqtty)+",' ', 1, '"+Common.SmartStringFormatter("",mostCurrent._pdata._lotorder)+"', 0)");
}
/**
 * Declares no module globals, so it has nothing to set up and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Returns every VATValue with no filter and no ORDER BY, so row order is whatever the database
 * returns.
 */
public static String  _read_vat_groups(anywheresoftware.b4a.BA _ba) throws Exception{
return ("SELECT VATValue FROM VATGroups");
}
/**
 * Turns each line of pdata._goods into an INSERT into Operations with OperType 15 and Sign -1. It
 * also totals quantity times PriceOut into pdata._operationsum, which is reset to 0 first. Lines
 * that yield no nonzero GoodID are skipped and add nothing to the total.
 */
public static String  _send_operation_consignation(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
mostCurrent._pdata._operationsum = 0;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
// The loop runs from 0 to size-1. For an empty basket the limit is -1, so nothing is appended and
// an empty string is returned.
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
// A numeric ID is truncated to int and used as GoodID, so "57" gives 57. Otherwise
// pdata._lotidcounter is used when _correct_stringchecker accepts its text, and 0 when it does
// not.
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
// A zero skips the line entirely, so an ID of "0" is dropped the same way as a rejected counter.
if (_lotid!=0) { 
// Runs for each line just before the VAT columns are built from pdata._vatpercentage, so those
// columns use whatever state this call leaves for the current good.
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
// Statements are appended back to back with no separator: a basket of three lines yields one
// string holding three INSERTs, which the caller runs as one batch.
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// Values follow the column list by position: OperType, Acct from pdata._nextacct, partner, object,
// the current user as OperatorID, then GoodID, Qtty and Sign. Every line of one call shares the
// same Acct.
_querystring.Append("(15");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
// _lotid fills GoodID, the sixth column, not LotID, which is written as the constant 1 further
// down.
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",-1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
// With the VAT setting at "0", both VAT columns get empty strings. Otherwise each gets an
// expression for the VAT contained in the price: PriceIn 120 at 20 percent gives 120 * 20 / (100 +
// 20) = 20. Only the expression's text is built here; the database evaluates it.
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
// Discount 0, CurrencyID 1 and CurrencyRate 1 follow, then Date from _formatdate with the SQLMini
// pattern.
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
// Lot is an empty string, LotID is 1 and SrcDocID is 0. UserRealTime uses the SQL pattern from a
// second DateTime.getNow call, so it can differ slightly from Date.
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
// Copies pdata._printerindex into _lastprinterindex for each written line; with an empty basket,
// or every line skipped, it stays unchanged.
mostCurrent._pdata._lastprinterindex = mostCurrent._pdata._printerindex;
// The total is cast to int after every line, so fractions are dropped line by line. 2 × 3.75 gives
// 7, and a second identical line gives 7 + 7.5 = 14.5, stored as 14. Qtty and PriceOut must parse
// as doubles, or parseDouble throws partway through the basket.
mostCurrent._pdata._operationsum = (int) (mostCurrent._pdata._operationsum+(Double.parseDouble(_rgood.Qtty)*Double.parseDouble(_rgood.PriceOut)));
 };
 }
};
return _querystring.ToString();
}
/**
 * Same loop as _send_operation_consignation, but with OperType 13 and Sign 0. It touches neither
 * _operationsum nor _lastprinterindex.
 */
public static String  _send_operation_offer(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
// The same GoodID rule applies: a numeric ID is used as is, otherwise the checked _lotidcounter,
// and 0 skips the line.
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 13 is the code that the switch in _get_max_nextacctbyprefix maps to prefix OF.
_querystring.Append("(13");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
// Sign is 0 here, as in the order, pro forma invoice and warranty builders. Purchase writes 1 and
// the remaining builders -1.
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
// The VAT switch compares the text of pdata._vatsetting with "0"; any other text turns the VAT
// expressions on.
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure as the offer builder, except that it writes OperType 19, which the prefix switch
 * maps to OR. It keeps no running total.
 */
public static String  _send_operation_order(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// The basket is read live from pdata._goods, so changes made to it between calls change the
// generated statements.
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 19 with Sign 0 on the next value, so these lines carry no signed quantity.
_querystring.Append("(19");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 14, prefix P in the switch, and Sign 0. It has no total and no
 * printer-index update.
 */
public static String  _send_operation_proforminvoice(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
// Common.IsNumber decides between the record's own ID and the counter; an ID such as "12.0" passes
// and is truncated to 12.
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 14 written as the first value. The remaining values match the other builders position
// for position.
_querystring.Append("(14");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
// When the setting is on but the good's percentage is 0, the expression gives PriceIn * 0 / 100 =
// 0 rather than an empty string.
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 1, prefix D in the switch. It is the only builder that writes Sign
 * 1.
 */
public static String  _send_operation_purchase(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
// A good whose ID is not numeric falls back to the shared _lotidcounter, so every such line in one
// call gets the same GoodID.
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
_querystring.Append("(1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
// Sign 1 here, against -1 for sale, waste, write-off and both consignation builders.
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
// PriceIn and PriceOut are inserted as their raw text inside the expression, so both must be
// numeric text for the statement to be valid.
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Mirrors _send_operation_consignation, resetting and adding to _operationsum and copying the
 * printer index, but writes OperType 41 with Sign -1. Code 41 has no case in the prefix switch.
 */
public static String  _send_operation_receiveconsignation(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
mostCurrent._pdata._operationsum = 0;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 41 as the first value; the prefix switch has no entry for this code.
_querystring.Append("(41");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",-1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
mostCurrent._pdata._lastprinterindex = mostCurrent._pdata._printerindex;
// Same per-line int truncation of the running total as in the consignation builder.
mostCurrent._pdata._operationsum = (int) (mostCurrent._pdata._operationsum+(Double.parseDouble(_rgood.Qtty)*Double.parseDouble(_rgood.PriceOut)));
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 2, prefix S in the switch, and Sign -1. Unlike the consignation
 * builders it keeps no total.
 */
public static String  _send_operation_sale(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 2; Sign -1 follows two values later, after Qtty.
_querystring.Append("(2");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",-1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
// Ends each statement with the closing parenthesis right after UserRealTime; the next line's
// INSERT follows directly.
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 28, prefix G in the switch, and Sign 0.
 */
public static String  _send_operation_warranty(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 28 as the first value, the last code in the prefix switch order.
_querystring.Append("(28");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 3, prefix WA in the switch, and Sign -1.
 */
public static String  _send_operation_waste(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
// OperType 3; note that "(3" and "(1" in the purchase builder differ only in this literal.
_querystring.Append("(3");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",-1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Same structure with OperType 11, prefix WO in the switch, and Sign -1.
 */
public static String  _send_operation_writeoff(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
datatypes._goods _rgood = null;
int _lotid = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
// Resets _lastprinterindex to 0 before the loop and never sets it again, so after a write-off it
// reads 0 even when lines were written.
mostCurrent._pdata._lastprinterindex = 0;
_i = 0;
_rgood = new datatypes._goods();
_lotid = 0;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pdata._goods.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_rgood = (datatypes._goods)(mostCurrent._pdata._goods.GetValueAt(_i));
if (Common.IsNumber(_rgood.ID)) { 
_lotid = (int) (Double.parseDouble(_rgood.ID));
 }else {
if (mostCurrent._pdata._correct_stringchecker(_ba,BA.NumberToString(mostCurrent._pdata._lotidcounter))) { 
_lotid = mostCurrent._pdata._lotidcounter;
 }else {
_lotid = 0;
 };
 };
if (_lotid!=0) { 
mostCurrent._pdata._obtainvat_percentage_from_vatmap(_ba,_rgood);
_querystring.Append("INSERT INTO Operations");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",ObjectID");
_querystring.Append(",OperatorID");
_querystring.Append(",GoodID");
_querystring.Append(",Qtty");
_querystring.Append(",Sign");
_querystring.Append(",PriceIn");
_querystring.Append(",PriceOut");
_querystring.Append(",VATIn");
_querystring.Append(",VATOut");
_querystring.Append(",Discount");
_querystring.Append(",CurrencyID");
_querystring.Append(",CurrencyRate");
_querystring.Append(",Date");
_querystring.Append(",Lot");
_querystring.Append(",LotID");
_querystring.Append(",Note");
_querystring.Append(",SrcDocID");
_querystring.Append(",UserID");
_querystring.Append(",UserRealTime)");
_querystring.Append(" VALUES");
_querystring.Append("(11");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentobjectid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",_lotid));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.Qtty));
_querystring.Append(",-1");
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceIn));
_querystring.Append(","+Common.SmartStringFormatter("",_rgood.PriceOut));
if (mostCurrent._pdata._vatsetting.equals(BA.NumberToString(0))) { 
_querystring.Append(",''");
_querystring.Append(",''");
 }else {
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceIn)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
_querystring.Append(",("+Common.SmartStringFormatter("",_rgood.PriceOut)+" * "+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")/(100+"+Common.SmartStringFormatter("",mostCurrent._pdata._vatpercentage)+")");
 };
_querystring.Append(",0");
_querystring.Append(",1");
_querystring.Append(",1");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQLMini")));
_querystring.Append(",''");
_querystring.Append(",1");
_querystring.Append(",'"+Common.SmartStringFormatter("",mostCurrent._main._regservice.note)+"'");
_querystring.Append(",0");
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL"))+")");
 };
 }
};
return _querystring.ToString();
}
/**
 * Builds one INSERT into Payments for the current document. OperType is the configured operation
 * value, Acct is pdata._nextacct and Qtty is pdata._paymentsum. The _sum and _sign parameters fill
 * Mode and Sign, in that order.
 */
public static String  _send_payments2(anywheresoftware.b4a.BA _ba,int _sum,int _sign) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
_querystring.Append("INSERT INTO Payments");
_querystring.Append("(OperType");
_querystring.Append(",Acct");
_querystring.Append(",PartnerID");
_querystring.Append(",Qtty");
_querystring.Append(",Mode");
_querystring.Append(",Sign");
_querystring.Append(",Date");
_querystring.Append(",UserID");
_querystring.Append(",ObjectID");
_querystring.Append(",UserRealTime");
_querystring.Append(",Type");
_querystring.Append(",TransactionNumber");
_querystring.Append(",EndDate)");
_querystring.Append(" VALUES");
// The configured value is written as stored, not truncated to int as the prefix switch does.
_querystring.Append("("+Common.SmartStringFormatter("",mostCurrent._pdata._configmap.Get((Object)(mostCurrent._pdata._cfg_operations))));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._nextacct));
_querystring.Append(","+Common.SmartStringFormatter("",_currentpartnerid(_ba)));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._pdata._paymentsum));
_querystring.Append(","+Common.SmartStringFormatter("",_sum));
_querystring.Append(","+Common.SmartStringFormatter("",_sign));
// Date and EndDate both use the SQL_NO_TIME pattern; UserRealTime uses the SQL pattern, which
// includes the time.
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL_NO_TIME")));
_querystring.Append(","+Common.SmartStringFormatter("",_currentuserid(_ba)));
// ObjectID comes from the configured location used as a zero-based position in pdata._objectmap,
// not from _currentobjectid: a setting of 0 takes the first entry's sID.
_querystring.Append(","+Common.SmartStringFormatter("",((datatypes._oobject)mostCurrent._pdata._objectmap.GetValueAt((int) (BA.ObjectToNumber(mostCurrent._pdata._configmap.Get((Object)(mostCurrent._pdata._cfg_setlocation)))))).sID));
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL")));
// Type is the constant 1 and TransactionNumber an empty string.
_querystring.Append(",1");
_querystring.Append(",''");
_querystring.Append(","+Common.SmartStringFormatter("",mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"SQL_NO_TIME"))+")");
return _querystring.ToString();
}
/**
 * Finds one good by barcode or code, joins its stock in the current object, and returns the
 * best-ranked match as a single row.
 */
public static String  _ultraget_itemnameandstoreqtty(anywheresoftware.b4a.BA _ba,String _query) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
String _selectedquery = "";
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
// The search text is trimmed and escaped once and then reused in every literal of the query.
_selectedquery = _quotetext(_query.trim());
_querystring.Append("SELECT TOP(1) ");
// the CASE columns rank matches: Barcode1, Barcode2, Code, Barcode3
_querystring.Append("Case WHEN (Goods.Barcode1 = '"+Common.SmartStringFormatter("",_selectedquery)+"') THEN 1 ELSE 0 END, ");
_querystring.Append("Case WHEN (Goods.Barcode2 = '"+Common.SmartStringFormatter("",_selectedquery)+"') THEN 2 ELSE 0 END, ");
_querystring.Append("Case WHEN (Goods.Code = '"+Common.SmartStringFormatter("",_selectedquery)+"') THEN 3 ELSE 0 END, ");
// The Barcode3 rank uses a contains test, while the WHERE below accepts the text only at the start
// of Barcode3 or right after a comma. With Barcode3 = 'A1,B22', the text B22 passes the ',B22%'
// test and ranks 4.
_querystring.Append("Case WHEN (Goods.Barcode3 LIKE '%"+Common.SmartStringFormatter("",_selectedquery)+"%') THEN 4 ELSE 0 END, ");
// The stock conditions sit in ON rather than WHERE, so a good with no nonzero stock in the current
// object is still returned, with NULL Qtty.
_querystring.Append("Goods.*, Store.Qtty FROM Goods LEFT JOIN Store On (Goods.ID = Store.GoodID And Qtty <> 0 And ObjectID = "+Common.SmartStringFormatter("",_currentobjectid(_ba))+") ");
// The code match is a separate OR branch, so a good found only by Code is returned even when no
// barcode matches.
_querystring.Append("WHERE (Goods.Barcode1 = '"+Common.SmartStringFormatter("",_selectedquery)+"' OR Goods.Barcode2 = '"+Common.SmartStringFormatter("",_selectedquery)+"' OR Goods.Barcode3 LIKE '"+Common.SmartStringFormatter("",_selectedquery)+"%' OR Goods.Barcode3 LIKE '%,"+Common.SmartStringFormatter("",_selectedquery)+"%') OR (Goods.Code = '"+Common.SmartStringFormatter("",_selectedquery)+"') ");
_querystring.Append("ORDER BY ");
// Sorting the four rank columns descending puts a Barcode1 hit first, then Barcode2, Code and
// Barcode3, and TOP(1) keeps the first row. Two goods that tie on all four ranks come back in no
// fixed order. With no match the result is empty.
_querystring.Append("1 DESC,2 DESC,3 DESC,4 DESC ");
return _querystring.ToString();
}
/**
 * Overwrites the editable columns of the Goods row with the record's ID. Unlike the insert, it
 * does not call _normalizegoods and has no note fallback, so a blank sNote clears Description.
 * Catalog, Type, GroupID and Deleted are left untouched.
 */
public static String  _update_good(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _querystring = null;
_querystring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_querystring.Initialize();
_querystring.Append("UPDATE Goods SET ");
_querystring.Append("Code = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Code))+"', ");
_querystring.Append("BarCode1 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode1))+"', ");
_querystring.Append("BarCode2 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode2))+"', ");
_querystring.Append("BarCode3 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Barcode3))+"', ");
_querystring.Append("Name = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Name))+"', ");
_querystring.Append("Name2 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Name2))+"', ");
_querystring.Append("Measure1 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Measure1))+"', ");
_querystring.Append("Measure2 = '"+Common.SmartStringFormatter("",_quotetext(_rgood.Measure2))+"', ");
_querystring.Append("Ratio = '"+Common.SmartStringFormatter("",_rgood.Ratio)+"', ");
_querystring.Append("PriceIn = '"+Common.SmartStringFormatter("",_rgood.PriceIn)+"', ");
_querystring.Append("PriceOut1 = '"+Common.SmartStringFormatter("",_rgood.PriceOut1)+"', ");
_querystring.Append("PriceOut2 = '"+Common.SmartStringFormatter("",_rgood.PriceOut2)+"', ");
_querystring.Append("PriceOut3 = '"+Common.SmartStringFormatter("",_rgood.PriceOut3)+"', ");
_querystring.Append("PriceOut4 = '"+Common.SmartStringFormatter("",_rgood.PriceOut4)+"', ");
_querystring.Append("PriceOut5 = '"+Common.SmartStringFormatter("",_rgood.PriceOut5)+"', ");
_querystring.Append("PriceOut6 = '"+Common.SmartStringFormatter("",_rgood.PriceOut6)+"', ");
_querystring.Append("PriceOut7 = '"+Common.SmartStringFormatter("",_rgood.PriceOut7)+"', ");
_querystring.Append("PriceOut8 = '"+Common.SmartStringFormatter("",_rgood.PriceOut8)+"', ");
_querystring.Append("PriceOut9 = '"+Common.SmartStringFormatter("",_rgood.PriceOut9)+"', ");
_querystring.Append("PriceOut10 = '"+Common.SmartStringFormatter("",_rgood.PriceOut10)+"', ");
_querystring.Append("MinQtty = '"+Common.SmartStringFormatter("",_rgood.MinQtty)+"', ");
_querystring.Append("NormalQtty = '"+Common.SmartStringFormatter("",_rgood.NormalQtty)+"', ");
// sNote is escaped but not trimmed here, while _insert_itemindbgoods trims it.
_querystring.Append("Description = '"+Common.SmartStringFormatter("",_quotetext(_rgood.sNote))+"', ");
_querystring.Append("TaxGroup = '"+Common.SmartStringFormatter("",_rgood.TaxGroup)+"' ");
// The ID is quoted and converted by the database for the comparison; an unknown ID changes no row.
_querystring.Append("WHERE ID ='"+Common.SmartStringFormatter("",_rgood.ID)+"'");
return _querystring.ToString();
}
/**
 * _value goes through BA.NumberToString, so 12.5 stays 12.5 and 12.0 becomes 12. The ID is
 * unquoted and must be numeric text.
 */
public static String  _update_goodspricein(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,double _value) throws Exception{
return ("UPDATE Goods SET PriceIn ="+BA.NumberToString(_value)+" WHERE ID = "+_rgood.ID);
}
/**
 * The new quantity is computed in SQL from pdata._storeqtty plus _itemqtty, so _storeqtty must
 * hold the stock read just before. With _storeqtty 5 and _itemqtty "-2", Qtty becomes (5+(-2)) =
 * 3. The inner parentheses keep a negative _itemqtty well formed. Every Store row of the good in
 * the current object gets the same value.
 */
public static String  _update_itemsdb_store_qtty(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,String _itemqtty) throws Exception{
return ("UPDATE Store SET Qtty =("+BA.NumberToString(mostCurrent._pdata._storeqtty)+"+("+_itemqtty+")) WHERE ObjectID = "+BA.NumberToString(_currentobjectid(_ba))+" AND GoodID = "+_rgood.ID);
}
/**
 * There is no ObjectID filter, so the price is set on every Store row of the good in every object.
 */
public static String  _update_storeprice(anywheresoftware.b4a.BA _ba,datatypes._goods _rgood,double _itemprice) throws Exception{
return ("UPDATE Store SET Price ="+BA.NumberToString(_itemprice)+" WHERE GoodID = "+_rgood.ID);
}
}
