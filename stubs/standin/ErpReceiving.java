// Stand-in for the ERP server's receiving endpoints (camel/...), a part of ErpSide: the bills to receive (delivery 1,
// order 2, transfer 3, boxes of delivery bills, return-to-warehouse 4), seeded from erp-receiving.json beside this
// file; their goods come from the goods catalogue (ErpGoods), their offices and suppliers from ErpStock. Lists and
// details answer from the stored bills for the operator's office; temp-saves keep the quantities on the bill, submits
// check the bill (unknown, no longer waiting, more than is left), store the received quantities and status and put
// what came in into the receiving office's stock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErpReceiving implements ErpSide.Part {
    private static final List<String> IN_STOCK = Arrays.asList("", "PSSH", "RK", "DBSH", "FCSH");
    private static final List<String> BOX_STATUS = Arrays.asList("unScan", "scaned", "checked");
    final JsonObject data;
    private final ErpGoods goods;
    private final ErpStock stock;

    public ErpReceiving(ErpGoods goods, ErpStock stock) {
        this.goods = goods;
        this.stock = stock;
        data = StandIns.data("erp-receiving.json");
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        String office = user.getAsJsonObject("office").get("id").getAsString();
        boolean history = "processedData".equals(request.param("billsDataType"));
        switch (api) {
            case "queryInvReceivingList":
                return StandInServer.ok(list(IN_STOCK.indexOf(request.param("inStockType")), office, history, request));
            case "queryIntfInvDistribution":
            case "queryIntfInvOrderGoods":
            case "queryIntfInvBoxed":
                return detail(api, office, history, request);
            case "tempSaveReceiveDetail":
            case "submitIntfInvDistribution":
            case "submitIntfInvOrderGoods":
                return submit(api, office, request);
            case "submitIntfInvBoxed":
            case "tempSaveReceiveDetailBoxed":
                return submitBoxes(api, office, request);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ lists and details

    JsonObject bill(String id) {
        for (JsonElement e : data.getAsJsonArray("bills")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The lines of a bill: its own, or those of its boxes. */
    static JsonArray lines(JsonObject bill) {
        if (!bill.has("boxes")) return bill.getAsJsonArray("lines");
        JsonArray all = new JsonArray();
        for (JsonElement box : bill.getAsJsonArray("boxes")) all.addAll(box.getAsJsonObject().getAsJsonArray("lines"));
        return all;
    }

    /** Waiting bills (a return bill once delivered: "audited"), or received ones in history, of a type for this office. */
    private boolean listed(JsonObject bill, int type, String office, boolean history) {
        String status = str(bill, "status");
        return num(bill, "type") == type && str(bill, "to").equals(office)
                && (history ? status.equals("received") : status.equals(type == 4 ? "audited" : "pending"));
    }

    JsonObject list(int type, String office, boolean history, StandInServer.Request request) {
        String billNo = request.param("billNo");
        JsonArray records = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            JsonObject from = stock.org(str(bill, "from")), to = stock.org(str(bill, "to"));
            if (!listed(bill, type, office, history)
                    || billNo != null && !bill.get("id").getAsString().contains(billNo) && !from.get("name").getAsString().contains(billNo)
                    || !matches(request.param("distributeDepartmentId"), from) || !matches(request.param("receiveDepartmentId"), to)) {
                continue;
            }
            int total = 0;
            for (JsonElement line : lines(bill)) total += num(line.getAsJsonObject(), "number") + num(line.getAsJsonObject(), "gift");
            JsonObject record = new JsonObject();
            record.addProperty(type == 4 ? "rsId" : "ordersId", bill.get("id").getAsString());
            record.addProperty("inStockType", IN_STOCK.get(type));
            record.addProperty("totalNumber", total);
            record.addProperty("createDate", str(bill, "createDate"));
            record.add(type == 2 ? "orderDepartmentName" : "receiveStoreName", to.get("name"));
            record.add(type == 2 ? "orderDepartmentCode" : "receiveStoreCode", to.get("code"));
            record.add(type == 4 ? "sendShopName" : "billSourceName", from.get("name"));
            record.add(type == 4 ? "sendShopCode" : "billSourceCode", from.get("code"));
            record.addProperty("haveBoxInfo", bill.has("boxes"));
            record.addProperty("totalBoxNumber", bill.has("boxes") ? bill.getAsJsonArray("boxes").size() : 0);
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        answer.addProperty("total", records.size());
        return answer;
    }

    /** A filter value: codes separated by commas, one of which is the org's code (none: any org). */
    static boolean matches(String codes, JsonObject org) {
        return codes == null || codes.isEmpty() || Arrays.asList(codes.split(",")).contains(org.get("code").getAsString());
    }

    JsonObject detail(String api, String office, boolean history, StandInServer.Request request) {
        int type = api.equals("queryIntfInvOrderGoods") ? 2 : api.equals("queryRSDetail") ? 4 : 1;
        String id = request.param(type == 2 ? "orderGoodsId" : type == 4 ? "rsId" : "distributionId");
        if (api.equals("queryIntfInvBoxed") && "all".equals(request.param("receiveWay")) && id.isEmpty()) return StandInServer.ok(allBoxes(office));
        JsonObject bill = bill(id);
        if (bill == null || !str(bill, "to").equals(office) || (type == 2) != (num(bill, "type") == 2) || (type == 4) != (num(bill, "type") == 4)) {
            return StandInServer.fail("2001", "单据不存在：" + id);
        }
        if (!history && !listed(bill, num(bill, "type"), office, false)) return StandInServer.fail("2002", "单据" + id + "当前状态不为待收货");
        JsonObject answer = billJson(bill, num(bill, "type"), history);
        if ("received".equals(request.param("rsOperType"))) {
            JsonArray received = new JsonArray();
            for (JsonElement line : answer.getAsJsonArray("detailList")) if (num(line.getAsJsonObject(), "receiveNumber") > 0) received.add(line);
            answer.add("detailList", received);
        }
        return StandInServer.ok(answer);
    }

    /** The boxes of all waiting box bills of the office, as one bill received "all" at once. */
    private JsonObject allBoxes(String office) {
        JsonObject all = new JsonObject();
        JsonArray boxes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (listed(bill, 1, office, false) && bill.has("boxes")) boxes.addAll(billJson(bill, 1, false).getAsJsonArray("invBoxedValueList"));
        }
        all.addProperty("distributionId", "");
        all.addProperty("haveBoxInfo", true);
        all.addProperty("receiveWay", "all");
        all.add("invBoxedValueList", boxes);
        return all;
    }

    private JsonObject goodsLine(JsonObject line) {
        JsonObject json = goods.line("goodsId", str(line, "goods"));
        if (line.has("remarks")) json.add("remarks", line.get("remarks"));
        return json;
    }

    /** A bill as its detail endpoint answers it (history: with the received quantities). */
    JsonObject billJson(JsonObject bill, int type, boolean history) {
        JsonObject from = stock.org(str(bill, "from")), to = stock.org(str(bill, "to"));
        JsonObject json = new JsonObject();
        JsonArray details = new JsonArray();
        for (JsonElement e : bill.has("boxes") ? new JsonArray() : bill.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject(), d = goodsLine(line);
            int number = num(line, "number"), received = num(line, "received");
            if (type == 2) {
                d.add("orderDetailId", line.get("id"));
                d.addProperty("oriOrderNumbers", number);
                d.addProperty("giftOriOrderNumbers", num(line, "gift"));
                d.addProperty("orderNumbers", number - received);
                d.addProperty("giftOrderNumbers", num(line, "gift") - num(line, "giftReceived"));
                d.addProperty("receiveNumbers", received);
                d.addProperty("giftReceiveNumbers", num(line, "giftReceived"));
                JsonArray plans = new JsonArray();
                for (JsonElement a : line.has("allot") ? line.getAsJsonArray("allot") : new JsonArray()) {
                    JsonObject plan = new JsonObject(), shop = stock.org(str(a.getAsJsonObject(), "shop"));
                    plan.add("planNumber", a.getAsJsonObject().get("plan"));
                    plan.addProperty("realNumber", num(a.getAsJsonObject(), "real"));
                    plan.add("shopId", shop.get("id"));
                    plan.add("shopCode", shop.get("code"));
                    plan.add("shopName", shop.get("name"));
                    plans.add(plan);
                }
                d.add("intfPurchasePlanVos", plans);
            } else if (type == 4) {
                d.add("detailId", line.get("id"));
                d.addProperty("disNumber", number);
                d.addProperty("returnNumber", number - received);
                d.addProperty("receiveNumber", received);
            } else {
                d.add("distributionDetailId", line.get("id"));
                d.addProperty("number", number);
                d.addProperty("receiveNumber", history ? received : num(line, "temp"));
            }
            details.add(d);
        }
        if (type == 2) {
            json.add("orderGoodsId", bill.get("id"));
            json.add("providerNo", from.get("id"));
            json.add("providerCode", from.get("code"));
            json.add("providerName", from.get("name"));
            json.add("departmentId", to.get("id"));
            json.add("orderDepartmentCode", to.get("code"));
            json.add("orderDepartmentName", to.get("name"));
            json.addProperty("isStoreCharge", bill.has("storeCharge") ? "Y" : "N");
            json.add("orderGoodsDetailValueList", details);
        } else if (type == 4) {
            json.add("rsId", bill.get("id"));
            json.add("sendShopId", from.get("id"));
            json.add("sendShopCode", from.get("code"));
            json.add("sendShopName", from.get("name"));
            json.add("receiveStoreId", to.get("id"));
            json.add("receiveStoreCode", to.get("code"));
            json.add("receiveStoreName", to.get("name"));
            json.add("detailList", details);
        } else {
            json.add("distributionId", bill.get("id"));
            json.add("distributeDepartmentId", from.get("id"));
            json.add("distributeDepartmentCode", from.get("code"));
            json.add("distributeDepartmentName", from.get("name"));
            json.add("receiveDepartmentId", to.get("id"));
            json.add("receiveDepartmentCode", to.get("code"));
            json.add("receiveDepartmentName", to.get("name"));
            json.add("shopType", to.has("shopType") ? to.get("shopType") : new JsonPrimitive(0));
            json.addProperty("existTempSaveDataFlag", bill.has("tempSaved") ? "Y" : "N");
            json.addProperty("haveBoxInfo", bill.has("boxes"));
            json.add("invDistributionDetailValueList", details);
            JsonArray boxes = new JsonArray();
            for (JsonElement e : bill.has("boxes") ? bill.getAsJsonArray("boxes") : new JsonArray()) {
                JsonObject box = e.getAsJsonObject(), b = new JsonObject();
                JsonArray goods = new JsonArray();
                for (JsonElement l : box.getAsJsonArray("lines")) {
                    JsonObject line = l.getAsJsonObject(), d = goodsLine(line);
                    d.add("disDetailId", line.get("id"));
                    d.addProperty("oriNumber", num(line, "number"));
                    d.addProperty("receiveNumber", num(line, history ? "received" : "temp"));
                    goods.add(d);
                }
                b.add("boxId", box.get("boxId"));
                b.addProperty("status", box.has("status") ? box.get("status").getAsString() : "unScan");
                b.add("distributionId", bill.get("id"));
                b.add("shopType", json.get("shopType"));
                b.add("goodsList", goods);
                boxes.add(b);
            }
            json.add("invBoxedValueList", boxes);
        }
        json.addProperty("inStockType", IN_STOCK.get(type));
        json.add("userOfficeId", to.get("id"));
        json.add("userOfficeType", to.get("type"));
        json.addProperty("planDeliveryDate", str(bill, "createDate"));
        return json;
    }

    // ------------------------------------------------------------------ temp-saves and submits

    private static JsonObject find(JsonArray lines, String key, String id) {
        for (JsonElement e : lines) if (str(e.getAsJsonObject(), key).equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject submit(String api, String office, StandInServer.Request request) {
        boolean order = api.equals("submitIntfInvOrderGoods"), temp = api.equals("tempSaveReceiveDetail");
        String id = request.param(order ? "orderGoodsId" : "distributionId");
        JsonObject bill = bill(id);
        if (bill == null || !str(bill, "to").equals(office)) return StandInServer.fail("2001", "单据不存在：" + id);
        int type = num(bill, "type");
        if (!listed(bill, type, office, false)) return StandInServer.fail("2002", "单据" + id + "当前状态不为待收货，不能收货");
        JsonArray values = request.body.getAsJsonArray(order ? "orderGoodsDetailValueList" : "invDistributionDetailValueList");
        JsonArray lines = bill.getAsJsonArray("lines");
        for (JsonElement e : values) {
            JsonObject value = e.getAsJsonObject();
            JsonObject line = find(lines, "id", str(value, order ? "orderDetailId" : "distributionDetailId"));
            if (line == null) return StandInServer.fail("2003", "单据" + id + "中没有该商品明细：" + str(value, "goodsCode"));
            int qty = num(value, order ? "receiveNumbers" : "receiveNumber"), gift = num(value, "giftReceiveNumbers");
            int left = num(line, "number") - (type == 1 || type == 3 ? 0 : num(line, "received"));
            if (qty > left || gift > num(line, "gift") - num(line, "giftReceived")) {
                return StandInServer.fail("2004", "商品" + str(value, "goodsBarCode") + "收货数量超过单据剩余数量" + left);
            }
        }
        if (!temp && type == 4 && request.param("receiveDepartmentId") != null) bill.addProperty("to", request.param("receiveDepartmentId"));
        for (JsonElement e : values) {
            JsonObject value = e.getAsJsonObject();
            JsonObject line = find(lines, "id", str(value, order ? "orderDetailId" : "distributionDetailId"));
            if (temp) {
                line.add("temp", value.get("receiveNumber"));
            } else if (type == 1 || type == 3) {
                stockIn(bill, line, num(value, "receiveNumber") - num(line, "received"));
                line.add("received", value.get("receiveNumber"));
            } else {
                stockIn(bill, line, num(value, order ? "receiveNumbers" : "receiveNumber") + num(value, "giftReceiveNumbers"));
                line.addProperty("received", num(line, "received") + num(value, order ? "receiveNumbers" : "receiveNumber"));
                line.addProperty("giftReceived", num(line, "giftReceived") + num(value, "giftReceiveNumbers"));
                if (value.has("prodBatchList")) line.add("batches", value.get("prodBatchList"));
                for (JsonElement p : value.has("intfPurchasePlanVos") ? value.getAsJsonArray("intfPurchasePlanVos") : new JsonArray()) {
                    for (JsonElement a : line.getAsJsonArray("allot")) {
                        if (str(a.getAsJsonObject(), "shop").equals(str(p.getAsJsonObject(), "shopId"))) a.getAsJsonObject().add("real", p.getAsJsonObject().get("realNumber"));
                    }
                }
            }
        }
        if (temp) {
            bill.addProperty("tempSaved", true);
            return StandInServer.ok(billJson(bill, type, false));
        }
        boolean partial = "partR".equals(request.param("receiveMethod")) || "N".equals(request.param("receiveFinishFlag"));
        if (!partial) bill.addProperty("status", "received");
        bill.remove("tempSaved");
        return StandInServer.ok(new JsonObject());
    }

    /** Puts goods of a bill line received now into the stock of the office receiving the bill. */
    private void stockIn(JsonObject bill, JsonObject line, int number) {
        stock.add(str(line, "goods"), str(bill, "to"), number);
    }

    /** Box examinations and goods counts of one bill or (receiveWay all) of several; AXSH receives the bills with checked boxes. */
    private JsonObject submitBoxes(String api, String office, StandInServer.Request request) {
        boolean receive = api.equals("submitIntfInvBoxed") && "AXSH".equals(request.param("inStockType"));
        boolean batch = "all".equals(request.param("receiveWay"));
        String changed = "N";
        JsonArray reasons = new JsonArray();
        List<String> checked = new ArrayList<>();
        for (JsonElement e : request.body.getAsJsonArray("invBoxedValueList")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject bill = bill(str(sent, "distributionId"));
            if (bill == null || !str(bill, "to").equals(office) || !bill.has("boxes")) return StandInServer.fail("2001", "单据不存在：" + str(sent, "distributionId"));
            if (!listed(bill, 1, office, false)) {
                if (!batch) return StandInServer.fail("2002", "单据当前状态不为待收货，不能收货");
                String reason = "单据" + bill.get("id").getAsString() + "当前状态不为待收货，不能收货";
                if (!reasons.contains(new JsonPrimitive(reason))) reasons.add(reason);
                continue;
            }
            JsonObject box = find(bill.getAsJsonArray("boxes"), "boxId", str(sent, "boxId"));
            if (box == null) return StandInServer.fail("2005", "单据" + bill.get("id").getAsString() + "中没有箱号" + str(sent, "boxId"));
            int had = BOX_STATUS.indexOf(str(box, "status")), now = BOX_STATUS.indexOf(str(sent, "status"));
            if (had > now) changed = "Y";
            box.addProperty("status", BOX_STATUS.get(Math.max(Math.max(had, now), 0)));
            for (JsonElement g : sent.getAsJsonArray("goodsList")) {
                JsonObject goods = g.getAsJsonObject();
                JsonObject line = find(box.getAsJsonArray("lines"), "id", str(goods, "disDetailId"));
                if (line == null) {
                    JsonObject item = this.goods.goods("goodsCode", str(goods, "goodsCode"));
                    if (item == null) return StandInServer.fail("2006", "商品不存在：" + str(goods, "goodsCode"));
                    line = new JsonObject();
                    line.addProperty("id", bill.get("id").getAsString() + "-" + str(box, "boxId") + "-" + str(goods, "goodsCode"));
                    line.add("goods", item.get("goodsId"));
                    box.getAsJsonArray("lines").add(line);
                }
                line.add("temp", goods.get("receiveNumber"));
            }
            if (box.get("status").getAsString().equals("checked") && !checked.contains(bill.get("id").getAsString())) checked.add(bill.get("id").getAsString());
        }
        if (receive) {
            for (String id : checked) {
                JsonObject bill = bill(id);
                for (JsonElement e : lines(bill)) {
                    JsonObject line = e.getAsJsonObject();
                    stockIn(bill, line, num(line, "temp") - num(line, "received"));
                    line.addProperty("received", num(line, "temp"));
                }
                bill.addProperty("status", "received");
            }
        } else if (api.equals("tempSaveReceiveDetailBoxed")) {
            return StandInServer.ok(batch ? allBoxes(office) : billJson(bill(request.param("distributionId")), 1, false));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusDiffFlag", changed);
        answer.add("receiveErrReasonList", reasons);
        return StandInServer.ok(answer);
    }
}
