// Stand-in for the BASIC-for-Android runtime's ListViewWrapper: a ListView of single-line items raising itemclick/itemlongclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private ArrayAdapter<CharSequence> adapter() {
        @SuppressWarnings("unchecked") ArrayAdapter<CharSequence> a = (ArrayAdapter<CharSequence>) getObject().getAdapter();
        return a;
    }

    public void Initialize(final BA ba, String eventName) {
        innerInitialize(ba, "", new ListView(ba.context));
        getObject().setAdapter(new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1));
        final String ev = eventName.toLowerCase();
        if (ev.length() == 0) return;
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), ev + "_itemclick", position, GetItem(position));
            }
        });
        getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), ev + "_itemlongclick", position, GetItem(position));
                return true;
            }
        });
    }

    /** The item's value is its text. */
    public void AddSingleLine(CharSequence text) { adapter().add(text); }

    public Object GetItem(int index) { return adapter().getItem(index); }

    public int getSize() { return adapter().getCount(); }
}
