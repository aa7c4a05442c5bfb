/*
 * Holds the goods fields shared by billing line types and fills them from a JSON object. fillBase
 * reads the raw fields, chooses a default package unit, builds a combined style key and finally
 * calls syncAliases. syncAliases assigns the raw values to the alias fields the screens read.
 * Aliases are assigned only at sync time, so a later change to a raw field needs another
 * syncAliases call before the screens see it.
 */
package app.billing;

import android.text.TextUtils;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import app.util.PdaUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsBase implements Serializable{
  public float rawWeight;
  public float rawVolume;
  public float rawLength;
  public int rawCount;
  public int rawCount2;
  public int rawCount3;
  public boolean selected;
  public String goodsId;
  public String goodsName;
  public String goodsCode;
  public String goodsNo;
  public String goodsBaseBarcode;
  public String goodsBrandName;
  public String baseUnit;
  public String produceDate;
  public String goodsStatus;
  public String colorId;
  public String size;
  public String modalId;
  public String season;
  public String styleKey;
  public List<UnitInfo> goodsPackageList;
  public UnitInfo defaultPackage;
  public String remark;
  // Names the screens read; filled from the fields above by syncAliases().
  public String barCode;
  public String goodsBarCode;
  public String brandName;
  public String productCode;
  public String productDate;
  public String dimension;
  public String name;
  public String code;
  public String status;
  public String statusName;
  public String statusText;
  public String statusLabel;
  public String goodsState;
  public List<UnitInfo> units;
  public List<UnitInfo> unitList;
  public UnitInfo selectedUnit;
  public UnitInfo unitInfo;
  // Quantities shown by adapters that only see GoodsBase; each subclass fills them.
  public float totalQtyBu;
  public int totalQty;
  public int totalPackQty;
  public float leftQtyBu;
  public int leftQty;
  public int leftPackQty;
  public float operateQty;
  public int operatePackQty;

  /**
   * Starts every string as empty except goodsStatus, and leaves the package list and default
   * package null. It ends with syncAliases so the alias fields hold these defaults too.
   */
  public GoodsBase()
  {
    goodsId = "";
    goodsName = "";
    goodsCode = "";
    goodsNo = "";
    goodsBaseBarcode = "";
    goodsBrandName = "";
    baseUnit = "";
    produceDate = "";
    // A fixed default status text; fillBase replaces it with whatever the JSON gives for
    // goodsStatus.
    goodsStatus = "良品";
    colorId = "";
    size = "";
    modalId = "";
    season = "";
    styleKey = "";
    goodsPackageList = null;
    defaultPackage = null;
    remark = "";
    syncAliases();
  }

  /**
   * A null map leaves all fields untouched. Otherwise every listed field is overwritten, so a key
   * missing from the JSON replaces the earlier value with whatever NodeValues.getString returns
   * for it.
   */
  public void fillBase(JsonObject map) {
    if (map == null) {
      return;
    }
    goodsId = NodeValues.getString((map.get("goodsId")));
    goodsName = NodeValues.getString((map.get("goodsName")));
    goodsCode = NodeValues.getString((map.get("goodsCode")));
    goodsNo = NodeValues.getString((map.get("goodsNo")));
    // goodsNo falls back to the productCode key when goodsNo comes back null or empty: goodsNo
    // absent and productCode "A1" give goodsNo "A1".
    if (TextUtils.isEmpty(goodsNo)) {
      goodsNo = NodeValues.getString((map.get("productCode")));
    }
    goodsBaseBarcode = NodeValues.getString((map.get("goodsBaseBarcode")));
    goodsBrandName = NodeValues.getString((map.get("goodsBrandName")));
    baseUnit = NodeValues.getString((map.get("baseUnit")));
    produceDate = NodeValues.getString((map.get("produceDate")));
    goodsStatus = NodeValues.getString((map.get("goodsStatus")));
    // The list must be assigned before selectDefaultPackage, which reads it.
    goodsPackageList = UnitInfo.parseUnitsFromObject(map, "goodsPackageList");
    selectDefaultPackage();
    colorId = NodeValues.getString((map.get("colorId")));
    size = NodeValues.getString((map.get("size")));
    modalId = NodeValues.getString((map.get("modalId")));
    season = NodeValues.getString((map.get("season")));

    // Built only after its four parts are read above; PdaUtils.joinPathSegments combines them into
    // one key.
    styleKey = PdaUtils.joinPathSegments(colorId, size, modalId, season);
    remark = NodeValues.getString((map.get("remark")));
    // Must stay last so the aliases pick up the fields just parsed.
    syncAliases();
  }

  /**
   * parseBase, loadBase and applyRecord each delegate to fillBase with no other work.
   */
  public void parseBase(JsonObject map) {
    fillBase(map);
  }

  public void loadBase(JsonObject map) {
    fillBase(map);
  }

  public void applyRecord(JsonObject map) {
    fillBase(map);
  }

  /**
   * Copies the parsed goods fields into the names the screens and adapters read.
   */
  public void syncAliases() {
    barCode = goodsBaseBarcode;
    goodsBarCode = goodsBaseBarcode;
    brandName = goodsBrandName;
    productCode = goodsNo;
    productDate = produceDate;
    dimension = styleKey;
    name = goodsName;
    code = goodsCode;
    status = goodsStatus;
    statusName = goodsStatus;
    statusText = goodsStatus;
    statusLabel = goodsStatus;
    goodsState = goodsStatus;
    units = goodsPackageList;
    unitList = goodsPackageList;
    selectedUnit = defaultPackage;
    unitInfo = defaultPackage;
  }

  /**
   * Picks the first unit flagged isScan, or failing that the first unit in the list; an empty list
   * leaves defaultPackage null. Units [A, B(isScan), C(isScan)] give B, and units [A, B] with
   * neither flagged give A.
   */
  public void selectDefaultPackage()
  {
    // Cleared first so an earlier choice does not carry over when the list is parsed again.
    defaultPackage = null;
    for (UnitInfo unit : goodsPackageList) {
      if (unit.isScan) {
        defaultPackage = unit;
        break;
      }
    }
    if (defaultPackage == null)
      if ((goodsPackageList != null) && (goodsPackageList.size() > 0))
        defaultPackage = ((UnitInfo)goodsPackageList.get(0));
  }
}
