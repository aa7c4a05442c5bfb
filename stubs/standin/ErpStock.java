// Stand-in for the ERP server's stock queries (camel/…), from erp-stock.json beside this file (offices, the offices
// each user may see, stock and monthly sales per goods and office) and the ERP side's goods: the user's offices
// (getUserShopInfo), goods found by code exactly or in part with their stock in a shop and in the warehouses
// (getDeptGoodsStockFuzzy; BI query BI04080944 on older servers), a goods's stock in the user's shops or warehouses
// sorted by quantity (queryDeptStockByDataAuth, queryStockToPDA) and its profile in a shop (BI query BI04080943:
// stock, monthly sales, days the stock lasts at that rate, members buying); the offices a user may pick by type
// (queryUserDataPermission) and an office's stock of a goods (queryActualStockNumber).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ErpStock implements ErpSide.Part {
    /** The stock data of the last start (offices, stock, sales); a run may read or change it. */
    public static JsonObject data;
    private final ErpGoods goods;

    ErpStock(ErpGoods goods) {
        try {
            data = StandIns.data("erp-stock.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.goods = goods;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "getUserShopInfo":
                return StandInServer.ok(offices(user, 0));
            case "queryUserDataPermission": {
                String deptType = request.param("deptType");
                return StandInServer.ok(offices(user, "shop".equals(deptType) ? 3 : "store".equals(deptType) ? 4 : 0));
            }
            case "queryActualStockNumber": {
                JsonObject office = null;
                for (JsonElement candidate : data.getAsJsonArray("offices")) {
                    if (candidate.getAsJsonObject().get("code").getAsString().equals(request.param("deptCode"))) office = candidate.getAsJsonObject();
                }
                JsonObject item = goods.goods("barCode", request.param("goodsBarCode"));
                if (office == null || item == null) return StandInServer.fail("4002", "部门或商品不存在");
                answer.addProperty("availableStockNumber", stock(item.get("goodsId").getAsString(), office.get("id").getAsString()));
                return StandInServer.ok(answer);
            }
            case "getDeptGoodsStockFuzzy":
                return StandInServer.ok(find(request.param("goodsInfo"), request.param("departId"), "Y".equals(request.param("fuzzyMatching"))));
            case "queryDeptStockByDataAuth":
            case "queryStockToPDA": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement office : offices(user, "shop".equals(request.param("deptType")) ? 3 : 4)) {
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

    JsonArray offices() {
        return data.getAsJsonArray("offices");
    }

    /** The user's usable offices of this type (0: all). */
    private JsonArray offices(JsonObject user, int type) {
        JsonArray offices = new JsonArray();
        JsonElement visible = data.getAsJsonObject("userOffices").get(user.get("id").getAsString());
        for (JsonElement office : data.getAsJsonArray("offices")) {
            if (visible != null && visible.getAsJsonArray().contains(office.getAsJsonObject().get("id"))
                    && (type == 0 || office.getAsJsonObject().get("type").getAsInt() == type)) offices.add(office);
        }
        return offices;
    }

    /** Takes this many of the goods out of the office's stock. */
    void take(String goodsId, String officeId, int number) {
        JsonObject stock = data.getAsJsonObject("stock").getAsJsonObject(goodsId);
        stock.addProperty(officeId, stock(goodsId, officeId) - number);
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
            for (JsonElement office : data.getAsJsonArray("offices")) {
                if (office.getAsJsonObject().get("type").getAsInt() == 4) warehouses += stock(item.get("goodsId").getAsString(), office.getAsJsonObject().get("id").getAsString());
            }
            detail.addProperty("stockNumber", warehouses);
            found.add(detail);
        }
        return found;
    }
}
