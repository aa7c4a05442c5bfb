// Stand-in for the ERP server's ordering (camel/…), seeded from erp-ordering.json beside this file, with the goods
// catalogue (ErpGoods), the suppliers, offices and stock of ErpStock and the bill numbers of ErpSide (a number not
// issued since the start is refused at submit as expired): a department's goods prices (getDeptGoodsPrice), purchase
// orders listed, read, deleted and submitted as new, updated or put in stock directly (into the office's stock; a
// bill no longer a draft, a number not issued and goods the supplier does not supply are refused); tally bills
// listed, read, cancelled (submitted ones), deleted (drafts and cancelled ones), submitted as ERP draft or to wait
// for generation, and purchase orders generated from waiting tallies, one for each supplier of their goods; a shop's
// sender type (office-config/query), goods prices and the sender's stock, shop requisitions listed and submitted
// (from a supplier they wait for payment, from a warehouse for it to handle) and paid from the shop's balance;
// distribution bills of a warehouse listed, saved to the server as drafts and delivered from the warehouse's stock;
// transfers out of and into a shop listed, read and submitted with the quantities sent (at most the bill's, taken
// from the sending shop's stock) or received (added to the receiving shop's stock).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ErpOrdering implements ErpSide.Part {
    /** The ordering data of the last start (orders, tallies, ...); a run may change it. */
    public static JsonObject data;
    private final ErpSide side;
    private final ErpGoods goods;
    private final ErpStock stock;

    ErpOrdering(ErpSide side, ErpGoods goods, ErpStock stock) {
        this.side = side;
        this.stock = stock;
        data = StandIns.data("erp-ordering.json");
        this.goods = goods;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "getDeptGoodsPrice": {
                JsonObject item = goods.goods("goodsCode", request.param("goodsCode"));
                if (item == null) return StandInServer.fail("5001", "商品不存在：" + request.param("goodsCode"));
                answer.addProperty("billPrice", item.get("purchasePrice").getAsDouble());
                answer.addProperty("salesPrice", item.get("salesPrice").getAsDouble());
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
            case "queryCheckGoodsBillList": {
                boolean processed = "processedData".equals(request.param("billsDataType"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("tallies")) {
                    JsonObject bill = element.getAsJsonObject();
                    String key = request.param("checkGoodsId");
                    if (processed != "generated".equals(bill.get("status").getAsString()) || (key != null && !bill.get("checkGoodsId").getAsString().contains(key))) continue;
                    found.add(0, summary(bill));
                }
                return StandInServer.ok(page(found, request));
            }
            case "queryCheckGoodsBillDetail": {
                JsonObject bill = tally(request.param("checkGoodsId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("checkGoodsId"));
                JsonObject detail = summary(bill);
                detail.add("detailList", lines(bill.getAsJsonArray("lines")));
                return StandInServer.ok(detail);
            }
            case "cancelCheckGoodsBuild":
            case "deleteCheckGoodsBill": {
                JsonObject bill = tally(request.param("checkGoodsId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("checkGoodsId"));
                boolean cancel = api.equals("cancelCheckGoodsBuild");
                if (!(cancel ? "waiting" : "draft cancel").contains(bill.get("status").getAsString())) {
                    return StandInServer.fail("5003", "当前单据状态不为" + (cancel ? "待生成单据，不能取消" : "草稿或已取消，不能删除"));
                }
                if (cancel) {
                    bill.addProperty("status", "cancel");
                    bill.addProperty("statusName", "已取消");
                } else {
                    data.getAsJsonArray("tallies").remove(bill);
                }
                return StandInServer.ok(answer);
            }
            case "office-config/query": {
                JsonObject config = data.getAsJsonObject("officeConfig").getAsJsonObject(request.param("officeId"));
                if (config != null && config.has(request.param("itemKey"))) answer.add("itemValue", config.get(request.param("itemKey")));
                return StandInServer.ok(answer);
            }
            case "queryGoodsPriceList": {
                JsonArray prices = new JsonArray();
                for (JsonElement code : request.body.getAsJsonArray("goodsBarCodeList")) {
                    JsonObject item = goods.goods("barCode", code.getAsString());
                    if (item == null) continue;
                    JsonObject price = new JsonObject();
                    price.add("barCode", item.get("barCode"));
                    price.add("purchasePrice", item.get("purchasePrice"));
                    prices.add(price);
                }
                return StandInServer.ok(prices);
            }
            case "getStoreStockAndPriceByShopOrder": {
                JsonObject item = goods.goods("goodsId", request.param("goodsId"));
                if (item == null) return StandInServer.fail("5001", "商品不存在：" + request.param("goodsId"));
                answer.add("purchasePrice", item.get("purchasePrice"));
                if ("store".equals(request.param("sendType"))) answer.addProperty("storeStock", stock.stock(request.param("goodsId"), request.param("sendOrg")));
                return StandInServer.ok(answer);
            }
            case "queryShopOrderList": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("shopOrders")) {
                    JsonObject bill = element.getAsJsonObject();
                    String key = request.param("orderGoodsId");
                    if ("processedData".equals(request.param("billsDataType")) != "finished".equals(bill.get("status").getAsString())
                            || !bill.get("departmentId").getAsString().equals(request.param("userOfficeId"))
                            || (key != null && !bill.get("orderGoodsId").getAsString().contains(key))) continue;
                    found.add(0, shopOrder(bill));
                }
                return StandInServer.ok(page(found, request));
            }
            case "submitShopOrder":
                return submitShopOrder(user, request.body);
            case "shopOrderPay": {
                JsonObject bill = find(data.getAsJsonArray("shopOrders"), "orderGoodsId", request.param("orderGoodsId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("orderGoodsId"));
                if (!"paying".equals(bill.get("status").getAsString())) return StandInServer.fail("5009", "该订单已在其它设备完成支付");
                double total = shopOrder(bill).get("purchasePriceTotal").getAsDouble() / 10000;
                JsonObject balances = data.getAsJsonObject("balances");
                double balance = balances.get(bill.get("departmentId").getAsString()).getAsDouble();
                if (total > balance) return StandInServer.fail("5010", "您的可用余额不足，本单应付" + total + "元，可用余额" + balance + "元");
                balances.addProperty(bill.get("departmentId").getAsString(), balance - total);
                bill.addProperty("status", "proing");
                bill.addProperty("statusName", "待仓库处理");
                return StandInServer.ok(answer);
            }
            case "queryDisBillList": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("distributions")) {
                    JsonObject bill = element.getAsJsonObject();
                    String key = request.param("distributionId");
                    if ("processedData".equals(request.param("billsDataType")) != "finished".equals(bill.get("status").getAsString())
                            || !bill.get("distributeDepartmentId").getAsString().equals(request.param("userOfficeId"))
                            || (key != null && !bill.get("distributionId").getAsString().contains(key))) continue;
                    JsonObject copy = bill.deepCopy();
                    int total = 0;
                    for (JsonElement line : copy.getAsJsonArray("lines")) total += line.getAsJsonObject().get("originalNumber").getAsInt();
                    copy.add("invDistributionDetailValueList", lines(copy.getAsJsonArray("lines")));
                    copy.remove("lines");
                    copy.addProperty("originalNumber", total);
                    found.add(0, copy);
                }
                return StandInServer.ok(page(found, request));
            }
            case "submitDisBill":
                return submitDistribution(user, request.body);
            case "queryTransferList":
            case "queryTransferDetail": {
                boolean out = "out".equals(request.param("queryTransferType")), processed = "processedData".equals(request.param("billsDataType"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("transfers")) {
                    JsonObject bill = element.getAsJsonObject().deepCopy();
                    String office = bill.get(out ? "transferOutShopId" : "transferDepartmentId").getAsString(), key = request.param("transferId");
                    if (!office.equals(request.param("userOfficeId")) || (key != null && !bill.get("transferId").getAsString().equals(key))
                            || processed == bill.get("status").getAsString().equals(out ? "sending" : "receving")) continue;
                    int total = 0;
                    for (JsonElement line : bill.getAsJsonArray("lines")) total += line.getAsJsonObject().get("returnNumber").getAsInt();
                    bill.add("detailList", lines(bill.getAsJsonArray("lines")));
                    bill.remove("lines");
                    bill.addProperty("totalNumber", total);
                    found.add(0, bill);
                }
                if (api.equals("queryTransferList")) return StandInServer.ok(page(found, request));
                return found.isEmpty() ? StandInServer.fail("5002", "单据不存在：" + request.param("transferId")) : StandInServer.ok(found.get(0));
            }
            case "submitTransferBill": {
                JsonObject bill = find(data.getAsJsonArray("transfers"), "transferId", request.param("transferId"));
                if (bill == null) return StandInServer.fail("5002", "单据不存在：" + request.param("transferId"));
                boolean out = bill.get("transferOutShopId").getAsString().equals(request.param("userOfficeId"));
                if (!bill.get("status").getAsString().equals(out ? "sending" : "receving")) return StandInServer.fail("5012", "此单据已提交");
                for (JsonElement element : request.body.getAsJsonArray("detailList")) {
                    JsonObject sent = element.getAsJsonObject(), line = find(bill.getAsJsonArray("lines"), "detailId", sent.get("detailId").getAsString());
                    if (line == null || sent.get("returnNumber").getAsInt() > line.get("returnNumber").getAsInt()) {
                        return StandInServer.fail("5014", "商品" + sent.get("goodsBarCode").getAsString() + "数量超过单据发货数");
                    }
                    line.add(out ? "returnNumber" : "receiveNumber", sent.get("returnNumber"));
                    stock.add(line.get("goodsId").getAsString(), bill.get(out ? "transferOutShopId" : "transferDepartmentId").getAsString(),
                            (out ? -1 : 1) * sent.get("returnNumber").getAsInt());
                }
                bill.addProperty("status", out ? "receving" : "received");
                bill.add("remarks", request.body.get("remarks"));
                return StandInServer.ok(answer);
            }
            case "submitCheckGoodsBill":
                return submitTally(user, request.body);
            case "checkGoodsGenerateOrderGoodsBill":
                return generate(user, request.body.getAsJsonArray("checkGoodsIdList"));
            default:
                return null;
        }
    }

    private JsonObject submitTally(JsonObject user, JsonObject body) {
        String id = body.get("checkGoodsId").getAsString();
        JsonObject bill = tally(id);
        if (bill != null && !"draft".equals(bill.get("status").getAsString())) return StandInServer.fail("5004", "当前单据状态不为草稿，不能再提交");
        if (bill == null && !side.issued(id)) return StandInServer.fail("5005", "单据号" + id + "已失效，请重新创建单据");
        if (bill == null) {
            bill = new JsonObject();
            bill.addProperty("checkGoodsId", id);
            bill.add("createBy", user.get("id"));
            bill.add("createByName", user.get("userName"));
            bill.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("tallies").add(bill);
        }
        JsonObject office = user.getAsJsonObject("office");
        bill.add("departmentId", office.get("id"));
        bill.add("departmentCode", body.get("departmentCode"));
        bill.add("departmentName", office.get("name"));
        bill.add("remarks", body.get("remarks"));
        boolean draft = "draft".equals(body.get("operType").getAsString());
        bill.addProperty("status", draft ? "draft" : "waiting");
        bill.addProperty("statusName", draft ? "草稿" : "待生成单据");
        JsonArray lines = new JsonArray();
        for (JsonElement line : body.getAsJsonArray("detailList")) {
            JsonObject stored = line.getAsJsonObject().deepCopy();
            stored.addProperty("id", id + "-" + (lines.size() + 1));
            lines.add(stored);
        }
        bill.add("lines", lines);
        JsonObject answer = new JsonObject();
        answer.addProperty("checkGoodsId", id);
        return StandInServer.ok(answer);
    }

    /** One purchase order for each supplier of the waiting tallies' goods; the tallies are then generated. */
    private JsonObject generate(JsonObject user, JsonArray ids) {
        Map<String, JsonArray> bySupplier = new java.util.LinkedHashMap<>();
        for (JsonElement id : ids) {
            JsonObject bill = tally(id.getAsString());
            if (bill == null || !"waiting".equals(bill.get("status").getAsString())) {
                return StandInServer.fail("5008", "点货单" + id.getAsString() + "不是待生成单据状态，不能生成订货单");
            }
            for (JsonElement line : bill.getAsJsonArray("lines")) {
                JsonObject supplier = null;
                for (JsonElement candidate : stock.suppliers()) {
                    if (candidate.getAsJsonObject().getAsJsonArray("goods").contains(line.getAsJsonObject().get("goodsId"))) supplier = candidate.getAsJsonObject();
                }
                JsonObject orderLine = new JsonObject();
                orderLine.add("goodsId", line.getAsJsonObject().get("goodsId"));
                orderLine.add("number", line.getAsJsonObject().get("number"));
                orderLine.add("purchasePrice", line.getAsJsonObject().get("billPrice"));
                bySupplier.computeIfAbsent(supplier.get("bpSupplierCode").getAsString(), code -> new JsonArray()).add(orderLine);
            }
        }
        JsonArray generated = new JsonArray();
        for (Map.Entry<String, JsonArray> lines : bySupplier.entrySet()) {
            JsonObject body = new JsonObject();
            String id = side.newBillId("orderGoods");
            body.addProperty("orderGoodsId", id);
            body.add("departmentCode", user.getAsJsonObject("office").get("code"));
            body.addProperty("providerCode", lines.getKey());
            body.addProperty("orderType", user.getAsJsonObject("office").get("type").getAsInt() == 3 ? "sOrder" : "order");
            body.addProperty("remarks", "点货生成");
            body.addProperty("giftFlag", false);
            body.add("detailList", lines.getValue());
            submitOrder(user, "createOrderGoodsBill", body);
            generated.add(id);
        }
        for (JsonElement id : ids) {
            tally(id.getAsString()).addProperty("status", "generated");
            tally(id.getAsString()).addProperty("statusName", "已生成订货单");
        }
        JsonObject answer = new JsonObject();
        answer.add("generatedOrderGoodsIds", generated);
        return StandInServer.ok(answer);
    }

    /** A shop requisition with its lines (goods, price, the sender's stock) and totals. */
    private JsonObject shopOrder(JsonObject bill) {
        JsonObject copy = bill.deepCopy();
        JsonArray lines = lines(copy.getAsJsonArray("lines"));
        int number = 0;
        double total = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            line.add("purchasePrice", goods.goods("goodsId", line.get("goodsId").getAsString()).get("purchasePrice"));
            number += line.get("orderNumber").getAsInt();
            total += line.get("orderNumber").getAsInt() * line.get("purchasePrice").getAsDouble();
            if ("store".equals(bill.get("sendType").getAsString())) line.addProperty("storeStock", stock.stock(line.get("goodsId").getAsString(), bill.get("sendOrg").getAsString()));
        }
        copy.remove("lines");
        copy.add("orderGoodsDetailValueList", lines);
        copy.addProperty("allOrderGoodsNumber", number);
        copy.addProperty("purchasePriceTotal", total);
        return copy;
    }

    private JsonObject submitShopOrder(JsonObject user, JsonObject body) {
        String id = body.get("orderGoodsId").getAsString();
        JsonObject bill = find(data.getAsJsonArray("shopOrders"), "orderGoodsId", id);
        if (bill != null && !"draft".equals(bill.get("status").getAsString())) return StandInServer.fail("5004", "当前单据状态不为草稿，不能再提交");
        if (bill == null && !side.issued(id)) return StandInServer.fail("5005", "单据号" + id + "已失效，请重新创建单据");
        String manualId = body.has("manualId") && !body.get("manualId").isJsonNull() ? body.get("manualId").getAsString() : "";
        if (manualId.length() > 32) return StandInServer.fail("5011", "手工单号不能大于32个字符");
        boolean provider = "provider".equals(body.get("sendType").getAsString());
        JsonObject sender = provider ? find(stock.suppliers(), "bpSupplierId", body.get("sendOrg").getAsString())
                : stock.org(body.get("sendOrg").getAsString());
        if (sender == null) return StandInServer.fail("5006", "发货方不存在：" + body.get("sendOrg").getAsString());
        JsonArray lines = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("orderGoodsDetailValueList")) {
            JsonObject item = goods.goods("goodsCode", element.getAsJsonObject().get("goodsCode").getAsString()), line = new JsonObject();
            line.addProperty("detailId", id + "-" + (lines.size() + 1));
            line.add("goodsId", item.get("goodsId"));
            line.add("orderNumber", element.getAsJsonObject().get("orderNumber"));
            lines.add(line);
        }
        if (bill == null) {
            bill = new JsonObject();
            bill.addProperty("orderGoodsId", id);
            bill.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("shopOrders").add(bill);
        }
        JsonObject office = user.getAsJsonObject("office");
        bill.add("departmentId", office.get("id"));
        bill.add("departmentCode", office.get("code"));
        bill.add("departmentName", office.get("name"));
        bill.add("sendOrg", body.get("sendOrg"));
        bill.add("sendCode", sender.get(provider ? "bpSupplierCode" : "code"));
        bill.add("sendName", sender.get(provider ? "bpSupplierName" : "name"));
        bill.add("sendType", body.get("sendType"));
        bill.add("remarks", body.get("remarks"));
        bill.add("planDeliveryDate", body.get("planDeliveryDate"));
        bill.addProperty("manualId", manualId);
        bill.addProperty("status", provider ? "paying" : "proing");
        bill.addProperty("statusName", provider ? "待支付" : "待仓库处理");
        bill.add("lines", lines);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderGoodsId", id);
        return StandInServer.ok(answer);
    }

    /** A new or draft distribution bill stored as an ERP draft, or a bill waiting for delivery delivered from the warehouse's stock. */
    private JsonObject submitDistribution(JsonObject user, JsonObject body) {
        String id = body.get("distributionId").getAsString();
        JsonObject bill = find(data.getAsJsonArray("distributions"), "distributionId", id);
        if (bill == null && !side.issued(id)) return StandInServer.fail("5005", "单据号" + id + "已失效，请重新创建单据");
        if (bill != null && !"draft dising".contains(bill.get("status").getAsString())) return StandInServer.fail("5012", "此单据已提交");
        String warehouse = body.get("distributeDepartmentId").getAsString();
        JsonArray lines = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("invDistributionDetailValueList")) {
            JsonObject sent = element.getAsJsonObject(), item = goods.goods("barCode", sent.get("goodsBarCode").getAsString()), line = new JsonObject();
            if (bill != null && "dising".equals(bill.get("status").getAsString()) && sent.get("number").getAsInt() > stock.stock(item.get("goodsId").getAsString(), warehouse)) {
                return StandInServer.fail("5013", "商品" + item.get("barCode").getAsString() + "发货数量超过仓库可用库存");
            }
            line.addProperty("detailId", id + "-" + (lines.size() + 1));
            line.add("goodsId", item.get("goodsId"));
            line.add("originalNumber", sent.get("originalNumber"));
            line.add("number", sent.get("number"));
            lines.add(line);
        }
        if (bill != null && "dising".equals(bill.get("status").getAsString())) {
            for (JsonElement line : lines) stock.add(line.getAsJsonObject().get("goodsId").getAsString(), warehouse, -line.getAsJsonObject().get("number").getAsInt());
            bill.addProperty("status", "finished");
            bill.addProperty("statusName", "已发货");
        } else {
            if (bill == null) {
                bill = new JsonObject();
                bill.addProperty("distributionId", id);
                bill.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                data.getAsJsonArray("distributions").add(bill);
            }
            JsonObject from = stock.org(warehouse), to = stock.org(body.get("receiveDepartmentId").getAsString());
            bill.addProperty("distributeDepartmentId", warehouse);
            bill.add("departmentCode", from.get("code"));
            bill.add("departmentName", from.get("name"));
            bill.add("receiveDepartmentId", to.get("id"));
            bill.add("receiveDepartmentCode", to.get("code"));
            bill.add("receiveDepartmentName", to.get("name"));
            bill.addProperty("status", "draft");
            bill.addProperty("statusName", "草稿");
            bill.addProperty("reviewFlag", "N");
        }
        bill.add("remarks", body.get("remarks"));
        bill.add("manualId", body.get("manualId"));
        bill.add("lines", lines);
        JsonObject answer = new JsonObject();
        answer.addProperty("distributionId", id);
        return StandInServer.ok(answer);
    }

    private static JsonObject tally(String id) {
        return find(data.getAsJsonArray("tallies"), "checkGoodsId", id);
    }

    private JsonObject submitOrder(JsonObject user, String api, JsonObject body) {
        String id = body.get("orderGoodsId").getAsString();
        JsonObject bill = order(id);
        if (bill == null && api.equals("updateOrderGoodsBill")) return StandInServer.fail("5002", "单据不存在：" + id);
        if (bill != null && !"draft".equals(bill.get("status").getAsString())) return StandInServer.fail("5004", "当前单据状态不为草稿，不能再提交");
        if (bill == null && !side.issued(id)) return StandInServer.fail("5005", "单据号" + id + "已失效，请重新创建单据");
        JsonObject supplier = find(stock.suppliers(), "bpSupplierCode", body.get("providerCode").getAsString());
        JsonObject office = find(stock.orgs("sys_office"), "code", body.get("departmentCode").getAsString());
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
        for (JsonElement line : stocked ? bill.getAsJsonArray("lines") : new JsonArray()) {
            stock.add(line.getAsJsonObject().get("goodsId").getAsString(), office.get("id").getAsString(), line.getAsJsonObject().get("number").getAsInt());
        }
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
            JsonObject line = goods.line("goodsId", element.getAsJsonObject().get("goodsId").getAsString());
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
