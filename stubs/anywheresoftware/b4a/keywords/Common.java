// Stand-in for the BASIC-for-Android runtime's keywords: sub calls by name, resumable subs, dialogs, conversions.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final B4AApplication Application = null;
    public static final Bit Bit = null;
    public static final Colors Colors = null;
    public static final DateTime DateTime = null;
    public static final DialogResponse DialogResponse = null;
    public static final File File = null;
    public static final Gravity Gravity = null;
    public static final Regex Regex = null;
    public static final TypefaceWrapper Typeface = null;
    private static Random random = new Random();
    private static ProgressDialog progressDialog;

    /** What a resumable sub gives back to whoever waits for it to complete. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** The BA that runs the subs of a component: a class instance, or an Activity class with a static processBA. */
    private static BA targetBA(BA ba, Object component) {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        if (component instanceof Class) {
            try {
                return (BA) ((Class<?>) component).getField("processBA").get(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return ba;
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA t = component == null ? null : targetBA(ba, component);
        return t != null && t.subExists(sub);
    }

    /** The called sub's Sender is the calling class instance. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        return targetBA(ba, component).raiseEvent2(caller(ba), true, sub, true);
    }
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return targetBA(ba, component).raiseEvent2(caller(ba), true, sub, true, arg);
    }
    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return targetBA(ba, component).raiseEvent2(caller(ba), true, sub, true, arg1, arg2);
    }
    private static Object caller(BA ba) { return ba == null ? null : ba.eventsTarget; }
    /**
     * These only raise the sub through the target's BA. The B4A keyword also starts the target
     * activity or service when it is not running, which this stub never does.
     */
    public static void CallSubDelayed(BA ba, Object component, String sub) {
        targetBA(ba, component).raiseEventFromUI(null, sub);
    }
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        targetBA(ba, component).raiseEventFromUI(null, sub, arg1, arg2);
    }

    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler().postDelayed(new Runnable() {
            public void run() { ba.resumeNow(rs, null); }
        }, Math.max(0, milliseconds));
    }

    /** Suspends rs until ba raises event (from senderFilter, when given), or until the awaited sub completes. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper) {
            ba.awaitCompletion(((ResumableSubWrapper) senderFilter).getObject(), rs);
            return;
        }
        if (senderFilter instanceof ObjectWrapper) senderFilter = ((ObjectWrapper<?>) senderFilter).getObject();
        ba.addWaiter(event, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.complete(rs, value);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.processBA.lastException);
        return e;
    }

    public static void LogImpl(String id, String message, int color) {
        android.util.Log.i("B4A", message);
    }

    public static boolean Not(boolean value) { return !value; }
    public static int Abs(int value) { return Math.abs(value); }
    public static char Chr(int code) { return (char) code; }
    public static long Round(double value) { return Math.round(value); }
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }
    public static void RndSeed(long seed) { random = new Random(seed); }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    /**
     * The format argument is ignored here, so every value comes out in its default form. In B4A it
     * selects the smart-string formatting, such as number patterns, date, time or xml escaping.
     */
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number) return BA.NumberToString(((Number) value).doubleValue());
        return BA.ObjectToString(value);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static float density() { return BA.applicationContext.getResources().getDisplayMetrics().density; }
    public static int DipToCurrent(int length) { return (int) (length * density()); }
    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percentage / 100);
    }
    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percentage / 100);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** From a worker thread the toast is shown on the main thread. */
    public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            BA.handler().post(new Runnable() { public void run() { ToastMessageShow(message, longDuration); } });
            return;
        }
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a dialog; its answer is raised as msgbox_result(DialogResponse) on ba, with the dialog as sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        // The icon argument is never used, so the dialog has no title icon, unlike B4A, which
        // shows it.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context);
        b.setMessage(message).setTitle(title).setCancelable(cancelable);
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) { ba.raiseEvent(dialog[0], "msgbox_result", which); }
        };
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) { ba.raiseEvent(dialog[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL); }
        });
        dialog[0] = b.create();
        dialog[0].show();
        return dialog[0];
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) { ProgressDialogShow2(ba, text, true); }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.context);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only an Intent, bare or wrapped, gets through this cast; anything else throws
        // ClassCastException. B4A's StartActivity also takes an activity module or its name.
        Intent i = (Intent) (activity instanceof ObjectWrapper ? ((ObjectWrapper<?>) activity).getObject() : activity);
        if (ba.activity == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }
}
