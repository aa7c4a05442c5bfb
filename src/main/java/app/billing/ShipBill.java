/*
 * Converts shipment JSON into a display row with box quantities, their difference and a status
 * label, recording typeId as shipType. listFromObject resolves the array and listFromArray passes
 * each element with the same typeId to fromMap, dropping nulls.
 */
package app.billing;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发运。
 */
public class ShipBill implements Serializable {

    public int shipType;                  // 类型
    public int statusCode;                // 发运状态
    public String statusText = "";        // 发运状态说明
    public String erpCode = "";           // erp编号
    public String billId;                 // 波次ID
    public String deliveryBillId = "";    // 发货单ID
    public String deliveryBillCode = "";  // 发货单号
    public String toCode = "";            // 仓库编号
    public String toName = "";            // 仓库名称
    public String employeeName = "";      // 操作人
    public int expectedBoxQty;            // 期望数量
    public int finishedBoxQty;            // 完成数量
    public int diffBoxQty;                // 差异数量
    public float expectedBoxQtyBu;        // 期望数量(通用转换为整数)
    public float finishedBoxQtyBu;        // 完成数量(通用转换为整数)
    public float diffBoxQtyBu;            // 差异数量(通用转换为整数)

    /**
     * Returns null for a null source. typeId is only stored, not used to choose keys.
     */
    public static ShipBill fromMap(JsonObject source, int typeId) {
        if (source == null) {
            return null;
        }
        ShipBill item = new ShipBill();
        item.billId = getString(source.get("billId"));
        item.erpCode = getString(source.get("erpCode"));
        item.deliveryBillId = getString(source.get("deliveryBillId"));
        item.deliveryBillCode = getString(source.get("deliveryBillCode"));
        item.toCode = getString(source.get("toCode"));
        item.toName = getString(source.get("toName"));
        item.employeeName = getString(source.get("employeeName"));
        // 数量字段
        item.expectedBoxQtyBu = getFloat(source.get("expectedBoxQty"));
        item.finishedBoxQtyBu = getFloat(source.get("finishedBoxQty"));
        // Cargo quantities replace the box quantities when either is positive: box 5 and 2 with
        // cargo 0 and 0 keep 5 and 2, while cargo 8 and 3 give expected 8, finished 3 and a
        // difference of 5. If both cargo values are zero or negative the box values stay.
        float exQty = getFloat(source.get("expectedCargoQty"));
        float fQty = getFloat(source.get("finishedCargoQty"));
        if (exQty > 0 || fQty > 0) {
            item.expectedBoxQtyBu = exQty;
            item.finishedBoxQtyBu = fQty;
        }
        // The float difference is clamped at zero and the int one is not: 2 expected with 4
        // finished gives diffBoxQtyBu 0 and diffBoxQty -2.
        item.diffBoxQtyBu = item.expectedBoxQtyBu - item.finishedBoxQtyBu;
        if (item.diffBoxQtyBu < 0) {
            item.diffBoxQtyBu = 0;
        }
        item.expectedBoxQty = (int)item.expectedBoxQtyBu;
        item.finishedBoxQty = (int)item.finishedBoxQtyBu;
        item.diffBoxQty = item.expectedBoxQty - item.finishedBoxQty;
        // 状态
        int status = getInt(source.get("status"));
        // Status 0, 1 and 2 map to codes 1, 2 and 4; any other value leaves statusCode 0 and an
        // empty statusText.
        if (status == 0) {
            item.statusCode = 1;
            item.statusText = "待发运";
        } else if (status == 1) {
            item.statusCode = 2;
            item.statusText = "部分发运";
        } else if (status == 2) {
            item.statusCode = 4;
            item.statusText = "已发运";
        }
        item.shipType = typeId;
        return item;
    }

    /**
     * Returns a raw List of ShipBill, empty for a null array.
     */
    public static List listFromArray(JsonArray array, int typeId) {
        if (array == null) {
            return new ArrayList();
        }
        List result = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            ShipBill item = fromMap(getMap(array.get(i)), typeId);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 从嵌套对象中解析订单列表。
     */
    public static List listFromObject(Object object, String key, int typeId) {
        return listFromArray(resolveArray(object, key), typeId);
    }
}
