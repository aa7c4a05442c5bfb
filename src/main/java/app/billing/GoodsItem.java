/*
 * Parses received goods rows from JSON, each with its dates, status and received quantity. The
 * list helpers resolve an array under a key and keep the rows fromMap returns as non-null.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsItem implements Serializable {
  public float receivedQtyBu;
  public int receivedQtyInt;
  public String produceDate;
  public String goodsStatus;
  public String expireDate;
  public float operateQtyBu;
  public int operateQty;
  public String statusText = "";

  public GoodsItem()
  {
    produceDate = "";
    goodsStatus = "";
    expireDate = "";
  }

  /**
   * Returns null for a null map. The operate fields start equal to the received amounts: received
   * 3.5 gives operateQtyBu 3.5 and operateQty 3.
   */
  public static GoodsItem fromMap(JsonObject map)
  {
    if (map == null) {
      return null;
    }
    GoodsItem item = new GoodsItem();
    item.produceDate = NodeValues.getString((map.get("produceDate")));
    item.goodsStatus = NodeValues.getString((map.get("goodsStatus")));
    item.expireDate = NodeValues.getString((map.get("expireDate")));
    item.receivedQtyBu = NodeValues.getFloat((map.get("receivedQtyBu")));
    item.receivedQtyInt = (int)item.receivedQtyBu;
    item.operateQtyBu = item.receivedQtyBu;
    item.operateQty = item.receivedQtyInt;
    item.statusText = item.goodsStatus;
    return item;
  }

  /**
   * A null array gives an empty list. Elements for which fromMap returns null are skipped, so the
   * result can be shorter than the array.
   */
  public static List<GoodsItem> listFromArray(JsonArray array) {
    if (array == null) {
      return new ArrayList<>();
    }
    List<GoodsItem> goodsItems = new ArrayList<>();
    for (int i = 0; i < array.size(); i++) {
      GoodsItem item = fromMap(NodeValues.getMap((array.get(i))));
      if (item != null) {
        goodsItems.add(item);
      }
    }
    return goodsItems;
  }

  public static List<GoodsItem> listFromField(Object obj, String key) {
    return listFromArray(NodeValues.resolveArray(obj, key));
  }

  public static List<GoodsItem> listFromKey(JsonObject obj, String key) {
    return listFromField(obj, key);
  }
}
