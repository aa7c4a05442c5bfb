/*
 * Groups move or shelving items under one source location. parseTask reads the location's
 * inventory and allocation sums to get the movable amount, parses the goodsList items with the
 * same task type and direction, and totals their full and remaining quantities. After a move,
 * removeMoved deducts the item's movingQty, drops the item once nothing remains and recomputes the
 * remaining totals from the items still listed.
 */
package app.billing;

import android.text.TextUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 料箱移库/盘点 按库位归组
 */
public class LocationMoveTask implements Serializable {
    public String fromLocation;
    public List<MoveItem> items;
    public int totalQtyInt;
    public int totalLeftInt;
    public float totalQty;
    public float totalLeft;
    /**
     * invQtySum minus allocatedQtySum: 10 and 4 give 6.
     */
    public float totalMovable;
    /**
     * Starts equal to totalMovable.
     */
    public float totalRemain;
    public int itemCount;

    public boolean merged;

    public String locationCode = "";  // = fromLocation
    public double availableQty;
    public int groupPosition;

    public LocationMoveTask() {
        fromLocation = "";
        items = new ArrayList<>();
        totalQtyInt = 0;
        totalLeftInt = 0;
        totalQty = 0;
        totalLeft = 0;
        itemCount = 0;
        totalMovable = 0;
        totalRemain = 0;
    }

    /**
     * @param type 任务类型
     */
    public static LocationMoveTask parseTask(JsonObject node, int type, boolean toUp) {
        if (node == null) return null;
        LocationMoveTask o = new LocationMoveTask();

        String location = getString(node.get("fromLocation"));
        float invQty = getFloat(node.get("invQtySum")); // 可用数
        float allocatedQty = getFloat(node.get("allocatedQtySum")); // 已分配
        o.totalMovable = invQty - allocatedQty;
        o.totalRemain = o.totalMovable;
        // Falls back to locationCode when fromLocation is empty or missing.
        o.fromLocation = TextUtils.isEmpty(location) ? getString(node.get("locationCode")) : location;
        // toUp is passed on as MoveItem's isShelves flag.
        o.items = MoveItem.parseItemsFromObject(node, "goodsList", type, toUp);
        for (MoveItem _o : o.items) {
            o.totalQty += _o.qty;
            // totalLeft sums each item's truncated remaining quantity, so fractions are dropped
            // per item.
            o.totalLeft += _o.remainQtyInt;
        }
        // Truncation happens after summing. Items of 1.5 and 2.5 give totalQty 4.0 and totalQtyInt
        // 4, but their remainders add 1 and 2, so totalLeft is 3.
        o.totalQtyInt = (int) o.totalQty;
        o.totalLeftInt = (int) o.totalLeft;
        o.locationCode = o.fromLocation;
        o.availableQty = o.totalMovable;
        return o;
    }

    public static List<LocationMoveTask> parseTasks(JsonArray nodes, int type, boolean toUp) {
        if (nodes == null) return new ArrayList<>();
        List<LocationMoveTask> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            LocationMoveTask o = parseTask(getMap(nodes.get(i)), type, toUp);
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List<LocationMoveTask> parseTasksFromObject(Object object, String key, int type, boolean toUp) {
        return parseTasks(resolveArray(object, key), type, toUp);
    }

    /** 更新搬运数量、删除 移动可用为0的元素 */
    public void removeMoved(MoveItem item) {
        MoveItem.deductMoved(item);
        // The item is removed once deducting leaves nothing of it. List.remove does nothing if the
        // item is not in this task's list.
        if (item.remainQty <= 0) items.remove(item);
        // totalLeft is rebuilt from the items that remain, so it reflects the removal; totalQty is
        // left unchanged.
        totalLeft = 0;
        for (MoveItem _o : items) totalLeft += _o.remainQtyInt;
        totalLeftInt = (int) totalLeft;
    }

    /**
     * parse and updateGoods are alternate entry points that delegate directly.
     */
    public static LocationMoveTask parse(JsonObject node, int type, boolean toUp) {
        return parseTask(node, type, toUp);
    }

    public void updateGoods(MoveItem item) {
        removeMoved(item);
    }
}
