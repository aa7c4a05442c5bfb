// Stand-in for the WMS server's goods and stock (a part of WmsSide), the one store every WMS part works on: goods
// with their units and barcodes, each warehouse's locations and the stock by warehouse, location, goods and batch
// (produce date, status), seeded from wms-stock.json beside this file. It answers the stock queries
// rfInventoryQueryLocation (a location's goods, paged), rfInventoryQueryGoods (the goods whose barcodes contain the
// code, with their locations) and rfInventoryQueryComposite (the goods of that code at one location). The other parts
// take it: putaway and cross-dock splits put stock on a location, picking takes it off, moves take it from one
// location and put it on another, and receiving, picking, review, shipping and counts read its goods.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WmsStock implements WmsSide.Part {
    /** Where goods taken down by a batch move wait for their put-away (not a location a user scans). */
    static final String TEMP = "TEMP";

    final JsonObject data;

    public WmsStock() {
        data = StandIns.data("wms-stock.json");
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        switch (name) {
            case "rfInventoryQueryLocation": {
                String location = request.param("locationCode");
                if (!isLocation(warehouseId, location)) return StandInServer.fail("3001", "储位不存在：" + location);
                List<JsonObject> groups = new ArrayList<>(byGoods(rows(warehouseId, location, null)).values());
                JsonObject body = new JsonObject();
                body.addProperty("locationCode", location);
                body.addProperty("locationQty", sum(rows(warehouseId, location, null)));
                body.add("inventoryList", page(groups, request));
                return StandInServer.ok(body);
            }
            case "rfInventoryQueryGoods": {
                JsonArray list = new JsonArray();
                for (JsonObject goods : goodsLike(request.param("goodsBarcode"))) {
                    JsonObject item = goodsFields(goods);
                    Map<String, List<JsonObject>> byLocation = new LinkedHashMap<>();
                    for (JsonObject row : rows(warehouseId, null, goods.get("goodsId").getAsString())) {
                        byLocation.computeIfAbsent(row.get("locationCode").getAsString(), k -> new ArrayList<>()).add(row);
                    }
                    JsonArray locations = new JsonArray();
                    float total = 0;
                    for (Map.Entry<String, List<JsonObject>> entry : byLocation.entrySet()) {
                        JsonObject location = new JsonObject();
                        location.addProperty("locationCode", entry.getKey());
                        location.addProperty("locationQty", sum(entry.getValue()));
                        location.add("batchList", batches(entry.getValue()));
                        locations.add(location);
                        total += sum(entry.getValue());
                    }
                    item.addProperty("goodsQty", total);
                    item.add("inventoryList", locations);
                    list.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("goodsList", list);
                return StandInServer.ok(body);
            }
            case "rfInventoryQueryComposite": {
                String location = request.param("locationCode");
                if (!isLocation(warehouseId, location)) return StandInServer.fail("3001", "储位不存在：" + location);
                List<JsonObject> matching = new ArrayList<>();
                for (JsonObject goods : goodsLike(request.param("goodsBarcode"))) {
                    matching.addAll(rows(warehouseId, location, goods.get("goodsId").getAsString()));
                }
                JsonArray list = new JsonArray();
                for (JsonObject group : byGoods(matching).values()) {
                    group.add("goodsBarcode", group.remove("goodsBaseBarcode"));
                    group.add("locationQty", group.remove("goodsQty"));
                    list.add(group);
                }
                JsonObject body = new JsonObject();
                body.addProperty("locationCode", location);
                body.add("goodsList", list);
                return StandInServer.ok(body);
            }
            default:
                return null;
        }
    }

    /** One page (pageNo from 1, pageSize) of the items, as the list screens ask for them; all of them unpaged. */
    static JsonArray page(List<JsonObject> items, StandInServer.Request request) {
        int size = request.param("pageSize") == null ? items.size() : Integer.parseInt(request.param("pageSize"));
        int from = request.param("pageNo") == null ? 0 : (Integer.parseInt(request.param("pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) page.add(items.get(i));
        return page;
    }

    boolean isLocation(String warehouseId, String code) {
        return code != null && data.getAsJsonObject("locations").getAsJsonArray(warehouseId).contains(new JsonPrimitive(code));
    }

    JsonObject goods(String goodsId) {
        return WmsReceiving.byKey(data.getAsJsonArray("goods"), "goodsId", goodsId);
    }

    /** The goods with a barcode containing the code (the way the PDA searches goods), or with that goods code. */
    List<JsonObject> goodsLike(String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            boolean match = code != null && !code.isEmpty() && goods.get("goodsCode").getAsString().equals(code);
            for (JsonElement unit : goods.getAsJsonArray("goodsPackageList")) {
                for (JsonElement barcode : unit.getAsJsonObject().getAsJsonArray("barCodeList")) {
                    match |= code != null && !code.isEmpty() && barcode.getAsString().contains(code);
                }
            }
            if (match) found.add(goods);
        }
        return found;
    }

    /** The goods fields a line of any answer carries (units and barcodes included). */
    JsonObject goodsFields(JsonObject goods) {
        JsonObject fields = goods.deepCopy();
        fields.remove("isPeriod");
        return fields;
    }

    /** Stock rows holding something in the warehouse, at the location and of the goods when given. */
    List<JsonObject> rows(String warehouseId, String location, String goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("stock")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("warehouseId").getAsString().equals(warehouseId) && row.get("qty").getAsFloat() > 0
                    && (location == null || row.get("locationCode").getAsString().equals(location))
                    && (goodsId == null || row.get("goodsId").getAsString().equals(goodsId))) rows.add(row);
        }
        return rows;
    }

    static float sum(List<JsonObject> rows) {
        float sum = 0;
        for (JsonObject row : rows) sum += row.get("qty").getAsFloat();
        return sum;
    }

    static float available(JsonObject row) {
        return row.get("qty").getAsFloat() - row.get("allocatedQty").getAsFloat();
    }

    /** The rows grouped by goods: goods fields, goodsQty and the batches. */
    private Map<String, JsonObject> byGoods(List<JsonObject> rows) {
        Map<String, List<JsonObject>> grouped = new LinkedHashMap<>();
        for (JsonObject row : rows) grouped.computeIfAbsent(row.get("goodsId").getAsString(), k -> new ArrayList<>()).add(row);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> entry : grouped.entrySet()) {
            JsonObject group = goodsFields(goods(entry.getKey()));
            group.addProperty("goodsQty", sum(entry.getValue()));
            group.add("batchList", batches(entry.getValue()));
            groups.put(entry.getKey(), group);
        }
        return groups;
    }

    private static JsonArray batches(List<JsonObject> rows) {
        JsonArray batches = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject batch = new JsonObject();
            for (String key : new String[]{"produceDate", "goodsStatus", "expireDate"}) batch.add(key, row.get(key));
            batch.add("batchQty", row.get("qty"));
            batches.add(batch);
        }
        return batches;
    }

    /** Takes the quantity of a batch (of any batch, in stored order, when produceDate is null) from a location; the refusal, or null when taken. */
    String take(String warehouseId, String location, String goodsId, String produceDate, String status, float qty) {
        List<JsonObject> batch = new ArrayList<>();
        for (JsonObject row : rows(warehouseId, location, goodsId)) {
            if ((produceDate == null || row.get("produceDate").getAsString().equals(produceDate)) && row.get("goodsStatus").getAsString().equals(status)) batch.add(row);
        }
        if (batch.isEmpty()) return "储位" + location + "没有该批次的商品";
        float available = 0;
        for (JsonObject row : batch) available += available(row);
        if (qty > available) return "库存不足，" + location + "可用" + available;
        for (JsonObject row : batch) {
            float part = Math.min(qty, available(row));
            row.addProperty("qty", row.get("qty").getAsFloat() - part);
            qty -= part;
        }
        return null;
    }

    /** Puts the quantity of a batch (status given) on a location, beside what it holds. */
    void put(String warehouseId, String location, String goodsId, String produceDate, String status, float qty) {
        for (JsonElement element : data.getAsJsonArray("stock")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("warehouseId").getAsString().equals(warehouseId) && row.get("locationCode").getAsString().equals(location)
                    && row.get("goodsId").getAsString().equals(goodsId) && row.get("produceDate").getAsString().equals(produceDate)
                    && row.get("goodsStatus").getAsString().equals(status)) {
                row.addProperty("qty", row.get("qty").getAsFloat() + qty);
                return;
            }
        }
        String expireDate = "";
        for (JsonElement element : data.getAsJsonArray("stock")) {
            JsonObject same = element.getAsJsonObject();
            if (same.get("goodsId").getAsString().equals(goodsId) && same.get("produceDate").getAsString().equals(produceDate)) {
                expireDate = same.get("expireDate").getAsString();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("warehouseId", warehouseId);
        row.addProperty("locationCode", location);
        row.addProperty("goodsId", goodsId);
        row.addProperty("produceDate", produceDate);
        row.addProperty("expireDate", expireDate);
        row.addProperty("goodsStatus", status);
        row.addProperty("qty", qty);
        row.addProperty("allocatedQty", 0);
        data.getAsJsonArray("stock").add(row);
    }
}
