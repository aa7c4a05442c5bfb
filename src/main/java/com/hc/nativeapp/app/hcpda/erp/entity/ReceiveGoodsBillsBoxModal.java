/*
 * Represents one box of a receiving bill: parses boxes and their goods from JSON, keeps per-box
 * totals, stores boxes with LitePal and builds submit maps. Each parsed box parses its goods
 * through ReceiveGoodsModal and sums their number and operateNum into totalNum and
 * totalOperateNum. Boxes loaded from the database start with a null goodsList, which getGoodsList
 * fills once, ordered by updateTimestamp; keyValueMap and goodsKinds rely on that lazy load.
 * keyValueListMap can drop every box of a bill that has no checked box.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 收货箱单据实体
 */
public class ReceiveGoodsBillsBoxModal extends LitePalSupport implements Serializable {
    public String boxId = "";// 箱笼号
    public int status = 0;// 状态代码，1：unScan，2：scaned，3：checked
    /**
     * Null until parsed or loaded; getGoodsList and keyValueMap treat null as not loaded.
     */
    public List<ReceiveGoodsModal> goodsList = null;
    public String officeId = "";
    public String distributionId = "";// 关联ID
    public int totalNum = 0;// 商品数量合计
    public int totalOperateNum = 0;
    public int receiveGoodsType;// 收货类型
    public int receiverShopType;// 接货方类型

    /**
     * 解析箱笼号内置列表
     */
    public static ReceiveGoodsBillsBoxModal getModalFromJsonObject(JsonObject mapData, String distributionId,
                                                                      int receiveGoodsType, boolean isMulBills) {
        // A null map yields a blank box rather than null.
        if (mapData == null)
            return new ReceiveGoodsBillsBoxModal();

        ReceiveGoodsBillsBoxModal modal = new ReceiveGoodsBillsBoxModal();
        modal.boxId = NodeValues.getString(mapData.get("boxId"));
        String status = NodeValues.getString(mapData.get("status"));

        // Status text maps to 1, 2 or 3. Any other text leaves status at 0, and keyValueMap then
        // sends no status key.
        if (status.contentEquals("unScan")) {
            modal.status = 1;
        } else if (status.contentEquals("scaned")) {
            modal.status = 2;
        } else if (status.contentEquals("checked")) {
            modal.status = 3;
        }

        modal.distributionId = distributionId;
        // For multi-bill input each box carries its own distributionId and shop type, overriding
        // the caller's id.
        if (isMulBills) {
            modal.distributionId = NodeValues.getString(mapData.get("distributionId"));
            modal.receiverShopType = NodeValues.getInt(mapData.get("shopType"));
        }
        modal.receiveGoodsType = receiveGoodsType;

        // Uses the box's own distributionId, so the goods rows carry the key that
        // deleteFromDatabase and getGoodsList query by.
        modal.goodsList = ReceiveGoodsModal.getModalsFromJsonObject(mapData, "goodsList", modal.distributionId,
                modal.boxId, receiveGoodsType, true, false);

        int totalNum = 0;// 商品数量合计
        int totalOperateNum = 0;
        // Totals sum over the parsed goods. Goods with number 4 and 6 and operateNum 3 and 6 give
        // totalNum 10 and totalOperateNum 9.
        for (ReceiveGoodsModal goodsModal : modal.goodsList) {
            totalNum += goodsModal.number;
            totalOperateNum += goodsModal.operateNum;
        }

        modal.totalNum = totalNum;
        modal.totalOperateNum = totalOperateNum;

        return modal;
    }

    public static List<ReceiveGoodsBillsBoxModal> getModalsFromJsonArray(JsonArray array, String distributionId,
                                                                            int receiveGoodsType, boolean isMulBills) {
        if (array == null)
            return new ArrayList<>();

        List<ReceiveGoodsBillsBoxModal> list = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            ReceiveGoodsBillsBoxModal modal = getModalFromJsonObject(NodeValues.getMap(array.get(i)), distributionId,
                    receiveGoodsType, isMulBills);
            if (modal != null)
                list.add(modal);
        }

        return list;
    }

    public static List<ReceiveGoodsBillsBoxModal> getModalsFromJsonObject(Object object, String key,
                                                                       String distributionId, int receiveGoodsType, boolean isMulBills) {
        return getModalsFromJsonArray(NodeValues.resolveArray(object, key), distributionId, receiveGoodsType, isMulBills);
    }

    public static List<Map<String, Object>> keyValueListMap(List list, int receiveGoodsType,
                                                            boolean isFilterNoCheckedBills) {
        List<Map<String, Object>> listMap = new ArrayList<>();
        if (list != null) {
            int size = list.size();

            // The first pass collects each distributionId that has at least one box with status 3.
            // The second pass keeps every box of those ids, in list order. Boxes A (d1, checked),
            // B (d1, scanned) and C (d2, scanned) give maps for A and B only.
            if (isFilterNoCheckedBills) {
                List<String> nameList = new ArrayList<>();// 存放含已验收箱笼的distributionId
                String tempDistributionId;
                for (int i = 0; i < size; i++) {
                    ReceiveGoodsBillsBoxModal boxModal = (ReceiveGoodsBillsBoxModal) list.get(i);
                    tempDistributionId = boxModal.distributionId;

                    if (!nameList.contains(tempDistributionId)) {
                        if (boxModal.status == 3) {
                            nameList.add(tempDistributionId);
                        }
                    }
                }

                for (int i = 0; i < size; i++) {
                    ReceiveGoodsBillsBoxModal boxModal = (ReceiveGoodsBillsBoxModal) list.get(i);
                    tempDistributionId = boxModal.distributionId;

                    if (nameList.contains(tempDistributionId)) {// 在内才返回数组
                        listMap.add(boxModal.keyValueMap(receiveGoodsType));
                    }
                }
            } else {
                for (int i = 0; i < size; i++)
                    listMap.add(((ReceiveGoodsBillsBoxModal) list.get(i)).keyValueMap(receiveGoodsType));
            }
        }

        return listMap;
    }

    public void deleteFromDatabase() {
        // Deletes only if a box with this distributionId exists. Batch rows are matched by
        // distributionId alone, so they are cleared for the whole bill; goods and box rows are
        // matched by distributionId and boxId.
        List<ReceiveGoodsBillsBoxModal> list = Operator.where("distributionId = ?", distributionId).find(ReceiveGoodsBillsBoxModal.class);
        if (list != null && list.size() > 0) {
            Operator.deleteAll(GoodsBatchModal.class, "distributionId = ?", distributionId);
            Operator.deleteAll(ReceiveGoodsModal.class, "distributionId = ? and boxId = ?", distributionId, boxId);
            Operator.deleteAll(ReceiveGoodsBillsBoxModal.class, "distributionId = ? and boxId = ?", distributionId, boxId);
        }
    }

    /** The kinds of goods (distinct goods ids) received in these boxes. */
    public static int goodsKinds(List boxes) {
        // Counts distinct goodsId among goods with a positive operateNum across all boxes, so the
        // same goods in two boxes counts once.
        java.util.Set<String> kinds = new java.util.HashSet<>();
        // getGoodsList(false) loads from the database where needed without touching the box
        // totals.
        for (Object box : boxes) for (ReceiveGoodsModal goods : ((ReceiveGoodsBillsBoxModal) box).getGoodsList(false)) if (goods.operateNum > 0) kinds.add(goods.goodsId);
        return kinds.size();
    }

    public List<ReceiveGoodsModal> getGoodsList(boolean isCalScannedNum) {
        if (goodsList == null) {
            // Rows come back newest first, by updateTimestamp.
            goodsList = Operator.where("distributionId = ? and boxId = ?", distributionId, boxId)
                    .order("updateTimestamp desc").find(ReceiveGoodsModal.class);

            if (goodsList == null)
                goodsList = new ArrayList<>();
            else {
                // Totals are recomputed only on this first load and only when asked; a cached list
                // is returned as it is.
                if (isCalScannedNum) {// 是否重新计算数量合计
                    int scannedNum = 0;
                    int operateNum = 0;

                    for (ReceiveGoodsModal goodModal : goodsList) {
                        scannedNum += goodModal.number;
                        operateNum += goodModal.operateNum;
                        goodModal.isUnfold = false;
                    }

                    totalNum = scannedNum;
                    totalOperateNum = operateNum;
                }
            }
        }

        return goodsList;
    }

    /**
     * @param receiveGoodsType 收货类型
     */
    public HashMap<String, Object> keyValueMap(int receiveGoodsType) {
        HashMap<String, Object> mapData = new HashMap<>();

        mapData.put("boxId", boxId);// 箱笼号
        mapData.put("distributionId", distributionId);// 关联ID
        if (status == 1)
            mapData.put("status", "unScan");
        else if (status == 2)
            mapData.put("status", "scaned");
        else if (status == 3)
            mapData.put("status", "checked");

        // Reads the field first so an already-loaded list is reused; otherwise the list is loaded
        // without recalculating totals.
        List<ReceiveGoodsModal> goodsList = this.goodsList;
        if (goodsList == null)
            goodsList = getGoodsList(false);
        mapData.put("goodsList", ReceiveGoodsModal.keyValueListMap(goodsList, receiveGoodsType, false, true));

        return mapData;
    }
}
