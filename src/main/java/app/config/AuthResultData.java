/*
 * Turns a JSON array found by key into a list of items, each carrying only itemName. fromResponse
 * locates the array through NodeValues, fromList walks it, and fromMap converts each element.
 */
package app.config;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
@Keep
@SuppressWarnings("unused")
public class AuthResultData implements Serializable {

    public String itemName = "";

    public static AuthResultData fromMap(JsonObject objectz) {
        // A null map yields an item with an empty itemName rather than null, so every array
        // element produces one list entry.
        if (objectz == null) return new AuthResultData();
        AuthResultData model = new AuthResultData();
        model.itemName = NodeValues.getString(objectz.get("itemName"));
        return model;
    }

    public static List<AuthResultData> fromList(JsonArray dataz) {
        // A null array gives an empty list.
        if (dataz == null) return new ArrayList();
        List<AuthResultData> result = new ArrayList<>();
        for (int i = 0; i < dataz.size(); i++) {
            AuthResultData model = fromMap(NodeValues.getMap(dataz.get(i)));
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    public static List<AuthResultData> fromResponse(Object objectz, String key) {
        JsonArray dataz = NodeValues.resolveArray(objectz, key);
        return fromList(dataz);
    }

    public static List<AuthResultData> parseList(Object response, String key) {
        return fromResponse(response, key);
    }
}
