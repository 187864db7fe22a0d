package valnovio.DataCollector;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

/**
 * Builds the goods edit form: four extendable tabs stacked top to bottom inside one scroll view,
 * each holding label-and-edit cards. The price and percent cards on the prices tab are set up in
 * pairs.
 */
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ScrollViewWrapper _scrollview = null;
    public extendabletab _tabpurchase = null;
    public cardedit _cardquickqty = null;
    public cardedit _cardquickprice = null;
    public extendabletab _tabinformation = null;
    public cardedit _cardcode = null;
    public cardedit _cardname = null;
    public cardedit _cardprintname = null;
    public cardedit _cardmeasure1 = null;
    public cardedit _cardmeasure2 = null;
    public cardedit _cardratio = null;
    public cardedit _cardminqty = null;
    public cardedit _cardnormalqty = null;
    public cardedit _carddescription = null;
    public cardedit _cardtaxgroup = null;
    public extendabletab _tabbarcodes = null;
    public cardedit _cardbarcode1 = null;
    public cardedit _cardbarcode2 = null;
    public extendabletab _tabprices = null;
    public ButtonWrapper _btncopyprices = null;
    public cardedit _cardpricein = null;
    public cardedit _cardprice1 = null;
    public cardedit _cardprice2 = null;
    public cardedit _cardpricegroup1 = null;
    public cardedit _cardpricegroup2 = null;

    /**
     * Lays out every tab from the given width. The tabs take 95% of it, centred. Each tab's top is
     * taken from the tab placed before it, so the four blocks below must keep this order. The
     * panel height and the tab map are filled only after the last tab is placed.
     */
    public String _build_edit_settings(int _itemwidth, int _itemheight) throws Exception {
        _ischanged = false;
        int itemHeight = Common.DipToCurrent(70);
        int gap = Common.DipToCurrent(2);
        double width = _itemwidth;
        // Worked example: a width of 400 px gives tabs 380 px wide at left 10, and a first column
        // of (int)(380 / 2.7) = 140 px.
        double tabWidthExact = 0.95 * width;
        // Taken from the unrounded tab width, so the purchase and prices tabs share the same
        // first-column width.
        int firstColumnWidth = (int) (tabWidthExact / 2.7);

        // Purchase tab: quick quantity and quick incoming price
        _tabpurchase._initialize(ba, this, "TabEvent", 0);
        PanelWrapper panel = _scrollview.getPanel();
        // A 2.5% margin on each side plus 95% for the tab adds up to the full width.
        int tabLeft = (int) (width * 0.025);
        int tabWidth = (int) tabWidthExact;
        _tabpurchase._addtopanel(panel, tabLeft, gap * 4, tabWidth, itemHeight);
        _tabpurchase._setbackgroundcolor(Colors.White);
        _tabpurchase._setfontsize(14);
        _tabpurchase._settitle(main_2._translator._translate("strPurchase"));
        _cardquickqty._initialize(ba, this, "edtEvent", false, true, true);
        _cardquickprice._initialize(ba, this, "edtPriceInEvent", false, true, true);
        // The width comes from the tab view, so _addtopanel must run before any _addview on the
        // same tab.
        _tabpurchase._addview(_cardquickqty._asview(), 0, 0,
                (int) (_tabpurchase._tabview.getWidth() / 3.0), Common.DipToCurrent(55));
        // Same width as the price column on the prices tab, so the two price fields line up.
        _tabpurchase._addview(_cardquickprice._asview(),
                0, Common.DipToCurrent(55), firstColumnWidth, Common.DipToCurrent(55));
        _cardquickqty._setlabel(main_2._translator._translate("btnQttyLong"), false, true);
        _cardquickprice._setlabel(main_2._translator._translate("lblPriceIn"), false, true);
        _addcard(_cardquickqty);
        _addcard(_cardquickprice);
        _cardquickqty._settag("QuickTab_QuickQtty");
        _cardquickprice._settag("QuickTab_QuickPrice");
        _cardquickqty._edittext.setTextSize(14.0F);
        _cardquickprice._edittext.setTextSize(14.0F);
        // The last field of the purchase tab gets a Done key. The description and second barcode
        // cards do the same for their tabs.
        _cardquickprice._edittext.setForceDoneButton(true);
        // 12290: signed decimal number
        _cardquickqty._edittext.setInputType(12290);
        _cardquickprice._edittext.setInputType(12290);
        _cardquickprice._edittext.setGravity(Gravity.RIGHT);

        // Information tab: names, measures, quantities and tax group
        _tabinformation._initialize(ba, this, "TabEvent", 1);
        // Sits one gap below the purchase tab, using that tab's top and height as they stand after
        // its cards were added.
        _tabinformation._addtopanel(_scrollview.getPanel(),
                tabLeft,
                _tabpurchase._tabview.getTop()
                + _tabpurchase._tabview.getHeight()
                + gap, tabWidth, itemHeight);
        _tabinformation._setbackgroundcolor(Colors.White);
        _tabinformation._setfontsize(14);
        _tabinformation._settitle(main_2._translator._translate("lblInformation"));
        _cardcode._initialize(ba, this, "edtEvent", false, true, true);
        _cardname._initialize(ba, this, "edtEvent", false, true, true);
        _cardprintname._initialize(ba, this, "edtEvent", false, true, true);
        _cardmeasure1._initialize(ba, this, "edtEvent", false, true, true);
        _cardmeasure2._initialize(ba, this, "edtEvent", false, true, true);
        _cardratio._initialize(ba, this, "edtEvent", false, true, true);
        _cardminqty._initialize(ba, this, "edtEvent", false, true, true);
        _cardnormalqty._initialize(ba, this, "edtEvent", false, true, true);
        _carddescription._initialize(ba, this, "edtEvent", false, true, true);
        _cardtaxgroup._initialize(ba, this, "edtEvent", false, false, true);
        // Rows are 55 dip tall, and row n starts at n × 55 dip. This tab uses rows 0 to 9, and
        // each card's width is a fraction of the tab width.
        _tabinformation._addview(_cardcode._asview(), 0, 0,
                (int) (_tabinformation._tabview.getWidth() / 3.0), Common.DipToCurrent(55));
        _tabinformation._addview(_cardname._asview(),
                0, Common.DipToCurrent(55),
                _tabinformation._tabview.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addview(_cardprintname._asview(),
                0, Common.DipToCurrent(55) * 2,
                _tabinformation._tabview.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addview(_cardmeasure1._asview(), 0, Common.DipToCurrent(55) * 3,
                (int) (_tabinformation._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabinformation._addview(_cardmeasure2._asview(), 0, Common.DipToCurrent(55) * 4,
                (int) (_tabinformation._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabinformation._addview(_cardratio._asview(), 0, Common.DipToCurrent(55) * 5,
                (int) (_tabinformation._tabview.getWidth() / 3.0), Common.DipToCurrent(55));
        _tabinformation._addview(_cardminqty._asview(), 0, Common.DipToCurrent(55) * 6,
                (int) (_tabinformation._tabview.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabinformation._addview(_cardnormalqty._asview(), 0, Common.DipToCurrent(55) * 7,
                (int) (_tabinformation._tabview.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabinformation._addview(_carddescription._asview(),
                0, Common.DipToCurrent(55) * 8,
                _tabinformation._tabview.getWidth(),
                Common.DipToCurrent(55));
        _tabinformation._addview(_cardtaxgroup._asview(), 0, Common.DipToCurrent(55) * 9,
                (int) (_tabinformation._tabview.getWidth() / 3.0), Common.DipToCurrent(55));
        _cardcode._setlabel(main_2._translator._translate("strCode"), false, true);
        _cardname._setlabel(main_2._translator._translate("lblName"), false, true);
        _cardprintname._setlabel(main_2._translator._translate("lblPrintName"), false, true);
        _cardmeasure1._setlabel(main_2._translator._translate("lblMeasure") + " 1", false, true);
        _cardmeasure2._setlabel(main_2._translator._translate("lblMeasure") + " 2", false, true);
        _cardratio._setlabel(main_2._translator._translate("lblRatio"), false, true);
        _cardminqty._setlabel(main_2._translator._translate("lblMinimalQuantity"), false, true);
        _cardnormalqty._setlabel(main_2._translator._translate("lblNormalQuantity"), false, true);
        _carddescription._setlabel(main_2._translator._translate("lblDescription"), false, true);
        // Unlike the other cards, the tax group card is initialized and labelled with different
        // flags, and it gets a fixed list of four choices below.
        _cardtaxgroup._setlabel(main_2._translator._translate("lblTaxGroup"), true, false);
        // Tax group choices
        _cardtaxgroup._additem("\u0411");
        _cardtaxgroup._additem("\u0410");
        _cardtaxgroup._additem("\u0412");
        _cardtaxgroup._additem("\u0413");
        _addcard(_cardcode);
        _addcard(_cardname);
        _addcard(_cardprintname);
        _addcard(_cardmeasure1);
        _addcard(_cardmeasure2);
        _addcard(_cardratio);
        _addcard(_cardminqty);
        _addcard(_cardnormalqty);
        _addcard(_carddescription);
        _addcard(_cardtaxgroup);
        _cardcode._settag("NameTab_Code");
        _cardname._settag("NameTab_edtNameMain");
        _cardprintname._settag("NameTab_edtNamePrint");
        _cardmeasure1._settag("NameTab_edtMeasure1");
        _cardmeasure2._settag("NameTab_edtMeasure2");
        _cardratio._settag("NameTab_edtRatio");
        _cardminqty._settag("NameTab_edtMinQuantity");
        _cardnormalqty._settag("NameTab_edtNormalQuantity");
        _carddescription._settag("NameTab_edtDescription");
        _cardtaxgroup._settag("NameTab_edtTaxGroup");
        _cardcode._edittext.setTextSize(14.0F);
        _cardname._edittext.setTextSize(14.0F);
        _cardprintname._edittext.setTextSize(14.0F);
        _cardmeasure1._edittext.setTextSize(14.0F);
        _cardmeasure2._edittext.setTextSize(14.0F);
        _cardratio._edittext.setTextSize(14.0F);
        _cardminqty._edittext.setTextSize(14.0F);
        _cardnormalqty._edittext.setTextSize(14.0F);
        _carddescription._edittext.setTextSize(14.0F);
        _cardtaxgroup._edittext.setTextSize(14.0F);
        _carddescription._edittext.setForceDoneButton(true);
        _cardratio._edittext.setInputType(12290);
        // Copies the ratio card's input type, so this must follow the line above, and changing the
        // ratio type changes all three.
        _cardminqty._edittext.setInputType(_cardratio._edittext.getInputType());
        _cardnormalqty._edittext.setInputType(_cardratio._edittext.getInputType());
        // 2: plain number
        _cardcode._edittext.setInputType(2);

        // Barcodes tab
        _tabbarcodes._initialize(ba, this, "TabEvent", 2);
        // Same stacking rule as above: top = information tab top + height + gap.
        _tabbarcodes._addtopanel(_scrollview.getPanel(),
                tabLeft,
                _tabinformation._tabview.getTop()
                + _tabinformation._tabview.getHeight()
                + gap, tabWidth, itemHeight);
        _tabbarcodes._setbackgroundcolor(Colors.White);
        _tabbarcodes._setfontsize(14);
        _tabbarcodes._settitle(main_2._translator._translate("lblBarcode"));
        // Only the barcode tab starts collapsed. The other tabs are left as they were initialized.
        _tabbarcodes._setcollapsed(true);
        _cardbarcode1._initialize(ba, this, "edtEvent", false, true, true);
        _cardbarcode2._initialize(ba, this, "edtEvent", false, true, true);
        _tabbarcodes._addview(_cardbarcode1._asview(), 0, 0,
                (int) (_tabbarcodes._tabview.getWidth() / 2.0), Common.DipToCurrent(55));
        _tabbarcodes._addview(_cardbarcode2._asview(), 0, Common.DipToCurrent(55),
                (int) (_tabbarcodes._tabview.getWidth() / 2.0), Common.DipToCurrent(55));
        _cardbarcode1._setlabel(main_2._translator._translate("lblBarcode") + " 1", false, true);
        _cardbarcode2._setlabel(main_2._translator._translate("lblBarcode") + " 2", false, true);
        _addcard(_cardbarcode1);
        _addcard(_cardbarcode2);
        _cardbarcode1._settag("BarcodeTab_BC1");
        _cardbarcode2._settag("BarcodeTab_BC2");
        _cardbarcode1._edittext.setTextSize(14.0F);
        _cardbarcode2._edittext.setTextSize(14.0F);
        _cardbarcode2._edittext.setForceDoneButton(true);

        // Prices tab: prices in the first column, percents in the second
        _tabprices._initialize(ba, this, "TabEvent", 3);
        // Placed below the barcode tab, using that tab's height as it is after being collapsed.
        _tabprices._addtopanel(_scrollview.getPanel(),
                tabLeft,
                _tabbarcodes._tabview.getTop()
                + _tabbarcodes._tabview.getHeight()
                + gap, tabWidth, itemHeight);
        _tabprices._setbackgroundcolor(Colors.White);
        _tabprices._setfontsize(14);
        _tabprices._settitle(main_2._translator._translate("lblPrices"));
        _btncopyprices.Initialize(ba, "copyPrices");
        ConcreteViewWrapper copyButtonView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btncopyprices.getObject());
        // The copy button sits in row 0, just right of the price-in card: the first-column width
        // plus 2% of the screen width.
        int copyButtonLeft = firstColumnWidth + Common.PerXToCurrent(2.0F, ba);
        // The button is a square of 0.6 × 55 dip at 0.2 × 55 dip from the top, so 0.2 + 0.6 + 0.2
        // = 1 row and it sits vertically centred in row 0.
        _tabprices._addview(copyButtonView, copyButtonLeft,
                (int) (Common.DipToCurrent(55) * 0.2), (int) (Common.DipToCurrent(55) * 0.6),
                (int) (Common.DipToCurrent(55) * 0.6));
        ColorDrawable drawable = new ColorDrawable();
        // The corner radius is a third of the button width. That width is read after the button
        // was added with its size, so this must come after the _addview above.
        drawable.Initialize(pdata._color_button, (int) (_btncopyprices.getWidth() / 3.0));
        _btncopyprices.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btncopyprices.setBackground(drawable.getObject());
        _btncopyprices.setTextSize(pdata._fontsizeoffset + 18);
        _btncopyprices.setTextColor(Colors.White);
        // FontAwesome glyph
        _btncopyprices.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61655))));
        _btncopyprices.setGravity(Gravity.CENTER);
        _btncopyprices.setPadding(new int[]{0, 0, 0, 0});
        // The price-in card shares its event prefix with the quick price card on the purchase tab,
        // while the other price cards use their own prefix.
        _cardpricein._initialize(ba, this, "edtPriceInEvent", false, true, true);
        _cardprice1._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardprice2._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup1._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup2._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup3._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup4._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup5._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup6._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup7._initialize(ba, this, "edtPriceEvent", false, true, true);
        _cardpricegroup8._initialize(ba, this, "edtPriceEvent", false, true, true);
        // The price column uses rows 0 to 10. Price-in takes row 0 and is the only price without a
        // percent card beside it.
        _tabprices._addview(_cardpricein._asview(),
                0, 0, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardprice1._asview(),
                0, Common.DipToCurrent(55), firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardprice2._asview(),
                0, Common.DipToCurrent(55) * 2, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup1._asview(),
                0, Common.DipToCurrent(55) * 3, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup2._asview(),
                0, Common.DipToCurrent(55) * 4, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup3._asview(),
                0, Common.DipToCurrent(55) * 5, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup4._asview(),
                0, Common.DipToCurrent(55) * 6, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup5._asview(),
                0, Common.DipToCurrent(55) * 7, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup6._asview(),
                0, Common.DipToCurrent(55) * 8, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup7._asview(),
                0, Common.DipToCurrent(55) * 9, firstColumnWidth, Common.DipToCurrent(55));
        _tabprices._addview(_cardpricegroup8._asview(),
                0, Common.DipToCurrent(55) * 10, firstColumnWidth, Common.DipToCurrent(55));
        // Each price card is linked with its percent card
        _setuppricecard(_cardpricein,
                main_2._translator._translate("lblPriceIn"),
                "PricesTab_PriceIn", 12290);
        _setuppricecard(_cardprice1,
                main_2._translator._translate("lblPrice1"),
                _cardpercent1, 12290);
        _setuppricecard(_cardprice2,
                main_2._translator._translate("lblPrice2"),
                _cardpercent2, 12290);
        _setuppricecard(_cardpricegroup1,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup1, 12290);
        _setuppricecard(_cardpricegroup2,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup2, 12290);
        _setuppricecard(_cardpricegroup3,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup3, 12290);
        _setuppricecard(_cardpricegroup4,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup4, 12290);
        _setuppricecard(_cardpricegroup5,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup5, 12290);
        _setuppricecard(_cardpricegroup6,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup6, 12290);
        _setuppricecard(_cardpricegroup7,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup7, 12290);
        _setuppricecard(_cardpricegroup8,
                main_2._translator._translate("lblPriceGroup"),
                _cardpercentgroup8, 12290);
        // The percent cards share one event prefix, apart from the price cards.
        _cardpercent1._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercent2._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup1._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup2._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup3._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup4._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup5._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup6._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup7._initialize(ba, this, "edtPercentEvent", false, true, true);
        _cardpercentgroup8._initialize(ba, this, "edtPercentEvent", false, true, true);
        // Each percent card starts at half the tab width and is a quarter of it wide, in the same
        // row as its price. For a 380 px tab that is left 190, width 95. The first percent card is
        // in row 1, because row 0 holds price-in and the copy button.
        _tabprices._addview(_cardpercent1._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55),
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercent2._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 2,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup1._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 3,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup2._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 4,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup3._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 5,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup4._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 6,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup5._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 7,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup6._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 8,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup7._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 9,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        _tabprices._addview(_cardpercentgroup8._asview(),
                (int) (_tabprices._tabview.getWidth() / 2.0), Common.DipToCurrent(55) * 10,
                (int) (_tabprices._tabview.getWidth() / 4.0), Common.DipToCurrent(55));
        // Each percent card is linked back to its price card. Its input type is the plain number
        // class, so percents take digits only, with no sign or decimal point, unlike the 12290
        // used for prices.
        _setuppricecard(_cardpercent1,
                main_2._translator._translate("lblPercent"),
                _cardprice1, 2);
        _setuppricecard(_cardpercent2,
                main_2._translator._translate("lblPercent"),
                _cardprice2, 2);
        _setuppricecard(_cardpercentgroup1,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup1, 2);
        _setuppricecard(_cardpercentgroup2,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup2, 2);
        _setuppricecard(_cardpercentgroup3,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup3, 2);
        _setuppricecard(_cardpercentgroup4,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup4, 2);
        _setuppricecard(_cardpercentgroup5,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup5, 2);
        _setuppricecard(_cardpercentgroup6,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup6, 2);
        _setuppricecard(_cardpercentgroup7,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup7, 2);
        _setuppricecard(_cardpercentgroup8,
                main_2._translator._translate("lblPercent"),
                _cardpricegroup8, 2);

        // Scroll panel ends at the bottom of the last tab
        _scrollview.getPanel()
                .setHeight(_tabprices._tabview.getHeight()
                + _tabprices._tabview.getTop());
        // Keyed by each tab's _tabid. The ids 0 to 3 come from the _initialize calls above. A
        // repeated id would replace the earlier tab in the map.
        _tabsmap.Put(_tabpurchase._tabid, _tabpurchase);
        _tabsmap.Put(_tabinformation._tabid, _tabinformation);
        _tabsmap.Put(_tabbarcodes._tabid, _tabbarcodes);
        _tabsmap.Put(_tabprices._tabid, _tabprices);
        return "";
    }
}
