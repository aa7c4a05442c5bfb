/*
 * Parses warehouse records from JSON, setting code and name from warehouseCode and warehouseName.
 * The list helpers resolve an array under a key and parse each element with fromMap.
 */
package app.billing;

import app.config.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

import java.util.ArrayList;
import java.util.List;

public class Warehouse extends BaseModel {
  public String warehouseId = "";
  public String warehouseCode = "";
  public String warehouseName = "";
  public String code = "";  // = warehouseCode
  public String name = "";  // = warehouseName
  public boolean showStock;

  /**
   * A null map gives a warehouse with empty strings, not null. fromMap does not set showStock.
   */
  public static Warehouse fromMap(JsonObject map) {
    if (map == null) {
      return new Warehouse();
    }
    Warehouse warehouse = new Warehouse();
    warehouse.warehouseId = NodeValues.getString((map.get("warehouseId")));
    warehouse.warehouseCode = NodeValues.getString((map.get("warehouseCode")));
    warehouse.warehouseName = NodeValues.getString((map.get("warehouseName")));
    warehouse.code = warehouse.warehouseCode;
    warehouse.name = warehouse.warehouseName;
    return warehouse;
  }

  /**
   * A null array gives an empty list, and the list keeps the array's order.
   */
  public static List<Warehouse> listFromArray(JsonArray array)
  {
    if (array == null) {
      return new ArrayList<>();
    }
    List<Warehouse> warehouses = new ArrayList<>();
    for (int i = 0; i < array.size(); i++) {
      Warehouse warehouse = fromMap(NodeValues.getMap((array.get(i))));
      if (warehouse != null) {
        warehouses.add(warehouse);
      }
    }
    return warehouses;
  }

  public static List<Warehouse> listFromField(Object obj, String key)
  {
    return listFromArray(NodeValues.resolveArray(obj, key));
  }

  /**
   * Accepts any object and passes it straight to listFromField.
   */
  public static List<Warehouse> listFromKey(Object obj, String key)
  {
    return listFromField(obj, key);
  }
}
