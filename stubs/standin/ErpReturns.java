// Stand-in for the ERP server's return endpoints (camel/...), a part of ErpSide: return-to-warehouse bills (type 4)
// and return-to-supplier bills (type 5) kept with the receiving part's bills; goods (and those whose state forbids
// returns) from the goods catalogue, offices, suppliers and stock from ErpStock, new numbers from ErpSide. Lists and
// details answer from the stored bills of the operator's office (a warehouse's bills to receive as the receiving
// part answers them); a submit of a new bill takes only a number issued since the start, refuses goods without
// enough stock (errorStatus 2) or forbidden goods (errorStatus 1), moves a new or draft bill to waiting for audit,
// and delivers a bill waiting for delivery (its stock leaves the shop, the warehouse can receive it); any other
// status is refused.
package standin;

import static standin.ErpReceiving.num;
import static standin.ErpReceiving.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public class ErpReturns implements ErpSide.Part {
    private static final List<String> PENDING = Arrays.asList("draft", "reject", "wConfirm", "auditing", "dising");
    private final ErpSide side;
    private final ErpGoods goods;
    private final ErpStock stock;
    private final ErpReceiving store;

    public ErpReturns(ErpSide side, ErpGoods goods, ErpStock stock, ErpReceiving store) {
        this.side = side;
        this.goods = goods;
        this.stock = stock;
        this.store = store;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        String office = user.getAsJsonObject("office").get("id").getAsString();
        boolean shopSend = "shopSend".equals(request.param("rsOperType")), history = "processedData".equals(request.param("billsDataType"));
        switch (api) {
            case "queryRSList": // the shop's return bills; the warehouse's (storeReceive) as the receiving part lists them
                return StandInServer.ok(shopSend ? list(4, office, history, request) : store.list(4, office, history, request));
            case "queryRFList":
                return StandInServer.ok(list(5, office, history, request));
            case "queryRSDetail":
                return shopSend ? detail(4, office, request.param("rsId")) : store.detail(api, office, history || "received".equals(request.param("rsOperType")), request);
            case "queryRFDetail":
                return detail(5, office, request.param("rfId"));
            case "submitRSBill":
                return submit(4, office, request);
            case "submitRFBill":
                return submit(5, office, request);
            default:
                return null;
        }
    }

    private JsonObject list(int type, String office, boolean history, StandInServer.Request request) {
        String search = request.param("billNoOrProvider"), status = request.param("status");
        JsonArray records = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (num(bill, "type") != type || !str(bill, "from").equals(office) || PENDING.contains(str(bill, "status")) == history
                    || search != null && !str(bill, "id").contains(search) && !str(stock.org(str(bill, "to")), "name").contains(search)
                    || status != null && !status.equals(str(bill, "status"))
                    || !ErpReceiving.matches(request.param("distributeDepartmentId"), stock.org(str(bill, "from")))
                    || !ErpReceiving.matches(request.param("receiveDepartmentId"), stock.org(str(bill, "to")))) {
                continue;
            }
            JsonObject record = json(bill);
            record.remove("detailList");
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return answer;
    }

    private JsonObject detail(int type, String office, String id) {
        JsonObject bill = store.bill(id);
        if (bill == null || num(bill, "type") != type || !str(bill, "from").equals(office)) return StandInServer.fail("2201", "单据不存在：" + id);
        return StandInServer.ok(json(bill));
    }

    /** A return bill as its list and detail endpoints answer it. */
    private JsonObject json(JsonObject bill) {
        boolean rs = num(bill, "type") == 4;
        JsonObject from = stock.org(str(bill, "from")), to = stock.org(str(bill, "to")), json = new JsonObject();
        json.addProperty(rs ? "rsId" : "rfId", str(bill, "id"));
        json.addProperty("status", str(bill, "status"));
        String[] sides = rs ? new String[]{"sendShop", "receiveStore"} : new String[]{"returnDept", "bpSupplier"};
        json.add(sides[0] + "Id", from.get("id"));
        json.add(sides[0] + "Code", from.get("code"));
        json.add(sides[0] + "Name", from.get("name"));
        json.add(sides[1] + "Id", to.get("id"));
        json.add(sides[1] + "Code", to.get("code"));
        json.add(sides[1] + "Name", to.get("name"));
        json.addProperty("reason", str(bill, "reason"));
        json.addProperty("remarks", str(bill, "remarks"));
        json.addProperty("createDate", str(bill, "createDate"));
        JsonArray details = new JsonArray();
        int total = 0;
        for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject(), d = goods.line("goodsId", str(line, "goods"));
            d.add("detailId", line.get("id"));
            d.add("returnNumber", line.get("number"));
            d.addProperty("receiveNumber", num(line, "received"));
            total += num(line, "number");
            details.add(d);
        }
        json.addProperty("totalNumber", total);
        json.add("detailList", details);
        return json;
    }

    private JsonObject submit(int type, String office, StandInServer.Request request) {
        boolean rs = type == 4;
        String id = request.param(rs ? "rsId" : "rfId");
        JsonObject bill = store.bill(id);
        if (bill == null ? !side.issued(id)
                : num(bill, "type") != type || !str(bill, "from").equals(office)) {
            return StandInServer.fail("2201", "单据不存在：" + id);
        }
        String status = bill == null ? "draft" : str(bill, "status");
        boolean deliver = status.equals("dising");
        if (!deliver && !status.equals("draft") && !status.equals("reject")) {
            return StandInServer.fail("2202", "当前单据状态不为草稿或待发货，不能提交：" + id);
        }
        String from = bill == null ? request.param(rs ? "sendShopId" : "returnDeptId") : str(bill, "from");
        JsonArray forbidden = new JsonArray(), lacking = new JsonArray(), lines = new JsonArray();
        for (JsonElement e : request.body.getAsJsonArray("detailList")) {
            JsonObject sent = e.getAsJsonObject(), line = new JsonObject();
            JsonObject item = goods.goods("goodsCode", str(sent, "goodsCode"));
            int number = num(sent, "returnNumber"), left = stock.stock(item.get("goodsId").getAsString(), from);
            if (item.has("returnForbidden")) forbidden.add(sent.get("goodsBarCode"));
            if (number > left) {
                JsonObject lack = goods.line("goodsCode", str(sent, "goodsCode"));
                lack.addProperty("stockNumber", left);
                lack.addProperty("returnNumber", number);
                lacking.add(lack);
            }
            line.addProperty("id", str(sent, "detailId").isEmpty() ? id + "-" + (lines.size() + 1) : str(sent, "detailId"));
            line.add("goods", item.get("goodsId"));
            line.addProperty("number", number);
            line.add("remarks", sent.get("remarks"));
            lines.add(line);
        }
        JsonObject answer = new JsonObject();
        if (forbidden.size() > 0 || lacking.size() > 0) {
            answer.addProperty("commitStatus", "fail");
            answer.addProperty("errorStatus", forbidden.size() > 0 ? 1 : 2);
            answer.add("errorBarCodeList", forbidden);
            answer.add("errorGoodsStockDetailValueList", lacking);
            return StandInServer.ok(answer);
        }
        if (bill == null) {
            bill = new JsonObject();
            bill.addProperty("id", id);
            bill.addProperty("type", type);
            bill.addProperty("from", from);
            bill.addProperty("createDate", java.time.LocalDate.now().toString());
            store.data.getAsJsonArray("bills").add(bill);
        }
        if (!deliver) bill.addProperty("to", request.param(rs ? "receiveStoreId" : "bpSupplierId"));
        bill.addProperty("remarks", request.param("remarks"));
        if (!rs) bill.addProperty("reason", request.param("reason"));
        bill.add("lines", lines);
        bill.addProperty("status", deliver ? "audited" : rs ? "wConfirm" : "auditing");
        if (deliver) {
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                stock.add(str(line, "goods"), from, -num(line, "number"));
            }
        }
        answer.addProperty("commitStatus", "success");
        return StandInServer.ok(answer);
    }
}
