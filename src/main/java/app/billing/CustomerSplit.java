/*
 * Holds one customer's share of a split task: the planned, already split and still splitting
 * quantities, each kept as a float and as a truncated int count. fromJson fills them from the
 * *QtyBu keys, and settleSplitting recalculates the split and splitting amounts after a split.
 * Both end with syncQty, which copies the values into the fields the screens read, so code that
 * changes the quantities directly needs to call syncQty afterwards or those fields keep the old
 * values.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerSplit implements Serializable {
    /**
     * Each count is the matching float quantity truncated toward zero by an int cast.
     */
    public int planCount;
    public int splitedCount;
    public int splitingCount;
    public float planQty;
    public float splitedQty;
    public float splitingQty;
    /**
     * Neither selected nor checked is set by the code here; both start false.
     */
    public boolean selected;
    public String customerId = "";
    public String customerName = "";
    public String customerCode = "";
    public String locationCode = "";
    public String remark = "";
    // Names the split screens read: *Bu = the float quantity, planSplitQty = planCount.
    public boolean checked;
    public float planSplitQtyBu;
    public int planSplitQty;
    public float splitedQtyBu;
    public float splitingQtyBu;

    public static CustomerSplit fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CustomerSplit customerSplit = new CustomerSplit();
        customerSplit.customerId = NodeValues.getString(jsonObject.get("customerId"));
        customerSplit.customerName = NodeValues.getString(jsonObject.get("customerName"));
        customerSplit.customerCode = NodeValues.getString(jsonObject.get("customerCode"));
        customerSplit.locationCode = NodeValues.getString(jsonObject.get("locationCode"));
        // The JSON keys carry the Bu suffix while the float fields do not, so planQty is read from
        // planSplitQtyBu.
        customerSplit.planQty = NodeValues.getFloat(jsonObject.get("planSplitQtyBu"));
        customerSplit.splitedQty = NodeValues.getFloat(jsonObject.get("splitedQtyBu"));
        customerSplit.splitingQty = NodeValues.getFloat(jsonObject.get("splitingQtyBu"));
        customerSplit.planCount = (int)customerSplit.planQty;
        customerSplit.splitedCount = (int)customerSplit.splitedQty;
        customerSplit.splitingCount = (int)customerSplit.splitingQty;
        customerSplit.syncQty();
        return customerSplit;
    }

    public static List<CustomerSplit> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<CustomerSplit>();
        }
        ArrayList<CustomerSplit> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            CustomerSplit customerSplit = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (customerSplit == null) continue;
            arrayList.add(customerSplit);
        }
        return arrayList;
    }

    public static List<CustomerSplit> listFromObject(Object object, String string) {
        return listFromArray(NodeValues.resolveArray(object, string));
    }

    /**
     * Subtracts the split quantity from the splitting quantity and clamps at zero, then sets split
     * to plan minus the new splitting value, again clamped at zero. Example: plan 10, split 3 and
     * splitting 7 give splitting 4 (count 4) and split 6 (count 6). A null argument is ignored.
     */
    public static void settleSplitting(CustomerSplit customerSplit) {
        if (customerSplit == null) {
            return;
        }
        customerSplit.splitingQty -= customerSplit.splitedQty;
        if (customerSplit.splitingQty < 0.0f) {
            customerSplit.splitingQty = 0.0f;
        }
        customerSplit.splitingCount = (int)customerSplit.splitingQty;
        customerSplit.splitedQty = customerSplit.planQty - customerSplit.splitingQty;
        if (customerSplit.splitedQty < 0.0f) {
            customerSplit.splitedQty = 0.0f;
        }
        customerSplit.splitedCount = (int)customerSplit.splitedQty;
        customerSplit.syncQty();
    }

    /**
     * Same as settleSplitting under another name.
     */
    public static void updateSplit(CustomerSplit customerSplit) {
        settleSplitting(customerSplit);
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        // planSplitQty copies the already-truncated planCount, not a fresh cast of planQty.
        planSplitQtyBu = planQty;
        planSplitQty = planCount;
        splitedQtyBu = splitedQty;
        splitingQtyBu = splitingQty;
    }
}
