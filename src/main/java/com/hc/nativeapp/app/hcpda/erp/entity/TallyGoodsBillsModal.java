/*
 * Holds a tally bill, a header plus its goods lines, built either from a server record or as a
 * blank local bill, stored through LitePal and turned into an upload map. getModalFromJsonObject
 * parses the header and hands detailList to TallyGoodsModal, stamping each line with the bill id.
 * getGoodsList loads the lines from the local database by that id when none are held, and
 * recomputes the totals. keyValueMap writes the header back out, plus the lines unless billsType
 * is 3. billsId ties the bill to its lines, so deleteFromDatabase and getGoodsList both match on
 * it.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;
import app.util.NumberFormats;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * @summary : 理货列表的对应数据实体
 */
public class TallyGoodsBillsModal extends LitePalSupport  implements Serializable {
	public String tallyOfficeName = "";
	public String tallyOfficeId   = "";
	public String tallyOfficeCode  ="";
	public String userId       = "";
	public String userName     = "";
	public String userCode     = "";
	public String billsId      = "";
	public int  status         = 0;    //理货状态  1==draft  2==waiting
	public String statusText   = "";
	public int totalNumber     = 0;
	public String remark       = "";
	public String createDate   = "";

	/**
	 * Null means the lines are not loaded yet; getGoodsList then fills them from the database on
	 * its first call.
	 */
	public List<TallyGoodsModal>          goodsList      =null;
	public boolean                        isLocalBills   =false;   //本地的单据
	public boolean                        isUpload       =true;    //本地的单据，是否已经上传成功
	public String                         officeId       ="";      //仓库ID，标记是那个仓库的单据
	/**
	 * Every getGoodsList call recomputes this as the sum of billPrice times operateNum.
	 */
	public double                         totalBillPrice =  0;     //本张理货单，所涉及商品的总进货价格

	public boolean                        check =false;         //是否被选中，显示在ListView中

	/**
	 * A new local bill starts with an empty goods list and isUpload false, tagged with the
	 * caller's office id; billsId stays empty.
	 */
	public static TallyGoodsBillsModal getBlankModal(String reOfficeId) {
		TallyGoodsBillsModal tallyGoodsBillsModal = new TallyGoodsBillsModal();
		tallyGoodsBillsModal.status = 0;
		tallyGoodsBillsModal.goodsList = new ArrayList<>();
		tallyGoodsBillsModal.officeId  = reOfficeId;
		tallyGoodsBillsModal.isUpload  =  false;
		return tallyGoodsBillsModal;
	}

	/**
	 * @return 从JSON对象解析出的Modal实体
	 */
	public static TallyGoodsBillsModal  getModalFromJsonObject(JsonObject jsonObject, String reOfficeId ) {
		// Unlike the other entity parsers here, a null record returns null, and
		// getModalsFromJsonArray skips such entries.
		if (jsonObject == null) {
			return null;
		}
        TallyGoodsBillsModal tallyGoodsBillsModal = new TallyGoodsBillsModal();
        String statusStr          = NodeValues.getString(jsonObject.get("status"));
        tallyGoodsBillsModal.billsId           = NodeValues.getString(jsonObject.get("checkGoodsId"));

	    tallyGoodsBillsModal.tallyOfficeId     = NodeValues.getString(jsonObject.get("departmentId"));
	    tallyGoodsBillsModal.tallyOfficeName   = NodeValues.getString(jsonObject.get("departmentName"));
	    tallyGoodsBillsModal.tallyOfficeCode    = NodeValues.getString(jsonObject.get("departmentCode"));
	    tallyGoodsBillsModal.userId            = NodeValues.getString(jsonObject.get("createBy"));
	    tallyGoodsBillsModal.userName          = NodeValues.getString(jsonObject.get("createByName"));


        // NumberFormats.OrderStatus.getStatusCode converts the status text; keyValueMap treats
        // codes 1 and 2 as draft and waiting.
        tallyGoodsBillsModal.status      = NumberFormats.OrderStatus.getStatusCode(statusStr);
        tallyGoodsBillsModal.statusText        = NodeValues.getString(jsonObject.get("statusName"));
	    tallyGoodsBillsModal.totalNumber       = NodeValues.getInt(jsonObject.get("totalNumber"));
	    tallyGoodsBillsModal.remark            = NodeValues.getString(jsonObject.get("remarks"));
        tallyGoodsBillsModal.createDate        = NodeValues.getString(jsonObject.get("createDate"));

	    // billsId is assigned above, before this call, so each parsed line carries the parent bill
	    // id.
	    tallyGoodsBillsModal.goodsList         = TallyGoodsModal.getModalsFromJsonObject(
			    jsonObject, "detailList", tallyGoodsBillsModal.billsId);
	    // The office id comes from the caller, not from the record.
	    tallyGoodsBillsModal.officeId          = reOfficeId;

        return tallyGoodsBillsModal;
    }

    /**
     * 获取list列表
     */
    public static List<TallyGoodsBillsModal> getModalsFromJsonArray(JsonArray jsonArray, String officeId) {
        if (jsonArray == null) {
            return new ArrayList<TallyGoodsBillsModal>();
        }
        List<TallyGoodsBillsModal> result = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
	        TallyGoodsBillsModal temModal = getModalFromJsonObject(NodeValues.getMap(jsonArray.get(i)), officeId);
	        if (temModal != null) {
                result.add(temModal);
            }
        }
        return result;

    }

    /**
     * 获取list列表
     */
    public static List getModalsFromJsonObject(Object jsonObject, String dataKey, String officeId) {
	    JsonArray jsonList = NodeValues.resolveArray(jsonObject,dataKey);
        return getModalsFromJsonArray(jsonList, officeId);
    }


	public void deleteFromDatabase() {
		// Goods lines are deleted first, then the bill row, both matched on billsId.
		Operator.deleteAll(TallyGoodsModal.class, "billsId = ?", billsId);
		Operator.deleteAll(TallyGoodsBillsModal.class, "billsId = ?", billsId);
	}

	
	
	//<editor-fold desc="set-get">
	public String getGoodsBillId() {
		return billsId;
	}

	public List<TallyGoodsModal> getGoodsList() {  // ==== 耗时
		// The database query runs only when no list is held, and only that path resets isUnfold
		// and recomputes totalNumber from the lines' operateNum.
		if (goodsList == null) {
			// The lines come back highest id first.
			goodsList = Operator.where("billsId = ?", getGoodsBillId()).order("id desc").find(TallyGoodsModal.class);
			if (goodsList == null) {
				goodsList = new ArrayList<>();
			} else {
				int totalNum = 0;
				for (TallyGoodsModal temModal : goodsList) {
					totalNum += temModal.operateNum;   //加
					temModal.isUnfold = false;
				}
				totalNumber = totalNum;
			}
		}
		double totalBillPriceValue = 0;
		// Every call clears each line's selection and recomputes totalBillPrice, counting a null
		// billPrice as 0. For example, a line priced 2.5 with operateNum 4 plus an unpriced line
		// with 3 gives a total of 10.0.
		for (TallyGoodsModal temModal : goodsList) {
			temModal.check = false;
			totalBillPriceValue = totalBillPriceValue+ (temModal.billPrice==null?0:temModal.billPrice)*temModal.operateNum;
		}
		totalBillPrice = totalBillPriceValue;
		return goodsList;   //按照ID的从大到小排列
	}


	/**
	 * 转到key-Value map
	 * @param  billsType   单据的方式，为3时不提交明细列表
	 * @param   uploadAllInfo 为true时默认以draft状态提交
	 */
	public HashMap<String, Object> keyValueMap(int billsType, boolean uploadAllInfo ) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("checkGoodsId",  billsId);
		result.put("departmentCode", tallyOfficeCode);
		result.put("remarks", remark);

		// For example, status 1 with uploadAllInfo false sends status draft but operType waiting,
		// because operType always follows uploadAllInfo.
		String statusStr = uploadAllInfo ? "draft" : "waiting";
		// 已知的单据状态优先决定提交的状态
		if (status == 1) {
			statusStr = "draft";
		} else if (status == 2) {
			statusStr = "waiting";
		}
		result.put("status", statusStr);
		result.put("operType", uploadAllInfo?"draft":"waiting" );
	
		if (billsType != 3) {
			// goodsList is read directly rather than through getGoodsList, so a list that was
			// never loaded sends an empty detailList; keyValueListMap also writes billsId into
			// every line.
			result.put("detailList", TallyGoodsModal.keyValueListMap(goodsList, billsId));
		}
		return result;
	}

	//</editor-fold>

	@Override
	public String toString() {
		return "TallyGoodsBillsModal{" +
				"tallyOfficeName='" + tallyOfficeName + '\'' +
				", tallyOfficeId='" + tallyOfficeId + '\'' +
				", tallyOfficeCode='" + tallyOfficeCode + '\'' +
				", userId='" + userId + '\'' +
				", userName='" + userName + '\'' +
				", billsId='" + billsId + '\'' +
				", status=" + status +
				", statusText='" + statusText + '\'' +
				", totalNumber=" + totalNumber +
				", remark='" + remark + '\'' +
				", createDate='" + createDate + '\'' +
				", goodsList=" + goodsList +
				", isLocalBills=" + isLocalBills +
				", officeId='" + officeId + '\'' +
				", check=" + check +
				'}';
	}
}
