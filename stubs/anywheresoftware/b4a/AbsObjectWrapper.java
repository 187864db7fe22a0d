// Stand-in for the BASIC-for-Android runtime: the base of every wrapper type.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public static ObjectWrapper ConvertToWrapper(ObjectWrapper w, Object o) {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObject();
        ((AbsObjectWrapper) w).setObject(o);
        return w;
    }

    public void setObject(T object) { this.object = object; }

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() { return object; }

    public boolean IsInitialized() { return object != null; }

    @Override
    public String toString() { return String.valueOf(object); }
}
