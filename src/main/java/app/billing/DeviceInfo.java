/*
 * Turns a JSON object of rf-prefixed permission flags into booleans, then copies them into two
 * further sets of flags that menus read. fromMap reads each raw flag and ends by calling
 * syncFlags, so the derived fields match the raw ones. fromNestedMap first takes the object stored
 * under a key and hands it to fromMap. Code that changes a raw flag after parsing must call
 * syncFlags again, or the derived flags keep their old values.
 */
package app.billing;

import com.google.gson.JsonObject;
import app.util.NodeValues;

public class DeviceInfo {
  /**
   * Raw flags, each read in fromMap from the JSON key of the same name with an rf prefix; fromMap
   * reads no key for checkExtra.
   */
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
  public boolean assort;
  // Menu flags under the names the WMS menus read; set from the rf* flags above by syncFlags().
  public boolean receiveAuth1;
  public boolean receiveAuth2;
  public boolean receiveAuth3;
  public boolean putawayAuth1;
  public boolean putawayAuth2;
  public boolean pickAuth1;
  public boolean pickAuth2;
  public boolean pickAuth3;
  public boolean secondSortAuth;
  public boolean distributeAuth;
  public boolean reviewAuth;
  public boolean shipAuth1;
  public boolean shipAuth2;
  public boolean shipAuth3;
  public boolean shipAuth4;
  public boolean moveAuth1;
  public boolean moveAuth2;
  public boolean moveAuth3;
  public boolean moveAuth4;
  public boolean stockCheckAuth;
  public boolean stockQueryAuth;
  public boolean receiveNormalEnabled;
  public boolean receiveFastEnabled;
  public boolean receiveDistributionEnabled;
  public boolean putawayNormalEnabled;
  public boolean putawayPalletEnabled;
  public boolean pickEnabled;
  public boolean sortingEnabled;
  public boolean assortEnabled;
  public boolean checkNormalEnabled;
  public boolean checkWaveEnabled;
  public boolean shipByCaseEnabled;
  public boolean shipBySalesEnabled;
  public boolean movePlanEnabled;
  public boolean planlessMoveEnabled;
  public boolean planlessMoveAltEnabled;
  public boolean planlessMoveExtraEnabled;
  public boolean receiverLocked;

  public DeviceInfo()
  {
  }

  /**
   * Returns null for a null map. syncFlags must run after all the reads, since it copies the
   * values they set.
   */
  public static DeviceInfo fromMap(JsonObject map)
  {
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

    // The key is read as rfCheckNomal, so the JSON must use this exact spelling for checkNormal to
    // be set.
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
    info.assort = NodeValues.getBoolean((map.get("rfAssort")));
    info.syncFlags();
    return info;
  }

  /**
   * Returns null when either argument is null. Otherwise it parses the object found under key, and
   * fromMap returns null if NodeValues.getMap gives null.
   */
  public static DeviceInfo fromNestedMap(JsonObject map, String key)
  {
    if ((map == null) || (key == null)) {
      return null;
    }
    return fromMap(NodeValues.getMap((map.get(key))));
  }

  /**
   * Overwrites every derived flag from the raw ones. Each is a straight copy of one raw flag
   * except reviewAuth, which combines two, so calling it twice gives the same result.
   */
  public void syncFlags()
  {
    receiveAuth1 = reNormal;
    receiveAuth2 = reFast;
    receiveAuth3 = reDis;
    putawayAuth1 = putNormal;
    putawayAuth2 = putPallet;
    pickAuth1 = pickNormal;
    pickAuth2 = pickWave;
    pickAuth3 = pickDis;
    secondSortAuth = secondarySorting;
    distributeAuth = assort;
    // Review is allowed if either check mode is on: checkNormal false and checkWave true give
    // true.
    reviewAuth = checkNormal || checkWave;
    shipAuth1 = delBol;
    shipAuth2 = cargoShip;
    shipAuth3 = delCreVe;
    shipAuth4 = delChoVe;
    moveAuth1 = moveGoods;
    moveAuth2 = moveBatch;
    moveAuth3 = moveLocation;
    moveAuth4 = movePlan;
    stockCheckAuth = count;
    stockQueryAuth = inv;
    // The *Enabled flags repeat many of the same raw flags under second names, so one raw flag
    // such as reNormal drives both receiveAuth1 and receiveNormalEnabled.
    receiveNormalEnabled = reNormal;
    receiveFastEnabled = reFast;
    receiveDistributionEnabled = reDis;
    putawayNormalEnabled = putNormal;
    putawayPalletEnabled = putPallet;
    pickEnabled = pickNormal;
    sortingEnabled = secondarySorting;
    assortEnabled = assort;
    checkNormalEnabled = checkNormal;
    checkWaveEnabled = checkWave;
    shipByCaseEnabled = delBol;
    shipBySalesEnabled = cargoShip;
    movePlanEnabled = movePlan;
    // The three planless move flags take moveGoods, moveBatch and moveLocation in that order.
    // movePlan feeds only moveAuth4 and movePlanEnabled.
    planlessMoveEnabled = moveGoods;
    planlessMoveAltEnabled = moveBatch;
    planlessMoveExtraEnabled = moveLocation;
    // receiverLocked copies delCreVe, the same flag that sets shipAuth3.
    receiverLocked = delCreVe;
  }
}
