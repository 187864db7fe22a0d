/*
 * Gives files in a shared folder a uri that another app can open through an intent. _initialize
 * chooses where that folder lives and how uris are built. _getfileuri reads the _useinternaldir
 * and _sharedfolder values it leaves behind, so _initialize must run before either uri method.
 * _setintentdata attaches the uri from _getfileuri to an intent and keeps the intent's existing
 * flags. callSub dispatches nothing and always reports the sub as not found.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance and filled only by the first instance that
     * initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA context once per instance, so a repeated initialize call reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets the folder and mode fields and creates
        // RuntimePermissions before _initialize sets them.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.DataCollector.fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
   * Provides a uri for a file in the shared folder so that it can be shared with external apps or activities.<br>
   * The internal shared folder together with a FileProvider is used when the API version is 24 or greater
   * or the external storage is not writable.
   */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _initialize runs, which makes uris built before that point relative to nothing.
 */
public String _sharedfolder = "";
public boolean _useinternaldir = false;
public anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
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
public String  _class_globals() throws Exception{
_sharedfolder = "";
_useinternaldir = false;
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
// Returns a file:// uri for the external folder, otherwise a FileProvider content uri.
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _parse = null;
anywheresoftware.b4j.object.JavaObject _file = null;
anywheresoftware.b4j.object.JavaObject _uri = null;
anywheresoftware.b4j.object.JavaObject _context = null;
if (_useinternaldir==__c.False) { 
_parse = new anywheresoftware.b4j.object.JavaObject();
_parse.InitializeStatic("android.net.Uri");
if (true) return _parse.RunMethod("parse",new Object[]{"file://"+__c.File.Combine(_sharedfolder,_filename)});
 }else {
_file = new anywheresoftware.b4j.object.JavaObject();
_uri = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_sharedfolder,_filename});
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
_uri.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name followed by ".provider". getUriForFile throws if no provider
// with that authority covers the file's folder.
if (true) return _uri.RunMethod("getUriForFile",new Object[]{_context.getObject(),__c.Application.getPackageName()+".provider",_file.getObject()});
 };
return null;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// SDK 23 with writable external storage takes the external branch. SDK 24 or higher, or storage
// that cannot be written, takes the internal branch.
if (_phone.getSdkVersion()<24 && __c.File.getExternalWritable()) { 
_useinternaldir = __c.False;
_sharedfolder = _runtimepermissions.GetSafeDirDefaultExternal("shared");
 }else {
_useinternaldir = __c.True;
_sharedfolder = __c.File.Combine(__c.File.getDirInternal(),"shared");
// The internal folder may not exist yet, and the empty first argument makes MakeDir treat
// _sharedfolder as a full path.
__c.File.MakeDir("",_sharedfolder);
 };
return "";
}
public String  _setintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = null;
_j = new anywheresoftware.b4j.object.JavaObject();
// Wraps the intent's underlying object so that setData can be called on it by name.
_j = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _intent.getObject()));
_j.RunMethod("setData",new Object[]{_getfileuri(_filename)});
// 0x1 grants read permission on the uri
_intent.setFlags(__c.Bit.Or(_intent.getFlags(),(int) (0x1)));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then tells the caller no sub matched, whatever the name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
