/*
 * Maps an order-goods bill between server JSON, the local LitePal table and the request map sent
 * back to the server. Parsing reads one bill object, or an array of them, into fields and builds
 * its goods lines through OrderGoodsModal under the same billsId. getGoodsList reloads those lines
 * from the database when goodsList is null and recomputes the total, and keyValueMap serializes
 * the bill for a request. billsId is the key joining the bill row to its goods rows, so loading
 * and deletion both query by it.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

public class OrderGoodsBillsModal extends LitePalSupport implements Serializable
{
	public String receiverName = "";
	public String receiverId = "";
	public String receiverCode = "";
	public String deliveryName = "";
	public String deliveryId = "";
	public String deliveryCode = "";
	public String billsId = "";
	/**
	 * Filled from the server status string through NumberFormats.OrderStatus.getStatusCode; blank
	 * bills start at 0.
	 */
	public int status = 0;
	public String statusText = "";
	/**
	 * Parsing sets it from sendType: 0 for "store", 1 for "provider", -1 for any other text.
	 * getBlankModal takes the caller's value as given.
	 */
	public int orderGoodsType;
	public int totalNumber = 0;
	public String remark = "";
	public String createDate = "";
	public String deliverDate = "";
	public String manualBillsNo = "";
	/**
	 * Null means the lines have not been loaded yet, and getGoodsList then fetches them from the
	 * database.
	 */
	public List<OrderGoodsModal> goodsList = null;
	public String officeId = "";
	public Double purchasePriceTotal;
	/**
	 * Only stored locally; parsing and getBlankModal leave it false.
	 */
	public boolean isLocalBills = false;

	public static OrderGoodsBillsModal getBlankModal(String officialId,
													 int orderGoodsType)
	{
		OrderGoodsBillsModal model = new OrderGoodsBillsModal();
		model.status = 0;
		model.orderGoodsType = orderGoodsType;
		model.goodsList = new ArrayList<>();
		model.officeId = officialId;
		return model;
	}

	/**
	 * Returns null for a null object, and the array reader skips such entries. billsId is read
	 * before the goods list is built because every goods line is given this bill's billsId.
	 */
	public static OrderGoodsBillsModal getModalFromJsonObject(JsonObject object,
															  String officeId)
	{
		if (object == null)
			return null;
		OrderGoodsBillsModal model = new OrderGoodsBillsModal();
		String statusStr = NodeValues.getString(object.get("status"));
		model.receiverName = NodeValues.getString(object.get("departmentName"));
		model.receiverId = NodeValues.getString(object.get("departmentId"));
		model.receiverCode = NodeValues.getString(object.get("departmentCode"));
		model.deliveryName = NodeValues.getString(object.get("sendName"));
		model.deliveryId = NodeValues.getString(object.get("sendOrg"));
		model.deliveryCode = NodeValues.getString(object.get("sendCode"));
		model.billsId = NodeValues.getString(object.get("orderGoodsId"));
		model.status = NumberFormats.OrderStatus.getStatusCode(statusStr);
		model.statusText = NodeValues.getString(object.get("statusName"));
		String orderGoodsTypeStr = NodeValues.getString(object.get("sendType"));
		// For example, sendType "provider" gives 1, while a missing or unknown sendType gives -1.
		model.orderGoodsType = orderGoodsTypeStr.contentEquals("store") ?
			0 : (orderGoodsTypeStr.contentEquals("provider") ? 1 : -1);
		model.totalNumber = NodeValues.getInt(object.get("allOrderGoodsNumber"));
		model.remark = NodeValues.getString(object.get("remarks"));
		model.createDate = NodeValues.getString(object.get("createDate"));
		model.deliverDate = NodeValues.getString(object.get("planDeliveryDate"));
		model.manualBillsNo = NodeValues.getString(object.get("manualId"));
		model.goodsList = OrderGoodsModal.getModalsFromJsonObject
			(object, "orderGoodsDetailValueList", model.billsId);
		model.purchasePriceTotal = NodeValues.getDouble(object.get("purchasePriceTotal"));
		model.officeId = officeId;
		return model;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsBillsModal> getModalsFromJsonArray
		(JsonArray array, String officeId)
	{
		if (array == null)
			return new ArrayList<OrderGoodsBillsModal>();
		List<OrderGoodsBillsModal> list = new ArrayList<OrderGoodsBillsModal>();
		// One bill is read per array element, and the result keeps array order.
		for (int i = 0; i < array.size(); i++)
		{
			OrderGoodsBillsModal model = OrderGoodsBillsModal
				.getModalFromJsonObject(NodeValues.getMap(array.get(i)), officeId);
			if (model != null)
				list.add(model);
		}
		return list;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsBillsModal> getModalsFromJsonObject
		(Object object, String arrayKey, String officeId)
	{
		return OrderGoodsBillsModal.getModalsFromJsonArray
			(NodeValues.resolveArray(object, arrayKey), officeId);
	}

	public void deleteFromDatabase()
	{
		// Rows are deleted only when at least one bill row with this billsId exists. Its goods
		// rows are removed together with the bill so that no lines keep a billsId with no bill.
		List<OrderGoodsBillsModal> list = Operator
			.where("billsId = ?", billsId).find(OrderGoodsBillsModal.class);
		if (list != null && list.size() > 0)
		{
			Operator.deleteAll(OrderGoodsModal.class, "billsId = ?", billsId);
			Operator.deleteAll(OrderGoodsBillsModal.class, "billsId = ?", billsId);
		}
	}

	public List<OrderGoodsModal> getGoodsList()
	{
		// A list that is already set is returned as is, without recounting totalNumber.
		if (goodsList == null)
		{
			// Each loaded line has its fold state and price fields reset. totalNumber becomes the
			// sum of operateNum, so lines with 3 and 5 give 8. purchasePriceTotal is cleared
			// because every line's purchasePrice has just been zeroed.
			goodsList = Operator.where("billsId = ?", billsId).find(OrderGoodsModal.class);
			if (goodsList == null)
				goodsList = new ArrayList<>();
			else
			{
				int totalNum = 0;
				for (OrderGoodsModal modal : goodsList)
				{
					totalNum += modal.operateNum;
					modal.isUnfold = false;
					modal.purchasePriceStr = null;
					modal.storeStockStr = null;
					modal.purchasePrice = 0D;
				}
				totalNumber = totalNum;
				purchasePriceTotal = null;
			}
		}
		return goodsList;
	}

	@SuppressWarnings("rawtypes")
	public HashMap<String, Object> keyValueMap(String userId,
											   String userOfficialId, int oprType, int goodsType)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sendOrg", deliveryId);
		map.put("departmentId", receiverId);
		map.put("orderGoodsId", billsId);
		map.put("channel", "shop");
		// This reverses the parsing map for sendType. Any goodsType other than 0 or 1 leaves the
		// key out.
		if (goodsType == 0)
			map.put("sendType", "store");
		else if (goodsType == 1)
			map.put("sendType", "provider");
		map.put("remarks", remark);
		// With oprType 3 the goods detail list is left out. Every other value sends the goodsList
		// field as it stands, so lines not yet loaded through getGoodsList are not fetched here.
		if (oprType != 3)
			map.put("orderGoodsDetailValueList", OrderGoodsModal.keyValueListMap(goodsList));
		map.put("planDeliveryDate", deliverDate);
		map.put("manualId", manualBillsNo);
		map.put("userId", userId);
		map.put("userOfficeId", userOfficialId);
		map.put("oprType", oprType);
		return map;
	}
}
