/*
 * Parses the goods lines of a task whose type, taskFlag, decides both which array key listByType
 * reads and which quantity fromJson takes as the done amount. fromJson stores that done amount in
 * remainQty and sets receivedQty to expected minus done. It then copies both into the
 * record-screen names. listByType returns an empty list for flags other than 1, 3, 4 and 6.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class TaskGoods extends GoodsBase {
    public String locationCode = "";  // 库位
    public String expireDate;
    public float expectedQty;
    public float receivedQty;
    public float remainQty;
    public int expectedInt;
    public int receivedInt;
    public int remainInt;
    // Record-screen names: total = expected, operate = done (remainQty), left = expected - done.
    public float totalQty;
    public int totalIntQty;
    public int operateIntQty;
    public float leftQty;
    public int leftIntQty;

    public static TaskGoods fromJson(JsonObject map, int taskFlag) {
        // A null map gives an empty line, not null.
        if (null == map) return new TaskGoods();
        TaskGoods obj = new TaskGoods();
        obj.fillBase(map);
        obj.expectedQty = getFloat(map.get("expectedQtyBu"));
        // Flag 1 reads receivedQtyBu plus expireDate, 3 reads pickQtyBu, 4 reads finishQtyBu plus
        // locationCode, and 6 reads finishQtyBu. Any other flag leaves the done amount at 0.
        if (taskFlag == 1) {
            obj.remainQty = getFloat(map.get("receivedQtyBu"));
            obj.expireDate = getString(map.get("expireDate"));
        } else if (taskFlag == 3) {
            obj.remainQty = getFloat(map.get("pickQtyBu"));
        } else if (taskFlag == 4) {
            obj.remainQty = getFloat(map.get("finishQtyBu"));
            obj.locationCode = getString(map.get("locationCode"));
        } else if (taskFlag == 6) {
            obj.remainQty = getFloat(map.get("finishQtyBu"));
        }
        // receivedQty here is expected minus done, so expected 10 and done 4 give 6. It is floored
        // at 0 when done exceeds expected.
        obj.receivedQty = obj.expectedQty - obj.remainQty;
        if (obj.receivedQty < 0) obj.receivedQty = 0;
        // The int fields truncate toward zero and feed the int-typed screen names below.
        obj.expectedInt = (int) obj.expectedQty;
        obj.remainInt = (int) obj.remainQty;
        obj.receivedInt = (int) obj.receivedQty;
        obj.totalQty = obj.expectedQty;
        obj.totalIntQty = obj.expectedInt;
        obj.operateQty = obj.remainQty;
        obj.operateIntQty = obj.remainInt;
        obj.leftQty = obj.receivedQty;
        obj.leftIntQty = obj.receivedInt;
        return obj;
    }

    public static List<TaskGoods> listFromJson(JsonArray arr, int taskFlag) {
        if (null == arr) return new ArrayList<>();
        List<TaskGoods> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            TaskGoods item = TaskGoods.fromJson(getMap(arr.get(i)), taskFlag);
            if (null == item) continue;
            list.add(item);
        }
        return list;
    }

    // 根据任务类型提取商品列表字段名
    static public List<TaskGoods> listByType(JsonObject data, int taskFlag) {
        if (null == data) return new ArrayList<>();
        // Each of the four flags picks its own array key; any other flag returns before any
        // lookup.
        String key = null;
        if (taskFlag == 1) {
            key = "goodsReceivedList";
        } else if (taskFlag == 3) {
            key = "goodsPickList";
        } else if (taskFlag == 4) {
            key = "goodsList";
        } else if (taskFlag == 6) {
            key = "goodsReviewList";
        } else {
            return new ArrayList<>();
        }
        JsonArray arr = getArray(data.get(key));
        if (null == arr) return new ArrayList<>();
        return listFromJson(arr, taskFlag);
    }

    /**
     * Alias of listByType that gives identical results.
     */
    public static List<TaskGoods> parseList(JsonObject data, int taskFlag) {
        return listByType(data, taskFlag);
    }
}
