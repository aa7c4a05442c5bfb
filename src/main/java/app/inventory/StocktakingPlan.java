/*
 * Parses stocktaking plans, including their nested bills, and answers whether a goods value falls
 * under the plan's stocktaking object. fromJson splits goodsKindList into goodsKinds once and the
 * matches methods compare against that array, so changing goodsKindList after parsing does not
 * change matching.
 */
package app.inventory;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 盘点计划
 */
public class StocktakingPlan extends BaseModel {
    public String planDefId = "";
    public String code = "";
    public String departmentId = "";
    public String departmentName = "";
    public int status = 0;
    public String statusText = "";
    public String name = "";
    public String date = "";

    public List stocktakingBills;
    public String stocktakingObject;
    public String stocktakingObjectName = "";

    public String goodsKindList = "";
    public String[] goodsKinds = new String[0];

    /**
     * A null object gives an instance with defaults: empty goodsKinds, null stocktakingObject and
     * null stocktakingBills.
     */
    public static StocktakingPlan fromJson(JsonObject json) {
        if (json == null) {
            return new StocktakingPlan();
        }
        StocktakingPlan obj = new StocktakingPlan();
        obj.planDefId = NodeValues.getString(json.get("planDefId"));
        obj.code = NodeValues.getString(json.get("code"));
        obj.departmentId = NodeValues.getString(json.get("departmentId"));
        obj.departmentName = NodeValues.getString(json.get("departmentName"));
        obj.status = NodeValues.getInt(json.get("status"));
        // status 1 reads as 可盘点; any other value, including 0, reads as 已结束.
        obj.statusText = obj.status == 1 ? "可盘点" : "已结束";
        obj.name = NodeValues.getString(json.get("name"));
        obj.date = NodeValues.getString(json.get("date"));
        // Bills come from stocktakingIdList through StocktakingBill.parseListField, so they arrive
        // in reverse array order.
        obj.stocktakingBills = StocktakingBill.parseListField(json, "stocktakingIdList");
        obj.stocktakingObject = NodeValues.getString(json.get("stocktakingObject"));
        obj.goodsKindList = NodeValues.getString(json.get("goodsKindList"));
        // Splitting on commas turns "A01,B02" into ["A01", "B02"]; entries are compared as
        // written, without trimming.
        if (obj.goodsKindList != null) {
            obj.goodsKinds = obj.goodsKindList.split(",");
        }
        return obj;
    }

    public static List parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList();
        }
        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            StocktakingPlan obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public boolean matchesBrand(String brandCode) {
        return matchesType(brandCode, "brand");
    }

    public boolean matchesGoods(String shelfCode) {
        return matchesType(shelfCode, "goods");
    }

    public boolean matchesKind(String kind) {
        return matchesType(kind, "kind");
    }

    /**
     * A null or empty stocktakingObject matches everything. Otherwise it matches only when
     * stocktakingObject equals type and value is exactly one of goodsKinds, e.g. object "brand"
     * with list "A01,B02" matches matchesBrand("B02") but not matchesKind("B02") or
     * matchesBrand("B0").
     */
    public boolean matchesType(String value, String type) {
        if (TextUtils.isEmpty(stocktakingObject)) {
            return true;
        } else if (value != null && stocktakingObject.contentEquals(type) && goodsKindList != null) {
            for (String kind : goodsKinds) {
                if (kind.contentEquals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These checks return false for an empty object, even though matchesType treats an empty
     * object as matching everything.
     */
    public boolean isAllObject() {
        return !TextUtils.isEmpty(stocktakingObject) && stocktakingObject.contentEquals("all");
    }

    public boolean isShelvesObject() {
        return !TextUtils.isEmpty(stocktakingObject) && stocktakingObject.contentEquals("shelves");
    }
}
