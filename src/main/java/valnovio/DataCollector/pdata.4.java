package valnovio.DataCollector;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class pdata {
	private static pdata mostCurrent = new pdata();
	// Password for the encrypted storage files
	public static int _storagekey = 0;
	public static Map _configmap = null;
	public static String _saved_barcodefile = ""; //ignore
	public static String _saved_barcodebufferfile = ""; //ignore
	public static String _saved_offlinedb = "";
	public static String _cfg_fontsize = ""; //ignore
	public static String _cfg_sound = "";
	public static int fontSize = 0;
	public static Map barcodeIndex = null;
	public static Map _sessionmap = null;
	public static Map _statemap = null;
	public static Map _lookupmap = null;
	public static Map _runtimemap = null;
	public static datatypes._oobject _currentlocation = null;

	public static MediaPlayerWrapper duplicateBeep = null;//ignore
	public static MediaPlayerWrapper foundBeep = null;//ignore
	public static MediaPlayerWrapper notFoundBeep = null;//ignore

	public static Map _vatmap = null;
	public static int _vatpercentage = 0;
	public static List _barcodeformats = null;
	public static List _pricebarcodeformats = null;
	public static Map _barcodebuffer = null;
	public static int duplicateSoundType = 0;
	public static int foundSoundType = 0;
	public static int notFoundSoundType = 0;
	public static List offlineList = null;

	public static String _initialize(BA ba) throws Exception {
		_configmap.Initialize();
		_barcodebuffer.Initialize();
		_runtimemap.Initialize();
		barcodeIndex.Initialize();
		_sessionmap.Initialize();
		_statemap.Initialize();
		_lookupmap.Initialize();
		_apply_themecolors(ba);
		duplicateBeep.Initialize();
		notFoundBeep.Initialize();
		foundBeep.Initialize();
		MediaPlayerWrapper wrapper = duplicateBeep;
		File file = Common.File;
		wrapper.Load(File.getDirAssets(), "Beep_Duplicate.wav");
		MediaPlayerWrapper wrapper1 = notFoundBeep;
		File file1 = Common.File;
		wrapper1.Load(File.getDirAssets(), "Beep_NotFound.wav");
		MediaPlayerWrapper wrapper2 = foundBeep;
		File file2 = Common.File;
		wrapper2.Load(File.getDirAssets(), "Beep_Found.wav");
		_vatmap.Initialize();
		_pricebarcodeformats.Initialize();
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
		offlineList.Initialize();
		return "";
	}

	public static void lazyUpdate(BA ba, int i) throws Exception {
		new ResumableSub_LazyUpdate(null, ba, i).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static void _lazyupdatemod(BA ba, int i, int i1, int i2) throws Exception {
		new ResumableSub_LazyUpdateMod(null, ba, i, i1, i2).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static String _load_barcodes(BA ba) throws Exception {
		try {
			File file = Common.File;
			main mainModule = mostCurrent._main;
			if (File.Exists(main._datadir, _saved_barcodefile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				main mainModule1 = mostCurrent._main;
				file1.Initialize(main._datadir, _saved_barcodefile, false);
				barcodeIndex = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_storagekey), file1.CurrentPosition));
				file1.Close();
			}
			if (!barcodeIndex.IsInitialized()) {
				barcodeIndex.Initialize();
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115335434", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public static String _load_barcodesbuffer(BA ba) throws Exception {
		try {
			File file = Common.File;
			main mainModule = mostCurrent._main;
			if (File.Exists(main._datadir, _saved_barcodebufferfile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				main mainModule1 = mostCurrent._main;
				file1.Initialize(main._datadir, _saved_barcodebufferfile, false);
				_barcodebuffer = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_storagekey), file1.CurrentPosition));
				file1.Close();
			}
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
			if (!offlineList.IsInitialized()) {
				offlineList.Initialize();
			}
			File file = Common.File;
			main mainModule = mostCurrent._main;
			if (File.Exists(main._datadir, _saved_offlinedb)) {
				RandomAccessFile file1 = new RandomAccessFile();
				main mainModule1 = mostCurrent._main;
				file1.Initialize(main._datadir, _saved_offlinedb, false);
				offlineList = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
						(java.util.List) file1.ReadEncryptedObject(BA.NumberToString(_storagekey), file1.CurrentPosition));
				file1.Close();
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115728650", BA.ObjectToString(Common.LastException(ba)), 0);
			_clear_offline_list(ba);
		}
		Common.ProgressDialogHide();
		return "";
	}

	// Loads the saved configuration, or creates the default one when no file exists
	public static String _load_config(BA ba) throws Exception {
		try {
			File file = Common.File;
			main mainModule = mostCurrent._main;
			if (File.Exists(main._datadir, _saved_configfile)) {
				RandomAccessFile file1 = new RandomAccessFile();
				main mainModule1 = mostCurrent._main;
				file1.Initialize(main._datadir, _saved_configfile, false);
				_configmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) file1.ReadEncryptedObject(BA.NumberToString(_storagekey), file1.CurrentPosition));
				file1.Close();
				fontSize = (int) BA.ObjectToNumber(_configmap.Get(_cfg_fontsize));
			} else {
				_create_default_config(ba);
			}
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to load config!"), BA.ObjectToCharSequence("Error"),
					ba.processBA != null ? ba.processBA : ba);
		}
		return "";
	}

	public static void _loadlocaldb(BA ba) throws Exception {
		new ResumableSub_LoadLocalDB(null, ba).resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	public static int _obtain_location_pricegroups(BA ba) throws Exception {
		return _currentlocation.IsInitialized && Common.IsNumber(_currentlocation.sPriceGroup)
				? (int) Double.parseDouble(_currentlocation.sPriceGroup) : 1;
	}

	public static String _obtainvat_percentage_from_vatmap(BA ba, datatypes._goods goods) throws Exception {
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
		if (s.equals("")) {
			return "";
		}
		byte[] keyBytes = converter.StringToBytes("KEY_HERE", "UTF8");
		byte[] encrypted;
		try {
			encrypted = base.DecodeStoB(s);
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			return "Invalid decryption!";
		}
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
	public static String _playsound(BA ba, int i) throws Exception {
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
			duplicateBeep.setPosition(0);
			duplicateBeep.SetVolume(0.0F, 0.0F);
			notFoundBeep.setPosition(0);
			notFoundBeep.SetVolume(0.0F, 0.0F);
			foundBeep.setPosition(0);
			foundBeep.SetVolume(0.0F, 0.0F);
			int soundType = BA.switchObjectToInt(i, duplicateSoundType, foundSoundType, notFoundSoundType);
			if (soundType != 0) {
				if (soundType != 1) {
					if (soundType == 2) {
						notFoundBeep.Play();
						notFoundBeep.SetVolume(f, f);
					}
				} else {
					foundBeep.Play();
					foundBeep.SetVolume(f, f);
				}
			} else {
				duplicateBeep.Play();
				duplicateBeep.SetVolume(f, f);
			}
		}
		return "";
	}
}
