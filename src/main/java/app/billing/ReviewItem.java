/*
 * Holds a review to-do line as base-unit quantities and mirrors them into the alias fields the
 * review screens read. fromMap loads the shared goods fields through loadBase, derives the
 * splitting quantity as expected minus finished and calls syncQty; after a submission built by
 * toParams, applyFinish takes reviewedQty off the splitting quantity, recomputes the remainder and
 * calls syncQty again.
 */
package app.billing;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 复核待办项。
 */
public class ReviewItem extends GoodsBase {

    public String reviewLocation = "";  // 复核库位
    public String reviewType = "";      // 复核类型
    public String reviewStatus = "";   // 复核状态
    /**
     * registerQty, reviewType and reviewStatus are not filled by fromMap; they keep what callers
     * assign, 0 or empty strings otherwise, and are what toParams submits.
     */
    public float registerQty;          // 登记数量
    public float pendingQty;           // 待复核数量

    public float planQtyBu;
    public float splittingQtyBu;
    public float remainingQtyBu;
    public int planQty;
    public int splittingQty;
    public int remainingQty;
    // Names the review screens read: total = plan, left = splitting, operate/reviewed = remaining.
    public float expectedQty;
    public int receivedInt;
    public float totalQty;
    public int totalIntQty;
    public float leftQty;
    public int leftIntQty;
    public int operateIntQty;
    public float reviewedQty;
    public float sealableQty;
    public boolean checked;

    /**
     * 将对象转换为复核项。
     */
    public static ReviewItem fromMap(JsonObject source) {
        if (source == null) {
            return new ReviewItem();
        }
        ReviewItem item = new ReviewItem();
        item.loadBase(source);
        item.reviewLocation = getString(source.get("reviewLocation"));
        // expectedQtyBu becomes the plan and finishQtyBu the remaining quantity; the pendingQtyBu
        // read next is replaced by syncQty with splittingQtyBu before fromMap returns.
        item.planQtyBu = getFloat(source.get("expectedQtyBu"));
        item.remainingQtyBu = getFloat(source.get("finishQtyBu"));
        item.pendingQty = getFloat(source.get("pendingQtyBu"));
        // Plan 10.0 with 4.0 finished gives splittingQtyBu 6.0, planQty 10, remainingQty 4 and
        // splittingQty 6; finished above plan clamps splitting to 0.
        item.splittingQtyBu = item.planQtyBu - item.remainingQtyBu;
        if (item.splittingQtyBu < 0) {
            item.splittingQtyBu = 0;
        }
        item.planQty = (int) item.planQtyBu;
        item.remainingQty = (int) item.remainingQtyBu;
        item.splittingQty = (int) item.splittingQtyBu;
        item.syncQty();
        return item;
    }

    /**
     * 批量转换复核项列表。
     */
    public static List<ReviewItem> listFromArray(JsonArray array) {
        if (array == null) {
            return new ArrayList<ReviewItem>();
        }
        List<ReviewItem> list = new ArrayList<ReviewItem>();
        for (int i = 0; i < array.size(); i++) {
            ReviewItem item = fromMap(getMap(array.get(i)));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析复核项列表。
     */
    public static List<ReviewItem> listFromObject(Object source, String key) {
        return listFromArray(resolveArray(source, key));
    }

    /**
     * 将提交成功后的复核数量反写到当前项。
     */
    public static void applyFinish(ReviewItem item) {
        if (item == null) {
            return;
        }
        // reviewedQty must hold the amount just submitted when this runs, since syncQty at the end
        // overwrites it with the new remainder. From plan 10.0 and splitting 6.0, a reviewedQty of
        // 3.0 leaves splitting 3.0 and remaining 10.0 - 3.0 = 7.0.
        item.splittingQtyBu -= item.reviewedQty;
        if (item.splittingQtyBu < 0) {
            item.splittingQtyBu = 0;
        }
        item.splittingQty = (int) item.splittingQtyBu;
        item.remainingQtyBu = item.planQtyBu - item.splittingQtyBu;
        if (item.remainingQtyBu < 0) {
            item.remainingQtyBu = 0;
        }
        item.remainingQty = (int) item.remainingQtyBu;
        item.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        // operateQty is inherited from GoodsBase rather than declared here. Call this after every
        // change to the base quantities, or the aliases show stale values.
        expectedQty = planQtyBu;
        receivedInt = remainingQty;
        totalQty = planQtyBu;
        totalIntQty = planQty;
        leftQty = splittingQtyBu;
        leftIntQty = splittingQty;
        operateQty = remainingQtyBu;
        operateIntQty = remainingQty;
        reviewedQty = remainingQtyBu;
        sealableQty = remainingQtyBu;
        pendingQty = splittingQtyBu;
    }

    /**
     * 生成复核提交参数。
     */
    public HashMap<String, Object> toParams(String reviewBillId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("reviewBillId", reviewBillId);
        params.put("reviewType", reviewType);
        params.put("reviewStatus", reviewStatus);
        params.put("goodsId", goodsId);
        params.put("registerQty", registerQty);
        return params;
    }
}
