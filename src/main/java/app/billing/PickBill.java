/*
 * Holds a consolidated pick bill parsed from a JSON object: the header ids and destination, the
 * task groups that PickGoodsGroup parses from taskList, and the expected and picking sums. Only a
 * JsonObject argument is parsed; any other value, including null, gives null.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getString;

/**
 * 汇总拣货单据
 */
public class PickBill implements Serializable {
    public String pickBillId;
    public String pickBillCode;
    public String toCode;
    public String toName;
    public List<PickGoodsGroup> taskList;
    public int taskCount;
    public int expectedQtySum;
    public int pickingQtySum;
    public float expectedQtySumExact;
    public float pickingQtySumExact;
    public boolean mergeOrderFlag;

    public PickBill() {
        pickBillId = "";
        pickBillCode = "";
        toCode = "";
        toName = "";
        taskList = new ArrayList<>();
        taskCount = 0;
        expectedQtySum = 0;
        pickingQtySum = 0;
        expectedQtySumExact = 0;
        pickingQtySumExact = 0;
    }

    public static PickBill parsePickBill(Object object) {
        if (object == null || !(object instanceof JsonObject)) return null;
        JsonObject node = (JsonObject) object;
        PickBill o = new PickBill();
        o.pickBillId = getString(node.get("pickBillId"));
        o.pickBillCode = getString(node.get("pickBillCode"));
        o.toCode = getString(node.get("toCode"));
        o.toName = getString(node.get("toName"));
        o.taskList = PickGoodsGroup.listFromObject(node, "taskList");
        // The sums are read as floats and truncated, so 7.9 becomes 7.
        o.expectedQtySum = (int) getFloat(node.get("expectedQtyBuSum"));
        o.pickingQtySum = (int) getFloat(node.get("pickingQtyBuSum"));
        o.mergeOrderFlag = getBoolean(node.get("mergeOrderFlag"));
        return o;
    }
}
