/*
 * Runs an Android settings screen where the operator picks an operation, location, partner and
 * user, and must type that user's password before the choices are saved into pdata's shared
 * configuration. After _initialize, _build_operations lays out a title, a scrolling column of
 * cardedit rows and Save and Log-out buttons, then calls _show_operationsscr, which asks main to
 * load database data and fills the pickers from pdata's maps. Picker and text events update pdata
 * at once. Save or Enter runs _close_operationsscreen, which checks the password, stores the
 * chosen operation's code, saves and closes. The longer routines are resumable state machines that
 * pause on Sleep or dialogs.
 */
package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance backs one screen. Its view wrappers and cardedit rows are created in _class_globals
 * and laid out by the Build resumable sub. The operator's choices are kept in static fields of
 * pdata rather than here, so other modules read them there.
 */
public class operationssetscr extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance. The first innerInitialize call fills it, and later
     * instances pass it to their new BA so the reflection scan is not repeated.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _mainpanel = null;
    public LabelWrapper _titlelabel = null;
    /**
     * Most recently added card view. _addcardrow reads its top and height to size the scroll
     * panel.
     */
    public ConcreteViewWrapper _lastview = null;
    public ScrollViewWrapper _scrollview = null;
    /**
     * _headerheight is both the title label height and the top offset of the scroll view.
     * _cardheight stays 0 until Build picks it from the font size, and _buttonheight is then set
     * to 1.2 times that.
     */
    public int _headerheight = 0;
    public int _cardheight = 0;
    public int _buttonheight = 0;
    public int _labelheight = 0;
    /**
     * The five rows of the scroll panel, in display order: operations, location, partner, user,
     * password. The event prefixes given to them in Build route picks and text changes to the
     * *_spn_itemclick and _dbpass_* methods below.
     */
    public cardedit _operationscard = null;
    public cardedit _locationcard = null;
    public cardedit _partnercard = null;
    public cardedit _usercard = null;
    public cardedit _passwordcard = null;
    public ButtonWrapper _showpassbutton = null;
    public ButtonWrapper _logoutbutton = null;
    /**
     * Position of the chosen operation in the operations list. Build derives it from the stored
     * operation code, a pick overwrites it, and Close maps it back to a code. The list and the
     * code table both depend on pdata._operationmode.
     */
    public int _operationsindex = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public databasegatewayservice _databasegatewayservice = null;
    public datatypes _datatypes = null;
    public pdata _pdata = null;
    public helpers _helpers = null;
    public imageresources _imageresources = null;
    public logger _logger = null;
    public mibadge _mibadge = null;
    public queries _queries = null;
    public utilities _utilities = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only once, so repeated calls reuse it. Class globals then run,
     * either by a direct reflective call in shell mode or as the class_globals event. They must
     * run before anything touches the wrapper fields, which start out null.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.DataCollector.operationssetscr");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", operationssetscr.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Refills the location picker from pdata._objectmap and restores the stored selection. Items
     * are added in map value order, and GetValueAt uses the same index, so a spinner position
     * always names the matching map entry. That entry also becomes pdata._currentobject.
     */
    public String _add_locationspinner() throws Exception {
        _locationcard._clear();
        pdata._locationindex = (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_setlocation));
        // With no locations, a single translated placeholder item is shown and
        // pdata._currentobject is left as it was.
        if (pdata._objectmap.getSize() <= 0) {
            pdata._locationindex = 0;
            _locationcard._setselectedindex(pdata._locationindex);
            _locationcard._additem(main._translator._translate("mnuSystemObject"));
        } else {
            // Only the upper bound is checked. For example, a stored index of 5 with 3 locations
            // is reset to 0.
            if (pdata._locationindex > pdata._objectmap.getSize() - 1) {
                pdata._locationindex = 0;
            }
            BA.IterableList list = pdata._objectmap.Values();
            int size = list.getSize();
            for (int index = 0; index < size; index++) {
                datatypes._oobject location = (datatypes._oobject) list.Get(index);
                _locationcard._additem(location.sName);
            }
            _locationcard._setselectedindex(pdata._locationindex);
            pdata._currentobject = (datatypes._oobject) pdata._objectmap.GetValueAt(pdata._locationindex);
        }
        return "";
    }

    /**
     * Refills the operations picker and selects the entry matching the stored operation code.
     * Modes 0, 1 and -1 get all nine operations; any other mode gets only the last four, so the
     * same code lands at a different position. For example, code 13 selects position 6 in the full
     * list but 1 in the short one.
     */
    public String _add_operations() throws Exception {
        _operationscard._clear();
        if (pdata._operationmode == 0 || pdata._operationmode == 1 || pdata._operationmode == -1) {
            _operationscard._additem(main._translator._translate("lbOperSale"));
            _operationscard._additem(main._translator._translate("lbOperPurchase"));
            _operationscard._additem(main._translator._translate("lbOperWaste"));
            _operationscard._additem(main._translator._translate("lbOperWriteoff"));
            _operationscard._additem(main._translator._translate("lbOperConsig"));
            _operationscard._additem(main._translator._translate("lbOperOrder"));
            _operationscard._additem(main._translator._translate("lbOperOffer"));
            _operationscard._additem(main._translator._translate("lbOperProformInvoice"));
            _operationscard._additem(main._translator._translate("lbOperWarrantyCard"));
            // The stored value is matched against the code table only when
            // pdata._correct_stringchecker accepts its string form. Otherwise the first entry is
            // selected and pdata._operationtype is set to 0.
            if (pdata._correct_stringchecker(ba, BA.ObjectToString(pdata._configmap.Get(pdata._cfg_operations)))) {
                // Stored operation codes, in the order of the items above
                switch (BA.switchObjectToInt(pdata._configmap.Get(pdata._cfg_operations), 2, 1, 3, 11, 15, 19, 13,
                        14, 28)) {
                    case 0:
                        _operationscard._setselectedindex(0);
                        break;
                    case 1:
                        _operationscard._setselectedindex(1);
                        break;
                    case 2:
                        _operationscard._setselectedindex(2);
                        break;
                    case 3:
                        _operationscard._setselectedindex(3);
                        break;
                    case 4:
                        _operationscard._setselectedindex(4);
                        break;
                    case 5:
                        _operationscard._setselectedindex(5);
                        break;
                    case 6:
                        _operationscard._setselectedindex(6);
                        break;
                    case 7:
                        _operationscard._setselectedindex(7);
                        break;
                    case 8:
                        _operationscard._setselectedindex(8);
                        break;
                    // A code that passes the check but is not in the table selects position 5 of
                    // the full list.
                    default:
                        _operationscard._setselectedindex(5);
                        break;
                }
                // pdata._operationtype takes the stored code converted to a number. For example,
                // it becomes 19 when position 5 was selected.
                pdata._operationtype = (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations));
            } else {
                _operationscard._setselectedindex(0);
                pdata._operationtype = 0;
            }
        } else {
            _operationscard._additem(main._translator._translate("lbOperOrder"));
            _operationscard._additem(main._translator._translate("lbOperOffer"));
            _operationscard._additem(main._translator._translate("lbOperProformInvoice"));
            _operationscard._additem(main._translator._translate("lbOperWarrantyCard"));
            if (pdata._correct_stringchecker(ba, BA.ObjectToString(pdata._configmap.Get(pdata._cfg_operations)))) {
                // Short list: codes 19, 13, 14 and 28 map to positions 0 to 3. These are the same
                // codes that hold positions 5 to 8 in the full list above. An unmatched code
                // selects 0.
                switch (BA.switchObjectToInt(pdata._configmap.Get(pdata._cfg_operations), 19, 13, 14, 28)) {
                    case 0:
                        _operationscard._setselectedindex(0);
                        break;
                    case 1:
                        _operationscard._setselectedindex(1);
                        break;
                    case 2:
                        _operationscard._setselectedindex(2);
                        break;
                    case 3:
                        _operationscard._setselectedindex(3);
                        break;
                    default:
                        _operationscard._setselectedindex(0);
                        break;
                }
                pdata._operationtype = (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_operations));
            } else {
                _operationscard._setselectedindex(0);
                pdata._operationtype = 0;
            }
        }
        return "";
    }

    /**
     * Same pattern as _add_locationspinner, over pdata._partnermap. The stored partner index falls
     * back to 0 when it is past the last entry, and each partner's sCompany becomes an item. The
     * selected entry becomes pdata._currentpartner, and an empty map shows one translated
     * placeholder.
     */
    public String _add_partnerspinner() throws Exception {
        _partnercard._clear();
        pdata._partnerindex = (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_setpartner));
        if (pdata._partnermap.getSize() <= 0) {
            pdata._partnerindex = 0;
            _partnercard._setselectedindex(pdata._partnerindex);
            _partnercard._additem(main._translator._translate("mnuSystemPartner"));
        } else {
            if (pdata._partnerindex > pdata._partnermap.getSize() - 1) {
                pdata._partnerindex = 0;
            }
            BA.IterableList list = pdata._partnermap.Values();
            int size = list.getSize();
            for (int index = 0; index < size; index++) {
                datatypes._opartner partner = (datatypes._opartner) list.Get(index);
                _partnercard._additem(partner.sCompany);
            }
            _partnercard._setselectedindex(pdata._partnerindex);
            pdata._currentpartner = (datatypes._opartner) pdata._partnermap.GetValueAt(pdata._partnerindex);
        }
        return "";
    }

    /**
     * Same pattern over pdata._usermap, using each user's sName as the item. The selected entry
     * becomes pdata._currentuser, an out-of-range stored index falls back to 0, and an empty map
     * shows one placeholder.
     */
    public String _add_usersspinner() throws Exception {
        _usercard._clear();
        pdata._userindex = (int) BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_setuser));
        if (pdata._usermap.getSize() <= 0) {
            pdata._userindex = 0;
            _usercard._setselectedindex(pdata._userindex);
            _usercard._additem(main._translator._translate("labelSystemUser"));
        } else {
            if (pdata._userindex > pdata._usermap.getSize() - 1) {
                pdata._userindex = 0;
            }
            BA.IterableList list = pdata._usermap.Values();
            int size = list.getSize();
            for (int index = 0; index < size; index++) {
                datatypes._ouser user = (datatypes._ouser) list.Get(index);
                _usercard._additem(user.sName);
            }
            _usercard._setselectedindex(pdata._userindex);
            pdata._currentuser = (datatypes._ouser) pdata._usermap.GetValueAt(pdata._userindex);
        }
        return "";
    }

    /**
     * Appends one card to the scroll panel and grows the panel to fit it. The top is computed
     * before AddView, so it counts only cards already present. With a 60 px card height, the third
     * card gets top 2 * 60 = 120 and the panel height becomes 120 + 60 plus 2 dip. Correct spacing
     * needs _cardheight already chosen by Build.
     */
    public String _addcardrow(cardedit _card, String _title, String _value,
            CanvasWrapper.BitmapWrapper _icon, boolean _readonly, boolean _hidespinner) throws Exception {
        _card._setbackgroundcolors(pdata._color_rowtable, pdata._color_rowtable);
        // Each card is stacked below the ones already in the scroll panel
        _scrollview.getPanel().AddView(_card._getview().getObject(), 0,
                _cardheight * _scrollview.getPanel().getNumberOfViews(), _mainpanel.getWidth(), _cardheight);
        _card._layoutwithicon(_title, _icon, _readonly, _hidespinner);
        _card._settext(_value);
        _lastview = _card._getview();
        // The scroll panel must be at least as tall as the last card's bottom edge for the
        // ScrollView to scroll to it. The extra 2 dip is added below that edge.
        _scrollview.getPanel().setHeight(_lastview.getTop() + _lastview.getHeight() + Common.DipToCurrent(2));
        return "";
    }

    public PanelWrapper _getpanel() throws Exception {
        return _mainpanel;
    }

    /**
     * Starts the Build resumable sub and returns as soon as the sub first pauses, so the screen
     * may not be filled yet when this call returns. Requires _initialize to have run, since the
     * sub uses the scroll view, panel and button wrappers.
     */
    public void _build_operations(PanelWrapper _target) throws Exception {
        new ResumableSub_Build_Operations(this, _target).resume(ba, null);
    }

    /**
     * Creates fresh, uninitialized wrappers and cards and resets the layout values. It runs
     * through innerInitialize. Card and button heights stay 0 here and are set later by Build. The
     * 64 and 32 dip values are converted to pixels for the current screen.
     */
    public String _class_globals() throws Exception {
        _mainpanel = new PanelWrapper();
        _titlelabel = new LabelWrapper();
        _lastview = new ConcreteViewWrapper();
        _scrollview = new ScrollViewWrapper();
        _headerheight = Common.DipToCurrent(64);
        _cardheight = 0;
        _buttonheight = 0;
        _labelheight = Common.DipToCurrent(32);
        _operationscard = new cardedit();
        _locationcard = new cardedit();
        _partnercard = new cardedit();
        _usercard = new cardedit();
        _passwordcard = new cardedit();
        _showpassbutton = new ButtonWrapper();
        _logoutbutton = new ButtonWrapper();
        _operationsindex = 0;
        return "";
    }

    /**
     * Starts the Close resumable sub. It can pause on a message box or a sleep, so the result of
     * the password check is not known when this call returns.
     */
    public void _close_operationsscreen() throws Exception {
        new ResumableSub_Close_OperationsScreen(this).resume(ba, null);
    }

    /**
     * Enter in the password card: removes every space from the typed text, then runs the same
     * close path as Save.
     */
    public String _dbpass_enterpressed() throws Exception {
        if (_passwordcard._gettext().contains(" ")) {
            _passwordcard._settext(_passwordcard._gettext().replace(" ", ""));
        }
        _close_operationsscreen();
        return "";
    }

    /**
     * Puts every edit of the password text into the configuration map under
     * pdata._cfg_passworduser. It is written out only when pdata._saveconfiguration runs, for
     * example after a correct password in Close or on log-out.
     */
    public String _dbpass_textchanged(String _oldtext, String _newtext) throws Exception {
        pdata._configmap.Put(pdata._cfg_passworduser, _newtext);
        return "";
    }

    /**
     * Tears the screen down: empties and detaches the main panel, then clears each card's
     * container. The field objects themselves stay assigned.
     */
    public String _destroy_operationscreen() throws Exception {
        _mainpanel.RemoveAllViews();
        _mainpanel.RemoveView();
        _locationcard._clearcontainer();
        _operationscard._clearcontainer();
        _partnercard._clearcontainer();
        _passwordcard._clearcontainer();
        _usercard._clearcontainer();
        return "";
    }

    /**
     * innerInitialize must come first, because it runs _class_globals, which creates the wrappers
     * these lines initialize; before that the fields are null. The event names "Show_pass" and
     * "Log_Out" route button taps to _show_pass_click and _log_out_click. The scroll view starts
     * with a full-screen-height inner panel, which _addcardrow resizes later.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _scrollview.Initialize(this.ba, Common.PerYToCurrent(100.0F, this.ba));
        _mainpanel.Initialize(this.ba, "fake");
        _showpassbutton.Initialize(this.ba, "Show_pass");
        _logoutbutton.Initialize(this.ba, "Log_Out");
        return "";
    }

    /**
     * Updates the selection at once rather than on Save. The picked location becomes
     * pdata._currentobject, or null when the map is empty, and its index is remembered. The price
     * group is then recomputed, and pdata._selectionchanged flags the change. The index reaches
     * the saved configuration only when Close succeeds.
     */
    public String _location_spn_itemclick(int _position, Object _value) throws Exception {
        if (pdata._objectmap.getSize() > 0) {
            pdata._currentobject = (datatypes._oobject) pdata._objectmap.GetValueAt(_position);
        } else {
            pdata._currentobject = (datatypes._oobject) Common.Null;
        }
        pdata._locationindex = _position;
        pdata._define_pricegroup(ba);
        pdata._selectionchanged = true;
        return "";
    }

    /**
     * Logs the user out without asking for a password. Unlike picks, which reach storage only
     * through Close, this writes user index 0 and level 0 and saves the configuration straight
     * away. Main is then asked, through delayed calls, to hide the keyboard and close this screen.
     */
    public String _log_out_click() throws Exception {
        pdata._currentuser = new datatypes._ouser(); // no user: the queries then use ID 1
        pdata._userindex = 0;
        pdata._configmap.Put(pdata._cfg_setuser, pdata._userindex);
        pdata._configmap.Put(pdata._cfg_user_level, 0);
        pdata._saveconfiguration(ba);
        Common.CallSubDelayed(ba, main.getObject(), "CloseVirtual_Keyboard");
        Common.CallSubDelayed(ba, main.getObject(), "Close_OperationsScreen");
        return "";
    }

    /**
     * Records the picked position both as _operationsindex, which Close maps back to an operation
     * code, and as pdata._operationtype.
     */
    public String _operations_spn_itemclick(int _position, Object _value) throws Exception {
        _operationsindex = _position;
        pdata._operationtype = _position;
        return "";
    }

    /**
     * Same flow as the location pick, for partners. With no partners, pdata._currentpartner
     * becomes null.
     */
    public String _partner_spn_itemclick(int _position, Object _value) throws Exception {
        if (pdata._partnermap.getSize() > 0) {
            pdata._currentpartner = (datatypes._opartner) pdata._partnermap.GetValueAt(_position);
        } else {
            pdata._currentpartner = (datatypes._opartner) Common.Null;
        }
        pdata._partnerindex = _position;
        pdata._define_pricegroup(ba);
        pdata._selectionchanged = true;
        return "";
    }

    /**
     * Save shares the close path with the Enter key. It does not strip spaces itself, because
     * Close does that as its first step.
     */
    public String _save_click() throws Exception {
        _close_operationsscreen();
        return "";
    }

    /**
     * Starts the Show resumable sub, which loads data through main and fills the pickers. Build
     * calls this at the end of its layout.
     */
    public void _show_operationsscr() throws Exception {
        new ResumableSub_Show_OperationsSCR(this).resume(ba, null);
    }

    /**
     * A new resumable sub starts on every tap. Overlapping taps therefore each switch password
     * mode back on when their own two-second wait ends.
     */
    public void _show_pass_click() throws Exception {
        new ResumableSub_Show_pass_Click(this).resume(ba, null);
    }

    /**
     * Same flow as the location pick, for users. With no users, the current user becomes an empty
     * record instead of null.
     */
    public String _user_spn_itemclick(int _position, Object _value) throws Exception {
        if (pdata._usermap.getSize() > 0) {
            pdata._currentuser = (datatypes._ouser) pdata._usermap.GetValueAt(_position);
        } else {
            pdata._currentuser = new datatypes._ouser(); // no user: the queries then use ID 1
        }
        pdata._userindex = _position;
        pdata._define_pricegroup(ba);
        pdata._selectionchanged = true;
        return "";
    }

    /**
     * Records the sender for the runtime and reports that no sub is handled here by name.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty body. In Close, the dialog answer arrives through Wait For msgbox_result, which
     * resumes the sub with that answer in result[0].
     */
    public void _msgbox_result(int _result) throws Exception {}

    /**
     * State machine that builds the layout. Its locals live as fields so they survive pauses. The
     * state field holds where to continue, and -1 ends the sub. The only pause is a 50 ms sleep
     * before the screen is shown.
     */
    public static class ResumableSub_Build_Operations extends BA.ResumableSub {
        ColorDrawable _btncd = null;
        ButtonWrapper _btnsave = null;
        ButtonWrapper _btndeleteqtty = null;
        int _iverpad = 0;
        operationssetscr parent;
        PanelWrapper _target;

        public ResumableSub_Build_Operations(operationssetscr parent, PanelWrapper _target) {
            this.parent = parent;
            this._target = _target;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before doing its work. A continue therefore moves
            // straight on, and a return after Sleep resumes at the state chosen when the runtime
            // calls resume again.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _btncd = new ColorDrawable();
                        _btnsave = new ButtonWrapper();
                        _btndeleteqtty = new ButtonWrapper();
                        _iverpad = 0;
                        continue;
                    case 1:
                        state = 6;
                        // Guard: if the scroll panel already holds cards, the screen was built
                        // before. The sub then ends without rebuilding and without calling
                        // _show_operationsscr.
                        if (parent._scrollview.getPanel().getNumberOfViews() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // Already built
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        _btnsave.Initialize(ba, "Save");
                        continue;
                    case 7:
                        state = 42;
                        // Card height depends on the font size
                        switch (BA.switchObjectToInt(pdata._fontsize, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                                13, 14, 15, 16)) {
                            case 0:
                                state = 9;
                                continue;
                            case 1:
                                state = 11;
                                continue;
                            case 2:
                                state = 13;
                                continue;
                            case 3:
                                state = 15;
                                continue;
                            case 4:
                                state = 17;
                                continue;
                            case 5:
                                state = 19;
                                continue;
                            case 6:
                                state = 21;
                                continue;
                            case 7:
                                state = 23;
                                continue;
                            case 8:
                                state = 25;
                                continue;
                            case 9:
                                state = 27;
                                continue;
                            case 10:
                                state = 29;
                                continue;
                            case 11:
                                state = 31;
                                continue;
                            case 12:
                                state = 33;
                                continue;
                            case 13:
                                state = 35;
                                continue;
                            case 14:
                                state = 37;
                                continue;
                            case 15:
                                state = 39;
                                continue;
                            case 16:
                                state = 41;
                                continue;
                            default:
                                continue;
                        }
                    // Card height as a percentage of screen height, by pdata._fontsize: 0–1 give
                    // 5, 2–3 give 6, 4–5 give 7, 6–8 give 8, 9–11 give 9, 12 gives 10, 13–14 give
                    // 11, and 15–16 give 12. For example, size 7 on a 2000 px tall screen gives
                    // 160 px. A size outside 0–16 leaves _cardheight at its earlier value, which
                    // is 0 on a first build.
                    case 9:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(5.0F, ba);
                        continue;
                    case 11:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(5.0F, ba);
                        continue;
                    case 13:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(6.0F, ba);
                        continue;
                    case 15:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(6.0F, ba);
                        continue;
                    case 17:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(7.0F, ba);
                        continue;
                    case 19:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(7.0F, ba);
                        continue;
                    case 21:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(8.0F, ba);
                        continue;
                    case 23:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(8.0F, ba);
                        continue;
                    case 25:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(8.0F, ba);
                        continue;
                    case 27:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(9.0F, ba);
                        continue;
                    case 29:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(9.0F, ba);
                        continue;
                    case 31:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(9.0F, ba);
                        continue;
                    case 33:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(10.0F, ba);
                        continue;
                    case 35:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(11.0F, ba);
                        continue;
                    case 37:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(11.0F, ba);
                        continue;
                    case 39:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(12.0F, ba);
                        continue;
                    case 41:
                        state = 42;
                        parent._cardheight = Common.PerYToCurrent(12.0F, ba);
                        continue;
                    // Modes 0, 1 and -1 use the nine-entry code table and any other mode uses the
                    // four-entry one, matching the lists built by _add_operations.
                    case 42:
                        state = 93;
                        if (pdata._operationmode == 0 || pdata._operationmode == 1 || pdata._operationmode == -1) {
                            state = 44;
                        } else {
                            state = 74;
                        }
                        continue;
                    case 44:
                        state = 45;
                        continue;
                    case 45:
                        state = 72;
                        // If the stored value fails the string check, the full list falls back to
                        // position 5 (state 71). A code outside the table also gives 5 (state 68).
                        if (pdata._correct_stringchecker(ba, BA.ObjectToString(pdata._configmap.Get(pdata._cfg_operations)))) {
                            state = 47;
                        } else {
                            state = 71;
                        }
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 69;
                        // Codes 2, 1, 3, 11, 15, 19, 13, 14 and 28 give positions 0 to 8. For
                        // example, stored 11 gives _operationsindex 3, which Close turns back into
                        // 11.
                        switch (BA.switchObjectToInt(pdata._configmap.Get(pdata._cfg_operations), 2, 1, 3, 11, 15, 19,
                                13, 14, 28)) {
                            case 0:
                                state = 50;
                                continue;
                            case 1:
                                state = 52;
                                continue;
                            case 2:
                                state = 54;
                                continue;
                            case 3:
                                state = 56;
                                continue;
                            case 4:
                                state = 58;
                                continue;
                            case 5:
                                state = 60;
                                continue;
                            case 6:
                                state = 62;
                                continue;
                            case 7:
                                state = 64;
                                continue;
                            case 8:
                                state = 66;
                                continue;
                            default:
                                state = 68;
                                continue;
                        }
                    case 50:
                        state = 69;
                        parent._operationsindex = 0;
                        continue;
                    case 52:
                        state = 69;
                        parent._operationsindex = 1;
                        continue;
                    case 54:
                        state = 69;
                        parent._operationsindex = 2;
                        continue;
                    case 56:
                        state = 69;
                        parent._operationsindex = 3;
                        continue;
                    case 58:
                        state = 69;
                        parent._operationsindex = 4;
                        continue;
                    case 60:
                        state = 69;
                        parent._operationsindex = 5;
                        continue;
                    case 62:
                        state = 69;
                        parent._operationsindex = 6;
                        continue;
                    case 64:
                        state = 69;
                        parent._operationsindex = 7;
                        continue;
                    case 66:
                        state = 69;
                        parent._operationsindex = 8;
                        continue;
                    case 68:
                        state = 69;
                        parent._operationsindex = 5;
                        continue;
                    case 69:
                        state = 72;
                        continue;
                    case 71:
                        state = 72;
                        parent._operationsindex = 5;
                        continue;
                    case 72:
                        state = 93;
                        continue;
                    case 74:
                        state = 75;
                        continue;
                    case 75:
                        state = 92;
                        if (pdata._correct_stringchecker(ba, BA.ObjectToString(pdata._configmap.Get(pdata._cfg_operations)))) {
                            state = 77;
                        } else {
                            state = 91;
                        }
                        continue;
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        state = 89;
                        // Short list: codes 19, 13, 14 and 28 give positions 0 to 3. Any other
                        // code, or a failed string check (state 91), gives 0.
                        switch (BA.switchObjectToInt(pdata._configmap.Get(pdata._cfg_operations), 19, 13, 14, 28)) {
                            case 0:
                                state = 80;
                                continue;
                            case 1:
                                state = 82;
                                continue;
                            case 2:
                                state = 84;
                                continue;
                            case 3:
                                state = 86;
                                continue;
                            default:
                                state = 88;
                                continue;
                        }
                    case 80:
                        state = 89;
                        parent._operationsindex = 0;
                        continue;
                    case 82:
                        state = 89;
                        parent._operationsindex = 1;
                        continue;
                    case 84:
                        state = 89;
                        parent._operationsindex = 2;
                        continue;
                    case 86:
                        state = 89;
                        parent._operationsindex = 3;
                        continue;
                    case 88:
                        state = 89;
                        parent._operationsindex = 0;
                        continue;
                    case 89:
                        state = 92;
                        continue;
                    case 91:
                        state = 92;
                        parent._operationsindex = 0;
                        continue;
                    case 92:
                        state = 93;
                        continue;
                    case 93:
                        {
                            // Main layout step. _buttonheight is 1.2 times the card height, so 160
                            // px cards give 192 px buttons. The scroll view fills the space
                            // between the header and the Save button. With a 1600 px panel, a 168
                            // px header and 192 px buttons, the scroll view is 1240 px tall and
                            // Save sits at y 1408.
                            state = 94;
                            parent._buttonheight = (int) (parent._cardheight * 1.2);
                            // main._currentscreen shows the building state while views are
                            // created. The Show sub later switches it to the operations state.
                            main._currentscreen = pdata._screenstatebuilding;
                            parent._scrollview.getPanel().RemoveAllViews();
                            // Rounded drawable in the row colour, with an 8 dip corner radius and
                            // an 8 dip transparent border, used as Save's background.
                            _btncd.Initialize2(pdata._color_rowtable, Common.DipToCurrent(8), Common.DipToCurrent(8),
                                    Colors.Transparent);
                            // The main panel fills the target panel, so the main panel's width and
                            // height used below are the target's.
                            _target.AddView(parent._mainpanel.getObject(), 0, 0, _target.getWidth(), _target.getHeight());
                            parent._mainpanel.setColor(Colors.Black);
                            _btnsave.Initialize(ba, "Save");
                            _btnsave.setText(BA.ObjectToCharSequence(main._translator._translate("btnSave")));
                            // Button and title text sizes are the configured font size plus 8.
                            _btnsave.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8.0));
                            _btndeleteqtty.Initialize(ba, "DeleteQtty");
                            _btnsave.setBackground(_btncd.getObject());
                            _btnsave.setTextColor(pdata._color_button_text);
                            parent._titlelabel.Initialize(ba, "");
                            // These event prefixes must match the handler names above, such as
                            // _operations_spn_itemclick and _dbpass_textchanged. Each card must be
                            // initialized here before _addcardrow asks it for its view.
                            parent._operationscard._initialize(ba, parent, "Operations_Spn", false, false, true);
                            parent._locationcard._initialize(ba, parent, "Location_Spn", false, false, false);
                            parent._partnercard._initialize(ba, parent, "Partner_Spn", false, false, true);
                            parent._usercard._initialize(ba, parent, "User_Spn", true, false, true);
                            parent._passwordcard._initialize(ba, parent, "DBPass", true, true, true);
                            parent._mainpanel.AddView(parent._titlelabel.getObject(), 0, 0,
                                    parent._mainpanel.getWidth(), parent._headerheight);
                            parent._mainpanel.AddView(parent._scrollview.getObject(), 0, parent._headerheight,
                                    parent._mainpanel.getWidth(),
                                    parent._mainpanel.getHeight() - (parent._headerheight + parent._buttonheight));
                            parent._titlelabel.setText(BA.ObjectToCharSequence(main._translator._translate("lblOperations")));
                            parent._titlelabel.setGravity(Gravity.CENTER);
                            parent._titlelabel.setTextColor(Colors.White);
                            parent._titlelabel.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8.0));
                            // Rows are added in this order, so through _addcardrow's stacking the
                            // operations card sits at top 0 and the password card at 4 times the
                            // card height. Only the password row is passed read-only false and
                            // hide-spinner true.
                            parent._addcardrow(parent._operationscard, main._translator._translate("lblOperations"), "",
                                    imageresources._iconitemserver, true, false);
                            parent._addcardrow(parent._locationcard, main._translator._translate("lblLocation"), "",
                                    imageresources._bmp_price, true, false);
                            parent._addcardrow(parent._partnercard, main._translator._translate("lblPartnerSelec"), "",
                                    imageresources._cyancircle, true, false);
                            parent._addcardrow(parent._usercard, main._translator._translate("lblUser"), "",
                                    imageresources._bmp_searchcode, true, false);
                            parent._addcardrow(parent._passwordcard, main._translator._translate("lblPassword"), "",
                                    imageresources._iconpassword, false, true);
                            parent._mainpanel.AddView(_btnsave.getObject(), 0,
                                    parent._mainpanel.getHeight() - parent._buttonheight,
                                    parent._mainpanel.getWidth(), parent._buttonheight);
                            // Show-password toggle sits at the right end of the password card
                            PanelWrapper passwordPanel = parent._passwordcard._pnlcontainer;
                            // Square button as tall as the card, placed 1.1 heights from the right
                            // edge. For example, a 1000 by 80 px card puts it at x 912, which
                            // leaves an 8 px margin on the right.
                            passwordPanel.AddView(parent._showpassbutton.getObject(),
                                    (int) (passwordPanel.getWidth() - passwordPanel.getHeight() * 1.1), 0,
                                    passwordPanel.getHeight(), passwordPanel.getHeight());
                            // The log-out button takes the right half of the card's width and sits
                            // just under the password card. The card's top is measured inside the
                            // scroll panel, so the title's top plus height is added to turn it
                            // into a main-panel position. For example, header 168, card top 640
                            // and height 160 give y 968.
                            parent._mainpanel.AddView(parent._logoutbutton.getObject(),
                                    (int) (passwordPanel.getLeft() + passwordPanel.getWidth() * 0.5),
                                    passwordPanel.getHeight() + parent._titlelabel.getTop()
                                            + parent._titlelabel.getHeight() + passwordPanel.getTop(),
                                    (int) (passwordPanel.getWidth() * 0.5), passwordPanel.getHeight());
                            continue;
                        }
                    case 94:
                        state = 129;
                        // Button corner padding depends on the font size
                        switch (BA.switchObjectToInt(pdata._fontsize, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                                13, 14, 15, 16)) {
                            case 0:
                                state = 96;
                                continue;
                            case 1:
                                state = 98;
                                continue;
                            case 2:
                                state = 100;
                                continue;
                            case 3:
                                state = 102;
                                continue;
                            case 4:
                                state = 104;
                                continue;
                            case 5:
                                state = 106;
                                continue;
                            case 6:
                                state = 108;
                                continue;
                            case 7:
                                state = 110;
                                continue;
                            case 8:
                                state = 112;
                                continue;
                            case 9:
                                state = 114;
                                continue;
                            case 10:
                                state = 116;
                                continue;
                            case 11:
                                state = 118;
                                continue;
                            case 12:
                                state = 120;
                                continue;
                            case 13:
                                state = 122;
                                continue;
                            case 14:
                                state = 124;
                                continue;
                            case 15:
                                state = 126;
                                continue;
                            case 16:
                                state = 128;
                                continue;
                            default:
                                continue;
                        }
                    // _iverpad by font size: 0–2 give 3 dip, 3–6 give 4, 7–10 give 5, 11–12 give
                    // 6, 13–14 give 7, and 15–16 give 8. Any other size keeps the 0 set at the
                    // start of the sub.
                    case 96:
                        state = 129;
                        _iverpad = Common.DipToCurrent(3);
                        continue;
                    case 98:
                        state = 129;
                        _iverpad = Common.DipToCurrent(3);
                        continue;
                    case 100:
                        state = 129;
                        _iverpad = Common.DipToCurrent(3);
                        continue;
                    case 102:
                        state = 129;
                        _iverpad = Common.DipToCurrent(4);
                        continue;
                    case 104:
                        state = 129;
                        _iverpad = Common.DipToCurrent(4);
                        continue;
                    case 106:
                        state = 129;
                        _iverpad = Common.DipToCurrent(4);
                        continue;
                    case 108:
                        state = 129;
                        _iverpad = Common.DipToCurrent(4);
                        continue;
                    case 110:
                        state = 129;
                        _iverpad = Common.DipToCurrent(5);
                        continue;
                    case 112:
                        state = 129;
                        _iverpad = Common.DipToCurrent(5);
                        continue;
                    case 114:
                        state = 129;
                        _iverpad = Common.DipToCurrent(5);
                        continue;
                    case 116:
                        state = 129;
                        _iverpad = Common.DipToCurrent(5);
                        continue;
                    case 118:
                        state = 129;
                        _iverpad = Common.DipToCurrent(6);
                        continue;
                    case 120:
                        state = 129;
                        _iverpad = Common.DipToCurrent(6);
                        continue;
                    case 122:
                        state = 129;
                        _iverpad = Common.DipToCurrent(7);
                        continue;
                    case 124:
                        state = 129;
                        _iverpad = Common.DipToCurrent(7);
                        continue;
                    case 126:
                        state = 129;
                        _iverpad = Common.DipToCurrent(8);
                        continue;
                    case 128:
                        state = 129;
                        _iverpad = Common.DipToCurrent(8);
                        continue;
                    case 129:
                        state = -1;
                        // The shared drawable is re-initialized with a 16 dip corner radius and
                        // _iverpad as the width of a transparent border, then used as the Log-out
                        // background.
                        _btncd.Initialize2(pdata._color_rowtable, Common.DipToCurrent(16), _iverpad, Colors.Transparent);
                        parent._logoutbutton.setTextColor(pdata._color_button_text);
                        parent._logoutbutton.setText(BA.ObjectToCharSequence(main._translator._translate("btnLogOut")));
                        parent._logoutbutton.setBackground(_btncd.getObject());
                        parent._logoutbutton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8.0));
                        // The show-password button displays a single glyph from the Material Icons
                        // typeface on a transparent background.
                        parent._showpassbutton.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58391))));
                        parent._showpassbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
                        parent._showpassbutton.setTextSize((float) (BA.ObjectToNumber(pdata._configmap.Get(pdata._cfg_fontsize)) + 8.0));
                        parent._showpassbutton.setGravity(Gravity.CENTER);
                        parent._showpassbutton.setColor(Colors.Transparent);
                        parent._showpassbutton.setTextColor(pdata._color_button_text);
                        // Pauses 50 ms. State 130 then calls _show_operationsscr, and the build
                        // ends there.
                        Common.Sleep(ba, this, 50);
                        state = 130;
                        return;
                    case 130:
                        state = -1;
                        parent._show_operationsscr();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine for Save and Enter. With no database connection, it shows a message and keeps
     * the screen open. With no users, it shows the same message and closes only on the positive
     * answer. A stored password that is empty or "null" closes the screen without saving. A wrong
     * password shows a message and keeps the screen. A matching password saves the configuration,
     * sets user rights and closes.
     */
    public static class ResumableSub_Close_OperationsScreen extends BA.ResumableSub {
        datatypes._ouser _obufuser = null;
        String _sbufpassword = "";
        int _result = 0;
        operationssetscr parent;

        public ResumableSub_Close_OperationsScreen(operationssetscr parent) {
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
                        continue;
                    case 1:
                        state = 6;
                        // Spaces are removed from the typed password before comparing, as in
                        // _dbpass_enterpressed.
                        if (parent._passwordcard._gettext().contains(" ")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        parent._passwordcard._settext(parent._passwordcard._gettext().replace(" ", ""));
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 86;
                        if (pdata._dbconnectionok) {
                            state = 9;
                        } else {
                            state = 81;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 79;
                        // An empty user map goes to state 74, which shows the no-connection
                        // message.
                        if (pdata._usermap.getSize() > 0) {
                            state = 12;
                        } else {
                            state = 74;
                        }
                        continue;
                    case 12:
                        state = 13;
                        (_obufuser = new datatypes._ouser()).Initialize();
                        continue;
                    case 13:
                        state = 18;
                        // A selected index outside the user map falls back to the last user. For
                        // example, index -1 with 4 users reads position 3.
                        if (parent._usercard._getselectedindex() < pdata._usermap.getSize()
                                && parent._usercard._getselectedindex() >= 0) {
                            state = 15;
                        } else {
                            state = 17;
                        }
                        continue;
                    case 15:
                        state = 18;
                        _obufuser = (datatypes._ouser) pdata._usermap.GetValueAt(parent._usercard._getselectedindex());
                        continue;
                    case 17:
                        state = 18;
                        _obufuser = (datatypes._ouser) pdata._usermap.GetValueAt(pdata._usermap.getSize() - 1);
                        continue;
                    case 18:
                        state = 19;
                        // The stored password is decrypted with pdata._decrypt and trimmed. The
                        // typed text is also trimmed before the comparison in state 22.
                        _sbufpassword = pdata._decrypt(ba, _obufuser.sPassword).trim();
                        continue;
                    case 19:
                        state = 72;
                        // An empty stored password, or the literal text "null", goes to state 71.
                        // That state closes the screen without comparing the typed text and
                        // without saving the selected indices.
                        if (!_sbufpassword.trim().equals("") && _sbufpassword.trim() != null
                                && !_sbufpassword.trim().equals("null")) {
                            state = 21;
                        } else {
                            state = 71;
                        }
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 69;
                        // The comparison is exact and case-sensitive after trimming both sides.
                        // For example, stored "abc" does not match typed "ABC".
                        if (_sbufpassword.equals(parent._passwordcard._gettext().trim())) {
                            state = 24;
                        } else {
                            state = 68;
                        }
                        continue;
                    case 24:
                        state = 25;
                        // On a match, the three picker indices and user level 0 are put into the
                        // configuration map. The operation code follows in states 28 to 59, and
                        // everything is saved together in state 60.
                        main._currentscreen = pdata._screen_main;
                        pdata._configmap.Put(pdata._cfg_setlocation, pdata._locationindex);
                        pdata._configmap.Put(pdata._cfg_setpartner, pdata._partnerindex);
                        pdata._configmap.Put(pdata._cfg_setuser, pdata._userindex);
                        pdata._configmap.Put(pdata._cfg_user_level, 0);
                        continue;
                    case 25:
                        state = 60;
                        if (pdata._operationmode == 0 || pdata._operationmode == 1 || pdata._operationmode == -1) {
                            state = 27;
                        } else {
                            state = 49;
                        }
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 47;
                        // Reverse of Build's table: positions 0 to 8 store codes 2, 1, 3, 11, 15,
                        // 19, 13, 14 and 28. A position outside 0–8 leaves the stored code
                        // unchanged.
                        switch (parent._operationsindex) {
                            case 0:
                                state = 30;
                                continue;
                            case 1:
                                state = 32;
                                continue;
                            case 2:
                                state = 34;
                                continue;
                            case 3:
                                state = 36;
                                continue;
                            case 4:
                                state = 38;
                                continue;
                            case 5:
                                state = 40;
                                continue;
                            case 6:
                                state = 42;
                                continue;
                            case 7:
                                state = 44;
                                continue;
                            case 8:
                                state = 46;
                                continue;
                            default:
                                continue;
                        }
                    case 30:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 2);
                        continue;
                    case 32:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 1);
                        continue;
                    case 34:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 3);
                        continue;
                    case 36:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 11);
                        continue;
                    case 38:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 15);
                        continue;
                    case 40:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 19);
                        continue;
                    case 42:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 13);
                        continue;
                    case 44:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 14);
                        continue;
                    case 46:
                        state = 47;
                        pdata._configmap.Put(pdata._cfg_operations, 28);
                        continue;
                    case 47:
                        state = 60;
                        continue;
                    case 49:
                        state = 50;
                        continue;
                    case 50:
                        state = 59;
                        // Short list: positions 0 to 3 store 19, 13, 14 and 28. Any other position
                        // changes nothing.
                        switch (parent._operationsindex) {
                            case 0:
                                state = 52;
                                continue;
                            case 1:
                                state = 54;
                                continue;
                            case 2:
                                state = 56;
                                continue;
                            case 3:
                                state = 58;
                                continue;
                            default:
                                continue;
                        }
                    case 52:
                        state = 59;
                        pdata._configmap.Put(pdata._cfg_operations, 19);
                        continue;
                    case 54:
                        state = 59;
                        pdata._configmap.Put(pdata._cfg_operations, 13);
                        continue;
                    case 56:
                        state = 59;
                        pdata._configmap.Put(pdata._cfg_operations, 14);
                        continue;
                    case 58:
                        state = 59;
                        pdata._configmap.Put(pdata._cfg_operations, 28);
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 61;
                        // Saving happens once, after the operation code is written, so the code
                        // and the three indices are saved together.
                        pdata._saveconfiguration(ba);
                        continue;
                    case 61:
                        state = 66;
                        // Rights come from the chosen user's sUserLevel, which must parse as a
                        // number, since Double.parseDouble throws on text such as an empty string.
                        // Any level above 0 grants rights: "2" grants and "0" denies.
                        if (Double.parseDouble(_obufuser.sUserLevel) > 0.0) {
                            state = 63;
                        } else {
                            state = 65;
                        }
                        continue;
                    case 63:
                        state = 66;
                        pdata._userrights = pdata._rightsgranted;
                        continue;
                    case 65:
                        state = 66;
                        pdata._userrights = pdata._rightsdenied;
                        continue;
                    case 66:
                        state = 69;
                        // Closing is requested from main through delayed calls, so it happens
                        // after this handler returns. The show-password button is detached here.
                        // After a 100 ms sleep, state 87 asks main to refresh its list.
                        Common.CallSubDelayed(ba, main.getObject(), "Close_OperationsScreen");
                        Common.CallSubDelayed(ba, main.getObject(), "CloseVirtual_Keyboard");
                        parent._showpassbutton.RemoveView();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator._translate("msgsaved")), false);
                        Common.Sleep(ba, this, 100);
                        state = 87;
                        return;
                    case 68:
                        state = 69;
                        // Wrong password: an async dialog is shown, and the sub ends without
                        // waiting for it, so the screen stays open for another try.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("infWrongPassword")),
                                BA.ObjectToCharSequence(""), main._translator._translate("btnAccept"), "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, true);
                        continue;
                    case 69:
                        state = 72;
                        continue;
                    case 71:
                        state = 72;
                        main._currentscreen = pdata._screen_main;
                        Common.CallSubDelayed(ba, main.getObject(), "Close_OperationsScreen");
                        parent._showpassbutton.RemoveView();
                        continue;
                    case 72:
                        state = 79;
                        continue;
                    case 74:
                        state = 75;
                        // No users: the sub waits for the dialog answer, which arrives in state 88
                        // as result[0]. Only the positive answer closes the screen, in state 77.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNoDatabaseConnection")),
                                BA.ObjectToCharSequence(""), main._translator._translate("btnAccept"), "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 88;
                        return;
                    case 75:
                        state = 78;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 77;
                        }
                        continue;
                    case 77:
                        state = 78;
                        main._currentscreen = pdata._screen_main;
                        Common.CallSubDelayed(ba, main.getObject(), "CloseVirtual_Keyboard");
                        Common.CallSubDelayed(ba, main.getObject(), "Close_OperationsScreen");
                        parent._showpassbutton.RemoveView();
                        continue;
                    case 78:
                        state = 79;
                        continue;
                    case 79:
                        state = 86;
                        continue;
                    case 81:
                        state = 82;
                        // No database connection: the answer is read in state 89, but both answers
                        // end the sub with the screen left open.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("msgNoDatabaseConnection")),
                                BA.ObjectToCharSequence(""), main._translator._translate("btnAccept"), "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 89;
                        return;
                    case 82:
                        state = 85;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 84;
                        }
                        continue;
                    case 84:
                        state = 85;
                        continue;
                    case 85:
                        state = 86;
                        continue;
                    case 86:
                        state = -1;
                        continue;
                    case 87:
                        state = 69;
                        Common.CallSubNew(ba, main.getObject(), "Refresh_List");
                        continue;
                    case 88:
                        state = 75;
                        // Message box results arrive as an Integer in result[0] and are compared
                        // with DialogResponse.POSITIVE in the next state.
                        _result = (Integer) result[0];
                        continue;
                    case 89:
                        state = 82;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Steps in order: ask main for database data, and call Connect_DB if pdata._dbconnectionok is
     * false. Sleep 50 ms, stop the scanner timer, fill the operations picker and mark the screen
     * as operations. Call Connect_DB again if pdata._reconnectdb is set, sleep 200 ms, then fill
     * the location, partner and user pickers. The states run 0, 1, 6, 13, 7, 12, 14, so their
     * numbers do not follow this order.
     */
    public static class ResumableSub_Show_OperationsSCR extends BA.ResumableSub {
        operationssetscr parent;

        public ResumableSub_Show_OperationsSCR(operationssetscr parent) {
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
                        // CallSubNew calls main's sub right away, before the connection check
                        // below reads pdata._dbconnectionok.
                        Common.CallSubNew(ba, main.getObject(), "GetDatabaseData");
                        continue;
                    case 1:
                        state = 6;
                        if (!pdata._dbconnectionok) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.CallSubNew(ba, main.getObject(), "Connect_DB");
                        continue;
                    case 6:
                        state = 7;
                        Common.Sleep(ba, this, 50);
                        state = 13;
                        return;
                    case 7:
                        state = 12;
                        // pdata._reconnectdb is checked only after the 50 ms sleep and the
                        // operations fill.
                        if (pdata._reconnectdb) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.CallSubNew(ba, main.getObject(), "Connect_DB");
                        continue;
                    case 12:
                        state = -1;
                        Common.Sleep(ba, this, 200);
                        state = 14;
                        return;
                    case 13:
                        state = 7;
                        Common.CallSubNew(ba, main.getObject(), "Stop_ScannerTimer");
                        parent._add_operations();
                        main._currentscreen = pdata._screenstateoperations;
                        continue;
                    case 14:
                        state = -1;
                        // The three pickers are filled last, after the second sleep. They read
                        // pdata's object, partner and user maps and the indices stored in the
                        // configuration.
                        parent._add_locationspinner();
                        parent._add_partnerspinner();
                        parent._add_usersspinner();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Two states: switch password mode off and sleep, then switch it back on. _move_cursor is
     * called after each switch.
     */
    public static class ResumableSub_Show_pass_Click extends BA.ResumableSub {
        operationssetscr parent;

        public ResumableSub_Show_pass_Click(operationssetscr parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Reveal the password for two seconds
                        state = -1;
                        parent._passwordcard._switchoff_passmode();
                        parent._passwordcard._move_cursor();
                        Common.Sleep(ba, this, 2000);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        parent._passwordcard._switchon_passmode();
                        parent._passwordcard._move_cursor();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
