/*
 * Defines a LitePal-storable record of stocktaking batch identifiers and the helpers that turn a
 * JSON array into a list of them. getModalsFromJsonObject locates the array through
 * NodeValues.resolveArray and hands it to getModalsFromJsonArray, which builds one record per
 * element.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

public class StocktakingBatchModal extends LitePalSupport implements Serializable
{
    public String batchId    = "";
    public String batchNo       = "";
    public String planDefId    = "";
    public String stocktakingId = "";

    public String officeId;

    /**
     * Returns a new record with default field values in both branches. The fields of jsonObject
     * are not read, so batchId, batchNo, planDefId and stocktakingId stay empty and officeId stays
     * null.
     */
    public static StocktakingBatchModal getModalFromJsonObject(JsonObject jsonObject)
    {
        if (jsonObject == null)
            return new StocktakingBatchModal();

        StocktakingBatchModal model = new StocktakingBatchModal();

        return model;
    }


    /**
     * A null array gives an empty list; otherwise the list has one record per array element,
     * because the single-object parser never returns null.
     */
    public static List getModalsFromJsonArray(JsonArray jsonArray)
    {
        if (jsonArray == null)
            return new ArrayList<>();

        List<StocktakingBatchModal> modelList = new ArrayList<>();
        StocktakingBatchModal       model;

        for (int j = 0; j < jsonArray.size(); ++j)
        {
            model = StocktakingBatchModal.getModalFromJsonObject(NodeValues.getMap(jsonArray.get(j)));

            if (model != null)
                modelList.add(model);
        }

        return modelList;
    }


    /**
     * Returns a raw List of StocktakingBatchModal built from the array named nodeName in the
     * response.
     */
    public static List getModalsFromJsonObject(Object response, String nodeName)
    {
        return StocktakingBatchModal.getModalsFromJsonArray(NodeValues.resolveArray(response, nodeName));
    }

}
