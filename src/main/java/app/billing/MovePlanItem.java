/*
 * Parses stock-move plan rows: bill identifiers and title, the from and to content statuses,
 * expected and moving quantities, and a status mapped to a code and display text. listFromObject
 * reads a show-quantity flag once from the enclosing object and applies it, with the caller's
 * type, to every item in the named array. fromJson ends by copying values into the alias fields
 * the move-bill list reads.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovePlanItem implements Serializable {
    public String billId;
    public int statusCode;
    public int expectedCount;
    public int remainingCount;
    public int movingCount;
    public float expectedQty;
    public float remainingQty;
    public float movingQty;
    /**
     * Set from the caller's bl argument, not from the item's own record.
     */
    public boolean showQty;
    public int type;
    public String movePlanTitle = "";
    public String movePlanBillId = "";
    public String movePlanBillCode = "";
    public String employeeName = "";
    public String fromContentStatus = "";
    public String toContentStatus = "";
    public String statusText = "";
    // Names the move-bill list reads.
    public boolean beShowQtyByMove;  // = showQty
    public float expectedQtyBu;  // = expectedQty
    public float movedQtyBu;  // = movingQty
    public int movedQty;  // = movingCount

    public static MovePlanItem fromJson(JsonObject jsonObject, int type, boolean bl) {
        if (jsonObject == null) {
            return null;
        }
        MovePlanItem movePlanItem = new MovePlanItem();
        movePlanItem.billId = NodeValues.getString(jsonObject.get("billId"));
        movePlanItem.movePlanTitle = NodeValues.getString(jsonObject.get("movePlanTitle"));
        movePlanItem.movePlanBillId = NodeValues.getString(jsonObject.get("movePlanBillId"));
        movePlanItem.movePlanBillCode = NodeValues.getString(jsonObject.get("movePlanBillCode"));
        movePlanItem.employeeName = NodeValues.getString(jsonObject.get("employeeName"));
        movePlanItem.fromContentStatus = NodeValues.getString(jsonObject.get("fromContentStatus"));
        movePlanItem.toContentStatus = NodeValues.getString(jsonObject.get("toContentStatus"));
        movePlanItem.expectedQty = NodeValues.getFloat(jsonObject.get("expectedQtyBu"));
        // The moving quantity comes from the moveingQtyBu key, spelled as written here.
        movePlanItem.movingQty = NodeValues.getFloat(jsonObject.get("moveingQtyBu"));
        // Remaining is expected minus moving, floored at zero.
        movePlanItem.remainingQty = movePlanItem.expectedQty - movePlanItem.movingQty;
        if (movePlanItem.remainingQty < 0.0f) {
            movePlanItem.remainingQty = 0.0f;
        }
        movePlanItem.expectedCount = (int)movePlanItem.expectedQty;
        movePlanItem.movingCount = (int)movePlanItem.movingQty;
        // The counts are truncated separately before subtracting. Expected 4.5 and moving 1.9 give
        // remainingQty 2.6 but remainingCount 4 − 1 = 3.
        movePlanItem.remainingCount = movePlanItem.expectedCount - movePlanItem.movingCount;
        int status = NodeValues.getInt(jsonObject.get("status"));
        // Status 0 gives code 1 and status 1 gives code 2, each with its own text; any other value
        // leaves code 0 and empty text.
        if (status == 0) {
            movePlanItem.statusCode = 1;
            movePlanItem.statusText = "待移位";
        } else if (status == 1) {
            movePlanItem.statusCode = 2;
            movePlanItem.statusText = "作业中";
        }
        movePlanItem.showQty = bl;
        movePlanItem.type = type;
        movePlanItem.beShowQtyByMove = movePlanItem.showQty;
        movePlanItem.expectedQtyBu = movePlanItem.expectedQty;
        movePlanItem.movedQtyBu = movePlanItem.movingQty;
        movePlanItem.movedQty = movePlanItem.movingCount;
        return movePlanItem;
    }

    /**
     * Returns a raw List of MovePlanItem in which every item gets the same type and bl.
     */
    public static List listFromArray(JsonArray jsonArray, int type, boolean bl) {
        if (jsonArray == null) {
            return new ArrayList<MovePlanItem>();
        }
        ArrayList<MovePlanItem> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            MovePlanItem movePlanItem = MovePlanItem.fromJson(NodeValues.getMap(jsonArray.get(i)), type, bl);
            if (movePlanItem != null) {
                arrayList.add(movePlanItem);
            }
        }
        return arrayList;
    }

    public static List listFromObject(JsonObject jsonObject, String string, int type) {
        if (jsonObject == null || string == null) {
            return new ArrayList<MovePlanItem>();
        }
        // The flag is taken from the parent object, not from each array element.
        boolean bl = NodeValues.getBoolean(jsonObject.get("beShowQtyByMove"));
        JsonArray jsonArray = NodeValues.getArray(jsonObject.get(string));
        if (jsonArray == null) {
            return new ArrayList<MovePlanItem>();
        }
        return MovePlanItem.listFromArray(jsonArray, type, bl);
    }


    /**
     * Gives the same result as listFromObject.
     */
    public static List listFromField(JsonObject jsonObject, String string, int type) {
        return listFromObject(jsonObject, string, type);
    }
}
