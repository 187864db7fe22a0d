// Stand-in for the BASIC-for-Android runtime's ListViewWrapper: a ListView of single-line items (the app gives it no event name).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private ArrayAdapter<CharSequence> adapter() {
        @SuppressWarnings("unchecked") ArrayAdapter<CharSequence> a = (ArrayAdapter<CharSequence>) getObject().getAdapter();
        return a;
    }

    /**
     * eventName is ignored, so no ItemClick or ItemLongClick is ever raised, unlike B4A's
     * ListView.
     */
    public void Initialize(BA ba, String eventName) {
        setObject(new ListView(ba.context));
        getObject().setAdapter(new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1));
    }

    /** The item's value is its text. */
    public void AddSingleLine(CharSequence text) { adapter().add(text); }

    public Object GetItem(int index) { return adapter().getItem(index); }

    public int getSize() { return adapter().getCount(); }
}
