/*
 * Turns one stock-batch JSON record, or an array of them, into BatchInfo objects holding dates,
 * goods status and quantity. The float batchQty is kept as read in batchQtyBu and truncated to
 * whole units for batchQty and batchCount.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatchInfo implements Serializable {
    public int batchCount;
    public int batchQty;
    public float batchQtyBu;
    public String produceDate = "";
    public String expireDate = "";
    public String goodsStatus = "";

    public static BatchInfo fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BatchInfo batchInfo = new BatchInfo();
        batchInfo.produceDate = NodeValues.getString(jsonObject.get("produceDate"));
        batchInfo.goodsStatus = NodeValues.getString(jsonObject.get("goodsStatus"));
        batchInfo.expireDate = NodeValues.getString(jsonObject.get("expireDate"));
        batchInfo.batchQtyBu = NodeValues.getFloat(jsonObject.get("batchQty"));
        // Casting truncates toward zero, so a batchQty of 2.9 gives batchQtyBu 2.9, batchQty 2 and
        // batchCount 2.
        batchInfo.batchQty = (int)batchInfo.batchQtyBu;
        batchInfo.batchCount = (int)batchInfo.batchQty;
        return batchInfo;
    }

    /**
     * A null array yields a new empty list rather than null. Entries that fromJson turns into null
     * are skipped, and fromJson returns null only when it is handed null.
     */
    public static List<BatchInfo> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<BatchInfo>();
        }
        ArrayList<BatchInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            BatchInfo batchInfo = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (batchInfo == null) continue;
            arrayList.add(batchInfo);
        }
        return arrayList;
    }

    public static List<BatchInfo> listFromObject(Object object, String string) {
        // Resolves the named array from the given object through NodeValues, then parses it as
        // listFromArray does.
        return BatchInfo.listFromArray(NodeValues.resolveArray(object, string));
    }

}
