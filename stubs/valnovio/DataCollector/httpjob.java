// Stand-in for the BASIC-for-Android library class httpjob: one HTTP request on a worker thread, then JobDone on its target.
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob extends B4AClass.ImplB4AClass {
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, "valnovio.DataCollector.httpjob");
        _class_globals();
    }

public boolean _success = false;
public Object _target = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public byte[] _response = null;
public String  _class_globals() throws Exception{
_success = false;
_target = new Object();
_req = new OkHttpClientWrapper.OkHttpRequest();
_response = new byte[0];
return "";
}
/**
 * The target is a class instance; JobDone(job) is raised on its BA.
 */
public String  _initialize(BA _ba,String _name,Object _target1) throws Exception{
// The name argument is ignored in this stub, unlike the library's HttpJob, which keeps it as
// JobName.
innerInitialize(_ba);
_target = _target1;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializePost2(_link,_text.getBytes("UTF-8"));
_send();
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return new String(_response,"UTF-8");
}
/**
 * Callers change the request after PostString on the main thread, so the request is sent only
 * once the main looper is through with that code.
 */
public String  _send() throws Exception{
BA.handler().post(new Runnable() { public void run() {
new Thread(new Runnable() { public void run() {
try {
_response = new OkHttpClientWrapper().Execute(_req);
_success = true;
} catch (Exception e) {
// A failure leaves no error message in this stub, unlike the library, which stores it in
// ErrorMessage.
_success = false;
}
BA.handler().post(new Runnable() { public void run() {
((B4AClass) _target).getBA().raiseEvent(httpjob.this,"jobdone",httpjob.this);
}});
}}).start();
}});
return "";
}
}
