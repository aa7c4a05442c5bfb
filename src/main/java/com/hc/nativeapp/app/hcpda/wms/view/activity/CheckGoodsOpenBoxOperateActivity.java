/*
 * Runs the screen for taking goods out of, or putting goods into, one box of a review bill.
 * onCreate reads the menu type and box from the intent and the bill from
 * CheckGoodsOperateActivity.currentBill, then initData runs 40 ms later to show the box list. A
 * barcode from the search field or the camera scan is checked by the server; the matched Product
 * becomes currentGoods, and a quantity typed or scanned into the quantity field is validated,
 * signed and posted. On success mergeGoods applies the change to the local list and refreshList
 * recomputes the box total. The take-all action posts status 2 and offers to close, and
 * finishWithResult returns result 1006 only when some post succeeded.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.CheckOpenBoxGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.AppSession;

import com.hc.nativeapp.R;
import app.billing.BoxItem;
import app.billing.GoodsItem2;
import app.billing.Product;
import app.billing.ReviewBill;
import app.billing.UnitInfo;

import app.dialog.SelectListDialog;

import app.base.BaseActivity;
import app.network.HttpClient;
public class CheckGoodsOpenBoxOperateActivity extends BaseActivity {


    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_boxNo)
    TextView tv_boxNo;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tb_isPutIn)
    ToggleButton tb_isPutIn;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;


    /**
     * Created in initData; refreshList hands it the current goodsList on every refresh.
     */
    private CheckOpenBoxGoodsAdapter adapter;

    /**
     * After initData this is the same list object as boxData.goodsList, so mergeGoods changes also
     * feed the box total summed in refreshList.
     */
    private List<GoodsItem2> goodsList = new ArrayList<GoodsItem2>();  //当前界面显示的列表

    /**
     * Set from the server's verify response; checkOperateInput writes the signed quantity into it
     * just before submitReview sends its params.
     */
    private Product currentGoods; //当前选择的商品信息

    private BoxItem boxData = null;   //原箱内容数据
    private ReviewBill reviewBill;     //当前操作的复核单

    /**
     * Read from the intent extras; getReviewType maps it to the submitted reviewType and initData
     * copies it into the adapter's checkMode.
     */
    private int menuType;

    public String billsType = "";

    /**
     * Set on any successful submit; finishWithResult sets an activity result only when this is
     * true.
     */
    private boolean isUpdated = false;

    /**
     * Verb used in the hint texts, tips and success messages.
     */
    private String operateName = ""; //操作的类型名


    //将菜单类型转换为复核操作类型.
    private String getReviewType() {
        // Menu type 14 gives "0", 15 gives "1"; any other value gives an empty string, which is
        // still sent as reviewType.
        if (menuType == 14) {
            return "0";
        }
        if (menuType == 15) {
            return "1";
        }
        return "";
    }

    private void initData() {

        // Both values come from onCreate; if the extras or the static bill were missing, the page
        // shows an alert and closes before any listener is set.
        if (reviewBill == null || boxData == null) {

            DialogUtil.showAlert(this, "当前箱子不可操作<01>");
            closePage(8);
            return;

        }
        setupSearchListeners();

        // Starts as take-out; the toggle listener below changes it only when the toggle is
        // switched.
        this.operateName = "拆出";

        tb_isPutIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked means put in, matching btn_confirm, which sends action 0 when checked
                // and 1 otherwise.
                btn_confirm.setText(isChecked ? "确认放入" : "确认拆出");
                et_operateNum.setHint(isChecked ? "放入数量" : "拆出数量");
                operateName = isChecked ? "放入" : "拆出";
            }
        });


        adapter = new CheckOpenBoxGoodsAdapter(this);
        adapter.checkMode = menuType;
        listView.setAdapter(adapter);


        tv_boxNo.setText(boxData.boxNo);
        // Plain reference assignment, so the screen list and the box list stay one list.
        goodsList = boxData.goodsList;


        refreshList(true);

    }


    private void setupSearchListeners() {
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String keyword) {
                CheckGoodsOpenBoxOperateActivity.this.searchByBarcode(keyword);
            }
        });

        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String keyword) {
                CheckGoodsOpenBoxOperateActivity.this.fillOperateNum(keyword);
            }
        });
    }


    private void focusInput() {
        // Until a product is chosen the barcode field gets focus, afterwards the quantity field.
        SearchUtils.requestFocusDelayed(currentGoods == null ? et_search : et_operateNum);
    }


    //提交拆放数据.  0 放入, 1 拆出, 3 全部拆出
    private void submitReview(final int action) {

        // For actions 0 and 1 this also stores the signed quantity in currentGoods, so it must run
        // before toParams below.
        if (!checkOperateInput(action)) {
            return;
        }

        ViewGroup rootContent = (ViewGroup) findViewById(android.R.id.content);
        LoadingOverlay.attach(rootContent, false);

        // Take-all sends only bill, box, type and status; single actions start from the product's
        // own params, which carry the quantity set during validation.
        HashMap<String, Object> paramsMap = (action == 3) ? new HashMap<String, Object>() : currentGoods.toParams();

        paramsMap.put("reviewBillId", reviewBill.reviewBillId);
        paramsMap.put("boxNo", boxData.boxNo);
        paramsMap.put("reviewType", getReviewType());
        //全部拆出时提交状态为2.
        if (action == 0) {
            paramsMap.put("reviewStatus", "0");
        } else if (action == 1) {
            paramsMap.put("reviewStatus", "1");
        } else if (action == 3) {
            paramsMap.put("reviewStatus", "2");
        }

        DialogUtil.showLoadingDialog(this, "提交中...", false);
        HttpClient.request(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfReviewBoxOperate", paramsMap, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {

                        LogUtils.logData(tag, data, "复核拆箱提交返回数据");

                        //表示已进行更新.
                        isUpdated = true;

                        if (action == 3) {
                            DialogUtil.showDialog(
                                    CheckGoodsOpenBoxOperateActivity.this, "温馨提示", "全部拆箱完成", "我知道了", "", new DialogUtil.ConfirmListener() {

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            finishWithResult();
                                        }
                                    });

                        } else if (action == 0 || action == 1) {
                            if (currentGoods != null) {
                                // Read before mergeGoods, because mergeGoods clears currentGoods.
                                String barcode = currentGoods.goodsBaseBarcode;
                                mergeGoods(currentGoods);

                                //显示成功信息.
                                DialogUtil.showSuccess(barcode + operateName + "成功");
                            }
                        }

                        ErrorHandler.getInstance().notifySuccess(CheckGoodsOpenBoxOperateActivity.this);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(msg);
                        focusInput();
                        ErrorHandler.getInstance().notifyError(CheckGoodsOpenBoxOperateActivity.this);
                    }
                });

    }


    //刷新列表数据.
    private void refreshList(boolean isUpdateTotalLb) {
        // Runs first: it always clears the quantity field and, when nothing is selected, the
        // barcode field, then moves focus.
        resetInput();

        if (isUpdateTotalLb) {
            float totalQuantity = 0;
            for (GoodsItem2 goods : boxData.goodsList) {
                // Sums item quantities, e.g. 2.5 and 3 give totalQty 5.5 and intQty 5, since the
                // int cast truncates.
                totalQuantity += goods.qty;
            }
            boxData.totalQty = totalQuantity;
            boxData.intQty = (int)totalQuantity;
            tv_totalOperateNum.setText(PdaUtils.formatQuantity(totalQuantity, (int)totalQuantity));
        }


        adapter.setOpenBoxItems(goodsList);

        // Also fires on the first load if the box arrives with no goods.
        if (goodsList.size() <= 0) {
            DialogUtil.showDialog(this, "温馨提示", "箱内商品已全部拆出", "我知道了", "", new DialogUtil.ConfirmListener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    finishWithResult();
                }
            });
        }
    }


    //合并拆放商品数据.
    private void mergeGoods(Product goods) {

        if (goods == null) {
            return;
        }

        boolean isExposed = false;

        // Scans from the end and stops at the first match: same barcode, and the date and status
        // must equal the product's unless the list item's value is empty, which matches any. The
        // signed quantity is added, so an item of 5 taken out by 5 reaches 0 and is removed.
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            GoodsItem2 tItem = goodsList.get(i);
            if (tItem.goodsBarcode.contentEquals(goods.goodsBaseBarcode)
                    && ((TextUtils.isEmpty(tItem.produceDate) || tItem.produceDate.contentEquals(goods.produceDate)))
                    && ((TextUtils.isEmpty(tItem.goodsStatus) || tItem.goodsStatus.contentEquals(goods.goodsStatus)))) {
                isExposed = true;

                tItem.qty += goods.quantity;
                tItem.intQty = (int) tItem.qty;

                if (tItem.qty <= 0) {
                    goodsList.remove(i);
                }

                break;
            }
        }

        //如果商品列表中没有该商品，且拆放数量大于0，就需要插入商品.
        if (!isExposed && goods.quantity > 0) {
            goodsList.add(0, GoodsItem2.fromSource(goods));
        }


        // Cleared before the refresh so resetInput also empties the barcode field and focus
        // returns to scanning.
        setCurrentGoods(null);

        refreshList(true);
    }


    //设置当前选择的商品.
    private void setCurrentGoods(Product goods) {
        // Keeps the selected flag on the current product only; the previous one is unflagged
        // first.
        if (currentGoods != null) {
            currentGoods.selected = false;
        }

        this.currentGoods = goods;

        if (this.currentGoods != null) {
            currentGoods.selected = true;
        }
    }


    private void resetInput() {
        et_operateNum.setText("");

        if (currentGoods == null) {
            tv_unit.setText("");
            et_search.setText("");
        } else {
            // Shows the base unit, whatever unit was picked before.
            tv_unit.setText(currentGoods.baseUnit != null ? currentGoods.baseUnit : "");
        }


        focusInput();
    }

    //选择某一商品
    private void selectGoods(Product goods) {
        if (goods == null) {
            return;
        }

        et_search.setText(goods.goodsBaseBarcode);
        et_search.selectAll();

        setCurrentGoods(goods);
        // False keeps the total as is; the refresh only resets the inputs and, with a product now
        // set, moves focus to the quantity field.
        refreshList(false);
    }


    @Override
    protected void onPermissionGranted(int requestCode) {
        // The scan screen is opened with the same code that requestCameraPermission uses;
        // onActivityResult accepts the scan when the result code equals it.
        ScanActivity.start(this, requestCode);
    }

    //确认操作
    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        int operationType = tb_isPutIn.isChecked() ? 0 : 1;
        submitReview(operationType);
    }

    //全部拆箱
    @OnClick(R.id.btn_putOutAll)
    void btn_putOutAll() {
        // The take-all post runs only after this confirmation.
        DialogUtil.showDialog(this, "温馨提示", "确认将箱子里的商品全部拆出吗？", "确认全部拆箱", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                submitReview(3);
            }
        });
    }

    //点击搜索按钮.
    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods() {
        searchByBarcode(et_search.getText().toString());
    }


    //返回数据.
    void finishWithResult() {

        // The page closes either way; the bundle flag tells the caller whether the bill changed.
        if (isUpdated) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putBoolean("isUpdateBills", isUpdated);
            intent.putExtras(data);

            //设置返回数据.
            this.setResult(1006, intent);
        }

        closePage(8);
    }

    //触发相机权限.
    void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, 0x79);
    }

    //扫描商品条形码.
    public void searchByBarcode(String barcode) {

        if (TextUtils.isEmpty(barcode)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        // Padding happens before spaces are removed, so "123456 789012" (13 characters) is not
        // padded and ends as 12 digits.
        if (AppPaths.padBarCodeWithZero && barcode.length() == 12) {
            barcode = "0" + barcode;
        }

        barcode = barcode.replaceAll(" ", "");

        // Minimum length comes from AppPaths.count and is checked after the spaces are stripped.
        if (barcode.length() < AppPaths.count) {
            SearchUtils.requestFocusDelayed(et_search);
            DialogUtil.showWarning("条码至少输入" + AppPaths.count + "个字符");
            return;
        }

        //显示条码.
        et_search.setText(barcode);
        et_search.selectAll();

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("reviewBillId", reviewBill.reviewBillId);
        paramsMap.put("boxNo", boxData.boxNo);
        paramsMap.put("goodsBarcode", barcode);

        DialogUtil.showLoadingDialog(this, "加载中...", false);
        HttpClient.request(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfSpltBoxVerifyGoods", paramsMap, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.logData(tag, data, "拆箱扫描商品数据");

                        // No result shows a tip, exactly one is selected at once, and several open
                        // a picker limited by the session's maxMatchGoodsNum.
                        final List reviewList = Product.listFromObject(data, "reviewList");
                        if (reviewList == null || reviewList.size() <= 0) {
                            SearchUtils.requestFocusDelayed(et_search);
                            DialogUtil.showTip(CheckGoodsOpenBoxOperateActivity.this, "没有搜索到该商品!");
                        } else {
                            ErrorHandler.getInstance().notifySuccess(CheckGoodsOpenBoxOperateActivity.this);
                            if (reviewList.size() == 1) {
                                selectGoods((Product) reviewList.get(0));
                            } else {
                                SearchUtils.requestFocusDelayed(et_search);
                                SelectListDialog listDialog = new SelectListDialog(CheckGoodsOpenBoxOperateActivity.this, R.style.dialogTheme, 0, reviewList, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                                listDialog.setTitleText("该条码找到多个结果，请选择要" + operateName + "的商品");
                                listDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                    @Override
                                    public void onItemPicked(int index) {
                                        // Guards against a picked index beyond the returned list.
                                        if (index < reviewList.size()) {
                                            selectGoods((Product) reviewList.get(index));
                                        }
                                    }
                                });
                                listDialog.show();
                            }
                        }


                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String msg) {

                        // A failed lookup drops any earlier selection; refreshList then clears the
                        // inputs and puts focus back on the barcode field.
                        if (currentGoods != null) {
                            currentGoods = null;
                            refreshList(false);
                        } else {
                            SearchUtils.requestFocusDelayed(et_search);
                        }

                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(msg);
                        ErrorHandler.getInstance().notifyError(CheckGoodsOpenBoxOperateActivity.this);
                    }
                });

    }

    //将扫描数量填入操作数量栏.
    public void fillOperateNum(String operateNum) {
        if (TextUtils.isEmpty(operateNum)) {
            return;
        }

        et_operateNum.setText(operateNum);
        et_operateNum.selectAll();

        btn_confirm();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(tag, "resultCode = " + resultCode);
        // The scan text is fed into the same barcode search as typed input; an empty scan is
        // reported as an error.
        if (resultCode == 0x79) {
            if (data == null) {
                return;
            }

            Bundle extras = data.getExtras();
            String backData = extras.getString("data");
            if (TextUtils.isEmpty(backData)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            } else {
                LogUtils.debug("扫一扫返回数据 = ", backData);
                //这里去请求接口.
                searchByBarcode(backData);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout choice is a global setting; both layouts must hold every id bound in the binding
        // class.
        setContentView(AppPaths.useAlternateLayout ? R.layout.openBoxOperateAlt : R.layout.openBoxOperate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);

        // With camera scanning turned off, the button is hidden and never gets a listener.
        if (!AppPaths.hideCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求相机权限.
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }


        //键盘弹出时平移窗口内容.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            menuType = bd.getInt("menuType");
            boxData = (BoxItem) bd.getSerializable("dataModal");
            billsType = bd.getString("billsType", "");

            //操作的单据.
            reviewBill = CheckGoodsOperateActivity.currentBill;
        }

        // 延迟初始化数据.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the exit confirmation instead of closing directly, and false is
        // returned after it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //检测输入拆放信息是否可以操作.
    boolean checkOperateInput(int action) {

        // Runs for every action; for take-all (3) this is the only check.
        if (reviewBill == null || boxData == null) {
            DialogUtil.showAlert(this, "当前箱子不可操作<02>");
            return false;
        }

        if (action == 0 || action == 1) {
            if (currentGoods == null) {
                DialogUtil.showTip(this, "请先扫描商品");
                SearchUtils.requestFocusDelayed(et_search);
                return false;
            }
            //校验拆放数量.
            String operateNum = et_operateNum.getText().toString();

            if (TextUtils.isEmpty(operateNum)) {
                DialogUtil.showTip(this, "请输入" + operateName + "数量");
                return false;
            }


            // A value that is not a number, such as "1.2.3", is refused with a tip.
            float operateNumFloat;
            try {
                operateNumFloat = Float.parseFloat(operateNum);
            } catch (NumberFormatException e) {
                DialogUtil.showTip(this, "请输入正确的" + operateName + "数量");
                return false;
            }
            // Accepted range is above 0 up to 99999 in the entered unit.
            if (operateNumFloat <= 0) {
                DialogUtil.showTip(this, "数量不能小于或等于0");
                return false;
            }

            if (operateNumFloat > 99999.0F) {
                DialogUtil.showTip(this, "数量不能大于99999");
                return false;
            }


            UnitInfo packageUnit = currentGoods.defaultPackage;
            if (packageUnit != null) {
                // Converts to base units, e.g. 3 in a package of figure 12 becomes 36; put-in
                // stores 36, take-out stores -36, while registerQty stays positive.
                operateNumFloat *= packageUnit.figure;
            }


            currentGoods.registerQty = operateNumFloat;

            if (action == 0) {
                currentGoods.quantity = operateNumFloat;
            } else {
                currentGoods.quantity = -operateNumFloat;
            }

        }

        return true;
    }


    @OnClick(R.id.btn_return)
    void return_click() {

        // On confirm, finishWithResult sets the result if needed and closes the page.
        DialogUtil.showOptionDialog(this, "温馨提示", "确认退出拆箱操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithResult();
            }
        });
    }

    //点击切换单位.
    @OnClick(R.id.tv_unit)
    void tv_unit() {

        if (currentGoods == null) {
            DialogUtil.showTip(this,"请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        // Needs a product with a package list; the picked entry becomes defaultPackage, which
        // checkOperateInput uses to scale the entered quantity.
        if (currentGoods.packageList == null) {
            DialogUtil.showTip(this,"该商品未设置单位");
            return;
        }

        final List units = new ArrayList<String>();
        for (UnitInfo unit : currentGoods.packageList) {
            units.add(unit.unit);
        }

        final SingleChoiceDialog unitDialog = new SingleChoiceDialog(this, R.style.dialogTheme, units);
        unitDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Bounded by both lists, since the names list and the package list are read by the
                // same index.
                if (index < units.size() && index < currentGoods.packageList.size()) {
                    currentGoods.defaultPackage = currentGoods.packageList.get(index);
                    tv_unit.setText(currentGoods.defaultPackage.unit);
                }
            }
        });
        unitDialog.setMessage("请选择单位");
        unitDialog.show();
    }

}
