/*
 * Turns stocktake container nodes into rows holding a display status, a goods count and a
 * quantity. parseLocationCount maps the server's 0/1 count status to the codes and names the
 * screens use. The list parsers apply it to each element of an array that is resolved from an
 * object and a key.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 料箱盘点扫描到的容器
 */
public class LocationCount implements Serializable {
    // 容器id
    public String locationId;
    // 容器code
    public String locationCode;
    // 容器状态
    public String statusName;
    // 容器状态
    public int statusCode;
    // 商品个数
    public int goodsNumber;
    // 商品基础数量
    public float qty;
    // 商品基础数量 标准数-int
    public int qtyInt;

    public LocationCount() {
        locationId = "";
        locationCode = "";
        statusName = "";
        qtyInt = 0;
        qty = 0;
        goodsNumber = 0;
    }

    public static LocationCount parseLocationCount(JsonObject node) {
        if (node == null) return null;
        LocationCount lc = new LocationCount();
        lc.locationId = getString(node.get("lcoationId"));
        lc.locationCode = getString(node.get("locationCode"));
        // 盘点状态，0:待盘，1:已盘点
        int stateCode = getInt(node.get("status"));
        String state = null;
        // Server status 0 becomes code 1 with 待盘, and 1 becomes code 4 with 已盘点. Any other value
        // keeps statusCode at 0 and gets the name 未知状态.
        if (stateCode == 0) {
            state = "待盘";
            lc.statusCode = 1;
        } else if (stateCode == 1) {
            state = "已盘点";
            lc.statusCode = 4;
        } else {
            state = "未知状态";
        }

        lc.statusName = state;
        lc.goodsNumber = getInt(node.get("goodsNumber"));
        lc.qty = getFloat(node.get("qty"));
        // Truncated quantity: 3.6 becomes 3.
        lc.qtyInt = (int) lc.qty;
        return lc;
    }

    /**
     * Returns a raw List of LocationCount. A null array gives an empty list, and null results are
     * dropped.
     */
    public static List parseLocationCounts(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            LocationCount lc = parseLocationCount(getMap(nodes.get(i)));
            if (lc == null) continue;
            list.add(lc);
        }
        return list;
    }

    /**
     * resolveArray finds the array under key in object, and each element is parsed as above.
     */
    public static List parseLocationCountsFromObject(Object object, String key) {
        return parseLocationCounts(resolveArray(object, key));
    }
}
