// Stand-in for the BASIC-for-Android runtime's ConcreteViewWrapper: any view, with the shared view members.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
