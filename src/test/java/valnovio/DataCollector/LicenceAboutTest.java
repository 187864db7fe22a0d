/*
 * Checks the licence check and the About screen from the outside: the device id shown, the
 * outgoing licence request, the timed status change, the hidden diagnostic footer and the
 * navigation back to the main screen. A fixed Android id is put in secure settings before each
 * test, so the expected device id can be computed with the same steps the app uses. Timer-driven
 * changes are reached by advancing the main looper's clock, and the licence request is observed
 * through the default ProxySelector without any network being needed.
 */
package valnovio.DataCollector;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenceAboutTest {
    private static final String ANDROID_ID = "9774d56d682e549c";

    @Before
    public void androidId() {
        // Runs before the app starts, so the app derives its device id from this fixed value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** "20" and the first six decimal digits of the MD5 of the upper-case id, its bytes interleaved with zeros. */
    private static String expectedDeviceId() throws Exception {
        // The id must be at most 16 bytes, because its bytes go into the even slots of a 32-byte
        // buffer, and a longer id would overflow it.
        byte[] id = ANDROID_ID.toUpperCase().getBytes("UTF-8");
        byte[] buffer = new byte[32];
        for (int i = 0; i < id.length; i++) buffer[2 * i] = id[i];
        StringBuilder hex = new StringBuilder();
        // Integer.toHexString of a signed byte gives eight digits for a negative byte and no
        // padding for a small one. For example, 0x15 gives "15" and 0x0a gives "a". The digits are
        // joined as they come.
        for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) hex.append(Integer.toHexString(b));
        // Only the decimal digits of that text are kept, and at least six must remain or substring
        // throws.
        return "20" + hex.toString().replaceAll("\\D", "").substring(0, 6);
    }

    @Test
    public void aboutScreenShowsDeviceIdCheckingThenLimitedAndVersion() throws Exception {
        AppStartTest.start();
        // The test waits for registration to finish, so the status shown reflects a check that has
        // already ended.
        AppStartTest.await(() -> main._regservice._registrationcomplete);
        main._aboutbutton.getObject().performClick();
        aboutscr about = main._aboutscreen;
        assertTrue(about._getaboutpanel().getVisible());
        assertEquals(pdata._screen_about, main._currentscreen);
        assertEquals("ID: " + expectedDeviceId(), about._idlabel.getText());
        assertEquals("Checking...", about._licensestatuslabel.getText());
        assertEquals(Color.YELLOW, about._licensestatuslabel.getTextColor());
        assertEquals("Version: 3.07", about._versionlabel.getText());
        // Once 2.1 s of looper time has passed, the licence timer has fired, and the failed check
        // turns the status from yellow "Checking..." to red "Limited version".
        idle(2100);
        assertEquals("Limited version", about._licensestatuslabel.getText());
        assertEquals(Color.RED, about._licensestatuslabel.getTextColor());
    }

    @Test
    public void checkRequestGoesOutAndItsFailureLeavesTheAppLimited() throws Exception {
        final List<URI> asked = Collections.synchronizedList(new ArrayList<URI>());
        ProxySelector old = ProxySelector.getDefault();
        // Every connection the app opens asks the default selector for a proxy, so this records
        // each URI that is requested. NO_PROXY lets the connection go ahead directly.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) { asked.add(uri); return Collections.singletonList(Proxy.NO_PROXY); }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            AppStartTest.start();
            AppStartTest.await(() -> main._regservice._registrationcomplete);
        } finally {
            // The previous selector is restored even if the start fails, so later tests are not
            // recorded.
            ProxySelector.setDefault(old);
        }
        // The first request must be the expiration check, carrying the computed device id and
        // product 251.
        assertEquals(URI.create("https://club.acmesoft.example/registerProxyService/GetExpirationDate?dongle="
                + expectedDeviceId() + "&productId=251"), asked.get(0));
        assertFalse(main._flag);
        assertFalse(main._regservice._wasvalidated);
        // A failed check leaves the app unvalidated and writes no registration file.
        assertFalse(new java.io.File(main._datadir, main._regservice._filename).exists());
    }

    @Test
    public void websiteLinkFiresBrowserIntent() throws Exception {
        main activity = AppStartTest.start();
        main._aboutbutton.getObject().performClick();
        main._aboutscreen._logoimage.getObject().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pdata._website, intent.getDataString());
    }

    @Test
    public void eightTapsOnTheVersionShowTheDiagnosticFooter() throws Exception {
        AppStartTest.start();
        main._aboutbutton.getObject().performClick();
        aboutscr about = main._aboutscreen;
        // Seven taps are not enough. Only the eighth tap swaps the header for the diagnostic
        // footer.
        for (int i = 0; i < 7; i++) about._versionlabel.getObject().performClick();
        assertFalse(about._footerpanel.getVisible());
        about._versionlabel.getObject().performClick();
        assertTrue(about._footerpanel.getVisible());
        assertFalse(about._headerpanel.getVisible());
        assertEquals("Device Model: " + android.os.Build.MODEL, about._devicemodellabel.getText());
    }

    @Test
    public void showHideOnTheClosedScreenShowsItAndStartsTheLicenceTimer() throws Exception {
        AppStartTest.start();
        aboutscr about = main._aboutscreen;
        // _show_hide called on a closed screen opens it and also starts the licence timer, just as
        // the About button does.
        about._show_hide();
        assertTrue(about._getaboutpanel().getVisible());
        assertEquals(pdata._screen_about, main._currentscreen);
        assertTrue(about._licensetimer.getEnabled());
        assertEquals("Checking...", about._licensestatuslabel.getText());
    }

    @Test
    public void eachScannerIdIsListedOnce() throws Exception {
        AppStartTest.start();
        aboutscr about = main._aboutscreen;
        // A repeated scanner id is ignored, so three calls produce two rows, with id 8 second.
        about._refresh_listview("7");
        about._refresh_listview("7");
        about._refresh_listview("8");
        assertEquals(2, about._lvscanner.getSize());
        assertEquals("Scaner Button ID 8", String.valueOf(about._lvscanner.GetItem(1)));
    }

    @Test
    public void backReturnsToTheMainScreen() throws Exception {
        AppStartTest.start();
        main._aboutbutton.getObject().performClick();
        // A tap on the About panel itself closes it after its 500 ms animation, stops the licence
        // timer and shows the main panel again.
        main._aboutscreen._getaboutpanel().getObject().performClick();
        idle(500);
        assertFalse(main._aboutscreen._getaboutpanel().getVisible());
        assertFalse(main._aboutscreen._licensetimer.getEnabled());
        assertEquals(pdata._screen_main, main._currentscreen);
        assertTrue(main._mainpanel.getVisible());
    }
}
