// Stand-in for the BASIC-for-Android library class customlistview: item panels stacked in a ScrollView.
package b4a.example3;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class customlistview extends B4AClass.ImplB4AClass {
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        _class_globals();
    }

/**
 * Only Panel and Offset here; the library's CLVItem also keeps the item's Value and Size.
 */
public static class _clvitem{
public B4XViewWrapper Panel;
public int Offset;
}
public B4XViewWrapper _sv = null;
public java.util.ArrayList<_clvitem> _items = null;
public float _dividersize = 0f;
public String  _class_globals() throws Exception{
_sv = new B4XViewWrapper();
_items = new java.util.ArrayList<_clvitem>();
_dividersize = 0f;
return "";
}
/**
 * The list raises no events here, so the callback and event name are not kept.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ScrollViewWrapper _scroll = null;
innerInitialize(_ba);
_scroll = new ScrollViewWrapper();
_scroll.Initialize(ba,(int) (0));
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _scroll.getObject());
_dividersize = Common.DipToCurrent((int) (2));
return "";
}
public B4XViewWrapper  _asview() throws Exception{
return _sv;
}
public int  _getsize() throws Exception{
return _items.size();
}
public _clvitem  _getrawlistitem(int _index) throws Exception{
return _items.get(_index);
}
public float  _getdividersize() throws Exception{
return _dividersize;
}
/**
 * The panel goes below the last item, one divider apart, as wide as the list.
 */
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
// The value is ignored here, while the library keeps it for GetValue.
_clvitem _item = null;
_clvitem _last = null;
ScrollViewWrapper _scroll = null;
_item = new _clvitem();
_item.Panel = _pnl;
if (_items.size()>0) { 
_last = _items.get(_items.size()-1);
_item.Offset = (int) (_last.Offset+_last.Panel.getHeight()+_dividersize);
};
_scroll = (ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), _sv.getObject());
_scroll.getPanel().AddView((View) _pnl.getObject(),(int) (0),_item.Offset,_sv.getWidth(),_pnl.getHeight());
_items.add(_item);
_sv.setScrollViewContentHeight((int) (_item.Offset+_pnl.getHeight()+_dividersize));
return "";
}
}
