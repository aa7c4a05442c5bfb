/*
 * Wraps a JSON permission map and answers, for each key, whether it is switched on.
 */
package app.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util.NodeValues;

/**
 * 门店运营的功能权限表（登录返回的 appPermissionMap）。
 */
public class OrderCache {

    public JsonObject permissions = new JsonObject();

    public static OrderCache fromJson(JsonObject json) {
        OrderCache cache = new OrderCache();
        // A null map keeps the empty object, so has returns false for every key instead of
        // failing.
        if (json != null) cache.permissions = json;
        return cache;
    }

    /** Whether the permission key is present and true (or "1"). */
    public boolean has(String key) {
        JsonElement value = permissions.get(key);
        // Both a JSON true and the string "1" count as on; anything else, or a missing key, is
        // off.
        return value != null && (NodeValues.getBoolean(value) || "1".equals(NodeValues.getString(value)));
    }
}
