/*
 * Holds one customer's shortage row: expected, picked and short quantities read from JSON, plus an
 * int copy truncated from each.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;

import java.io.Serializable;

public class ShortageLine implements Serializable {
  public String customerName;
  public String customerCode;
  public String toLocation;
  public float expectedQtyBu;
  public int expectedQtyInt;
  public float pickedQtyBu;
  public int pickedQtyInt;
  public float shortQtyBu;
  public int shortQtyInt;

  public ShortageLine()
  {
    customerName = "";
    customerCode = "";
    toLocation = "";
  }

  /**
   * A null map gives an empty line, not null. The short amount is read as given and is not
   * computed from expected and picked.
   */
  public static ShortageLine fromMap(JsonObject map)
  {
    if (map == null) {
      return new ShortageLine();
    }
    ShortageLine shortageLine = new ShortageLine();
    shortageLine.customerName = NodeValues.getString((map.get("customerName")));
    shortageLine.customerCode = NodeValues.getString((map.get("customerCode")));
    shortageLine.toLocation = NodeValues.getString((map.get("toLocation")));
    shortageLine.expectedQtyBu = NodeValues.getFloat((map.get("expectedQtyBu")));
    shortageLine.pickedQtyBu = NodeValues.getFloat((map.get("pickedQtyBu")));
    // The short quantity is read from the key shortQuantityBU, spelled differently from the other
    // quantity keys.
    shortageLine.shortQtyBu = NodeValues.getFloat((map.get("shortQuantityBU")));
    // The int copies drop the fraction: 7.8 becomes 7.
    shortageLine.expectedQtyInt = (int)shortageLine.expectedQtyBu;
    shortageLine.pickedQtyInt = (int)shortageLine.pickedQtyBu;
    shortageLine.shortQtyInt = (int)shortageLine.shortQtyBu;
    return shortageLine;
  }
}
