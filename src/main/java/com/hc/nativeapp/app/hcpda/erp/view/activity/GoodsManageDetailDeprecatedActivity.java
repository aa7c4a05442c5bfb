/*
 * Shows one goods record passed in through the launching Intent, and lets the user copy its codes,
 * browse its extra barcodes and look up its storage locations. onCreate reads the PdaGoodsModal
 * from the "data" extra, then schedules loadGoodsDetail. That method either closes the page or
 * starts a sales-price request and fills the text fields. The storage-location list is fetched on
 * the first click of its row and kept in storageLocations, so later clicks reuse it. Several rows
 * are shown or hidden based on VersionChecker flags and a server parameter.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.StorageLocationAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StorageLocationModal;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import app.dialog.ListDialog;
import app.inventory.ShopItem;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import app.base.BaseActivity;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsManageDetailDeprecatedActivity extends BaseActivity {
    @BindView(R.id.ll_goodsImage)
    LinearLayout ll_goodsImage;
    @BindView(R.id.iv_goodsImage)
    ImageView iv_goodsImage;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.tv_productCode)
    TextView tv_productCode;
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.ll_salesPrice)
    LinearLayout ll_salesPrice;     //销售价
    @BindView(R.id.tv_salesPrice)
    TextView tv_salesPrice;
    @BindView(R.id.ll_distributionPrice)
    LinearLayout ll_distributionPrice;  // 进货价
    @BindView(R.id.tv_distributionPrice)
    TextView tv_distributionPrice;

    // 附属条码
    @BindView(R.id.layout_otherBarCode)
    LinearLayout layout_otherBarCode;
    @BindView(R.id.tv_otherBarCode)
    TextView tv_otherBarCode;
    @BindView(R.id.iv_otherBarCode)
    ImageView iv_otherBarCode;

    // 库位
    @BindView(R.id.layout_storageLocation)
    LinearLayout layout_storageLocation;
    @BindView(R.id.tv_storageLocation)
    TextView tv_storageLocation;
    @BindView(R.id.iv_storageLocation)
    ImageView iv_storageLocation;

    @BindView(R.id.layout_bigBarCode)
    LinearLayout layout_bigBarCode;
    @BindView(R.id.tv_bigBarCode)
    TextView tv_bigBarCode;
    @BindView(R.id.layout_middleBarCode)
    LinearLayout layout_middleBarCode;
    @BindView(R.id.tv_middleBarCode)
    TextView tv_middleBarCode;

    @BindView(R.id.layout_brandName)    // 品牌
    LinearLayout layout_brandName;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;

    @BindView(R.id.layout_kindName)     // 品类
    LinearLayout layout_kindName;
    @BindView(R.id.tv_kindName)
    TextView tv_kindName;

    @BindView(R.id.ll_dimension)
    LinearLayout ll_dimension;
    @BindView(R.id.tv_dimension)
    TextView tv_dimension;

    @BindView(R.id.ll_publishDate)
    LinearLayout ll_publishDate;
    @BindView(R.id.tv_publishDate)
    TextView tv_publishDate;

    @BindView(R.id.layout_unitName)
    LinearLayout layout_unitName;
    @BindView(R.id.tv_unitName)
    TextView tv_unitName;
    @BindView(R.id.tv_manageStore)
    TextView tv_manageStore;
    @BindView(R.id.tv_updateDate)
    TextView tv_updateDate;

    /**
     * Set once in onCreate from the "data" extra; every later method reads it, and a null value
     * closes the page in loadGoodsDetail.
     */
    private PdaGoodsModal goodsModal = null;
    /**
     * Created on the first non-empty location list and reused afterwards, so the row's "共N个库位"
     * text is only written that first time.
     */
    private StorageLocationAdapter storageLocationAdapter;
    /**
     * Null means "not fetched yet"; an empty list means "fetched, none found", which makes later
     * row clicks do nothing.
     */
    private List<StorageLocationModal> storageLocations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_new);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        // A missing extras bundle leaves goodsModal null, which loadGoodsDetail then treats as "no
        // goods selected".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsModal = (PdaGoodsModal) bundle.getSerializable("data");
        }
        // The Handler is bound to the calling (main) thread's looper, so loadGoodsDetail runs
        // there 40 ms after onCreate returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoodsDetail();
            }
        }, 40);
    }

    private void loadGoodsDetail() {
        // Without goods there is nothing to show: tell the user, pass the activity to ErrorHandler
        // and close the page before any field is read.
        if (goodsModal == null) {
            DialogUtil.showInfo("请先选择商品");
            ErrorHandler.getInstance().handle(this);
            finishPage(8);
            return;
        }
        queryGoodsSalesPrice();    // 查询商品价格
        fillGoodsInfo(goodsModal);
    }

    private void fillGoodsInfo(PdaGoodsModal goodsModal) {
        // 图片
        ll_goodsImage.setVisibility(View.GONE);
        tv_goodsName.setText(goodsModal.goodsName);
        // Each copy handler gets the same raw value that the field shows, so a tap copies exactly
        // what is displayed.
        PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_goodsName, goodsModal.goodsName);
        tv_goodsCode.setText(goodsModal.goodsCode);
        PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_goodsCode, goodsModal.goodsCode);
        tv_productCode.setText(goodsModal.productCode);
        PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_productCode, goodsModal.productCode);
        tv_barCode.setText(goodsModal.barCode);
        PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_barCode, goodsModal.barCode);

        // The storage-location row only stays visible when the atLeast737 flag is set; otherwise
        // its click handler is unreachable from the screen.
        if (!VersionChecker.atLeast737) {
            layout_storageLocation.setVisibility(View.GONE);    // 隐藏库位
        }

        ll_distributionPrice.setVisibility(View.GONE); // 隐藏进货价

        // 附属条码
        if (TextUtils.isEmpty(goodsModal.actualBarCodeListStr)) {
            iv_otherBarCode.setVisibility(View.GONE);    // 隐藏向右箭头
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_otherBarCode.getLayoutParams();
            int margin = ScreenUtils.dpToPx(this, 10);
            lp.setMargins(margin, 0, margin, 0);
            tv_otherBarCode.setLayoutParams(lp);
        } else {
            tv_otherBarCode.setText(goodsModal.actualBarCodeListStr);
        }

        // 大条码
        if (!TextUtils.isEmpty(goodsModal.bigBarCode)) {
            // The pack barcode is shown with its conversion count, e.g. bigBarCode "6901234" and
            // bigConvertNum 12 give "6901234（x12）", while only the bare barcode is copied.
            tv_bigBarCode.setText(goodsModal.bigBarCode + "（x" + goodsModal.bigConvertNum + "）");
            PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_bigBarCode, goodsModal.bigBarCode);
        }
        // 中条码
        if (!TextUtils.isEmpty(goodsModal.middleBarCode)) {
            tv_middleBarCode.setText(goodsModal.middleBarCode + "（x" + goodsModal.middleConvertNum + "）");
            PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_middleBarCode, goodsModal.middleBarCode);
        }
        // 品牌
        if (!TextUtils.isEmpty(goodsModal.brandName)) {
            // Shows "【code】name" but copies only brandCode; the same pattern applies to the
            // category below.
            tv_brandName.setText("【" + goodsModal.brandCode + "】" + goodsModal.brandName);
            PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_brandName, goodsModal.brandCode);
        }
        // 品类
        if (!TextUtils.isEmpty(goodsModal.kindName)) {
            tv_kindName.setText("【" + goodsModal.kindCode + "】" + goodsModal.kindName);
            PdaUtils.setCopyOnClick(GoodsManageDetailDeprecatedActivity.this, tv_kindName, goodsModal.kindCode);
        }
        // 规格
        if (!TextUtils.isEmpty(goodsModal.dimensionStr)) {
            tv_dimension.setText(goodsModal.dimensionStr);
        }
        // 发布日期
        if (VersionChecker.atLeast736) {
            if (!TextUtils.isEmpty(goodsModal.publishDate)) {
                if (AppSession.getInstance().serverParams.isGoodsPublishDateShowYYMMDD) {
                    String dateText = DateUtils.formatDate(DateUtils.parseDateTime(goodsModal.publishDate), "yyyy-MM-dd");
                    if (dateText != null) {
                        tv_publishDate.setText(dateText);
                    }
                } else {
                    String dateText = DateUtils.formatDate(DateUtils.parseDateTime(goodsModal.publishDate), "yyyy");
                    if (dateText != null) {
                        tv_publishDate.setText(dateText + "年");
                    }
                }

            }
        } else {
            ll_publishDate.setVisibility(View.GONE);
        }
        // 计量单位
        if (!TextUtils.isEmpty(goodsModal.unit)) {
            tv_unitName.setText(goodsModal.unit);
        }
        // The stored flag is negative, so true shows "否" (no) and false shows "是" (yes).
        tv_manageStore.setText(goodsModal.isNotManageStore ? "否" : "是"); // 是否库存管理
        tv_updateDate.setText(goodsModal.updateDate); // 最后更新时间
    }

    private void queryGoodsSalesPrice() {
        // goodsId is always sent; departmentCode is added only when both the session settings and
        // their department exist.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("goodsId", goodsModal.goodsId);
        UserInfo userInfo = AppSession.getInstance().settings;
        if (userInfo != null) {
            ShopItem department = userInfo.department;
            if (department != null) {
                paramMap.put("departmentCode", department.code);
            }
        }

        // On success, the response's salesPrice is divided by 10000.0 before two-decimal
        // formatting, e.g. 125000 becomes 12.5. onFailure is empty, so the price field keeps its
        // layout default.
        HttpClient.request(AppPaths.camelServerUrl,
                "camel/queryGoodsSalesPrice", paramMap, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        JsonObject resultMap = (JsonObject) responseObj;
                        LogUtils.logResponse(context, responseObj, "商品零售价");
                        String salesPriceStr = NumberFormats.twoDecimalFormat.format(
                                NodeValues.getDouble(resultMap.get("salesPrice")) / 10000.0);
                        tv_salesPrice.setText(salesPriceStr);
                    }

                    @Override
                    public void onFailure(String fault) {

                    }
                }
        );
    }

    @OnClick({R.id.return_click})
    void return_click() {
        finishPage(8);
    }

    @OnClick({R.id.iv_goodsImage})
    void iv_goodsImage() {
    }

    @OnClick({R.id.layout_otherBarCode})
    void layout_otherBarCode() {
        // Opens a single-choice dialog listing the goods' extra barcodes; picking one copies it to
        // the clipboard. Nothing opens when there are no barcodes.
        if (goodsModal == null) return;
        if (TextUtils.isEmpty(goodsModal.actualBarCodeListStr)) return;
        final String[] barCodes = goodsModal.getBarCodeArray();
        SingleChoiceDialog dialog = new SingleChoiceDialog<>(this, R.style.dialogTheme, barCodes);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int selectedIndex) {
                // Guards the array access against an index outside the barcode list.
                if(selectedIndex < barCodes.length) {
                    // 复制选中的条码
                    String barCode = barCodes[selectedIndex];
                    SearchUtils.copyToClipboard(GoodsManageDetailDeprecatedActivity.this, barCode);
                }
            }
        });
        dialog.setMessage("附属条码");
        dialog.show();
    }

    @OnClick({R.id.layout_storageLocation})
    void layout_storageLocation() {
        // Uses the cached list when there is one: an empty cache returns silently, otherwise the
        // dialog opens again without a new request.
        if (storageLocations != null) {
            if (storageLocations.size() == 0) return;
            showStorageLocations(storageLocations);
            return;
        }
        // First click: query locations by goodsCode under a loading dialog. A failure shows the
        // server message and leaves the cache null, so the next click queries again.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("goodsCode", goodsModal.goodsCode);
        DialogUtil.showLoading(this, "加载中...");
        HttpClient.request(AppPaths.camelServerUrl,
                "camel/getGoodsShelvesInfo",
                paramMap,
                true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        LogUtils.logResponse(context, responseObj, "商品库位");
                        JsonObject resultObj = (JsonObject) responseObj;
                        // The list is parsed from the response's "shelvesResList" entry and passed
                        // on; showStorageLocations caches it when it is non-null.
                        List<StorageLocationModal> storageList = StorageLocationModal.getModalsFromJsonObject(resultObj, "shelvesResList");
                        showStorageLocations(storageList);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String fault) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showError(fault);
                    }
                }
        );
    }

    /**
     * Caches a non-null list and opens it in a ListDialog when it has entries. An empty list turns
     * the row into a "无" hint with no arrow and 10 dp margins, then shows the "no locations"
     * alert. A null list only shows that alert.
     */
    private void showStorageLocations(List<StorageLocationModal> storageList) {
        if (storageList != null) {
            storageLocations = storageList;
            int storageLocationCount = storageList.size();
            if (storageLocationCount > 0) {
                if (storageLocationAdapter == null) {
                    tv_storageLocation.setText("共" + storageLocationCount + "个库位");
                    storageLocationAdapter = new StorageLocationAdapter(this);
                }
                // The adapter always receives the cached list, so the dialog shows the current
                // cache even though the row text was set on first use.
                storageLocationAdapter.setLocationList(this.storageLocations);
                ListDialog dialog = new ListDialog<StorageLocationModal>(this, R.style.dialogTheme, storageLocationAdapter);
                dialog.setTitle("该商品共" + storageLocationCount + "个库位");
                dialog.setItemClickListener(new ListDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        storageLocations.size();
                    }
                });
                dialog.show();
                return;
            }
            // 没有库位信息
            tv_storageLocation.setHint("无");
            iv_storageLocation.setVisibility(View.GONE);    // 隐藏向右箭头
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_storageLocation.getLayoutParams();
            int margin = ScreenUtils.dpToPx(this, 10);
            lp.setMargins(margin, 0, margin, 0);
            tv_storageLocation.setLayoutParams(lp);
        }
        DialogUtil.showAlert("暂无库位信息");
    }

    // 图片预览
    @AfterPermissionGranted(151)
    private void previewPhotos(final ArrayList<String> paths, int startIndex) {
        // A null path list or a start index at or past its end does nothing.
        if (paths != null && startIndex < paths.size()) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, permissions)) {    // 权限已经允许
                Intent intent = PdaUtils.buildPhotoPreviewIntent(this, paths, startIndex);
                startActivityForResult(intent, 151);
            } else {
                EasyPermissions.requestPermissions(this,
                        "图片预览需要以下权限:\n\n1.访问设备上的照片",
                        151, permissions);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
