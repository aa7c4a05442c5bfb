/*
 * Shows a list of goods with barcode, name, cover image and three prices. getView inflates or
 * reuses a row, hides the price rows that the session permissions or the version flag rule out,
 * binds the text and image, and calls loadPrices. loadPrices either shows prices already cached on
 * the goods object or asks the server for them and caches the reply. A tap on the image goes
 * through previewCoverImage to previewPhotos, which opens a photo preview once storage permission
 * is held.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;

import app.config.AppConfig;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.VersionChecker;

import app.util.ImageLoader;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.inventory.UserInfo;

public class GoodsManageAdapter extends BaseAdapter {
    private List items = new ArrayList();
    /**
     * Session settings are read once, when the adapter is created; their shop code is sent with
     * each price request.
     */
    UserInfo shopInfo = AppSession.getInstance().settings;
    AppConfig appConfig = AppSession.getInstance().operatePermissions;

    /**
     * Used for inflation and for the image preview; previewPhotos casts it to Activity, so an
     * adapter built with any other context fails on that path.
     */
    Context context;

    public GoodsManageAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.iv_goodsImage)
        ImageView iv_goodsImage;

        @BindView(R.id.ll_inPrice)
        LinearLayout ll_inPrice;
        @BindView(R.id.tv_inPrice)
        TextView tv_inPrice;
        @BindView(R.id.v_inPrice)
        View v_inPrice;


        @BindView(R.id.ll_distributionPrice)
        LinearLayout ll_distributionPrice;
        @BindView(R.id.tv_distributionPrice)
        TextView tv_distributionPrice;
        @BindView(R.id.v_distributionPrice)
        View v_distributionPrice;

        @BindView(R.id.tv_salesPrice)
        TextView tv_salesPrice;
        @BindView(R.id.v_salesPrice)
        View v_salesPrice;

        /**
         * The goods item this holder last showed, set by loadPrices; price callbacks compare
         * against it to tell whether the row was recycled.
         */
        PdaGoodsModal boundGoods;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A request goes out only while any one of the three cached strings is still null. Once a
     * reply fills all three, later binds of the same goods show them with no further request.
     */
    private void loadPrices(ViewHolder holder, PdaGoodsModal goodsModal) {
        holder.boundGoods = goodsModal;
        if (goodsModal.inPriceStr == null || goodsModal.distributionPriceStr == null || goodsModal.salesPriceStr == null) {
            holder.tv_inPrice.setText("加载中...");
            holder.tv_distributionPrice.setText("加载中...");
            holder.tv_salesPrice.setText("加载中...");

            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("goodsId", goodsModal.goodsId);
            // The department code is sent only when the session has a shop; otherwise the request
            // carries the goods id alone.
            if (shopInfo != null && shopInfo.shop != null)
                paramsMap.put("departmentCode", shopInfo.shop.code);
            // The callback writes into the holder that was captured only while that row is still
            // bound to this item; a recycled row is left to its own request.
            HttpClient.request(AppPaths.camelServerUrl, "camel/queryGoodsSalesPrice", paramsMap, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(final Object json) {
                    JsonObject dataList = (JsonObject) json;
                    LogUtils.logObject("GoodsManageAdapter", json, "商品价格：");
                    if (dataList != null) {
                        boolean stillBound = holder.boundGoods == goodsModal;
                        // prices arrive scaled by 10000
                        String inPriceStr = NumberFormats.getFormatter().format(NodeValues.asNumber(dataList.get("purchasePrice")) / 10000.0);
                        String distributionPriceStr = NumberFormats.getFormatter().format(NodeValues.asNumber(dataList.get("deliveryPrice")) / 10000.0);
                        String salesPriceStr = NumberFormats.twoDecimalFormat.format(NodeValues.asNumber(dataList.get("salesPrice")) / 10000.0);

                        if (inPriceStr != null) {
                            // The goods object is updated even when its row has been reused, so
                            // the next getView for that goods takes the cached branch.
                            goodsModal.inPriceStr = inPriceStr;
                            if (stillBound) holder.tv_inPrice.setText(inPriceStr);
                        }
                        if (distributionPriceStr != null) {
                            goodsModal.distributionPriceStr = distributionPriceStr;
                            if (stillBound) holder.tv_distributionPrice.setText(distributionPriceStr);
                        }
                        if (salesPriceStr != null) {
                            goodsModal.salesPriceStr = salesPriceStr;
                            if (stillBound) holder.tv_salesPrice.setText(salesPriceStr);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } else {
            // All three strings are non-null here, so the row shows the cached values without a
            // network call.
            holder.tv_inPrice.setText(goodsModal.inPriceStr);
            holder.tv_distributionPrice.setText(goodsModal.distributionPriceStr);
            holder.tv_salesPrice.setText(goodsModal.salesPriceStr);
        }

    }

    @AfterPermissionGranted(151)
    private void previewPhotos(ArrayList<String> photoList, int position) {
        // Does nothing for a null list or for an index at or past the end.
        if (null == photoList || position >= photoList.size()) {
            return;
        }
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // With write-storage permission the preview activity starts with request code 151. Without
        // it, EasyPermissions asks with the same code and the rationale text, and this call does
        // not open the preview.
        if (EasyPermissions.hasPermissions(context, permissions)) {
            ((Activity) (context)).startActivityForResult(PdaUtils.buildPhotoPreviewIntent(context, photoList, position), 151);
        } else {
            EasyPermissions.requestPermissions((Activity) context, "图片预览需要以下权限:\n\n1.访问设备上的照片", 151, permissions);
        }
    }

    void previewCoverImage(ViewHolder holder, int position) {
        // Every entry must be a PdaGoodsModal. Only the cover image is previewed, as a one-element
        // list at index 0; an empty or null cover shows a toast instead.
        BaseGoodsModal goodsModal = (PdaGoodsModal) items.get(position);
        ArrayList<String> picList = new ArrayList<>();
        String coverImage = goodsModal.coverImage;
        if (TextUtils.isEmpty(coverImage)) {
            DialogUtil.showToast("暂无图片预览");
            return;
        }
        picList.add(coverImage);
        previewPhotos(picList, 0);
    }

    public void setItems(List items) {
        // A new list is stored only when a different reference is passed, but the refresh always
        // runs, so passing the same list after editing it in place still redraws.
        if (this.items != items) {
            this.items = items;

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goodsManageItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AppConfig operatePermissions = AppSession.getInstance().operatePermissions;
            boolean showInPrice = operatePermissions.canViewInPrice;
            boolean showDistributionPrice = operatePermissions.canViewDistributionPrice;
            // Visibility is decided only when a row is inflated, and a recycled row keeps these
            // choices. Nothing is hidden when both price permissions are held, whatever the
            // version flag says. Otherwise a price row and its separator are hidden when its
            // permission is missing or atLeast739 is false. Example: with in-price allowed,
            // distribution denied and atLeast739 true, the in-price row stays, the distribution
            // row is hidden and the sales separator is forced visible.
            if (!showInPrice || !showDistributionPrice) {
                if (!VersionChecker.atLeast739 || !showInPrice) {
                    holder.ll_inPrice.setVisibility(View.GONE);
                    holder.v_inPrice.setVisibility(View.GONE);
                }

                if (!VersionChecker.atLeast739 || !showDistributionPrice) {
                    holder.ll_distributionPrice.setVisibility(View.GONE);
                    holder.v_distributionPrice.setVisibility(View.GONE);
                }
                holder.v_salesPrice.setVisibility(View.VISIBLE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PdaGoodsModal goodsModal = (PdaGoodsModal) items.get(position);
        holder.tv_barCode.setText(goodsModal.barCode);
        holder.tv_goodsName.setText(goodsModal.goodsName);
        ImageLoader.getInstance().load(goodsModal.coverImage, holder.iv_goodsImage, R.drawable.defaultImage);

        loadPrices(holder, goodsModal);

        if (AppPaths.copyBarCodeEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goodsModal.barCode);
        }

        // A new listener is set on every bind, so a tap refers to this position and not to the one
        // the recycled row showed before.
        holder.iv_goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewCoverImage(holder, position);
            }
        });

        return convertView;
    }


}
