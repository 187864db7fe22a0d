// Stand-in for the BASIC-for-Android runtime's ScrollViewWrapper: a vertical ScrollView holding one panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** The inner panel is as wide as the scroll view and as high as given (its Height, not its content, sets the scroll range). */
    public void Initialize(BA ba, int height) {
        setObject(new ScrollView(ba.context));
        AbsoluteLayout panel = new AbsoluteLayout(ba.context) {
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
            }
        };
        getObject().addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public void setScrollPosition(final int position) {
        afterLayout(new Runnable() { public void run() { getObject().scrollTo(0, position); } });
    }

    /** Scrolls to the bottom (true) or the top (false). */
    public void FullScroll(final boolean bottom) {
        afterLayout(new Runnable() { public void run() { getObject().scrollTo(0, bottom ? getObject().getChildAt(0).getHeight() : 0); } });
    }

    // Scrolling is bounded by the laid-out content: runs now, and again once a pending layout is done.
    private void afterLayout(final Runnable r) {
        r.run();
        if (getObject().isLayoutRequested())
            getObject().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int l, int t, int ri, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    r.run();
                }
            });
    }
}
