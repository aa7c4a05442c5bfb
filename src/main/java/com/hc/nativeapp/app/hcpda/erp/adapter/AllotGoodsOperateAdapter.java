/*
 * Shows a list of AllotGoodsModal rows, each with a plan number and an editable operate count. The
 * user changes the count with the minus and plus buttons or by tapping the count and typing a
 * value. Both paths write the new count directly into the list element, update the row's text and
 * then notify changeListener. Each change is checked against 99999, the row's planNumber and the
 * adapter-wide receivedNum, so callers must set receivedNum and mode before the rows are used; in
 * mode 0 the rows are read-only.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.AllotGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;

import com.hc.nativeapp.R;
public class AllotGoodsOperateAdapter extends BaseAdapter {
    
    Context context;
    /**
     * Holds the caller's list by reference. The counts edited here are written into its elements.
     */
    private List goodsList = new ArrayList();
    
    /**
     * Optional. When it is null, count changes are still applied but nothing is notified.
     */
    public AllotGoodsOperateAdapter.OperateChangeListener changeListener = null;
    
    // 为0时只能查看,不能编辑
    public int mode;
    public int selectedPosition;
    // 实际收货数量
    public int receivedNum = 0;

    public AllotGoodsOperateAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * 更新列表数据
     *
     */
    public void setGoodsList(List goodsList) {
        // Passing the same list again keeps the reference but still redraws below, which is how
        // edits made in place become visible.
        if (this.goodsList != goodsList) {
            this.goodsList = goodsList;
        }
        
        notifyDataSetChanged();
    }
    
    // 显示弹出键盘输入框输入
    private void showInputDialog(final AllotGoodsOperateAdapter.ViewHolder clickHolder, final int position) {
        // Returns before any dialog opens, so in mode 0 taps on the count do nothing.
        if (mode == 0) {
            // 0-查看模式,不能编辑
            return;
        }
        AllotGoodsModal goodsModal = (AllotGoodsModal) goodsList.get(position);
        String title = goodsModal.officeName + "-" + goodsModal.officeCode;
        
        final AllotGoodsModal modal = (AllotGoodsModal) goodsModal;
        // The current count is passed as the dialog's starting text, and TYPE_CLASS_NUMBER gives a
        // digits-only keyboard.
        InputDialogs.showInput(context, title, modal.operateNum + "", "请输入分货数量", "确定", "取消", true, true, InputType.TYPE_CLASS_NUMBER, 5, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String firstInput) {
                String errtip = null;
                
                // The checks run in order and only the first failure is shown. For example, with
                // planNumber 10 and receivedNum 8, input 9 passes the 99999 and plan checks but
                // fails the received-quantity check.
                if (TextUtils.isEmpty(firstInput)) {
                    errtip = "输入不能为空";
                } else {
                    int number = Integer.parseInt(firstInput);
                    if (number < 0) {
                        errtip = "数量不能小于0";
                    } else if (number > 99999) {
                        errtip = "数量不能大于99999";
                    } else if (number > modal.planNumber) {
                        errtip = "数量不能大于计划分货数量";
                    } else if (number > receivedNum) {
                        errtip = "数量不能大于该商品的实际收货数量";
                    } else {
                        return true;
                    }
                }
                
                // Every error path ends in this one alert and returns false, leaving the count
                // unchanged.
                DialogUtil.showAlert(errtip);
                
                return false;
            }
            
            @Override
            public void onConfirm(String firstInput) {
                // A null input changes nothing and notifies no one.
                if (firstInput == null) {
                    return;
                }
                int operateNum = Integer.parseInt(firstInput);
                String operateNumStr = operateNum + "";
                // The list element itself is updated, so anyone holding the same list sees the new
                // count.
                modal.operateNum = operateNum;
                clickHolder.tv_operateNum.setText(operateNumStr);
                
                if (changeListener != null) {
                    changeListener.onOperateChanged();
                }
            }
            
            @Override
            public void onCancel() {
            
            }
        });
    }
    
    /**
     * Steps a row's count by one. Plus increments first and then applies the same three limits as
     * typed input, returning with an alert and no change at the first limit exceeded. Minus stops
     * at 0. Example: count 3 with planNumber 3 and plus pressed gives 4, which fails the plan
     * check, so the count stays 3.
     */
    public void changeOperateNum(final AllotGoodsOperateAdapter.ViewHolder clickHolder, final int position, boolean isPlus) {
        
        AllotGoodsModal goodsModal = (AllotGoodsModal) goodsList.get(position);
        
        ErrorHandler.getInstance().handle(context);
        
        final AllotGoodsModal modal = (AllotGoodsModal) goodsModal;
        
        int operateNum = modal.operateNum;
        if (isPlus) {
            operateNum ++;
            
            if (operateNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
            if (operateNum > modal.planNumber) {
                DialogUtil.showAlert("数量不能大于计划分货数量");
                return;
            }
            if (operateNum > receivedNum) {
                DialogUtil.showAlert("数量不能大于该商品的实际收货数量");
                return;
            }
        } else {
            // At 0 the minus button does nothing, so the count cannot go negative and the listener
            // is not called.
            if (operateNum == 0) {
                return;
            }
            operateNum --;
        }
        
        // A count of 0 or less is stored and shown as 0.
        String operateNumStr = "0";
        if (operateNum > 0) {
            operateNumStr = operateNum + "";
        } else {
            operateNum = 0;
        }
        modal.operateNum = operateNum;
        clickHolder.tv_operateNum.setText(operateNumStr);
        
        if (changeListener != null) {
            changeListener.onOperateChanged();
        }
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
        // The position is used as the id, so ids do not stay with an item when the list changes.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag, so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allot_goods_operate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Button visibility is set only when a row is inflated, so it reflects the mode in
            // effect when the row was first created.
            if (mode == 0) {
                // 查看分货信息
                holder.btn_minus.setVisibility(View.INVISIBLE);
                holder.btn_plus.setVisibility(View.INVISIBLE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        AllotGoodsModal goodsModal = (AllotGoodsModal) goodsList.get(position);
        
        final AllotGoodsModal modal = (AllotGoodsModal) goodsModal;
        holder.tv_officeName.setText(modal.officeName + "-" + modal.officeCode);
        holder.tv_planNumber.setText(modal.planNumber + "");
        holder.tv_operateNum.setText(modal.operateNum + "");
        
        // Listeners are set again on every bind. This replaces the ones left from the item a
        // recycled row showed before, so position refers to the current item.
        final AllotGoodsOperateAdapter.ViewHolder clickHolder = holder;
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
        
        // Opens the dialog when the finger lifts and returns false, so the touch is not consumed
        // and the view's own handling still runs.
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        showInputDialog(clickHolder, position);
                        break;
                    default:
                        break;
                }
                
                return false;
            }
        });
        
        return convertView;
    }
    
    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the ids in the BindView
     * annotations.
     */
    class ViewHolder {
        
        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;
        
        @BindView(R.id.tv_officeName)
        TextView tv_officeName;
        @BindView(R.id.tv_planNumber)
        TextView tv_planNumber;
        
        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;
        
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    public interface OperateChangeListener {
        /**
         * 监听分货操作信息变化的事件
         */
        void onOperateChanged();
    }
}
