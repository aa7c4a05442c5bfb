/*
 * Parses a putaway bill with its id, its code and the tasks under its taskList key, each parsed by
 * PutawayTask. The id and the task list are also copied into putawayBillId and taskList, and
 * taskList is the same list object as tasks.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.List;

public class PutawayBill implements Serializable {
    public String billId = "";
    public String billCode = "";
    /**
     * Null until fromJson sets it; after parsing it is a list, empty when the record has no task
     * array.
     */
    public List<PutawayTask> tasks = null;
    /**
     * Starts at 0 and is not changed by this class.
     */
    public int index = 0;
    public String putawayBillId = "";  // = billId
    public List<PutawayTask> taskList = null;  // = tasks

    public static PutawayBill fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PutawayBill putawayBill = new PutawayBill();
        putawayBill.billId = NodeValues.getString(jsonObject.get("putawayBillId"));
        putawayBill.billCode = NodeValues.getString(jsonObject.get("putawayBillCode"));
        putawayBill.tasks = PutawayTask.listFromObject(jsonObject, "taskList");
        putawayBill.putawayBillId = putawayBill.billId;
        putawayBill.taskList = putawayBill.tasks;
        return putawayBill;
    }

    public static PutawayBill fromRecord(JsonObject jsonObject) {
        return fromJson(jsonObject);
    }
}
