/*
 * Stores one production batch of a goods item, with its count, batch number, and start and end
 * dates, and persists it through LitePal. The batch is linked to a distribution id and a barcode.
 * The static parsers turn JSON entries into batches stamped with the caller's distribution id and
 * barcode. keyValueListMap and keyValueMap turn them back into request maps that carry only the
 * batch fields, not the link ids.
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

/**
 * 商品批号实体类
 */
public class GoodsBatchModal extends LitePalSupport implements Serializable {

    public int number                   = 0;        // 数量
    public String productionBatchNo     = "";       // 批号
    public String startDate             = "";       // 生产日期
    public String endDate               = "";       // 失效日期


    /**
     * Both link fields come from the caller, never from the batch JSON.
     */
    public String distributionId        = "";       // 此批号关联的配货单据号
    public String barCode               = "";       // 此批号对应商品的条形码号

    public static GoodsBatchModal getModalFromJsonObject(JsonObject jsonObj, String distributionId, String barcode){

        // A null object yields a blank batch with empty links rather than null, so the array loop
        // keeps it.
        if (jsonObj == null)
            return new GoodsBatchModal();

        GoodsBatchModal modal = new GoodsBatchModal();

        modal.number = NodeValues.getInt(jsonObj.get("number"));
        modal.productionBatchNo = NodeValues.getString(jsonObj.get("productionBatchNo"));
        modal.startDate = NodeValues.getString(jsonObj.get("startDate"));
        modal.endDate = NodeValues.getString(jsonObj.get("endDate"));

        modal.distributionId = distributionId;
        modal.barCode = barcode;

        return modal;
    }


    public static List<GoodsBatchModal> getModalsFromJsonArray(JsonArray jsonArr,
                                                               String distributionId, String barcode) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<GoodsBatchModal> batchList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i) {

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            GoodsBatchModal modal = getModalFromJsonObject(jsonObj, distributionId, barcode);

            if (modal != null)
                batchList.add(modal);
        }

        return batchList;
    }

    public static List<GoodsBatchModal> getModalsFromJsonObject(Object jsonValue, String itemKey,
                                                                String distributionId, String barcode){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, distributionId, barcode);
    }


    /**
     * Elements are cast to GoodsBatchModal, so the list must hold only that type, and a null list
     * gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list){

        List<Map<String, Object>> keyValueList = new ArrayList<>();
        if (list != null){
            int size = list.size();
            for (int i=0; i<size; ++i){
                GoodsBatchModal modal = (GoodsBatchModal)list.get(i);
                keyValueList.add(modal.keyValueMap());
            }
        }
        return keyValueList;
    }


    /**
     * Leaves out distributionId and barCode, so the map holds only the values that were read from
     * the JSON.
     */
    public HashMap<String, Object> keyValueMap(){
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("number", this.number);
        keyValues.put("productionBatchNo", this.productionBatchNo);
        keyValues.put("startDate", this.startDate);
        keyValues.put("endDate", this.endDate);

        return keyValues;
    }

}
