/*
 * Drives the goods editor through the real item table and the editor's own views, the way a user
 * would, and checks what each field, tab and button shows afterwards. Each test starts the app
 * through AppStartTest, OperationsTest, ScanningTest or TestDatabase, then opens an item with open
 * or longPress. Steps are driven with click, type and answer, which advance the main looper so
 * that posted work and animations finish before the next assertion. The editor object is the one
 * held in main._editgoods, and it is reused across openings. Later openings therefore see whatever
 * state earlier ones left behind.
 */
package valnovio.DataCollector;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods editor: opened by a long press on an item's quantity in the item table, then used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditorTest {
    /**
     * Advances only the Robolectric main looper's clock, so delayed posts and animations up to
     * that time run, while no real time passes.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a lookup that changes nothing run to its end. */
    static void settle() throws Exception {
        // The loop gives about one second of real time for background threads (20 ms sleeps) and
        // 2.5 s of looper time in 50 ms steps. It is used where the lookup leaves the fields
        // unchanged, so there is no condition for await to wait on.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle(50);
        }
    }

    /**
     * Builds a minimal list item with a quantity of "1". An ID such as "-1" marks an item that is
     * not in the database.
     */
    static datatypes._goods item(String id, String barcode, String name, String measure) {
        datatypes._goods g = new datatypes._goods();
        g.Initialize();
        g.ID = id;
        g.Barcode1 = barcode;
        g.Name = name;
        g.Measure1 = measure;
        g.Qtty = "1";
        return g;
    }

    /**
     * A fully filled item whose numbers are chosen so the derived fields are easy to check:
     * purchase price 10 against sale prices 12 and 15, ratio 12 and tax group 2.
     */
    static datatypes._goods pencil() {
        datatypes._goods g = item("1", "4006381333931", "Pencil", "pc");
        g.Code = "1001";
        g.Name2 = "Pencil HB";
        g.Measure2 = "box";
        g.Ratio = "12";
        g.Qtty = "3";
        g.sNote = "graphite";
        g.TaxGroup = 2;
        g.MinQtty = 5;
        g.Barcode2 = "4006381333948";
        // The blank middle entry is dropped when the extra barcodes are read back, which gives
        // "111,222".
        g.Barcode3 = "111, ,222";
        g.PriceIn = "10";
        g.PriceOut1 = "12";
        g.PriceOut2 = "15";
        return g;
    }

    /** The item put last into the list, opened by a long press on its quantity in the item table. */
    static editgoodsscreen open(datatypes._goods item) throws Exception {
        // Put is keyed by ID, and the list is redrawn before the last row is pressed, so the item
        // must end up as the last entry of pdata._goods.
        pdata._goods.Put(item.ID, item);
        main._refresh_list();
        return longPress(pdata._goods.getSize() - 1);
    }

    static editgoodsscreen longPress(int row) throws Exception {
        // Column 0 of the item table is the quantity cell, and a long press on it is what opens
        // the editor.
        ScanningTest.cell(row, 0).performLongClick();
        idle(100);
        // Returns the single shared editor, not a new instance, so a reference taken earlier stays
        // valid after it is reopened.
        return main._editgoods;
    }

    static void type(cardedit card, String text) {
        // Focus goes to the field first so the text arrives as a user's edit. Moving focus
        // elsewhere afterwards is what makes the price fields recalculate.
        card._edtcontent.getObject().requestFocus();
        card._edtcontent.getObject().setText(text);
    }

    static void click(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
        view.getObject().performClick();
        idle(1000);
    }

    /**
     * Presses a button on the newest dialog, then resets the shadow so that a later call cannot
     * pick up this dialog again.
     */
    static void answer(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        ShadowAlertDialog.reset();
        idle(500);
    }

    /**
     * Tax group 2 shows as selected index 1. Prices show two decimals and the ratio three. The
     * percents are worked out from the purchase price of 10: (15−10)/10 gives 50, (12−10)/10 gives
     * 20, and an empty group price of 0 gives (0−10)/10, which is −100.
     */
    @Test
    public void openedItemShowsItsFields() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(pencil());
        assertTrue(ec._phantompanel.getVisible());
        assertEquals(pdata._screeneditgoods, main._currentscreen);
        assertEquals("Pencil", ec._lblsectionone.getText());
        assertEquals("1001", ec._cardcode._gettext());
        assertEquals("Pencil", ec._cardname._gettext());
        assertEquals("Pencil HB", ec._cardprintname._gettext());
        assertEquals("pc", ec._cardmeasure1._gettext());
        assertEquals("box", ec._cardmeasure2._gettext());
        assertEquals("12.000", ec._cardratio._gettext());
        assertEquals(pdata._format_qtty(main.processBA, "3"), ec._cardquickqty._gettext());
        assertEquals(pdata._format_qtty(main.processBA, "5"), ec._cardminqty._gettext());
        assertEquals("graphite", ec._carddescription._gettext());
        assertEquals(1, ec._cardtaxgroup._getselectedindex());
        assertEquals("4006381333931", ec._cardbarcode1._gettext());
        assertEquals("4006381333948", ec._cardbarcode2._gettext());
        assertEquals("111,222", ec._tabbarcodes._getbarcodes());
        assertEquals("10.00", ec._cardpricein._gettext());
        assertEquals("15.00", ec._cardprice1._gettext());
        assertEquals("12.00", ec._cardprice2._gettext());
        assertEquals("50", ec._cardpercent1._gettext());
        assertEquals("20", ec._cardpercent2._gettext());
        assertEquals("-100", ec._cardpercentgroup1._gettext());
    }

    @Test
    public void tabsOpenAndCloseAndThePricesTabNeedsRights() throws Exception {
        // The first connected start lacks the rights for the prices tab. After going back and
        // calling OperationsTest.choose(0, 0), the reopened editor lets the tab open.
        OperationsTest.startConnected();
        editgoodsscreen ec = open(pencil());
        assertTrue(ec._tabpurchase.expanded);
        click(ec._tabpurchase.titlePanel);
        assertFalse(ec._tabpurchase.expanded);
        int gap = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
        // A collapsed tab takes up only its title plus a 2 dip gap, so the next tab moves up to
        // sit directly under it.
        assertEquals(ec._tabpurchase.tabPanel.getTop() + ec._tabpurchase.titlePanel.getHeight() + gap, ec._tabinformation.tabPanel.getTop());
        int barcodesTop = ec._tabbarcodes.tabPanel.getTop();
        click(ec._tabinformation.titlePanel);
        assertSame(ec._tabinformation, ec._opentab);
        assertTrue(ec._tabinformation.expanded);
        // Expanding a tab pushes every tab below it down by the height of its fields panel, and
        // collapsing it puts them back.
        assertEquals(barcodesTop + ec._tabinformation.fieldsPanel.getHeight(), ec._tabbarcodes.tabPanel.getTop());
        click(ec._tabinformation.titlePanel);
        assertNull(ec._opentab);
        assertFalse(ec._tabinformation.expanded);
        assertEquals(barcodesTop, ec._tabbarcodes.tabPanel.getTop());

        click(ec._tabprices.titlePanel);
        assertEquals("Not authorised to open this tab", ShadowToast.getTextOfLatestToast());
        assertNull(ec._opentab);
        click(ec._backbutton);
        OperationsTest.choose(0, 0);
        ec = open(pencil());
        click(ec._tabprices.titlePanel);
        assertSame(ec._tabprices, ec._opentab);
    }

    @Test
    public void purchasePricePercentAndPriceRecalculate() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(pencil());
        type(ec._cardpricein, "12");
        ec._cardprice1._edtcontent.getObject().requestFocus();
        assertEquals("12.00", ec._cardquickprice._gettext());
        assertEquals("25", ec._cardpercent1._gettext());
        assertEquals("0", ec._cardpercent2._gettext());

        type(ec._cardpercent1, "100");
        assertEquals("24.00", ec._cardprice1._gettext());

        type(ec._cardprice2, "18");
        ec._cardpricein._edtcontent.getObject().requestFocus();
        assertEquals("18.00", ec._cardprice2._gettext());
        assertEquals("50", ec._cardpercent2._gettext());
    }

    @Test
    public void copyPricesAsksThenCopiesThePurchasePrice() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(pencil());
        click(ec._btncopyprices);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("15.00", ec._cardprice1._gettext());
        click(ec._btncopyprices);
        answer(AlertDialog.BUTTON_POSITIVE);
        for (cardedit c : new cardedit[] {ec._cardprice1, ec._cardprice2, ec._cardpricegroup1, ec._cardpricegroup8}) {
            assertEquals("10.00", c._gettext());
        }
        assertEquals("0", ec._cardpercent1._gettext());
        assertEquals("0", ec._cardpercentgroup8._gettext());
    }

    @Test
    public void barcodeRowsAreAddedAndRemoved() throws Exception {
        AppStartTest.start();
        // With barcodes 1 and 2 held in their own fields, the first added row is titled as barcode
        // 3.
        editgoodsscreen ec = open(item("-1", "2000000000015", "", ""));
        click(ec._tabbarcodes.titlePanel);
        int pricesTop = ec._tabprices.tabPanel.getTop();
        click(ec._tabbarcodes.addButton);
        assertEquals(1, ec._tabbarcodes.fieldsByButton.getSize());
        cardedit row = (cardedit) ec._tabbarcodes.fieldsByButton.GetValueAt(0);
        assertEquals(main._translator._translate("lblBarcode") + " 3", row._gettitle());
        // Each added barcode row is 55 dip tall, and the tabs below it move down by that much.
        assertEquals(pricesTop + anywheresoftware.b4a.keywords.Common.DipToCurrent(55), ec._tabprices.tabPanel.getTop());
        type(row, "2000000000022");
        assertEquals("2000000000022", ec._tabbarcodes._getbarcodes());

        ((View) ec._tabbarcodes.fieldsByButton.Keys().Get(0)).performClick();
        idle(1000);
        assertEquals(0, ec._tabbarcodes.fieldsByButton.getSize());
        assertEquals(null, row._getview().getObject().getParent());
        assertEquals(pricesTop, ec._tabprices.tabPanel.getTop());
        assertEquals("", ec._tabbarcodes._getbarcodes());
    }

    @Test
    public void nameAndMeasureComeFromTheNameService() throws Exception {
        Map<String, String[]> products = new HashMap<>();
        products.put("3800000000011", new String[] {"Mineral water", "bottle"});
        products.put("3800000000028", new String[] {"Apple juice", "l"});
        NameServiceStandIn service = new NameServiceStandIn(products);
        // The app reads the service address from this system property. The finally block stops the
        // service even if an assertion fails.
        System.setProperty("nameservice.url", service.url());
        try {
            AppStartTest.start();
            editgoodsscreen ec = open(item("-1", "3800000000011", "", ""));
            ec._btnsearchonline.getObject().performClick();
            // The answer arrives on another thread, so the test waits until the name field
            // changes. One answer fills the name, the print name and the first measure.
            AppStartTest.await(() -> ec._cardname._edtcontent.getText().equals("Mineral water"));
            assertEquals("Mineral water", ec._cardprintname._gettext());
            assertEquals("bottle", ec._cardmeasure1._gettext());

            // This barcode is not in the service's map, and the item already has its own name and
            // measure, so both stay as they are.
            open(item("-3", "3800000000035", "Own name", "kg"));
            ec._btnsearchonline.getObject().performClick();
            settle();
            assertEquals("Own name", ec._cardname._gettext());
            assertEquals("kg", ec._cardmeasure1._gettext());

            // The other request form, through the maker's HTTP library, answers into CNS_ItemInfo/CNS_ItemMeasure.
            open(item("-4", "3800000000028", "", ""));
            ec._checknameservice._service_url = service.url();
            ec._checknameservice._searchbarcode("3800000000028");
            AppStartTest.await(() -> ec._cardname._edtcontent.getText().equals("Apple juice"));
            assertEquals("l", ec._cardmeasure1._gettext());
            // After the user has changed the measure, an answer that carries only a name replaces
            // the name and leaves the typed measure alone.
            type(ec._cardmeasure1, "kg");
            ec._checknameservice._ok3_responsesuccess("<Product><Name>Tea</Name></Product>");
            assertEquals("Tea", ec._cardname._gettext());
            assertEquals("kg", ec._cardmeasure1._gettext());
        } finally {
            service.stop();
        }
        // The service has stopped by now, so the lookup fails, and an item's own name and measure
        // survive the failure.
        editgoodsscreen ec = open(item("-5", "3800000000028", "Own name", "kg"));
        ec._btnsearchonline.getObject().performClick();
        settle();
        assertEquals("Own name", ec._cardname._gettext());
        assertEquals("kg", ec._cardmeasure1._gettext());
    }

    @Test
    public void saveUpdatesTheGoodsRowKeepingItsPrintNameAndQuantitiesAndKeepsANewItemInTheList() throws Exception {
        TestDatabase.mssql();
        // Sets the print name and the stock limits beforehand, so the test can show that a save
        // which edits only the name keeps these columns and the purchase price.
        TestDatabase.exec("UPDATE Goods SET Name2 = ?, MinQtty = ?, NormalQtty = ? WHERE ID = ?", "Pencil HB", 2, 6, 1);
        TestDatabase.startConnected();
        ScanningTest.type(ScanningTest.PENCIL);
        editgoodsscreen ec = longPress(0);
        type(ec._cardname, "Pencil 2B");
        click(ec._savebutton);
        assertEquals(main._translator._translate("msgSuccessfulSave"), ShadowToast.getTextOfLatestToast());
        // A successful save also clears the editor.
        assertEquals("", ec._cardname._gettext());
        assertEquals("Pencil 2B Pencil HB 2.0 6.0 0.5",
                OperationsTest.query("SELECT Name, Name2, MinQtty, NormalQtty, PriceIn FROM Goods WHERE ID = ?", 1));

        click(ec._backbutton);
        // An unknown barcode adds a new row at index 1. Saving it renames the list item but writes
        // no Goods row, as the zero count shows.
        ScanningTest.type("2000000000015");
        ec = longPress(1);
        type(ec._cardname, "New item");
        click(ec._savebutton);
        assertEquals("New item", ScanningTest.item(1).Name);
        assertEquals("0", OperationsTest.query("SELECT COUNT(*) FROM Goods WHERE Name = ?", "New item"));
    }

    @Test
    public void afterASaveRefusedForWantOfANameEditsAreHandledAgain() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(item("-1", "2000000000015", "", ""));
        click(ec._savebutton);
        type(ec._cardname, "Tea");
        assertEquals("Tea", ec._lblsectionone.getText());
    }

    @Test
    public void afterASaveAndAfterClearBackReturnsToScanning() throws Exception {
        // After a save or a clear, back returns to scanning. The same barcode then reports
        // "duplicate", and the quantity reaches 3 after three scans.
        ScanningTest.startConnected();
        ScanningTest.type(ScanningTest.PENCIL);
        editgoodsscreen ec = longPress(0);
        click(ec._savebutton);
        click(ec._backbutton);
        assertEquals("duplicate", ScanningTest.type(ScanningTest.PENCIL));
        longPress(0);
        click(ec._btnclear);
        click(ec._backbutton);
        assertEquals("duplicate", ScanningTest.type(ScanningTest.PENCIL));
        assertEquals("3", ScanningTest.item(0).Qtty);
    }

    @Test
    public void clearPreparesANewItem() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(pencil());
        click(ec._btnclear);
        assertFalse(ec._isitemloaded);
        assertFalse(ec._scrollview.getVisible());
        assertEquals("", ec._lblsectionone.getText());
        assertEquals("", ec._cardname._gettext());
        assertEquals("", ec._cardbarcode1._gettext());
        assertEquals("", ec._cardpricein._gettext());
        assertEquals(0, ec._tabbarcodes.fieldsByButton.getSize());
    }

    @Test
    public void backClosesTheEditorAndAsksWhenTheCodeSaysSo() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(pencil());
        click(ec._backbutton);
        assertEquals(View.GONE, ec._phantompanel.getObject().getVisibility());
        assertEquals(pdata._screen_scanning, main._currentscreen);

        open(pencil());
        ec._askexitonback = true;
        click(ec._backbutton);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ec._phantompanel.getVisible());
        click(ec._backbutton);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ec._phantompanel.getVisible());
    }

    @Test
    public void saveKeepsAnApostropheInTheNameAndDescription() throws Exception {
        TestDatabase.mssql();
        TestDatabase.startConnected();
        ScanningTest.type(ScanningTest.PENCIL);
        editgoodsscreen ec = longPress(0);
        type(ec._cardname, "Children's pencil");
        type(ec._carddescription, "Don't sharpen");
        click(ec._savebutton);
        assertEquals(main._translator._translate("msgSuccessfulSave"), ShadowToast.getTextOfLatestToast());
        assertEquals("Children's pencil Don't sharpen", OperationsTest.query("SELECT Name, Description FROM Goods WHERE ID = ?", 1));
    }

    @Test
    public void anItemOpenedWhileABarcodeRowIsStillBeingAddedShowsItsBarcodesAndLaterAddsShiftTheTabs() throws Exception {
        AppStartTest.start();
        editgoodsscreen ec = open(item("-1", "2000000000015", "", ""));
        ec._tabbarcodes.addButton.getObject().performClick();
        ec._backbutton.getObject().performClick();
        open(pencil());
        assertEquals("111,222", ec._tabbarcodes._getbarcodes());
        int pricesTop = ec._tabprices.tabPanel.getTop();
        click(ec._tabbarcodes.addButton);
        assertEquals(pricesTop + anywheresoftware.b4a.keywords.Common.DipToCurrent(55), ec._tabprices.tabPanel.getTop());
    }
}
