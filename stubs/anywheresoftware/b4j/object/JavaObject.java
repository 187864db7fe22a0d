// Stand-in for the JavaObject library of the BASIC-for-Android runtime: reflection on any object or class.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Wraps an object, or a class (InitializeStatic) whose static members are then reached. */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : findClass(className).getConstructors()) {
            if (matches(c, a)) {
                setObject(invoke(c, null, a));
                return this;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " takes these arguments");
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        return type(o).getField(name).get(o instanceof Class ? null : o);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : type(o).getMethods()) {
            if (m.getName().equals(name) && matches(m, a)) return invoke(m, o instanceof Class ? null : o, a);
        }
        throw new NoSuchMethodException(type(o).getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static Class<?> type(Object o) { return o instanceof Class ? (Class<?>) o : o.getClass(); }

    /** A class by name; a nested class may be written with dots ("android.os.Build.VERSION"). */
    private static Class<?> findClass(String name) throws ClassNotFoundException {
        ClassLoader loader = JavaObject.class.getClassLoader();
        while (true) {
            try {
                return Class.forName(name, true, loader);
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0) throw e;
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
    }

    private static boolean matches(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) return false;
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    private static Object invoke(Executable e, Object target, Object[] args) throws Exception {
        try {
            return e instanceof Method ? ((Method) e).invoke(target, args) : ((Constructor<?>) e).newInstance(args);
        } catch (InvocationTargetException ex) {
            Throwable t = ex.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }
}
