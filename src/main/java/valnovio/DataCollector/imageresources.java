/*
 * Holds the app's shared bitmaps in public static fields and fills them from the package's assets
 * folder. _process_globals must run first: it gives every field a fresh, empty BitmapWrapper and
 * clears _images_loaded. _loadimages then decodes each asset into its field, either in place
 * through Initialize or by storing the new wrapper that LoadBitmap returns, and sets the flag only
 * after the last file. Repeat calls after a full load just log and return, and since the fields
 * are static, every caller in the process sees the same bitmaps. getObject never returns normally.
 */
package valnovio.DataCollector;

/**
 * Every static field below starts as null and only becomes usable after _process_globals gives it
 * an empty wrapper and _loadimages decodes a file into it; reading a field earlier yields null or
 * an empty wrapper.
 */
public class imageresources {
private static imageresources mostCurrent = new imageresources();
/**
 * _loadimages stores the wrapper returned by LoadBitmap here, so the empty wrapper made by
 * _process_globals for this field is dropped rather than filled in place.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _spinnerbackground = null;
/**
 * Filled the same way as _spinnerbackground: LoadBitmap's result replaces the wrapper from
 * _process_globals, so a reference taken before loading will not see the decoded bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _spinnerarrow = null;
/**
 * Also replaced by LoadBitmap rather than initialized in place; it is loaded right after the other
 * two spinner images.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_uispinempty = null;
/**
 * From this field on, unless a comment says otherwise, _loadimages fills the wrapper made by
 * _process_globals in place with Initialize, so the field must already be non-null when loading
 * starts.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_locationb = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_cityb = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_phoneb = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_emailb = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_pass = null;
/**
 * One of the fields replaced by LoadBitmap rather than filled in place, like the spinner images.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ledgreen = null;
/**
 * Replaced by LoadBitmap in the same way as _ledgreen, directly after it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ledred = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_comment = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_work = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _datacollectorlogo = null;
/**
 * _loadimages never assigns or initializes this field, so after _process_globals it stays an empty
 * wrapper with no bitmap behind it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sparebitmap1 = null;
/**
 * Like _sparebitmap1, only _process_globals touches this field; it holds an empty wrapper and
 * nothing in _loadimages fills it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sparebitmap2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _companylogo = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _websiteicon = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_inputfield = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_infieldeaten = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _arrowright = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _arrowdown = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodowngreen = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodownred = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltouporange = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodownblue = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodowngray = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodownyellow = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _graycircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _redcircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bluecircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _greencircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _orangecircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _settingsbg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconpalet = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconpalet2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconlanguage = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconlanguage2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconrotate = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconrotate2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbarcode = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbarcode2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconmusic = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconmusic2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconback = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconok = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconserver = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconserver2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconitemserver = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconitemserver2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconquantity = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconquantity2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icondatabase = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icondatabase2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconname = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconname2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconpassword = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconpassword2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsql = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsql2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconoutline = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconoutline2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _splash1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconcopying = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconcopying2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_icon_warn = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icondelete = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icondeleted = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_backactive = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ok_activated = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcircleora = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcirclegre = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcirclered = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circleora = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlegray = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlegre = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlered = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogo = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogogre = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogoora = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogored = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogogray = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogoyellow = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcircleyellow = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circleyellow = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_searchcode = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsearchbarcode = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_price = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_price2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_qtty = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_qtty2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_partner = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_partner2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_keyboard_white = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_barcode_white = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bluetooth_scan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_user = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_user2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_font = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_font2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_camera = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_camera2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_weightbarcode = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_weightbarcode2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_red = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_orange = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_green = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_gray = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logowhite = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_yellow = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodowncyan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodownpurple = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _scrolltodownpink = null;
/**
 * Decoded from cyancircle.png; _bmp_circlecyan reads the same file into a separate wrapper, so
 * each holds its own copy and changing that asset changes both.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cyancircle = null;
/**
 * Shares pinkcircle.png with _bmp_circlepink; the two wrappers are loaded separately from the one
 * file.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pinkcircle = null;
/**
 * Shares purplecircle.png with _bmp_circlepurple; both are decoded separately by _loadimages.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _purplecircle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcirclecyan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcirclepink = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_twistcirclepurple = null;
/**
 * Holds a second copy of cyancircle.png, the file already loaded into _cyancircle earlier in
 * _loadimages.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlecyan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlepink = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlepurple = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogocyan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogopink = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_circlelogopurple = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_cyan = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_pink = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_bg_purple = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ean_ups = null;
/**
 * Filled last in _loadimages, and by LoadBitmap rather than Initialize, so its wrapper is replaced
 * instead of reused.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menu = null;
/**
 * Guard for _loadimages: it becomes true only after the last asset has loaded, and
 * _process_globals puts it back to false. While it is false, a call to _loadimages decodes every
 * file again from the start.
 */
public static boolean _images_loaded = false;
/**
 * These per-instance references to other modules are not used by this module; they stay null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.DataCollector.main _main = null;
public valnovio.DataCollector.databasegatewayservice _databasegatewayservice = null;
public valnovio.DataCollector.datatypes _datatypes = null;
public valnovio.DataCollector.pdata _pdata = null;
public valnovio.DataCollector.helpers _helpers = null;
public valnovio.DataCollector.logger _logger = null;
public valnovio.DataCollector.mibadge _mibadge = null;
public valnovio.DataCollector.queries _queries = null;
public valnovio.DataCollector.utilities _utilities = null;
public valnovio.DataCollector.b4xcollections _b4xcollections = null;
public valnovio.DataCollector.httputils2service _httputils2service = null;
public valnovio.DataCollector.xuiviewsutils _xuiviewsutils = null;
/**
 * Always throws a RuntimeException, so callers can never get an instance of this module through
 * this method; its state is reached only through the static fields.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Loads all bitmap assets once; later calls only log and return.
public static String  _loadimages(anywheresoftware.b4a.BA _ba) throws Exception{
// The flag is tested before anything is decoded, so once a full load has finished, later calls
// cost only this check and one log line.
if (_images_loaded) { 
// The log goes through the Common keyword class; the first argument is an identifier string and
// the message itself states that nothing was reloaded.
anywheresoftware.b4a.keywords.Common.LogImpl("128966914","Images already loaded!",0);
// Returns the same empty string as the full load does, so a caller cannot tell from the result
// which path ran; _images_loaded is the only sign of that.
if (true) return "";
 };
// LoadBitmap builds and returns a new wrapper around the decoded file, so the field is reassigned
// here; this works even if _process_globals has not run for this field.
_spinnerarrow = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinnerarrow.png");
// Same LoadBitmap path as the line above; the order of these first five loads does not matter to
// the result, only to which file is reached first if one fails.
_spinnerbackground = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background.png");
_bmp_uispinempty = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_background_empty.png");
// The two LED images use the LoadBitmap path as well, so both fields end up pointing at new
// wrappers rather than the ones made by _process_globals.
_ledgreen = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_green.png");
_ledred = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"led_red.png");
// From here on, Initialize loads the file into the wrapper the field already holds. If
// _process_globals has not run, the field is still null and this line throws a
// NullPointerException, which escapes through throws Exception and leaves _images_loaded false.
_datacollectorlogo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"datacollector_Logo.png");
_companylogo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CompanyLogo.png");
_websiteicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"webSiteIcon.png");
_bmp_inputfield.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"infield.png");
_bmp_infieldeaten.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"infieldeaten.png");
// These small images load into fields that the field list declares before _ledgreen; the load
// order here differs from the declaration order, which has no effect on the result.
_bmp_locationb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"location_b.png");
_bmp_cityb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"city_b.png");
_bmp_phoneb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phone_b.png");
_bmp_emailb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email_b.png");
_bmp_pass.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"key_b.png");
_bmp_comment.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"comment_b.png");
_bmp_work.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"work_b.png");
// Two arrow images follow; each Initialize call decodes its whole file at once, so every asset
// added to this method adds to startup time and memory even if it is never shown.
_arrowright.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ArrowRight.png");
_arrowdown.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrowdown.png");
// The scroll images come in several colours, each from its own file. The yellow one is not loaded
// here but near the end of the method, so a failure in between leaves it an empty wrapper.
_scrolltodowngreen.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToDownGreen.png");
_scrolltodownblue.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToDownBlue.png");
_scrolltodowngray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToDownGray.png");
_scrolltodownred.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToDownRed.png");
_scrolltouporange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToUpOrange.png");
// The cyan, purple and pink variants use lower-case file names, unlike the mixed-case names just
// above; each string has to match the asset's stored name.
_scrolltodowncyan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrolltodowncyan.png");
_scrolltodownpurple.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrolltodownpurple.png");
_scrolltodownpink.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrolltodownpink.png");
// One filled circle image per colour, loaded into separate fields; the cyan, pink and purple files
// read here are read again later for the matching _bmp_circle* fields.
_graycircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"grayCircle.png");
_redcircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"redCircle.png");
_bluecircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blueCircle.png");
_greencircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"greenCircle.png");
_orangecircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"orangeCircle.png");
_cyancircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cyancircle.png");
_pinkcircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pinkcircle.png");
_purplecircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"purplecircle.png");
// The settings background is the first JPEG in the list; Initialize takes PNG and JPEG files the
// same way, so only the file name changes between formats.
_settingsbg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settingsBG.jpg");
// Most icons from here come in pairs, one plain file name and one with a 2 suffix, each loaded
// into its own field; removing one file breaks the load at that line no matter which of the pair
// it is.
_iconpalet.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_palet.png");
_iconpalet2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_palet2.png");
_iconlanguage.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_language.png");
_iconlanguage2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_language2.png");
_iconrotate.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rotate.png");
_iconrotate2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_rotate2.png");
// _bmp_ean_ups is loaded between the rotate and barcode icons even though its field is declared
// last; only the position of a failure depends on this order.
_bmp_ean_ups.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_ean_ups.png");
_iconbarcode.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_barcode.png");
_iconbarcode2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_barcode2.png");
_iconmusic.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_music.png");
_iconmusic2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_music2.png");
// Each back and OK icon is followed directly by its active or activated variant; both halves of
// each pair load in this one pass.
_iconback.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_back.png");
_bmp_backactive.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_backactive.png");
_iconok.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_ok.png");
_bmp_ok_activated.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_ok_activated.png");
_iconserver.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_server.png");
_iconserver2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_server2.png");
_iconitemserver.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_itemserver.png");
_iconitemserver2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_itemserver2.png");
_iconquantity.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_quantity.png");
_iconquantity2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_quantity2.png");
_icondatabase.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_database.png");
_icondatabase2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_database2.png");
_iconname.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_name.png");
_iconname2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_name2.png");
// Both file names start with a capital P after the prefix; the strings here must keep the exact
// spelling of the stored files.
_iconpassword.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_Password.png");
_iconpassword2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_Password2.png");
_iconsql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_sql.png");
_iconsql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_sql2.png");
_iconoutline.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_outline.png");
_iconoutline2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_outline2.png");
// The splash image is loaded in the same pass as the icons, so it is not available before the
// whole call has reached this point.
_splash1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash1.png");
_iconcopying.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_copying.png");
_iconcopying2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_copying2.png");
// The warning icon's file name puts the word order the other way round from the field name; keep
// the string as written when renaming either.
_bmp_icon_warn.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"warn_icon.png");
_icondelete.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_delete.png");
_icondeleted.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_deleted.png");
// Each ring image and its colour variants come from files whose names differ only by a colour
// suffix, each into its own field.
_bmp_twistcircle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle.png");
_bmp_twistcircleora.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle_orange.png");
_bmp_twistcirclegre.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclegreen.png");
_bmp_twistcirclered.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclered.png");
_bmp_twistcirclecyan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle_cyan.png");
_bmp_twistcirclepink.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle_pink.png");
_bmp_twistcirclepurple.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle_purple.png");
// The full circle images come from a different file family than the ring images above; the gray
// one exists only in this family and has no ring variant here.
_bmp_circle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclefull.png");
_bmp_circleora.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclefull_orange.png");
_bmp_circlegray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclefullgray.png");
_bmp_circlegre.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclefullgreen.png");
_bmp_circlered.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocirclefullred.png");
// These three fields reread cyancircle.png, pinkcircle.png and purplecircle.png, already loaded
// into _cyancircle, _pinkcircle and _purplecircle, so each of those files is decoded twice in one
// call.
_bmp_circlecyan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cyancircle.png");
_bmp_circlepink.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pinkcircle.png");
_bmp_circlepurple.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"purplecircle.png");
// Two search icons are loaded into separate fields from different files, one for barcode search
// and one for code search.
_iconsearchbarcode.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_search_barcode.png");
_bmp_searchcode.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_search_code.png");
_bmp_price.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_price.png");
_bmp_price2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_price2.png");
_bmp_qtty.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_qtty.png");
_bmp_qtty2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_qtty2.png");
_bmp_partner.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_partner.png");
_bmp_partner2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_partner2.png");
// The white keyboard and barcode icons have no 2-suffixed partner, unlike the pairs around them.
_bmp_keyboard_white.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_keyboard_white.png");
_bmp_barcode_white.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_barcode_white.png");
// The field name and the file name differ here; keep the file name as written if the field is
// renamed.
_bmp_bluetooth_scan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bluescann.png");
_bmp_user.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_user.png");
_bmp_user2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_user2.png");
_bmp_font.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_fonts1.png");
_bmp_font2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_fonts2.png");
_bmp_camera.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_camera.png");
_bmp_camera2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_camera2.png");
_bmp_weightbarcode.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_weightBarcode.png");
_bmp_weightbarcode2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_weightBarcode2.png");
// The welcome backgrounds are JPEG files, one per colour; the yellow one is not loaded here but a
// few lines further down, after the logo images.
_bmp_bg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background.jpg");
_bmp_bg_red.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_red.jpg");
_bmp_bg_orange.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_orange.jpg");
_bmp_bg_green.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_green.jpg");
_bmp_bg_gray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_gray.jpg");
_bmp_bg_cyan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_cyan.jpg");
_bmp_bg_pink.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_pink.jpg");
_bmp_bg_purple.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_purple.jpg");
// This logo image is loaded into _logowhite, declared among the background fields; it has no
// colour variants in this method.
_logowhite.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"microinvestwhite.png");
// The logo images per colour follow; the orange and green file names use an underscore before the
// colour while the red and gray names do not, so each string must stay exactly as written.
_bmp_circlelogo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo.png");
_bmp_circlelogogre.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo_green.png");
_bmp_circlelogoora.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo_orange.png");
_bmp_circlelogored.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogored.png");
_bmp_circlelogogray.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogogray.png");
_bmp_circlelogocyan.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo_cyan.png");
_bmp_circlelogopink.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo_pink.png");
_bmp_circlelogopurple.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogo_purple.png");
// From here on, the yellow variants are loaded as a group after all other colours. A failure
// before this line therefore leaves every yellow image and _menu as empty wrappers while the other
// colours are already filled.
_bmp_circlelogoyellow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogoyellow.png");
_bmp_bg_yellow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome_screen_background_yellow.jpg");
_bmp_twistcircleyellow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loginlogocircle_yellow.png");
// Loads yellowcircle.png into _bmp_circleyellow; unlike cyan, pink and purple, no second field
// reads this file.
_bmp_circleyellow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"yellowcircle.png");
_scrolltodownyellow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scrollToDownYellow.png");
// The last load, and the only LoadBitmap call outside the opening group, so _menu gets a new
// wrapper instead of having its _process_globals wrapper filled.
_menu = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu.png");
// The flag is set only after every load above has returned. If any one throws, for example a
// missing icon_music.png, the fields before it keep their bitmaps, the flag stays false, and the
// next call decodes them all again from the top.
_images_loaded = anywheresoftware.b4a.keywords.Common.True;
// This second log line appears only after a complete load, never after a call that failed partway.
anywheresoftware.b4a.keywords.Common.LogImpl("128967048","Images DONE loading!",0);
// The full load returns an empty string just like the early exit; the result carries no status.
return "";
}
public static String  _process_globals() throws Exception{
// Every field gets a new, empty wrapper here, replacing whatever it held, including bitmaps from
// an earlier load. This is what makes the Initialize calls in _loadimages possible, since they
// need a non-null wrapper to fill.
_spinnerbackground = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_spinnerarrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_uispinempty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_locationb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_cityb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_phoneb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_emailb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_pass = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ledgreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ledred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_comment = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_work = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_datacollectorlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The two spare fields get empty wrappers here like all others, and this is the only place in the
// module that assigns them.
_sparebitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_sparebitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_companylogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_websiteicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_inputfield = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_infieldeaten = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_arrowright = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_arrowdown = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodowngreen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodownred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltouporange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodownblue = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodowngray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodownyellow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_graycircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_redcircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bluecircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_greencircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_orangecircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_settingsbg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconpalet = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconpalet2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconlanguage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconlanguage2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconrotate = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconrotate2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconbarcode = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconbarcode2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconmusic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconmusic2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconok = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconserver = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconserver2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconitemserver = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconitemserver2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconquantity = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconquantity2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icondatabase = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icondatabase2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconname = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconname2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconpassword = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconpassword2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconsql = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconsql2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconoutline = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconoutline2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_splash1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconcopying = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconcopying2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_icon_warn = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icondelete = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icondeleted = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_backactive = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_ok_activated = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcircleora = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcirclegre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcirclered = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleora = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlegray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlegre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlered = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogogre = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogoora = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogored = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogogray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogoyellow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcircleyellow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circleyellow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_searchcode = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconsearchbarcode = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_price = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_price2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_qtty = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_qtty2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_partner = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_partner2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_keyboard_white = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_barcode_white = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bluetooth_scan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_user = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_user2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_font = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_font2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_camera = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_camera2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_weightbarcode = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_weightbarcode2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_red = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_orange = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_green = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_gray = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_logowhite = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_yellow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The cyan, purple and pink fields are created at the end of the list, the same order as their
// declarations, which has no effect on loading.
_scrolltodowncyan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodownpurple = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_scrolltodownpink = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cyancircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pinkcircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_purplecircle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcirclecyan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcirclepink = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_twistcirclepurple = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlecyan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlepink = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlepurple = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogocyan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogopink = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_circlelogopurple = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_cyan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_pink = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_bg_purple = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_ean_ups = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// _menu also gets an empty wrapper here, though _loadimages replaces it with the one LoadBitmap
// returns rather than filling this one.
_menu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Clearing the flag last means that after this method runs, the next _loadimages call performs a
// full load into the fresh wrappers instead of logging that images are already loaded.
_images_loaded = false;
// Returns an empty string; the result holds no status, and the method has no path that reports
// failure other than an exception.
return "";
}
}
