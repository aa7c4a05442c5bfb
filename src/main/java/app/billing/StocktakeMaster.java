/*
 * Holds a container's stocktake detail: its ids and codes, whether its goods have more than one
 * state, and its goods lines parsed as GoodsOperation entries.
 */
package app.billing;

import android.text.TextUtils;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getString;

/**
 * 料箱盘点详情信息
 */
public class StocktakeMaster implements Serializable {
    public String stocktakeMasterId;
    public String stocktakeMasterCode;
    public String locationId;
    public String locationCode;
    public boolean multiGoodsState; // 该容器下商品状态是否多个
    public List<GoodsOperation> goodsList;
    public int goodsCount;
    public float goodsQty;

    public StocktakeMaster() {
        stocktakeMasterId = "";
        stocktakeMasterCode = "";
        locationId = "";
        locationCode = "";
        multiGoodsState = false;
        goodsList = new ArrayList<>();
        goodsCount = 0;
        goodsQty = 0;
    }

    public static StocktakeMaster parseMaster(JsonObject node) {
        if (node == null) return null;
        StocktakeMaster o = new StocktakeMaster();
        o.stocktakeMasterId = getString(node.get("stocktakeMasterId"));
        o.stocktakeMasterCode = getString(node.get("stocktakeMasterCode"));
        o.locationId = getString(node.get("lcoationId"));
        o.locationCode = getString(node.get("locationCode"));

        // 商品状态以逗号分隔，多于一个即为多状态
        String states = getString(node.get("goodsState"));
        if (!TextUtils.isEmpty(states)) {
            String[] parts = states.split(",");
            // "A,B" sets the flag. "A" and "A," leave it false, because split drops trailing empty
            // parts.
            if (parts != null && parts.length > 1) {
                o.multiGoodsState = true;
            }
        }
        // If goodsList is absent, the node itself is parsed as a single goods operation.
        o.goodsList = GoodsOperation.parseOperationList(node, "goodsList");
        return o;
    }
}
