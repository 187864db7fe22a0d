// Stand-in for the BASIC-for-Android runtime's DateTime keyword: ticks are milliseconds since 1970.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerDay = 24L * 60 * 60 * 1000;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() { return System.currentTimeMillis(); }
    public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern); }
    public static void setTimeFormat(String pattern) { timeFormat = new SimpleDateFormat(pattern); }
    public static String Date(long ticks) { return dateFormat.format(new java.util.Date(ticks)); }
    public static long DateParse(String date) throws ParseException { return dateFormat.parse(date).getTime(); }
    public static double getTimeZoneOffset() { return TimeZone.getDefault().getOffset(getNow()) / 3600000.0; }

    private static int get(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }
    public static int GetYear(long ticks) { return get(ticks, Calendar.YEAR); }
    public static int GetMonth(long ticks) { return get(ticks, Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return get(ticks, Calendar.DAY_OF_MONTH); }
    public static int GetHour(long ticks) { return get(ticks, Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return get(ticks, Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return get(ticks, Calendar.SECOND); }
}
