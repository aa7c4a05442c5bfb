/*
 * Represents one line of a return bill. It adds received, returned and stock quantities, plus the
 * owning bill's billsId, to the shared BaseGoodsModal goods fields. Lines are parsed from a JSON
 * array (ReturnGoodsBillsModal passes the "detailList" node) and serialised back through
 * keyValueListMap, which ReturnGoodsBillsModal.keyValueMap calls to build the submitted
 * detailList.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
public class ReturnGoodsModal extends BaseGoodsModal
{
    public int    receiveNum        = 0;

    /**
     * Keeps the server's returnNumber as parsed; the submitted quantity is operateNum, which
     * starts equal to it.
     */
    public int    returnNumber      = 0;
    // 后台返回的可为null的库存可以用-10000替代
    public int    stockNumber       = -10000;
    public String officeId          = "";

    /**
     * Link to the parent bill, used by ReturnGoodsBillsModal when loading or deleting lines by
     * billsId.
     */
    public String billsId           = "";

    public static ReturnGoodsModal getModalFromJsonObject(JsonObject jsonObject, String billsId, int returnGoodsType)
    {
        if (jsonObject == null)
            return new ReturnGoodsModal();

        ReturnGoodsModal model = new ReturnGoodsModal();
        // The shared goods fields (codes, name, remark and so on) are filled by the base class
        // before the return-specific fields below.
        model.initBaseModalFromJsonObject(jsonObject);

        model.detailId      = NodeValues.getString(jsonObject.get("detailId"));

        model.receiveNum     = NodeValues.getInt(jsonObject.get("receiveNumber"));
        // Both fields start with the same value. Later edits to operateNum are what keyValueMap
        // submits, and what the bill sums into totalNumber.
        model.operateNum = model.returnNumber         = NodeValues.getInt(jsonObject.get("returnNumber"));
        // A missing or unreadable inStockNumber becomes -10000 rather than 0, so a real stock of
        // zero stays distinguishable from no stock value at all.
        model.stockNumber = NodeValues.getIntOr(jsonObject.get("inStockNumber"), -10000);

        model.billsId       = billsId;

        return model;
    }


    /**
     * A null array gives an empty list. getModalFromJsonObject always returns an object, so each
     * array element becomes one line carrying the given billsId.
     */
    public static List<ReturnGoodsModal> getModalsFromJsonArray(JsonArray jsonArray, String billsId, int returnGoodsType)
    {
        if (jsonArray == null)
            return new ArrayList<>();

        List<ReturnGoodsModal> modelList = new ArrayList<>();
        ReturnGoodsModal       model;

        for (int j = 0; j < jsonArray.size(); ++j)
        {
            model = ReturnGoodsModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(j)), billsId, returnGoodsType);

            if (model != null)
                modelList.add(model);
        }

        return modelList;
    }


    public static List<ReturnGoodsModal> getModalsFromJsonObject(Object response, String nodeName, String billsId, int returnGoodsType)
    {
        return ReturnGoodsModal.getModalsFromJsonArray(NodeValues.resolveArray(response, nodeName)
                , billsId
                , returnGoodsType);
    }


    public String getBarCode()
    {
        return this.barCode;
    }


    public String getGoodsCode()
    {
        return this.goodsCode;
    }


    public String getGoodsName()
    {
        return this.goodsName;
    }


    public int getOperateNum()
    {
        return operateNum;
    }


    /**
     * Every element is cast to ReturnGoodsModal, so the raw list must hold only that type. A null
     * list yields an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List goodsList, int returnGoodsType)
    {
        List<Map<String, Object>> mapList = new ArrayList<>();

        if (goodsList != null)
        {
            Map                tempMap = null;
            ReturnGoodsModal deliveryGoods;
            int                goodsCount = goodsList.size();

            for (int i = 0; i < goodsCount; ++i)
            {
                deliveryGoods = (ReturnGoodsModal)goodsList.get(i);

                tempMap = deliveryGoods.keyValueMap(returnGoodsType);

                mapList.add(tempMap);
            }
        }

        return mapList;
    }


    /**
     * Sends operateNum under the key "returnNumber" together with detailId, the goods codes and
     * remarks. The returnGoodsType argument does not change the output.
     */
    public HashMap<String, Object> keyValueMap(int returnGoodsType)
    {
        HashMap<String, Object> map = new HashMap<>();

        map.put("detailId", detailId);
        map.put("goodsCode", this.goodsCode);
        map.put("goodsBarCode", this.barCode);
        map.put("returnNumber", this.operateNum);
        map.put("remarks", this.remark);

        return map;
    }

}
