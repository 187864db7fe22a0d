// Stand-in for the OSLibrary library: device facts from android.os.Build.
package com.rootsoft.oslibrary;

import android.os.Build;
import anywheresoftware.b4a.BA;

public class OSLibrary {
    public void Initialize(BA ba, String eventName) {
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getCPUABI() {
        return Build.SUPPORTED_ABIS[0];
    }
}
