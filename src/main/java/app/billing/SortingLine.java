/*
 * Represents one sorting or cargo line with planned, splitting and finished base-unit quantities,
 * kept in step with the alias fields the screens read. fromMap chooses the plan key by typeId and
 * calls syncQty; after a submission built by toParams, applyFinish removes registerQty from
 * splitting and syncs again, and reset or clearSelection drop what was typed.
 */
package app.billing;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分拣行。
 */
public class SortingLine extends GoodsBase {

    /**
     * expectedQtyBu is read separately from the plan and does not enter the splitting arithmetic.
     */
    public float expectedQtyBu; // 最大数量(通用转换为整数)
    public float registerQty;   // 登记数量

    public String sortingLocation = ""; // 分拣库位
    public int expectedQty;             // 最大数量

    public float planQtyBu;
    public float splittingQtyBu;
    public float remainingQtyBu;
    public int planQty;
    public int splittingQty;
    public int remainingQty;
    // Names the sorting screens read: pending/left = splitting, operate = remaining (finished).
    public float pendingQty;
    public float operateQtyBu;
    public boolean highlighted;

    /**
     * 将分拣任务转换为模型。
     */
    public static SortingLine fromMap(JsonObject source, int typeId) {
        if (source == null) {
            return new SortingLine();
        }
        SortingLine item = new SortingLine();
        item.loadBase(source);
        item.sortingLocation = getString(source.get("sortingLocation"));
        item.expectedQtyBu = getFloat(source.get("expectedQtyBu"));
        // typeId 10 plans from pickQtyBu, any other from sortingQtyBu; finishQtyBu is the
        // remaining part and splitting is plan minus finished, clamped at zero. Plan 10.0 with 4.0
        // finished gives splitting 6.0.
        item.planQtyBu = getFloat(typeId == 10 ?
                source.get("pickQtyBu") : source.get("sortingQtyBu"));
        item.remainingQtyBu = getFloat(source.get("finishQtyBu"));
        item.splittingQtyBu = item.planQtyBu - item.remainingQtyBu;
        if (item.splittingQtyBu < 0) {
            item.splittingQtyBu = 0;
        }
        item.expectedQty = (int) item.expectedQtyBu;
        item.planQty = (int) item.planQtyBu;
        item.remainingQty = (int) item.remainingQtyBu;
        item.splittingQty = (int) item.splittingQtyBu;
        item.syncQty();
        return item;
    }

    /**
     * 将数组转换为分拣数据列表。
     */
    public static List<SortingLine> listFromArray(JsonArray array,
                                                       int typeId) {
        if (array == null) {
            return new ArrayList<SortingLine>();
        }
        List<SortingLine> list = new ArrayList<SortingLine>();
        for (int i = 0; i < array.size(); i++) {
            SortingLine item = fromMap(getMap(array.get(i)), typeId);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析分拣项列表。
     */
    public static List<SortingLine> listFromObject(Object source, String key,
                                                        int typeId) {
        return listFromArray(resolveArray(source, key), typeId);
    }

    /**
     * 将提交成功后的分拣数量反写到当前任务上。
     */
    public static void applyFinish(SortingLine item) {
        if (item == null) {
            return;
        }
        // registerQty must still hold the submitted amount when this runs, so call it before
        // reset. From plan 10.0 and splitting 6.0, registering 2.0 leaves splitting 4.0 and
        // remaining 6.0.
        item.splittingQtyBu -= item.registerQty;
        if (item.splittingQtyBu < 0) {
            item.splittingQtyBu = 0;
        }
        item.splittingQty = (int) item.splittingQtyBu;
        item.remainingQtyBu = item.planQtyBu - item.splittingQtyBu;
        if (item.remainingQtyBu < 0) {
            item.remainingQtyBu = 0;
        }
        item.remainingQty = (int) item.remainingQtyBu;
        item.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        // totalQtyBu, totalQty, leftQtyBu and leftQty are inherited from GoodsBase.
        totalQtyBu = planQtyBu;
        totalQty = planQty;
        leftQtyBu = splittingQtyBu;
        leftQty = splittingQty;
        pendingQty = splittingQtyBu;
        operateQtyBu = remainingQtyBu;
    }

    /** Drops what was typed for this line. */
    public void reset() {
        // Both the selected and the current unit return to the inherited defaultPackage.
        registerQty = 0;
        operateQty = 0;
        selectedUnit = defaultPackage;
        unitInfo = defaultPackage;
    }

    /**
     * Unhighlights the line as well as dropping its typed values.
     */
    public void clearSelection() {
        highlighted = false;
        reset();
    }

    /**
     * 生成分拣提交参数。
     */
    public HashMap<String, Object> toParams(String billId, int typeId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Type 10 sends the id as sortingBillId and 11 as cargoBillId; any other typeId sends no
        // bill id, only goods, location and quantity.
        if (typeId == 10) {
            params.put("sortingBillId", billId);
        } else if (typeId == 11) {
            params.put("cargoBillId", billId);
        }
        params.put("goodsId", goodsId);
        params.put("sortingLocation", sortingLocation);
        params.put("registerQty", registerQty);
        return params;
    }
}
