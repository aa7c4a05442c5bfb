// Stand-in for the WMS server's receiving and putaway endpoints (wolfwms/servlet/rfRe*, rfBaReBarcode, rfPalletCheck,
// rfCreateShelf, rfShelf*), a part of WmsSide. ASNs and putaway bills are the side's bills, pallets and settings its
// data (wms-data.json); goods, locations and stock are WmsStock's. Receiving adds to a line's received or rejected
// quantity and keeps a record of it; a received ASN's unshelved records become a putaway bill (numbered from a
// counter) suggesting where the goods already lie; putaway puts the batch on the location in WmsStock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class WmsReceiving implements WmsSide.Part {
    final WmsSide side;
    /** The goods and stock every part works on. */
    final WmsStock stock;
    private int putawayCounter = 100;

    public WmsReceiving(WmsSide side, WmsStock stock) {
        this.side = side;
        this.stock = stock;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        switch (name) {
            case "rfReNotePage":
                return asnPage(warehouseId, request.param("receiveType"), "receivingNoteList", request);
            case "rfReGoodsLIst":
                return asnDetail(find(warehouseId, "billCode", request.param("asnCode")));
            case "rfBaReBarcode":
                return barcode(find(warehouseId, "asnId", request.param("asnId")), request.param("goodsBarcode"));
            case "rfPalletCheck":
                return palletCheck(request.param("asnId"), request.param("palletNo"));
            case "rfReConfirm":
                return confirm(user, find(warehouseId, "asnId", request.param("asnId")), request);
            case "rfCreateShelf":
                return createShelf(warehouseId, find(warehouseId, "asnId", request.param("asnId")), request.param("palletNo"));
            case "rfReRecord":
                return records(find(warehouseId, "asnId", request.param("asnId")), "1".equals(request.param("receiveStatus")), request);
            case "rfShelfNotePage":
                return putawayPage(warehouseId, request.param("putawayType"), request);
            case "rfShelfGoodsList":
                return putawayDetail(find(warehouseId, "billCode", request.param("putawayBillCode")));
            case "rfShelfConfirm":
                return putaway(find(warehouseId, "putawayBillId", request.param("putawayBillId")), request);
            default:
                return null;
        }
    }

    // ---- receiving

    JsonObject asnPage(String warehouseId, String type, String key, StandInServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject bill : open(warehouseId, type, request.param("billCode"))) rows.add(asnHead(bill, false));
        JsonObject body = new JsonObject();
        body.add(key, page(rows, request));
        body.addProperty("beShowWbInvName", false);
        body.addProperty("beBlindScanByReceive", side.data.getAsJsonObject("blindScanByReceive").has(type)
                && side.data.getAsJsonObject("blindScanByReceive").get(type).getAsBoolean());
        return StandInServer.ok(body);
    }

    /** The ASN's head; sums true gives the detail's *Sum keys, else the list row's keys. */
    JsonObject asnHead(JsonObject bill, boolean sums) {
        JsonObject head = new JsonObject();
        head.add("asnId", bill.get("asnId"));
        head.add("asnCode", bill.get("billCode"));
        for (String key : new String[]{"erpCode", "fromCode", "fromName"}) head.add(key, bill.get(key));
        head.addProperty("logicalWarehouseName", side.data.getAsJsonArray("warehouses").get(0).getAsJsonObject().get("warehouseName").getAsString());
        head.addProperty("beRefuseAccept", bill.has("refuse") && bill.get("refuse").getAsBoolean());
        head.add("status", bill.get("status"));
        String suffix = sums ? "Sum" : "";
        head.addProperty("expectedQtyBu" + suffix, sum(bill, "expectedQtyBu"));
        head.addProperty("receivedQtyBu" + suffix, sum(bill, "receivedQtyBu"));
        head.addProperty("rejectQtyBu" + suffix, sum(bill, "rejectQtyBu"));
        return head;
    }

    private JsonObject asnDetail(JsonObject bill) {
        if (bill == null) return StandInServer.fail("2001", "收货单不存在");
        JsonObject body = asnHead(bill, true);
        body.addProperty("isFinish", bill.get("status").getAsInt() == 2);
        body.addProperty("beRequiredProductDate", false);
        JsonArray goods = new JsonArray();
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            JsonObject row = goods(line.getAsJsonObject().get("goodsId").getAsString());
            row.addProperty("expectedQtyBu", num(line, "expectedQtyBu"));
            row.addProperty("receivingQtyBu", num(line, "receivedQtyBu"));
            row.addProperty("rejectQtyBu", num(line, "rejectQtyBu"));
            goods.add(row);
        }
        body.add("goodsList", goods);
        return StandInServer.ok(body);
    }

    private JsonObject barcode(JsonObject bill, String barcode) {
        if (bill == null) return StandInServer.fail("2001", "收货单不存在");
        JsonArray list = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject row = goods(line.get("goodsId").getAsString());
            if (!hasBarcode(row, barcode)) continue;
            row.add("asnId", bill.get("asnId"));
            row.add("asnCode", bill.get("billCode"));
            row.add("erpCode", bill.get("erpCode"));
            row.addProperty("beRequiredProductDate", false);
            row.add("goodsBatchList", batches(line));
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("goodsList", list);
        return StandInServer.ok(body);
    }

    /** The line's receiving so far as one batch (the latest): expected, received, rejected, last dates. */
    private JsonArray batches(JsonObject line) {
        JsonObject batch = new JsonObject();
        for (String key : new String[]{"expectedQtyBu", "receivedQtyBu", "rejectQtyBu"}) batch.addProperty(key, num(line, key));
        batch.addProperty("goodsStatus", "良品");
        for (String key : new String[]{"produceDate", "expireDate"}) batch.addProperty(key, WmsSide.str(line, key));
        JsonArray list = new JsonArray();
        list.add(batch);
        return list;
    }

    private JsonObject palletCheck(String asnId, String palletNo) {
        JsonObject pallet = byKey(side.data.getAsJsonArray("pallets"), "palletNo", palletNo);
        if (pallet == null) return StandInServer.fail("2002", "托盘号不存在：" + palletNo);
        if (pallet.has("asnId") && !pallet.get("asnId").getAsString().equals(asnId)) return StandInServer.fail("2003", "托盘已被其他单据占用：" + palletNo);
        return StandInServer.ok(new JsonObject());
    }

    private JsonObject confirm(JsonObject user, JsonObject bill, StandInServer.Request request) {
        if (bill == null) return StandInServer.fail("2001", "收货单不存在");
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("2004", "该单据已收货完成：" + bill.get("billCode").getAsString());
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        if (line == null) return StandInServer.fail("2005", "单据中没有该商品");
        double qty = Double.parseDouble(request.param("receivingQty"));
        boolean reject = "1".equals(request.param("receiveModel"));
        double left = num(line, "expectedQtyBu") - num(line, "receivedQtyBu") - num(line, "rejectQtyBu");
        if (qty <= 0 || qty > left) return StandInServer.fail("2006", "数量不能大于待收货数量" + (int) left);
        String palletNo = request.param("palletNo");
        if (palletNo != null) {
            JsonObject answer = palletCheck(bill.get("asnId").getAsString(), palletNo);
            if (!"0000".equals(answer.getAsJsonObject("packageHead").get("returnCode").getAsString())) return answer;
            byKey(side.data.getAsJsonArray("pallets"), "palletNo", palletNo).add("asnId", bill.get("asnId"));
        }
        record(user, bill, line, reject ? "rejectQtyBu" : "receivedQtyBu", qty, request);
        boolean finished = true;
        for (JsonElement each : bill.getAsJsonArray("lines")) {
            finished &= num(each, "expectedQtyBu") <= num(each, "receivedQtyBu") + num(each, "rejectQtyBu");
        }
        bill.addProperty("status", finished ? 2 : 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished);
        body.addProperty("allRejected", finished && sum(bill, "receivedQtyBu") == 0);
        body.add("goodsBatchList", batches(line));
        return StandInServer.ok(body);
    }

    /** Adds qty to the line's received (or rejected) quantity and keeps a record of it with what the request says of the goods. */
    void record(JsonObject user, JsonObject bill, JsonObject line, String key, double qty, StandInServer.Request request) {
        line.addProperty(key, num(line, key) + qty);
        JsonObject record = new JsonObject();
        record.add("goodsId", line.get("goodsId"));
        for (String field : new String[]{"goodsStatus", "batchCode", "produceDate", "expireDate", "remark", "refuseCause", "palletNo"}) {
            if (request.param(field) != null) record.addProperty(field, request.param(field));
        }
        for (String field : new String[]{"produceDate", "expireDate"}) if (request.param(field) != null) line.addProperty(field, request.param(field));
        record.addProperty("qty", qty);
        record.addProperty("reject", key.equals("rejectQtyBu"));
        record.add("employeeName", user.get("userName"));
        array(bill, "records").add(record);
    }

    /** A putaway bill of the ASN's received records not yet on one (those on the pallet, when given). */
    private JsonObject createShelf(String warehouseId, JsonObject asn, String palletNo) {
        if (asn == null) return StandInServer.fail("2001", "收货单不存在");
        JsonArray tasks = new JsonArray();
        for (JsonElement element : array(asn, "records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("reject").getAsBoolean() || record.has("shelved")
                    || (palletNo != null && !palletNo.equals(WmsSide.str(record, "palletNo")))) continue;
            record.addProperty("shelved", true);
            JsonObject task = new JsonObject();
            task.addProperty("taskId", ++putawayCounter);
            task.add("goodsId", record.get("goodsId"));
            task.add("qty", record.get("qty"));
            task.addProperty("targetLocation", suggestedLocation(warehouseId, record.get("goodsId").getAsString()));
            for (String key : new String[]{"produceDate", "expireDate"}) if (record.has(key)) task.add(key, record.get(key));
            tasks.add(task);
        }
        if (tasks.size() == 0) return StandInServer.fail("2007", "该单据没有可生成上架单的商品");
        JsonObject bill = new JsonObject();
        bill.addProperty("billCode", String.format("PA%04d", ++putawayCounter));
        bill.addProperty("type", palletNo == null ? "rfPutNormal" : "rfPutPallet");
        bill.addProperty("warehouseId", warehouseId);
        bill.addProperty("status", 0);
        bill.addProperty("putawayBillId", String.valueOf(8000 + putawayCounter));
        for (String key : new String[]{"erpCode", "fromCode", "fromName"}) bill.add(key, asn.get(key));
        if (palletNo != null) bill.addProperty("palletNo", palletNo);
        bill.add("tasks", tasks);
        side.data.getAsJsonArray("bills").add(bill);
        JsonObject body = new JsonObject();
        body.add("putawayBillCode", bill.get("billCode"));
        return StandInServer.ok(body);
    }

    /** Where the goods already lie in the warehouse, else its first location. */
    private String suggestedLocation(String warehouseId, String goodsId) {
        java.util.List<JsonObject> rows = stock.rows(warehouseId, null, goodsId);
        return (rows.isEmpty() ? stock.data.getAsJsonObject("locations").getAsJsonArray(warehouseId).get(0) : rows.get(0).get("locationCode")).getAsString();
    }

    /** Done: what was received (each record); pending: the lines with something left. */
    private JsonObject records(JsonObject bill, boolean done, StandInServer.Request request) {
        if (bill == null) return StandInServer.fail("2001", "收货单不存在");
        JsonArray rows = new JsonArray();
        double total = 0;
        if (done) {
            for (JsonElement element : array(bill, "records")) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("reject").getAsBoolean()) continue;
                JsonObject row = goods(record.get("goodsId").getAsString());
                row.addProperty("expectedQtyBu", num(byKey(bill.getAsJsonArray("lines"), "goodsId", record.get("goodsId").getAsString()), "expectedQtyBu"));
                row.add("receivedQtyBu", record.get("qty"));
                for (String key : new String[]{"produceDate", "expireDate"}) if (record.has(key)) row.add(key, record.get(key));
                total += record.get("qty").getAsDouble();
                rows.add(row);
            }
        } else {
            for (JsonElement element : bill.getAsJsonArray("lines")) {
                double done2 = num(element, "receivedQtyBu") + num(element, "rejectQtyBu");
                if (done2 >= num(element, "expectedQtyBu")) continue;
                JsonObject row = goods(element.getAsJsonObject().get("goodsId").getAsString());
                row.addProperty("expectedQtyBu", num(element, "expectedQtyBu"));
                row.addProperty("receivedQtyBu", done2);
                total += num(element, "expectedQtyBu") - done2;
                rows.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("goodsReceivedList", page(rows, request));
        body.addProperty(done ? "receivedQtyBuSum" : "receivingQtyBuSum", total);
        return StandInServer.ok(body);
    }

    // ---- putaway

    private JsonObject putawayPage(String warehouseId, String type, StandInServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject bill : open(warehouseId, type, request.param("billCode"))) {
            JsonObject row = new JsonObject();
            row.add("putawayBillId", bill.get("putawayBillId"));
            row.add("putawayBillCode", bill.get("billCode"));
            for (String key : new String[]{"erpCode", "fromCode", "fromName", "palletNo", "status"}) if (bill.has(key)) row.add(key, bill.get(key));
            row.addProperty("expectedQtyBu", sum(bill, "tasks", "qty"));
            row.addProperty("putawayedQtyBu", sum(bill, "tasks", "putQty"));
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("putawayNoteList", page(rows, request));
        return StandInServer.ok(body);
    }

    private JsonObject putawayDetail(JsonObject bill) {
        if (bill == null) return StandInServer.fail("3001", "上架单不存在");
        JsonObject body = new JsonObject();
        body.add("putawayBillId", bill.get("putawayBillId"));
        body.add("putawayBillCode", bill.get("billCode"));
        JsonArray tasks = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject();
            JsonObject row = goods(task.get("goodsId").getAsString());
            for (String key : new String[]{"taskId", "targetLocation", "produceDate", "expireDate"}) if (task.has(key)) row.add(key, task.get(key));
            row.add("expectedQtyBu", task.get("qty"));
            row.addProperty("putawayedQtyBu", num(task, "putQty"));
            tasks.add(row);
        }
        body.add("taskList", tasks);
        return StandInServer.ok(body);
    }

    /** One task (normal, splitPallet) or, for "pallet", every task left on the bill, to the location. */
    private JsonObject putaway(JsonObject bill, StandInServer.Request request) {
        if (bill == null) return StandInServer.fail("3001", "上架单不存在");
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("3002", "该单据已上架完成：" + bill.get("billCode").getAsString());
        String location = request.param("targetLocation");
        String warehouseId = WmsSide.str(bill, "warehouseId");
        if (!stock.isLocation(warehouseId, location)) return StandInServer.fail("3003", "储位不存在：" + location);
        JsonObject task = byKey(bill.getAsJsonArray("tasks"), "taskId", request.param("taskId"));
        if (task == null) return StandInServer.fail("3004", "上架任务不存在");
        double qty = Double.parseDouble(request.param("putawayingQty"));
        double left = num(task, "qty") - num(task, "putQty");
        if (qty <= 0 || qty > left) return StandInServer.fail("3005", "数量不能大于待上架数量" + (int) left);
        for (JsonElement element : bill.getAsJsonArray("tasks")) {
            JsonObject each = element.getAsJsonObject();
            double put = each == task ? qty : "pallet".equals(request.param("putAwayType")) ? num(each, "qty") - num(each, "putQty") : 0;
            if (put <= 0) continue;
            each.addProperty("putQty", num(each, "putQty") + put);
            stock.put(warehouseId, location, each.get("goodsId").getAsString(), WmsSide.str(each, "produceDate"), "良品", (float) put);
        }
        boolean finished = sum(bill, "tasks", "putQty") >= sum(bill, "tasks", "qty");
        bill.addProperty("status", finished ? 2 : 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished);
        return StandInServer.ok(body);
    }

    // ---- shared

    /** The unfinished bills of the type in the warehouse, matching the searched code (bill, ERP code, sender or pallet). */
    java.util.List<JsonObject> open(String warehouseId, String type, String code) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (!type.equals(WmsSide.str(bill, "type")) || !warehouseId.equals(WmsSide.str(bill, "warehouseId"))
                    || bill.get("status").getAsInt() == 2) continue;
            boolean match = code == null || code.isEmpty();
            for (String key : new String[]{"billCode", "erpCode", "fromName", "palletNo"}) match |= !match && WmsSide.str(bill, key).contains(code);
            if (match) list.add(bill);
        }
        return list;
    }

    /** The warehouse's bill whose key has the value, or null. */
    JsonObject find(String warehouseId, String key, String value) {
        for (JsonElement element : side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (warehouseId.equals(WmsSide.str(bill, "warehouseId")) && value != null && value.equals(WmsSide.str(bill, key))) return bill;
        }
        return null;
    }

    /** A copy of the goods' master data (names, barcodes, packages), the base of every goods row. */
    JsonObject goods(String goodsId) {
        return stock.goods(goodsId).deepCopy();
    }

    static boolean hasBarcode(JsonObject goods, String barcode) {
        if (barcode.equals(WmsSide.str(goods, "goodsBaseBarcode"))) return true;
        for (JsonElement unit : goods.getAsJsonArray("goodsPackageList")) {
            if (unit.getAsJsonObject().getAsJsonArray("barCodeList").contains(new com.google.gson.JsonPrimitive(barcode))) return true;
        }
        return false;
    }

    static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && value != null && value.equals(WmsSide.str(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

    static JsonArray array(JsonObject object, String key) {
        if (!object.has(key)) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    static double num(JsonElement object, String key) {
        JsonElement value = object == null ? null : object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static double sum(JsonObject bill, String key) {
        return sum(bill, "lines", key);
    }

    static double sum(JsonObject bill, String list, String key) {
        double total = 0;
        for (JsonElement element : array(bill, list)) total += num(element, key);
        return total;
    }

    /** The page of rows the request asks for (pageNo from 1, pageSize rows). */
    static JsonArray page(JsonArray rows, StandInServer.Request request) {
        int size = request.param("pageSize") == null ? rows.size() : Integer.parseInt(request.param("pageSize"));
        int from = (request.param("pageNo") == null ? 0 : Integer.parseInt(request.param("pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) page.add(rows.get(i));
        return page;
    }
}
