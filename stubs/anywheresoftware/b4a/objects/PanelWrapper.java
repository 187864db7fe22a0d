// Stand-in for the BASIC-for-Android runtime's PanelWrapper: a panel that places its views at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /** Raises click, long click and touch(action, x, y) on the subs that exist. */
    public void Initialize(final BA ba, String eventName) {
        innerInitialize(ba, eventName, new AbsoluteLayout(ba.context));
        final String ev = this.eventName;
        if (ev.length() > 0 && ba.subExists(ev + "_touch"))
            getObject().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
                    return true;
                }
            });
    }

    public void AddView(View view, int left, int top, int width, int height) { addView(getObject(), view, left, top, width, height); }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public int getNumberOfViews() { return getObject().getChildCount(); }

    public void RemoveAllViews() { getObject().removeAllViews(); }
}
