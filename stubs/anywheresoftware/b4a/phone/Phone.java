// Stand-in for the BASIC-for-Android runtime's Phone library: device facts, settings and intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

public class Phone {
    public static String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }
    public static String getManufacturer() { return Build.MANUFACTURER; }
    public static String getModel() { return Build.MODEL; }
    public static String getProduct() { return Build.PRODUCT; }
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }
}
