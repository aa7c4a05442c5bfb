/*
 * Turns order-bill goods rows from server JSON into OrderGoodsModal objects tagged with their bill
 * id, and turns them back into maps for submission. getModalsFromJsonObject resolves the array
 * under a key. getModalsFromJsonArray parses each element through getModalFromJsonObject.
 * keyValueListMap maps a list back through keyValueMap.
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
 * 订货单据的商品
 */
public class OrderGoodsModal extends BaseOrderGoodsLimitModal {
    public double purchasePrice;
    public String purchasePriceStr;
    public int billsOperateNum = 0;
    public String billsId = "";
    public String storeStockStr;

    /**
     * A null map yields a blank modal, not null. Shared goods fields are filled by
     * initBaseModalFromJsonObject before the order-specific ones are read.
     */
    public static OrderGoodsModal getModalFromJsonObject(JsonObject mapData, String billsId) {
        if (mapData == null)
            return new OrderGoodsModal();

        OrderGoodsModal modal = new OrderGoodsModal();
        modal.initBaseModalFromJsonObject(mapData);
        modal.detailId = NodeValues.getString(mapData.get("detailId"));
        modal.billsOperateNum = NodeValues.getInt(mapData.get("orderNumber"));
        modal.billsId = billsId;
        modal.purchasePrice = (NodeValues.getDouble(mapData.get("purchasePrice")));
        // The raw price is divided by 10000.0 before formatting, so a purchasePrice of 125000 is
        // shown as the formatter's rendering of 12.5. purchasePrice itself keeps the raw value.
        modal.purchasePriceStr = (NumberFormats.getFormatter().format(NodeValues.getDouble(mapData.get("purchasePrice")) / 10000.0));
        modal.storeStockStr = NodeValues.getInt(mapData.get("storeStock")) + "";

        return modal;
    }

    public static List<OrderGoodsModal> getModalsFromJsonArray(JsonArray array, String billsId) {
        // A null array gives an empty list, so callers can iterate without a null check.
        if (array == null)
            return new ArrayList<>();

        List<OrderGoodsModal> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            OrderGoodsModal modal = getModalFromJsonObject(NodeValues.getMap(array.get(i)), billsId);
            if (modal != null)
                list.add(modal);
        }

        return list;
    }

    public static List<OrderGoodsModal> getModalsFromJsonObject(Object object, String key, String billsId) {
        return getModalsFromJsonArray(NodeValues.resolveArray(object, key), billsId);
    }

    public static List<Map<String, Object>> keyValueListMap(List list) {
        List<Map<String, Object>> listMap = new ArrayList<>();

        if (list != null) {
            int size = list.size();

            for (int i = 0; i < size; i++)
                listMap.add(((OrderGoodsModal) list.get(i)).keyValueMap());
        }

        return listMap;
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

    public int getOperateNum() {
        return operateNum;
    }

    public String getPurchasePriceStr() {
        return purchasePriceStr;
    }

    public HashMap<String, Object> keyValueMap() {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("detailId", detailId);
        mapData.put("goodsCode", goodsCode);
        mapData.put("goodsBarCode", barCode);
        // The "orderNumber" sent back is operateNum. The value read under that key during parsing
        // lives in billsOperateNum.
        mapData.put("orderNumber", operateNum);
        mapData.put("remarks", remark);

        return mapData;
    }
}
