// Stand-in for the BASIC-for-Android runtime's DialogResponse constants.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
}
