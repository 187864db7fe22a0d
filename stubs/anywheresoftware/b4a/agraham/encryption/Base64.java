// Stand-in for the Encryption library of the BASIC-for-Android runtime: Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {
    public byte[] DecodeStoB(String text) { return java.util.Base64.getDecoder().decode(text); }

    public String EncodeBtoS(byte[] data, int start, int count) {
        return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, start, start + count));
    }

    public String EncodeStoS(String text, String encoding) throws UnsupportedEncodingException {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(encoding));
    }
}
