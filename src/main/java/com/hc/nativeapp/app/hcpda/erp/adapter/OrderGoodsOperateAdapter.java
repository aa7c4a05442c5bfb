/*
 * List adapter that shows the goods lines of an order. It can also let the user change each line's
 * quantity, delete a line, expand a line, or preview its cover image. Each row's views sit in a
 * ViewHolder stored as the row's tag, and the per-line state (quantity, expanded flag, cached
 * price and stock text) lives on the OrderGoodsModal objects in goodsList, so it survives row
 * recycling. Quantity changes and deletes go through the model: for billType 1 with editable set,
 * they are also saved to or deleted from local storage, and then listener is told. Purchase price
 * and stock are fetched lazily over HTTP per line, cached on the model, and written back only to a
 * row still showing that model. mode, billType, editable, sourceType, departId and sendOrg are
 * read during binding, so they should be set before setGoodsList triggers a redraw.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsModal;

import app.config.AppConfig;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.VersionChecker;

import app.util.ImageLoader;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
public class OrderGoodsOperateAdapter extends BaseAdapter {
    Context context;
    /**
     * Raw list whose elements are all cast to OrderGoodsModal. setGoodsList replaces it by
     * reference without copying, and confirmDelete removes entries from that same list object.
     */
    private List goodsList = new ArrayList();
    //0：只显示信息
    //1：显示信息和操作按钮，可点击刪除、修改数量
    public int mode;
    //1：本地草稿单据
    //2：数量受单据要货数限制
    public int billType;
    /**
     * Combined with billType == 1, this decides whether quantity edits and deletes are persisted.
     * In the price callback it also lets a fresh price overwrite an already cached price string.
     */
    public boolean editable;
    //是否显示采购价
    private boolean showPurchasePrice;
    //是否显示库存数量
    private boolean showStock;
    /**
     * A value of 1 sends sendType "provider" in the price/stock request and hides the stock cell.
     * Any other value sends "store".
     */
    public int sourceType;
    /**
     * Sent as departId in every price/stock request.
     */
    public String departId;
    /**
     * Added to the price/stock request only when it is not empty.
     */
    public String sendOrg;

    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * Called after a quantity change, after a delete, and after a price/stock response is stored.
     * It may stay null.
     */
    public OnChangeListener listener = null;

    /**
     * The two permission flags are read once here. A permission change after the adapter is built
     * does not affect it.
     */
    public OrderGoodsOperateAdapter(Context context) {
        super();
        this.context = context;

        AppConfig permissionConfig = AppSession.getInstance().operatePermissions;
        showPurchasePrice = permissionConfig.canViewPurchasePrice;
        showStock = permissionConfig.canViewStock;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The id is just the position, so ids of later lines shift down by one after a delete.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given, otherwise inflates a row and stores its holder as the
     * tag. mode is checked only at inflation: in mode 0 the operate area, unfold arrow and remark
     * icon are hidden once and never shown again, because updateUnfoldState does nothing outside
     * mode 1. Listeners are attached again on every bind, so they replace the ones from the row's
     * previous position and capture the current pos.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        final int pos = position;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_goods_operate_item, parent, false);
            //给View添加一个格外的tag
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

            if (mode == 0) {
                vh.layout_operate.setVisibility(View.GONE);
                vh.iv_unfold.setVisibility(View.GONE);
                vh.iv_remark.setVisibility(View.GONE);
            }
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The expanded state comes from the model and not from the view, so a recycled row shows
        // the state of the line it now holds.
        OrderGoodsModal goodsModal = (OrderGoodsModal) goodsList.get(position);

        //展开显示逻辑
        updateUnfoldState(vh, goodsModal.isUnfold);

        //显示封面图片
        if (!AppPaths.imageDisabled && VersionChecker.goodsImageEnabled && !TextUtils.isEmpty(goodsModal.coverImage)) {
            // The image is shown only when images are globally allowed, the feature is on, and the
            // line has a cover URL; otherwise it is hidden so a recycled row does not keep the
            // previous line's picture.
            vh.iv_goodsImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(goodsModal.coverImage, vh.iv_goodsImage, R.drawable.goods_placeholder);
        } else {
            vh.iv_goodsImage.setVisibility(View.GONE);
        }

        vh.tv_barCode.setText(goodsModal.barCode);
        vh.tv_goodsName.setText(goodsModal.goodsName);
        // The same quantity is shown twice, for example operateNum 3 gives "x3" in the header and
        // "3" in the editor.
        vh.tv_operateNumText.setText("x" + goodsModal.operateNum);
        vh.tv_operateNum.setText("" + goodsModal.operateNum);

        //显示数量描述 是否显示高亮
        if (goodsModal.enableInvalidNumberText(true)) {
            // When the limit text is disabled, the description is cleared and the warning hidden,
            // so a recycled row never keeps another line's text.
            vh.tv_numDesc.setText(goodsModal.getLimitNumDesc(true));
            if (goodsModal.isInvalidNumber(true, false)) {
                vh.tv_invalidNumberText.setVisibility(View.VISIBLE);
            } else {
                vh.tv_invalidNumberText.setVisibility(View.GONE);
            }
        } else {
            vh.tv_numDesc.setText("");
            vh.tv_invalidNumberText.setVisibility(View.GONE);
        }

        //显示备注
        vh.tv_remark.setText(goodsModal.remark);

        //显示采购价和可用库存
        if (VersionChecker.priceStockEnabled && (showPurchasePrice || showStock)) {
            // Only called when the feature is on and at least one of price or stock may be viewed.
            bindPriceAndStock(vh, goodsModal);
        }

        vh.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换状态
                toggleUnfold(vh, pos);
            }
        });
        //显示封面大图
        vh.iv_goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewCoverImage(vh, pos);
            }
        });

        //数量编辑 减
        vh.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(vh, pos, false);
            }
        });
        //数量编辑 加
        vh.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(vh, pos, true);
            }
        });
        //数量编辑 输入框
        vh.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens on finger lift. Returning false leaves the touch to the view's
                // default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showOperateNumDialog(vh, pos);
                }
                return false;
            }
        });

        //数量编辑 移除
        vh.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除商品
                confirmDelete(vh, pos);
            }
        });

        if (AppPaths.barCodeActionEnabled) {
            PdaUtils.bindBarCodeView(context, vh.tv_barCode, goodsModal.barCode);
        }

        return convertView;
    }

    /**
     * The title is "barcode-name", and the subtitle is the limit description only when limit text
     * is enabled. The dialog starts with the current quantity and accepts numeric input. A false
     * return from validate keeps the dialog open, so empty input, zero, or a quantity rejected by
     * isInvalidNumber never reaches onConfirm.
     */
    private void showOperateNumDialog(final ViewHolder vh, final int pos) {
        final OrderGoodsModal gm = (OrderGoodsModal) goodsList.get(pos);

        String title = gm.barCode + "-" + gm.goodsName;
        String subTitle = gm.enableInvalidNumberText(true) ? gm.getLimitNumDesc(true) : null;
        InputDialogs.showFilteredInput(context, title, subTitle, gm.operateNum + "", "请输入数量", "确定", "取消",
                true, true, InputType.TYPE_CLASS_NUMBER, 5, null, new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String input) {
                        if (TextUtils.isEmpty(input)) {
                            //若不合规 原对话框需要显示
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }

                        int num = Integer.parseInt(input);

                        if (num <= 0) {
                            DialogUtil.showAlert("数量不能小于1");
                            return false;
                        }

                        //库存超出提示
                        if (gm.enableInvalidNumberText(true) && gm.isInvalidNumber(true, num, true)) {
                            // This rejects without showing its own alert here, unlike the empty
                            // and zero checks above.
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String input) {
                        if (input == null) {
                            return;
                        }
                        int newNum = Integer.parseInt(input);
                        // For billType 2 the value is capped at the bill's requested quantity, for
                        // example 12 typed with billsOperateNum 10 stores 10 and shows an alert.
                        if (billType == 2) {
                            if (newNum > gm.billsOperateNum) {
                                newNum = gm.billsOperateNum;
                                DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                            }
                        }
                        // The 99999 cap is applied after the bill cap, so the stored value never
                        // exceeds either one.
                        if (newNum > 99999) {
                            newNum = 99999;
                            DialogUtil.showAlert("数量不能大于99999");
                        }
                        // The order is: store the quantity on the model, refresh the warning,
                        // persist for local editable drafts, update both texts, then notify the
                        // listener.
                        gm.operateNum = newNum;

                        refreshInvalidNumber(vh, gm);

                        if (billType == 1 && editable) {
                            //本地单 更新数据库
                            gm.save();
                        }

                        vh.tv_operateNumText.setText("x" + newNum);
                        vh.tv_operateNum.setText("" + newNum);

                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                });
    }

    /**
     * Only switches the warning's visibility, and only when limit text is enabled. tv_numDesc is
     * left unchanged.
     */
    public void refreshInvalidNumber(final ViewHolder vh, final OrderGoodsModal goodsModal) {
        if (goodsModal.enableInvalidNumberText(true)) {
            if (goodsModal.isInvalidNumber(true, false)) {
                vh.tv_invalidNumberText.setVisibility(View.VISIBLE);
            } else {
                vh.tv_invalidNumberText.setVisibility(View.GONE);
            }
        }
    }

    public void confirmDelete(final ViewHolder vh, final int pos) {
        // Returns silently for a position past the end, for example after the list was shortened.
        if (pos >= goodsList.size()) {
            return;
        }

        String title = "温馨提示";
        if (billType == 1 && editable) {
            title = "本操作将会删除本地草稿单的商品";
        }
        DialogUtil.showConfirm(context, title, "确定要继续删除该商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                //列表移去 刷新，删除数据库
                OrderGoodsModal gm = (OrderGoodsModal) goodsList.get(pos);

                //无论哪种单子，都对其要货数赋值为0
                gm.operateNum = 0;
                // operateNum is zeroed before removal for every bill type; only local editable
                // drafts are also deleted from storage.
                if (billType == 1 && editable) {
                    gm.delete();
                }
                // notifyDataSetChanged rebinds every row, so the captured positions of the
                // remaining rows are refreshed.
                goodsList.remove(pos);
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onChanged();
                }
            }
        });
    }

    /**
     * Builds a one-item list starting at index 0, or shows a notice when the line has no cover
     * image.
     */
    void previewCoverImage(final ViewHolder vh, final int pos) {
        OrderGoodsModal gm = (OrderGoodsModal) goodsList.get(pos);

        ArrayList<String> imgList = new ArrayList<>();
        String coverImage = gm.coverImage;
        if (TextUtils.isEmpty(coverImage)) {
            DialogUtil.showSuccess("暂无图片预览");
        } else {
            imgList.add(coverImage);
            previewPhotos(imgList, 0);
        }
    }

    /**
     * Flips the model flag and updates only this row's views, without notifyDataSetChanged.
     */
    public void toggleUnfold(final ViewHolder vh, int pos) {
        OrderGoodsModal gm = (OrderGoodsModal) goodsList.get(pos);
        gm.isUnfold = !gm.isUnfold;
        updateUnfoldState(vh, gm.isUnfold);
    }

    /**
     * Only mode 1 rows switch the arrow icon and show or hide the operate area; in other modes
     * this does nothing.
     */
    public void updateUnfoldState(final ViewHolder vh, boolean isUnfold) {
        if (mode == 1) {
            if (isUnfold) {
                vh.iv_unfold.setBackgroundResource(R.drawable.icon_unfold_open);
                vh.layout_operate.setVisibility(View.VISIBLE);
            } else {
                vh.iv_unfold.setBackgroundResource(R.drawable.icon_unfold_close);
                vh.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plus checks the bill limit (billType 2) and the 99999 cap before changing anything, and
     * refuses with an alert instead of clamping. Minus never goes below 1: for example 1 becomes 0
     * and is reset to 1. After that it follows the same save, refresh and notify order as the
     * dialog.
     */
    public void changeOperateNum(final ViewHolder vh, int pos, boolean toPlus) {
        OrderGoodsModal gm = (OrderGoodsModal) goodsList.get(pos);
        ErrorHandler.getInstance().handle(context);

        int newNum = gm.operateNum;
        if (toPlus) {
            ++newNum;

            if (billType == 2 && newNum > gm.billsOperateNum) {
                DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                return;
            }

            if (newNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }

        } else {
            --newNum;
        }

        String newNumTxt;
        if (newNum > 0) {
            gm.operateNum = newNum;
            newNumTxt = newNum + "";
        } else {
            gm.operateNum = newNum = 1;
            newNumTxt = "1";
        }

        refreshInvalidNumber(vh, gm);

        if (billType == 1 && editable) {
            //本地单 更新数据库
            gm.save();
        }

        vh.tv_operateNumText.setText("x" + newNumTxt);
        vh.tv_operateNum.setText(newNumTxt);

        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * The reference is swapped only when it differs, but the adapter is notified in both cases, so
     * passing the same list after changing it still redraws.
     */
    public void setGoodsList(List goodsList) {
        if (this.goodsList != goodsList) {
            this.goodsList = goodsList;
        }
        notifyDataSetChanged();
    }

    //权限 采购价和可用库存 start============================================================================================================================
    private void bindPriceAndStock(final ViewHolder vh, final OrderGoodsModal goodsModal) {
        // The model is stored as a tag so the HTTP callback can tell whether this row still shows
        // the same line.
        vh.tv_purchasePrice.setTag(goodsModal);
        vh.ll_price.setVisibility(View.VISIBLE);
        //默认显示库存
        vh.ll_stockNum.setVisibility(showStock ? View.VISIBLE : View.GONE);
        //默认显示采购价
        vh.ll_purchasePrice.setVisibility(showPurchasePrice ? View.VISIBLE : View.GONE);

        // Supplier orders (sourceType 1) and bill types other than 0 and 1 never show stock. In
        // that case, if price may not be viewed either, the whole price area is hidden and no
        // request is made.
        if (sourceType == 1 || (billType != 1 && billType != 0)) {
            //供货商要货单，或者不是0、1类型的单据，不显示库存
            vh.ll_stockNum.setVisibility(View.GONE);

            if (!showPurchasePrice) {
                //采购价权限不足也不该显示
                vh.ll_price.setVisibility(View.GONE);
                return;
            }
        }

        //若已经有库存 采购价数据 直接显示
        if (goodsModal.storeStockStr != null && goodsModal.purchasePriceStr != null) {
            // When both values are already cached, they are shown without another request.
            vh.tv_purchasePrice.setText(goodsModal.purchasePriceStr);
            vh.tv_stockNum.setText(goodsModal.storeStockStr);
            return;
        }

        //若只有采购价数据且库存不显示
        if (goodsModal.purchasePriceStr != null && vh.ll_stockNum.getVisibility() == View.GONE) {
            // When only the price is needed and it is cached, no request is made.
            vh.tv_purchasePrice.setText(goodsModal.purchasePriceStr);
            return;
        }

        // From here on, any missing value shows "加载中..." and a request is sent; this happens on
        // every bind that reaches this point.
        if (goodsModal.purchasePriceStr != null) {
            vh.tv_purchasePrice.setText(goodsModal.purchasePriceStr);
        } else {
            vh.tv_purchasePrice.setText("加载中...");
        }

        if (goodsModal.storeStockStr != null) {
            vh.tv_stockNum.setText(goodsModal.storeStockStr);
        } else {
            vh.tv_stockNum.setText("加载中...");
        }

        // The request parameters are goodsId, departId, optional sendOrg, and sendType.
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsModal.goodsId);
        params.put("departId", departId);
        if (!TextUtils.isEmpty(sendOrg)) {
            params.put("sendOrg", sendOrg);
        }
        params.put("sendType", sourceType == 1 ? "provider" : "store");

        // The callback writes to the captured vh only while it is still bound to this goods; a vh
        // recycled for another row by the time the response arrives is left alone. The model
        // fields are always updated.
        HttpClient.request(AppPaths.camelServerUrl, "camel/getStoreStockAndPriceByShopOrder", params,
                true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object arg0) {
                        JsonObject object = (JsonObject) arg0;
                        LogUtils.logResponse("OrderGoodsOperateAdapter", arg0, "商品单价和仓库可用库存");

                        String purNode = NodeValues.getString(object.get("purchasePrice"));
                        String stockNode = NodeValues.getString(object.get("storeStock"));

                        // When both fields come back empty, nothing is stored, so the row keeps
                        // its loading text and the next bind asks again.
                        if (TextUtils.isEmpty(purNode) && TextUtils.isEmpty(stockNode)) {
                            return;
                        }

                        //格式化：价格除以10000后显示
                        String priceStr = NumberFormats.getFormatter().format(NodeValues.getNumber(object.get("purchasePrice")) / 10000D);
                        // The raw price is stored as given, while the display string is the price
                        // divided by 10000, for example 125000 gives 12.5 before the shared
                        // formatter is applied.
                        goodsModal.purchasePrice = NodeValues.getNumber(object.get("purchasePrice"));
                        boolean stillBound = vh.tv_purchasePrice.getTag() == goodsModal;
                        // For a non-editable bill, an existing price string is kept, and only a
                        // missing one is filled in.
                        if (editable || goodsModal.purchasePriceStr == null) {
                            //不对“不可编辑”的单据的数据生效
                            goodsModal.purchasePriceStr = priceStr;
                            if (stillBound) vh.tv_purchasePrice.setText(priceStr);
                        }
                        // Stock is always overwritten with the raw string from the response.
                        goodsModal.storeStockStr = stockNode;
                        if (stillBound) vh.tv_stockNum.setText(stockNode);

                        if (listener != null) {
                            listener.onChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                });
    }
    //权限 采购价和可用库存 end============================================================================================================================

    //预览图片 start=======================================================================================START================
    @AfterPermissionGranted(151)
    private void previewPhotos(ArrayList<String> imageList, int startIndex) {
        // Returns when there is no list or the start index is past its end.
        if (imageList == null || startIndex >= imageList.size()) {
            return;
        }

        // 151 is used both as the request code here and in @AfterPermissionGranted, so the permission
        // result brings execution back to this method. context must be an Activity, otherwise the
        // cast fails.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, permissions)) {
            ((Activity) context).startActivityForResult(PdaUtils.createPreviewIntent(context, imageList, startIndex),
                    151);
        } else {
            EasyPermissions.requestPermissions((Activity) context,
                    "图片预览需要以下权限:\n\n1.访问设备上的照片", 151, permissions);
        }
    }
    //预览图片 end=========================================================================================END================

    class ViewHolder {
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.layout_unfold)
        LinearLayout layout_unfold;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.iv_goodsImage)
        ImageView iv_goodsImage;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;
        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;
        @BindView(R.id.ll_productCode)
        LinearLayout ll_productCode;
        @BindView(R.id.tv_productCode)
        TextView tv_productCode;
        @BindView(R.id.ll_dimension)
        LinearLayout ll_dimension;
        @BindView(R.id.tv_dimension)
        TextView tv_dimension;
        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;
        @BindView(R.id.btn_remark)
        LinearLayout btn_remark;
        @BindView(R.id.iv_remark)
        ImageView iv_remark;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;
        @BindView(R.id.tv_numDesc)
        TextView tv_numDesc;
        @BindView(R.id.tv_invalidNumberText)
        TextView tv_invalidNumberText;

        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;
        @BindView(R.id.btn_delete)
        Button btn_delete;

        //权限显示的操作池 采购价和可用库存
        @BindView(R.id.ll_price)
        LinearLayout ll_price;
        @BindView(R.id.ll_stockNum)
        LinearLayout ll_stockNum;
        @BindView(R.id.tv_stockNum)
        TextView tv_stockNum;
        @BindView(R.id.ll_purchasePrice)
        LinearLayout ll_purchasePrice;
        @BindView(R.id.tv_purchasePrice)
        TextView tv_purchasePrice;

        /**
         * Fills every annotated field from the row view through the binding class above.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
