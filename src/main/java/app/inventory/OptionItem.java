/*
 * Reads dictionary entries carrying a value and a label, either as OptionItem lists or as a
 * value-to-label map. The list path returns an empty list on a null array, while the map path
 * returns null on a null object, null key or missing array, so callers of the map must check for
 * null.
 */
package app.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 基础数据字典子项（value/label）
 */
public class OptionItem implements Serializable {
    public String id = "";
    public String value = "";
    public String label = "";

    /**
     * Each object's value becomes the key and its label the mapped text. When two entries share a
     * value the later one overwrites the earlier, e.g.
     * [{value:"1",label:"A"},{value:"1",label:"B"}] maps "1" to "B". Elements for which getMap
     * gives null are skipped.
     */
    public static HashMap<String, String> toValueLabelMap(JsonArray array) {
        if (array == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        int size = array.size();
        for (int i = 0; i < size; i++) {
            JsonObject item = NodeValues.getMap(array.get(i));
            if (item != null) {
                map.put(NodeValues.getString(item.get("value")), NodeValues.getString(item.get("label")));
            }
        }
        return map;
    }

    public static HashMap<String, String> toValueLabelMapField(JsonObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        JsonArray array = NodeValues.getArray(json.get(key));
        if (array == null) {
            return null;
        }
        return toValueLabelMap(array);
    }

    /**
     * Unlike the other models in this package, a null object gives null here, which parseList then
     * drops.
     */
    public static OptionItem fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        OptionItem item = new OptionItem();
        item.id = NodeValues.getString(json.get("id"));
        item.value = NodeValues.getString(json.get("value"));
        item.label = NodeValues.getString(json.get("label"));
        return item;
    }

    public static List<OptionItem> parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList<OptionItem>();
        }
        List<OptionItem> list = new ArrayList<OptionItem>();
        int size = array.size();
        for (int i = 0; i < size; i++) {
            OptionItem item = fromJson(NodeValues.getMap(array.get(i)));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static List<OptionItem> parseListField(Object root, String key) {
        return parseList(NodeValues.resolveArray(root, key));
    }
}
