/*
 * Turns stocktaking goods records from the server into StocktakingGoodsModal objects, and turns
 * them back into nested maps for upload. Each record has two sub-objects. goodsDetailValue
 * supplies the product identity through the base-class initializer, plus name, code and barCode.
 * stocktakingDetail supplies the counted number, the stocktaking id, the remarks and a scaled
 * sales price. The list helpers pass every array element through getModalFromJsonObject, and
 * keyValueMap rebuilds the same two sub-objects for sending.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * @summary : 线上盘点单对应的商品实体
 */
public class StocktakingGoodsModal extends BaseGoodsModal {
	/**
	 * Display text derived from the stocktakingDetail salesPrice; keyValueMap does not write it
	 * back.
	 */
	public  String salesPriceStr;

	public String  stocktakingId="";
    /**
     * The parsing methods here never assign officeId, planDefId, batchId or updateTimestamp, so a
     * parsed modal keeps these defaults until other code sets them.
     */
    public String  officeId="";     //仓库ID
	public String planDefId="";
    public String batchId="";
    public long updateTimestamp = 0;    //盘点的时间

    /**
     * @return 从JSON对象解析出的Modal实体
     */
	public static StocktakingGoodsModal getModalFromJsonObject(JsonObject jsonObject) {
		// A null input yields a blank modal rather than null.
		if (jsonObject == null) {
			return new StocktakingGoodsModal();
		}
		StocktakingGoodsModal modal = new StocktakingGoodsModal();

		JsonObject goodsDetailValue = NodeValues.getMap(jsonObject.get("goodsDetailValue"));
		// goodsDetailValue is typed JsonObject, so this check is false only when getMap returned
		// null; a missing goods section then leaves the inherited fields at their defaults.
		boolean getDetailFlag = goodsDetailValue instanceof JsonObject;
		if (getDetailFlag) {
			modal.initBaseModalFromJsonObject(goodsDetailValue);
			// These assignments run after initBaseModalFromJsonObject, so whatever the base
			// initializer set for name, code and barcode is replaced by the name, code and barCode
			// keys.
			modal.goodsName = NodeValues.getString(goodsDetailValue.get("name"));
			modal.goodsCode = NodeValues.getString(goodsDetailValue.get("code"));
			modal.barCode   = NodeValues.getString(goodsDetailValue.get("barCode"));
		}
		JsonObject stocktakingDetail = NodeValues.getMap(jsonObject.get("stocktakingDetail"));
		if (stocktakingDetail instanceof JsonObject) {
			modal.operateNum   = NodeValues.getInt(stocktakingDetail.get("number"));
			modal.stocktakingId   = NodeValues.getString(stocktakingDetail.get("stocktakingId"));
			modal.remark       = NodeValues.getString(stocktakingDetail.get("remarks"));
			// 服务端价格按万分之一为单位
			modal.salesPriceStr= NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(stocktakingDetail.get("salesPrice"))/10000.0);
		}


		return modal;
	}

	/**
	 * 获取list列表
	 */
    public static List getModalsFromJsonArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<StocktakingGoodsModal>();
        }
        List<StocktakingGoodsModal> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // An element for which getMap returns null still gives a blank modal, through the null
            // branch of getModalFromJsonObject.
            StocktakingGoodsModal temModal = getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)));
            if (temModal != null) {
                result.add(temModal);
            }
        }
        return result;
    }

	/**
	 * 获取list列表
	 */
	public static List getModalsFromJsonObject(JsonObject jsonObject, String dataKey, int dataKind) {
		if (jsonObject == null || dataKey == null) {
			return new ArrayList<StocktakingGoodsModal>();
		}
		// The value under dataKey is expected to be an object holding a "records" array; a
		// missing object or array yields an empty list.
		JsonObject detailObj = NodeValues.getMap(jsonObject.get(dataKey));
		JsonArray  jsonList  = detailObj == null ? null : NodeValues.getArray(detailObj.get("records"));
		if (jsonList == null) {
			return new ArrayList<StocktakingGoodsModal>();
		}
        return getModalsFromJsonArray(jsonList);
	}



	/**
	 * 获取 value's  key-value-map 列表
	 */
    public static List<Map<String, Object>> keyValueListMap(List list) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // Each element is cast to StocktakingGoodsModal, so a list holding any other type
            // fails with ClassCastException.
            StocktakingGoodsModal temModal = (StocktakingGoodsModal) list.get(i);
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

	public int getOperateNum() {
		return operateNum;
	}

	public String getSalesPriceStr() {
		return salesPriceStr;
	}

	//</editor-fold>

	/**
	 * 转到key-Value map
	 */
	public HashMap<String, Object> keyValueMap() {
		// The goods part carries only goodsId and barCode; the detail part repeats them and adds
		// number and remarks. This matches the sub-object names that getModalFromJsonObject reads,
		// while stocktakingId and the price are left out.
		HashMap<String, Object> result = new HashMap<String, Object>();
		HashMap<String,Object>  mapDetail = new HashMap<>();
		HashMap<String,Object>  mapDetail1 = new HashMap<>();
		mapDetail.put("goodsId",goodsId);
		mapDetail.put("barCode",barCode);
		mapDetail1.put("goodsId",goodsId);
		mapDetail1.put("barCode",barCode);
		mapDetail1.put("number",operateNum);
		mapDetail1.put("remarks",remark);
		result.put("goodsDetailValue",mapDetail);
		result.put("stocktakingDetail",mapDetail1);
		return result;
	}
}
