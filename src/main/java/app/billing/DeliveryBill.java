/*
 * Builds a delivery-centre bill from JSON, copying its header strings and then, by typeId, parsing
 * either its boxes or its cargo packages together with their logistics companies. count holds the
 * size of whichever package list was parsed.
 */
package app.billing;

import static app.util.NodeValues.getString;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发货中心单据。
 */
public class DeliveryBill implements Serializable {

    public String deliveryBillId = "";    // 单据ID
    public String deliveryBillCode = "";  // 单据编号
    public String toCode = "";            // 编码
    public String toName = "";            // 名称
    public String shipLocationCode = "";  // 发运库位
    public String billRemark = "";        // 单据备注

    /**
     * fromMap fills only one of boxList or cargoList; the other keeps its empty default, so
     * callers can iterate either without a null check.
     */
    public List<PackageBox> boxList = new ArrayList<PackageBox>();
    public List<PackageBox> cargoList = new ArrayList<PackageBox>();
    public List<CompanyInfo> logisticsList = new ArrayList<CompanyInfo>();

    public int count = 0;         // 数量

    public boolean flagged = false;

    public static DeliveryBill fromMap(JsonObject source, int typeId) {
        if (source == null) {
            return null;
        }
        DeliveryBill item = new DeliveryBill();
        item.deliveryBillId = getString(source.get("deliveryBillId"));
        item.deliveryBillCode = getString(source.get("deliveryBillCode"));
        item.toCode = getString(source.get("toCode"));
        item.toName = getString(source.get("toName"));
        item.shipLocationCode = getString(source.get("shipLocationCode"));
        item.billRemark = getString(source.get("billRemark"));

        // typeId 16 reads boxList and leaves logisticsList empty; any other typeId reads the
        // logisticsCList key and cargoList instead.
        if (typeId == 16) {
            item.boxList = PackageBox.listFromObject(source, "boxList");
            item.count = item.boxList.size();
        } else {
            item.logisticsList = CompanyInfo.listFromObject(source, "logisticsCList");
            item.cargoList = PackageBox.listFromObject(source, "cargoList");
            item.count = item.cargoList.size();
        }
        return item;
    }
}
