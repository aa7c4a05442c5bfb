/*
 * Describes one production batch of a good: quantity, batch number and a start/end date. It
 * converts between Gson JSON and this object. getModalsFromJsonObject takes the array under a key,
 * and getModalsFromJsonArray turns each element into a batch through getModalFromJsonObject,
 * stamping each one with the caller's distributionId and barCode. keyValueMap and keyValueListMap
 * turn batches back into plain maps. The class extends LitePalSupport so instances can be stored
 * through LitePal, and it is Serializable.
 */
package com.hc.nativeapp.app.hcpda.wms.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

public class GoodsBatchModal extends LitePalSupport implements Serializable {
    public int number = 0;//批次数量
    public String productionBatchNo = "";//生产批次号
    public String startDate = "";//开始时间
    public String endDate = "";//结束时间
    //-----本地增加的属性
    public String distributionId = "";//ID
    /**
     * distributionId and barCode never come from the JSON; getModalFromJsonObject copies them from
     * its arguments, so every batch parsed in one call carries the same pair.
     */
    public String barCode = "";

    public static GoodsBatchModal getModalFromJsonObject(JsonObject root, String distributionId, String barCode) {
        GoodsBatchModal r;

        // A null root still yields a new object with defaults (number 0, empty strings), and the
        // given distributionId and barCode are not applied to it.
        if (root == null) {
            r = new GoodsBatchModal();
        } else {
            r = new GoodsBatchModal();
            r.number = NodeValues.asInt(root.get("number"));
            r.productionBatchNo = NodeValues.asString(root.get("productionBatchNo"));
            r.startDate = NodeValues.asString(root.get("startDate"));
            r.endDate = NodeValues.asString(root.get("endDate"));

            r.distributionId = distributionId;
            r.barCode = barCode;

        }
        return r;
    }

    /**
     * A null array gives an empty list instead of null, so callers can iterate the result
     * directly.
     */
    public static List<GoodsBatchModal> getModalsFromJsonArray(JsonArray list, String distributionId, String barCode) {
        List<GoodsBatchModal> items;
        if (list != null) {
            items = new ArrayList<GoodsBatchModal>();
            for (int i = 0; i < list.size(); i++) {
                GoodsBatchModal item = getModalFromJsonObject(NodeValues.asJsonObject(list.get(i)), distributionId, barCode);
                if (item != null) {
                    items.add(item);
                }
            }
        } else {
            items = new ArrayList<GoodsBatchModal>();
        }
        return items;
    }

    public static List<GoodsBatchModal> getModalsFromJsonObject(Object rootJsonObject, String nodeKey, String distributionId, String barCode) {
        return getModalsFromJsonArray(NodeValues.getJsonArray(rootJsonObject, nodeKey), distributionId, barCode);
    }


    /**
     * Each element is cast to GoodsBatchModal, so a list holding any other type fails with
     * ClassCastException; a null list gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list) {
        int i, t;
        List<Map<String, Object>> r;
        r = new ArrayList<Map<String, Object>>();
        if (list != null) {
            t = list.size();
            for (i = 0; i < t; i++) {
                r.add(((GoodsBatchModal) list.get(i)).keyValueMap());
            }
        }
        return r;
    }

    /**
     * Only the four JSON fields are written, under their JSON names; distributionId and barCode
     * are left out.
     */
    public HashMap<String, Object> keyValueMap() {
        HashMap<String, Object> r = new HashMap<String, Object>();
        r.put("number", number);
        r.put("productionBatchNo", productionBatchNo);
        r.put("startDate", startDate);
        r.put("endDate", endDate);
        return r;
    }
}
