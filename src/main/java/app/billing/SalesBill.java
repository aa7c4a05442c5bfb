/*
 * Maps a pre-order JSON object into a bill header with its goods lines and summed quantities,
 * reading identity, status and the processed sum from sorting keys for typeId 10 and cargo keys
 * otherwise. The goods lines are parsed by SortingLine with the same typeId, and the float sums
 * are truncated into int counts and copied into the alias names at the end of fromMap.
 */
package app.billing;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getString;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 前置单。
 */
public class SalesBill implements Serializable {


    public String billId = "";               // 单据id
    public String preSalesNo;                // 前置单号
    public String externalSaleNo = "";       // 外部销售单号
    public String billCode = "";             // 单据编号
    public String billRemark = "";           // 单据备注
    public String toCode = "";               // 仓库编号
    public String toName = "";               // 仓库名称
    public String shopMobile = "";           // 店铺手机号
    public String customerName = "";         // 客户名称
    public String customerMobile = "";       // 客户手机号
    public String orderTime = "";            // 订单时间
    public String address = "";              // 客户地址
    public boolean finished = false;         // 是否完成
    public List<SortingLine> goodsList = new ArrayList<SortingLine>();  // 商品列表
    /**
     * These int counts are truncations of the matching float sums set in fromMap, so 4.7 gives 4.
     */
    public int processedQty = 0;
    public int pendingQty = 0;
    public int finishQty = 0;

    public int expectedQty;              // 期望数量
    public float processedQtyBuSum = 0;
    public float pendingQtyBuSum = 0;
    public float finishQtyBuSum = 0;
    public float expectedQtyBuSum;      // 期望总数量
    // Names the sorting screen reads: completed = processed, plan = still pending.
    public float completedQtyBuSum;
    public int completedQty;
    public float planQtyBuSum;
    public int planQty;

    /**
     * 将前置单对象转换为模型。
     */
    public static SalesBill fromMap(JsonObject source, int typeId) {
        // Returns null for a null source, so callers check the result before using it.
        if (source == null) {
            return null;
        }
        SalesBill item = new SalesBill();
        item.preSalesNo = getString(source.get("preSalesNo"));
        item.externalSaleNo = getString(source.get("externalSaleNo"));
        item.billRemark = getString(source.get("billRemark"));
        item.toCode = getString(source.get("toCode"));
        item.toName = getString(source.get("toName"));
        // Type 10 takes the processed sum from pickQtyBuSum, other types from sortingQtyBuSum;
        // finished is true only when the matching status equals 2. Shop, customer, order time and
        // address are read only on the non-10 path and stay empty for type 10.
        if (typeId == 10) {
            item.billId = getString(source.get("sortingBillId"));
            item.billCode = getString(source.get("sortingBillCode"));
            item.finished = getInt(source.get("sortingStatus")) == 2;
            item.processedQtyBuSum = getFloat(source.get("pickQtyBuSum"));
        } else {
            item.billId = getString(source.get("cargoBillId"));
            item.billCode = getString(source.get("cargoBillCode"));
            item.shopMobile = getString(source.get("shopMobile"));
            item.customerName = getString(source.get("customerName"));
            item.customerMobile = getString(source.get("customerMobile"));
            item.orderTime = getString(source.get("orderTime"));
            item.address = getString(source.get("address"));
            item.finished = getInt(source.get("cargoStatus")) == 2;
            item.processedQtyBuSum = getFloat(source.get("sortingQtyBuSum"));
        }
        // typeId is passed down so each line picks its plan quantity from the same key family as
        // this header.
        item.goodsList = SortingLine.listFromObject(source, "goodsList", typeId);
        item.expectedQtyBuSum = getFloat(source.get("expectedQtyBuSum"));
        item.finishQtyBuSum = getFloat(source.get("finishQtyBuSum"));
        item.pendingQtyBuSum = getFloat(source.get("pendingQtyBuSum"));
        item.expectedQty = (int) item.expectedQtyBuSum;
        item.processedQty = (int) item.processedQtyBuSum;
        item.pendingQty = (int) item.pendingQtyBuSum;
        item.finishQty = (int) item.finishQtyBuSum;
        // The aliases are copied after the casts, so completedQty equals processedQty and planQty
        // equals pendingQty; they are not updated if those fields change later.
        item.completedQtyBuSum = item.processedQtyBuSum;
        item.completedQty = item.processedQty;
        item.planQtyBuSum = item.pendingQtyBuSum;
        item.planQty = item.pendingQty;
        return item;
    }
}
