package valnovio.DataCollector;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class pdata {
    public main_2 mainModule = null;
    public queries queriesModule = null;
    private static pdata mostCurrent = new pdata();
    // Password for the encrypted cache files.
    public static int cacheKey = 0 ;
    public static Map configMap = null ;
    public static String _saved_barcodefile =  "";
    public static String _saved_localdb =  "";
    public static Map goods = null ;
    public static Map localDbMap = null ;
    public static boolean lazyUpdateStopped = false ;
    public static String nextAcctPrefix =  "";
    public static int nextAcct = 0 ;
    public static int maxIndex = 0 ;
    public static int nextNumber = 0 ;
    public static int itemCount = 0 ;
    public static Map barcodeBuffer = null ;

public static String  _saveconfiguration(BA ba) throws Exception{
try {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(main_2.pendingText,_saved_configfile,false);
// The password is cacheKey as text, and the loaders must convert it the same way. The map is
// written at the position of the freshly opened file.
_raf.WriteEncryptedObject(configMap.getObject(),BA.NumberToString(cacheKey),_raf.CurrentPosition);
_raf.Close();
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to write configuration!"),BA.ObjectToCharSequence("Error"),ba.processBA == null ? ba : ba.processBA);
}
// Always returns "", so callers cannot detect a failed write. Failure is reported only through the
// last exception and the dialog.
return "";
}
public static class ResumableSub_Clear_map_Send extends BA.ResumableSub {
public ResumableSub_Clear_map_Send(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Both maps are emptied before Refresh_List is called, so the refreshed list sees no items.
pdata.goods.Clear();
pdata.barcodeBuffer.Clear();
Common.CallSubNew(_ba.processBA==null ? _ba : _ba.processBA,main_2.getObject(),"Refresh_List");
// The pause lets the refresh run before the progress dialog is hidden. On an exception the dialog
// is not hidden here.
Common.Sleep(_ba,this,150);
this.state = 7;
return;

case 7:
this.state = 6;
Common.ProgressDialogHide();
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("116515080",BA.ObjectToString(Common.LastException(_ba)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            // An exception goes to the handler state named by catchState; a catchState of 0 means
            // no handler is active, so the exception is rethrown to the caller.
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
public static String  _savelocaldb(BA ba) throws Exception{
try {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(main_2.pendingText,_saved_localdb,false);
_raf.WriteEncryptedObject(localDbMap.getObject(),BA.NumberToString(cacheKey),_raf.CurrentPosition);
_raf.Close();
Common.LogImpl("115532038","LocalDB saved",Colors.Yellow);
 } 
       catch (Exception e4) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e4);
Common.LogImpl("115532040",BA.ObjectToString(Common.LastException(ba)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save LocalDB!"),BA.ObjectToCharSequence("Error"),ba.processBA==null ? ba : ba.processBA);
 }
return "";
}
public static class ResumableSub_LoadLocalDB extends BA.ResumableSub {
public ResumableSub_LoadLocalDB(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
RandomAccessFile _raf = null;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
break;

case 4:
this.state = 7;
// Only load when the local db file exists.
if (File.Exists(main_2.pendingText,_saved_localdb)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Loading local db items"));
_raf = new RandomAccessFile();
// Yields for 50 ms so the dialog can appear before the blocking read.
Common.Sleep(_ba,this,50);
this.state = 11;
return;

case 11:
this.state = 7;
_raf.Initialize(main_2.pendingText,_saved_localdb,false);
// Replaces localDbMap with the decrypted map. If the file is missing, the existing map stays
// untouched.
localDbMap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_raf.ReadEncryptedObject(BA.NumberToString(cacheKey),_raf.CurrentPosition))));
_raf.Close();
Common.ProgressDialogHide();
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
this.catchState = 0;
Common.LogImpl("115597580",BA.ObjectToString(Common.LastException(_ba)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save LocalDB!"),BA.ObjectToCharSequence("Error"),_ba.processBA==null ? _ba : _ba.processBA);
break;

case 10:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
/**
 * Pauses a batch update only while lazyUpdateStopped is true. With sleepOnEach 10, the items 0,
 * 10, 20 and so on pause.
 */
public static class ResumableSub_LazyUpdateMod extends BA.ResumableSub {
public ResumableSub_LazyUpdateMod(valnovio.DataCollector.pdata parent,BA _ba,int current,int sleepOnEach,int sleepDuration) {
this.parent = parent;
this._ba = _ba;
this._current = current;
this._sleeponeach = sleepOnEach;
this._sleepduration = sleepDuration;
}
valnovio.DataCollector.pdata parent;
BA _ba;
int _current;
int _sleeponeach;
int _sleepduration;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
if (pdata.lazyUpdateStopped) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// Sleep only on every sleepOnEach-th item.
if (_current%_sleeponeach==0) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
Common.Sleep(_ba,this,_sleepduration);
this.state = 11;
return;

case 11:
this.state = 9;
break;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
break;

            }
    }
}
}
/**
 * Sleeps once for sleepDuration while lazyUpdateStopped is true, and otherwise finishes at once.
 */
public static class ResumableSub_LazyUpdate extends BA.ResumableSub {
public ResumableSub_LazyUpdate(valnovio.DataCollector.pdata parent,BA _ba,int sleepDuration) {
this.parent = parent;
this._ba = _ba;
this._sleepduration = sleepDuration;
}
valnovio.DataCollector.pdata parent;
BA _ba;
int _sleepduration;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (pdata.lazyUpdateStopped) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.Sleep(_ba,this,_sleepduration);
this.state = 7;
return;

case 7:
this.state = 6;
break;

case 6:
this.state = -1;
break;

            }
    }
}
}
public static class ResumableSub_SaveOrderStep2 extends BA.ResumableSub {
public ResumableSub_SaveOrderStep2(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
List _lnextacct = null;
String _ssqlnext = "";
String _snextnexy = "";
int _inext = 0;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 34;
this.catchState = 33;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 33;
_lnextacct = new List();
_ssqlnext = "";
_snextnexy = "";
_lnextacct = new List();
_inext = 0;
_lnextacct.Initialize();
_inext = nextNumber;
break;

// itemCount is shared and not reset here, so the caller must set it. The loop probes at most 7
// minus its starting value numbers, and none if it is already 7 or more.
case 4:
// Keep probing account numbers until itemCount reaches 7.
this.state = 31;
if (itemCount <7) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The candidate account is the prefix followed by the number, so prefix P and number 12 give P12.
_ssqlnext = queries._get_max_nextacctopertype_id(_ba,nextAcctPrefix+BA.NumberToString(_inext));
_lnextacct = main_2.sqlConnector._exec_query2(_ssqlnext,false);
break;

case 7:
this.state = 30;
// No row means the candidate is unused. It becomes nextAcct, is persisted, and itemCount is forced
// to 7 to end the loop.
if (_lnextacct.getSize()>0) { 
this.state = 9;
}else {
this.state = 29;
}
break;

case 9:
this.state = 10;
// Only the first row is read. The parsed text with "ID" removed decides whether the candidate
// counts as taken.
_snextnexy = _string_parser(_ba,BA.ObjectToString(_lnextacct.Get(0))).replace("ID","");
break;

case 10:
this.state = 15;
// Empty text after removing "ID" is treated as free: nextAcct becomes candidate plus one, and the
// loop ends.
if ((_snextnexy).equals("")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
nextAcct = _inext+1;
_updatenextacct(_ba);
itemCount = 7;
break;

case 14:
this.state = 15;
// Each taken candidate waits 2 s before itemCount rises. Starting from itemCount 0, seven taken
// candidates cost about 14 s.
Common.Sleep(_ba,this,2000);
this.state = 35;
return;

case 35:
this.state = 15;
itemCount++;
break;

case 15:
this.state = 27;
// This runs once, after the sixth taken candidate. nextAcct is raised to at least maxIndex and
// persisted only if it is positive.
if (itemCount ==6) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
if (nextAcct<maxIndex) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
nextAcct = maxIndex;
break;

case 21:
this.state = 26;
if (nextAcct>0) { 
this.state = 23;
}
break;

case 23:
this.state = 26;
_updatenextacct(_ba);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
nextAcct = _inext;
_updatenextacct(_ba);
itemCount = 7;
break;

case 30:
this.state = 4;
_inext++;
break;

case 31:
this.state = 34;
break;

case 33:
this.state = 34;
this.catchState = 0;
Common.LogImpl("116187428",BA.ObjectToString(Common.LastException(_ba)),0);
break;

case 34:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
public static class ResumableSub_Save_Barcodes extends BA.ResumableSub {
public ResumableSub_Save_Barcodes(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
RandomAccessFile _rafsave = null;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
_rafsave = new RandomAccessFile();
_rafsave.Initialize(main_2.pendingText,_saved_barcodefile,false);
// Uses the same password text as the other cache files.
_rafsave.WriteEncryptedObject(goods.getObject(),BA.NumberToString(cacheKey),_rafsave.CurrentPosition);
_rafsave.Close();
// The buffer is saved only after the goods file is written. Any failure in either step shows the
// same message, and a failed goods write skips the buffer.
Common.Sleep(_ba,this,1);
this.state = 7;
return;

case 7:
this.state = 6;
_save_barcodesbuffer(_ba);
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to write barcodes to cache!"),BA.ObjectToCharSequence("Error"),_ba.processBA==null ? _ba : _ba.processBA);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
}
