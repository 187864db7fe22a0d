// Stand-in for the BASIC-for-Android runtime's ImageViewWrapper: an ImageView whose gravity also places its background image.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) { innerInitialize(ba, eventName, new ImageView(ba.context)); }

    public void setBitmap(Bitmap bitmap) { getObject().setImageBitmap(bitmap); }

    /** FILL stretches the image and the background image to the view; any other gravity places them unscaled. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
        if (getObject().getBackground() instanceof android.graphics.drawable.BitmapDrawable)
            ((android.graphics.drawable.BitmapDrawable) getObject().getBackground()).setGravity(gravity);
    }

    /** Sets the bitmap as the background (filling the view) and gives back its drawable. */
    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable();
        d.setObject(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
        getObject().setBackground(d.getObject());
        return d;
    }
}
