/*
 * Robolectric tests of the database path. The database screen is filled and saved as a user would
 * do it, and the check message and the saved config are asserted, as are the lists loaded at
 * start. TestDatabase prepares the server and its data. Many steps wait through
 * AppStartTest.await, because queries run on the connector's worker thread and answer on the main
 * looper.
 */
package valnovio.DataCollector;

import android.app.AlertDialog;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /** Fills the database screen as a user does, presses "Check and save" and gives the dialog's message. */
    static String checkAndSave(int type, String server, String password) throws Exception {
        // A real click runs _databasebutton_click, so main._dbscreen holds the screen just built.
        main._databasebutton.getObject().performClick();
        databasescreen s = main._dbscreen;
        s.dbTypeCard._spncombo.getObject().setSelection(type);
        s.serverCard._edtcontent.setText(server);
        s.userCard._edtcontent.setText(TestDatabase.USER);
        s.passwordCard._edtcontent.setText(password);
        s.databaseCard._edtcontent.setText(TestDatabase.DB);
        // Idling lets the spinner and text listeners run before saving.
        shadowOf(Looper.getMainLooper()).idle();
        s.saveButton.getObject().performClick();
        // The check runs off the main thread, so the test waits until its dialog appears.
        AppStartTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(d).getMessage().toString();
        // The dialog is answered and later reset, so the next call waits for a new dialog instead
        // of reading this one again.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ShadowAlertDialog.reset();
        return message;
    }

    @Test
    public void databaseScreenSavesDetailsAndChecksTheSqlServerStandIn() throws Exception {
        TestDatabase.mssql();
        AppStartTest.start();
        // With a wrong password the app stays on the database screen.
        assertEquals("No database connection!", checkAndSave(TestDatabase.MSSQL, "sqlhost,1433", "wrong"));
        assertEquals(pdata._screen_database, main._currentscreen);
        main._close_dbscreen();
        assertEquals("Connected successfully.", checkAndSave(TestDatabase.MSSQL, "sqlhost,1433", TestDatabase.PASSWORD));
        assertEquals(pdata._screen_scanning, main._currentscreen);
        assertEquals("sqlhost,1433", pdata._configmap.Get(pdata._cfg_server));
        assertEquals(TestDatabase.USER, pdata._configmap.Get(pdata._cfg_user));
        assertEquals(TestDatabase.PASSWORD, pdata._configmap.Get(pdata._cfg_password));
        assertEquals(TestDatabase.DB, pdata._configmap.Get(pdata._cfg_database));
        // The type at spinner position TestDatabase.MSSQL gives connection mode 0.
        assertEquals(0, main._sqlconnector._connection_mode);
        // With no restart the lists are loaded again and a scanned code is found in the database.
        listsAreLoadedAgain();
        // Locations are the third query of the chain, so their count is awaited on its own.
        AppStartTest.await(() -> pdata._objectmap.getSize() == 2);
        ScanningTest.type(ScanningTest.PENCIL);
        assertEquals("Pencil", ScanningTest.item(0).Name);
    }

    static void listsAreLoadedAgain() throws Exception {
        // Partners come after users in the chain, so a filled partner map means the users are in;
        // an idle connector means no query is still running.
        AppStartTest.await(() -> pdata._partnermap.getSize() > 0 && !main._sqlconnector._busy);
        assertEquals("[Clerk]", names(pdata._usermap));
        assertEquals("Supplier Ltd", ((datatypes._opartner) pdata._partnermap.GetValueAt(0)).sCompany);
    }

    @Test
    public void databaseScreenChecksMariaDb() throws Exception {
        TestDatabase.mysql();
        AppStartTest.start();
        assertEquals("Connected successfully.", checkAndSave(TestDatabase.MYSQL, TestDatabase.MYSQL_SERVER, TestDatabase.PASSWORD));
        assertEquals(1, main._sqlconnector._connection_mode);
        assertEquals(1, (int) anywheresoftware.b4a.BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_dbtype)));
        listsAreLoadedAgain();
    }

    @Test
    public void atStartTheAppConnectsAndLoadsItsListsFromTheDatabase() throws Exception {
        TestDatabase.mssql();
        TestDatabase.startConnected();
        assertEquals("[Clerk]", names(pdata._usermap));
        assertEquals("Supplier Ltd", ((datatypes._opartner) pdata._partnermap.GetValueAt(0)).sCompany);
        assertEquals(1, pdata._partnermap.getSize());
        // VAT group 1 is the first row the VAT query gave.
        assertEquals(20, (int) anywheresoftware.b4a.BA.ObjectToNumber(pdata._vatmap.Get(1)));
        assertEquals("1", pdata._vatsetting);
    }

    @Test
    public void atStartTheAppConnectsToMariaDbOnItsWorkerThread() throws Exception {
        TestDatabase.mysql();
        TestDatabase.startConnected();
        assertEquals(1, main._sqlconnector._connection_mode);
        assertEquals("[Clerk]", names(pdata._usermap));
    }

    @Test
    public void aDatabaseOfAnotherVersionOrProductIsNotUsed() throws Exception {
        TestDatabase.mssql();
        // The version is changed before the first start; after the forced restart the connection
        // is refused, a toast shows, and the user map stays empty because _getdatabasedata returns
        // early.
        TestDatabase.exec("UPDATE System SET Version = ?", "3.06");
        AppStartTest.start();
        TestDatabase.use();
        main.processBA = null;
        AppStartTest.start();
        AppStartTest.await(() -> !main._sqlconnector._busy);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdata._dbconnectionok);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, pdata._usermap.getSize());
        // The right version of another product is not used either.
        TestDatabase.exec("UPDATE System SET Version = ?, ProductID = ?", "3.07", 2);
        main.processBA = null;
        AppStartTest.start();
        AppStartTest.await(() -> !main._sqlconnector._busy);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdata._dbconnectionok);
        assertEquals(0, pdata._usermap.getSize());
    }

    @Test
    public void rowsAQueryGaveStayWhenTheConnectorRunsTheNext() throws Exception {
        TestDatabase.mssql();
        TestDatabase.startConnected();
        // The list from the first query must still hold its three rows after the connector runs
        // another query.
        anywheresoftware.b4a.objects.collections.List users = main._sqlconnector._exec_query("SELECT Name FROM Users", true);
        main._sqlconnector._exec_query("SELECT Company FROM Partners", true);
        assertEquals(3, users.getSize());
    }

    private static String names(anywheresoftware.b4a.objects.collections.Map users) {
        StringBuilder b = new StringBuilder();
        // Names follow the map's order and are joined with commas, for example "[Clerk]".
        for (int i = 0; i < users.getSize(); i++) b.append(b.length() > 0 ? ", " : "").append(((datatypes._ouser) users.GetValueAt(i)).sName);
        return "[" + b + "]";
    }
}
