/*
 * Backs a list of ReturnGoodsModal rows and lets the user change each row's quantity or remark, or
 * remove the row. getView fills each row from its modal and attaches click handlers that call
 * changeOperateNum, showOperateNumDialog, showRemarkDialog, confirmDelete and toggleUnfold. Each
 * handler writes the new value into the modal, saves or deletes it locally for type-1 draft bills,
 * refreshes the row texts and, for quantity changes and deletions, tells the listener. The mode
 * fields must be set, directly or through setGoodsList, before setDataList redraws. Stock numbers
 * are queried per row from a server and stored in the modal.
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

import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsModal;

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
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
public class ReturnGoodsOperateAdapter extends BaseAdapter {
    Context context;

    public int displayMode; //0：只显示数量，1：库存可用时显示数量/库存数
    public int orderType; //单据类型，2：数量不能超过退货数，4：显示收货数
    public String deptCode;
    public int operateMode; //0：隐藏操作栏，1：可展开操作栏、编辑备注
    public boolean isDraft;//是否本地草稿单据
    public boolean hideStockNumber; //是否强制隐藏库存
    private boolean stockEnabled; //库存功能是否启用
    /**
     * Called after every quantity change and every deletion; when null, no one is told.
     */
    public OnChangeListener listener = null;

    /**
     * The stock switch is read once from the session, so a later change to that permission is not
     * seen by this adapter.
     */
    public ReturnGoodsOperateAdapter(Context context) {
        this.context = context;
        AppSession session = AppSession.getInstance();
        this.stockEnabled = session.operatePermissions.stockEnabled;
    }

    /**
     * Untyped list whose elements are cast to ReturnGoodsModal at each access, so any other
     * element type fails at the cast. setDataList replaces it with the caller's list object
     * itself.
     */
    private List dataList = new ArrayList();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Visibility that depends on operateMode is applied only when a row view is inflated;
        // recycled views keep what was set at that time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.return_goods_operate_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            if (operateMode == 0) {
                viewHolder.layout_operate.setVisibility(View.GONE);
                viewHolder.iv_unfold.setVisibility(View.GONE);
                viewHolder.iv_remark.setVisibility(View.GONE);
            }
            viewHolder.ll_remark.setVisibility(View.VISIBLE);
            viewHolder.ll_detailInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReturnGoodsModal modal = (ReturnGoodsModal) dataList.get(position);
        // The tag records which modal this row view currently shows; loadStockNumber compares
        // against it when a reply arrives.
        viewHolder.tv_operateNumText.setTag(modal);
        this.updateUnfoldState(viewHolder, modal.isUnfold);
        viewHolder.tv_barCode.setText(modal.barCode);
        viewHolder.tv_goodsName.setText(modal.goodsName);
        viewHolder.tv_operateNum.setText("" + modal.operateNum);
        // Example: with displayMode 0 and orderType 4, receiveNum 3 shows "x3", and other types
        // show operateNum. With displayMode 1, operateNum 5 and stock 12 show "5/12", falling back
        // to "x5" while stock is -10000, hidden or disabled.
        if (displayMode == 0) {
            int number = orderType == 4 ? modal.receiveNum : modal.operateNum;
            viewHolder.tv_operateNumText.setText("x" + number + "");
        } else if (displayMode == 1) {
            if (this.hideStockNumber || modal.stockNumber == -10000
                    || !stockEnabled) {
                viewHolder.tv_operateNumText.setText("x" + modal.operateNum + "");
            } else {
                viewHolder.tv_operateNumText.setText(modal.operateNum + "/" + modal.stockNumber);
            }
        }
        if (TextUtils.isEmpty(modal.productCode))
            viewHolder.ll_productCode.setVisibility(View.GONE);
        else {
            viewHolder.ll_productCode.setVisibility(View.VISIBLE);
            viewHolder.tv_productCode.setText(modal.productCode);
        }
        if (TextUtils.isEmpty(modal.dimensionStr))
            viewHolder.ll_dimension.setVisibility(View.GONE);
        else {
            viewHolder.ll_dimension.setVisibility(View.VISIBLE);
            viewHolder.tv_dimension.setText(modal.dimensionStr);
        }
        viewHolder.tv_remark.setText(modal.remark);
        boolean isVisible = displayMode == 1 &&
                stockEnabled
                && !hideStockNumber; //隐藏库存显示时，不查询库存
        // A stock of -10000 is treated as not yet known: the query is sent on every bind of such a
        // row until a reply stores a real value.
        if (isVisible && modal.stockNumber == -10000) {
            loadStockNumber(viewHolder, modal);
        }

        // Handlers are set again on each bind so they capture this position and holder rather than
        // those of the item the view showed before.
        viewHolder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnfold(viewHolder, position);
            }
        });
        // The remark handler is attached only in operateMode 1; in other modes the remark button
        // gets no handler here.
        if (operateMode == 1)
            viewHolder.btn_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarkDialog(viewHolder, position);
                }
            });
        viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(viewHolder, position, false);
            }
        });
        viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(viewHolder, position, true);
            }
        });
        // Returning false leaves the touch unconsumed, so the view's own handling still runs; the
        // dialog opens when the finger lifts.
        viewHolder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showOperateNumDialog(viewHolder, position);
                }
                return false;
            }
        });
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(viewHolder, position);
            }
        });
        if(AppPaths.bindTextEnabled) {
            PdaUtils.bindText(this.context, viewHolder.tv_barCode, modal.barCode);
            PdaUtils.bindText(this.context, viewHolder.tv_productCode, modal.productCode);
        }
        return convertView;
    }

    /**
     * 查询商品的实际库存数
     */
    private void loadStockNumber(final ViewHolder holder, final ReturnGoodsModal modal) {
        // deptCode must be set before rows are bound, because it is sent as the department whose
        // stock is queried.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deptCode", deptCode);
        map.put("goodsBarCode", modal.barCode);
        // The reply may arrive after this row view has been recycled for another position, in
        // which case the holder text is left alone; the modal itself always gets the value.
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryActualStockNumber",
                map, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JsonObject json = (JsonObject) data;
                        LogUtils.log("ReturnGoodsOperateAdapter", data, "商品可用库存");
                        // A null payload leaves stockNumber at -10000, so the next bind of this
                        // row queries again.
                        if (json != null) {
                            // The value is kept in the modal, so later binds and quantity edits
                            // show it without another query.
                            int stcokNumber = NodeValues.toInt(json.get("number"));
                            modal.stockNumber = stcokNumber;
                            // Only draft bills of type 1 are persisted locally, the same rule that
                            // every edit and the delete below follow.
                            if (orderType == 1
                                    && isDraft) {
                                modal.save();
                            }
                            if (holder.tv_operateNumText.getTag() == modal) {
                                holder.tv_operateNumText.setText(modal.operateNum + "/" + modal.stockNumber);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * 显示数量编辑框
     */
    private void showOperateNumDialog(final ViewHolder holder, final int index) {
        // The modal is fetched by index when the dialog opens and captured, so confirming edits
        // that item even if the list shifts meanwhile.
        final ReturnGoodsModal modal = (ReturnGoodsModal) dataList.get(index);
        String title = modal.barCode + "-" + modal.goodsName;
        InputDialogs.SingleInputCallback singleInputCallback = new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String inputStr) {
                String hint;
                // validate returns false with a toast for empty input and for zero or less; any
                // positive value is accepted.
                if (TextUtils.isEmpty(inputStr)) {
                    hint = "输入不能为空";
                } else if (Integer.parseInt(inputStr) > 0) {
                    return true;
                } else
                    hint = "数量不能小于1";
                DialogUtil.showToast(hint);
                return false;
            }

            @Override
            public void onConfirm(String inputStr) {
                if (inputStr == null) return;
                int operateNum = Integer.parseInt(inputStr);
                // The caps apply in order: first the bill's return number for orderType 2, then
                // 99999. Example: with returnNumber 3, an input of 7 stores 3 and shows the toast.
                if(orderType == 2
                    && operateNum > modal.returnNumber){//数量不能超过退货数
                    operateNum = modal.returnNumber;
                    DialogUtil.showToast("数量不能超过单据中该商品的退货数");
                }
                if (operateNum > 99999) {
                    operateNum = 99999;
                    DialogUtil.showToast("数量不能大于99999");

                }
                modal.operateNum = operateNum;
                if (orderType == 1
                        && isDraft) {
                    modal.save();
                }
                // The row text is rebuilt directly instead of through notifyDataSetChanged; in
                // displayMode 1 it shows quantity/stock whenever stock is known and enabled.
                if (displayMode == 0) {
                    holder.tv_operateNumText.setText("x" + operateNum + "");
                } else if (displayMode == 1) {
                    if (modal.stockNumber == -10000 ||
                            !stockEnabled) {
                        holder.tv_operateNumText.setText("x" + operateNum + "");
                    } else {
                        holder.tv_operateNumText.setText(operateNum + "/" + modal.stockNumber);
                    }
                }
                holder.tv_operateNum.setText(operateNum + "");
                if (listener != null)
                    listener.onChanged();
            }

            @Override
            public void onCancel() {

            }
        };
        InputDialogs.showInputDialog(
                context,
                title,
                modal.operateNum + "",
                "请输入数量",
                "确定", "取消", true, true,
                InputType.TYPE_CLASS_NUMBER,
                5,
                singleInputCallback);
    }

    /**
     * The item is captured when the dialog opens, so confirming acts on that item and not on
     * whatever sits at this position later.
     */
    public void confirmDelete(final ViewHolder holder, final int position) {
        if (position < dataList.size()) {
            String title = "温馨提示";
            if (orderType == 1
                    && isDraft) {
                title = "本操作将会删除本地草稿单的商品";
            }
            final ReturnGoodsModal target = (ReturnGoodsModal) dataList.get(position);
            DialogUtil.showConfirmDialog(context, title, "确定要继续删除该商品吗？",
                    new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // indexOf finds the captured item again at confirm time; if the item
                            // is no longer in the list, nothing is changed.
                            int index = dataList.indexOf(target);
                            if (index < 0) {
                                return;
                            }
                            ReturnGoodsModal modal = target;
                            // The quantity is zeroed before removal, so any code still holding
                            // this modal sees 0.
                            modal.operateNum = 0;

                            if (orderType == 1
                                    && isDraft) {
                                modal.delete();
                            }
                            // Removal uses the index of the item taken when the dialog opened.
                            dataList.remove(index);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onChanged();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
        }
    }

    /**
     * Steps the quantity by one. An increase is refused with a toast, changing nothing, if it
     * would pass the return number (orderType 2) or 99999. A decrease never goes below 1: from 1,
     * minus gives 0, which is reset to 1 and shown as "1", and the modal is still saved and the
     * listener still told.
     */
    public void changeOperateNum(ViewHolder holder, int position, boolean isPlus) {
        ReturnGoodsModal modal = ((ReturnGoodsModal) dataList.get(position));
        ErrorHandler errHandler = ErrorHandler.getInstance();
        errHandler.handle(context);
        int newNum = modal.operateNum;
        if (isPlus) {
            newNum += 1;
            if (orderType == 2 //数量不能超过退货数
                    && newNum > modal.returnNumber) {
                DialogUtil.showToast("数量不能超过单据中该商品的退货数");
                return;
            }
            if (newNum > 99999) {
                DialogUtil.showToast("数量不能大于99999");
                return;
            }

        } else {
            newNum -= 1;
        }
        String newNumStr = "1";
        if (newNum > 0) {
            newNumStr = newNum + "";
        } else
            newNum = 1;
        modal.operateNum = newNum;
        if (orderType == 1
                && isDraft) {
            modal.save();
        }
        if (displayMode == 0) {
            holder.tv_operateNumText.setText("x" + newNumStr);
        } else if (displayMode == 1) {
            if (modal.stockNumber == -10000 ||
                    !stockEnabled) {
                holder.tv_operateNumText.setText("x" + newNumStr);
            } else {
                holder.tv_operateNumText.setText(newNumStr + "/" + modal.stockNumber);
            }
        }
        holder.tv_operateNum.setText(newNumStr);
        if (listener != null)
            listener.onChanged();
    }

    /**
     * Any text, including an empty string, is accepted; it is written to the modal and the row,
     * then saved for type-1 drafts. Unlike quantity edits, this does not notify the listener.
     */
    private void showRemarkDialog(final ViewHolder holder, final int position) {
        final ReturnGoodsModal modal = (ReturnGoodsModal) dataList.get(position);
        String title = modal.barCode + "-" + modal.goodsName;

        InputDialogs.SingleInputCallback singleInputCallback = new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String inputStr) {
                return true;
            }

            @Override
            public void onConfirm(String inputStr) {
                if (inputStr == null) return;
                modal.remark = inputStr;
                holder.tv_remark.setText(modal.remark);
                if (orderType == 1
                        && isDraft) {
                    modal.save();
                }
            }

            @Override
            public void onCancel() {

            }
        };
        InputDialogs.showInputDialog(
                context,
                title,
                modal.remark,
                "请输入备注",
                "确定", "取消", false, true,
                InputType.TYPE_CLASS_TEXT,
                128,
                singleInputCallback);
    }

    /**
     * Keeps the caller's list object, so changes the caller makes to that list appear after the
     * next redraw; the redraw runs even when the same list is passed again.
     */
    public void setDataList(List dataList){
        if(this.dataList != dataList)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The icon and operate bar are updated, then the flag is flipped, so the row and the modal
     * agree; getView restores the state from isUnfold on each bind.
     */
    public void toggleUnfold(ViewHolder holder, int position) {
        ReturnGoodsModal modal = (ReturnGoodsModal) dataList.get(position);
        this.updateUnfoldState(holder, !modal.isUnfold);
        modal.isUnfold = !modal.isUnfold;
    }

    /**
     * Does nothing outside operateMode 1; in that case getView hides the operate bar and the
     * unfold icon when the row is inflated.
     */
    public void updateUnfoldState(ViewHolder holder, boolean isUnfold) {
        if (operateMode == 1) {
            if (isUnfold) {
                holder.iv_unfold.setBackgroundResource(R.drawable.icon_unfolded);
                holder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                holder.iv_unfold.setBackgroundResource(R.drawable.icon_folded);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single callback fired after quantity changes and deletions.
     */
    public interface OnChangeListener {
        void onChanged();
    }

    /*
     * ReturnGoodsOperateActivity sets the options under these names; setGoodsList copies them
     * onto the fields above: returnGoodsType 1 (返厂) shows quantity/stock (displayMode 1),
     * editMode is operateMode, the bill status is orderType, a local bill is a draft, history
     * bills hide the stock and officeCode is the department queried for stock.
     */
    public int returnGoodsType;
    public int editMode;
    public int billsStatus;
    public boolean isLocalBills;
    public boolean isHistoryBills;
    public String officeCode;
    public OnNumChangedListener numChangedListener;

    /**
     * The default onChanged forwards to onNumChanged, so an instance can be stored in listener and
     * receive every change callback.
     */
    public interface OnNumChangedListener extends OnChangeListener {
        void onNumChanged();

        default void onChanged() {
            onNumChanged();
        }
    }

    /**
     * Copies the option fields onto the mode fields, then redraws. Options changed later are not
     * copied until the next call, and a null numChangedListener leaves any listener set before in
     * place.
     */
    public void setGoodsList(List goodsList) {
        displayMode = returnGoodsType == 1 ? 1 : 0;
        operateMode = editMode;
        orderType = billsStatus;
        isDraft = isLocalBills;
        hideStockNumber = isHistoryBills;
        deptCode = officeCode;
        if (numChangedListener != null) {
            listener = numChangedListener;
        }
        setDataList(goodsList);
    }

    /**
     * ButterKnife.bind fills these fields through the ViewBinding class, and getView stores one
     * holder per row view as the view's tag.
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
}
