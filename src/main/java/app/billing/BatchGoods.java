/*
 * Models one goods line of batch receiving, built on the GoodsBase fields that fillBase fills.
 * fromJson reads the expected and in-progress receiving quantities and the batch list. syncQty
 * then copies them into the inherited total, left and operate fields and sets maxQuantity to the
 * remaining amount. After a submit, adjustQty or finishOperate adds the submitted amount to
 * received and recomputes remain, and reset clears the typed quantity. toParams builds the request
 * map; toRequestParams reuses it and overrides the unit and quantity with the selected unit and
 * operateQty.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.util.NodeValues.*;

/**
 * Batch receiving line; quantity is the amount being submitted, as toParams and adjustQty show.
 */
public class BatchGoods extends GoodsBase {

    public boolean requiredProductDate;

    public boolean periodManaged;  // 效期管理

    public int palletizeQty = 0;  // 托盘数量

    public List<GoodsItem> batchList = new ArrayList<>();  // 批次信息列表

    public String batchCode = "";  // 批号

    public String produceDate = "";  // 生产日期

    public String goodsStatus = "";  // 商品状态

    /**
     * Expected and received come from the server in base units. Remain is their difference, and
     * the int fields are truncated copies.
     */
    public float expectedQty;
    public float receivedQty;
    public float remainQty;
    public int expectedInt;
    public int receivedInt;
    public int remainInt;
    public float quantity;  // 本次操作数量
    public float maxQuantity;  // 可操作的最大数量（待收）

    /**
     * A null map gives an empty BatchGoods rather than null.
     */
    public static BatchGoods fromJson(JsonObject map, boolean requiredProductDate) {
        if (null == map) return new BatchGoods();
        BatchGoods obj = new BatchGoods();
        obj.fillBase(map);
        obj.palletizeQty = getInt(map.get("palletizeQty"));
        obj.requiredProductDate = requiredProductDate;
        obj.periodManaged = getBoolean(map.get("isPeriod"));
        obj.batchList = GoodsItem.listFromKey(map, "goodsBatchList");
        obj.expectedQty = getFloat(map.get("expectedQtyBu"));
        obj.receivedQty = getFloat(map.get("receivingQtyBu"));
        // Received here is the in-progress receivingQtyBu, so expected 10 and receiving 4 give
        // remain 6.
        obj.remainQty = obj.expectedQty - obj.receivedQty;
        obj.expectedInt = (int) obj.expectedQty;
        obj.receivedInt = (int) obj.receivedQty;
        obj.remainInt = (int) obj.remainQty;
        // Runs after the quantities are set, so the screen fields and maxQuantity reflect the
        // parsed values.
        obj.syncQty();
        return obj;
    }

    public static List<BatchGoods> listFromJson(JsonArray arr, boolean requiredProductDate) {
        if (null == arr) return new ArrayList<>();
        List<BatchGoods> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            BatchGoods obj = BatchGoods.fromJson(getMap(arr.get(i)), requiredProductDate);
            if (null == obj) continue;
            list.add(obj);
        }
        return list;
    }

    public static List<BatchGoods> listFromField(JsonObject map, String key) {
        if (map == null || key == null) return new ArrayList<>();
        // The product-date requirement is read once from the enclosing object and applied to every
        // line in the list.
        boolean requiredProductDate = getBoolean(map.get("beRequiredProductDate"));
        JsonArray arr = getArray(map.get(key));
        if (null == arr) return new ArrayList<>();
        return BatchGoods.listFromJson(arr, requiredProductDate);
    }

    /**
     * Adds the submitted quantity to received, then recomputes remain. Example: expected 10,
     * received 6, quantity 2 gives received 8, remain 2. Remain is clamped at 0.
     */
    public static void adjustQty(BatchGoods goods) {
        if (null == goods) return;
        goods.receivedQty += goods.quantity;
        // Received is floored at 0, so a negative quantity cannot push it below zero.
        if (goods.receivedQty < 0) goods.receivedQty = 0;
        goods.receivedInt = (int) goods.receivedQty;
        goods.remainQty = goods.expectedQty - goods.receivedQty;
        if (goods.remainQty < 0) goods.remainQty = 0;
        goods.remainInt = (int) goods.remainQty;
        goods.syncQty();
    }

    /** Adds the submitted operateQty to received and works out remain again, clamped at 0. */
    public static void finishOperate(BatchGoods goods) {
        if (null == goods) return;
        // operateQty is the inherited field. For example, expected 10, received 6 and operateQty 3
        // give received 9 and remain 1.
        goods.receivedQty += goods.operateQty;
        goods.receivedInt = (int) goods.receivedQty;
        goods.remainQty = goods.expectedQty - goods.receivedQty;
        if (goods.remainQty < 0) goods.remainQty = 0;
        goods.remainInt = (int) goods.remainQty;
        goods.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        // Totals come from expected, left from remain and operate from received. The int-suffixed
        // screen fields take the truncated copies.
        totalQtyBu = expectedQty;
        totalQty = expectedInt;
        totalPackQty = expectedInt;
        leftQtyBu = remainQty;
        leftQty = remainInt;
        leftPackQty = remainInt;
        operateQty = receivedQty;
        operatePackQty = receivedInt;
        // maxQuantity caps further entry at the current remain, so remain 2.5 allows at most 2.5.
        maxQuantity = remainQty;
    }

    /** Drops what was typed for this line: quantity back to 0, unit back to the default. */
    public void reset() {
        // syncQty is rerun so the screen fields return to the stored quantities. Both unit fields
        // then fall back to defaultPackage.
        quantity = 0;
        syncQty();
        selectedUnit = defaultPackage;
        unitInfo = defaultPackage;
    }

    public HashMap<String, Object> toParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // unitId and figure are sent only when a unit is set, and figure is always the string "1".
        if (null != unitInfo) {
            params.put("unitId", unitInfo.unitId);
            params.put("figure", "1");
        }
        params.put("produceDate", produceDate);
        params.put("goodsStatus", goodsStatus);
        params.put("remark", remark);
        params.put("batchCode", batchCode);
        // The batch-level submit sends quantity, not operateQty.
        params.put("receivingQty", quantity);
        return params;
    }

    /** Parameters of a goods-level submit: the typed operateQty in the selected unit. */
    public HashMap<String, Object> toRequestParams() {
        // Starts from toParams and overwrites unitId and receivingQty. A selected unit replaces
        // unitInfo's id; with no selected unit, unitInfo's id stays.
        HashMap<String, Object> params = toParams();
        if (null != selectedUnit) {
            params.put("unitId", selectedUnit.unitId);
            params.put("figure", "1");
        }
        params.put("receivingQty", operateQty);
        return params;
    }
}
