// Stand-in for the BASIC-for-Android runtime's Map (collections library): an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
    public void Clear() { getObject().clear(); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public int getSize() { return getObject().size(); }

    public Object GetValueAt(int index) {
        Iterator<Object> it = getObject().values().iterator();
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }

    public BA.IterableList Keys() { return asList(getObject().keySet()); }
    public BA.IterableList Values() { return asList(getObject().values()); }

    private static List asList(java.util.Collection<Object> items) {
        List l = new List();
        l.setObject(new ArrayList<Object>(items));
        return l;
    }
}
