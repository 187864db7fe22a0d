package valnovio.DataCollector;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.rootsoft.oslibrary.OSLibrary;

/**
 * This module holds process-wide state as public static fields that any code can read and
 * overwrite. Every field starts at 0, false, "" or null in this file and has no other value until
 * assigned elsewhere, so readers must allow for those defaults.
 */
public class pdata
{
    /**
     * This is the single shared instance through which static methods reach the other module
     * references declared below, such as _main_2 and _queries. Those references start as null
     * here, and the static methods dereference them without checks.
     */
    private static pdata mostCurrent = new pdata();
    public static int cacheKey = 0;
    public static String defaultText = "";
    public static Map configMap = null;
    public static String statusText = "";
    public static String lastMessage = "";
    public static String _saved_barcodefile = "";
    public static String _saved_barcodebufferfile = "";
    public static String _saved_localdb = "";
    public static String _saved_offlinedb = "";
    public static boolean debugMode = false;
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
    public static String _cfg_offline_mode = "";
    public static String _cfg_showstoreqtty = "";
    public static String _cfg_scanmode = "";
    public static String _cfg_user_level = "";
    public static String dbUserCache = "";
    public static String dbPasswordCache = "";
    public static String priceGroupName2 = "";
    public static String headerCaption = "";
    public static String footerCaption = "";
    public static String emptyPlaceholder = "";
    public static String priceGroupName6 = "";
    public static String priceGroupName7 = "";
    public static String priceGroupName8 = "";
    public static String exportFolder = "";
    public static int fontSize = 0;
    /**
     * These maps start as null, not empty, so calling a method on one before it is created throws
     * NullPointerException.
     */
    public static Map goods = null;
    public static Map barcodeLookup = null;
    public static Map barcodeIndex = null;
    public static Map locationCache = null;
    public static Map localDbMap = null;
    public static int operationType = 0;
    public static datatypes._oobject currentObject = null;
    public static datatypes._opartner currentPartner = null;
    public static datatypes._ouser currentUser = null;
    public static int loginAttempts = 0;
    public static int selectedRowIndex = 0;
    public static int pendingCount = 0;
    public static boolean isScanning = false;
    public static int scanCounter = 0;
    public static int screenModeA = 0;
    public static int screenModeB = 0;
    public static int screenModeC = 0;
    public static int screenModeD = 0;
    public static int screenModeE = 0;
    public static int screenModeF = 0;
    public static int scanDelay = 0;
    public static int maxScanLength = 0;
    public static int _prev_screen = 0;
    public static int lastScanResult = 0;
    public static int scanRetries = 0;
    public static OSLibrary osLibrary = null;
    public static int networkState = 0;
    public static int _iorie_portrait = 0;
    public static int _iorie_ladnscape = 0;
    public static String currentMessage = "";
    public static int messageCode = 0;
    public static boolean isPrinting = false;
    public static int itemCount = 0;
    public static int printerIndex = 0;
    public static boolean isConnected = false;
    public static int connectionRetries = 0;
    public static String connectionError = "";
    public static int lotIdCounter = 0;
    public static int syncState = 0;
    public static int themePurple = 0;
    public static int uiStateOne = 0;
    public static int themeCyan = 0;
    public static int themeYellow = 0;
    public static int themeGreen = 0;
    public static int themeOrange = 0;
    public static int themePink = 0;
    public static int themeBlue = 0;
    public static int themeGray = 0;
    public static int _color_mainpanel = 0;
    public static int _color_textbackg = 0;
    public static int _color_text = 0;
    public static int _color_textmenu = 0;
    public static int _color_alternative_text = 0;
    public static int _color_custview = 0;
    public static int _color_itemspanel = 0;
    public static int _color_button_pressed = 0;
    public static int _color_button = 0;
    public static int _color_button_dissabled = 0;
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
    public static int _color_blutextback = 0;
    public static int _color_blutext = 0;
    public static int _color_blucustview = 0;
    public static int _color_blue_pressed = 0;
    public static int _color_button_blue = 0;
    public static int _color_button_dissabled_blue = 0;
    public static int _color_underline_blue = 0;
    public static int _color_selected_row_blue = 0;
    public static int _color_button_header_red = 0;
    public static int _color_button_normal_red = 0;
    public static int _color_butoon_pressed_red = 0;
    public static int _color_button_disabled_red = 0;
    public static int _color_button_bright_red = 0;
    public static int _color_underline_red = 0;
    public static int _color_selected_row_red = 0;
    public static int _color_button_header_green = 0;
    public static int _color_button_normal_green = 0;
    public static int _color_butoon_pressed_green = 0;
    public static int _color_button_disabled_green = 0;
    public static int _color_table_occupied_green = 0;
    public static int _color_tablereserved_green = 0;
    public static int _color_underline_green = 0;
    public static int _color_selected_row_green = 0;
    public static int _color_button_header_orange = 0;
    public static int _color_button_normal_orange = 0;
    public static int _color_butoon_pressed_orange = 0;
    public static int _color_button_disabled_orange = 0;
    public static int _color_underline_orange = 0;
    public static int _color_selected_row_orange = 0;
    public static int _color_button_header_yellow = 0;
    public static int _color_button_normal_yellow = 0;
    public static int _color_butoon_pressed_yellow = 0;
    public static int _color_button_disabled_yellow = 0;
    public static int _color_button_bright_yellow = 0;
    public static int _color_underline_yellow = 0;
    public static int _color_selected_row_yellow = 0;
    public static int _color_button_header_gray = 0;
    public static int _color_button_normal_gray = 0;
    public static int _color_butoon_pressed_gray = 0;
    public static int _color_button_disabled_gray = 0;
    public static int _color_underline_gray = 0;
    public static int _color_selected_row_gray = 0;
    public static int _color_basecyan = 0;
    public static int _color_cyantextback = 0;
    public static int _color_cyantext = 0;
    public static int _color_cyancustview = 0;
    public static int _color_cyan_pressed = 0;
    public static int _color_button_cyan = 0;
    public static int _color_button_dissabled_cyan = 0;
    public static int _color_underline_cyan = 0;
    public static int _color_selected_row_cyan = 0;
    public static int _color_basepink = 0;
    public static int _color_pinktextback = 0;
    public static int _color_pinktext = 0;
    public static int _color_pinkcustview = 0;
    public static int _color_pink_pressed = 0;
    public static int _color_button_pink = 0;
    public static int _color_button_dissabled_pink = 0;
    public static int _color_underline_pink = 0;
    public static int _color_selected_row_pink = 0;
    public static int _color_basepurple = 0;
    public static int _color_purpletextback = 0;
    public static int _color_purpletext = 0;
    public static int _color_purplecustview = 0;
    public static int _color_purple_pressed = 0;
    public static int _color_button_purple = 0;
    public static int _color_button_dissabled_purple = 0;
    public static int _color_underline_purple = 0;
    public static int _color_selected_row_purple = 0;
    public static boolean isLoggedIn = false;
    public static int selectedTab = 0;
    public static int tabCount = 0;
    public static int menuIndex = 0;
    public static int pageIndex = 0;
    public static int rowCount = 0;
    public static boolean isBusy = false;
    public static int beepVolume = 0;
    public static boolean lazyUpdateStopped = false;
    public static String lastBeepName = "";
    public static int beepDuration = 0;
    public static int dbConnected = 0;
    public static int rightsDenied = 0;
    public static int dbExpectedState = 0;
    /**
     * These players start as null, so playing a sound before they are created throws
     * NullPointerException.
     */
    public static MediaPlayerWrapper duplicateBeep = null;
    public static MediaPlayerWrapper foundBeep = null;
    public static MediaPlayerWrapper notFoundBeep = null;
    public static String nextAcctPrefix = "";
    public static String selectedFilter = "";
    public static String filterValue = "";
    public static int allStoresFlag = 0;
    public static String selectedId = "";
    public static Map vatMap = null;
    public static int itemCount2 = 0;
    public static int storeQtty = 0;
    public static int storeCount = 0;
    public static String storeName = "";
    public static int storeIndex = 0;
    public static int nextAcct = 0;
    public static int maxIndex = 0;
    public static int nextNumber = 0;
    public static boolean isFiltered = false;
    public static String filterCode = "";
    public static String filterLabel = "";
    public static int pageSize = 0;
    public static int pageNumber = 0;
    public static int pageCount = 0;
    public static int rowStart = 0;
    public static int rowEnd = 0;
    public static int listIndex = 0;
    public static String listLabel = "";
    public static int listSize = 0;
    public static int listLimit = 0;
    /**
     * These lists start as null, like the maps above, and need creating and initializing before
     * use.
     */
    public static List itemList = null;
    public static List lineList = null;
    public static int _scan_mode_clipboard = 0;
    public static int _scan_mode_broadcast = 0;
    public static int _scan_mode = 0;
    public static Map lookupMap = null;
    public static int _newscan_row = 0;
    public static int duplicateSoundType = 0;
    public static int foundSoundType = 0;
    public static int notFoundSoundType = 0;
    public static int qttyMinDecimals = 0;
    public static int qttyMaxDecimals = 0;
    public static int priceDecimals = 0;
    public static int lengthLimit = 0;
    public static int quantityLimit = 0;
    public static Object _editgood_scr_ref = null;
    public static List offlineList = null;
    public static String editGoodText = "";
    public static boolean editGoodFlag = false;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main_2 _main_2 = null;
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
     * This is a static-only module with no instance object to hand out, so this always throws
     * RuntimeException. Callers must use the static members directly.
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
        // The query is built from _dgoods.ID, so a null _dgoods throws before any query runs. The
        // freshly initialized list above is replaced here by whatever the connector returns.
        _qrylist = mostCurrent._main_2._dbconnector._exec_query2(mostCurrent._queries._get_qttysumstore(ba,_dgoods.ID),Common.False);
        _line = "";
        // An empty query result gives _last = -1, so the loop never runs. _line then stays "",
        // which fails IsNumber below, and the method returns 0.
        final int _last = _qrylist.getSize() - 1;
        // Each pass overwrites _line, so only the last row's text survives the loop. Earlier rows
        // are parsed and then dropped, and nothing is added up across rows.
        for (int _i = 0; _i <= _last; _i++) {
            _line = BA.ObjectToString(_qrylist.Get(_i));
            _line = _string_parser(ba,_line);
            // Removes every "Qtty" occurrence in the parsed text, not just a leading one, so only
            // the number should remain. For example, a parsed row of "Qtty12.5" becomes "12.5" and
            // yields 12.5.
            _line = _line.replace("Qtty","");
        }
        _result = 0D;
        // IsNumber guards Double.parseDouble, which would otherwise throw NumberFormatException on
        // text that is not a number. Any such text yields 0 instead of an exception.
        if (Common.IsNumber(_line)) {
            _result = (double)(Double.parseDouble(_line));
        } else {
            _result = 0;
        }
        return _result;
    }
}
