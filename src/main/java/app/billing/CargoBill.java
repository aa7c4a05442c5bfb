/*
 * Maps wave-bill JSON into display rows whose work fields and status come from either the sorting
 * or the cargo key set, picked by typeId. listFromObject resolves the array, listFromArray feeds
 * each element to fromMap with the same typeId and skips null results, and fromMap fills the
 * shared fields, derives the quantities, then fills the type-specific fields and stores typeId in
 * workType. Status text and code are set only for source status values 0, 1 and 2.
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
 * 波次单据。
 */
public class CargoBill implements Serializable {

    public int workType;                  // 类型
    public int statusCode;                // 波次状态
    public String statusText = "";        // 波次状态说明
    public String erpCode = "";           // erp编号
    public String billId;                 // 波次ID
    public String preSalesNo;             // 前置单号
    public String externalSaleNo;         // 外部销售单号
    public String workBillId = "";        // 作业单ID
    public String workBillCode = "";      // 作业单号
    public String toCode = "";            // 仓库编号
    public String toName = "";            // 仓库名称
    public String workPeople = "";        // 作业人
    public String workTime = "";          // 作业时间
    public String customerName = "";      // 客户名称
    public String customerMobile = "";    // 客户手机号
    public String orderTime = "";         // 订单时间
    public String pickTime = "";          // 拣货时间
    public int expectedQty;               // 期望数量
    public int sortingQty;                // 分拣/分货数量
    public int finishQty;                 // 完成数量
    public int diffQty;                   // 差异数量
    public float expectedQtyBu;           // 期望数量(通用转换为整数)
    public float sortingQtyBu;            // 分拣/分货数量(通用转换为整数)
    public float finishQtyBu;             // 完成数量(通用转换为整数)
    public float diffQtyBu;               // 差异数量(通用转换为整数)

    /**
     * Returns null for a null source, which listFromArray drops. Quantities are read before the
     * typeId branch, so they do not depend on the work type.
     */
    public static CargoBill fromMap( JsonObject source, int typeId) {
        if (source == null) {
            return null;
        }
        CargoBill item = new CargoBill();
        item.billId = getString(source.get("billId"));
        item.preSalesNo = getString(source.get("preSalesNo"));
        item.externalSaleNo = getString(source.get("externalSaleNo"));
        item.erpCode = getString(source.get("erpCode"));
        item.toCode = getString(source.get("toCode"));
        item.toName = getString(source.get("toName"));
        // 数量字段
        item.expectedQtyBu = getFloat(source.get("expectedQtyBu"));
        item.sortingQtyBu = getFloat(source.get("sortingQtyBu"));
        item.finishQtyBu = getFloat(source.get("finishQtyBu"));
        // The float difference is clamped at zero while diffQty below is not: 3.0 sorted with 5.0
        // finished gives diffQtyBu 0 but diffQty -2. With 7.8 sorted and 2.5 finished, diffQtyBu
        // is 5.3 while the truncated ints give 7 - 2 = 5.
        item.diffQtyBu = item.sortingQtyBu - item.finishQtyBu;
        if (item.diffQtyBu < 0) {
            item.diffQtyBu = 0;
        }
        item.expectedQty = (int)item.expectedQtyBu;
        item.sortingQty = (int)item.sortingQtyBu;
        item.finishQty = (int)item.finishQtyBu;
        item.diffQty = item.sortingQty - item.finishQty;
        // 状态、作业者
        item.pickTime = getString(source.get("pickTime"));
        // typeId 10 takes the sorting keys; every other value takes the cargo keys and also the
        // customer and order-time fields, which stay empty strings for type 10.
        if (typeId == 10) {
            item.workBillId = getString(source.get("sortingBillId"));
            item.workBillCode = getString(source.get("sortingBillCode"));
            item.workPeople = getString(source.get("sortingPeople"));
            item.workTime = getString(source.get("sortingTime"));
            int status = getInt(source.get("sortingStatus"));
            // Source status 0, 1 and 2 become codes 1, 2 and 4; any other value leaves statusCode
            // 0 and statusText empty.
            if (status == 0) {
                item.statusCode = 1;
                item.statusText = "待分拣";
            } else if (status == 1) {
                item.statusCode = 2;
                item.statusText = "分拣中";
            } else if (status == 2) {
                item.statusCode = 4;
                item.statusText = "分拣完成";
            }
        } else {
            item.workBillId = getString(source.get("cargoBillId"));
            item.workBillCode = getString(source.get("cargoBillCode"));
            item.workPeople = getString(source.get("cargoPeople"));
            item.workTime = getString(source.get("cargoTime"));
            item.customerName = getString(source.get("customerName"));
            item.customerMobile = getString(source.get("customerMobile"));
            item.orderTime = getString(source.get("orderTime"));
            int status = getInt(source.get("cargoStatus"));
            if (status == 0) {
                item.statusCode = 1;
                item.statusText = "待分货";
            } else if (status == 1) {
                item.statusCode = 2;
                item.statusText = "分货中";
            } else if (status == 2) {
                item.statusCode = 4;
                item.statusText = "分货完成";
            }
        }
        // workType is set after both branches, so it records the typeId that chose the keys.
        item.workType = typeId;
        return item;
    }

    /**
     * Returns a raw List of CargoBill; a null array gives an empty list, and elements whose
     * fromMap result is null are left out.
     */
    public static List listFromArray(JsonArray array, int typeId) {
        if (array == null) {
            return new ArrayList();
        }
        List result = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            CargoBill item = fromMap(getMap(array.get(i)), typeId);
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
