package valnovio.DataCollector;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Map tabList = null;
    public extendabletab currentTab = null;

    // Shifts every tab after the current one vertically by 55dip, animated unless insta is set.
    public String shiftTabs(boolean _down,boolean _insta) throws Exception{
        int _i = 0;
// With no current tab nothing moves, and callers get an empty string either way.
if (currentTab == null) return "";
if (anywheresoftware.b4a.keywords.Common.Not(_insta)) { 
// Only tabs after the current one move, so when the last tab is current nothing shifts.
if (currentTab.index<tabList.getSize()-1) { 
{
final int step13 = 1;
final int limit13 = (int) (tabList.getSize()-1);
// Starting one past the current tab leaves it in place. tabList is read by integer key, so its
// keys must run from 0 to size-1 and match each tab's index.
_i = (int) (currentTab.index+1) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
// A false _down adds 55dip to the top, and a true _down subtracts it, moving the panels upward.
if (anywheresoftware.b4a.keywords.Common.Not(_down)) { 
extendabletab _t = (extendabletab)(tabList.Get(_i));
// Animates over 100 ms and keeps left, width and height unchanged.
_t.panel.SetLayoutAnimated((int) (100),_t.panel.getLeft(),(int) (_t.panel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.panel.getWidth(),_t.panel.getHeight());
 }else {
extendabletab _t = (extendabletab)(tabList.Get(_i));
_t.panel.SetLayoutAnimated((int) (100),_t.panel.getLeft(),(int) (_t.panel.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.panel.getWidth(),_t.panel.getHeight());
 };
 }
};
 };
 }else {
if (currentTab.index<tabList.getSize()-1) { 
{
final int step22 = 1;
final int limit22 = (int) (tabList.getSize()-1);
_i = (int) (currentTab.index+1) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
if (anywheresoftware.b4a.keywords.Common.Not(_down)) { 
extendabletab _t = (extendabletab)(tabList.Get(_i));
_t.panel.SetLayout(_t.panel.getLeft(),(int) (_t.panel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.panel.getWidth(),_t.panel.getHeight());
 }else {
extendabletab _t = (extendabletab)(tabList.Get(_i));
_t.panel.SetLayout(_t.panel.getLeft(),(int) (_t.panel.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent(55)),_t.panel.getWidth(),_t.panel.getHeight());
 };
 }
};
 };
 };
return "";
}
// Applies the screen's colours, borders and corners to a card edit and its content view.
public String  _styleCardEdit(valnovio.DataCollector.cardedit _trgedt) throws Exception{
_trgedt.setLabelColor(-6316129);
_trgedt.setNoopInt(-6316129);
// -1 is opaque white as a packed ARGB int.
_trgedt.setTextColor(-1);
_trgedt.setBackgroundColor(-6316129);
_trgedt.setBorder(-14803426,Common.DipToCurrent((int) (5)),(int) (0),(int) (0));
_trgedt.setCornerStyle(-14803426,Common.DipToCurrent((int) (5)),(int) (0),(int) (0));
_trgedt.setSpinnerColors(-13750738,-1);
_applypanelstyle((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _trgedt.edtContent.getObject()),-6316129,-6316129);
return "";
}
}
