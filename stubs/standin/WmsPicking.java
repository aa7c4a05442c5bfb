// Stand-in for the WMS server's picking, sorting and allocation endpoints (wolfwms/servlet/rfPick*, rfSorting*,
// rfCargo*), a part of WmsSide working on the bills of WmsReceiving and the stock of WmsStock. A pick bill's tasks
// name a location, goods and quantity (wms-data.json); picking takes the quantity of good goods out of the stock at
// that location and a finished bill asks for its target location. Sorting and allocation bills have lines per goods
// with their sorting position; each confirm adds to the line's done quantity, and a bill with nothing left is
// finished (status 2).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.WmsReceiving.byKey;
import static standin.WmsReceiving.num;
import static standin.WmsReceiving.page;
import static standin.WmsReceiving.sum;

public class WmsPicking implements WmsSide.Part {
    private final WmsReceiving receiving;

    public WmsPicking(WmsReceiving receiving) {
        this.receiving = receiving;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        switch (name) {
            case "rfPickNotePage":
                return list(warehouseId, "rfPickNormal", "pickNoteList", request, false);
            case "rfPickGoodsList":
                return pickDetail(bill(warehouseId, "billCode", request.param("pickBillCode"), "拣货单"));
            case "rfPickConfirm":
                return pick(bill(warehouseId, "pickBillId", request.param("pickBillId"), "拣货单"), request);
            case "rfPickRecord":
                return pickRecords(bill(warehouseId, "pickBillId", request.param("pickBillId"), "拣货单"), "1".equals(request.param("pickRecordStatus")), request);
            case "rfSortingNotePage":
                return list(warehouseId, "rfSorting", "sortingNoteList", request, false);
            case "rfCargoNotePage":
                return list(warehouseId, "rfCargo", "cargoNoteList", request, "1".equals(request.param("type")));
            case "rfSortingGoodsList":
                return lines(bill(warehouseId, "billCode", request.param("sortingBillCode"), "分拣单"), "sorting");
            case "rfCargoGoodsList":
                return lines(bill(warehouseId, "billCode", request.param("billCode"), "分货单"), "cargo");
            case "rfSortingLocation":
                return sortingLocation(bill(warehouseId, "billCode", request.param("sortingBillCode"), "分拣单"), request.param("goodsBarcode"));
            case "rfSortingConfirm":
                return sort(bill(warehouseId, "sortingBillId", request.param("sortingBillId"), "分拣单"), "sortingStatus", request);
            case "rfCargoConfirm":
                return sort(bill(warehouseId, "cargoBillId", request.param("cargoBillId"), "分货单"), "cargoStatus", request);
            case "rfSortingRecord":
                return sortingRecords(bill(warehouseId, "sortingBillId", request.param("sortingBillId"), "分拣单"), "1".equals(request.param("sortingType")), request);
            default:
                return null;
        }
    }

    /** The bill, or a JsonObject answer naming what is missing (its "packageHead" tells them apart). */
    private JsonObject bill(String warehouseId, String key, String value, String what) {
        JsonObject bill = receiving.find(warehouseId, key, value);
        return bill != null ? bill : StandInServer.fail("5001", what + "不存在：" + value);
    }

    private static boolean missing(JsonObject bill) {
        return bill.has("packageHead");
    }

    /** The work area's bills of the type (finished ones when done), matching the searched code. */
    private JsonObject list(String warehouseId, String type, String key, StandInServer.Request request, boolean done) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : receiving.side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            String code = request.param("billCode");
            if (!type.equals(WmsSide.str(bill, "type")) || !warehouseId.equals(WmsSide.str(bill, "warehouseId"))
                    || !WmsSide.str(bill, "workAreaId").equals(String.valueOf(request.param("workAreaId")))
                    || (bill.get("status").getAsInt() == 2) != done || (code != null && !bill.toString().contains(code))) continue;
            JsonObject row = bill.deepCopy();
            row.remove("tasks");
            row.remove("lines");
            String prefix = type.equals("rfPickNormal") ? "pick" : type.equals("rfSorting") ? "sorting" : "cargo";
            row.add(prefix + "BillCode", bill.get("billCode"));
            row.add(prefix + "Status", bill.get("status"));
            String list = type.equals("rfPickNormal") ? "tasks" : "lines";
            row.addProperty("expectedQtyBu", sum(bill, list, "qty"));
            row.addProperty("pickedQtyBu", sum(bill, list, "done"));
            row.addProperty("sortingQtyBu", sum(bill, list, "qty"));
            row.addProperty("finishQtyBu", sum(bill, list, "done"));
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add(key, page(rows, request));
        return StandInServer.ok(body);
    }

    /** The pick bill with its tasks still to pick, grouped by location in the order of the tasks. */
    private JsonObject pickDetail(JsonObject bill) {
        if (missing(bill)) return bill;
        JsonObject body = new JsonObject();
        for (String key : new String[]{"pickBillId", "toCode", "toName"}) body.add(key, bill.get(key));
        body.add("pickBillCode", bill.get("billCode"));
        body.addProperty("expectedQtyBuSum", sum(bill, "tasks", "qty"));
        body.addProperty("pickingQtyBuSum", sum(bill, "tasks", "qty") - sum(bill, "tasks", "done"));
        JsonArray groups = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (num(task, "done") >= num(task, "qty")) continue;
            JsonObject group = byKey(groups, "fromLocation", task.get("fromLocation").getAsString());
            if (group == null) {
                group = new JsonObject();
                group.add("fromLocation", task.get("fromLocation"));
                group.add("goodsList", new JsonArray());
                groups.add(group);
            }
            JsonObject goods = receiving.goods(task.get("goodsId").getAsString());
            goods.add("expectedQtyBu", task.get("qty"));
            goods.addProperty("pickedQtyBu", num(task, "done"));
            group.getAsJsonArray("goodsList").add(goods);
        }
        body.add("taskList", groups);
        return StandInServer.ok(body);
    }

    /** Picks (or, with pickStatus 1, short-picks) a task: the stock at the location must hold what is picked. */
    private JsonObject pick(JsonObject bill, StandInServer.Request request) {
        if (missing(bill)) return bill;
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("5002", "该单据已拣货完成");
        JsonObject task = null;
        for (JsonElement element : bill.getAsJsonArray("tasks")) {
            JsonObject each = element.getAsJsonObject();
            if (each.get("goodsId").getAsString().equals(request.param("goodsId"))
                    && each.get("fromLocation").getAsString().equals(request.param("fromLocation"))) task = each;
        }
        if (task == null) return StandInServer.fail("5003", "储位上没有该商品的拣货任务");
        double qty = Double.parseDouble(request.param("pickingQty"));
        double left = num(task, "qty") - num(task, "done");
        if (qty <= 0 || qty > left) return StandInServer.fail("5004", "数量不能大于待拣货数量" + (int) left);
        if (!"1".equals(request.param("pickStatus"))) {
            String refusal = receiving.stock.take(WmsSide.str(bill, "warehouseId"), task.get("fromLocation").getAsString(),
                    task.get("goodsId").getAsString(), null, "良品", (float) qty);
            if (refusal != null) return StandInServer.fail("5005", refusal);
            task.addProperty("picked", num(task, "picked") + qty);
        }
        task.addProperty("done", num(task, "done") + qty);
        boolean finished = sum(bill, "tasks", "done") >= sum(bill, "tasks", "qty");
        bill.addProperty("status", 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished ? 0 : 1);
        if (finished) {
            for (String key : new String[]{"pickBillId", "toCode", "toName"}) body.add(key, bill.get(key));
            body.add("pickBillCode", bill.get("billCode"));
        }
        return StandInServer.ok(body);
    }

    /** Done: the tasks picked so far; pending: what is left of each task. */
    private JsonObject pickRecords(JsonObject bill, boolean done, StandInServer.Request request) {
        if (missing(bill)) return bill;
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonElement element : bill.getAsJsonArray("tasks")) {
            double qty = done ? num(element, "picked") : num(element, "qty") - num(element, "done");
            if (qty <= 0) continue;
            JsonObject row = receiving.goods(element.getAsJsonObject().get("goodsId").getAsString());
            row.add("expectedQtyBu", element.getAsJsonObject().get("qty"));
            row.addProperty("pickQtyBu", done ? qty : num(element, "done"));
            rows.add(row);
            total += qty;
        }
        JsonObject body = new JsonObject();
        body.add("goodsPickList", page(rows, request));
        body.addProperty(done ? "pickQtyBuSum" : "pickingQtyBuSum", total);
        return StandInServer.ok(body);
    }

    /** A sorting (prefix "sorting") or allocation ("cargo") bill with its lines, as SalesBill reads them. */
    private JsonObject lines(JsonObject bill, String prefix) {
        if (missing(bill)) return bill;
        JsonObject body = bill.deepCopy();
        body.remove("lines");
        body.add(prefix + "BillCode", bill.get("billCode"));
        body.add(prefix + "Status", bill.get("status"));
        double expected = sum(bill, "lines", "qty"), finished = sum(bill, "lines", "done");
        body.addProperty(prefix.equals("sorting") ? "pickQtyBuSum" : "sortingQtyBuSum", expected);
        body.addProperty("expectedQtyBuSum", expected);
        body.addProperty("finishQtyBuSum", finished);
        body.addProperty("pendingQtyBuSum", expected - finished);
        JsonArray goods = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject row = receiving.goods(line.get("goodsId").getAsString());
            row.add("expectedQtyBu", line.get("qty"));
            row.add(prefix.equals("sorting") ? "pickQtyBu" : "sortingQtyBu", line.get("qty"));
            row.addProperty("finishQtyBu", num(line, "done"));
            // The sorting screen asks for a line's position when it first scans it (rfSortingLocation).
            if (prefix.equals("cargo")) row.add("sortingLocation", line.get("sortingLocation"));
            goods.add(row);
        }
        body.add("goodsList", goods);
        return StandInServer.ok(body);
    }

    private JsonObject sortingLocation(JsonObject bill, String barcode) {
        if (missing(bill)) return bill;
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            if (WmsReceiving.hasBarcode(receiving.goods(line.getAsJsonObject().get("goodsId").getAsString()), barcode)) {
                JsonObject body = new JsonObject();
                body.add("sortingLocation", line.getAsJsonObject().get("sortingLocation"));
                return StandInServer.ok(body);
            }
        }
        return StandInServer.fail("5006", "单据中没有该商品");
    }

    /** Sorts or allocates registerQty of the goods at its position; status 2 when the bill has nothing left. */
    private JsonObject sort(JsonObject bill, String statusKey, StandInServer.Request request) {
        if (missing(bill)) return bill;
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("5002", "该单据已完成");
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        if (line == null || !line.get("sortingLocation").getAsString().equals(request.param("sortingLocation"))) {
            return StandInServer.fail("5006", "分拣位上没有该商品");
        }
        double qty = Double.parseDouble(request.param("registerQty"));
        double left = num(line, "qty") - num(line, "done");
        if (qty <= 0 || qty > left) return StandInServer.fail("5004", "数量不能大于待操作数量" + (int) left);
        line.addProperty("done", num(line, "done") + qty);
        bill.addProperty("status", sum(bill, "lines", "done") >= sum(bill, "lines", "qty") ? 2 : 1);
        JsonObject body = new JsonObject();
        body.add(statusKey, bill.get("status"));
        return StandInServer.ok(body);
    }

    private JsonObject sortingRecords(JsonObject bill, boolean done, StandInServer.Request request) {
        if (missing(bill)) return bill;
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            double qty = done ? num(line, "done") : num(line, "qty") - num(line, "done");
            if (qty <= 0) continue;
            JsonObject row = receiving.goods(line.get("goodsId").getAsString());
            row.add("expectedQtyBu", line.get("qty"));
            row.addProperty("finishQtyBu", num(line, "done"));
            row.add("locationCode", line.get("sortingLocation"));
            rows.add(row);
            total += qty;
        }
        JsonObject body = new JsonObject();
        body.add("goodsList", page(rows, request));
        body.addProperty(done ? "finishQtyBuSum" : "pendingQtyBuSum", total);
        return StandInServer.ok(body);
    }
}
