// Stand-in for the BASIC-for-Android runtime's B4XViewWrapper: any view seen through the cross-platform view members.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public static boolean getIsB4J() { return false; }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public void AddView(View view, int left, int top, int width, int height) {
        addView((ViewGroup) getObject(), view, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((ViewGroup) getObject()).getChildAt(index));
        return w;
    }

    public void setText(CharSequence text) { ((TextView) getObject()).setText(text); }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void SetBitmap(Bitmap bitmap) { ((ImageView) getObject()).setImageBitmap(bitmap); }

    /** The height of the panel inside a ScrollView. */
    public int getScrollViewContentHeight() { return ((ViewGroup) getObject()).getChildAt(0).getLayoutParams().height; }

    public void setScrollViewContentHeight(int height) {
        View content = ((ViewGroup) getObject()).getChildAt(0);
        ViewGroup.LayoutParams p = content.getLayoutParams();
        p.height = height;
        content.setLayoutParams(p);
    }
}
