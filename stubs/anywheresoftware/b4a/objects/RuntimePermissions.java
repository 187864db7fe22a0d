// Stand-in for the BASIC-for-Android runtime's RuntimePermissions library.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import java.io.File;

public class RuntimePermissions {
    /** The app's own folder on external storage (no permission needed), with the given subfolder made. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        // Unlike B4A, this never falls back to File.DirInternal.
        File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
