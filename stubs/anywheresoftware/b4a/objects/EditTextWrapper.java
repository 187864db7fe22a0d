// Stand-in for the BASIC-for-Android runtime's EditTextWrapper: an EditText raising textchanged, enterpressed, focuschanged.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    public void Initialize(final BA ba, String eventName) {
        innerInitialize(ba, eventName, new EditText(ba.context));
        final String ev = this.eventName;
        if (ev.length() == 0) return;
        final EditText et = getObject();
        et.addTextChangedListener(new TextWatcher() {
            String old;
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { ba.raiseEvent(et, ev + "_textchanged", old, s.toString()); }
        });
        // The Enter key comes here on its down and up events: raise once, on the down one.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && !et.isSingleLine()) return false;
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(et, ev + "_enterpressed");
                return actionId != EditorInfo.IME_ACTION_DONE;
            }
        });
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) { ba.raiseEvent(et, ev + "_focuschanged", hasFocus); }
        });
    }

    public String getHint() { return getObject().getHint() == null ? "" : getObject().getHint().toString(); }

    public void setHint(String hint) { getObject().setHint(hint); }

    public int getHintColor() { return getObject().getCurrentHintTextColor(); }

    public void setHintColor(int color) { getObject().setHintTextColor(color); }

    public int getInputType() { return getObject().getInputType(); }

    public void setInputType(int inputType) { getObject().setInputType(inputType); }

    public void setSingleLine(boolean singleLine) { getObject().setSingleLine(singleLine); }

    public void setPasswordMode(boolean password) {
        getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance()
                : getObject().isSingleLine() ? SingleLineTransformationMethod.getInstance() : null);
    }

    /** The soft keyboard shows a Done action. */
    public void setForceDoneButton(boolean force) {
        getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public void SelectAll() { getObject().selectAll(); }

    public void SetSelection(int start, int length) { getObject().setSelection(start, start + length); }

    public int getSelectionStart() { return getObject().getSelectionStart(); }

    public void setSelectionStart(int position) { getObject().setSelection(position); }
}
