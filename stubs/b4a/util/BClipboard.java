// Stand-in for the BClipboard library: plain text on the system clipboard.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class BClipboard {
    private static ClipboardManager manager(BA ba) {
        return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static boolean hasText(BA ba) {
        ClipData clip = manager(ba).getPrimaryClip();
        return clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null;
    }

    public static String getText(BA ba) {
        return hasText(ba) ? manager(ba).getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    public static void clrText(BA ba) {
        manager(ba).clearPrimaryClip();
    }
}
