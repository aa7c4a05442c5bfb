/*
 * Shows and edits one return bill, either a return-to-warehouse bill or a return-to-factory bill,
 * chosen by the returnGoodsType extra and held in the static currentBills. onCreate reads the
 * extras and the session's reason options. initBillView then fills in defaults and labels, and
 * refreshBillView sets the title, buttons, totals and bill number from the bill's status. The
 * sending and receiving parties are picked through ShopSearchActivity, and onActivityResult writes
 * the chosen id, code and name back into the bill. Save, submit and deliver each run validateBill
 * first; save and submit fetch a bill id from the server when the bill has none, then either store
 * the bill locally with LitePal or post it. finishWithResult hands the bill back to the caller
 * only when dataChanged is set.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.config.ExportColumn;

import com.google.gson.JsonObject;
import app.log.Logger;
import app.inventory.GoodsItem;
import app.inventory.OptionItem;
import app.inventory.ShopItem;
import app.inventory.StocktakingOptions;
import app.inventory.StoreItem;
import app.inventory.SupplierItem;
import app.inventory.UserInfo;

import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

/**
 * 返仓详情
 */
public class ReturnGoodsDetailActivity extends BaseActivity
{
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;

    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_totalOperateNumText)
    TextView tv_totalOperateNumText;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;

    @BindView(R.id.tv_deliveryNameText)
    TextView tv_deliveryNameText;
    @BindView(R.id.tv_deliveryName)
    TextView tv_deliveryName;
    @BindView(R.id.iv_deliveryName)
    ImageView iv_deliveryName;

    @BindView(R.id.layout_reason)
    LinearLayout layout_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.iv_reason)
    ImageView iv_reason;

    @BindView(R.id.tv_receiverNameText)
    TextView tv_receiverNameText;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;

    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_deliver)
    Button btn_deliver;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_export)
    TextView btn_export;

    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read from the extras in onCreate and stays 0 when there are no extras. Any value other than
     * 0 or 1 leaves the labels empty, and submitBill refuses such a bill.
     */
    private int returnGoodsType;    //返仓类型(0：返仓；1：返厂)
    /**
     * Read-only mode. It recolours the navigation bar, disables the remark, keeps the operate
     * buttons hidden, makes the pickers ignore taps and lets back exit without a prompt.
     */
    private boolean isHistoryBills;

    private String counterpartyLabel = "";   //对方显示： 如仓库、厂家
    /**
     * Set in initBillView and then used in titles, prompts and the export file name, so it is
     * empty until initBillView has run.
     */
    private String billTypeLabel = "";         //单据类型标签： 如返仓、返厂

    /**
     * Taken from the session in initBillView. submitBill and requestBillIdAndSave read its userId
     * and shop.id, so they rely on initBillView having passed its null check.
     */
    private UserInfo currentUser = null;

    /**
     * Static, so the bill outlives this activity instance and other classes can set it before
     * launch. initBillView creates a blank bill only when this field is null.
     */
    public static ReturnGoodsBillsModal currentBills = null;   //当前添加/选择的返仓(返厂)单

    /**
     * Only when true does finishWithResult attach the bill and set result code 1006. It is set
     * after saves, successful submits, total changes on local drafts and a rejected bill state.
     */
    private boolean dataChanged = false;

    /**
     * Filled by openStoreCheck just before the stock-check page starts, so the shortage list
     * reaches that page through this static field rather than through the Intent.
     */
    public static List storeCheckGoods = new ArrayList();


    /**
     * Copy of the session's rfReason options. Labels are shown to the user while values are stored
     * in currentBills.reason; when the list is empty, the defaulting and label lookup steps are
     * skipped.
     */
    List<OptionItem> reasonList = new ArrayList<>();

    /**
     * 创建选择发货方的intent
     *
     * @param context
     * @param returnGoodsType
     */
    public static Intent createDeliverySearchIntent(Context context, int returnGoodsType)
    {
        // Reads AppPaths.useDeptDeliverySearch first: when set, it searches with type 5 over all
        // results and ignores returnGoodsType. Otherwise the search uses type 0 over "main" data,
        // a warehouse return limits it to shops, and a factory return may limit it to return
        // stores. For any other type only requestCode is added.
        Intent intent = new Intent(context, ShopSearchActivity.class);
        UserInfo currentUser = AppSession.getInstance().settings;
        if (AppPaths.useDeptDeliverySearch)
        {
            intent.putExtra("shopSearchType", 5);
            intent.putExtra("isSearchAll", true);
        }
        else
        {
            if (returnGoodsType == 0)
            {
                intent.putExtra("shopSearchType", 0);
                intent.putExtra("customDataType", "main");
                intent.putExtra("customDeptType", "shop");
                intent.putExtra("isSearchAll", true);
            }
            else if (returnGoodsType == 1)
            {
                intent.putExtra("shopSearchType", 0);
                intent.putExtra("customDataType", "main");
                intent.putExtra("isSearchAll", true);
                if (VersionChecker.atLeast734 && AppSession.getInstance().serverParams.isAllowedOperateFanchangReturnWarehouse)
                {
                    //只显示返仓网点
                    intent.putExtra("isOnlyShowReturnStore", true);
                }
            }

        }
        // onActivityResult reads the "delivery" tag back to tell this search apart from the
        // receiver search, since both use search type 0 for warehouse returns.
        intent.putExtra("requestCode", "delivery");
        return intent;

    }


    /**
     * 创建选择接收方的intent
     *
     * @param context
     * @param returnGoodsType
     * @param deliveryId
     */
    public static Intent createReceiverSearchIntent(Context context, int returnGoodsType, String deliveryId)
    {
        // Public shortcut that always passes forOriginalCheckOnly as true, so factory receiver
        // searches get the businessType filter whenever that flag allows.
        return buildReceiverSearchIntent(context, returnGoodsType, deliveryId, true);
    }

    public static Intent buildReceiverSearchIntent(Context context, int returnGoodsType, String deliveryId
        , boolean forOriginalCheckOnly)
    {
        // Warehouse returns search "minor" stores with type 0. Factory returns search suppliers
        // with type 4 and may be filtered by the sending department and by business type; other
        // types only get requestCode.
        ServerSystemParaModal serverSystemParaModal = AppSession.getInstance().serverParams;
        Intent intent = new Intent(context, ShopSearchActivity.class);
        if (returnGoodsType == 0)
        {
            intent.putExtra("shopSearchType", 0);
            intent.putExtra("customDataType", "minor");
            intent.putExtra("customDeptType", "store");
            intent.putExtra("isSearchAll", true);

            if (VersionChecker.atLeast734 && serverSystemParaModal.isAllowedOperateReturnWarehouse)
            {
                //只显示返仓网点
                intent.putExtra("isOnlyShowReturnStore", true);
            }

        }
        else if (returnGoodsType == 1)
        {
            intent.putExtra("shopSearchType", 4);
            // Filters suppliers by the sending department only when the server asks for owner
            // checks and a deliveryId is known. alwaysReload makes the picker fetch results again
            // rather than reuse earlier ones.
            if (serverSystemParaModal.isVerifyValidCompanyOwner && deliveryId != null)
            {
                intent.putExtra("extraKey", "sendDeptId");
                intent.putExtra("extraValue", deliveryId);
                intent.putExtra("channel", "reFactory");
                intent.putExtra("alwaysReload", true);
            }

            // Uses the second key slot so it can sit alongside the sendDeptId filter placed in
            // extraKey above.
            if (VersionChecker.atLeast746 && forOriginalCheckOnly)
            {
                intent.putExtra("extraKey2", "businessType");
                intent.putExtra("extraValue2", "RF");
            }
        }
        intent.putExtra("requestCode", "receiver");
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.activityReturnGoodsDetail);
        //设置状态栏颜色
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        //绑定控件
        ButterKnife.bind(this);

        // getExtras can be null when the page is opened without extras; the fields then keep their
        // defaults, which gives an editable warehouse bill.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            returnGoodsType = bundle.getInt("returnGoodsType");
            isHistoryBills = bundle.getBoolean("isHistoryBills");
        }
        if (isHistoryBills)
        {
            // The history colour replaces the primary colour set a few lines earlier, on both the
            // status bar and the navigation bar.
            int statusBarColor = getResources().getColor(R.color.colorHistory);
            BaseActivity.setStatusBarColor(this, statusBarColor);
            ll_navi.setBackgroundColor(statusBarColor);
        }
        // Reasons are copied here before initBillView runs, because initBillView may default
        // currentBills.reason to the first entry.
        StocktakingOptions stocktakingOptions = AppSession.getInstance().sessionInfo;
        if (stocktakingOptions != null && stocktakingOptions.rfReason != null)
        {
            reasonList.clear();
            reasonList.addAll(stocktakingOptions.rfReason);
        }

        // Pans the window when the keyboard opens for the remark, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initBillView();


    }


    /**
     * 初始化单据信息
     *
     */
    private void initBillView()
    {
        // Every later step reads currentUser.shop, so a missing user or shop finishes the page
        // right away and returns before any view is filled.
        currentUser = AppSession.getInstance().settings;
        if (currentUser == null || currentUser.shop == null)
        {
            DialogUtil.showInfo("用户信息过期，请重新登录");

            finishWithTransition(8);
            return;
        }
        if (currentBills == null)
        {
            // A bill placed in currentBills by the caller is edited as is; otherwise a blank bill
            // of the current type is created.
            currentBills = ReturnGoodsBillsModal.getBlankModal(returnGoodsType);
        }

        // Hidden by default; only the factory branch with VersionChecker.atLeast742 shows the
        // reason row again.
        layout_reason.setVisibility(View.GONE);

        if (returnGoodsType == 0)
        {
            // The auto-fill runs only while deliveryId is empty, so a bill that already has a
            // sender keeps it. For example, a userType 3 user opening a blank warehouse bill gets
            // their own shop as the sender.
            if (currentUser.userType == 3 && TextUtils.isEmpty(currentBills.deliveryId))
            {
                //自动填入当前网点作为返仓门店
                currentBills.deliveryName = currentUser.shop.name;
                currentBills.deliveryId = currentUser.shop.id;
                currentBills.deliveryCode = currentUser.shop.code;
            }
            counterpartyLabel = "仓库";
            billTypeLabel = "返仓";


        }
        else if (returnGoodsType == 1)
        {
            // Factory returns also auto-fill for userType 4, which warehouse returns do not.
            if ((currentUser.userType == 3 || currentUser.userType == 4) && TextUtils.isEmpty(currentBills.deliveryId))
            {
                //自动填入当前网点作为返厂部门
                currentBills.deliveryName = currentUser.shop.name;
                currentBills.deliveryId = currentUser.shop.id;
                currentBills.deliveryCode = currentUser.shop.code;
            }
            // Only the factory branch rewrites these labels; warehouse bills keep the texts from
            // the layout.
            tv_billsNoText.setText("* 返厂单号");
            tv_deliveryNameText.setText("* 返厂部门");
            tv_receiverNameText.setText("* 接收厂家");
            tv_totalOperateNumText.setText("* 返厂商品");
            tv_deliveryName.setHint("请选择返厂部门");
            tv_receiverName.setHint("请选择接收厂家");
            counterpartyLabel = "厂家";
            billTypeLabel = "返厂";

            if (VersionChecker.atLeast742)
            {
                layout_reason.setVisibility(View.VISIBLE);
                // Gives a blank bill the first reason option, so validateBill's reason check
                // passes unless the list is empty.
                if (TextUtils.isEmpty(currentBills.reason) && reasonList.size() > 0)
                {
                    currentBills.reason = reasonList.get(0).value;
                }
            }

        }

        // Hides the picker arrows and pulls the text 10dp from the edge for bills that are not new
        // and are either history or status 2. The tap handlers ignore input under a similar guard.
        if (currentBills.status != 0 &&
                (isHistoryBills || currentBills.status == 2))
        {
            int marginRight = ScreenUtils.dpToPx(this, 10);
            PdaUtils.hideIconAndSetMargin(iv_deliveryName, tv_deliveryName, marginRight);
            PdaUtils.hideIconAndSetMargin(iv_receiverName, tv_receiverName, marginRight);
            PdaUtils.hideIconAndSetMargin(iv_reason, tv_reason, marginRight);

        }

        if (isHistoryBills)
        {
            et_remark.setEnabled(false);
        }
        else
        {
            // The button bar is made visible only here, so history bills never show save, submit
            // or deliver.
            layout_operateButton.setVisibility(View.VISIBLE);

        }

        refreshBillView();
    }


    /**
     * 新建或者修改返仓（返厂）单后刷新显示
     */
    private void refreshBillView()
    {

        // The sender name is written for every status, while the receiver name, totals and remark
        // below are written only for status other than 0.
        tv_deliveryName.setText(currentBills.deliveryName);
        // Statuses 0, 1 and 3 offer save and submit; every other status, for example 2, offers
        // only deliver.
        if (currentBills.status == 1
                || currentBills.status == 3
                || currentBills.status == 0)
        {
            btn_save.setVisibility(View.VISIBLE);
            btn_deliver.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

        }
        else
        {
            btn_save.setVisibility(View.GONE);
            btn_deliver.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);

        }
        if (currentBills.status == 0)
        {
            tv_navTitle.setText("添加" + billTypeLabel + "单");
        }
        else
        {
            if (currentBills.status == 1)
            {
                // isLocalBills marks the title as a local draft or an ERP draft.
                String billTypeText = currentBills.isLocalBills ? "本地草稿单" : "ERP草稿单";
                tv_navTitle.setText("编辑" + billTypeLabel + "单 (" + billTypeText + ")");
            }
            else if (currentBills.status == 2)
            {
                tv_navTitle.setText("编辑" + billTypeLabel + "单 (待发货)");
            }
            else
            {
                // Statuses other than 0, 1 and 2 get a plain title in history mode and an edit
                // title otherwise.
                if (isHistoryBills)
                {
                    tv_navTitle.setText( billTypeLabel + "单");
                }
                else
                {
                    tv_navTitle.setText("编辑" + billTypeLabel + "单");
                }
            }

            tv_receiverName.setText(currentBills.receiverName);

            if (this.returnGoodsType == 0)
            {
                // A status 4 warehouse bill sums receiveNum rather than showing totalNumber. For
                // example, two goods with receiveNum 3 and 5 read "已收货2种（共8件）".
                if (currentBills.status == 4)
                {
                    int total = 0;
                    List<ReturnGoodsModal> goodsList = currentBills.getGoodsList();
                    for (ReturnGoodsModal modal : goodsList)
                    {
                        total += modal.receiveNum;
                    }
                    tv_totalOperateNum.setText("已收货" + currentBills.getGoodsList().size() + "种（共" + total + "件）");
                }
                else
                {
                    tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
                }
            }
            else if (this.returnGoodsType == 1)
            {
                tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
            }
            et_remark.setText(currentBills.remark);
            // Puts the cursor after the existing remark text.
            et_remark.setSelection(et_remark.getText().length());


        }

        // The bill number row appears once billsId is non-empty; each call to refreshBillView
        // checks this again.
        if (TextUtils.isEmpty(currentBills.billsId))
        {
            layout_billsNo.setVisibility(View.GONE);
        }
        else
        {
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_billsNo.setText(currentBills.billsId);
        }

        // Looks up the label for the stored reason value. If that value is not in reasonList, for
        // example a code the session no longer offers, the bill falls back to the first option and
        // its label.
        if (VersionChecker.atLeast742 && this.returnGoodsType == 1
            && !TextUtils.isEmpty(currentBills.reason) && reasonList.size() > 0)
        {
            boolean found = false;
            for (OptionItem option : reasonList)
            {
                if (currentBills.reason.equals(option.value))
                {
                    tv_reason.setText(option.label);
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                currentBills.reason = reasonList.get(0).value;
                tv_reason.setText(reasonList.get(0).label);
            }
        }

        //自动回到顶部
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }


    /**
     * 刷新商品种类总数和数量总数
     *
     */
    private void refreshTotals(boolean needRecalculate)
    {
        // With needRecalculate it sums operateNum over getGoodsList and stores the sum in
        // totalNumber, for example 2 and 4 give "2种（共6件）". Without it, the existing totalNumber is
        // shown unchanged.
        int totalNumber = 0;
        if (needRecalculate)
        {

            List<ReturnGoodsModal> activeGoodsList = currentBills.getGoodsList();
            int goodsCount = activeGoodsList.size();
            for (int index = 0; index < goodsCount; index++)
            {
                totalNumber += activeGoodsList.get(index).operateNum;
            }
            currentBills.totalNumber = totalNumber;
        }
        tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
        // Only local drafts flag the change, so the caller receives the updated draft on exit.
        if (currentBills.status == 1 && currentBills.isLocalBills)
        {
            //本地保存的草稿单
            dataChanged = true;
        }

    }



    @OnClick
    void layout_receiver()
    {
        // Same read-only guard as the other pickers.
        if (isHistoryBills || currentBills.status == 2)
        {
            return;
        }
        // For warehouse returns the receiver search depends on the chosen store, so the store must
        // be picked first.
        if (returnGoodsType == 0
            && TextUtils.isEmpty(currentBills.deliveryId))
        {
            //需要先选择返仓门店
            DialogUtil.showAlert("请先选择返仓门店");
            return;
        }

        Intent i = createReceiverSearchIntent(this, returnGoodsType, currentBills.deliveryId);
        // Lets the picker mark the current receiver.
        i.putExtra("selectedId", currentBills.receiverId);
        // Sets extraKey and extraValue, which buildReceiverSearchIntent leaves empty for type 0,
        // so the search finds the selected store's owning warehouse by officeId.
        if (returnGoodsType == 0 && AppSession.getInstance().serverParams.isAllowedOperateOwnerWarehouse)
        {
            //按返仓门店查询其归属仓库
            i.putExtra("extraKey", "officeId");
            i.putExtra("extraValue", currentBills.deliveryId);
            i.putExtra("extraKey2", "operOwnerType");
            i.putExtra("extraValue2", "store");

        }

        startPageForResult(i, 0, 4);
    }

    @OnClick
    void layout_delivery()
    {
        if (isHistoryBills || currentBills.status == 2)
        {
            return;
        }
        Intent i = createDeliverySearchIntent(this, returnGoodsType);
        // Passes the current sender so the picker can mark it.
        i.putExtra("selectedId", currentBills.deliveryId);
        startPageForResult(i, 0, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode and ignores requestCode: 1000 carries a selection and 1005
        // reports changed quantities. The picker echoes its search type and tag back in the
        // extras.
        switch (resultCode)
        {
            case 1000:
            {
                // For result code 1000 the code expects data with extras.
                Bundle bundle = data.getExtras();
                String id = null;
                String code = null;
                String name = null;
                TextView nameView;

                // Search type 4 returns a supplier. Type 0 returns a shop whose side comes from
                // the requestCode tag. Types 1 and 5 always set the sender, and types 2 and 3
                // return a store whose side depends on returnGoodsType.
                switch (bundle.getInt("shopSearchType"))
                {
                    // This case writes the receiver view itself and returns, skipping the shared
                    // nameView step at the end.
                    case 4:
                    {
                        //选择接收厂家
                        SupplierItem supplierItem = (SupplierItem) bundle.getSerializable("data");
                        if (supplierItem != null)
                        {
                            name = supplierItem.name;
                            id = supplierItem.id;
                            code = supplierItem.code;

                            currentBills.receiverName = name;
                            currentBills.receiverId = id;
                            currentBills.receiverCode = code;

                            tv_receiverName.setText(name);
                            // Shows a notice, not a block: the supplier is still stored when its
                            // state carries a warning.
                            if (supplierItem.stateWarning && !TextUtils.isEmpty(supplierItem.stateName))
                            {
                                DialogUtil.showSuccess("请注意，该供应商处于" + supplierItem.stateName + "状态");
                            }
                        }
                        return;
                    }
                    case 0:
                    {
                        ShopItem shopItem = (ShopItem) bundle.getSerializable("data");
                        if (shopItem == null)
                        {
                            //空指针
                            return;
                        }
                        // The tag comes from the create methods above: "receiver" or "delivery".
                        // Any other tag is ignored.
                        String searchRequestCode = bundle.getString("requestCode");
                        if ("receiver".contentEquals(searchRequestCode))
                        {   //接收仓库
                            name = shopItem.name;
                            id = shopItem.id;
                            code = shopItem.code;

                            currentBills.receiverName = name;
                            currentBills.receiverId = id;
                            currentBills.receiverCode = code;

                            nameView = tv_receiverName;
                        }
                        else if ("delivery".contentEquals(searchRequestCode))
                        {
                            // For warehouse bills with the owner-warehouse option, the receiver
                            // was looked up by the store's officeId, so changing the store clears
                            // a chosen receiver. For example, switching from store A to B blanks
                            // A's warehouse and asks the user to pick again.
                            if (VersionChecker.atLeast750 && returnGoodsType == 0)
                            {
                                //返仓门店改变时，需要清空接收仓库
                                if (AppSession.getInstance().serverParams.isAllowedOperateOwnerWarehouse
                                    && !currentBills.deliveryId.contentEquals(shopItem.id)
                                    && !TextUtils.isEmpty(currentBills.receiverId))
                                {
                                    currentBills.receiverName = "";
                                    currentBills.receiverId = "";
                                    currentBills.receiverCode = "";
                                    tv_receiverName.setText("");

                                    DialogUtil.showSuccess("请重新选择该返仓门店归属仓库");
                                }
                            }
                            else if (returnGoodsType == 1 && AppSession.getInstance().operatePermissions.resetStockOnShopChange)
                            {
                                if (!shopItem.id.contentEquals(currentBills.deliveryId))
                                {
                                    //切换发货方后重新加载商品库存
                                    currentBills.resetStockNumber();
                                }
                            }
                            name = shopItem.name;
                            id = shopItem.id;
                            code = shopItem.code;

                            currentBills.deliveryName = name;
                            currentBills.deliveryId = id;
                            currentBills.deliveryCode = code;
                            nameView = tv_deliveryName;
                        }
                        else
                        {
                            return;
                        }

                        break;
                    }
                    // Type 5 is what createDeliverySearchIntent uses under useDeptDeliverySearch,
                    // so these results always fill the sender.
                    case 1:
                    case 5:
                    {
                        ShopItem selectedShop = (ShopItem) bundle.getSerializable("data");
                        if (selectedShop == null)
                        {
                            //空指针
                            return;
                        }
                        if (AppSession.getInstance().operatePermissions.resetStockOnShopChange)
                        {
                            if (!selectedShop.id.contentEquals(currentBills.deliveryId))
                            {
                                //切换发货方后重新加载商品库存
                                currentBills.resetStockNumber();
                            }
                        }
                        id = selectedShop.id;
                        code = selectedShop.code;
                        name = selectedShop.name;

                        currentBills.deliveryName = name;
                        currentBills.deliveryId = id;
                        currentBills.deliveryCode = code;
                        nameView = tv_deliveryName;
                        break;


                    }
                    // A store result becomes the receiver for warehouse returns and the sender for
                    // factory returns.
                    case 2:
                    case 3:
                    {
                        StoreItem selectedStore = (StoreItem) bundle.getSerializable("data");
                        if (selectedStore == null)
                        {
                            //空指针
                            return;
                        }
                        id = selectedStore.id;
                        code = selectedStore.code;
                        name = selectedStore.name;

                        if (returnGoodsType == 0)
                        {
                            currentBills.receiverName = name;
                            currentBills.receiverId = id;
                            currentBills.receiverCode = code;

                            nameView = tv_receiverName;
                        }
                        else if (returnGoodsType == 1)
                        {
                            currentBills.deliveryName = name;
                            currentBills.deliveryId = id;
                            currentBills.deliveryCode = code;

                            nameView = tv_deliveryName;
                        }
                        else
                        {
                            return;
                        }
                        break;
                    }
                    default:
                        // Unknown search types are dropped without changing the bill.
                        return;
                }

                // Every case that reaches this line has set nameView and name.
                nameView.setText(name);

            }
            break;

            // Uses false, so the count shown comes from the totalNumber already on the bill rather
            // than being recomputed.
            case 1005:
            {
                //数量发生变化需要重新计算总数
                refreshTotals(false);
            }
            break;

        }

    }


    /**
     * 跳转至商品列表页面
     */
    @OnClick
    void layout_goods()
    {
        // The bundle carries only the type, the history flag and the sender code as officeCode;
        // the goods list is not put into it.
        Intent intent = new Intent(this, ReturnGoodsOperateActivity.class);
        Bundle b = new Bundle();
        //当前开票类型
        b.putInt("returnGoodsType", returnGoodsType);
        b.putBoolean("isHistoryBills", isHistoryBills);
        //发货方code
        b.putString("officeCode", currentBills.deliveryCode);
        intent.putExtras(b);
        startPageForResult(intent, 0, 4);
    }


    /**
     * 保存当前单据
     */
    @OnClick
    void btn_save()
    {
        // validateBill also copies the remark into the bill, so it runs before any save.
        if (!validateBill())
        {
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", billTypeLabel + "单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存", "取消"
                , new DialogUtil.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onConfirm()
                    {
                        // A local save needs a bill id. Without one, requestBillIdAndSave(false)
                        // fetches it and then calls saveBillLocally.
                        if (TextUtils.isEmpty(currentBills.billsId))
                        {
                            requestBillIdAndSave(false);
                        }
                        else
                        {
                            saveBillLocally();
                        }
                    }
                });


    }

    /**
     * 发货
     */
    @OnClick
    void btn_deliver()
    {
        // Deliver goes straight to submitBill without fetching an id; its button shows only for
        // statuses outside 0, 1 and 3.
        if (!validateBill())
        {
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认将该单据发货?", "确认发货", "取消"
                , new DialogUtil.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onConfirm()
                    {
                        submitBill();
                    }
                });


    }

    /**
     * 导出excel
     */
    @OnClick
    void btn_export()
    {
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认导出单据商品到本地excel吗？", "确认导出", "取消"
                , new DialogUtil.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onConfirm()
                    {
                        // Each column pairs a header text with the name of an accessor on the
                        // exported goods.
                        List<ExportColumn> columns = new ArrayList<>();
                        columns.add(new ExportColumn("商品名称", "getGoodsName"));
                        columns.add(new ExportColumn("商品条码", "getBarCode"));
                        columns.add(new ExportColumn("商品编码", "getGoodsCode"));
                        columns.add(new ExportColumn("数量", "getOperateNum"));

                        // No validateBill call comes before this, so the export uses whatever
                        // goodsList and billsId the bill holds at the moment.
                        ExcelUtil.exportOrderExcel(
                                ReturnGoodsDetailActivity.this,
                                columns,
                                currentBills.goodsList,
                                billTypeLabel + "单",
                                currentBills.billsId
                        );

                    }
                });

    }

    /**
     * 提交
     */
    @OnClick
    void btn_submit()
    {
        if (!validateBill())
        {
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", billTypeLabel + "单将提交后台审核，审核期间暂时不能操作该单据", "确认提交", "取消"
                , new DialogUtil.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onConfirm()
                    {
                        // Same id-first step as save, but requestBillIdAndSave(true) continues
                        // into submitBill.
                        if (TextUtils.isEmpty(currentBills.billsId))
                        {
                            requestBillIdAndSave(true);
                        }
                        else
                        {
                            submitBill();
                        }
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is routed to the same confirmation as the back button, and returning false
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void return_click()
    {
        // History bills cannot be changed, so they exit without the warning.
        if (isHistoryBills)
        {
            finishWithResult();
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出", "取消"
                , new DialogUtil.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {
                    }

                    @Override
                    public void onConfirm()
                    {
                        finishWithResult();
                    }
                });
    }

    void finishWithResult()
    {
        // Without dataChanged no result is set, so the caller gets the default result.
        if (dataChanged)
        {
            Intent i = new Intent();
            Bundle b = new Bundle();
            if (currentBills != null)
            {
                b.putSerializable("billsModal", currentBills);
            }
            i.putExtras(b);
            setResult(1006, i);
        }
        finishWithTransition(8);
    }


    /**
     * 验证单据参数
     *
     */
    boolean validateBill()
    {
        if (currentBills == null)
        {
            //空指针
            DialogUtil.showAlert("单据异常，请重试");
            return false;
        }

        // Sender, receiver and reason are checked only for new bills and local drafts; ERP drafts
        // and other statuses skip these checks.
        if (currentBills.status == 0
                || (currentBills.status == 1 && currentBills.isLocalBills))
        {   //初始化和本地保存的草稿单才需要校验发货方,接收方
            if (returnGoodsType == 0)
            {
                if (TextUtils.isEmpty(currentBills.deliveryId))
                {
                    DialogUtil.showAlert("请先选择返仓门店");
                    return false;
                }
                if (TextUtils.isEmpty(currentBills.receiverId))
                {
                    DialogUtil.showAlert("请先选择接收仓库");
                    return false;
                }
            }
            else if (returnGoodsType == 1)
            {
                if (TextUtils.isEmpty(currentBills.deliveryId))
                {
                    DialogUtil.showAlert("请先选择返厂部门");
                    return false;
                }
                if (TextUtils.isEmpty(currentBills.receiverId))
                {
                    DialogUtil.showAlert("请先选择接收厂家");
                    return false;
                }

                // The reason is required only when VersionChecker.atLeast742 is set.
                if (VersionChecker.atLeast742 && TextUtils.isEmpty(currentBills.reason))
                {
                    DialogUtil.showHint("请先选择返厂原因");
                    return false;
                }

            }

        }

        // Goods are required for every status.
        List<ReturnGoodsModal> activeGoodsList = currentBills.getGoodsList();
        if (activeGoodsList == null || activeGoodsList.size() <= 0)
        {
            //未选择商品
            DialogUtil.showAlert("请选择" + billTypeLabel + "商品");
            return false;
        }
        String remark = et_remark.getText().toString();
        // More than 128 characters is rejected and exactly 128 passes. The remark is written to
        // the bill only after every check has passed, so a failed check leaves the old remark in
        // place.
        if (remark.length() > 128)
        {
            DialogUtil.showAlert("备注最多输入128个字符");
            return false;
        }
        currentBills.remark = remark;
        return true;

    }

    /**
     * 提交单据到后台
     */
    public void submitBill()
    {
        // Builds the request body from the bill plus the type, user id and shop id; it relies on
        // currentUser being set by initBillView.
        HashMap<String, Object> kvs = currentBills.keyValueMap(returnGoodsType, currentUser.userId, currentUser.shop.id);
        String path ;
        if (returnGoodsType == 0)
        {
            path = "camel/submitRSBill";
        }
        else if (returnGoodsType == 1)
        {
            path = "camel/submitRFBill";


        }
        else
        {
            // Dismisses the loading dialog here even though this method has not shown one, because
            // requestBillIdAndSave may have left its own dialog open before chaining here.
            DialogUtil.dismissLoading();
            DialogUtil.showAlert(billTypeLabel + "单操作类型错误，请重试");
            ErrorHandler.getInstance().handleError(this);
            return;
        }
        Logger.info(tag + " submitBillsData billsId: " + currentBills.billsId + " returnGoodsType: " + returnGoodsType);
        DialogUtil.showLoading(ReturnGoodsDetailActivity.this, "提交中...");
        HttpClient.post
                (
                        AppPaths.camelServerUrl,
                        path,
                        kvs,
                        true,
                        new HttpClient.ResponseCallback()
                        {
                            @Override
                            public void onSuccess(Object obj)
                            {
                                JsonObject responseJson = (JsonObject) obj;
                                LogUtils.logResponse(tag, obj, "提交成功");

                                // On success showSubmitResult dismisses the loading dialog and
                                // marks the bill done.
                                if (PdaUtils.isSubmitSuccess(obj))
                                {
                                    showSubmitResult();
                                }
                                else
                                {
                                    // The meaning of errorStatus depends on
                                    // VersionChecker.atLeast739. Without the flag, 1 means stock
                                    // shortage; with it, 2 means shortage and 1 means
                                    // status-limited goods. For example, errorStatus 1 with the
                                    // flag set goes to the status-limited branch.
                                    int errorFlag = NodeValues.getInt(responseJson.get("errorStatus"));
                                    if ((!VersionChecker.atLeast739 && errorFlag == 1) || (VersionChecker.atLeast739 && errorFlag == 2))
                                    {
                                        //库存不足
                                        final List lackGoods = GoodsItem.parseListField(responseJson,
                                                "errorGoodsStockDetailValueList", currentBills.billsId, returnGoodsType);
                                        if (lackGoods != null && lackGoods.size() > 0)
                                        {
                                            DialogUtil.showConfirmDialog(ReturnGoodsDetailActivity.this, "提交失败", "有部分商品库存不足，是否查看并修改此商品的数量", "查看商品", "取消"
                                                    , new DialogUtil.ConfirmListener()
                                                    {
                                                        @Override
                                                        public void onCancel()
                                                        {
                                                        }

                                                        @Override
                                                        public void onConfirm()
                                                        {
                                                            openStoreCheck(lackGoods);

                                                        }
                                                    }
                                            );
                                        }
                                        else
                                        {
                                            DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, "提交失败", "没有获取到库存不足的商品，请联系管理员", "我知道了");
                                        }

                                    }
                                    else if (errorFlag == 1)
                                    {    //商品状态受限
                                        // The error barcodes and the bill's goods list go to the
                                        // dialog; its callback recomputes the totals from
                                        // operateNum afterwards.
                                        List<String> errorBarcodes = PdaUtils.parseErrorBarcodes(responseJson);
                                        PdaUtils.showStatusLimitedDialog(ReturnGoodsDetailActivity.this, billTypeLabel, errorBarcodes, currentBills.getGoodsList(), new PdaUtils.Callback()
                                        {
                                            @Override
                                            public void execute()
                                            {
                                                refreshTotals(true);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, "提交失败", "有部分商品状态异常，请联系管理员<" + errorFlag + ">", "我知道了");
                                    }
                                    // Shared by every non-success branch, so the loading dialog
                                    // closes whichever error dialog is shown.
                                    DialogUtil.dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(String msg)
                            {
                                DialogUtil.dismissLoading();
                                ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);

                                // A message saying the bill state is not the expected one marks
                                // the bill as status 4 and flags the change, so the caller
                                // receives the closed bill. Confirming the dialog leaves the page.
                                if (msg.contains("当前单据状态不为"))
                                {
                                    currentBills.status = 4;
                                    dataChanged = true;
                                    DialogUtil.showConfirmDialog(ReturnGoodsDetailActivity.this, "温馨提示", "当前单据已在ERP提交，不能再操作该单据"
                                            , "我知道了", null, new DialogUtil.ConfirmListener()
                                            {
                                                @Override
                                                public void onCancel()
                                                {

                                                }

                                                @Override
                                                public void onConfirm()
                                                {
                                                    finishWithResult();
                                                }
                                            });
                                }
                                else
                                {
                                    DialogUtil.showSuccess(msg);
                                }


                            }
                        });
    }


    public void requestBillIdAndSave(final boolean isSubmitBills)
    {
        // This loading dialog stays up through the chained submitBill or saveBillLocally, which
        // dismiss it.
        DialogUtil.showLoading(ReturnGoodsDetailActivity.this, isSubmitBills ? "提交中..." : "保存中...");
        HashMap<String, Object> kvs = new HashMap<>();
        // Other type values send no billType.
        if (returnGoodsType == 0)
        {
            kvs.put("billType", "returnStore");
        }
        else if (returnGoodsType == 1)
        {
            kvs.put("billType", "returnFactory");
        }
        kvs.put("userOfficeId", currentUser.shop.id);
        HttpClient.post
                (
                        AppPaths.camelServerUrl,
                        "camel/getNewBillId",
                        kvs,
                        true,
                        new HttpClient.ResponseCallback()
                        {
                            @Override
                            public void onSuccess(Object obj)
                            {
                                JsonObject responseJson = (JsonObject) obj;
                                LogUtils.logResponse(tag, obj, "获取单据id");
                                String billsId = NodeValues.getString(responseJson.get("id"));
                                // An empty id leaves the bill unchanged and stops the chain.
                                if (TextUtils.isEmpty(billsId))
                                {
                                    DialogUtil.showInfo("获取" + billTypeLabel + "单号失败，请重试");
                                    ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);
                                    DialogUtil.dismissLoading();
                                }
                                else
                                {
                                    // The id is stored before chaining so the submit body and the
                                    // local rows include it.
                                    currentBills.billsId = billsId;
                                    tv_billsNo.setText(billsId);
                                    if (isSubmitBills)
                                    {
                                        //获取单据id后提交数据
                                        submitBill();
                                    }
                                    else
                                    {
                                        //获取单据id后保存到本地
                                        saveBillLocally();

                                    }

                                }
                            }

                            @Override
                            public void onFailure(String msg)
                            {
                                DialogUtil.dismissLoading();
                                DialogUtil.showSuccess(msg);
                                ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);
                            }
                        });


    }

    /**
     * 保存单据到本地
     */
    public void saveBillLocally()
    {
        DialogUtil.showLoadingDialog(this, "保存中...", false);
        Logger.info(tag + " saveBillsData billsId: " + currentBills.billsId + " tv_totalOperateNum: " + tv_totalOperateNum.getText());
        // An existing local draft is updated in place; this branch re-saves only the bill row and
        // not the goods rows.
        if (currentBills.status == 1 && currentBills.isLocalBills)
        {
            //本地已保存的草稿单-更新数据
            currentBills.saveAsync().listen(new SaveCallback()
            {
                @Override
                public void onFinish(boolean success)
                {

                    if (success)
                    {
                        dataChanged = true;
                        DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, billTypeLabel + "单保存成功", null, "确定");
                    }
                    else
                    {
                        DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, billTypeLabel + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);
                    }

                    DialogUtil.dismissLoading();
                }
            });
        }
        else
        {
            //保存为本地草稿单-新增数据
            currentBills.deleteFromDatabase();
            // Before a new local draft is saved, any stored copy is deleted, the bill is stamped
            // with the session's lastSyncKey and the current time, and it becomes status 1 local.
            // The later refreshBillView then shows the local-draft title with save and submit.
            currentBills.saveOfficeId = AppSession.getInstance().lastSyncKey;
            currentBills.createDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");

            currentBills.status = 1;
            currentBills.isLocalBills = true;


            if (currentBills.goodsList != null)
            {
                for (ReturnGoodsModal goods : currentBills.goodsList)
                {
                    // Each goods row gets the bill id so the rows can be linked to the bill.
                    goods.billsId = currentBills.billsId;
                }
            }
            // Goods are saved only after the bill row succeeds, and each step reports its own
            // failure.
            currentBills.saveAsync().listen(new SaveCallback()
            {
                @Override
                public void onFinish(boolean success)
                {
                    if (success)
                    {
                        //保存商品信息
                        Operator.saveAllAsync(currentBills.goodsList).listen(new SaveCallback()
                        {
                            @Override
                            public void onFinish(boolean success)
                            {
                                if (success)
                                {
                                    dataChanged = true;
                                    // Redraws with the new status, which also shows the bill
                                    // number row.
                                    refreshBillView();
                                    DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, billTypeLabel + "单保存成功", null, "确定");
                                }
                                else
                                {
                                    DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, billTypeLabel + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });

                    }
                    else
                    {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(ReturnGoodsDetailActivity.this, billTypeLabel + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handleError(ReturnGoodsDetailActivity.this);
                    }
                }
            });


        }

    }


    /**
     * 返回提交结果
     *
     */
    private void showSubmitResult()
    {

        // Only statuses 0 to 3 count as a finished submit; any other status shows an error
        // instead.
        if (currentBills.status == 0
                || currentBills.status == 3
                || currentBills.status == 1
                || currentBills.status == 2)
        {

            String operateName="提交";
            // A local draft is removed from the database once it has been submitted; a status 2
            // bill that was delivered is not deleted here.
            if (currentBills.status != 2 && currentBills.isLocalBills)
            {
                //删除本地草稿单
                currentBills.deleteFromDatabase();
            }
            // A status 2 bill came through the deliver button, so the message names the operation
            // as delivery (发货).
            if (currentBills.status == 2)
            {
                operateName= "发货";
            }
            // The bill becomes status 4 and the view is not redrawn; the confirm button closes the
            // page.
            currentBills.status = 4;
            dataChanged = true;

            DialogUtil.showConfirmDialog(this, "温馨提示", billTypeLabel + "单" + currentBills.billsId + operateName + "成功"
                    , "确定", null, new DialogUtil.ConfirmListener()
                    {
                        @Override
                        public void onCancel()
                        {
                        }

                        @Override
                        public void onConfirm()
                        {
                            finishWithResult();
                        }
                    });

            DialogUtil.dismissLoading();

        }
        else
        {
            DialogUtil.dismissLoading();
            DialogUtil.showInfo(billTypeLabel + "单状态错误，请重试");
            ErrorHandler.getInstance().handleError(this);
        }
    }


    /**
     * 跳转到库存不足商品页面
     *
     * @param goodsList
     */
    private void openStoreCheck(List goodsList)
    {
        // The list is handed over through the static field before the page starts.
        ReturnGoodsDetailActivity.storeCheckGoods = goodsList;
        Intent i = new Intent(this, ReturnGoodsStoreCheckOperateActivity.class);
        i.putExtra("returnGoodsType", returnGoodsType);
        startPageForResult(i, 0, 4);

    }

    @OnClick
    void layout_reason()
    {
        // Same read-only guard as the party pickers.
        if (isHistoryBills || currentBills.status == 2)
        {
            return;
        }
        List<String> dataList = new ArrayList<>();

        // Labels are added in reasonList order, so the chosen position indexes reasonList
        // directly. An empty list opens a dialog with no choices.
        for (OptionItem option : reasonList)
        {
            dataList.add(option.label);

        }
        SingleChoiceDialog<String> singleChoiceDialog = new SingleChoiceDialog<>(this, R.style.choiceDialog, dataList);
        singleChoiceDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener()
        {
            @Override
            public void onItemSelected(int position)
            {

                OptionItem option = reasonList.get(position);
                tv_reason.setText(option.label);
                currentBills.reason = option.value;

            }
        });
        singleChoiceDialog.setMessage("请选择返厂原因");
        singleChoiceDialog.show();
    }

}
