/*
 * Feeds barcodes to the app through each of its inputs (the scanner box, the clipboard, a hardware
 * broadcast and the camera) and checks the beep, the goods list and the item table. Every test
 * starts connected with sound level 3. type enters a code and reports which beep started via
 * sound, which then idles two seconds so that beep ends before the next read. item and cell read
 * the list and the table rows, and qtty formats a quantity as the table shows it.
 */
package valnovio.DataCollector;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {
    static final String PENCIL = "4006381333931";

    /** Starts the app as a user who set up the SQL Server stand-in earlier, with the loudest sound. */
    static void startConnected() throws Exception {
        TestDatabase.mssql();
        TestDatabase.startConnected();
        // Put after the start so it overrides whatever sound level the start read into the config
        // map.
        pdata._configmap.Put(pdata._cfg_sound, 3);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The beep playing now; then waits until it has ended. */
    static String sound() {
        // The players are checked in this order, so found wins if two are STARTED. The result is
        // none when no player started, as when a scan is refused.
        String s = playing(pdata._foundbeep) ? "found" : playing(pdata._duplicatebeep) ? "duplicate"
                : playing(pdata._notfoundbeep) ? "not found" : "none";
        // The two-second wait lets the beep end; otherwise a player still STARTED from this scan
        // would be read as the beep of the next one.
        idle(2000);
        return s;
    }

    static boolean playing(MediaPlayerWrapper p) {
        return shadowOf(p.getObject()).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /** Types the code into the scanner box, presses Enter and gives the beep that plays. */
    static String type(String code) {
        enter(code);
        idle(300);
        return sound();
    }

    static void enter(String code) {
        EditText box = main._scanner._scannerbox.getObject();
        box.setText(code);
        // IME_ACTION_DONE stands in for pressing Enter and triggers the lookup, so the text must
        // be set before it.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static datatypes._goods item(int i) {
        return (datatypes._goods) pdata._goods.GetValueAt(i);
    }

    /** Label n (0 quantity, 1 price, 2 name) of a row of the item table. */
    static TextView cell(int row, int n) throws Exception {
        // Each scroll-panel child is one row, in the same order as the goods list, and that row's
        // children are its labels.
        return (TextView) ((ViewGroup) main._itemtable.getScrollPanel().getObject().getChildAt(row)).getChildAt(n);
    }

    static String qtty(String q) throws Exception {
        return pdata._format_qtty(main.processBA, q);
    }

    @Test
    public void aCodeTypedInTheScannerBoxIsLookedUpAndCounted() throws Exception {
        startConnected();
        // Counts build up: the first pencil is found with 1, a repeat adds 1, and the prefix 2*
        // adds 2, so 1 + 1 + 2 = 4. The unknown code 777 plays not found but still gets its own
        // row named Item - 777.
        assertEquals("found", type(PENCIL));
        assertEquals("Pencil", item(0).Name);
        assertEquals("1", item(0).Qtty);
        assertEquals("duplicate", type(PENCIL));
        assertEquals("duplicate", type("2*" + PENCIL));
        assertEquals("4", item(0).Qtty);
        assertEquals("not found", type("777"));
        assertEquals("Item - 777", item(1).Name);
        assertEquals(2, pdata._goods.getSize());
        assertEquals(qtty("4"), cell(0, 0).getText().toString());
        assertEquals("Item - 777", cell(1, 2).getText().toString());
    }

    @Test
    public void aCodePutOnTheClipboardIsCounted() throws Exception {
        startConnected();
        ClipboardManager cm = (ClipboardManager) main.mostCurrent.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", PENCIL));
        idle(300);
        assertEquals("found", sound());
        assertEquals("Pencil", item(0).Name);
        // Once the clip is read the app clears it, so the same clip is not counted twice.
        assertFalse(cm.hasPrimaryClip());
    }

    @Test
    public void aHardwareScannerBroadcastIsCounted() throws Exception {
        // The model must be set before the app starts, since the asserted scan mode follows from
        // it. Starting again makes the mode be chosen under this model.
        ShadowBuild.setModel("R350");
        startConnected();
        AppStartTest.start(); // opened again in the same process
        assertEquals(pdata._scan_mode_broadcast, pdata._scan_mode);
        // The intent action and its data extra carry the code, as the broadcast scan mode expects.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.scanner.result").putExtra("data", PENCIL));
        idle(300);
        assertEquals("found", sound());
        assertEquals("Pencil", item(0).Name);
        assertEquals("1", item(0).Qtty);
    }

    @Test
    public void theCameraReadsTheBarcodeInItsPicture() throws Exception {
        startConnected();
        main._camerabutton.getObject().performClick();
        assertTrue(main._camera._get_panel().getVisible());
        BitMatrix m = new MultiFormatWriter().encode(PENCIL, BarcodeFormat.EAN_13, 300, 120);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        // Pixel i lies at x = i % width and y = i / width; in a 300-wide matrix pixel 301 is at x
        // 1, y 1.
        for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? Color.BLACK : Color.WHITE;
        main._camera._scanner.setFrame(Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888));
        // Waits until the decoded item arrives before checking the beep, the hidden camera panel
        // and the 100 ms vibration.
        AppStartTest.await(() -> pdata._goods.getSize() == 1);
        assertEquals("found", sound());
        assertEquals("Pencil", item(0).Name);
        assertFalse(main._camera._get_panel().getVisible());
        Vibrator v = (Vibrator) main.mostCurrent.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(v).getMilliseconds());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void theTableHighlightsTheScannedRowAndScrollsToIt() throws Exception {
        startConnected();
        for (String code : new String[] {"1", "2", "3", "4"}) type(code);
        enter("5");
        // Only 120 ms pass after the fifth code, so its row still shows the selected colour. 100
        // ms later it is back to the normal row colour.
        idle(120);
        GradientDrawable background = (GradientDrawable) cell(4, 0).getBackground();
        assertEquals(pdata._color_selected_row, background.getColor().getDefaultColor());
        android.widget.ScrollView sv = (android.widget.ScrollView) main._itemtable.getPanel().getObject();
        assertTrue(sv.getScrollY() > 0);
        // A ScrollView scrolled fully down sits at content height minus view height, which shows
        // the new row is brought to the bottom.
        assertEquals(sv.getChildAt(0).getHeight() - sv.getHeight(), sv.getScrollY());
        idle(100);
        background = (GradientDrawable) cell(4, 0).getBackground();
        assertEquals(pdata._color_rowtable, background.getColor().getDefaultColor());
    }

    @Test
    public void aLongPressOnAQuantityOpensTheItemWhoseQuantityIsChanged() throws Exception {
        startConnected();
        type(PENCIL);
        // A long press on the quantity label opens the editor with the current quantity. Saving 3
        // replaces the quantity rather than adding to it.
        cell(0, 0).performLongClick();
        assertTrue(main._editgoods._phantompanel.getVisible());
        assertEquals("1", main._editgoods._cardquickqty._gettext());
        main._editgoods._cardquickqty._settext("3");
        main._editgoods._savebutton.getObject().performClick();
        AppStartTest.await(() -> item(0).Qtty.equals("3"));
        idle(300);
        assertEquals(qtty("3"), cell(0, 0).getText().toString());
    }

    @Test
    public void aLongPressOnARowDeletesItAfterYes() throws Exception {
        startConnected();
        type(PENCIL);
        type("777");
        // A long press on column 1, the price, asks to delete. After yes the pencil row goes, Item
        // - 777 moves up to row 0, and the pencil counts as found again.
        cell(0, 1).performLongClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals(1, pdata._goods.getSize());
        assertEquals("Item - 777", cell(0, 2).getText().toString());
        assertEquals("found", type(PENCIL));
    }

    @Test
    public void anExtraCodeOfADeletedItemIsCountedAgainAndTheOtherCountsStay() throws Exception {
        startConnected();
        // The Eraser's BarCode3 holds two codes separated by a comma, and 557 is the second of
        // them.
        TestDatabase.exec("INSERT INTO Goods (Code, BarCode1, BarCode2, BarCode3, Name, TaxGroup) VALUES (?, ?, ?, ?, ?, ?)",
                "1002", "555", "", "556,557", "Eraser", 1);
        type(PENCIL);
        type(PENCIL);
        assertEquals("found", type("557"));
        // Deleting the eraser row lets its extra code be found afresh. The pencil keeps its 2, and
        // the next pencil scan makes it 3.
        cell(1, 1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals("found", type("557"));
        assertEquals("Eraser", item(1).Name);
        assertEquals("duplicate", type(PENCIL));
        assertEquals("3", item(0).Qtty);
    }

    @Test
    public void aLongPressOnANameShowsTheBarcodeForAMoment() throws Exception {
        startConnected();
        type(PENCIL);
        cell(0, 2).performLongClick();
        // The name label shows the barcode and reverts to the name within 800 ms.
        assertEquals(PENCIL, cell(0, 2).getText().toString());
        idle(800);
        assertEquals("Pencil", cell(0, 2).getText().toString());
    }

    @Test
    public void theListSavedWhenTheAppPausesIsBackAtTheNextStart() throws Exception {
        startConnected();
        type(PENCIL);
        type("2*777");
        type(PENCIL);
        // Pausing saves the list, and clearing processBA makes the next start act as a new process
        // that must read it back. The pencil was scanned twice and 777 came in with 2*, so both
        // return with 2.
        new Instrumentation().callActivityOnPause(main.mostCurrent);
        main.processBA = null;
        AppStartTest.start();
        assertEquals(2, pdata._goods.getSize());
        assertEquals("Pencil", item(0).Name);
        assertEquals("2", item(0).Qtty);
        assertEquals("2", item(1).Qtty);
        assertEquals(qtty("2"), cell(1, 0).getText().toString());
        assertEquals("Item - 777", cell(1, 2).getText().toString());
    }

    @Test
    public void unlicensedTheListAndTheQuantitiesStayWithinTheLimits() throws Exception {
        startConnected();
        // With _flag false, 9* is cut to a quantity of 5. After the pencil and codes 771 to 774
        // the list holds five items, so 999 is refused with no beep.
        assertFalse(main._flag);
        assertEquals("found", type("9*" + PENCIL));
        assertEquals("5", item(0).Qtty);
        for (int i = 1; i < 5; i++) type("77" + i);
        assertEquals("none", type("999"));
        assertEquals(5, pdata._goods.getSize());
    }
}
