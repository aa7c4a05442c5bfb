/*
 * Shows one product's details on a handheld-terminal screen. The product arrives as a serialized
 * object under the extra key "data", and loadGoods binds it 40 ms after onCreate. Prices come from
 * strings cached on that object; if any is missing, one HTTP request fetches all three and writes
 * the results back onto the object. Storage locations are fetched on the first tap and kept in a
 * field for later taps. Extra barcodes open a choice dialog that copies the chosen code. Image
 * preview asks for storage permission first. Both the back key and the return button pass
 * View.GONE to setPanelVisibility.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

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

import app.base.BaseActivity;
import app.config.AppConfig;
import app.dialog.ListDialog;
import app.util.ImageLoader;
import app.inventory.ShopItem;
import app.inventory.UserInfo;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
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
import app.util.VersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsManageDetailActivity extends BaseActivity {

    @BindView(R.id.goodsImage)
    ImageView iv_goodsImage;
    @BindView(R.id.goodsName)
    TextView tv_goodsName;
    @BindView(R.id.goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.productCode)
    TextView tv_productCode;
    @BindView(R.id.barCode)
    TextView tv_barCode;
    @BindView(R.id.llInPrice)
    LinearLayout ll_inPrice;
    @BindView(R.id.tvInPrice)
    TextView tv_inPrice;
    @BindView(R.id.llDistributionPrice)
    LinearLayout ll_distributionPrice;
    @BindView(R.id.tvDistributionPrice)
    TextView tv_distributionPrice;
    @BindView(R.id.llSalesPrice)
    LinearLayout ll_salesPrice;
    @BindView(R.id.tvSalesPrice)
    TextView tv_salesPrice;

    @BindView(R.id.layoutOtherBarCode)
    LinearLayout layout_otherBarCode;
    @BindView(R.id.tvOtherBarCode)
    TextView tv_otherBarCode;
    @BindView(R.id.ivOtherBarCode)
    ImageView iv_otherBarCode;

    @BindView(R.id.layoutStorageLocation)
    LinearLayout layout_storageLocation;
    @BindView(R.id.tvStorageLocation)
    TextView tv_storageLocation;
    @BindView(R.id.ivStorageLocation)
    ImageView iv_storageLocation;

    @BindView(R.id.layoutBigBarCode)
    LinearLayout layout_bigBarCode;
    @BindView(R.id.tvBigBarCode)
    TextView tv_bigBarCode;

    @BindView(R.id.layoutMiddleBarCode)
    LinearLayout layout_middleBarCode;
    @BindView(R.id.tvMiddleBarCode)
    TextView tv_middleBarCode;

    @BindView(R.id.layoutBrandName)
    LinearLayout layout_brandName;
    @BindView(R.id.tvBrandName)
    TextView tv_brandName;

    @BindView(R.id.layoutKindName)
    LinearLayout layout_kindName;
    @BindView(R.id.tvKindName)
    TextView tv_kindName;

    @BindView(R.id.llDimension)
    LinearLayout ll_dimension;
    @BindView(R.id.tvDimension)
    TextView tv_dimension;

    @BindView(R.id.llPublishDate)
    LinearLayout ll_publishDate;
    @BindView(R.id.tvPublishDate)
    TextView tv_publishDate;
    @BindView(R.id.llValidDate)
    LinearLayout ll_validDate;
    @BindView(R.id.tvValidDate)
    TextView tv_validDate;

    @BindView(R.id.layoutUnitName)
    LinearLayout layout_unitName;
    @BindView(R.id.tvUnitName)
    TextView tv_unitName;

    @BindView(R.id.tvManageStore)
    TextView tv_manageStore;

    @BindView(R.id.llNeedGoodsBatch)
    LinearLayout ll_needGoodsBatch;
    @BindView(R.id.tvNeedGoodsBatch)
    TextView tv_needGoodsBatch;

    @BindView(R.id.tvUpdateDate)
    TextView tv_updateDate;


    /**
     * Set only in onCreate from the intent extras, and null when no product was passed.
     * loadSalesPrices also stores fetched price strings on it, so later price loads can skip the
     * request.
     */
    private PdaGoodsModal goods = null;//当前商品

    /**
     * Stays null until a shelves request succeeds, and a null value makes the next tap fetch
     * again. Once non-null, the list is reused, and an empty list makes later taps return without
     * doing anything.
     */
    private List storageLocations;
    /**
     * Created with the first non-empty location list. Later calls reuse it and only swap its list.
     */
    private StorageLocationAdapter storageLocationAdapter;


    /**
     * Only forwards to super, so the result from the photo preview started with request code 151
     * is not read here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodsManageDetail);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);


        // The extras can be absent, and then goods stays null and loadGoods reports it.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            this.goods = (PdaGoodsModal) bundle.getSerializable("data");
        }

        // Posted to the Handler rather than called inline, so binding runs after onCreate has
        // returned, with a 40 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadGoods();
            }
        }, 40);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it returns false without calling super, so the framework's default back
        // handling is skipped and return_click decides what happens.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.returnClick)
    void return_click() {
        setPanelVisibility(View.GONE);
    }

    /**
     * 加载商品
     */
    private void loadGoods() {

        // With no product, the message, error handler and panel hide run, and neither prices nor
        // fields are bound.
        if (goods == null) {
            DialogUtil.showInfo("请先选择商品");
            ErrorHandler.getInstance().handle(this);
            setPanelVisibility(View.GONE);
            return;
        }

        // Prices go first so the price rows show cached values or the loading text at once. A
        // network result can still arrive after bindGoodsInfo has finished.
        loadSalesPrices();

        bindGoodsInfo(goods);
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(PdaGoodsModal goods) {

        // The image view is hidden when atLeast739 is false; otherwise ImageLoader shows the
        // placeholder drawable until the cover image loads.
        if (!VersionChecker.atLeast739) {
            iv_goodsImage.setVisibility(View.GONE);
        } else {
            String url = goods.coverImage;
            ImageLoader.getInstance().load(url, iv_goodsImage, R.drawable.placeholder);
        }

        tv_goodsName.setText(goods.goodsName);
        PdaUtils.setCopyOnClick(this, tv_goodsName, goods.goodsName);

        // These permission flags can only hide the purchase-price and distribution-price rows.
        // Nothing here shows them again, and the sales-price row is never hidden.
        AppConfig config = AppSession.getInstance().operatePermissions;
        boolean showInPrice = config.showInPrice; //是否显示进价
        boolean showDistributionPrice = config.showDistributionPrice; //是否显示配送价

        if (!VersionChecker.atLeast739 || !showInPrice) {
            ll_inPrice.setVisibility(View.GONE);
        }

        if (!VersionChecker.atLeast739 || !showDistributionPrice) {
            ll_distributionPrice.setVisibility(View.GONE);
        }

        tv_goodsCode.setText(goods.goodsCode);
        PdaUtils.setCopyOnClick(this, tv_goodsCode, goods.goodsCode);

        tv_barCode.setText(goods.barCode);
        PdaUtils.setCopyOnClick(this, tv_barCode, goods.barCode);


        tv_productCode.setText(goods.productCode);
        PdaUtils.setCopyOnClick(this, tv_productCode, goods.productCode);

        // With no extra barcodes, only the arrow icon is hidden. The row stays visible, and its
        // tap handler returns early for the same empty check.
        if (!TextUtils.isEmpty(goods.actualBarCodeListStr)) {
            tv_otherBarCode.setText(goods.actualBarCodeListStr);
        } else {
            iv_otherBarCode.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.bigBarCode)) {
            // Example: bigBarCode "6901" with bigConvertNum 12 shows "6901（x12）". The copy handler
            // copies only "6901", without the multiplier.
            tv_bigBarCode.setText(goods.bigBarCode + "（x" + goods.bigConvertNum + "）");
            PdaUtils.setCopyOnClick(this, tv_bigBarCode, goods.bigBarCode);
        }

        if (!TextUtils.isEmpty(goods.middleBarCode)) {
            tv_middleBarCode.setText(goods.middleBarCode + "（x" + goods.middleConvertNum + "）");
            PdaUtils.setCopyOnClick(this, tv_middleBarCode, goods.middleBarCode);
        }


        // The label is shown as "【code】name", but the copy handler copies the brand code. An empty
        // brandName leaves the row's layout text unchanged.
        if (!TextUtils.isEmpty(goods.brandName)) {
            String brandNameText = "【" + goods.brandCode + "】" + goods.brandName;
            tv_brandName.setText(brandNameText);
            PdaUtils.setCopyOnClick(this, tv_brandName, goods.brandCode);
        }

        if (!TextUtils.isEmpty(goods.kindName)) {
            String kindNameText = "【" + goods.kindCode + "】" + goods.kindName;
            tv_kindName.setText(kindNameText);
            PdaUtils.setCopyOnClick(this, tv_kindName, goods.kindCode);
        }

        if (!TextUtils.isEmpty(goods.dimensionStr)) {
            tv_dimension.setText(goods.dimensionStr);
        }

        if (!TextUtils.isEmpty(goods.unit)) {
            tv_unitName.setText(goods.unit);
        }

        // When atLeast736 is true, the date string is parsed and shown either as yyyy-MM-dd or as
        // the year followed by "年"; for example, a date in 2021 gives "2021年". A null formatted
        // result leaves the text unchanged.
        if (VersionChecker.atLeast736) {
            if (!TextUtils.isEmpty(goods.publishDate)) {
                String publishDate;
                if (AppSession.getInstance().serverParams.isGoodsPublishDateShowYYMMDD) {

                    publishDate = DateUtils.formatDate(DateUtils.parseDateTime(goods.publishDate), "yyyy-MM-dd");
                    if (publishDate != null) {
                        tv_publishDate.setText(publishDate);
                    }
                } else {
                    publishDate = DateUtils.formatDate(DateUtils.parseDateTime(goods.publishDate), "yyyy");
                    if (publishDate != null) {
                        tv_publishDate.setText(publishDate + "年");
                    }
                }
            }
        } else {
            ll_publishDate.setVisibility(View.GONE);
        }

        // The row is hidden when the version check fails or when validDays is zero or negative.
        if (!VersionChecker.atLeast739 || goods.validDays <= 0) {
            ll_validDate.setVisibility(View.GONE);
        } else {
            tv_validDate.setText(goods.getValidDateText());
        }

        if (!VersionChecker.atLeast737) {
            layout_storageLocation.setVisibility(View.GONE);
        }

        // The flag is inverted: isNotManageStore true is shown as "否".
        tv_manageStore.setText(goods.isNotManageStore ? "否" : "是");

        if (VersionChecker.atLeast740) {
            tv_needGoodsBatch.setText(goods.needGoodsBatch ? "是" : "否");
        } else {
            ll_needGoodsBatch.setVisibility(View.GONE);
        }

        // Shown as the raw string, without date formatting.
        tv_updateDate.setText(goods.updateDate);

    }


    /**
     * 加载售价
     */
    private void loadSalesPrices() {

        // All three cached strings must be non-null to skip the request. If any one is null, all
        // three show the loading text and are fetched again together.
        if (goods.inPriceStr != null && goods.distributionPriceStr != null && goods.salesPriceStr != null) {
            tv_inPrice.setText("¥" + this.goods.inPriceStr);
            tv_distributionPrice.setText("¥" + this.goods.distributionPriceStr);
            tv_salesPrice.setText("¥" + this.goods.salesPriceStr);
        } else {

            tv_inPrice.setText("加载中...");
            tv_distributionPrice.setText("加载中...");
            tv_salesPrice.setText("加载中...");

            // The request always sends goodsId. It adds departmentCode only when both the session
            // settings and their shopItem are present.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("goodsId", this.goods.goodsId);
            UserInfo settings = AppSession.getInstance().settings;
            if (settings != null) {
                ShopItem shopItem = settings.shopItem;
                if (shopItem != null) {
                    params.put("departmentCode", shopItem.code);
                }
            }

            HttpClient.post(AppPaths.camelServerUrl, "camel/queryGoodsSalesPrice", params, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object data) {

                    JsonObject result = (JsonObject) data;

                    LogUtils.log(context, data, "商品价格：");

                    if (result != null) {

                        // Server amounts are divided by 10000.0; for example, salesPrice 125000
                        // gives 12.5, which twoDecimalFormat renders as "12.50". Purchase and
                        // delivery prices use the shared formatter instead.
                        String inPrice = NumberFormats.getFormatter().format(NodeValues.getDouble(result.get("purchasePrice")) / 10000.0);
                        String distributionPrice = NumberFormats.getFormatter().format(NodeValues.getDouble(result.get("deliveryPrice")) / 10000.0);
                        String salesPrice = NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(result.get("salesPrice")) / 10000.0);
                        // Each formatted price is written back to goods, so a later
                        // loadSalesPrices call for this object skips the request.
                        if (inPrice != null) {
                            goods.inPriceStr = inPrice;
                            tv_inPrice.setText("¥" + inPrice);
                        }
                        if (distributionPrice != null) {
                            goods.distributionPriceStr = distributionPrice;
                            tv_distributionPrice.setText("¥" + distributionPrice);
                        }

                        if (salesPrice != null) {
                            goods.salesPriceStr = salesPrice;
                            tv_salesPrice.setText("¥" + salesPrice);
                        }

                    }
                }

                // On failure the three rows keep showing the loading text.
                @Override
                public void onFailure(String data) {
                }
            });
        }


    }


    /**
     * 其它条码
     */
    @OnClick(R.id.layoutOtherBarCode)
    void layout_otherBarCode() {

        if (goods == null) {
            return;
        }

        if (TextUtils.isEmpty(goods.actualBarCodeListStr)) {
            return;
        }

        // The codes come from goods.getBarCodeArray(), and the position is bounds-checked against
        // that array before the chosen code is copied to the clipboard.
        String[] barCodes = goods.getBarCodeArray();
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, R.style.dialogTheme, barCodes);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (position < barCodes.length) {
                    String selectedCode = barCodes[position];
                    SearchUtils.copyToClipboard(GoodsManageDetailActivity.this, selectedCode);
                }
            }
        });
        dialog.setMessage("附属条码");
        dialog.show();
    }


    /**
     * 显示库位
     */
    private void showStorageLocations(List storageLocations) {

        // A null list shows an alert and leaves the field unchanged, so the next tap sends the
        // request again.
        if (storageLocations == null) {
            DialogUtil.showAlert("暂无库位信息");
            return;
        }

        this.storageLocations = storageLocations;
        int count = this.storageLocations.size();

        if (count > 0) {

            // The "共N个库位" label is set only when the adapter is first created. Later calls reuse
            // the adapter with the new list.
            if (storageLocationAdapter == null) {
                tv_storageLocation.setText("共" + count + "个库位");
                storageLocationAdapter = new StorageLocationAdapter(this);
            }

            storageLocationAdapter.setLocationList(this.storageLocations);
            ListDialog dialog = new ListDialog<StorageLocationModal>(this, R.style.dialogTheme, storageLocationAdapter);
            dialog.setMessage("该商品" + "共" + count + "个库位");
            dialog.setItemSelectListener(new ListDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // selecting a location triggers no action
                    GoodsManageDetailActivity.this.storageLocations.size();
                }
            });
            dialog.show();

        } else {
            // For an empty list, the field is already set to it above, so later taps stop at the
            // size check in layout_storageLocation and send no request.
            tv_storageLocation.setHint("无");
            iv_storageLocation.setVisibility(View.GONE);
            DialogUtil.showAlert("暂无库位信息");
        }
    }


    /**
     * 库位
     */
    @OnClick(R.id.layoutStorageLocation)
    void layout_storageLocation() {
        // A cached non-empty list reopens the dialog without a request.
        if (storageLocations != null) {
            if (storageLocations.size() == 0) {
                return;
            }
            showStorageLocations(this.storageLocations);
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("goodsCode", goods.goodsCode);
            // The loading dialog is dismissed in both callbacks. On success it is dismissed after
            // showStorageLocations has run.
            DialogUtil.showLoading(this, "加载中...");
            HttpClient.post(AppPaths.camelServerUrl, "camel/getGoodsShelvesInfo", params, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "商品库位");

                    JsonObject json = (JsonObject) obj;

                    // The locations are read from the "shelvesResList" member of the response
                    // object.
                    List<StorageLocationModal> storageLocations = StorageLocationModal.getModalsFromJsonObject(json, "shelvesResList");

                    showStorageLocations(storageLocations);

                    DialogUtil.dismissLoading();

                }

                @Override
                public void onFailure(String error) {
                    // The error text is shown to the user. storageLocations stays null, so a later
                    // tap retries.
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                }

            });
        }
    }


    /**
     * 查看图片
     */
    @OnClick(R.id.goodsImage)
    void iv_goodsImage() {

        // Only the cover image is previewed, starting at index 0. An empty URL shows a message
        // instead.
        ArrayList<String> imageUrls = new ArrayList<String>();
        String coverImage = goods.coverImage;

        if (TextUtils.isEmpty(coverImage)) {
            DialogUtil.showSuccess("暂无图片预览");
        } else {

            imageUrls.add(coverImage);

            previewPhotos(imageUrls, 0);
        }
    }


    /**
     * Request code 151 is used both for the permission request and for starting the preview
     * activity. EasyPermissions calls the annotated method once the permission with that code is
     * granted.
     */
    @AfterPermissionGranted(151)
    private void previewPhotos(ArrayList<String> photoUrls, int selectedPosition) {

        // The method returns when the list is null or the start index is past its end.
        if (photoUrls == null || selectedPosition >= photoUrls.size()) {
            return;
        }

        // The preview intent starts only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise
        // the permission is requested with the rationale text.
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Intent intent = PdaUtils.buildPhotoPreviewIntent(this, photoUrls, selectedPosition);
            startActivityForResult(intent, 151);
        } else {
            String rationale = "图片预览需要以下权限:\n\n" + "1.访问设备上的照片";
            EasyPermissions.requestPermissions(this, rationale, 151, permissions);
        }
    }
}
