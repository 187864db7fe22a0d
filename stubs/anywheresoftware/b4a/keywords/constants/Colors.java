// Stand-in for the BASIC-for-Android runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, DarkGray = 0xFF444444, Gray = 0xFF888888, Green = 0xFF00FF00,
            Magenta = 0xFFFF00FF, Red = 0xFFFF0000, Transparent = 0, White = 0xFFFFFFFF, Yellow = 0xFFFFFF00;
    public static int ARGB(int alpha, int red, int green, int blue) { return android.graphics.Color.argb(alpha, red, green, blue); }
}
