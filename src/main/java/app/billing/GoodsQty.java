/*
 * Holds a quantity of goods for one produce date and goods state, either built directly with
 * create or parsed from JSON. Both paths store the float in qtyBu and its truncated value in qty
 * and count.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsQty implements Serializable {
    public int count;
    public int qty;
    public float qtyBu;
    public String produceDate = "";
    public String goodsState = "";

    /**
     * Stores the given strings as they are, null included. A qty of 3.99 gives qtyBu 3.99, qty 3
     * and count 3.
     */
    public static GoodsQty create(String produceDate, String goodsState, float qty) {
        GoodsQty goodsQty = new GoodsQty();
        goodsQty.produceDate = produceDate;
        goodsQty.goodsState = goodsState;
        goodsQty.qtyBu = qty;
        goodsQty.qty = (int)goodsQty.qtyBu;
        goodsQty.count = (int)goodsQty.qty;
        return goodsQty;
    }

    public static GoodsQty fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GoodsQty goodsQty = new GoodsQty();
        goodsQty.produceDate = NodeValues.getString(jsonObject.get("produceDate"));
        goodsQty.goodsState = NodeValues.getString(jsonObject.get("goodsState"));
        goodsQty.qtyBu = NodeValues.getFloat(jsonObject.get("qty"));
        goodsQty.qty = (int)goodsQty.qtyBu;
        goodsQty.count = (int)goodsQty.qty;
        return goodsQty;
    }

    /**
     * An absent array gives an empty list, so callers never receive null.
     */
    public static List<GoodsQty> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<GoodsQty>();
        }
        ArrayList<GoodsQty> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            GoodsQty goodsQty = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (goodsQty == null) continue;
            arrayList.add(goodsQty);
        }
        return arrayList;
    }

    public static List<GoodsQty> listFromObject(Object object, String string) {
        return GoodsQty.listFromArray(NodeValues.resolveArray(object, string));
    }

}
