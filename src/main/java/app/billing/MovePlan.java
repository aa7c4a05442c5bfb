/*
 * Holds a move bill and its per-location tasks. parsePlan reads the bill id and code, then hands
 * the taskList array, together with the task type and the shelving flag, to LocationMoveTask.
 * movePlanBillCode mirrors movePlanCode.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getString;

/**
 * 料箱移库单据（含多个库位任务）
 */
public class MovePlan implements Serializable {
    public String movePlanId;
    public String movePlanCode;
    public List<LocationMoveTask> taskList;
    public int taskCount;
    public String movePlanBillCode = "";  // = movePlanCode

    public MovePlan() {
        movePlanId = "";
        movePlanCode = "";
        taskList = new ArrayList<>();
        taskCount = 0;
    }

    /**
     * @param type 任务类型
     */
    public static MovePlan parsePlan(JsonObject node, int type, boolean isShelves) {
        if (node == null) return null;
        MovePlan o = new MovePlan();
        o.movePlanId = getString(node.get("movePlanBillId"));
        o.movePlanCode = getString(node.get("movePlanBillCode"));
        // isShelves is passed on as the tasks' toUp flag.
        o.taskList = LocationMoveTask.parseTasksFromObject(node, "taskList", type, isShelves);
        o.movePlanBillCode = o.movePlanCode;
        return o;
    }

    /**
     * parse delegates to parsePlan unchanged.
     */
    public static MovePlan parse(JsonObject node, int type, boolean isShelves) {
        return parsePlan(node, type, isShelves);
    }
}
