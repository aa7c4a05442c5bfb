/*
 * Backs a list of stocktaking goods rows stored as StocktakingGoodsModal objects. It shows
 * barcode, name, count, remark and a sales price that is fetched over HTTP. mode 1 turns on
 * folding of the operate area and remark editing, while mode 0 hides the operate area, the fold
 * icon and the remark icon when a row is inflated. The plus and minus buttons, the count dialog,
 * the remark dialog and the delete dialog all follow one path: change the modal, call save() on
 * it, write the new text into the row's holder, then call onDataChanged on the listener when one
 * is set. Click and touch listeners are bound again on every getView call, so each one captures
 * the current position and holder.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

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

import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;

import app.config.AppSettings;

import app.inventory.ShopItem;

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

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
public class StocktakingGoodsAdapter extends BaseAdapter {

    /**
     * Callers implement onChanged. The adapter only ever calls onDataChanged, whose default
     * forwards to onChanged.
     */
    public interface OnDataChangedListener {
        void onChanged();
        default void onDataChanged() { onChanged(); }
    }


    /**
     * Only the values 0 and 1 are checked. It is read when a row is inflated and again on every
     * bind, so it should be set before the list first draws.
     */
    public int mode;

    public StocktakingGoodsAdapter.OnDataChangedListener listener = null;

    /**
     * Raw list whose elements are cast to StocktakingGoodsModal. After setGoodsList it is the
     * caller's own list object, so confirmDelete removes items from the caller's list too.
     */
    private List goodsList = new ArrayList();

    /**
     * When not null, its code is sent along with the sales price query.
     */
    public ShopItem departmentInfo = null;

    /**
     * Read once, when the adapter is constructed. A null value is treated the same as negative
     * counts not being allowed.
     */
    AppSettings userConfig = AppSession.getInstance().menuPermissions;


    Context context;

    public StocktakingGoodsAdapter(Context context) {
        this.context = context;
    }


    /**
     * Created only when a row is inflated and stored as the row's tag. Recycled rows reuse it.
     */
    class ViewHolder {
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.layout_unfold)
        LinearLayout layout_unfold;


        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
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

        @BindView(R.id.ll_salesPrice)
        LinearLayout ll_salesPrice;
        @BindView(R.id.tv_salesPrice)
        TextView tv_salesPrice;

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

        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;

        @BindView(R.id.btn_delete)
        Button btn_delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The tag is set before the feature check so that a late callback for an earlier item bound to
     * this recycled row fails the identity test below.
     */
    private void loadSalesPrice(StocktakingGoodsAdapter.ViewHolder holder, final StocktakingGoodsModal modal) {
        holder.tv_salesPrice.setTag(modal);
        //未开启零售价显示时不加载
        if (!VersionChecker.showSalesPrice)
            return;

        // A cached string from an earlier load or from the saved modal skips the request.
        if (modal.salesPriceStr != null) {
            holder.tv_salesPrice.setText(modal.salesPriceStr);
        } else {
            holder.tv_salesPrice.setText("加载中...");
            HashMap<String, Object> param = new HashMap<>();
            param.put("goodsId", modal.goodsId);
            if (departmentInfo != null)
                param.put("departmentCode", departmentInfo.code);
            // The callback writes into the holder captured here only while the row is still bound
            // to this item; a row recycled for another item is left alone.
            HttpClient.request(AppPaths.camelServerUrl, "camel/queryGoodsSalesPrice", param, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    JsonObject jsonObject = (JsonObject) data;
                    LogUtils.logResponse("StocktakingGoodsAdapter", data, "商品零售价");

                    double price = NodeValues.getDouble(jsonObject.get("salesPrice"));
                    // The server value is scaled down by 10000, so 125000 becomes 12.5 before it
                    // is formatted.
                    price = price / 10000;

                    String priceStr = NumberFormats.twoDecimalFormat.format(price);

                    if (priceStr != null) {
                        // The price is cached on the modal and saved even when the row now shows
                        // another item, so the next bind uses the cache.
                        modal.salesPriceStr = priceStr;
                        if (holder.tv_salesPrice.getTag() == modal)
                            holder.tv_salesPrice.setText(priceStr);
                        modal.save();
                    }

                }

                @Override
                public void onFailure(String msg) {

                }
            });

        }
    }


    /**
     * The position is resolved to a modal once, when the dialog opens. validate checks the typed
     * value and onConfirm stores whatever number the dialog passes back.
     */
    private void showOperateNumDialog(final StocktakingGoodsAdapter.ViewHolder holder, final int position) {
        final StocktakingGoodsModal modal = (StocktakingGoodsModal) goodsList.get(position);


        String dialogTitle = modal.barCode + "-" + modal.goodsName;

        boolean isAllowNegative = userConfig != null && userConfig.allowNegative;

        InputDialogs.showCountInput(context, dialogTitle, modal.operateNum, isAllowNegative, new InputDialogs.CountCallback() {
            @Override
            public boolean validate(String text, int type) {

                final String errorMsg;

                if (TextUtils.isEmpty(text)) {
                    errorMsg = "输入不能为空";
                    DialogUtil.showAlert(errorMsg);
                    return false;
                } else {
                    int newCount;
                    try {
                        // Text that is not a number, and numbers beyond the int range, both land
                        // in the catch.
                        newCount = Integer.parseInt(text);
                    } catch (Exception ex) {
                        DialogUtil.showAlert(errorMsg = "请输入合法的数量");
                        return false;
                    }

                    // When negative counts are not allowed, zero and below are rejected. This
                    // check uses the typed value before any accumulation.
                    if (userConfig == null || userConfig.allowNegative == false) {
                        if (newCount <= 0) {
                            DialogUtil.showAlert(errorMsg = "数量不能小于1");
                            return false;
                        }
                    }

                    //类型2为在原数量上累加
                    if (type != 1) {
                        // For type 2 the current count is added before the range check. With a
                        // current count of 99998, entering 5 gives 100003, which is rejected
                        // below. Other types check the typed value alone.
                        if (type == 2) {
                            newCount += modal.operateNum;
                        }
                    }

                    if (newCount < -99999) {
                        DialogUtil.showAlert(errorMsg = "数量不能小于-99999");
                        return false;
                    } else if (newCount > 99999) {
                        DialogUtil.showAlert(errorMsg = "总数量不能大于99999");
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int number, int type) {
                // Only this holder's text views are updated. No notifyDataSetChanged is called
                // here.
                modal.operateNum = number;
                modal.save();
                holder.tv_operateNumText.setText("x" + number);
                holder.tv_operateNum.setText("" + number);

                //数据修改后，通知监听者
                if (listener != null)
                    listener.onDataChanged();
            }
        });
    }

    /**
     * validate accepts any text, including an empty remark. A null result in onConfirm leaves the
     * remark unchanged.
     */
    private void showRemarkDialog(final StocktakingGoodsAdapter.ViewHolder holder, final int position) {
        final StocktakingGoodsModal modal = (StocktakingGoodsModal) goodsList.get(position);

        String dialogTitle = modal.barCode + "-" + modal.goodsName;

        InputDialogs.showInput(context, dialogTitle, modal.remark, "请输入备注", "确定", "取消", false, true, InputType.TYPE_CLASS_TEXT, 128, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String text) {
                return true;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String text) {
                if (text == null)
                    return;

                modal.remark = text;
                holder.tv_remark.setText(text);
                modal.save();

            }
        });


    }


    //确认删除商品
    public void confirmDelete(final StocktakingGoodsAdapter.ViewHolder holder, final int position) {
        // Guards against a stale position after the list shrank; the item is taken here and
        // looked up again on confirm.
        if (position >= goodsList.size())
            return;
        // The item is captured by reference so that the confirm step can find where it sits at
        // that moment.
        final StocktakingGoodsModal target = (StocktakingGoodsModal) goodsList.get(position);

        DialogUtil.showConfirm(context, "温馨提示", "确定要删除该商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // If the list changed while the dialog was open, indexOf gives the item's current
                // index. If the item is gone, nothing is deleted.
                int index = goodsList.indexOf(target);
                if (index < 0)
                    return;
                StocktakingGoodsModal modalInfo = target;
                // The stored record is deleted before the item leaves the list.
                modalInfo.delete();

                //从列表移除
                goodsList.remove(index);
                // Rebinding the rows refreshes the positions captured by every row listener, which
                // are shifted after the removal.
                notifyDataSetChanged();

                //数据修改后，通知监听者
                if (listener != null)
                    listener.onDataChanged();
            }
        });


    }

    //商品数量+-
    public void changeOperateNum(final StocktakingGoodsAdapter.ViewHolder holder, int position, boolean isAdd) {

        // The step is bounded to -99999..99999 before it is applied. Past a bound, an alert is
        // shown and the count is left as it was.
        StocktakingGoodsModal modalInfo = (StocktakingGoodsModal) goodsList.get(position);


        ErrorHandler.getInstance().handle(context);

        int num = modalInfo.operateNum;
        String errorMsg = "";
        if (isAdd) {
            if ((num + 1) > 99999) {
                errorMsg = "数量不能大于99999";
                DialogUtil.showAlert(errorMsg);
                return;
            }
            num++;
        } else {
            if ((num - 1) < -99999) {
                errorMsg = "数量不能小于-99999";
                DialogUtil.showAlert(errorMsg);
                return;
            }
            num--;
        }

        //不允许负数时，数量最少为1；允许时数量为0显示为空
        String numStr = "";
        // Starts at 1, the floor used when negative counts are not allowed. With negatives off and
        // a count of 1, minus gives 0, which stores 1 and shows "1". With negatives on, it stores
        // 0 and shows an empty number.
        int storedNum = 1;
        if (userConfig != null && userConfig.allowNegative) {
            if (num != 0)
                numStr = num + "";
            storedNum = num;
        } else if (num <= 0) {
            numStr = "1";
        } else {
            numStr = num + "";
            storedNum = num;
        }

        modalInfo.operateNum = storedNum;
        modalInfo.save();


        // For a count of 0 with negatives allowed, numStr is empty and the label shows just "x".
        holder.tv_operateNumText.setText("x" + numStr);
        holder.tv_operateNum.setText(numStr);


        //数据修改后，通知监听者
        if (listener != null)
            listener.onDataChanged();
    }

    /**
     * The fold state lives on the modal, so it survives row recycling. getView applies it again
     * through updateUnfold.
     */
    public void toggleUnfold(StocktakingGoodsAdapter.ViewHolder holder, int position) {
        StocktakingGoodsModal goodsModalInfo = (StocktakingGoodsModal) goodsList.get(position);

        //展开或收起
        goodsModalInfo.isUnfold = !goodsModalInfo.isUnfold;


        updateUnfold(holder, goodsModalInfo.isUnfold);


    }


    @Override
    public int getCount() {

        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final StocktakingGoodsAdapter.ViewHolder holder;
        // Mode-based hiding happens only here at inflation. A recycled row keeps the visibility it
        // got when first inflated.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_stocktaking_goods, parent, false);

            holder = new StocktakingGoodsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);


            if (mode == 0) {
                holder.layout_operate.setVisibility(View.GONE);
                holder.iv_unfold.setVisibility(View.GONE);
            }

            // The price row is only ever made visible, never hidden again.
            if (VersionChecker.showSalesPrice)
                holder.ll_salesPrice.setVisibility(View.VISIBLE);

            holder.ll_remark.setVisibility(View.VISIBLE);


            if (mode == 0)
                holder.iv_remark.setVisibility(View.GONE);//没有编辑的时候，没有修改备注的图标

        } else {
            holder = (StocktakingGoodsAdapter.ViewHolder) convertView.getTag();
        }

        final StocktakingGoodsModal modalInfo = (StocktakingGoodsModal) goodsList.get(position);


        // Applied on every bind because a recycled row may carry another item's fold state.
        updateUnfold(holder, modalInfo.isUnfold);


        // Only the first row gets the highlight background. Others get the normal one, so a
        // recycled first row is reset.
        if (mode == 1 && AppPaths.highlightFirstItem) {
            if (position == 0)
                holder.layout_all.setBackgroundResource(R.color.first_item_background);
            else
                holder.layout_all.setBackgroundResource(R.color.item_background);
        }

        holder.tv_barCode.setText(modalInfo.barCode);
        holder.tv_goodsName.setText(modalInfo.goodsName);
        holder.tv_operateNumText.setText("x" + modalInfo.operateNum);
        holder.tv_operateNum.setText("" + modalInfo.operateNum);
        holder.tv_remark.setText(modalInfo.remark);

        loadSalesPrice(holder, modalInfo);


        // A new listener replaces the previous one on every bind, so clicks act on the item now at
        // this position.
        holder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toggleUnfold(holder, position);

            }
        });


        // In mode 0 no remark listener is set, so tapping the remark area does nothing.
        if (mode == 1) {
//修改备注
            holder.btn_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showRemarkDialog(holder, position);

                }
            });


        }

        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeOperateNum(holder, position, false);

            }
        });

        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeOperateNum(holder, position, true);

            }
        });


        // The dialog opens on ACTION_UP only. Returning false lets the view go on with its own
        // touch handling.
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showOperateNumDialog(holder, position);
                }

                return false;
            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDelete(holder, position);

            }
        });



        // Tapping the barcode copies the item's barcode when the app setting enables text copying.
        if (AppPaths.enableCopyText) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, modalInfo.barCode);
        }
        return convertView;
    }


    /**
     * The caller's list is kept by reference and refreshed on every call. Passing the same list
     * again after changing it redraws the rows.
     */
    public void setGoodsList(List goodsList) {

        if (this.goodsList != goodsList)
            this.goodsList = goodsList;

        notifyDataSetChanged();
    }


    /**
     * Has no effect outside mode 1. In mode 0 the operate area stays hidden from inflation.
     */
    public void updateUnfold(StocktakingGoodsAdapter.ViewHolder holder, boolean isUnfold) {
        if (mode == 1) {
            if (isUnfold) {//展开
                holder.iv_unfold.setBackgroundResource(R.drawable.icon_unfolded);
                holder.layout_operate.setVisibility(View.VISIBLE);
            } else {//未展开
                holder.iv_unfold.setBackgroundResource(R.drawable.icon_folded);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }

    }


}
