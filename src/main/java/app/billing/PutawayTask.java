/*
 * Holds one putaway task on top of the GoodsBase fields: the task id, target and chosen locations,
 * putaway type, and expected, put-away and remaining quantities. fromJson fills it from a record,
 * the static helpers adjust the quantities, and syncQty copies them into the inherited total and
 * left fields and into pendingQty. toRequestParams then turns the task, with any values the user
 * typed, into the parameter map for the putaway request.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PutawayTask extends GoodsBase {
    public long taskId;
    public String targetLocation = "";
    public String putawayLocation = "";
    public String remark = "";
    public String putawayType = "";
    public String expireDate = "";

    public float expectedQty;
    public float actualQty;
    public float remainingQty;
    public int expectedCount;
    public int actualCount;
    public int remainingCount;
    // Names the putaway screen reads and writes; toRequestParams takes the typed ones over.
    public float pendingQty;  // = remainingQty
    public String location = "";  // location typed by the user (= putawayLocation)
    public String putAwayType = "";  // = putawayType

    public static PutawayTask fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            // A null record yields an empty task rather than null, so listFromArray keeps one
            // entry for every array element.
            return new PutawayTask();
        }
        PutawayTask putawayTask = new PutawayTask();
        putawayTask.applyRecord(jsonObject);
        putawayTask.taskId = NodeValues.getLong(jsonObject.get("taskId"));
        putawayTask.targetLocation = NodeValues.getString(jsonObject.get("targetLocation"));
        putawayTask.expireDate = NodeValues.getString(jsonObject.get("expireDate"));
        putawayTask.expectedQty = NodeValues.getFloat(jsonObject.get("expectedQtyBu"));
        putawayTask.actualQty = NodeValues.getFloat(jsonObject.get("putawayedQtyBu"));
        // Remaining is expected minus put away, floored at zero; expected 10 and putawayed 4 give
        // 6.
        putawayTask.remainingQty = putawayTask.expectedQty - putawayTask.actualQty;
        if (putawayTask.remainingQty < 0.0f) {
            putawayTask.remainingQty = 0.0f;
        }
        putawayTask.expectedCount = (int)putawayTask.expectedQty;
        putawayTask.actualCount = (int)putawayTask.actualQty;
        putawayTask.remainingCount = (int)putawayTask.remainingQty;
        putawayTask.syncQty();
        return putawayTask;
    }

    public static List<PutawayTask> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<PutawayTask>();
        }
        ArrayList<PutawayTask> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            PutawayTask putawayTask = PutawayTask.fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (putawayTask == null) continue;
            arrayList.add(putawayTask);
        }
        return arrayList;
    }

    public static List<PutawayTask> listFromObject(Object object, String string) {
        return listFromArray(NodeValues.resolveArray(object, string));
    }

    /**
     * Takes actualQty off remainingQty, floors the result at zero and resyncs the screen fields;
     * with remainingQty 6 and actualQty 3 it leaves 3. A null argument is ignored.
     */
    public static void subtractPutawayed(PutawayTask task) {
        if (task == null) {
            return;
        }
        task.remainingQty -= task.actualQty;
        if (task.remainingQty < 0.0f) {
            task.remainingQty = 0.0f;
        }
        task.remainingCount = (int)task.remainingQty;
        task.syncQty();
    }

    /** Copies the quantities into the names the screens read. */
    public void syncQty() {
        totalQtyBu = expectedQty;
        totalQty = expectedCount;
        leftQtyBu = remainingQty;
        leftQty = remainingCount;
        pendingQty = remainingQty;
    }

    public static void resetPutawayed(PutawayTask task) {
        if (task == null) {
            return;
        }
        // Sets the put-away quantity to whatever remains and clears operateQty. It does not call
        // syncQty, so the screen fields keep their values.
        task.actualQty = task.remainingQty;
        if (task.actualQty < 0.0f) {
            task.actualQty = 0.0f;
        }
        task.actualCount = (int)task.actualQty;
        task.operateQty = 0;
    }

    /**
     * Mutates the task before building the map. A positive operateQty replaces actualQty, while an
     * operateQty of 0 or less keeps the previous actualQty. A non-empty typed location or
     * putAwayType replaces putawayLocation or putawayType. The map holds five entries.
     */
    public HashMap<String, Object> toRequestParams(String putawayBillId) {
        if (this.operateQty > 0) {
            this.actualQty = this.operateQty;
            this.actualCount = (int)this.actualQty;
        }
        if (this.location != null && this.location.length() > 0) this.putawayLocation = this.location;
        if (this.putAwayType != null && this.putAwayType.length() > 0) this.putawayType = this.putAwayType;
        HashMap<String, Object> map = new HashMap<>();
        map.put("putawayBillId", putawayBillId);
        map.put("taskId", this.taskId);
        map.put("putAwayType", this.putawayType);
        // targetLocation in the request carries putawayLocation, not the targetLocation field read
        // from the record.
        map.put("targetLocation", this.putawayLocation);
        map.put("putawayingQty", this.actualQty);
        return map;
    }
}
