/*
 * Parses batch rows of received goods from JSON and derives the open shortage and whole-number
 * copies of each quantity. It then mirrors these values into the names the receiving screens read.
 * listFromKey and listFromField resolve an array under a key, and listFromArray parses each
 * element with fromMap and records its index in seq.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBatch implements Serializable {
  public float expectedQtyBu;
  public int expectedQtyInt;
  public float receivedQtyBu;
  public int receivedQtyInt;
  public float shortageQtyBu;
  public int shortageQtyInt;
  public float rejectQtyBu;
  public int rejectQtyInt;
  public String goodsStatus;
  public String produceDate;
  public String expireDate;
  // Names the receiving screens read: total = expected, left/pending = shortage still to receive.
  public int seq;  // position in the answer's list; the last batch is the latest
  public float totalQty;
  public int totalDecimals;
  public int totalDigits;
  public float leftQty;
  public int leftDecimals;
  public int leftDigits;
  public float pendingQty;
  public String productDate = "";
  public String statusName = "";

  public GoodsBatch()
  {
    goodsStatus = "";
    produceDate = "";
    expireDate = "";
  }

  /**
   * A null map gives an empty batch with zero quantities and empty strings, not null.
   */
  public static GoodsBatch fromMap(JsonObject map)
  {
    if (map == null) {
      return new GoodsBatch();
    }
    GoodsBatch result = new GoodsBatch();
    result.expectedQtyBu = NodeValues.getFloat((map.get("expectedQtyBu")));
    result.receivedQtyBu = NodeValues.getFloat((map.get("receivedQtyBu")));
    result.expireDate = NodeValues.getString((map.get("expireDate")));

    result.rejectQtyBu = NodeValues.getFloat((map.get("rejectQtyBu")));

    // Expected minus received minus rejected, floored at zero: 12 - 5 - 2 gives 5, and 12 - 10 - 4
    // gives -2, stored as 0.
    result.shortageQtyBu = (result.expectedQtyBu - result.receivedQtyBu - result.rejectQtyBu);

    if (result.shortageQtyBu < 0.0F) {
      result.shortageQtyBu = 0.0F;
    }
    // The casts drop the fraction, so 4.9 becomes 4.
    result.expectedQtyInt = (int)result.expectedQtyBu;
    result.receivedQtyInt = (int)result.receivedQtyBu;
    result.shortageQtyInt = (int)result.shortageQtyBu;
    result.rejectQtyInt = (int)result.rejectQtyBu;
    result.goodsStatus = NodeValues.getString((map.get("goodsStatus")));
    result.produceDate = NodeValues.getString((map.get("produceDate")));
    // totalQty mirrors the expected amount, and leftQty and pendingQty mirror the floored
    // shortage. totalDecimals and totalDigits both hold the same truncated int, as do leftDecimals
    // and leftDigits.
    result.totalQty = result.expectedQtyBu;
    result.totalDecimals = result.expectedQtyInt;
    result.totalDigits = result.expectedQtyInt;
    result.leftQty = result.shortageQtyBu;
    result.leftDecimals = result.shortageQtyInt;
    result.leftDigits = result.shortageQtyInt;
    result.pendingQty = result.shortageQtyBu;
    result.productDate = result.produceDate;
    result.statusName = result.goodsStatus;

    return result;
  }

  /**
   * A null array gives an empty list. Batches keep the array's order, and seq is each element's
   * index, starting at 0.
   */
  public static List<GoodsBatch> listFromArray(JsonArray array)
  {
    if (array == null) {
      return new ArrayList<>();
    }
    List<GoodsBatch> goodsBatches = new ArrayList<>();
    for (int i = 0; i < array.size(); i++) {
      GoodsBatch batch = fromMap(NodeValues.getMap((array.get(i))));
      if (batch != null) batch.seq = i;
      if (batch != null) {
        goodsBatches.add(batch);
      }
    }
    return goodsBatches;
  }

  /**
   * obj is passed untyped to NodeValues.resolveArray, which finds the array under key.
   */
  public static List<GoodsBatch> listFromField(Object obj, String key)
  {
    return listFromArray(NodeValues.resolveArray(obj, key));
  }

  public static List<GoodsBatch> listFromKey(JsonObject obj, String key)
  {
    return listFromField(obj, key);
  }
}
