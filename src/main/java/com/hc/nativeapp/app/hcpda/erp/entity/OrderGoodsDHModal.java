/*
 * Represents a goods line of an inbound order bill and extends the shared limit model with ordered
 * and gift quantities, prices, shelf life and production batches. A line is parsed from JSON under
 * a given billsId, and its batches are built under the same billsId, detail id and bar code.
 * getGoodsBatchList reloads those batches from LitePal by that same triple. Prices are kept scaled
 * by 10000 and formatted to two decimals for display, and keyValueMap turns the line back into a
 * request map.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;

/**
 * 订货入库商品详情模型
 */
public class OrderGoodsDHModal extends BaseOrderGoodsLimitModal
{
	/**
	 * Scaled by 10000, and getPurchasePrice divides it before formatting.
	 */
	public Double purchasePrice; //订货金额
	public Double giftPurchasePrice; //赠品订货金额
	public int billsOperateNum = 0; //订货数量
	public int giftNumber = 0; //赠品数量
	public int validDate = 0; //有效期
	public int validDateUnit = 0; //0日 1月 2年
	public List<OrderGoodsDHBatchModal> goodsBatchList = null; //商品批次列表
	/**
	 * Derived from validDate and validDateUnit during parsing, and it stays 0 when no positive
	 * shelf life is given.
	 */
	public int validDays = 0; //有效期天数
	public String officeId = "";
	public String billsId = "";

	public static OrderGoodsDHModal getModalFromJsonObject(JsonObject object,
														   String billsId)
	{
		// A null object yields a blank line instead of null, so the array reader keeps one entry
		// for each element.
		if (object == null)
			return new OrderGoodsDHModal();
		OrderGoodsDHModal model = new OrderGoodsDHModal();
		model.initBaseModalFromJsonObject(object);
		// The server's "number" is read into billsOperateNum here, while keyValueMap sends
		// operateNum under "number".
		model.billsOperateNum = NodeValues.getInt(object.get("number"));
		model.giftNumber = NodeValues.getInt(object.get("giftOrderNumbers"));
		model.purchasePrice = NodeValues.getDouble(object.get("purchasePrice"));
		model.giftPurchasePrice = NodeValues.getDouble(object.get("giftOrderPrice"));
		model.validDate = NodeValues.getInt(object.get("validDate"));
		// Shelf life is converted to days. validDate 2 with unit 1 gives 60, and with unit 2 it
		// gives 730. A non-positive validDate leaves both unit and days at 0, and an unknown unit
		// leaves days at 0.
		if (model.validDate > 0)
		{
			model.validDateUnit = NodeValues.getInt(object.get("validDateUnit"));
			if (model.validDateUnit == 0) //天
				model.validDays = model.validDate;
			else if (model.validDateUnit == 1) //月
				model.validDays = model.validDate * 30;
			else if (model.validDateUnit == 2) //年
				model.validDays = model.validDate * 365;
		}
		model.billsId = billsId;
		// getGoodsDetailId fills detailId if it is empty, so the line and its batches share the
		// same detail id.
		model.goodsBatchList = OrderGoodsDHBatchModal.getModalsFromJsonObject(object,
			"productionBatchList", billsId, model.getGoodsDetailId(), model.barCode);
		return model;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsDHModal> getModalsFromJsonArray
		(JsonArray array, String billsId)
	{
		if (array == null)
			return new ArrayList<>();
		List<OrderGoodsDHModal> list = new ArrayList<OrderGoodsDHModal>();
		for (int i = 0; i < array.size(); i++)
		{
			OrderGoodsDHModal model = OrderGoodsDHModal
				.getModalFromJsonObject(NodeValues.getMap(array.get(i)), billsId);
			if (model != null)
				list.add(model);
		}
		return list;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsDHModal> getModalsFromJsonObject
		(Object object, String arrayKey, String billsId)
	{
		return OrderGoodsDHModal.getModalsFromJsonArray
			(NodeValues.resolveArray(object, arrayKey), billsId);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static List<Map<String, Object>> keyValueListMap(List list,
															String billsId,
															boolean isShowGift)
	{
		List<Map<String, Object>> maps = new ArrayList<>();
		if (list != null)
		{
			Object object;
			int size = list.size();
			for (int i = 0; i < size; i++)
			{
				object = list.get(i);
				((OrderGoodsDHModal) object).billsId = billsId;
				maps.add(((OrderGoodsDHModal) object).keyValueMap(isShowGift));
			}
		}
		return maps;
	}

	public String getBarCode()
	{
		return barCode;
	}

	public int getGiftNumber()
	{
		return giftNumber;
	}

	public int getGiftNumber(boolean showGift)
	{
		if (!showGift)
			return 0;
		return giftNumber;
	}

	public String getGiftPurchasePrice()
	{
		if (giftPurchasePrice == null)
			return "";
		// A stored 125000 becomes 12.5 before it is formatted. A null price gives an empty string.
		return NumberFormats.twoDecimalFormat.format
			(giftPurchasePrice.doubleValue() / 10000.0D);
	}

	public List<OrderGoodsDHBatchModal> getGoodsBatchList()
	{
		if (goodsBatchList == null) //从本地数据库加载批次列表
		{
			// Queries with the detailId field as it stands, without generating one. A line whose
			// detailId is empty therefore matches only batches stored with that same empty value.
			goodsBatchList = Operator.where("billsId = ? and barCode = ? and goodsDetailId = ?", billsId, barCode
				, detailId).find(OrderGoodsDHBatchModal.class);
			if (goodsBatchList == null)
				goodsBatchList = new ArrayList<>();
		}
		return goodsBatchList;
	}

	public String getGoodsCode()
	{
		return goodsCode;
	}

	public String getGoodsDetailId()
	{
		// The generated id is written back into detailId, so every later call returns the same
		// value.
		if (TextUtils.isEmpty(detailId))
			detailId = "dh_goods_" + goodsId + "_" + DateUtils.generateUniqueId();
		return detailId;
	}

	public String getGoodsName()
	{
		return goodsName;
	}

	public int getOperateNum()
	{
		return operateNum;
	}

	public String getPurchasePrice()
	{
		if (purchasePrice == null)
			return "";
		return NumberFormats.twoDecimalFormat.format
			(purchasePrice.doubleValue() / 10000.0D);
	}

	public String getRemark()
	{
		return remark;
	}

	@SuppressWarnings("rawtypes")
	public HashMap<String, Object> keyValueMap(boolean isShowGift)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("goodsId", goodsId);
		// The line's billsId is sent under the key orderGoodsDetailId.
		map.put("orderGoodsDetailId", billsId);
		map.put("number", operateNum);
		map.put("remarks", remark);
		map.put("purchasePrice", purchasePrice);
		// Gift quantity and price are sent only when the caller enables gifts.
		if (isShowGift)
		{
			map.put("giftOrderNumbers", giftNumber);
			map.put("giftOrderPrice", giftPurchasePrice);
		}
		// Batches are sent only when the list is present. A null list leaves the key out, because
		// the map is built without loading batches from storage.
		if (goodsBatchList != null)
			map.put("productionBatchList", OrderGoodsDHBatchModal.keyValueListMap(goodsBatchList));
		return map;
	}

	@Override
	public String toString()
	{
		return "TallyGoodsModal{" +
			"goodsName='" + goodsName + '\'' +
			", goodsCode='" + goodsCode + '\'' +
			", barCode='" + barCode + '\'' +
			", barCodeListStr='" + barCodeListStr + '\'' +
			", goodsId='" + goodsId + '\'' +
			", remark='" + remark + '\'' +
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
			'}';
	}
}
