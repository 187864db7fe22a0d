/*
 * Looks up a product's name and measure by barcode from an online metadata service and hands them
 * back either to a caller's event subs or as a goods record. Each request carries a "data" header
 * signature built from product id, version, barcode and language code. The bytes are key-shifted,
 * prefixed with their MD5 and base64url-encoded. searchbarcode posts through the OK3 client; the
 * reply reaches ok3_responsesuccess, is SAX-parsed into _name and _measure, and is forwarded to
 * the callback. GetItemFromOnlineDB instead posts an httpjob, waits for it and parses into _goods.
 * _initialize must run first, and the shared _barcode and _languagecode fields feed every
 * signature.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class checknameservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once by the first instance and reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, then runs _class_globals, which resets every field to
     * its default; callers must therefore set fields afterwards, as _initialize does.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.DataCollector.checknameservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection, otherwise it is raised as the
        // "class_globals" event; either way the result is the same field reset.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.DataCollector.checknameservice.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public net.valnovio.b4ahttplib.MainActivity _httpclient = null;
public int _product_id = 0;
public String _version = "";
public String _barcode = "";
public String _languagecode = "";
public String _service_url = "";
public String _separator = "";
public anywheresoftware.b4a.objects.SaxParser _xml_parser = null;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instream = null;
public String _name = "";
public String _measure = "";
public String _eventprefix = "";
public Object _callback = null;
public valnovio.DataCollector.datatypes._goods _goods = null;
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
 * Turns standard Base64 into the URL-safe form without padding. For example, one input byte gives
 * "xx==", which becomes two characters, and three bytes give four characters with nothing
 * stripped.
 */
public String  _encodebase64url(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
String _base64 = "";
_su = new anywheresoftware.b4a.objects.StringUtils();
_base64 = _su.EncodeBase64(_data).trim().replace("=","").replace("+","-").replace("/","_");
if (true) return _base64;
return "";
}
// Builds the signature from product id, version, barcode and language, every payload byte shifted by the key (negated on even positions).
public String  _buildsignature() throws Exception{
// The result is base64url(MD5(header) + header), where header is the shifted payload followed by
// the three key bytes, so its decoded length is 16 + payload length + 3.
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _cbc = null;
byte[] _keybytes = null;
byte[] _allbytes = null;
byte[] _headerbytes = null;
int _i = 0;
_cbc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// placeholder key bytes
_keybytes = new byte[] {(byte)(0),(byte)(0),(byte)(0)};
// The payload is the four fields joined by _separator; with the defaults from _class_globals it
// starts "302|1.0.0|". _barcode and _languagecode must already hold the request's values, because
// they are read from the fields here.
_allbytes = _cbc.StringToBytes(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_product_id)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_version)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_barcode)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_languagecode),"UTF-8");
{
final int step11 = 1;
final int limit11 = (int) (_allbytes.length-1);
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
// The key index cycles with i%3 while the sign alternates with i%2. For example, i=4 subtracts
// key[1] and i=5 adds key[2]. The cast back to byte wraps, so 127 plus 1 becomes -128.
_allbytes[_i] = (byte) (_allbytes[_i]+(double)(BA.ObjectToNumber((_i%2==0 ? (Object)(Integer.valueOf(-1*_keybytes[(int) (_i%3)])) : (Object)(Byte.valueOf(_keybytes[(int) (_i%3)]))))));
 }
}
;
// The key bytes are appended after the shifted payload, so the decoded signature carries the key
// needed to undo the shift.
_headerbytes = (byte[]) _concatbytes(_allbytes,_keybytes);
// MD5 of the header followed by the header itself, base64url encoded
if (true) return _encodebase64url((byte[]) _concatbytes(_md5(_headerbytes),_headerbytes));
return "";
}
// Builds the signature with every payload byte shifted by the key (negated on even positions).
public String  _buildsignaturealt() throws Exception{
// Same computation as _buildsignature, step for step; GetItemFromOnlineDB uses this one and
// searchbarcode uses the other.
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _cbc = null;
byte[] _keybytes = null;
byte[] _allbytes = null;
byte[] _headerbytes = null;
int _i = 0;
_cbc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// placeholder key bytes
_keybytes = new byte[] {(byte)(0),(byte)(0),(byte)(0)};
_allbytes = _cbc.StringToBytes(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_product_id)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_version)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_barcode)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_separator)+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_languagecode),"UTF-8");
{
final int step11 = 1;
final int limit11 = (int) (_allbytes.length-1);
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_allbytes[_i] = (byte) (_allbytes[_i]+(double)(BA.ObjectToNumber((_i%2==0 ? (Object)(Integer.valueOf(-1*_keybytes[(int) (_i%3)])) : (Object)(Byte.valueOf(_keybytes[(int) (_i%3)]))))));
 }
}
;
_headerbytes = (byte[]) _concatbytes(_allbytes,_keybytes);
if (true) return _encodebase64url((byte[]) _concatbytes(_md5(_headerbytes),_headerbytes));
return "";
}
/**
 * Runs on every innerInitialize. Besides setting defaults it creates the parser and HTTP client
 * objects, which _initialize then initializes.
 */
public String  _class_globals() throws Exception{
_httpclient = new net.valnovio.b4ahttplib.MainActivity();
_product_id = 302;
_version = "1.0.0";
_barcode = BA.NumberToString(0);
_languagecode = "BG";
_service_url = "https://club.example/ProductMetadataSharingService/GetSingle";
_separator = "|";
_xml_parser = new anywheresoftware.b4a.objects.SaxParser();
_instream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_name = "";
_measure = "";
_eventprefix = "";
_callback = new Object();
_goods = new valnovio.DataCollector.datatypes._goods();
return "";
}
/**
 * Starts the resumable sub immediately and returns its wrapper; a caller waiting on it receives
 * the goods record built in the final state.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getitemfromonlinedb(String _sbarcode) throws Exception{
ResumableSub_GetItemFromOnlineDB rsub = new ResumableSub_GetItemFromOnlineDB(this,_sbarcode);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventprefix1,String _languagecode1) throws Exception{
// Must come before the assignments below, since the globals reset inside it would otherwise clear
// the prefix, callback and language.
innerInitialize(_ba);
_eventprefix = _eventprefix1;
_callback = _callback1;
// Lowercased here, whereas _setproductinfo stores the code unchanged; GetItemFromOnlineDB later
// rewrites it in uppercase.
_languagecode = _languagecode1.toLowerCase();
_xml_parser.Initialize(ba);
_httpclient.Initialize(ba,"OK3");
return "";
}
/**
 * Returns the 16-byte MD5 digest that prefixes every signature.
 */
public byte[]  _md5(byte[] _data) throws Exception{
return new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper().GetMessageDigest(_data,"MD5");
}
/**
 * Returns a new array holding b1 followed by b2. For example, lengths 5 and 3 give 8 bytes, with
 * b2 starting at index 5. Callers cast the Object result back to byte[].
 */
public Object  _concatbytes(byte[] _b1,byte[] _b2) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _cbc = null;
byte[] _result = null;
_cbc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_result = new byte[(int) (_b1.length+_b2.length)];
_cbc.ArrayCopy(_b1,0,_result,0,_b1.length);
_cbc.ArrayCopy(_b2,0,_result,_b1.length,_b2.length);
return _result;
}
/**
 * Raised by the client initialized with the "OK3" prefix; it only logs, so the callback hears
 * nothing when the connection fails.
 */
public String  _ok3_connectionfailed(String _reason) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110289153","Connection failed:"+_reason,0);
return "";
}
public String  _ok3_responsefailed(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110223617","Response failed:"+_error,0);
return "";
}
/**
 * Handles the reply to a searchbarcode post.
 */
public String  _ok3_responsesuccess(String _result) throws Exception{
byte[] _resultbytes = null;
// A blank reply returns early, so neither _name nor _measure is reset and no callback runs.
if ((_result.trim()).equals("")) { 
if (true) return "";};
_resultbytes = _result.getBytes("UTF-8");
// A response without a Name or Measure element reports them empty, not the previous search's.
_name = "";
_measure = "";
// Parsing uses the "xml" prefix, so the xml_endelement handler fills _name and _measure before the
// callbacks below read them.
_instream.InitializeFromBytesArray(_resultbytes,0,_resultbytes.length);
_xml_parser.Parse((java.io.InputStream)(_instream.getObject()),"xml");
// Each callback runs only if the target defines a sub named from the event prefix, for example a
// prefix "Chk" calls Chk_ItemInfo and Chk_ItemMeasure.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventprefix+"_ItemInfo")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventprefix+"_ItemInfo",_name);};
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventprefix+"_ItemMeasure")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventprefix+"_ItemMeasure",_measure);};
return "";
}
public String  _setproductinfo(int _prod_id,String _version1,String _languagecode2) throws Exception{
_product_id = _prod_id;
_version = _version1;
_languagecode = _languagecode2;
return "";
}
/**
 * Uses the "xmlFoundItem" prefix, so the parsed values go into _goods rather than into _name and
 * _measure.
 */
public String  _parsefounditem(String _result) throws Exception{
byte[] _resultbytes = null;
if ((_result.trim()).equals("")) { 
if (true) return "";};
_resultbytes = _result.getBytes("UTF-8");
_instream.InitializeFromBytesArray(_resultbytes,0,_resultbytes.length);
_xml_parser.Parse((java.io.InputStream)(_instream.getObject()),"xmlFoundItem");
return "";
}
/**
 * The barcode field must be set before signing, because _buildsignature reads it from the field.
 */
public String  _searchbarcode(String _sbarcode) throws Exception{
_barcode = _sbarcode;
_postxmlrequest(_buildsignature());
return "";
}
/**
 * The signature travels only in the "data" header; the body posted is an empty string.
 */
public String  _postxmlrequest(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _headers = null;
_headers = new anywheresoftware.b4a.objects.collections.Map();
_headers.Initialize();
_headers.Put("data",_data);
_headers.Put("Accept","application/xml");
_httpclient.PostStringHeaders(_service_url,"",_headers);
return "";
}
/**
 * Tag names match case-insensitively at any depth; if several Name elements appear, the last one
 * parsed wins.
 */
public String  _xml_endelement(String _uri,String _name1,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
if (_name1.equalsIgnoreCase("Name")) { 
_name = _text.ToString();};
if (_name1.equalsIgnoreCase("Measure")) { 
_measure = _text.ToString();};
return "";
}
public String  _xml_startelement(String _uri,String _name1,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Writes into the goods record that GetItemFromOnlineDB returns, replacing the Name and Measure1
 * values found locally.
 */
public String  _xmlfounditem_endelement(String _uri,String _name1,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
if (_name1.equalsIgnoreCase("Name")) { 
_goods.Name = _text.ToString();};
if (_name1.equalsIgnoreCase("Measure")) { 
_goods.Measure1 = _text.ToString();};
return "";
}
public String  _xmlfounditem_startelement(String _uri,String _name1,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but never handles a sub itself; it always reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _jobdone(valnovio.DataCollector.httpjob _job) throws Exception{
}
public static class ResumableSub_GetItemFromOnlineDB extends BA.ResumableSub {
public ResumableSub_GetItemFromOnlineDB(valnovio.DataCollector.checknameservice parent,String _barcode) {
this.parent = parent;
this._barcode = _barcode;
}
valnovio.DataCollector.checknameservice parent;
String _barcode;
String _setlang = "";
valnovio.DataCollector.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: each pass runs one state and sets the next, and returning out of the loop
    // suspends until the framework calls resume again.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

            case 0:
this.state = 1;
parent._barcode = _barcode;
// Uppercasing lets "en" from _initialize match "EN" below. Any other code, such as "DE", falls to
// the default state and becomes "BG".
_setlang = parent._languagecode.toUpperCase();
break;

            case 1:
this.state = 10;
// choose the request language from the app language, defaulting to BG
switch (BA.switchObjectToInt(_setlang,"EN","RU","BG")) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
case 2: {
this.state = 7;
break; }
default: {
this.state = 9;
break; }
}
break;

            case 3:
this.state = 10;
parent._languagecode = "EN";
break;

            case 5:
this.state = 10;
parent._languagecode = "RU";
break;

            case 7:
this.state = 10;
parent._languagecode = "BG";
break;

            case 9:
this.state = 10;
parent._languagecode = "BG";
break;

            case 10:
this.state = 11;
// By this point parent._barcode and parent._languagecode hold the normalized values, so the
// signature computed below reflects them.
_job = new valnovio.DataCollector.httpjob();
_job._initialize(ba,"checkName",parent);
_job._poststring(parent._service_url,"");
_job._getrequest().SetContentType("text/xml");
_job._getrequest().SetContentEncoding("charset=utf-8");
_job._getrequest().SetHeader("data",parent._buildsignaturealt());
_job._getrequest().SetHeader("Accept","application/xml");
parent._goods.Initialize();
// The locally stored goods for the barcode become the starting record; a successful reply only
// overwrites its name and measure.
parent._goods = valnovio.DataCollector.helpers._getgoodsbybarcode(parent.getActivityBA(),_barcode);
// Suspends on the job's completion; the resume re-enters at state 17 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, null);
this.state = 17;
return;

            case 11:
this.state = 16;
// On failure only a log line is written, so the caller still receives the locally found goods.
if (_job._success) { 
this.state = 13;
}else {
this.state = 15;
}
break;

            case 13:
this.state = 16;
parent._parsefounditem(_job._getstring());
break;

            case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("110682397","Failed to get item name",0);
break;

            case 16:
this.state = -1;
// Ends the resumable sub, handing the caller the goods converted by helpers._goodstoresult.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,valnovio.DataCollector.helpers._goodstoresult(parent.getActivityBA(),parent._goods));return;

            case 17:
this.state = 11;
_job = (valnovio.DataCollector.httpjob) result[0];
break;
            }
        }
    }
}
}
