/*
 * Parses a goods record with name, identifiers, barcode, brand, base unit and total quantity, plus
 * its nested batchList array parsed into BatchInfo objects. fromJson fills the primary fields
 * first and then copies them into the alias fields the stock-query adapter reads. The two sets
 * agree right after parsing but remain separate fields, except that batchList and batches end up
 * as the same list object.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfo implements Serializable {
    public String goodsName = "";
    public String goodsId = "";
    public String goodsCode = "";
    public String goodsBarcode = "";
    public String brandName = "";
    public String baseUnit = "";
    public int goodsCount = 0;
    public int goodsQty = 0;
    public float goodsQtyBu = 0.0f;
    // Names the stock-query adapter reads.
    public String goodsBaseBarcode = "";  // = goodsBarcode
    public String goodsBrandName = "";  // = brandName
    public List<BatchInfo> batchList = new ArrayList<BatchInfo>();  // = batches
    /**
     * Replaced in fromJson by the list that BatchInfo.listFromObject returns, which is never null.
     */
    public List<BatchInfo> batches = new ArrayList<BatchInfo>();

    public static GoodsInfo fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.goodsName = NodeValues.getString(jsonObject.get("goodsName"));
        goodsInfo.goodsId = NodeValues.getString(jsonObject.get("goodsId"));
        goodsInfo.goodsCode = NodeValues.getString(jsonObject.get("goodsCode"));
        // The record's goodsBaseBarcode and goodsBrandName keys feed goodsBarcode and brandName.
        goodsInfo.goodsBarcode = NodeValues.getString(jsonObject.get("goodsBaseBarcode"));
        goodsInfo.brandName = NodeValues.getString(jsonObject.get("goodsBrandName"));
        goodsInfo.baseUnit = NodeValues.getString(jsonObject.get("baseUnit"));
        goodsInfo.batches = BatchInfo.listFromObject(jsonObject, "batchList");
        // goodsQtyBu keeps the float, while goodsQty and goodsCount both hold its truncation; for
        // example, 7.6 gives 7 for each.
        goodsInfo.goodsQtyBu = NodeValues.getFloat(jsonObject.get("goodsQty"));
        goodsInfo.goodsQty = (int)goodsInfo.goodsQtyBu;
        goodsInfo.goodsBaseBarcode = goodsInfo.goodsBarcode;
        goodsInfo.goodsBrandName = goodsInfo.brandName;
        // Assigns the same list object, so a batch added through either field shows in both.
        goodsInfo.batchList = goodsInfo.batches;
        goodsInfo.goodsCount = (int)goodsInfo.goodsQty;
        return goodsInfo;
    }

    public static List<GoodsInfo> listFromArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<GoodsInfo>();
        }
        ArrayList<GoodsInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            GoodsInfo goodsInfo = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (goodsInfo == null) continue;
            arrayList.add(goodsInfo);
        }
        return arrayList;
    }

    public static List<GoodsInfo> listFromObject(Object object, String string) {
        return GoodsInfo.listFromArray(NodeValues.resolveArray(object, string));
    }

}
