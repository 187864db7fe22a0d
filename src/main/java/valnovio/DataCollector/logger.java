/*
 * Keeps an in-memory log of timestamped events in a fixed-size array, and can also append a dated
 * line to a text file or send a message to the runtime log. _process_globals must run before
 * _logevent, because it sizes the array and puts an object in every slot. The three logging
 * methods share no state with each other except the event buffer used by _logevent.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class logger {
private static logger mostCurrent = new logger();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static int _maxevents = 0;
public static _tevent[] _events = null;
public static int _eventindex = 0;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public databasegatewayservice _databasegatewayservice = null;
public datatypes _datatypes = null;
public pdata _pdata = null;
public helpers _helpers = null;
public imageresources _imageresources = null;
public mibadge _mibadge = null;
public queries _queries = null;
public utilities _utilities = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
// Stores the event in the fixed-size buffer while there is room left.
public static String  _logevent(BA _ba,String _logstr) throws Exception{
// With _maxevents at 1000, slots 0 to 998 are filled; once _eventindex reaches 999, further events
// are dropped silently.
if (_eventindex<_maxevents-1) { 
_events[_eventindex].Event = _logstr;
_events[_eventindex].TimeStamp = DateTime.getNow();
_eventindex = (int) (_eventindex+1);
 };
return "";
}
// Writes only when the output stream has been initialized.
public static String  _logtofile(BA _ba,String _logstr) throws Exception{
File.OutputStreamWrapper _o = null;
File.TextWriterWrapper _t = null;
// Opens the log file in the app's data folder for appending.
_o = File.OpenOutput(main._datadir,"log.txt",Common.True);
_t = new File.TextWriterWrapper();
// The message reaches the runtime log even when the file cannot be written.
Common.LogImpl("129163523",_logstr,0);
if (_o.IsInitialized()) { 
_t.Initialize(_o.getObject());
_t.WriteLine(mostCurrent._utilities._formatdate(_ba,DateTime.getNow(),"DD.MM.YYYY HH:MM:SS")+" "+_logstr);
_t.Close();
 };
return "";
}
/**
 * Sends the text only to the runtime log; nothing is stored in the event buffer or the file.
 */
public static String  _logmessage(BA _ba,String _logstr) throws Exception{
Common.LogImpl("129229057",_logstr,0);
return "";
}
public static String  _process_globals() throws Exception{
// _logevent's bound uses this value, which is also the array length.
_maxevents = 1000;
_events = new _tevent[_maxevents];
{
int d0 = _events.length;
// Object arrays start out as nulls, and _logevent writes fields into existing slots, so each slot
// must hold an object first.
for (int i0 = 0;i0 < d0;i0++) {
_events[i0] = new _tevent();
}
}
;
// Resets the buffer to empty.
_eventindex = 0;
return "";
}
/**
 * One buffered entry: the logged text and the value of DateTime.getNow() when it was stored.
 */
public static class _tevent{
public boolean IsInitialized;
public String Event;
public double TimeStamp;
public void Initialize() {
IsInitialized = true;
Event = "";
TimeStamp = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
}
