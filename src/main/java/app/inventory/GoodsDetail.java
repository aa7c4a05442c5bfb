/*
 * Maps goods JSON onto a flat record whose prices are kept as text already formatted to two
 * decimals, and maps arrays of such objects to lists. parseListField resolves the array under a
 * key and hands it to parseList, which converts each element with fromJson in array order.
 */
package app.inventory;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import app.util.NumberFormats;

/**
 * 货品信息
 */
public class GoodsDetail implements Serializable {
    public String id = "";
    /** 商品名称 */
    public String goodsName = "";
    public String goodsCode = "";
    /** 商品货号 */
    public String productCode = "";
    /** 商品条码 */
    public String goodsBarCode = "";
    public String goodsBrands;
    public String goodsKind = "";
    /** 零售价 */
    public String goodsSalesPrice = "";
    /** 会员价 */
    public String memberPrice = "";
    /** 门店库存 */
    public int shopNumber = 0;
    /** 仓库库存 */
    public int stockNumber = 0;
    public String providerName;
    public String providerCode = "";

    /**
     * A null object gives an instance with field defaults: empty strings and zero counts, with
     * goodsBrands and providerName left null.
     */
    public static GoodsDetail fromJson(JsonObject json) {
        if (json == null) {
            return new GoodsDetail();
        }
        GoodsDetail obj = new GoodsDetail();
        obj.id = NodeValues.getString(json.get("id"));
        obj.goodsName = NodeValues.getString(json.get("goodsName"));
        obj.goodsCode = NodeValues.getString(json.get("goodsCode"));
        obj.productCode = NodeValues.getString(json.get("productCode"));
        // productCode falls back to exField2 only when productCode is null or empty per
        // TextUtils.isEmpty, so a non-empty productCode always wins.
        if (TextUtils.isEmpty(obj.productCode)) {
            obj.productCode = NodeValues.getString(json.get("exField2"));
        }
        obj.goodsBarCode = NodeValues.getString(json.get("goodsBarCode"));
        obj.goodsBrands = NodeValues.getString(json.get("goodsBrands"));
        obj.goodsKind = NodeValues.getString(json.get("goodsKind"));
        // Both prices pass through NodeValues.getDouble and the shared twoDecimalFormat, so
        // callers receive strings rather than numbers, and their exact look follows that shared
        // format.
        obj.goodsSalesPrice = NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(json.get("goodsSalesPrice")));
        obj.memberPrice = NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(json.get("memberPrice")));
        obj.shopNumber = NodeValues.getInt(json.get("shopNumber"));
        obj.stockNumber = NodeValues.getInt(json.get("stockNumber"));
        obj.providerName = NodeValues.getString(json.get("providerName"));
        obj.providerCode = NodeValues.getString(json.get("providerCode"));
        return obj;
    }

    /**
     * A null array gives an empty list rather than null.
     */
    public static List<GoodsDetail> parseList(JsonArray array) {
        if (array == null) {
            return new ArrayList<GoodsDetail>();
        }
        List<GoodsDetail> list = new ArrayList<GoodsDetail>();
        for (int i = 0; i < array.size(); i++) {
            GoodsDetail obj = fromJson(NodeValues.getMap(array.get(i)));
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List<GoodsDetail> parseListField(Object root, String key) {
        return parseList(NodeValues.resolveArray(root, key));
    }
}
