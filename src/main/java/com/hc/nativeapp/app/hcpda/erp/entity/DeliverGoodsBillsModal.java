/*
 * Models a delivery transfer bill with its header, status and goods lines, which come either from
 * server JSON or from the local LitePal database. getModalFromJsonObject maps the server's
 * transfer fields and parses detailList into DeliverGoodsModal lines, while getBlankModal starts a
 * new bill with an empty line list. When goodsList is null, getGoodsList loads the lines by
 * billsId and recomputes totalNumber. deleteFromDatabase removes the lines and header that share
 * that billsId. keyValueMap builds the submit payload, sending either the goods lines or a reason
 * depending on the status code.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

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

public class DeliverGoodsBillsModal extends LitePalSupport implements Serializable {
	
	public String receiverName;
	public String receiverId;
	public String receiverCode;
	
	public String deliveryName;
	public String deliveryId;
	public String deliveryCode;
	
	public String billsId;
	public int status;
	public String statusText;
	public int totalNumber;
	
	public String remark;
	public String createDate;
	
	/** 原因 */
	public String reason;
	
	/**
	 * When this is non-empty it is submitted as-is. Otherwise keyValueMap derives out or in from
	 * createBillsType.
	 */
	public String pdaLocalCreateType;

	/**
	 * A null value means the lines are not loaded yet, and getGoodsList then reads them from the
	 * database.
	 */
	public List<DeliverGoodsModal> goodsList;
	
	/** 店铺id */
	public String officeId;
	
	// 0表示调出单，1表示调入单
	public int deliverGoodsOperateType;
	
	// 是否为本地单据
	public boolean isLocalBills;
	
	/**
	 * goodsList starts null so the lines load lazily. deliverGoodsOperateType keeps its default 0.
	 */
	public DeliverGoodsBillsModal(){
		receiverName="";
		receiverId="";
		receiverCode="";
		
		deliveryName="";
		deliveryId="";
		deliveryCode="";
		
		billsId="";
		status=0;
		statusText="";
		totalNumber=0;
		
		remark="";
		createDate="";
		reason="";
		pdaLocalCreateType="";
		
		goodsList=null;
		
		officeId="";
		
		isLocalBills=false;
	}
	
	/**
	 * 获取新建空单，获取调出还是调入
	 * @param operateType 0表示调出单，1表示调入单
	 * @return
	 */
	public static DeliverGoodsBillsModal getBlankModal(String officeId,int operateType){
		// Unlike the constructor, this gives an empty non-null list, so getGoodsList returns it
		// without a database query. billsId stays empty.
		DeliverGoodsBillsModal result=new DeliverGoodsBillsModal();
		
		result.status=0;
		result.deliverGoodsOperateType=operateType;
		
		result.goodsList=new ArrayList<>();
		
		result.officeId=officeId;
		return result;
	}
	
	/**
	 * 根据调拨单类型获取文案
	 * @param deliverGoodsOperateType 0表示调出单，1表示调入单
	 * @return
	 */
	public static String getDeliverGoodsOperateType(int deliverGoodsOperateType){
		// Any value other than 0 or 1 maps to an empty string.
		if(deliverGoodsOperateType==0){
			return "out";
		}else if(deliverGoodsOperateType==1){
			return "in";
		}else{
			return "";
		}
	}
	
	public static DeliverGoodsBillsModal getModalFromJsonObject(JsonObject jsonObject,String officeId,
			int allotGoodsOperateType){
		if(jsonObject==null){
			return new DeliverGoodsBillsModal();
		}
		
		DeliverGoodsBillsModal result=new DeliverGoodsBillsModal();
		
		// NumberFormats.OrderStatus turns the raw status string into both the numeric code and the
		// display text.
		String statusString=NodeValues.getString(jsonObject.get("status"));
		
		// The transferDepartment fields fill the receiver side and the transferOutShop fields fill
		// the delivery side.
		result.receiverName=NodeValues.getString(jsonObject.get("transferDepartmentName"));
		result.receiverId=NodeValues.getString(jsonObject.get("transferDepartmentId"));
		result.receiverCode=NodeValues.getString(jsonObject.get("transferDepartmentCode"));
		
		result.deliveryName=NodeValues.getString(jsonObject.get("transferOutShopName"));
		result.deliveryId=NodeValues.getString(jsonObject.get("transferOutShopId"));
		result.deliveryCode=NodeValues.getString(jsonObject.get("transferOutShopCode"));
		
		result.billsId=NodeValues.getString(jsonObject.get("transferId"));
		result.status=NumberFormats.OrderStatus.getStatusCode(statusString);
		result.statusText=NumberFormats.OrderStatus.getStatusText(statusString);
		result.totalNumber=NodeValues.getInt(jsonObject.get("totalNumber"));
		
		result.remark=NodeValues.getString(jsonObject.get("remarks"));
		result.createDate=NodeValues.getString(jsonObject.get("createDate"));
		result.reason=NodeValues.getString(jsonObject.get("reason"));
		result.pdaLocalCreateType=NodeValues.getString(jsonObject.get("pdaLocalCreateType"));
		// Lines are parsed with this bill's transferId as their billsId, the same key that
		// getGoodsList and deleteFromDatabase query by.
		result.goodsList=DeliverGoodsModal.getModalsFromJsonObject(jsonObject, "detailList",
				result.billsId,allotGoodsOperateType);
		
		result.officeId=officeId;
		
		result.deliverGoodsOperateType=allotGoodsOperateType;
		
		return result;
	}
	
	public static List<DeliverGoodsBillsModal> getModalsFromJsonArray(JsonArray jsonArray,String officeId,
			int allotGoodsOperateType){
		if(jsonArray==null){
			return new ArrayList<>();
		}
		
		List<DeliverGoodsBillsModal> result=new ArrayList<>();
		for (int i=0;i<jsonArray.size();i++) {
			DeliverGoodsBillsModal tmp=DeliverGoodsBillsModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)),officeId,allotGoodsOperateType);
			if(null!=tmp){
				result.add(tmp);
			}
		}
		return result;
	}
	
	public static List getModalsFromJsonObject(Object object,String key,String officeId,int allotGoodsOperateType){
		JsonArray jsonArray=NodeValues.resolveArray(object, key);
		return getModalsFromJsonArray(jsonArray,officeId, allotGoodsOperateType);
	}
	
	/**
	 * 删除本地订单
	 */
	public void deleteFromDatabase(){
		// Lines and header are deleted only if a header with this billsId exists. The lines go
		// first, then the header.
		List<DeliverGoodsBillsModal> result=Operator.where("billsId = ?",billsId)
				.find(DeliverGoodsBillsModal.class);
		if(result!=null&&result.size()>0){
			Operator.deleteAll(DeliverGoodsModal.class,"billsId = ?",billsId);
			Operator.deleteAll(DeliverGoodsBillsModal.class,"billsId = ?",billsId);
		}
	}
	
	public List<DeliverGoodsModal> getGoodsList() {
		// The lines load only once, and a non-null list, even an empty one, is returned without
		// recomputing totalNumber. After loading, totalNumber is the sum of the lines' operateNum
		// (lines of 3 and 5 give 8), and every line is set folded.
		if(goodsList==null){
			goodsList=Operator.where("billsId = ?",billsId)
					.find(DeliverGoodsModal.class);
			
			if(goodsList==null){
				goodsList=new ArrayList<>();
			}else{
				int totalNum=0;
				for(DeliverGoodsModal deliverGoodsModal:goodsList){
					totalNum+=deliverGoodsModal.operateNum;
					deliverGoodsModal.isUnfold = false;
				}
				totalNumber=totalNum;
			}
		}
		return goodsList;
	}

	/**
	 * 提交单据时的参数
	 * 
	 * @return
	 */
	public HashMap<String,Object> keyValueMap(
			int operateType,int createBillsType,int status,
			String userId,String officeId) {
		HashMap<String,Object> result = new HashMap();

		result.put("transferOutShopId", deliveryId);
		result.put("transferDepartmentId", receiverId);

		result.put("transferId", billsId);
		result.put("oprType", status);
		result.put("remarks", remark);
		// Status 3 sends a reason instead of detailList, and every other status sends the goods
		// lines. goodsList is read directly, not through getGoodsList.
		if(status!=3){
			result.put("detailList", DeliverGoodsModal.keyValueListMap(goodsList));
		}else{
			result.put("reason", reason);
		}

		result.put("userId",userId);
		// userOfficeId comes from the officeId parameter, not from the officeId field.
		result.put("userOfficeId",officeId);
		if(!TextUtils.isEmpty(pdaLocalCreateType)){
			result.put("pdaLocalCreateType", pdaLocalCreateType);
		}else{
			// A createBillsType of 0 gives out, and any other value gives in.
			result.put("pdaLocalCreateType", createBillsType==0?"out":"in");
		}
		
		return result;
	}
}
