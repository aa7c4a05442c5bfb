/*
 * Parses sorting tasks: the GoodsBase fields, a sorting location and one quantity from the qtyBu
 * key. The float and its truncated count are copied into several alias fields the box and shipping
 * adapters read, so right after parsing, qty, remainingQtyBu and operateQtyBu all equal actualQty.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.util.ArrayList;
import java.util.List;

public class SortingTask extends GoodsBase {
    public String sortingLocation = "";

    public float actualQty;
    public int actualCount;
    // Names the box and shipping adapters read.
    public float qty;  // = actualQty
    public int intQty;  // = actualCount
    public float remainingQtyBu;  // = actualQty
    public float operateQtyBu;  // = actualQty
    /**
     * Declaring operateQty here hides the inherited operateQty, so code that reads it through a
     * GoodsBase reference sees the inherited field, not this one.
     */
    public int operateQty;  // = actualCount (int, as the adapters pass it as the whole count)

    public static SortingTask fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            // A null record yields an empty task, never null.
            return new SortingTask();
        }
        SortingTask sortingTask = new SortingTask();
        sortingTask.applyRecord(jsonObject);
        sortingTask.sortingLocation = NodeValues.getString(jsonObject.get("sortingLocation"));
        sortingTask.actualQty = NodeValues.getFloat(jsonObject.get("qtyBu"));
        // A qtyBu of 5.8 gives actualQty 5.8 and an actualCount, intQty and operateQty of 5.
        sortingTask.actualCount = (int)sortingTask.actualQty;
        sortingTask.qty = sortingTask.actualQty;
        sortingTask.intQty = sortingTask.actualCount;
        sortingTask.remainingQtyBu = sortingTask.actualQty;
        sortingTask.operateQtyBu = sortingTask.actualQty;
        sortingTask.operateQty = sortingTask.actualCount;
        return sortingTask;
    }

    public static List<SortingTask> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<SortingTask>();
        }
        ArrayList<SortingTask> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            SortingTask sortingTask = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (sortingTask != null) {
                arrayList.add(sortingTask);
            }
        }
        return arrayList;
    }

    public static List<SortingTask> listFromObject(Object object, String string) {
        return listFromArray(NodeValues.resolveArray(object, string));
    }
}
