// Stand-in for the BASIC-for-Android runtime's CSBuilder: builds styled text as a SpannableStringBuilder.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object[]> open = new ArrayList<Object[]>(); // {span, start}

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    /** The text appended until the matching Pop gets this colour. */
    public CSBuilder Color(int color) { return push(new ForegroundColorSpan(color)); }

    public CSBuilder Typeface(android.graphics.Typeface typeface) { return push(new TypefaceSpan(typeface)); }

    private CSBuilder push(Object span) {
        open.add(new Object[] {span, getObject().length()});
        return this;
    }

    /** Closes the last opened style. */
    public CSBuilder Pop() {
        Object[] s = open.remove(open.size() - 1);
        getObject().setSpan(s[0], (Integer) s[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }
}
