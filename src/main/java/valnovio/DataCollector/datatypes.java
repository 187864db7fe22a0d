/*
 * Declares plain record types that hold rows of string data for other modules. Each record starts
 * with null fields and IsInitialized false. Calling Initialize sets IsInitialized to true, every
 * String field to "", every number to zero and every boolean to false. Each record's toString
 * hands the object to BA.TypeToString to produce its text form. The module is static-only:
 * getObject always throws, and _process_globals has no state to set up.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;

public class datatypes {
/**
 * Single instance of the module, created when the class loads.
 */
private static datatypes mostCurrent = new datatypes();
/**
 * Always throws, so no caller can obtain an object for this module.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Record made of one sID plus a fixed set of String fields. All values are kept as text, and no
 * field is parsed or checked here.
 */
public static class _oopertype{
/**
 * Stays false until Initialize runs. Before that every String field is null, not "".
 */
public boolean IsInitialized;
public String sID;
public String sBG;
public String sEN;
public String sDe;
public String sRu;
public String sTR;
public String sSQ;
public String sSR;
public String sRo;
public String sGR;
public String sEL;
public String sES;
public String sHY;
public String sKA;
public String sPL;
public String sUK;
public String sZU;
public String sLV;
public String sFI;
public String sAR;
public String sTK;
/**
 * Overwrites every field, so calling it again on a record that is in use clears all of its values.
 */
public void Initialize() {
IsInitialized = true;
sID = "";
sBG = "";
sEN = "";
sDe = "";
sRu = "";
sTR = "";
sSQ = "";
sSR = "";
sRo = "";
sGR = "";
sEL = "";
sES = "";
sHY = "";
sKA = "";
sPL = "";
sUK = "";
sZU = "";
sLV = "";
sFI = "";
sAR = "";
sTK = "";
}
@Override
 public String toString() {
            // Builds the text from the record's fields through BA, so adding a field needs no
            // change here.
            return BA.TypeToString(this, false);
		}}
/**
 * User record whose fields are all strings, including flags such as sDelete and sIsVeryUsed.
 * Callers must parse those flags themselves.
 */
public static class _ouser{
public boolean IsInitialized;
public String sID;
public String sCode;
public String sName;
public String sName2;
public String sIsVeryUsed;
public String sGroupID;
public String sDelete;
public String sUserLevel;
public String sCardNumber;
public String sPassword;
public String sPriceGroup;
public void Initialize() {
IsInitialized = true;
sID = "";
sCode = "";
sName = "";
sName2 = "";
sIsVeryUsed = "";
sGroupID = "";
sDelete = "";
sUserLevel = "";
sCardNumber = "";
sPassword = "";
sPriceGroup = "";
}
@Override
 public String toString() {
            return BA.TypeToString(this, false);
		}}
/**
 * Same shape as _ouser without the user-level, card and password fields. Both are reset the same
 * way by Initialize.
 */
public static class _oobject{
public boolean IsInitialized;
public String sID;
public String sCode;
public String sName;
public String sName2;
public String sPriceGroup;
public String sIsVeryUsed;
public String sGroupID;
public String sDelete;
public void Initialize() {
IsInitialized = true;
sID = "";
sCode = "";
sName = "";
sName2 = "";
sPriceGroup = "";
sIsVeryUsed = "";
sGroupID = "";
sDelete = "";
}
@Override
 public String toString() {
            return BA.TypeToString(this, false);
		}}
/**
 * Record with paired fields such as sCompany/sCompany2 and sCity/sCity2, plus bank and tax fields.
 * Every field is text and starts as "" after Initialize.
 */
public static class _opartner{
public boolean IsInitialized;
public String sID;
public String sCode;
public String sCompany;
public String sCompany2;
public String sMol;
public String sMOL2;
public String sCity;
public String sCity2;
public String sAddress;
public String sAddress2;
public String sPhone;
public String sPhone2;
public String sFax;
public String sCardNumber;
public String sDelete;
public String sNote1;
public String sNote2;
public String sPaymentDays;
public String sUserRealTime;
public String sGroupID;
public String sUserID;
public String sisVeryUsed;
public String sType;
public String sDiscount;
public String sPriceGroup;
public String sBankVATAcct;
public String sBankVATCode;
public String sBankVATName;
public String sBankAcct;
public String sBankName;
public String sBankCode;
public String sBulstat;
public String sEmail;
public String sTaxNo;
public void Initialize() {
IsInitialized = true;
sID = "";
sCode = "";
sCompany = "";
sCompany2 = "";
sMol = "";
sMOL2 = "";
sCity = "";
sCity2 = "";
sAddress = "";
sAddress2 = "";
sPhone = "";
sPhone2 = "";
sFax = "";
sCardNumber = "";
sDelete = "";
sNote1 = "";
sNote2 = "";
sPaymentDays = "";
sUserRealTime = "";
sGroupID = "";
sUserID = "";
sisVeryUsed = "";
sType = "";
sDiscount = "";
sPriceGroup = "";
sBankVATAcct = "";
sBankVATCode = "";
sBankVATName = "";
sBankAcct = "";
sBankName = "";
sBankCode = "";
sBulstat = "";
sEmail = "";
sTaxNo = "";
}
@Override
 public String toString() {
            return BA.TypeToString(this, false);
		}}
/**
 * Goods record that mixes types. Quantities and prices such as Qtty and PriceOut1 to PriceOut10
 * are strings, while MinQtty and NormalQtty are floats and TaxGroup, ItemType and ObjectID are
 * ints. Any arithmetic therefore needs the string fields parsed first.
 */
public static class _goods{
public boolean IsInitialized;
public String Qtty;
public String Barcode1;
public String Barcode2;
public String Barcode3;
public String Name;
public String Name2;
public String InQtty;
public String Source;
public String Ratio;
public String ID;
public String StoreQtty;
public boolean ReadedFromDatabase;
public String Code;
public String PriceIn;
public String PriceOut;
public int TaxGroup;
public String strUpdated;
public String strDelete;
public String Weightcode;
public String Measure1;
public String Measure2;
public String RowInTable;
public String sNote;
public String PriceOut1;
public String PriceOut2;
public String PriceOut3;
public String PriceOut4;
public String PriceOut5;
public String PriceOut6;
public String PriceOut7;
public String PriceOut8;
public String PriceOut9;
public String PriceOut10;
public float MinQtty;
public float NormalQtty;
public int ItemType;
public int ObjectID;
public void Initialize() {
IsInitialized = true;
Qtty = "";
Barcode1 = "";
Barcode2 = "";
Barcode3 = "";
Name = "";
Name2 = "";
InQtty = "";
Source = "";
Ratio = "";
ID = "";
StoreQtty = "";
// Reset to false, so a record that has just been initialized reads as not loaded from the database
// until a caller sets this.
ReadedFromDatabase = false;
Code = "";
PriceIn = "";
PriceOut = "";
TaxGroup = 0;
strUpdated = "";
strDelete = "";
Weightcode = "";
Measure1 = "";
Measure2 = "";
RowInTable = "";
sNote = "";
PriceOut1 = "";
PriceOut2 = "";
PriceOut3 = "";
PriceOut4 = "";
PriceOut5 = "";
PriceOut6 = "";
PriceOut7 = "";
PriceOut8 = "";
PriceOut9 = "";
PriceOut10 = "";
MinQtty = 0f;
NormalQtty = 0f;
ItemType = 0;
ObjectID = 0;
}
@Override
 public String toString() {
            return BA.TypeToString(this, false);
		}}
/**
 * Holds no process-wide state and only returns "".
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * References to other modules. They start null and are not assigned in this module.
 */
public b4a.example.dateutils _dateutils = null;
public valnovio.DataCollector.main _main = null;
public valnovio.DataCollector.databasegatewayservice _databasegatewayservice = null;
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
}
