package valnovio.DataCollector;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class editgoodsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public cardedit qttyEdit=null;
	public cardedit codeEdit=null;
	public cardedit nameEdit=null;
	public cardedit name2Edit=null;
	public cardedit measure1Edit=null;
	public cardedit measure2Edit=null;
	public cardedit ratioEdit=null;
	public cardedit minQttyEdit=null;
	public cardedit normalQttyEdit=null;
	public cardedit noteEdit=null;
	public cardedit barcode1Edit=null;
	public cardedit barcode2Edit=null;
	public cardedit priceOut2Edit=null;
	public cardedit priceOut1Edit=null;
	public cardedit priceOut3Edit=null;
	public cardedit priceOut4Edit=null;
	public cardedit priceOut5Edit=null;
	public cardedit priceOut6Edit=null;
	public cardedit priceOut7Edit=null;
	public cardedit priceOut8Edit=null;
	public cardedit priceOut9Edit=null;
	public cardedit priceOut10Edit=null;

	
	public datatypes._goods goods=null;
	public String priceInText="";
	
	// Copies the values from the edit cards into the goods record and picks the active price group.
	public datatypes._goods buildGoods() throws Exception{
		datatypes._goods _goods = null;
// The record held in goods is edited in place and returned, so callers holding goods see these
// changes too; a null goods fails here.
_goods = goods;
// priceInText is overwritten with its normalized form, so later reads of the field get the same
// value as PriceIn.
_goods.PriceIn = priceInText = normalizePrice(priceInText);
_goods.PriceOut1 = normalizePrice(priceOut1Edit.getText().trim());
_goods.PriceOut2 = normalizePrice(priceOut2Edit.getText().trim());
_goods.PriceOut3 = normalizePrice(priceOut3Edit.getText().trim());
_goods.PriceOut4 = normalizePrice(priceOut4Edit.getText().trim());
_goods.PriceOut5 = normalizePrice(priceOut5Edit.getText().trim());
_goods.PriceOut6 = normalizePrice(priceOut6Edit.getText().trim());
_goods.PriceOut7 = normalizePrice(priceOut7Edit.getText().trim());
_goods.PriceOut8 = normalizePrice(priceOut8Edit.getText().trim());
_goods.PriceOut9 = normalizePrice(priceOut9Edit.getText().trim());
_goods.PriceOut10 = normalizePrice(priceOut10Edit.getText().trim());
Common.LogImpl("125231378",pdata._define_pricegroup(ba),0);
// The group name is matched exactly against PriceOut1..PriceOut10, and case index n selects
// PriceOut(n+1). The prices are normalized above first, so PriceOut copies a normalized value.
switch (BA.switchObjectToInt(pdata._define_pricegroup(ba),"PriceOut1","PriceOut2","PriceOut3","PriceOut4","PriceOut5","PriceOut6","PriceOut7","PriceOut8","PriceOut9","PriceOut10")) {
case 0: {
_goods.PriceOut = _goods.PriceOut1;
break; }
case 1: {
_goods.PriceOut = _goods.PriceOut2;
break; }
case 2: {
_goods.PriceOut = _goods.PriceOut3;
break; }
case 3: {
_goods.PriceOut = _goods.PriceOut4;
break; }
case 4: {
_goods.PriceOut = _goods.PriceOut5;
break; }
case 5: {
_goods.PriceOut = _goods.PriceOut6;
break; }
case 6: {
_goods.PriceOut = _goods.PriceOut7;
break; }
case 7: {
_goods.PriceOut = _goods.PriceOut8;
break; }
case 8: {
_goods.PriceOut = _goods.PriceOut9;
break; }
case 9: {
_goods.PriceOut = _goods.PriceOut10;
break; }
default: {
// Any unmatched group name falls back to PriceOut2, not PriceOut1.
_goods.PriceOut = _goods.PriceOut2;
break; }
}
;
// Non-numeric text leaves the existing quantity unchanged instead of clearing it; Ratio, MinQtty
// and NormalQtty follow the same rule.
if (Common.IsNumber(qttyEdit.getText())) { 
_goods.Qtty = qttyEdit.getText().trim();}
;
_goods.Code = codeEdit.getText().trim();
_goods.Name = nameEdit.getText().trim();
_goods.Name2 = name2Edit.getText().trim();
_goods.Measure1 = measure1Edit.getText().trim();
_goods.Measure2 = measure2Edit.getText().trim();
if (Common.IsNumber(ratioEdit.getText())) { 
_goods.Ratio = ratioEdit.getText().trim();}
;
if (Common.IsNumber(minQttyEdit.getText())) { 
// Parsed as double, then narrowed to float, e.g. "2.5" becomes 2.5f.
_goods.MinQtty = (float)(Double.parseDouble(minQttyEdit.getText().trim()));}
;
if (Common.IsNumber(normalQttyEdit.getText())) { 
_goods.NormalQtty = (float)(Double.parseDouble(normalQttyEdit.getText().trim()));}
;
_goods.sNote = noteEdit.getText().trim();
_goods.Barcode1 = barcode1Edit.getText().trim();
_goods.Barcode2 = barcode2Edit.getText().trim();
return _goods;
}

	public String _phantom_click() throws Exception{
return "";
}
}
