/*
 * Turns stocktake count assignments into rows. parseCount reads the ids, codes, location count,
 * worker and status as given, and turns the count type into a display name. The list parsers apply
 * it to each element of an array resolved from an object and a key, dropping null results.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 料箱盘点信息
 */
public class StocktakeCount implements Serializable {
    public String stocktakeMasterId;
    public String stocktakeMasterCode;
    public String countMasterCode;
    public int locationCount;
    public String employeeName;
    public int countType;
    public String countTypeName;
    public String status;

    /**
     * stocktakeMasterId is not initialised and stays null until it is parsed.
     */
    public StocktakeCount() {
        stocktakeMasterCode = "";
        countMasterCode = "";
        employeeName = "";
        countTypeName = "";
        status = "";
    }

    public static StocktakeCount parseCount(JsonObject node) {
        if (node == null) return null;
        StocktakeCount o = new StocktakeCount();
        o.stocktakeMasterId = getString(node.get("stocktakeMasterId"));
        o.stocktakeMasterCode = getString(node.get("stocktakeMasterCode"));
        o.countMasterCode = getString(node.get("countMasterCode"));
        o.locationCount = getInt(node.get("locationCount"));
        o.employeeName = getString(node.get("employeeName"));
        o.status = getString(node.get("status"));
        int type = getInt(node.get("countType"));
        // 0 gives 初盘, 1 gives 复盘, and any other value gives 未盘; the raw number is kept in
        // countType.
        o.countTypeName = type == 0 ? "初盘" : (type == 1 ? "复盘" : "未盘");
        o.countType = type;
        return o;
    }

    /**
     * Returns a raw List of StocktakeCount; a null array gives an empty list.
     */
    public static List parseCounts(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            StocktakeCount o = parseCount(getMap(nodes.get(i)));
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List parseCountsFromObject(Object object, String key) {
        return parseCounts(resolveArray(object, key));
    }
}
