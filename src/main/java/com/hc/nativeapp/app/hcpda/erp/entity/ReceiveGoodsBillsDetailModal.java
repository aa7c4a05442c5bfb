/*
 * Builds a receiving bill from a server JSON object, stores it in the local LitePal database with
 * its goods lines, boxes and batches, and turns it back into a request map. getModalFromJsonObject
 * chooses the JSON keys by receiveGoodsType (2, 4 or any other value), fills either boxList or
 * goodsList, and sums the box or line counts into the total fields. A bill read back from the
 * database has null lists, so getBoxList and getGoodsList load them by distributionId and cache
 * them. getBoxList also recomputes the box totals. deleteFromDatabase removes a bill's rows from
 * five related tables.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.inventory.UserInfo;
import app.util.AppSession;
import app.util.NodeValues;

import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

//单据实体
public class ReceiveGoodsBillsDetailModal extends LitePalSupport implements Serializable {

    /**
     * Key that links this bill to its goods, box, batch and allot rows in the database. For type 2
     * it holds orderGoodsId, and for type 4 it holds rsId.
     */
    public String distributionId = "";
    public String deliveryId = "";
    public String deliveryName = "";
    public String deliveryCode = "";
    public int receiverShopType;
    public String receiverId = "";
    public String receiverName = "";
    public String receiverCode = "";
    public String officeId = "";
    public int officeType;
    public String inStockType = "";
    public String planDeliveryDate = "";

    /**
     * Set only for type 2, when isStoreCharge equals "Y". getGoodsList copies it into each line's
     * isUnfold.
     */
    public boolean isRdBills = false;
    /**
     * The value "all" switches deleteFromDatabase to box-based deletion and is passed to box
     * parsing and serialising.
     */
    public String receiveWay = "";
    /**
     * Read from JSON only when checkBoxInfo is true, defaulting to true when the key is absent.
     * Together with type 1 it routes the bill to boxList instead of goodsList.
     */
    public boolean haveBoxInfo;
    /**
     * Set from existTempSaveDataFlag only on the non-box path of types other than 2 and 4.
     */
    public boolean isSavedToServer = false;
    public int salesNumber;

    /**
     * A null value in either list means not loaded yet, so read them through getBoxList and
     * getGoodsList rather than directly.
     */
    public List<ReceiveGoodsBillsBoxModal> boxList = null;
    public List<ReceiveGoodsModal> goodsList = null;

    /**
     * Sums kept from the last parse or getBoxList load. Gift totals stay 0 on the box path, and
     * keyValueMap sends totalOperateNum as stored without summing again.
     */
    public int totalNum = 0;
    public int totalGiftNum = 0;
    public int totalOperateNum = 0;
    public int totalGiftOperateNum = 0;
    /**
     * Count of boxes whose status is 2 or 3.
     */
    public int totalExamineBoxNum = 0;
    public String dateTime = "";
    public int receiveGoodsType;

    public String saveOfficeId = "";

    public ReceiveGoodsBillsDetailModal() {
    }


    /**
     * Returns null unless obj is a JsonObject. Each type branch reads its own id, sender and
     * receiver keys; the common office, date and stock-type fields and the totals are filled
     * afterwards.
     */
    public static ReceiveGoodsBillsDetailModal getModalFromJsonObject(Object obj, int receiveGoodsType,
                                                                      boolean checkBoxInfo, boolean allowEmptyGoodsList) {
        if (obj == null || !(obj instanceof JsonObject)) {
            return null;
        }
        JsonObject jo = (JsonObject) obj;
        ReceiveGoodsBillsDetailModal modal = new ReceiveGoodsBillsDetailModal();
        // Type 2 reads order and provider keys, and passes isRdBills down so each line also parses
        // its allot plans.
        if (receiveGoodsType == 2) {
            modal.distributionId = NodeValues.getString(jo.get("orderGoodsId"));
            modal.deliveryName = NodeValues.getString(jo.get("providerName"));
            modal.deliveryId = NodeValues.getString(jo.get("providerNo"));
            modal.deliveryCode = NodeValues.getString(jo.get("providerCode"));
            modal.receiverName = NodeValues.getString(jo.get("orderDepartmentName"));
            modal.receiverId = NodeValues.getString(jo.get("departmentId"));
            modal.receiverCode = NodeValues.getString(jo.get("orderDepartmentCode"));
            modal.salesNumber = NodeValues.getInt(jo.get("allOrderGoodsNumber"));
            boolean isRdBills = NodeValues.getString(jo.get("isStoreCharge")).contentEquals("Y");
            modal.isRdBills = isRdBills;
            modal.goodsList = ReceiveGoodsModal.getModalsFromJsonObject(jo, "orderGoodsDetailValueList",
                    modal.distributionId, "", receiveGoodsType, isRdBills, false, allowEmptyGoodsList);
        } else if (receiveGoodsType == 4) {
            // Type 4 uses the seven-argument overload, so lines are parsed with isRdBills false.
            // salesNumber and receiverShopType are not read for this type.
            modal.distributionId = NodeValues.getString(jo.get("rsId"));
            modal.deliveryName = NodeValues.getString(jo.get("sendShopName"));
            modal.deliveryId = NodeValues.getString(jo.get("sendShopId"));
            modal.deliveryCode = NodeValues.getString(jo.get("sendShopCode"));
            modal.receiverName = NodeValues.getString(jo.get("receiveStoreName"));
            modal.receiverId = NodeValues.getString(jo.get("receiveStoreId"));
            modal.receiverCode = NodeValues.getString(jo.get("receiveStoreCode"));
            modal.goodsList = ReceiveGoodsModal.getModalsFromJsonObject(jo, "detailList",
                    modal.distributionId, "", receiveGoodsType, false, allowEmptyGoodsList);
        } else {
            modal.distributionId = NodeValues.getString(jo.get("distributionId"));
            modal.deliveryName = NodeValues.getString(jo.get("distributeDepartmentName"));
            modal.deliveryId = NodeValues.getString(jo.get("distributeDepartmentId"));
            modal.deliveryCode = NodeValues.getString(jo.get("distributeDepartmentCode"));
            modal.receiverName = NodeValues.getString(jo.get("receiveDepartmentName"));
            modal.receiverId = NodeValues.getString(jo.get("receiveDepartmentId"));
            modal.receiverCode = NodeValues.getString(jo.get("receiveDepartmentCode"));
            modal.receiverShopType = NodeValues.getInt(jo.get("shopType"));
            modal.salesNumber = NodeValues.getInt(jo.get("salesNumber"));

            // Without checkBoxInfo, haveBoxInfo stays false, so even type 1 parses goods lines
            // below.
            if (checkBoxInfo) {
                modal.haveBoxInfo = NodeValues.getBoolean(jo.get("haveBoxInfo"), true);
                modal.receiveWay = NodeValues.getStringOrDefault(jo.get("receiveWay"), "");
            }
            // Only type 1 with box info fills boxList. goodsList then stays null and is loaded
            // from the database on the first getGoodsList call.
            if (receiveGoodsType == 1 && modal.haveBoxInfo) {
                modal.boxList = ReceiveGoodsBillsBoxModal.getModalsFromJsonObject(jo, "invBoxedValueList",
                        modal.distributionId, receiveGoodsType, "all".equals(modal.receiveWay));
            } else {
                modal.isSavedToServer = NodeValues.getString(jo.get("existTempSaveDataFlag")).contentEquals("Y");
                modal.goodsList = ReceiveGoodsModal.getModalsFromJsonObject(jo, "invDistributionDetailValueList",
                        modal.distributionId, "", receiveGoodsType, false, allowEmptyGoodsList);
            }
        }
        modal.officeId = NodeValues.getString(jo.get("userOfficeId"));
        modal.officeType = NodeValues.getInt(jo.get("userOfficeType"));
        modal.planDeliveryDate = NodeValues.getString(jo.get("planDeliveryDate"));
        // Type 4 gets a fixed inStockType instead of the JSON value.
        modal.inStockType = receiveGoodsType == 4 ? "FCSH" : NodeValues.getString(jo.get("inStockType"));

        int totalNum = 0;
        int totalGiftNum = 0;
        int totalOperateNum = 0;
        int totalGiftOperateNum = 0;
        // Totals come from the boxes on the box path and from the lines otherwise. For example,
        // lines with number 5 and gift 1, and number 3 and gift 0, give totalNum 8 and
        // totalGiftNum 1.
        if (receiveGoodsType == 1 && modal.haveBoxInfo) {
            int totalExamineBoxNum = 0;
            for (ReceiveGoodsBillsBoxModal bm : modal.boxList) {
                totalNum += bm.totalNum;
                totalOperateNum += bm.totalOperateNum;
                int st = bm.status;
                // Statuses 1, 2 and 3 across three boxes give totalExamineBoxNum 2.
                if (st == 2 || st == 3) {
                    totalExamineBoxNum++;
                }
            }
            modal.totalNum = totalNum;
            modal.totalOperateNum = totalOperateNum;
            modal.totalExamineBoxNum = totalExamineBoxNum;
        } else {
            // goodsList cannot be null here, because the line parser returns an empty list when
            // the array is missing.
            for (ReceiveGoodsModal gm : modal.goodsList) {
                totalNum += gm.number;
                totalGiftNum += gm.giftNumber;
                totalOperateNum += gm.operateNum;
                totalGiftOperateNum += gm.giftOperateNum;
            }
            modal.totalNum = totalNum;
            modal.totalGiftNum = totalGiftNum;
            modal.totalOperateNum = totalOperateNum;
            modal.totalGiftOperateNum = totalGiftOperateNum;
        }
        modal.receiveGoodsType = receiveGoodsType;

        return modal;
    }

    /**
     * With receiveWay "all", boxes may carry several bill ids. It gathers each distinct
     * distributionId of boxes with status 3 and force-deletes each one; if no box has status 3,
     * nothing is deleted. Otherwise it deletes only this bill's id, and only when a stored row
     * exists. getBoxList may query the database and overwrite the totals as a side effect.
     */
    public void deleteFromDatabase() {
        if ("all".equals(receiveWay)) {
            List<String> distributionIds = new ArrayList<>();
            for (ReceiveGoodsBillsBoxModal bm : getBoxList()) {
                // Skips ids already collected so each bill is deleted once.
                if (distributionIds.contains(bm.distributionId)) {
                    continue;
                }
                if (bm.status == 3) {
                    distributionIds.add(bm.distributionId);
                }
            }

            if (distributionIds.size() > 0) {
                for (String did : distributionIds) {
                    deleteFromDatabaseById(did, true);
                }
            }
        } else {
            deleteFromDatabaseById(distributionId, false);
        }
    }


    /**
     * force skips the existence check. Child rows are removed before the bill row. Allot rows are
     * matched by billsId, while the other tables use distributionId.
     */
    private void deleteFromDatabaseById(String billsId, boolean force) {
        //判断发货单据是否存在
        List<ReceiveGoodsBillsDetailModal> billsList = Operator.where("distributionId = ?", billsId)
                .find(ReceiveGoodsBillsDetailModal.class);
        if (force || billsList != null && billsList.size() > 0) {
            Operator.deleteAll(AllotGoodsModal.class, "billsId = ?", billsId);
            Operator.deleteAll(GoodsBatchModal.class, "distributionId = ?", billsId);
            Operator.deleteAll(ReceiveGoodsModal.class, "distributionId = ?", billsId);
            Operator.deleteAll(ReceiveGoodsBillsBoxModal.class, "distributionId = ?", billsId);
            Operator.deleteAll(ReceiveGoodsBillsDetailModal.class, "distributionId = ?", billsId);
        }
    }

    /**
     * Loads once, and the cached list is returned until boxList is set to null again. An empty
     * query result resets the three totals to 0. A null result gives an empty list and leaves the
     * totals untouched.
     */
    public List<ReceiveGoodsBillsBoxModal> getBoxList() {
        if (boxList == null) {
            List<ReceiveGoodsBillsBoxModal> dbList = Operator.where("distributionId = ?", distributionId)
                    .find(ReceiveGoodsBillsBoxModal.class);
            boxList = dbList;
            if (dbList == null) {
                boxList = new ArrayList<>();
            } else {
                int totalNum = 0;
                int totalOperateNum = 0;
                int totalExamineBoxNum = 0;
                for (ReceiveGoodsBillsBoxModal bm : dbList) {
                    totalNum += bm.totalNum;
                    totalOperateNum += bm.totalOperateNum;
                    int st = bm.status;
                    if (st == 2 || st == 3) {
                        totalExamineBoxNum++;
                    }
                }
                this.totalNum = totalNum;
                this.totalOperateNum = totalOperateNum;
                this.totalExamineBoxNum = totalExamineBoxNum;
            }
        }
        return boxList;
    }

    /**
     * Lines come newest first by updateTimestamp. Each batch row is attached to the first line in
     * that order whose barCode matches, then removed from the pool, so a later line with the same
     * barCode gets no batches.
     */
    public List<ReceiveGoodsModal> getGoodsList() {
        if (goodsList == null) {
            List<ReceiveGoodsModal> dbList = Operator.where("distributionId = ?", distributionId)
                    .order("updateTimestamp desc")
                    .find(ReceiveGoodsModal.class);
            goodsList = dbList;
            if (dbList == null) {
                goodsList = new ArrayList<>();
            } else {
                for (ReceiveGoodsModal gm : dbList) {
                    // Lines copy the bill's isRdBills into isUnfold, matching what the parser sets
                    // for type 2 lines.
                    gm.isUnfold = isRdBills;
                }

                List<GoodsBatchModal> batchList = Operator.where("distributionId = ?", distributionId)
                        .find(GoodsBatchModal.class);
                if (batchList != null && batchList.size() > 0) {
                    for (ReceiveGoodsModal gm : goodsList) {
                        for (GoodsBatchModal bm : batchList) {
                            if (gm.barCode.equals(bm.barCode)) {
                                if (gm.goodsBatchList == null) {
                                    gm.goodsBatchList = new ArrayList<>();
                                }
                                gm.goodsBatchList.add(bm);
                            }
                        }
                        List<GoodsBatchModal> gb = gm.goodsBatchList;
                        if (gb != null) {
                            batchList.removeAll(gb);
                        }
                    }
                }
            }
        }
        return goodsList;
    }


    /**
     * newList is serialised as goods lines for types 2 and 4, and as boxes for type 1 with box
     * info. On the remaining path the lines come from getGoodsList() instead, while pieces still
     * counts newList. Goods lines are included only with a positive operate count.
     */
    public HashMap<String, Object> keyValueMap(List newList, int receiveGoodsType) {
        HashMap<String, Object> map = new HashMap<>();
        if (receiveGoodsType == 2) {
            map.put("orderGoodsId", distributionId);
            map.put("orderGoodsDetailValueList",
                    ReceiveGoodsModal.keyValueListMap(newList, receiveGoodsType, isRdBills, false));
        } else if (receiveGoodsType == 4) {
            map.put("distributionId", distributionId);
            map.put("receiveDepartmentId", receiverId);
            map.put("invDistributionDetailValueList",
                    ReceiveGoodsModal.keyValueListMap(newList, receiveGoodsType, false, false));
        } else {
            map.put("distributionId", distributionId);

            if (receiveGoodsType == 1 && haveBoxInfo) {
                map.put("invBoxedValueList",
                        ReceiveGoodsBillsBoxModal.keyValueListMap(newList, receiveGoodsType, "all".equals(receiveWay)));
            } else {
                map.put("invDistributionDetailValueList",
                        ReceiveGoodsModal.keyValueListMap(getGoodsList(), receiveGoodsType, false, false));
            }
        }
        map.put("channel", "pda");
        // Sends the stored total, not a sum over newList.
        map.put("totalQuantityReceived", totalOperateNum);
        map.put("pieces", newList.size());
        // userId is left out when no session user is set.
        UserInfo userInfo = AppSession.getInstance().settings;
        if (userInfo != null) {
            map.put("userId", userInfo.userId);
        }
        map.put("userOfficeId", officeId);
        map.put("userOfficeType", officeType);
        map.put("inStockType", inStockType);
        map.put("receiveWay", receiveWay);
        return map;
    }
}
