// Stand-in for the WMS server's review, box and shipping endpoints (wolfwms/servlet/rfReview*, rfSpltBoxVerifyGoods,
// reviewSingleGoodsInfo, boxedSingleGoodsCount, rfDelivery*, rfDevery*) and the target-location step of a finished
// pick or review (rfConfirmToLocation), a part of WmsSide working on the bills of WmsReceiving and the goods and
// locations of WmsStock. A review bill's lines (wms-data.json) count what was reviewed and what is sealed in its
// boxes (numbered from a counter); a finished review waits for its target location. Delivery bills ship boxes, or
// sales orders with a carrier and tracking number (docking carriers get one from a counter).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.WmsReceiving.array;
import static standin.WmsReceiving.byKey;
import static standin.WmsReceiving.num;
import static standin.WmsReceiving.page;
import static standin.WmsReceiving.sum;

public class WmsShipping implements WmsSide.Part {
    private final WmsReceiving receiving;
    private int boxCounter = 0;
    private int trackingCounter = 0;

    public WmsShipping(WmsReceiving receiving) {
        this.receiving = receiving;
    }

    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        if (name.equals("rfConfirmToLocation")) return toLocation(warehouseId, request);
        if (name.equals("rfReviewNotePage")) return list(warehouseId, "rfCheckNomal", "reviewNoteList", request, false);
        if (name.equals("rfDeliveryNotePage")) return list(warehouseId, "rfDelBol", "deliveryNoteList", request, false);
        if (name.equals("rfDeliveryByCargoNotePage")) {
            return list(warehouseId, "rfCargoShip", "deliveryByCargoNoteList", request, "1".equals(request.param("type")));
        }
        String code = request.param("reviewBillCode");
        JsonObject bill = code != null ? receiving.find(warehouseId, "billCode", code)
                : request.param("reviewBillId") != null ? receiving.find(warehouseId, "reviewBillId", request.param("reviewBillId"))
                : request.param("deliveryBillCode") != null ? receiving.find(warehouseId, "billCode", request.param("deliveryBillCode"))
                : receiving.find(warehouseId, "deliveryBillId", request.param("deliveryBillId"));
        switch (name) {
            case "rfReviewGoodsList":
            case "rfReviewBillOperate":
            case "rfReviewSeal":
            case "reviewSingleGoodsInfo":
            case "boxedSingleGoodsCount":
            case "rfReviewPendingRecord":
            case "rfReviewSealRecord":
            case "rfSpltBoxVerifyGoods":
            case "rfReviewBoxOperate":
            case "rfDeliveryBoxList":
            case "rfDeveryConfirm":
            case "rfDeveryPendingRecord":
            case "rfDeverySealRecord":
            case "rfDeliveryByCargoList":
            case "rfDeliveryByCargoConfirm":
            case "rfDeliveryByCargoRecord":
                if (bill == null) return StandInServer.fail("6001", "单据不存在");
                break;
            default:
                return null;
        }
        switch (name) {
            case "rfReviewGoodsList":
                return reviewDetail(bill);
            case "rfReviewBillOperate":
                return review(bill, request);
            case "rfReviewSeal":
                return seal(bill, Integer.parseInt(request.param("boxQty")));
            case "reviewSingleGoodsInfo":
                return singleGoods(bill, request.param("barCode"));
            case "boxedSingleGoodsCount":
                return sealSingle(bill, request);
            case "rfReviewPendingRecord":
                return reviewPending(bill, request);
            case "rfReviewSealRecord":
            case "rfDeveryPendingRecord":
            case "rfDeverySealRecord":
                return boxRecords(bill, name, request);
            case "rfSpltBoxVerifyGoods":
                return boxGoods(bill, request.param("goodsBarcode"));
            case "rfReviewBoxOperate":
                return boxOperate(bill, request);
            case "rfDeliveryBoxList":
            case "rfDeliveryByCargoList":
                return delivery(bill);
            case "rfDeveryConfirm":
                return shipBox(bill, request.param("boxNo"));
            case "rfDeliveryByCargoConfirm":
                return shipOrder(bill, request);
            default:
                return orderRecords(bill, "1".equals(request.param("recordType")), request);
        }
    }

    /** The bills of the type (in the work area, when the request names one), open or (done) with something shipped. */
    private JsonObject list(String warehouseId, String type, String key, StandInServer.Request request, boolean done) {
        JsonArray rows = new JsonArray();
        String code = request.param("billCode");
        for (JsonElement element : receiving.side.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            String area = request.param("workAreaId");
            if (!type.equals(WmsSide.str(bill, "type")) || !warehouseId.equals(WmsSide.str(bill, "warehouseId"))
                    || (area != null && !area.equals(WmsSide.str(bill, "workAreaId")))
                    || (done ? count(bill, "orders", "isScan") == 0 : bill.get("status").getAsInt() == 2)
                    || (code != null && !bill.toString().contains(code))) continue;
            JsonObject row = new JsonObject();
            for (String field : new String[]{"reviewBillId", "deliveryBillId", "erpCode", "checkPlatName", "toCode", "toName", "status"}) {
                if (bill.has(field)) row.add(field, bill.get(field));
            }
            row.add(type.equals("rfCheckNomal") ? "reviewBillCode" : "deliveryBillCode", bill.get("billCode"));
            row.addProperty("expectedQtyBu", sum(bill, "lines", "qty"));
            row.addProperty("reviewedQtyBu", sum(bill, "lines", "reviewed"));
            row.addProperty("expectedBoxQty", array(bill, "boxes").size());
            row.addProperty("finishedBoxQty", count(bill, "boxes", "shipped"));
            row.addProperty("expectedCargoQty", array(bill, "orders").size());
            row.addProperty("finishedCargoQty", count(bill, "orders", "isScan"));
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add(key, page(rows, request));
        return StandInServer.ok(body);
    }

    // ---- review

    private JsonObject reviewDetail(JsonObject bill) {
        JsonObject body = new JsonObject();
        for (String key : new String[]{"reviewBillId", "checkPlatName", "toCode", "toName"}) body.add(key, bill.get(key));
        body.add("reviewBillCode", bill.get("billCode"));
        body.add("isBatchSeal", bill.get("batchSeal"));
        body.addProperty("isFinish", reviewed(bill) && sum(bill, "lines", "reviewed") > sum(bill, "lines", "sealed"));
        JsonArray lines = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject row = row(element.getAsJsonObject(), "finishQtyBu", num(element, "reviewed"));
            row.addProperty("pendingQtyBu", num(element, "qty") - num(element, "reviewed"));
            lines.add(row);
        }
        body.add("reviewList", lines);
        return StandInServer.ok(body);
    }

    /** reviewStatus 0 reviews, 1 cancels (what is not sealed), 2 reviews the whole bill, 3 undoes what is not sealed. */
    private JsonObject review(JsonObject bill, StandInServer.Request request) {
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("6002", "该单据已复核完成");
        String status = request.param("reviewStatus");
        if (status.equals("2") || status.equals("3")) {
            for (JsonElement line : bill.getAsJsonArray("lines")) {
                line.getAsJsonObject().addProperty("reviewed", status.equals("2") ? num(line, "qty") : num(line, "sealed"));
            }
        } else {
            JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
            if (line == null) return StandInServer.fail("6003", "单据中没有该商品");
            double qty = Double.parseDouble(request.param("registerQty"));
            double left = status.equals("0") ? num(line, "qty") - num(line, "reviewed") : num(line, "reviewed") - num(line, "sealed");
            if (qty <= 0 || qty > left) return StandInServer.fail("6004", (status.equals("0") ? "复核数量不能大于待复核数量" : "取消数量不能大于未封箱数量") + (int) left);
            line.addProperty("reviewed", num(line, "reviewed") + (status.equals("0") ? qty : -qty));
        }
        bill.addProperty("status", 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", reviewed(bill));
        return StandInServer.ok(body);
    }

    /** Seals what is reviewed and not yet sealed into boxQty boxes, each goods shared out over them. */
    private JsonObject seal(JsonObject bill, int boxQty) {
        JsonArray boxes = new JsonArray();
        for (int i = 0; i < boxQty; i++) boxes.add(box(bill));
        boolean any = false;
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            int open = (int) (num(line, "reviewed") - num(line, "sealed"));
            for (int i = 0; i < boxQty && open > 0; i++) {
                int share = open / boxQty + (i < open % boxQty ? 1 : 0);
                if (share > 0) addToBox(boxes.get(i).getAsJsonObject(), line, share);
                any = true;
            }
            line.addProperty("sealed", num(line, "reviewed"));
        }
        if (!any) return StandInServer.fail("6005", "没有可封箱的商品");
        for (JsonElement box : boxes) array(bill, "boxes").add(box);
        return sealAnswer(bill, "isFinish");
    }

    private JsonObject singleGoods(JsonObject bill, String barcode) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject row = row(element.getAsJsonObject(), "finishQtyBu", num(element, "qty") - num(element, "sealed"));
            if (WmsReceiving.hasBarcode(row, barcode)) rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("reviewList", rows);
        return StandInServer.ok(body);
    }

    /** boxNum boxes of packageNumber pieces each of one goods, reviewed and sealed at once. */
    private JsonObject sealSingle(JsonObject bill, StandInServer.Request request) {
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        if (line == null) return StandInServer.fail("6003", "单据中没有该商品");
        int boxes = Integer.parseInt(request.param("boxNum"));
        int each = (int) Double.parseDouble(request.param("packageNumber"));
        if (boxes <= 0 || boxes * each > num(line, "qty") - num(line, "sealed")) return StandInServer.fail("6006", "封箱数量不能大于可封箱数量");
        for (int i = 0; i < boxes; i++) {
            JsonObject box = box(bill);
            addToBox(box, line, each);
            array(bill, "boxes").add(box);
        }
        line.addProperty("sealed", num(line, "sealed") + boxes * each);
        line.addProperty("reviewed", Math.max(num(line, "reviewed"), num(line, "sealed")));
        bill.addProperty("status", 1);
        return sealAnswer(bill, "isPackegeFinish");
    }

    private JsonObject sealAnswer(JsonObject bill, String key) {
        boolean done = reviewed(bill) && sum(bill, "lines", "sealed") >= sum(bill, "lines", "qty");
        JsonObject body = new JsonObject();
        body.addProperty(key, done);
        body.add("toLocation", bill.get("toLocation"));
        return StandInServer.ok(body);
    }

    /** The lines reviewed but not yet sealed (待封箱). */
    private JsonObject reviewPending(JsonObject bill, StandInServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            double open = num(element, "reviewed") - num(element, "sealed");
            if (open > 0) rows.add(row(element.getAsJsonObject(), "finishQtyBu", open));
        }
        JsonObject body = new JsonObject();
        body.add("goodsReviewList", page(rows, request));
        return StandInServer.ok(body);
    }

    /** Sealed boxes (review), or boxes still to ship / shipped (delivery), with their goods. */
    private JsonObject boxRecords(JsonObject bill, String name, StandInServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : array(bill, "boxes")) {
            JsonObject box = element.getAsJsonObject();
            if (!name.equals("rfReviewSealRecord") && name.equals("rfDeveryPendingRecord") == box.has("shipped")) continue;
            JsonObject row = new JsonObject();
            row.add("boxNo", box.get("boxNo"));
            JsonArray goods = new JsonArray();
            for (JsonElement item : boxGoods(box)) {
                goods.add(row(item.getAsJsonObject(), name.equals("rfReviewSealRecord") ? "finishQtyBu" : "qtyBu", num(item, "qty")));
            }
            row.add("goodsList", goods);
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("boxList", page(rows, request));
        return StandInServer.ok(body);
    }

    /** The bill's goods with this barcode (to take out of the box or put back in). */
    private JsonObject boxGoods(JsonObject bill, String barcode) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : bill.getAsJsonArray("lines")) {
            JsonObject row = receiving.goods(element.getAsJsonObject().get("goodsId").getAsString());
            row.addProperty("goodsStatus", "良品");
            if (WmsReceiving.hasBarcode(row, barcode)) rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("reviewList", rows);
        return StandInServer.ok(body);
    }

    /** reviewStatus 0 puts reviewed goods back into the box, 1 takes goods out, 2 takes everything out. */
    private JsonObject boxOperate(JsonObject bill, StandInServer.Request request) {
        JsonObject box = byKey(array(bill, "boxes"), "boxNo", request.param("boxNo"));
        if (box == null) return StandInServer.fail("6007", "箱号不存在：" + request.param("boxNo"));
        if (bill.get("status").getAsInt() == 2) return StandInServer.fail("6002", "该单据已复核完成");
        String status = request.param("reviewStatus");
        for (JsonElement element : (status.equals("2") ? boxGoods(box) : new JsonArray()).deepCopy()) {
            JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", element.getAsJsonObject().get("goodsId").getAsString());
            line.addProperty("sealed", num(line, "sealed") - num(element, "qty"));
            addToBox(box, line, -num(element, "qty"));
        }
        if (status.equals("2")) return StandInServer.ok(new JsonObject());
        JsonObject line = byKey(bill.getAsJsonArray("lines"), "goodsId", request.param("goodsId"));
        JsonObject item = line == null ? null : byKey(boxGoods(box), "goodsId", request.param("goodsId"));
        double qty = Double.parseDouble(request.param("registerQty"));
        double left = status.equals("0") ? (line == null ? 0 : num(line, "reviewed") - num(line, "sealed")) : num(item, "qty");
        if (qty <= 0 || qty > left) return StandInServer.fail("6008", (status.equals("0") ? "装箱数量不能大于未封箱的已复核数量" : "拆箱数量不能大于箱内数量") + (int) left);
        double delta = status.equals("0") ? qty : -qty;
        addToBox(box, line, delta);
        line.addProperty("sealed", num(line, "sealed") + delta);
        return StandInServer.ok(new JsonObject());
    }

    private JsonObject box(JsonObject bill) {
        JsonObject box = new JsonObject();
        box.addProperty("boxNo", String.format("XH%05d", ++boxCounter));
        box.add("goods", new JsonArray());
        return box;
    }

    private static JsonArray boxGoods(JsonObject box) {
        return box.has("goods") ? box.getAsJsonArray("goods") : singleGoodsBox(box);
    }

    /** A delivery box names one goods and its quantity. */
    private static JsonArray singleGoodsBox(JsonObject box) {
        JsonObject item = new JsonObject();
        item.add("goodsId", box.get("goodsId"));
        item.add("qty", box.get("qty"));
        JsonArray goods = new JsonArray();
        goods.add(item);
        return goods;
    }

    private static void addToBox(JsonObject box, JsonObject line, double qty) {
        JsonObject item = byKey(box.getAsJsonArray("goods"), "goodsId", line.get("goodsId").getAsString());
        if (item == null) {
            item = new JsonObject();
            item.add("goodsId", line.get("goodsId"));
            box.getAsJsonArray("goods").add(item);
        }
        item.addProperty("qty", num(item, "qty") + qty);
        if (num(item, "qty") <= 0 && qty != 0) box.getAsJsonArray("goods").remove(item);
    }

    private static boolean reviewed(JsonObject bill) {
        return sum(bill, "lines", "reviewed") >= sum(bill, "lines", "qty");
    }

    /** The goods' master data with a quantity under the key the screen reads. */
    private JsonObject row(JsonObject line, String key, double qty) {
        JsonObject row = receiving.goods(line.get("goodsId").getAsString());
        row.add("expectedQtyBu", line.get("qty"));
        row.addProperty(key, qty);
        return row;
    }

    /** The finished pick or review bill's target location: the bill is closed (status 2) at a known location. */
    private JsonObject toLocation(String warehouseId, StandInServer.Request request) {
        String location = request.param("toLocation");
        JsonObject bill = receiving.find(warehouseId, "0".equals(request.param("orderType")) ? "pickBillId" : "reviewBillId", request.param("orderBillId"));
        if (bill == null) return StandInServer.fail("6001", "单据不存在");
        if (!receiving.stock.isLocation(warehouseId, location)) return StandInServer.fail("6010", "储位不存在：" + location);
        bill.addProperty("status", 2);
        bill.addProperty("toLocation", location);
        return StandInServer.ok(new JsonObject());
    }

    // ---- shipping

    private JsonObject delivery(JsonObject bill) {
        JsonObject body = new JsonObject();
        for (String key : new String[]{"deliveryBillId", "toCode", "toName", "shipLocationCode"}) body.add(key, bill.get(key));
        body.add("deliveryBillCode", bill.get("billCode"));
        JsonArray boxes = new JsonArray();
        for (JsonElement element : array(bill, "boxes")) {
            JsonObject box = new JsonObject();
            box.add("boxNo", element.getAsJsonObject().get("boxNo"));
            box.addProperty("isScan", element.getAsJsonObject().has("shipped"));
            JsonArray goods = new JsonArray();
            for (JsonElement item : boxGoods(element.getAsJsonObject())) goods.add(row(item.getAsJsonObject(), "qtyBu", num(item, "qty")));
            box.add("goodsList", goods);
            boxes.add(box);
        }
        body.add("boxList", boxes);
        body.add("cargoList", array(bill, "orders"));
        body.add("logisticsCList", array(bill, "carriers"));
        return StandInServer.ok(body);
    }

    private JsonObject shipBox(JsonObject bill, String boxNo) {
        JsonObject box = byKey(array(bill, "boxes"), "boxNo", boxNo);
        if (box == null) return StandInServer.fail("6007", "箱号不存在：" + boxNo);
        if (box.has("shipped")) return StandInServer.fail("6011", "该箱已发运：" + boxNo);
        box.addProperty("shipped", true);
        boolean done = count(bill, "boxes", "shipped") >= array(bill, "boxes").size();
        bill.addProperty("status", done ? 2 : 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", done);
        return StandInServer.ok(body);
    }

    /** Ships the order with its carrier: a docking carrier gives the tracking number, another needs the one scanned. */
    private JsonObject shipOrder(JsonObject bill, StandInServer.Request request) {
        JsonObject order = byKey(array(bill, "orders"), "externalSaleNo", request.param("externalSaleNo"));
        if (order == null) return StandInServer.fail("6012", "订单不存在：" + request.param("externalSaleNo"));
        if (order.has("isScan")) return StandInServer.fail("6013", "该订单已发运：" + request.param("externalSaleNo"));
        if (!order.has("logisticsId")) {
            JsonObject carrier = byKey(array(bill, "carriers"), "companyNo", request.param("companyNo"));
            if (carrier == null) return StandInServer.fail("6014", "物流公司不存在");
            String tracking = carrier.get("beDocking").getAsBoolean() ? String.format("ZT%010d", ++trackingCounter) : request.param("logisticsId");
            if (tracking == null || tracking.isEmpty()) return StandInServer.fail("6015", "请输入物流单号");
            order.addProperty("logisticsId", tracking);
            order.add("companyName", carrier.get("companyName"));
        }
        order.addProperty("isScan", true);
        boolean done = count(bill, "orders", "isScan") >= array(bill, "orders").size();
        bill.addProperty("status", done ? 2 : 1);
        JsonObject body = new JsonObject();
        body.addProperty("isFinish", done);
        body.add("logisticsId", order.get("logisticsId"));
        return StandInServer.ok(body);
    }

    private JsonObject orderRecords(JsonObject bill, boolean shipped, StandInServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement order : array(bill, "orders")) {
            if (order.getAsJsonObject().has("isScan") == shipped) rows.add(order);
        }
        JsonObject body = new JsonObject();
        body.add("cargoList", page(rows, request));
        return StandInServer.ok(body);
    }

    private static int count(JsonObject bill, String list, String flag) {
        int count = 0;
        for (JsonElement element : array(bill, list)) if (element.getAsJsonObject().has(flag)) count++;
        return count;
    }
}
