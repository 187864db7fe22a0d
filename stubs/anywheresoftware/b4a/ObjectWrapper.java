// Stand-in for the BASIC-for-Android runtime: an object that wraps another.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
}
