/*
 * Parses putaway-bill list rows: bill identifiers, pallet number, source, employee, expected and
 * put-away quantities, and a status mapped to a code and text. Each item also keeps the caller's
 * type, which fromJson copies into sequence along with the other alias fields the putaway-bill
 * list reads.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PutawayBillItem implements Serializable {
    public String billId;
    public int statusCode;
    public int expectedCount;
    public int putawayedCount;
    public int remainingCount;
    public float expectedQty;
    public float putawayedQty;
    public float remainingQty;
    /**
     * sourceCode and sourceName read the same fromCode and fromName keys as the fromCode and
     * fromName fields.
     */
    public String sourceCode;
    public String sourceName;
    public int type;
    public String erpCode = "";
    public String putawayBillId = "";
    public String putawayBillCode = "";
    public String palletNo = "";
    public String fromCode = "";
    public String fromName = "";
    public String employeeName = "";
    public String statusText = "";
    // Names the putaway-bill list reads.
    public int sequence;  // = type (menu 5 or 6)
    public float expectedQtyBu;  // = expectedQty
    public float remainQtyBu;  // = remainingQty
    public int remainQty;  // = remainingCount

    public static PutawayBillItem fromJson(JsonObject jsonObject, int type) {
        if (jsonObject == null) {
            return null;
        }
        PutawayBillItem putawayBillItem = new PutawayBillItem();
        putawayBillItem.billId = NodeValues.getString(jsonObject.get("billId"));
        putawayBillItem.erpCode = NodeValues.getString(jsonObject.get("erpCode"));
        putawayBillItem.putawayBillId = NodeValues.getString(jsonObject.get("putawayBillId"));
        putawayBillItem.putawayBillCode = NodeValues.getString(jsonObject.get("putawayBillCode"));
        putawayBillItem.palletNo = NodeValues.getString(jsonObject.get("palletNo"));
        putawayBillItem.fromCode = NodeValues.getString(jsonObject.get("fromCode"));
        putawayBillItem.fromName = NodeValues.getString(jsonObject.get("fromName"));
        putawayBillItem.employeeName = NodeValues.getString(jsonObject.get("employeeName"));
        putawayBillItem.sourceCode = NodeValues.getString(jsonObject.get("fromCode"));
        putawayBillItem.sourceName = NodeValues.getString(jsonObject.get("fromName"));
        putawayBillItem.expectedQty = NodeValues.getFloat(jsonObject.get("expectedQtyBu"));
        putawayBillItem.putawayedQty = NodeValues.getFloat(jsonObject.get("putawayedQtyBu"));
        // Remaining is expected minus put away, floored at zero.
        putawayBillItem.remainingQty = putawayBillItem.expectedQty - putawayBillItem.putawayedQty;
        if (putawayBillItem.remainingQty < 0.0f) {
            putawayBillItem.remainingQty = 0.0f;
        }
        putawayBillItem.expectedCount = (int)putawayBillItem.expectedQty;
        putawayBillItem.putawayedCount = (int)putawayBillItem.putawayedQty;
        // The count truncates the clamped remainingQty, so it is never negative: expected 6.0 and
        // putawayed 2.5 give remainingQty 3.5 and remainingCount 3.
        putawayBillItem.remainingCount = (int)putawayBillItem.remainingQty;
        int status = NodeValues.getInt(jsonObject.get("status"));
        // Status 0 gives code 1 and status 1 gives code 2, each with its own text; other values
        // leave code 0 and empty text.
        if (status == 0) {
            putawayBillItem.statusCode = 1;
            putawayBillItem.statusText = "待上架";
        } else if (status == 1) {
            putawayBillItem.statusCode = 2;
            putawayBillItem.statusText = "作业中";
        }
        putawayBillItem.type = type;
        putawayBillItem.sequence = type;
        putawayBillItem.expectedQtyBu = putawayBillItem.expectedQty;
        putawayBillItem.remainQtyBu = putawayBillItem.remainingQty;
        putawayBillItem.remainQty = putawayBillItem.remainingCount;
        return putawayBillItem;
    }

    /**
     * Returns a raw List of PutawayBillItem that all share the given type; a null array gives an
     * empty list.
     */
    public static List listFromArray(JsonArray jsonArray, int type) {
        if (jsonArray == null) {
            return new ArrayList<PutawayBillItem>();
        }
        ArrayList<PutawayBillItem> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            PutawayBillItem putawayBillItem = fromJson(NodeValues.getMap(jsonArray.get(i)), type);
            if (putawayBillItem != null) {
                arrayList.add(putawayBillItem);
            }
        }
        return arrayList;
    }

    public static List listFromObject(Object object, String string, int type) {
        return listFromArray(NodeValues.resolveArray(object, string), type);
    }

}
