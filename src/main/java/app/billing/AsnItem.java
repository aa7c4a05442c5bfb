/*
 * Turns JSON records into ASN to-do rows whose whole-number and remaining counts are derived from
 * two base-unit quantities, planSplitQtyBu and splitedQtyBu. listFromObject finds the array with
 * resolveArray, listFromArray maps each element through getMap and fromMap, and fromMap reads the
 * fields and then computes the derived counts in a fixed order.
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
 * ASN 待办项。
 */
public class AsnItem implements Serializable {

    /**
     * asnId has no default, so a new AsnItem holds null here until fromMap fills it, unlike the
     * string fields below.
     */
    public String asnId;                 // ASN ID
    public String asnCode = "";          // ASN 编号
    public String customerId = "";       // 客户 ID
    public String customerName = "";     // 客户名称
    public String customerCode = "";     // 客户编码
    public int planQty;                  // 计划数量
    public int splitedQty;               // 已拆数量
    public int remainingDiffQty;         // 剩余差异
    public int palletizeQty;             // 组托数量
    public float planSplitQtyBu;         // 计划拆箱数量
    public float splitedQtyBu;           // 已拆箱数量
    public float remainingQtyBu;         // 剩余拆箱数量

    /**
     * 将对象转换为 ASN 项。
     */
    public static AsnItem fromMap(JsonObject source) {
        // A null source yields an empty item rather than null, so list callers still get one row
        // for each element.
        if (source == null) {
            return new AsnItem();
        }
        AsnItem item = new AsnItem();
        item.asnId = getString(source.get("asnId"));
        item.asnCode = getString(source.get("asnCode"));
        item.customerId = getString(source.get("customerId"));
        item.customerName = getString(source.get("customerName"));
        item.customerCode = getString(source.get("customerCode"));
        item.palletizeQty = getInt(source.get("palletizeQty"));
        item.planSplitQtyBu = getFloat(source.get("planSplitQtyBu"));
        item.splitedQtyBu = getFloat(source.get("splitedQtyBu"));
        // The float remainder is clamped at zero but remainingDiffQty below is not: 2.0 planned
        // with 5.0 split gives remainingQtyBu 0 and remainingDiffQty 2 - 5 = -3.
        item.remainingQtyBu = item.planSplitQtyBu - item.splitedQtyBu;
        if (item.remainingQtyBu < 0) {
            item.remainingQtyBu = 0;
        }
        // The casts truncate toward zero before subtracting: 10.5 planned and 3.2 split give
        // remainingQtyBu 7.3 but planQty 10, splitedQty 3 and remainingDiffQty 7.
        item.planQty = (int) item.planSplitQtyBu;
        item.splitedQty = (int) item.splitedQtyBu;
        item.remainingDiffQty = item.planQty - item.splitedQty;
        return item;
    }

    /**
     * 将数组转换为 ASN 列表。
     */
    public static List<AsnItem> listFromArray(JsonArray array) {
        if (array == null) {
            return new ArrayList<AsnItem>();
        }
        List<AsnItem> list = new ArrayList<AsnItem>();
        for (int i = 0; i < array.size(); i++) {
            AsnItem item = fromMap(getMap(array.get(i)));
            // fromMap answers a null map with an empty item, so an entry whose getMap result is
            // null becomes a blank row instead of being skipped.
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析 ASN 列表。
     */
    public static List<AsnItem> listFromObject(Object source, String key) {
        return listFromArray(resolveArray(source, key));
    }
}
