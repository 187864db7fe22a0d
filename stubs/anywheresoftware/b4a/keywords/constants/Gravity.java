// Stand-in for the BASIC-for-Android runtime's Gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            FILL = android.view.Gravity.FILL, LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT;
}
