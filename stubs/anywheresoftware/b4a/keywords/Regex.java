// Stand-in for the BASIC-for-Android runtime's Regex keyword.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String pattern, String text) {
        String[] parts = text.split(pattern);
        return parts.length == 1 && parts[0].isEmpty() ? new String[0] : parts;
    }
    public static String Replace(String pattern, String text, String template) { return text.replaceAll(pattern, template); }
}
