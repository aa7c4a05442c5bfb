/*
 * Holds one production batch of a goods line in an inbound order bill and converts it from JSON
 * and back into a request map. Each batch carries billsId, goodsDetailId and barCode copied from
 * its parent line, and the bill loader uses these fields to reattach stored batches to their
 * lines. The request map leaves those link fields out and sends only the quantity, the batch
 * number and the dates.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

public class OrderGoodsDHBatchModal extends LitePalSupport
	implements Serializable
{
	public int number = 0;
	public String productionBatchNo = "";
	public String startDate = "";
	public String endDate = "";
	public String billsId = "";
	public String barCode = "";
	/**
	 * Must equal the parent line's detailId, because the bill loader and getGoodsBatchList both
	 * match on it.
	 */
	public String goodsDetailId = "";

	public static OrderGoodsDHBatchModal getModalFromJsonObject(JsonObject object,
																String billsId,
																String goodsDetailId,
																String barCode)
	{
		// A null object yields an empty batch instead of null, so the array reader keeps one entry
		// for each array element.
		if (object == null)
			return new OrderGoodsDHBatchModal();
		OrderGoodsDHBatchModal model = new OrderGoodsDHBatchModal();
		model.number = NodeValues.getInt(object.get("number"));
		model.productionBatchNo = NodeValues.getString(object.get("productionBatchNo"));
		// A trailing midnight time " 00:00:00" is removed and only the date part is kept. Any
		// other time part stays in the string.
		model.startDate = NodeValues.getString(object.get("startDate")).replaceAll(" 00:00:00", "");
		model.endDate = NodeValues.getString(object.get("endDate")).replaceAll(" 00:00:00", "");
		model.billsId = billsId;
		model.barCode = barCode;
		model.goodsDetailId = goodsDetailId;
		return model;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsDHBatchModal> getModalsFromJsonArray
		(JsonArray array, String billsId, String goodsDetailId, String barCode)
	{
		if (array == null)
			return new ArrayList<OrderGoodsDHBatchModal>();
		List<OrderGoodsDHBatchModal> list = new ArrayList<OrderGoodsDHBatchModal>();
		for (int i = 0; i < array.size(); i++)
		{
			OrderGoodsDHBatchModal model = OrderGoodsDHBatchModal
				.getModalFromJsonObject(NodeValues.getMap(array.get(i)), billsId, goodsDetailId, barCode);
			if (model != null)
				list.add(model);
		}
		return list;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsDHBatchModal> getModalsFromJsonObject
		(Object object, String arrayKey, String billsId, String goodsDetailId, String barCode)
	{
		return OrderGoodsDHBatchModal.getModalsFromJsonArray
			(NodeValues.resolveArray(object, arrayKey), billsId, goodsDetailId, barCode);
	}

	@SuppressWarnings("rawtypes")
	public static List<Map<String, Object>> keyValueListMap(List list)
	{
		List<Map<String, Object>> maps = new ArrayList<>();
		if (list != null)
		{
			Object object;
			int size = list.size();
			for (int i = 0; i < size; i++)
			{
				object = list.get(i);
				// Every element must be an OrderGoodsDHBatchModal because each one is cast before
				// its map is built. A null list gives an empty result.
				maps.add(((OrderGoodsDHBatchModal) object).keyValueMap());
			}
		}
		return maps;
	}

	public HashMap<String, Object> keyValueMap()
	{
		HashMap<String, Object> map = new HashMap<>();
		map.put("number", number);
		map.put("productionBatchNo", productionBatchNo);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		return map;
	}
}
