// Stand-in for the BASIC-for-Android runtime's Intent wrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public Object GetExtra(String name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
    }
    public int getFlags() { return getObject().getFlags(); }
    public void setFlags(int flags) { getObject().setFlags(flags); }
}
