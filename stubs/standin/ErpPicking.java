// Stand-in for the ERP server's picking and review endpoints (camel/...), a part of ErpSide: the picking bills of
// the warehouses, seeded from erp-picking.json beside this file (goods from the goods catalogue, offices and the
// warehouse stock from ErpStock). Picking lists show the bills waiting for picking (and ERP drafts) of the
// operator's warehouse, review lists the picked bills waiting for review; a picking submit checks the bill's
// status, the planned quantities and the warehouse stock, stores the picked quantities and leaves the bill waiting
// for review; a review submit checks the picked quantities, stores the reviewed ones and finishes the review.
package standin;

import static standin.ErpReceiving.num;
import static standin.ErpReceiving.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class ErpPicking implements ErpSide.Part {
    private final ErpGoods goods;
    private final ErpStock stock;
    final JsonObject data;

    public ErpPicking(ErpGoods goods, ErpStock stock) {
        this.goods = goods;
        this.stock = stock;
        data = StandIns.data("erp-picking.json");
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        String office = user.getAsJsonObject("office").get("id").getAsString();
        boolean history = "processedData".equals(request.param("billsDataType"));
        switch (api) {
            case "queryPickingBillList":
            case "queryPickingReviewBillList":
                return list(api.contains("Review"), office, history, request);
            case "queryPickingDetailList":
            case "queryPickingReviewDetailList":
                JsonObject bill = bill(request.param("billId"), office);
                return bill == null ? StandInServer.fail("2301", "单据不存在：" + request.param("billId")) : StandInServer.ok(json(bill, true));
            case "submitPickingBill":
                return pick(office, request);
            case "submitPickingReviewBill":
                return review(office, request);
            default:
                return null;
        }
    }

    private JsonObject bill(String id, String office) {
        for (JsonElement e : data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (str(bill, "id").equals(id) && str(bill, "from").equals(office)) return bill;
        }
        return null;
    }

    /** Waiting for picking (or an ERP draft), else picked; for review: picked and waiting for review, else reviewed. */
    private static boolean waiting(JsonObject bill, boolean review) {
        return review ? str(bill, "status").equals("finished") && str(bill, "review").equals("pending") : !str(bill, "status").equals("finished");
    }

    private JsonObject list(boolean review, String office, boolean history, StandInServer.Request request) {
        JsonArray records = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            boolean shown = history ? !waiting(bill, review) && (!review || str(bill, "review").equals("done")) : waiting(bill, review);
            if (!str(bill, "from").equals(office) || !shown
                    || !ErpReceiving.matches(request.param("distributeDepartmentId"), stock.org(str(bill, "from")))
                    || !ErpReceiving.matches(request.param("receiveDepartmentId"), stock.org(str(bill, "to")))) {
                continue;
            }
            records.add(json(bill, false));
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return StandInServer.ok(answer);
    }

    /** A picking bill as lists (without lines) and details answer it. */
    private JsonObject json(JsonObject bill, boolean withLines) {
        JsonObject from = stock.org(str(bill, "from")), to = stock.org(str(bill, "to")), json = new JsonObject();
        String status = str(bill, "status");
        json.add("billId", bill.get("id"));
        json.add("distributionId", bill.get("distributionId"));
        json.addProperty("status", status);
        json.addProperty("statusName", status.equals("draft") ? "ERP草稿" : status.equals("picking") ? "待拣货" : "已拣货");
        json.addProperty("reviewFlag", "Y");
        json.add("distributeDepartmentId", from.get("id"));
        json.add("distributeDepartmentCode", from.get("code"));
        json.add("distributeDepartmentName", from.get("name"));
        json.add("receiveDepartmentId", to.get("id"));
        json.add("receiveDepartmentCode", to.get("code"));
        json.add("receiveDepartmentName", to.get("name"));
        json.addProperty("createDate", str(bill, "createDate"));
        json.addProperty("pickingUser", str(bill, "picker"));
        int number = 0, plan = 0, reviewed = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject d = goods.line("goodsId", str(line, "goods"));
            d.add("detailId", line.get("id"));
            d.add("relationId", bill.get("distributionId"));
            d.addProperty("number", num(line, "picked"));
            d.addProperty("planNumber", num(line, "plan"));
            d.addProperty("reviewNumber", num(line, "reviewed"));
            d.addProperty("shelvesNos", str(line, "shelves"));
            d.addProperty("reviewFlag", line.has("reviewed") ? "Y" : "N");
            number += num(line, "picked");
            plan += num(line, "plan");
            reviewed += num(line, "reviewed");
            details.add(d);
        }
        json.addProperty("number", number);
        json.addProperty("planNumber", plan);
        json.addProperty("reviewNumber", reviewed);
        if (withLines) json.add("invPickingDetailValueList", details);
        return json;
    }

    private static JsonObject line(JsonObject bill, String detailId) {
        for (JsonElement e : bill.getAsJsonArray("lines")) if (str(e.getAsJsonObject(), "id").equals(detailId)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject pick(String office, StandInServer.Request request) {
        JsonObject bill = bill(request.param("billId"), office);
        if (bill == null) return StandInServer.fail("2301", "单据不存在：" + request.param("billId"));
        if (!waiting(bill, false)) return StandInServer.fail("2302", "单据" + str(bill, "id") + "当前状态不为待拣货");
        JsonArray sent = request.body.getAsJsonArray("invPickingDetailValueList");
        for (JsonElement e : sent) {
            JsonObject value = e.getAsJsonObject(), line = line(bill, str(value, "detailId"));
            if (line == null) return StandInServer.fail("2303", "单据中没有该商品明细：" + str(value, "goodsBarCode"));
            int number = num(value, "number"), stock = this.stock.stock(str(line, "goods"), office);
            if (number > num(line, "plan")) return StandInServer.fail("2304", "商品" + str(value, "goodsBarCode") + "拣货数量超过计划拣货数" + num(line, "plan"));
            if (number > stock) return StandInServer.fail("2305", "商品" + str(value, "goodsBarCode") + "拣货数量超过仓库库存数" + stock);
        }
        for (JsonElement e : sent) line(bill, str(e.getAsJsonObject(), "detailId")).add("picked", e.getAsJsonObject().get("number"));
        bill.addProperty("status", "finished");
        bill.addProperty("review", "pending");
        return StandInServer.ok(new JsonObject());
    }

    private JsonObject review(String office, StandInServer.Request request) {
        JsonObject bill = bill(request.param("billId"), office);
        if (bill == null) return StandInServer.fail("2301", "单据不存在：" + request.param("billId"));
        if (!waiting(bill, true)) return StandInServer.fail("2306", "单据" + str(bill, "id") + "当前状态不为待复核");
        JsonArray sent = request.body.getAsJsonArray("invPickingDetailValueList");
        for (JsonElement e : sent) {
            JsonObject value = e.getAsJsonObject(), line = line(bill, str(value, "detailId"));
            if (line == null) return StandInServer.fail("2303", "单据中没有该商品明细：" + str(value, "goodsBarCode"));
            if (num(value, "reviewNumber") > num(line, "picked")) {
                return StandInServer.fail("2307", "商品" + str(value, "goodsBarCode") + "复核数量超过实际拣货数" + num(line, "picked"));
            }
        }
        for (JsonElement e : sent) line(bill, str(e.getAsJsonObject(), "detailId")).add("reviewed", e.getAsJsonObject().get("reviewNumber"));
        bill.addProperty("review", "done");
        return StandInServer.ok(new JsonObject());
    }
}
