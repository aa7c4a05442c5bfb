/*
 * Represents one goods line of a bill, parsed from server JSON and submitted back as a small map.
 * getModalsFromJsonObject resolves an array under a key, and getModalsFromJsonArray parses each
 * element with getModalFromJsonObject and tags it with the caller's bill id. The server's number
 * goes into billsOperateNum, while the scanned count lives in operateNum, and only operateNum is
 * sent on submit. Records extend LitePalSupport, so they can be stored locally.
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

public class CommonGoodsModal extends LitePalSupport implements Serializable {
	
	// 商品id
	public String goodsId;
	// 商品名称
	public String goodsName;
	// 商品货号
	public String goodsCode;
	// 商品默认条码
	public String barCode;
	// 商品可选编码串
	public String barCodeListStr;
	// 服务端返回数量
	public int billsOperateNum;
	// 款式代码
	public String modalId;
	// 计量单位
	public String unit;
	
	// 大码码
	public String bigBarCode;
	// 大码转换量
	public int bigConvertNum;
	// 中码码
	public String middleBarCode;
	// 中码转换量
	public int middleConvertNum;
	
	// 所属店铺或仓库id
	public String officeId;
	// 所属商品编码或仓储单id
	public String billsId;
	// 扫入数量
	public int operateNum;
	
	/**记录单据的展开状态*/
	public boolean isUnfold;
	
	/**
	 * Strings start empty and counts at 0. officeId and isUnfold are not set by the parser below,
	 * so they keep these values.
	 */
	public CommonGoodsModal() {
		goodsId="";
		goodsName="";
		goodsCode="";
		barCode="";
		barCodeListStr="";
		billsOperateNum=0;
		modalId="";
		unit="";
		
		bigBarCode="";
		bigConvertNum=0;
		middleBarCode="";
		middleConvertNum=0;
		
		officeId="";
		billsId="";
		operateNum=0;
		
		isUnfold=false;
	}
	
	/**
	 * A null object returns a blank record with an empty billsId rather than null.
	 */
	public static CommonGoodsModal getModalFromJsonObject(JsonObject jsonObject,String billsId){
		if(jsonObject==null){
			return new CommonGoodsModal();
		}
		
		CommonGoodsModal result=new CommonGoodsModal();
		
		// 商品id
		result.goodsId=NodeValues.getString(jsonObject.get("goodsId"));
		// 商品名称
		result.goodsName=NodeValues.getString(jsonObject.get("goodsName"));
		// 商品货号
		result.goodsCode=NodeValues.getString(jsonObject.get("goodsCode"));
		// 商品默认条码
		result.barCode=NodeValues.getString(jsonObject.get("goodsBarCode"));
		// 商品可选编码串
		result.barCodeListStr=NodeValues.getString(jsonObject.get("otherBarCodeList"));
		// Unlike BaseGoodsModal, the list is not padded with commas or trimmed of a trailing
		// comma, so "a1,b2," is stored as "A1,B2,".
		result.barCodeListStr=result.barCodeListStr.toUpperCase();//统一转为大写字符，用于比较
		// 服务端返回数量
		result.billsOperateNum=NodeValues.getInt(jsonObject.get("number"));
		// 款式代码
		result.modalId=NodeValues.getString(jsonObject.get("modalId"));
		// 计量单位
		result.unit=NodeValues.getString(jsonObject.get("unit"));
		
		// 大码码
		result.bigBarCode=NodeValues.getString(jsonObject.get("caseBarCode"));
		// 大码转换量
		result.bigConvertNum=NodeValues.getInt(jsonObject.get("maxUnitNum"));
		// 中码码
		result.middleBarCode=NodeValues.getString(jsonObject.get("boxBarCode"));
		// 中码转换量
		result.middleConvertNum=NodeValues.getInt(jsonObject.get("mediumUnitNum"));
		
		// 所属订单id
		result.billsId=billsId;
		
		return result;
	}
	
	public static List<CommonGoodsModal> getModalsFromJsonArray(JsonArray jsonArray,
			String billsId){
		if(jsonArray==null){
			return new ArrayList<>();
		}
		
		List<CommonGoodsModal> result=new ArrayList<>();
		for (int i = 0; i < jsonArray.size(); i++) {
			// The result keeps the array order, and every record gets the same billsId.
			CommonGoodsModal modal=CommonGoodsModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)),
					billsId);
			if(null!=modal){
				result.add(modal);
			}
		}
		return result;
	}
	
	public static List<CommonGoodsModal> getModalsFromJsonObject(Object object,String key,
			String billsId){
		JsonArray jsonArray=NodeValues.resolveArray(object, key);
		return getModalsFromJsonArray(jsonArray, billsId);
	}
	
	/**
	 * 转换为List<Map<String,Object>>
	 * @param originList
	 * @return
	 */
	public static List<Map<String,Object>> keyValueListMap(List originList){
		List<Map<String, Object>> result=new ArrayList<>();
		if(null==originList){
			return result;
		}
		
		for(Object goodsItem:originList){
			// Each element is cast, so any item that is not a CommonGoodsModal throws
			// ClassCastException.
			result.add(((CommonGoodsModal)goodsItem).keyValueMap());
		}
		
		return result;
	}
	
	/**
	 * 提交时的实际参数
	 * @return
	 */
	public HashMap<String, Object> keyValueMap(){
		// The scanned operateNum is sent under number, the same key the parser reads into
		// billsOperateNum, so the server's original figure is not sent back.
		HashMap<String, Object> result=new HashMap<>();
		
		result.put("goodsCode", goodsCode);
		result.put("goodsBarCode", barCode);
		result.put("number", operateNum);
		
		return result;
	}
}
