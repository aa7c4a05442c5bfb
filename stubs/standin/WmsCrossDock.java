// Stand-in for the WMS server's cross-dock endpoints (wolfwms/servlet/rfReCross*), a part of WmsSide working on the
// bills of WmsReceiving and the stock of WmsStock. A cross-dock ASN's lines (wms-data.json) plan each goods' quantity
// per store (stores: customerId, qty; the stores themselves are the side's customers). By goods, receiving adds to
// the line and what was received is then split to the stores at a location; by store, receiving goes to that store
// at once. Either way the store's split quantity grows and the goods are put on the location in WmsStock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.WmsReceiving.byKey;
import static standin.WmsReceiving.num;

public class WmsCrossDock implements WmsSide.Part {
    private final WmsReceiving receiving;

    public WmsCrossDock(WmsReceiving receiving) {
        this.receiving = receiving;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        if (name.equals("rfReCrossNotePage")) return receiving.asnPage(warehouseId, "rfReDis", "receivingCrossNoteList", request);
        if (name.equals("rfReCrossSplitCargoLocationCheckByGoods")) {
            String location = request.param("locationCode");
            return receiving.stock.isLocation(warehouseId, location)
                    ? StandInServer.ok(new JsonObject()) : StandInServer.fail("4001", "储位不存在：" + location);
        }
        if (!name.startsWith("rfReCross")) return null;
        JsonObject bill = receiving.find(warehouseId, "asnId", request.param("asnId"));
        if (bill == null) return StandInServer.fail("2001", "收配单不存在");
        switch (name) {
            case "rfReCrossGoodsListByGoods":
                return goodsList(bill, request.param("goodsBarcode"));
            case "rfReCrossConfirmByGoods":
                return confirmByGoods(user, bill, request);
            case "rfReCrossSplitCargoListByGoods":
                return splitList(bill);
            case "rfReCrossSplitCargoConfirmByGoods":
                return splitConfirm(bill, request);
            case "rfReCrossCustomerListByCustomer":
                return customers(bill, request.param("shopCode"));
            case "rfReCrossSplitCargoListByCustomer":
                return customerGoods(bill, request.param("customerId"));
            case "rfReCrossCustomerConfirmByCustomer":
                return confirmByCustomer(user, bill, request);
            default:
                return null;
        }
    }

    /** Lines still to receive (those with the barcode, when given); isSplitGoods 2 while something received is not split. */
    private JsonObject goodsList(JsonObject bill, String barcode) {
        JsonArray rows = new JsonArray();
        int isSplitGoods = 1;
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (unsplit(line) > 0) isSplitGoods = 2;
            if (num(line, "receivedQtyBu") < num(line, "expectedQtyBu") && (barcode == null || barcode.isEmpty()
                    || WmsReceiving.hasBarcode(receiving.goods(line.get("goodsId").getAsString()), barcode))) rows.add(goodsRow(bill, line));
        }
        JsonObject body = new JsonObject();
        body.addProperty("isSplitGoods", isSplitGoods);
        body.add("goodsList", rows);
        return StandInServer.ok(body);
    }

    private JsonObject goodsRow(JsonObject bill, JsonObject line) {
        JsonObject row = receiving.goods(line.get("goodsId").getAsString());
        row.addProperty("expectedQtyBu", num(line, "expectedQtyBu"));
        row.addProperty("receivingQtyBu", num(line, "receivedQtyBu"));
        JsonArray batches = new JsonArray();
        for (JsonElement record : WmsReceiving.array(bill, "records")) {
            if (record.getAsJsonObject().get("goodsId").equals(line.get("goodsId"))) {
                JsonObject batch = new JsonObject();
                batch.addProperty("produceDate", WmsSide.str(record.getAsJsonObject(), "produceDate"));
                batch.addProperty("goodsStatus", WmsSide.str(record.getAsJsonObject(), "goodsStatus"));
                batch.add("receivedQtyBu", record.getAsJsonObject().get("qty"));
                batches.add(batch);
            }
        }
        row.add("goodsBatchList", batches);
        return row;
    }

    private JsonObject confirmByGoods(JsonObject user, JsonObject bill, StandInServer.Request request) {
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("2004", "该单据已收配完成");
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        if (line == null) return StandInServer.fail("2005", "单据中没有该商品");
        double qty = Double.parseDouble(request.param("receivingQty"));
        double left = num(line, "expectedQtyBu") - num(line, "receivedQtyBu");
        if (qty <= 0 || qty > left) return StandInServer.fail("2006", "数量不能大于待收配数量" + (int) left);
        receiving.record(user, bill, line, "receivedQtyBu", qty, request);
        bill.addProperty("status", 1);
        JsonObject body = new JsonObject();
        JsonArray goods = new JsonArray();
        goods.add(goodsRow(bill, line));
        body.add("goodsList", goods);
        body.addProperty("isFinish", finished(bill));
        return StandInServer.ok(body);
    }

    /** The first goods received but not yet split, with what each store may still take. */
    private JsonObject splitList(JsonObject bill) {
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (unsplit(line) <= 0) continue;
            JsonObject task = receiving.goods(line.get("goodsId").getAsString());
            task.add("asnId", bill.get("asnId"));
            task.add("asnCode", bill.get("billCode"));
            task.addProperty("planSplitSumQtyBu", num(line, "receivedQtyBu"));
            task.addProperty("splitingQtySumBu", unsplit(line));
            JsonArray stores = new JsonArray();
            for (JsonElement store : line.getAsJsonArray("stores")) {
                JsonObject row = customer(store.getAsJsonObject());
                row.addProperty("planSplitQtyBu", num(store, "qty"));
                row.addProperty("splitedQtyBu", num(store, "splitQty"));
                row.addProperty("splitingQtyBu", num(store, "qty") - num(store, "splitQty"));
                stores.add(row);
            }
            task.add("goodsSplitBatchList", stores);
            return StandInServer.ok(task);
        }
        return StandInServer.fail("4002", "该单据没有需要分货的商品");
    }

    /** Splits to one store (type 1) or, for type 2, everything received to the stores in turn, each at its own location. */
    private JsonObject splitConfirm(JsonObject bill, StandInServer.Request request) {
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        if (line == null) return StandInServer.fail("2005", "单据中没有该商品");
        boolean all = "2".equals(request.param("splitCargoType"));
        for (JsonElement element : line.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (!all && !store.get("customerId").getAsString().equals(request.param("customerId"))) continue;
            double left = Math.min(num(store, "qty") - num(store, "splitQty"), unsplit(line));
            double qty = all ? left : Double.parseDouble(request.param("splitCargoQty"));
            if (!all && (qty <= 0 || qty > left)) return StandInServer.fail("4003", "数量不能大于待分货数量" + (int) left);
            if (qty <= 0) continue;
            store.addProperty("splitQty", num(store, "splitQty") + qty);
            addStock(bill, all ? customer(store).get("locationCode").getAsString() : request.param("locationCode"), line, qty);
        }
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished(bill) ? 0 : unsplit(line) <= 0 ? 1 : 2);
        return StandInServer.ok(body);
    }

    /** The stores with goods still to receive for them (the one with the code, when given). */
    private JsonObject customers(JsonObject bill, String shopCode) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : receiving.side.data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            double plan = 0, split = 0;
            for (JsonObject store : stores(bill, customer.get("customerId").getAsString())) {
                plan += num(store, "qty");
                split += num(store, "splitQty");
            }
            if (plan <= split || (shopCode != null && !shopCode.equals(customer.get("customerCode").getAsString()))) continue;
            JsonObject row = customer.deepCopy();
            row.add("asnId", bill.get("asnId"));
            row.add("asnCode", bill.get("billCode"));
            row.addProperty("planSplitQtyBu", plan);
            row.addProperty("splitedQtyBu", split);
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("customerList", rows);
        return StandInServer.ok(body);
    }

    private JsonObject customerGoods(JsonObject bill, String customerId) {
        JsonObject customer = byKey(receiving.side.data.getAsJsonArray("customers"), "customerId", customerId);
        if (customer == null) return StandInServer.fail("4004", "门店不存在");
        JsonObject body = customer.deepCopy();
        body.add("asnId", bill.get("asnId"));
        body.add("asnCode", bill.get("billCode"));
        JsonArray goods = new JsonArray();
        double plan = 0, split = 0;
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject store = byKey(element.getAsJsonObject().getAsJsonArray("stores"), "customerId", customerId);
            if (store == null) continue;
            plan += num(store, "qty");
            split += num(store, "splitQty");
            if (num(store, "splitQty") >= num(store, "qty")) continue;
            JsonObject row = receiving.goods(element.getAsJsonObject().get("goodsId").getAsString());
            row.addProperty("planSplitQtyBu", num(store, "qty"));
            row.addProperty("splitingQtyBu", num(store, "qty") - num(store, "splitQty"));
            goods.add(row);
        }
        if (goods.size() == 0) return StandInServer.fail("4005", "该门店没有可收配的商品");
        body.addProperty("planSplitSumQtyBu", plan);
        body.addProperty("splitedQtySumBu", split);
        body.add("goodsSplitBatchList", goods);
        return StandInServer.ok(body);
    }

    /** Receives the goods for the store at once: the line's received and the store's split quantity grow together. */
    private JsonObject confirmByCustomer(JsonObject user, JsonObject bill, StandInServer.Request request) {
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        JsonObject store = line == null ? null : byKey(line.getAsJsonArray("stores"), "customerId", request.param("customerId"));
        if (store == null) return StandInServer.fail("2005", "该门店没有该商品");
        double qty = Double.parseDouble(request.param("splitCargoQty"));
        double left = num(store, "qty") - num(store, "splitQty");
        if (qty <= 0 || qty > left) return StandInServer.fail("2006", "数量不能大于待收配数量" + (int) left);
        receiving.record(user, bill, line, "receivedQtyBu", qty, request);
        store.addProperty("splitQty", num(store, "splitQty") + qty);
        addStock(bill, request.param("locationCode"), line, qty);
        bill.addProperty("status", 1);
        boolean storeDone = true;
        for (JsonObject each : stores(bill, request.param("customerId"))) storeDone &= num(each, "splitQty") >= num(each, "qty");
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", finished(bill) ? 0 : storeDone ? 1 : 2);
        return StandInServer.ok(body);
    }

    /** Puts what was split of the line's goods (its latest batch) on the location. */
    private void addStock(JsonObject bill, String location, JsonObject line, double qty) {
        receiving.stock.put(WmsSide.str(bill, "warehouseId"), location, line.get("goodsId").getAsString(), WmsSide.str(line, "produceDate"), "良品", (float) qty);
    }

    private JsonObject customer(JsonObject store) {
        return byKey(receiving.side.data.getAsJsonArray("customers"), "customerId", store.get("customerId").getAsString()).deepCopy();
    }

    private static java.util.List<JsonObject> stores(JsonObject bill, String customerId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            JsonObject store = byKey(line.getAsJsonObject().getAsJsonArray("stores"), "customerId", customerId);
            if (store != null) list.add(store);
        }
        return list;
    }

    /** Received on the line but not yet split to its stores. */
    private static double unsplit(JsonObject line) {
        double split = 0;
        for (JsonElement store : line.getAsJsonArray("stores")) split += num(store, "splitQty");
        return num(line, "receivedQtyBu") - split;
    }

    /** All received and split: the bill is finished (status 2). */
    private static boolean finished(JsonObject bill) {
        boolean done = true;
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            done &= num(line, "receivedQtyBu") >= num(line, "expectedQtyBu") && unsplit(line.getAsJsonObject()) <= 0;
        }
        if (done) bill.addProperty("status", 2);
        return done;
    }
}
