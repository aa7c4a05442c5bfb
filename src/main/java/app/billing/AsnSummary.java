/*
 * Holds one ASN's header fields and its receiving totals, built from a JSON object by fromMap. The
 * three float sums come straight from the JSON; the shortage and every int field are derived from
 * them. The goods lines are parsed by ReceivingGoods, told by a date flag read from the same
 * object whether each line needs a date.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsnSummary implements Serializable {
  public boolean beRefuseAccept;
  public int rejectQtyInt;
  public int unacceptedQtyInt;
  public int receivedQtyInt;
  public int expectedQtyInt;
  public float rejectQtyBuSum;
  public float shortageQtyBuSum;
  public float receivedQtyBuSum;
  public float expectedQtyBuSum;
  public int sequence;
  public String employeeName;
  public String fromName;
  public String fromCode;
  public String erpCode;
  public String asnCode;
  public String asnId;
  public List<ReceivingGoods> goodsList;

  public AsnSummary()
  {
    asnCode = "";
    erpCode = "";
    fromCode = "";
    fromName = "";
    employeeName = "";
    goodsList = new ArrayList<>();
  }

  /**
   * Returns null for a null map. Otherwise every field is set, and sequence is stored exactly as
   * the caller passes it.
   */
  public static AsnSummary fromMap(JsonObject map, int sequence) {
    if (map == null) {
      return null;
    }
    AsnSummary result = new AsnSummary();
    result.asnId = NodeValues.getString((map.get("asnId")));
    result.asnCode = NodeValues.getString((map.get("asnCode")));
    result.erpCode = NodeValues.getString((map.get("erpCode")));
    result.fromCode = NodeValues.getString((map.get("fromCode")));
    result.fromName = NodeValues.getString((map.get("fromName")));
    result.employeeName = NodeValues.getString((map.get("employeeName")));
    result.beRefuseAccept = NodeValues.getBoolean((map.get("beRefuseAccept")));
    result.expectedQtyBuSum = NodeValues.getFloat((map.get("expectedQtyBuSum")));

    result.receivedQtyBuSum = NodeValues.getFloat((map.get("receivedQtyBuSum")));

    result.rejectQtyBuSum = NodeValues.getFloat((map.get("rejectQtyBuSum")));

    // Shortage is what is neither received nor rejected, floored at zero: expected 10, received 7
    // and rejected 1 give 2, while expected 10, received 9 and rejected 3 give -2, stored as 0.
    result.shortageQtyBuSum = (result.expectedQtyBuSum - result.receivedQtyBuSum - result.rejectQtyBuSum);
    if (result.shortageQtyBuSum < 0.0F) {
      result.shortageQtyBuSum = 0.0F;
    }
    // The casts drop the fraction, so 2.7 becomes 2. unacceptedQtyInt takes the already floored
    // shortage, so it is never negative.
    result.expectedQtyInt = (int)result.expectedQtyBuSum;
    result.receivedQtyInt = (int)result.receivedQtyBuSum;
    result.rejectQtyInt = (int)result.rejectQtyBuSum;
    result.unacceptedQtyInt = (int)result.shortageQtyBuSum;

    // beRequiredProductDate is read only to tell ReceivingGoods whether each goods line needs a
    // date; the summary does not keep it.
    boolean needsGoodsDate = NodeValues.getBoolean((map.get("beRequiredProductDate")));
    result.goodsList = ReceivingGoods.listFromJsonKey(map, "goodsList", true, needsGoodsDate);
    result.sequence = sequence;
    return result;
  }
}
