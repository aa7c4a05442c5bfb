/*
 * Represents one shop or warehouse allocation line of a goods transfer bill. It is read from
 * server JSON and written back as a map for submission. getModalsFromJsonObject resolves an array
 * under a key, getModalsFromJsonArray walks it in order, and getModalFromJsonObject fills each
 * parsed record and tags it with the caller's bill id and barcode. keyValueListMap and keyValueMap
 * go the other way, turning records into plain maps. Records extend LitePalSupport, so they can
 * also be stored locally.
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

public class AllotGoodsModal extends LitePalSupport implements Serializable{
	// 店铺/仓库名称
	public String officeName;
	// 店铺/仓库id
	public String officeId;
	// 店铺/仓库编码
	public String officeCode;
	// 计划数量
	public int planNumber;
	// 实际数量
	public int operateNum;
	
	// 商品调拨单id
	public String billsId;
	// 所属条码id
	public String barCode;
	// 已保存数量
	public int saveNum;
	
	/**
	 * Fields start as empty strings or zero rather than null, and a null JSON object given to the
	 * parser yields exactly this blank record.
	 */
	public AllotGoodsModal(){
		officeName="";
		officeId="";
		officeCode="";
		planNumber=0;
		operateNum=0;
		
		billsId="";
		barCode="";
		saveNum=0;
	}
	
	/**
	 * A null object returns a blank record with no bill id or barcode, not null. The server key
	 * realNumber maps to operateNum and the shop keys map to the office fields. saveNum stays 0.
	 */
	public static AllotGoodsModal getModalFromJsonObject(JsonObject jsonObject,String billsId,String barCode,int allotGoodsOperateType){
		if(jsonObject==null){
			return new AllotGoodsModal();
		}
		
		AllotGoodsModal result=new AllotGoodsModal();
		
		result.planNumber=NodeValues.getInt(jsonObject.get("planNumber"));
		result.operateNum=NodeValues.getInt(jsonObject.get("realNumber"));
		
		result.officeName=NodeValues.getString(jsonObject.get("shopName"));
		result.officeId=NodeValues.getString(jsonObject.get("shopId"));
		result.officeCode=NodeValues.getString(jsonObject.get("shopCode"));
		
		result.billsId=billsId;
		result.barCode=barCode;
		
		return result;
	}
	
	public static List<AllotGoodsModal> getModalsFromJsonArray(JsonArray jsonArray,String billsId,String barCode,int allotGoodsOperateType){
		if(jsonArray==null){
			return new ArrayList<>();
		}
		
		List<AllotGoodsModal> result=new ArrayList<>();
		for (int i=0;i<jsonArray.size();i++) {
			// Each element is unwrapped with NodeValues.getMap, and the result list keeps the
			// array's order.
			AllotGoodsModal tmp=AllotGoodsModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)),billsId,barCode,allotGoodsOperateType);
			if(null!=tmp){
				result.add(tmp);
			}
		}
		return result;
	}
	
	public static List<AllotGoodsModal> getModalsFromJsonObject(Object object,String key,String billsId,String barCode,int allotGoodsOperateType){
		JsonArray jsonArray=NodeValues.resolveArray(object, key);
		return getModalsFromJsonArray(jsonArray, billsId, barCode, allotGoodsOperateType);
	}
	
	/**
	 * 转换为List<Map<String,Object>>
	 * @param originList
	 * @param allotGoodsOperate
	 * @return
	 */
	public static List<Map<String,Object>> keyValueListMap(List originList,int allotGoodsOperate){
		List<Map<String, Object>> result=new ArrayList<>();
		if(null==originList){
			return result;
		}
		
		int size=originList.size();
		for (int i = 0; i < size; i++) {
			// The cast means every element must be an AllotGoodsModal, or a ClassCastException is
			// thrown here.
			AllotGoodsModal goodsModal=(AllotGoodsModal)originList.get(i);
			HashMap<String, Object> tmp=goodsModal.keyValueMap(allotGoodsOperate);
			
			result.add(tmp);
		}
		
		return result;
	}
	
	/**
	 * 调出/入单时提交的实际参数
	 * @param allotGoodsOperate
	 * @return
	 */
	public HashMap<String, Object> keyValueMap(int allotGoodsOperate){
		// Only four fields are sent, and operateNum goes out under realNumber, the key the parser
		// reads it from. officeName, billsId, barCode and saveNum are not included.
		HashMap<String, Object> result=new HashMap<>();
		
		result.put("planNumber", planNumber);
		result.put("realNumber", operateNum);
		result.put("shopId", officeId);
		result.put("shopCode", officeCode);
		
		return result;
	}
}
