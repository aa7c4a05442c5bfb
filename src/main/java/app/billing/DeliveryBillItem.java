/*
 * Parses delivery-bill list rows: bill identifiers, destination, employee and box quantities, plus
 * a status code and display text mapped from the numeric status. Each parsed item also records the
 * type the caller supplies, and fromJson copies the quantities into the box-quantity fields the
 * loading-bill list reads. listFromObject resolves a named array and passes the same type to every
 * item.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryBillItem implements Serializable {
    public String billId;
    /**
     * Set to 1 or 2 after parsing a status of 0 or 1; stays 0 for any other status.
     */
    public int statusCode;
    public int expectedCount;
    public int finishedCount;
    public int remainingCount;
    public float expectedQty;
    public float finishedQty;
    public float remainingQty;
    public int type;
    public String erpCode = "";
    public String deliveryBillId = "";
    public String deliveryBillCode = "";
    public String toCode = "";
    public String toName = "";
    public String employeeName = "";
    public String statusText = "";
    // Names the loading-bill list reads.
    public float expectedBoxQtyFloat;  // = expectedQty
    public int expectedBoxQty;  // = expectedCount
    public float remainBoxQtyFloat;  // = remainingQty
    public int remainBoxQty;  // = remainingCount

    public static DeliveryBillItem fromJson(JsonObject jsonObject, int type) {
        if (jsonObject == null) {
            return null;
        }
        DeliveryBillItem deliveryBillItem = new DeliveryBillItem();
        deliveryBillItem.billId = NodeValues.getString(jsonObject.get("billId"));
        deliveryBillItem.erpCode = NodeValues.getString(jsonObject.get("erpCode"));
        deliveryBillItem.deliveryBillId = NodeValues.getString(jsonObject.get("deliveryBillId"));
        deliveryBillItem.deliveryBillCode = NodeValues.getString(jsonObject.get("deliveryBillCode"));
        deliveryBillItem.toCode = NodeValues.getString(jsonObject.get("toCode"));
        deliveryBillItem.toName = NodeValues.getString(jsonObject.get("toName"));
        deliveryBillItem.employeeName = NodeValues.getString(jsonObject.get("employeeName"));
        deliveryBillItem.expectedQty = NodeValues.getFloat(jsonObject.get("expectedBoxQty"));
        deliveryBillItem.finishedQty = NodeValues.getFloat(jsonObject.get("finishedBoxQty"));
        // Remaining boxes are expected minus finished, floored at zero so an over-finished bill
        // shows nothing left.
        deliveryBillItem.remainingQty = deliveryBillItem.expectedQty - deliveryBillItem.finishedQty;
        if (deliveryBillItem.remainingQty < 0.0f) {
            deliveryBillItem.remainingQty = 0.0f;
        }
        deliveryBillItem.expectedCount = (int)deliveryBillItem.expectedQty;
        deliveryBillItem.finishedCount = (int)deliveryBillItem.finishedQty;
        // The whole-box remainder comes from the truncated counts, not from remainingQty, so it
        // can differ from the float: expected 5.5 and finished 2.7 give remainingQty 2.8 but
        // remainingCount 5 − 2 = 3.
        deliveryBillItem.remainingCount = deliveryBillItem.expectedCount - deliveryBillItem.finishedCount;
        int status = NodeValues.getInt(jsonObject.get("status"));
        // Status 0 becomes code 1 and status 1 becomes code 2, each with its own display text;
        // other values leave statusCode 0 and statusText empty.
        if (status == 0) {
            deliveryBillItem.statusCode = 1;
            deliveryBillItem.statusText = "待发运";
        } else if (status == 1) {
            deliveryBillItem.statusCode = 2;
            deliveryBillItem.statusText = "部分发运";
        }
        deliveryBillItem.type = type;
        deliveryBillItem.expectedBoxQtyFloat = deliveryBillItem.expectedQty;
        deliveryBillItem.expectedBoxQty = deliveryBillItem.expectedCount;
        deliveryBillItem.remainBoxQtyFloat = deliveryBillItem.remainingQty;
        deliveryBillItem.remainBoxQty = deliveryBillItem.remainingCount;
        return deliveryBillItem;
    }

    /**
     * Returns a raw List whose elements are DeliveryBillItem; callers cast it or assign it to a
     * typed list themselves.
     */
    public static List listFromArray(JsonArray jsonArray, int type) {
        if (jsonArray == null) {
            return new ArrayList<DeliveryBillItem>();
        }
        ArrayList<DeliveryBillItem> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            DeliveryBillItem deliveryBillItem = fromJson(NodeValues.getMap(jsonArray.get(i)), type);
            if (deliveryBillItem != null) {
                arrayList.add(deliveryBillItem);
            }
        }
        return arrayList;
    }

    public static List listFromObject(Object object, String string, int type) {
        return DeliveryBillItem.listFromArray(NodeValues.resolveArray(object, string), type);
    }

}
