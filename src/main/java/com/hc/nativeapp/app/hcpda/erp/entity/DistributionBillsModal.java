/*
 * Holds a distribution bill that is parsed from server JSON and also stored locally through
 * LitePal, with its goods linked to it by billsId. getModalFromJsonObject fills the header fields
 * and builds goodsList from the nested detail array, stamping each item with the bill's id. When
 * goodsList is null, getGoodsList loads the goods rows for that id from the database and
 * recomputes totalNumber. keyValueMap builds the outgoing request, and deleteFromDatabase removes
 * the goods rows before the bill row.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 配货单据，使用Litepal做持久化管理
 */
public class DistributionBillsModal extends LitePalSupport implements Serializable {

    public String receiverName          = "";       // 收货方的名称
    public String receiverId            = "";       // 收货方的ID
    public String receiverCode          = "";
    public String deliveryName          = "";       // 发货方名称
    public String deliveryId            = "";
    public String deliveryCode          = "";
    public String billsId               = "";
    public int status                   = 0;
    public String statusText            = "";
    public int totalNumber              = 0;
    public int totalBillsOperateNumber  = 0;
    public int totalReceiveNumber       = 0;
    public String remark                = "";
    public String createDate            = "";
    public String manualBillsNo         = "";

    /**
     * Null means the goods are not loaded yet, and getGoodsList queries the database only in that
     * state. Bills from getBlankModal or from JSON already have a list, so they never trigger that
     * query.
     */
    public List<DistributionGoodsModal> goodsList   = null;

    public boolean isCheckFinished      = false;           // 是否复核完毕
    public String officeId              = "";               // 用户归属机构编码，不从JSON中获得，而是传入
    public boolean isLocalBills         = false;            // 是否本地生成的单据


    /**
     * Starts a new bill with an empty goods list, status 0 and the caller's office code. All the
     * ids stay empty.
     */
    public static DistributionBillsModal getBlankModal(String officeId){

        DistributionBillsModal modal = new DistributionBillsModal();
        modal.status = 0;
        modal.goodsList = new ArrayList<>();
        modal.officeId = officeId;

        return modal;
    }


    public static DistributionBillsModal getModalFromJsonObject(JsonObject jsonObj, String officeId){

        // Unlike the goods parsers, this returns null for a null object, and
        // getModalsFromJsonArray drops that entry.
        if (jsonObj == null)
            return null;

        DistributionBillsModal modal = new DistributionBillsModal();

        // The raw "status" value is converted into the numeric code. The text shown to the user
        // comes from "statusName" instead.
        String statusText = NodeValues.getString(jsonObj.get("status"));

        modal.receiverName = NodeValues.getString(jsonObj.get("receiveDepartmentName"));
        modal.receiverId = NodeValues.getString(jsonObj.get("receiveDepartmentId"));
        modal.receiverCode = NodeValues.getString(jsonObj.get("receiveDepartmentCode"));

        modal.deliveryName = NodeValues.getString(jsonObj.get("departmentName"));
        modal.deliveryId = NodeValues.getString(jsonObj.get("distributeDepartmentId"));
        modal.deliveryCode = NodeValues.getString(jsonObj.get("departmentCode"));

        // billsId is read before the goods list is built because each goods item copies it as its
        // link back to this bill.
        modal.billsId = NodeValues.getString(jsonObj.get("distributionId"));
        modal.status = NumberFormats.OrderStatus.getStatusCode(statusText);
        modal.statusText = NodeValues.getString(jsonObj.get("statusName"));
        modal.remark = NodeValues.getString(jsonObj.get("remarks"));
        modal.createDate = NodeValues.getString(jsonObj.get("createDate"));
        modal.manualBillsNo = NodeValues.getString(jsonObj.get("manualId"));
        // 配货单据与详情单据ID相关联
        modal.goodsList = DistributionGoodsModal.getModalsFromJsonObject(jsonObj,
                "invDistributionDetailValueList", modal.billsId);

        // Only an exact "Y" marks the bill as checked; any other value leaves the default false.
        if (NodeValues.getString(jsonObj.get("reviewFlag")).contentEquals("Y"))
            modal.isCheckFinished = true;

        // Both totals start as the bill's "originalNumber". When getGoodsList later loads goods
        // from the database, it replaces totalNumber with the sum of the items' operateNum.
        modal.totalNumber = modal.totalBillsOperateNumber = NodeValues.getInt(jsonObj.get("originalNumber"));

        modal.officeId = officeId;

        return modal;
    }


    public static List<DistributionBillsModal> getModalsFromJsonArray(JsonArray jsonArr, String officeId) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<DistributionBillsModal> billsList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i){

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            DistributionBillsModal modal = getModalFromJsonObject(jsonObj, officeId);

            if (modal != null)
                billsList.add(modal);
        }

        return billsList;
    }

    public static List<DistributionBillsModal> getModalsFromJsonObject(Object jsonValue, String itemKey, String officeId){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, officeId);
    }


    public void deleteFromDatabase(){

        // The lookup makes the deletes run only when a bill row with this billsId exists. The
        // goods are removed first and the bill second, both matched on the same id.
        List<DistributionBillsModal> firstResult = Operator.where("billsId = ?", this.billsId).find(DistributionBillsModal.class);
        if (firstResult != null && firstResult.size() > 0){

            Operator.deleteAll(DistributionGoodsModal.class, "billsId = ?", this.billsId);

            Operator.deleteAll(DistributionBillsModal.class, "billsId = ?", this.billsId);
        }
    }


    // 从Litepal数据库查询商品列表，除此也可以使用JSON转成实体类列表
    public List<DistributionGoodsModal> getGoodsList(){

        if (goodsList == null){

            goodsList = Operator.where("billsId = ?", this.billsId)
                    .find(DistributionGoodsModal.class);

            if (goodsList == null){
                goodsList = new ArrayList<>();
            } else {

                int totalNumber = 0;

                // Sums operateNum across the loaded rows; for example, rows of 2, 5 and 1 give
                // totalNumber 8. Each row's unfold flag is cleared and its stockNumber is reset to
                // the same -10000 default the goods class uses.
                for (DistributionGoodsModal modal: goodsList){

                    totalNumber += modal.operateNum;
                    modal.isUnfold = false;
                    modal.stockNumber = -10000;
                }

                this.totalNumber = totalNumber;
            }
        }

        return goodsList;
    }


    /**
     * Reads the goodsList field directly rather than calling getGoodsList, so a null list sends an
     * empty detail list.
     */
    public HashMap<String, Object> keyValueMap(String userId, String userOfficeId, int oprType){

        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("distributeDepartmentId", this.deliveryId);
        keyValues.put("receiveDepartmentId", this.receiverId);
        keyValues.put("distributionId", this.billsId);
        keyValues.put("remarks", this.remark);
        // oprType 3 leaves the details out entirely. Otherwise this.status is passed on as the
        // goods' type, so a bill with status 2 sends each item's billsOperateNum as
        // "originalNumber".
        if (oprType != 3)
            keyValues.put("invDistributionDetailValueList",
                    DistributionGoodsModal.keyValueListMap(this.goodsList, this.status));

        keyValues.put("manualId", this.manualBillsNo);
        keyValues.put("userId", userId);
        keyValues.put("userOfficeId", userOfficeId);
        keyValues.put("oprType", oprType);

        return keyValues;
    }

}
