/*
 * Models an expiry-date stocktaking bill that is parsed from JSON, kept in LitePal and sent back
 * as a request map. getModalFromJsonObject reads the header, maps the status string to a code and
 * builds goodsList from "detailList", linking each item by billsId. getGoodsList loads the goods
 * for getGoodsBillId from the database only when the list is null, and it recomputes totalNumber
 * as it does. keyValueMap sends the goods list with every item stamped with this bill's id, and
 * deleteFromDatabase removes the goods rows before the bill row.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 有效期盘点单据
 */
public class ExpiryStocktakingBillsModal  extends LitePalSupport implements Serializable {

    public String billsId               = "";       // 单据ID
    public String departmentId          = "";       // 科室ID
    public String departmentCode        = "";       // 科室编码
    public String departmentName        = "";       // 科室名字
    public String createDate            = "";       // 单据日期
    public String userId                = "";       // 用户ID
    public String userName              = "";       // 用户名称
    public String userCode              = "";       // 用户编码
    public int totalNumber              = 0;        // 单据商品总数
    public int status                   = 0;        // 单据状态
    public String statusText            = "";       // 状态文本描述
    public String officeId              = "";       // 机构编码

    /**
     * Null means the goods are not loaded yet. getBlankModal and JSON parsing both set a list, so
     * bills created that way skip the database query in getGoodsList.
     */
    public List<ExpiryStocktakingGoodsModal> goodsList       = null;         // 单据中的商品列表

    public static ExpiryStocktakingBillsModal getBlankModal(String officeId){

        ExpiryStocktakingBillsModal modal = new ExpiryStocktakingBillsModal();
        modal.status = 0;
        modal.goodsList = new ArrayList<>();
        modal.officeId = officeId;

        return modal;
    }

    public static ExpiryStocktakingBillsModal getModalFromJsonObject(JsonObject jsonObj, String officeId){

        // A null object gives a blank bill rather than null, so getModalsFromJsonArray keeps an
        // empty entry for it.
        if (jsonObj == null)
            return new ExpiryStocktakingBillsModal();

        ExpiryStocktakingBillsModal modal = new ExpiryStocktakingBillsModal();

        String statusText = NodeValues.getString(jsonObj.get("status"));

        // Only "submit" is recognized, and it becomes status 4 with its matching text. Every other
        // value becomes -1 with the unknown text.
        if (statusText.equals("submit")){
            modal.status = 4;
            modal.statusText = "已提交";
        } else {
            modal.status = -1;
            modal.statusText = "未知";
        }

        modal.billsId = NodeValues.getString(jsonObj.get("id"));

        // createBy fills userId only; userName and userCode are not read from the JSON.
        modal.userId = NodeValues.getString(jsonObj.get("createBy"));

        modal.departmentId = NodeValues.getString(jsonObj.get("stocktakingDepartmentId"));
        modal.departmentName = NodeValues.getString(jsonObj.get("deptName"));
        modal.departmentCode = NodeValues.getString(jsonObj.get("deptCode"));

        // totalNumber is taken from "number" here. getGoodsList recomputes it from the items'
        // operateNum when it loads goods from the database.
        modal.totalNumber = NodeValues.getInt(jsonObj.get("number"));
        modal.createDate = NodeValues.getString(jsonObj.get("createDate"));

        modal.goodsList = ExpiryStocktakingGoodsModal.getModalsFromJsonObject(jsonObj,
                "detailList", modal.billsId);

        modal.officeId = officeId;

        return modal;
    }


    public static List<ExpiryStocktakingBillsModal> getModalsFromJsonArray(JsonArray jsonArr, String officeId) {

        if (jsonArr == null)
            return new ArrayList<>();

        List<ExpiryStocktakingBillsModal> billsList = new ArrayList<>();

        for (int i = 0; i < jsonArr.size(); ++i){

            JsonObject jsonObj = NodeValues.getMap(jsonArr.get(i));
            ExpiryStocktakingBillsModal modal = getModalFromJsonObject(jsonObj, officeId);

            if (modal != null)
                billsList.add(modal);
        }

        return billsList;
    }

    /**
     * Returns a raw List whose elements are ExpiryStocktakingBillsModal items.
     */
    public static List getModalsFromJsonObject(Object jsonValue, String itemKey, String officeId){
        JsonArray jsonArr = NodeValues.resolveArray(jsonValue, itemKey);
        return getModalsFromJsonArray(jsonArr, officeId);
    }

    public void deleteFromDatabase(){

        // Deletes without first checking that the bill exists, removing goods before the bill and
        // matching both on billsId.
        Operator.deleteAll(ExpiryStocktakingGoodsModal.class, "billsId = ?", this.billsId);

        Operator.deleteAll(ExpiryStocktakingBillsModal.class, "billsId = ?", this.billsId);
    }

    /**
     * Supplies the id that getGoodsList uses to query the goods rows.
     */
    public String getGoodsBillId(){
        return this.billsId;
    }

    // 从Litepal数据库查询商品列表，除此也可以使用JSON转成实体类列表
    public List<ExpiryStocktakingGoodsModal> getGoodsList(){

        if (goodsList == null){

            // Sorted by descending id, so the most recently inserted goods rows come first.
            goodsList = Operator.where("billsId = ?", getGoodsBillId())
                    .order("id desc")
                    .find(ExpiryStocktakingGoodsModal.class);

            if (goodsList == null){
                goodsList = new ArrayList<>();
            } else {

                int totalNumber = 0;

                for (ExpiryStocktakingGoodsModal modal: goodsList){

                    // Sums operateNum into totalNumber, so items of 3 and 4 give 7. It also
                    // collapses each item's unfold flag.
                    totalNumber += modal.operateNum;
                    modal.isUnfold = false;
                }

                this.totalNumber = totalNumber;
            }
        }

        return goodsList;
    }

    /**
     * Sends the bill id and department along with the goodsList field itself, so a null list sends
     * an empty detail array. As a side effect, each item's billsId is overwritten with this bill's
     * id.
     */
    public HashMap<String, Object> keyValueMap(){

        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("id", this.billsId);
        keyValues.put("stocktakingDepartmentId", this.departmentId);
        keyValues.put("invValidDateStocktakingDetail",
                ExpiryStocktakingGoodsModal.keyValueListMap(this.goodsList, this.billsId));

        return keyValues;
    }

    @Override
    public String toString() {
        return "ExpiryStocktakingBillsModal{" +
                "billsId='" + billsId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", departmentCode='" + departmentCode + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userCode='" + userCode + '\'' +
                ", totalNumber=" + totalNumber +
                ", status=" + status +
                ", statusText='" + statusText + '\'' +
                ", officeId='" + officeId + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }
}
