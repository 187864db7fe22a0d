/*
 * Robolectric with native graphics drives the real activity. The main looper advances by simulated
 * time, 3 s unless host.seconds says otherwise, which is long enough for the 1.5 s splash timer.
 * The picture goes to target/screen.png unless host.picture names another path.
 */
package valnovio.DataCollector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does (the launcher activity main), then saves a picture of the screen and prints its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        // Every media source gets default info, so a MediaPlayer in the app can load without a
        // real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Simulated time lets timers and posted callbacks run, so the screen is drawn after the
        // splash has gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("host.seconds", 3)));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("host.picture", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
        printTexts(root);
    }

    private static void printTexts(View v) {
        // An invisible or gone view ends the walk for its whole subtree, so hidden screens such as
        // the about panel print nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("Text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
