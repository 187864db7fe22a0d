package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator  {

    public LabelWrapper lblSectionOne = null;
    // CARDS to show data
    public cardedit cardCost = null,cardLocation = null,cardTax = null,cardDiscount = null,cardUnit = null,cardBarcode = null,cardNote = null,cardSupplier = null;
    //CARDS to edit data
    public cardedit cardPriceInputEdit = null,cardCostEdit = null;
    // pricing logic
    public boolean isPriceEdited = false;
    // alternative cost tab
    public extendabletab altCostTab = null;
    public cardedit cardPercentEdit = null,cardWholesaleEdit = null;
    public cardedit cardLabelThree = null,cardOtherEdit = null,cardMarginEdit = null,cardProfitEdit = null,cardUnitEdit = null,cardTaxEdit = null;
    public cardedit cardNoteEdit = null,cardSupplierEdit = null,cardLocationEdit = null;
    // Flag to not overwrite user addition
    public boolean isItemLoaded = false;

public String _clear_for_new_item() throws Exception{
 // set item load flag to clear
 isItemLoaded=false;
 // clear fields
 clearFields();
 // load from web
 loadItemFromWeb(false);
 return "";
}
public String clearFields() throws Exception{
 // clear tabs
 settingsTab.Clear();
 // Runs after Clear so any opened tab collapses and the scroll height is recomputed.
 layoutTabs();
 // set web loading to false
 isWebLoading=false;
 // header for section one
 lblSectionOne.setText(BA.ObjectToCharSequence(""));
 // clear content for cards
 // tab one
 cardCost.setText("");
 cardLocation.setText("");
 cardTax.setText("");
 cardDiscount.setText("");
 cardUnit.setText("");
 cardBarcode.setText("");
 cardNote.setText("");
 cardSupplier.setText("");
 // tab two
 cardPriceInputEdit.setText("");
 cardCostEdit.setText("");
 // Reset with the price fields so a new item starts unedited.
 isPriceEdited=false;
 cardPercentEdit.setText("");
 cardWholesaleEdit.setText("");
 // alternative cost
 altCostTab.refreshValues();
 cardLabelThree.setText("");
 cardOtherEdit.setText("");
 // label input data
 cardMarginEdit.setText(""); // margin input
 cardProfitEdit.setText(""); // profit amount
 // tab three
 cardUnitEdit.setText("");
 cardTaxEdit.setText("");
 cardNoteEdit.setText("");
 cardSupplierEdit.setText("");
 cardLocationEdit.setText("");
 cardBarcodeEdit.setText("");
 cardCostAlt.setText("");
 return "";
}
public String layoutTabs() throws Exception{
 int i,j;
 // No tab is open, so there is nothing to collapse and positions stay as they are.
 if (eventEdit==null) {
 		return "";
 		}
 // if some tab is opened, move the tabs after it up by its edit panel height
 j = tabs.getSize()-1;
 // Only tabs after the opened one move, each by the opened tab's edit panel height; if the opened
 // tab is last, nothing moves.
 for (i = eventEdit.tabHeader+1; i <= j; i++) {
 		extendabletab _tab = (extendabletab)(tabs.Get(i));
 		_tab.tabView.SetLayout(_tab.tabView.getLeft(),_tab.tabView.getTop()-eventEdit.editPanel.getHeight(),_tab.tabView.getWidth(),_tab.tabView.getHeight());
 		}

 // layout opened tab
 eventEdit.editPanel.SetLayout(0,eventEdit.headerPanel.getHeight(),eventEdit.editPanel.getWidth(),eventEdit.editPanel.getHeight());
 eventEdit.setEditVisible(false);
 // tabs laid out, calculate scrollpanel view range now
 PanelWrapper panel = scrollView.getPanel();
 // Tabs must hold at least one tab here; the scroll height is the last tab's top plus its height.
 extendabletab lastTab = (extendabletab)(tabs.Get(tabs.getSize()-1));
 panel.setHeight(lastTab.tabView.getHeight()+lastTab.tabView.getTop());
 // layout finished, no tab is opened now
 eventEdit = (extendabletab) Common.Null;
 return "";
}
public String _closevirtual_keyboard_not_polite() throws Exception{
 // close virtual keyboard
 keyboard.HideKeyboard(ba);
 // not editing
 pdata.isEditing=false;
 return "";
}
}
