/*
 * Describes one goods line of a distribution bill, which is parsed from JSON, kept in LitePal and
 * serialized back for requests. getModalFromJsonObject fills the base fields and then reads the
 * counts, kind and brand data, the stock figure and a shortened shelf list. It links the item to
 * its bill through billsId. keyValueListMap and keyValueMap build the request maps, where the
 * bill's status decides which count goes out as "originalNumber".
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * 配货单据商品 实体类
 */
public class DistributionGoodsModal extends BaseGoodsModal {

    public int billsOperateNum = 0;     // 配货数量
    public int receiveNum = 0;          // 收货数量

    public String kindId = "";          // 配货商品种类ID/编码/名称
    public String kindCode = "";
    public String kindName = "";

    public String brandId = "";         // 配货商品品牌ID/编码/名称
    public String brandCode = "";
    public String brandName = "";

    /**
     * Parsing overwrites this with the JSON "shelvesCode" value, so parsed items do not keep this
     * default.
     */
    public String shelvesCode = "无";

    public String reviewFlag = "";                          // 商品复核标记
    public String officeId = "";                            // 用户归属机构编码
    public String billsId = "";                             // 关联的单据id

    /**
     * This is the default used when "availableStockNumber" is missing.
     * DistributionBillsModal.getGoodsList also resets rows loaded from the database to this value.
     */
    public int stockNumber = -10000;                        // 商品库存

    public static DistributionGoodsModal getModalFromJsonObject(JsonObject jsonObj, String billsId){

        if (jsonObj == null)
            return new DistributionGoodsModal();

        DistributionGoodsModal modal = new DistributionGoodsModal();
        modal.initBaseModalFromJsonObject(jsonObj);

        // "originalNumber" feeds billsOperateNum and "number" feeds operateNum. keyValueMap sends
        // both back under those same keys.
        modal.billsOperateNum = NodeValues.getInt(jsonObj.get("originalNumber"));
        modal.receiveNum = NodeValues.getInt(jsonObj.get("receiveNumber"));
        modal.operateNum = NodeValues.getInt(jsonObj.get("number"));
        modal.detailId = NodeValues.getString(jsonObj.get("detailId"));

        modal.kindId = NodeValues.getString(jsonObj.get("kindId"));
        modal.kindCode = NodeValues.getString(jsonObj.get("kindCode"));
        modal.kindName = NodeValues.getString(jsonObj.get("kindName"));

        modal.brandId = NodeValues.getString(jsonObj.get("brandId"));
        modal.brandCode = NodeValues.getString(jsonObj.get("brandCode"));
        modal.brandName = NodeValues.getString(jsonObj.get("brandName"));

        modal.stockNumber = NodeValues.getIntOr(jsonObj.get("availableStockNumber"), -10000);

        modal.shelvesCode = NodeValues.getString(jsonObj.get("shelvesCode"));

        if (!TextUtils.isEmpty(modal.shelvesCode)){

            // String.split drops trailing empty parts, so "A,B," yields two codes and is rejoined
            // without the trailing comma.
            String[] shelves = modal.shelvesCode.split(",");

            if (shelves != null && shelves.length > 0){

                String shortedShelves = "";
                int length = shelves.length;

                // 去掉每个货架编码前的【...】前缀
                for (int i=0; i<length; ++i){

                    String shelfCode = shelves[i];

                    // Removes a leading bracketed tag up to the first closing bracket; for
                    // example, "【X】01" becomes "01". A code that does not start with the opening
                    // bracket, or has no closing one, stays as it is.
                    if (shelfCode.startsWith("【") && shelfCode.indexOf("】") > 0){
                        shelfCode = shelfCode.substring(shelfCode.indexOf("】")+1);
                    }

                    // Rejoins the codes with commas and puts none after the last one; for example,
                    // "【X】01,02" gives "01,02".
                    shortedShelves += shelfCode;
                    if (i < length-1)
                        shortedShelves += ",";
                }

                modal.shelvesCode = shortedShelves;
            }
        }

        modal.reviewFlag = NodeValues.getString(jsonObj.get("reviewFlag"));
        modal.billsId = billsId;

        return modal;
    }


    public static List<DistributionGoodsModal> getModalsFromJsonArray(JsonArray jsonArr, String billsId) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<DistributionGoodsModal> goodsList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i) {

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            DistributionGoodsModal modal = getModalFromJsonObject(jsonObj, billsId);

            if (modal != null)
                goodsList.add(modal);
        }

        return goodsList;
    }

    public static List<DistributionGoodsModal> getModalsFromJsonObject(Object jsonValue, String itemKey, String billsId){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, billsId);
    }

    /**
     * Passes billsOprType on to keyValueMap for each item, and DistributionBillsModal passes its
     * status here. Elements are cast, so the list must hold only DistributionGoodsModal, and a
     * null list gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list, int billsOprType){

        List<Map<String, Object>> keyValueList = new ArrayList<>();
        if (list != null){
            int size = list.size();
            for (int i=0; i<size; ++i){
                DistributionGoodsModal modal = (DistributionGoodsModal)list.get(i);
                keyValueList.add(modal.keyValueMap(billsOprType));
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

    public HashMap<String, Object> keyValueMap(int oprType){
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("goodsCode", this.goodsCode);
        keyValues.put("goodsBarCode", this.barCode);
        keyValues.put("detailId", this.detailId);
        // With oprType 2 the bill count goes out as "originalNumber". For example, billsOperateNum
        // 10 and operateNum 8 give originalNumber 10 and number 8; any other type sends 8 for
        // both.
        keyValues.put("originalNumber", oprType == 2 ? this.billsOperateNum : this.operateNum);
        keyValues.put("number",  this.operateNum);
        keyValues.put("remarks", this.remark);
        keyValues.put("reviewFlag", this.reviewFlag);

        return keyValues;
    }
}
