/*
 * Reads supplier records from JSON and filters lists of them by status or keyword. fromJson fills
 * the bp-prefixed and status fields, then copies them into the generic id, code, name,
 * stateWarning and stateName fields, so both sets agree right after parsing but are not linked
 * afterwards.
 */
package app.inventory;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 供应商
 */
public class SupplierItem extends BaseModel {
    public String bpSupplierId;
    public String bpSupplierCode;
    public String bpSupplierName;
    public boolean tipsFlag;
    public String status;
    public String statusName;
    public String id;  // = bpSupplierId
    public String code;  // = bpSupplierCode
    public String name;  // = bpSupplierName
    public boolean stateWarning;  // = tipsFlag
    public String stateName;  // = statusName

    public static SupplierItem fromJson(JsonObject json) {
        if (json == null) {
            return new SupplierItem();
        }
        SupplierItem obj = new SupplierItem();
        obj.bpSupplierId = NodeValues.getString(json.get("bpSupplierId"));
        obj.bpSupplierCode = NodeValues.getString(json.get("bpSupplierCode"));
        obj.bpSupplierName = NodeValues.getString(json.get("bpSupplierName"));
        obj.status = NodeValues.getString(json.get("status"));
        obj.statusName = NodeValues.getString(json.get("statusName"));
        // tipsFlag is true only when isTipsFlag is exactly "Y"; "y" or "N" give false.
        obj.tipsFlag = NodeValues.getString(json.get("isTipsFlag")).contentEquals("Y");
        obj.id = obj.bpSupplierId;
        obj.code = obj.bpSupplierCode;
        obj.name = obj.bpSupplierName;
        obj.stateWarning = obj.tipsFlag;
        obj.stateName = obj.statusName;
        return obj;
    }

    public static List parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            SupplierItem obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * A null list gives an empty list; otherwise items whose status equals the given one exactly
     * are kept in order, and null items are skipped. status must not be null, since equals is
     * called on it.
     */
    public static List filterByStatus(List list, String status) {
        if (list == null) {
            return new ArrayList();
        }
        List filtered = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            SupplierItem item = (SupplierItem) list.get(i);
            if (item != null && status.equals(item.status)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Checks bpSupplierName, then bpSupplierCode, adding each item at most once; it reads the bp
     * fields, so edits made only to name or code do not affect matching.
     */
    public static List filterByKeyword(List list, String keyword) {
        List filtered = new ArrayList();
        if (list == null) {
            return filtered;
        }
        for (int i = 0; i < list.size(); i++) {
            SupplierItem item = (SupplierItem) list.get(i);
            if (item.bpSupplierName != null && item.bpSupplierName.contains(keyword)) {
                filtered.add(item);
            } else if (item.bpSupplierCode != null && item.bpSupplierCode.contains(keyword)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
