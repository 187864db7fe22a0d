/*
 * Builds and drives a collapsible tab: a title strip that opens and closes an area below it, where
 * barcode entry rows can be added and removed at run time. _initialize creates the views,
 * _layouttabview places them in a parent panel, and _addfieldview grows contentPanel and
 * fieldsPanel in step as rows are added. Each added row is a cardedit paired with a remove button
 * and kept in fieldsByButton, keyed by that button. Rows are stacked 55dip apart, below the last
 * row or below the owner's second barcode card. The owner held in eventTarget is an
 * editgoodsscreen whose _isbusy flag both resumable routines set and clear, so a click that
 * arrives while the owner is busy is dropped. Title taps are forwarded to the owner as an
 * eventName_Click call that carries tabIndex.
 */
package valnovio.DataCollector;

import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class extendabletab extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by every instance: the first instance to initialize fills it from this class's
     * methods, and it is then passed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    public PanelWrapper tabPanel = null;
    public PanelWrapper titlePanel = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper lblIcon = null;
    public PanelWrapper contentPanel = null;
    public PanelWrapper fieldsPanel = null;
    /**
     * Mirrors the state last applied by _setexpanded; layout code reads it to decide whether to
     * animate and whether to grow tabPanel.
     */
    public boolean expanded = false;
    public List fieldValues = null;
    public boolean addButtonVisible = false;
    public ButtonWrapper addButton = null;
    /**
     * The owner. The add and remove routines and _clearfields cast it to editgoodsscreen, so an
     * owner of any other type fails there.
     */
    public Object eventTarget = null;
    public String eventName = "";
    /**
     * Incremented by every _addfieldview call and decremented for each removed or cleared row. The
     * number shown in a new row's title is this count after the increment.
     */
    public int fieldCount = 0;
    /**
     * Maps each remove button's native view to the cardedit row that button deletes. The last
     * entry in the map's order is taken as the lowest row and anchors the next one.
     */
    public Map fieldsByButton = null;
    public int tabIndex = 0;
    /**
     * True while _addbarcodefield runs. It lets an add go through while the owner is busy and
     * skips the expand-and-sleep step, so the add completes synchronously.
     */
    public boolean adding = false;
    /**
     * A single drawable that is reinitialized for the tab background, the add button and every
     * remove button.
     */
    public ColorDrawable buttonBackground = null;
    public IME keyboard = null;

    public dateutils dateUtils = null;
    public main mainModule = null;
    public databasegatewayservice databaseGatewayService = null;
    public datatypes datatypes = null;
    public pdata pData = null;
    public helpers helpers = null;
    public imageresources imageResources = null;
    public logger logger = null;
    public mibadge miBadge = null;
    public queries queries = null;
    public utilities utilities = null;
    public b4xcollections b4xCollections = null;
    public httputils2service httpUtils2Service = null;
    public xuiviewsutils xuiViewsUtils = null;

    /**
     * Creates this object's BA only once and then runs class_globals, which replaces every field
     * with a fresh wrapper. _initialize relies on this having run before it initializes those
     * wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.extendabletab");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", extendabletab.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Only constructs wrappers and initializes none of them, so the views, map, list and keyboard
     * cannot be used until _initialize runs. tabIndex stays at -1 until a real index is passed in.
     */
    public String _class_globals() throws Exception {
        tabPanel = new PanelWrapper();
        titlePanel = new PanelWrapper();
        _lbltitle = new LabelWrapper();
        lblIcon = new LabelWrapper();
        contentPanel = new PanelWrapper();
        fieldsPanel = new PanelWrapper();
        expanded = false;
        fieldValues = new List();
        addButtonVisible = false;
        addButton = new ButtonWrapper();
        eventTarget = new Object();
        eventName = "";
        fieldCount = 0;
        fieldsByButton = new Map();
        tabIndex = -1;
        adding = false;
        buttonBackground = new ColorDrawable();
        keyboard = new IME();
        return "";
    }

    /** Adds a new barcode field and fills it with the given text. */
    public String _addbarcodefield(String barcode) throws Exception {
        // _addfield_click runs the resumable routine up to its first Sleep. With adding set, the
        // routine never sleeps, so when the call returns the new row is already the last entry in
        // fieldsByButton.
        adding = true;
        _addfield_click();
        cardedit lastField = new cardedit();
        if (fieldsByButton.getSize() > 0) {
            lastField = (cardedit) fieldsByButton.GetValueAt(fieldsByButton.getSize() - 1);
        } else if (fieldsByButton.getSize() == 0) {
            return "";
        }
        // The barcode goes into the new row's edit field. A click would also expand the tab,
        // re-lay out the owner and pause 200ms; all of that is skipped on this path.
        lastField._edtcontent.setText(BA.ObjectToCharSequence(barcode));
        adding = false;
        return "";
    }

    /**
     * Starts the add routine from its beginning. AddField is the event name given to addButton, so
     * a tap on it lands here, and _addbarcodefield calls it directly.
     */
    public void _addfield_click() throws Exception {
        new ResumableSub_AddField_click(this).resume(ba, null);
    }

    /**
     * State machine for the add routine. Each resume call runs states until it reaches a return,
     * and after a pause Sleep re-enters resume with the saved state.
     */
    public static class ResumableSub_AddField_click extends BA.ResumableSub {
        cardedit _lastaddedview = null;
        cardedit _newaddedfield = null;
        ButtonWrapper _removebutton = null;
        extendabletab parent;

        public ResumableSub_AddField_click(extendabletab parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        // Defaults to the build path; the busy check below sends the routine to
                        // the exit state instead.
                        state = 6;
                        if (((editgoodsscreen) parent.eventTarget)._isbusy && Common.Not(parent.adding)) {
                            // The owner is busy, so the click is dropped. Returning without a
                            // Sleep ends the routine, and busy is left untouched. A row added
                            // through _addbarcodefield is never dropped.
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        ((editgoodsscreen) parent.eventTarget)._isbusy = true;
                        _lastaddedview = new cardedit();
                        break;
                    case 7:
                        state = 12;
                        if (parent.fieldsByButton.getSize() > 0) {
                            state = 9;
                        } else if (parent.fieldsByButton.getSize() == 0) {
                            // With no added rows, the new row is placed under the owner's
                            // second barcode card.
                            state = 11;
                        }
                        break;
                    case 9:
                        state = 12;
                        // The last entry in the map's order is treated as the lowest row on
                        // screen.
                        _lastaddedview = (cardedit) parent.fieldsByButton.GetValueAt(parent.fieldsByButton.getSize() - 1);
                        break;
                    case 11:
                        state = 12;
                        _lastaddedview = ((editgoodsscreen) parent.eventTarget)._cardbarcode2;
                        break;
                    case 12:
                        state = 13;
                        _newaddedfield = new cardedit();
                        _removebutton = new ButtonWrapper();
                        _removebutton.Initialize(ba, "RemoveBC");
                        _newaddedfield._initialize(ba, parent.eventTarget, "", false, true, true);
                        // The row sits at left 0, directly under the anchor, half the content
                        // width wide and 55dip high; a 400px content panel gives a 200px row.
                        // _addfieldview also grows the panels and increments fieldCount.
                        parent._addfieldview(_newaddedfield._getview(), 0,
                                _lastaddedview._getview().getTop() + _lastaddedview._getview().getHeight(),
                                (int) (parent.contentPanel.getWidth() / 2.0), Common.DipToCurrent(55));
                        // The remove button is a 50dip square placed 5dip to the right of the row,
                        // at the same top.
                        parent.contentPanel.AddView(_removebutton.getObject(),
                                Common.DipToCurrent(5) + _newaddedfield._getview().getLeft()
                                        + _newaddedfield._getview().getWidth(),
                                _lastaddedview._getview().getTop() + _lastaddedview._getview().getHeight(),
                                Common.DipToCurrent(50), Common.DipToCurrent(50));
                        // The tag ties the button back to its row; _removebc_click and
                        // _clearfields read it.
                        _removebutton.setTag(_newaddedfield);
                        _removebutton.setTypeface(TypefaceWrapper.getFONTAWESOME());
                        _removebutton.setText(BA.ObjectToCharSequence(Common.Chr(0xf068)));
                        _removebutton.setTextColor(Colors.White);
                        // The corner radius is a quarter of the button height, so a 50px button
                        // gets 12.
                        parent.buttonBackground.Initialize(pdata._color_button, (int) (_removebutton.getHeight() / 4.0));
                        _removebutton.setBackground(parent.buttonBackground.getObject());
                        // The title is the translated lblBarcode text plus fieldCount, which
                        // _addfieldview has already incremented above.
                        _newaddedfield._layouttitleonly(Common.SmartStringFormatter("", main._translator._translate("lblBarcode"))
                                + " " + Common.SmartStringFormatter("", parent.fieldCount), false, true);
                        _newaddedfield._edtcontent.setTextSize(14.0F);
                        ((editgoodsscreen) parent.eventTarget)._stylecardedit(_newaddedfield);
                        // The tag number is the map size before this row is added, plus 2. The
                        // first added row becomes BarcodeTab_BC2 and the next BC3; the remove
                        // routine parses and renumbers these tags.
                        _newaddedfield._settag("BarcodeTab_BC" + BA.NumberToString(parent.fieldsByButton.getSize() + 2));
                        // Only the newest row shows the Done action, so the previous last row
                        // loses it.
                        _lastaddedview._edtcontent.setForceDoneButton(false);
                        _newaddedfield._edtcontent.setForceDoneButton(true);
                        parent.keyboard.ShowKeyboard(_newaddedfield._edtcontent.getObject());
                        // Put into the map last, so the next GetValueAt(size - 1) lookup finds
                        // this row.
                        parent.fieldsByButton.Put(_removebutton.getObject(), _newaddedfield);
                        break;
                    case 13:
                        state = 16;
                        // A click expands the tab and re-lays out the owner; the _addbarcodefield
                        // path goes straight to releasing busy.
                        if (Common.Not(parent.adding)) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        parent._setexpanded(true);
                        ((editgoodsscreen) parent.eventTarget)._adjustpanelheight(false);
                        ((editgoodsscreen) parent.eventTarget)._shifttabs(false, false);
                        // Returns here. Resume re-enters at state 17 after 200ms, and busy stays
                        // set until then.
                        Common.Sleep(ba, this, 200);
                        state = 17;
                        return;
                    case 16:
                        state = -1;
                        ((editgoodsscreen) parent.eventTarget)._isbusy = false;
                        break;
                    case 17:
                        state = 16;
                        break;
                }
            }
        }
    }

    /** Returns the non-empty field values joined by commas. */
    public String _getbarcodes() throws Exception {
        // fieldValues is reused as scratch space and rebuilt on each call.
        fieldValues.Clear();
        BA.IterableList fields = fieldsByButton.Values();
        int size = fields.getSize();
        for (int i = 0; i < size; i++) {
            cardedit field = (cardedit) fields.Get(i);
            // Whitespace-only rows are skipped, but a value that is kept is added untrimmed.
            boolean empty = field._edtcontent.getText().trim().length() == 0;
            if (Common.Not(empty)) {
                fieldValues.Add(field._edtcontent.getText());
            }
        }
        // With no non-empty rows the result is the empty string.
        if (fieldValues.getSize() == 0) {
            return "";
        }
        StringBuilderWrapper builder = new StringBuilderWrapper();
        builder.Initialize();
        BA.IterableList values = fieldValues;
        int valueCount = values.getSize();
        for (int i = 0; i < valueCount; i++) {
            builder.Append(BA.ObjectToString(values.Get(i)) + ",");
        }
        String joined = builder.ToString();
        // Every value gets a trailing comma, so the last one is cut: rows "123", "  " and "456"
        // give "123,456".
        return joined.trim().endsWith(",") ? joined.substring(0, joined.length() - 1) : joined;
    }

    /**
     * Removes every added row and its button, decrementing fieldCount once per row, then shrinks
     * the layout back to the fallback card. The map is emptied only after the loop, because the
     * loop walks its keys.
     */
    public String _clearfields() throws Exception {
        // The add button is moved back under the owner's second barcode card.
        cardedit lastCardEdit = ((editgoodsscreen) eventTarget)._cardbarcode2;
        BA.IterableList buttons = fieldsByButton.Keys();
        int size = buttons.getSize();
        for (int i = 0; i < size; i++) {
            // Map keys are the raw Button views, so each one is rewrapped to reach its tag, which
            // is the row to remove.
            ButtonWrapper btnField = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                    (Button) buttons.Get(i));
            cardedit fieldInstance = (cardedit) btnField.getTag();
            btnField.RemoveView();
            fieldInstance._getview().RemoveView();
            fieldCount--;
        }
        // Places the add button 5dip below the card; contentPanel then ends 5dip below the button.
        addButton.SetLayout(addButton.getLeft(),
                lastCardEdit._getview().getTop() + lastCardEdit._getview().getHeight() + Common.DipToCurrent(5),
                addButton.getWidth(), addButton.getHeight());
        contentPanel.setHeight(addButton.getHeight() + addButton.getTop() + Common.DipToCurrent(5));
        fieldsPanel.setHeight(contentPanel.getHeight());
        // Re-applying the current state recomputes tabPanel's height from the new content height.
        // A collapsed tab stays at title height.
        if (expanded) {
            _setexpanded(true);
        } else {
            _setexpanded(false);
        }
        fieldsByButton.Clear();
        return "";
    }

    public boolean _getaddbuttonvisible() throws Exception {
        return addButtonVisible;
    }

    public String _gettitle() throws Exception {
        return _lbltitle.getText();
    }

    public int _gettitlecolor() throws Exception {
        return _lbltitle.getTextColor();
    }

    public int _gettitlesize() throws Exception {
        return (int) _lbltitle.getTextSize();
    }

    public boolean _getvisible() throws Exception {
        return tabPanel.getVisible();
    }

    /**
     * Must be called before _layouttabview and any other member. It runs class_globals first and
     * then initializes the wrappers that class_globals created. The event names wire taps:
     * titlePanel goes to _tab_click and addButton goes to _addfield_click.
     */
    public String _initialize(BA ba, Object eventTarget_, String eventName_, int tabIndex_) throws Exception {
        innerInitialize(ba);
        fieldsByButton.Initialize();
        fieldValues.Initialize();
        eventTarget = eventTarget_;
        eventName = eventName_;
        tabIndex = tabIndex_;
        keyboard.Initialize("");
        lblIcon.Initialize(this.ba, "");
        tabPanel.Initialize(this.ba, "");
        titlePanel.Initialize(this.ba, "tab");
        _lbltitle.Initialize(this.ba, "");
        contentPanel.Initialize(this.ba, "");
        fieldsPanel.Initialize(this.ba, "");
        addButton.Initialize(this.ba, "AddField");
        fieldsPanel.setElevation(Common.DipToCurrent(1));
        return "";
    }

    /**
     * Adds tabPanel to dataPanel at the given bounds and builds its children. The title panel
     * fills the whole tab, so the given height becomes the title height, while the content and
     * fields panels start at zero height beneath it.
     */
    public String _layouttabview(PanelWrapper dataPanel, int left, int top, int width, int height) throws Exception {
        dataPanel.AddView(tabPanel.getObject(), left, top, width, height);
        // dark grey background with rounded corners
        tabPanel.setColor(-14803426);
        buttonBackground.Initialize(-14803426, Common.DipToCurrent(5));
        tabPanel.setBackground(buttonBackground.getObject());
        tabPanel.setTag("TabView");
        tabPanel.AddView(titlePanel.getObject(), 0, 0, tabPanel.getWidth(), tabPanel.getHeight());
        titlePanel.AddView(_lbltitle.getObject(), Common.DipToCurrent(4), 0, titlePanel.getWidth(),
                titlePanel.getHeight());
        _lbltitle.setGravity(Gravity.CENTER_VERTICAL);
        // The icon is a square as tall as the tab, at its right end: a 300 by 40 tab places it at
        // left 260, 40 by 40.
        titlePanel.AddView(lblIcon.getObject(), tabPanel.getWidth() - tabPanel.getHeight(), 0, tabPanel.getHeight(),
                tabPanel.getHeight());
        lblIcon.setTypeface(TypefaceWrapper.getFONTAWESOME());
        lblIcon.setText(BA.ObjectToCharSequence(Common.Chr(0xf107)));
        lblIcon.setTextSize(30.0F);
        lblIcon.setTextColor(Colors.White);
        lblIcon.setGravity(Gravity.CENTER);
        tabPanel.AddView(contentPanel.getObject(), 0, titlePanel.getHeight(), tabPanel.getWidth(), 0);
        tabPanel.AddView(fieldsPanel.getObject(), 0, titlePanel.getHeight(), tabPanel.getWidth(), 0);
        // The button's top is measured up from contentPanel's bottom, here 55dip above a panel of
        // zero height. _addfieldview and _clearfields move it later.
        contentPanel.AddView(addButton.getObject(), Common.DipToCurrent(5),
                contentPanel.getHeight() - Common.DipToCurrent(55), Common.DipToCurrent(50), Common.DipToCurrent(50));
        addButton.setVisible(addButtonVisible);
        addButton.setText(BA.ObjectToCharSequence(main._translator._translate("btnAddBarcode")));
        addButton.setTypeface(TypefaceWrapper.getFONTAWESOME());
        addButton.setText(BA.ObjectToCharSequence(Common.Chr(0xf067)));
        addButton.setTextColor(Colors.White);
        // The shared drawable is reinitialized with the button colour and a radius of a quarter of
        // the button height.
        buttonBackground.Initialize(pdata._color_button, (int) (addButton.getHeight() / 4.0));
        addButton.setBackground(buttonBackground.getObject());
        return "";
    }

    /**
     * Adds a view to contentPanel and sizes both panels to end just below it. The height follows
     * the view just added, not the lowest view.
     */
    public String _addfieldview(ConcreteViewWrapper fieldView, int left, int top, int width, int height)
            throws Exception {
        contentPanel.AddView(fieldView.getObject(), left, top, width, height);
        if (addButtonVisible) {
            // With the add button shown, 60dip is reserved below the view and the button sits
            // 55dip above the new bottom, leaving 5dip beneath it. At one pixel per dip, a view at
            // top 100 with height 55 gives a height of 215 and a button top of 160.
            contentPanel.setHeight(fieldView.getTop() + fieldView.getHeight() + Common.DipToCurrent(60));
            // The move is animated only when the tab is open, where it can be seen.
            if (expanded) {
                addButton.SetLayoutAnimated(100, addButton.getLeft(),
                        contentPanel.getHeight() - Common.DipToCurrent(55), addButton.getWidth(),
                        addButton.getHeight());
            } else {
                addButton.SetLayout(addButton.getLeft(), contentPanel.getHeight() - Common.DipToCurrent(55),
                        addButton.getWidth(), addButton.getHeight());
            }
        } else {
            contentPanel.setHeight(fieldView.getTop() + fieldView.getHeight());
        }
        // fieldsPanel always takes contentPanel's height.
        fieldsPanel.setHeight(contentPanel.getHeight());
        fieldCount++;
        // An open tab is expanded again so tabPanel grows to the new content height, and
        // fieldsPanel slides to a top equal to tabPanel's height.
        if (expanded) {
            _setexpanded(true);
            fieldsPanel.SetLayoutAnimated(100, fieldsPanel.getLeft(), tabPanel.getHeight(), fieldsPanel.getWidth(),
                    fieldsPanel.getHeight());
        }
        return "";
    }

    /**
     * RemoveBC is the event name of every remove button, so a tap on any of them runs this
     * routine; Sender tells which button was tapped.
     */
    public void _removebc_click() throws Exception {
        new ResumableSub_RemoveBC_Click(this).resume(ba, null);
    }

    /**
     * Removal routine: deletes the tapped row, shifts the rows below it up by one 55dip slot and
     * renumbers their tags, then shrinks the panels after a 200ms pause.
     */
    public static class ResumableSub_RemoveBC_Click extends BA.ResumableSub {
        BA.IterableList group17;
        int groupLen17;
        int index17;
        ButtonWrapper _removebutton = null;
        cardedit _edtbarcode = null;
        int _viewpositioninmap = 0;
        cardedit _lastaddedview = null;
        ButtonWrapper _removebtn = null;
        cardedit _ceview = null;
        int _ceviewpositioninmap = 0;
        extendabletab parent;

        public ResumableSub_RemoveBC_Click(extendabletab parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 6;
                        // Unlike the add routine, there is no adding exemption here: any removal
                        // requested while the owner is busy is dropped.
                        if (((editgoodsscreen) parent.eventTarget)._isbusy) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        ((editgoodsscreen) parent.eventTarget)._isbusy = true;
                        _removebutton = new ButtonWrapper();
                        _removebutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                                (Button) Common.Sender(ba));
                        _edtbarcode = (cardedit) _removebutton.getTag();
                        // tags have the form "BarcodeTab_BC<n>"
                        _viewpositioninmap = (int) Double.parseDouble(BA.ObjectToString(_edtbarcode._gettag()).substring(13));
                        // The entry is removed before the anchor lookup below. The last remaining
                        // row, or the second barcode card when none remain, therefore gets the
                        // Done action.
                        parent.fieldsByButton.Remove(_removebutton.getObject());
                        _removebutton.RemoveView();
                        _edtbarcode._getview().RemoveView();
                        _lastaddedview = new cardedit();
                        break;
                    case 7:
                        state = 12;
                        if (parent.fieldsByButton.getSize() > 0) {
                            state = 9;
                        } else if (parent.fieldsByButton.getSize() == 0) {
                            state = 11;
                        }
                        break;
                    case 9:
                        state = 12;
                        _lastaddedview = (cardedit) parent.fieldsByButton.GetValueAt(parent.fieldsByButton.getSize() - 1);
                        break;
                    case 11:
                        state = 12;
                        _lastaddedview = ((editgoodsscreen) parent.eventTarget)._cardbarcode2;
                        break;
                    case 12:
                        state = 13;
                        _lastaddedview._edtcontent.setForceDoneButton(true);
                        // The add button moves up by one slot, whichever row was removed.
                        parent.addButton.SetLayoutAnimated(100, parent.addButton.getLeft(),
                                parent.addButton.getTop() - Common.DipToCurrent(55), parent.addButton.getWidth(),
                                parent.addButton.getHeight());
                        break;
                    case 13:
                        state = 20;
                        _removebtn = new ButtonWrapper();
                        // Walks every remaining row; states 21, 15, 16, 18, 19 and 22 together
                        // form the for-each loop over group17.
                        group17 = parent.fieldsByButton.Keys();
                        index17 = 0;
                        groupLen17 = group17.getSize();
                        state = 21;
                        break;
                    case 15:
                        state = 16;
                        _ceview = (cardedit) _removebtn.getTag();
                        _ceviewpositioninmap = (int) Double.parseDouble(BA.ObjectToString(_ceview._gettag()).substring(13));
                        break;
                    case 16:
                        state = 19;
                        // Only rows numbered higher than the removed one move. Removing BC3 from
                        // BC2, BC3 and BC4 moves BC4 up 55dip and renames it BC3, while BC2 stays
                        // where it is.
                        if (_viewpositioninmap < _ceviewpositioninmap) {
                            state = 18;
                        }
                        break;
                    case 18:
                        state = 19;
                        _removebtn.SetLayoutAnimated(100, _removebtn.getLeft(),
                                _removebtn.getTop() - Common.DipToCurrent(55), _removebtn.getWidth(),
                                _removebtn.getHeight());
                        _ceview._getview().SetLayoutAnimated(100, _ceview._getview().getLeft(),
                                _ceview._getview().getTop() - Common.DipToCurrent(55),
                                _ceview._getview().getWidth(), _ceview._getview().getHeight());
                        _ceview._settag("BarcodeTab_BC" + BA.NumberToString(_ceviewpositioninmap - 1));
                        break;
                    case 19:
                        state = 22;
                        break;
                    case 20:
                        state = -1;
                        // After the loop, fieldsPanel slides up one slot and the owner shifts its
                        // tabs. The remaining resizing waits for the pause.
                        parent.fieldsPanel.SetLayoutAnimated(100, parent.fieldsPanel.getLeft(),
                                parent.fieldsPanel.getTop() - Common.DipToCurrent(55), parent.fieldsPanel.getWidth(),
                                parent.fieldsPanel.getHeight());
                        ((editgoodsscreen) parent.eventTarget)._shifttabs(true, false);
                        Common.Sleep(ba, this, 200);
                        // Resumes at state 23 after 200ms, with busy still set.
                        state = 23;
                        return;
                    case 21:
                        state = 20;
                        if (index17 < groupLen17) {
                            state = 15;
                            _removebtn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                                    (Button) group17.Get(index17));
                        }
                        break;
                    case 22:
                        state = 21;
                        index17++;
                        break;
                    case 23:
                        state = -1;
                        // contentPanel loses exactly one 55dip slot, and expanding again makes
                        // tabPanel follow it.
                        parent.contentPanel.setHeight(parent.contentPanel.getHeight() - Common.DipToCurrent(55));
                        parent.fieldsPanel.setHeight(parent.contentPanel.getHeight());
                        parent._setexpanded(true);
                        ((editgoodsscreen) parent.eventTarget)._adjustpanelheight(true);
                        ((editgoodsscreen) parent.eventTarget)._isbusy = false;
                        parent.fieldCount--;
                        break;
                }
            }
        }
    }

    /**
     * Heights change only when the visibility actually changes, adding or removing the 60dip
     * reserved for the button. Calling it twice with the same value leaves the layout unchanged,
     * and tabPanel itself is not resized here.
     */
    public String _setaddbuttonvisible(boolean yes) throws Exception {
        if (addButtonVisible && Common.Not(yes)) {
            addButton.setVisible(false);
            contentPanel.setHeight(contentPanel.getHeight() - Common.DipToCurrent(60));
            fieldsPanel.setHeight(contentPanel.getHeight());
        } else if (Common.Not(addButtonVisible) && yes) {
            addButton.setVisible(true);
            contentPanel.setHeight(contentPanel.getHeight() + Common.DipToCurrent(60));
            fieldsPanel.setHeight(contentPanel.getHeight());
        }
        addButtonVisible = yes;
        return "";
    }

    /**
     * The expanded height reaches the bottom of contentPanel, which is the title height plus the
     * content height, since contentPanel starts under the title. The collapsed height is the title
     * alone, which hides the content. The icon glyph changes to match the state.
     */
    public String _setexpanded(boolean yes) throws Exception {
        if (yes) {
            lblIcon.setText(BA.ObjectToCharSequence(Common.Chr(0xf106)));
            tabPanel.setHeight(contentPanel.getTop() + contentPanel.getHeight());
            expanded = true;
        } else {
            lblIcon.setText(BA.ObjectToCharSequence(Common.Chr(0xf107)));
            tabPanel.setHeight(titlePanel.getHeight());
            expanded = false;
        }
        return "";
    }

    public String _settitle(String value) throws Exception {
        _lbltitle.setText(BA.ObjectToCharSequence(value));
        return "";
    }

    public String _settitlecolor(int value) throws Exception {
        _lbltitle.setTextColor(value);
        return "";
    }

    public String _settitlesize(int value) throws Exception {
        _lbltitle.setTextSize(value);
        return "";
    }

    public String _setvisible(boolean value) throws Exception {
        tabPanel.setVisible(value);
        return "";
    }

    /**
     * Forwards a title tap to the owner as eventName_Click with tabIndex as its argument, but only
     * if the owner has that sub; otherwise the tap does nothing.
     */
    public String _tab_click() throws Exception {
        if (Common.SubExists(ba, eventTarget, eventName + "_Click")) {
            Common.CallSubNew2(ba, eventTarget, eventName + "_Click", tabIndex);
        }
        return "";
    }

    /**
     * Records the sender so that Sender works inside the handler, then returns SubNotFound so the
     * runtime looks up the sub itself.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
