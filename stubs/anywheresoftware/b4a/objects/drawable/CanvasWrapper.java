// Stand-in for the BASIC-for-Android runtime's CanvasWrapper; only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads the image file dir/file (dir may be the assets folder). */
        public void Initialize(String dir, String file) throws IOException {
            try (InputStream in = File.OpenInput(dir, file)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Not an image: " + file);
                setObject(b);
            }
        }
    }
}
