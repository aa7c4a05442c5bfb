/*
 * Models one goods line of a stocktake task, built from a JSON node. parseOperation fills the
 * shared base fields, splits the comma-separated states and sums the batch quantities into the
 * totals. The screen writes its input into pendingQty and the inherited goodsState and
 * produceDate. toOperationMap copies that input into the current state and date and builds the
 * request, and applyOperation then folds pendingQty into the matching batch and the totals and
 * zeroes it. clearInput resets the typed quantity and the unit to the default package.
 */
package app.billing;

import android.text.TextUtils;
import app.util.LogUtils;
import app.util.PdaUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.util.NodeValues.getArray;
import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;

/**
 * 商品任务。保质期分组
 */
public class GoodsOperation extends GoodsBase {
    /**
     * Goods states split from the comma-separated goodsState value; the first entry becomes
     * currentGoodsState.
     */
    public String[] states;
    public int qtyInt;
    /**
     * Sum of every batch's qtyBu. qtyInt is its truncation, so batches of 2.5 and 3 give 5.5 and
     * 5.
     */
    public float qtyTotal;
    public List<GoodsQty> batches;

    public boolean isPeriod;

    /**
     * Quantity typed for the current state and date that has not yet been folded into batches;
     * applyOperation zeroes it.
     */
    public float pendingQty;

    public boolean flag;

    public String currentProduceDate;
    public String currentGoodsState;

    public boolean isSelected;
    public boolean highlighted;

    public GoodsOperation() {
        states = new String[0];
        qtyInt = 0;
        qtyTotal = 0;
        batches = new ArrayList<>();
        currentProduceDate = "";
        currentGoodsState = "";
    }

    public static GoodsOperation parseOperation(JsonObject node) {
        if (node == null) return null;
        GoodsOperation g = new GoodsOperation();
        g.parseBase(node);
        g.isPeriod = getBoolean(node.get("isPeriod"));
        String states = getString(node.get("goodsState"));
        if (!TextUtils.isEmpty(states)) {
            // A value such as "A,B" gives two states and makes A current. split drops trailing
            // empty parts, so "A," gives one state.
            g.states = states.split(",");
            if (g.states != null && g.states.length > 0) g.currentGoodsState = g.states[0];
        } else {
            // When the node has no state, 良品 becomes the only state and the current one.
            g.states = new String[]{"良品"};
            g.currentGoodsState = g.states[0];
        }

        float sum = 0;
        // The totals are rebuilt only from the batch list, so other quantity fields in the node do
        // not feed qtyTotal.
        g.batches = GoodsQty.listFromObject(node, "goodsBatchList");
        for (GoodsQty _o : g.batches) sum += _o.qtyBu;
        g.qtyTotal = sum;
        g.qtyInt = (int) sum;
        return g;
    }

    /**
     * Elements that parseOperation turns into null are skipped, so the list can be shorter than
     * the array; a null array gives an empty list.
     */
    public static List<GoodsOperation> parseOperations(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List<GoodsOperation> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            GoodsOperation o = parseOperation(getMap(nodes.get(i)));
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    /**
     * When the key is absent, the object itself is parsed as a single operation and a one-element
     * list is returned. When the key's value gives no array, the list is empty.
     */
    public static List<GoodsOperation> parseOperationList(JsonObject object, String key) {
        if (object == null || key == null) return new ArrayList<>();
        if (!object.has(key)) {
            List<GoodsOperation> list = new ArrayList<>();
            GoodsOperation o = parseOperation(object);
            if (o != null) list.add(o);
            return list;
        } else {
            JsonArray a = getArray(object.get(key));
            if (a == null) return new ArrayList<>();
            return parseOperations(a);
        }
    }

    public HashMap<String, Object> toOperationMap() {
        // The screen keeps its input in goodsState and (for period goods) produceDate.
        if (!TextUtils.isEmpty(goodsState)) currentGoodsState = goodsState;
        // The produce date is taken from input only for period goods; other goods keep their
        // current date, which is empty by default.
        if (isPeriod && produceDate != null) currentProduceDate = produceDate;
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsBarCode", goodsBarCode);
        map.put("goodsId", goodsId);
        map.put("produceDate", currentProduceDate);
        map.put("goodsState", currentGoodsState);
        // Sends the pending amount, not the total. Build this map before applyOperation, because
        // applyOperation zeroes pendingQty and the map would then carry 0.
        map.put("qty", pendingQty);
        return map;
    }

    /** 确认商品数量 更新到料箱商品上 */
    public static void applyOperation(GoodsOperation o, int rawQty) {
        if (o == null) {
            LogUtils.log("updateGoodsOperateNum", "直接返回了");
            return;
        }
        // Looks up a batch by the current date and state. If none is found, a new batch holding
        // the pending quantity is appended.
        GoodsQty b = PdaUtils.findMatchingEntry(o.currentProduceDate, o.currentGoodsState, o.batches);
        if (b == null) {
            o.batches.add(GoodsQty.create(o.currentProduceDate, o.currentGoodsState, o.pendingQty));
        } else {
            // A batch of 2.5 plus 1 pending gives qtyBu 3.5 and qty 3.
            b.qtyBu = b.qtyBu + o.pendingQty;
            b.qty = (int) b.qtyBu;
        }

        o.qtyTotal = o.qtyTotal + o.pendingQty;
        o.qtyInt = (int) o.qtyTotal;
        o.pendingQty = 0;
        // rawQty is only compared with the new integer total for logging; a mismatch changes no
        // state.
        if (rawQty != o.qtyInt) {
            LogUtils.d("updateGoodsOperateNum", "数据对应不上了");
        }
    }

    /** Drops what was typed for this goods. */
    public void clearInput() {
        pendingQty = 0;
        // The selected unit and unitInfo both go back to the default package.
        selectedUnit = defaultPackage;
        unitInfo = defaultPackage;
    }
}
