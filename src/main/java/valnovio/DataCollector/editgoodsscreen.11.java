package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper phantomPanel = null;
    public ScrollViewWrapper scrollView = null;
    public LabelWrapper lblSectionOne = null;
    public LabelWrapper btnBack = null;
    public extendabletab tabMain = null;
    public cardedit cardCategory = null;
    public extendabletab tabSupplier = null;
    public extendabletab tabDetails = null;
    public cardedit cardSupplier = null;
    public extendabletab tabExtra = null;
    //cleared while the form is being filled from a goods item
    public boolean isWebLoading = false;
    public datatypes._goods goods = null;
    public extendabletab tabCurrent = null;
    public boolean isItemLoaded = false;
    public scanintent scanIntent = null;

    public String  initScanIntent() throws Exception{
scanIntent._initialize(ba,this,"scanIntent");
return "";
}
public String  _scanintent_scanned(String number) throws Exception{
return "";
}
public String  _searchbarcodeonlineevent_click() throws Exception{
_loaditemfromweb(cardSupplier.getText());
return "";
}
public String  _setbackgroundtint(anywheresoftware.b4a.objects.ConcreteViewWrapper View,int Enabled,int Disabled) throws Exception{
int[][] states = null;
int[] colors = null;
anywheresoftware.b4j.object.JavaObject csl = null;
anywheresoftware.b4j.object.JavaObject jo = null;
states = new int[(int) (2)][];
{
int d0 = states.length;
for (int i0 = 0;i0 < d0;i0++) {
states[i0] = new int[(int) (1)];
}
}
;
//first color for the focused state, second for the enabled state
states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
// Rows are matched in order, so a focused view takes the first color even when it is also enabled.
colors = new int[]{Enabled,Disabled};
csl = new anywheresoftware.b4j.object.JavaObject();
csl.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(states),(Object)(colors)});
jo = new anywheresoftware.b4j.object.JavaObject();
jo.InitializeStatic("androidx.core.view.ViewCompat");
jo.RunMethod("setBackgroundTintList",new Object[]{View.getObject(),(Object)(csl.getObject())});
return "";
}
public String  _setgoods(valnovio.DataCollector.datatypes._goods item) throws Exception{
// goods still holds the previous item while _loadgoods runs and is replaced only afterwards.
isWebLoading = anywheresoftware.b4a.keywords.Common.False;
_loadgoods(item);
goods = item;
isWebLoading = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _showscanpanel(boolean show) throws Exception{
_clearstate();
phantomPanel.setVisible(show);
if (show) { 
_refresh_language();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"Stop_ScannerTimer");
tabMain.setExpanded(anywheresoftware.b4a.keywords.Common.True);
//stack the tabs below each other
tabSupplier.tabPanel.setTop((int) (tabMain.tabPanel.getTop()+tabMain.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
tabDetails.tabPanel.setTop((int) (tabSupplier.tabPanel.getTop()+tabSupplier.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
tabExtra.tabPanel.setTop((int) (tabDetails.tabPanel.getTop()+tabDetails.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The scroll panel ends at the bottom of the last tab so every tab can be scrolled into reach.
scrollView.getPanel().setHeight((int) (tabExtra.tabPanel.getTop()+tabExtra.tabPanel.getHeight()));
// The category card is hidden here and shown again on hide only when isItemLoaded is set.
if (pdata.dbConnected==pdata.rightsDenied) { 
cardCategory.getContentPanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
main.currentScreen = pdata.screenEditGoods;
 }else {
// The scanner timer and current screen are restored only when an item was loaded.
if (isItemLoaded) { 
main.currentScreen = pdata.scanCounter;
cardCategory.getContentPanel().setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"Start_ScannerTimer");
 };
// Listening stops on every hide, whether or not an item was loaded.
scanIntent._stop_listen();
 };
return "";
}
public String  _setsectionvisible(boolean show) throws Exception{
scrollView.setVisible(show);
if (show) { 
_refresh_language();
lblSectionOne.setColor(pdata._color_button);
btnBack.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
lblSectionOne.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
btnBack.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Only on hide, and only when a current tab exists.
if (anywheresoftware.b4a.keywords.Common.Not(show)==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(tabCurrent== null)==anywheresoftware.b4a.keywords.Common.True) { 
tabCurrent._tab_click();};
return "";
}
public void  _tabevent_click(int tab) throws Exception{
// Returns before the resumable sub finishes.
new ResumableSub_TabEvent_Click(this,tab).resume(ba, null);
}
public String  _resizelayout() throws Exception{
_refreshview();
tabDetails.updateTab();
// Only tabExtra sits below tabDetails, so it must follow any change in that tab's height.
tabExtra.tabPanel.setTop((int) (tabDetails.tabPanel.getTop()+tabDetails.tabPanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
return "";
}
}
