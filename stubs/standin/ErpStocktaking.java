// Stand-in for the ERP server's stocktaking (camel/…): the stocktaking plans of a department with their bills
// (queryStocktakingPlan), the goods of a plan's scope that a count leaves out (checkOmissionStocktakingGoods), a
// counted batch stored as a new bill of its plan or added to a bill (planStocktaking; a batch already stored is
// refused as a duplicate) and a bill's lines (queryGoodsStocktaking); the expiry counts, newest first, found by
// bill number (getValidDateStocktakingList), their lines (getValidDateStocktakingDetailList) and a count submitted
// under its draft's number or a new one (submitValidDateStocktaking; a number already stored is refused). Plans, bills and expiry counts are seeded from erp-stocktaking.json
// beside this file; goods come from the ERP side's goods.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class ErpStocktaking implements ErpSide.Part {
    /** The stocktaking data of the last start (plans with their bills); a run may change it. */
    public static JsonObject data;
    private final ErpGoods goods;
    private int nextBill = 1;

    ErpStocktaking(ErpGoods goods) {
        data = StandIns.data("erp-stocktaking.json");
        this.goods = goods;
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "queryStocktakingPlan": {
                JsonArray plans = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("plans")) {
                    JsonObject plan = element.getAsJsonObject().deepCopy();
                    if (!plan.get("departmentCode").getAsString().equals(request.param("code"))
                            || !plan.get("status").getAsString().equals(request.param("status"))) continue;
                    plan.add("stocktakingIdList", plan.remove("bills"));
                    for (JsonElement bill : plan.getAsJsonArray("stocktakingIdList")) bill.getAsJsonObject().remove("lines");
                    plans.add(plan);
                }
                return StandInServer.ok(plans);
            }
            case "checkOmissionStocktakingGoods": {
                JsonObject plan = plan(request.param("planDefId"));
                if (plan == null) return StandInServer.fail("3001", "盘点计划不存在：" + request.param("planDefId"));
                JsonArray missing = new JsonArray();
                for (JsonElement element : goods.data.getAsJsonArray("goods")) {
                    JsonObject item = element.getAsJsonObject();
                    if (!inScope(plan, item) || !"1".equals(item.get("manageMode").getAsString())
                            || request.body.getAsJsonArray("detailList").toString().contains("\"" + item.get("goodsCode").getAsString() + "\"")
                            || plan.getAsJsonArray("bills").toString().contains("\"" + item.get("goodsId").getAsString() + "\"")) continue;
                    JsonObject line = new JsonObject();
                    line.add("goodsName", item.get("goodsName"));
                    line.add("goodsBarCode", item.get("barCode"));
                    line.addProperty("salesPrice", item.get("salesPrice").getAsDouble() / 10000);
                    missing.add(line);
                }
                answer.add("detailList", missing);
                answer.addProperty("totalSize", missing.size());
                return StandInServer.ok(answer);
            }
            case "planStocktaking":
                return submit(request.body);
            case "queryGoodsStocktaking": {
                JsonObject bill = bill(request.param("id"));
                if (bill == null) return StandInServer.fail("3002", "盘点单不存在：" + request.param("id"));
                JsonArray records = new JsonArray();
                int size = Integer.parseInt(request.param("pageSize")), from = (Integer.parseInt(request.param("pageNo")) - 1) * size;
                JsonArray lines = bill.getAsJsonArray("lines");
                for (int i = from; i < Math.min(from + size, lines.size()); i++) {
                    JsonObject line = lines.get(i).getAsJsonObject(), item = goods.goods("goodsId", line.get("goodsId").getAsString());
                    JsonObject goodsValue = item.deepCopy(), detail = line.deepCopy();
                    goodsValue.add("name", item.get("goodsName"));
                    goodsValue.add("code", item.get("goodsCode"));
                    detail.add("stocktakingId", bill.get("stocktakingId"));
                    detail.add("salesPrice", item.get("salesPrice"));
                    JsonObject record = new JsonObject();
                    record.add("goodsDetailValue", goodsValue);
                    record.add("stocktakingDetail", detail);
                    records.add(record);
                }
                JsonObject page = new JsonObject();
                page.add("records", records);
                page.addProperty("total", lines.size());
                answer.add("detailPojoPage", page);
                return StandInServer.ok(answer);
            }
            case "getValidDateStocktakingList": {
                JsonArray found = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("expiryBills")) {
                    JsonObject bill = element.getAsJsonObject().deepCopy();
                    if (request.param("billNo") != null && !bill.get("id").getAsString().contains(request.param("billNo"))) continue;
                    int number = 0;
                    for (JsonElement line : bill.getAsJsonArray("lines")) number += line.getAsJsonObject().get("number").getAsInt();
                    bill.remove("lines");
                    bill.addProperty("number", number);
                    found.add(bill);
                }
                JsonArray records = new JsonArray();
                int size = Integer.parseInt(request.param("pageSize")), from = (Integer.parseInt(request.param("pageNo")) - 1) * size;
                for (int i = found.size() - 1 - from; i >= Math.max(0, found.size() - from - size); i--) records.add(found.get(i));
                answer.add("records", records);
                answer.addProperty("total", found.size());
                return StandInServer.ok(answer);
            }
            case "getValidDateStocktakingDetailList": {
                JsonObject bill = expiryBill(request.param("billNo"));
                if (bill == null) return StandInServer.fail("3002", "效期盘点单不存在：" + request.param("billNo"));
                JsonArray lines = new JsonArray();
                for (JsonElement element : bill.getAsJsonArray("lines")) {
                    JsonObject line = goods.goods("goodsId", element.getAsJsonObject().get("goodsId").getAsString()).deepCopy();
                    line.add("name", line.get("goodsName"));
                    for (java.util.Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) line.add(field.getKey(), field.getValue());
                    lines.add(line);
                }
                return StandInServer.ok(lines);
            }
            case "submitValidDateStocktaking": {
                String id = request.param("id");
                if (expiryBill(id) != null) return StandInServer.fail("3005", "效期盘点单已提交：" + id);
                JsonObject office = user.getAsJsonObject("office");
                if (!office.get("id").getAsString().equals(request.param("stocktakingDepartmentId"))) {
                    return StandInServer.fail("3006", "无权盘点该部门：" + request.param("stocktakingDepartmentId"));
                }
                JsonObject bill = new JsonObject();
                bill.addProperty("id", id == null || id.isEmpty() ? String.format("VS9%03d", nextBill++) : id);
                bill.addProperty("status", "submit");
                bill.add("createBy", user.get("id"));
                bill.add("stocktakingDepartmentId", office.get("id"));
                bill.add("deptName", office.get("name"));
                bill.add("deptCode", office.get("code"));
                bill.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                JsonArray lines = new JsonArray();
                for (JsonElement line : request.body.getAsJsonArray("invValidDateStocktakingDetail")) {
                    JsonObject stored = line.getAsJsonObject().deepCopy();
                    stored.addProperty("id", bill.get("id").getAsString() + "-" + (lines.size() + 1));
                    lines.add(stored);
                }
                bill.add("lines", lines);
                data.getAsJsonArray("expiryBills").add(bill);
                answer.add("id", bill.get("id"));
                return StandInServer.ok(answer);
            }
            default:
                return null;
        }
    }

    private static JsonObject expiryBill(String id) {
        for (JsonElement bill : data.getAsJsonArray("expiryBills")) {
            if (bill.getAsJsonObject().get("id").getAsString().equals(id)) return bill.getAsJsonObject();
        }
        return null;
    }

    /** A counted batch: a new bill of its plan (operType add) or more lines of a bill (change). */
    private JsonObject submit(JsonObject body) {
        JsonObject inv = body.getAsJsonObject("invStocktaking");
        JsonObject plan = plan(inv.get("terminalId").getAsString());
        if (plan == null) return StandInServer.fail("3001", "盘点计划不存在：" + inv.get("terminalId").getAsString());
        if (plan.get("status").getAsInt() != 1) return StandInServer.fail("3003", "盘点计划已结束：" + plan.get("name").getAsString());
        String billNo = inv.get("billNo").getAsString();
        for (JsonElement other : plan.getAsJsonArray("bills")) {
            if (other.getAsJsonObject().get("billNo").getAsString().equals(billNo)) return StandInServer.fail("3004", "盘点批次重复：" + billNo);
        }
        JsonObject bill;
        if ("change".equals(body.get("operType").getAsString())) {
            bill = bill(inv.get("billId").getAsString());
            if (bill == null) return StandInServer.fail("3002", "盘点单不存在：" + inv.get("billId").getAsString());
        } else {
            bill = new JsonObject();
            bill.addProperty("stocktakingId", String.format("ST9%03d", nextBill++));
            bill.add("departmentId", inv.get("departmentId"));
            bill.add("departmentName", plan.get("departmentName"));
            bill.add("remarks", inv.get("remarks"));
            bill.add("lines", new JsonArray());
            plan.getAsJsonArray("bills").add(bill);
        }
        bill.addProperty("billNo", billNo);
        for (JsonElement line : body.getAsJsonArray("detailPojoList")) {
            JsonObject detail = line.getAsJsonObject().getAsJsonObject("stocktakingDetail"), stored = new JsonObject();
            stored.add("goodsId", detail.get("goodsId"));
            stored.add("number", detail.get("number"));
            stored.add("remarks", detail.get("remarks"));
            bill.getAsJsonArray("lines").add(stored);
        }
        JsonObject answer = new JsonObject(), stored = new JsonObject();
        answer.addProperty("commitStatus", "success");
        stored.add("id", bill.get("stocktakingId"));
        stored.addProperty("billNo", billNo);
        stored.add("departmentId", bill.get("departmentId"));
        answer.add("invStocktaking", stored);
        return StandInServer.ok(answer);
    }

    private static boolean inScope(JsonObject plan, JsonObject item) {
        String scope = plan.get("stocktakingObject").getAsString();
        String field = scope.equals("kind") ? "kindId" : scope.equals("brand") ? "brandId" : "goodsCode";
        return scope.equals("all") || scope.equals("shelves") || (item.has(field)
                && java.util.Arrays.asList(plan.get("goodsKindList").getAsString().split(",")).contains(item.get(field).getAsString()));
    }

    private static JsonObject plan(String planDefId) {
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("planDefId").getAsString().equals(planDefId)) return plan.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject bill(String id) {
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            for (JsonElement bill : plan.getAsJsonObject().getAsJsonArray("bills")) {
                if (bill.getAsJsonObject().get("stocktakingId").getAsString().equals(id)) return bill.getAsJsonObject();
            }
        }
        return null;
    }
}
