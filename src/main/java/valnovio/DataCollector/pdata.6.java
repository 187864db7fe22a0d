package valnovio.DataCollector;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * All state here is static and shared by every caller. The next-number fields are filled by
 * loadNextAcct and read by the later save steps.
 */
public class pdata {
	private static pdata mostCurrent = new pdata();
	
	public static int cacheKey = 0;
	
	public static Map configMap = null;
	public static String _saved_barcodebufferfile = "";
	public static String _saved_offlinedb = "";
	
	public static String _cfg_operations = "";
    
    public static Map goods = null;
 
	public static Map barcodeIndex = null;
    public static int operationType = 0;
    public static datatypes._oobject currentObject = null;
    
    public static boolean isConnected = false;
	public static String nextAcctPrefix = "";
	public static String selectedId = "";
	public static int nextAcct = 0;
	public static int nextNumber = 0;
	public static int nextAcctCounter = 0;
    public static Map barcodeBuffer = null;
    public static List offlineList = null;
    
	/**
	 * Passing true adds a second line to the title.
	 */
	public static String getAppTitle(BA ba,boolean title)
	   throws Exception {
	    String tmpResult;
	    if (!title) {
	        tmpResult = "Valnovio DataCollector";
	    } else {
	        tmpResult = "Valnovio DataCollector\nFor Android";
	    }
	    return tmpResult;
	}
	
	public static String _refresh_itemprices(BA ba) throws Exception{
        if(pdata.isConnected==true){
			int step7 = 1;
			// When goods is empty the limit is -1, so the loop body never runs.
			int limit7 = (goods.getSize()-1);
			int index7 = 0;
			for (;index7 <= limit7 ;index7 = index7 + step7 ) {
				datatypes._goods tempGoods0 = new datatypes._goods();
				tempGoods0.Initialize();
				// This replaces the fresh instance made above with the object stored in goods. The
				// PriceOut assignment below therefore changes the entry held in the map itself.
				tempGoods0 = (datatypes._goods)(goods.GetValueAt(index7));
				// The price group is looked up again for every item. A name outside
				// PriceOut1..PriceOut10 falls back to PriceOut2.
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
// The resumable sub runs on processBA when one exists, otherwise on ba itself.
new ResumableSub_Save_Barcodes(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}

	public static String _save_barcodesbuffer(BA ba)throws Exception{
		try {
			RandomAccessFile raf = new RandomAccessFile();
			raf.Initialize(main.cacheDir, _saved_barcodebufferfile, false);
			// The file is encrypted with cacheKey as its decimal string, so reading it back needs
			// the same cacheKey value.
			raf.WriteEncryptedObject(barcodeBuffer.getObject(), BA.NumberToString(cacheKey),raf.CurrentPosition);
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
			raf.Initialize(main.cacheDir, savedLoginFile, false);
			// This uses the same cacheKey-based password as the other cache files.
			raf.WriteEncryptedObject(loginCache, BA.NumberToString(cacheKey),raf.CurrentPosition);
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
			raf.Initialize(main.cacheDir, _saved_offlinedb, false);
			raf.WriteEncryptedObject(offlineList.getObject(), BA.NumberToString(cacheKey),raf.CurrentPosition);
			raf.Close();
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("115663111",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Failed to Save OfflineDB!"),BA.ObjectToCharSequence("Error"), ba.processBA!=null?ba.processBA:ba);
		}
		return "";
	}		
	
	public static int loadNextAcct(BA ba) throws Exception{
		try {
			Common.CallSubNew(ba.processBA!=null?ba.processBA:ba, main.getObject(), "Show_ProgressDialog");
			String sql = "";
			List tmpData = new List();
			List sqlRes = new List();
			nextAcctCounter = 0;
			
			// Unless selectedId is "-1", the maximum is taken by operation type alone. With "-1"
			// and a non-empty barcodeIndex, it is narrowed to the current object's id.
			if(selectedId.equals(BA.NumberToString(-1))==false) {
				if(_correct_stringchecker(ba, BA.ObjectToString(configMap.Get(_cfg_operations)))==true) {
					sql=queries._get_max_nextacctopertype(ba, (int)(BA.ObjectToNumber(configMap.Get(_cfg_operations))));
				} else {
					// Operation type 19 is used when the configured value fails the string check.
					sql=queries._get_max_nextacctopertype(ba, 19);
				}
			} else {
				if(barcodeIndex.getSize()>0) {
					String currentobjectid = currentObject.sID;
					if(_correct_stringchecker(ba, BA.ObjectToString(configMap.Get(_cfg_operations)))==true) {
						sql=queries._get_max_nextacctopertype_objectid(ba, currentobjectid, (int)(BA.ObjectToNumber(configMap.Get(_cfg_operations))));
					} else {
						sql=queries._get_max_nextacctopertype_objectid(ba, currentobjectid, 19);
					}
				} else {
					if(_correct_stringchecker(ba, BA.ObjectToString(configMap.Get(_cfg_operations)))==true) {
						sql=queries._get_max_nextacctopertype(ba, (int)(BA.ObjectToNumber(configMap.Get(_cfg_operations))));
					} else {
						sql=queries._get_max_nextacctopertype(ba, 19);
					}
				}
			}
			tmpData.Initialize();
			sqlRes = main.sqlConnector._exec_query2(sql,false);
			try {
				Map map = new Map();
				// Only the last row's NextAcct survives the loop. A failure while reading resets
				// it to 0.
				for(int i=0;i<sqlRes.getSize();i++) {
					map = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) sqlRes.Get(i)));
					nextAcct = (int) BA.ObjectToNumber(map.Get("NextAcct"));
				}
			} catch (Exception e) {
				(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				nextAcct=0;
			}
			// There is no default branch. An operation type not listed here keeps the prefix left
			// from the previous call, and the prefix stripping below depends on it.
			switch((int)(BA.ObjectToNumber(configMap.Get(_cfg_operations)))) {
				case 1:
					nextAcctPrefix = "D";
					break;
	            case 2:
	            	nextAcctPrefix = "S";
	                break;
				case 3:
					nextAcctPrefix = "WA";
					break;
				case 11:
					nextAcctPrefix = "WO";
					break;
				case 14:
					nextAcctPrefix = "P";
					break;						
				case 15:
					nextAcctPrefix = "CG";
					break;
				case 19:
					nextAcctPrefix = "OR";
					break;
				case 13:
					nextAcctPrefix = "OF";
					break;										
				case 28:
					nextAcctPrefix = "G";
					break;				
			}
            sql = queries._get_max_nextacctbyprefix(ba);
            tmpData.Initialize();
            sqlRes = main.sqlConnector._exec_query2(sql,false);
            if(sqlRes.getSize()>0) {
                // Reduce the first row text "{NextAcct=<prefix><number>, ...}" to the bare number
                String comma_pos_str = BA.ObjectToString(sqlRes.Get(0));
                int comma_pos = 0;
                if(comma_pos_str.contains(",")) {
                    comma_pos = comma_pos_str.indexOf(",");
                }
                if(comma_pos>0) {
                    comma_pos_str = comma_pos_str.substring(0,comma_pos);
                }
                if(comma_pos_str.contains("{NextAcct="+nextAcctPrefix)) {
                    comma_pos_str = comma_pos_str.replace("{NextAcct="+nextAcctPrefix,"");
                }
                if(comma_pos_str.contains("}")) {
                    comma_pos_str = comma_pos_str.replace("}","");
                }
                // Worked example: the row "{NextAcct=OR41, x=1}" is cut to "{NextAcct=OR41", then
                // "41" remains, so nextNumber becomes 42. If the prefix differs from
                // nextAcctPrefix, the text stays non-numeric and nextAcct is used instead.
                if (Common.IsNumber(comma_pos_str)==true) {
                    // The value is parsed as a double and then truncated to int, so "41.0" also
                    // gives 42.
                    nextNumber = (int) (Double.parseDouble(comma_pos_str) + 1);
                } else {
                    nextNumber = nextAcct;
                }
            } else {
                // With no rows for this prefix, numbering starts at 1.
                nextNumber = 1;
            }	                                          	
			// operationType comes from the configured value even when the query above fell back to
			// 19.
			operationType=(int)(BA.ObjectToNumber(configMap.Get(_cfg_operations)));
			saveOrderStep2(ba);
			// The returned value is nextAcct from the first query, not nextNumber.
			return nextAcct;
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("116121950",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
			return nextAcct;
		}
	}
	
public static void saveOrderStep2(BA ba) throws Exception{
new ResumableSub_SaveOrderStep2(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}
	
	public static String saveOrderStep3(BA ba)throws Exception{
		try {
			if(nextAcct==0) {
				nextAcct=1;
			}
			// The stored value is prefix plus nextNumber, for example "OR42". The nextAcct
			// adjustment above does not affect it.
			String sql = "INSERT INTO NextAcct (NextAcct) VALUES ('" + nextAcctPrefix + BA.NumberToString(nextNumber) + "')";
			main.sqlConnector._exec_nonquery(sql);
			saveOrderStep4(ba);
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.Msgbox2Async(BA.ObjectToCharSequence(main.imageView2.translate("lblOperNextacctError")), BA.ObjectToCharSequence(""), main.imageView2.translate("btnAccept"), "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba.processBA==null?ba:ba.processBA, true);
			Common.ProgressDialogHide();
			Common.LogImpl("116252938",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
		}
		return "";
	}
	
	public static void saveOrderStep4(BA ba)throws Exception{
new ResumableSub_SaveOrderStep4(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}
	
	public static void saveOrderStep5(BA ba)throws Exception{
new ResumableSub_SaveOrderStep5(null,ba).resume(ba.processBA!=null?ba.processBA:ba, null);
}

}
