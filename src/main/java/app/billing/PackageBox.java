/*
 * Parses package-box JSON, including its nested goods, into a box model whose total quantity is
 * the sum of the goods' remaining base-unit quantities. listFromObject and listFromArray resolve
 * the array and map each element through fromMap, skipping nulls.
 */
package app.billing;

import static app.util.NodeValues.getBoolean;
import static app.util.NodeValues.getMap;
import static app.util.NodeValues.getString;
import static app.util.NodeValues.resolveArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 包装箱。
 */
public class PackageBox implements Serializable {

    public String cargoNo = "";                 // 包裹编号
    public String externalSaleNo = "";          // 外部销售单号
    public String companyName = "";             // 物流公司
    public String logisticsId = "";             // 快递单号
    public String customerName = "";            // 客户名称
    public String customerMobile = "";          // 客户手机号
    public String consumerDeliveryAddress = ""; // 配送地址
    public String orderCreateDate = "";         // 订单日期
    public String shopMobile = "";              // 店铺手机号
    public String boxNo = "";                   // 包装箱编号

    /**
     * Both totals are derived in fromMap from goodsList, not read from the source.
     */
    public float totalQtyBu = 0; // 总数量(通用转换为整数)
    public int totalQty = 0;     // 总数量

    /**
     * isScan comes from the source; checked is not set by fromMap and starts false.
     */
    public boolean isScan;
    public boolean checked;

    public List<SortingTask> goodsList = new ArrayList(); // 商品列表

    /**
     * 将包装箱对象转换为模型。
     */
    public static PackageBox fromMap(JsonObject source) {
        // A null source returns null, which listFromArray leaves out of the list.
        if (source == null) {
            return null;
        }
        PackageBox item = new PackageBox();
        item.isScan = getBoolean(source.get("isScan"));
        item.cargoNo = getString(source.get("cargoNo"));
        item.externalSaleNo = getString(source.get("externalSaleNo"));
        item.companyName = getString(source.get("companyName"));
        item.logisticsId = getString(source.get("logisticsId"));
        item.customerName = getString(source.get("customerName"));
        item.customerMobile = getString(source.get("customerMobile"));
        item.consumerDeliveryAddress = getString(source.get("consumerDeliveryAddress"));
        item.orderCreateDate = getString(source.get("orderCreateDate"));
        item.shopMobile = getString(source.get("shopMobile"));
        item.boxNo = getString(source.get("boxNo"));
        // 商品列表
        item.goodsList = SortingTask.listFromObject(source, "goodsList");
        // Summing in float and truncating once keeps fractions that add up: goods with 1.5 and 1.5
        // remaining give totalQtyBu 3.0 and totalQty 3, where truncating each first would give 2.
        // An empty goods list leaves both at 0.
        for (SortingTask goods : item.goodsList) {
            item.totalQtyBu += goods.remainingQtyBu;
        }
        item.totalQty = (int)item.totalQtyBu;
        return item;
    }

    /**
     * 将数组转换为包装箱列表。
     */
    public static List<PackageBox> listFromArray(JsonArray array) {
        // A null array gives a fresh empty list rather than null.
        if (array == null) {
            return new ArrayList<PackageBox>();
        }
        List<PackageBox> list = new ArrayList<PackageBox>();
        for (int i = 0; i < array.size(); i++) {
            PackageBox item = fromMap(getMap(array.get(i)));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 从嵌套对象中解析包装箱列表。
     * @param object 来源对象
     * @param key 取值路径
     * @return 包装箱列表
     */
    public static List<PackageBox> listFromObject(Object object, String key) {
        return listFromArray(resolveArray(object, key));
    }
}
