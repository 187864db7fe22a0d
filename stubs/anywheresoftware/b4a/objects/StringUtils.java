// Stand-in for the BASIC-for-Android runtime's StringUtils library.
package anywheresoftware.b4a.objects;

public class StringUtils {
    public String EncodeBase64(byte[] data) { return java.util.Base64.getEncoder().encodeToString(data); }
}
