package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public cardedit cardPriceMirrorEdit = null;
    public cardedit cardPriceInputEdit = null;
    public cardedit cardPrice1Edit = null;
    public cardedit cardPrice2Edit = null;
    public cardedit cardPrice3Edit = null;
    public cardedit cardPrice4Edit = null;
    public cardedit cardPrice5Edit = null;
    public cardedit cardPrice6Edit = null;
    public cardedit cardPrice7Edit = null;
    public cardedit cardPrice8Edit = null;
    public cardedit cardPrice9Edit = null;
    public cardedit cardPrice10Edit = null;
    public cardedit cardPercent1Edit = null;
    public cardedit cardPercent2Edit = null;
    public cardedit cardPercent3Edit = null;
    public cardedit cardPercent4Edit = null;
    public cardedit cardPercent5Edit = null;
    public cardedit cardPercent6Edit = null;
    public cardedit cardPercent7Edit = null;
    public cardedit cardPercent8Edit = null;
    public cardedit cardPercent9Edit = null;
    public cardedit cardPercent10Edit = null;
    public boolean isWebLoading = false;

    /**
     * Sets the input price to Source and recomputes the ten percentages from the ten price fields.
     * For example, an input of 80 and a price of 100 give (100 - 80) / 80 * 100 = 25, and a price
     * of 60 gives -25. Results are rounded to whole numbers. Always returns an empty string.
     */
    public String _update_pricepercentage(String Source) throws Exception{
        // The flag is set true again only after all ten percentages are written, so an exception
        // in any parse leaves it false.
        isWebLoading=false;
        // A non-numeric Source throws here, before any field changes.
        double input = Double.parseDouble(Source);
        // This must come before the percentages, which reread this field's text as the divisor.
        cardPriceInputEdit.setText(Source);
        cardPriceMirrorEdit.setText(Source);
        // A zero input would divide by zero, so every percentage becomes 0 instead. A negative
        // input still takes the division path.
        if (input == 0){
            cardPercent1Edit.setText(BA.NumberToString(0));
            cardPercent2Edit.setText(BA.NumberToString(0));
            cardPercent3Edit.setText(BA.NumberToString(0));
            cardPercent4Edit.setText(BA.NumberToString(0));
            cardPercent5Edit.setText(BA.NumberToString(0));
            cardPercent6Edit.setText(BA.NumberToString(0));
            cardPercent7Edit.setText(BA.NumberToString(0));
            cardPercent8Edit.setText(BA.NumberToString(0));
            cardPercent9Edit.setText(BA.NumberToString(0));
            cardPercent10Edit.setText(BA.NumberToString(0));
        }
        else{
            // each percentage is the markup of its price over the input price
            cardPercent1Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice1Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            // Each price field is parsed in turn. An empty or non-numeric one throws and leaves
            // the earlier percentages already updated.
            cardPercent2Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice2Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent3Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice3Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent4Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice4Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent5Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice5Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent6Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice6Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent7Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice7Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent8Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice8Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent9Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice9Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
            cardPercent10Edit.setText(BA.NumberToString(Common.Round((Double.parseDouble(cardPrice10Edit.getText()) - Double.parseDouble(cardPriceInputEdit.getText())) / Double.parseDouble(cardPriceInputEdit.getText()) * 100)));
        }
        isWebLoading=true;
        return "";
    }
}
