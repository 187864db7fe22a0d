// Stand-in for the BASIC-for-Android runtime's BitmapDrawable: a bitmap drawn with a gravity.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
