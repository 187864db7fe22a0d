package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Screen that fills item fields from a barcode lookup and handles the back key. Each resumable sub
 * here is a state machine: state picks the next step, continue runs it at once, and return yields
 * until an awaited event resumes the sub.
 */
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ButtonWrapper _backbutton = null;
    public LabelWrapper _lblitemname = null;
    public cardedit _cardname = null;
    public cardedit _cardprintname = null;
    public cardedit _cardmeasure = null;
    public boolean _namefound = false;
    /**
     * Starts false. GetItemFromWeb sets it false when a lookup result arrives and true once the
     * fields are filled. HandleBack drops presses while it is false.
     */
    public boolean _screenready = false;
    public boolean _askexitonback = false;
    public checknameservice _checknameservice = null;
    public main_2 _mainactivity = null;
    public pdata _programdata = null;
    public helpers _helpers = null;

    /**
     * Looks up a barcode through _checknameservice and copies the found name and measure onto the
     * screen.
     */
    public static class ResumableSub_GetItemFromWeb extends BA.ResumableSub {
        String _slang = "";
        Common.ResumableSubWrapper _rs = null;
        datatypes._goods _result = null;
        datatypes._goods _founditem = null;
        editgoodsscreen parent;
        String _barcode;

        public ResumableSub_GetItemFromWeb(editgoodsscreen parent, String s) {
            this.parent = parent;
            _barcode = s;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _slang = "";
                        continue;
                    case 1:
                        {
                            state = 12;
                            // pick the service language from the configured display language
                            translator translator1 = main_2._translator;
                            List list = translator1._get_displaylanguagelist(main_2._languagesource);
                            Map map = pdata._settings;
                            // The stored setting is an index into the display language list, and
                            // the name at that index picks a position among the literals. For
                            // example, setting 1 whose name matches the second literal gives 1,
                            // then state 5 and "RU".
                            int switchObjectToInt = BA.switchObjectToInt(list.Get((int) BA.ObjectToNumber(map.Get(pdata._cfg_language))),
                                    "English", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
                                    "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "Rom\u00e2n\u0103",
                                    "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8");
                            // Only positions 0 to 2 set a code. Positions 3 and 4, and a name
                            // matching no literal, all reach state 12 with _slang still "".
                            if (switchObjectToInt != 0) {
                                if (switchObjectToInt != 1) {
                                    if (switchObjectToInt != 2) {
                                        if (switchObjectToInt != 3) {
                                            if (switchObjectToInt != 4) {
                                                continue;
                                            }
                                            state = 11;
                                            continue;
                                        }
                                        state = 9;
                                        continue;
                                    }
                                    state = 7;
                                    continue;
                                }
                                state = 5;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case 3:
                        state = 12;
                        _slang = "EN";
                        continue;
                    case 5:
                        state = 12;
                        _slang = "RU";
                        continue;
                    case 7:
                        state = 12;
                        _slang = "BG";
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        {
                            state = 13;
                            // The service is initialised again on every lookup, so a changed
                            // language setting applies to the next barcode.
                            this.parent._checknameservice._initialize(ba, this.parent, "CNS", _slang);
                            _rs = new Common.ResumableSubWrapper();
                            _rs = this.parent._checknameservice._checkbarcode(_barcode);
                            // The sub yields after WaitFor. The "complete" event resumes it in
                            // state 22 with the lookup result in os[0], replacing the state 13 set
                            // above.
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 22;
                            return;
                        }
                    case 13:
                        {
                            state = 18;
                            // Name must be non-null, or this throws. An empty name leaves the name
                            // fields and _namefound unchanged.
                            if (Common.Not(_founditem.Name.equals(""))) {
                                state = 15;
                                continue;
                            }
                            state = 17;
                            continue;
                        }
                    case 15:
                        {
                            state = 18;
                            this.parent._namefound = true;
                            this.parent._lblitemname.setText(BA.ObjectToCharSequence(_founditem.Name));
                            this.parent._cardname._settext(_founditem.Name);
                            this.parent._cardprintname._settext(_founditem.Name);
                            continue;
                        }
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        {
                            state = 21;
                            // Likewise Measure1 must be non-null, and an empty one keeps the
                            // current measure text.
                            if (Common.Not(_founditem.Measure1.equals(""))) {
                                state = 20;
                            }
                            continue;
                        }
                    case 20:
                        {
                            state = 21;
                            this.parent._cardmeasure._settext(_founditem.Measure1);
                            continue;
                        }
                    case 21:
                        {
                            state = -1;
                            // This runs whether or not anything was found, so every lookup ends
                            // with the screen ready and refreshed.
                            this.parent._screenready = true;
                            this.parent._updatescreen(true);
                            continue;
                        }
                    case 22:
                        {
                            state = 13;
                            _result = (datatypes._goods) os[0];
                            _founditem = helpers._copygoods(ba, _result);
                            // From here until state 21 fills the fields, the screen counts as not
                            // ready, so a back press in between is dropped.
                            this.parent._screenready = false;
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles the back key. It does nothing until the screen is ready, optionally asks before
     * closing, then re-enables the back button after a pause.
     */
    public static class ResumableSub_HandleBack extends BA.ResumableSub {
        int _result = 0;
        editgoodsscreen parent;

        public ResumableSub_HandleBack(editgoodsscreen parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 6;
                            // Returning from state 3 ends this press without closing. It also
                            // never reaches the re-enable step in state 18.
                            if (Common.Not(parent._screenready)) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 16;
                        if (parent._askexitonback) {
                            state = 9;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 9:
                        {
                            state = 10;
                            CharSequence sequence = BA.ObjectToCharSequence(main_2._translator._gettext("msgAskExitScren"));
                            CharSequence sequence1 = BA.ObjectToCharSequence("");
                            String s = main_2._translator._gettext("msgAnswerYes");
                            String s1 = main_2._translator._gettext("msgAnswerNo");
                            CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
                            CanvasWrapper.BitmapWrapper wrapper1 = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper,
                                    (Bitmap) Common.Null);
                            // The empty middle button text leaves a two-button dialog. The answer
                            // arrives through "msgbox_result", and state 17 stores it before state
                            // 10 tests it.
                            Common.Msgbox2Async(sequence, sequence1, s, "", s1, wrapper1, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 17;
                            return;
                        }
                    case 10:
                        {
                            state = 13;
                            int i = _result;
                            // -1 is the positive dialog answer
                            if (i == -1) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        {
                            state = 13;
                            parent._closescreen();
                            continue;
                        }
                    case 13:
                        state = 16;
                        continue;
                    case 15:
                        {
                            state = 16;
                            // With _askexitonback false, the screen closes without asking.
                            parent._closescreen();
                            continue;
                        }
                    case 16:
                        {
                            state = -1;
                            // The back button comes back only after this 200 ms sleep. This
                            // happens both after a close and after a "no" answer.
                            Common.Sleep(ba, this, 200);
                            state = 18;
                            return;
                        }
                    case 17:
                        state = 10;
                        _result = (Integer) os[0];
                        continue;
                    case 18:
                        {
                            state = -1;
                            ButtonWrapper wrapper = parent._backbutton;
                            wrapper.setEnabled(true);
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Resumable state for a tab click. _id holds the value passed to the constructor.
     */
    public static class ResumableSub_TabEvent_Click extends BA.ResumableSub {
        int limit16;
        int limit27;
        int limit41;
        int limit47;
        int limit72;
        int limit78;
        int step16;
        int step27;
        int step41;
        int step47;
        int step72;
        int step78;
        extendabletab _tabview = null;
        int _x = 0;
        extendabletab _temptab = null;
        editgoodsscreen parent;
        int _id;

        public ResumableSub_TabEvent_Click(editgoodsscreen parent, int i) {
            this.parent = parent;
            _id = i;
        }
    }
}
