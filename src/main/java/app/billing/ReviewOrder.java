/*
 * Parses review orders from JSON for a list screen. fromJson reads the identifiers and the names
 * and derives the remaining quantity from expected minus reviewed. It maps the server status to a
 * local code and text and records the task type passed by the caller. listFromField resolves an
 * array under a key and parses each element through listFromJson, skipping any that give null.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class ReviewOrder implements Serializable {

    public String billId;  // 单据主键

    public String erpCode = "";

    public String reviewBillId = "";

    public String reviewBillCode = "";

    public String checkPlatName = "";  // 复核平台名称

    public String toCode = "";

    public String toName = "";

    public String employeeName = "";

    public float expectedQty;

    public float reviewedQty;

    public float remainQty;

    public int expectedInt;

    public int reviewedInt;

    public int remainInt;

    public int taskType;

    public int statusCode;  // 单据状态编码

    public String statusText = "";  // 单据状态文本

    public static ReviewOrder fromJson(JsonObject map, int type) {
        // A null map gives null, which listFromJson then skips.
        if (null == map) return null;
        ReviewOrder obj = new ReviewOrder();
        obj.billId = getString(map.get("billId"));

        obj.erpCode = getString(map.get("erpCode"));
        obj.reviewBillId = getString(map.get("reviewBillId"));
        obj.reviewBillCode = getString(map.get("reviewBillCode"));
        obj.checkPlatName = getString(map.get("checkPlatName"));

        obj.toCode = getString(map.get("toCode"));
        obj.toName = getString(map.get("toName"));
        obj.employeeName = getString(map.get("employeeName"));

        obj.expectedQty = getFloat(map.get("expectedQtyBu"));
        obj.reviewedQty = getFloat(map.get("reviewedQtyBu"));
        // The float remain is clamped at 0. remainInt is computed from the truncated ints, not
        // from remainQty: expected 5.5 and reviewed 2.2 give remainQty 3.3 but remainInt 5 − 2 =
        // 3.
        obj.remainQty = obj.expectedQty - obj.reviewedQty;
        if (obj.remainQty < 0) obj.remainQty = 0;
        obj.expectedInt = (int) obj.expectedQty;
        obj.reviewedInt = (int) obj.reviewedQty;
        obj.remainInt = obj.expectedInt - obj.reviewedInt;

        int status = getInt(map.get("status"));
        // Statuses 0, 1 and 2 map to local codes 1, 2 and 4. Any other value leaves code 0 and
        // empty text.
        if (status == 0) {
            obj.statusCode = 1;
            obj.statusText = "待复核";
        } else if (status == 1) {
            obj.statusCode = 2;
            obj.statusText = "复核中";
        } else if (status == 2) {
            obj.statusCode = 4;
            obj.statusText = "复核完成";
        }

        obj.taskType = type;
        return obj;
    }

    /**
     * Returns a raw List whose elements are ReviewOrder.
     */
    public static List listFromJson(JsonArray arr, int type) {
        if (null == arr) return new ArrayList<>();
        List<ReviewOrder> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            ReviewOrder obj = ReviewOrder.fromJson(getMap(arr.get(i)), type);
            if (null == obj) continue;
            list.add(obj);
        }
        return list;
    }

    public static List listFromField(Object data, String key, int type) {
        JsonArray arr = resolveArray(data, key);
        return listFromJson(arr, type);
    }

}
