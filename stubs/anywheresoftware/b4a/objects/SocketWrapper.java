// Stand-in for the BASIC-for-Android runtime's network library: the server socket's address look-ups.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper extends AbsObjectWrapper<ServerSocket> {
        public String GetMyWifiIP() {
            WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
            int ip = wm.getConnectionInfo().getIpAddress();
            if (ip == 0) return "127.0.0.1";
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
        }

        public String GetMyIP() throws SocketException {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
                }
            }
            return "127.0.0.1";
        }

        public void Close() throws IOException {
            if (getObjectOrNull() != null) getObject().close();
        }
    }
}
