// Stand-in for the BASIC-for-Android runtime's LabelWrapper: a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper.TextViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) { innerInitialize(ba, eventName, new TextView(ba.context)); }
}
