/*
 * Checks whether this device holds a valid product license and stores the outcome in main._flag,
 * which _canContinue and isWithinLimit read later. _initialize must run first: it builds the
 * runtime context, resets the globals and then stores the storage path. _getregistration hashes
 * android_id into a numeric device suffix, asks the web service for license data, and saves the
 * reply XOR-scrambled to a badge file through mibadge. Validation reads that file back,
 * unscrambles and parses it into _licensedata, and then runs file, age, activity and version
 * checks in that order. _registration_checkcomplete publishes the result.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class regservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    //region Field Declarations
    private static HashMap<String, Method> htSubs;
    /**
     * Runs class_globals after the context exists, so every field is reset to its declared default
     * on each initialization.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.regservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is called directly through reflection; otherwise it is
        // raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.DataCollector.regservice.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Built as _hash followed by _deviceidsuffix in GetRegistration, and later compared against
     * the dongleID stored in the license file.
     */
    public String _deviceid = "";
    public String note = "";
    public boolean _registrationcomplete = false;
    /**
     * Filled only when _generatenumericcode succeeds; GetRegistration recomputes it while it is
     * empty.
     */
    public String _deviceidsuffix = "";
    public String _androiddeviceid = "";
    public String _serviceurl = "";
    public String _hash = "";
    public int _productid = 0;
    /**
     * Replaced by the parsed license file in _islicensefilevalid; the date checks read its
     * expirationDate key, so they need that call to run first.
     */
    public anywheresoftware.b4a.objects.collections.Map _licensedata = null;
    /**
     * Holds the unscrambled license text after each read of the badge file.
     */
    public String _json = "";
    public String _str_invalidfiledata = "";
    public String _str_oldlicensedata = "";
    public String _str_inactivelicense = "";
    public String _str_versionnotallowed = "";
    public String _str_titleerror = "";
    /**
     * Used for every string-to-byte conversion in the hashing and XOR code, so changing it changes
     * all derived values.
     */
    public String _encoding_format = "";
    public String _signpackage = "";
    public String _localpath = "";
    public String _filename = "";
    public boolean _wasvalidated = false;
    /**
     * Number of attempts allowed before _canContinue refuses; also the source of maxQtty.
     */
    public int _validatetries = 0;
    public int maxQtty = 0;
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
    //endregion Field Declarations

    //Sub Delegates
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender but dispatches nothing: every delegated call returns SubNotFound, so
		// subs are reached only through reflection.
		BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    //region Methods
    public boolean  _canContinue(int _attempts) throws Exception{
// Scanning in progress wins first, then a valid license; only after that do attempts count. With
// _validatetries at 5, attempt 5 passes, while attempt 6 shows the warning, clears main's fields
// and returns false.
boolean _continue = false;
_continue = false;
if (_pdata._isscanning) { 
_continue = __c.True;
 }else 
{ if (_main._flag) { 
_continue = __c.True;
 }else {
if (_attempts>_validatetries) { 
_shownotlicensedmessage();
__c.CallSubNew(ba,(Object)(_main.getObject()),"Clean_AllFields");
_continue = __c.False;
 }else {
_continue = __c.True;
 }}};
return _continue;
}
/**
 * Returns the first byte of the text in _encoding_format as a signed int, so characters above 127
 * give negative values.
 */
public int  _firstbyte(String _text) throws Exception{
byte[] _bytes = null;
if ((_text).equals("")) { 
_bytes = (byte[]) (__c.Null);}
else {
_bytes = _text.getBytes(_encoding_format);};
return (int) (_bytes[(int) (0)]);
}
/**
 * Runs during innerInitialize, so it resets _localpath to empty; _initialize sets the path only
 * after this has run.
 */
public String  _class_globals() throws Exception{
_deviceid = "";
_registrationcomplete = __c.False;
_deviceidsuffix = "";
_androiddeviceid = "";
_serviceurl = "https://club.acmesoft.example/registerProxyService";
_hash = BA.NumberToString(20);
_productid = (int) (251);
_licensedata = new anywheresoftware.b4a.objects.collections.Map();
_json = "";
_str_invalidfiledata = "Invalid license file data.";
_str_oldlicensedata = "Old license data.";
_str_inactivelicense = "License not active.";
_str_versionnotallowed = "Version not allowed.";
_str_titleerror = "Error";
_encoding_format = "Windows-1252";
_signpackage = "<SIGN_PACKAGE>";
_localpath = "";
_filename = "acmesoftbadge.png";
_wasvalidated = false;
_validatetries = (int) (5);
// the unlicensed app's allowance: as many items, and as much of each, as it has tries
maxQtty = _validatetries;
return "";
}
/**
 * The first MD5 gives 16 bytes, or 32 hex characters. Characters 4, 8 and so on up to 32 (1-based)
 * make an 8-character string. That string is hashed with MD5 again, hex-encoded, and its hex text
 * is Base64-encoded.
 */
public String  _encodehexhash(String _data) throws Exception{
CipherWrapper.MessageDigestWrapper _md = null;
Base64 _bmd = null;
ByteConverter _converter = null;
String _midval = "";
_md = new CipherWrapper.MessageDigestWrapper();
_bmd = new Base64();
_converter = new ByteConverter();
_midval = _converter.HexFromBytes(_md.GetMessageDigest(_data.getBytes(_encoding_format),"MD5"));
// second MD5 over every fourth character of the first hex digest
return _bmd.EncodeStoS(_converter.HexFromBytes(_md.GetMessageDigest((_substringchar(_midval,(int) (4))+_substringchar(_midval,(int) (8))+_substringchar(_midval,(int) (12))+_substringchar(_midval,(int) (16))+_substringchar(_midval,(int) (20))+_substringchar(_midval,(int) (24))+_substringchar(_midval,(int) (28))+_substringchar(_midval,(int) (32))).getBytes(_encoding_format),"MD5")),_encoding_format);
}
/**
 * Like _encodehexhash, but builds hex with Bit.ToHexString byte by byte and Base64-encodes both
 * hex strings joined together. _substringchar reaching position 32 requires the first hex string
 * to have at least 32 characters.
 */
public String  _encodehash(String _data) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md5 = null;
anywheresoftware.b4a.agraham.encryption.Base64 _bmd = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
byte[] _bytes = null;
int _i = 0;
String _midval = "";
byte[] _result = null;
_md5 = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bmd = new anywheresoftware.b4a.agraham.encryption.Base64();
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_bytes = _md5.GetMessageDigest(_data.getBytes(_encoding_format),"MD5");
_sb1.Initialize();
_sb2.Initialize();
for (_i = 0; _i <= 15; _i++) {
_sb1.Append(__c.Bit.ToHexString((int) (_bytes[_i])));
}
_midval = _sb1.ToString();
// second MD5 over every fourth character of the first hex digest
_bytes = _md5.GetMessageDigest((_substringchar(_midval,(int) (4))+_substringchar(_midval,(int) (8))+_substringchar(_midval,(int) (12))+_substringchar(_midval,(int) (16))+_substringchar(_midval,(int) (20))+_substringchar(_midval,(int) (24))+_substringchar(_midval,(int) (28))+_substringchar(_midval,(int) (32))).getBytes(_encoding_format),"MD5");
for (_i = 0; _i <= 15; _i++) {
_sb2.Append(__c.Bit.ToHexString((int) (_bytes[_i])));
}
_result = ((_sb1.ToString()+_sb2.ToString()).getBytes(_encoding_format));
return _bmd.EncodeBtoS(_result,(int) (0),_result.length);
}
/**
 * Reads one serialized object from the file's current position and keeps it in _json.
 */
public String  _locallicense_readjson() throws Exception{
RandomAccessFile _file = null;
_file = new RandomAccessFile();
_file.Initialize(_localpath,_filename,__c.False);
_json = BA.ObjectToString(_file.ReadObject(_file.CurrentPosition));
_file.Close();
return "";
}
/**
 * Serializes _json uncompressed at the file's current position, overwriting what was there.
 */
public String  _locallicense_writejson() throws Exception{
RandomAccessFile _file = null;
_file = new RandomAccessFile();
_file.Initialize(_localpath,_filename,__c.False);
_file.WriteObject((Object)(_json),__c.False,_file.CurrentPosition);
_file.Close();
return "";
}
/**
 * Positions are 1-based: pos 1 returns charAt(0), and pos 0 throws.
 */
public String  _substringchar(String _txt,int _pos) throws Exception{
String _retval = "";
_retval = BA.ObjectToString(_txt.charAt((int) (_pos-1)));
return _retval;
}
public String  _generatecode6(String _deviceid) throws Exception{
return _generatenumericcode(_deviceid,(int) (6));
}
/**
 * Returns the first _length decimal digits of an MD5 over the salt, or ";" on failure. The result
 * is also stored in _deviceidsuffix.
 */
public String  _generatenumericcode(String _salt,int _length) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.objects.collections.List _buffer = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _v = null;
byte[] _saltbytes = null;
int _pos = 0;
int _i = 0;
int _z = 0;
byte[] _fbuffer = null;
String _val2 = "";
try {
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_buffer = new anywheresoftware.b4a.objects.collections.List();
_v = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_buffer.Initialize();
_v.Initialize();
_saltbytes = _salt.getBytes("UTF8");
// For n salt bytes, indexes 0 to 2n-2 are filled: even slots get salt bytes and odd slots get
// zeros. "ab" gives a, 0, b.
_pos = (int) (_saltbytes.length-1);
_pos = (int) (_pos*2);
_i = (int) (0);
// salt bytes interleaved with zero bytes
for (_z = 0; _z <= _pos; _z++) {
if (__c.Not(_z%2==0)) { 
_buffer.Add((Object)(0));
 }else {
_buffer.Add((Object)(_saltbytes[_i]));
_i = (int) (_i+1);
 };
}
// Fixed 32-byte input, zero-padded at the end. A salt of 17 or more bytes makes 33 or more
// entries, the copy throws, and the catch returns ";".
_fbuffer = new byte[(int) (32)];
final int _last = (int) (_buffer.getSize()-1);
for (_z = 0; _z <= _last; _z++) {
_fbuffer[_z] = (byte) (int) BA.ObjectToNumber(_buffer.Get(_z));
}
_fbuffer = _md.GetMessageDigest(_fbuffer,"MD5");
for (_z = 0; _z <= _fbuffer.length-1; _z++) {
_v.Append(__c.Bit.ToHexString((int) (_fbuffer[_z])));
}
// keep only the decimal digits of the hex digest
_val2 = __c.Regex.Replace("[^\\d]",_v.ToString(),"");
// There must be strictly more digits than requested, so exactly 6 digits for a length of 6 still
// yields ";".
if (_val2.length()>_length) { 
_deviceidsuffix = _val2.substring((int) (0),_length);
return _deviceidsuffix;
 }
return ";";
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("134603050",BA.ObjectToString(__c.LastException(getActivityBA())),(int) (0));
return ";";
 }
}
public void  _getregistration(boolean _showmessage) throws Exception{
// Starts the state machine at once; it runs until its first network wait and then returns to the
// caller.
ResumableSub_GetRegistration rsub = new ResumableSub_GetRegistration(this,_showmessage);
rsub.resume(ba, null);
}
public static class ResumableSub_GetRegistration extends BA.ResumableSub {
public ResumableSub_GetRegistration(valnovio.DataCollector.regservice parent,boolean _showmessage) {
this.parent = parent;
this._showmessage = _showmessage;
}
valnovio.DataCollector.regservice parent;
boolean _showmessage;
valnovio.DataCollector.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state before acting. Returning at 305 suspends until jobdone
        // delivers the job and resume continues at state 13.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// The device hash is computed only when no suffix exists yet; otherwise the cached suffix is
// reused.
if (parent._deviceidsuffix.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
parent._getdevicehash();
break;

case 6:
this.state = 7;
// Cleared here and set again in _registration_checkcomplete, so it stays false for the whole
// network round trip.
parent._registrationcomplete = parent.__c.False;
_job = new valnovio.DataCollector.httpjob();
// For a suffix of 123456 and a _hash of "20", the dongle sent is "20123456".
parent._deviceid = parent._hash+parent._deviceidsuffix;
parent.__c.LogImpl("134668549","DongleID "+parent._deviceid,(int) (0));
parent.__c.LogImpl("134668550",parent._serviceurl+"/GetExpirationDate?dongle="+parent.__c.SmartStringFormatter("",(Object)(parent._deviceid))+"&productId="+parent.__c.SmartStringFormatter("",(Object)(parent._productid)),(int) (0));
_job._initialize(ba,"GetExpirationDate",parent);
_job._poststring(parent._serviceurl+"/GetExpirationDate?dongle="+parent.__c.SmartStringFormatter("",(Object)(parent._deviceid))+"&productId="+parent.__c.SmartStringFormatter("",(Object)(parent._productid)),"");
parent.__c.WaitFor("jobdone", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
_job = (valnovio.DataCollector.httpjob) result[0];
break;

case 7:
this.state = 12;
if (_job._success) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
// The reply is XOR-scrambled before writing; _islicensefilevalid applies the same XOR to
// unscramble it.
parent._mibadge._badge_write(parent.getActivityBA(),parent._localpath,parent._filename,parent._xorencode(_job._getstring()));
break;

case 11:
this.state = 12;
parent.__c.LogImpl("134668559","Failed to get new/updated License Data from web service.",(int) (0));
break;

case 12:
this.state = -1;
// Runs after failures too, so validation then uses whatever badge file is already stored.
parent._wasvalidated = parent._validatelicense();
parent._registration_checkcomplete(parent._wasvalidated,_showmessage);
break;
}
}
	}
}
public String  _getdevicehash() throws Exception{
// Also stores the raw android_id in _androiddeviceid as a side effect, before hashing it into the
// suffix.
return _generatenumericcode(_androiddeviceid = _getdeviceid(),(int) (6));
}
public String  _getdeviceid() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
String _id = "";
_ph = new anywheresoftware.b4a.phone.Phone();
_id = _ph.GetSettings("android_id").toUpperCase();
__c.LogImpl("134537476","DeviceID: "+__c.SmartStringFormatter("",(Object)(_id)),(int) (0));
return _id;
}
/**
 * innerInitialize must come first; assigning the path before it would be undone by class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
innerInitialize(_ba);
_localpath = _path;
_licensedata.Initialize();
_initstate();
return "";
}
public String  _initstate() throws Exception{
return "";
}
public boolean  _islicenseactive() throws Exception{
long _saveddate = 0L;
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
// One day is added to the parsed expiration, so an expiration at midnight stays active for the
// following 24 hours.
_saveddate = __c.DateTime.DateParse(BA.ObjectToString(_licensedata.Get((Object)("expirationDate"))))+(long) (__c.DateTime.TicksPerDay);
// Both branches leave the date format at dd.MM.yyyy and the time format at HH:mm:ss, since
// DateTime formats are global.
if (_saveddate<=__c.DateTime.getNow()) { 
__c.DateTime.setDateFormat("dd.MM.yyyy");
__c.DateTime.setTimeFormat("HH:mm:ss");
return __c.False;
 }else {
__c.DateTime.setDateFormat("dd.MM.yyyy");
__c.DateTime.setTimeFormat("HH:mm:ss");
return __c.True;
 }
}
/**
 * The order matters: the file check loads _licensedata, which the two date checks read. The first
 * failing check logs its message and stops. Any date that passes the active check also passes the
 * seven-day check, so "Old license data." appears only for expirations more than eight days past.
 */
public boolean  _validatelicense() throws Exception{
if (__c.Not(_islicensefilevalid())) {
_licensevalidation_error(_str_invalidfiledata,_str_titleerror);
return __c.False;
 }
if (__c.Not(_iswithinsevendays())) {
_licensevalidation_error(_str_oldlicensedata,_str_titleerror);
return __c.False;
 }
if (__c.Not(_islicenseactive())) {
_licensevalidation_error(_str_inactivelicense,_str_titleerror);
return __c.False;
 }
if (__c.Not(_isvalidentry())) {
_licensevalidation_error(_str_versionnotallowed,_str_titleerror);
return __c.False;
 }
__c.LogImpl("135127310","Validation passed!",(int) (0));
return __c.True;
}
public String  _licensevalidation_error(String _message,String _title) throws Exception{
__c.LogImpl("135454977",_message,(int) (0));
_resetlicense();
return "";
}
public boolean  _isvalidentry() throws Exception{
return __c.True;
}
public boolean  _islicensefilevalid() throws Exception{
String _localdongle_id = "";
String _localproductid = "";
if (__c.File.Exists(_localpath,_filename)) { 
// The file is read, unscrambled, kept in _json and parsed. A missing file skips this and leaves
// _licensedata unchanged.
_licensedata = _parsejson(_json = _xorencode(_mibadge._badge_read(getActivityBA(),_localpath,_filename)));
_localdongle_id = BA.ObjectToString(_licensedata.Get((Object)("dongleID")));
_localproductid = BA.ObjectToString(_licensedata.Get((Object)("productID")));
// Both values are compared as strings: the productID must read "251", and the dongle must equal
// the _deviceid set by GetRegistration.
if (_localdongle_id.equals(_deviceid) && _localproductid.equals(BA.NumberToString(_productid))) { 
return __c.True;
 }
 }
return __c.False;
}
public boolean  _iswithinsevendays() throws Exception{
long _saveddate = 0L;
__c.DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
_saveddate = __c.DateTime.DateParse(BA.ObjectToString(_licensedata.Get((Object)("expirationDate"))))+(long) (__c.DateTime.TicksPerDay);
__c.LogImpl("134799620","NOW: "+__c.DateTime.Date(__c.DateTime.getNow()),(int) (0));
__c.LogImpl("134799621","Saved Date: "+__c.DateTime.Date(_saveddate),(int) (0));
__c.LogImpl("134799622","Calc: "+__c.DateTime.Date(__c.DateTime.getNow()-7*__c.DateTime.TicksPerDay),(int) (0));
// The check fails when expiration plus one day is earlier than now minus seven days. An expiration
// 9 days ago gives 8 days ago, which is before 7 days ago, so the result is false; an expiration 3
// days ago passes.
if (_saveddate<(__c.DateTime.getNow()-7*__c.DateTime.TicksPerDay)) {
__c.LogImpl("134799624","Out of the 7 days limit.",(int) (0));
__c.DateTime.setDateFormat("dd.MM.yyyy");
__c.DateTime.setTimeFormat("HH:mm:ss");
return __c.False;
 }else {
__c.LogImpl("134799629","It's whitin the 7 days limit.",(int) (0));
__c.DateTime.setDateFormat("dd.MM.yyyy");
__c.DateTime.setTimeFormat("HH:mm:ss");
return __c.True;
 }
}
// Job results are taken by the Wait For calls of the resumable subs.
public void  _jobdone(valnovio.DataCollector.httpjob _job) throws Exception{
}
/**
 * Expects a JSON object at the top level; NextObject returns it as a Map.
 */
public anywheresoftware.b4a.objects.collections.Map  _parsejson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonp.Initialize(_json);
return _jsonp.NextObject();
}
public void  _ping() throws Exception{
ResumableSub_Ping rsub = new ResumableSub_Ping(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Ping extends BA.ResumableSub {
public ResumableSub_Ping(valnovio.DataCollector.regservice parent) {
this.parent = parent;
}
valnovio.DataCollector.regservice parent;
valnovio.DataCollector.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_job = new valnovio.DataCollector.httpjob();
_job._initialize(ba,"Ping",parent);
// The post sets up the job; the request is then reinitialized as a GET to /ping, and that GET is
// what runs.
_job._poststring("","");
_job._getrequest().InitializeGet(parent._serviceurl+"/ping");
parent.__c.WaitFor("jobdone", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (valnovio.DataCollector.httpjob) result[0];
break;

case 1:
this.state = 4;
// On failure the machine simply ends, with no log entry or message.
if (_job._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.LogImpl("134865159",_job._getstring(),(int) (0));
parent.__c.LogImpl("134865160","Ping Success",(int) (0));
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Ping Success"),BA.ObjectToCharSequence("Ping"),ba);
break;

case 4:
this.state = -1;
break;
}
}
}
}
public String  _registration_checkcomplete(boolean _status,boolean _showmessage) throws Exception{
if (_status) { 
__c.LogImpl("134734082","Valid license",(int) (0));
// main._flag is the value that _canContinue and isWithinLimit read.
_main._flag = __c.True;
 }else {
__c.LogImpl("134734085","Bad license",(int) (0));
_main._flag = __c.False;
 };
_registrationcomplete = __c.True;
return "";
}
public String  _resetlicense() throws Exception{
return "";
}
public String  _shownotlicensedmessage() throws Exception{
// Every text goes through main's translator. The final False makes the dialog non-cancelable, so
// it closes only through its button.
__c.Msgbox2Async(BA.ObjectToCharSequence(_main._translator._translate(BA.ObjectToString("msgProductNotLicensed"))),BA.ObjectToCharSequence(_main._translator._translate(BA.ObjectToString("lblWarning"))),_main._translator._translate(BA.ObjectToString("btnAccept")),"","",_imageresources._bmp_icon_warn,ba,__c.False);
return "";
}
/**
 * Each character becomes the first byte of its Windows-1252 encoding, XORed with the next value of
 * Rnd(0, 99), which lies from 0 to 98.
 */
public String  _xorencode(String _data) throws Exception{
String _result = "";
int _i = 0;
// fixed seed: the same key stream both encodes and decodes
__c.RndSeed((long) (-6380));
for (_i = 0; _i <= _data.length()-1; _i++) {
_result = _result+BA.ObjectToString(__c.Chr(__c.Bit.Xor(_firstbyte(BA.ObjectToString(_data.charAt(_i))),__c.Rnd((int) (0),(int) (99)))));
}
return _result;
}
// Marks the check as running (True) or as finished (False); the about screen polls _registrationcomplete.
public String  _setbusy(boolean _busy) throws Exception{
_registrationcomplete = __c.Not(_busy);
return "";
}
// Licensed, any count passes; unlicensed, a count passes while it is below maxQtty.
public boolean  isWithinLimit(int _count) throws Exception{
// With maxQtty at 5 and no license, a count of 4 passes and a count of 5 is refused.
return _main._flag || _count<maxQtty;
}
//endregion Methods
}
