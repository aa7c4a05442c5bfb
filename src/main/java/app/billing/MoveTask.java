/*
 * Represents one line of a consolidated pick task, parsed from a JSON node. parsePickItem computes
 * the remaining quantity as expected minus picked, clamped at zero, and syncQty mirrors the values
 * into the fields the picking screens read. To confirm a pick, buildConfirmParams copies the typed
 * pickQty into movingQty and orderType into pickType before toPickMap builds the request.
 * deductPicked then subtracts movingQty from the remainder.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.resolveArray;

/**
 * 汇总拣货任务
 */
public class MoveTask extends GoodsBase {
    /** 源库位 */
    public String fromLocation;

    public String remark;

    /** 拣货类型 */
    public String pickType;

    public boolean giftFlag; // 是否赠品

    public float qty;
    public float movingQty;
    public float remainQty;
    public int qtyInt;
    public int movingQtyInt;
    public int remainQtyInt;
    // Names the picking screens read and write.
    public float expectedQty;
    public int expectedQtyInt;
    public float quantity;  // 待拣数量 (= remainQty)
    public int decimalDigits;
    public String orderType = "";
    public float pickQty;  // 本次拣货数量

    public MoveTask() {
        fromLocation = "";
        remark = "";
        pickType = "";
    }

    /**
     * @param node 移动任务
     */
    public static MoveTask parsePickItem(JsonObject node) {
        // A null node gives an empty task rather than null.
        if (node == null) return new MoveTask();
        MoveTask o = new MoveTask();
        o.parseBase(node);
        o.giftFlag = getBoolean(node.get("giftFlag")); // 是否赠品
        o.qty = getFloat(node.get("expectedQtyBu"));
        o.movingQty = getFloat(node.get("pickedQtyBu"));
        // Expected 10 and picked 4 give 6; picked 12 clamps to 0.
        o.remainQty = o.qty - o.movingQty;
        if (o.remainQty < 0) o.remainQty = 0;
        o.qtyInt = (int) o.qty;
        o.movingQtyInt = (int) o.movingQty;
        o.remainQtyInt = (int) o.remainQty;
        o.syncQty();
        return o;
    }

    public static List<MoveTask> parsePickItems(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List<MoveTask> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            MoveTask o = parsePickItem(getMap(nodes.get(i)));
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List<MoveTask> parsePickItemsFromObject(Object object, String key) {
        return parsePickItems(resolveArray(object, key));
    }

    /** 拣货参数 */
    public HashMap<String, Object> toPickMap(String billId, String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pickBillId", billId);
        map.put("pickType", pickType);
        map.put("pickStatus", status);
        map.put("goodsId", goodsId);
        map.put("produceDate", produceDate);
        map.put("goodsStatus", goodsState);
        map.put("fromLocation", fromLocation);
        // Sends movingQty, so the confirm flow must set it first, as buildConfirmParams does.
        map.put("pickingQty", movingQty);
        return map;
    }

    /** 更新 剩余可用 和 移动可用 */
    public static void deductPicked(MoveTask item) {
        if (item == null) return;
        // Remain 6 with moving 2 gives 4. movingQty is not reset, so repeated calls deduct again.
        item.remainQty = item.remainQty - item.movingQty;
        if (item.remainQty < 0) item.remainQty = 0;
        item.remainQtyInt = (int) item.remainQty;
        item.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        expectedQty = qty;
        expectedQtyInt = qtyInt;
        quantity = remainQty;
        decimalDigits = remainQtyInt;
    }

    /** 拣货确认参数: the typed pickQty is sent as the picking quantity, orderType as pickType. */
    public HashMap<String, Object> buildConfirmParams(String billId, String status) {
        // pickType is overwritten by orderType, which defaults to "", so without an orderType the
        // request carries an empty pick type.
        pickType = orderType;
        movingQty = pickQty;
        // The truncated copy is kept in step: 2.7 becomes 2.
        movingQtyInt = (int) movingQty;
        return toPickMap(billId, status);
    }
}
