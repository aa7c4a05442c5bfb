/*
 * Represents one goods line of an expiry stocktaking bill, with a production date, valid days, an
 * expiry date and a formatted price. getModalFromJsonObject runs the base initializer first, then
 * overrides the detail id, name and barcode from this format's keys. It also strips the time part
 * from the dates and scales the price. keyValueListMap stamps a bill id onto each item before
 * keyValueMap builds its request entry, which carries goodsId, the count, the remark and the dates
 * but no barcode or price.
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
 * 关联到有效期盘点单据的商品信息
 */
public class ExpiryStocktakingGoodsModal extends BaseGoodsModal{

    public String produceDate           = "";           // 生产日期
    public int validDays                = 0;            // 有效天数
    public String expireDate            = "";           // 截止日期
    /**
     * Has no default, so it stays null until it is parsed from JSON.
     */
    public String salesPriceStr;                        // 商品销售价格

    /**
     * Filled from the JSON "number" key, but keyValueMap sends operateNum under that key instead.
     */
    public int billsOperateNum       = 0;	// 单据中的数量
    public String billsId               = "";           // 关联的单据Id

    public static ExpiryStocktakingGoodsModal getModalFromJsonObject(JsonObject jsonObj, String billsId){

        if (jsonObj == null)
            return new ExpiryStocktakingGoodsModal();

        ExpiryStocktakingGoodsModal modal = new ExpiryStocktakingGoodsModal();
        // Runs first so that the explicit assignments below take precedence over anything it sets
        // for the same fields.
        modal.initBaseModalFromJsonObject(jsonObj);

        modal.detailId = NodeValues.getString(jsonObj.get("id"));
        modal.goodsName = NodeValues.getString(jsonObj.get("name"));
        modal.barCode = NodeValues.getString(jsonObj.get("barCode"));
        modal.billsOperateNum = NodeValues.getInt(jsonObj.get("number"));

        // Removes a " 00:00:00" time suffix so only the date part remains. replaceAll takes a
        // regex, but this pattern has no special characters.
        modal.produceDate = NodeValues.getString(jsonObj.get("startDate")).replaceAll(" 00:00:00", "");
        modal.validDays = NodeValues.getInt(jsonObj.get("validDate"));
        modal.expireDate = NodeValues.getString(jsonObj.get("endDate")).replaceAll(" 00:00:00", "");
        // Divides the raw price by 10000 and then formats it; for example, 123400 becomes 12.34
        // before twoDecimalFormat is applied.
        modal.salesPriceStr = NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(jsonObj.get("salesPrice")) / 10000.0);
        modal.billsId = billsId;

        return modal;
    }


    public static List<ExpiryStocktakingGoodsModal> getModalsFromJsonArray(JsonArray jsonArr, String billsId) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<ExpiryStocktakingGoodsModal> goodsList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i) {

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            ExpiryStocktakingGoodsModal modal = getModalFromJsonObject(jsonObj, billsId);

            if (modal != null)
                goodsList.add(modal);
        }

        return goodsList;
    }

    public static List<ExpiryStocktakingGoodsModal> getModalsFromJsonObject(Object jsonValue, String itemKey, String billsId){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, billsId);
    }

    /**
     * Changes each item by setting its billsId before building the item's map. Elements are cast,
     * so the list must hold only this type, and a null list gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list, String billsId){

        List<Map<String, Object>> keyValueList = new ArrayList<>();
        if (list != null){
            int size = list.size();
            for (int i=0; i<size; ++i){
                ExpiryStocktakingGoodsModal modal = (ExpiryStocktakingGoodsModal)list.get(i);
                modal.billsId = billsId;
                keyValueList.add(modal.keyValueMap());
            }
        }
        return keyValueList;
    }

    public String getBarCode() {

        return barCode;
    }

    public String getGoodsCode() {

        return goodsCode;
    }

    public String getGoodsName() {

        return goodsName;
    }

    public int getOperateNum() { return operateNum; }

    public String getRemark() { return remark; }


    public HashMap<String, Object> keyValueMap(){
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("goodsId", this.goodsId);
        keyValues.put("number", this.operateNum);
        keyValues.put("remarks", this.remark);

        keyValues.put("startDate", this.produceDate);
        keyValues.put("validDate", this.validDays);
        keyValues.put("endDate", this.expireDate);

        return keyValues;
    }

    @Override
    public String toString() {
        return "ExpiryStocktakingGoodsModal{" +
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
                ", billsId='" + billsId + '\'' +
                ", operateNum=" + operateNum +
                ", isUnfold=" + isUnfold +
                ", produceDate='" + produceDate + '\'' +
                ", validDays=" + validDays +
                ", expireDate='" + expireDate + '\'' +
                ", salesPriceStr='" + salesPriceStr + '\'' +
                '}';
    }
}
