// Stand-in for the BASIC-for-Android runtime's TypefaceWrapper: the built-in typefaces and the icon fonts in the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface fontAwesome, materialIcons;

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialdesignicons.ttf");
        return materialIcons;
    }
}
