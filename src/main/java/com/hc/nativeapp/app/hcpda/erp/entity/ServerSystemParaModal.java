/*
 * Reads the server's system parameters into one LitePal-storable object of feature switches that
 * the PDA consults. keyValueMap builds the request, a single comma-joined "itemKey" list of
 * parameter names. getModalFromJsonObject reads the reply, taking each name from the same flat
 * JSON object. Most flags use NodeValues.getBooleanOr with a per-flag fallback for missing values.
 * A few multi-valued settings are mapped by string comparison. Parsing also writes
 * AppPaths.enableFlagM and, on older app versions, reads the session's current shop.
 */
package com.hc.nativeapp.app.hcpda.erp.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.inventory.ShopItem;
import app.inventory.SupportBillTypes;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.NodeValues;
import app.util.VersionChecker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.litepal.crud.LitePalSupport;

public class ServerSystemParaModal extends LitePalSupport implements Serializable
{
    // 服务器站点标识是否为 YBB
    public  boolean isYBB     = false;

    /**
     * Set from "inv.transfer.in.flag": "false" or "1" gives 0, "true" or "2" gives 1, "3" gives 2;
     * any other value leaves the int default 0.
     */
    public int createAllocationBillType;

    public boolean isEnablePurchaseAuthDataFilter   = false;


    // 调拨是否显示联营门店
    public boolean isAllocationShowLeaguelShop    = true;
    // 是否启用草稿状态
    public boolean isOrderGoodsBillsSubmitDraft = false;
    // 订货是否选择发货机构
    public boolean isOrderGoodsChooseDelivery = true;

	public boolean isOrderGoodsLeagueShopChooseSupplier = false;

    // 仅调拨配送仓调拨
    public boolean isOnlyAllowedDistributionWarehouse = false;

    // 允许调拨所属门店仓调拨
    public boolean isAllowedOperateOwnerWarehouse = true;

    // 退货允许指定仓库
    public boolean isAllowedOperateReturnWarehouse = false;

    // 返厂允许指定仓库
    public boolean isAllowedOperateFanchangReturnWarehouse = false;

    // 订货允许配送仓
    public boolean isAllowedOperateDinghuoDistributionWarehouse = false;

    public boolean isAllowedOperateOwnerOrderWarehouse = true;

    public boolean isVerifyValidCompanyOwner = false;

    public boolean isDistributionBillsSubmitAsDraft = true;

    public boolean isJoinWMS = false;

    // 是否启用拣货审核
    public boolean isEnablePickingAndCheckGoods = false;
    // 拣货是否允许超拣
    public boolean isEnablePickingGoodsOvercharge = false;

    // 是否按单收货，以及按单收货时默认数量是否为0
    public boolean isEnableRgByBills = false;
    public boolean rgByBillsDefaultNumIsZero = false;

    // 返仓收货是否允许修改仓库
    public boolean isEnableFancangRgModifyWarehouse  = false;

    // 是否管控公司盘点
    public boolean isEnableStocktakingManageStore = true;

    // 启用盘点漏点
    public boolean isEnableStocktakingMissingGoods = false;

    // 按拣货人过滤单据
    public boolean isEnablePgByUser = false;

    // 单据是否显示货架
    public boolean isBillsShowLocation = false;

    // 配送收货启用箱号扫描
    public boolean isEnablePeisongRgByBox = false;

    /// 收货启用批号收货

    public boolean isEnableRgGoodsBatch = false;

    // 配送收货单是否显示发货数量
    public boolean isDistributionBillsShowRgNum = true;

    // 调拨配送收货单是否允许超收
    public boolean isDistributionBillsAllowedOverRg = false;

    // 配送收货单允许哪些门店超收
    public String distributionBillsAllowedOverRgShopType = "";

    // 部分单据支持一次扫描多个商品
    public SupportBillTypes billsMultiGoodsAuthModal = new SupportBillTypes();

    // 扫码之后搜索商品支持模糊搜索

    public boolean isEnableGoodsSearchByGoodsCode  = false;
    // 外部编码
    public boolean isEnableGoodsSearchByProductCode = false;
    // 商品名称
    public boolean isEnableGoodsSearchByGoodsName   = false;


    //商品的出版日期是否显示到天
    public  boolean isGoodsPublishDateShowYYMMDD = true;
    //是否采用商品包的方式更新商品资料
    public  boolean isEnableGoodsPackageUpdate  = false;

    /**
     * Not filled by getModalFromJsonObject.
     */
    public  String   goodsFilePackageDownloadPath  = "";

    // 是否启用赠品功能
    public  boolean isEnableOrderGift               = false;
    //只能查看历史单据的天数
    public  int     filterHistoryBillDays;

    // 退货仓库按登录用户授权过滤
    public boolean isEnableOperateReturnWarehouseByOfficeType = false;

    //订单是否限制数量
    public boolean isEnableOrderGoodsLimit = false;

    /**
     * Returns null unless the response is a JsonObject. Otherwise it returns a fully populated
     * model, where missing boolean keys take the fallback passed to each getBooleanOr call.
     */
    public static ServerSystemParaModal getModalFromJsonObject(Object response)
    {
        if (response != null && response instanceof JsonObject)
        {
            JsonObject jsonObject = (JsonObject) response;
            ServerSystemParaModal model = new ServerSystemParaModal();

            String station = NodeValues.getString(jsonObject.get("sys.support.station"));

            if (station.contentEquals("YBB"))
                model.isYBB = true;

            // This global flag is overwritten on every successful parse and mirrors isYBB, which
            // is true only when "sys.support.station" equals "YBB".
            AppPaths.enableFlagM = model.isYBB;
            String value = NodeValues.getString(jsonObject.get("inv.transfer.in.flag"));

            if ("false".contentEquals(value) || "1".contentEquals(value))
                model.createAllocationBillType = 0;
            else if ("true".contentEquals(value) || "2".contentEquals(value))
                model.createAllocationBillType = 1;
            else if ("3".contentEquals(value))
                model.createAllocationBillType = 2;

            //是否启用采购限定数据权限,默认为不限定
            model.isEnablePurchaseAuthDataFilter = NodeValues.getBooleanOr(jsonObject.get("inv.purchase.data.filtration"), false);

            //调拨是否显示联营门店
            model.isAllocationShowLeaguelShop = NodeValues.getBooleanOr(jsonObject.get("inv.show.leaguel.shop"), true);

            model.isOrderGoodsBillsSubmitDraft = NodeValues.getBooleanOr(jsonObject.get("inv.pda.shop.order.submit.flag"), false);

            model.isOrderGoodsChooseDelivery = NodeValues.getBooleanOr(jsonObject.get("inv.choose.sendOrg.flag"), true);

            model.isOrderGoodsLeagueShopChooseSupplier = NodeValues.getBooleanOr(jsonObject.get("inv.league.shop.choose.provider"), false);

            model.isOnlyAllowedDistributionWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.dis.select.dis.store.only.flag"), false);

            model.isAllowedOperateOwnerWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.operOwnerStore.flag"), true);

            model.isAllowedOperateReturnWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.rs.select.rs.store.only"), false);



            model.isAllowedOperateFanchangReturnWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.rf.select.rf.store.only.flag"), false);

            model.isAllowedOperateDinghuoDistributionWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.order.select.dis.store.only.flag"), false);

            model.isAllowedOperateOwnerOrderWarehouse = NodeValues.getBooleanOr(jsonObject.get("inv.operOwnerStore.order.flag"), true);

            model.isVerifyValidCompanyOwner = NodeValues.getBooleanOr(jsonObject.get("inv.valid.company.owner"), false);

            model.isDistributionBillsSubmitAsDraft = NodeValues.getBooleanOr(jsonObject.get("inv.pda.dis.submit.flag"), true);

            model.isJoinWMS = NodeValues.getBooleanOr(jsonObject.get("inv.joint.wms.flag"), false);

            model.isEnablePickingAndCheckGoods = NodeValues.getBooleanOr(jsonObject.get("inv.generate.picking.review.flag"), false);

            model.isEnablePickingGoodsOvercharge = NodeValues.getBooleanOr(jsonObject.get("inv.reviewNum.gt.pickingNum.flag"), false);

            value = NodeValues.getString(jsonObject.get("pda.empty.bill.model"));

            // "false" or "1" turns bill-based receiving off. Every other value turns it on, and
            // only "3" also makes the default receive quantity zero. For example, "2" enables it
            // with rgByBillsDefaultNumIsZero left false.
            if ("false".contentEquals(value) || "1".contentEquals(value))
                model.isEnableRgByBills = false;
            else
            {
                model.isEnableRgByBills = true;
                model.rgByBillsDefaultNumIsZero = "3".contentEquals(value);
            }

            model.isEnableFancangRgModifyWarehouse = NodeValues.getBooleanOr(jsonObject.get("rs.received.modify.store.flag"), false);

            model.isEnableStocktakingManageStore = NodeValues.getBooleanOr(jsonObject.get("inv.manage.pass.flag"), true);

            // 盘点漏盘
            model.isEnableStocktakingMissingGoods = NodeValues.getBooleanOr(jsonObject.get("inv.pda.omission.stocktaking.flag"), false);

            model.isEnablePgByUser = NodeValues.getBooleanOr(jsonObject.get("inv.filter.picker"), false);

            model.isBillsShowLocation = NodeValues.getBooleanOr(jsonObject.get("inv.shelves.show.flag"), false);

            model.isEnablePeisongRgByBox = NodeValues.getBooleanOr(jsonObject.get("inv.box.receive.dis"), false);

            model.isEnableRgGoodsBatch = NodeValues.getBooleanOr(jsonObject.get("inv.receive.produBatch"), false);

            model.isDistributionBillsShowRgNum = NodeValues.getBooleanOr(jsonObject.get("inv.pda.show.send.number.flag"), true);


            // 调拨配送收货是否允许超收
            value = NodeValues.getString(jsonObject.get("inv.distribution.notallow.mod.receive.number"));

            // An empty value leaves over-receipt at its default false. "true" or "false" set it
            // directly. Any other value is read as a list of shop types allowed to over-receive.
            if (!TextUtils.isEmpty(value))
            {
                if ("true".contentEquals(value))
                    model.isDistributionBillsAllowedOverRg = true;
                else if ("false".contentEquals(value))
                    model.isDistributionBillsAllowedOverRg = false;
                else
                {
                    // 其他取值为允许超收的门店类型列表
                    if (VersionChecker.atLeast737)
                        model.distributionBillsAllowedOverRgShopType = value;
                    else
                    {
                        // On app versions below the VersionChecker.atLeast737 threshold, the
                        // shop-type list is resolved here against the shop in the current session
                        // instead of being stored.
                        ShopItem shopItem = AppSession.getInstance().settings.shopItem;

                        if (shopItem == null)
                            model.isDistributionBillsAllowedOverRg = false;
                        else
                        {
                            // Over-receipt is allowed only for a shop whose type is 3 and whose
                            // shopType, as a string, occurs in the value. With value "1,4" and
                            // shopType 4 it is true; with shopType 2 it is false.
                            if (shopItem.type == 3 && value.contains(String.valueOf(shopItem.shopType)))
                                model.isDistributionBillsAllowedOverRg = true;
                            else
                                model.isDistributionBillsAllowedOverRg = false;
                        }
                    }
                }
            }

            //支持多行扫描的单据类型
            model.billsMultiGoodsAuthModal = SupportBillTypes.fromJson(jsonObject);

            value = NodeValues.getString(jsonObject.get("pda.search.goods.support.other.attributes"));

            // 条码匹配商品时是否支持商品编码、外部编码、商品名称模糊搜索

            String[] supportSearchItems = value.split(",");
            // The value is split on commas and each piece is compared exactly. "code,name" enables
            // goods-code and name search but leaves productCode search off. Unknown pieces are
            // ignored.
            for (String searchItem : supportSearchItems)
            {
                if ("code".contentEquals(searchItem))
                    model.isEnableGoodsSearchByGoodsCode = true;
                else if ("productCode".contentEquals(searchItem))
                    model.isEnableGoodsSearchByProductCode = true;
                else if ("name".contentEquals(searchItem))
                    model.isEnableGoodsSearchByGoodsName = true;
            }

            // A missing key yields false here, even though the field initialiser is true.
            model.isGoodsPublishDateShowYYMMDD = NodeValues.getBooleanOr(jsonObject.get("publish.date.precision.day.flag"), false);

            value = NodeValues.getString(jsonObject.get("all.update.goods.info.way"));
            // Only the exact value "2" enables package-based goods updates; anything else keeps
            // the default false.
            if ("2".contentEquals(value))
                model.isEnableGoodsPackageUpdate = true;

            model.isEnableOrderGift = NodeValues.getBooleanOr(jsonObject.get("inv.show.gift.flag"), false);

            // Negative day counts are clamped to 0.
            model.filterHistoryBillDays = NodeValues.getInt(jsonObject.get("app.only.view.hist.bill.day"));
            if (model.filterHistoryBillDays < 0)
                model.filterHistoryBillDays = 0;

            model.isEnableOperateReturnWarehouseByOfficeType = NodeValues.getBooleanOr(jsonObject.get("inv.rs.login.user.auth.manage"), false);

            model.isEnableOrderGoodsLimit = NodeValues.getBooleanOr(jsonObject.get("ctr.order.Number"), false);
            return model;
        }

        return null;
    }


    /**
     * Unlike the other list parsers, this returns null, not an empty list, when the object, node
     * name or array is missing. Elements that are not JSON objects make getModalFromJsonObject
     * return null and are skipped.
     */
    public static List getModalsFromJsonObject(JsonObject jsonObject, String nodeName)
    {
        if (jsonObject == null || nodeName == null)
            return  null;

        JsonArray array = NodeValues.getArray(jsonObject.get(nodeName));

        if (array == null)
            return null;

        List<ServerSystemParaModal> modelList = new ArrayList<>();
        ServerSystemParaModal       model;

        for (int j = 0; j < array.size(); ++j)
        {
            model = ServerSystemParaModal.getModalFromJsonObject(NodeValues.getMap(array.get(j)));

            if (model != null)
                modelList.add(model);
        }

        return modelList;
    }


    /**
     * Every key that getModalFromJsonObject reads by name appears in this list.
     * "inv.add.goods.support.rows.bill.type" is also requested here and is left to
     * SupportBillTypes.fromJson.
     */
    public static HashMap<String, Object> keyValueMap()
    {
        HashMap<String, Object>     map  = new HashMap<>();

        String key;

        key = "sys.support.station"             //系统站点标识
                + ",inv.transfer.in.flag"       //调拨单接收方式
                + ",inv.purchase.data.filtration"//采购数据过滤
                + ",inv.show.leaguel.shop"      //调拨是否显示联营门店
                + ",inv.pda.shop.order.submit.flag"
                //订货是否选择发货机构
                + ",inv.choose.sendOrg.flag"
                + ",inv.league.shop.choose.provider"
                + ",inv.dis.select.dis.store.only.flag"
                + ",inv.operOwnerStore.flag"
                + ",inv.rs.select.rs.store.only"
                + ",inv.rf.select.rf.store.only.flag"

                + ",inv.order.select.dis.store.only.flag"
                + ",inv.operOwnerStore.order.flag"


                + ",inv.valid.company.owner"

                // 默认单据状态是待提交、还是待审核
                + ",inv.pda.dis.submit.flag"
                // 是否启用WMS
                + ",inv.joint.wms.flag"
                // 是否启用拣货审核
                + ",inv.generate.picking.review.flag"
                // 拣货是否允许超拣
                + ",inv.reviewNum.gt.pickingNum.flag"
                // 按单收货模式
                + ",pda.empty.bill.model"
                + ",rs.received.modify.store.flag"
                // 是否管控公司盘点
                + ",inv.manage.pass.flag"
                // 启用盘点漏点
                + ",inv.pda.omission.stocktaking.flag"
                // 拣货用户过滤
                + ",inv.filter.picker"
                // 单据是否显示货架
                + ",inv.shelves.show.flag"
                // 配送收货启用箱号扫描
                + ",inv.box.receive.dis"
                // 收货启用批号收货
                + ",inv.receive.produBatch"
                // 配送收货单是否显示发货数量
                + ",inv.pda.show.send.number.flag"
                // 调拨配送收货单是否允许超收
                + ",inv.distribution.notallow.mod.receive.number"
                // 哪些单据可以一次扫描多条明细
                + ",inv.add.goods.support.rows.bill.type"
                // 扫码（条形码、BARCODE）之后，商品名称、商品编码、外部编码是否支持模糊搜索
                + ",pda.search.goods.support.other.attributes"
                // 商品的出版日期的精确程度是否显示到天
                + ",publish.date.precision.day.flag"
                // 商品资料更新方式
                + ",all.update.goods.info.way"
                // 是否启用赠品功能
                + ",inv.show.gift.flag"
                // app是否可以查看历史单据
                + ",app.only.view.hist.bill.day"
                // 退货仓库授权
                + ",inv.rs.login.user.auth.manage"
                //是否限制订单数量
                + ",ctr.order.Number"
                ;

        // All names travel in one comma-separated string under "itemKey".
        map.put("itemKey", key);

        return map;
    }

}
