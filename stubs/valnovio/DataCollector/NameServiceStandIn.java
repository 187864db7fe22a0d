// Stand-in for the online product name service (which can't be had here): an HTTP server answering from the product table it is given.
package valnovio.DataCollector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

public class NameServiceStandIn {
    private final HttpServer server;
    private final Map<String, String[]> products;

    /** products: barcode to {name, measure}. Listens on this machine at a free port. */
    public NameServiceStandIn(Map<String, String[]> products) throws IOException {
        this.products = products;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ProductMetadataSharingService/GetSingle";
    }

    public void stop() {
        server.stop(0);
    }

    /** A POST whose data header names a product of the table gets its name and measure as XML; an unknown one 404. */
    private void answer(HttpExchange x) throws IOException {
        String[] request = x.getRequestMethod().equals("POST") ? fields(x.getRequestHeaders().getFirst("data")) : null;
        String[] product = request == null ? null : products.get(request[2]);
        byte[] body = new byte[0];
        if (product != null) {
            body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Product><Barcode>" + xml(request[2]) + "</Barcode><Name>"
                    + xml(product[0]) + "</Name><Measure>" + xml(product[1]) + "</Measure></Product>").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        x.sendResponseHeaders(request == null ? 400 : product == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data header is base64url(MD5(h) + h): h is "product|version|barcode|language" in UTF-8, each byte shifted by
     *  the key (negated at even positions), then the 3 key bytes. Gives the four fields, or null if it does not check out. */
    private static String[] fields(String data) {
        try {
            byte[] all = Base64.getUrlDecoder().decode(data);
            byte[] h = Arrays.copyOfRange(all, 16, all.length);
            if (h.length < 3 || !Arrays.equals(Arrays.copyOf(all, 16), MessageDigest.getInstance("MD5").digest(h))) return null;
            byte[] payload = Arrays.copyOf(h, h.length - 3);
            for (int i = 0; i < payload.length; i++) {
                byte k = h[h.length - 3 + i % 3];
                payload[i] = (byte) (payload[i] - (i % 2 == 0 ? -k : k));
            }
            String[] f = new String(payload, StandardCharsets.UTF_8).split("\\|", -1);
            return f.length == 4 ? f : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
