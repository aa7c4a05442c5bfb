/*
 * Parses picking bills from JSON, decides each bill's workflow status, persists bills with LitePal
 * and builds the submit payload. getModalsFromJsonObject resolves an array, and
 * getModalsFromJsonArray parses each element, dropping the ones getModalFromJsonObject rejects.
 * Each bill parses its goods through PickingGoodsModal and may sort them by location. Bills loaded
 * from the database start with a null goodsList, which getGoodsList fills on first call;
 * keyValueMap sends that list together with userId and officeId. Deleting a bill removes its goods
 * rows before the bill row.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.util.AppSession;
import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 拣货单据实体
 */
public class PickingGoodsBillsModal extends LitePalSupport implements Serializable {
    public String receiverName = "";// 接货方
    public String receiverId = "";
    public String receiverCode = "";
    public String deliveryName = "";// 出货方
    public String deliveryId = "";
    public String deliveryCode = "";
    public String billsId = "";
    public String relationId = "";// 关联ID
    public int status = 0;// 状态代码
    public String statusText = "";
    public int billsType;
    public int totalNumber = 0;
    public int totalPlanNumber = 0;
    public int totalCheckNumber = 0;
    public int totalOperateNum = 0;
    public String createDate = "";
    public String pickingUserId = "";// 分拣员ID

    /**
     * Null means not loaded yet; getGoodsList relies on that to load from the database only once.
     */
    public List<PickingGoodsModal> goodsList = null;
    public String officeId = "";
    public String userId = "";
    public int checkType;// 复核类型
    public boolean isLocalBills = false;// 本地是否有该拣货单据

    /**
     * Creates an empty bill with a non-null goods list, so it can be filled and submitted without
     * a database load.
     */
    public static PickingGoodsBillsModal getBlankModal(String userId, String officeId, int type) {
        PickingGoodsBillsModal modal = new PickingGoodsBillsModal();
        modal.status = 0;
        modal.billsType = type;
        modal.goodsList = new ArrayList<>();
        modal.userId = userId;
        modal.officeId = officeId;

        return modal;
    }

    public static PickingGoodsBillsModal getModalFromJsonObject(JsonObject mapData, String userId, String officeId,
                                                                int billsType, int checkType, boolean requestFromLocal) {
        if (mapData == null)
            return null;

        PickingGoodsBillsModal modal = new PickingGoodsBillsModal();

        // Kept as text because the status decision below compares it against server status names.
        String status = NodeValues.getString(mapData.get("status"));
        modal.receiverName = NodeValues.getString(mapData.get("receiveDepartmentName"));
        modal.receiverId = NodeValues.getString(mapData.get("receiveDepartmentId"));
        modal.receiverCode = NodeValues.getString(mapData.get("receiveDepartmentCode"));
        modal.deliveryName = NodeValues.getString(mapData.get("distributeDepartmentName"));
        modal.deliveryId = NodeValues.getString(mapData.get("distributeDepartmentId"));
        modal.deliveryCode = NodeValues.getString(mapData.get("distributeDepartmentCode"));
        modal.billsId = NodeValues.getString(mapData.get("billId"));
        modal.relationId = NodeValues.getString(mapData.get("distributionId"));

        // When billsType and checkType are both 1, the server status is ignored. Local reads count
        // as reviewed (4) and server reads as awaiting review (2).
        if (billsType == 1 && checkType == 1) {// 先通过开关判断流程
            if (requestFromLocal) {
                modal.status = 4;// 已复核状态
                modal.statusText = "已复核";
            } else {
                modal.status = 2;// 待复核状态
                modal.statusText = "待复核";
            }
        } else {
            String reviewFlag = NodeValues.getString(mapData.get("reviewFlag"));// 是否需要复核
            // "picking" maps to 2, and "finished" with reviewFlag "N" also maps to 2. "finished"
            // with any other flag maps to 4 when read locally, but a server read returns null, so
            // getModalsFromJsonArray leaves that bill out. Other statuses go through
            // OrderStatus.getStatusCode.
            if (status.contentEquals("picking")) {
                modal.status = 2;
            } else if (status.contentEquals("finished")) {
                if (!reviewFlag.contentEquals("N")) {// 需要复核才进去
                    if (requestFromLocal)
                        modal.status = 4;// 已复核状态
                    else
                        return null;// 已完成的单据（已复核），只有本地读取时才返回
                } else
                    modal.status = 2;// 待复核状态
            } else {
                modal.status = NumberFormats.OrderStatus.getStatusCode(status);
            }

            // In this branch the label always comes from the server's statusName, whatever code
            // was chosen above.
            modal.statusText = NodeValues.getString(mapData.get("statusName"));
        }

        modal.totalNumber = (NodeValues.getInt(mapData.get("number")));
        modal.totalPlanNumber = (NodeValues.getInt(mapData.get("planNumber")));
        modal.totalCheckNumber = (NodeValues.getInt(mapData.get("reviewNumber")));
        modal.createDate = (NodeValues.getString(mapData.get("createDate")));
        modal.pickingUserId = NodeValues.getString(mapData.get("pickingUser"));
        // billsType and requestFromLocal are passed on because they decide how each goods row
        // fills its operateNum.
        modal.goodsList = PickingGoodsModal.getModalsFromJsonObject(mapData, "invPickingDetailValueList", modal.billsId, billsType, requestFromLocal);

        // 排序货位列表
        AppSession appSession = AppSession.getInstance();
        // Sorting happens in place and only when the server shows locations. It runs before the
        // caller-supplied ids and types are stored.
        if (appSession.serverParams.isBillsShowLocation)
            sortDataList(modal.goodsList, appSession.menuPermissions.locationSort);

        // These values come from the arguments, not the JSON, so every bill parsed in one call
        // shares them.
        modal.userId = userId;
        modal.officeId = officeId;
        modal.billsType = billsType;
        modal.checkType = checkType;

        return modal;
    }

    public static List<PickingGoodsBillsModal> getModalsFromJsonArray(JsonArray array, String userId, String officeId,
                                                                      int billsType, int checkType, boolean requestFromLocal) {
        if (array == null)
            return new ArrayList<>();

        List<PickingGoodsBillsModal> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            PickingGoodsBillsModal modal = getModalFromJsonObject(NodeValues.getMap(array.get(i)),
                    userId, officeId, billsType, checkType, requestFromLocal);
            if (modal != null)
                list.add(modal);
        }

        return list;
    }

    public static List<PickingGoodsBillsModal> getModalsFromJsonObject(Object object, String key,
                                                                       String userId, String officeId, int billsType, int checkType, boolean requestFromLocal) {
        return getModalsFromJsonArray(NodeValues.resolveArray(object, key), userId, officeId, billsType, checkType, requestFromLocal);
    }

    /**
     * 排序数据列表
     *
     * @param locationSort 位置排序，0：不排序；1：升序；2：降序；
     */
    private static void sortDataList(List<PickingGoodsModal> list, int locationSort) {
        // Code 0 returns before sorting. For any code other than 1 or 2 the comparator returns 0,
        // and because Collections.sort is stable the order is kept.
        if (locationSort == 0) return;

        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PickingGoodsModal m1 = (PickingGoodsModal) o1;
                PickingGoodsModal m2 = (PickingGoodsModal) o2;
                if (locationSort == 1) {
                    // This is plain string comparison, so "A10" sorts before "A9".
                    return m1.locationStr.compareTo(m2.locationStr);
                } else if (locationSort == 2) {
                    return m2.locationStr.compareTo(m1.locationStr);
                }

                return 0;
            }
        });
    }

    public void deleteFromDatabase() {
        // Deletes only if a bill row with this billsId exists. Goods rows are removed first, then
        // the bill rows.
        List<PickingGoodsBillsModal> list = Operator.where("billsId = ?", billsId).find(PickingGoodsBillsModal.class);
        if (list != null && list.size() > 0) {
            Operator.deleteAll(PickingGoodsModal.class, "billsId = ?", billsId);
            Operator.deleteAll(PickingGoodsBillsModal.class, "billsId = ?", billsId);
        }
    }

    public List<PickingGoodsModal> getGoodsList() {
        if (goodsList == null) {
            // The first call loads goods rows by billsId. Later calls return the cached list
            // without reloading or recounting.
            goodsList = Operator.where("billsId = ?", billsId).find(PickingGoodsModal.class);
            if (goodsList == null)
                goodsList = new ArrayList<>();
            else {
                int operateNum = 0;

                for (PickingGoodsModal modal : goodsList) {
                    if (!TextUtils.isEmpty(modal.locationStr)) {
                        // locationArray is rebuilt from the comma-separated locationStr on load.
                        modal.locationArray = modal.locationStr.split(",");
                    }

                    operateNum += modal.operateNum;
                    modal.isUnfold = false;
                }

                // totalOperateNum becomes the sum of the rows' operateNum; rows with 2, 0 and 5
                // give 7.
                totalOperateNum = operateNum;
            }
        }

        return goodsList;
    }

    /**
     * 返回作为提交入参的HashMap
     */
    public HashMap<String, Object> keyValueMap() {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("receiveDepartmentId", receiverId);// 调入方Id
        mapData.put("distributeDepartmentId", deliveryId);// 调出方Id
        mapData.put("billId", billsId);
        mapData.put("distributionId", relationId);// 关联ID
        mapData.put("pickingUser", pickingUserId);// 操作人员
        // Uses the current goodsList field directly. billsType decides which quantity keys each
        // goods map carries.
        mapData.put("invPickingDetailValueList", PickingGoodsModal.keyValueListMap(goodsList, billsType));

        mapData.put("userId", userId);
        mapData.put("userOfficeId", officeId);

        return mapData;
    }
}
