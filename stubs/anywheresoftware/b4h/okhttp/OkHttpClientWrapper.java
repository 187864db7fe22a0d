// Stand-in for the HTTP client library of the BASIC-for-Android runtime: requests performed with HttpURLConnection.
// System property nameservice.url sends the requests for the online name service's address to the URL it gives.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpClientWrapper {
    /** The online name service's address; no other address is sent elsewhere (the licence service's never). */
    static final String NAME_SERVICE = "https://club.example/ProductMetadataSharingService/GetSingle";

    /** Performs the request (blocking); gives the response body, or throws with the status and body when the
     *  status is not 2xx. */
    public byte[] Execute(OkHttpRequest request) throws IOException {
        // Blocking here, returning the body or throwing on a non-2xx status, unlike the B4A
        // library, whose Execute takes a task id and raises ResponseSuccess or ResponseError
        // later.
        String url = request.url.equals(NAME_SERVICE) ? System.getProperty("nameservice.url", request.url) : request.url;
        // No timeout is set here, unlike the library, whose requests have a default timeout.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod(request.method);
            for (Map.Entry<String, String> h : request.headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            if (request.body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) { out.write(request.body); }
            }
            int status = c.getResponseCode();
            if (status / 100 != 2) {
                InputStream err = c.getErrorStream();
                String text = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
                throw new IOException("HTTP " + status + " " + c.getResponseMessage() + ": " + text);
            }
            try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
        } finally {
            c.disconnect();
        }
    }

    public static class OkHttpRequest {
        String url;
        String method;
        byte[] body;
        final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        public void InitializeGet(String url) { init(url, "GET", null); }
        public void InitializePost2(String url, byte[] data) { init(url, "POST", data); }

        private void init(String url, String method, byte[] body) {
            this.url = url;
            this.method = method;
            this.body = body;
            headers.clear();
        }

        public void SetContentType(String contentType) { headers.put("Content-Type", contentType); }
        public void SetContentEncoding(String encoding) { headers.put("Content-Encoding", encoding); }
        public void SetHeader(String name, String value) { headers.put(name, value); }
    }
}
