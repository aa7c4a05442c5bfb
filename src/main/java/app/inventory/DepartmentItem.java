/*
 * Builds department or office records from Gson objects that come in one of two key layouts, and
 * turns arrays of such objects into lists. The fromDepartment flag picks the layout and passes
 * unchanged from parseListField through parseList to fromJson, so one returned list never mixes
 * layouts.
 */
package app.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 部门或机构信息，两种字段格式均可解析
 */
public class DepartmentItem implements Serializable {

    public String departmentId = "";
    public String departmentCode = "";
    public String departmentName = "";
    /** 商品数量 */
    public int number = 0;

    /**
     * With fromDepartment true the keys are departmentId, departmentCode, departmentName and
     * number. Otherwise id, code, name and stockNumber fill the same fields, so a stock count
     * lands in number. A null object yields an item holding the field defaults.
     */
    public static DepartmentItem fromJson(JsonObject json, boolean fromDepartment) {
        if (json == null) {
            return new DepartmentItem();
        }
        DepartmentItem obj = new DepartmentItem();
        if (fromDepartment) {
            obj.departmentId = NodeValues.getString(json.get("departmentId"));
            obj.departmentCode = NodeValues.getString(json.get("departmentCode"));
            obj.departmentName = NodeValues.getString(json.get("departmentName"));
            obj.number = NodeValues.getInt(json.get("number"));
        } else {
            obj.departmentId = NodeValues.getString(json.get("id"));
            obj.departmentCode = NodeValues.getString(json.get("code"));
            obj.departmentName = NodeValues.getString(json.get("name"));
            obj.number = NodeValues.getInt(json.get("stockNumber"));
        }
        return obj;
    }

    /**
     * A null array gives an empty list rather than null; each element goes through
     * NodeValues.getMap before fromJson, in array order.
     */
    public static List<DepartmentItem> parseList(JsonArray array, boolean fromDepartment) {
        if (array == null) {
            return new ArrayList<DepartmentItem>();
        }
        List<DepartmentItem> list = new ArrayList<DepartmentItem>();
        for (int i = 0; i < array.size(); i++) {
            DepartmentItem obj = fromJson(NodeValues.getMap(array.get(i)), fromDepartment);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List<DepartmentItem> parseListField(Object root, String key, boolean fromDepartment) {
        return parseList(NodeValues.resolveArray(root, key), fromDepartment);
    }
}
