/*
 * Describes one packaging unit of a goods: its name, id, conversion figure, the stock held in that
 * unit, a scan flag and its barcodes. parseUnit reads these from a JSON node and copies unit and
 * figure into alias fields. parseUnits applies it to each element of an array; a null node gives
 * an empty unit rather than null, so no element is dropped.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getArray;
import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getInt;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

/**
 * 单位信息 存到单位布局上
 */
public class UnitInfo implements Serializable {
    // 包装单位名
    public String unit;
    // 包装单位id（具体到包装的）
    public String unitId;
    // 折算数
    public int figure;
    // 商品的当前包装单位是否是 拣货数量单位。默认为false
    public boolean isScan;

    // 商品的此包装单位的所有商品条码
    public List<String> barCodes;
    // 商品的在此包装单位的 现存量。默认为0
    public int boxNumberIng;
    // Same values under the names some screens read: name/unitName = unit, ratio = figure.
    public String name;
    public String unitName;
    public int ratio;
    /**
     * rate and conversionRate also equal figure after parsing.
     */
    public int rate;
    public int conversionRate;

    public UnitInfo() {
        unit = "";
        unitId = "";
        barCodes = new ArrayList<>();
        name = "";
        unitName = "";
    }

    public static UnitInfo parseUnit(JsonObject node) {
        // An empty unit has empty strings, figure 0 and an empty barcode list.
        if (node == null) return new UnitInfo();
        UnitInfo unitInfo = new UnitInfo();
        unitInfo.unit = getString(node.get("unit"));
        unitInfo.unitId = getString(node.get("unitId"));
        unitInfo.figure = getInt(node.get("figure"));
        unitInfo.boxNumberIng = getInt(node.get("boxNumberIng"));
        JsonArray a = getArray(node.get("barCodeList"));
        // If the barcode list is missing, barCodes stays empty; otherwise each element is read
        // with getString.
        if (a != null) {
            int size = a.size();
            for (int i = 0; i < size; i++) {
                unitInfo.barCodes.add(getString(a.get(i)));
            }
        }
        unitInfo.isScan = getBoolean(node.get("isScan"));
        // The aliases are copied once, so later changes to unit or figure do not reach them.
        unitInfo.name = unitInfo.unit;
        unitInfo.unitName = unitInfo.unit;
        unitInfo.ratio = unitInfo.figure;
        unitInfo.rate = unitInfo.figure;
        unitInfo.conversionRate = unitInfo.figure;
        return unitInfo;
    }

    public static List<UnitInfo> parseUnits(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List<UnitInfo> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            UnitInfo o = parseUnit(getMap(nodes.get(i)));
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    /**
     * resolveArray finds the array under key in object, and each element is parsed as a unit.
     */
    public static List<UnitInfo> parseUnitsFromObject(Object object, String key) {
        return parseUnits(resolveArray(object, key));
    }
}
