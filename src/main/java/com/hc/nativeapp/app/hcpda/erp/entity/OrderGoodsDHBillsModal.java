/*
 * Models an inbound order bill with its detail lines and their production batches. The bill is
 * parsed from server JSON, stored in LitePal across three tables keyed by billsId (bill, goods
 * lines, batches) and serialized into request maps. getGoodsList rebuilds the line list from
 * storage, totals the quantities and attaches batches by matching detail id and bar code.
 * resetLocalBillsId uses that loader to copy a stored bill into a new local bill with an empty
 * billsId and then removes the rows under the old id. Gift totals count only when the bill's
 * showGift flag and the session's isEnableOrderGift setting are both on.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppSession;
import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 订货入库单据实体
 */
public class OrderGoodsDHBillsModal extends LitePalSupport
	implements Serializable
{
	public String receiverName = "";
	public String receiverId = "";
	public String receiverCode = "";
	public String supplierName = "";
	public String supplierId = "";
	public String supplierCode = "";
	/**
	 * Bills created on the device start with "0", and parsed bills take the server's orderType.
	 */
	public String orderGoodsTypeId = "";  //订单类型
	public String billsId = "";
	/**
	 * Filled through NumberFormats.OrderStatus.getStatusCode. resetLocalBillsId sets 1 on the copy
	 * it creates.
	 */
	public int status;
	public String statusText = "";
	public int totalNumber = 0;
	public String remark = "";
	public String createDate = "";
	public String userId = "";
	public boolean showGift = false;
	public boolean isShopOrder = false; //如果是店铺入库单
	/**
	 * Null means the lines have not been loaded, and getGoodsList then reads them and their
	 * batches from storage.
	 */
	public List<OrderGoodsDHModal> goodsList = null;
	public boolean isLocalBills = false;
	/**
	 * Parsed bills keep true, while bills from getBlankModal start false.
	 */
	public boolean isUpload = true;
	public String officeId = "";
	/**
	 * Summed from the lines' giftNumber in getGoodsList and read through getTotalGiftNumber, which
	 * applies the gift switches.
	 */
	public int totalGiftNumber = 0; //赠品总数量

	public static OrderGoodsDHBillsModal getBlankModal(String officialId)
	{
		OrderGoodsDHBillsModal model = new OrderGoodsDHBillsModal();
		model.status = 0;
		model.goodsList = new ArrayList<>();
		model.officeId = officialId;
		model.orderGoodsTypeId = "0";
		model.isUpload = false;
		return model;
	}

	public static OrderGoodsDHBillsModal getModalFromJsonObject(JsonObject object,
																String officeId)
	{
		if (object == null)
			return null;
		OrderGoodsDHBillsModal model = new OrderGoodsDHBillsModal();
		String statusStr = NodeValues.getString(object.get("status"));
		model.billsId = NodeValues.getString(object.get("orderGoodsId"));
		model.receiverId = NodeValues.getString(object.get("departmentId"));
		model.receiverName = NodeValues.getString(object.get("departmentName"));
		model.receiverCode = NodeValues.getString(object.get("departmentCode"));
		model.supplierName = NodeValues.getString(object.get("providerName"));
		model.supplierId = NodeValues.getString(object.get("providerNo"));
		model.supplierCode = NodeValues.getString(object.get("providerCode"));
		model.status = NumberFormats.OrderStatus.getStatusCode(statusStr);
		model.statusText = NodeValues.getString(object.get("statusName"));
		// A status name of "N/A" is shown as an empty string.
		if ("N/A".equals(model.statusText))
			model.statusText = "";
		model.orderGoodsTypeId = NodeValues.getString(object.get("orderType"));
		model.totalNumber = NodeValues.getInt(object.get("totalNumber"));
		model.remark = NodeValues.getString(object.get("remarks"));
		model.createDate = NodeValues.getString(object.get("createDate"));
		model.userId = NodeValues.getString(object.get("createBy"));
		model.showGift = NodeValues.getBoolean(object.get("giftFlag"));
		// A deptType of 3 marks the bill as a shop receipt, and any other value leaves the flag
		// false.
		model.isShopOrder = NodeValues.getInt(object.get("deptType")) == 3;
		model.goodsList = OrderGoodsDHModal.getModalsFromJsonObject
			(object, "detailList", model.billsId);
		model.officeId = officeId;

		return model;
	}

	@SuppressWarnings("rawtypes")
	public static List<OrderGoodsDHBillsModal> getModalsFromJsonArray
		(JsonArray array, String officeId)
	{
		if (array == null)
			return new ArrayList<>();
		List<OrderGoodsDHBillsModal> list = new ArrayList<OrderGoodsDHBillsModal>();
		for (int i = 0; i < array.size(); i++)
		{
			OrderGoodsDHBillsModal model = OrderGoodsDHBillsModal
				.getModalFromJsonObject(NodeValues.getMap(array.get(i)), officeId);
			if (model != null)
				list.add(model);
		}
		return list;
	}

	@SuppressWarnings("rawtypes")
	public static List getModalsFromJsonObject
		(Object object, String arrayKey, String officeId)
	{
		return OrderGoodsDHBillsModal.getModalsFromJsonArray
			(NodeValues.resolveArray(object, arrayKey), officeId);
	}

	public void deleteFromDatabase()
	{
		// Lines, bill rows and batches under this billsId are deleted without first checking that
		// they exist.
		Operator.deleteAll(OrderGoodsDHModal.class, "billsId = ?", billsId);
		Operator.deleteAll(OrderGoodsDHBillsModal.class, "billsId = ?", billsId);
		Operator.deleteAll(OrderGoodsDHBatchModal.class, "billsId = ?", billsId);
	}

	public String getGoodsBillId()
	{
		return billsId;
	}

	public List<OrderGoodsDHModal> getGoodsList()
	{
		if (goodsList == null)
		{
			// Runs only while the list is unloaded. It queries by the current billsId, so the id
			// must still be set when it is called.
			goodsList = Operator.where("billsId = ?", getGoodsBillId())
				.find(OrderGoodsDHModal.class);
			if (goodsList == null)
				goodsList = new ArrayList<>();
			else
			{
				// For example, two lines with operateNum 4 and 6 and giftNumber 1 and 0 give
				// totalNumber 10 and totalGiftNumber 1.
				int totalNum = 0, totalGiftNum = 0;
				for (OrderGoodsDHModal m : goodsList)
				{
					totalNum += m.operateNum;
					totalGiftNum += m.giftNumber;
					m.isUnfold = false;
				}
				totalNumber = totalNum;
				totalGiftNumber = totalGiftNum;
				List<OrderGoodsDHBatchModal> batchModals = Operator
					.where("billsId = ?", getGoodsBillId()).find(OrderGoodsDHBatchModal.class);
				// A batch joins a line only when both detailId and barCode are equal. After each
				// line, its matched batches are removed from the pool, so later lines compare
				// against fewer batches and no batch is attached to two lines.
				if (batchModals != null && batchModals.size() > 0)
				{
					for (OrderGoodsDHModal modal : goodsList)
					{
						for (OrderGoodsDHBatchModal batchModal : batchModals)
						{
							if (modal.detailId.equals(batchModal.goodsDetailId) &&
								modal.barCode.equals(batchModal.barCode))
							{
								if (modal.goodsBatchList == null)
									modal.goodsBatchList = new ArrayList<>();
								modal.goodsBatchList.add(batchModal);
							}
						}
						List<OrderGoodsDHBatchModal> list = modal.goodsBatchList;
						if (list != null)
							batchModals.removeAll(list);
					}
				}
			}
		}
		return goodsList;
	}

	public int getTotalGiftNumber()
	{
		// Returns 0 when either the bill's showGift flag or the session's isEnableOrderGift
		// setting is off, whatever the stored total.
		if (!showGift || !AppSession.getInstance().serverParams.isEnableOrderGift)
			return 0;
		return totalGiftNumber;
	}

	@SuppressWarnings("rawtypes")
	public HashMap<String, Object> keyValueMap(int operateType)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("orderGoodsId", billsId);
		map.put("providerCode", supplierCode);
		map.put("departmentCode", receiverCode);
		map.put("orderType", orderGoodsTypeId);
		map.put("remarks", remark);
		map.put("giftFlag", showGift);
		// operateType 3 omits detailList. Otherwise each line is stamped with this billsId before
		// its map is built.
		if (operateType != 3)
			map.put("detailList", OrderGoodsDHModal.
				keyValueListMap(goodsList, billsId, showGift));
		return map;
	}

	/**
	 * 将本地保存的该订单转存为新的本地订单(清空billsId), 并删除原订单的本地数据
	 *
	 * @return 转存后的订单模型, 未找到本地订单时返回null
	 */
	public OrderGoodsDHBillsModal resetLocalBillsId()
	{
		List<OrderGoodsDHBillsModal> billsModals = Operator
			.where("billsId = ?", billsId).order("id desc")
			.find(OrderGoodsDHBillsModal.class); //按id降序查询
		// When several rows share this billsId, the one with the highest id is used.
		if (billsModals != null && !billsModals.isEmpty())
		{
			OrderGoodsDHBillsModal modal = billsModals.get(0);
			modal.status = 1;
			modal.officeId = AppSession.getInstance().lastSyncKey;
			modal.isLocalBills = true;
			// Lines and their batches are loaded while the copy still has the old billsId, because
			// getGoodsList queries by it. If the id were cleared first, nothing would match.
			List<OrderGoodsDHModal> goodsList1 = modal.getGoodsList();
			modal.billsId = ""; //重置billsId
			if (goodsList1 != null) //修改商品订单号
			{
				for (OrderGoodsDHModal goodsModal : goodsList1)
				{
					// Lines and batches take the copy's cleared id, so they stay linked to it.
					goodsModal.billsId = modal.getGoodsBillId();
					if (goodsModal.goodsBatchList != null)
					{
						for (OrderGoodsDHBatchModal batchModal : goodsModal.goodsBatchList)
							batchModal.billsId = modal.getGoodsBillId();
						Operator.saveAll(goodsModal.goodsBatchList);
					}
				}
			}
			// The bill, lines and batches are saved under the new id before deleteFromDatabase
			// runs with this object's unchanged old billsId, so that delete matches only the rows
			// still keyed by the old id.
			modal.save();
			Operator.saveAll(goodsList1); //保存订单所有商品信息
			deleteFromDatabase(); //删除原本本地订单所有相关表格信息
			return modal;
		}
		return null;
	}

	@Override
	public String toString()
	{
		return "OrderGoodsDHBillsModal{" +
			"receiverName='" + receiverName + '\'' +
			", receiverId='" + receiverId + '\'' +
			", receiverCode='" + receiverCode + '\'' +
			", supplierName='" + supplierName + '\'' +
			", supplierId='" + supplierId + '\'' +
			", supplierCode='" + supplierCode + '\'' +
			", orderGoodsTypeId='" + orderGoodsTypeId + '\'' +
			", billsId='" + billsId + '\'' +
			", status=" + status +
			", statusText='" + statusText + '\'' +
			", totalNumber=" + totalNumber +
			", remark='" + remark + '\'' +
			", createDate='" + createDate + '\'' +
			", goodsList=" + goodsList +
			", isLocalBills=" + isLocalBills +
			", officeId='" + officeId + '\'' +
			", isUpload='" + isUpload + '\'' +
			'}';
	}
}
