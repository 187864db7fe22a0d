package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Edit screen for one goods item. Each field of the item is shown in its own cardedit control.
 */
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
     public LabelWrapper lblSectionOne = null;

     public cardedit cardQtty = null;

     public cardedit cardPriceIn = null;

     public cardedit cardCode = null;

     public cardedit cardName = null;

     public cardedit cardName2 = null;

     public cardedit cardMeasure1 = null;

     public cardedit cardMeasure2 = null;

     public cardedit cardRatio = null;

     public cardedit cardMinQtty = null;

     public cardedit cardNormalQtty = null;

     public cardedit cardNote = null;

     public cardedit cardTaxGroup = null;

     public boolean isFromWeb = false;

     public extendabletab tabBarcodes = null;

     public cardedit cardBarcode1 = null;

     public cardedit cardBarcode2 = null;

     public cardedit cardCost = null;

     public cardedit cardPriceOut2 = null;

     public cardedit cardPriceOut1 = null;

     public cardedit cardPriceOut3 = null;

     public cardedit cardPriceOut4 = null;

     public cardedit cardPriceOut5 = null;

     public cardedit cardPriceOut6 = null;

     public cardedit cardPriceOut7 = null;

    /**
     * Fills the controls from the item and returns an empty string. The item itself is changed
     * too: a missing Name2 is set to Name, and a TaxGroup below 1 is set to 1.
     */
    public String  _showgoods(valnovio.DataCollector.datatypes._goods  _item) throws Exception{
// Purchase price and quantity are filled only when loadPriceAndQtty is set.
if (loadPriceAndQtty) { 
cardPriceIn._settext(pdata._format_price(ba,_item.PriceIn));
cardQtty._settext(pdata._format_qtty(ba,_item.Qtty));
 };
if (Common.Not(_item.Code == null)) { 
cardCode._settext(_item.Code);};
// A name holding the literal text "null" is treated like a missing one.
if (Common.Not(_item.Name == null) && Common.Not(_item.Name.equals("null"))) { 
cardName._settext(_item.Name);
lblSectionOne.setText(BA.ObjectToCharSequence(_item.Name));};
if (Common.Not(_item.Name2 == null)) { 
cardName2._settext(_item.Name2);
 }else {
// no second name: fall back to the main name
isFromWeb = true;
cardName2._settext(_item.Name);
_item.Name2 = _item.Name;
 };
if (Common.Not(_item.Measure1 == null)) { 
cardMeasure1._settext(_item.Measure1);};
if (Common.Not(_item.Measure2 == null)) { 
cardMeasure2._settext(_item.Measure2);};
// Null, "null" and empty ratios are skipped because Double.parseDouble throws on them. The ratio
// shows with exactly three decimals and no grouping, so 2.5 becomes "2.500".
if (Common.Not(_item.Ratio == null || _item.Ratio.equals("null") || _item.Ratio.equals(""))) { 
cardRatio._settext(Common.NumberFormat2(Double.parseDouble(_item.Ratio),1,3,3,false));};
if (Common.Not(_item.sNote == null)) { 
cardNote._settext(_item.sNote);};
if (_item.TaxGroup<1) { 
cardTaxGroup._setselectedindex(1);
_item.TaxGroup = 1;}
else {
// Tax groups count from 1 while the selector indexes from 0, so group 3 selects index 2.
cardTaxGroup._setselectedindex(_item.TaxGroup-1);};
cardMinQtty._settext(pdata._format_qtty(ba,BA.NumberToString(_item.MinQtty)));
cardNormalQtty._settext(pdata._format_qtty(ba,BA.NumberToString(_item.NormalQtty)));
if (Common.Not(_item.Barcode1 == null)) { 
cardBarcode1._settext(_item.Barcode1);};
if (Common.Not(_item.Barcode2 == null)) { 
cardBarcode2._settext(_item.Barcode2);};
// A Barcode3 that is blank or only whitespace adds nothing.
if (Common.Not(_item.Barcode3 == null) && Common.Not(_item.Barcode3.trim().length()==0)) { 
_addbarcode(_item.Barcode3);
if (Common.Not(barcode3List.getSize()==0)) { 
{
// add every extra barcode as an item of the barcode tab
final BA.IterableList group6 = barcode3List;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
String _str = BA.ObjectToString(group6.Get(index6));
tabBarcodes._additem(_str);
 }
};
{
// This styles every card in the tab's map, not only the ones just added.
final BA.IterableList group9 = tabBarcodes._cardbarcodemap.Values();
final int groupLen9 = group9.getSize()
;int index9 = 0;
;
for (; index9 < groupLen9;index9++){
_stylecardedit((cardedit)(group9.Get(index9)));
 }
};
 };
 };
// The margins below parse the formatted texts of these cards, so the price format must stay
// readable by Double.parseDouble.
cardCost._settext(pdata._format_price(ba,_item.PriceIn));
priceInText = cardCost._gettext();
cardPriceOut2._settext(pdata._format_price(ba,_item.PriceOut2));
cardPriceOut1._settext(pdata._format_price(ba,_item.PriceOut1));
cardPriceOut3._settext(pdata._format_price(ba,_item.PriceOut3));
cardPriceOut4._settext(pdata._format_price(ba,_item.PriceOut4));
cardPriceOut5._settext(pdata._format_price(ba,_item.PriceOut5));
cardPriceOut6._settext(pdata._format_price(ba,_item.PriceOut6));
cardPriceOut7._settext(pdata._format_price(ba,_item.PriceOut7));
cardPriceOut8._settext(pdata._format_price(ba,_item.PriceOut8));
cardPriceOut9._settext(pdata._format_price(ba,_item.PriceOut9));
cardPriceOut10._settext(pdata._format_price(ba,_item.PriceOut10));
// A zero costPrice shows every margin as 0 instead of dividing by zero. Otherwise each margin is
// (price - cost) / cost * 100, rounded, so a price of 12.5 over a cost of 10 gives 25.
if (Double.parseDouble(costPrice)==0.0) { 
cardMargin2._settext(BA.NumberToString(0));
cardMargin1._settext(BA.NumberToString(0));
cardMargin3._settext(BA.NumberToString(0));
cardMargin4._settext(BA.NumberToString(0));
cardMargin5._settext(BA.NumberToString(0));
cardMargin6._settext(BA.NumberToString(0));
cardMargin7._settext(BA.NumberToString(0));
cardMargin8._settext(BA.NumberToString(0));
cardMargin9._settext(BA.NumberToString(0));
cardMargin10._settext(BA.NumberToString(0));
 }else {
// margin of each sale price over the cost, in percent
cardMargin2._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut2._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin1._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut1._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin3._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut3._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin4._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut4._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin5._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut5._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin6._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut6._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin7._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut7._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin8._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut8._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin9._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut9._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
cardMargin10._settext(BA.NumberToString(Common.Round((Double.parseDouble(cardPriceOut10._gettext())-Double.parseDouble(cardCost._gettext()))/Double.parseDouble(cardCost._gettext())*100.0)));
 };
isWebLoading = true;
_setsectionvisible(true);
return "";
}
}
