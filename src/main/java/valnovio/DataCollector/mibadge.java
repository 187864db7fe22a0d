/*
 * Stores text inside a badge file made of a fixed header followed by encoded content. Writing
 * copies the header bytes from an asset file, appends the content encoded with charsetName and
 * writes the result to the target path. Reading drops the first startIndex bytes and decodes the
 * rest with the same charset. _process_globals must run first, since it sets the skip length,
 * charset and asset name that both directions share.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class mibadge {
 private static mibadge mostCurrent = new mibadge();
/**
 * Code module with no instance object, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 /**
  * Number of leading header bytes that reading skips; it is 0 until _process_globals sets it.
  */
 public static int startIndex = 0;
public static String charsetName = "";
public static String badgeFileName = "";
/**
 * Returns an empty string when the file is absent. A file no longer than startIndex bytes leaves
 * the list empty, so it also decodes to an empty string.
 */
public static String  _badge_read(BA mostCurrent, String Path,String FileName) throws Exception{
String Content = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(Path,FileName)){
byte[] tmp = anywheresoftware.b4a.keywords.Common.File.ReadBytes(Path,FileName);
 List List = new List();
List.Initialize();
int step1 = 1;
int limit1 = (int) (tmp.length-1);
int index;
// the content starts after the first startIndex bytes of the file
for (index = startIndex;
(step1 > 0 && index <= limit1) || (step1 < 0 && index >= limit1);
index = ((int)(0 + index + step1)) ) {
// Example: a 4311-byte file with startIndex 4301 collects indices 4301 to 4310, which is ten
// bytes.
List.Add((Object)(tmp[index]));
}
// The boxed list entries are turned back into a plain byte array before decoding.
tmp = listToBytes(mostCurrent,List);
anywheresoftware.b4a.agraham.byteconverter.ByteConverter convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
Content = convert.StringFromBytes(tmp,charsetName);
}else{
Content = "";
}
return Content;
}
/**
 * Overwrites Path/FileName with the asset header followed by the encoded content. Reading gives
 * the content back unchanged only when the asset header is exactly startIndex bytes long.
 */
public static String  _badge_write(BA mostCurrent, String Path,String FileName,String Content) throws Exception{
byte[] Data1 = _file_readbytes(mostCurrent,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),badgeFileName);
anywheresoftware.b4a.agraham.byteconverter.ByteConverter convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
byte[] Data2 = convert.StringToBytes(Content,charsetName);
anywheresoftware.b4a.keywords.Common.File.WriteBytes(Path,FileName,concatBytes(mostCurrent,Data1,Data2));
return "";
}
public static byte[]  _file_readbytes(BA mostCurrent, String Path,String FileName) throws Exception{
return anywheresoftware.b4a.keywords.Common.File.ReadBytes(Path,FileName);
}
/**
 * Casts each element's numeric value to byte, keeping list order; an empty list gives a
 * zero-length array.
 */
public static byte[]  listToBytes(BA mostCurrent, List List1) throws Exception{
byte[] temp = new byte[List1.getSize()];
int step1 = 1;
int limit1 = (int) (List1.getSize()-1);
int index;
for (index = 0;
(step1 > 0 && index <= limit1) || (step1 < 0 && index >= limit1);
index = ((int)(0 + index + step1)) ) {
temp[index] = (byte) (BA.ObjectToNumber(List1.Get(index)));
}
return temp;
}
/**
 * Bytes2 starts right after Bytes1: with 4301 and 10 bytes the result is 4311 long and Bytes2
 * begins at offset 4301.
 */
public static byte[]  concatBytes(BA mostCurrent, byte[] Bytes1,byte[] Bytes2) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
byte[] Return = new byte[(int) (Bytes1.length +Bytes2.length)];
convert.ArrayCopy(Bytes1,(int) (0),Return,(int) (0),Bytes1.length);
convert.ArrayCopy(Bytes2,(int) (0),Return,(int) (Bytes1.length),Bytes2.length);
return Return;
}
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public databasegatewayservice _databasegatewayservice = null;
public datatypes _datatypes = null;
public pdata _pdata = null;
public helpers _helpers = null;
public imageresources _imageresources = null;
public logger _logger = null;
public queries _queries = null;
public utilities _utilities = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static String  _process_globals() throws Exception{
// 4301 bytes, the header length that _badge_read skips.
startIndex = (int) (4300+1);
charsetName = main._decrypttostring(new byte[]{},117703);
badgeFileName = main._decrypttostring(new byte[]{},185580);
return "";
}
}
