/*
 * Builds goods rows of a bill from JSON and keeps a per-row selection flag. parseListField and
 * parseList hand the same location to every item, so all items from one array share it, while the
 * name, codes, stock and return counts come from each object.
 */
package app.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * （配销）单据货品项
 */
public class GoodsItem implements Serializable {
    public String goodsName = "";
    public String goodsCode = "";
    public String goodsBarCode = "";
    public String goodsId = "";
    public int stockNumber = 0;
    public String location = "";
    /** 该货品被退货的总数量 */
    public int returnNumber = 0;
    /** 是否已选中 */
    public boolean selected = false;

    /**
     * A null object yields a blank item whose location stays empty rather than taking the given
     * one.
     */
    public static GoodsItem fromJson(JsonObject json, String location, int index) {
        if (json == null) {
            return new GoodsItem();
        }
        GoodsItem obj = new GoodsItem();
        obj.goodsName = NodeValues.getString(json.get("goodsName"));
        obj.goodsCode = NodeValues.getString(json.get("goodsCode"));
        obj.goodsBarCode = NodeValues.getString(json.get("goodsBarCode"));
        NodeValues.getString(json.get("otherBarCodeList"));
        obj.goodsId = NodeValues.getString(json.get("goodsId"));
        obj.stockNumber = NodeValues.getInt(json.get("stockNumber"));
        obj.returnNumber = NodeValues.getInt(json.get("returnNumber"));
        obj.location = location;
        return obj;
    }

    /**
     * count is forwarded unchanged as fromJson's index for every element.
     */
    public static List<GoodsItem> parseList(JsonArray array, String location, int count) {
        if (array == null) {
            return new ArrayList<GoodsItem>();
        }
        List<GoodsItem> list = new ArrayList<GoodsItem>();
        for (int i = 0; i < array.size(); i++) {
            GoodsItem obj = fromJson(NodeValues.getMap(array.get(i)), location, count);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List<GoodsItem> parseListField(Object root, String key, String location, int count) {
        return parseList(NodeValues.resolveArray(root, key), location, count);
    }

    /**
     * Sets selected to true whatever savedKeys holds; syncWith has the same effect because it only
     * calls this.
     */
    public void markSelected(List savedKeys) {
        this.selected = true;
    }

    public void syncWith(List savedKeys) {
        markSelected(savedKeys);
    }
}
