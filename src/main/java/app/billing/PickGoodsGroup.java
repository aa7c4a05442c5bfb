/*
 * Groups pick tasks by source location. parseGroup reads the location, parses the goods, gives
 * each item without its own location the group's location, and sums the quantities. listFromArray
 * and listFromObject build a list of groups the same way. deductItem keeps the totals in step
 * after a pick is confirmed.
 */
package app.billing;

import android.text.TextUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 汇总拣货任务 按库位归组（PickBill.taskList 的元素）
 */
public class PickGoodsGroup implements Serializable {
    public String locationCode;
    /** Same as locationCode (name the picking adapter reads). */
    public String storageLocation;
    public List<MoveTask> goods;
    public float expectedQty;
    public int expectedQtyInt;
    public float remainQty;
    public int remainQtyInt;
    /** Same as remainQty (name the picking screen reads). */
    public float remainingQty;
    public boolean selected;
    public int groupIndex;

    public PickGoodsGroup() {
        locationCode = "";
        storageLocation = "";
        goods = new ArrayList<>();
    }

    /**
     * The location is fromLocation, or locationCode when that is missing; the goods come from
     * goodsList.
     */
    public static PickGoodsGroup parseGroup(JsonObject node) {
        if (node == null) return null;
        PickGoodsGroup o = new PickGoodsGroup();
        String location = getString(node.get("fromLocation"));
        // Example: fromLocation "" and locationCode "L1" give "L1"; a non-empty fromLocation
        // always wins.
        o.locationCode = TextUtils.isEmpty(location) ? getString(node.get("locationCode")) : location;
        o.storageLocation = o.locationCode;
        o.goods = MoveTask.parsePickItemsFromObject(node, "goodsList");
        // Items without a location of their own take the group's, so every item in the group
        // carries one.
        for (MoveTask item : o.goods) {
            if (TextUtils.isEmpty(item.fromLocation)) item.fromLocation = o.locationCode;
        }
        // Totals are filled in while parsing, so a freshly parsed group already shows expected and
        // remaining quantities.
        o.sumQty();
        return o;
    }

    public static List<PickGoodsGroup> listFromArray(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List<PickGoodsGroup> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            PickGoodsGroup o = parseGroup(getMap(nodes.get(i)));
            // Elements that parse to null are skipped, so the list can be shorter than the array
            // but never holds null.
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List<PickGoodsGroup> listFromObject(Object object, String key) {
        return listFromArray(resolveArray(object, key));
    }

    /** Takes a confirmed pick off the goods and the location totals. */
    public void deductItem(MoveTask item) {
        MoveTask.deductPicked(item);
        // Totals are summed again from all goods after the item changes, not reduced by the picked
        // amount.
        sumQty();
    }

    /** Totals over the goods of this location. */
    public void sumQty() {
        expectedQty = 0;
        remainQty = 0;
        for (MoveTask item : goods) {
            expectedQty += item.qty;
            remainQty += item.remainQty;
        }
        // The int copies truncate: a total of 2.7 gives 2.
        expectedQtyInt = (int) expectedQty;
        remainQtyInt = (int) remainQty;
        remainingQty = remainQty;
    }
}
