/*
 * Builds the option lists for bill-status filters. Each public getter picks a fixed status string
 * from its flag arguments, and in two cases also from a server parameter or a version flag. It
 * then hands the string to parseStatusList, which splits it into value/label OptionItems. Every
 * call creates a fresh list, so callers may change what they get. The second group of methods only
 * forwards to the getters under the names the list screens call.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import app.inventory.OptionItem;
import app.util.AppSession;
import app.util.VersionChecker;

public class FilterUtil {

    // Parses "value（label）" entries separated by "、".
    private static List<OptionItem> parseStatusList(String text) {
        List<OptionItem> rtn = new ArrayList<>();
        // Entries keep the order they have in the string, so the written order is the order the
        // filter shows.
        String[] statusArr = text.split("、");
        int size = statusArr.length;
        if (size > 0) {
            String status;
            String value;
            String label;
            int index;
            for (int i = 0; i < size; ++i) {
                status = statusArr[i];

                OptionItem option = new OptionItem();
                // Each entry must contain a full-width opening parenthesis; without one, indexOf
                // returns -1 and substring throws.
                index = status.indexOf("（");
                value = status.substring(0, index);
                // The label runs from after the first "（" up to but not including the last
                // character, so "draft（草稿）" gives value "draft" and label "草稿".
                label = status.substring(status.indexOf("（") + 1, status.length() - 1);
                option.value = value;
                option.label = label;
                rtn.add(option);
            }
        }
        return rtn;
    }

    public static List<OptionItem> getCheckStatusList(boolean tv1) {
        return parseStatusList(tv1 ? "Y（已复核）" : "N（未复核）");
    }

    public static List<OptionItem> getAllocationStatusList(boolean tv1, int batchRecive) {
        String rtn;
        // The server parameter picks the branch: 2 and 0 have their own lists, and any other value
        // falls to the last branch. With type 0, batchRecive is ignored. With type 2 and
        // batchRecive 0, tv1 is ignored and all seven statuses come back.
        int type = AppSession.getInstance().serverParams.createAllocationBillType;
        if (type == 2) {
            if (batchRecive == 0) {
                rtn = "draft（草稿）、sending（待发货）、auditing（待审核）、audited（已发货）、reject（驳回）、cancel（取消）、received（已完成）";
            } else {
                if (tv1) {
                    rtn = "sending（待发货）、auditing（待审核）、audited（已发货）、received（已完成）";
                } else {
                    rtn = "draft（草稿）、reject（驳回）";
                }
            }
        } else {
            if (type == 0) {
                if (tv1) {
                    rtn = "auditing（待审核）、audited（已发货）、cancel（取消）、received（已完成）";
                } else {
                    rtn = "draft（草稿）、reject（驳回）、sending（待发货）";
                }
            } else {
                // For the remaining types, batchRecive 0 with tv1 false gives the single sending
                // status.
                if (batchRecive == 0) {
                    if (tv1) {
                        rtn = "cancel（取消）、audited（已发货）、auditing（待审核）、received（已完成）";
                    } else {
                        rtn = "sending（待发货）";
                    }
                } else {
                    if (tv1) {
                        rtn = "cancel（取消）、sending（待发货）、auditing（待审核）、audited（已发货）、received（已完成）";
                    } else {
                        rtn = "draft（草稿）、reject（拒绝）";
                    }
                }
            }
        }
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getCancelStatusList(boolean tv1) {
        String rtn = tv1 ? "cancel（取消）、generated（已生成单据）" : "draft（草稿）、waiting（待生成单据）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getProcessStatusList(boolean tv1) {
        String rtn = tv1 ? "proing（待处理）、proed（已处理）、receving（待收货）、auditing（待审核）、scmAudit（待供应商审核）、reject（拒绝）、cancel（取消）、partR（部分收货）、received（收货完成）、paying（待支付）、arrive（已到货）"
                : "draft（草稿）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getWarehouseStatusList(boolean tv1) {
        String rtn = tv1 ? "auditing（待审核）、audited（仓库已发货）、cancel（取消）、received（门店已收货）、paying（待支付）"
                : "draft（草稿）、reject（驳回）、dising（待仓库发货）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getShopStatusList(boolean tv1) {
        String rtn = tv1 ? "wConfirm（待审核）、cancel（取消）、auditing（待指定接收门店）、audited（待仓库收货）、received（已完成）"
                : "shopsing（待发货）、draft（草稿）、reject（驳回）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getReturnStatusList(boolean tv1) {
        String rtn = tv1 ? "auditing（待审核）、audited（已返厂）、cancel（取消）"
                : "sending（待发货）、draft（草稿）、reject（驳回）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getInboundStatusList(boolean tv1) {
        String rtn;
        if (tv1) {
            // With the version flag set, the true list is the same as the other one but without
            // paying.
            if (VersionChecker.atLeast747) {
                rtn = "auditing（待审核）、proing（待仓库处理）、proed（仓库已处理）、scmAudit（待供应商审核）、receving（待收货）、partR（部分收货）、received（已收货）、arrive（已到货）";
            } else {
                rtn = "auditing（待审核）、proing（待仓库处理）、proed（仓库已处理）、paying（待支付）、scmAudit（待供应商审核）、receving（待收货）、partR（部分收货）、received（已收货）、arrive（已到货）";
            }
        } else {
            rtn = "draft（草稿）、paying（待支付）、reject（驳回）";
        }
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getPickingStatusList(boolean tv1) {
        String rtn = tv1 ? "finished（拣货完成）、cancel（取消）"
                : "picking（待拣货）";
        return parseStatusList(rtn);
    }

    public static List<OptionItem> getReceiveStatusList(boolean tv1, int type) {
        String rtn;
        // type is matched as 2, 4, 1 and anything else, each with its own pair of lists; for
        // example, type 4 with tv1 false gives audited and partR.
        if (type == 2) {
            rtn = tv1 ? "partR（部分收货）、received（已收货）"
                    : "receving（待收货）、partR（部分收货）、arrive（已到货）";
        } else if (type == 4) {
            if (tv1) {
                rtn = "received（仓库已收货）";
            } else {
                rtn = "audited（待仓库收货）、partR（部分收货）";
            }
        } else {
            if (type == 1) {
                if (tv1) {
                    rtn = "received（仓库已收货）";
                } else {
                    rtn = "audited（仓库已发货）";
                }
            } else {
                rtn = tv1 ? "received（已收货）"
                        : "audited（已发货）";
            }
        }
        return parseStatusList(rtn);
    }

    // Names the bill list screens use, one per screen.

    /** Picking check (复核) bills. */
    public static List<OptionItem> getReviewStatusOptions(boolean history) {
        return getCheckStatusList(history);
    }

    /** Picking bills. */
    public static List<OptionItem> getPickingStatusOptions(boolean history) {
        return getPickingStatusList(history);
    }

    /** Orders to suppliers (订货). */
    public static List<OptionItem> buildFilterOptions(boolean history) {
        // When history is true, the list returned here depends on VersionChecker.atLeast747.
        return getInboundStatusList(history);
    }

    /** Tally (点货) bills, which generate the actual bills. */
    public static List<OptionItem> defaultFilters(boolean history) {
        return getCancelStatusList(history);
    }

    /** Receiving bills of the given receive type. */
    public static List<OptionItem> defaultFilterValues(boolean history, int receiveType) {
        // receiveType is passed unchanged as getReceiveStatusList's type, so the same 2/4/1/other
        // matching applies.
        return getReceiveStatusList(history, receiveType);
    }

    /** Returns from shops to the warehouse (返仓). */
    public static List<OptionItem> getWarehouseOptions(boolean history) {
        return getShopStatusList(history);
    }

    /** Returns to the factory (返厂). */
    public static List<OptionItem> getFactoryOptions(boolean history) {
        return getReturnStatusList(history);
    }
}
