/*
 * Backs a ListView of order goods lines, one OrderGoodsDHModal per row, where each row can be
 * folded open to change the regular and gift quantities, a remark and the regular and gift
 * purchase prices. getView binds a row and attaches click and touch listeners. Those listeners
 * call the change methods, which write into the modal, update the row's own views directly and
 * report to OperateListener; deleteItem is the only method that rebuilds the list. The public
 * flags viewMode, giftMode, operateType, checkType, showPrice and saveLocal are shared by every
 * row and should be set before the list is shown. When operateType is 1 and saveLocal is set,
 * every edit is also written to local storage through LitePal save or delete.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.InputFilter;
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

import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.PdaUtils;
import app.util.PriceUtil;
import app.util.VersionChecker;

import org.litepal.Operator;

import com.hc.nativeapp.R;
/**
 * Row ids are simply positions, so ids shift after a row is deleted.
 */
public class OrderGoodsDHOperateAdapter extends BaseAdapter {
    Context context;

    /**
     * Raw list whose elements are cast to OrderGoodsDHModal on every access. After setDataList it
     * is the caller's own list object, so deleteItem removes rows from the caller's list too.
     */
    private List dataList = new ArrayList<>();
    /**
     * In gift mode the gift quantity controls and gift price are shown, the regular delete link is
     * hidden, and getGiftNumber(giftMode) feeds the gift count into the header total.
     */
    public boolean giftMode;  //是否是编辑赠品

    /**
     * Read in getView only when a row is first inflated, so rows that already exist keep their
     * view-mode layout when this changes. updateUnfoldState acts only in mode 1, so folding never
     * opens a row in mode 0.
     */
    public int viewMode; //显示模式 0.查看模式 1.编辑模式
    /**
     * 1 together with saveLocal turns on local saving; 2 caps the regular quantity at the modal's
     * billsOperateNum in both plus and typed input.
     */
    public int operateType; //操作单据类型
    /**
     * Passed straight to the modal's enableInvalidNumberText, isInvalidNumber and getLimitNumDesc,
     * which decide whether a quantity counts as wrong.
     */
    public boolean checkType; //用于数量校验
    public boolean showPrice; //是否显示进价
    public boolean saveLocal; //是否需要保存到本地

    /**
     * Optional; every call site checks for null first.
     */
    public OperateListener listener = null;

    public interface OperateListener{
        //当数据发生变化时调用
        void onOperateChanged();
        //添加生产批号
        void onAddBatch(OrderGoodsDHModal goods);
    }

    public OrderGoodsDHOperateAdapter(Context context) {
        this.context = context;
    }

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
        // Position stands in for an id because the modal gives the adapter no key of its own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // View-mode hiding happens only on fresh inflation; a recycled row keeps what it had, so
        // viewMode must not change while rows exist.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods_dh_operate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            if(viewMode == 0){
                //查看模式
                holder.layout_operate.setVisibility(View.GONE);
                holder.iv_unfold.setVisibility(View.GONE);

                holder.iv_remark.setVisibility(View.GONE);
                holder.iv_price.setVisibility(View.GONE);
                holder.iv_giftPrice.setVisibility(View.GONE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only hides; when showPrice is true the price row keeps whatever visibility it already
        // has.
        if(!showPrice){
            holder.layout_price.setVisibility(View.GONE);
        }

        // A non-OrderGoodsDHModal element causes a ClassCastException here.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);

        //点击展开
        updateUnfoldState(holder, modal.isUnfold);

        //单品条码
        holder.tv_barCode.setText(modal.barCode);
        //商品名称
        holder.tv_goodsName.setText(modal.goodsName);
        //要货/装箱数量
        holder.tv_operateNumText.setText("x" + (modal.operateNum + modal.getGiftNumber(giftMode)));
        holder.tv_operateNum.setText(modal.operateNum + "");
        //数量/包装错误信息
        refreshInvalidNumber(holder, modal);
        //备注内容
        holder.tv_remark.setText(modal.remark);
        // 正品的金额
        if(modal.purchasePrice != null){
            // Prices are stored scaled: formatPrice with factor 10000 here and parsePrice with the
            // same factor in showPriceInput must stay paired, or a saved price would display at a
            // different value.
            holder.tv_price.setText(PriceUtil.formatPrice(modal.purchasePrice, 10000d) + "");
        }else{
            holder.tv_price.setText("");
        }
        // 赠品的金额
        if(modal.giftPurchasePrice != null){
            holder.tv_giftPrice.setText(PriceUtil.formatPrice(modal.giftPurchasePrice, 10000d) + "");
        }else{
            holder.tv_giftPrice.setText("");
        }

        //赠品数量
        holder.tv_operateNumGift.setText(modal.giftNumber + "");
        // Gift controls and the regular delete link are mutually exclusive: gift mode shows the
        // first and hides the second.
        if(giftMode){
            holder.layout_operateGiftGoods.setVisibility(View.VISIBLE);
            holder.tv_delete.setVisibility(View.GONE);
        }else{
            holder.layout_operateGiftGoods.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.VISIBLE);
        }
        // The "includes N gifts" note appears only in gift mode and only for a positive gift
        // count.
        if(giftMode && modal.giftNumber > 0){
            holder.tv_operateGiftNumText.setText("含赠品" + modal.giftNumber + "件");
            holder.tv_operateGiftNumText.setVisibility(View.VISIBLE);
        }else{
            holder.tv_operateGiftNumText.setVisibility(View.GONE);
        }
        if(giftMode && showPrice){
            holder.layout_giftPrice.setVisibility(View.VISIBLE);
        }else{
            holder.layout_giftPrice.setVisibility(View.GONE);
        }
        // The batch button is shown only when this version flag is set. With the flag off it is
        // hidden in both view and edit mode.
        if(VersionChecker.atLeast740){
            //如果是查看模式，只显示已输入的批号
            if(this.viewMode == 0){
                List<OrderGoodsDHBatchModal> batchList = modal.goodsBatchList;
                if (batchList == null || batchList.size() <= 0) {
                    holder.btn_addBatch.setVisibility(View.GONE);
                } else {
                    holder.btn_addBatch.setVisibility(View.VISIBLE);
                    holder.btn_addBatch.setText("查看生产批号");
                    holder.btn_addBatch.setBackgroundResource(R.drawable.bg_batch_added);
                }
            }else{
                holder.btn_addBatch.setVisibility(View.VISIBLE);
                List<OrderGoodsDHBatchModal> batchList = modal.goodsBatchList;
                if (batchList == null || batchList.size() <= 0) {
                    String text = (modal.needGoodsBatch ? "*" : "") + "添加生产批号";
                    holder.btn_addBatch.setText(text);
                    holder.btn_addBatch.setBackgroundResource(R.drawable.bg_batch_add);
                } else {
                    String text = (modal.needGoodsBatch ? "*" : "") + "已添加生产批号";
                    holder.btn_addBatch.setText(text);
                    holder.btn_addBatch.setBackgroundResource(R.drawable.bg_batch_added);
                }
            }
        }else{
            holder.btn_addBatch.setVisibility(View.GONE);
        }

        // Listeners are re-attached on every bind because a recycled row may have belonged to
        // another position. Each one captures this bind's position and holder, so a row must be
        // rebound, through notifyDataSetChanged as deleteItem does, whenever positions shift.
        final ViewHolder current = holder;
        /**
         * 点击展开
         */
        holder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnfold(current, position);
            }
        });
        /**
         * 减/加数量
         */
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(current, position, false);
            }
        });
        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(current, position, true);
            }
        });
        /**
         * 要货数量输入框
         */
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Opens the dialog on finger release only. Returning false leaves the touch to the
                // view's normal handling.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    showOperateNumInput(current, position);
                }
                return false;
            }
        });
        /**
         * 删除item
         */
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(current, position);
            }
        });
        /**
         * 备注
         */
        holder.btn_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remark, price and gift price each check viewMode when clicked, because those
                // rows stay visible in view mode.
                if(OrderGoodsDHOperateAdapter.this.viewMode == 0){
                    //查看模式，不可输入
                    return;
                }
                showRemarkInput(current, position);
            }
        });
        /**
         * 进价
         */
        holder.layout_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(OrderGoodsDHOperateAdapter.this.viewMode == 0){
                    //查看模式，不可输入
                    return;
                }
                if(!showPrice){
                    //不显示进价
                    return;
                }
                showPriceInput(current, position, false);
            }
        });
        /**
         * 赠品减/加数量
         */
        holder.btn_minusGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGiftNumber(current, position, false);
            }
        });
        holder.btn_plusGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGiftNumber(current, position, true);
            }
        });
        /**
         * 赠品要货数量输入框
         */
        holder.tv_operateNumGift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    showGiftNumInput(current, position);
                }
                return false;
            }
        });
        /**
         * 删除Gift item
         */
        holder.tv_deleteGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(current, position);
            }
        });
        /**
         * 赠品 进价
         */
        holder.layout_giftPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(OrderGoodsDHOperateAdapter.this.viewMode == 0){
                    //查看模式，不可输入
                    return;
                }
                if(!showPrice){
                    //不显示进价
                    return;
                }
                // Gift price can be edited only in gift mode, and also needs edit mode and
                // showPrice.
                if(!giftMode){
                    //不是设置赠品
                    return;
                }
                showPriceInput(current, position, true);
            }
        });

        /**
         * 生产批号
         */
        holder.btn_addBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Hands over the modal itself rather than a position, so the listener works on
                    // the same object that the row displays.
                    listener.onAddBatch(modal);
                }
            }
        });

        // The copy action is attached only while the global flag is on; turning it off does not
        // remove a handler already attached to a recycled row.
        if(AppPaths.enableCopy){
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, modal.barCode);
        }

        return convertView;
    }

    /**
     * 点击展开
     * @param holder
     * @param position
     */
    public void toggleUnfold(final ViewHolder holder, final int position){
        // Stores the fold state on the modal rather than on the row, so a recycled row gets the
        // right state back through updateUnfoldState in getView.
        OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        modal.isUnfold = !modal.isUnfold;
        updateUnfoldState(holder, modal.isUnfold);
    }
    /**
     * 减/加数量
     * @param holder
     * @param position
     * @param enableModifyFountain true 加 false 减
     */
    public void changeOperateNum(final ViewHolder holder, final int position, boolean enableModifyFountain){
        // Plus checks both caps before storing and returns with no change if either is broken.
        // Minus never drops below 1: from 1, the decrement gives 0, which is clamped back to 1 and
        // shown as "1". Only this method and the input dialog change operateNum, apart from
        // deleteItem.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        ErrorHandler.getInstance().record(context);

        int _operateNum = modal.operateNum;
        if(enableModifyFountain){
            //加
            _operateNum++;
            // Cap for operateType 2: with billsOperateNum 10 and operateNum 10, plus gives 11,
            // shows the alert and keeps 10.
            if(operateType == 2 && _operateNum > modal.billsOperateNum){
                DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                return;
            }
            if(_operateNum > 99999){
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        }else{
            //减
            _operateNum--;
        }
        // The text shown in the row and the stored value always agree: both are the new count, or
        // 1 after clamping.
        String disokNum = 1 + "";
        if(_operateNum > 0){
            disokNum = _operateNum + "";
        }else{
            _operateNum = 1;
        }
        modal.operateNum = _operateNum;

        refreshInvalidNumber(holder, modal);

        // Saves right away, so the local draft always matches the list.
        if(operateType == 1 && saveLocal){
            //实时同步最新数据
            modal.save();
        }

        //要货/装箱数量 在头部显示
        holder.tv_operateNumText.setText("x" + (modal.operateNum + modal.getGiftNumber(giftMode)));
        //要货/装箱数量 在开合里的数量
        holder.tv_operateNum.setText(disokNum);

        // Called after the modal and row are updated, so the listener sees the new value.
        if(listener != null){
            listener.onOperateChanged();
        }
    }
    /**
     * 弹窗输入数量
     * @param holder
     * @param position
     */
    private void showOperateNumInput(final ViewHolder holder, final int position){
        // Uses the same caps as changeOperateNum, but the dialog clamps to a cap instead of
        // rejecting: with billsOperateNum 10, typing 15 stores 10 and shows the alert.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        String msg ="";
        msg = "正品\n" + modal.barCode + "-" + modal.goodsName;

        String hint = null;
        // The hint shows the modal's quantity limits only when that modal applies quantity
        // checking for checkType.
        if(modal.enableInvalidNumberText(checkType)){
            hint = modal.getLimitNumDesc(checkType);
        }
        InputDialogs.showFilteredInput(context, msg, hint, modal.operateNum+"", "请输入正品数量", "确定", "取消", true, true
                ,InputType.TYPE_CLASS_NUMBER
                , 5
                , null
                , new InputDialogs.SingleInputCallback(){

                    @Override
                    public boolean validate(String text) {
                        // Blocks empty and zero input, and any number the modal rejects for
                        // checkType, before onConfirm runs, so onConfirm only handles values of 1
                        // or more.
                        if(TextUtils.isEmpty(text)){
                            DialogUtil.showAlert("输入不能为空");
                            return  false;
                        }else{
                            int _operateNum = Integer.parseInt(text);
                            if(_operateNum <= 0){
                                DialogUtil.showAlert("数量不能小于1");
                                return false;
                            }
                            if(modal.enableInvalidNumberText(checkType) && modal.isInvalidNumber(checkType, _operateNum, true)){
                                return false;
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String text) {
                        // Null text is ignored and leaves the modal unchanged.
                        if(text == null){
                            return;
                        }
                        int _operateNum = Integer.parseInt(text);
                        if(operateType == 2){
                            if(_operateNum > modal.billsOperateNum){
                                _operateNum = modal.billsOperateNum;
                                DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                            }
                        }
                        // Checked after the bill cap, so the stored value never exceeds 99999
                        // whichever limit applies first.
                        if(_operateNum > 99999){
                            DialogUtil.showAlert("数量不能大于99999");
                            _operateNum = 99999;
                        }
                        modal.operateNum = _operateNum;
                        refreshInvalidNumber(holder, modal);

                        if(operateType == 1 && saveLocal){
                            //实时同步最新数据
                            modal.save();
                        }

                        holder.tv_operateNumText.setText("x" + (modal.operateNum + modal.getGiftNumber(giftMode)));
                        holder.tv_operateNum.setText(_operateNum + "");

                        if(listener != null){
                            listener.onOperateChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 删除item
     * @param holder
     * @param position
     */
    public void deleteItem(final ViewHolder holder, final int position){
        // Out-of-range positions are ignored without a dialog; the position is used again when the
        // user confirms.
        if(position < dataList.size()){
            String title = "温馨提示";
            if(operateType == 1 && saveLocal){
                // For a local draft the title warns that the goods line is removed from local
                // storage.
                title = "本操作将会删除本地草稿单的商品";
            }
            DialogUtil.showConfirmDialog(context, title, "确定要继续删除该商品吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
                    // Set to 0 before removal so any other holder of this modal object sees no
                    // quantity.
                    modal.operateNum = 0;

                    // Removes the saved modal and then its saved batch rows, matched on billsId,
                    // detailId and barCode; the batch rows go only in local-draft mode.
                    if(operateType == 1 && saveLocal) {
                        //实时同步最新数据
                        modal.delete();
                        //删除生产批号
                        Operator.deleteAll(OrderGoodsDHBatchModal.class, "billsId = ? and goodsDetailId = ? and barCode = ?",
                                modal.billsId, modal.detailId, modal.barCode);
                    }

                    // Removing shifts later positions down by one, and notifyDataSetChanged
                    // rebinds the rows so their listeners capture the new positions.
                    dataList.remove(position);
                    OrderGoodsDHOperateAdapter.this.notifyDataSetChanged();

                    if(listener != null){
                        listener.onOperateChanged();
                    }
                }
            });
        }
    }
    /**
     * 备注
     * @param holder
     * @param position
     */
    private void showRemarkInput(final ViewHolder holder, final int position){
        // Any text is accepted, including empty. The remark is saved locally when drafting, and
        // the listener is not notified because remarks do not change quantities.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        String msg ="";
        msg = modal.barCode + "-" + modal.goodsName;

        InputDialogs.showInput(context, msg, modal.remark, "请输入备注", "确定", "取消",false, true
                ,InputType.TYPE_CLASS_TEXT
                , 128
                , new InputDialogs.SingleInputCallback(){

                    @Override
                    public boolean validate(String text) {
                        return true;
                    }

                    @Override
                    public void onConfirm(String text) {
                        if(text == null){
                            return;
                        }
                        modal.remark = text;
                        holder.tv_remark.setText(text);

                        if(operateType == 1 && saveLocal){
                            modal.save();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 弹窗输入赠品数量
     * @param holder
     * @param position
     */
    private void showGiftNumInput(final ViewHolder holder, final int position){
        // Unlike the regular quantity, the gift quantity may be 0. Only empty or negative input is
        // refused, and values over 99999 are clamped with an alert.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        String msg ="";
        msg = "赠品" + "\n" + modal.barCode + "-" + modal.goodsName;

        InputDialogs.showInput(context, msg, modal.giftNumber+"", "请输入赠品数量", "确定", "取消", true, true
                ,InputType.TYPE_CLASS_NUMBER
                , 5
                , new InputDialogs.SingleInputCallback(){

                    @Override
                    public boolean validate(String text) {
                        if(TextUtils.isEmpty(text)){
                            DialogUtil.showAlert("输入不能为空");
                            return  false;
                        }else{
                            int _operateNum = Integer.parseInt(text);
                            if(_operateNum < 0){
                                DialogUtil.showAlert("数量不能小于0");
                                return false;
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String text) {
                        if(text == null){
                            return;
                        }
                        int _operateNum = Integer.parseInt(text);
                        if(_operateNum > 99999){
                            DialogUtil.showAlert("数量不能大于99999");
                            _operateNum = 99999;
                        }
                        modal.giftNumber = _operateNum;

                        if(operateType == 1 && saveLocal){
                            //实时同步最新数据
                            modal.save();
                        }

                        // Header total and the gift note are both refreshed, and the note is
                        // hidden again when the count drops to 0.
                        holder.tv_operateNumText.setText("x" + (modal.operateNum + modal.getGiftNumber(giftMode)));
                        holder.tv_operateNumGift.setText(text + "");
                        holder.tv_operateGiftNumText.setText("含赠品" + modal.giftNumber + "件");
                        holder.tv_operateGiftNumText.setVisibility(_operateNum > 0 ? View.VISIBLE : View.GONE);

                        if(listener != null){
                            listener.onOperateChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 减/加赠品数量
     * @param holder
     * @param position
     * @param enableModifyFountain true 加 false 减
     */
    public void changeGiftNumber(final ViewHolder holder, final int position, boolean enableModifyFountain){
        // Gift count floor is 0 instead of 1: from 0, minus gives -1, which is reset to 0 and
        // shown as "0". Gift counts have no operateType 2 cap.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        ErrorHandler.getInstance().record(context);

        int _giftNumber = modal.giftNumber;
        if(enableModifyFountain){
            //加
            _giftNumber++;
            if(_giftNumber > 99999){
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        }else{
            //减
            _giftNumber--;
        }
        String diaplayNum = 0 + "";
        if(_giftNumber >= 0){
            diaplayNum = _giftNumber + "";
        }else{
            _giftNumber = 0;
        }
        modal.giftNumber = _giftNumber;

        // Saves only after the floor is applied, so a negative count is never written.
        if(operateType == 1 && saveLocal){
            //实时同步最新数据
            modal.save();
        }

        //要货/装箱数量 在头部显示
        holder.tv_operateNumText.setText("x" + (modal.operateNum + modal.getGiftNumber(giftMode)));
        //赠品数量 在开合里的数量
        holder.tv_operateNumGift.setText(diaplayNum);
        holder.tv_operateGiftNumText.setText("含赠品" + modal.giftNumber + "件");
        holder.tv_operateGiftNumText.setVisibility(_giftNumber > 0 ? View.VISIBLE : View.GONE);

        if(listener != null){
            listener.onOperateChanged();
        }
    }
    /**
     * 弹窗输入正品/赠品价格
     * @param holder
     * @param position
     * @param isGiftPrice  true 赠品 false 正品
     */
    private void showPriceInput(final ViewHolder holder, final int position, final boolean isGiftPrice){
        // Loads the current price, formatted with the factor 10000, into the dialog. The decimal
        // input type and DECIMAL_FILTER limit what can be typed, and validate enforces the numeric
        // limits.
        final OrderGoodsDHModal modal = (OrderGoodsDHModal) dataList.get(position);
        String msg ="";
        msg = (isGiftPrice ? "赠品" : "正品") + "\n" + modal.barCode + "-" + modal.goodsName;

        String price = "";
        if(isGiftPrice){
            if(modal.giftPurchasePrice != null){
                price = PriceUtil.formatPrice(modal.giftPurchasePrice, 10000d) + "";
            }else{
                price = "";
            }
        }else {
            if(modal.purchasePrice != null){
                price = PriceUtil.formatPrice(modal.purchasePrice, 10000d) + "";
            }else{
                price = "";
            }
        }

        InputDialogs.showFilteredInput(context, msg, null, price, "请输入" + (isGiftPrice ? "赠品" : "正品") + "进价", "确定", "取消", false, true
                ,InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                , 12
                , new InputFilter[]{TallyGoodsOperateAdapter.DECIMAL_FILTER}
                , new InputDialogs.SingleInputCallback(){

                    @Override
                    public boolean validate(String text) {
                        // Empty input is valid here and clears the price in onConfirm.
                        if(!TextUtils.isEmpty(text)) {
                            int pointIndex = text.indexOf(".");
                            // A trailing point is removed before parsing, so "12." is checked as
                            // "12"; this change is local to validate, which is why onConfirm
                            // strips it again.
                            if (pointIndex == text.length() - 1) {
                                text = text.substring(0, pointIndex);
                            }
                            if (Double.parseDouble(text) > 9999999.9999d) {
                                DialogUtil.showAlert("价格不能大于9999999.9999");
                                return false;
                            }
                            // More than four decimals is refused: "12.34567" has length 8 and
                            // point index 2, and 2 < 3 rejects it, while "12.3456" gives 2 < 2,
                            // which passes.
                            if (pointIndex >= 0 && pointIndex < text.length() - 5) {
                                DialogUtil.showAlert("小数点后最多输入4位数字");
                                return false;
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String text) {
                        // Empty text stores null, which getView and this dialog show as an empty
                        // price.
                        if(TextUtils.isEmpty(text)){
                            if(isGiftPrice){
                                modal.giftPurchasePrice = null;
                                holder.tv_giftPrice.setText("");
                            }else{
                                modal.purchasePrice = null;
                                holder.tv_price.setText("");
                            }
                        }else{
                            //如果最后一个是小数点，去掉小数点
                            int pointIndex = text.indexOf(".");
                            if(pointIndex == text.length() - 1){
                                text = text.substring(0, pointIndex);
                            }

                            if(isGiftPrice){
                                // The typed text is shown as entered, and the stored value goes
                                // through parsePrice with the same factor used by formatPrice.
                                modal.giftPurchasePrice = PriceUtil.parsePrice(Double.parseDouble(text), 10000d);
                                holder.tv_giftPrice.setText(text);
                            }else{
                                modal.purchasePrice = PriceUtil.parsePrice(Double.parseDouble(text), 10000d);
                                holder.tv_price.setText(text);
                            }
                        }
                        //实时保存本地
                        if(operateType == 1 && saveLocal){
                            modal.save();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * 设置数据
     * @param dataList
     */
    public void setDataList(List dataList) {
        // Assigns the caller's list without copying; notifyDataSetChanged runs even when the same
        // list is passed, so changes made to it from outside are shown.
        if (this.dataList != dataList) {
            this.dataList = dataList;
        }
        this.notifyDataSetChanged();
    }



    /***************************************************************************************
     **********************                      工具方法                       **********************
     ***************************************************************************************/

    public void updateUnfoldState(final ViewHolder holder, boolean isUnfold){
        // Only edit mode reacts; in view mode the operate section stays hidden as set during
        // inflation.
        if(viewMode == 1){
            if(isUnfold) {
                holder.iv_unfold.setBackgroundResource(R.drawable.ic_unfold);
                holder.layout_operate.setVisibility(View.VISIBLE);
            }else{
                holder.iv_unfold.setBackgroundResource(R.drawable.ic_fold);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 刷新数量异常的显示
     * @param holder
     * @param goods
     */
    public void refreshInvalidNumber(ViewHolder holder, OrderGoodsDHModal goods){
        // The error line appears only when the modal applies quantity checking for checkType and
        // reports its current quantity as invalid; the message then adds the limit description.
        if(goods.enableInvalidNumberText(checkType) && goods.isInvalidNumber(checkType, false)){
            holder.tv_invalidNumberText.setText("数量错误，" + goods.getLimitNumDesc(checkType));
            holder.tv_invalidNumberText.setVisibility(View.VISIBLE);
        }else{
            holder.tv_invalidNumberText.setVisibility(View.GONE);
        }
    }

    /***************************************************************************************
     **********************                    ViewHolder                        **********************
     ***************************************************************************************/

    class ViewHolder {
        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;
        @BindView(R.id.layout_remark)
        LinearLayout layout_remark;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.tv_deleteGift)
        TextView tv_deleteGift;
        @BindView(R.id.tv_invalidNumberText)
        TextView tv_invalidNumberText;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.iv_remark)
        ImageView iv_remark;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;
        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;
        @BindView(R.id.layout_price)
        LinearLayout layout_price;
        @BindView(R.id.layout_giftPrice)
        LinearLayout layout_giftPrice;
         @BindView(R.id.tv_price)
         TextView tv_price;
        @BindView(R.id.iv_price)
        ImageView iv_price;
        @BindView(R.id.tv_giftPrice)
        TextView tv_giftPrice;
        @BindView(R.id.iv_giftPrice)
        ImageView iv_giftPrice;
        @BindView(R.id.btn_remark)
        LinearLayout btn_remark;

        @BindView(R.id.tv_operateGiftNumText)
        TextView tv_operateGiftNumText;
        @BindView(R.id.layout_operateGiftGoods)
        LinearLayout layout_operateGiftGoods;
        @BindView(R.id.btn_minusGift)
        ImageView btn_minusGift;
        @BindView(R.id.tv_operateNumGift)
        TextView tv_operateNumGift;
        @BindView(R.id.btn_plusGift)
        ImageView btn_plusGift;
        @BindView(R.id.tv_giftGoodsText)
        TextView tv_giftGoodsText;

        @BindView(R.id.btn_addBatch)
        Button btn_addBatch;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
