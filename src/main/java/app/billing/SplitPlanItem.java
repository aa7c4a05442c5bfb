/*
 * Models a split-plan line with planned, splitting and remaining base-unit quantities plus the
 * quantity the user types for this split. fromMap loads the base goods fields and quantities;
 * toParams moves the typed quantity into remainingQtyBu and builds the request, and applySplit
 * then subtracts that amount from splitting and recomputes the remainder, so the two run in that
 * order.
 */
package app.billing;

import static app.util.NodeValues.getBoolean;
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
 * 分批计划项。
 */
public class SplitPlanItem extends GoodsBase {

    public boolean selected;        // 是否选中
    public boolean periodic;        // 是否周期满足
    public String expireDate = "";  // 保质期
    public String produceDate = ""; // 生产日期
    public String batchCode = "";   // 批次码
    public String goodsStatus = ""; // 商品状态

    public float planQtyBu;
    public float splittingQtyBu;
    public float remainingQtyBu;
    public int planQty;
    public int splittingQty;
    public int remainingQty;
    public String remarks = "";     // 备注
    public boolean highlighted;     // 是否当前行
    public float operateQtyBu;      // 本次拆分数量（基本单位）

    /**
     * 将对象转换为分批计划项。
     */
    public static SplitPlanItem fromMap(JsonObject source, boolean selected) {
        // A null source gives a blank item with selected false, whatever the argument.
        if (source == null) {
            return new SplitPlanItem();
        }
        SplitPlanItem item = new SplitPlanItem();
        item.loadBase(source);
        item.expireDate = getString(source.get("expireDate"));
        item.selected = selected;
        item.periodic = getBoolean(source.get("isPeriod"));
        item.planQtyBu = getFloat(source.get("planSplitQtyBu"));
        item.splittingQtyBu = getFloat(source.get("splitingQtyBu"));
        // Unlike applySplit, this difference is not clamped: plan 10.0 with splitingQtyBu 6.0
        // gives remainingQtyBu 4.0 and remainingQty 4, and splitting above plan gives a negative
        // remainder.
        item.remainingQtyBu = item.planQtyBu - item.splittingQtyBu;
        item.planQty = (int) item.planQtyBu;
        item.splittingQty = (int) item.splittingQtyBu;
        item.remainingQty = (int) item.remainingQtyBu;
        return item;
    }

    /**
     * 将数组转换为分批计划项列表。
     */
    public static List<SplitPlanItem> listFromArray(JsonArray array, boolean selected) {
        if (array == null) {
            return new ArrayList<SplitPlanItem>();
        }
        List<SplitPlanItem> list = new ArrayList<SplitPlanItem>();
        for (int i = 0; i < array.size(); i++) {
            SplitPlanItem item = fromMap(getMap(array.get(i)), selected);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析分批计划项列表。
     */
    public static List<SplitPlanItem> listFromObject(Object source, String key, boolean selected) {
        return listFromArray(resolveArray(source, key), selected);
    }

    /**
     * 把当前待拆剩余数量落到拆箱结果上。
     */
    public static void applySplit(SplitPlanItem item) {
        if (item == null) {
            return;
        }
        // remainingQtyBu holds the amount toParams sent. From plan 10.0 and splitting 6.0 with 3.0
        // typed, toParams sets remaining to 3.0, and this step leaves splitting 3.0 and remaining
        // 10.0 - 3.0 = 7.0.
        item.splittingQtyBu -= item.remainingQtyBu;
        if (item.splittingQtyBu < 0) {
            item.splittingQtyBu = 0;
        }
        item.splittingQty = (int) item.splittingQtyBu;
        item.remainingQtyBu = item.planQtyBu - item.splittingQtyBu;
        if (item.remainingQtyBu < 0) {
            item.remainingQtyBu = 0;
        }
        item.remainingQty = (int) item.remainingQtyBu;
    }

    /**
     * 生成提交参数。
     */
    public HashMap<String, Object> toParams() {
        // The typed quantity and unit are what is sent; applySplit then takes it off splitting.
        if (operateQtyBu > 0) {
            // With nothing typed, operateQtyBu is 0 and the current remainder is sent unchanged;
            // zeroing operateQtyBu after the copy means a second call sends the same value again.
            remainingQtyBu = operateQtyBu;
            operateQtyBu = 0;
        }
        if (selectedUnit != null) unitInfo = selectedUnit;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("goodsBarCode", goodsBarCode);
        params.put("goodsId", goodsId);
        // unitId and a figure of "1" are sent only when a unit is known; otherwise both keys are
        // absent.
        if (unitInfo != null) {
            params.put("unitId", unitInfo.unitId);
            params.put("figure", "1");
        }
        params.put("produceDate", produceDate);
        params.put("goodsStatus", goodsStatus);
        params.put("remarks", remarks);
        params.put("batchCode", batchCode);
        params.put("splitCargoQty", remainingQtyBu);
        return params;
    }

    /** Drops what was typed for this line when another line becomes current. */
    public void refreshView() {
        // Only the typed quantity is cleared; the selected and highlighted flags are left to the
        // caller.
        operateQtyBu = 0;
    }
}
