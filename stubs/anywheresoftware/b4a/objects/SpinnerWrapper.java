// Stand-in for the BASIC-for-Android runtime's SpinnerWrapper: a drop-down list of strings raising itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    /** The spinner with its string items and colours; a change of selection made by code raises no event. */
    public static class B4ASpinner extends Spinner {
        final ArrayAdapter<String> adapter;
        int textColor, dropdownTextColor;
        float textSize;
        int reported = -1;

        public B4ASpinner(Context context) {
            super(context);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    return style(super.getView(position, convertView, parent), textColor);
                }
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return style(super.getDropDownView(position, convertView, parent), dropdownTextColor);
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        View style(View v, int color) {
            TextView t = (TextView) v;
            if (color != 0) t.setTextColor(color);
            if (textSize > 0) t.setTextSize(textSize);
            return v;
        }

        void itemsAdded() {
            if (reported < 0 && adapter.getCount() > 0) setSelection(reported = 0);
        }
    }

    public void Initialize(final BA ba, String eventName) {
        innerInitialize(ba, eventName, new B4ASpinner(ba.context));
        final String ev = this.eventName;
        if (ev.length() == 0) return;
        final B4ASpinner s = getObject();
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == s.reported) return;
                s.reported = position;
                ba.raiseEvent(s, ev + "_itemclick", position, s.adapter.getItem(position));
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    public void Add(String item) {
        getObject().adapter.add(item);
        getObject().itemsAdded();
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++) getObject().adapter.add(String.valueOf(items.Get(i)));
        getObject().itemsAdded();
    }

    public void Clear() {
        getObject().adapter.clear();
        getObject().reported = -1;
    }

    public int IndexOf(String item) { return getObject().adapter.getPosition(item); }

    public int getSelectedIndex() { return getObject().getSelectedItemPosition(); }

    public void setSelectedIndex(int index) { getObject().setSelection(getObject().reported = index); }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : getObject().adapter.getItem(i);
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        getObject().textSize = size;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownTextColor(int color) { getObject().dropdownTextColor = color; }

    public void setDropdownBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }
}
