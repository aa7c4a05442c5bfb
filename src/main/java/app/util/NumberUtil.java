package app.util;

import com.google.gson.JsonElement;

/**
 * JSON 数值读取。
 */
public class NumberUtil {

    /** The number in the element, 0 when it is missing, null or not a number. */
    public static double toNumber(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) return 0;
        try {
            return element.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
