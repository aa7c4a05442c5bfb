// Stand-in for the ERP server's organisations and stock (camel/…), a part of ErpSide, from erp.json: the one set
// of organisations (shops type 3, warehouses type 4, suppliers with the goods each supplies), the offices each user
// may see (its dataPermission), the one stock store (per goods and office) that every part moving or showing stock
// uses, and monthly sales. The pickers: the user's offices, its own (main), the others (minor) or all, shops or
// warehouses (queryUserDataPermission; queryDataPermissionPDA on older servers; getUserShopInfo), all offices, shops or
// directly run shops (getBaseInfo, getOrderGoodsOffices), the warehouses returns may go to (queryRSStoreList) and the
// suppliers (queryBpSupplierList). The stock: an office's stock of a goods (queryActualStockNumber), goods found by
// code exactly or in part with their stock in a shop and in the warehouses (getDeptGoodsStockFuzzy; BI query
// BI04080944 on older servers), a goods's stock in the user's shops or warehouses sorted by quantity
// (queryDeptStockByDataAuth, queryStockToPDA) and its profile in a shop (BI query BI04080943: stock, monthly sales,
// days the stock lasts at that rate, members buying).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ErpStock implements ErpSide.Part {
    private final JsonObject data;
    private final ErpGoods goods;

    ErpStock(JsonObject data, ErpGoods goods) {
        this.data = data;
        this.goods = goods;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "getUserShopInfo":
                return StandInServer.ok(permitted(user, "all", "all", request));
            case "queryUserDataPermission":
            case "queryDataPermissionPDA":
                return StandInServer.ok(permitted(user, request.param("dataType"), request.param("deptType"), request));
            case "getBaseInfo":
                return StandInServer.ok(orgs(request.param("dataType")));
            case "getOrderGoodsOffices":
                return StandInServer.ok(orgs("sys_shop"));
            case "queryRSStoreList": {
                JsonArray stores = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("orgs")) {
                    JsonObject org = e.getAsJsonObject(), store = new JsonObject();
                    if (org.get("type").getAsInt() != 4 || "rs".equals(request.param("billType")) && org.has("wmsFlag")) continue;
                    store.add("storeId", org.get("id"));
                    store.add("storeCode", org.get("code"));
                    store.add("storeName", org.get("name"));
                    stores.add(store);
                }
                return StandInServer.ok(stores);
            }
            case "queryBpSupplierList": {
                JsonArray suppliers = new JsonArray();
                for (JsonElement supplier : suppliers()) {
                    JsonObject copy = supplier.getAsJsonObject().deepCopy();
                    copy.remove("goods");
                    suppliers.add(copy);
                }
                return StandInServer.ok(suppliers);
            }
            case "queryActualStockNumber": {
                JsonObject office = null;
                for (JsonElement candidate : data.getAsJsonArray("orgs")) {
                    if (candidate.getAsJsonObject().get("code").getAsString().equals(request.param("deptCode"))) office = candidate.getAsJsonObject();
                }
                JsonObject item = goods.goods("barCode", request.param("goodsBarCode"));
                if (office == null || item == null) return StandInServer.fail("4002", "部门或商品不存在");
                int number = stock(item.get("goodsId").getAsString(), office.get("id").getAsString());
                answer.addProperty("number", number);
                answer.addProperty("availableStockNumber", number);
                return StandInServer.ok(answer);
            }
            case "getDeptGoodsStockFuzzy":
                return StandInServer.ok(find(request.param("goodsInfo"), request.param("departId"), "Y".equals(request.param("fuzzyMatching"))));
            case "queryDeptStockByDataAuth":
            case "queryStockToPDA": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement office : permitted(user, "all", "shop".equals(request.param("deptType")) ? "shop" : "store", request)) {
                    int number = stock(request.param("goodsId"), office.getAsJsonObject().get("id").getAsString());
                    if (number == 0) continue;
                    JsonObject row = new JsonObject();
                    row.add("departmentId", office.getAsJsonObject().get("id"));
                    row.add("departmentCode", office.getAsJsonObject().get("code"));
                    row.add("departmentName", office.getAsJsonObject().get("name"));
                    row.addProperty("number", number);
                    rows.add(row);
                }
                Comparator<JsonObject> byNumber = Comparator.comparingInt(row -> row.get("number").getAsInt());
                if ("1".equals(request.param("sortType"))) rows.sort(byNumber.reversed());
                if ("2".equals(request.param("sortType"))) rows.sort(byNumber);
                JsonArray page = new JsonArray();
                int size = Integer.parseInt(request.param("pageSize")), from = (Integer.parseInt(request.param("pageNo")) - 1) * size;
                for (int i = from; i < Math.min(from + size, rows.size()); i++) page.add(rows.get(i));
                return StandInServer.ok(page);
            }
            case "biQuery":
                if ("BI04080944".equals(request.param("queryId"))) {
                    answer.add("dataList", find(request.param("asGoodsInfo"), request.param("asDepartID"), "Y".equals(request.param("asFuzzyMatching"))));
                } else if ("BI04080943".equals(request.param("queryId"))) {
                    String goodsId = request.param("asGoodsID"), shopId = request.param("asShopId");
                    JsonObject sales = data.getAsJsonObject("sales").has(goodsId) && data.getAsJsonObject("sales").getAsJsonObject(goodsId).has(shopId)
                            ? data.getAsJsonObject("sales").getAsJsonObject(goodsId).getAsJsonObject(shopId).deepCopy() : new JsonObject();
                    int stock = stock(goodsId, shopId), salesNumber = sales.has("salesNumber") ? sales.get("salesNumber").getAsInt() : 0;
                    sales.addProperty("officeId", shopId);
                    sales.addProperty("stockNumber", stock);
                    sales.addProperty("days", salesNumber == 0 ? 0 : stock * 30 / salesNumber);
                    JsonArray list = new JsonArray();
                    list.add(sales);
                    answer.add("dataList", list);
                } else {
                    return StandInServer.fail("4001", "查询不存在：" + request.param("queryId"));
                }
                return StandInServer.ok(answer);
            default:
                return null;
        }
    }

    /** The offices of the user's data permission: its own (main), the others (minor) or all; shops, warehouses (store) or all. */
    private JsonArray permitted(JsonObject user, String dataType, String deptType, StandInServer.Request request) {
        String own = user.getAsJsonObject("office").get("id").getAsString();
        JsonObject owner = "store".equals(request.param("operOwnerType")) ? org(request.param("officeId")) : null;
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            JsonObject org = e.getAsJsonObject();
            boolean main = org.get("id").getAsString().equals(own);
            int type = org.get("type").getAsInt();
            if (!user.getAsJsonArray("dataPermission").contains(org.get("id")) || "main".equals(dataType) && !main || "minor".equals(dataType) && main
                    || "shop".equals(deptType) && type != 3 || "store".equals(deptType) && type != 4
                    || "1".equals(request.param("showShopType")) && type == 3 && org.get("shopType").getAsInt() != 1
                    || owner != null && !owner.getAsJsonArray("stores").contains(org.get("id"))) continue;
            result.add(org);
        }
        return result;
    }

    /** All offices (sys_office), the shops (sys_shop) or the directly run shops (sys_zyShop). */
    JsonArray orgs(String dataType) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orgs")) {
            JsonObject org = e.getAsJsonObject();
            boolean shop = org.get("type").getAsInt() == 3;
            if ("sys_office".equals(dataType) || shop && ("sys_shop".equals(dataType)
                    || "sys_zyShop".equals(dataType) && org.get("shopType").getAsInt() == 1)) result.add(org);
        }
        return result;
    }

    JsonArray suppliers() {
        return data.getAsJsonArray("suppliers");
    }

    /** An office, or a supplier as an office (id, code, name); null if neither. */
    JsonObject org(String id) {
        for (JsonElement e : data.getAsJsonArray("orgs")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        for (JsonElement e : suppliers()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("bpSupplierId").getAsString().equals(id)) {
                JsonObject org = new JsonObject();
                org.add("id", s.get("bpSupplierId"));
                org.add("code", s.get("bpSupplierCode"));
                org.add("name", s.get("bpSupplierName"));
                return org;
            }
        }
        return null;
    }

    /** Puts this many of the goods into the office's stock (a negative number takes them out). */
    void add(String goodsId, String officeId, int number) {
        JsonObject stock = data.getAsJsonObject("stock");
        if (!stock.has(goodsId)) stock.add(goodsId, new JsonObject());
        stock.getAsJsonObject(goodsId).addProperty(officeId, stock(goodsId, officeId) + number);
    }

    int stock(String goodsId, String officeId) {
        JsonObject stock = data.getAsJsonObject("stock").getAsJsonObject(goodsId);
        return stock != null && stock.has(officeId) ? stock.get(officeId).getAsInt() : 0;
    }

    /** Goods whose barcode or code is the text (fuzzy: whose barcode, code or name contains it), with their stock. */
    private JsonArray find(String text, String shopId, boolean fuzzy) {
        JsonArray found = new JsonArray();
        for (JsonElement element : goods.data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            String barCode = item.get("barCode").getAsString(), code = item.get("goodsCode").getAsString();
            if (!(fuzzy ? (barCode + " " + code + " " + item.get("goodsName").getAsString()).contains(text)
                    : text.equals(barCode) || text.equals(code))) continue;
            JsonObject detail = new JsonObject();
            detail.add("id", item.get("goodsId"));
            detail.add("goodsName", item.get("goodsName"));
            detail.add("goodsCode", item.get("goodsCode"));
            detail.add("goodsBarCode", item.get("barCode"));
            detail.add("goodsBrands", item.get("brandName"));
            detail.add("goodsKind", item.get("kindName"));
            detail.addProperty("goodsSalesPrice", item.get("salesPrice").getAsDouble() / 10000);
            detail.addProperty("memberPrice", item.get(item.has("memberPrice") ? "memberPrice" : "salesPrice").getAsDouble() / 10000);
            detail.addProperty("shopNumber", stock(item.get("goodsId").getAsString(), shopId));
            int warehouses = 0;
            for (JsonElement office : data.getAsJsonArray("orgs")) {
                if (office.getAsJsonObject().get("type").getAsInt() == 4) warehouses += stock(item.get("goodsId").getAsString(), office.getAsJsonObject().get("id").getAsString());
            }
            detail.addProperty("stockNumber", warehouses);
            found.add(detail);
        }
        return found;
    }
}
