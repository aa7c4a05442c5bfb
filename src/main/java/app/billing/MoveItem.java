/*
 * Represents one goods line of a move or shelving bill. parseItem derives the full, already-moved
 * and remaining quantities from the node: type 23 reads expected, down-shelves and up-shelves
 * figures, and other types read invQty. syncQty then copies these values into the names the
 * screens read. When a request is built, takeEnteredQty turns the typed moveQty or operateQty into
 * movingQty and clears both inputs. deductMoved later subtracts that movingQty from remainQty.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.resolveArray;

/**
 * 移库/盘移单据行
 */
public class MoveItem extends GoodsBase {
    /** 源库位 */
    public String fromLocation = "";
    /** 目的库位 */
    public String toLocation = "";

    public String remark = "";

    public float qty;
    public float movingQty;
    /**
     * Never negative, because every assignment in this class clamps it at 0.
     */
    public float remainQty;
    public int qtyInt;
    public int movingQtyInt;
    public int remainQtyInt;
    /** Quantity typed on the plan / no-plan move screens (becomes movingQty when submitted). */
    public float moveQty;
    /** Quantity still to move (= remainQty). */
    public float pendingQty;

    /**
     * @param type 任务类型
     */
    public static MoveItem parseItem(JsonObject node, int type, boolean isShelves) {
        // A null node gives an empty item rather than null, so the list parsers keep an entry for
        // it.
        if (node == null) return new MoveItem();
        MoveItem o = new MoveItem();
        o.parseBase(node);

        if (type == 23) { // 上下架任务，返回的字段不一样。
            o.qty = getFloat(node.get("expectedQtyBu"));
            float downShelves = getFloat(node.get("downShelvesQty"));
            // For putaway, the remainder is what was taken down but not yet put up: down 8 and up
            // 3 give 5. Otherwise it is expected minus taken down: expected 10 and down 8 give 2.
            if (isShelves) {
                o.remainQty = downShelves - getFloat(node.get("upShelvesQty"));
            } else {
                o.remainQty = o.qty - downShelves;
            }
            if (o.remainQty < 0) o.remainQty = 0;
            // Here movingQty is the part already done: expected 10 with 2 remaining gives 8.
            o.movingQty = o.qty - o.remainQty;
        } else {
            o.qty = getFloat(node.get("invQty"));
            // Other types start with nothing moving, so the whole inventory quantity remains.
            o.movingQty = 0;
            o.remainQty = o.qty - o.movingQty;
            if (o.remainQty < 0) o.remainQty = 0;
        }
        o.qtyInt = (int) o.qty;
        o.movingQtyInt = (int) o.movingQty;
        o.remainQtyInt = (int) o.remainQty;
        // Called after the int fields are set, because syncQty copies them too.
        o.syncQty();
        return o;
    }

    public static List<MoveItem> parseItems(JsonArray nodes, int type, boolean isShelves) {
        if (nodes == null) return new ArrayList<>();
        List<MoveItem> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            MoveItem o = parseItem(getMap(nodes.get(i)), type, isShelves);
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List<MoveItem> parseItemsFromObject(Object object, String key, int type, boolean isShelves) {
        return parseItems(resolveArray(object, key), type, isShelves);
    }

    /** 更新 剩余可用 和 移动可用 */
    public static void deductMoved(MoveItem item) {
        if (item == null) return;
        // Remain 5 with moving 2 gives 3; moving 7 clamps to 0. movingQty itself is not reset, so
        // a second call deducts it again.
        item.remainQty = item.remainQty - item.movingQty;
        if (item.remainQty < 0) item.remainQty = 0;
        item.remainQtyInt = (int) item.remainQty;
        item.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        totalQtyBu = qty;
        totalQty = qtyInt;
        leftQtyBu = remainQty;
        leftQty = remainQtyInt;
        pendingQty = remainQty;
    }

    /** A quantity typed as moveQty or operateQty becomes the movingQty that is sent. */
    private void takeEnteredQty() {
        // moveQty wins when both inputs are positive. If neither is positive, movingQty keeps its
        // previous value.
        if (moveQty > 0) {
            movingQty = moveQty;
        } else if (operateQty > 0) {
            movingQty = operateQty;
        }
        // Both inputs are cleared, so building another map reuses the same movingQty instead of
        // picking up old input.
        moveQty = 0;
        operateQty = 0;
    }

    /** 单品移库参数（无计划移位） */
    public HashMap<String, Object> toParams() {
        return toFromToMoveMap();
    }

    /** 库位移库参数 */
    public HashMap<String, Object> toMoveMap(String billId, boolean toUp) {
        takeEnteredQty();
        HashMap<String, Object> map = new HashMap<>();
        map.put("movePlanBillId", billId);
        map.put("moveType", toUp ? "1" : "0"); // 上下架类型（0下架，1上架）
        map.put("goodsId", goodsId);
        map.put("produceDate", produceDate);
        map.put("goodsStatus", goodsState);
        map.put("locationCode", fromLocation);
        // The quantity is sent under the key moveingQty in all three maps.
        map.put("moveingQty", movingQty);
        return map;
    }

    /** 单品移库参数 */
    public HashMap<String, Object> toFromToMoveMap() {
        takeEnteredQty();
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("produceDate", produceDate);
        map.put("goodsStatus", goodsState);
        map.put("fromLocation", fromLocation);
        map.put("toLocation", toLocation);
        map.put("moveingQty", movingQty);
        return map;
    }

    /** 上下架参数 */
    public HashMap<String, Object> toLocationMoveMap() {
        takeEnteredQty();
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("produceDate", produceDate);
        map.put("goodsStatus", goodsState);
        // Putaway sends the destination as locationCode, while toMoveMap sends the source under
        // the same key.
        map.put("locationCode", toLocation);
        map.put("moveingQty", movingQty);
        return map;
    }
}
