/*
 * Parses the goods stored at a location, one LocationGoods per goods record, with identifiers,
 * barcode, brand, unit, quantity and nested batches. listFromObject accepts either a single goods
 * record or a location record that carries a named child array. In the second case the parent's
 * locationCode is passed to every child and takes the place of any code the child carries.
 * fromJson finishes by copying values into the alias fields the stock-query screens read.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationGoods implements Serializable {
    public String locationCode = "";
    public String goodsName = "";
    public String goodsId = "";
    public String goodsCode = "";
    public String goodsBarcode = "";
    public String brandName = "";
    public String baseUnit = "";
    public int locationCount = 0;
    public int locationQty = 0;
    public float locationQtyBu = 0.0f;
    // Names the stock-query screens read.
    public String barcode = "";  // = goodsBarcode
    public String goodsBrandName = "";  // = brandName
    public List<BatchInfo> batchList = new ArrayList<BatchInfo>();  // = batches
    public float goodsQtyExact = 0.0f;  // = locationQtyBu
    public int goodsQty = 0;  // = locationQty
    public List<BatchInfo> batches = new ArrayList<BatchInfo>();

    /**
     * A non-null string is used as the locationCode instead of the record's own locationCode key.
     */
    public static LocationGoods fromJson(JsonObject jsonObject, String string) {
        if (jsonObject == null) {
            return null;
        }
        LocationGoods locationGoods = new LocationGoods();
        locationGoods.locationCode = string == null ? NodeValues.getString(jsonObject.get("locationCode")) : string;
        locationGoods.goodsName = NodeValues.getString(jsonObject.get("goodsName"));
        locationGoods.goodsId = NodeValues.getString(jsonObject.get("goodsId"));
        locationGoods.goodsCode = NodeValues.getString(jsonObject.get("goodsCode"));
        locationGoods.goodsBarcode = NodeValues.getString(jsonObject.get("goodsBarcode"));
        locationGoods.brandName = NodeValues.getString(jsonObject.get("goodsBrandName"));
        locationGoods.baseUnit = NodeValues.getString(jsonObject.get("baseUnit"));
        locationGoods.batches = BatchInfo.listFromObject(jsonObject, "batchList");
        // locationQtyBu and goodsQtyExact keep the float, while locationQty, goodsQty and
        // locationCount hold its truncation.
        locationGoods.locationQtyBu = NodeValues.getFloat(jsonObject.get("locationQty"));
        locationGoods.locationQty = (int)locationGoods.locationQtyBu;
        locationGoods.barcode = locationGoods.goodsBarcode;
        locationGoods.goodsBrandName = locationGoods.brandName;
        locationGoods.batchList = locationGoods.batches;
        locationGoods.goodsQtyExact = locationGoods.locationQtyBu;
        locationGoods.goodsQty = locationGoods.locationQty;
        locationGoods.locationCount = (int)locationGoods.locationQty;
        return locationGoods;
    }

    public static List<LocationGoods> listFromArray(JsonArray jsonArray, String string) {
        if (jsonArray == null) {
            return new ArrayList<LocationGoods>();
        }
        ArrayList<LocationGoods> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            LocationGoods locationGoods = LocationGoods.fromJson(NodeValues.getMap(jsonArray.get(i)), string);
            if (locationGoods == null) continue;
            arrayList.add(locationGoods);
        }
        return arrayList;
    }

    /**
     * A null object or a null key name gives an empty list.
     */
    public static List<LocationGoods> listFromObject(JsonObject jsonObject, String string) {
        if (jsonObject == null || string == null) {
            return new ArrayList<LocationGoods>();
        }
        // Without the nested list the record itself is the only entry.
        if (!jsonObject.has(string)) {
            ArrayList<LocationGoods> arrayList = new ArrayList<>();
            // Passing null keeps the record's own locationCode.
            LocationGoods locationGoods = LocationGoods.fromJson(jsonObject, null);
            if (locationGoods != null) {
                arrayList.add(locationGoods);
            }
            return arrayList;
        }
        // The parent's code is read once and handed to every child; for example, a parent with
        // locationCode A1 makes every child report A1.
        String string2 = NodeValues.getString(jsonObject.get("locationCode"));
        JsonArray jsonArray = NodeValues.getArray(jsonObject.get(string));
        // If the key is present but does not resolve to an array, the result is an empty list
        // rather than the record parsed as a single entry.
        if (jsonArray == null) {
            return new ArrayList<LocationGoods>();
        }
        return LocationGoods.listFromArray(jsonArray, string2);
    }


    /**
     * Gives the same result as listFromObject.
     */
    public static List<LocationGoods> listFromField(JsonObject jsonObject, String string) {
        return listFromObject(jsonObject, string);
    }
}
