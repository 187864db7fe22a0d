/*
 * Reads a tab-separated text table once and answers lookups by key for the language chosen by
 * index. _initialize must run before _translate. _setlanguage only stores the index, so it can be
 * called at any time after that.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Gives the app's texts in the chosen language. The table is an asset: a header row of language
 * names, then one row per key, columns separated by tabs.
 */
public class translator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is read from the class once and then shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.translator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * It records the sender and never handles a call itself, so subs are found through the htSubs
     * table.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.Map _table = null;
public anywheresoftware.b4a.objects.collections.List _languages = null;
public int _language = 0;
public String  _class_globals() throws Exception{
_table = new anywheresoftware.b4a.objects.collections.Map();
_languages = new anywheresoftware.b4a.objects.collections.List();
_language = 0;
return "";
}
// Reads the table from the asset _source: row 0 names the languages, each other row is a key and its texts.
public String  _initialize(anywheresoftware.b4a.BA _ba,String _source) throws Exception{
innerInitialize(_ba);
String[] _rows = null;
String[] _cells = null;
int _i = 0;
_table.Initialize();
_languages.Initialize();
_rows = __c.Regex.Split("\n",new String(__c.File.ReadBytes(__c.File.getDirAssets(),_source),"UTF-8"));
_cells = __c.Regex.Split("\t",_rows[0]);
// Column 0 of the header is the key column and is skipped, so language 0 is column 1.
for (_i = 1; _i < _cells.length; _i++) {
_languages.Add(_cells[_i]);
}
for (_i = 1; _i < _rows.length; _i++) {
_cells = __c.Regex.Split("\t",_rows[_i]);
// The whole row is stored, key included, which puts language i at cell i + 1; a later row with the
// same key replaces an earlier one.
_table.Put(_cells[0],_cells);
}
return "";
}
public anywheresoftware.b4a.objects.collections.List  _get_displaylanguagelist(String _source) throws Exception{
return _languages;
}
// _index is the position in the display language list, as text.
public String  _setlanguage(String _index) throws Exception{
// A value such as "1" becomes 1, so lookups read cell 2.
_language = (int) (BA.ObjectToNumber(_index));
return "";
}
// Falls back to English, then to the key itself.
public String  _translate(String _key) throws Exception{
String[] _cells = null;
if (_table.ContainsKey(_key)==__c.False) return _key;
_cells = (String[]) (_table.Get(_key));
// For a row btnSave, Save, Speichern, language 1 gives Speichern; language 2 runs past the row and
// gives Save, as does an empty cell.
if (_language+1 < _cells.length && _cells[_language+1].length() > 0) return _cells[_language+1];
return _cells[1];
}
}
