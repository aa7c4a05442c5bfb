/*
 * Builds a light goods line either from a Product through fromSource, or from a server JSON object
 * through fromJson. In fromJson, taskFlag chooses which quantity field is read. Both paths set
 * qty, its truncated copy intQty, and barcode as a copy of goodsBarcode. listFromField resolves an
 * array under a key and parses each element.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class GoodsItem2 implements Serializable {
    public boolean selected;
    public String goodsName = "";
    public String goodsId = "";
    public String goodsCode = "";
    public String goodsBarcode = "";
    public String brandName = "";
    public String baseUnit = "";
    public float qty;
    public int intQty;
    public String produceDate = "";
    public String goodsStatus = "";
    public String barcode = "";  // = goodsBarcode

    /**
     * sb must not be null. baseUnit falls back to an empty string when the product has no default
     * package.
     */
    public static GoodsItem2 fromSource(Product sb) {
        GoodsItem2 obj = new GoodsItem2();
        obj.goodsName = sb.goodsName;
        obj.goodsId = sb.goodsId;
        obj.goodsCode = sb.goodsCode;
        obj.goodsBarcode = sb.goodsBaseBarcode;
        obj.brandName = sb.goodsBrandName;
        obj.baseUnit = sb.defaultPackage != null ? sb.defaultPackage.unit : "";
        obj.produceDate = sb.produceDate;
        obj.goodsStatus = sb.goodsStatus;
        obj.qty = sb.quantity;
        obj.intQty = (int) obj.qty;
        obj.barcode = obj.goodsBarcode;
        return obj;
    }

    public static GoodsItem2 fromJson(JsonObject map, int taskFlag) {
        // A null map gives an empty line, not null.
        if (null == map) return new GoodsItem2();
        GoodsItem2 obj = new GoodsItem2();
        obj.goodsName = getString(map.get("goodsName"));
        obj.goodsId = getString(map.get("goodsId"));
        obj.goodsCode = getString(map.get("goodsCode"));
        obj.goodsBarcode = getString(map.get("goodsBaseBarcode"));
        obj.brandName = getString(map.get("goodsBrandName"));
        obj.baseUnit = getString(map.get("baseUnit"));

        obj.goodsStatus = getString(map.get("goodsStatus"));
        obj.produceDate = getString(map.get("produceDate"));

        // Task flag 6 reads finishQtyBu and flag 7 reads qtyBu; any other flag leaves qty at 0.
        if (taskFlag == 6) {
            obj.qty = getFloat(map.get("finishQtyBu"));
        } else if (taskFlag == 7) {
            obj.qty = getFloat(map.get("qtyBu"));
        }
        // Truncates toward zero, so 3.7 gives 3.
        obj.intQty = (int) obj.qty;
        obj.barcode = obj.goodsBarcode;
        return obj;
    }

    public static List<GoodsItem2> listFromJson(JsonArray arr, int taskFlag) {
        if (null == arr) return new ArrayList<>();
        List<GoodsItem2> gl = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            GoodsItem2 g = GoodsItem2.fromJson(getMap(arr.get(i)), taskFlag);
            if (null == g) continue;
            gl.add(g);
        }
        return gl;
    }

    public static List<GoodsItem2> listFromField(Object data, String key, int taskFlag) {
        JsonArray arr = resolveArray(data, key);
        return listFromJson(arr, taskFlag);
    }
}
