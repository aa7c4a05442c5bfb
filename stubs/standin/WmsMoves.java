// Stand-in for the WMS server's moves (a part of WmsSide), working on the move plans among its bills (type
// rfMovePlan: lines of goods from one location to another, quality conversions changing the goods status on the
// way) and on the stock (WmsStock). Planned moves: rfMovePlanNotePage lists the open plans of the work area,
// rfMovePlanGoodsList gives a plan's (of the asked type) lines still to take down (moveType 0, by source location) or to put up
// (moveType 1, by target location), rfMovePlanConfirm takes down or puts up a quantity, moving the stock. Unplanned
// moves: rfMoveNoPlanGoodsListBySku/ByBatch/ByLoc list the stock at a location (or waiting in the temporary area),
// rfMoveNoPlanGoodsListBySkuAndLoc the stock of a barcode there, and rfMoveNoPlanConfirmBySku (one batch to a
// target), ByBatch (take down to the temporary area, put one batch or all of it up) and ByLoc (a whole location)
// move it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WmsMoves implements WmsSide.Part {
    private final WmsSide side;
    private final WmsStock stock;

    public WmsMoves(WmsSide side, WmsStock stock) {
        this.side = side;
        this.stock = stock;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        switch (name) {
            case "rfMovePlanNotePage": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject plan : plans(warehouseId, request.param("workAreaId"))) {
                    String code = request.param("billCode");
                    if (plan.get("status").getAsInt() == 2 || !request.param("movePlanType").equals(plan.get("movePlanType").getAsString())
                            || code != null && !plan.get("billCode").getAsString().contains(code)) continue;
                    JsonObject row = new JsonObject();
                    row.add("movePlanBillId", plan.get("billId"));
                    row.add("movePlanBillCode", plan.get("billCode"));
                    row.add("movePlanTitle", plan.get("title"));
                    row.add("employeeName", plan.get("employeeName"));
                    row.add("fromContentStatus", plan.get("fromStatus"));
                    row.add("toContentStatus", plan.get("toStatus"));
                    row.addProperty("expectedQtyBu", total(plan, "expectedQty"));
                    row.addProperty("moveingQtyBu", total(plan, "upQty"));
                    row.add("status", plan.get("status"));
                    rows.add(row);
                }
                JsonObject body = new JsonObject();
                body.addProperty("beShowQtyByMove", true);
                body.add("planMoveNoteList", WmsStock.page(rows, request));
                return StandInServer.ok(body);
            }
            case "rfMovePlanGoodsList": {
                JsonObject plan = null;
                for (JsonObject candidate : plans(warehouseId, request.param("workAreaId"))) {
                    if (candidate.get("billCode").getAsString().equals(request.param("movePlanBillCode"))
                            && candidate.get("movePlanType").getAsString().equals(request.param("movePlanType"))) plan = candidate;
                }
                if (plan == null) return StandInServer.fail("2001", "没有找到该移位单：" + request.param("movePlanBillCode"));
                boolean up = "1".equals(request.param("moveType"));
                Map<String, JsonArray> byLocation = new LinkedHashMap<>();
                for (JsonElement element : plan.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject();
                    float left = up ? line.get("downQty").getAsFloat() - line.get("upQty").getAsFloat()
                            : line.get("expectedQty").getAsFloat() - line.get("downQty").getAsFloat();
                    if (left <= 0) continue;
                    JsonObject item = stock.goodsFields(stock.goods(line.get("goodsId").getAsString()));
                    item.add("produceDate", line.get("produceDate"));
                    item.add("goodsStatus", plan.get(up ? "toStatus" : "fromStatus"));
                    item.add("expectedQtyBu", line.get("expectedQty"));
                    item.add("downShelvesQty", line.get("downQty"));
                    item.add("upShelvesQty", line.get("upQty"));
                    byLocation.computeIfAbsent(line.get(up ? "toLocation" : "fromLocation").getAsString(), k -> new JsonArray()).add(item);
                }
                JsonArray tasks = new JsonArray();
                for (Map.Entry<String, JsonArray> entry : byLocation.entrySet()) {
                    JsonObject task = locationSums(warehouseId, entry.getKey());
                    task.addProperty("fromLocation", entry.getKey());
                    task.add("goodsList", entry.getValue());
                    tasks.add(task);
                }
                JsonObject body = new JsonObject();
                body.add("movePlanBillId", plan.get("billId"));
                body.add("movePlanBillCode", plan.get("billCode"));
                body.add("taskList", tasks);
                return StandInServer.ok(body);
            }
            case "rfMovePlanConfirm":
                return confirmPlan(warehouseId, request);
            case "rfMoveNoPlanGoodsListBySku":
            case "rfMoveNoPlanGoodsListByLoc":
            case "rfMoveNoPlanGoodsListByBatch":
            case "rfMoveNoPlanGoodsListBySkuAndLoc": {
                String location = request.param("fromLocation") != null ? request.param("fromLocation")
                        : "1".equals(request.param("moveTypeByBatch")) ? WmsStock.TEMP : request.param("locationCode");
                if (!location.equals(WmsStock.TEMP) && !stock.isLocation(warehouseId, location)) {
                    return StandInServer.fail("3001", "储位不存在：" + location);
                }
                List<JsonObject> rows = stock.rows(warehouseId, location, null);
                if (name.endsWith("BySkuAndLoc")) {
                    rows.clear();
                    for (JsonObject goods : stock.goodsLike(request.param("goodsBarCode"))) {
                        rows.addAll(stock.rows(warehouseId, location, goods.get("goodsId").getAsString()));
                    }
                }
                JsonArray goodsList = new JsonArray();
                for (JsonObject row : rows) {
                    if (WmsStock.available(row) <= 0) continue;
                    JsonObject item = stock.goodsFields(stock.goods(row.get("goodsId").getAsString()));
                    for (String key : new String[]{"produceDate", "goodsStatus"}) item.add(key, row.get(key));
                    item.addProperty("invQty", WmsStock.available(row));
                    goodsList.add(item);
                }
                JsonObject body = locationSums(warehouseId, location);
                body.addProperty("fromLocation", location);
                body.add("goodsList", goodsList);
                return StandInServer.ok(body);
            }
            case "rfMoveNoPlanConfirmBySku":
            case "rfMoveNoPlanConfirmByBatch":
            case "rfMoveNoPlanConfirmByLoc":
                return confirmNoPlan(warehouseId, name, request);
            default:
                return null;
        }
    }

    /** Takes a plan line's quantity down from its source location or puts it up on its target location. */
    private JsonObject confirmPlan(String warehouseId, StandInServer.Request request) {
        JsonObject plan = null;
        for (JsonObject candidate : plans(warehouseId, null)) {
            if (candidate.get("billId").getAsString().equals(request.param("movePlanBillId"))) plan = candidate;
        }
        if (plan == null) return StandInServer.fail("2001", "没有找到该移位单");
        if (plan.get("status").getAsInt() == 2) return StandInServer.fail("2002", "该移位单已完成");
        boolean up = "1".equals(request.param("moveType"));
        float qty = Float.parseFloat(request.param("moveingQty"));
        JsonObject line = null;
        for (JsonElement element : plan.getAsJsonArray("lines")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("goodsId").getAsString().equals(request.param("goodsId"))
                    && candidate.get("produceDate").getAsString().equals(request.param("produceDate"))
                    && candidate.get(up ? "toLocation" : "fromLocation").getAsString().equals(request.param("locationCode"))) line = candidate;
        }
        if (line == null) return StandInServer.fail("2003", "移位单中没有储位" + request.param("locationCode") + "的该商品");
        float down = line.get("downQty").getAsFloat();
        float left = up ? down - line.get("upQty").getAsFloat() : line.get("expectedQty").getAsFloat() - down;
        if (qty <= 0 || qty > left) return StandInServer.fail("2004", "数量超过待" + (up ? "上架" : "下架") + "数量" + left);
        String goodsId = line.get("goodsId").getAsString(), produceDate = line.get("produceDate").getAsString();
        if (up) {
            stock.put(warehouseId, line.get("toLocation").getAsString(), goodsId, produceDate, plan.get("toStatus").getAsString(), qty);
            line.addProperty("upQty", line.get("upQty").getAsFloat() + qty);
        } else {
            String refusal = stock.take(warehouseId, line.get("fromLocation").getAsString(), goodsId, produceDate,
                    plan.get("fromStatus").getAsString(), qty);
            if (refusal != null) return StandInServer.fail("3002", refusal);
            line.addProperty("downQty", down + qty);
        }
        boolean finished = true;
        for (JsonElement element : plan.getAsJsonArray("lines")) {
            finished &= element.getAsJsonObject().get(up ? "upQty" : "downQty").getAsFloat() >= element.getAsJsonObject().get("expectedQty").getAsFloat();
        }
        plan.addProperty("status", up && finished ? 2 : 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished);
        return StandInServer.ok(body);
    }

    /** Moves one batch to a target, a batch to or from the temporary area, or all of a location (or of the area). */
    private JsonObject confirmNoPlan(String warehouseId, String name, StandInServer.Request request) {
        String batchMode = request.param("moveTypeByBatch");
        String from, to;
        if (name.endsWith("ByBatch")) {
            from = "0".equals(batchMode) ? request.param("locationCode") : WmsStock.TEMP;
            to = "0".equals(batchMode) ? WmsStock.TEMP : request.param("locationCode");
        } else {
            from = request.param("fromLocation");
            to = request.param("toLocation");
        }
        for (String location : new String[]{from, to}) {
            if (!WmsStock.TEMP.equals(location) && !stock.isLocation(warehouseId, location)) {
                return StandInServer.fail("3001", "储位不存在：" + location);
            }
        }
        if (from.equals(to)) return StandInServer.fail("3003", "源储位和目标储位不能相同");
        List<JsonObject> rows = new ArrayList<>();
        if (name.endsWith("ByLoc") || "1".equals(batchMode)) {
            for (JsonObject row : stock.rows(warehouseId, from, null)) {
                if (WmsStock.available(row) > 0) rows.add(row);
            }
            if (rows.isEmpty()) return StandInServer.fail("3004", "储位" + from + "没有可移位的商品");
        }
        for (JsonObject row : rows) {
            String goodsId = row.get("goodsId").getAsString(), date = row.get("produceDate").getAsString(), status = row.get("goodsStatus").getAsString();
            float qty = WmsStock.available(row);
            stock.take(warehouseId, from, goodsId, date, status, qty);
            stock.put(warehouseId, to, goodsId, date, status, qty);
        }
        if (rows.isEmpty()) {
            float qty = Float.parseFloat(request.param("moveingQty"));
            if (qty <= 0) return StandInServer.fail("3005", "移位数量必须大于0");
            String refusal = stock.take(warehouseId, from, request.param("goodsId"), request.param("produceDate"), request.param("goodsStatus"), qty);
            if (refusal != null) return StandInServer.fail("3002", refusal);
            stock.put(warehouseId, to, request.param("goodsId"), request.param("produceDate"), request.param("goodsStatus"), qty);
        }
        return StandInServer.ok(locationSums(warehouseId, from));
    }

    /** invQtySum and allocatedQtySum of what a location holds. */
    private JsonObject locationSums(String warehouseId, String location) {
        float allocated = 0;
        List<JsonObject> rows = stock.rows(warehouseId, location, null);
        for (JsonObject row : rows) allocated += row.get("allocatedQty").getAsFloat();
        JsonObject sums = new JsonObject();
        sums.addProperty("invQtySum", WmsStock.sum(rows));
        sums.addProperty("allocatedQtySum", allocated);
        return sums;
    }

    private List<JsonObject> plans(String warehouseId, String workAreaId) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement element : side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if ("rfMovePlan".equals(WmsSide.str(bill, "type")) && warehouseId.equals(WmsSide.str(bill, "warehouseId"))
                    && (workAreaId == null || workAreaId.isEmpty() || workAreaId.equals(WmsSide.str(bill, "workAreaId")))) plans.add(bill);
        }
        return plans;
    }

    private static float total(JsonObject plan, String key) {
        float total = 0;
        for (JsonElement line : plan.getAsJsonArray("lines")) total += line.getAsJsonObject().get(key).getAsFloat();
        return total;
    }
}
