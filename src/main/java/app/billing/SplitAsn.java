/*
 * Parses a notice being split by customer, with its planned and completed split totals and the
 * list of split plan items. The remaining amount is derived from planned minus done. The
 * product-date flag read from the notice is passed down to every SplitPlanItem.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class SplitAsn implements Serializable {

    public String asnId = "";
    public String asnCode = "";
    public float planSplitSumQty;
    public float splitedQtySum;
    public float remainSum;
    public int planSplitQty;
    public int splitedQty;
    public int remainQty;

    public String customerId = "";
    public String customerName = "";
    public String customerCode = "";
    public String locationCode = "";

    public List<SplitPlanItem> splitBatches = new ArrayList<>();

    public static SplitAsn fromJson(JsonObject map) {
        // A null map gives null.
        if (null == map) return null;
        SplitAsn obj = new SplitAsn();
        obj.asnId = getString(map.get("asnId"));
        obj.asnCode = getString(map.get("asnCode"));
        obj.customerId = getString(map.get("customerId"));
        obj.customerName = getString(map.get("customerName"));
        obj.customerCode = getString(map.get("customerCode"));
        obj.locationCode = getString(map.get("locationCode"));

        obj.planSplitSumQty = getFloat(map.get("planSplitSumQtyBu"));
        obj.splitedQtySum = getFloat(map.get("splitedQtySumBu"));
        // remainSum is clamped at 0, while remainQty uses the truncated ints. For example, plan
        // 7.5 and done 2.6 give remainSum 4.9 but remainQty 7 − 2 = 5.
        obj.remainSum = obj.planSplitSumQty - obj.splitedQtySum;
        if (obj.remainSum < 0) obj.remainSum = 0;
        obj.planSplitQty = (int) obj.planSplitSumQty;
        obj.splitedQty = (int) obj.splitedQtySum;
        obj.remainQty = obj.planSplitQty - obj.splitedQty;

        boolean beRequiredProductDate = getBoolean(map.get("beRequiredProductDate"));
        // The date requirement is read once here and shared by all split items.
        obj.splitBatches = SplitPlanItem.listFromObject(map, "goodsSplitBatchList", beRequiredProductDate);
        return obj;
    }

}
