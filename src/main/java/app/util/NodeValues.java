/*
 * Reads typed values out of Gson JsonElement nodes, mapping a Java null or JSON null to a default
 * instead of letting Gson fail. Each reader without a default delegates to its Or variant with a
 * fixed fallback: false, 0, 0f, 0.0, the empty string, or null for objects and arrays. toList
 * builds a List from an array node by converting each element with those readers, and resolveArray
 * picks an array out of either an object field or an array root. The one-line methods at the end
 * are other names for these readers and add no behaviour.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * Android 端节点值类型化读取与 JSON 结构辅助方法。
 *
 * <p>这里负责把底层节点对象转成业务代码容易使用的数字、字符串、
 * 列表、JsonObject 或 JsonArray，并统一处理空值。</p>
 */
public class NodeValues {

    public static boolean getBoolean(JsonElement node) {
        return getBooleanOr(node, false);
    }

    public static boolean getBooleanOr(JsonElement node, boolean defaultValue) {
        // Only null and JSON null get the default; any other node goes to Gson's getAsBoolean
        // conversion unchanged.
        if (node == null || node.isJsonNull()) return defaultValue;
        return node.getAsBoolean();
    }

    public static float getFloat(JsonElement node) {
        return getFloatOr(node, 0f);
    }

    public static float getFloatOr(JsonElement node, float defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        return node.getAsFloat();
    }

    public static int getInt(JsonElement node) {
        return getIntOr(node, 0);
    }

    public static JsonArray getArrayOr(JsonElement node, JsonArray defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        // A non-null, non-JSON-null node that is not an array is handed to Gson's getAsJsonArray,
        // which throws for non-arrays.
        return node.getAsJsonArray();
    }

    /**
     * Given an object root, looks up the field and returns it as an array, or null when the field
     * is missing or JSON null.
     */
    public static JsonArray resolveArray(Object root, String field) {
        if (root == null || field == null) return null;
        if (root instanceof JsonObject) {
            return getArray(((JsonObject) root).get(field));
        }
        // An array root is returned as it is and the field name is ignored, though a null field
        // still yields null from the check above.
        if (root instanceof JsonArray) {
            return (JsonArray) root;
        }
        return null;
    }

    public static JsonObject getMap(JsonElement node) {
        return getMapOr(node, null);
    }

    public static JsonObject getMapOr(JsonElement node, JsonObject defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        // Object conversion is left to Gson, so only null and JSON null return the default.
        return node.getAsJsonObject();
    }

    public static long getLong(JsonElement node) {
        return getLongOr(node, 0);
    }

    /**
     * The default is an int widened to long on return.
     */
    public static long getLongOr(JsonElement node, int defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        return node.getAsLong();
    }

    public static String getString(JsonElement node) {
        return getStringOr(node, "");
    }

    @SuppressWarnings("unchecked")
    public static List<String> getStringList(JsonElement node, List defaultValue) {
        return toList(node, "String", defaultValue);
    }

    /**
     * 按类型提取列表
     *
     * @param elm    数组节点
     * @param type   类型标识 ("String", "int", "float", "double")
     * @param defVal 非数组、为空或类型未知时返回的默认值
     * @return List 结果
     */
    @SuppressWarnings({"rawtypes"})
    public static List toList(JsonElement elm, String type, List defVal) {
        // Any node that is not an array, including null, returns defVal untouched rather than an
        // empty list.
        if (elm == null || elm.isJsonNull() || !elm.isJsonArray()) return defVal;
        JsonArray ja = elm.getAsJsonArray();
        List ret = new ArrayList();
        if (ja == null || type == null) return defVal;
        int len = ja.size();
        // Each element goes through the single-value readers, so a JSON null element becomes the
        // fallback: with type "int", [1, null, 3] gives [1, 0, 3].
        if (type.contentEquals("String")) {
            for (int i = 0; i < len; i++) ret.add(NodeValues.getString(ja.get(i)));
            return ret;
        }
        if (type.contentEquals("int")) {
            for (int i = 0; i < len; i++) ret.add(NodeValues.getInt(ja.get(i)));
            return ret;
        }
        if (type.contentEquals("float")) {
            for (int i = 0; i < len; i++) ret.add(NodeValues.getFloat(ja.get(i)));
            return ret;
        }
        if (type.contentEquals("double")) {
            for (int i = 0; i < len; i++) ret.add(NodeValues.getDouble(ja.get(i)));
            return ret;
        }
        // An unrecognised type tag returns defVal, not a partial list.
        return defVal;
    }

    public static int getIntOr(JsonElement node, int defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        return node.getAsInt();
    }

    public static String getStringOr(JsonElement node, String defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        // Non-string primitives come back as Gson's string form of the value.
        return node.getAsString();
    }


    public static double getDouble(JsonElement node) {
        return getDoubleOr(node, 0.0);
    }

    public static double getDoubleOr(JsonElement node, double defaultValue) {
        if (node == null || node.isJsonNull()) return defaultValue;
        return node.getAsDouble();
    }

    public static JsonArray getArray(JsonElement node) {
        return getArrayOr(node, null);
    }

    /**
     * 对象节点返回 JsonObject，数组节点返回 JsonArray，其余返回节点本身
     */
    public static Object getRaw(JsonElement node) {
        // Objects and arrays come back as their Gson container types; primitives come back as the
        // JsonElement node itself.
        if (node == null || node.isJsonNull()) return null;
        if (node.isJsonObject()) return node.getAsJsonObject();
        if (node.isJsonArray()) return node.getAsJsonArray();
        return node;
    }

    // ── names the callers use for the readers above ──────────────────────

    public static boolean getBoolean(JsonElement node, boolean defaultValue) { return getBooleanOr(node, defaultValue); }
    /**
     * Defaults to false for a missing or JSON-null node.
     */
    public static boolean toBoolean(JsonElement node) { return getBoolean(node); }
    public static int asInt(JsonElement node) { return getInt(node); }
    public static int toInt(JsonElement node) { return getInt(node); }
    public static double asNumber(JsonElement node) { return getDouble(node); }
    public static double getNumber(JsonElement node) { return getDouble(node); }
    public static String asString(JsonElement node) { return getString(node); }
    public static String toText(JsonElement node) { return getString(node); }
    public static String getStringOrDefault(JsonElement node, String defaultValue) { return getStringOr(node, defaultValue); }
    public static JsonObject asJsonObject(JsonElement node) { return getMap(node); }
    public static JsonObject toJsonObject(JsonElement node) { return getMap(node); }
    public static JsonArray toJsonArray(JsonElement node) { return getArray(node); }
    public static JsonArray toJsonList(JsonElement node) { return getArray(node); }
    /**
     * Takes the root as Object so callers can pass either an object or an array node.
     */
    public static JsonArray getJsonArray(Object root, String field) { return resolveArray(root, field); }
}
