/*
 * Adds minimum order quantities to a goods record, with one rule for shop orders and one for
 * warehouse orders, both read from the orderRulePojos object in server JSON. Parsing converts each
 * minimum into small units using the big or middle convert count, and records that count as the
 * step for the multiple check. isDisableOrderGoods applies a rule to a quantity. isInvalidNumber
 * adds an optional alert whose text comes from getLimitNumDesc. setValidMinOperateNum raises
 * operateNum to the minimum when the session enables order limits and the minimum is above 1. The
 * isShoppingOrder flag picks the shop side when true and the warehouse side otherwise.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import app.util.AppSession;
import app.util.DialogUtil;
import app.util.NodeValues;

import com.google.gson.JsonObject;
public class BaseOrderGoodsLimitModal extends BaseGoodsModal {

	// 店铺起订量
	public int shopMinNum;
	// 店铺起订单位
	public String shopLimitUnit;
	// 店铺起订量是否为倍数，默认为false
	public boolean shopEnableTimes;
	// 店铺起订量的起订增量
	public int shopMinTimesIncreaseNum;
	
	// 仓库起订量
	public int warehouseMinNum;
	// 仓库起订单位
	public String warehouseLimitUnit;
	// 仓库起订量是否为倍数
	public boolean warehouseEnableTimes;
	// 仓库起订量的起订增量
	public int warehouseMinTimesIncreaseNum;
	
	/**
	 * Increments start at 1, so a minimum given in the small unit keeps a step of 1 and every
	 * quantity counts as a multiple.
	 */
	public BaseOrderGoodsLimitModal(){
		shopMinNum=0;
		shopLimitUnit="";
		shopEnableTimes=false;
		shopMinTimesIncreaseNum=1;
		
		warehouseMinNum=0;
		warehouseLimitUnit="";
		warehouseEnableTimes=false;
		warehouseMinTimesIncreaseNum=1;
	}
	
	/**
	  * 从json串初始化公共属性
	 * @param jsonObject
	 */
	@Override
	public void initBaseModalFromJsonObject(JsonObject jsonObject){
		if(jsonObject==null){
			return;
		}
		
		// The base fields must be filled first, because the unit comparisons below read bigUnit,
		// middleUnit, unit and the convert counts set there.
		super.initBaseModalFromJsonObject(jsonObject);
		// 对shopLimitUnit WarehouseLimitUnit进行赋值
		JsonObject orderRulePojosJsonObject=NodeValues.getMap(jsonObject.get("orderRulePojos"));
		// If orderRulePojos or either side is missing, that side keeps its constructor defaults:
		// minimum 0, increment 1, multiples off.
		if(null!=orderRulePojosJsonObject){
			JsonObject shopJsonObject=NodeValues.getMap(orderRulePojosJsonObject.get("shop"));
			if(null!=shopJsonObject){
				shopMinNum=NodeValues.getInt(shopJsonObject.get("orderMinNum"));
				shopLimitUnit=NodeValues.getString(shopJsonObject.get("orderUnit"));
				shopEnableTimes=NodeValues.getBoolean(shopJsonObject.get("numberType"));
				if (!TextUtils.isEmpty(shopLimitUnit)) {
					// The chained assignment sets the increment to the convert count and
					// multiplies the minimum by it. For example, a minimum of 3 in a big unit of
					// 12 becomes 36 with increment 12. A unit equal to unit leaves both unchanged,
					// and any other unit clears the minimum.
					if(shopLimitUnit.contentEquals(bigUnit)){
						// 将shopLimitNum 对应数量与小单位相匹配
						shopMinNum*=shopMinTimesIncreaseNum=bigConvertNum;
					}else if(shopLimitUnit.contentEquals(middleUnit)){
						// 将shopLimitNum 对应数量与小单位相匹配
						shopMinNum*=shopMinTimesIncreaseNum=middleConvertNum;
					}else if(!shopLimitUnit.contentEquals(unit)) {
						// 未知单位时不限制起订量
						shopMinNum=0;
					}
				}else {
					shopMinNum=0;
				}
				
				// A negative server minimum or convert count would give a negative result, which
				// is clamped to 0 here.
				if(shopMinNum<0){
					shopMinNum=0;
				}
			}
			
			// The warehouse side goes through the same conversion, read from the inv object.
			JsonObject wareHouseJsonObject=NodeValues.getMap(orderRulePojosJsonObject.get("inv"));
			if (null!=wareHouseJsonObject) {
				warehouseMinNum=NodeValues.getInt(wareHouseJsonObject.get("orderMinNum"));
				warehouseLimitUnit=NodeValues.getString(wareHouseJsonObject.get("orderUnit"));
				warehouseEnableTimes=NodeValues.getBoolean(wareHouseJsonObject.get("numberType"));
				if (!TextUtils.isEmpty(warehouseLimitUnit)) {
					if(warehouseLimitUnit.contentEquals(bigUnit)){
						// 将warehouseMinNum 对应数量与小单位相匹配
						warehouseMinNum*=warehouseMinTimesIncreaseNum=bigConvertNum;
					}else if(warehouseLimitUnit.contentEquals(middleUnit)){
						// 将warehouseMinNum 对应数量与小单位相匹配
						warehouseMinNum*=warehouseMinTimesIncreaseNum=middleConvertNum;
					} else if (!warehouseLimitUnit.contentEquals(unit)) {
						// 未知单位时不限制起订量
						warehouseMinNum = 0;
					}
				} else {
					warehouseMinNum=0;
				}
				
				if(warehouseMinNum<0){
					warehouseMinNum=0;
				}
			}
		}
	}
	
	/**
	 * 通过商品信息初始化
	 * @param pdaGoodsModal
	 */
	@Override
	public void initWithPdaGoodsModal(PdaGoodsModal pdaGoodsModal){
		// The minimums and increments are copied already converted, so no unit scaling is repeated
		// here.
		super.initWithPdaGoodsModal(pdaGoodsModal);
		
		shopMinNum=pdaGoodsModal.shopMinNum;
		shopLimitUnit=pdaGoodsModal.shopLimitUnit;
		shopEnableTimes=pdaGoodsModal.shopEnableTimes;
		shopMinTimesIncreaseNum=pdaGoodsModal.shopMinTimesIncreaseNum;
		
		warehouseMinNum=pdaGoodsModal.warehouseMinNum;
		warehouseLimitUnit=pdaGoodsModal.warehouseLimitUnit;
		warehouseEnableTimes=pdaGoodsModal.warehouseEnableTimes;
		warehouseMinTimesIncreaseNum=pdaGoodsModal.warehouseMinTimesIncreaseNum;
	}
	
	/**
	 * 此数量是否为非法数量，如果是，则进行提醒。
	 * @param isShoppingOrder true时使用店铺起订量
	 * @param providedNum 提供用来检测的num
	 * @return true表示为非法数量，不可用
	 */
	public boolean isInvalidNumber(boolean isShoppingOrder,int providedNum,boolean alert){
		// The check itself ignores whether limits are enabled in the session. The dialog appears
		// only when the quantity fails and alert is true.
		boolean isInvalid=isDisableOrderGoods(isShoppingOrder,providedNum);
		
		if(isInvalid&&alert){
			DialogUtil.showAlert(
					getLimitNumDesc(isShoppingOrder));
		}

		return isInvalid;
	}
	
	/**
	 * 当不可订货时返回true，可订货时返回false
	 * @param isShoppingOrder
	 * @return
	 */
	public boolean isDisableOrderGoods(boolean isShoppingOrder,int providedNum){
		// Below the minimum fails; otherwise, when multiples are on, the amount must divide evenly
		// by the increment, e.g. 36 passes and 30 fails with increment 12. An increment of 0 from
		// a zero convert count skips the multiple check.
		boolean isDisableOrderGoods=false;
		
		if(isShoppingOrder){
			if(providedNum<shopMinNum){
				// 小于起订量时进行提醒
				isDisableOrderGoods=true;
			}else if(shopEnableTimes&&shopMinTimesIncreaseNum!=0){
				// 如果为倍数
				if((providedNum%shopMinTimesIncreaseNum)!=0){
					isDisableOrderGoods=true;
				}
			}
		}else{
			if(providedNum<warehouseMinNum){
				// 小于起订量时进行提醒
				isDisableOrderGoods=true;
			}else if(warehouseEnableTimes&&warehouseMinTimesIncreaseNum!=0){
				// 如果为倍数
				if((providedNum%warehouseMinTimesIncreaseNum)!=0){
					isDisableOrderGoods=true;
				}
			}
		}
		
		return isDisableOrderGoods;
	}
	
	/**
	 * 此数量是否为非法数量，如果是，则进行提醒
	 * @param isShoppingOrder true时使用店铺起订量
	 * @param alert 若为非法数量，是否进行alert框提醒
	 * @return
	 */
	public boolean isInvalidNumber(boolean isShoppingOrder,boolean alert){
		// Checks the record's current operateNum.
		return isInvalidNumber(isShoppingOrder, operateNum, alert);
	}
	
	/**
	 * 设置操作数量，启用订货数量限定时至少为最小起订量
	 * @param isShoppingOrder
	 * @param num 需要判断的数量
	 */
	public void setValidMinOperateNum(boolean isShoppingOrder,int num){
		// With limits enabled and a shop minimum of 36, num 10 becomes 36 and num 40 stays 40. The
		// multiple rule is not applied here, so 40 is kept even with an increment of 12.
		if(enableInvalidNumberText(isShoppingOrder)){
			operateNum=Math.max(num, getMinNum(isShoppingOrder));
		}else{
			operateNum=num;
		}
	}
	
	/**
	 * 是否启用订货数量限定
	 * @param isShoppingOrder true时使用店铺起订量
	 * @return true表示启用了它
	 */
	public boolean enableInvalidNumberText(boolean isShoppingOrder){
		// Both the server switch and a minimum above 1 are needed.
		if(AppSession.getInstance().serverParams.isEnableOrderGoodsLimit){
			return isEnableLimit(isShoppingOrder);
		}else{
			return false;
		}
	}
	
	public int getMinNum(boolean isShoppingOrder){
		return isShoppingOrder?shopMinNum:warehouseMinNum;
	}
	
	public boolean isEnableLimit(boolean isShoppingOrder){
		return isShoppingOrder?isEnableShopLimit():isEnableWarehouseLimit();
	}
	
	/**
	 * 是否启动了店铺订货量
	 * @return
	 */
	public boolean isEnableShopLimit(){
		// A minimum of 0 or 1 does not count as an enabled limit.
		return shopMinNum>1;
	}
	/**
	 * 是否启动了仓库订货量
	 * @return
	 */
	public boolean isEnableWarehouseLimit(){
		return warehouseMinNum>1;
	}
	
	/**
	 * 非法起订量提醒
	 * @param isShoppingOrder
	 * @return
	 */
	public String getLimitNumDesc(boolean isShoppingOrder){
		String msg="";
		
		if(isShoppingOrder){
			// The multiple part appears only when multiples are on and the increment is above 1.
			// For example, minimum 36 with increment 12 gives 起订量36，且为12的倍数.
			if(shopEnableTimes&&shopMinTimesIncreaseNum>1){
				msg="起订量"+shopMinNum+"，且为"+shopMinTimesIncreaseNum+"的倍数";
			}else{
				msg="起订量"+shopMinNum;
			}
		}else{
			if(warehouseEnableTimes&&warehouseMinTimesIncreaseNum>1){
				msg="起订量"+warehouseMinNum+"，且为"+warehouseMinTimesIncreaseNum+"的倍数";
			}else{
				msg="起订量"+warehouseMinNum;
			}
		}
		
		return msg;
	}
}
