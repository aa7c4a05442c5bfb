// Stand-in for the WMS server's counts by location (a part of WmsSide), working on the count tasks among its bills
// (type rfCount: the locations to count and what has been counted at each, by goods, produce date and status):
// rfCountNotePage lists the open tasks, rfCountLocationList a task's locations (paged, or the one asked for),
// rfcountGoodsList what has been counted at a location, rfcountGoodsListByBarCode the goods of a barcode (from
// WmsStock's goods) with their counts there, rfCountConfirm adds a counted quantity and rfCountAgainConfirm clears a
// location's counts for a recount.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class WmsCounts implements WmsSide.Part {
    /** The goods statuses a count may record. */
    private static final String STATES = "良品,残次";

    private final WmsSide side;
    private final WmsStock stock;

    public WmsCounts(WmsSide side, WmsStock stock) {
        this.side = side;
        this.stock = stock;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        if (name.equals("rfCountNotePage")) {
            List<JsonObject> rows = new ArrayList<>();
            String code = request.param("billCode");
            for (JsonElement element : side.data.getAsJsonArray("bills")) {
                JsonObject task = element.getAsJsonObject();
                if (!"rfCount".equals(WmsSide.str(task, "type")) || !warehouseId.equals(WmsSide.str(task, "warehouseId"))
                        || task.get("status").getAsInt() == 2 || code != null && !task.get("billCode").getAsString().contains(code)
                        && !task.get("countMasterCode").getAsString().contains(code)) continue;
                JsonObject row = new JsonObject();
                row.add("stocktakeMasterId", task.get("billId"));
                row.add("stocktakeMasterCode", task.get("billCode"));
                for (String key : new String[]{"countMasterCode", "employeeName", "countType", "status"}) row.add(key, task.get(key));
                row.addProperty("locationCount", task.getAsJsonArray("locations").size());
                rows.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("countNoteList", WmsStock.page(rows, request));
            return StandInServer.ok(body);
        }
        if (!name.startsWith("rfCount") && !name.startsWith("rfcount")) return null;
        JsonObject task = null;
        for (JsonElement element : side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if ("rfCount".equals(WmsSide.str(bill, "type")) && warehouseId.equals(WmsSide.str(bill, "warehouseId"))
                    && WmsSide.str(bill, "billId").equals(request.param("stocktakeMasterId"))) task = bill;
        }
        if (task == null) return StandInServer.fail("4001", "没有找到该盘点任务");
        if (task.get("status").getAsInt() == 2) return StandInServer.fail("4002", "该盘点任务已结束");
        String location = request.param("locationCode");
        JsonObject counted = task.getAsJsonObject("counted");
        if (name.equals("rfCountLocationList")) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement code : task.getAsJsonArray("locations")) {
                if (location != null && !code.getAsString().contains(location)) continue;
                JsonArray lines = counted.has(code.getAsString()) ? counted.getAsJsonArray(code.getAsString()) : new JsonArray();
                float qty = 0;
                List<String> goods = new ArrayList<>();
                for (JsonElement line : lines) {
                    qty += line.getAsJsonObject().get("qty").getAsFloat();
                    if (!goods.contains(line.getAsJsonObject().get("goodsId").getAsString())) goods.add(line.getAsJsonObject().get("goodsId").getAsString());
                }
                JsonObject row = new JsonObject();
                row.add("lcoationId", code);
                row.add("locationCode", code);
                row.addProperty("goodsNumber", goods.size());
                row.addProperty("qty", qty);
                row.addProperty("status", counted.has(code.getAsString()) ? 1 : 0);
                rows.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("locationList", WmsStock.page(rows, request));
            return StandInServer.ok(body);
        }
        if (!task.getAsJsonArray("locations").contains(new com.google.gson.JsonPrimitive(location))) {
            return StandInServer.fail("4003", "储位" + location + "不在该盘点任务中");
        }
        JsonArray lines = counted.has(location) ? counted.getAsJsonArray(location) : new JsonArray();
        switch (name) {
            case "rfcountGoodsList":
            case "rfcountGoodsListByBarCode": {
                List<JsonObject> goodsList = new ArrayList<>();
                if (name.equals("rfcountGoodsList")) {
                    for (JsonElement line : lines) {
                        JsonObject goods = stock.goods(line.getAsJsonObject().get("goodsId").getAsString());
                        if (!goodsList.contains(goods)) goodsList.add(goods);
                    }
                } else {
                    goodsList = stock.goodsLike(request.param("goodsBarCode"));
                }
                JsonArray items = new JsonArray();
                for (JsonObject goods : goodsList) {
                    JsonObject item = goods.deepCopy();
                    item.addProperty("goodsState", STATES);
                    item.addProperty("goodsStatus", STATES.split(",")[0]);
                    JsonArray batches = new JsonArray();
                    for (JsonElement line : lines) {
                        if (line.getAsJsonObject().get("goodsId").equals(goods.get("goodsId"))) batches.add(line);
                    }
                    item.add("goodsBatchList", batches);
                    items.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("stocktakeMasterId", task.get("billId"));
                body.add("stocktakeMasterCode", task.get("billCode"));
                body.addProperty("lcoationId", location);
                body.addProperty("locationCode", location);
                body.addProperty("goodsState", STATES);
                body.add("goodsList", items);
                return StandInServer.ok(body);
            }
            case "rfCountConfirm": {
                JsonObject goods = stock.goods(request.param("goodsId"));
                float qty = Float.parseFloat(request.param("qty"));
                String state = request.param("goodsState"), date = request.param("produceDate");
                if (goods == null) return StandInServer.fail("4004", "商品不存在");
                if (!STATES.contains(state) || state.isEmpty()) return StandInServer.fail("4005", "商品状态不正确：" + state);
                if (goods.has("isPeriod") && goods.get("isPeriod").getAsBoolean() && date.isEmpty()) return StandInServer.fail("4006", "请输入生产日期");
                JsonObject line = null;
                for (JsonElement candidate : lines) {
                    JsonObject c = candidate.getAsJsonObject();
                    if (c.get("goodsId").equals(goods.get("goodsId")) && c.get("produceDate").getAsString().equals(date)
                            && c.get("goodsState").getAsString().equals(state)) line = c;
                }
                if (line == null) {
                    line = new JsonObject();
                    line.add("goodsId", goods.get("goodsId"));
                    line.addProperty("produceDate", date);
                    line.addProperty("goodsState", state);
                    line.addProperty("qty", 0);
                    lines.add(line);
                }
                line.addProperty("qty", line.get("qty").getAsFloat() + qty);
                counted.add(location, lines);
                task.addProperty("status", 1);
                return StandInServer.ok(new JsonObject());
            }
            case "rfCountAgainConfirm":
                counted.remove(location);
                return StandInServer.ok(new JsonObject());
            default:
                return null;
        }
    }
}
