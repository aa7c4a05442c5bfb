/*
 * Parses shop records from JSON and offers list builders that keep only usable shops, optionally
 * narrowed by type, plus a name-or-code keyword filter. Every builder runs each array element
 * through fromJson and then tests useable, so a record whose useable is not 1 never reaches a
 * returned list.
 */
package app.inventory;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

public class ShopItem extends BaseModel {
    public String id = "";
    public String parentIds = "";
    public int sort;
    /**
     * 门店类型，按类型筛选时只保留 3 和 4
     */
    public int type;
    public int shopType;
    public int storeType;
    public boolean wmsFlag;
    /**
     * useable 为 1 时可用
     */
    public boolean useable;
    public String name = "";
    public String code = "";
    public boolean newRecord;

    /**
     * A null object gives an instance with default values; its useable is false, so every list
     * builder leaves it out.
     */
    public static ShopItem fromJson(JsonObject json) {
        if (json == null) {
            return new ShopItem();
        }
        ShopItem item = new ShopItem();
        item.sort = NodeValues.getInt(json.get("sort"));
        item.id = NodeValues.getString(json.get("id"));
        item.parentIds = NodeValues.getString(json.get("parentIds"));
        item.sort = NodeValues.getInt(json.get("sort"));
        item.name = NodeValues.getString(json.get("name"));
        item.newRecord = NodeValues.getBoolean(json.get("isNewRecord"));
        item.code = NodeValues.getString(json.get("code"));
        item.type = NodeValues.getInt(json.get("type"));
        // shopType gets 1 as the fallback passed to getIntOr.
        item.shopType = NodeValues.getIntOr(json.get("shopType"), 1);
        // storeType stays 0 when the string is null or empty; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException, which propagates out of fromJson and any
        // list builder calling it.
        String storeTypeValue = NodeValues.getString(json.get("storeType"));
        if (!TextUtils.isEmpty(storeTypeValue)) {
            item.storeType = Integer.parseInt(storeTypeValue);
        }
        // useable and wmsFlag are true only for the integer 1; values such as 0 or 2 give false.
        item.useable = NodeValues.getInt(json.get("useable")) == 1;
        item.wmsFlag = NodeValues.getInt(json.get("wmsFlag")) == 1;
        return item;
    }

    public static List parseUsableList(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            ShopItem item = fromJson(NodeValues.getMap(array.get(i)));
            if (item != null && item.useable) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * With officialOnly false every usable shop is kept; with true only types 3 and 4, e.g. usable
     * shops of types 2, 3 and 4 yield just the 3 and 4 ones.
     */
    public static List parseUsableListByType(JsonArray array, boolean officialOnly) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            ShopItem item = fromJson(NodeValues.getMap(array.get(i)));
            if (item == null || !item.useable) {
                continue;
            }
            if (!officialOnly || item.type == 3 || item.type == 4) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Keeps usable shops of type 3 only, in array order.
     */
    public static List parseType3List(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            ShopItem item = fromJson(NodeValues.getMap(array.get(i)));
            if (item != null && item.useable && item.type == 3) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Name is checked before code, and an item is added at most once even when both contain the
     * keyword. Elements must be ShopItem or the cast throws ClassCastException, and a null keyword
     * makes contains throw NullPointerException.
     */
    public static List filterByKeyword(List list, String keyword) {
        List filtered = new ArrayList();
        if (list == null) {
            return filtered;
        }
        for (int i = 0; i < list.size(); i++) {
            ShopItem item = (ShopItem) list.get(i);
            if (item.name != null && item.name.contains(keyword)) {
                filtered.add(item);
            } else if (item.code != null && item.code.contains(keyword)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

}
