// Stand-in for the BASIC-for-Android runtime's ButtonWrapper: a Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    public void Initialize(BA ba, String eventName) { innerInitialize(ba, eventName, new Button(ba.context)); }
}
