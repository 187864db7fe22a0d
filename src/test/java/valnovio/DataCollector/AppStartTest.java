/*
 * Robolectric tests of app start. start() builds the activity and advances 3 s of looper time past
 * the splash; await() lets other tests wait for worker threads. Setting main.processBA to null
 * makes the next start run the first-start branch, so saved files are read again.
 */
package valnovio.DataCollector;

import android.app.ProgressDialog;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static main start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** Lets time pass on the main looper until cond holds, while worker threads (database, HTTP, licence) run. */
    static void await(BooleanSupplier cond) throws Exception {
        // Each round sleeps 10 ms of real time for the worker threads and advances 20 ms of looper
        // time for their callbacks; after 20 s of real time the test fails.
        for (long end = System.currentTimeMillis() + 20000; !cond.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void mainScreenShowsAfterSplashAndConfigIsReadBackAtNextStart() throws Exception {
        start();
        // Once its timer has fired the splash panel holds no views.
        assertEquals(0, main._splash._getpanel().getNumberOfViews());
        assertTrue(main._mainpanel.getVisible());
        assertEquals("Operations", main._operationsbutton.getText());

        pdata._configmap.Put(pdata._cfg_language, 1);
        pdata._saveconfiguration(main.processBA);
        // The config is cleared, so the value checked after the restart can only come from the
        // saved file.
        pdata._configmap.Clear();
        main.processBA = null;
        start();
        assertEquals(1, (int) anywheresoftware.b4a.BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_language)));
        // The button text must follow the restored language, not the default one.
        assertEquals(main._translator._translate("lblOperations"), main._operationsbutton.getText());
    }

    @Test
    public void anUnreadableLocalDbFileLeavesNoProgressShowing() throws Exception {
        start();
        // The local database file is overwritten with 64 bytes that are no database before the
        // next first start.
        java.nio.file.Files.write(new java.io.File(main._datadir, pdata._saved_localdb).toPath(), new byte[64]);
        main.processBA = null;
        start();
        // A progress dialog may have been shown, but none may be left on screen.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }
}
