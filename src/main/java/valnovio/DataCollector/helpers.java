package valnovio.DataCollector;

/**
 * Shared helper subs, a code module like pdata and utilities.
 */
public class helpers {
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
}
