/*
 * Parses a storage location with its total quantity and the batches held there. The nested
 * batchList array goes through BatchInfo.listFromObject, and the quantity is kept as read in
 * locationQtyBu and truncated into locationQty and locationCount.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationBatch implements Serializable {
    public String locationCode = "";
    public int locationCount = 0;
    public int locationQty = 0;
    public float locationQtyBu = 0.0f;
    /**
     * fromJson sets this to the same list object as batches.
     */
    public List<BatchInfo> batchList = new ArrayList<BatchInfo>();  // = batches
    public List<BatchInfo> batches = new ArrayList<BatchInfo>();

    public static LocationBatch fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LocationBatch locationBatch = new LocationBatch();
        locationBatch.locationCode = NodeValues.getString(jsonObject.get("locationCode"));
        locationBatch.batches = BatchInfo.listFromObject(jsonObject, "batchList");
        locationBatch.locationQtyBu = NodeValues.getFloat(jsonObject.get("locationQty"));
        // Truncation is toward zero, so a locationQty of 12.5 gives locationQty 12 and
        // locationCount 12.
        locationBatch.locationQty = (int)locationBatch.locationQtyBu;
        locationBatch.batchList = locationBatch.batches;
        locationBatch.locationCount = (int)locationBatch.locationQty;
        return locationBatch;
    }

    public static List<LocationBatch> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<LocationBatch>();
        }
        ArrayList<LocationBatch> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            LocationBatch locationBatch = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (locationBatch == null) continue;
            arrayList.add(locationBatch);
        }
        return arrayList;
    }

    /**
     * Looks up the named array in the given object through NodeValues and parses each element with
     * fromJson.
     */
    public static List<LocationBatch> listFromObject(Object object, String string) {
        return listFromArray(NodeValues.resolveArray(object, string));
    }

}
