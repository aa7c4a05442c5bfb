package app.util;

import com.google.gson.JsonElement;

/**
 * JSON 布尔值读取。
 */
public class ValueParser {

    /** true for a JSON true, "true", "1" or a non-zero number; false otherwise. */
    public static boolean toBoolean(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) return false;
        String text = element.getAsString().trim();
        if ("true".equalsIgnoreCase(text)) return true;
        try {
            return Double.parseDouble(text) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
