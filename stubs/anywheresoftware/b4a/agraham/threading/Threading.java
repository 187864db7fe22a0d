// Stand-in for the Threading library of the BASIC-for-Android runtime: runs a sub on a worker thread.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Runs sub (from ba's sub table) on target in a new thread, then raises eventName_Ended(endedOK, error)
     *  on the main looper. */
    public void Start(final Object target, String sub, final Object[] args) {
        final Method m = ba.htSubs.get(sub.toLowerCase());
        new Thread(new Runnable() {
            public void run() {
                boolean ok = true;
                String error = "";
                try {
                    m.invoke(target, args);
                } catch (Exception e) {
                    Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
                    ok = false;
                    error = String.valueOf(t);
                }
                ba.raiseEventFromUI(Threading.this, eventName + "_Ended", ok, error);
            }
        }).start();
    }
}
