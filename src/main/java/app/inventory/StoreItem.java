/*
 * Reads warehouse records from JSON and filters lists of them by keyword. fromJson copies storeId,
 * storeCode and storeName into id, code and name, so both sets hold the same values right after
 * parsing; later writes to one set do not reach the other.
 */
package app.inventory;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 仓库
 */
public class StoreItem extends BaseModel {
    public String storeId;
    public String storeCode;
    public String storeName;
    public String id;  // = storeId
    public String code;  // = storeCode
    public String name;  // = storeName

    public static StoreItem fromJson(JsonObject json) {
        if (json == null) {
            return new StoreItem();
        }
        StoreItem obj = new StoreItem();
        obj.storeId = NodeValues.getString(json.get("storeId"));
        obj.storeCode = NodeValues.getString(json.get("storeCode"));
        obj.storeName = NodeValues.getString(json.get("storeName"));
        obj.id = obj.storeId;
        obj.code = obj.storeCode;
        obj.name = obj.storeName;
        return obj;
    }

    /**
     * A null array gives an empty list; converted elements keep their array order.
     */
    public static List parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            StoreItem obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Matches the keyword against storeName first, then storeCode, adding each item at most once.
     * Elements must be StoreItem and the keyword must not be null.
     */
    public static List filterByKeyword(List list, String keyword) {
        List filtered = new ArrayList();
        if (list == null) {
            return filtered;
        }
        for (int i = 0; i < list.size(); i++) {
            StoreItem item = (StoreItem) list.get(i);
            if (item.storeName != null && item.storeName.contains(keyword)) {
                filtered.add(item);
            } else if (item.storeCode != null && item.storeCode.contains(keyword)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
