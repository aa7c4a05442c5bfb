/*
 * Parses goods master data from JSON into PdaGoodsModal rows, deriving a shelf life in days and a
 * stock-management flag. getModalsFromJsonObject resolves the keyed array, and
 * getModalsFromJsonArray keeps only the elements that parse. getValidDateText renders the same
 * validDate/validDateUnit pair as text. The three price strings are kept out of LitePal's table
 * through @Column(ignore = true).
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.annotation.Column;

/**
 * PDA商品实体
 */
public class PdaGoodsModal extends BaseOrderGoodsLimitModal {
    public String brandId = "";
    public String brandCode = "";
    public String brandName;
    public String kindId = "";
    public String kindCode = "";
    public String kindName = "";
    public int validDate = 0;
    public int validDateUnit = 0;
    public int validDays = 0;
    public String updateDate = "";
    public int delFlag;
    public String publishDate = "";
    public boolean isNotManageStore;

    /**
     * LitePal skips fields marked ignore, so these display strings are never stored with the row.
     */
    @Column(ignore = true)
    public String inPriceStr;
    @Column(ignore = true)
    public String salesPriceStr;
    @Column(ignore = true)
    public String distributionPriceStr;

    public static PdaGoodsModal getModalFromJsonObject(Object mapDataObj) {
        // Anything that is not a JsonObject, null included, gives null, and getModalsFromJsonArray
        // drops it.
        if (mapDataObj == null || !(mapDataObj instanceof JsonObject))
            return null;

        JsonObject output = (JsonObject) mapDataObj;

        PdaGoodsModal modal = new PdaGoodsModal();
        modal.initBaseModalFromJsonObject(output);
        modal.barCode = NodeValues.getString(output.get("barCode"));
        modal.brandId = NodeValues.getString(output.get("brandId"));
        modal.brandCode = NodeValues.getString(output.get("brandCode"));
        modal.brandName = NodeValues.getString(output.get("brandName"));
        modal.kindId = NodeValues.getString(output.get("kindId"));
        modal.kindCode = NodeValues.getString(output.get("kindCode"));
        modal.kindName = NodeValues.getString(output.get("kindName"));
        modal.validDate = NodeValues.getInt(output.get("validDate"));
        // The unit is read only for a positive validDate; otherwise validDateUnit and validDays
        // stay 0.
        if (modal.validDate > 0) {
            modal.validDateUnit = NodeValues.getInt(output.get("validDateUnit"));

            // Unit 0 counts days, 1 counts months of 30 days and 2 counts years of 365 days. For
            // example, validDate 6 with unit 1 gives 180, and validDate 2 with unit 2 gives 730.
            // Any other unit leaves validDays at 0.
            if (modal.validDateUnit == 0)
                modal.validDays = modal.validDate;
            else if (modal.validDateUnit == 1)
                modal.validDays = (modal.validDate * 30);
            else if (modal.validDateUnit == 2)
                modal.validDays = (modal.validDate * 365);
        }
        modal.delFlag = NodeValues.getInt(output.get("delFlag"));
        modal.updateDate = NodeValues.getString(output.get("updateDate"));
        modal.publishDate = NodeValues.getString(output.get("publishDate"));

        // 库存管理模式，1：管理
        String manageStore = NodeValues.getString(output.get("manageMode"));
        // Any manageMode other than "1", an empty string included, marks the goods as not
        // stock-managed.
        if (!manageStore.contentEquals("1"))
            modal.isNotManageStore = true;// 不管理库存

        return modal;
    }

    public static List getModalsFromJsonArray(JsonArray mapDataArray) {
        // Unlike the other list parsers here, a null array returns null rather than an empty list,
        // and the result is a raw List.
        if (mapDataArray == null)
            return null;

        List list = new ArrayList<>();

        for (int i = 0; i < mapDataArray.size(); i++) {
            JsonObject json = NodeValues.getMap(mapDataArray.get(i));
            PdaGoodsModal modal = getModalFromJsonObject(json);
            if (modal != null)
                list.add(modal);
        }

        return list;
    }

    public static List getModalsFromJsonObject(Object jsonObject, String key) {
        return getModalsFromJsonArray(NodeValues.resolveArray(jsonObject, key));
    }

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getValidDateText() {
        // Uses the same unit codes as the validDays calculation, so 6 with unit 1 reads "6个月". A
        // non-positive validDate or an unknown unit gives an empty string.
        if (validDate > 0) {
            if (validDateUnit == 0)
                return validDate + "天";
            else if (validDateUnit == 1)
                return validDate + "个月";
            else if (validDateUnit == 2)
                return validDate + "年";
        }

        return "";
    }

    public HashMap<String, Object> keyValueMap() {
        HashMap<String, Object> mapData = new HashMap<>();

        return mapData;
    }
}
