// Stand-in for the BASIC-for-Android runtime's BA: sub tables, events by name, resumable subs, conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static Handler handler() { return new Handler(Looper.getMainLooper()); }
    public final BA processBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Activity activity;
    public Context context; // the activity, or the application when there is none
    public Exception lastException; // kept on processBA
    private final HashMap<String, ArrayList<Object[]>> waiters = new HashMap<String, ArrayList<Object[]>>();

    /** A class instance's BA, made from the BA of whoever created it. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.processBA = parent == null ? this : parent.processBA;
        this.eventsTarget = target;
        this.htSubs = htSubs;
        if (parent != null) { activity = parent.activity; context = parent.context; }
        if (context == null) context = applicationContext;
    }

    /** A component's BA: the activity, with its class whose static subs it runs. */
    public BA(Activity activity, Class<?> component) {
        this(null, null, null, component.getName());
        this.activity = activity;
        this.context = activity;
        applicationContext = activity.getApplicationContext();
        loadHtSubs(component);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A sub that suspends at Sleep or WaitFor and is resumed on the main looper. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        boolean completed;
        Object returnValue;
        final ArrayList<Object[]> completeWaiters = new ArrayList<Object[]>();
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored here, so events are raised whether or not an activity is paused,
     * unlike the runtime, which drops events for a paused activity unless this flag is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase();
        ArrayList<Object[]> list = waiters.get(event);
        if (list != null) {
            for (Object[] w : list) {
                if (w[1] == null || w[1] == sender || (sender instanceof ObjectWrapper && ((ObjectWrapper<?>) sender).getObject() == w[1])) {
                    list.remove(w);
                    resumeLater((ResumableSub) w[0], params);
                    return null;
                }
            }
        }
        try {
            senderHolder.set(sender);
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(eventsTarget, convertArgs(m.getParameterTypes(), params));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler().post(new Runnable() { public void run() { raiseEvent(sender, event, params); } });
    }

    private static Object[] convertArgs(Class<?>[] types, Object[] params) {
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (p instanceof Number && t.isPrimitive()) {
                Number n = (Number) p;
                if (t == int.class) p = n.intValue(); else if (t == long.class) p = n.longValue();
                else if (t == double.class) p = n.doubleValue(); else if (t == float.class) p = n.floatValue();
                else if (t == short.class) p = n.shortValue(); else if (t == byte.class) p = n.byteValue();
            } else if (p == null && t.isPrimitive()) {
                p = t == boolean.class ? Boolean.FALSE : convertArgs(new Class<?>[] {t}, new Object[] {0})[0];
            } else if (p != null && t == String.class && !(p instanceof String)) {
                p = String.valueOf(p);
            } else if (p != null && ObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                try {
                    p = AbsObjectWrapper.ConvertToWrapper((ObjectWrapper) t.getDeclaredConstructor().newInstance(), p);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            a[i] = p;
        }
        return a;
    }

    public void addWaiter(String event, ResumableSub rs, Object senderFilter) {
        event = event.toLowerCase();
        ArrayList<Object[]> list = waiters.get(event);
        if (list == null) waiters.put(event, list = new ArrayList<Object[]>());
        list.add(new Object[] {rs, senderFilter});
    }

    void resumeLater(final ResumableSub rs, final Object[] result) {
        handler().post(new Runnable() { public void run() { resumeNow(rs, result); } });
    }

    public void resumeNow(ResumableSub rs, Object[] result) {
        try {
            rs.resume(this, result);
        } catch (Exception e) {
            setLastException(e);
            throw new RuntimeException(e);
        }
    }

    /** Resumes rs, on this BA, once awaited completes (at once if it already has). */
    public void awaitCompletion(ResumableSub awaited, ResumableSub rs) {
        synchronized (awaited.completeWaiters) {
            if (!awaited.completed) {
                awaited.completeWaiters.add(new Object[] {this, rs});
                return;
            }
        }
        resumeLater(rs, new Object[] {awaited.returnValue});
    }

    public static void complete(ResumableSub rs, Object value) {
        synchronized (rs.completeWaiters) {
            rs.completed = true;
            rs.returnValue = value;
        }
        for (Object[] w : rs.completeWaiters) ((BA) w[0]).resumeLater((ResumableSub) w[1], new Object[] {value});
        rs.completeWaiters.clear();
    }

    public void setLastException(Exception e) {
        processBA.lastException = e;
    }

    /**
     * Always false in this stub, so code behind this check takes its non-shell path; in the
     * runtime it reports whether the BA runs in the rapid debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static boolean fastSubCompare(String s1, String s2) { return s1.equalsIgnoreCase(s2); }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) return String.valueOf((long) value);
        return String.valueOf(value);
    }
    public static String NumberToString(float value) { return NumberToString((double) value); }
    public static String NumberToString(int value) { return String.valueOf(value); }
    public static String NumberToString(long value) { return String.valueOf(value); }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }
    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }
    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }
    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }
    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String s) {
        return Enum.valueOf(c, s);
    }

    /** Prints the public fields of a user type, as "[name=value, ...]". */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append(']').toString();
    }
}
