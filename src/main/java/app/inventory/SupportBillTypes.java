package app.inventory;

import java.io.Serializable;

import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * Flags for which source bill types rows may be added from; all default to false and are only ever
 * switched on by fromJson.
 */
public class SupportBillTypes implements Serializable {
    /** 是否支持配销单 */
    public boolean dis = false;
    /** 是否支持内部转货单 */
    public boolean transfer = false;
    /** 是否支持进货单 */
    public boolean order = false;
    /** 是否支持实际退货单 */
    public boolean rs = false;
    /** 是否支持退货订单 */
    public boolean rf = false;
    /** 是否支持验货单 */
    public boolean checkGoods = false;

    // Names the operate screens read (which bill types allow several goods per row); set by
    // syncFlags() from the flags above.
    public boolean distributionAllowed = false;  // 配送收货 (type 1) = dis
    public boolean receiveAllowed = false;  // 订货收货 RK (type 2) = order
    public boolean orderAllowed = false;  // 调拨收货 DBSH (type 3) = transfer
    public boolean warehouseAllowed = false;  // 返仓收货 FCSH (type 4) = rs
    public boolean returnWarehouseMulti = false;  // 返仓 = rs
    public boolean returnFactoryMulti = false;  // 返厂 = rf
    public boolean enable = false;  // 配销 = dis
    public boolean enabled = false;  // 理货/发货 = checkGoods
    public boolean hasAuth = false;  // 订货 = order

    public static SupportBillTypes fromJson(JsonObject json) {
        if (json == null) {
            return new SupportBillTypes();
        }
        SupportBillTypes obj = new SupportBillTypes();
        // The config value is a comma list such as "dis,rf", which sets dis and rf. Matching is
        // exact and case-sensitive, so " rf" with a space or unknown names are ignored.
        String[] typeArray = NodeValues.getString(json.get("inv.add.goods.support.rows.bill.type")).split(",");
        for(String type : typeArray) {
            if("dis".contentEquals(type)) {
                obj.dis = true;
            } else if("transfer".contentEquals(type)) {
                obj.transfer = true;
            } else if("order".contentEquals(type)) {
                obj.order = true;
            } else if("rs".contentEquals(type)) {
                obj.rs = true;
            } else if("rf".contentEquals(type)) {
                obj.rf = true;
            } else if("checkGoods".contentEquals(type)) {
                obj.checkGoods = true;
            }
        }
        obj.syncFlags();
        return obj;
    }


    public void syncFlags() {
        distributionAllowed = dis;
        receiveAllowed = order;
        orderAllowed = transfer;
        warehouseAllowed = rs;
        returnWarehouseMulti = rs;
        returnFactoryMulti = rf;
        enable = dis;
        enabled = checkGoods;
        hasAuth = order;
    }
}
