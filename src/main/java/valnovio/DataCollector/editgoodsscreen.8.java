package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

// Handlers for the price, percent and text edit boxes of the goods edit screen,
// plus a helper that copies a goods record.
public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public LabelWrapper _lblgoodsname = null;
    public cardedit _edtnamemain = null;
    public cardedit _edtnameprint = null;
    // While true, edits of the main name are mirrored into the print name.
    public boolean _syncprintname = false;
    // Purchase price edit, the base for the percent fields.
    public cardedit _edtpricein = null;
    // Cleared while a handler changes edit texts, so the handlers do not re-enter.
    public boolean _eventsenabled = false;

    /**
     * Returns a new goods record with every listed field taken from the source; only TaxGroup is
     * adjusted, and the source is not modified.
     */
    public datatypes._goods _copygoods(datatypes._goods _source)
            throws Exception {
        datatypes._goods _copy = new datatypes._goods();
        _copy.Initialize();
        _copy.Code = _source.Code;
        _copy.Barcode1 = _source.Barcode1;
        _copy.Barcode2 = _source.Barcode2;
        _copy.Barcode3 = _source.Barcode3;
        _copy.ID = _source.ID;
        _copy.Name = _source.Name;
        _copy.Name2 = _source.Name2;
        _copy.PriceIn = _source.PriceIn;
        _copy.PriceOut = _source.PriceOut;
        _copy.PriceOut1 = _source.PriceOut1;
        _copy.PriceOut2 = _source.PriceOut2;
        _copy.PriceOut3 = _source.PriceOut3;
        _copy.PriceOut4 = _source.PriceOut4;
        _copy.PriceOut5 = _source.PriceOut5;
        _copy.PriceOut6 = _source.PriceOut6;
        _copy.PriceOut7 = _source.PriceOut7;
        _copy.PriceOut8 = _source.PriceOut8;
        _copy.PriceOut9 = _source.PriceOut9;
        _copy.PriceOut10 = _source.PriceOut10;
        _copy.StoreQtty = _source.StoreQtty;
        _copy.Measure1 = _source.Measure1;
        _copy.Measure2 = _source.Measure2;
        _copy.Ratio = _source.Ratio;
        _copy.sNote = _source.sNote;
        _copy.Qtty = _source.Qtty;
        _copy.MinQtty = _source.MinQtty;
        _copy.NormalQtty = _source.NormalQtty;
        // Tax groups start at 1
        if (_source.TaxGroup < 1) {
            // A source TaxGroup of 0 or -3 is stored as 1.
            _copy.TaxGroup = 1;
        } else {
            _copy.TaxGroup = _source.TaxGroup;
        }
        _copy.Weightcode = _source.Weightcode;
        _copy.strDelete = _source.strDelete;
        _copy.strUpdated = _source.strUpdated;
        return _copy;
    }

    public void _copyprices_click() throws Exception {
        new ResumableSub_copyPrices_Click(this).resume(ba, null);
    }

    public String _edtevent_enterpressed() throws Exception {
        return "";
    }

    public String _edtevent_focuschanged(boolean _hasfocus) throws Exception {
        // Setting a text or a selection can raise these events again, so handlers run only while
        // the flag is set.
        if (Common.Not(_eventsenabled)) {
            return "";
        }
        // The flag is cleared before SelectAll and set again after, so the events it raises are
        // ignored.
        _eventsenabled = false;
        if (_hasfocus) {
            ((cardedit) Common.Sender(ba))._edittext.SelectAll();
        }
        _eventsenabled = true;
        return "";
    }

    public String _edtevent_textchanged(String _old, String _new) throws Exception {
        if (Common.Not(_eventsenabled)) {
            return "";
        }
        cardedit _sender = (cardedit) Common.Sender(ba);
        if (_sender._edittext.getSelectionStart() - 1 == -1) {
            _sender._gettext().length();
        }
        // Texts are limited to 255 characters
        if (_new.length() > 255) {
            // Reverts to the previous text and puts the caret at the end; this returns before the
            // tag switch, so the name label is not updated.
            _sender._settext(_old);
            _sender._edittext.setSelectionStart(_sender._edittext.getText()
                    .length());
            return "";
        }
        if (_eventsenabled) {
            // Only edits made in the focused box are handled.
            if (Common.Not(_sender._gethasfocus())) {
                return "";
            }
            _eventsenabled = false;
            // The index is 0, 1 or 2 for the listed tags; any other tag matches no branch and gets
            // no handling.
            int switchObjectToInt = BA.switchObjectToInt(_sender._gettag(),
                    "QuickTab_QuickPrice", "NameTab_edtNameMain", "NameTab_edtNamePrint");
            if (switchObjectToInt != 0) {
                if (switchObjectToInt != 1) {
                    // Editing the print name by hand stops the mirroring
                    if (switchObjectToInt == 2 && _syncprintname
                            && !_edtnamemain._gettext()
                            .equals(_new)) {
                        _syncprintname = false;
                    }
                } else {
                    _lblgoodsname.setText(BA.ObjectToCharSequence(_edtnamemain._gettext()));
                    if (_syncprintname) {
                        _edtnameprint._settext(_new);
                    }
                }
            } else if (_old.length() == 0 && _new.startsWith(".")) {
                _sender._settext("0.");
                _sender._edittext.setSelectionStart(2);
            } else if (_new.contains("-")) {
                _sender._settext(_old);
                _sender._edittext.setSelectionStart(0);
            } else if (Common.Not(_old.contains(".")) && _new.startsWith(".")) {
                _sender._settext("0" + _new);
                _sender._edittext.setSelectionStart(2);
            }
            _eventsenabled = true;
        }
        return "";
    }

    public String _edtpercentevent_focuschanged(boolean _hasfocus) throws Exception {
        if (Common.Not(_eventsenabled)) {
            return "";
        }
        _eventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        // A percent edit's tag is its linked price edit, and a price edit's tag is its percent
        // edit.
        cardedit _priceedit = (cardedit) _sender._gettag();
        if (_hasfocus) {
            _sender._edittext.SelectAll();
        } else {
            // Puts the caret at the end with nothing selected.
            _sender._edittext.SetSelection(_sender._gettext()
                    .length(), 0);
            // A lone "-" is cleared, so the percent is recalculated below.
            if (_sender._gettext().contains("-")
                    && _sender._gettext().length() == 1) {
                _sender._settext("");
            }
            // An empty percent is recalculated from the linked price and the purchase price
            if (_sender._gettext().length() == 0) {
                // The purchase price text must parse as a number, or parseDouble throws; a zero
                // purchase price gives 0 so the formula never divides by zero.
                if (Double.parseDouble(_edtpricein._gettext())
                        == 0.0) {
                    _sender._settext(BA.NumberToString(0));
                } else {
                    // For example, price 12.5 and purchase price 10 give (12.5 - 10) / 10 * 100 =
                    // 25.
                    _sender._settext(BA.NumberToString(Common.Round((Double.parseDouble(_priceedit._gettext())
                            - Double.parseDouble(_edtpricein._gettext()))
                            / Double.parseDouble(_edtpricein._gettext())
                            * 100.0)));
                }
            }
        }
        _eventsenabled = true;
        return "";
    }

    public String _edtpercentevent_textchanged(String _old, String _new) throws Exception {
        if (Common.Not(_eventsenabled)) {
            return "";
        }
        _eventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        cardedit _priceedit = (cardedit) _sender._gettag();
        if (_old.equals(_new)) {
            return "";
        }
        // Percents are whole numbers
        if (_new.contains(".")) {
            // For example, typing "5.5" restores the old text, and the calculation below uses that
            // restored text.
            _sender._settext(_old);
        }
        // Linked price = purchase price plus the percent
        if (!_sender._gettext().trim().equals("")
                && (_sender._gettext().startsWith("-")
                && _sender._gettext().length() > 1
                || Common.Not(_sender._gettext().startsWith("-"))
                && _sender._gettext().length() > 0)) {
            // For example, a percent of 25 and a purchase price of 10 give 25 / 100 * 10 + 10 =
            // 12.5, formatted by pdata._format_price.
            _priceedit._settext(pdata._format_price(ba,
                    BA.NumberToString(Double.parseDouble(_sender._gettext())
                    / 100.0
                    * Double.parseDouble(_edtpricein._gettext())
                    + Double.parseDouble(_edtpricein._gettext()))));
        }
        _eventsenabled = true;
        return "";
    }

    public void _edtpriceevent_enterpressed() throws Exception {
        new ResumableSub_edtPriceEvent_EnterPressed(this).resume(ba, null);
    }

    public String _edtpriceevent_focuschanged(boolean _hasfocus) throws Exception {
        if (Common.Not(_eventsenabled)) {
            return "";
        }
        _eventsenabled = false;
        cardedit _sender = (cardedit) Common.Sender(ba);
        cardedit _percentedit = (cardedit) _sender._gettag();
        if (_hasfocus) {
            _sender._edittext.SelectAll();
        } else {
            // For example, ".5" becomes "0.5" and an empty box becomes "0" before formatting.
            if (_sender._gettext().startsWith(".")) {
                _sender._settext("0"
                        + _sender._gettext());
            }
            if (_sender._gettext().equals("")) {
                _sender._settext(BA.NumberToString(0));
            }
            _sender._settext(pdata._format_price(ba,
                    _sender._gettext()));
            // Recalculate the linked percent from this price and the purchase price
            if (Common.Not(_sender._gettext().startsWith("."))
                    && _sender._gettext().length() > 0) {
                if (Double.parseDouble(_edtpricein._gettext())
                        == 0.0) {
                    _percentedit._settext(BA.NumberToString(0));
                } else {
                    // This uses the same formula as the percent focus handler, with the formatted
                    // price as input.
                    _percentedit._settext(BA.NumberToString(Common.Round((Double.parseDouble(_sender._gettext())
                            - Double.parseDouble(_edtpricein._gettext()))
                            / Double.parseDouble(_edtpricein._gettext())
                            * 100.0)));
                }
            }
        }
        _eventsenabled = true;
        return "";
    }
}
