/*
 * Wraps two drivers, _mssql and _mysql, behind a mode switch and runs queries, non-queries, paged
 * fetches and a version check against the selected one, either directly or on a worker thread.
 * Connection details go only to the driver chosen by _connection_mode, so the mode must be set
 * before _setconnectiondetails. Each *_threaded method claims the shared _busy flag, stores the
 * caller and callback name, and starts a named Threading object. The matching sqlThreadN_Ended
 * handler then clears _busy and calls back with the outcome. Query results pass through the shared
 * _results list, whose row 0 holds the column names, and _rowstomaps turns them into one map per
 * data row.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import classes.MSSQL;
import classes.MYSQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dbsqlconnector extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; the first instance to initialize loads it and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.dbsqlconnector");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly through reflection; otherwise it is
        // raised as an event. Either way it runs on each initialize and resets every field it
        // sets, including _results and _busy.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.DataCollector.dbsqlconnector.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * _connection_mode is matched against _connection_mssql (0) and _connection_mysql (1).
 * BA.switchObjectToInt yields the index of the match, so case 0 picks _mssql and case 1 picks
 * _mysql, and a mode equal to neither runs no driver code.
 */
public int _connection_mode = 0;
public int _connection_mssql = 0;
public int _connection_mysql = 0;
public String _server = "";
public String _database = "";
public String _user = "";
public String _password = "";
public MYSQL _mysql = null;
public MSSQL _mssql = null;
/**
 * Shared result list, written by the query methods and read by the sqlThread2 and sqlThread3 end
 * handlers; each query replaces it rather than clearing it.
 */
public List _results = null;
public int _connectiontimeout = 0;
public int _databasetimeout_max = 0;
public int _databasetimeout_test = 0;
public Object _callbackcaller = null;
public String _callbacksub = "";
/**
 * While true, every threaded method returns at once with no callback; only the sqlThreadN_Ended
 * handlers clear it.
 */
public boolean _busy = false;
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

/**
 * Example: rows [[id,name],[1,a],[2,b]] give [{id:1,name:a},{id:2,name:b}]. Empty input or a
 * header alone gives an empty list, a repeated column name keeps the later value, and a data row
 * shorter than the header throws on Get.
 */
public List  _rowstomaps(List _qryres) throws Exception{
List _eachrow = null;
List _columns = null;
Map _map = null;
List _res = null;
int _i = 0;
int _j = 0;
// The first row holds the column names; every further row becomes a map of column name to value.
_res = new List();
_res.Initialize();
_columns = new List();
_columns.Initialize();
_map = new Map();
_eachrow = new List();
{
final int step3 = 1;
final int limit3 = (int) (_qryres.getSize()-1);
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_eachrow = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_qryres.Get(_i)));
if (_i==0) { 
{
final int step7 = 1;
final int limit7 = (int) (_eachrow.getSize()-1);
_j = 0 ;
for (;_j <= limit7 ;_j = _j + step7 ) {
_columns.Add(_eachrow.Get(_j));
 }
};
 }else {
// Initialize gives _map a fresh underlying map for each row, so every added row keeps its own
// values although the wrapper is reused.
_map.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_columns.getSize()-1);
_j = 0 ;
for (;_j <= limit10 ;_j = _j + step10 ) {
_map.Put(_columns.Get(_j),_eachrow.Get(_j));
 }
};
_res.Add(_map.getObject());
 };
 }
};
return _res;
}
public String  _class_globals() throws Exception{
_connection_mode = 0;
_connection_mssql = 0;
_connection_mysql = 1;
_server = "";
_database = "";
_user = "";
_password = "";
_mysql = new MYSQL();
_mssql = new MSSQL();
_results = new List();
// The connect timeout reaches the drivers as a string in _setconnectiondetails.
_connectiontimeout = 5000;
_databasetimeout_max = 10000;
_databasetimeout_test = 5000;
_callbackcaller = new Object();
_callbacksub = "";
_busy = Common.False;
return "";
}
/**
 * Details go to main._sqlconnector, while the test below runs on this instance, so both match
 * only when they are the same object.
 */
public String  _connect_start() throws Exception{
main._sqlconnector._setconnectiondetails(pdata._getserveraddress(getActivityBA()),BA.ObjectToString(pdata._configmap.Get(pdata._cfg_database)),BA.ObjectToString(pdata._configmap.Get(pdata._cfg_user)),BA.ObjectToString(pdata._configmap.Get(pdata._cfg_password)));
// _test_connection reports through pdata._dbconnectionok, which sqlThread5_Ended hands to the
// callback.
_test_connection();
return "";
}
/**
 * A call made while _busy is true is dropped with no callback. On end, sqlThread5_Ended clears
 * _busy and passes success and pdata._dbconnectionok.
 */
public String  _connectatstart_threaded(Object _caller,String _sub) throws Exception{
Threading _sqlthread5 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread5 = new Threading();
_sqlthread5.Initialise(ba,"sqlThread5");
_sqlthread5.Start(this,"Connect_Start",new Object[0]);
return "";
}
public String  _disablestrictmode() throws Exception{
JavaObject _jo = null;
JavaObject _policy_jo = null;
JavaObject _vm_jo = null;
// Allows network access on the calling thread from API level 10 on.
_jo = new JavaObject();
_jo.InitializeStatic("android.os.Build.VERSION");
if (BA.ObjectToNumber(_jo.GetField("SDK_INT"))>9) { 
// A ThreadPolicy built with permitAll. StrictMode thread policies apply per thread, so this covers
// the thread that runs _initialize.
_policy_jo = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(Common.Null)).RunMethodJO("permitAll",(Object[])(Common.Null)).RunMethodJO("build",(Object[])(Common.Null));
_vm_jo = new JavaObject();
_vm_jo.InitializeStatic("android.os.StrictMode");
_vm_jo.RunMethod("setThreadPolicy",new Object[]{_policy_jo.getObject()});
 };
return "";
}
public String  _exec_nonquery(String _sql) throws Exception{
// A new empty list, so a later callback does not see rows from an earlier query, and the rows an
// earlier query gave its caller stay with that caller.
_results = new List();
_results.Initialize();
// Nothing is returned and _results stays empty, so sqlThread1_Ended passes only the success flag.
switch (BA.switchObjectToInt(_connection_mode,_connection_mssql,_connection_mysql)) {
case 0: {
_mssql.ExecuteNonQuery(_sql,Common.False);
 break; }
case 1: {
_mysql.ExecuteNonQuery(_sql);
 break; }
}
;
return "";
}
/**
 * Runs Exec_NonQuery on a new thread; when it ends, sqlThread1_Ended clears _busy and calls _sub
 * on _caller with the success flag. A call made while _busy is true is dropped.
 */
public String  _exec_nonquery_threaded(String _sql,Object _caller,String _sub) throws Exception{
Threading _sqlthread1 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread1 = new Threading();
_sqlthread1.Initialise(ba,"sqlThread1");
_sqlthread1.Start(this,"Exec_NonQuery",new Object[]{_sql});
return "";
}
/**
 * Returns the raw rows, header first, as stored in _results. A driver result that is not
 * initialized becomes an empty list, and an empty result is logged rather than thrown.
 */
public List  _exec_query(String _sql,boolean _showerrors) throws Exception{
String _errormessage = "";
// _results is a new empty list first, so an exception before the driver returns leaves an empty
// list to return, and the list an earlier query returned is left as it is.
try { _results = new List();
_results.Initialize();
// Reset before each query, so main._rollbackerror reflects only this query's exception.
main._rollbackerror = Common.False;
switch (BA.switchObjectToInt(_connection_mode,_connection_mssql,_connection_mysql)) {
case 0: {
_results = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mssql.Query(_sql));
 break; }
case 1: {
_results = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mysql.Query(_sql));
 break; }
}
;
if (_results.IsInitialized()==Common.False) { 
_results.Initialize();
 };
if (_results.getSize()==0) { 
Common.LogImpl("120316172","Error! No data from query! SQL: "+_sql,0);
 };
return _results;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errormessage = BA.ObjectToString(Common.LastException(getActivityBA()));
if (Common.Not(_results.IsInitialized())) { 
_results.Initialize();
Common.LogImpl("120316180","QUERY Exception (connection error?). SQL: "+_sql,0);
 };
// A message containing "rollback" sets main._rollbackerror. The generic toast appears only when
// _showerrors is false and the message lacks "sql"; no exception reaches the caller.
if (_errormessage.contains("rollback")) { 
main._rollbackerror = Common.True;};
if (Common.Not(_showerrors) && Common.Not(_errormessage.contains("sql"))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("errUnexpected"),Common.True);
 };
return _results;
 }
}
/**
 * Fetches a table in pages of _partsize rows and leaves one header plus all data rows in _results.
 * The return value is empty, so callers read _results, as sqlThread2_Ended does. _sql must be
 * non-empty, because its last character is read.
 */
public String  _exec_query_parts(String _sql,boolean _showerrors,String _tablename,int _partsize) throws Exception{
List _countresult = null;
int _count = 0;
int _pages = 0;
List _final = null;
int _from = 0;
int _remaining = 0;
List _tempres = null;
int _i = 0;
_countresult = _exec_query(("SELECT COUNT(*) FROM "+Common.SmartStringFormatter("",_tablename)+";"),Common.True);
_count = 0;
// The count is read from row 1, column 0, since row 0 is the header; any missing piece leaves it
// at 0.
if (_countresult.IsInitialized()==Common.True) { 
if (_countresult.getSize()>1) { 
if (((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_countresult.Get(1))))).getSize()>0) { 
_count = (int)(BA.ObjectToNumber(((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_countresult.Get(1))))).Get(0)));};};};
Common.LogImpl("121430279","Count: "+BA.NumberToString(_count),0);
_final = new List();
_final.Initialize();
// Example: 20 rows with a part size of 10 give _pages 2. i=0 fetches rows 0-9, i=1 fetches 10-19,
// and i=2 finds _remaining 0 and stops. With a count of 0 the loop stops at once and _results ends
// empty.
_pages = (int) (Common.Round(_count/(double)_partsize));
// The trailing semicolon is dropped so the OFFSET clause can follow the statement.
if (_sql.charAt(_sql.length()-1)==BA.ObjectToChar(";")) { 
_sql = _sql.substring(0,(int) (_sql.length()-1));};
// Fetch the rows page by page; every page after the first drops its header row.
{
final int step16 = 1;
final int limit16 = _pages;
_i = 0 ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_tempres = new List();
_from = (int) ((_partsize)*(_i));
_remaining = (int) Common.Abs(_count-(_from));
if (_remaining==0) { 
break;};
// A remainder shorter than a page asks for only that many rows.
if (_remaining<_partsize) { 
_tempres = _exec_query((_sql+_querytoadd_offset_rows(_from,_remaining)),Common.True);}
else {
_tempres = _exec_query((_sql+_querytoadd_offset_rows(_from,_partsize)),Common.True);};
if (_i!=0 && _tempres.getSize()>0) { 
_tempres.RemoveAt(0);};
_final.AddAll(_tempres);
 }
};
// _results now holds the last page's list, whose rows are already copied into _final, so clearing
// it before copying back loses nothing.
_results.Clear();
_results.AddAll(_final);
return "";
}
/**
 * Same pattern through sqlThread2; the callback receives the success flag and the raw _results.
 */
public String  _exec_query_threaded(String _sql,boolean _showerrors,Object _caller,String _sub) throws Exception{
Threading _sqlthread2 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread2 = new Threading();
_sqlthread2.Initialise(ba,"sqlThread2");
_sqlthread2.Start(this,"Exec_Query",new Object[]{_sql,_showerrors});
return "";
}
/**
 * Runs the paged fetch through sqlThread2, so the callback receives the rows in raw form, header
 * first.
 */
public String  _exec_query_threaded_parts(String _sql,boolean _showerrors,Object _caller,String _sub,String _tablename,int _partsize) throws Exception{
Threading _sqlthread2 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread2 = new Threading();
_sqlthread2.Initialise(ba,"sqlThread2");
_sqlthread2.Start(this,"Exec_Query_Parts",new Object[]{_sql,_showerrors,_tablename,_partsize});
return "";
}
/**
 * Same flow as _exec_query, but returns one map per data row through _rowstomaps. The error path
 * also returns maps, built from whatever _results holds.
 */
public List  _exec_query2(String _sql,boolean _showerrors) throws Exception{
String _errormessage = "";
try { _results = new List();
_results.Initialize();
main._rollbackerror = Common.False;
switch (BA.switchObjectToInt(_connection_mode,_connection_mssql,_connection_mysql)) {
case 0: {
_results = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mssql.Query(_sql));
 break; }
case 1: {
_results = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mysql.Query(_sql));
 break; }
}
;
if (_results.IsInitialized()==Common.False) { 
_results.Initialize();
 };
if (_results.getSize()==0) { 
Common.LogImpl("120381707","Error! No data from query! SQL: "+_sql,0);
 };
return _rowstomaps(_results);
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errormessage = BA.ObjectToString(Common.LastException(getActivityBA()));
if (Common.Not(_results.IsInitialized())) { 
_results.Initialize();};
if (_errormessage.contains("rollback")) { 
main._rollbackerror = Common.True;};
// With _showerrors false, a message containing "sql" shows a toast with the exception text; any
// other message shows the generic one.
if (Common.Not(_showerrors)) { 
if (_errormessage.contains("sql")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("msgSQLServerNotRespondingHeader"+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.LastException(getActivityBA()))),BA.ObjectToBoolean("lblSQL errError"));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("errUnexpected"),Common.True);
 };
 };
return _rowstomaps(_results);
 }
}
/**
 * Pages are fetched with _exec_query, so rows stay raw here; sqlThread3_Ended turns _results into
 * maps when the threaded variant ends.
 */
public String  _exec_query2_parts(String _sql,boolean _showerrors,String _tablename,int _partsize) throws Exception{
List _countresult = null;
int _count = 0;
int _pages = 0;
List _final = null;
int _from = 0;
int _remaining = 0;
List _tempres = null;
int _i = 0;
_countresult = _exec_query(("SELECT COUNT(*) FROM "+Common.SmartStringFormatter("",_tablename)+";"),Common.True);
_count = 0;
if (_countresult.IsInitialized()==Common.True) { 
if (_countresult.getSize()>1) { 
if (((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_countresult.Get(1))))).getSize()>0) { 
_count = (int)(BA.ObjectToNumber(((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_countresult.Get(1))))).Get(0)));};};};
Common.LogImpl("121561351","Count: "+BA.NumberToString(_count),0);
_final = new List();
_final.Initialize();
// Page count, paging loop and header handling follow _exec_query_parts step for step; see the
// worked example there.
_pages = (int) (Common.Round(_count/(double)_partsize));
if (_sql.charAt(_sql.length()-1)==BA.ObjectToChar(";")) { 
_sql = _sql.substring(0,(int) (_sql.length()-1));};
// Fetch the rows page by page; every page after the first drops its header row.
{
final int step16 = 1;
final int limit16 = _pages;
_i = 0 ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_tempres = new List();
_from = (int) ((_partsize)*(_i));
_remaining = (int) Common.Abs(_count-(_from));
if (_remaining==0) { 
break;};
if (_remaining<_partsize) { 
_tempres = _exec_query((_sql+_querytoadd_offset_rows(_from,_remaining)),Common.True);}
else {
_tempres = _exec_query((_sql+_querytoadd_offset_rows(_from,_partsize)),Common.True);};
if (_i!=0 && _tempres.getSize()>0) { 
_tempres.RemoveAt(0);};
_final.AddAll(_tempres);
 }
};
_results.Clear();
_results.AddAll(_final);
return "";
}
/**
 * Runs Exec_Query2 through sqlThread3, whose end handler converts _results into maps before
 * calling back.
 */
public String  _exec_query2_threaded(String _sql,boolean _showerrors,Object _caller,String _sub) throws Exception{
Threading _sqlthread3 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread3 = new Threading();
_sqlthread3.Initialise(ba,"sqlThread3");
_sqlthread3.Start(this,"Exec_Query2",new Object[]{_sql,_showerrors});
return "";
}
public String  _exec_query2_threaded_parts(String _sql,boolean _showerrors,Object _caller,String _sub,String _tablename,int _partsize) throws Exception{
Threading _sqlthread3 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread3 = new Threading();
_sqlthread3.Initialise(ba,"sqlThread3");
_sqlthread3.Start(this,"Exec_Query2_Parts",new Object[]{_sql,_showerrors,_tablename,_partsize});
return "";
}
public String  _getdatabase() throws Exception{
return _database;
}
public String  _getpassword() throws Exception{
return _password;
}
public String  _getserver() throws Exception{
return _server;
}
public String  _getuser() throws Exception{
return _user;
}
/**
 * Order matters: innerInitialize runs class_globals, which creates _results, before
 * _results.Initialize. Strict mode is relaxed on the calling thread in between.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_disablestrictmode();
_results.Initialize();
return "";
}
/**
 * Example: from 20 with size 10 gives " OFFSET 20 ROWS FETCH FIRST 10 ROWS ONLY;". The leading
 * space lets it be appended directly to a statement.
 */
public String  _querytoadd_offset_rows(int _from,int _topartsize) throws Exception{
return (" OFFSET "+Common.SmartStringFormatter("",_from)+" ROWS FETCH FIRST "+Common.SmartStringFormatter("",_topartsize)+" ROWS ONLY;");
}
public String  _setconnectiondetails(String _srv,String _db,String _usr,String _pwd) throws Exception{
_server = _srv;
Common.LogImpl("119857410","set IP: "+_server,0);
_database = _db;
_user = _usr;
_password = _pwd;
// Only the driver for the current mode is configured; changing the mode afterwards leaves the
// other driver without details until this runs again.
switch (BA.switchObjectToInt(_connection_mode,_connection_mssql,_connection_mysql)) {
case 0: {
_mssql.setDatabase(_server,_database,_user,_password,BA.NumberToString(_connectiontimeout));
 break; }
case 1: {
_mysql.setDatabase(_server,_database,_user,_password,BA.NumberToString(_connectiontimeout));
 break; }
}
;
return "";
}
public String  _setconnectionmode(int _mode) throws Exception{
_connection_mode = _mode;
return "";
}
public String  _show_toast(String _message,boolean _longduration) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),_longduration);
return "";
}
/**
 * Raised when sqlThread1 finishes. _busy is cleared before the callback so the callback can start
 * another threaded call; a missing callback sub is skipped silently.
 */
public String  _sqlthread1_ended(boolean _success,String _errormessage) throws Exception{
_busy = Common.False;
if (Common.SubExists(ba,_callbackcaller,_callbacksub)) { 
Common.CallSubNew2(ba,_callbackcaller,_callbacksub,_success);
 };
return "";
}
public String  _sqlthread2_ended(boolean _success,String _errormessage) throws Exception{
_busy = Common.False;
if (Common.SubExists(ba,_callbackcaller,_callbacksub)) { 
// Passes _results as stored: header row first, then data rows.
Common.CallSubNew3(ba,_callbackcaller,_callbacksub,_success,_results);
 };
return "";
}
public String  _sqlthread3_ended(boolean _success,String _errormessage) throws Exception{
_busy = Common.False;
if (Common.SubExists(ba,_callbackcaller,_callbacksub)) { 
// Converts to maps here, so the callback gets one map per data row.
Common.CallSubNew3(ba,_callbackcaller,_callbacksub,_success,_rowstomaps(_results));
 };
return "";
}
public String  _sqlthread4_ended(boolean _success,String _errormessage) throws Exception{
_busy = Common.False;
if (Common.SubExists(ba,_callbackcaller,_callbacksub)) { 
// pdata._dbconnectionok holds what _test_connection set on the worker thread.
Common.CallSubNew3(ba,_callbackcaller,_callbacksub,_success,pdata._dbconnectionok);
 };
return "";
}
public String  _sqlthread5_ended(boolean _success,String _errormessage) throws Exception{
_busy = Common.False;
if (Common.SubExists(ba,_callbackcaller,_callbacksub)) { 
Common.CallSubNew3(ba,_callbackcaller,_callbacksub,_success,pdata._dbconnectionok);
 };
return "";
}
/**
 * Runs on the calling thread and ignores _busy. An uninitialized driver result, or a mode matching
 * neither driver, gives an empty list.
 */
public List  _gettablelist() throws Exception{
List _res = null;
_res = new List();
switch (BA.switchObjectToInt(_connection_mode,_connection_mssql,_connection_mysql)) {
case 0: {
_res = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mssql.TableList());
 break; }
case 1: {
_res = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _mysql.TableList());
 break; }
}
;
if (_res.IsInitialized()==Common.False) { 
_res.Initialize();};
return _res;
}
public String  _test_connection() throws Exception{
List _qryres = null;
List _rows = null;
String _version = "";
int _productid = 0;
// Row 0 is the header. Row 1 must hold Version in column 0 and ProductID in column 1.
// Threaded, this runs on a worker thread, so its toasts are shown through the main thread.
try { _qryres = _exec_query("SELECT Version, ProductID From System",Common.True);
if (_qryres.IsInitialized()==Common.True) { 
if (_qryres.getSize()>0) { 
_rows = new List();
if (_qryres.getSize()>=1) { 
// With only a header row, Get(1) throws and the catch below sets _dbconnectionok to false.
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_qryres.Get(1)));};
_version = BA.ObjectToString(_rows.Get(0));
_productid = 0;
if (_rows.getSize()>=1) { 
_productid = (int) (BA.ObjectToNumber(_rows.Get(1)));};
// Any ProductID other than 1 marks the connection as failed, even when the version matches.
if (_productid!=1) { 
Common.CallSubDelayed3(ba,this,"Show_Toast","msgDifferentDatabase",Common.False);
pdata._dbconnectionok = Common.False;
 };
// Version "3.07" sets _dbconnectionok true only when the ProductID matched too.
if (_version.equals("3.07")==Common.False) { 
Common.CallSubDelayed3(ba,this,"Show_Toast","msgDatabaseVersion",Common.False);
pdata._dbconnectionok = Common.False;
 }else if (_productid==1) {
pdata._dbconnectionok = Common.True;
 };
 }else {
pdata._dbconnectionok = Common.False;
 }}else {
pdata._dbconnectionok = Common.False;
 }
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
pdata._dbconnectionok = Common.False;
Common.CallSubDelayed3(ba,this,"Show_Toast","msgNoDatabaseConnection",Common.False);
 };
// Hides the progress dialog on every outcome, including the catch path.
Common.ProgressDialogHide();
return "";
}
/**
 * Runs _test_connection on sqlThread4; the callback receives the success flag and
 * pdata._dbconnectionok.
 */
public String  _testconnection_threaded(Object _caller,String _sub) throws Exception{
Threading _sqlthread4 = null;
if (_busy) {
return "";}
_busy = Common.True;
_callbackcaller = _caller;
_callbacksub = _sub;
_sqlthread4 = new Threading();
_sqlthread4.Initialise(ba,"sqlThread4");
_sqlthread4.Start(this,"Test_Connection",new Object[0]);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every name, so this method dispatches no sub
// itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
