/*
 * Builds stocktaking bill records from JSON, either from list entries or from one object nested
 * under a key, with the two forms reading the id from different keys. parseListField resolves an
 * array and parseReversedList walks it from the last element to the first, so the returned list is
 * in reverse array order.
 */
package app.inventory;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 盘点单据
 */
public class StocktakingBill extends BaseModel {
    public String stocktakingId = "";
    public String billNo = "";

    public String departmentId = "";
    public String departmentName = "";

    public int statusCode = 0;
    public String statusText = "";

    /**
     * List entries read the id from stocktakingId. statusCode becomes 3 with text 被驳回 only when
     * billStatus is exactly "reject"; otherwise status stays 0 with empty text.
     */
    public static StocktakingBill fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        StocktakingBill obj = new StocktakingBill();
        obj.stocktakingId = NodeValues.getString(json.get("stocktakingId"));
        obj.billNo = NodeValues.getString(json.get("billNo"));
        obj.departmentId = NodeValues.getString(json.get("departmentId"));
        obj.departmentName = NodeValues.getString(json.get("departmentName"));
        if (NodeValues.getString(json.get("billStatus")).contentEquals("reject")) {
            obj.statusCode = 3;
            obj.statusText = "被驳回";
        }
        return obj;
    }

    /**
     * The nested form reads the id from id and leaves departmentName and status at their defaults;
     * a null root, null key or a value getMap turns into null gives null.
     */
    public static StocktakingBill fromField(JsonObject root, String key) {
        if (root == null || key == null) {
            return null;
        }
        JsonObject json = NodeValues.getMap(root.get(key)) ;
        if (json == null) {
            return null;
        }
        StocktakingBill obj = new StocktakingBill();
        obj.stocktakingId = NodeValues.getString(json.get("id"));
        obj.billNo = NodeValues.getString(json.get("billNo"));
        obj.departmentId = NodeValues.getString(json.get("departmentId"));
        return obj;
    }

    public static List parseReversedList(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        // Walking backwards reverses the order, e.g. elements [A, B, C] yield [C, B, A].
        for (int i = array.size() - 1; i >= 0; i--) {
            StocktakingBill obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List parseListField(Object root, String key) {
        return parseReversedList(NodeValues.resolveArray(root, key));
    }
}
