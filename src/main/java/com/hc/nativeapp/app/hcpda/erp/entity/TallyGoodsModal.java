/*
 * Represents one goods line of a tally bill, parsed from a server detail record and converted back
 * into an upload map. getModalFromJsonObject fills the inherited fields through
 * initBaseModalFromJsonObject, then the line's id, quantity, supplier, prices and category, and
 * tags the line with the bill id passed in. keyValueListMap stamps every line with the bill's id
 * before calling keyValueMap. TallyGoodsBillsModal uses billPrice and operateNum for its totals.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * @summary : 本地理货单中对应的货物
 */
public class TallyGoodsModal extends BaseGoodsModal{

	/**
	 * Null by default; the bill total counts null as 0, and keyValueMap puts the value into the
	 * map unchanged.
	 */
	public  java.lang.Double       billPrice =  null;    //进货价
	public  java.lang.Double       retailPrice =  null;    //零售价
	public  String       supplierName = "";
	public  String       supplierId   = "";
	public  String       supplierCode = "";
	public  String       kindCode = "";
	public  String       kindName = "";
	/**
	 * The quantity as recorded on the server bill, kept apart from operateNum, which is the
	 * quantity sent back and summed into the bill totals.
	 */
	public  int          billsOperateNum   =  0;    //单据中的数量

	public String officeId       ="";
	public String billsId        ="";
	public boolean check = false;   //是否被选中，显示在LV中


	/**
	 * @return 从JSON对象解析出的Modal实体
	 */
	public static TallyGoodsModal getModalFromJsonObject(JsonObject jsonObject, String billsIdStr) {
		// A null record gives a blank line with no bill id.
		if (jsonObject == null) {
			return new TallyGoodsModal();
		}
		TallyGoodsModal modal = new TallyGoodsModal();
		modal.initBaseModalFromJsonObject(jsonObject);

		modal.detailId         = NodeValues.getString(jsonObject.get("id"));
		
		// The server number goes to billsOperateNum, not operateNum, so operateNum is not set
		// here.
		modal.billsOperateNum  = NodeValues.getInt(jsonObject.get("number"));
		modal.supplierId       = NodeValues.getString(jsonObject.get("providerId"));  //供应商ID
		modal.supplierCode     = NodeValues.getString(jsonObject.get("providerNo"));  //供应商Code
		modal.supplierName     = NodeValues.getString(jsonObject.get("providerName"));
		modal.billPrice        = NodeValues.getDouble(jsonObject.get("billPrice"));
		modal.retailPrice      = NodeValues.getDouble(jsonObject.get("salesPrice"));
		modal.kindCode         = NodeValues.getString(jsonObject.get("kindCode"));
		modal.kindName         = NodeValues.getString(jsonObject.get("kindName"));

		// The caller's bill id is stored rather than any id in the record, so the line stays
		// linked to its bill for the database query in TallyGoodsBillsModal.getGoodsList.
		modal.billsId          = billsIdStr;

		return modal;
	}

	/**
	 * 获取List列表
	 */
	public static List<TallyGoodsModal> getModalsFromJsonArray(JsonArray jsonArray, String billsId) {
		if (jsonArray == null) {
			return new ArrayList<TallyGoodsModal>();
		}
		List<TallyGoodsModal> result = new ArrayList<>();
		for (int i = 0; i < jsonArray.size(); i++) {
            TallyGoodsModal temModal = getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)), billsId);
			if (temModal != null) {
				result.add(temModal);
			}
		}
		return result;
	}

	/**
	 * 获取list列表
	 */
	public static List<TallyGoodsModal> getModalsFromJsonObject(Object jsonObject, String dataKey, String billsId) {
		JsonArray jsonList = NodeValues.resolveArray(jsonObject,dataKey);
		return getModalsFromJsonArray(jsonList, billsId);
	}

	/**
	 * 获取 value's  key-value-map 列表
	 */
	public static List<Map<String, Object>> keyValueListMap(List list, String _billsId) {
		List<Map<String, Object>> result = new ArrayList<>();
		if (list == null) {
			return result;
		}
		for (int i = 0, count = list.size(); i < count; i++) {
			// A list holding any other type fails here with ClassCastException.
			TallyGoodsModal temModal = (TallyGoodsModal) list.get(i);
			// The line object itself is changed to carry _billsId, so the caller's objects keep
			// that id after the map is built.
			temModal.billsId = _billsId;
			result.add(temModal.keyValueMap());
		}
		return result;
	}

	//<editor-fold desc="set-get">
	public String getBarCode() {
		return barCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getRemark() {
		return remark;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public int getOperateNum() {
		return operateNum;
	}
	//</editor-fold>

	/**
	 * 转到key-Value map
	 */
	public HashMap<String, Object> keyValueMap() {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("goodsId", goodsId);
		// The bill id goes out under billId, and the quantity sent is operateNum, not
		// billsOperateNum.
		result.put("billId", billsId);
		result.put("number", operateNum);
		result.put("remarks", remark);
		// supplierCode goes back under providerNo, the key it was read from; retailPrice likewise
		// goes out as salesPrice.
		result.put("providerNo", supplierCode);

		result.put("id", detailId);
		result.put("billPrice", billPrice);
		result.put("salesPrice", retailPrice);
		return result;
	}

	@Override
	public String toString() {
		return "TallyGoodsModal{" +
				"goodsName='" + goodsName + '\'' +
				", goodsCode='" + goodsCode + '\'' +
				", barCode='" + barCode + '\'' +
				", barCodeListStr='" + barCodeListStr + '\'' +
				", goodsId='" + goodsId + '\'' +
				", remark='" + remark + '\'' +
				", supplierName='" + supplierName + '\'' +
				", supplierId='" + supplierId + '\'' +
				", supplierCode='" + supplierCode + '\'' +
				", billsOperateNum=" + billsOperateNum +
				", modalId='" + modalId + '\'' +
				", unit='" + unit + '\'' +
				", bigBarCode='" + bigBarCode + '\'' +
				", bigConvertNum=" + bigConvertNum +
				", middleBarCode='" + middleBarCode + '\'' +
				", middleConvertNum=" + middleConvertNum +
				", officeId='" + officeId + '\'' +
				", billsId='" + billsId + '\'' +
				", operateNum=" + operateNum +
				", isUnfold=" + isUnfold +
				", check=" + check +
				'}';
	}
}
