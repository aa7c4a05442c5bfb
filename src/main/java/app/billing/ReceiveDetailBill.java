/*
 * Builds a receiving bill from one JSON answer: it copies the header fields, derives the remaining
 * quantity from the expected, received and rejected sums, truncates each sum to an int copy, and
 * parses the goods list. The menu type is stored as receiveType, and the product-date requirement
 * is passed on to every goods item.
 */
package app.billing;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import static app.util.NodeValues.*;

/**
 * Receiving bill with its goods (answer of rfReGoodsLIst), opened by ReceiveGoodsOperateDetail
 * through ReceiveGoodsOperateDetailActivity.currentBill.
 */
public class ReceiveDetailBill extends AsnInfo {

    public boolean finished;  // isFinish

    /**
     * Header fields as in AsnSummary, goods in unit mode from goodsList. Returns null for a null
     * map.
     */
    public static ReceiveDetailBill fromJson(JsonObject map, int menuType) {
        if (null == map) return null;
        ReceiveDetailBill obj = new ReceiveDetailBill();
        obj.asnId = getString(map.get("asnId"));
        obj.asnCode = getString(map.get("asnCode"));
        obj.erpCode = getString(map.get("erpCode"));
        obj.fromCode = getString(map.get("fromCode"));
        obj.fromName = getString(map.get("fromName"));
        obj.employeeName = getString(map.get("employeeName"));
        obj.beRefuseAccept = getBoolean(map.get("beRefuseAccept"));
        obj.expectedQty = getFloat(map.get("expectedQtyBuSum"));
        obj.receivedQty = getFloat(map.get("receivedQtyBuSum"));
        obj.rejectQty = getFloat(map.get("rejectQtyBuSum"));
        // Example: expected 10, received 7, rejected 5 give -2, which is clamped to 0, so the
        // remaining quantity never goes negative.
        obj.remainQty = obj.expectedQty - obj.receivedQty - obj.rejectQty;
        if (obj.remainQty < 0) obj.remainQty = 0;
        // Casts truncate toward zero: 9.8 becomes 9.
        obj.expectedInt = (int) obj.expectedQty;
        obj.receivedInt = (int) obj.receivedQty;
        obj.rejectInt = (int) obj.rejectQty;
        obj.remainInt = (int) obj.remainQty;
        obj.finished = getBoolean(map.get("isFinish"));
        obj.receiveType = menuType;
        boolean needsGoodsDate = getBoolean(map.get("beRequiredProductDate"));
        // A missing goodsList key gives an empty list rather than null.
        obj.goodsList = map.has("goodsList")
                ? ReceivingGoods.listFromJsonKey(map, "goodsList", true, needsGoodsDate)
                : new ArrayList<>();
        obj.syncAliases();
        return obj;
    }
}
