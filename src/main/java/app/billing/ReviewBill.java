/*
 * Parses a review bill and its review items, then totals the items. Expected quantities are summed
 * as floats and received counts are summed as ints converted to float. Both sums are then
 * truncated into the int totals. quicklyReview passes true to getBooleanOr as its fallback.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

// 复核单 ReviewBill
public class ReviewBill implements Serializable {

    public String reviewBillId = "";

    public String reviewBillCode = "";

    public String checkPlatName = "";  // 复核平台名称

    public String toCode = "";

    public String toName = "";

    public boolean quicklyReview = true;

    public boolean isBatchSeal;

    public boolean isFinish;   // 是否完成

    public List<ReviewItem> reviewList = new ArrayList<>();

    public int totalQty = 0;

    public int reviewedQty = 0;

    public float totalQtyExact = 0.0f;

    public float reviewedQtyExact = 0.0f;

    public static ReviewBill fromJson(JsonObject map) {
        // A null map gives null.
        if (null == map) return null;
        ReviewBill obj = new ReviewBill();
        obj.reviewBillId = getString(map.get("reviewBillId"));
        obj.reviewBillCode = getString(map.get("reviewBillCode"));
        obj.checkPlatName = getString(map.get("checkPlatName"));
        obj.toCode = getString(map.get("toCode"));
        obj.toName = getString(map.get("toName"));
        obj.isBatchSeal = getBoolean(map.get("isBatchSeal"));
        obj.isFinish = getBoolean(map.get("isFinish"));
        obj.quicklyReview = getBooleanOr(map.get("quicklyReview"), true);
        obj.reviewList = ReviewItem.listFromObject(map, "reviewList");
        // For example, items with expected 2.5 and 1.5 and received 2 and 1 give totalQtyExact 4.0
        // and reviewedQtyExact 3.0, so totalQty 4 and reviewedQty 3.
        for (ReviewItem item : obj.reviewList) {
            obj.totalQtyExact += item.expectedQty;
            obj.reviewedQtyExact += (float) item.receivedInt;
        }
        // Truncation happens once on the sums, so items of 1.5 and 1.5 give 3 rather than 2.
        obj.totalQty = (int) obj.totalQtyExact;
        obj.reviewedQty = (int) obj.reviewedQtyExact;
        return obj;
    }

}
