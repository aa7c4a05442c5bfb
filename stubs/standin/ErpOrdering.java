// Stand-in for the ERP server's ordering (camel/…), seeded from erp-ordering.json beside this file and the ERP
// side's goods: suppliers and the goods each supplies (queryBpSupplierList), a department's goods prices
// (getDeptGoodsPrice), new bill numbers from a counter (getNewBillId; a number not issued since the start is
// refused at submit as expired), purchase orders listed, read, deleted and submitted as new, updated or put in
// stock directly (a bill no longer a draft, a number not issued and goods the supplier does not supply are refused).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpOrdering implements ErpSide.Part {
    /** The ordering data of the last start (suppliers, orders, ...); a run may change it. */
    public static JsonObject data;
    private final ErpGoods goods;
    private final List<String> issued = new ArrayList<>();
    private int next = 9001;
    private static final Map<String, String> PREFIX = new HashMap<>();

    static {
        PREFIX.put("orderGoods", "DH");
        PREFIX.put("checkGoods", "DC");
        PREFIX.put("returnStore", "PS");
    }

    ErpOrdering(ErpGoods goods) {
        try {
            data = StandIns.data("erp-ordering.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.goods = goods;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "queryBpSupplierList": {
                JsonArray suppliers = new JsonArray();
                for (JsonElement supplier : data.getAsJsonArray("suppliers")) {
                    JsonObject copy = supplier.getAsJsonObject().deepCopy();
                    copy.remove("goods");
                    suppliers.add(copy);
                }
                return StandInServer.ok(suppliers);
            }
            case "getDeptGoodsPrice": {
                JsonObject item = goods.goods("goodsCode", request.param("goodsCode"));
                if (item == null) return StandInServer.fail("5001", "商品不存在：" + request.param("goodsCode"));
                answer.addProperty("billPrice", item.get("purchasePrice").getAsDouble() / 10000);
                answer.addProperty("salesPrice", item.get("salesPrice").getAsDouble() / 10000);
                return StandInServer.ok(answer);
            }
            case "getNewBillId": {
                String id = PREFIX.getOrDefault(request.param("billType"), "BL") + next++;
                issued.add(id);
                answer.addProperty("id", id);
                return StandInServer.ok(answer);
            }
            case "queryOrderGoodsBillList": {
                boolean processed = "processedData".equals(request.param("billsDataType"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("orders")) {
                    JsonObject bill = element.getAsJsonObject();
                    String key = request.param("billNoOrProvider");
                    if (processed != "received".equals(bill.get("status").getAsString())
                            || (key != null && !(bill.get("orderGoodsId").getAsString() + bill.get("providerName").getAsString()
                            + bill.get("providerCode").getAsString()).contains(key))
                            || !matches(request.param("distributeDepartmentId"), bill.get("providerNo"))
                            || !matches(request.param("receiveDepartmentId"), bill.get("departmentId"))) continue;
                    found.add(0, summary(bill));
                }
                return StandInServer.ok(page(found, request));
            }
            case "queryOrderGoodsBillDetail": {
                JsonObject bill = order(request.param("orderGoodsId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("orderGoodsId"));
                JsonObject detail = summary(bill);
                detail.add("detailList", lines(bill.getAsJsonArray("lines")));
                return StandInServer.ok(detail);
            }
            case "deleteOrderGoodsBill": {
                JsonObject bill = order(request.param("orderGoodsId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("orderGoodsId"));
                if (!"draft".equals(bill.get("status").getAsString())) return StandInServer.fail("5003", "当前单据状态不为草稿，不能删除");
                data.getAsJsonArray("orders").remove(bill);
                return StandInServer.ok(answer);
            }
            case "createOrderGoodsBill":
            case "updateOrderGoodsBill":
            case "orderInStock":
                return submitOrder(user, api, request.body);
            default:
                return null;
        }
    }

    private JsonObject submitOrder(JsonObject user, String api, JsonObject body) {
        String id = body.get("orderGoodsId").getAsString();
        JsonObject bill = order(id);
        if (bill == null && api.equals("updateOrderGoodsBill")) return StandInServer.fail("5002", "单据不存在：" + id);
        if (bill != null && !"draft".equals(bill.get("status").getAsString())) return StandInServer.fail("5004", "当前单据状态不为草稿，不能再提交");
        if (bill == null && !issued.contains(id)) return StandInServer.fail("5005", "单据号" + id + "已失效，请重新创建单据");
        JsonObject supplier = find(data.getAsJsonArray("suppliers"), "bpSupplierCode", body.get("providerCode").getAsString());
        JsonObject office = user.getAsJsonObject("office");
        if (supplier == null) return StandInServer.fail("5006", "供应商不存在：" + body.get("providerCode").getAsString());
        StringBuilder foreign = new StringBuilder();
        for (JsonElement line : body.getAsJsonArray("detailList")) {
            JsonElement goodsId = line.getAsJsonObject().get("goodsId");
            if (!supplier.getAsJsonArray("goods").contains(goodsId)) foreign.append(goods.goods("goodsId", goodsId.getAsString()).get("barCode").getAsString()).append(" ");
        }
        if (foreign.length() > 0) return StandInServer.fail("5007", "如下商品不是该供应商供应的商品：" + foreign.toString().trim());
        if (bill == null) {
            bill = new JsonObject();
            bill.addProperty("orderGoodsId", id);
            bill.add("createBy", user.get("id"));
            bill.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("orders").add(bill);
        }
        bill.add("departmentId", office.get("id"));
        bill.add("departmentCode", body.get("departmentCode"));
        bill.add("departmentName", office.get("name"));
        bill.addProperty("deptType", office.get("type").getAsInt());
        bill.add("providerNo", supplier.get("bpSupplierId"));
        bill.add("providerCode", supplier.get("bpSupplierCode"));
        bill.add("providerName", supplier.get("bpSupplierName"));
        bill.add("orderType", body.get("orderType"));
        bill.add("remarks", body.get("remarks"));
        bill.add("giftFlag", body.get("giftFlag"));
        boolean stocked = api.equals("orderInStock"), direct = body.get("orderType").getAsString().toLowerCase().endsWith("direct");
        bill.addProperty("status", stocked ? "received" : direct ? "scmAudit" : "auditing");
        bill.addProperty("statusName", stocked ? "已收货" : direct ? "待供应商审核" : "待审核");
        bill.add("lines", body.getAsJsonArray("detailList").deepCopy());
        JsonObject answer = new JsonObject();
        answer.addProperty("orderGoodsId", id);
        return StandInServer.ok(answer);
    }

    /** A bill without its lines, with their total. */
    private static JsonObject summary(JsonObject bill) {
        JsonObject copy = bill.deepCopy();
        int total = 0;
        for (JsonElement line : copy.getAsJsonArray("lines")) total += line.getAsJsonObject().get("number").getAsInt();
        copy.remove("lines");
        copy.addProperty("totalNumber", total);
        return copy;
    }

    /** Stored lines with the goods they name (code, barcode, name, units). */
    private JsonArray lines(JsonArray stored) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : stored) {
            JsonObject line = goods.goods("goodsId", element.getAsJsonObject().get("goodsId").getAsString()).deepCopy();
            line.add("goodsBarCode", line.get("barCode"));
            line.remove("purchasePrice");
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) line.add(field.getKey(), field.getValue());
            lines.add(line);
        }
        return lines;
    }

    private static JsonObject page(List<JsonObject> rows, StandInServer.Request request) {
        JsonArray records = new JsonArray();
        int size = Integer.parseInt(request.param("pageSize")), from = (Integer.parseInt(request.param("pageNo")) - 1) * size;
        for (int i = from; i < Math.min(from + size, rows.size()); i++) records.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        return page;
    }

    /** A filter of comma-separated ids: none matches everything. */
    private static boolean matches(String filter, JsonElement value) {
        return filter == null || filter.isEmpty() || java.util.Arrays.asList(filter.split(",")).contains(value.getAsString());
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject order(String id) {
        return find(data.getAsJsonArray("orders"), "orderGoodsId", id);
    }
}
