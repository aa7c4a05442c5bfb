/*
 * Parses picking-bill goods rows from JSON and turns them back into submit maps whose quantity
 * keys depend on the bill type. getModalsFromJsonObject resolves the keyed array, and
 * getModalsFromJsonArray parses each element with getModalFromJsonObject. Every row is tagged with
 * the bill id, which is the key the bill uses to load and delete its goods. keyValueListMap maps a
 * list back through keyValueMap(billsType).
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
 * 配货单商品实体
 */
public class PickingGoodsModal extends BaseGoodsModal {
    public String relationId = "";// 关联ID
    public int number = 0;// 商品配货数量
    public int planNumber = 0;// 计划数量
    public int checkNumber = 0;// 复核数量
    public boolean isCheck = false;// 是否已复核
    public String officeId = "";
    public String billsId = "";
    public String locationStr = "";// 货位字符串
    /**
     * Split form of locationStr, set only when that string is non-empty, so it can be null.
     */
    public String[] locationArray;
    public long updateTimestamp = 0;
    public boolean isPicked = false;// 是否暂存过拣货，默认false表示没有

    /**
     * @param requestFromLocal 是否本地读取数据
     */
    public static PickingGoodsModal getModalFromJsonObject(JsonObject mapData, String billsId, int billsType,
                                                           boolean requestFromLocal) {
        // A null map yields a blank modal with default fields instead of null.
        if (mapData == null)
            return new PickingGoodsModal();

        PickingGoodsModal modal = new PickingGoodsModal();

        modal.initBaseModalFromJsonObject(mapData);

        modal.relationId = NodeValues.getString(mapData.get("relationId"));
        modal.detailId = NodeValues.getString(mapData.get("detailId"));
        modal.number = NodeValues.getInt(mapData.get("number"));
        modal.planNumber = (NodeValues.getInt(mapData.get("planNumber")));
        modal.checkNumber = NodeValues.getInt(mapData.get("reviewNumber"));

        // Only rows read from local storage restore the working quantity. Picking bills (type 0)
        // take number and mark the row picked when it is positive; other types take the review
        // count. Rows from the server keep whatever operateNum initBaseModalFromJsonObject set.
        if (requestFromLocal) {
            if (billsType == 0) {
                modal.operateNum = modal.number;

                if (modal.operateNum > 0)
                    modal.isPicked = true;
            } else {
                modal.operateNum = modal.checkNumber;
            }
        }

        modal.locationStr = NodeValues.getString(mapData.get("shelvesNos"));
        if (!TextUtils.isEmpty(modal.locationStr)) {
            modal.locationArray = modal.locationStr.split(",");
        }

        String reviewFlag = NodeValues.getString(mapData.get("reviewFlag"));
        // Only an exact "Y" marks the row reviewed; an empty or different flag leaves isCheck
        // false.
        if (reviewFlag.contentEquals("Y"))
            modal.isCheck = true;

        modal.billsId = billsId;
        return modal;
    }

    public static List<PickingGoodsModal> getModalsFromJsonArray(JsonArray array, String billsId,
                                                                 int billsType, boolean requestFromLocal) {
        if (array == null)
            return new ArrayList<>();

        List<PickingGoodsModal> list = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            PickingGoodsModal modal = getModalFromJsonObject(NodeValues.getMap(array.get(i)), billsId, billsType, requestFromLocal);
            if (modal != null)
                list.add(modal);
        }

        return list;
    }

    public static List<PickingGoodsModal> getModalsFromJsonObject(Object object, String key, String billsId,
                                                                  int billsType, boolean requestFromLocal) {
        return getModalsFromJsonArray(NodeValues.resolveArray(object, key), billsId, billsType, requestFromLocal);
    }

    public static List<Map<String, Object>> keyValueListMap(List list, int billsType) {
        List<Map<String, Object>> listMap = new ArrayList<>();

        if (list != null) {
            int size = list.size();

            for (int i = 0; i < size; i++)
                listMap.add(((PickingGoodsModal) list.get(i)).keyValueMap(billsType));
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

    /**
     * 返回作为提交入参的HashMap
     *
     * @param billsType 根据单据类型返回参数，0：拣货，1：复核
     */
    public HashMap<String, Object> keyValueMap(int billsType) {
        HashMap<String, Object> mapData = new HashMap<>();

        // Type 0 sends operateNum as "number". Type 1 keeps the parsed number and sends operateNum
        // as "reviewNumber". Any other type sends neither key.
        if (billsType == 0) {
            mapData.put("number", operateNum);
        } else if (billsType == 1) {
            mapData.put("number", number);// 配货数量
            mapData.put("reviewNumber", operateNum);
        }

        mapData.put("planNumber", planNumber);
        mapData.put("relationId", relationId);// 关联ID
        mapData.put("detailId", detailId);
        mapData.put("goodsId", goodsId);
        mapData.put("goodsCode", goodsCode);
        mapData.put("goodsBarCode", barCode);
        // Every submitted row is flagged "Y" whatever its isCheck value.
        mapData.put("reviewFlag", "Y");
        mapData.put("remarks", remark);

        return mapData;
    }
}
