// Stand-in for the b4ahttplib library: an HTTP POST on a worker thread, its outcome raised as events on the main looper.
package net.valnovio.b4ahttplib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class MainActivity {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    /** Raises <event>_ResponseSuccess(body), _ResponseFailed(message) on a status other than 2xx, or _ConnectionFailed(reason). */
    public void PostStringHeaders(final String url, final String body, Map headers) {
        final LinkedHashMap<String, String> h = new LinkedHashMap<String, String>();
        BA.IterableList keys = headers.Keys();
        for (int i = 0; i < keys.getSize(); i++) h.put(String.valueOf(keys.Get(i)), String.valueOf(headers.Get(keys.Get(i))));
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    for (java.util.Map.Entry<String, String> e : h.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int status = c.getResponseCode();
                    if (status / 100 == 2) {
                        ba.raiseEventFromUI(MainActivity.this, eventName + "_responsesuccess", read(c.getInputStream()));
                    } else {
                        InputStream err = c.getErrorStream();
                        ba.raiseEventFromUI(MainActivity.this, eventName + "_responsefailed",
                                status + " " + c.getResponseMessage() + (err == null ? "" : ": " + read(err)));
                    }
                } catch (Exception e) {
                    ba.raiseEventFromUI(MainActivity.this, eventName + "_connectionfailed", e.toString());
                } finally {
                    if (c != null) c.disconnect();
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
