/*
 * Parses warehouse storage-location records into StorageLocationModal objects, an entity LitePal
 * can store. It holds three levels, warehouse, storage area and storage location, each with a code
 * and a name, and the warehouse also has an id. The array and keyed-object helpers pass every
 * element through getModalFromJsonObject, so the key mapping lives in one place.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

/**
 * @summary : 商品库存存储实体类
 */
public class StorageLocationModal extends LitePalSupport implements Serializable {
    public String warehouseId   = "";    //仓库ID
    public String warehouseCode = "";    //仓库编码
    public String warehouseName = "";    //仓库名字

    public String storageAreaCode = "";    //货架编码
	public String storageAreaName = "";    //货架名字

    public String storageLocationCode = "";    //货位编码
	public String storageLocationName = "";    //货位名字


    /**
     * @return 从JSON对象解析出的Modal实体
     */
    public static StorageLocationModal getModalFromJsonObject(JsonObject jsonObject) {
        // A null record yields a modal whose fields are all empty strings.
        if (jsonObject == null) {
            return new StorageLocationModal();
        }
        StorageLocationModal modal = new StorageLocationModal();
        // Server keys are renamed on the way in: storeId, storeCode and storeName fill the
        // warehouse fields.
        modal.warehouseId           = NodeValues.getString(jsonObject.get("storeId"));
        modal.warehouseCode         = NodeValues.getString(jsonObject.get("storeCode"));
        modal.warehouseName         = NodeValues.getString(jsonObject.get("storeName"));

	    // regionNo and regionName map to the storage area (shelf) fields.
	    modal.storageAreaCode         = NodeValues.getString(jsonObject.get("regionNo"));
	    modal.storageAreaName         = NodeValues.getString(jsonObject.get("regionName"));

	    // shelvesNo and shelvesName map to the storage location fields.
	    modal.storageLocationCode         = NodeValues.getString(jsonObject.get("shelvesNo"));
	    modal.storageLocationName         = NodeValues.getString(jsonObject.get("shelvesName"));



        return modal;
    }

    /**
     * 获取list列表
     */
    public static List<StorageLocationModal> getModalsFromJsonArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<StorageLocationModal>();
        }
        List<StorageLocationModal> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            StorageLocationModal temModal = getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)));
	        if (temModal != null) {
                result.add(temModal);
            }
        }
        return result;

    }

    /**
     * 获取list列表
     */
    public static List<StorageLocationModal> getModalsFromJsonObject(Object jsonObject, String dataKey) {
        // The array is located with NodeValues.resolveArray; a null result gives an empty list.
        JsonArray jsonList = NodeValues.resolveArray(jsonObject,dataKey);
        return getModalsFromJsonArray(jsonList);
    }
}
