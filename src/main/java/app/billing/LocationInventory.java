/*
 * Parses one location's inventory: its code, the total quantity and the goods listed under
 * inventoryList, each parsed by GoodsInfo. The quantity is kept as a float and truncated into
 * locationCount, and the values are then copied into the alias fields the stock-query screen
 * reads.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationInventory implements Serializable {
    public String locationCode = "";
    public int locationCount = 0;
    public float locationQty = 0.0f;
    public List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
    // Names the stock-query screen reads.
    public List<GoodsInfo> inventoryList = goods;  // = goods (same list)
    public float goodsQtyExact = 0.0f;  // = locationQty
    public int goodsQty = 0;  // = locationCount

    public static LocationInventory fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LocationInventory locationInventory = new LocationInventory();
        locationInventory.locationCode = NodeValues.getString(jsonObject.get("locationCode"));
        locationInventory.goods = GoodsInfo.listFromObject(jsonObject, "inventoryList");
        locationInventory.locationQty = NodeValues.getFloat(jsonObject.get("locationQty"));
        // A locationQty of 8.7 gives locationCount 8, goodsQty 8 and goodsQtyExact 8.7.
        locationInventory.locationCount = (int)locationInventory.locationQty;
        locationInventory.inventoryList = locationInventory.goods;
        locationInventory.goodsQtyExact = locationInventory.locationQty;
        locationInventory.goodsQty = locationInventory.locationCount;
        return locationInventory;
    }


    /**
     * Same as fromJson, including null for a null record.
     */
    public static LocationInventory fromRecord(JsonObject jsonObject) {
        return fromJson(jsonObject);
    }
}
