package valnovio.DataCollector;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class pdata
{
	private static pdata mostCurrent = new pdata();
    public static Map configMap = null;	
	public static boolean debugMode = false;		
	
	public static String _cfg_operations = "";
	
	public static Map goods;		
	public static datatypes._oobject currentObject;

	public static int storeQtty = 0;  // last store quantity read for an item
	public static List offlineList;
	
	public static String syncGoodsStock(BA ba) throws Exception {
		try { 
			// The value stored under the _cfg_operations key picks the stock action: 1 adds stock
			// and reprices, while 2, 3, 11 and 15 subtract stock. Any other value changes nothing,
			// but the goods map is still cleared below.
			switch ((int) BA.ObjectToNumber(configMap.Get(pdata._cfg_operations))) {
			case 1: {
				int step215 = 1;
				int limit215 = goods.getSize()-1;
				int index215 = 0 ;
				// The step is always 1, so this walks indexes 0 to size-1. An empty map gives a
				// limit of -1 and no passes.
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					// Items with a blank ID are skipped and never written.
					if (((datatypes._goods)goods.GetValueAt(index215)).ID.trim().length() > 0) {						
						double avg_price = _average_price(ba,((datatypes._goods)goods.GetValueAt(index215)));
						// The purchase price is written before the existence check, so it is
						// updated whether the item is then updated or inserted.
						main.dbConnector._exec_nonquery(queries._update_goodspricein(ba,((datatypes._goods)goods.GetValueAt(index215)),avg_price));		
						if (_check_itemexistancestore(ba,((datatypes._goods)goods.GetValueAt(index215)))>0) {
							// storeQtty holds the store quantity read before this item's change is
							// applied.
							storeQtty = _store_goodsqtty(ba,((datatypes._goods)goods.GetValueAt(index215)));
							StringBuilderWrapper sb = new StringBuilderWrapper();
							sb.Initialize();
							sb.Append(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)goods.GetValueAt(index215)),((datatypes._goods)goods.GetValueAt(index215)).Qtty)+"\n");
							sb.Append(queries._update_storepirce(ba,((datatypes._goods)goods.GetValueAt(index215)),avg_price)+"\n"); // update the item's price in the store
							sb.Append(queries._update_goodspricein(ba,((datatypes._goods)goods.GetValueAt(index215)),avg_price)+"\n"); // update the item's purchase price
							main.dbConnector._exec_nonquery(sb.ToString());							
						}
						else {
							main.dbConnector._exec_nonquery(queries._insert_itemindb(ba,((datatypes._goods)goods.GetValueAt(index215)),BA.NumberToString(avg_price),((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}						
					}
				}
				break; }
			case 2: {
				int step215 = 1;
				int limit215 = goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistancestore(ba,((datatypes._goods)goods.GetValueAt(index215)))>0) {
							storeQtty = _store_goodsqtty(ba,((datatypes._goods)goods.GetValueAt(index215)));
							// The quantity is passed as text with a leading minus, so this update
							// subtracts it. For example, Qtty "3" is sent as "-3".
							main.dbConnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)goods.GetValueAt(index215)),"-"+((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
						else {
							// A missing item is inserted with a negative quantity, for example
							// Qtty "3" gives -3. A Qtty that is not numeric makes parseDouble
							// throw, and that abandons the remaining items.
							main.dbConnector._exec_nonquery(queries._insert_itemindb(ba,((datatypes._goods)goods.GetValueAt(index215)),((datatypes._goods)goods.GetValueAt(index215)).PriceOut,BA.NumberToString(0.0-Double.parseDouble(((datatypes._goods)goods.GetValueAt(index215)).Qtty))));							
						}
					}
				}
				break; }
			case 3: {
				int step215 = 1;
				int limit215 = goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistancestore(ba,((datatypes._goods)goods.GetValueAt(index215)))>0) {
							storeQtty = _store_goodsqtty(ba,((datatypes._goods)goods.GetValueAt(index215)));
							main.dbConnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)goods.GetValueAt(index215)),"-"+((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
						else {
							main.dbConnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)goods.GetValueAt(index215)),((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			case 11: {
				int step215 = 1;
				int limit215 = goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistancestore(ba,((datatypes._goods)goods.GetValueAt(index215)))>0) {
							storeQtty = _store_goodsqtty(ba,((datatypes._goods)goods.GetValueAt(index215)));
							main.dbConnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)goods.GetValueAt(index215)),"-"+((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
						else {
							main.dbConnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)goods.GetValueAt(index215)),((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			case 15: {
				int step215 = 1;
				int limit215 = goods.getSize()-1;
				int index215 = 0 ;
				for (;(step215 > 0 && index215 <= limit215) || (step215 < 0 && index215 >=limit215) ;index215 = index215 + step215 ) {
					if (((datatypes._goods)goods.GetValueAt(index215)).ID.trim().length() > 0) {
						if (_check_itemexistancestore(ba,((datatypes._goods)goods.GetValueAt(index215)))>0) {
							storeQtty = _store_goodsqtty(ba,((datatypes._goods)goods.GetValueAt(index215)));
							main.dbConnector._exec_nonquery(queries._update_itemsdb_store_qtty(ba,((datatypes._goods)goods.GetValueAt(index215)),"-"+((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
						else {
							main.dbConnector._exec_nonquery(queries._insert_itemindbqtty(ba,((datatypes._goods)goods.GetValueAt(index215)),((datatypes._goods)goods.GetValueAt(index215)).Qtty));							
						}
					}
				}
				break; }
			}
			// This is reached only when no item threw, so after a failure the goods map keeps its
			// data.
			_clear_map_send(ba); /* Clear Map after data is taken */
		} 
		catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			// The failure is only logged, and the method returns "" either way, so callers cannot
			// tell success from failure.
			Common.LogImpl("116449606",BA.ObjectToString(Common.LastException(ba)),0);
		}
	return "";
}
	public static int _store_goodsqtty(BA ba,datatypes._goods _goods) throws Exception{
		List m_goodsList_avg_price = new List();
		Map map1 = new Map();
		map1.Initialize(); 
		m_goodsList_avg_price.Initialize();
		int iqtty=0; // initial qtty
				
		// currentObject must be set, because its sID limits the query to that object's store.
		m_goodsList_avg_price = main.dbConnector._exec_query2(queries._get_goodsqtty_store_by_goodsid(ba,_goods.ID,currentObject.sID),false);
			int limit = m_goodsList_avg_price.getSize() - 1;
			// Only the last row counts. No rows, or a Qtty that is not numeric, gives 0, and the
			// int cast truncates, so 2.75 becomes 2.
			for (int i=0; i<= limit; i++){ 
				map1 = (Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)m_goodsList_avg_price.Get(i));
				iqtty = Common.IsNumber(BA.ObjectToString(map1.Get("Qtty")))?(int)BA.ObjectToNumber(map1.Get("Qtty")):0;
			}				
			return iqtty;
	}
	/**
	 * Text that fails _correct_stringchecker is returned unchanged. The removals are
	 * case-sensitive and apply anywhere in the text, so "ORDER" loses its "OR".
	 */
	public static String _string_parser(BA ba,String str) throws Exception{
	// check if string ok
		if (_correct_stringchecker(ba,str)) {
		// replace unnecessary string
			if (str.contains("OR")) str = str.replace("OR","");
			// "ID=" must go before the bare "=", or a leftover "ID" would stay in the result.
			if (str.contains("ID=")) str = str.replace("ID=","");
			// This runs before the bracket removals, because "(" and ")" are not stripped on their
			// own.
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
	return str;
}
	/* Searches the offline stock for the first item in stock whose barcode or code matches;
	 * returns a list with that item's data, or an empty list */
	public static List _ultraget_offlinegoodsdb(BA ba,String strBarcode) throws Exception{
		int i;
		datatypes._goods m_gooditem;
		List _list = new List();
		_list.Initialize();
		int limit = offlineList.getSize()-1;
		for (i = 0;i <= limit;i++) {
			m_gooditem = (datatypes._goods)offlineList.Get(i);
			// Only the exact text "0" counts as out of stock, so "0.0" is still returned.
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
			// The "Type" key holds ItemType, and "Qtty" below holds StoreQtty.
			mresults.Put("Type",m_gooditem.ItemType); 
			mresults.Put("TaxGroup",m_gooditem.TaxGroup); 
			mresults.Put("Qtty",m_gooditem.StoreQtty);
			mresults.Put("ObjectID",m_gooditem.ObjectID);
			_list.Add(mresults.getObject());
			// The list holds at most one entry, from the first match.
			break;
		}
		return _list;
	}
	public static String _updateitemdata_daily(BA ba,datatypes._goods _goods) throws Exception{
		// This runs only in debug mode. It stores the start of today in ticks, because parsing the
		// date-only text drops the time of day.
		if (debugMode)  
			_goods.strUpdated = BA.NumberToString(DateTime.DateParse(DateTime.Date(DateTime.getNow())));
		return "";
	}
	public static String _updateitemsdata_daily(BA ba) throws Exception{
		int step108;
		int limit108;
		int ndx108;
		// GetValueAt needs an initialized map, so an uninitialized goods map returns early.
		if (goods.IsInitialized() == false) return "";
		step108 = 1;
		limit108 = goods.getSize()-1;
		ndx108 = 0 ;
		for (;(step108 > 0 && ndx108 <= limit108) || (step108 < 0 && ndx108 >=limit108) ;ndx108 = ndx108 + step108 ) {
			
			_updateitemdata_daily(ba,(datatypes._goods)goods.GetValueAt(ndx108));
		}
		return "";
	}
	/**
	 * A numeric input is returned as the same object, not converted. Anything else becomes the
	 * Double 0.0, so callers get mixed types.
	 */
	public static Object _validate_number(BA ba,Object number) throws Exception{
		Object val;
		if (Common.IsNumber(BA.ObjectToString(number))) {
			val = number;
		}
		else 
			val = 0.0;
		return val;
	}
	/**
	 * The item is changed in place. Blank fields get defaults before formatting, so the format
	 * helpers never see empty text.
	 */
	public static String normalizeGoods(BA ba,datatypes._goods _goodinfo) throws Exception{
		if(_goodinfo.Name2.trim().equals("")) {
			_goodinfo.Name2 = _goodinfo.Name;
		}
		// parseDouble throws if _format_qtty returns text that is not numeric.
		_goodinfo.MinQtty = (float)(Double.parseDouble(_format_qtty(ba,BA.NumberToString(_goodinfo.MinQtty))));
		_goodinfo.NormalQtty = (float)(Double.parseDouble(_format_qtty(ba,BA.NumberToString(_goodinfo.NormalQtty))));
		if(_goodinfo.Measure1.trim().equals("")) {
				_goodinfo.Measure1 = ("" + Common.SmartStringFormatter("",(Object)(main._translator.translate("msgMeasure1DB")))).toString();
		}
		if(_goodinfo.Measure2.trim().equals("")) _goodinfo.Measure2 = _goodinfo.Measure1;
		if(_goodinfo.Ratio.trim().equals("")) _goodinfo.Ratio = "1";
			_goodinfo.Ratio = _format_qtty(ba,_goodinfo.Ratio);
		// The zero check compares the formatted text, so it matches only when formatting gives
		// exactly "0". The ratio is then formatted again.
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
		// A tax group of zero or below falls back to group 1.
		if(_goodinfo.TaxGroup <= 0) _goodinfo.TaxGroup = 1;
		return "";
	}
}
