/*
 * Holds the goods attributes shared by bill and order line records: ids, barcodes, unit
 * conversions, dimension labels and the working quantity. A record is filled either from server
 * JSON through initBaseModalFromJsonObject or by copying a PdaGoodsModal through
 * initWithPdaGoodsModal. BaseOrderGoodsLimitModal overrides both and calls these versions first.
 * The alternate barcode list is kept in two forms. actualBarCodeListStr holds it as received,
 * minus any trailing comma. barCodeListStr holds it wrapped in commas and upper-cased, and
 * getBarCodeArray lazily splits the first form into a cached array.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import app.util.AppSession;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

/**
 * 基本商品数据，商品的基本属性
 */
public class BaseGoodsModal extends LitePalSupport implements Serializable {
	
	// 商品id
	public String goodsId;
	// 商品名称
	public String goodsName;
	// 封面图片
	public String coverImage;
	// 商品货号
	public String goodsCode;
	// 上传码
	public String productCode;
	// 商品默认条码
	public String barCode;
	// 商品可选编码实际使用字段
	public String actualBarCodeListStr;
	// 商品可选编码串
	public String barCodeListStr;
	
	// 大码码
	public String bigBarCode;
	// 大码转换量
	public int bigConvertNum;
	// 中码码
	public String middleBarCode;
	// 中码转换量
	public int middleConvertNum;
	
	//颜色名称
	public String colorId;
	//尺码名称
	public String size;
	//款式名称
	public String modalId;
	//季节
	public String season;
	//拼接颜色/尺码/款式/季节
	public String dimensionStr;
	
	// 大单位
	public String bigUnit;
	// 中单位
	public String middleUnit;
	// 小单位
	public String unit;
	
	// 备注
	public String remark;
	
	// 是否需要做批号
	public boolean needGoodsBatch;
	
	public String detailId;
	
	/**
	 * Quantity being worked on. BaseOrderGoodsLimitModal checks it against minimums expressed in
	 * the small unit.
	 */
	public int operateNum;
	
	/**记录单据的展开状态*/
	public boolean isUnfold;
	
	public boolean isAdded;
	
	public String matchBarcode;
	
	/**
	 * A null value means the array has not been computed yet. Once getBarCodeArray sets it, it is
	 * reused even if actualBarCodeListStr changes afterwards.
	 */
	public String[] barCodeArray;
	
	/** Quantity operated on this line; subclasses add their own parts (gifts etc.). */
	public int getOperateNum() {
		return operateNum;
	}

	/**
	 * barCodeArray starts null so that getBarCodeArray computes it on first use.
	 */
	public BaseGoodsModal() {
		goodsId="";
		goodsName="";
		coverImage="";
		goodsCode="";
		productCode="";
		barCode="";
		actualBarCodeListStr="";
		barCodeListStr="";
		
		bigBarCode="";
		bigConvertNum=0;
		middleBarCode="";
		middleConvertNum=0;
		
		colorId="";
		size="";
		modalId="";
		season="";
		dimensionStr="";
		
		bigUnit="";
		middleUnit="";
		unit="";
		
		remark="";
		
		needGoodsBatch=false;
		
		detailId="";
		
		operateNum=0;
		
		isUnfold=false;
		
		matchBarcode="";
		
		barCodeArray=null;
	}
	
	/**
	 * Splits on commas, so "A1,B2" gives two entries. An empty list string gives a zero-length
	 * array, so callers can loop without a null check.
	 */
	public String[] getBarCodeArray(){
		if(barCodeArray==null){
			if(TextUtils.isEmpty(actualBarCodeListStr)){
				barCodeArray=new String[]{};
			}else{
				barCodeArray=actualBarCodeListStr.split(",");
				if(barCodeArray==null){
					barCodeArray=new String[]{}; 
				}
			}
		}
		return barCodeArray;  
	}
	
	/**
	 * 通过Json对象初始化公共属性
	 * @param jsonObject
	 */
	public void initBaseModalFromJsonObject(JsonObject jsonObject){
		if(jsonObject==null){
			return;
		}
		
		goodsId=NodeValues.getString(jsonObject.get("goodsId"));
		goodsName=NodeValues.getString(jsonObject.get("goodsName"));
		coverImage=NodeValues.getString(jsonObject.get("image"));
		goodsCode=NodeValues.getString(jsonObject.get("goodsCode"));
		productCode=NodeValues.getString(jsonObject.get("productCode"));
		barCode=NodeValues.getString(jsonObject.get("goodsBarCode"));
		
		actualBarCodeListStr=NodeValues.getString(jsonObject.get("otherBarCodeList"));
		// One trailing comma is dropped, so "A1,B2," is stored as "A1,B2".
		if(actualBarCodeListStr.endsWith(",")){
			actualBarCodeListStr=actualBarCodeListStr.substring(0, actualBarCodeListStr.length()-1);
		}

		// The padded, upper-cased form lets a whole entry be found by searching for ",CODE,". For
		// example, "a1,b2" becomes ",A1,B2,". When the list is empty, barCodeListStr keeps its
		// previous value.
		if (!TextUtils.isEmpty(actualBarCodeListStr)) {
			barCodeListStr = ","+actualBarCodeListStr.toUpperCase()+",";
		}
		
		bigBarCode=NodeValues.getString(jsonObject.get("caseBarCode"));
		bigConvertNum=NodeValues.getInt(jsonObject.get("maxUnitNum"));
		middleBarCode=NodeValues.getString(jsonObject.get("boxBarCode"));
		middleConvertNum=NodeValues.getInt(jsonObject.get("mediumUnitNum"));
		
		colorId=NodeValues.getString(jsonObject.get("colorId"));
		size=NodeValues.getString(jsonObject.get("size"));
		modalId=NodeValues.getString(jsonObject.get("modalId"));
		// A non-null seasonLabel is used as-is. Otherwise the raw season code is turned into a
		// name by PdaUtils.getSeasonName. dimensionStr then joins colorId, size, modalId and
		// season through PdaUtils.joinPathSegments.
		String seasonLabel=NodeValues.getStringOr(jsonObject.get("seasonLabel"), null);
		season=(seasonLabel==null?PdaUtils.getSeasonName(NodeValues.getString(jsonObject.get("season"))):seasonLabel);
		dimensionStr=PdaUtils.joinPathSegments(colorId, size, modalId,season);
		
		bigUnit=NodeValues.getString(jsonObject.get("maxUnit"));
		middleUnit=NodeValues.getString(jsonObject.get("mediumUnit"));
		unit=NodeValues.getString(jsonObject.get("unit"));
		
		remark=NodeValues.getString(jsonObject.get("remarks"));
		
		// needGoodsBatch is copied as parsed, and it is also copied by initWithPdaGoodsModal, so
		// both init paths agree on it.
		needGoodsBatch=NodeValues.getBoolean(jsonObject.get("needGoodsBatch"));
	}
	
	/**
	 * 通过商品信息初始化
	 * @param pdaGoodsModal
	 */
	public void initWithPdaGoodsModal(PdaGoodsModal pdaGoodsModal){
		// There is no null check, so a null argument throws NullPointerException.
		// actualBarCodeListStr, remark, detailId, operateNum and barCodeArray keep their earlier
		// values, so getBarCodeArray reflects whatever list string was set before.
		goodsId=pdaGoodsModal.goodsId;
		goodsName=pdaGoodsModal.goodsName;
		coverImage=pdaGoodsModal.coverImage;
		goodsCode=pdaGoodsModal.goodsCode;
		productCode=pdaGoodsModal.productCode;
		barCode=pdaGoodsModal.barCode;
		barCodeListStr=pdaGoodsModal.barCodeListStr;
		
		bigBarCode=pdaGoodsModal.bigBarCode;
		bigConvertNum=pdaGoodsModal.bigConvertNum;
		middleBarCode=pdaGoodsModal.middleBarCode;
		middleConvertNum=pdaGoodsModal.middleConvertNum;
		
		colorId=pdaGoodsModal.colorId;
		size=pdaGoodsModal.size;
		modalId=pdaGoodsModal.modalId;
		season= pdaGoodsModal.season;
		dimensionStr= pdaGoodsModal.dimensionStr;
		
		bigUnit=pdaGoodsModal.bigUnit;
		middleUnit=pdaGoodsModal.middleUnit;
		unit=pdaGoodsModal.unit;
		
		needGoodsBatch=pdaGoodsModal.needGoodsBatch;
	}

	public void updateUnfoldStatus(List list) {
		// This only ever sets isUnfold to true, when the session's unfoldGoods permission is on.
		// It never resets it to false.
		if (AppSession.getInstance().menuPermissions.unfoldGoods) {
			isUnfold = true;
		}
	}
}
