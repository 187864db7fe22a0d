// Stand-in for androidx.core's ViewCompat: the one member the app reaches by name (through JavaObject).
package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {
    public static void setBackgroundTintList(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
