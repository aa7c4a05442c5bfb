/*
 * Represents a return bill stored through LitePal and built from a server JSON header, whose
 * "detailList" node becomes ReturnGoodsModal lines. The returnGoodsType argument picks one of two
 * field layouts. 0 reads the store and shop fields and rsId. Any other value reads the supplier
 * and department fields, reason and rfId. keyValueMap writes the same layout back for submission.
 * Lines are tied to their bill by billsId: getGoodsList uses it to load them from the database on
 * first access, and deleteFromDatabase uses it to remove the bill and its lines together.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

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

public class ReturnGoodsBillsModal extends LitePalSupport implements Serializable
{
    public String receiverName         = "";
    public String receiverId           = "";
    public String receiverCode         = "";

    public String deliveryName         = "";
    public String deliveryId           = "";
    public String deliveryCode         = "";

    /**
     * Holds rsId for type 0 or rfId otherwise. It is copied onto every parsed line, and
     * getGoodsList and deleteFromDatabase use it as the value of their "billsId = ?" queries.
     */
    public String billsId              = "";

    /**
     * Numeric status code. The parser fixes it at 10, 12 or 5 for a few known status strings and
     * otherwise takes it from NumberFormats.OrderStatus.
     */
    public int    status               = 0;
    public String statusText           = "";
    public int    totalNumber          = 0;
    public String remark               = "";
    public String createDate           = "";

    public String reason               = "";

    /**
     * Null means the lines have not been loaded yet; getGoodsList then fetches them by billsId on
     * first call.
     */
    public  List<ReturnGoodsModal> goodsList          = null;
    public  int                    totalReceiveNum    = 0;

    public  String                 officeId           = "";
    /**
     * 0 selects the rsId/store layout in parsing and serialising; any other value selects the
     * rfId/supplier layout.
     */
    public  int                    returnGoodsType;

    public boolean                 isLocalBills       = false;
    /**
     * Copied from the saveOfficeId argument of getModalFromJsonObject.
     */
    public String                  saveOfficeId       = "";

    /**
     * Starts with an empty, non-null goodsList, so a later getGoodsList call returns it as is and
     * does not query the database.
     */
    public static ReturnGoodsBillsModal getBlankModal(int returnGoodsType)
    {
        ReturnGoodsBillsModal returnGoodsBillsModal = new ReturnGoodsBillsModal();
        returnGoodsBillsModal.status = 0;
        returnGoodsBillsModal.returnGoodsType = returnGoodsType;
        returnGoodsBillsModal.goodsList = new ArrayList<>();

        return returnGoodsBillsModal;
    }

    public static ReturnGoodsBillsModal getModalFromJsonObject(JsonObject jsonObject, String saveOfficeId
                                                               ,int    returnGoodsType)
    {
        // A null object yields a default model whose goodsList is still null and whose
        // returnGoodsType is 0, so its lines would come from the database on first getGoodsList.
        if (jsonObject == null)
            return new ReturnGoodsBillsModal();

        ReturnGoodsBillsModal model = new ReturnGoodsBillsModal();
        String status = NodeValues.getString(jsonObject.get("status"));
        String statusText;

        if (returnGoodsType == 0)
        {
            model.receiverName = NodeValues.getString(jsonObject.get("receiveStoreName"));
            model.receiverId   = NodeValues.getString(jsonObject.get("receiveStoreId"));
            model.receiverCode = NodeValues.getString(jsonObject.get("receiveStoreCode"));

            model.deliveryName = NodeValues.getString(jsonObject.get("sendShopName"));
            model.deliveryId   = NodeValues.getString(jsonObject.get("sendShopId"));
            model.deliveryCode = NodeValues.getString(jsonObject.get("sendShopCode"));

            model.billsId      = NodeValues.getString(jsonObject.get("rsId"));

            // These three status strings get fixed codes and texts only in the type 0 branch. Any
            // other string falls back to NumberFormats.OrderStatus.
            if (status.contentEquals("audited"))
            {
                statusText = "待仓库收货";
                model.status = 10;
            }
            else if (status.contentEquals("auditing"))
            {
                statusText = "待指定接收门店";
                model.status = 12;
            }
            else if (status.contentEquals("wConfirm"))
            {
                statusText = "待审核";
                model.status = 5;
            }
            else
            {
                model.status     = NumberFormats.OrderStatus.getStatusCode(status);
                statusText = NumberFormats.OrderStatus.getStatusText(status);
            }
        }
        else
        {
            model.receiverName = NodeValues.getString(jsonObject.get("bpSupplierName"));
            model.receiverId   = NodeValues.getString(jsonObject.get("bpSupplierId"));
            model.receiverCode = NodeValues.getString(jsonObject.get("bpSupplierCode"));

            model.deliveryName = NodeValues.getString(jsonObject.get("returnDeptName"));
            model.deliveryId   = NodeValues.getString(jsonObject.get("returnDeptId"));
            model.deliveryCode = NodeValues.getString(jsonObject.get("returnDeptCode"));

            model.reason       = NodeValues.getString(jsonObject.get("reason"));

            model.billsId      = NodeValues.getString(jsonObject.get("rfId"));

            // In the non-zero branch only "audited" has a fixed code (10); every other status
            // string goes through NumberFormats.OrderStatus.
            if (status.contentEquals("audited"))
            {
                statusText = "已返厂";
                model.status = 10;
            }
            else
            {
                model.status     = NumberFormats.OrderStatus.getStatusCode(status);
                statusText = NumberFormats.OrderStatus.getStatusText(status);
            }
        }

        model.statusText = statusText;
        model.remark     = NodeValues.getString(jsonObject.get("remarks"));
        model.createDate = NodeValues.getString(jsonObject.get("createDate"));

        // billsId must already be set here because each parsed line copies it. The lines come from
        // the "detailList" node of this same header object.
        model.goodsList = ReturnGoodsModal.getModalsFromJsonObject(jsonObject, "detailList", model.billsId, returnGoodsType);

        int goodsCount = model.goodsList.size();

        // With lines, both totals are sums over them: lines with operateNum 3 and 5 and receiveNum
        // 1 and 0 give totalNumber 8 and totalReceiveNum 1. With no lines, totalNumber is read
        // from the header's "totalNumber" field and totalReceiveNum stays 0.
        if (goodsCount > 0)
        {
            int totalNumber     = 0;
            int totalReceiveNum = 0;

            for (int i = 0; i < goodsCount; ++i)
            {
                ReturnGoodsModal goods = model.goodsList.get(i);

                totalNumber += goods.operateNum;
                totalReceiveNum += goods.receiveNum;
            }

            model.totalNumber     = totalNumber;
            model.totalReceiveNum = totalReceiveNum;
        }
        else
            model.totalNumber = NodeValues.getInt(jsonObject.get("totalNumber"));

        model.saveOfficeId = saveOfficeId;
        model.returnGoodsType = returnGoodsType;
        return model;
    }


    /**
     * A null array gives an empty list. getModalFromJsonObject always returns an object, so the
     * result has one bill per array element, all sharing saveOfficeId and returnGoodsType.
     */
    public static List<ReturnGoodsBillsModal> getModalsFromJsonArray(JsonArray jsonArray, String saveOfficeId
                                                              ,int    returnGoodsType)
    {
        if (jsonArray == null)
            return new ArrayList<>();

        List<ReturnGoodsBillsModal> modelList = new ArrayList<>();
        ReturnGoodsBillsModal       model;

        for (int j = 0; j < jsonArray.size(); ++j)
        {
            model = ReturnGoodsBillsModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(j)), saveOfficeId, returnGoodsType);

            if (model != null)
                modelList.add(model);
        }

        return modelList;
    }


    /**
     * NodeValues.resolveArray locates the array named nodeName inside the response; the list comes
     * back as a raw List of ReturnGoodsBillsModal.
     */
    public static List getModalsFromJsonObject(Object response, String nodeName, String saveOfficeId, int returnGoodsType)
    {
        return ReturnGoodsBillsModal.getModalsFromJsonArray(NodeValues.resolveArray(response, nodeName)
                , saveOfficeId
                , returnGoodsType);
    }


    /**
     * Deletes only when a stored bill with this billsId exists. Its line rows are removed first,
     * then the bill rows, both matched by the same billsId.
     */
    public void deleteFromDatabase()
    {
        List<ReturnGoodsBillsModal > billList = Operator.where("billsId = ?", billsId).find(ReturnGoodsBillsModal.class);

        if (billList != null && billList.size() > 0)
        {
            Operator.deleteAll(ReturnGoodsModal.class,         "billsId = ?", billsId);
            Operator.deleteAll(ReturnGoodsBillsModal.class,    "billsId = ?", billsId);
        }
    }


    /**
     * Loads lines by billsId only while goodsList is null. The load resets totalNumber to the sum
     * of their operateNum and collapses each line by clearing isUnfold. A list that is already
     * set, whether parsed or blank, is returned unchanged and the total is not recomputed.
     */
    public List<ReturnGoodsModal> getGoodsList()
    {
        if (this.goodsList == null)
        {
            this.goodsList  = Operator.where("billsId = ?", this.billsId).find(ReturnGoodsModal.class);

            if (this.goodsList == null)
                this.goodsList = new ArrayList<>();
            else
            {
                this.totalNumber = 0;

                for (ReturnGoodsModal goodsModal : this.goodsList)
                {
                    this.totalNumber += goodsModal.operateNum;
                    goodsModal.isUnfold = false;
                }
            }
        }

        return goodsList;
    }


    /**
     * The returnGoodsType argument decides the key names, not the field of the same name. The map
     * carries header ids, remarks, the serialised lines and the caller's userId and userOfficeId.
     */
    public HashMap<String, Object> keyValueMap(int returnGoodsType, String userId, String userOfficeId)
    {
        HashMap<String, Object> map = new HashMap<>();

        if (returnGoodsType == 0)
        {
            map.put("sendShopId", deliveryId);
            map.put("receiveStoreId", receiverId);
            map.put("rsId", billsId);
        }
        else
        {
            // For the non-zero layout returnDeptId is left out entirely when deliveryId is empty,
            // while bpSupplierId, rfId and reason are always sent.
            if (!TextUtils.isEmpty(this.deliveryId))
                map.put("returnDeptId"  , deliveryId);
            map.put("bpSupplierId"  , receiverId);
            map.put("rfId", billsId);
            map.put("reason", reason);
        }

        map.put("remarks", remark);
        // Reads the goodsList field directly and not through getGoodsList, so a null list is sent
        // as an empty detailList.
        map.put("detailList", ReturnGoodsModal.keyValueListMap(goodsList, returnGoodsType));

        map.put("userId", userId);
        map.put("userOfficeId", userOfficeId);

        return map;
    }

    /**
     * Sets every loaded line back to -10000, the same value a line gets when the server sends no
     * inStockNumber. A null goodsList is left untouched.
     */
    public void resetStockNumber()
    {
        if (this.goodsList != null)
        {
            for (ReturnGoodsModal modal : this.goodsList)
                modal.stockNumber = -10000;
        }
    }


}
