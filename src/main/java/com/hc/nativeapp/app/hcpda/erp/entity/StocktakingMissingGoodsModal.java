/*
 * Parses server records of goods found missing in a stocktaking comparison into
 * StocktakingMissingGoodsModal rows, which LitePalSupport lets LitePal store. Lists are built by
 * locating an array with NodeValues.resolveArray and passing each element through
 * getModalFromJsonObject.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

/**
 * @summary : 盘点缺失数据比较的list列表
 */
public class StocktakingMissingGoodsModal extends LitePalSupport implements Serializable {
    public String  goodsName = "";
    public String  barCode = "";
    public String  salesPrice = "";


    /**
     * @return 从JSON对象解析出的Modal实体
     */
    public static StocktakingMissingGoodsModal getModalFromJsonObject(JsonObject jsonObject) {
        // A null record gives a modal whose fields are all empty strings.
        if (jsonObject == null) {
            return new StocktakingMissingGoodsModal();
        }
        StocktakingMissingGoodsModal modal = new StocktakingMissingGoodsModal();
        modal.goodsName        =  NodeValues.getString(jsonObject.get("goodsName"));
        // The barcode arrives under goodsBarCode, not barCode.
        modal.barCode          =  NodeValues.getString(jsonObject.get("goodsBarCode"));
        // Unlike in StocktakingGoodsModal, the price is formatted as received, with no division by
        // 10000.
        modal.salesPrice       =  NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(jsonObject.get("salesPrice")));
        return modal;
    }

    /**
     * 获取list列表
     */
    public static List<StocktakingMissingGoodsModal> getModalsFromJsonArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<StocktakingMissingGoodsModal>();
        }
        List<StocktakingMissingGoodsModal> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            StocktakingMissingGoodsModal temModal = getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)));
            if (temModal != null) {
                result.add(temModal);
            }
        }
        return result;
    }

    /**
     * 获取list列表
     */
    public static List<StocktakingMissingGoodsModal> getModalsFromJsonObject(Object jsonObject, String dataKey) {
        // When resolveArray yields null, getModalsFromJsonArray returns an empty list.
        JsonArray  jsonList  =  NodeValues.resolveArray(jsonObject,dataKey);
        return getModalsFromJsonArray(jsonList);
    }

}
