// Stand-in for the BASIC-for-Android runtime's ViewWrapper: the members shared by every view type.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected String eventName;

    /** Keeps the view and the lower-cased event name; click and long click raise the subs that exist. */
    protected void innerInitialize(final BA ba, String eventName, final T view) {
        setObject(view);
        final String ev = this.eventName = eventName.toLowerCase();
        if (ev.length() == 0) return;
        if (ba.subExists(ev + "_click"))
            view.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { ba.raiseEvent(v, ev + "_click"); } });
        if (ba.subExists(ev + "_longclick"))
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) { ba.raiseEvent(v, ev + "_longclick"); return true; }
            });
    }

    /** Adds a view to a panel at an absolute position. */
    static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
        parent.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    private ViewGroup.LayoutParams lp() {
        if (getObject().getLayoutParams() == null) getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return getObject().getLayoutParams();
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = lp();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).x : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = lp();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).y : getObject().getTop();
    }

    public int getWidth() { return lp().width >= 0 ? lp().width : getObject().getWidth(); }

    public int getHeight() { return lp().height >= 0 ? lp().height : getObject().getHeight(); }

    public void setTop(int top) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams) ((AbsoluteLayout.LayoutParams) p).y = top;
        getObject().setLayoutParams(p);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) p).x = left;
            ((AbsoluteLayout.LayoutParams) p).y = top;
        }
        p.width = width;
        p.height = height;
        getObject().setLayoutParams(p);
    }

    /** Moves to the new place at once (the getters give it) and slides the view there from the old one. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        float dx = getLeft() - left, dy = getTop() - top;
        SetLayout(left, top, width, height);
        if (duration > 0 && (dx != 0 || dy != 0)) {
            getObject().setTranslationX(dx);
            getObject().setTranslationY(dy);
            // Width and height change at once here and only the position slides, unlike the B4A
            // runtime, which also animates the size.
            getObject().animate().translationX(0).translationY(0).setDuration(duration);
        }
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    /** Fades the view in or out. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (!getVisible()) v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1).setDuration(duration);
        } else {
            v.animate().alpha(0).setDuration(duration).withEndAction(new Runnable() {
                public void run() { v.setVisibility(View.GONE); v.setAlpha(1); }
            });
        }
    }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public void setBackground(Drawable background) { getObject().setBackground(background); }

    public Object getTag() { return getObject().getTag(); }

    public void setTag(Object tag) { getObject().setTag(tag); }

    public boolean getEnabled() { return getObject().isEnabled(); }

    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

    /** Left, top, right, bottom. */
    public void setPadding(int[] padding) { getObject().setPadding(padding[0], padding[1], padding[2], padding[3]); }

    public void setElevation(float elevation) { getObject().setElevation(elevation); }

    public void BringToFront() { getObject().bringToFront(); }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public boolean RequestFocus() { return getObject().requestFocus(); }

    /** The text members of labels, buttons and edit texts. Text sizes are in sp. */
    public abstract static class TextViewWrapper<V extends TextView> extends ViewWrapper<V> {
        public String getText() { return getObject().getText().toString(); }

        public void setText(CharSequence text) { getObject().setText(text); }

        public int getTextColor() { return getObject().getCurrentTextColor(); }

        public void setTextColor(int color) { getObject().setTextColor(color); }

        public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }

        public void setTextSize(float size) { getObject().setTextSize(size); }

        public Typeface getTypeface() { return getObject().getTypeface(); }

        public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }

        public int getGravity() { return getObject().getGravity(); }

        public void setGravity(int gravity) { getObject().setGravity(gravity); }
    }
}
