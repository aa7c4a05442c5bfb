// Stand-in for the ERP server's goods library (camel/…), from the goods of erp.json: the pages of goods changed
// since a date that the PDA copies into its local library (getGoodsBaseInfo), the goods package's address
// (querySysOperaFlagValue, from the params; the package itself, a zip of goods.txt with one goods a line, is served
// here as a plain file), a goods's prices (queryGoodsSalesPrice) and shelf locations (getGoodsShelvesInfo). It is
// the one goods catalogue of the ERP side: every part finds the goods its bills, stock and prices name here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ErpGoods implements ErpSide.Part {
    final JsonObject data;

    ErpGoods(JsonObject data) {
        this.data = data;
        StandInServer.FILES.put(data.getAsJsonObject("params").get("all.update.goods.info.way.oss.address").getAsString(), this::goodsPackage);
    }

    @Override
    public JsonObject handle(JsonObject user, String api, StandInServer.Request request) {
        JsonObject answer = new JsonObject();
        switch (api) {
            case "getGoodsBaseInfo": {
                JsonArray changed = changedSince(request.param("startDate"));
                int size = Integer.parseInt(request.param("pageSize")), from = (Integer.parseInt(request.param("pageNo")) - 1) * size;
                JsonArray records = new JsonArray();
                for (int i = from; i < Math.min(from + size, changed.size()); i++) records.add(changed.get(i));
                answer.addProperty("pages", (changed.size() + size - 1) / size);
                answer.add("records", records);
                return StandInServer.ok(answer);
            }
            case "querySysOperaFlagValue": {
                JsonElement path = data.getAsJsonObject("params").get(request.param("category"));
                if (path != null) answer.addProperty(request.param("category"), System.getProperty("hcpda.server") + path.getAsString());
                return StandInServer.ok(answer);
            }
            case "queryGoodsSalesPrice": {
                JsonObject goods = goods("goodsId", request.param("goodsId"));
                if (goods == null) return StandInServer.fail("2001", "商品不存在：" + request.param("goodsId"));
                for (String price : new String[]{"purchasePrice", "deliveryPrice", "salesPrice"}) answer.add(price, goods.get(price));
                return StandInServer.ok(answer);
            }
            case "getGoodsShelvesInfo": {
                JsonObject goods = goods("goodsCode", request.param("goodsCode"));
                if (goods == null) return StandInServer.fail("2001", "商品不存在：" + request.param("goodsCode"));
                if (goods.has("shelves")) answer.add("shelvesResList", goods.get("shelves"));
                return StandInServer.ok(answer);
            }
            default:
                return null;
        }
    }

    /** The goods changed after since (all without one), oldest change first. */
    private JsonArray changedSince(String since) {
        List<JsonElement> changed = new ArrayList<>();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (since == null || updateDate(goods).compareTo(since) > 0) changed.add(goods);
        }
        changed.sort(Comparator.comparing(ErpGoods::updateDate));
        JsonArray array = new JsonArray();
        changed.forEach(array::add);
        return array;
    }

    private static String updateDate(JsonElement goods) {
        return goods.getAsJsonObject().get("updateDate").getAsString();
    }

    public JsonObject goods(String key, String value) {
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get(key).getAsString().equals(value)) return goods.getAsJsonObject();
        }
        return null;
    }

    /** A goods of a bill line: the catalogue's goods under its barcode as bills name it (goodsBarCode), without the purchase price. */
    public JsonObject line(String key, String value) {
        JsonObject line = goods(key, value).deepCopy();
        line.add("goodsBarCode", line.get("barCode"));
        line.remove("purchasePrice");
        return line;
    }

    private byte[] goodsPackage() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("goods.txt"));
            for (JsonElement goods : changedSince(null)) zip.write((goods + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
