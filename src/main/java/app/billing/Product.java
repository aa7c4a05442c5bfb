/*
 * Maps goods JSON into selectable product rows, attaching their package units and choosing a
 * default one. fromMap reads the fields, parses goodsPackageList into packageList and then calls
 * selectDefaultPackage, which needs packageList already set; toParams later sends the goods id
 * with the registered quantity.
 */
package app.billing;

import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品选择项。
 */
public class Product implements Serializable {

    public boolean selected;

    public String goodsName = "";       // 商品名称
    public String goodsId = "";         // 商品 ID
    public String goodsCode = "";       // 商品编号
    public String goodsBaseBarcode = ""; // 基础条码
    public String goodsBrandName = "";  // 商品品牌
    public String baseUnit = "";        // 单位
    public String produceDate = "";     // 生产日期
    /**
     * fromMap replaces this default with whatever getString returns, so it only remains on items
     * that skip that step, such as the one returned for a null source.
     */
    public String goodsStatus = "良品"; // 商品状态

    public List<UnitInfo> packageList = null; // 包装列表
    public UnitInfo defaultPackage = null;

    /**
     * registerQty is not read from JSON; it holds whatever the caller set, 0 if untouched, and is
     * the value toParams submits.
     */
    public float registerQty = 0;
    public float quantity = 0;

    /**
     * 将对象转换为商品项。
     */
    public static Product fromMap(JsonObject source) {
        // A null source yields a blank product whose packageList stays null and for which
        // selectDefaultPackage is not run.
        if (source == null) {
            return new Product();
        }
        Product item = new Product();
        item.goodsName = getString(source.get("goodsName"));
        item.goodsId = getString(source.get("goodsId"));
        item.goodsCode = getString(source.get("goodsCode"));
        item.goodsBaseBarcode = getString(source.get("goodsBaseBarcode"));
        item.goodsBrandName = getString(source.get("goodsBrandName"));
        item.baseUnit = getString(source.get("baseUnit"));
        item.produceDate = getString(source.get("produceDate"));
        item.goodsStatus = getString(source.get("goodsStatus"));
        item.packageList = UnitInfo.parseUnitsFromObject(source, "goodsPackageList");
        item.selectDefaultPackage();
        return item;
    }

    /**
     * 批量转换商品数据。
     */
    public static List<Product> listFromArray(JsonArray array) {
        if (array == null) {
            return new ArrayList<Product>();
        }
        List<Product> list = new ArrayList<Product>();
        for (int i = 0; i < array.size(); i++) {
            Product item = fromMap(getMap(array.get(i)));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析商品列表。
     */
    public static List<Product> listFromObject(Object source, String key) {
        return listFromArray(resolveArray(source, key));
    }

    /**
     * 生成提交参数。
     */
    public HashMap<String, Object> toParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("goodsId", goodsId);
        params.put("registerQty", registerQty);
        return params;
    }

    /**
     * Picks the first package flagged isScan; if none is, the first package in the list; with an
     * empty list defaultPackage stays null. It resets to null first so a repeated call does not
     * keep an earlier choice.
     */
    public void selectDefaultPackage() {
        defaultPackage = null;
        for (UnitInfo p : packageList) {
            if (p.isScan) {
                defaultPackage = p;
                break;
            }
        }
        if (defaultPackage == null && packageList != null && packageList.size() > 0) {
            defaultPackage = packageList.get(0);
        }
    }
}
