package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import com.rootsoft.oslibrary.OSLibrary;

/**
 * This module holds process-wide state as public static fields that any code can read and
 * overwrite. Every field starts at 0, false, "" or null and has no other value until
 * _process_globals (or other code) assigns it, so readers must allow for those defaults.
 */
public class pdata
{
    /**
     * This is the single shared instance through which static methods reach the other module
     * references declared below, such as _main and _queries. Those references start as null
     * here and are only used to reach static members.
     */
    private static pdata mostCurrent = new pdata();
    // Password for the encrypted storage files
    public static int _cachekey = 0;
    public static String _defaulttext = "";
    /**
     * _configmap maps the _cfg_* key strings to settings whose values mix numbers and text, so
     * readers convert with BA.ObjectToNumber or BA.ObjectToString. _load_config replaces the whole
     * wrapper with the decrypted file, and _saveconfiguration writes it back.
     */
    public static Map _configmap = null;
    public static String _statustext = "";
    public static String _lastmessage = "";
    public static String _saved_barcodefile = "";
    public static String _saved_barcodebufferfile = "";
    public static String _saved_localdb = "";
    public static String _saved_offlinedb = "";
    public static String _saved_configfile = "";
    public static String _savedloginfile = "";
    public static boolean _dbconnectionok = false;
    /**
     * The _cfg_* fields are only key names into _configmap, decrypted by _process_globals. Until
     * that runs they are all equal, so every setting would share one key.
     */
    public static String _cfg_fontsize = "";
    public static String _cfg_language = "";
    public static String _cfg_colormode = "";
    public static String _cfg_orientation = "";
    public static String _cfg_server = "";
    public static String _cfg_database = "";
    public static String _cfg_user = "";
    public static String _cfg_password = "";
    public static String _cfg_dbtype = "";
    public static String _cfg_sound = "";
    public static String _cfg_setuser = "";
    public static String _cfg_setpartner = "";
    public static String _cfg_setlocation = "";
    public static String _cfg_operations = "";
    public static String _cfg_passworduser = "";
    public static String _cfg_last_database = "";
    public static String _cfg_last_dbserver = "";
    // The last database and server as the database screen read them from the config.
    public static String _lastdatabase = "";
    public static String _lastdbserver = "";
    public static String _cfg_offline_mode = "";
    public static String _cfg_showstoreqtty = "";
    public static String _cfg_scanmode = "";
    public static String _cfg_user_level = "";
    public static String _pricegroupname0 = "";
    public static String _pricegroupname1 = "";
    public static String _pricegroupname2 = "";
    public static String _pricegroupname3 = "";
    public static String _pricegroupname4 = "";
    public static String _pricegroupname5 = "";
    public static String _pricegroupname6 = "";
    public static String _pricegroupname7 = "";
    public static String _pricegroupname8 = "";
    public static String _pricegroupname9 = "";
    public static int _fontsize = 0;
    /**
     * _goods holds the current document's items as datatypes._goods values, read by position with
     * GetValueAt. The send chain walks it several times and Clear_map_Send empties it at the end,
     * while _save_barcodes and _load_barcodes persist it.
     */
    public static Map _goods = null;
    public static Map _partnermap = null;
    public static Map _objectmap = null;
    public static Map _usermap = null;
    public static Map _localdbmap = null;
    public static int _operationtype = 0;
    /**
     * _currentobject's sID narrows the store queries in _check_itemexistencestore,
     * _store_goodsqtty and _loadnextacct. Its sPriceGroup is the price group fallback when the
     * partner has none.
     */
    public static datatypes._oobject _currentobject = null;
    public static datatypes._opartner _currentpartner = null;
    public static datatypes._ouser _currentuser = null;
    public static int _loginattempts = 0;
    public static int _selectedrowindex = 0;
    public static int _pendingcount = 0;
    public static boolean _isscanning = false;
    public static int _screen_scanning = 0;
    public static int _screenmodea = 0;
    public static int _screenmodeb = 0;
    public static int _screen_database = 0;
    public static int _screen_camera = 0;
    public static int _screenmodee = 0;
    public static int _screenmodef = 0;
    // Screen ids: the main (scanning) screen is _screen_scanning's 0, the about screen 1.
    public static int _screenmodedefault = 0;
    public static int _screen_main = 0;
    public static int _screen_about = 0;
    // the about screen's website link, and its about text (cleared at each opening)
    public static String _website = "";
    public static String _aboutinfo = "";
    public static int _screenmodesettings = 0;
    public static int _screeneditgoods = 0;
    public static int _screenstatebuilding = 0;
    public static int _screenstateoperations = 0;
    /**
     * The operations screen: the spinner positions of the chosen location, partner and user (kept in
     * the config), whether one was changed, and the operation mode (0, 1 or -1 offers every
     * operation, any other value only the orders, offers, proforma invoices and warranty cards).
     */
    public static int _locationindex = 0;
    public static int _partnerindex = 0;
    public static int _userindex = 0;
    public static boolean _selectionchanged = false;
    public static int _operationmode = 0;
    public static boolean _reconnectdb = false;
    public static int _scandelay = 0;
    public static int _maxscanlength = 0;
    public static int _prev_screen = 0;
    public static int _kbchanged = 0;
    public static int _rotatescreen = 0;
    public static OSLibrary _oslib = null;
    public static int _networkstate = 0;
    public static int _orientation_portrait = 0;
    public static int _orientation_landscape = 0;
    public static String _currentmessage = "";
    public static int _messagecode = 0;
    public static boolean _isprinting = false;
    /**
     * _itemcount is filled with the goods count by _calculate_itemcounter but is also
     * SaveOrderStep2's probe counter, so after a send it holds that counter until it is
     * recalculated.
     */
    public static int _itemcount = 0;
    public static int _printerindex = 0;
    public static int _lastprinterindex = 0;
    public static int _operationsum = 0;
    public static boolean _isconnected = false;
    public static int _lotorder = 0;
    public static String _connectionerror = "";
    public static int _lotidcounter = 0;
    /**
     * The current theme (_colortheme) and the theme constants that _apply_themecolors compares it
     * with; _process_globals gives each constant its value.
     */
    public static int _colortheme = 0;
    public static int _cred = 0;
    public static int _cgreen = 0;
    public static int _cblue = 0;
    public static int _cyellow = 0;
    public static int _ccyan = 0;
    public static int _cpink = 0;
    public static int _corange = 0;
    public static int _cgray = 0;
    public static int _cpurple = 0;
    public static int _color_mainpanel = 0;
    public static int _color_textbackg = 0;
    public static int _color_text = 0;
    public static int _color_textmenu = 0;
    public static int _color_alternative_text = 0;
    public static int _color_custview = 0;
    public static int _color_itemspanel = 0;
    public static int _color_button_pressed = 0;
    public static int _color_button = 0;
    public static int _color_button_disabled = 0;
    public static int _geometric_style = 0;
    public static int _bu_rou = 0;
    public static int _color_button_text = 0;
    public static int _color_spinner = 0;
    public static int _color_infobox = 0;
    public static int _color_underline = 0;
    public static int _color_selected_row = 0;
    public static int _color_button_normal_dark = 0;
    public static int _color_button_pressed_dark = 0;
    public static int _color_button_disabled_dark = 0;
    public static int _color_separator = 0;
    public static int _color_rowtable_alpha = 0;
    public static int _color_rowtable = 0;
    public static int _color_rowtable2 = 0;
    public static int _color_baseblue = 0;
    public static int _color_bluetextback = 0;
    public static int _color_bluetext = 0;
    public static int _color_bluecustview = 0;
    public static int _color_blue_pressed = 0;
    public static int _color_button_blue = 0;
    public static int _color_button_disabled_blue = 0;
    public static int _color_underline_blue = 0;
    public static int _color_selected_row_blue = 0;
    public static int _color_button_header_red = 0;
    public static int _color_button_normal_red = 0;
    public static int _color_button_pressed_red = 0;
    public static int _color_button_disabled_red = 0;
    public static int _color_button_bright_red = 0;
    public static int _color_underline_red = 0;
    public static int _color_selected_row_red = 0;
    public static int _color_button_header_green = 0;
    public static int _color_button_normal_green = 0;
    public static int _color_button_pressed_green = 0;
    public static int _color_button_disabled_green = 0;
    public static int _color_table_occupied_green = 0;
    public static int _color_tablereserved_green = 0;
    public static int _color_underline_green = 0;
    public static int _color_selected_row_green = 0;
    public static int _color_button_header_orange = 0;
    public static int _color_button_normal_orange = 0;
    public static int _color_button_pressed_orange = 0;
    public static int _color_button_disabled_orange = 0;
    public static int _color_underline_orange = 0;
    public static int _color_selected_row_orange = 0;
    public static int _color_button_header_yellow = 0;
    public static int _color_button_normal_yellow = 0;
    public static int _color_button_pressed_yellow = 0;
    public static int _color_button_disabled_yellow = 0;
    public static int _color_button_bright_yellow = 0;
    public static int _color_underline_yellow = 0;
    public static int _color_selected_row_yellow = 0;
    public static int _color_button_header_gray = 0;
    public static int _color_button_normal_gray = 0;
    public static int _color_button_pressed_gray = 0;
    public static int _color_button_disabled_gray = 0;
    public static int _color_underline_gray = 0;
    public static int _color_selected_row_gray = 0;
    public static int _color_basecyan = 0;
    public static int _color_cyantextback = 0;
    public static int _color_cyantext = 0;
    public static int _color_cyancustview = 0;
    public static int _color_cyan_pressed = 0;
    public static int _color_button_cyan = 0;
    public static int _color_button_disabled_cyan = 0;
    public static int _color_underline_cyan = 0;
    public static int _color_selected_row_cyan = 0;
    public static int _color_basepink = 0;
    public static int _color_pinktextback = 0;
    public static int _color_pinktext = 0;
    public static int _color_pinkcustview = 0;
    public static int _color_pink_pressed = 0;
    public static int _color_button_pink = 0;
    public static int _color_button_disabled_pink = 0;
    public static int _color_underline_pink = 0;
    public static int _color_selected_row_pink = 0;
    public static int _color_basepurple = 0;
    public static int _color_purpletextback = 0;
    public static int _color_purpletext = 0;
    public static int _color_purplecustview = 0;
    public static int _color_purple_pressed = 0;
    public static int _color_button_purple = 0;
    public static int _color_button_disabled_purple = 0;
    public static int _color_underline_purple = 0;
    public static int _color_selected_row_purple = 0;
    public static boolean _isloggedin = false;
    public static int _selectedtab = 0;
    public static int _tabcount = 0;
    public static int _menuindex = 0;
    public static int _pageindex = 0;
    public static int _rowcount = 0;
    public static boolean _isbusy = false;
    public static int _beepvolume = 0;
    public static boolean _lazyupdatestopped = false;
    public static String _lastbeepname = "";
    public static int _beepduration = 0;
    /**
     * _check_userrights sets this to one of _rightsgranted (1) or _rightsdenied (0).
     */
    public static int _userrights = 0;
    public static int _rightsdenied = 0;
    public static int _rightsgranted = 0;
    /**
     * The three beep players are created in _process_globals and loaded from asset files in
     * _initialize. _playsound rewinds, mutes and replays them.
     */
    public static MediaPlayerWrapper _duplicatebeep = null;
    public static MediaPlayerWrapper _foundbeep = null;
    public static MediaPlayerWrapper _notfoundbeep = null;
    /**
     * _loadnextacct sets the prefix from the operation type. For a type it does not list, the old
     * prefix stays, so it can still belong to the previous document.
     */
    public static String _nextacctprefix = "";
    public static String _vatsetting = "";
    public static String _filtervalue = "";
    public static int _allstoresflag = 0;
    public static String _selectedid = "";
    /**
     * _vatmap maps an item's TaxGroup to a percentage, and _obtainvat_percentage_from_vatmap
     * copies one item's entry into _vatpercentage.
     */
    public static Map _vatmap = null;
    public static int _itemcount2 = 0;
    public static int _storeqtty = 0;  // last store quantity read for an item
    public static int _storecount = 0;
    public static String _storename = "";
    public static int _storeindex = 0;
    /**
     * _nextacct first holds the maximum from _loadnextacct's query, then the free number
     * SaveOrderStep2 settles on. _saveorderstep3 raises a value of 0 to 1.
     */
    public static int _nextacct = 0;
    public static int _maxindex = 0;
    /**
     * _nextnumber is the candidate after the stored highest prefixed number. It is where
     * SaveOrderStep2's probing starts and the number _saveorderstep3 writes.
     */
    public static int _nextnumber = 0;
    public static boolean _isfiltered = false;
    public static String _filtercode = "";
    public static String _filterlabel = "";
    public static int _pagesize = 0;
    public static int _pagenumber = 0;
    public static int _pagecount = 0;
    public static int _rowstart = 0;
    public static int _rowend = 0;
    public static int _listindex = 0;
    public static String _listlabel = "";
    public static int _listsize = 0;
    public static int _listlimit = 0;
    public static List _itemlist = null;
    public static List _linelist = null;
    public static int _scan_mode_clipboard = 0;
    public static int _scan_mode_broadcast = 0;
    public static int _scan_mode = 0;
    /**
     * The database mode (_dbonline or _dboffline), the item table's store quantity mode (the column
     * shows while it equals _storeqttymode) and the settings screen's flag.
     */
    public static int _dbmode = 0;
    public static int _dbonline = 0;
    public static int _dboffline = 0;
    public static int _qttymode = 0;
    public static int _storeqttymode = 0;
    public static int _settingsflag = 0;
    public static Map _lookupmap = null;
    public static int _newscan_row = 0;
    public static int _duplicatesoundtype = 0;
    public static int _foundsoundtype = 0;
    public static int _notfoundsoundtype = 0;
    /**
     * Scanning: the separator of "qtty<separator>code" input, whether the soft keyboard is shown
     * for the scanner box, the goods Source values of a scanned and a manually entered item, the
     * camera's last result; the item table's row order and current row.
     */
    public static String _qttyseparator = "";
    public static boolean _isvirtualkeyboardon = false;
    public static int _sourcescanner = 0;
    public static int _sourcemanual = 0;
    public static String _scanresult = "";
    public static boolean _reverseorder = false;
    public static int _currentindex = 0;
    public static int _qttymindecimals = 0;
    public static int _qttymaxdecimals = 0;
    public static int _pricedecimals = 0;
    public static int _lengthlimit = 0;
    public static int _quantitylimit = 0;
    public static Object _editgood_scr_ref = null;
    /**
     * _offlinelist holds datatypes._goods records for offline lookups. _save_offlinedb persists it
     * encrypted and _load_offlinedb restores it.
     */
    public static List _offlinelist = null;
    public static String _editgoodtext = "";
    public static boolean _editgoodflag = false;
    public static int _lotorderid = 0;
    public static String _currentfilterid = "";
    public static int _allstores = 0;
    /**
     * _nextlotorder and _maxlotordertext are reset and then refilled by each _generate_lotorderid
     * call.
     */
    public static int _nextlotorder = 0;
    public static String _maxlotordertext = "";
    public static Map _sessionmap = null;
    public static Map _statemap = null;
    public static Map _runtimemap = null;
    /**
     * _vatpercentage is an int, so a map rate of 9.5 becomes 9. It holds the rate of whichever
     * item was looked up last, and _calculate_paymentsums reads it from there.
     */
    public static int _vatpercentage = 0;
    /**
     * _barcodeformats and _pricebarcodeformats stay empty wrappers until _initialize adds the
     * pattern strings.
     */
    public static List _barcodeformats = null;
    public static List _pricebarcodeformats = null;
    /**
     * Save_Barcodes saves _barcodebuffer right after _goods, and Clear_map_Send clears the two
     * together.
     */
    public static Map _barcodebuffer = null;
    public static int _nextacctcounter = 0;
    /**
     * _paymentsum is an int running total, and each item's share is already truncated by
     * _calculate_paymentsums before it is added. Three items of 10.6 each therefore add up to 30,
     * not 31.
     */
    public static int _paymentsum = 0;
    public static Map _logincache = null;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public databasegatewayservice _databasegatewayservice = null;
    public datatypes _datatypes = null;
    public helpers _helpers = null;
    public imageresources _imageresources = null;
    public logger _logger = null;
    public mibadge _mibadge = null;
    public queries _queries = null;
    public utilities _utilities = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Code modules have no wrapped instance, so this always throws; use the static members
     * directly.
     */
    public static java.lang.Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // Sums the stored quantity of a good over all stores; the last parsed row wins, 0 if not numeric.
    public static double _all_storegoodsqtty(BA ba, valnovio.DataCollector.datatypes._goods _dgoods) throws Exception {
        List _qrylist = null;
        String _line = "";
        double _result = 0;

        _qrylist = new List();
        _qrylist.Initialize();
        _qrylist = main._sqlconnector._exec_query2(mostCurrent._queries._get_qttysumstore(ba,_dgoods.ID),Common.False);
        _line = "";
        // With no rows _last is -1, so the loop is skipped and _line stays "", which later gives
        // 0.
        final int _last = _qrylist.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _line = BA.ObjectToString(_qrylist.Get(_i));
            _line = _string_parser(ba,_line);
            // Worked example: a row {Qtty=7.5} leaves the parser as "Qtty7.5", and dropping "Qtty"
            // gives "7.5".
            _line = _line.replace("Qtty","");
        }
        _result = 0D;
        if (Common.IsNumber(_line)) {
            _result = (double)(Double.parseDouble(_line));
        } else {
            _result = 0;
        }
        return _result;
    }
/**
 * Copies one palette into the _color_* fields in use, reading the palette fields as they are at
 * call time. Call it after the palettes are filled in and again whenever _colortheme changes; views
 * already drawn keep their old colours.
 */
public static String _apply_themecolors(final BA ba) throws Exception{
// Pick the palette of the current theme; unknown themes fall back to blue
switch (BA.switchObjectToInt(_colortheme,_cred,_cyellow,_cgray,_corange,_cgreen,_ccyan,_cpink,_cpurple)) {
// switchObjectToInt returns the position of the first argument equal to _colortheme, so index 0 is
// _cred. The later cases follow the argument order yellow, gray, orange, green, cyan, pink,
// purple. Before _process_globals runs, all constants are 0, so a theme of 0 would match _cred
// here.
case 0: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = Colors.White;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_red;
_color_button = _color_button_normal_red;
_color_button_pressed = _color_button_bright_red;
_color_button_disabled = _color_button_disabled_red;
_color_rowtable = _color_button_header_red;
// _color_rowtable_alpha and _color_rowtable2 are literals in each branch, not read from the
// palette fields, so editing a palette in _process_globals leaves them unchanged.
_color_rowtable_alpha = -1316552704;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_red;
_color_selected_row = _color_selected_row_red;
 break; }
case 1: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = Colors.DarkGray;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_yellow;
_color_button = _color_button_normal_yellow;
_color_button_pressed = _color_button_bright_yellow;
_color_button_disabled = _color_button_disabled_yellow;
_color_rowtable = _color_button_header_yellow;
_color_rowtable_alpha = -1316530944;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_yellow;
_color_selected_row = _color_selected_row_yellow;
 break; }
case 2: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_bluetext;
_color_custview = Colors.Transparent;
_color_separator = _color_button_pressed_gray;
_color_button = _color_button_pressed_gray;
_color_button_pressed = _color_button_normal_gray;
_color_button_disabled = _color_button_disabled_gray;
_color_rowtable_alpha = -728791418;
_color_rowtable = _color_button_header_gray;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
// Here the underline copies _color_rowtable2, so it depends on the assignment above running first
// in this branch.
_color_underline = _color_rowtable2;
_color_selected_row = _color_selected_row_gray;
 break; }
case 3: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_bluetext;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_orange;
_color_button = _color_button_normal_orange;
_color_button_pressed = _color_button_pressed_orange;
_color_button_disabled = _color_button_disabled_orange;
_color_rowtable_alpha = -1310554103;
_color_rowtable = _color_button_header_orange;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_orange;
_color_selected_row = _color_selected_row_orange;
 break; }
case 4: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_bluetext;
_color_custview = Colors.Transparent;
_color_separator = _color_button_normal_green;
_color_button = _color_button_pressed_green;
_color_button_pressed = _color_button_normal_green;
_color_button_disabled = _color_button_disabled_green;
_color_rowtable_alpha = -1322354904;
_color_rowtable = _color_button_header_green;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_green;
_color_selected_row = _color_selected_row_green;
 break; }
case 5: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_cyantextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_cyantext;
_color_custview = Colors.Transparent;
_color_separator = _color_cyancustview;
_color_button = _color_button_cyan;
_color_button_pressed = _color_cyan_pressed;
_color_button_disabled = _color_button_disabled_cyan;
_color_rowtable_alpha = -1322748058;
_color_rowtable = _color_cyancustview;
_color_rowtable2 = -4664363;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_cyan;
_color_selected_row = _color_selected_row_cyan;
 break; }
case 6: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_pinktextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_pinktext;
_color_custview = Colors.Transparent;
_color_separator = _color_pinkcustview;
_color_button = _color_button_pink;
_color_button_pressed = _color_pink_pressed;
_color_button_disabled = _color_button_disabled_pink;
_color_rowtable_alpha = -1317590954;
_color_rowtable = _color_pinkcustview;
_color_rowtable2 = -2770747;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_pink;
_color_selected_row = _color_selected_row_pink;
 break; }
case 7: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_purpletextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_purpletext;
_color_custview = Colors.Transparent;
_color_separator = _color_purplecustview;
_color_button = _color_button_purple;
_color_button_pressed = _color_purple_pressed;
_color_button_disabled = _color_button_disabled_purple;
_color_rowtable_alpha = -1320736649;
_color_rowtable = _color_purplecustview;
_color_rowtable2 = -4015915;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_purple;
_color_selected_row = _color_selected_row_purple;
 break; }
// _colortheme equal to _cblue, or any value matching none of the eight constants, lands here. With
// the values from _process_globals, theme 0 is blue.
default: {
_color_mainpanel = Colors.Black;
_color_textbackg = _color_bluetextback;
_color_text = Colors.Black;
_color_spinner = -11119018;
_color_alternative_text = _color_bluetext;
_color_custview = Colors.Transparent;
_color_separator = _color_bluecustview;
_color_button = _color_button_blue;
_color_button_pressed = _color_blue_pressed;
_color_button_disabled = _color_button_disabled_blue;
_color_rowtable_alpha = -1325039417;
_color_rowtable = _color_bluecustview;
_color_rowtable2 = -4667691;
_color_itemspanel = Colors.Black;
_color_button_text = Colors.White;
_color_infobox = -338636592;
_color_underline = _color_underline_blue;
_color_selected_row = _color_selected_row_blue;
 break; }
}
return "";
}
public static double  _average_price(final BA ba,datatypes._goods _gooditem) throws Exception{
// Both stored figures come from separate queries for the item's ID, read before this item's
// quantity reaches the store, so the average blends the old stock with this document's line.
double _storedqtty = _all_storegoodsqtty(ba,_gooditem);
double _storedprice = _average_storeprice(ba,_gooditem);
// Weighted average of the stored price and the incoming price
if (_storedqtty>0) {
// For example, stored price 2, stored quantity 10, Qtty 5 and PriceIn 4 give (20 + 20) / 15, about 2.67.
// Empty or non-numeric Qtty or PriceIn throws NumberFormatException.
return ((_storedprice*_storedqtty)+(Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceIn)))/(_storedqtty+Double.parseDouble(_gooditem.Qtty));
}
// A stored quantity of 0 or less, which includes an unreadable one, returns PriceIn unchanged; for
// example, PriceIn 4 gives 4.
return Double.parseDouble(_gooditem.PriceIn);
}
public static String  _calculate_itemcounter(final BA ba) throws Exception{
// Reads the size of _goods at call time; the count does not follow later scans.
_itemcount = _goods.getSize();
return "";
}
/**
 * The configured operation type picks the price: 1 uses PriceIn, while 2 and any other value use
 * PriceOut. A filter ID of "-1" means no tax; any other filter adds _vatpercentage percent.
 */
public static int  _calculate_paymentsums(final BA ba,datatypes._goods _gooditem) throws Exception{
int _optyp = 0;
// The operation type is read from the config on every call. _vatpercentage must already hold this
// item's rate, which SaveOrderStep5 sets just before through _obtainvat_percentage_from_vatmap.
_optyp = (int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations)));
if (_optyp==2) { 
// BA.NumberToString(-1) gives "-1", so only that exact filter ID skips tax. On the no-tax path,
// Qtty 3 and PriceOut 9.99 give 29.97, which returns 29.
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceOut)));
 }else {
// The cast truncates toward zero. For example, Qtty 3, PriceOut 9.99 and _vatpercentage 20 give 3 ×
// 11.988 = 35.964, which returns 35.
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceOut)+(Double.parseDouble(_gooditem.PriceOut)*_vatpercentage*0.01))));
 }
 }else if(_optyp==1) { 
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceIn)));
 }else {
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceIn)+(Double.parseDouble(_gooditem.PriceIn)*_vatpercentage*0.01))));
 }
 }else {
if (_currentfilterid.equals(BA.NumberToString(-1))) { 
return (int) ((Double.parseDouble(_gooditem.Qtty)*Double.parseDouble(_gooditem.PriceOut)));
 }else {
return (int) ((Double.parseDouble(_gooditem.Qtty)*(Double.parseDouble(_gooditem.PriceOut)+(Double.parseDouble(_gooditem.PriceOut)*_vatpercentage*0.01))));
 }
 }
}
public static String  _check_existence(final BA ba) throws Exception{
try {
int _index = 0;
datatypes._goods _gooditem = null;
boolean _todbsync = false;
StringBuilderWrapper _sb = null;
int _n = 0;
datatypes._oobject _co = null;
// The limit is taken once. A failure such as an empty ID in Double.parseDouble jumps to the catch
// at the end, which skips the remaining items and the _loadnextacct call.
final int limit5 = (int) (_goods.getSize()-1);
for (_index = 0; _index <= limit5; _index++) {
_gooditem = new datatypes._goods();
_gooditem = (datatypes._goods)(_goods.GetValueAt(_index));
// Items without a database ID are not yet known to the database
if (Double.parseDouble(_gooditem.ID)<1) { 
_lotorderid = 0;
// The new lot number lands in _nextlotorder; _lotorderid is only reset to 0 here.
_generate_lotorderid(ba);
if (_dbconnectionok) { 
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Blank prices become "0" on the item itself before the insert, so the change stays in _goods.
if (_gooditem.PriceIn.trim().length()<=0) { 
_gooditem.PriceIn = "0";
 }
if (_gooditem.PriceOut.trim().length()<=0) { 
_gooditem.PriceOut = "0";
 }
main._sqlconnector._exec_nonquery(mostCurrent._queries._insert_itemindbgoods(ba,_gooditem));
// Reading the row back by Barcode1 gives the item its database ID, name and group price. With no
// rows, _getitem_data changes nothing and the ID stays below 1.
_getitem_data(ba,main._sqlconnector._exec_query2(mostCurrent._queries._get_itemname(ba,_gooditem.Barcode1),true),_gooditem);
final BA.IterableList group23 = _objectmap.Values();
final int groupLen23 = group23.getSize();
for (_n = 0; _n < groupLen23 ; _n++){
_co = (datatypes._oobject)(group23.Get(_n));
// The object whose sID is one more than the current one gets a store row. For example, when the
// current sID is "3" it is compared with "4", since BA.NumberToString drops the ".0".
if (_co.sID.equals(BA.NumberToString(Double.parseDouble(_currentobject.sID)+1))) { 
_sb.Append(mostCurrent._queries._insert_iteminstore(ba,_gooditem,BA.NumberToString(0),BA.NumberToString(0),_co.sID)+"\n");
 }else if (_allstores==0) { 
_sb.Append(mostCurrent._queries._insert_iteminstore(ba,_gooditem,BA.NumberToString(0),BA.NumberToString(0),_co.sID)+"\n");
 }
 }
// A batch of five characters or fewer, such as an empty one, is not sent.
if (_sb.ToString().trim().length()>5) { 
main._sqlconnector._exec_nonquery(_sb.ToString());
 }
 }else {
// Shown once for each unregistered item while the connection is down; such items keep their ID.
Common.ToastMessageShow(BA.ObjectToCharSequence(main._translator._translate("msgItemNotDB")),false);
 }
 }
 }
final int limit28 = (int) (_goods.getSize()-1);
// Any non-empty ID starts the send, including an ID such as "0" left by the branch above when the
// database was down.
for (_index = 0; _index <= limit28; _index++) {
if (((datatypes._goods)(_goods.GetValueAt(_index))).ID.trim().length()>0) { 
_todbsync = true;
 }
 }
if (_todbsync) { 
// Starts numbering and sending; the number it returns is not used here.
_loadnextacct(ba);
 }
} catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("118087971", BA.ObjectToString(Common.LastException(ba)), 0);
}
return "";
}
public static int _check_itemexistencestore(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
List _reslist = null;
String _numstr = "";
int _j = 0;
_reslist = new List();
_numstr = "";
_reslist.Initialize();
// The store is the current object's, and the last row decides after _string_parser. So {ID=12}
// gives 12, while a multi-column row like {ID=12, Qtty=5} turns into "12 Qtty5" and gives 0.
_reslist = main._sqlconnector._exec_query2(queries._get_id_store_by_goodsid(_ba,_currentitem.ID,_currentobject.sID),false);
{
final int step5 = 1;
final int limit5 = (int) (_reslist.getSize()-1);
_j = 0 ;
for (;_j <= limit5 ;_j = _j + step5 ) {
_numstr = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_j)));
 }
}
if (Common.IsNumber(_numstr)) {
// Double parsing accepts "12.0", and the cast then truncates it to 12.
return (int)(Double.parseDouble(_numstr));
 }else {
return 0;
 }
}
/**
 * The outcome goes into _userrights and the return value is always "". Any exception, including a
 * non-numeric sUserLevel, leaves rights denied.
 */
public static String _check_userrights(BA _ba) throws Exception{
String _levelcache = "";
try {
if (_usermap.getSize()>0) {
// If the user is not initialized, _userrights keeps its previous value.
if (_currentuser.IsInitialized) {
// service accounts never receive rights
if ((_currentuser.sName).equals("Default user") || (_currentuser.sName).equals("Служебен потребител") || (_currentuser.sName).equals("Служебный пользователь")) {
_userrights = _rightsdenied;
 }else {
// sUserLevel "2" grants, while "0" or "-1" denies.
if (Double.parseDouble(_currentuser.sUserLevel)>0) {
_userrights = _rightsgranted;
// The value cached is _userrights, which is 1, not the user's own level, so a level of 5 is stored
// as 1. A denial is never written here, so the cached grant survives a later denied user.
_configmap.Put(_cfg_user_level,_userrights);
_saveconfiguration(_ba);
 }else {
_userrights = _rightsdenied;
 }
 }
 }
 }else {
// no users loaded: fall back to the cached user level
_levelcache = BA.ObjectToString(_configmap.Get(_cfg_user_level));
// A cached "1" grants, while blank, "0" or non-numeric text denies. The default of 0 from
// _loaddefaultconfiguration therefore denies until a granted login is cached.
if (_levelcache.trim().length()>0) {
if (Common.IsNumber(_levelcache)) {
if ((double)(Double.parseDouble(_levelcache))>0) {
_userrights = _rightsgranted;
 }else {
_userrights = _rightsdenied;
 }
 }else {
_userrights = _rightsdenied;
 }
 }else {
_userrights = _rightsdenied;
 }
 }
 }
       catch (Exception e43) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e43);
_userrights = _rightsdenied;
Common.LogImpl("117956901",BA.ObjectToString(Common.LastException(_ba)),0);
 }
return "";
}
public static void _clear_map_send(BA _ba) throws Exception{
// The sub runs up to its 150 ms Sleep before this returns. By then _goods and _barcodebuffer are
// already empty and Refresh_List has run, while the progress dialog is hidden later.
new ResumableSub_Clear_map_Send(null,_ba).resume(_ba.processBA != null ? _ba.processBA : _ba, null);
}
public static String _clear_offline_list(BA _ba) throws Exception{
// Handles an uninitialized list. The file is deleted as well, so a later _load_offlinedb has
// nothing to restore.
if (_offlinelist.IsInitialized()) {
_offlinelist.Clear();
 }else {
_offlinelist.Initialize();
_offlinelist.Clear();
 }
if (File.Exists(main._datadir,_saved_offlinedb)) {
File.Delete(main._datadir,_saved_offlinedb);
 }
return "";
}
public static valnovio.DataCollector.datatypes._goods _copy_item(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
valnovio.DataCollector.datatypes._goods _copyitem = null;
// Only the fields listed below are copied. Others, such as PriceIn, PriceOut1 to PriceOut10,
// Name2, Measure2 and StoreQtty, keep the values Initialize gives the copy.
_copyitem = new valnovio.DataCollector.datatypes._goods();
_copyitem.Initialize();
_copyitem.Name = _currentitem.Name;
_copyitem.ID = _currentitem.ID;
_copyitem.Code = _currentitem.Code;
_copyitem.Barcode1 = _currentitem.Barcode1;
_copyitem.Barcode2 = _currentitem.Barcode2;
_copyitem.Barcode3 = _currentitem.Barcode3;
_copyitem.PriceOut = _currentitem.PriceOut;
_copyitem.InQtty = _currentitem.InQtty;
_copyitem.Qtty = _currentitem.Qtty;
_copyitem.Ratio = _currentitem.Ratio;
_copyitem.ReadedFromDatabase = _currentitem.ReadedFromDatabase;
_copyitem.Measure1 = _currentitem.Measure1;
_copyitem.sNote = _currentitem.sNote;
_copyitem.TaxGroup = _currentitem.TaxGroup;
_copyitem.Weightcode = _currentitem.Weightcode;
return _copyitem;
}
public static boolean _correct_stringchecker(BA _ba,String _text) throws Exception{
// Only null, the lower-case text "null" and "" fail. Whitespace such as " " passes, since nothing
// is trimmed.
if (_text== null || (_text).equals("null") || (_text).equals("") || _text.length()<=0) {
return false;
 }else {
return true;
 }
}
public static double _average_storeprice(BA _ba,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
List _reslist = null;
int _j = 0;
String _cntstr = "";
_reslist = new List();
_cntstr = "";
_reslist.Initialize();
// Runs the average price query for the item's ID. Each row overwrites _cntstr, so the last row
// wins, and a row {Qtty=2.5} yields 2.5 once "Qtty" is removed. No rows or non-numeric text
// returns 0.
_reslist = main._sqlconnector._exec_query2(queries._get_averagepricestore(_ba,_currentitem.ID),false);
{
final int step5 = 1;
final int limit5 = (int) (_reslist.getSize()-1);
_j = 0 ;
for (;_j <= limit5 ;_j = _j + step5 ) {
_cntstr = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_j)));
_cntstr = _cntstr.replace("Qtty","");
 }
}
if (Common.IsNumber(_cntstr)) {
return (double)(Double.parseDouble(_cntstr));
 }else {
return 0;
 }
}
public static String _loaddefaultconfiguration(BA _ba) throws Exception{
// Overwrites the entries of _configmap in place. Most values are numbers, but dbtype, sound,
// setuser, setpartner and setlocation are stored as the text "0", so readers convert rather than
// cast.
_configmap.Put(_cfg_fontsize,6);
_configmap.Put(_cfg_language,0);
_configmap.Put(_cfg_colormode,0);
_configmap.Put(_cfg_orientation,1);
_configmap.Put(_cfg_server,"");
_configmap.Put(_cfg_database,"");
_configmap.Put(_cfg_user,"");
_configmap.Put(_cfg_password,"");
_configmap.Put(_cfg_dbtype,"0");
_configmap.Put(_cfg_sound,"0");
_configmap.Put(_cfg_setuser,"0");
_configmap.Put(_cfg_setpartner,"0");
_configmap.Put(_cfg_setlocation,"0");
_configmap.Put(_cfg_operations,2);
// _fontsize is read back here as 6, replacing the 14 from _process_globals.
_fontsize = (int) (BA.ObjectToNumber(_configmap.Get(_cfg_fontsize)));
_configmap.Put(_cfg_last_database,0);
_configmap.Put(_cfg_last_dbserver,0);
_configmap.Put(_cfg_offline_mode,0);
_configmap.Put(_cfg_showstoreqtty,0);
_configmap.Put(_cfg_user_level,0);
// these device models get scan mode 1 by default
switch (BA.switchObjectToInt(Phone.getModel(),"i1","R350","R366")) {
// The model strings are compared exactly, so other models, including close variants, get
// _scan_mode_clipboard.
case 0:
case 1:
case 2:
_configmap.Put(_cfg_scanmode,_scan_mode_broadcast);
 break;
default:
_configmap.Put(_cfg_scanmode,_scan_mode_clipboard);
 break;
}
// _scan_mode follows the stored choice at once.
_scan_mode = (int) (BA.ObjectToNumber(_configmap.Get(_cfg_scanmode)));
// The defaults are written to the config file immediately, so the next _load_config finds the file
// and skips this method.
_saveconfiguration(_ba);
return "";
}
public static String _define_pricegroup(BA _ba) throws Exception{
String _salprice = "";
int _pricegroup = 0;
try {
// the partner's own price group wins over the location's
if (_currentpartner.IsInitialized && Common.IsNumber(_currentpartner.sPriceGroup)) {
// Double parsing then truncation, so "3.7" gives group 3.
_pricegroup = (int)(Double.parseDouble(_currentpartner.sPriceGroup));
 }else {
_pricegroup = _obtain_location_pricegroups(_ba);
 }
// Groups 0 to 9 pick the matching decrypted name, and any other value, such as 12 or -1, falls
// back to _pricegroupname1. For a partner with sPriceGroup "3" the result is _pricegroupname3.
switch (_pricegroup) {
case 0:
_salprice = _pricegroupname0;
 break;
case 1:
_salprice = _pricegroupname1;
 break;
case 2:
_salprice = _pricegroupname2;
 break;
case 3:
_salprice = _pricegroupname3;
 break;
case 4:
_salprice = _pricegroupname4;
 break;
case 5:
_salprice = _pricegroupname5;
 break;
case 6:
_salprice = _pricegroupname6;
 break;
case 7:
_salprice = _pricegroupname7;
 break;
case 8:
_salprice = _pricegroupname8;
 break;
case 9:
_salprice = _pricegroupname9;
 break;
default:
_salprice = _pricegroupname1;
 break;
}
 }
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
Common.LogImpl("116580639",BA.ObjectToString(Common.LastException(_ba)),0);
// A failure returns "", and _getitem_data then looks up an empty column name for PriceOut.
_salprice = "";
 }
// Logged on every call, including failures and once for each item in _refresh_itemprices.
Common.LogImpl("116580641","Selected PriceGroup "+_salprice,Colors.Magenta);
return _salprice;
}
public static String _getdeviceinfo(BA _ba) throws Exception{
OSLibrary _oslibrary = null;
String _info = "";
_oslibrary = new OSLibrary();
// A fresh OSLibrary is created on each call instead of reusing _oslib.
_oslibrary.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"");
_info = _getappinfo(_ba,false)+"\n";
_info = _info+"Status: ";
// main._flag chooses between the two translated status lines.
if (main._flag) {
_info = _info+main._translator._translate("lblLicenseValid");
 }else {
_info = _info+main._translator._translate("lblLimited");
 }
_info = _info+"\n";
_info = _info+"DeviceID: "+main._regservice._deviceid+"\n";
_info = _info+"\n";
_info = _info+"Name: "+Phone.getManufacturer()+" - "+Phone.getModel()+" - "+Phone.getProduct()+"\n";
_info = _info+"Device: "+_oslibrary.getDevice()+"\n";
_info = _info+"CPUABI: "+_oslibrary.getCPUABI()+"\n";
_info = _info+"Time Zone: "+_gettimezonetext(_ba)+"\n";
return _info+"\n";
}
public static String _format_price(BA _ba,String _value) throws Exception{
// null, "Null", "null" and "" all count as 0, and other non-numeric text throws. With
// _pricedecimals 2, "3.5" becomes "3.50" and "0" becomes "0.00", without grouping.
double _number = Double.parseDouble(_value == null || _value.equals("Null") || _value.equals("null") || _value.equals("") ? BA.NumberToString(0) : _value);
return Common.NumberFormat2(_number,1,_pricedecimals,_pricedecimals,false);
}
public static String _format_qtty(BA _ba,String _value) throws Exception{
// Same empty-value handling as _format_price, with _qttymindecimals and _qttymaxdecimals as the
// decimal bounds and no grouping.
return Common.NumberFormat2(Double.parseDouble(_value == null || _value.equals("Null") || _value.equals("null") || _value.equals("") ? BA.NumberToString(0) : _value),1,_qttymindecimals,_qttymaxdecimals,false);
}
public static String _gettimezonetext(BA _ba) throws Exception{
double _offset = 0;
// The offset is in hours: 2 gives "(+2)", 5.5 gives "(+5.5)", -5 gives "(-5)" and 0 gives "(0)".
_offset = DateTime.getTimeZoneOffset();
if (_offset>0) {
return "(+"+BA.NumberToString(_offset)+")";
 }else {
return "("+BA.NumberToString(_offset)+")";
 }
}
public static int _generate_lotorderid(BA _ba) throws Exception{
List _reslist = null;
int _i = 0;
// Both fields are reset first. If the query throws, the exception leaves this method with them at
// 0 and "".
_nextlotorder = 0;
_maxlotordertext = "";
_reslist = new List();
_reslist.Initialize();
_reslist = main._sqlconnector._exec_query2(queries._get_max_lotorder(_ba),false);
{
final int step5 = 1;
final int limit5 = (int) (_reslist.getSize()-1);
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_maxlotordertext = _string_parser(_ba,BA.ObjectToString(_reslist.Get(_i)));
 }
}
// The last row's parsed text is the current maximum: "41" gives 42, while no rows or non-numeric
// text gives 1.
if (Common.IsNumber(_maxlotordertext)) {
_nextlotorder = (int) ((Double.parseDouble(_maxlotordertext)+1));
 }else {
_nextlotorder = 1;
 }
// A stored maximum of -1 would give 0, so 0 is raised to 1.
if (_nextlotorder==0) {
_nextlotorder = 1;}
return _nextlotorder;
}
public static String _getserveraddress(BA _ba) throws Exception{
// A server set as "host,1433" becomes "host:1433" after trimming; every comma is replaced, not
// just the first.
return BA.ObjectToString(_configmap.Get(_cfg_server)).trim().replace(",",":");
}
public static String _getitem_data(BA _ba,List _reslist,valnovio.DataCollector.datatypes._goods _currentitem) throws Exception{
Map _itemmap = null;
// Only the first row is read. With no rows the item is untouched and "" comes back, which is how a
// caller can tell a miss.
if (_reslist.getSize()>0) {
_itemmap = new Map();
// The raw row is a java.util.Map keyed by column name, wrapped so Get works with those names.
_itemmap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_reslist.Get(0))));
_currentitem.Name = BA.ObjectToString(_itemmap.Get("Name"));
// PriceOut comes from the column named by _define_pricegroup, so it follows the current partner
// or, failing that, the location.
_currentitem.PriceOut = BA.ObjectToString(_itemmap.Get(_define_pricegroup(_ba)));
_currentitem.Code = BA.ObjectToString(_itemmap.Get("Code"));
_currentitem.ID = BA.ObjectToString(_itemmap.Get("ID"));
_currentitem.Barcode1 = BA.ObjectToString(_itemmap.Get("BarCode1"));
_currentitem.Barcode2 = BA.ObjectToString(_itemmap.Get("BarCode2"));
_currentitem.Barcode3 = BA.ObjectToString(_itemmap.Get("BarCode3"));
_currentitem.Measure1 = BA.ObjectToString(_itemmap.Get("Measure1"));
// A blank unit is replaced by a translated default text.
if (_currentitem.Measure1.trim().length()<=0) {
_currentitem.Measure1 = main._translator._translate("msgMeasure1DB");}
_currentitem.PriceOut1 = BA.ObjectToString(_itemmap.Get("PriceOut1"));
_currentitem.PriceOut2 = BA.ObjectToString(_itemmap.Get("PriceOut2"));
_currentitem.PriceOut3 = BA.ObjectToString(_itemmap.Get("PriceOut3"));
_currentitem.PriceOut4 = BA.ObjectToString(_itemmap.Get("PriceOut4"));
_currentitem.PriceOut5 = BA.ObjectToString(_itemmap.Get("PriceOut5"));
_currentitem.PriceOut6 = BA.ObjectToString(_itemmap.Get("PriceOut6"));
_currentitem.PriceOut7 = BA.ObjectToString(_itemmap.Get("PriceOut7"));
_currentitem.PriceOut8 = BA.ObjectToString(_itemmap.Get("PriceOut8"));
_currentitem.PriceOut9 = BA.ObjectToString(_itemmap.Get("PriceOut9"));
_currentitem.PriceOut10 = BA.ObjectToString(_itemmap.Get("PriceOut10"));
_currentitem.Ratio = BA.ObjectToString(_itemmap.Get("Ratio"));
_currentitem.PriceIn = BA.ObjectToString(_itemmap.Get("PriceIn"));
_currentitem.TaxGroup = (int) (BA.ObjectToNumber(_itemmap.Get("TaxGroup")));
// strDelete is set to "TriedDB" on every fill from a row.
_currentitem.strDelete = "TriedDB";
return _currentitem.Name;
 }
return "";
}
	public static String _initialize(BA ba) throws Exception {
		// Needs _process_globals first. These wrappers are created there and are null before it,
		// so calling this earlier throws NullPointerException.
		_configmap.Initialize();
		_barcodebuffer.Initialize();
		_runtimemap.Initialize();
		_objectmap.Initialize();
		_partnermap.Initialize();
		_usermap.Initialize();
		_sessionmap.Initialize();
		_statemap.Initialize();
		_lookupmap.Initialize();
		// With _colortheme 0 from _process_globals this applies blue, since 0 equals _cblue and
		// matches none of the eight compared constants. _load_config applies the stored theme when
		// it runs.
		_apply_themecolors(ba);
		// Each player is initialized and then loaded from the app's assets, and _playsound relies
		// on all three being ready.
		_duplicatebeep.Initialize();
		_notfoundbeep.Initialize();
		_foundbeep.Initialize();
		_duplicatebeep.Load(File.getDirAssets(), "Beep_Duplicate.wav");
		_notfoundbeep.Load(File.getDirAssets(), "Beep_NotFound.wav");
		_foundbeep.Load(File.getDirAssets(), "Beep_Found.wav");
		_vatmap.Initialize();
		_pricebarcodeformats.Initialize();
		// The price patterns go into both lists: _pricebarcodeformats gets four, and
		// _barcodeformats gets four of its own followed by the same four.
		_pricebarcodeformats.Add("pp.pppc");
		_pricebarcodeformats.Add("cpp.pppc");
		_pricebarcodeformats.Add("pppppc");
		_pricebarcodeformats.Add("ppc");
		_barcodeformats.Initialize();
		_barcodeformats.Add("ww.wwwc");
		_barcodeformats.Add("cww.wwwc");
		_barcodeformats.Add("wwwwwc");
		_barcodeformats.Add("wwc");
		_barcodeformats.Add("pp.pppc");
		_barcodeformats.Add("cpp.pppc");
		_barcodeformats.Add("pppppc");
		_barcodeformats.Add("ppc");
		// Initialized empty here; _load_offlinedb may replace it with the saved list.
		_offlinelist.Initialize();
		return "";
	}

	public static void _lazyupdate(BA ba, int _current) throws Exception {
		// The value passed as _current becomes the sub's sleep duration in milliseconds.
		new ResumableSub_LazyUpdate(null, ba, _current).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static void _lazyupdatemod(BA ba, int _current, int _sleeponeach, int _sleepduration) throws Exception {
		// Returns at the sub's first Sleep or at its end, so the caller goes on without waiting
		// for the pause.
		new ResumableSub_LazyUpdateMod(null, ba, _current, _sleeponeach, _sleepduration).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static String _load_barcodes(BA ba) throws Exception {
		try {
			// Without a saved file, _goods is kept as it is.
			if (File.Exists(main._datadir, _saved_barcodefile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				file1.Initialize(main._datadir, _saved_barcodefile, false);
				// Decrypts from the file's start with _cachekey as decimal text. A different key
				// or a damaged file throws and skips the check below, so _goods may stay
				// uninitialized.
				_goods = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_cachekey), file1.CurrentPosition));
				file1.Close();
			}
			// _process_globals only creates the wrapper, so a first start without a file needs
			// this to get an empty, usable map.
			if (!_goods.IsInitialized()) {
				_goods.Initialize();
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115335434", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public static String _load_barcodesbuffer(BA ba) throws Exception {
		try {
			if (File.Exists(main._datadir, _saved_barcodebufferfile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				file1.Initialize(main._datadir, _saved_barcodebufferfile, false);
				// Same format and key that _save_barcodesbuffer writes.
				_barcodebuffer = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_cachekey), file1.CurrentPosition));
				file1.Close();
			}
			// _initialize has already initialized the buffer, so this matters only when that has
			// not run.
			if (!_barcodebuffer.IsInitialized()) {
				_barcodebuffer.Initialize();
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115466506", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public static String _load_offlinedb(BA ba) throws Exception {
		try {
			// Initialized first so the list is usable even when the file is missing.
			if (!_offlinelist.IsInitialized()) {
				_offlinelist.Initialize();
			}
			if (File.Exists(main._datadir, _saved_offlinedb)) {
				RandomAccessFile file1 = new RandomAccessFile();
				file1.Initialize(main._datadir, _saved_offlinedb, false);
				_offlinelist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
						(java.util.List) file1.ReadEncryptedObject(BA.NumberToString(_cachekey), file1.CurrentPosition));
				file1.Close();
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115728650", BA.ObjectToString(Common.LastException(ba)), 0);
			// A file that cannot be read is deleted and the list emptied, so the next start does
			// not fail on it again.
			_clear_offline_list(ba);
		}
		// Hidden on every path, so callers may show a progress dialog before calling.
		Common.ProgressDialogHide();
		return "";
	}

	// Loads the saved configuration, or creates the default one when no file exists
	public static String _load_config(BA ba) throws Exception {
		try {
			if (File.Exists(main._datadir, _saved_configfile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				file1.Initialize(main._datadir, _saved_configfile, false);
				_configmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_cachekey), file1.CurrentPosition));
				file1.Close();
				// _fontsize is read from the file here; the default path sets it inside
				// _loaddefaultconfiguration.
				_fontsize = (int) BA.ObjectToNumber(_configmap.Get(_cfg_fontsize));
			} else {
				_loaddefaultconfiguration(ba);
			}
			// These lines run on both paths, once _configmap holds either the file's settings or
			// the defaults, and the theme is applied at once.
			_colortheme = (int) BA.ObjectToNumber(_configmap.Get(_cfg_colormode));
			_apply_themecolors(ba);
			_dbmode = (int) BA.ObjectToNumber(_configmap.Get(_cfg_offline_mode));
			_qttymode = (int) BA.ObjectToNumber(_configmap.Get(_cfg_showstoreqtty));
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			// On failure nothing is reset or saved. Fields assigned before the exception keep
			// their new values and the rest keep their old ones.
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to load config!"), BA.ObjectToCharSequence("Error"),
					ba.processBA != null ? ba.processBA : ba);
		}
		return "";
	}

	public static void _loadlocaldb(BA ba) throws Exception {
		// When the file exists, this returns at the sub's first Sleep, before the map is read, so
		// _localdbmap is not yet loaded at that point.
		new ResumableSub_LoadLocalDB(null, ba).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static int _obtain_location_pricegroups(BA ba) throws Exception {
		// Without a location, or with a non-numeric sPriceGroup, group 1 is used; "2.9" gives 2 by
		// truncation.
		return _currentobject.IsInitialized && Common.IsNumber(_currentobject.sPriceGroup)
				? (int) Double.parseDouble(_currentobject.sPriceGroup) : 1;
	}

	public static String _obtainvat_percentage_from_vatmap(BA ba, datatypes._goods goods) throws Exception {
		// TaxGroup is the key. A missing group sets 0, so the item is later summed without tax
		// even when the filter asks for it.
		if (_vatmap.ContainsKey(goods.TaxGroup)) {
			_vatpercentage = (int) BA.ObjectToNumber(_vatmap.Get(goods.TaxGroup));
		} else {
			_vatpercentage = 0;
		}
		return "";
	}

	// Decodes a Base64 DES/CBC encrypted string; returns "Invalid decryption!" on failure
	public static String _decrypt(BA ba, String s) throws Exception {
		Base64 base = new Base64();
		ByteConverter converter = new ByteConverter();
		CipherWrapper.KeyGeneratorWrapper keyGenerator = new CipherWrapper.KeyGeneratorWrapper();
		CipherWrapper cipher = new CipherWrapper();
		// Empty input returns "" before any key setup.
		if (s.equals("")) {
			return "";
		}
		byte[] keyBytes = converter.StringToBytes("KEY_HERE", "UTF8");
		byte[] encrypted;
		try {
			// Bad Base64, like a failed decryption below, returns the fixed text "Invalid
			// decryption!" instead of throwing, so callers receive that text as the result.
			encrypted = base.DecodeStoB(s);
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			return "Invalid decryption!";
		}
		// The cipher, mode, padding and the fixed IV set next must match those used to produce the
		// text.
		cipher.Initialize("DES/CBC/PKCS5Padding");
		cipher.setInitialisationVector(new byte[]{18, 52, 86, 120, -112, -85, -51, -17});
		keyGenerator.Initialize("DES");
		keyGenerator.KeyFromBytes(keyBytes);
		byte[] decrypted;
		try {
			decrypted = cipher.Decrypt(encrypted, keyGenerator.getKey(), true);
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			return "Invalid decryption!";
		}
		return converter.StringFromBytes(decrypted, "UTF8");
	}

	// Plays the beep for the given sound type at the volume chosen in the config (0 = muted)
	public static String _playsound(BA ba, int _soundtype) throws Exception {
		// switchObjectToInt returns the position of the match. Setting 0 mutes and skips all
		// playback, 1 plays at 0.3, 2 at 0.5, 3 at 1.0, and any other value plays at volume 0.
		int volumeSetting = BA.switchObjectToInt(_configmap.Get(_cfg_sound), 0, 1, 2, 3);
		if (volumeSetting != 0) {
			float f;
			if (volumeSetting != 1) {
				if (volumeSetting != 2) {
					if (volumeSetting != 3) {
						f = 0.0F;
					} else {
						f = 1.0F;
					}
				} else {
					f = 0.5F;
				}
			} else {
				f = 0.3F;
			}
			// All three players are rewound and muted first, so an earlier beep that is still
			// playing goes silent before the new one starts.
			_duplicatebeep.setPosition(0);
			_duplicatebeep.SetVolume(0.0F, 0.0F);
			_notfoundbeep.setPosition(0);
			_notfoundbeep.SetVolume(0.0F, 0.0F);
			_foundbeep.setPosition(0);
			_foundbeep.SetVolume(0.0F, 0.0F);
			// Types match by position: _duplicatesoundtype (0) plays the duplicate beep,
			// _foundsoundtype (1) the found beep and _notfoundsoundtype (2) the not-found beep.
			// Any other type plays nothing.
			int soundType = BA.switchObjectToInt(_soundtype, _duplicatesoundtype, _foundsoundtype, _notfoundsoundtype);
			if (soundType != 0) {
				if (soundType != 1) {
					if (soundType == 2) {
						_notfoundbeep.Play();
						_notfoundbeep.SetVolume(f, f);
					}
				} else {
					_foundbeep.Play();
					_foundbeep.SetVolume(f, f);
				}
			} else {
				_duplicatebeep.Play();
				_duplicatebeep.SetVolume(f, f);
			}
		}
		return "";
	}

/**
 * Must run before anything else in this module. It gives the key strings, constants and palettes
 * their values and creates the wrappers that _initialize and the load methods then initialize or
 * replace.
 */
public static String _process_globals() throws Exception {
// string settings are stored encrypted and decoded at startup
_cachekey = 6380;
// _defaulttext is assigned again further down, and that later value is the one that stays.
_defaulttext = main._decrypttostring(new byte[]{}, (int) (44928));
_configmap = new anywheresoftware.b4a.objects.collections.Map();
_statustext = main._decrypttostring(new byte[]{}, (int) (179071));
_lastmessage = main._decrypttostring(new byte[]{}, (int) (827569));
// Every loader and saver pairs the cache file names decrypted here with main._datadir. The config
// and login names below are plain literals.
_saved_barcodefile = main._decrypttostring(new byte[]{}, (int) (549604));
_saved_barcodebufferfile = main._decrypttostring(new byte[]{}, (int) (72450));
_saved_localdb = main._decrypttostring(new byte[]{}, (int) (196082));
_saved_offlinedb = main._decrypttostring(new byte[]{}, (int) (968726));
_saved_configfile = "config.dat";
_savedloginfile = "login.dat";
_dbconnectionok = anywheresoftware.b4a.keywords.Common.False;
_cfg_fontsize = main._decrypttostring(new byte[]{}, (int) (863852));
_cfg_language = main._decrypttostring(new byte[]{}, (int) (596083));
_cfg_colormode = main._decrypttostring(new byte[]{}, (int) (354462));
_cfg_orientation = main._decrypttostring(new byte[]{}, (int) (946361));
_cfg_server = main._decrypttostring(new byte[]{}, (int) (60470));
_cfg_database = main._decrypttostring(new byte[]{}, (int) (963806));
_cfg_user = main._decrypttostring(new byte[]{}, (int) (925176));
_cfg_password = main._decrypttostring(new byte[]{}, (int) (250954));
_cfg_dbtype = main._decrypttostring(new byte[]{}, (int) (518701));
_cfg_sound = main._decrypttostring(new byte[]{}, (int) (31960));
_cfg_setuser = main._decrypttostring(new byte[]{}, (int) (462382));
_cfg_setpartner = main._decrypttostring(new byte[]{}, (int) (584231));
_cfg_setlocation = main._decrypttostring(new byte[]{}, (int) (465090));
_cfg_operations = main._decrypttostring(new byte[]{}, (int) (487300));
_cfg_passworduser = main._decrypttostring(new byte[]{}, (int) (156432));
_cfg_last_database = main._decrypttostring(new byte[]{}, (int) (936559));
_cfg_last_dbserver = main._decrypttostring(new byte[]{}, (int) (481130));
_cfg_offline_mode = main._decrypttostring(new byte[]{}, (int) (793123));
_cfg_showstoreqtty = main._decrypttostring(new byte[]{}, (int) (446784));
_cfg_scanmode = main._decrypttostring(new byte[]{}, (int) (699907));
_cfg_user_level = main._decrypttostring(new byte[]{}, (int) (843297));
_pricegroupname0 = main._decrypttostring(new byte[]{}, (int) (858361));
_pricegroupname1 = main._decrypttostring(new byte[]{}, (int) (522907));
_pricegroupname2 = main._decrypttostring(new byte[]{}, (int) (13298));
_pricegroupname3 = main._decrypttostring(new byte[]{}, (int) (697595));
_pricegroupname4 = main._decrypttostring(new byte[]{}, (int) (157228));
_pricegroupname5 = main._decrypttostring(new byte[]{}, (int) (904665));
_pricegroupname6 = main._decrypttostring(new byte[]{}, (int) (48789));
_pricegroupname7 = main._decrypttostring(new byte[]{}, (int) (754775));
_pricegroupname8 = main._decrypttostring(new byte[]{}, (int) (676098));
_pricegroupname9 = main._decrypttostring(new byte[]{}, (int) (114588));
// 14 is only a starting value; _load_config or _loaddefaultconfiguration replaces it.
_fontsize = 14;
_goods = new anywheresoftware.b4a.objects.collections.Map();
_partnermap = new anywheresoftware.b4a.objects.collections.Map();
_objectmap = new anywheresoftware.b4a.objects.collections.Map();
_usermap = new anywheresoftware.b4a.objects.collections.Map();
_localdbmap = new anywheresoftware.b4a.objects.collections.Map();
_operationtype = 0;
// New, uninitialized records. _define_pricegroup and _obtain_location_pricegroups treat
// IsInitialized false as no partner or location chosen.
_currentobject = new datatypes._oobject();
_currentpartner = new datatypes._opartner();
_currentuser = new datatypes._ouser();
_loginattempts = 0;
_selectedrowindex = 0;
_pendingcount = 0;
_isscanning = anywheresoftware.b4a.keywords.Common.False;
_screen_scanning = 0;
_screenmodea = 2;
_screenmodeb = 3;
_screen_database = 4;
_screen_camera = 5;
_screenmodee = 8;
_screenmodef = 9;
_screenmodedefault = _screen_scanning;
_screen_main = _screen_scanning;
_screen_about = 1;
_website = "https://examplecorp.example";
_screenmodesettings = 6;
_screeneditgoods = 7;
_screenstatebuilding = 10;
_screenstateoperations = 11;
_scandelay = 10;
_maxscanlength = 11;
_prev_screen = 0;
_kbchanged = 0;
_rotatescreen = 0;
_oslib = new com.rootsoft.oslibrary.OSLibrary();
_networkstate = 0;
_orientation_portrait = 1;
_orientation_landscape = 2;
_defaulttext = main._decrypttostring(new byte[]{}, (int) (131287));
_currentmessage = main._decrypttostring(new byte[]{}, (int) (519327));
// DipToCurrent scales 8 by the display density, so the value differs between devices.
_messagecode = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
_isprinting = anywheresoftware.b4a.keywords.Common.False;
_itemcount = 0;
_printerindex = 0;
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_lotorder = 0;
_connectionerror = "";
_lotidcounter = 0;
_colortheme = 0;
// color theme indices, in the order of the settings screen's theme list (its stored position)
_cred = 2;
// The switch in _apply_themecolors lists these constants in another order and matches by value, so
// renumbering them here changes which palette a stored _colortheme picks.
_cgreen = 1;
_cblue = 0;
_cyellow = 8;
_ccyan = 5;
_cpink = 7;
_corange = 3;
_cgray = 4;
_cpurple = 6;
// The active colour fields start at 0 and get real values only when _apply_themecolors runs.
_color_mainpanel = 0;
_color_textbackg = 0;
_color_text = 0;
_color_textmenu = 0;
_color_alternative_text = 0;
_color_custview = 0;
_color_itemspanel = 0;
_color_button_pressed = 0;
_color_button = 0;
_color_button_disabled = 0;
_geometric_style = 0;
_bu_rou = 0;
_color_button_text = 0;
_color_spinner = 0;
_color_infobox = 0;
_color_underline = 0;
_color_selected_row = 0;
_color_button_normal_dark = -13816531;
_color_button_pressed_dark = -11119018;
_color_button_disabled_dark = -11776948;
_color_separator = 0;
_color_rowtable_alpha = 0;
_color_rowtable = 0;
_color_rowtable2 = 0;
// blue palette
_color_baseblue = -16416569;
_color_bluetextback = -12546313;
_color_bluetext = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_bluecustview = -16416569;
_color_blue_pressed = -13060353;
_color_button_blue = -13598523;
_color_button_disabled_blue = -9063979;
_color_underline_blue = -16149790;
_color_selected_row_blue = -15183499;
// red palette
_color_button_header_red = -7929856;
_color_button_normal_red = -10289152;
_color_button_pressed_red = -10289152;
_color_button_disabled_red = -10148314;
_color_button_bright_red = -4184024;
_color_underline_red = -3533290;
_color_selected_row_red = -11201773;
// green palette
_color_button_normal_green = -13330379;
_color_button_pressed_green = -12681161;
_color_button_disabled_green = -6691417;
_color_button_header_green = -13732056;
_color_table_occupied_green = -15234033;
_color_tablereserved_green = -9391253;
_color_underline_green = -13593049;
_color_selected_row_green = -15191786;
// orange palette
_color_button_header_orange = -1931255;
_color_button_normal_orange = -2915832;
_color_button_pressed_orange = -544426;
_color_button_disabled_orange = -4678071;
_color_underline_orange = -223995;
_color_selected_row_orange = -8105184;
// yellow palette
_color_button_header_yellow = -1385983;
_color_button_normal_yellow = -1385983;
_color_button_pressed_yellow = -6529533;
_color_button_disabled_yellow = -5859000;
_color_button_bright_yellow = -1261506;
_color_underline_yellow = -2243328;
_color_selected_row_yellow = -4672985;
// gray palette
_color_button_header_gray = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_button_normal_gray = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_color_button_pressed_gray = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_button_disabled_gray = -2243388;
_color_button_header_gray = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_underline_gray = -6056057;
_color_selected_row_gray = anywheresoftware.b4a.keywords.Common.Colors.Gray;
// cyan palette
_color_basecyan = -16403257;
_color_cyantextback = -12536073;
_color_cyantext = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_cyancustview = -16407353;
_color_cyan_pressed = -13055489;
_color_button_cyan = -13655355;
_color_button_disabled_cyan = -9061675;
_color_underline_cyan = -16207134;
_color_selected_row_cyan = -15180427;
// pink palette
_color_basepink = -3734120;
_color_pinktextback = -573239;
_color_pinktext = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_pinkcustview = -3734109;
_color_pink_pressed = -50993;
_color_button_pink = -3854430;
_color_button_disabled_pink = -2787904;
_color_underline_pink = -1963857;
_color_selected_row_pink = -9103264;
// purple palette
_color_basepurple = -6421049;
_color_purpletextback = -2801417;
_color_purpletext = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_purplecustview = -6224441;
_color_purple_pressed = -3720961;
_color_button_purple = -7458875;
_color_button_disabled_purple = -4885035;
_color_underline_purple = -7993118;
_color_selected_row_purple = -11397003;
_isloggedin = false;
_selectedtab = 0;
_tabcount = 1;
_menuindex = Common.DipToCurrent(1);
_pageindex = 0;
_rowcount = 0;
_isbusy = false;
_beepvolume = -1;
// Starts true, so LazyUpdate and LazyUpdateMod pause until some code sets it false.
_lazyupdatestopped = true;
_lastbeepname = main._decrypttostring(new byte[]{}, (int) (841041));
_beepduration = 0;
_userrights = 0;
// Rights start denied, as _userrights 0 equals _rightsdenied.
_rightsdenied = 0;
_rightsgranted = 1;
_duplicatebeep = new MediaPlayerWrapper();
_foundbeep = new MediaPlayerWrapper();
_notfoundbeep = new MediaPlayerWrapper();
_nextacctprefix = "";
_vatsetting = "";
_filtervalue = "";
_allstoresflag = 0;
_selectedid = "";
_vatmap = new Map();
_itemcount2 = 0;
_storeqtty = 0;
_storecount = 0;
_storename = "";
_storeindex = 0;
_nextacct = 0;
_maxindex = 0;
_nextnumber = 0;
_isfiltered = false;
_filtercode = "";
_filterlabel = "";
_pagesize = 0;
_pagenumber = 0;
_pagecount = 1;
_rowstart = 0;
_rowend = 0;
_listindex = 1;
_listlabel = "";
_listsize = 0;
_listlimit = 0;
_itemlist = new List();
_linelist = new List();
_scan_mode_clipboard = 0;
// _loaddefaultconfiguration stores one of these two modes depending on the device model, and
// _scan_mode starts at clipboard.
_scan_mode_broadcast = 1;
_scan_mode = _scan_mode_clipboard;
_dbmode = 0;
_dbonline = 0;
// _load_config sets _dbmode from the offline mode setting, and it is compared with these two
// values.
_dboffline = 1;
_qttymode = 0;
_storeqttymode = 0;
_settingsflag = 0;
_lookupmap = new anywheresoftware.b4a.objects.collections.Map();
_newscan_row = 0;
// _playsound matches sound types by position in this order, so these three values must stay
// distinct.
_duplicatesoundtype = 0;
_foundsoundtype = 1;
_notfoundsoundtype = 2;
_qttyseparator = "*";
_isvirtualkeyboardon = anywheresoftware.b4a.keywords.Common.False;
_sourcescanner = 1;
_sourcemanual = 2;
_scanresult = "";
_reverseorder = anywheresoftware.b4a.keywords.Common.False;
_currentindex = 0;
// _format_qtty passes 3 and 0 to NumberFormat2 as the minimum and maximum decimals, while
// _format_price uses 2 for both.
_qttymindecimals = 3;
_qttymaxdecimals = 0;
_pricedecimals = 2;
_lengthlimit = 0;
_quantitylimit = 1;
_editgood_scr_ref = new Object();
_offlinelist = new anywheresoftware.b4a.objects.collections.List();
_editgoodtext = "";
_editgoodflag = anywheresoftware.b4a.keywords.Common.False;
_sessionmap = new anywheresoftware.b4a.objects.collections.Map();
_statemap = new anywheresoftware.b4a.objects.collections.Map();
_runtimemap = new anywheresoftware.b4a.objects.collections.Map();
_barcodeformats = new anywheresoftware.b4a.objects.collections.List();
_pricebarcodeformats = new anywheresoftware.b4a.objects.collections.List();
_barcodebuffer = new anywheresoftware.b4a.objects.collections.Map();
// _save_login writes _logincache encrypted.
_logincache = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
	public static String _getappinfo(BA ba,boolean title)
	   throws Exception {
	    String tmpResult;
	    // The title form adds a second line; _getdeviceinfo uses the one-line form.
	    if (!title) {
	        tmpResult = "Valnovio DataCollector";
	    } else {
	        tmpResult = "Valnovio DataCollector\nFor Android";
	    }
	    return tmpResult;
	}
	
	public static String _refresh_itemprices(BA ba) throws Exception{
        // Does nothing while _isconnected is false.
        if(pdata._isconnected==true){
			int step7 = 1;
			int limit7 = (_goods.getSize()-1);
			int index7 = 0;
			for (;index7 <= limit7 ;index7 = index7 + step7 ) {
				datatypes._goods tempGoods0 = new datatypes._goods();
				tempGoods0.Initialize();
				// The cast yields the very item stored in _goods, so the price change lands there
				// in place and the object built just above is discarded. Nothing is saved to the
				// cache file.
				tempGoods0 = (datatypes._goods)(_goods.GetValueAt(index7));
				// _define_pricegroup runs and logs once per item. Its name is matched against
				// PriceOut1 to PriceOut10 by position, and any other name, including "" after a
				// failure, falls back to PriceOut2.
				switch (BA.switchObjectToInt(_define_pricegroup(ba),"PriceOut1","PriceOut2","PriceOut3","PriceOut4","PriceOut5","PriceOut6","PriceOut7","PriceOut8","PriceOut9","PriceOut10")) {
					case 0:
						tempGoods0.PriceOut = tempGoods0.PriceOut1;
						break;
					case 1:
						tempGoods0.PriceOut = tempGoods0.PriceOut2;
						break;
					case 2:
						tempGoods0.PriceOut = tempGoods0.PriceOut3;
						break;
					case 3:
						tempGoods0.PriceOut = tempGoods0.PriceOut4;
						break;
					case 4:
						tempGoods0.PriceOut = tempGoods0.PriceOut5;
						break;
					case 5:
						tempGoods0.PriceOut = tempGoods0.PriceOut6;
						break;
					case 6:
						tempGoods0.PriceOut = tempGoods0.PriceOut7;
						break;
					case 7:
						tempGoods0.PriceOut = tempGoods0.PriceOut8;
						break;
					case 8:
						tempGoods0.PriceOut = tempGoods0.PriceOut9;
						break;
					case 9:
						tempGoods0.PriceOut = tempGoods0.PriceOut10;
						break;
					default:
						tempGoods0.PriceOut = tempGoods0.PriceOut2;
						break;
				}		
			}
		}
		return "";
	}
	
	public static void _save_barcodes(BA ba) throws Exception{
// Returns after the goods file is written, at the 1 ms Sleep; the buffer file is written when the
// sub resumes.
new ResumableSub_Save_Barcodes(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}

	public static String _save_barcodesbuffer(BA ba)throws Exception{
		try {
			RandomAccessFile raf = new RandomAccessFile();
			raf.Initialize(main._datadir, _saved_barcodebufferfile, false);
			// The file is encrypted with _cachekey as its decimal string, so reading it back needs
			// the same _cachekey value.
			raf.WriteEncryptedObject(_barcodebuffer.getObject(), BA.NumberToString(_cachekey),raf.CurrentPosition);
			raf.Close();
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115400967",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save BarcodesBuffer to cache!"),BA.ObjectToCharSequence("Error"), ba.processBA!=null?ba.processBA:ba);
		}
		return "";
	}		

	public static String _save_login(BA ba)throws Exception{
		try {
			RandomAccessFile raf = new RandomAccessFile();
			raf.Initialize(main._datadir, _savedloginfile, false);
			// This uses the same _cachekey-based password as the other cache files.
			raf.WriteEncryptedObject(_logincache.getObject(), BA.NumberToString(_cachekey),raf.CurrentPosition);
			raf.Close();
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to save login to cache!"),BA.ObjectToCharSequence("Error"), ba.processBA!=null?ba.processBA:ba);
		}
		
		return "";
	}
		
	public static String _save_offlinedb(BA ba)throws Exception{
		try {
			RandomAccessFile raf = new RandomAccessFile();
			raf.Initialize(main._datadir, _saved_offlinedb, false);
			// Same key and format that _load_offlinedb reads.
			raf.WriteEncryptedObject(_offlinelist.getObject(), BA.NumberToString(_cachekey),raf.CurrentPosition);
			raf.Close();
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115663111",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save OfflineDB!"),BA.ObjectToCharSequence("Error"), ba.processBA!=null?ba.processBA:ba);
		}
		return "";
	}		
	
	public static int _loadnextacct(BA ba) throws Exception{
		try {
			// Shows main's progress dialog. Clear_map_Send hides it after a send, and
			// _saveorderstep3 hides it on its error.
			Common.CallSubNew(ba.processBA!=null?ba.processBA:ba, main.getObject(), "Show_ProgressDialog");
			String sql = "";
			List sqlRes = new List();
			_nextacctcounter = 0;
			
			// Unless _selectedid is "-1", the maximum is taken by operation type alone. With "-1"
			// and a non-empty _objectmap, it is narrowed to the current object's id.
			if(_selectedid.equals(BA.NumberToString(-1))==false) {
				// Type 19 is used for the query only when the setting fails
				// _correct_stringchecker, such as a missing entry.
				if(_correct_stringchecker(ba, BA.ObjectToString(_configmap.Get(_cfg_operations)))==true) {
					sql=queries._get_max_nextacctopertype(ba, (int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations))));
				} else {
					sql=queries._get_max_nextacctopertype(ba, 19);
				}
			} else {
				if(_objectmap.getSize()>0) {
					String currentobjectid = _currentobject.sID;
					if(_correct_stringchecker(ba, BA.ObjectToString(_configmap.Get(_cfg_operations)))==true) {
						sql=queries._get_max_nextacctopertype_objectid(ba, currentobjectid, (int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations))));
					} else {
						sql=queries._get_max_nextacctopertype_objectid(ba, currentobjectid, 19);
					}
				} else {
					if(_correct_stringchecker(ba, BA.ObjectToString(_configmap.Get(_cfg_operations)))==true) {
						sql=queries._get_max_nextacctopertype(ba, (int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations))));
					} else {
						sql=queries._get_max_nextacctopertype(ba, 19);
					}
				}
			}
			sqlRes = main._sqlconnector._exec_query2(sql,false);
			try {
				Map map = new Map();
				// With several rows the last NextAcct wins.
				for(int i=0;i<sqlRes.getSize();i++) {
					map = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) sqlRes.Get(i)));
					_nextacct = (int) BA.ObjectToNumber(map.Get("NextAcct"));
				}
			} catch (Exception e) {
				(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				// A conversion error sets _nextacct to 0, which _saveorderstep3 later raises to 1.
				_nextacct=0;
			}
			// Types 1, 2, 3, 11, 13, 14, 15, 19 and 28 set a prefix; any other type keeps the
			// previous _nextacctprefix.
			switch((int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations)))) {
				case 1:
					_nextacctprefix = "D";
					break;
	            case 2:
	            	_nextacctprefix = "S";
	                break;
				case 3:
					_nextacctprefix = "WA";
					break;
				case 11:
					_nextacctprefix = "WO";
					break;
				case 14:
					_nextacctprefix = "P";
					break;						
				case 15:
					_nextacctprefix = "CG";
					break;
				case 19:
					_nextacctprefix = "OR";
					break;
				case 13:
					_nextacctprefix = "OF";
					break;										
				case 28:
					_nextacctprefix = "G";
					break;				
			}
            sql = queries._get_max_nextacctbyprefix(ba);
            sqlRes = main._sqlconnector._exec_query2(sql,false);
            // No rows means numbering starts at 1.
            if(sqlRes.getSize()>0) {
                // Reduce the first row text "{NextAcct=<prefix><number>, ...}" to the bare number
                String comma_pos_str = BA.ObjectToString(sqlRes.Get(0));
                int comma_pos = 0;
                if(comma_pos_str.contains(",")) {
                    comma_pos = comma_pos_str.indexOf(",");
                }
                // The text before the first comma is kept, and a row without a comma is used
                // whole.
                if(comma_pos>0) {
                    comma_pos_str = comma_pos_str.substring(0,comma_pos);
                }
                if(comma_pos_str.contains("{NextAcct="+_nextacctprefix)) {
                    comma_pos_str = comma_pos_str.replace("{NextAcct="+_nextacctprefix,"");
                }
                if(comma_pos_str.contains("}")) {
                    comma_pos_str = comma_pos_str.replace("}","");
                }
                // Worked example: the row "{NextAcct=OR41, x=1}" is cut to "{NextAcct=OR41", then
                // "41" remains, so _nextnumber becomes 42. If the prefix differs from
                // _nextacctprefix, the text stays non-numeric and _nextacct is used instead.
                if (Common.IsNumber(comma_pos_str)==true) {
                    _nextnumber = (int) (Double.parseDouble(comma_pos_str) + 1);
                } else {
                    _nextnumber = _nextacct;
                }
            } else {
                _nextnumber = 1;
            }	                                          	
			// _operationtype comes from the configured value even when the query above fell back to
			// 19.
			_operationtype=(int)(BA.ObjectToNumber(_configmap.Get(_cfg_operations)));
			// _saveorderstep2 runs until its first Sleep before returning. The _nextacct returned
			// below may already reflect a free number found on the first probe, or it may change
			// later.
			_saveorderstep2(ba);
			// The returned value is _nextacct from the first query, not _nextnumber.
			return _nextacct;
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("116121950",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
			return _nextacct;
		}
	}
	
public static void _saveorderstep2(BA ba) throws Exception{
new ResumableSub_SaveOrderStep2(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}
	
	public static String _saveorderstep3(BA ba)throws Exception{
		try {
			// Ensures _nextacct is at least 1 for the later steps.
			if(_nextacct==0) {
				_nextacct=1;
			}
			// The stored value is prefix plus _nextnumber, for example "OR42". The _nextacct
			// adjustment above does not affect it.
			String sql = "INSERT INTO NextAcct (NextAcct) VALUES ('" + _nextacctprefix + BA.NumberToString(_nextnumber) + "')";
			// A failure here reaches the catch before _saveorderstep4, so the document is not
			// written and a translated error message is shown.
			main._sqlconnector._exec_nonquery(sql);
			_saveorderstep4(ba);
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.Msgbox2Async(BA.ObjectToCharSequence(main._translator._translate("lblOperNextacctError")), BA.ObjectToCharSequence(""), main._translator._translate("btnAccept"), "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba.processBA==null?ba:ba.processBA, true);
			Common.ProgressDialogHide();
			Common.LogImpl("116252938",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
		}
		return "";
	}
	
	public static void _saveorderstep4(BA ba)throws Exception{
// Returns at the sub's first Sleep; the rest of the step runs when it resumes.
new ResumableSub_SaveOrderStep4(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}
	
	public static void _saveorderstep5(BA ba)throws Exception{
// Returns at the sub's first Sleep; the summing loops and writes continue when it resumes.
new ResumableSub_SaveOrderStep5(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}

	public static String _syncgoodsstock(BA ba) throws Exception {
		try { 
			// Only types 1, 2, 3, 11 and 15 change stock. For any other type the switch does
			// nothing and only the clear at the end runs.
			switch ((int) BA.ObjectToNumber(_configmap.Get(pdata._cfg_operations))) {
			case 1: {
				int step215 = 1;
				int limit215 = _goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					// Items with an empty ID are skipped.
					if (((datatypes._goods)_goods.GetValueAt(index215)).ID.trim().length() > 0) {						
						// The average is taken before the stock update, so it blends the stock as
						// it was with this item.
						double avg_price = _average_price(ba,((datatypes._goods)_goods.GetValueAt(index215)));
						main._sqlconnector._exec_nonquery(queries._update_goodspricein(ba,((datatypes._goods)_goods.GetValueAt(index215)),avg_price));		
						// A positive ID from the current store means the item has a store row; 0
						// means no row or an unreadable answer.
						if (_check_itemexistencestore(ba,((datatypes._goods)_goods.GetValueAt(index215)))>0) {
							// _storeqtty holds the store quantity read before this item's change is
							// applied.
							_storeqtty = _store_goodsqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)));
							StringBuilderWrapper sb = new StringBuilderWrapper();
							sb.Initialize();
							sb.Append(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),((datatypes._goods)_goods.GetValueAt(index215)).Qtty)+"\n");
							sb.Append(queries._update_storeprice(ba,((datatypes._goods)_goods.GetValueAt(index215)),avg_price)+"\n"); // update the item's price in the store
							sb.Append(queries._update_goodspricein(ba,((datatypes._goods)_goods.GetValueAt(index215)),avg_price)+"\n"); // update the item's purchase price
							main._sqlconnector._exec_nonquery(sb.ToString());							
						}
						else {
							// A missing store row is created with the average price and the
							// quantity.
							main._sqlconnector._exec_nonquery(queries._insert_itemindb(ba,((datatypes._goods)_goods.GetValueAt(index215)),BA.NumberToString(avg_price),((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}						
					}
				}
				break; }
			case 2: {
				int step215 = 1;
				int limit215 = _goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)_goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistencestore(ba,((datatypes._goods)_goods.GetValueAt(index215)))>0) {
							_storeqtty = _store_goodsqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)));
							// Type 1 passes the quantity as is, while the other types pass it with
							// a leading minus, so Qtty "4" becomes "-4".
							main._sqlconnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),"-"+((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
						else {
							// For type 2 the new row gets PriceOut and 0 - Qtty, so Qtty 3 gives
							// -3.
							main._sqlconnector._exec_nonquery(queries._insert_itemindb(ba,((datatypes._goods)_goods.GetValueAt(index215)),((datatypes._goods)_goods.GetValueAt(index215)).PriceOut,BA.NumberToString(0.0-Double.parseDouble(((datatypes._goods)_goods.GetValueAt(index215)).Qtty))));							
						}
					}
				}
				break; }
			case 3: {
				int step215 = 1;
				int limit215 = _goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)_goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistencestore(ba,((datatypes._goods)_goods.GetValueAt(index215)))>0) {
							_storeqtty = _store_goodsqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)));
							main._sqlconnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),"-"+((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
						else {
							// Types 3, 11 and 15 create a missing row through _insert_itemindbqtty
							// with the quantity as given.
							main._sqlconnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			case 11: {
				int step215 = 1;
				int limit215 = _goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)_goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistencestore(ba,((datatypes._goods)_goods.GetValueAt(index215)))>0) {
							_storeqtty = _store_goodsqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)));
							main._sqlconnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),"-"+((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
						else {
							main._sqlconnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			case 15: {
				int step215 = 1;
				int limit215 = _goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)_goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistencestore(ba,((datatypes._goods)_goods.GetValueAt(index215)))>0) {
							_storeqtty = _store_goodsqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)));
							main._sqlconnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),"-"+((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
						else {
							main._sqlconnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)_goods.GetValueAt(index215)),((datatypes._goods)_goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			}
		} 
		catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			// Any failure stops the remaining items, but the map is still cleared below.
			Common.LogImpl("116449606",BA.ObjectToString(Common.LastException(ba)),0);
		}
		// The document is already written, so the map is cleared after a failure too and a later
		// send does not apply its items again.
		_clear_map_send(ba); /* Clear Map after data is taken */
	return "";
}
	public static int _store_goodsqtty(BA ba,datatypes._goods _gooditem) throws Exception{
		List _qttyrows = new List();
		Map map1 = new Map();
		map1.Initialize(); 
		_qttyrows.Initialize();
		int iqtty=0; // initial qtty
				
		// _currentobject must be set, because its sID limits the query to that object's store.
		_qttyrows = main._sqlconnector._exec_query2(queries._get_goodsqtty_store_by_goodsid(ba,_gooditem.ID,_currentobject.sID),false);
			int limit = _qttyrows.getSize() - 1;
			for (int i=0; i<= limit; i++){ 
				map1 = (Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)_qttyrows.Get(i));
				// Each row overwrites iqtty, so the last row wins. A value of 2.7 truncates to 2,
				// and a non-numeric value gives 0.
				iqtty = Common.IsNumber(BA.ObjectToString(map1.Get("Qtty")))?(int)BA.ObjectToNumber(map1.Get("Qtty")):0;
			}				
			return iqtty;
	}
	public static String _string_parser(BA ba,String str) throws Exception{
	// check if string ok
		if (_correct_stringchecker(ba,str)) {
		// replace unnecessary string
			if (str.contains("OR")) str = str.replace("OR","");
			// Removal order matters: "{ID=12}" becomes "{12}" here and loses its braces below,
			// leaving "12". "OR" is removed anywhere, so "{NextAcct=OR41}" ends as "41" once "="
			// and "NextAcct" go.
			if (str.contains("ID=")) str = str.replace("ID=","");
			if (str.contains("(ArrayList)")) str = str.replace("(ArrayList)","");
			if (str.contains("[")) str = str.replace("[","");
			if (str.contains("]")) str = str.replace("]","");
			if (str.contains("{")) str = str.replace("{","");
			if (str.contains("}")) str = str.replace("}","");
			if (str.contains("=")) str = str.replace("=","");
			if (str.contains(",")) str = str.replace(",","");
			if (str.contains("NextAcct")) str = str.replace("NextAcct","");
			str = str.trim();
	}
	// Input that fails _correct_stringchecker, null included, is returned unchanged.
	return str;
}
	/* Searches the offline stock for the first item in stock whose barcode or code matches;
	 * returns a list with that item's data, or an empty list */
	public static List _ultraget_offlinegoodsdb(BA ba,String strBarcode) throws Exception{
		int i;
		datatypes._goods m_gooditem;
		List _list = new List();
		_list.Initialize();
		int limit = _offlinelist.getSize()-1;
		for (i = 0;i <= limit;i++) {
			m_gooditem = (datatypes._goods)_offlinelist.Get(i);
			// Items whose StoreQtty is exactly "0" are skipped, though "0.00" is not. Barcode3
			// matches on containment, so scanning "22" finds an item whose Barcode3 is "1122",
			// while the other fields must match exactly.
			if (m_gooditem.StoreQtty.equals("0") ||
				(!m_gooditem.Barcode1.equals(strBarcode) && 
				 !m_gooditem.Barcode2.equals(strBarcode) && 
				 !m_gooditem.Barcode3.contains(strBarcode) && 
				 !m_gooditem.Code.equals(strBarcode))) {
				continue;
			}
			Map mresults = new Map();
			mresults.Initialize();
			mresults.Put("ID",m_gooditem.ID);
			mresults.Put("Code",m_gooditem.Code);
			mresults.Put("BarCode1",m_gooditem.Barcode1);
			mresults.Put("BarCode2",m_gooditem.Barcode2);
			mresults.Put("BarCode3",m_gooditem.Barcode3);
			mresults.Put("Name",m_gooditem.Name);
			mresults.Put("Name2",m_gooditem.Name2); 
			mresults.Put("Measure1",m_gooditem.Measure1);
			mresults.Put("Measure2",m_gooditem.Measure2);
			mresults.Put("Ratio",m_gooditem.Ratio);
			mresults.Put("PriceIn",m_gooditem.PriceIn); 
			mresults.Put("PriceOut1",m_gooditem.PriceOut1); 
			mresults.Put("PriceOut2",m_gooditem.PriceOut2); 
			mresults.Put("PriceOut3",m_gooditem.PriceOut3); 
			mresults.Put("PriceOut4",m_gooditem.PriceOut4); 
			mresults.Put("PriceOut5",m_gooditem.PriceOut5); 
			mresults.Put("PriceOut6",m_gooditem.PriceOut6); 
			mresults.Put("PriceOut7",m_gooditem.PriceOut7); 
			mresults.Put("PriceOut8",m_gooditem.PriceOut8); 
			mresults.Put("PriceOut9",m_gooditem.PriceOut9); 
			mresults.Put("PriceOut10",m_gooditem.PriceOut10); 
			mresults.Put("MinQtty",m_gooditem.MinQtty); 
			mresults.Put("NormalQtty",m_gooditem.NormalQtty); 
			mresults.Put("sNote",m_gooditem.sNote); 
			mresults.Put("Type",m_gooditem.ItemType); 
			mresults.Put("TaxGroup",m_gooditem.TaxGroup); 
			// Qtty carries the offline stock, not a scanned quantity.
			mresults.Put("Qtty",m_gooditem.StoreQtty);
			mresults.Put("ObjectID",m_gooditem.ObjectID);
			_list.Add(mresults.getObject());
			// Stops at the first match, so the list holds at most one map, and most of its keys
			// are the column names _getitem_data reads.
			break;
		}
		return _list;
	}
	public static String _updateitemdata_daily(BA ba,datatypes._goods _gooditem) throws Exception{
		// This runs only while the database connection is good. It stores the start of today in ticks, because parsing the
		// date-only text drops the time of day.
		if (_dbconnectionok)  
			_gooditem.strUpdated = BA.NumberToString(DateTime.DateParse(DateTime.Date(DateTime.getNow())));
		return "";
	}
	public static String _updateitemsdata_daily(BA ba) throws Exception{
		int step108;
		int limit108;
		int ndx108;
		// Returns at once when _goods is not initialized.
		if (_goods.IsInitialized() == false) return "";
		step108 = 1;
		limit108 = _goods.getSize()-1;
		ndx108 = 0 ;
		for (;(step108 > 0 && ndx108 <= limit108) || (step108 < 0 && ndx108 >=limit108) ;ndx108 = ndx108 + step108 ) {
			
			// Each call checks _dbconnectionok again, so nothing is stamped while offline.
			_updateitemdata_daily(ba,(datatypes._goods)_goods.GetValueAt(ndx108));
		}
		return "";
	}
	public static Object _validate_number(BA ba,Object number) throws Exception{
		Object val;
		// Numeric text returns the original object, so "12" stays "12". Anything else returns the
		// Double 0.0, so callers get mixed types.
		if (Common.IsNumber(BA.ObjectToString(number))) {
			val = number;
		}
		else 
			val = 0.0;
		return val;
	}
	public static String _normalizegoods(BA ba,datatypes._goods _goodinfo) throws Exception{
		// Name2 falls back to Name when blank.
		if(_goodinfo.Name2.trim().equals("")) {
			_goodinfo.Name2 = _goodinfo.Name;
		}
		// MinQtty and NormalQtty go through _format_qtty text and back to float.
		_goodinfo.MinQtty = (float)(Double.parseDouble(_format_qtty(ba,BA.NumberToString(_goodinfo.MinQtty))));
		_goodinfo.NormalQtty = (float)(Double.parseDouble(_format_qtty(ba,BA.NumberToString(_goodinfo.NormalQtty))));
		// A blank Measure1 becomes the translated default, and a blank Measure2 then copies
		// Measure1.
		if(_goodinfo.Measure1.trim().equals("")) {
				_goodinfo.Measure1 = ("" + Common.SmartStringFormatter("",main._translator._translate("msgMeasure1DB"))).toString();
		}
		if(_goodinfo.Measure2.trim().equals("")) _goodinfo.Measure2 = _goodinfo.Measure1;
		if(_goodinfo.Ratio.trim().equals("")) _goodinfo.Ratio = "1";
			// The indented line is not inside the if, so Ratio is formatted every time. The same
			// holds for each price formatting line below.
			_goodinfo.Ratio = _format_qtty(ba,_goodinfo.Ratio);
		if(_goodinfo.Ratio.trim().equals("0")) _goodinfo.Ratio = "1";
			_goodinfo.Ratio = _format_qtty(ba,_goodinfo.Ratio);
		if (_goodinfo.PriceIn.trim().equals(""))
			_goodinfo.PriceIn = "0";
			_goodinfo.PriceIn = _format_price(ba,_goodinfo.PriceIn);

		if (_goodinfo.PriceOut.trim().equals(""))
			_goodinfo.PriceOut = "0";

			_goodinfo.PriceOut = _format_price(ba,_goodinfo.PriceOut);
				if (_goodinfo.PriceOut1.trim().equals(""))
			_goodinfo.PriceOut1 = "0";
			_goodinfo.PriceOut1 = _format_price(ba,_goodinfo.PriceOut1);
		if(_goodinfo.PriceOut2.trim().equals("")) _goodinfo.PriceOut2 ="0";
			_goodinfo.PriceOut2 = _format_price(ba,_goodinfo.PriceOut2);
			if(_goodinfo.PriceOut3.trim().equals("")) _goodinfo.PriceOut3 ="0";
			_goodinfo.PriceOut3 = _format_price(ba,_goodinfo.PriceOut3);
		if(_goodinfo.PriceOut4.trim().equals("")) _goodinfo.PriceOut4 ="0";
			_goodinfo.PriceOut4 = _format_price(ba,_goodinfo.PriceOut4);
		if(_goodinfo.PriceOut5.trim().equals("")) _goodinfo.PriceOut5 ="0";
			_goodinfo.PriceOut5 = _format_price(ba,_goodinfo.PriceOut5);
		if(_goodinfo.PriceOut6.trim().equals("")) _goodinfo.PriceOut6 ="0";
			_goodinfo.PriceOut6 = _format_price(ba,_goodinfo.PriceOut6);
		if(_goodinfo.PriceOut7.trim().equals("")) _goodinfo.PriceOut7 ="0";
			_goodinfo.PriceOut7 = _format_price(ba,_goodinfo.PriceOut7);
		if(_goodinfo.PriceOut8.trim().equals("")) _goodinfo.PriceOut8 ="0";
			_goodinfo.PriceOut8 = _format_price(ba,_goodinfo.PriceOut8);
		if(_goodinfo.PriceOut9.trim().equals("")) _goodinfo.PriceOut9 ="0";
			_goodinfo.PriceOut9 = _format_price(ba,_goodinfo.PriceOut9);
		if(_goodinfo.PriceOut10.trim().equals("")) _goodinfo.PriceOut10 ="0";
			_goodinfo.PriceOut10 = _format_price(ba,_goodinfo.PriceOut10);
		// A TaxGroup of 0 or below becomes 1.
		if(_goodinfo.TaxGroup <= 0) _goodinfo.TaxGroup = 1;
		return "";
	}
public static String  _saveconfiguration(BA ba) throws Exception{
try {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(main._datadir,_saved_configfile,false);
// The password is _cachekey as text, and the loaders must convert it the same way. The map is
// written at the position of the freshly opened file.
_raf.WriteEncryptedObject(_configmap.getObject(),BA.NumberToString(_cachekey),_raf.CurrentPosition);
_raf.Close();
}
catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to write configuration!"),BA.ObjectToCharSequence("Error"),ba.processBA == null ? ba : ba.processBA);
}
return "";
}
/**
 * Runs the post-send clear as a B4A resumable. state is the position in the switch, and catchState
 * names the state an exception jumps to. Common.Sleep saves the next state and returns, so the
 * framework calls resume again after the delay. Here state 3 clears, refreshes and sleeps 150 ms,
 * state 7 hides the progress dialog, state 5 logs a failure and state 6 ends.
 */
public static class ResumableSub_Clear_map_Send extends BA.ResumableSub {
public ResumableSub_Clear_map_Send(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Only memory is cleared; the saved barcode file keeps the old goods until _save_barcodes runs
// again.
pdata._goods.Clear();
pdata._barcodebuffer.Clear();
// Refresh_List in main runs before the pause, so the screen shows the empty list.
Common.CallSubNew(_ba.processBA==null ? _ba : _ba.processBA,main.getObject(),"Refresh_List");
Common.Sleep(_ba,this,150);
this.state = 7;
return;

case 7:
this.state = 6;
Common.ProgressDialogHide();
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("116515080",BA.ObjectToString(Common.LastException(_ba)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
public static String  _savelocaldb(BA ba) throws Exception{
try {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize(main._datadir,_saved_localdb,false);
// Same key and format that LoadLocalDB reads.
_raf.WriteEncryptedObject(_localdbmap.getObject(),BA.NumberToString(_cachekey),_raf.CurrentPosition);
_raf.Close();
Common.LogImpl("115532038","LocalDB saved",Colors.Yellow);
 } 
       catch (Exception e4) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e4);
Common.LogImpl("115532040",BA.ObjectToString(Common.LastException(ba)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save LocalDB!"),BA.ObjectToCharSequence("Error"),ba.processBA==null ? ba : ba.processBA);
 }
return "";
}
/**
 * Loads _localdbmap only when its file exists: it shows a progress dialog, pauses 50 ms, reads and
 * hides the dialog. A failure logs, closes the file, hides the dialog and shows a message.
 */
public static class ResumableSub_LoadLocalDB extends BA.ResumableSub {
public ResumableSub_LoadLocalDB(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
RandomAccessFile _raf = null;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
break;

case 4:
this.state = 7;
// Only load when the local db file exists.
if (File.Exists(main._datadir,_saved_localdb)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Loading local db items"));
_raf = new RandomAccessFile();
// The 50 ms Sleep yields to the message loop so the progress dialog can appear before the blocking
// read.
Common.Sleep(_ba,this,50);
this.state = 11;
return;

case 11:
this.state = 7;
_raf.Initialize(main._datadir,_saved_localdb,false);
// Replaces _localdbmap with the decrypted map. If the file is missing, the existing map stays
// untouched.
_localdbmap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_raf.ReadEncryptedObject(BA.NumberToString(_cachekey),_raf.CurrentPosition))));
_raf.Close();
Common.ProgressDialogHide();
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
this.catchState = 0;
Common.LogImpl("115597580",BA.ObjectToString(Common.LastException(_ba)),0);
_raf.Close();
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save LocalDB!"),BA.ObjectToCharSequence("Error"),_ba.processBA==null ? _ba : _ba.processBA);
break;

case 10:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
/**
 * Pauses a batch update only while _lazyupdatestopped is true. With sleepOnEach 10, the items 0,
 * 10, 20 and so on pause.
 */
public static class ResumableSub_LazyUpdateMod extends BA.ResumableSub {
public ResumableSub_LazyUpdateMod(valnovio.DataCollector.pdata parent,BA _ba,int current,int sleepOnEach,int sleepDuration) {
this.parent = parent;
this._ba = _ba;
this._current = current;
this._sleeponeach = sleepOnEach;
this._sleepduration = sleepDuration;
}
valnovio.DataCollector.pdata parent;
BA _ba;
int _current;
int _sleeponeach;
int _sleepduration;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
if (pdata._lazyupdatestopped) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
// A sleepOnEach of 0 makes the modulo below throw ArithmeticException, and with no catch state
// that reaches the caller.
this.state = 9;
// Sleep only on every sleepOnEach-th item.
if (_current%_sleeponeach==0) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
Common.Sleep(_ba,this,_sleepduration);
this.state = 11;
return;

case 11:
this.state = 9;
break;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
break;

            }
    }
}
}
/**
 * Sleeps once for sleepDuration while _lazyupdatestopped is true, and otherwise finishes at once.
 */
public static class ResumableSub_LazyUpdate extends BA.ResumableSub {
public ResumableSub_LazyUpdate(valnovio.DataCollector.pdata parent,BA _ba,int sleepDuration) {
this.parent = parent;
this._ba = _ba;
this._sleepduration = sleepDuration;
}
valnovio.DataCollector.pdata parent;
BA _ba;
int _sleepduration;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (pdata._lazyupdatestopped) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// Common.Sleep returns from resume, and the sub continues at state 7 after the pause and then
// ends.
Common.Sleep(_ba,this,_sleepduration);
this.state = 7;
return;

case 7:
this.state = 6;
break;

case 6:
this.state = -1;
break;

            }
    }
}
}
/**
 * Probes account numbers made of the prefix plus _inext, starting at _nextnumber, up to seven
 * times. A free candidate sets _nextacct, calls _saveorderstep3 and ends the loop, while a taken
 * one waits 2 s and is counted. Errors jump to state 33, which only logs.
 */
public static class ResumableSub_SaveOrderStep2 extends BA.ResumableSub {
public ResumableSub_SaveOrderStep2(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
List _lnextacct = null;
String _ssqlnext = "";
String _snextid = "";
int _inext = 0;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 34;
this.catchState = 33;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 33;
_lnextacct = new List();
_ssqlnext = "";
_snextid = "";
_lnextacct = new List();
_inext = 0;
_lnextacct.Initialize();
// Probing starts at _nextnumber, for example 42 after a stored highest number of OR41.
_inext = _nextnumber;
// _itemcount is the shared field _calculate_itemcounter also fills; here it counts taken
// candidates.
_itemcount = 0;
break;

// The loop probes at most 7 numbers; _itemcount counts the probes and starts at 0 for each document.
case 4:
// Keep probing account numbers until _itemcount reaches 7.
this.state = 31;
if (_itemcount <7) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Each candidate is the prefix plus the number, such as "OR42".
_ssqlnext = queries._get_max_nextacctopertype_id(_ba,_nextacctprefix+BA.NumberToString(_inext));
_lnextacct = main._sqlconnector._exec_query2(_ssqlnext,false);
break;

case 7:
this.state = 30;
// No row means the candidate is unused. It becomes _nextacct, is persisted, and _itemcount is forced
// to 7 to end the loop.
if (_lnextacct.getSize()>0) { 
this.state = 9;
}else {
this.state = 29;
}
break;

case 9:
this.state = 10;
// The first row goes through _string_parser and any leftover "ID" is removed, so {ID=17} gives
// "17", which marks a taken number.
_snextid = _string_parser(_ba,BA.ObjectToString(_lnextacct.Get(0))).replace("ID","");
break;

case 10:
this.state = 15;
// Empty text after removing "ID" is treated as free: _nextacct becomes candidate plus one, and the
// loop ends.
if ((_snextid).equals("")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
_nextacct = _inext+1;
_saveorderstep3(_ba);
_itemcount = 7;
break;

case 14:
this.state = 15;
// Each taken candidate waits 2 s before _itemcount rises. Starting from _itemcount 0, seven taken
// candidates cost about 14 s.
Common.Sleep(_ba,this,2000);
this.state = 35;
return;

case 35:
this.state = 15;
_itemcount++;
break;

case 15:
this.state = 27;
// This runs once, after the sixth taken candidate. _nextacct is raised to at least _maxindex and
// persisted only if it is positive.
if (_itemcount ==6) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
// _nextacct is raised to _maxindex when below it, so 9 becomes 12; with both at 0 nothing is
// saved.
if (_nextacct<_maxindex) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_nextacct = _maxindex;
break;

case 21:
this.state = 26;
if (_nextacct>0) { 
this.state = 23;
}
break;

case 23:
this.state = 26;
_saveorderstep3(_ba);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
_nextacct = _inext;
_saveorderstep3(_ba);
_itemcount = 7;
break;

case 30:
this.state = 4;
// The candidate advances on every pass. Example: with _nextnumber 42, 42 and 43 taken and 44 free,
// the loop waits 2 s twice and sets _nextacct to 44.
_inext++;
break;

case 31:
this.state = 34;
break;

case 33:
this.state = 34;
this.catchState = 0;
Common.LogImpl("116187428",BA.ObjectToString(Common.LastException(_ba)),0);
break;

case 34:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
/**
 * Saves _goods first and then, after a 1 ms pause, _barcodebuffer through _save_barcodesbuffer. If
 * writing _goods fails, state 5 shows a message and the buffer is not written.
 */
public static class ResumableSub_Save_Barcodes extends BA.ResumableSub {
public ResumableSub_Save_Barcodes(valnovio.DataCollector.pdata parent,BA _ba) {
this.parent = parent;
this._ba = _ba;
}
valnovio.DataCollector.pdata parent;
BA _ba;
RandomAccessFile _rafsave = null;

@Override
public void resume(BA __ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
_rafsave = new RandomAccessFile();
_rafsave.Initialize(main._datadir,_saved_barcodefile,false);
_rafsave.WriteEncryptedObject(_goods.getObject(),BA.NumberToString(_cachekey),_rafsave.CurrentPosition);
_rafsave.Close();
Common.Sleep(_ba,this,1);
this.state = 7;
return;

case 7:
this.state = 6;
_save_barcodesbuffer(_ba);
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to write barcodes to cache!"),BA.ObjectToCharSequence("Error"),_ba.processBA==null ? _ba : _ba.processBA);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                throw e;
            state = catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
    }
}
}
    /**
     * Writes the document for the configured operation type after a 10 ms pause. For types 2, 1
     * and 15 the query runs here; for 3, 11, 19, 13, 14 and 28 only its length is measured and
     * step 5 runs it. A non-empty query leads to _saveorderstep5, failures go to state 29, which
     * logs, and an unlisted type ends the chain.
     */
    public static class ResumableSub_SaveOrderStep4 extends BA.ResumableSub {
    public ResumableSub_SaveOrderStep4(valnovio.DataCollector.pdata parent, BA _ba) {
        this.parent = parent;
        this._ba = _ba;
    }
    valnovio.DataCollector.pdata parent;
    BA _ba;
    int _iquerylength = 0;
    int _iopertype = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 30;
                        this.catchState = 29;
                        state = 3;
                        break;
                    case 31:
                        state = 4;
                        _iquerylength = 0;
                        _iopertype = (int) (BA.ObjectToNumber(_configmap.Get((_cfg_operations))));
                        break;
                    case 3:
                        state = 4;
                        this.catchState = 29;
                        // The pause comes before the type is read, so the type used is the one
                        // configured when the sub resumes.
                        Common.Sleep(_ba, this, 10);
                        this.state = 31;
                        return;
                    case 4:
                        state = 23;
                        // operation type codes from the configuration
                        switch (_iopertype) {
                            case 2:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            case 3:
                                state = 10;
                                break;
                            case 11:
                                state = 12;
                                break;
                            case 15:
                                state = 14;
                                break;
                            case 19:
                                state = 16;
                                break;
                            case 13:
                                state = 18;
                                break;
                            case 14:
                                state = 20;
                                break;
                            case 28:
                                state = 22;
                                break;
                        }
                        continue;
                    case 6:
                        state = 23;
                        // The query text is built twice, once for its length and once to run it.
                        _iquerylength = (mostCurrent._queries._send_operation_sale(_ba)).length();
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_sale(_ba));
                        break;
                    case 8:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_purchase(_ba)).length();
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_purchase(_ba));
                        break;
                    case 10:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_waste(_ba)).length();
                        break;
                    case 12:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_writeoff(_ba)).length();
                        break;
                    case 14:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_consignation(_ba)).length();
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_consignation(_ba));
                        break;
                    case 16:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_order(_ba)).length();
                        break;
                    case 18:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_offer(_ba)).length();
                        break;
                    case 20:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_proforminvoice(_ba)).length();
                        break;
                    case 22:
                        state = 23;
                        _iquerylength = (mostCurrent._queries._send_operation_warranty(_ba)).length();
                        break;
                    case 23:
                        state = 24;
                        // Only reached on success. An exception goes through state 29 and leaves
                        // _operationtype unchanged.
                        _operationtype = (int) (BA.ObjectToNumber(_configmap.Get((_cfg_operations))));
                        if (true) break;

                    case 24:
                        state = 27;
                        // A length of 0, which includes any unlisted type, skips step 5, so _goods
                        // is not cleared and stock is not touched.
                        if (_iquerylength > 0) {
                            state = 26;
                        }
                        if (true) break;

                    case 26:
                        state = 27;
                        _saveorderstep5(_ba);
                        if (true) break;

                    case 27:
                        state = 30;
                        if (true) break;

                    case 29:
                        state = 30;
                        this.catchState = 0;
                        Common.LogImpl("116318497", BA.ObjectToString(Common.LastException(_ba)), 0);
                        if (true) break;

                    case 30:
                        state = -1;
                        this.catchState = 0;
                        if (true) return;
                        break;
                }
            } catch (Exception e) {
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            }
        }
    }
}
/**
 * Finishes a send for the configured type. Types 2, 1 and 15 sum every item's payment with a 5 ms
 * pause per item, send two payment statements and update stock through _syncgoodsstock, which
 * clears _goods. Types 3 and 11 run their document and update stock. Types 13, 14, 19 and 28 run
 * their document and clear without stock changes. Failures go to state 37, which logs.
 */
public static class ResumableSub_SaveOrderStep5 extends BA.ResumableSub {
    public ResumableSub_SaveOrderStep5(valnovio.DataCollector.pdata parent, BA _ba) {
        this.parent = parent;
        this._ba = _ba;
    }
    valnovio.DataCollector.pdata parent;
    BA _ba;
    int _iopertype = 0;
    anywheresoftware.b4a.keywords.StringBuilderWrapper _ssqlbuilder = null;
    int step8;
    int limit8;
    int step21;
    int limit21;
    int step45;
    int limit45;
    /**
     * rowIndex is shared by the three summing loops; only one of them runs per call, and each
     * resets it to 0.
     */
    int rowIndex = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 38;
                        this.catchState = 37;
                        state = 3;
                        break;
                    case 3:
                        state = 4;
                        this.catchState = 37;
                        _iopertype = (int) (BA.ObjectToNumber(_configmap.Get((_cfg_operations))));
                        break;
                    case 4:
                        state = 35;
                        // operation type codes from the configuration
                        switch (_iopertype) {
                            case 2:
                                state = 6;
                                break;
                            case 1:
                                state = 12;
                                break;
                            case 3:
                                state = 18;
                                break;
                            case 11:
                                state = 20;
                                break;
                            case 13:
                                state = 22;
                                break;
                            case 14:
                                state = 24;
                                break;
                            case 15:
                                state = 26;
                                break;
                            case 19:
                                state = 32;
                                break;
                            case 28:
                                state = 34;
                                break;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        // The total is reset before summing for type 2, and likewise for type 1
                        // below.
                        _paymentsum = 0;
                        if (true) break;

                    case 7:
                        state = 10;
                        this.step8 = 1;
                        this.limit8 = (int) (_goods.getSize() - 1);
                        this.rowIndex = 0;
                        this.state = 39;
                        if (true) break;

                    case 39:
                        // loop over all goods
                        state = 10;
                        if (step8 > 0 && rowIndex <= limit8 || step8 < 0 && rowIndex >= limit8) {
                            state = 9;
                        }
                        if (true) break;

                    case 9:
                        state = 40;
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (_goods.GetValueAt(rowIndex)));
                        // The pause sits between setting this item's _vatpercentage and using it,
                        // so 100 items take at least half a second.
                        Common.Sleep(_ba, this, 5);
                        this.state = 41;
                        return;
                    case 41:
                        state = 40;
                        _paymentsum = (int) (_paymentsum+_calculate_paymentsums(_ba,(datatypes._goods) (_goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 40:
                        state = 39;
                        rowIndex = rowIndex + step8;
                        if (true) break;

                    case 10:
                        state = 35;
                        // The payment statements are built after the loop, when _paymentsum holds
                        // the full total, and are sent together in one call. Type 2 passes 1 as
                        // the second argument where types 1 and 15 pass -1.
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,-1,1));
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,1,1));
                        main._sqlconnector._exec_nonquery(_ssqlbuilder.ToString());
                        // The stock sync runs last and ends by clearing _goods, so no later state
                        // here reads the items.
                        _syncgoodsstock(_ba);
                        if (true) break;

                    case 12:
                        state = 13;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        _paymentsum = 0;
                        if (true) break;

                    case 13:
                        state = 16;
                        this.step21 = 1;
                        this.limit21 = (int) (_goods.getSize() - 1);
                        this.rowIndex = 0;
                        this.state = 42;
                        if (true) break;

                    case 42:
                        // loop over all goods
                        state = 16;
                        if (step21 > 0 && rowIndex <= limit21 || step21 < 0 && rowIndex >= limit21) {
                            state = 15;
                        }
                        if (true) break;

                    case 15:
                        state = 43;
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (_goods.GetValueAt(rowIndex)));
                        Common.Sleep(_ba, this, 5);
                        this.state = 44;
                        return;
                    case 44:
                        state = 43;
                        _paymentsum = (int) (_paymentsum+_calculate_paymentsums(_ba,(datatypes._goods) (_goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 43:
                        state = 42;
                        rowIndex = rowIndex + step21;
                        if (true) break;

                    case 16:
                        state = 35;
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,-1,-1));
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,1,-1));
                        main._sqlconnector._exec_nonquery(_ssqlbuilder.ToString());
                        _syncgoodsstock(_ba);
                        if (true) break;

                    case 18:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_waste(_ba));
                        _syncgoodsstock(_ba);
                        if (true) break;

                    case 20:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_writeoff(_ba));
                        _syncgoodsstock(_ba);
                        if (true) break;

                    case 22:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_offer(_ba));
                        // Types 13, 14, 19 and 28 write their document here and clear without any
                        // stock change.
                        _clear_map_send(_ba);
                        if (true) break;

                    case 24:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_proforminvoice(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 26:
                        state = 27;
                        _ssqlbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                        _ssqlbuilder.Initialize();
                        if (true) break;

                    case 27:
                        state = 30;
                        this.step45 = 1;
                        this.limit45 = (int) (_goods.getSize() - 1);
                        this.rowIndex = 0;
                        this.state = 45;
                        if (true) break;

                    case 45:
                        // loop over all goods
                        state = 30;
                        if (step45 > 0 && rowIndex <= limit45 || step45 < 0 && rowIndex >= limit45) {
                            state = 29;
                        }
                        if (true) break;

                    case 29:
                        state = 46;
                        _obtainvat_percentage_from_vatmap(_ba, (datatypes._goods) (_goods.GetValueAt(rowIndex)));
                        Common.Sleep(_ba, this, 5);
                        this.state = 47;
                        return;
                    case 47:
                        state = 46;
                        _paymentsum = (int) (_paymentsum+_calculate_paymentsums(_ba,(datatypes._goods) (_goods.GetValueAt(rowIndex))));
                        if (true) break;

                    case 46:
                        state = 45;
                        rowIndex = rowIndex + step45;
                        if (true) break;

                    case 30:
                        state = 35;
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,-1,-1));
                        _ssqlbuilder.Append(mostCurrent._queries._send_payments2(_ba,1,-1));
                        main._sqlconnector._exec_nonquery(_ssqlbuilder.ToString());
                        _syncgoodsstock(_ba);
                        if (true) break;

                    case 32:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_order(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 34:
                        state = 35;
                        main._sqlconnector._exec_nonquery(mostCurrent._queries._send_operation_warranty(_ba));
                        _clear_map_send(_ba);
                        if (true) break;

                    case 35:
                        state = 38;
                        // Only reached on success. The handler at state 37 skips this, so a
                        // failure leaves _operationtype at its previous value.
                        _operationtype = (int) (BA.ObjectToNumber(_configmap.Get((_cfg_operations))));
                        if (true) break;

                    case 37:
                        state = 38;
                        this.catchState = 0;
                        Common.LogImpl("116384063", BA.ObjectToString(Common.LastException(_ba)), 0);
                        if (true) break;

                    case 38:
                        state = -1;
                        this.catchState = 0;
                        if (true) return;
                        break;
                }
            } catch (Exception e) {
                if (catchState == 0)
                    throw e;
                state = catchState;
                (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            }
        }
    }
}
}
