/*
 * Parses a box with its goods lines and sums their quantities. listFromField resolves the array
 * under a key and parses each element. taskFlag is passed down to GoodsItem2, which uses it to
 * choose the quantity field it reads.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class BoxItem implements Serializable {
    public String boxNo = "";
    public List<GoodsItem2> goodsList = new ArrayList<>();
    public float totalQty = 0;
    public int intQty = 0;

    public static BoxItem fromJson(JsonObject map, int taskFlag) {
        if (null == map) return null;
        BoxItem box = new BoxItem();
        box.boxNo = getString(map.get("boxNo"));
        box.goodsList = GoodsItem2.listFromField(map, "goodsList", taskFlag);
        // totalQty is the sum of each line's qty. Truncation happens once after summing, so lines
        // of 1.5 and 2 give 3.5 and intQty 3.
        for (GoodsItem2 goodsItem : box.goodsList) {
            box.totalQty += goodsItem.qty;
        }
        box.intQty = (int) box.totalQty;
        return box;
    }

    public static List<BoxItem> listFromJson(JsonArray arr, int taskFlag) {
        if (null == arr) return new ArrayList<>();
        List<BoxItem> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            BoxItem item = BoxItem.fromJson(getMap(arr.get(i)), taskFlag);
            // Elements that parse to null are skipped, so the list can be shorter than the array.
            if (null == item) continue;
            list.add(item);
        }
        return list;
    }

    public static List<BoxItem> listFromField(Object data, String key, int taskFlag) {
        JsonArray arr = resolveArray(data, key);
        return listFromJson(arr, taskFlag);
    }

}
