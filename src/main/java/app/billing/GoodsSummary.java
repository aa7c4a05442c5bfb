/*
 * Holds a goods record and its inventory spread across locations, parsed from a JSON node.
 * parseSummary reads the text fields, hands the inventoryList array to LocationBatch and keeps the
 * quantity in both exact and truncated form. The list parsers apply it to each element of an
 * array, or treat the whole object as one record when the key is absent. barcode and brandName
 * mirror the base barcode and brand name.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.getArray;
import static app.util.NodeValues.getFloat;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;

/**
 * 商品完整信息（含库位批次分布）
 */
public class GoodsSummary implements Serializable {
    public String goodsName;
    public String goodsId;
    public String goodsCode;
    public String goodsBaseBarcode;
    public String goodsBrandName;
    public String baseUnit;
    /**
     * Truncated copy of goodsQtyExact: 12.75 becomes 12.
     */
    public int goodsQty;
    public float goodsQtyExact;
    /**
     * Per-location batch rows; starts as an empty list.
     */
    public List<LocationBatch> inventoryList;
    public String barcode;  // = goodsBaseBarcode
    public String brandName;  // = goodsBrandName

    public GoodsSummary() {
        goodsName = "";
        goodsId = "";
        goodsCode = "";
        goodsBaseBarcode = "";
        goodsBrandName = "";
        baseUnit = "";
        inventoryList = new ArrayList<>();
        goodsQty = 0;
        goodsQtyExact = 0;
    }

    public static GoodsSummary parseSummary(JsonObject node) {
        if (node == null) return null;
        GoodsSummary o = new GoodsSummary();
        o.goodsName = getString(node.get("goodsName"));
        o.goodsId = getString(node.get("goodsId"));
        o.goodsCode = getString(node.get("goodsCode"));
        o.goodsBaseBarcode = getString(node.get("goodsBaseBarcode"));
        o.goodsBrandName = getString(node.get("goodsBrandName"));
        o.baseUnit = getString(node.get("baseUnit"));
        o.inventoryList = LocationBatch.listFromObject(node, "inventoryList");
        // goodsQty is read as a float so that fractional amounts survive in goodsQtyExact.
        o.goodsQtyExact = getFloat(node.get("goodsQty"));
        o.goodsQty = (int) o.goodsQtyExact;
        // The alias fields are copied only here. Changing goodsBaseBarcode or goodsBrandName later
        // does not update them.
        o.barcode = o.goodsBaseBarcode;
        o.brandName = o.goodsBrandName;
        return o;
    }

    /**
     * A null array gives an empty list, and null results are left out.
     */
    public static List<GoodsSummary> parseSummaries(JsonArray nodes) {
        if (nodes == null) return new ArrayList<>();
        List<GoodsSummary> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            GoodsSummary o = parseSummary(getMap(nodes.get(i)));
            if (o == null) continue;
            list.add(o);
        }
        return list;
    }

    /**
     * When the key is absent, the object is parsed as a single summary. When the key's value gives
     * no array, the list is empty.
     */
    public static List<GoodsSummary> parseSummaryList(JsonObject object, String key) {
        if (object == null || key == null) return new ArrayList<>();
        if (!object.has(key)) {
            List<GoodsSummary> list = new ArrayList<>();
            GoodsSummary o = parseSummary(object);
            if (o != null) list.add(o);
            return list;
        } else {
            JsonArray a = getArray(object.get(key));
            if (a == null) return new ArrayList<>();
            return parseSummaries(a);
        }
    }
}
