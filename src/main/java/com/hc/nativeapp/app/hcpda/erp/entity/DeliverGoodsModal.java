/*
 * Turns JSON goods entries into DeliverGoodsModal items tied to one bill, and turns those items
 * back into key/value maps for sending. getModalsFromJsonObject resolves the array under a key and
 * getModalsFromJsonArray walks it. For each entry, getModalFromJsonObject fills the shared base
 * fields first, then adds the detail id, the return count and the bill id it was given.
 * keyValueListMap and keyValueMap run the other way and produce one map per item.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * 销售退货单据商品 实体类
 */
public class DeliverGoodsModal extends BaseGoodsModal {

    /**
     * Filled from the JSON "returnNumber" key. keyValueMap does not read this field; it sends
     * operateNum under that key instead.
     */
    public int returnNumber = 0;            // 退货数量
    public String officeId = "";            // 用户归属机构编码
    public String billsId = "";             // 关联的单据id

    public static DeliverGoodsModal getModalFromJsonObject(JsonObject jsonObj, String billsId, int lossType){

        // A null object still yields a blank item rather than null, so the array loop adds an
        // empty entry for it.
        if (jsonObj == null)
            return new DeliverGoodsModal();

        DeliverGoodsModal modal = new DeliverGoodsModal();
        modal.initBaseModalFromJsonObject(jsonObj);

        modal.detailId = NodeValues.getString(jsonObj.get("detailId"));

        modal.returnNumber = NodeValues.getInt(jsonObj.get("returnNumber"));
        modal.billsId = billsId;

        return modal;
    }


    public static List<DeliverGoodsModal> getModalsFromJsonArray(JsonArray jsonArr, String billsId, int lossType) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<DeliverGoodsModal> goodsList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i) {

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            DeliverGoodsModal modal = getModalFromJsonObject(jsonObj, billsId, lossType);

            if (modal != null)
                goodsList.add(modal);
        }

        return goodsList;
    }

    public static List<DeliverGoodsModal> getModalsFromJsonObject(Object jsonValue, String itemKey, String billsId, int lossType){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, billsId, lossType);
    }

    /**
     * Takes a raw list and casts each element to DeliverGoodsModal, so an element of any other
     * type throws ClassCastException. A null list gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list){

        List<Map<String, Object>> keyValueList = new ArrayList<>();
        if (list != null){
            int size = list.size();
            for (int i=0; i<size; ++i){
                DeliverGoodsModal modal = (DeliverGoodsModal)list.get(i);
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

    /**
     * Maps barCode to "goodsBarCode" and operateNum to "returnNumber". The returnNumber, officeId
     * and billsId fields are not included.
     */
    public HashMap<String, Object> keyValueMap(){
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("detailId", this.detailId);
        keyValues.put("goodsCode", this.goodsCode);
        keyValues.put("goodsBarCode", this.barCode);
        keyValues.put("returnNumber", this.operateNum);
        keyValues.put("remarks", this.remark);

        return keyValues;
    }


}
