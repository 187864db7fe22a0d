/*
 * Drives the operations screen through its views under Robolectric and checks both the app's state
 * and the rows written to the test database. Each test seeds the database and starts the app
 * connected. open then waits for the lists to load, while pick and click change selections or
 * press buttons and idle the main looper so posted work runs. choose combines these into one saved
 * choice. send pushes the scanned list and waits for its dialog to close, after which query reads
 * the resulting rows back as text for comparison.
 */
package valnovio.DataCollector;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operations screen (operation, location, partner, user, password, log out) and the list sent as a document. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {
    /** The app started against the SQL Server stand-in, connected, with its lists loaded; Clerk's password is set. */
    static void startConnected() throws Exception {
        // Seeding runs first so the Clerk row the update targets is there. The connected start
        // comes last, so the app only connects once the encoded password is already stored.
        TestDatabase.mssql();
        TestDatabase.exec("UPDATE Users SET Password = ? WHERE Name = ?", encodedPassword("s3cret"), "Clerk");
        TestDatabase.startConnected();
    }

    /** The form the users table keeps a password in (what pdata._decrypt reads back). */
    static String encodedPassword(String password) throws Exception {
        // The key and IV are fixed, so the same password always encodes to the same Base64 string,
        // and a value written here matches what the app compares against when Save is pressed.
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("KEY_HERE".getBytes("UTF-8"), "DES"),
                new IvParameterSpec(new byte[] {18, 52, 86, 120, -112, -85, -51, -17}));
        // PKCS5 padding rounds the ciphertext up to whole 8-byte blocks. A six-character password
        // such as s3cret becomes 8 bytes, which Base64 turns into a 12-character string.
        return java.util.Base64.getEncoder().encodeToString(c.doFinal(password.getBytes("UTF-8")));
    }

    static operationssetscr open() throws Exception {
        main._operationsbutton.getObject().performClick();
        operationssetscr s = main._operationsscreen;
        // Both conditions are needed: a filled user spinner shows the lists arrived, and an idle
        // connector means the loading queries have finished before the test reads or changes the
        // spinners.
        AppStartTest.await(() -> s._usercard._spncombo.getObject().getCount() > 0 && !main._sqlconnector._busy);
        return s;
    }

    static void pick(cardedit card, int position) {
        ((Spinner) card._spncombo.getObject()).setSelection(position);
        // Setting the selection only queues the spinner's selection callback. Idling the main
        // looper for 100 ms lets it run so the card reflects the new item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ArrayList<String> items(cardedit card) {
        ArrayList<String> l = new ArrayList<String>();
        Spinner s = card._spncombo.getObject();
        for (int i = 0; i < s.getCount(); i++) l.add(String.valueOf(s.getItemAtPosition(i)));
        return l;
    }

    static Button button(View v, String text) {
        // Searches the view tree depth-first for a Button whose text equals the given text
        // exactly. It returns the first match in child order, or null when none is found.
        if (v instanceof Button && ((TextView) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void click(operationssetscr s, String text) {
        button((View) s._mainpanel.getObject(), text).performClick();
        // Waits 500 ms, longer than pick, so the screen's save or log-out work and any dialog or
        // toast it raises are in place before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static boolean hidden(cardedit card) {
        // The card counts as hidden while its EditText uses PasswordTransformationMethod; any
        // other transformation, or none, means the text is shown.
        return card._edtcontent.getObject().getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
    }

    static String query(String sql, Object... params) throws Exception {
        StringBuilder b = new StringBuilder();
        try (Connection c = TestDatabase.connect(); PreparedStatement st = c.prepareStatement(sql)) {
            // Binds params in order through its own connection; JDBC parameter indexes start at 1,
            // hence i + 1.
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                // Columns are joined by single spaces and rows by "; ", so two rows of two columns
                // give "a b; c d". No rows give an empty string, and a SQL NULL appends as the
                // text null.
                if (b.length() > 0) b.append("; ");
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) b.append(i > 1 ? " " : "").append(rs.getString(i));
            }
        }
        return b.toString();
    }

    @Test
    public void screenShowsTheListsAndTakesTheChoiceOnlyWithTheRightPassword() throws Exception {
        startConnected();
        operationssetscr s = open();
        assertEquals(pdata._screenstateoperations, main._currentscreen);
        // The default operation is the first of nine. Each list holds exactly the seeded rows,
        // compared as List.toString text such as [Shop, Warehouse].
        assertEquals(9, items(s._operationscard).size());
        assertEquals("Warranty card", items(s._operationscard).get(8));
        assertEquals("Sale", s._operationscard._getselecteditem());
        assertEquals("[Supplier Ltd]", items(s._partnercard).toString());
        assertEquals("[Clerk]", items(s._usercard).toString());
        assertEquals("[Shop, Warehouse]", items(s._locationcard).toString());
        // Position 1 in each list selects the second operation and Warehouse, later checked as
        // saved operation index 1 and as the current location.
        pick(s._operationscard, 1);
        pick(s._locationcard, 1);

        // A wrong password must raise the alert and leave the screen open; dismissing it with the
        // positive button keeps the operations screen current.
        s._passwordcard._edtcontent.setText("wrong");
        click(s, "Save");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wrong password!", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(pdata._screenstateoperations, main._currentscreen);

        s._passwordcard._edtcontent.setText("s3cret");
        click(s, "Save");
        // After the right password every choice is applied together. The operation and location
        // are stored by index in the config map, the user, partner and location records are
        // filled, rights are granted, and the panel is removed from its parent.
        assertEquals(1, (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations)));
        assertEquals("Clerk", pdata._currentuser.sName);
        assertEquals("Supplier Ltd", pdata._currentpartner.sCompany);
        assertEquals("Warehouse", pdata._currentobject.sName);
        assertEquals(1, (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_setlocation)));
        assertEquals(pdata._rightsgranted, pdata._userrights);
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(pdata._screen_main, main._currentscreen);
        assertNull(((View) s._mainpanel.getObject()).getParent());
    }

    @Test
    public void showPasswordRevealsItForTwoSeconds() throws Exception {
        startConnected();
        operationssetscr s = open();
        s._passwordcard._edtcontent.setText("s3cret");
        s._showpassbutton.getObject().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(hidden(s._passwordcard));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(hidden(s._passwordcard));
    }

    @Test
    public void logOutForgetsTheUserAndClosesTheScreen() throws Exception {
        startConnected();
        operationssetscr s = open();
        click(s, "Log out");
        assertFalse(pdata._currentuser.IsInitialized);
        assertEquals(0, (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_user_level)));
        assertNull(((View) s._mainpanel.getObject()).getParent());
        // Scanning still works after log-out. The sent row carries UserID 1 and quantity 3.0,
        // taken from the scanner call's second argument.
        main._scanner_result("4006381333931", "3");
        send();
        assertEquals("1 3.0", query("SELECT UserID, Qtty FROM Operations"));
    }

    /** The choice made on the operations screen: operation and location by their place in the lists, partner, user, password. */
    static void choose(int operation, int location) throws Exception {
        // Relies on startConnected having set Clerk's password to s3cret; partner and user take
        // the first and only entries.
        operationssetscr s = open();
        pick(s._operationscard, operation);
        pick(s._locationcard, location);
        pick(s._partnercard, 0);
        pick(s._usercard, 0);
        s._passwordcard._edtcontent.setText("s3cret");
        click(s, "Save");
    }

    static void send() throws Exception {
        main._savebutton.getObject().performClick();
        // The latest dialog closing is the sign that sending finished. The list must then be
        // empty, so the next scan in the same test starts from nothing.
        AppStartTest.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, pdata._goods.getSize());
    }

    @Test
    public void listIsSentAsSaleAndAsPurchaseWithNumbersPaymentsAndStore() throws Exception {
        startConnected();
        // Adds an Eraser with PriceOut1 2.5 and PriceOut2 2; the sale below records 2.0 for it,
        // the PriceOut2 value.
        TestDatabase.exec("INSERT INTO Goods (Code, BarCode1, Name, Name2, Measure1, Ratio, PriceIn, PriceOut1, PriceOut2,"
                + " TaxGroup, Deleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "1002", "5012345678900", "Eraser", "Eraser", "pc", 1, 1,
                2.5, 2, 1, "0");
        choose(0, 0);
        main._scanner_result("4006381333931", "3");
        main._scanner_result("5012345678900", "2");
        assertEquals(2, pdata._goods.getSize());
        send();
        // Both scanned items go into one sale with Acct 2, Sign -1 and the same partner, location
        // and user. The pencil row holds 3.0 at 1.1 and the eraser 2.0 at 2.0.
        assertEquals("2 2 -1 2 2 2 3.0 1.1; 2 2 -1 2 2 2 2.0 2.0",
                query("SELECT OperType, Acct, Sign, PartnerID, ObjectID, UserID, Qtty, PriceOut FROM Operations ORDER BY ID"));
        // The CAST to DECIMAL(10, 4) fixes the text to four places, so stray floating-point digits
        // cannot change the compared string.
        assertEquals("0.1833", query("SELECT CAST(VATOut AS DECIMAL(10, 4)) FROM Operations WHERE GoodID = ?", 1));
        assertEquals("2 2 7.0 -1 1 2; 2 2 7.0 1 1 2", query("SELECT OperType, Acct, Qtty, Mode, Sign, ObjectID FROM Payments ORDER BY ID"));
        assertEquals("S0000000001; S2", query("SELECT NextAcct FROM NextAcct ORDER BY ID"));
        // After selling 3 pencils, the pencil's stock row reads 7.0. The eraser, sold twice
        // without any stock, ends at -2.0.
        assertEquals("2 1 7.0; 2 2 -2.0", query("SELECT ObjectID, GoodID, Qtty FROM Store ORDER BY GoodID"));

        // Position 1 is the second operation. The pencil comes in with Sign 1 and its own
        // numbering, seen as the new D1 entry after S2.
        choose(1, 0);
        main._scanner_result("4006381333931", "5");
        send();
        assertEquals("1 1 1 5.0", query("SELECT OperType, Acct, Sign, Qtty FROM Operations WHERE OperType = ?", 1));
        assertEquals("1 1 -1; 1 1 -1", query("SELECT OperType, Acct, Sign FROM Payments WHERE OperType = ?", 1));
        assertEquals("S0000000001; S2; D1", query("SELECT NextAcct FROM NextAcct ORDER BY ID"));
        // Buying 5 pencils raises the 7.0 left by the sale to 12.0.
        assertEquals("12.0", query("SELECT Qtty FROM Store WHERE GoodID = ?", 1));
    }

    @Test
    public void newGoodsAreAddedToTheDatabaseBeforeTheDocument() throws Exception {
        startConnected();
        choose(5, 0);
        // A code not in the database enters the list with a negative ID. Sending must insert it
        // into Goods first, where it gets ID 2, and the operation row then refers to GoodID 2.
        main._scanner_result("2000000000015", "4");
        assertTrue(Double.parseDouble(((datatypes._goods) pdata._goods.GetValueAt(0)).ID) < 0);
        send();
        assertEquals("2 2000000000015", query("SELECT ID, BarCode1 FROM Goods WHERE BarCode1 = ?", "2000000000015"));
        // The new good's stock sum is 0, and this operation writes no payments, unlike the sale
        // above.
        assertEquals("0", query("SELECT SUM(Qtty) FROM Store WHERE GoodID = ?", 2));
        assertEquals("", query("SELECT ID FROM Payments"));
        assertEquals("19 1 2 4.0", query("SELECT OperType, Acct, GoodID, Qtty FROM Operations"));
        assertEquals("OR1", query("SELECT NextAcct FROM NextAcct WHERE NextAcct LIKE ?", "OR%"));
    }
}
