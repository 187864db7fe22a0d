// Stand-in for the ZXing barcode scanner view library: a still picture is the camera frame, decoded with ZXing core.
package zxingbarcodescannerwrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;

public class zxingBarcodeScannerWrapper extends AbsObjectWrapper<View> {
    public static final String FOCUS_MODE_AUTO = "auto";
    public static final String FOCUS_MODE_MACRO = "macro";
    private BA ba;
    private String eventName;
    private Bitmap frame;
    private boolean scanning;
    private final Paint mask = new Paint(), border = new Paint(), laser = new Paint();
    private int borderLineLength;

    /** Raises <event>_scan_result(text, format) when the frame holds a code while scanning. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        border.setStyle(Paint.Style.STROKE);
        setObject(new FrameView(ba.context));
    }

    /** The picture the camera sees. */
    public void setFrame(Bitmap bitmap) {
        frame = bitmap;
        ((ImageView) getObject()).setImageBitmap(bitmap);
        scan();
    }

    public void setFrameFile(String path) {
        setFrame(BitmapFactory.decodeFile(path));
    }

    public void startScanner() {
        scanning = true;
        scan();
    }

    public void stopScanner() {
        scanning = false;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // A still picture has no lens or torch: focus and flash have nothing to act on.
    public void setFocusMode(String mode) { }
    public void setAutoFocusInterval(int ms) { }
    public void toggleFlash() { }

    public void setLaserColor(int color) { laser.setColor(color); }
    public void setMaskColor(int color) { mask.setColor(color); }
    public void setBorderColor(int color) { border.setColor(color); }
    public void setBorderStrokeWidth(int width) { border.setStrokeWidth(width); }
    public void setBorderLineLength(int length) { borderLineLength = length; }

    private void scan() {
        final Bitmap f = frame;
        // A frame is decoded only once, when setFrame or startScanner is called, unlike the
        // library's camera view, which keeps decoding preview frames while it is scanning.
        if (!scanning || f == null) return;
        new Thread(new Runnable() {
            public void run() {
                final Result r = decode(f);
                if (r == null) return;
                BA.handler().post(new Runnable() {
                    public void run() {
                        // A result whose frame was replaced by setFrame, or that arrives after
                        // stopScanner, raises no event here.
                        if (scanning && f == frame)
                            ba.raiseEvent(getObject(), eventName + "_scan_result", r.getText(), r.getBarcodeFormat().toString());
                    }
                });
            }
        }).start();
    }

    private static Result decode(Bitmap b) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
        try {
            return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** The preview: the frame, masked outside a central box with corner marks and a laser line. */
    private class FrameView extends ImageView {
        FrameView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth(), h = getHeight();
            int l = w / 8, t = h / 3, r = w - l, btm = h - t, n = borderLineLength;
            canvas.save();
            canvas.clipOutRect(l, t, r, btm);
            canvas.drawPaint(mask);
            canvas.restore();
            canvas.drawLines(new float[] {l, t, l + n, t, l, t, l, t + n, r, t, r - n, t, r, t, r, t + n,
                    l, btm, l + n, btm, l, btm, l, btm - n, r, btm, r - n, btm, r, btm, r, btm - n}, border);
            canvas.drawLine(l, h / 2f, r, h / 2f, laser);
        }
    }
}
