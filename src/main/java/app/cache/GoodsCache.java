/*
 * Holds a user record from a JSON object: the whole object is kept in data, and its id, name and
 * mobile fields are copied out as strings.
 */
package app.cache;

import com.google.gson.JsonObject;

import app.util.NodeValues;

/**
 * 门店运营登录用户信息（app/user/info 返回的数据）。
 */
public class GoodsCache {

    public JsonObject data = new JsonObject();
    public String userId = "";
    public String userName = "";
    public String mobile = "";

    /** null when the response holds no user. */
    public static GoodsCache fromJson(JsonObject json) {
        if (json == null) return null;
        GoodsCache cache = new GoodsCache();
        // The object itself is kept, not copied, so other fields can still be read from data
        // later.
        cache.data = json;
        cache.userId = NodeValues.getString(json.get("id"));
        cache.userName = NodeValues.getString(json.get("name"));
        cache.mobile = NodeValues.getString(json.get("mobile"));
        return cache;
    }
}
