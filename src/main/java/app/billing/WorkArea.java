/*
 * Parses work areas, each with an id, a code and a work quantity, from JSON. listFromField
 * resolves an array under a key and parses every element.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class WorkArea implements Serializable {

    public String workAreaId = "";

    public String workAreaCode = "";

    public float workQty;

    public static WorkArea fromJson(JsonObject map) {
        // A null map gives an empty WorkArea rather than null, so every element of the array
        // produces an entry.
        if (null == map) return new WorkArea();
        WorkArea obj = new WorkArea();
        obj.workAreaId = getString(map.get("workAreaId"));
        obj.workAreaCode = getString(map.get("workAreaCode"));
        obj.workQty = getFloat(map.get("workQty"));
        return obj;
    }

    static public List<WorkArea> listFromJson(JsonArray arr) {
        if (null == arr) return new ArrayList<>();
        List<WorkArea> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            WorkArea item = WorkArea.fromJson(getMap(arr.get(i)));
            // The null check keeps the list free of null entries even though fromJson returns an
            // object for every element.
            if (null != item) list.add(item);
        }
        return list;
    }

    static public List<WorkArea> listFromField(Object data, String key) {
        JsonArray arr = resolveArray(data, key);
        return listFromJson(arr);
    }

}
