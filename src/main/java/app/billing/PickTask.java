/*
 * Turns the pick tasks under a category into rows. parseTask reads the bill, destination, category
 * and worker fields, derives the remaining quantities, maps the server status to display codes and
 * names, and stamps each task with the caller's index. The list parsers give every task from one
 * array the same index.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 拣货-分类下拣货任务
 */
public class PickTask implements Serializable {
    public String billId;
    public String erpCode;
    public String pickBillId;
    public String pickBillCode;
    public String toCode;
    public String toName;
    public String classCode;
    public String className;
    public String employeeName;
    public float expectedQty;
    public float pickedQty;
    public float remainQty;
    public int expectedQtyInt;
    public int pickedQtyInt;
    public int remainQtyInt;
    public int statusCode;
    public String statusName;
    public String businessName;
    public boolean mergeOrderFlag;
    public int index;

    public PickTask() {
        erpCode = "";
        pickBillId = "";
        pickBillCode = "";
        toCode = "";
        toName = "";
        classCode = "";
        className = "";
        employeeName = "";
        statusName = "";
        businessName = "";
    }

    public static PickTask parseTask(JsonObject node, int i) {
        if (node == null) return null;
        PickTask o = new PickTask();
        o.billId = getString(node.get("billId"));
        o.erpCode = getString(node.get("erpCode"));
        o.pickBillId = getString(node.get("pickBillId"));
        o.pickBillCode = getString(node.get("pickBillCode"));
        o.toCode = getString(node.get("toCode"));
        o.toName = getString(node.get("toName"));
        o.classCode = getString(node.get("classCode"));
        o.className = getString(node.get("className"));
        o.employeeName = getString(node.get("employeeName"));
        o.expectedQty = getFloat(node.get("expectedQtyBu"));
        o.pickedQty = getFloat(node.get("pickedQtyBu"));
        // The float remainder is clamped: expected 5.5 with picked 6 gives 0.
        o.remainQty = o.expectedQty - o.pickedQty;
        if (o.remainQty < 0) o.remainQty = 0;
        o.expectedQtyInt = (int) o.expectedQty;
        o.pickedQtyInt = (int) o.pickedQty;
        // The int remainder comes from the truncated values: expected 5.5 and picked 2.7 give 5 -
        // 2 = 3, while remainQty is 2.8.
        o.remainQtyInt = o.expectedQtyInt - o.pickedQtyInt;

        // 拣货任务状态，0:待拣货，1:作业中
        int status = getInt(node.get("status"));
        // Server status 0 becomes code 1 with 待拣货, and 1 becomes code 2 with 作业中. Other values
        // leave statusCode at 0 and statusName empty.
        if (status == 0) {
            o.statusCode = 1;
            o.statusName = "待拣货";
        } else if (status == 1) {
            o.statusCode = 2;
            o.statusName = "作业中";
        }

        o.businessName = getString(node.get("businessName"));
        o.mergeOrderFlag = getBoolean(node.get("mergeOrderFlag"));
        o.index = i;
        return o;
    }

    /**
     * i is passed to every element, rather than each element's position j.
     */
    public static List parseTasks(JsonArray nodes, int i) {
        if (nodes == null) return new ArrayList<>();
        List list = new ArrayList<>();
        for (int j = 0; j < nodes.size(); j++) {
            PickTask o = parseTask(getMap(nodes.get(j)), i);
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    public static List parseTasksFromObject(Object object, String key, int i) {
        return parseTasks(resolveArray(object, key), i);
    }
}
