package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * Boolean flags, each read from the map key with the same name plus an rf prefix. Flags left unset
 * stay false.
 */
public class DeviceInfo {
  public boolean reNormal;
  public boolean reFast;
  public boolean reDis;
  public boolean putNormal;
  public boolean putPallet;
  public boolean pickNormal;
  public boolean pickWave;
  public boolean pickDis;
  public boolean secondarySorting;
  public boolean checkExtra;
  public boolean checkNormal;
  public boolean checkWave;
  public boolean delBol;
  public boolean delCreVe;
  public boolean delChoVe;
  public boolean cargoShip;
  public boolean omSign;
  public boolean moveBatch;
  public boolean moveLocation;
  public boolean moveGoods;
  public boolean movePlan;
  public boolean inv;
  public boolean count;

  public DeviceInfo()
  {
  }

  public static DeviceInfo fromMap(JsonObject map)
  {
    // Returns null for a null map, unlike ShortageLine and Warehouse, so callers must check for
    // null.
    if (map == null) {
      return null;
    }
    DeviceInfo info = new DeviceInfo();
    info.reNormal = NodeValues.getBoolean((map.get("rfReNormal")));
    info.reFast = NodeValues.getBoolean((map.get("rfReFast")));
    info.reDis = NodeValues.getBoolean((map.get("rfReDis")));

    info.putNormal = NodeValues.getBoolean((map.get("rfPutNormal")));
    info.putPallet = NodeValues.getBoolean((map.get("rfPutPallet")));

    info.pickNormal = NodeValues.getBoolean((map.get("rfPickNormal")));
    info.pickWave = NodeValues.getBoolean((map.get("rfPickWave")));
    info.pickDis = NodeValues.getBoolean((map.get("rfPickDis")));
    info.secondarySorting = NodeValues.getBoolean((map.get("rfSecondarySorting")));

    // Reads the key spelled rfCheckNomal exactly. Changing the spelling here would read a
    // different entry.
    info.checkNormal = NodeValues.getBoolean((map.get("rfCheckNomal")));
    info.checkWave = NodeValues.getBoolean((map.get("rfCheckWave")));

    info.delBol = NodeValues.getBoolean((map.get("rfDelBol")));
    info.cargoShip = NodeValues.getBoolean((map.get("rfCargoShip")));
    info.delCreVe = NodeValues.getBoolean((map.get("rfDelCreVe")));
    info.delChoVe = NodeValues.getBoolean((map.get("rfDelChoVe")));
    info.omSign = NodeValues.getBoolean((map.get("rfOmSign")));

    info.moveGoods = NodeValues.getBoolean((map.get("rfMoveGoods")));
    info.moveBatch = NodeValues.getBoolean((map.get("rfMoveBatch")));
    info.moveLocation = NodeValues.getBoolean((map.get("rfMoveLocation")));
    info.movePlan = NodeValues.getBoolean((map.get("rfMovePlan")));

    info.count = NodeValues.getBoolean((map.get("rfCount")));
    info.inv = NodeValues.getBoolean((map.get("rfInv")));
    return info;
  }

  /**
   * Parses the object stored under key. A null map or a null key yields null without a lookup.
   */
  public static DeviceInfo fromNestedMap(JsonObject map, String key)
  {
    if ((map == null) || (key == null)) {
      return null;
    }
    // The result of getMap goes to fromMap, which turns a null into a null result.
    return fromMap(NodeValues.getMap((map.get(key))));
  }
}
