// Stand-in for the BASIC-for-Android runtime's IME: shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
    /** Nothing to keep: the keyboard's height events are not used. */
    public void Initialize(String eventName) { }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, 0);
    }

    /** Hides the keyboard of the BA's activity, if it has one. */
    public void HideKeyboard(BA ba) {
        if (ba.activity == null) return;
        View decor = ba.activity.getWindow().getDecorView();
        imm(decor.getContext()).hideSoftInputFromWindow(decor.getWindowToken(), 0);
    }
}
