package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class editgoodsscreen
extends B4AClass.ImplB4AClass
implements BA.SubDelegator {
    /**
     * Filled once by the first instance to initialize, then read by all later instances.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _phantompanel = null;
    public PanelWrapper _mainpanel = null;
    public ButtonWrapper _backbutton = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblsectionone = null;
    public EditTextWrapper _editcode = null;
    public ScrollViewWrapper _description = null;
    public ButtonWrapper _savebutton = null;
    public ButtonWrapper _btnclear = null;
    public IME _ime_ = null;
    public LabelWrapper _lblsectiontwo = null;
    public LabelWrapper _lblsectionthree = null;
    public extendabletab _setslayout = null;
    public cardedit _eventlayout = null;
    public cardedit _pricelayout = null;
    public extendabletab _eumtabperson = null;
    public cardedit _editgcode = null;
    public cardedit _editbarcode = null;
    public cardedit _editgname = null;
    public cardedit _editfgroup = null;
    public cardedit _editcname = null;
    public cardedit _editprice = null;
    public cardedit _editallprice = null;
    public cardedit _editprice1 = null;
    public cardedit _editprice2 = null;
    public cardedit _editprice3 = null;
    public boolean _isitemloaded = false;
    public extendabletab _eumtabmaddress = null;
    public cardedit _editphone1 = null;
    public cardedit _editphone2 = null;
    public extendabletab _eumtabadvanced = null;
    public ButtonWrapper _buttonadvanced = null;
    public cardedit _editcharge = null;
    public cardedit _editpack = null;
    public cardedit _editzerocount = null;
    public cardedit _editcheck = null;
    public cardedit _editpodvoz = null;
    public cardedit _editdiscounttype = null;
    public cardedit _editdiscountvalue = null;
    public cardedit _edittaxtype = null;
    public cardedit _edittaxvalue = null;
    public cardedit _editeurcommission = null;
    public cardedit _editgsmcommission = null;
    public cardedit _editserial = null;
    public cardedit _editsex = null;
    public cardedit _editchdate = null;
    public cardedit _editstartsdate = null;
    public cardedit _editendsdate = null;
    public cardedit _editpcat = null;
    public cardedit _editpin = null;
    public cardedit _editremove = null;
    public cardedit _editwcount = null;
    public cardedit _edityear = null;
    public boolean _iswebloading = false;
    public boolean _issaving = false;
    public boolean _isediting = false;
    public boolean _ispricechanged = false;
    public boolean _ispercentchanged = false;
    public datatypes._goods _goods = null;
    public Map _itemmap = null;
    public List _itemlist = null;
    public extendabletab _mainlayout = null;
    public cardedit _backhandler = null;
    public String _selectedcode = "";
    public int _counter = 0;
    public boolean _isscanning = false;
    public boolean _isready = false;
    public scanintent _scanintent = null;
    public checknameservice _checknameservice = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public databasegatewayservice _databasegatewayservice = null;
    public datatypes _datatypes = null;
    public pdata _pdata = null;
    public helpers _helpers = null;
    public imageresources _imageresources = null;
    public logger _logger = null;
    public mibadge _mibadge = null;
    public queries _queries = null;
    public utilities _utilities = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA context is built only on the first call, so initializing the same instance again
        // keeps its existing context and event bindings.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.DataCollector.editgoodsscreen");
            // The sub table is static and shared by every instance, so only the first instance
            // scans the class by reflection and later ones reuse the stored map.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is found by name with reflection at run time and invoked
        // directly. Otherwise it is raised as the class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", editgoodsscreen.class).invoke((Object)this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false, new Object[0]);
        }
    }

    // Shrinks (true) or grows (false) the scroll view's inner panel by 55dip.
    public String _adjustpanelheight(boolean _devide2) throws Exception {
        if (_devide2) {
            // DipToCurrent scales 55 dip to the screen density, so at a scale of 2.0 the panel
            // loses 110 px. The change is relative to the current height, so shrink and grow calls
            // must be paired to restore the original size.
            this._description.getPanel().setHeight(this._description.getPanel().getHeight() - Common.DipToCurrent((int)55));
        } else {
            this._description.getPanel().setHeight(this._description.getPanel().getHeight() + Common.DipToCurrent((int)55));
        }
        // Always returns an empty string.
        return "";
    }
}
