/*
 * Exercises each row of the settings screen by changing its drop-down as a user would and checking
 * the effect, then restarts the app and checks the choice came back. open presses the main
 * screen's Settings button, and pick changes a row's selection and idles so the change is applied.
 * restart clears processBA before starting, so the app reads its saved settings as a new process
 * would. Most tests start without a database; the download test seeds one and starts connected.
 */
package valnovio.DataCollector;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Spinner;
import anywheresoftware.b4a.BA;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the main screen's Settings button; each choice is saved and back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static settingsscr open() {
        main._settingsbutton.getObject().performClick();
        // idle(0) runs the tasks already due on the main looper without moving the clock, so the
        // screen built by the click is in place.
        idle(0);
        return main._settingsscreen;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Picks an item of a settings row the way a user does: the row's drop-down changes its selection. */
    static void pick(cardedit row, int position) {
        ((Spinner) row._spncombo.getObject()).setSelection(position);
        // 300 ms lets the queued selection callback, and the work it schedules, finish.
        idle(300);
    }

    /** A new process: the app starts again and reads what it saved. */
    static settingsscr restart() throws Exception {
        // Without clearing processBA the start could reuse the running state, and the restart
        // would not prove the choice was saved.
        main.processBA = null;
        AppStartTest.start();
        return open();
    }

    static settingsscr start() throws Exception {
        AppStartTest.start();
        return open();
    }

    static int color(android.view.View v) {
        // Casts to ColorDrawable, so it suits only views whose background is a plain colour.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void languageChangesTheTextsOfTheAppAndStays() throws Exception {
        settingsscr s = start();
        pick(s._rowlanguage, 1);
        // Index 1 is a language other than the default, so the translated title must differ from
        // Settings. The screen's labels change at once, but the main screen's buttons change only
        // after Save.
        String settings = main._translator._translate("mnuInitSetting");
        assertNotEquals("Settings", settings);
        assertEquals(settings, s._titlelabel.getText());
        assertEquals(main._translator._translate("lblLanguage"), s._rowlanguage._gettitle());
        s._savebutton.getObject().performClick();
        idle(0);
        assertEquals(settings, main._settingsbutton.getText());
        assertEquals(main._translator._translate("lblOperations"), main._operationsbutton.getText());

        s = restart();
        assertEquals(1, s._rowlanguage._getselectedindex());
        assertEquals(settings, s._titlelabel.getText());
    }

    @Test
    public void fontSizeChangesTheTextSizesAndStays() throws Exception {
        settingsscr s = start();
        // Item 10 of the font list is 18. Row titles take that size at once, and after restart
        // another row shows it too.
        pick(s._rowfont, 10);
        assertEquals(18f, s._rowlanguage._lbltitle.getTextSize(), 0.01);
        assertEquals("18", s._rowfont._getselecteditem());

        s = restart();
        assertEquals(10, s._rowfont._getselectedindex());
        assertEquals(18f, s._rowsound._lbltitle.getTextSize(), 0.01);
    }

    @Test
    public void soundLevelIsSavedAndStays() throws Exception {
        settingsscr s = start();
        pick(s._rowsound, 2);
        assertEquals(2, (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_sound)));

        s = restart();
        assertEquals(2, s._rowsound._getselectedindex());
    }

    @Test
    public void themeChangesTheColoursAndStays() throws Exception {
        settingsscr s = start();
        // The blue colour is the default. Picking index 2 changes the row colour at once, but the
        // device label only after Save.
        assertEquals(pdata._color_bluecustview, color(main._devicelabel.getObject()));
        pick(s._rowskin, 2);
        assertEquals(main._translator._translate("lblRedTheme"), s._rowskin._getselecteditem());
        assertEquals(pdata._color_button_header_red, pdata._color_rowtable);
        s._savebutton.getObject().performClick();
        idle(0);
        assertEquals(pdata._color_button_header_red, color(main._devicelabel.getObject()));

        s = restart();
        assertEquals(2, s._rowskin._getselectedindex());
        assertEquals(pdata._color_button_header_red, color(main._devicelabel.getObject()));
    }

    @Test
    public void storeQuantityChoiceIsSavedAndStays() throws Exception {
        settingsscr s = start();
        // The store quantity mode is the default, and index 1 switches away from it.
        assertEquals(pdata._storeqttymode, pdata._qttymode);
        pick(s._rowstoreqtty, 1);
        assertNotEquals(pdata._storeqttymode, pdata._qttymode);

        s = restart();
        assertEquals(1, s._rowstoreqtty._getselectedindex());
        assertNotEquals(pdata._storeqttymode, pdata._qttymode);
    }

    @Test
    public void scanModeIsSavedAndStays() throws Exception {
        settingsscr s = start();
        pick(s._rowscanmode, 1);
        assertEquals(pdata._scan_mode_broadcast, pdata._scan_mode);

        s = restart();
        assertEquals(1, s._rowscanmode._getselectedindex());
    }

    @Test
    public void offlineModeShowsDownloadAndClearAndStays() throws Exception {
        settingsscr s = start();
        assertFalse(s._downloadbutton.getVisible());
        // Download and clear are hidden online and shown once offline, index 1, is picked.
        pick(s._rowdb, 1);
        assertEquals(pdata._dboffline, pdata._dbmode);
        assertTrue(s._downloadbutton.getVisible());
        assertTrue(s._clearbutton.getVisible());

        s = restart();
        assertEquals(1, s._rowdb._getselectedindex());
        assertEquals(pdata._dboffline, pdata._dbmode);
        assertTrue(s._downloadbutton.getVisible());
    }

    @Test
    public void downloadFillsAndSavesTheOfflineList() throws Exception {
        TestDatabase.mssql();
        TestDatabase.startConnected();
        settingsscr s = open();
        pick(s._rowdb, 1);
        s._downloadbutton.getObject().performClick();
        AppStartTest.await(() -> pdata._offlinelist.getSize() > 0);
        assertEquals(1, pdata._offlinelist.getSize());

        // The goods leave the database; after a restart a scan in offline mode finds the downloaded one.
        TestDatabase.exec("DELETE FROM Store");
        TestDatabase.exec("DELETE FROM Goods");
        restart();
        assertEquals(1, pdata._offlinelist.getSize());
        main._scanner_result("4006381333931", "1");
        idle(500);
        datatypes._goods found = (datatypes._goods) pdata._goods.GetValueAt(0);
        assertEquals("Pencil", found.Name);
        assertEquals("10.0", found.StoreQtty);
    }

    @Test
    public void clearRemovesTheLocalOfflineData() throws Exception {
        settingsscr s = start();
        pick(s._rowdb, 1);
        // One empty goods record is enough to give the saved file a non-empty list to clear.
        datatypes._goods g = new datatypes._goods();
        g.Initialize();
        pdata._offlinelist.Add(g);
        pdata._save_offlinedb(main.processBA);
        s._clearbutton.getObject().performClick();
        idle(200);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, pdata._offlinelist.getSize());
        // Clear must empty the list in memory and also delete its saved file in the data folder.
        assertFalse(new java.io.File(main._datadir, pdata._saved_offlinedb).exists());
    }

    @Test
    public void closeReturnsToTheMainScreen() throws Exception {
        settingsscr s = start();
        // While open, the panel hangs directly on the activity. Save detaches it and returns to
        // the scanning screen.
        assertEquals(main._activity.getObject(), s._settingspanel.getObject().getParent());
        s._savebutton.getObject().performClick();
        idle(0);
        assertNull(s._settingspanel.getObject().getParent());
        assertEquals(pdata._screen_scanning, main._currentscreen);
    }
}
