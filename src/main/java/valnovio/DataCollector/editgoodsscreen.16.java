package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public ScrollViewWrapper _isitemloaded = null;
    public IME _keyboard = null;
    /**
     * True while a tab animation runs; checked on every tab click.
     */
    public boolean _animating = false;
    public Map _tabs = null;
    /**
     * Null when no tab is expanded; otherwise the one expanded tab.
     */
    public extendabletab _opentab = null;
    public cardedit _cardedit = null;
    public int _animdelay = 0;

/**
 * Each return after Sleep suspends here and resume continues at this.state, so these fields hold
 * all locals across waits.
 */
public static class ResumableSub_TabEvent_Click extends BA.ResumableSub {
    int limit16;
    int limit27;
    int limit41;
    int limit47;
    int limit72;
    int limit78;
    int step16;
    int step27;
    int step41;
    int step47;
    int step72;
    int step78;
    extendabletab _tabview = null;
    int _x = 0;
    extendabletab _temptab = null;
    editgoodsscreen parent;
    int _id;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        switch (this.state) {
            case -1:
                return;

            case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// An unauthorised click only shows a toast; no tab and not the _animating flag changes.
if (anywheresoftware.b4a.keywords.Common.Not(parent._isuserauthorised_tab(_id))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not authorised to open this tab"),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(parent._cardedit== null)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// toggling the field drops its focus
parent._cardedit.edtContent.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._cardedit.edtContent.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 7:
this.state = 8;
// The keyboard is hidden on every authorised click, even one then dropped because an animation is
// running.
parent._keyboard.HideKeyboard(ba);
break;

case 8:
this.state = 13;
// A click during a running animation is dropped, not queued; the running call clears the flag when
// it finishes.
if (parent._animating) { 
this.state = 10;
}
break;

case 10:
this.state = 13;
return;

case 13:
this.state = 14;
// Set before any layout change and cleared only in state 88, so every branch must end in state 88
// or all later clicks stay ignored. The authorisation return above leaves it untouched because it
// was never set.
parent._animating = anywheresoftware.b4a.keywords.Common.True;
// Tabs are looked up by index, so the map keys must be the integers 0 to size-1 matching each
// tab's _index_prop; the loops below rely on the same keys.
_tabview = (extendabletab)(parent._tabs.Get(_id));
break;

case 14:
this.state = 88;
if (parent._opentab== null) { 
// no tab open yet
this.state = 16;
}else if (parent._opentab._index_prop==_tabview._index_prop) { 
// clicked tab is the open one: collapse it
this.state = 26;
}else if (parent._opentab._index_prop>_tabview._index_prop) { 
// clicked tab lies above the open one
this.state = 36;
}else if (parent._opentab._index_prop<_tabview._index_prop) { 
// clicked tab lies below the open one
this.state = 63;
}
break;

case 16:
this.state = 17;
_tabview._setexpanded_prop(anywheresoftware.b4a.keywords.Common.True);
break;

case 17:
this.state = 24;
if (_tabview._index_prop<parent._tabs.getSize()-1) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 23;
step16 = 1;
limit16 = parent._tabs.getSize()-1;
_x = (int) (_tabview._index_prop+1) ;
this.state = 89;
break;

case 22:
this.state = 90;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Opening shifts every later tab down by the clicked tab's header height, e.g. a tab at top 120
// below a 300 header moves to 420.
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()+_tabview._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 88;
_tabview._header_prop.SetLayoutAnimated(parent._animdelay,_tabview._header_prop.getLeft(),_tabview._panel_prop.getHeight(),_tabview._header_prop.getWidth(),_tabview._header_prop.getHeight());
// Scroll content height is the bottom edge of the last tab, e.g. top 900 plus height 120 gives
// 1020.
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
// The open-tab reference changes only after the animation wait, in state 91; _animating stays true
// meanwhile so clicks are ignored.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 91;
return;

case 26:
this.state = 27;
break;

case 27:
this.state = 34;
if (_tabview._index_prop<parent._tabs.getSize()-1) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
step27 = 1;
limit27 = parent._tabs.getSize()-1;
_x = (int) (_tabview._index_prop+1) ;
this.state = 92;
break;

case 32:
this.state = 93;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Collapsing moves every later tab back up by the clicked tab's header height.
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()-_tabview._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 88;
_tabview._header_prop.SetLayoutAnimated(parent._animdelay,(int) (0),_tabview._content_prop.getHeight(),_tabview._header_prop.getWidth(),_tabview._header_prop.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 94;
return;

case 36:
this.state = 37;
parent._opentab._header_prop.SetLayoutAnimated(parent._animdelay,(int) (0),parent._opentab._content_prop.getHeight(),parent._opentab._header_prop.getWidth(),parent._opentab._header_prop.getHeight());
parent._opentab._panel_prop.SetLayoutAnimated(parent._animdelay,parent._opentab._panel_prop.getLeft(),(int) (parent._opentab._panel_prop.getTop()+_tabview._header_prop.getHeight()),parent._opentab._panel_prop.getWidth(),parent._opentab._panel_prop.getHeight());
break;

case 37:
this.state = 44;
if (parent._opentab._index_prop>_tabview._index_prop+1) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 43;
step41 = 1;
// Only tabs strictly between the clicked tab and the open one move by the full header height; the
// open tab's own panel was moved above.
limit41 = parent._opentab._index_prop-1;
_x = (int) (_tabview._index_prop+1) ;
this.state = 95;
break;

case 42:
this.state = 96;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()+_tabview._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 51;
if (parent._opentab._index_prop<parent._tabs.getSize()-1) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 50;
step47 = 1;
limit47 = parent._tabs.getSize()-1;
_x = (int) (parent._opentab._index_prop+1) ;
this.state = 97;
break;

case 49:
this.state = 98;
_temptab = (extendabletab)(parent._tabs.Get(_x));
// Tabs after the old open tab move by the difference of the two header heights, e.g. clicked
// header 300 and open header 200 move each one down 100.
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()-parent._opentab._header_prop.getHeight()+_tabview._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 52;
_tabview._setexpanded_prop(anywheresoftware.b4a.keywords.Common.True);
_tabview._header_prop.SetLayoutAnimated(parent._animdelay,(int) (0),_tabview._panel_prop.getHeight(),_tabview._header_prop.getWidth(),_tabview._header_prop.getHeight());
break;

case 52:
this.state = 61;
// When the new header is taller, the scroll panel grows now so the expanding content fits during
// the animation; otherwise it is resized only after the wait, in state 100.
if (_tabview._header_prop.getHeight()>parent._opentab._header_prop.getHeight()) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 61;
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 60;
// Scrolls to the top and waits 200 ms only when the last tab's bottom lies below the visible
// scroll height.
if (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()>parent._isitemloaded.getHeight()) { 
this.state = 59;
}
break;

case 59:
this.state = 60;
parent._isitemloaded.setScrollPosition((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 99;
return;

case 60:
this.state = 61;
break;

case 61:
this.state = 88;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 100;
return;

case 63:
this.state = 64;
parent._opentab._header_prop.SetLayoutAnimated(parent._animdelay,(int) (0),parent._opentab._content_prop.getHeight(),parent._opentab._header_prop.getWidth(),parent._opentab._header_prop.getHeight());
_tabview._setexpanded_prop(anywheresoftware.b4a.keywords.Common.True);
_tabview._header_prop.SetLayoutAnimated(parent._animdelay,_tabview._header_prop.getLeft(),_tabview._panel_prop.getHeight(),_tabview._header_prop.getWidth(),_tabview._header_prop.getHeight());
// The clicked tab moves up by the old header height, since that space above it collapses.
_tabview._panel_prop.SetLayoutAnimated(parent._animdelay,_tabview._panel_prop.getLeft(),(int) (_tabview._panel_prop.getTop()-parent._opentab._header_prop.getHeight()),_tabview._panel_prop.getWidth(),_tabview._panel_prop.getHeight());
break;

case 64:
this.state = 71;
if (_tabview._index_prop>parent._opentab._index_prop+1) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 70;
step72 = 1;
// Only tabs strictly between the open tab and the clicked one; the guard above skips the loop when
// they are adjacent.
limit72 = _tabview._index_prop-1;
_x = (int) (parent._opentab._index_prop+1) ;
this.state = 101;
break;

case 69:
this.state = 102;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()-parent._opentab._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 70:
this.state = 71;
break;

case 71:
this.state = 78;
if (_tabview._index_prop<parent._tabs.getSize()-1) { 
this.state = 73;
}
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 77;
step78 = 1;
limit78 = parent._tabs.getSize()-1;
_x = (int) (_tabview._index_prop+1) ;
this.state = 103;
break;

case 76:
this.state = 104;
_temptab = (extendabletab)(parent._tabs.Get(_x));
_temptab._panel_prop.SetLayoutAnimated(parent._animdelay,_temptab._panel_prop.getLeft(),(int) (_temptab._panel_prop.getTop()+_tabview._header_prop.getHeight()-parent._opentab._header_prop.getHeight()),_temptab._panel_prop.getWidth(),_temptab._panel_prop.getHeight());
break;

case 77:
this.state = 78;
break;

case 78:
this.state = 87;
if (_tabview._header_prop.getHeight()>parent._opentab._header_prop.getHeight()) { 
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 87;
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
break;

case 82:
this.state = 83;
break;

case 83:
this.state = 86;
if (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()<=parent._isitemloaded.getHeight()) { 
this.state = 85;
}
break;

case 85:
this.state = 86;
parent._isitemloaded.setScrollPosition((int) (0));
break;

case 86:
this.state = 87;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 105;
return;

case 87:
this.state = 88;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animdelay);
this.state = 106;
return;

case 88:
this.state = -1;
parent._animating = anywheresoftware.b4a.keywords.Common.False;
break;

case 89:
this.state = 23;
// Generic For-loop test; with step fixed at 1 it reduces to _x <= limit, and limit is read once at
// loop entry.
if (step16 > 0 && _x <= limit16 || step16 < 0 && _x >= limit16) {
this.state = 22;
}
break;

case 90:
this.state = 89;
_x = _x + step16;
break;

case 91:
this.state = 88;
parent._opentab = _tabview;
break;

case 92:
this.state = 33;
if (step27 > 0 && _x <= limit27 || step27 < 0 && _x >= limit27) {
this.state = 32;
}
break;

case 93:
this.state = 92;
_x = _x + step27;
break;

case 94:
this.state = 88;
_tabview._setexpanded_prop(anywheresoftware.b4a.keywords.Common.False);
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
// A collapse leaves no open tab, so the next click takes the first branch.
parent._opentab = (extendabletab) (anywheresoftware.b4a.keywords.Common.Null);
break;

case 95:
this.state = 43;
if (step41 > 0 && _x <= limit41 || step41 < 0 && _x >= limit41) {
this.state = 42;
}
break;

case 96:
this.state = 95;
_x = _x + step41;
break;

case 97:
this.state = 50;
if (step47 > 0 && _x <= limit47 || step47 < 0 && _x >= limit47) {
this.state = 49;
}
break;

case 98:
this.state = 97;
_x = _x + step47;
break;

case 99:
this.state = 60;
break;

case 100:
this.state = 88;
// The old tab is marked collapsed only after its header animation has finished.
parent._opentab._setexpanded_prop(anywheresoftware.b4a.keywords.Common.False);
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
parent._opentab = _tabview;
break;

case 101:
this.state = 70;
if (step72 > 0 && _x <= limit72 || step72 < 0 && _x >= limit72) {
this.state = 69;
}
break;

case 102:
this.state = 101;
_x = _x + step72;
break;

case 103:
this.state = 77;
if (step78 > 0 && _x <= limit78 || step78 < 0 && _x >= limit78) {
this.state = 76;
}
break;

case 104:
this.state = 103;
_x = _x + step78;
break;

case 105:
this.state = 87;
break;

case 106:
this.state = 88;
parent._isitemloaded.getPanel().setHeight((int) (((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getHeight()+((extendabletab)(parent._tabs.Get(parent._tabs.getSize()-1)))._panel_prop.getTop()));
parent._opentab._setexpanded_prop(anywheresoftware.b4a.keywords.Common.False);
parent._opentab = _tabview;
break;

default:
break;
            }
        }
    }
}

}
