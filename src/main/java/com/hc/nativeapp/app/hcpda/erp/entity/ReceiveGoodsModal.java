/*
 * Represents one goods line of a receiving bill: it is parsed from server JSON, holds planned,
 * expected and received counts with gift counterparts, and is serialised back for submission. The
 * parser chooses JSON keys by receiveGoodsType and, unless empty bills are allowed, drops lines
 * with no expected quantity. Allot plans and batch rows live in separate LitePal tables, matched
 * by bill id (billsId for allots) and barCode, and are loaded lazily by their getters.
 * keyValueListMap sends only lines with a positive operate count.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.NodeValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;

public class ReceiveGoodsModal extends BaseGoodsModal {

    /**
     * Original planned quantity: oriOrderNumbers for type 2 and disNumber for type 4. Other types
     * leave it 0.
     */
    public int planNum = 0;
    public int giftPlanNum = 0;
    /**
     * Expected quantity, which drives the drop filter in getModalFromJsonObject.
     */
    public int number = 0;
    public int giftNumber = 0;
    /**
     * Count already received on the server. It is copied into operateNum for type 1 and whenever
     * empty bills are allowed.
     */
    public int receiveNumber = 0;
    public int giftReceiveNumber = 0;
    public int giftOperateNum = 0;
    public int validDate = 0;
    public int validDateUnit = 0;
    /**
     * A null value means not loaded; type 2 serialising sends batches only when this list is
     * already set.
     */
    public List<GoodsBatchModal> goodsBatchList = null;
    /**
     * Shelf life in days, derived from validDate and validDateUnit in the parser.
     */
    public int validDays = 0;
    public List<AllotGoodsModal> allotGoodsList = null;
    public boolean isExtraGoods = false;
    public String officeId = "";
    public String distributionId = "";
    public String boxId = "";

    /**
     * Sums over allotGoodsList, set only for type 2 lines with isRdBills.
     */
    public int totalAllotGoodsPlanNum = 0;
    public int totalAllotGoodsOperateNum = 0;
    /**
     * Orders the lines newest first in the bill's getGoodsList.
     */
    public long updateTimestamp = 0;

    /**
     * Static, so one value is shared by every instance.
     */
    public static boolean enableRgByBox = false;

    public ReceiveGoodsModal() {
    }

    /**
     * Counts gift units too; for example, operateNum 4 and giftOperateNum 1 give 5.
     */
    @Override
    public int getOperateNum() {
        return operateNum + giftOperateNum;
    }

    /**
     * Removes this line's batch rows, matched by bill id and barcode. The cached goodsBatchList is
     * left as is.
     */
    public void deleteGoodsBatchFromDatabase() {
        Operator.deleteAll(GoodsBatchModal.class, "distributionId = ? and barCode = ?",
                distributionId, barCode);
    }


    /**
     * Cached after the first call. A null query result becomes an empty list, so callers never get
     * null.
     */
    public List<AllotGoodsModal> getAllotGoodsList() {
        if (allotGoodsList == null) {
            List<AllotGoodsModal> dbList = Operator.where("billsId = ? and barCode = ?", distributionId, barCode)
                    .find(AllotGoodsModal.class);
            allotGoodsList = dbList;
            if (dbList == null) {
                allotGoodsList = new ArrayList<>();
            }
        }
        return allotGoodsList;
    }

    /**
     * Same lazy load as getAllotGoodsList, but keyed by distributionId instead of billsId.
     */
    public List<GoodsBatchModal> getGoodsBatchList() {
        if (goodsBatchList == null) {
            List<GoodsBatchModal> dbList = Operator.where("distributionId = ? and barCode = ?",
                    distributionId, barCode)
                    .find(GoodsBatchModal.class);
            goodsBatchList = dbList;
            if (dbList == null) {
                goodsBatchList = new ArrayList<>();
            }
        }

        return goodsBatchList;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    /**
     * isGoodsInfo matters only for type 1, where it switches to the disDetailId and oriNumber
     * keys. Type 2 reads the goodsBatchList field directly, while allot plans go through
     * getAllotGoodsList and may query the database.
     */
    public HashMap<String, Object> keyValueMap(int receiveGoodsType, boolean isRdBills, boolean isGoodsInfo) {
        HashMap<String, Object> map = new HashMap<>();
        if (receiveGoodsType == 2) {
            //进货
            map.put("orderDetailId", detailId);
            map.put("receiveNumbers", operateNum);
            map.put("giftReceiveNumbers", giftOperateNum);

            if (goodsBatchList != null) {
                map.put("prodBatchList", GoodsBatchModal.keyValueListMap(goodsBatchList));
            }

            if (isRdBills) {
                map.put("intfPurchasePlanVos",
                        AllotGoodsModal.keyValueListMap(getAllotGoodsList(), receiveGoodsType));
            }
        } else if (receiveGoodsType == 4) {
            //单店退货
            map.put("distributionDetailId", detailId);
            // Type 4 sends detailId under both keys.
            map.put("detailId", detailId);
            map.put("receiveNumber", operateNum);
            map.put("number", number);
        } else {
            if (receiveGoodsType == 1 && isGoodsInfo) {
                map.put("disDetailId", detailId);
                map.put("oriNumber", number);
            } else {
                map.put("distributionDetailId", detailId);
                map.put("number", number);
            }
            map.put("receiveNumber", operateNum);
        }
        map.put("goodsId", goodsId);
        map.put("goodsCode", goodsCode);
        map.put("goodsBarCode", barCode);
        map.put("remarks", remark);
        map.put("isExtraGoods", isExtraGoods);
        return map;
    }

    /**
     * For type 2, every allot row in the table is deleted, not only those matching condition.
     * Batch rows are filtered by condition.
     */
    public static void deleteGoodsModalFromDatabase(String condition, int receiveGoodsType) {
        if (receiveGoodsType == 2) {
            Operator.deleteAll(AllotGoodsModal.class);
        }
        Operator.deleteAll(GoodsBatchModal.class, condition);
    }

    /**
     * A null object yields an empty line rather than null, so the list parser keeps it with empty
     * distributionId and boxId.
     */
    public static ReceiveGoodsModal getModalFromJsonObject(JsonObject jo, String distributionId, String boxId, int receiveGoodsType,
                                                           boolean isRdBills, boolean isInvGoodsInfo, boolean allowEmptyBills) {
        if (jo == null) {
            return new ReceiveGoodsModal();
        }
        ReceiveGoodsModal modal = new ReceiveGoodsModal();
        modal.initBaseModalFromJsonObject(jo);
        if (receiveGoodsType == 2) {
            modal.detailId = NodeValues.getString(jo.get("orderDetailId"));
            modal.planNum = NodeValues.getInt(jo.get("oriOrderNumbers"));
            modal.giftPlanNum = NodeValues.getInt(jo.get("giftOriOrderNumbers"));
            modal.number = NodeValues.getInt(jo.get("orderNumbers"));
            modal.giftNumber = NodeValues.getInt(jo.get("giftOrderNumbers"));
            modal.receiveNumber = NodeValues.getInt(jo.get("receiveNumbers"));
            modal.giftReceiveNumber = NodeValues.getInt(jo.get("giftReceiveNumbers"));

            modal.validDate = NodeValues.getInt(jo.get("validDate"));
            // Unit 0 keeps days as given, unit 1 multiplies by 30 and unit 2 by 365. For example,
            // validDate 6 with unit 1 gives validDays 180. Any other unit leaves validDays 0.
            if (modal.validDate != 0) {
                modal.validDateUnit = NodeValues.getInt(jo.get("validDateUnit"));
                if (modal.validDateUnit == 0) {
                    modal.validDays = modal.validDate;
                } else if (modal.validDateUnit == 1) {
                    modal.validDays = modal.validDate * 30;
                } else if (modal.validDateUnit == 2) {
                    modal.validDays = modal.validDate * 365;
                }
            }

            // Allot plans are summed into the line totals. For example, plans of 10 and 5 with
            // operated counts 4 and 0 give 15 and 4.
            if (isRdBills) {
                modal.allotGoodsList = AllotGoodsModal.getModalsFromJsonObject(
                        jo, "intfPurchasePlanVos", distributionId, modal.barCode, receiveGoodsType);
                if (modal.allotGoodsList.size() > 0) {
                    int planNumberSum = 0;
                    int operateNumSum = 0;
                    for (AllotGoodsModal ga : modal.allotGoodsList) {
                        planNumberSum += ga.planNumber;
                        operateNumSum += ga.operateNum;
                    }
                    modal.totalAllotGoodsPlanNum = planNumberSum;
                    modal.totalAllotGoodsOperateNum = operateNumSum;
                }
                modal.isUnfold = true;
            }
        } else if (receiveGoodsType == 4) {
            String did = NodeValues.getString(jo.get("distributionDetailId"));
            // Falls back to detailId when distributionDetailId is empty.
            modal.detailId = TextUtils.isEmpty(did) ? NodeValues.getString(jo.get("detailId")) : did;
            modal.planNum = NodeValues.getInt(jo.get("disNumber"));
            modal.number = NodeValues.getInt(jo.get("returnNumber"));
            modal.receiveNumber = NodeValues.getInt(jo.get("receiveNumber"));
        } else {
            modal.receiveNumber = NodeValues.getInt(jo.get("receiveNumber"));
            if (receiveGoodsType == 1 && isInvGoodsInfo) {
                modal.detailId = NodeValues.getString(jo.get("disDetailId"));
                modal.number = NodeValues.getInt(jo.get("oriNumber"));
                modal.operateNum = modal.receiveNumber;
            } else {
                modal.detailId = NodeValues.getString(jo.get("distributionDetailId"));
                modal.number = NodeValues.getInt(jo.get("number"));
            }

            if (receiveGoodsType == 1) {
                modal.operateNum = modal.receiveNumber;
            }
        }

        // With empty bills allowed, every line is kept and its received counts become its operate
        // counts. For types 2 and 4 the expected counts are reset to the planned ones, and for
        // type 4 giftNumber becomes 0 because giftPlanNum is never read. Otherwise a line whose
        // number plus giftNumber is 0 or less, such as 0 and 0, returns null.
        if (allowEmptyBills) {
            if (receiveGoodsType == 2 || receiveGoodsType == 4) {
                modal.number = modal.planNum;
                modal.giftNumber = modal.giftPlanNum;
                modal.giftOperateNum = modal.giftReceiveNumber;
            }
            modal.operateNum = modal.receiveNumber;
        } else {
            if ((modal.number + modal.giftNumber) <= 0) {
                return null;
            }
        }

        modal.distributionId = distributionId;
        modal.boxId = boxId;

        return modal;
    }

    /**
     * Elements must be ReceiveGoodsModal, or the cast throws. A line is included only when
     * operateNum plus giftOperateNum is above 0: 0 and 2 is sent, 0 and 0 is skipped. A null list
     * gives an empty result.
     */
    public static List<Map<String, Object>> keyValueListMap(List list,
                                                            int receiveGoodsType, boolean isRdBills, boolean isInvGoodsInfo) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ReceiveGoodsModal model = (ReceiveGoodsModal) list.get(i);
                if ((model.operateNum + model.giftOperateNum) > 0) {
                    mapList.add(model.keyValueMap(receiveGoodsType, isRdBills, isInvGoodsInfo));
                }
            }
        }
        return mapList;
    }

    /**
     * Lines the single parser rejects with null are skipped, so the result can be shorter than the
     * array.
     */
    public static List<ReceiveGoodsModal> getModalsFromJsonArray(JsonArray ja, String disId, String boxId, int receiveGoodsType,
                                                                 boolean isRdBills, boolean isInvGoodsInfo, boolean allowEmptyBills) {
        if (ja == null) {
            return new ArrayList<>();
        }
        List<ReceiveGoodsModal> list = new ArrayList<>();
        for (int i = 0; i < ja.size(); i++) {
            ReceiveGoodsModal gm = getModalFromJsonObject(NodeValues.toJsonObject(ja.get(i)),
                    disId, boxId, receiveGoodsType, isRdBills, isInvGoodsInfo, allowEmptyBills);
            if (gm != null) {
                list.add(gm);
            }
        }
        return list;
    }

    /**
     * If NodeValues yields no array for key, the array parser returns an empty list.
     */
    public static List<ReceiveGoodsModal> getModalsFromJsonObject(Object obj, String key, String disId, String boxId, int receiveGoodsType,
                                                                  boolean isRdBills, boolean isInvGoodsInfo, boolean allowEmptyBills) {
        return getModalsFromJsonArray(NodeValues.getJsonArray(obj, key), disId, boxId, receiveGoodsType, isRdBills, isInvGoodsInfo, allowEmptyBills);
    }


    /**
     * Overload without isRdBills that passes false for it.
     */
    public static List<ReceiveGoodsModal> getModalsFromJsonObject(JsonObject jo, String key, String disId, String boxId, int receiveGoodsType,
                                                                  boolean isInvGoodsInfo, boolean allowEmptyBills) {
        return getModalsFromJsonObject(jo, key, disId, boxId, receiveGoodsType, false, isInvGoodsInfo, allowEmptyBills);
    }
}
