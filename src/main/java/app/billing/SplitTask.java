/*
 * Holds one split task on top of GoodsBase: ASN identifiers, batch and expiry, the per-customer
 * splits from goodsSplitBatchList, and the expected, split and remaining totals. fromJson derives
 * the split amount from the planned and still-splitting sums, and subtractSplitting lowers the
 * remainder as splitting is done. Both end with syncQty, so the inherited total and left fields
 * and pendingQty match the totals.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.util.ArrayList;
import java.util.List;

public class SplitTask extends GoodsBase {
    public String asnId;
    public String asnCode = "";
    public String expireDate = "";
    public String batchCode = "";
    public List<CustomerSplit> customerSplits = new ArrayList<CustomerSplit>();

    public float expectedQty;
    public float actualQty;
    public float remainingQty;
    public int expectedCount;
    public int actualCount;
    public int remainingCount;
    public float pendingQty;  // = remainingQty

    public static SplitTask fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return new SplitTask();
        }
        SplitTask splitTask = new SplitTask();
        splitTask.applyRecord(jsonObject);
        splitTask.asnId = NodeValues.getString(jsonObject.get("asnId"));
        splitTask.asnCode = NodeValues.getString(jsonObject.get("asnCode"));
        splitTask.expireDate = NodeValues.getString(jsonObject.get("expireDate"));
        splitTask.batchCode = NodeValues.getString(jsonObject.get("batchCode"));
        splitTask.customerSplits = CustomerSplit.listFromObject(jsonObject, "goodsSplitBatchList");
        splitTask.expectedQty = NodeValues.getFloat(jsonObject.get("planSplitSumQtyBu"));
        splitTask.remainingQty = NodeValues.getFloat(jsonObject.get("splitingQtySumBu"));
        // Split so far is plan minus still splitting: a planSplitSumQtyBu of 10 and a
        // splitingQtySumBu of 4 give actualQty 6.
        splitTask.actualQty = splitTask.expectedQty - splitTask.remainingQty;
        splitTask.expectedCount = (int)splitTask.expectedQty;
        splitTask.remainingCount = (int)splitTask.remainingQty;
        splitTask.actualCount = (int)splitTask.actualQty;
        splitTask.syncQty();
        return splitTask;
    }

    /**
     * Lowers remainingQty by f, floors it at zero and recomputes the split amount as expected
     * minus remaining. Example: expected 10, remaining 6 and f 2.5 give remaining 3.5 (count 3)
     * and actual 6.5 (count 6). An f above the remainder leaves remaining 0 and actual 10.
     */
    public void subtractSplitting(float f) {
        this.remainingQty -= f;
        if (this.remainingQty < 0.0f) {
            this.remainingQty = 0.0f;
        }
        this.remainingCount = (int)this.remainingQty;
        this.actualQty = this.expectedQty - this.remainingQty;
        if (this.actualQty < 0.0f) {
            this.actualQty = 0.0f;
        }
        this.actualCount = (int)this.actualQty;
        syncQty();
    }

    /**
     * Same as subtractSplitting.
     */
    public void applySplit(float f) {
        subtractSplitting(f);
    }

    /**
     * Same as fromJson, so a null record gives an empty task.
     */
    public static SplitTask fromRecord(JsonObject jsonObject) {
        return fromJson(jsonObject);
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        totalQtyBu = expectedQty;
        totalQty = expectedCount;
        leftQtyBu = remainingQty;
        leftQty = remainingCount;
        pendingQty = remainingQty;
    }
}
