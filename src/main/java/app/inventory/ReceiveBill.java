/*
 * Turns receiving-bill JSON into ReceiveBill records, where the type argument chooses which keys
 * fill the shared fields and which bills are dropped. parseListField resolves the array, and
 * parseList calls fromJson on each element with the same type and keeps only non-null results, so
 * a returned list holds just bills that have goods to receive.
 */
package app.inventory;

import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 验收单/部门验收单
 */
public class ReceiveBill  implements Serializable {
    /**
     * 单据类型：4 按 RS 单解析，2 取订货部门，1 可按箱验收
     */
    public int type;
    public String ordersId = "";
    /** 订单日期 */
    public String createDate = "";
    /** 应到货日期 */
    public String receiveDate = "";
    /** 单据性质 */
    public String inStockType = "";
    /** 收货机构机构名称 */
    public String receiveStoreName = "";
    /** 收货机构编号 */
    public String receiveStoreCode = "";
    /** 发货机构或供应商名称 */
    public String billSourceName = "";
    /** 发货机构或供应商名称编号 */
    public String billSourceCode = "";
    /** 验收商品数量 */
    public int totalNumber = 0;
    /** 按箱验收时，是否有箱单明细 */
    public boolean haveBoxInfo = false;
    public int totalBoxNumber = 0;

    /**
     * Returns null, and so drops the bill from lists, when the object is null or its totalNumber
     * is zero or negative.
     */
    public static ReceiveBill fromJson(JsonObject json, int type) {
        if (json == null) {
            return null;
        }
        ReceiveBill obj = new ReceiveBill();
        obj.totalNumber = NodeValues.getInt(json.get("totalNumber"));
        if (obj.totalNumber <= 0) {
            return null;
        }
        // Type 4 reads rsId and the sendShop keys, and sets inStockType to FCSH instead of reading
        // it.
        if (type == 4) {//Rs
            obj.ordersId = NodeValues.getString(json.get("rsId"));
            obj.inStockType = "FCSH";
            obj.receiveStoreName = NodeValues.getString(json.get("receiveStoreName"));
            obj.receiveStoreCode = NodeValues.getString(json.get("receiveStoreCode"));
            obj.billSourceName = NodeValues.getString(json.get("sendShopName"));
            obj.billSourceCode = NodeValues.getString(json.get("sendShopCode"));
        } else {
            // The box checks run only for type 1 while ReceiveGoodsModal.enableRgByBox is set.
            // getBooleanOr is given true as its fallback; a bill with haveBoxInfo true and a
            // totalBoxNumber of 0 or less is dropped, while one with haveBoxInfo false is kept
            // whatever its box count.
            if (type == 1 && ReceiveGoodsModal.enableRgByBox) {
                obj.haveBoxInfo = NodeValues.getBooleanOr(json.get("haveBoxInfo"), true);
                obj.totalBoxNumber = NodeValues.getInt(json.get("totalBoxNumber"));
                if (obj.haveBoxInfo && obj.totalBoxNumber <= 0) {
                    return null;
                }
            }
            obj.ordersId = NodeValues.getString(json.get("ordersId"));
            obj.inStockType = NodeValues.getString(json.get("inStockType"));
            // Type 2 takes the receiving side from the ordering-department keys; types other than
            // 2 and 4 read receiveStoreName and receiveStoreCode.
            if (type == 2) {
                obj.receiveStoreName = NodeValues.getString(json.get("orderDepartmentName"));
                obj.receiveStoreCode = NodeValues.getString(json.get("orderDepartmentCode"));
            } else {
                obj.receiveStoreName = NodeValues.getString(json.get("receiveStoreName"));
                obj.receiveStoreCode = NodeValues.getString(json.get("receiveStoreCode"));
            }
            obj.billSourceName = NodeValues.getString(json.get("billSourceName"));
            obj.billSourceCode = NodeValues.getString(json.get("billSourceCode"));
        }
        // Dates and type are set last, the same way for every bill that got this far.
        obj.createDate = NodeValues.getString(json.get("createDate"));
        obj.receiveDate = NodeValues.getString(json.get("receiveDate"));
        obj.type = type;
        return obj;
    }

    public static List<ReceiveBill> parseList(JsonArray array, int type) {
        if (array == null) {
            return new ArrayList<ReceiveBill>();
        }
        List<ReceiveBill> list = new ArrayList<ReceiveBill>();
        for (int i = 0; i < array.size(); i++) {
            ReceiveBill obj = fromJson(NodeValues.getMap(array.get(i)), type);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public static List<ReceiveBill> parseListField(Object root, String key, int type) {
        return parseList(NodeValues.resolveArray(root, key), type);
    }
}
