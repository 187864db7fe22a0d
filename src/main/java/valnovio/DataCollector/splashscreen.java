/*
 * Builds a splash overlay: a panel that shows the application icon fading in on a black
 * background, then calls pdata._loadlocaldb. _initialize must run first, because innerInitialize
 * creates the panel and image view wrappers through _class_globals before _initialize calls
 * Initialize on them. Callers then run _layoutsplash with the available width and height, reach
 * the panel through _getpanel, and end with _hidepanel, which fades it out and detaches it.
 */
package valnovio.DataCollector;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class splashscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods shared by every instance; the first instance fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.DataCollector.splashscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection, otherwise it is raised as an
        // event; either way the wrappers exist before _initialize uses them.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", splashscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender, then reports SubNotFound for every name, so no sub is dispatched
        // through this path.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _phantompanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iconview = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.DataCollector.main _main = null;
public valnovio.DataCollector.databasegatewayservice _databasegatewayservice = null;
public valnovio.DataCollector.datatypes _datatypes = null;
public valnovio.DataCollector.pdata _pdata = null;
public valnovio.DataCollector.helpers _helpers = null;
public valnovio.DataCollector.imageresources _imageresources = null;
public valnovio.DataCollector.logger _logger = null;
public valnovio.DataCollector.mibadge _mibadge = null;
public valnovio.DataCollector.queries _queries = null;
public valnovio.DataCollector.utilities _utilities = null;
public valnovio.DataCollector.b4xcollections _b4xcollections = null;
public valnovio.DataCollector.httputils2service _httputils2service = null;
public valnovio.DataCollector.xuiviewsutils _xuiviewsutils = null;
public String  _setpanelblack() throws Exception{
_phantompanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _phantompanel;
}
public String  _layoutsplash(int _width,int _height) throws Exception{
int size = 0;
// the icon takes 60% of the width and is centred vertically
size = (int) (0.6*_width);
_iconview.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.Application.getIcon().getObject()).setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The left edge at 20% plus a 60% width leaves 20% on the right, so the icon is also centred
// horizontally; for 1000 x 2000 the size is 600, left 200, top 1000 - 300 = 700.
_phantompanel.AddView((android.view.View)(_iconview.getObject()),(int) (_width*0.2),(int) ((_height)/(double)2-size/(double)2),size,size);
// Hidden first so that SetVisibleAnimated fades it in over 50 ms.
_iconview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iconview.SetVisibleAnimated(50,anywheresoftware.b4a.keywords.Common.True);
_setpanelblack();
// The database load runs last, after the icon is placed and the panel is black, and within this
// same call.
pdata._loadlocaldb(ba);
return "";
}
public String  _class_globals() throws Exception{
_phantompanel = new anywheresoftware.b4a.objects.PanelWrapper();
_iconview = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public String  _hidepanel() throws Exception{
// The 150 ms fade starts, but the children and the panel itself are removed straight after it.
_phantompanel.SetVisibleAnimated(150,anywheresoftware.b4a.keywords.Common.False);
_phantompanel.RemoveAllViews();
_phantompanel.RemoveView();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The event name Phantom ties clicks on the panel to _phantom_click, which returns without doing
// anything.
_phantompanel.Initialize(ba,"Phantom");
_iconview.Initialize(ba,"");
return "";
}
public String  _phantom_click() throws Exception{
return "";
}
}
