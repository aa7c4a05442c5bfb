/*
 * Holds one office's stock, sales, days and member counts read from JSON, and turns JSON arrays
 * into lists of these records through parseListField, parseList and fromJson in that order.
 */
package app.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 机构库存与销量信息
 */
public class OfficeStockItem implements Serializable {
    public String officeId = "";
    public String code = "";
    public String name = "";
    public int stockNumber = 0;
    public int salesNumber = 0;
    public int days = 0;
    public int memberNumber = 0;

    /**
     * Each field is read from the JSON key of the same name; a null object gives an instance with
     * empty strings and zero counts.
     */
    public static OfficeStockItem fromJson(JsonObject json) {
        if (json == null) {
            return new OfficeStockItem();
        }
        OfficeStockItem obj = new OfficeStockItem();
        obj.officeId = NodeValues.getString(json.get("officeId"));
        obj.code = NodeValues.getString(json.get("code"));
        obj.name = NodeValues.getString(json.get("name"));
        obj.stockNumber = NodeValues.getInt(json.get("stockNumber"));
        obj.salesNumber = NodeValues.getInt(json.get("salesNumber"));
        obj.days = NodeValues.getInt(json.get("days"));
        obj.memberNumber = NodeValues.getInt(json.get("memberNumber"));
        return obj;
    }

    /**
     * A null array gives an empty list; converted elements keep their array order.
     */
    public static List<OfficeStockItem> parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList<OfficeStockItem>();
        }
        List<OfficeStockItem> list = new ArrayList<OfficeStockItem>();
        for (int i = 0; i < array.size(); i++) {
            OfficeStockItem obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List<OfficeStockItem> parseListField(Object root, String key) {
        return parseList(NodeValues.resolveArray(root, key));
    }
}
