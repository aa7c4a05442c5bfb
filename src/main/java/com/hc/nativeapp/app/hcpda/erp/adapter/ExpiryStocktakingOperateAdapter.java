/*
 * Shows the goods lines of an expiry stocktaking bill in a list view and lets the user edit them
 * in place. getView binds each goods model to a reused ViewHolder and wires the row's controls.
 * Plus and minus buttons and a quantity dialog keep operateNum between 1 and 99999, a remark
 * dialog edits remark, a confirm dialog deletes the goods, and in mode 1 a tab toggles the operate
 * panel. Sales prices are fetched from the server on first display and cached on the model. The
 * host sets mode, saveMode, departmentCode and listener, and OnOperateListener reports quantity
 * changes, deletions and date taps back to it.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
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

import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingGoodsModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ErrorHandler;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.VersionChecker;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
public class ExpiryStocktakingOperateAdapter extends BaseAdapter {
    /**
     * Backing list that keeps the reference given to setGoods; rows and click handlers index it by
     * position.
     */
    private List<ExpiryStocktakingGoodsModal> goods;
    /**
     * When 1, quantity and sales price changes are saved on the model at once. Remark edits and
     * deletions persist whatever this value is.
     */
    public int saveMode;
    /**
     * 0 hides the operate panel, unfold arrow and remark icon when a row is inflated. 1 enables
     * the unfold toggle and remark and date editing. Set it before rows are first created, because
     * the hiding done at inflation is not undone when a row is reused.
     */
    public int mode;
    /**
     * Sent with the price request only when it is non-empty.
     */
    public String departmentCode;
    Context context;
    /**
     * Optional; every call site checks it for null.
     */
    public OnOperateListener listener = null;

    public ExpiryStocktakingOperateAdapter(Context context) {
        goods = new ArrayList<>();
        this.context = context;
        departmentCode = "";
    }

    /**
     * Views of one goods row, filled by ButterKnife through the generated binding class.
     */
    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.layout_unfold)
        LinearLayout layout_unfold;
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;
        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;
        @BindView(R.id.ll_salesPrice)
        LinearLayout ll_salesPrice;
        @BindView(R.id.tv_salesPrice)
        TextView tv_salesPrice;
        @BindView(R.id.btn_remark)
        LinearLayout btn_remark;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.iv_remark)
        ImageView iv_remark;
        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;
        @BindView(R.id.btn_delete)
        Button btn_delete;
        @BindView(R.id.layout_produceDate)
        LinearLayout layout_produceDate;
        @BindView(R.id.tv_produceDate)
        TextView tv_produceDate;
        @BindView(R.id.layout_validDays)
        LinearLayout layout_validDays;
        @BindView(R.id.tv_validDays)
        TextView tv_validDays;
        @BindView(R.id.layout_expireDate)
        LinearLayout layout_expireDate;
        @BindView(R.id.tv_expireDate)
        TextView tv_expireDate;
        @BindView(R.id.layout_date)
        LinearLayout layout_date;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.line3)
        View line3;
        @BindView(R.id.line4)
        View line4;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 加载零售价
    private void loadSalesPrice(final ViewHolder holder, final ExpiryStocktakingGoodsModal modal) {
        if (!VersionChecker.salesPriceEnabled) return;
        holder.tv_salesPrice.setTag(modal);

        if (!TextUtils.isEmpty(modal.salesPriceStr)) {
            holder.tv_salesPrice.setText(modal.salesPriceStr);
            return;
        }
        holder.tv_salesPrice.setText("加载中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", modal.goodsId);
        if (!TextUtils.isEmpty(departmentCode)) {
            params.put("departmentCode", departmentCode);
        }
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryGoodsSalesPrice", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                JsonObject result = (JsonObject) object;
                LogUtils.logValue("StocktakingGoodsAdapter", object, "商品零售价");
                // The server value is divided by 10000 before formatting, so a salesPrice of
                // 125000 is formatted from 12.5.
                String salesPrice = NumberFormats.twoDecimalFormat.format(NodeValues.getDouble(result.get("salesPrice")) / 10000.0);
                if (salesPrice != null) {
                    // Caching the string on the model means later binds of this model skip the
                    // request.
                    modal.salesPriceStr = salesPrice;
                    // This writes to the holder captured at request time only while the row is
                    // still bound to this item; a row recycled for another item is left alone.
                    if (holder.tv_salesPrice.getTag() == modal) {
                        holder.tv_salesPrice.setText(salesPrice);
                    }
                    // Persisted only in save mode 1, like quantity edits.
                    if (saveMode == 1) {
                        modal.save();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {}
        });
    }

    // --- 点击操作 ------------------------------------------------------------

    private void showOperateNumDialog(final ViewHolder holder, final int position) {
        final ExpiryStocktakingGoodsModal goodsModal = (ExpiryStocktakingGoodsModal) goods.get(position);
        String title = goodsModal.barCode + "-" + goodsModal.goodsName;
        InputDialogs.showInput(context, title, goodsModal.operateNum + "", "请输入数量", "确定", "取消", true, true, 2, 5, new InputDialogs.SingleInputCallback() {
            @Override
            public void onConfirm(String input) {
                if (input == null) return;
                int operateNum = Integer.parseInt(input);
                if (operateNum > 99999) {
                    DialogUtil.showAlert("数量不能大于99999");
                    return;
                }
                goodsModal.operateNum = operateNum;
                if (saveMode == 1) {
                    goodsModal.save();
                }
                // The row's texts are set directly instead of refreshing the whole list.
                holder.tv_operateNumText.setText("x" + operateNum);
                holder.tv_operateNum.setText(operateNum + "");
                if (listener != null) {
                    listener.onDataChanged();
                }
            }

            @Override
            public void onCancel() {}

            @Override
            public boolean validate(String input) {
                if (TextUtils.isEmpty(input)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                }
                int operateNum = Integer.parseInt(input);
                if (operateNum < 1) {
                    DialogUtil.showAlert("数量不能小于1");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Opens an input dialog prefilled with the current remark and accepts any text, including
     * empty text. The accepted text goes to both the model and the row.
     */
    private void showRemarkDialog(final ViewHolder holder, final int position) {
        final ExpiryStocktakingGoodsModal goodsModal = (ExpiryStocktakingGoodsModal) goods.get(position);
        String title = goodsModal.barCode + "-" + goodsModal.goodsName;
        InputDialogs.showInput(context, title, goodsModal.remark, "请输入备注", "确定", "取消", false, true, 1, 128, new InputDialogs.SingleInputCallback() {
            @Override
            public void onConfirm(String input) {
                if (input == null) return;
                goodsModal.remark = input;
                holder.tv_remark.setText(input);
                // Saved every time, without the saveMode check used for quantities, and without
                // notifying the listener.
                goodsModal.save();
            }

            @Override
            public void onCancel() {}

            @Override
            public boolean validate(String input) {
                return true;
            }
        });
    }

    /**
     * Re-checks the position because the list may have shrunk before the dialog opened. The goods
     * is taken when the dialog opens and looked up again on confirm.
     */
    public void confirmDelete(final ViewHolder holder, final int position) {
        if (position >= goods.size()) return;
        final ExpiryStocktakingGoodsModal target = goods.get(position);

        String titleText = "温馨提示";
        String messageText = "确定要删除该商品吗？";
        DialogUtil.showConfirm(context, titleText, messageText, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                int index = goods.indexOf(target);
                if (index < 0) return;
                ExpiryStocktakingGoodsModal goodsModal = target;
                // The goods is deleted from storage before it leaves the list. The listener is
                // called after the refresh so it sees the shortened list.
                goodsModal.delete();
                goods.remove(index);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDataChanged();
                }
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * Steps the quantity by one. A result outside 1 to 99999 shows an alert and returns with the
     * model unchanged: 1 minus one gives 0 and is refused, 99999 plus one gives 100000 and is
     * refused, and 5 plus one becomes 6. An accepted value is saved in save mode 1, written to the
     * holder's texts in place and reported to the listener.
     */
    public void changeOperateNum(ViewHolder holder, int position, boolean isIncrease) {
        ExpiryStocktakingGoodsModal goodsModal = goods.get(position);
        ErrorHandler.getInstance().setContext(context);
        int operateNum = goodsModal.operateNum;
        if (isIncrease) {
            operateNum++;
            if (operateNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        } else {
            operateNum--;
            if (operateNum < 1) {
                DialogUtil.showAlert("数量不能小于1");
                return;
            }
        }
        String text = "1";
        if (operateNum > 0) {
            text = operateNum + "";
        } else {
            operateNum = 1;
        }
        goodsModal.operateNum = operateNum;
        if (saveMode == 1) {
            goodsModal.save();
        }
        holder.tv_operateNumText.setText("x" + text);
        holder.tv_operateNum.setText(text);
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * The flag lives on the model, so the unfolded state outlives row reuse and getView reapplies
     * it.
     */
    public void toggleUnfold(ViewHolder holder, int position) {
        ExpiryStocktakingGoodsModal goodsModal = goods.get(position);
        goodsModal.isUnfold = !goodsModal.isUnfold;
        updateUnfold(holder, goodsModal.isUnfold);
    }

    /**
     * Only mode 1 reacts. In mode 0 the operate panel stays hidden as set at inflation.
     */
    public void updateUnfold(ViewHolder holder, boolean isUnfold) {
        if (mode == 1) {
            if (isUnfold) {
                holder.iv_unfold.setBackgroundResource(R.drawable.unfoldExpanded);
                holder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                holder.iv_unfold.setBackgroundResource(R.drawable.unfoldCollapsed);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The raw list is stored unchecked, so its elements must be ExpiryStocktakingGoodsModal.
     * Passing the current list again still refreshes.
     */
    public void setGoods(List goods) {
        if (this.goods != goods) {
            this.goods = goods;
        }
        notifyDataSetChanged();
    }

    // --- 数据加载 ------------------------------------------------------------

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expiryStocktakingGoodsItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Applied only at inflation, so mode must be settled before the first rows exist.
            if (mode == 0) {
                holder.layout_operate.setVisibility(View.GONE);
                holder.iv_unfold.setVisibility(View.GONE);
                holder.iv_remark.setVisibility(View.GONE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpiryStocktakingGoodsModal goodsModal = goods.get(position);
        // Reapplied on every bind because a reused row may still show another item's unfold state.
        updateUnfold(holder, goodsModal.isUnfold);
        // With the flag set in mode 1, position 0 gets rowFirst and every other row gets
        // rowDefault, which also resets reused rows.
        if (mode == 1 && AppPaths.highlightFirstRow) {
            holder.layout_all.setBackgroundResource(position == 0 ? R.color.rowFirst : R.color.rowDefault);
        }
        holder.tv_barCode.setText(goodsModal.barCode);
        holder.tv_goodsName.setText(goodsModal.goodsName);
        holder.tv_operateNumText.setText("x" + goodsModal.operateNum);
        // Numbers are turned into text first, because an int passed to setText would be taken as a
        // resource id.
        holder.tv_operateNum.setText("" + goodsModal.operateNum);
        holder.tv_expireDate.setText(goodsModal.expireDate);
        holder.tv_produceDate.setText(goodsModal.produceDate);
        holder.tv_validDays.setText("" + goodsModal.validDays);
        holder.tv_remark.setText(goodsModal.remark);

        // Runs on every bind and uses the cached price when one is present.
        loadSalesPrice(holder, goodsModal);

        // The listeners below are replaced on each bind so they carry this bind's position and
        // holder.
        final ViewHolder clickHolder = holder;
        holder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnfold(clickHolder, position);
            }
        });

        // Remark and date taps are wired only in mode 1.
        if (mode == 1) {
            holder.btn_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemarkDialog(clickHolder, position);
                }
            });
            holder.layout_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Hands the host the model bound here, not a fresh lookup, for date
                        // editing.
                        listener.onDateClick(position, goodsModal);
                    }
                }
            });
        }
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeOperateNum(clickHolder, position, false);
            }
        });
        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeOperateNum(clickHolder, position, true);
            }
        });
        // The dialog opens when the finger lifts. Returning false leaves the touch unconsumed, so
        // the view's normal handling still runs.
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showOperateNumDialog(clickHolder, position);
                }
                return false;
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(clickHolder, position);
            }
        });
        // The barcode gets the copy-on-click handler only when AppPaths.copyEnabled is set.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goodsModal.barCode);
        }
        return convertView;
    }

    /**
     * Callbacks to the host. onDataChanged follows quantity changes and deletions but not remark
     * edits, and onDateClick passes the tapped position and its model.
     */
    public interface OnOperateListener {
        void onDataChanged();
        void onDateClick(int position, ExpiryStocktakingGoodsModal goodsModal);
    }

}
