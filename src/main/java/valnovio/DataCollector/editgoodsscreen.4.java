package valnovio.DataCollector;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * Holds the views of the goods editing screen. Every view field starts out null, so the layout
 * that fills them must be loaded before any method here touches them.
 */
public class editgoodsscreen
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public PanelWrapper phantomPanel = null;
    public PanelWrapper mainPanel = null;
    public ButtonWrapper backButton = null;
    public LabelWrapper lblTitle = null;
    public LabelWrapper cardPrice = null;
    public EditTextWrapper editCode = null;
    public ScrollViewWrapper isItemLoaded = null;
    public ButtonWrapper saveButton = null;
    public ButtonWrapper btnClear = null;
    public LabelWrapper lblSectionOne = null;
    public LabelWrapper btnBack = null;
    public extendabletab settingsTab = null;
    public cardedit cardWholesaleEdit = null;
    public cardedit cardCategory = null;
    public extendabletab generalTab = null;
    public cardedit cardPriceInputEdit = null;
    public cardedit cardCostEdit = null;
    public cardedit cardMarginEdit = null;
    public cardedit cardProfitEdit = null;
    public cardedit cardPercentEdit = null;
    public cardedit cardBarcode = null;
    public cardedit cardTax = null;
    public cardedit cardSupplier = null;
    public cardedit cardCost = null;
    public cardedit cardLocation = null;


    /**
     * Precondition: every view and tab referenced below must already be assigned. A single
     * unassigned field throws a NullPointerException partway through, leaving the screen
     * half-styled. Returns "" because that is the value a B4A sub gives when it returns nothing.
     */
    public String _initializeviews() throws Exception {

        this.phantomPanel.setColor(Common.Colors.Black);
        this.mainPanel.setColor(pdata._color_mainpanel);


        backButton.setColor(Common.Colors.Black);
        backButton.setTextColor(Common.Colors.White);
        // The code point is a glyph in the Material Icons font. It only renders as intended once
        // the typeface on the next lines is applied.
        backButton.setText(BA.ObjectToCharSequence(Common.Chr(0xE5C4)));
        backButton.setTextSize(30);
        backButton.setTypeface(Common.Typeface.getMATERIALICONS());

// Title
        lblTitle.setTextColor(Common.Colors.White);
        lblTitle.setText(BA.ObjectToCharSequence(main_2.translator.translate("lblEditGoods")));
        lblTitle.setTextSize(20);
        // The padding array is left, top, right, bottom. DipToCurrent scales by screen density, so
        // 10 dip becomes 15 px at a density of 1.5.
        lblTitle.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
        lblTitle.setGravity(Common.Gravity.LEFT | Common.Gravity.CENTER_VERTICAL);
        lblTitle.setTypeface(Common.Typeface.DEFAULT_BOLD);

// Card Price
        cardPrice.setTextColor(Common.Colors.White);
        cardPrice.setText(BA.ObjectToCharSequence(Common.Chr(0xF044)));
        cardPrice.setTextSize(20);
        cardPrice.setTypeface(Common.Typeface.getFONTAWESOME());
        cardPrice.setGravity(Common.Gravity.CENTER);

// EditText
        editCode.setTextColor(Common.Colors.White);
        editCode.setSingleLine(true);
        editCode.setGravity(Common.Gravity.CENTER);
        editCode.setForceDoneButton(true);

        // styleView takes a generic view wrapper, so the EditText's underlying View is rewrapped
        // rather than passed directly. Both colour arguments are the same grey.
        styleView((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) (editCode.getObject())), 0xFF9F9F9F, 0xFF9F9F9F);

// Section one
        lblSectionOne.setTextColor(Common.Colors.White);
        lblSectionOne.setGravity(Common.Gravity.CENTER);
        lblSectionOne.setTextSize(16);
        lblSectionOne.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Back button
        btnBack.setTextColor(Common.Colors.White);
        btnBack.setGravity(Common.Gravity.CENTER);
        btnBack.setTextSize(21);
        btnBack.setColor(Common.Colors.Transparent);
        btnBack.setTypeface(Common.Typeface.getFONTAWESOME());
        // The label stays hidden but is fully styled, so making it visible later needs no further
        // setup.
        btnBack.setVisible(false);
        btnBack.setText(BA.ObjectToCharSequence(Common.Chr(0xF002)));
        btnBack.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Save button
        saveButton.setText(BA.ObjectToCharSequence(Common.Chr(0xF0C7)));
        saveButton.setTypeface(Common.Typeface.getFONTAWESOME());
        saveButton.setTextColor(Common.Colors.White);
        saveButton.setTextSize(20);
        saveButton.setColor(0xFFFEA000);
        saveButton.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// Clear button
        btnClear.setText(BA.ObjectToCharSequence(Common.Chr(0xE92B)));
        btnClear.setTypeface(Common.Typeface.getMATERIALICONS());
        btnClear.setTextColor(Common.Colors.White);
        btnClear.setTextSize(20);
        btnClear.setColor(0xFFFEA000);
        btnClear.setBackground(_make_color_drawable(pdata._color_button, Common.DipToCurrent(5), Common.DipToCurrent(5), Common.Colors.Transparent).getObject());

// ScrollView
        isItemLoaded.setColor(Common.Colors.Black);

// =========================================================
// TAB 1
// =========================================================
        settingsTab.setTabColor(Common.Colors.White);
        settingsTab.setTabTextSize(18);
        settingsTab.lblIcon.setTextColor(Common.Colors.White);
        settingsTab.tabPanel.setColor(Common.Colors.Black);
        settingsTab.tabBorder.setColor(0xFF1E1E1E);

        styleCardEdit(cardWholesaleEdit);
        styleCardEdit(cardCategory);

// =========================================================
// TAB 2
// =========================================================
        generalTab.setTabColor(Common.Colors.White);
        generalTab.setTabTextSize(18);
        generalTab.lblIcon.setTextColor(Common.Colors.White);
        generalTab.tabPanel.setColor(Common.Colors.Black);
        generalTab.tabBorder.setColor(0xFF1E1E1E);

        styleCardEdit(cardPriceInputEdit);
        styleCardEdit(cardCostEdit);
        styleCardEdit(cardMarginEdit);
        styleCardEdit(cardProfitEdit);
        styleCardEdit(cardPercentEdit);
        styleCardEdit(cardBarcode);
        styleCardEdit(cardTax);
        styleCardEdit(cardSupplier);
        styleCardEdit(cardCost);
        styleCardEdit(cardLocation);

// =========================================================
// TAB 3
// =========================================================
        otherTab.setTabColor(Common.Colors.White);
        otherTab.setTabTextSize(18);
        otherTab.lblIcon.setTextColor(Common.Colors.White);
        otherTab.tabPanel.setColor(Common.Colors.Black);
        otherTab.tabBorder.setColor(0xFF1E1E1E);

        styleCardEdit(otherTabCard1);
        styleCardEdit(otherTabCard2);

        // Style every card registered in the third tab as well
        BA.IterableList otherCards = otherTab.cardEdits.Values();
        int size = otherCards.getSize();
        // The size is read once, so the map must not change while this loop runs.
        for (int i = 0; i < size; i++) {
            styleCardEdit((cardedit) otherCards.Get(i));
        }

// =========================================================
// TAB 4
// =========================================================
        extraTab.setTabColor(Common.Colors.White);
        extraTab.setTabTextSize(18);
        extraTab.lblIcon.setTextColor(Common.Colors.White);
        extraTab.tabPanel.setColor(Common.Colors.Black);
        extraTab.tabBorder.setColor(0xFF1E1E1E);

        styleCardEdit(extraTabCard1);
        styleCardEdit(extraTabCard2);
        styleCardEdit(extraTabCard3);
        styleCardEdit(extraTabCard4);
        styleCardEdit(extraTabCard5);
        styleCardEdit(extraTabCard6);
        styleCardEdit(extraTabCard7);
        styleCardEdit(extraTabCard8);
        styleCardEdit(extraTabCard9);
        styleCardEdit(extraTabCard10);
        styleCardEdit(extraTabCard11);
        styleCardEdit(extraTabCard12);
        styleCardEdit(extraTabCard13);
        styleCardEdit(extraTabCard14);
        styleCardEdit(extraTabCard15);
        styleCardEdit(extraTabCard16);
        styleCardEdit(extraTabCard17);
        styleCardEdit(extraTabCard18);
        styleCardEdit(extraTabCard19);
        styleCardEdit(extraTabCard20);
        styleCardEdit(extraTabCard21);

        // Always returns ""; callers get no status from this method.
        return "";
    }

}
