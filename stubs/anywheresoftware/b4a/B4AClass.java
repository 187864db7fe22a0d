// Stand-in for the BASIC-for-Android runtime: the base of every class module.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
        public BA getBA() { return ba; }
        public boolean IsInitialized() { return ba != null; }
        public BA getActivityBA() { return ba; }
    }
}
