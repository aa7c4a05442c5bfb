/*
 * Reads the target location of a finished pick from a JSON object into plain string fields.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.io.Serializable;

import static app.util.NodeValues.getString;

/**
 * Target location of a finished pick (the rfPickConfirm answer when isFinish is 0).
 */
public class TransferBill implements Serializable {
    public String pickBillId = "";
    public String pickBillCode = "";
    public String toCode = "";  // 目标储位
    public String toName = "";

    public static TransferBill parseTransfer(Object object) {
        // Anything other than a JsonObject, null included, returns null, so callers must check
        // before reading the fields.
        if (!(object instanceof JsonObject)) return null;
        JsonObject node = (JsonObject) object;
        TransferBill o = new TransferBill();
        o.pickBillId = getString(node.get("pickBillId"));
        o.pickBillCode = getString(node.get("pickBillCode"));
        o.toCode = getString(node.get("toCode"));
        o.toName = getString(node.get("toName"));
        return o;
    }
}
