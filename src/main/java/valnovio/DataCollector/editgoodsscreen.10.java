package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Screen for editing goods, with purchase, information, barcode and price tabs.
 */
public class editgoodsscreen  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public extendabletab _tabpurchase = null;
    public cardedit _editquantitylong = null;
    public cardedit _editpurchasepricein = null;
    public extendabletab _tabinformation = null;
    public cardedit _editcode = null;
    public cardedit _editname = null;
    public cardedit _editprintname = null;
    public cardedit _editmeasure1 = null;
    public cardedit _editmeasure2 = null;
    public cardedit _editratio = null;
    public cardedit _editminimalquantity = null;
    public cardedit _editnormalquantity = null;
    public cardedit _editdescription = null;
    public cardedit _edittaxgroup = null;
    public extendabletab _tabbarcodes = null;
    public cardedit _editbarcode1 = null;
    public cardedit _editbarcode2 = null;
    public extendabletab _tabprices = null;
    public cardedit _editpricein = null;
    public cardedit _editprice1 = null;
    public cardedit _editprice2 = null;
    public cardedit _editpricegroup1 = null;
    public cardedit _editpricegroup2 = null;
    public cardedit _editpricegroup3 = null;
    public cardedit _editpricegroup4 = null;

// Reloads the captions of all tabs and fields in the current language.
public String _refresh_language() throws Exception{
// Every field starts as null, so this must run only after all tabs and fields are created, or the
// first call throws a NullPointerException.
_tabpurchase._settabtitle(mainactivity._translator._translate("strPurchase"));
// The caption comes from a button key ("btnQttyLong").
_editquantitylong._settitle(mainactivity._translator._translate("btnQttyLong"));
// Shares the "lblPriceIn" key with the entry price on the prices tab, so renaming or retranslating
// that key changes both captions.
_editpurchasepricein._settitle(mainactivity._translator._translate("lblPriceIn"));
_tabinformation._settabtitle(mainactivity._translator._translate("lblInformation"));
_editcode._settitle(mainactivity._translator._translate("strCode"));
_editname._settitle(mainactivity._translator._translate("lblName"));
_editprintname._settitle(mainactivity._translator._translate("lblPrintName"));
// The number is appended after translation, so only "lblMeasure" is translated; if it translates
// to "Measure", the captions read "Measure 1" and "Measure 2".
_editmeasure1._settitle(mainactivity._translator._translate("lblMeasure")+" 1");
_editmeasure2._settitle(mainactivity._translator._translate("lblMeasure")+" 2");
_editratio._settitle(mainactivity._translator._translate("lblRatio"));
_editminimalquantity._settitle(mainactivity._translator._translate("lblMinimalQuantity"));
_editnormalquantity._settitle(mainactivity._translator._translate("lblNormalQuantity"));
_editdescription._settitle(mainactivity._translator._translate("lblDescription"));
_edittaxgroup._settitle(mainactivity._translator._translate("lblTaxGroup"));
// The barcode tab and both barcode fields use one key, so they always show the same word.
_tabbarcodes._settabtitle(mainactivity._translator._translate("lblBarcode"));
_editbarcode1._settitle(mainactivity._translator._translate("lblBarcode")+" 1");
_editbarcode2._settitle(mainactivity._translator._translate("lblBarcode")+" 2");
_tabprices._settabtitle(mainactivity._translator._translate("lblPrices"));
_editpricein._settitle(mainactivity._translator._translate("lblPriceIn"));
_editprice1._settitle(mainactivity._translator._translate("lblPrice1"));
_editprice2._settitle(mainactivity._translator._translate("lblPrice2"));
_editpricegroup1._settitle(mainactivity._translator._translate("lblPriceGroup")+" 1");
_editpricegroup2._settitle(mainactivity._translator._translate("lblPriceGroup")+" 2");
_editpricegroup3._settitle(mainactivity._translator._translate("lblPriceGroup")+" 3");
_editpricegroup4._settitle(mainactivity._translator._translate("lblPriceGroup")+" 4");
_editpricegroup5._settitle(mainactivity._translator._translate("lblPriceGroup")+" 5");
_editpricegroup6._settitle(mainactivity._translator._translate("lblPriceGroup")+" 6");
_editpricegroup7._settitle(mainactivity._translator._translate("lblPriceGroup")+" 7");
_editpricegroup8._settitle(mainactivity._translator._translate("lblPriceGroup")+" 8");
// All ten percent fields get the same caption, so on screen they can only be told apart by
// position.
_editpercent1._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent2._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent3._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent4._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent5._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent6._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent7._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent8._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent9._settitle(mainactivity._translator._translate("lblPercent"));
_editpercent10._settitle(mainactivity._translator._translate("lblPercent"));
// Always returns an empty string.
return "";
}
}
