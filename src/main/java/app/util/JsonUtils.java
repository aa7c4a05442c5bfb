/*
 * Serializes an object to JSON with Gson and returns an empty string when serialization throws.
 */
package app.util;

import com.google.gson.Gson;
/**
 * JSON 序列化工具
 */
public class JsonUtils {

    public static String toJson(Object obj) {
        String json = "";
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
