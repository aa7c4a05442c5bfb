/*
 * Turns the menu list of a WMS menu answer into a map of codes and a DeviceInfo flag set. fromJson
 * accepts either shape of the list and turns an array into a map of code to true. It builds the
 * flags from that map, syncs them and publishes them to AppSession. has then answers single-code
 * checks against the map.
 */
package app.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.billing.DeviceInfo;
import app.util.AppSession;
import app.util.NodeValues;

/**
 * WMS 用户菜单权限（wolfwms/servlet/rfMenuPage 返回的 menuList）。
 * The menu list is either a map of rf* codes to true/false or a list of granted rf* codes.
 */
public class MenuInfo {

    /** Granted codes as a map rf* -> true/false. */
    public JsonObject codes = new JsonObject();
    /** The same codes as the menu flags the WMS screens read. */
    public DeviceInfo flags;

    /**
     * Parses data[key]; null when there is no menu list. The flags also become the session's
     * AppSession.deviceInfo, which the WMS menus read.
     */
    public static MenuInfo fromJson(JsonObject data, String key) {
        if (data == null) return null;
        JsonElement node = data.get(key);
        JsonObject codes = null;
        if (node != null && node.isJsonObject()) {
            // An object node is used as it stands, so codes is the same JsonObject that data
            // holds, with whatever true/false values the server sent.
            codes = node.getAsJsonObject();
        } else if (node != null && node.isJsonArray()) {
            codes = new JsonObject();
            JsonArray array = node.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement item = array.get(i);
                // Array items can be plain strings or objects; for an object, menuCode is read
                // with code as the fallback value. Example: ["rfA", {"code":"rfB"}] gives
                // {"rfA":true,"rfB":true}. Null or empty codes are skipped, and duplicates
                // collapse into one key.
                String code = item.isJsonObject()
                        ? NodeValues.getStringOr(item.getAsJsonObject().get("menuCode"), NodeValues.getString(item.getAsJsonObject().get("code")))
                        : NodeValues.getString(item);
                if (code != null && !code.isEmpty()) codes.addProperty(code, true);
            }
        }
        // Reached with null when data has no such key or the key holds neither an object nor an
        // array (a string, a number, JsonNull).
        if (codes == null) return null;
        MenuInfo info = new MenuInfo();
        info.codes = codes;
        info.flags = DeviceInfo.fromMap(codes);
        // syncFlags runs before the flags are handed to the session; when fromMap gives null, the
        // session keeps the deviceInfo it already had.
        if (info.flags != null) {
            info.flags.syncFlags();
            AppSession.getInstance().deviceInfo = info.flags;
        }
        return info;
    }

    public boolean has(String code) {
        JsonElement value = codes.get(code);
        // True for a primitive that NodeValues.getBoolean reads as true or whose text is exactly
        // "1"; absent codes, objects and arrays are false.
        return value != null && value.isJsonPrimitive() && (NodeValues.getBoolean(value) || "1".equals(value.getAsString()));
    }
}
