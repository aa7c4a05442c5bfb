/*
 * Models one goods line being received against a notice, built on the GoodsBase fields that
 * fillBase fills. fromJson runs in one of two modes. With isUnit it reads expected, receiving and
 * rejected quantities and derives remain. Otherwise it reads the bill identifiers, the per-line
 * product-date flag and the batch list, keeping the batch with the highest seq. In both modes
 * syncQty then copies the values into the names the screens read. After a submit, adjustQty folds
 * rejectDelta into received or into the reject total; reset clears what was typed, and toParams
 * builds the submit map from the same delta.
 */
package app.billing;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.util.NodeValues.*;

public class ReceivingGoods extends GoodsBase {

    public String asnId;

    public String asnCode = "";

    public String erpCode = "";

    public boolean requiredProductDate;

    public boolean periodManaged;  // 效期管理

    public int palletizeQty = 0;  // 托盘数量

    public List<GoodsBatch> batchList = null;  // 批次信息列表

    public GoodsBatch latestBatch = null;

    public int rejectQty;

    public float totalRejectQty;  // 累积拒收数量

    public float rejectDelta = 0.0f;  // 拒收增量数量

    public String batchCode = "";  // 批号

    public boolean beRejected = false;

    public String produceDate = "";  // 生产日期

    public String expireDate = "";

    public float expectedQty;
    public float receivedQty;
    public float remainQty;
    public int expectedInt;
    public int receivedInt;
    public int remainInt;
    // Names the receiving screens read and write.
    public String batchNo = "";
    public String expiryDate = "";
    public String productionDate = "";
    public float receiveQty;
    public GoodsBatch goodsBatch;
    public boolean hasPeriod;
    public boolean periodRequired;
    public boolean isExpiryDate;
    public String unitName = "";

    public static ReceivingGoods fromJson(JsonObject map, boolean isUnit, boolean requiredProductDate) {
        if (null == map) return new ReceivingGoods();
        ReceivingGoods obj = new ReceivingGoods();
        obj.fillBase(map);
        // Every parsed line starts with the fixed status 良品, whatever the JSON holds.
        obj.goodsStatus = "良品";
        obj.periodManaged = getBoolean(map.get("isPeriod"));
        obj.palletizeQty = getInt(map.get("palletizeQty"));
        // In isUnit mode the product-date flag comes from the caller; in the other mode it comes
        // from each line's beRequiredProductDate.
        if (isUnit) {
            obj.requiredProductDate = requiredProductDate;
            obj.expectedQty = getFloat(map.get("expectedQtyBu"));
            obj.receivedQty = getFloat(map.get("receivingQtyBu"));

            float rejected = getFloat(map.get("rejectQtyBu"));
            // Remain also subtracts rejected: expected 10, receiving 6 and rejected 1 give remain
            // 3. No clamp is applied at this point.
            obj.remainQty = obj.expectedQty - obj.receivedQty - rejected;
            obj.expectedInt = (int) obj.expectedQty;
            obj.receivedInt = (int) obj.receivedQty;
            obj.totalRejectQty = rejected;
            obj.remainInt = (int) obj.remainQty;
        } else {
            // In this mode the quantity fields stay at 0; only identifiers, the date flag and
            // batches are read.
            obj.asnId = getString(map.get("asnId"));
            obj.asnCode = getString(map.get("asnCode"));
            obj.erpCode = getString(map.get("erpCode"));
            obj.requiredProductDate = getBoolean(map.get("beRequiredProductDate"));
            fillBatches(obj, map);
        }
        // syncQty runs in both modes, so the screen names mirror whatever was parsed.
        obj.syncQty();

        return obj;
    }

    public static List<ReceivingGoods> listFromJson(JsonArray arr, boolean isUnit, boolean requiredProductDate) {
        if (null == arr) return new ArrayList<>();
        List<ReceivingGoods> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            ReceivingGoods obj = ReceivingGoods.fromJson(getMap(arr.get(i)), isUnit, requiredProductDate);
            if (null == obj) continue;
            list.add(obj);
        }
        return list;
    }

    public static List<ReceivingGoods> listFromJsonKey(JsonObject map, String key, boolean isUnit, boolean requiredProductDate) {
        if (map == null || key == null) return new ArrayList<>();
        // When the key is absent, the whole object is treated as a single line and parsed in
        // non-unit mode with requiredProductDate false. The isUnit and requiredProductDate
        // arguments are then ignored.
        if (!map.has(key)) {
            List<ReceivingGoods> list = new ArrayList<>();
            ReceivingGoods goodsItem = ReceivingGoods.fromJson(map, false, false);
            if (null != goodsItem) list.add(goodsItem);
            return list;
        }
        JsonArray arr = getArray(map.get(key));
        if (null == arr) return new ArrayList<>();
        return ReceivingGoods.listFromJson(arr, isUnit, requiredProductDate);
    }

    /**
     * Adds the submitted rejectDelta to received, or with addReject to the running reject total.
     * Example: expected 10, received 6, total reject 0, delta 2 gives received 8, remain 2. Both
     * results are clamped at 0.
     */
    public static void adjustQty(ReceivingGoods goods, boolean addReject) {
        if (null == goods) return;
        // addReject decides whether the delta counts as rejected or as received, and remain
        // subtracts both. For example, expected 10, received 6, total reject 1 and a delta of 2 as
        // reject give total reject 3 and remain 1.
        if (addReject) {
            goods.totalRejectQty += goods.rejectDelta; // 累积拒收数量
        } else {
            goods.receivedQty += goods.rejectDelta;
        }
        // Received is floored at 0 before the int copy and remain are derived from it.
        if (goods.receivedQty < 0) goods.receivedQty = 0;
        goods.receivedInt = (int) goods.receivedQty;
        goods.remainQty = goods.expectedQty - goods.receivedQty - goods.totalRejectQty;
        if (goods.remainQty < 0) goods.remainQty = 0;
        goods.remainInt = (int) goods.remainQty;
        goods.syncQty();
    }

    /** Copies the parsed values into the names the screens read. */
    public void syncQty() {
        totalQtyBu = expectedQty;
        totalQty = expectedInt;
        totalPackQty = expectedInt;
        leftQtyBu = remainQty;
        leftQty = remainInt;
        leftPackQty = remainInt;
        operateQty = receivedQty;
        operatePackQty = receivedInt;
        // Batch, date and period fields are also copied under screen names. goodsBatch takes the
        // newest batch picked by fillBatches.
        batchNo = batchCode;
        expiryDate = expireDate;
        productionDate = produceDate;
        hasPeriod = periodManaged;
        periodRequired = requiredProductDate;
        goodsBatch = latestBatch;
        unitName = baseUnit;
    }

    /** Drops what was typed for this line. */
    public void reset() {
        // Clears the typed receive and reject amounts and resets both units to defaultPackage. The
        // parsed quantities are kept.
        receiveQty = 0;
        rejectDelta = 0;
        selectedUnit = defaultPackage;
        unitInfo = defaultPackage;
    }

    public static void fillBatches(ReceivingGoods obj, JsonObject map) {
        if (null == obj || null == map) return;
        // latestBatch is cleared first, so a second fill chooses only from the new list. Only a
        // strictly larger seq replaces the current pick, so ties keep the earlier batch.
        obj.latestBatch = null;
        obj.batchList = GoodsBatch.listFromKey(map, "goodsBatchList");
        for (GoodsBatch batch : obj.batchList) {
            if (obj.latestBatch == null || obj.latestBatch.seq < batch.seq) {
                obj.latestBatch = batch;
            }
        }
    }

    public HashMap<String, Object> toParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("goodsStatus", goodsStatus);
        params.put("remark", remark);
        params.put("batchCode", batchCode);
        // Dates are sent only when non-empty, while batchCode and remark are always put.
        if (!TextUtils.isEmpty(produceDate)) {
            params.put("produceDate", produceDate);
        }
        if (!TextUtils.isEmpty(expireDate)) {
            params.put("expireDate", expireDate);
        }
        // receivingQty carries rejectDelta, the same amount adjustQty later adds into received or
        // the reject total.
        params.put("receivingQty", rejectDelta);
        return params;
    }


    /**
     * Overload that delegates to listFromJsonKey, so the single-line fallback for an absent key
     * also applies here.
     */
    public static List<ReceivingGoods> listFromJson(JsonObject map, String key, boolean isUnit, boolean requiredProductDate) {
        return listFromJsonKey(map, key, isUnit, requiredProductDate);
    }
}
