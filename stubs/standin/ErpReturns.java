// Stand-in for the ERP server's return endpoints (camel/...), a part of ErpSide: return-to-warehouse bills (type 4)
// and return-to-supplier bills (type 5) kept with the receiving part's bills, offices and goods; the stock of each
// department and the goods whose state forbids returns come from erp-returns.json beside this file. Lists and
// details answer from the stored bills of the operator's office; new bill numbers come from a counter; a submit
// refuses goods without enough stock (errorStatus 2) or forbidden goods (errorStatus 1), moves a new or draft bill
// to waiting for audit, and delivers a bill waiting for delivery (its stock leaves the shop, the warehouse can
// receive it); any other status is refused.
package standin;

import static standin.ErpReceiving.num;
import static standin.ErpReceiving.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

public class ErpReturns implements ErpSide.Part {
    private static final List<String> PENDING = Arrays.asList("draft", "reject", "wConfirm", "auditing", "dising");
    final ErpReceiving store;
    final JsonObject data;

    public ErpReturns(ErpReceiving store) {
        this.store = store;
        try {
            data = StandIns.data("erp-returns.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        String office = user.getAsJsonObject("office").get("id").getAsString();
        boolean shopSend = "shopSend".equals(request.param("rsOperType"));
        switch (api) {
            case "queryRSList":
                return shopSend ? StandInServer.ok(list(4, office, request)) : null;
            case "queryRFList":
                return StandInServer.ok(list(5, office, request));
            case "queryRSDetail":
                return shopSend ? detail(4, office, request.param("rsId")) : null;
            case "queryRFDetail":
                return detail(5, office, request.param("rfId"));
            case "getNewBillId":
                JsonObject id = new JsonObject();
                int next = data.get("counter").getAsInt() + 1;
                data.addProperty("counter", next);
                id.addProperty("id", ("returnStore".equals(request.param("billType")) ? "FC" : "FH") + next);
                data.getAsJsonArray("issued").add(id.get("id"));
                return StandInServer.ok(id);
            case "queryActualStockNumber":
                JsonObject number = new JsonObject();
                number.addProperty("number", stock(request.param("deptCode"), code(request.param("goodsBarCode"))));
                return StandInServer.ok(number);
            case "submitRSBill":
                return submit(4, office, request);
            case "submitRFBill":
                return submit(5, office, request);
            default:
                return null;
        }
    }

    /** The goods code of a barcode. */
    String code(String barCode) {
        for (String code : store.data.getAsJsonObject("goods").keySet()) {
            if (str(store.data.getAsJsonObject("goods").getAsJsonObject(code), "goodsBarCode").equals(barCode)) return code;
        }
        return "";
    }

    int stock(String deptCode, String goodsCode) {
        JsonObject dept = data.getAsJsonObject("stock").getAsJsonObject(deptCode);
        return dept == null ? 0 : num(dept, goodsCode);
    }

    private JsonObject list(int type, String office, StandInServer.Request request) {
        boolean history = "processedData".equals(request.param("billsDataType"));
        String search = request.param("billNoOrProvider"), status = request.param("status");
        JsonArray records = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (num(bill, "type") != type || !str(bill, "from").equals(office) || PENDING.contains(str(bill, "status")) == history
                    || search != null && !str(bill, "id").contains(search) && !str(store.org(str(bill, "to")), "name").contains(search)
                    || status != null && !status.equals(str(bill, "status"))
                    || !ErpReceiving.matches(request.param("distributeDepartmentId"), store.org(str(bill, "from")))
                    || !ErpReceiving.matches(request.param("receiveDepartmentId"), store.org(str(bill, "to")))) {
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
        JsonObject from = store.org(str(bill, "from")), to = store.org(str(bill, "to")), json = new JsonObject();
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
            JsonObject line = e.getAsJsonObject(), d = store.data.getAsJsonObject("goods").getAsJsonObject(str(line, "goods")).deepCopy();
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
        if (bill == null ? !data.getAsJsonArray("issued").contains(new com.google.gson.JsonPrimitive(id))
                : num(bill, "type") != type || !str(bill, "from").equals(office)) {
            return StandInServer.fail("2201", "单据不存在：" + id);
        }
        String status = bill == null ? "draft" : str(bill, "status");
        boolean deliver = status.equals("dising");
        if (!deliver && !status.equals("draft") && !status.equals("reject")) {
            return StandInServer.fail("2202", "当前单据状态不为草稿或待发货，不能提交：" + id);
        }
        String from = bill == null ? request.param(rs ? "sendShopId" : "returnDeptId") : str(bill, "from");
        String fromCode = str(store.org(from), "code");
        JsonArray forbidden = new JsonArray(), lacking = new JsonArray(), lines = new JsonArray();
        for (JsonElement e : request.body.getAsJsonArray("detailList")) {
            JsonObject sent = e.getAsJsonObject(), line = new JsonObject();
            String code = str(sent, "goodsCode");
            int number = num(sent, "returnNumber"), stock = stock(fromCode, code);
            if (data.getAsJsonArray("forbidden").contains(sent.get("goodsCode"))) forbidden.add(sent.get("goodsBarCode"));
            if (number > stock) {
                JsonObject lack = store.data.getAsJsonObject("goods").getAsJsonObject(code).deepCopy();
                lack.addProperty("stockNumber", stock);
                lack.addProperty("returnNumber", number);
                lacking.add(lack);
            }
            line.addProperty("id", str(sent, "detailId").isEmpty() ? id + "-" + (lines.size() + 1) : str(sent, "detailId"));
            line.addProperty("goods", code);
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
                data.getAsJsonObject("stock").getAsJsonObject(fromCode).addProperty(str(line, "goods"), stock(fromCode, str(line, "goods")) - num(line, "number"));
            }
        }
        answer.addProperty("commitStatus", "success");
        return StandInServer.ok(answer);
    }
}
