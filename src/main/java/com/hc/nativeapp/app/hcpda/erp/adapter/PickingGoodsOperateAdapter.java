/*
 * Shows a list of goods rows in one of two modes: picking (operateType 0) or review (operateType
 * 1). The user changes each row's operateNum with plus and minus buttons or a numeric input
 * dialog, and can reset the row after confirming a dialog. getView inflates or reuses a row and
 * does setup that depends on the type and mode only when the row is new. It then fills the row
 * from the PickingGoodsModal at that position and attaches its listeners. Handlers write straight
 * to the model and to the row's views, then call changeListener.onChange. operateType and
 * operateMode are public fields, and changing them later does not reconfigure rows that are
 * already inflated.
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

import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.view.customview.MyScrollableGridView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import com.hc.nativeapp.R;
/**
 * 此类用于绑定待拣货的数据
 */
public class PickingGoodsOperateAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, show dialogs and convert dp to pixels.
     */
    Context context;

    /**
     * Only the value 1 enables the unfold toggle, the remark click and the row backgrounds. With
     * 0, the operate panel and unfold icon are hidden when a row is inflated.
     */
    public int operateMode;//0 不走操作流程 1 走操作流程
    /**
     * 0 means a picking order and 1 a review order. Any other value shows the count as "x" plus
     * the number.
     */
    public int operateType;
    public int extraMode;
    /**
     * Called after each committed quantity change or cancel. Remark edits do not call it.
     */
    public OnChangeListener changeListener = null;

    /**
     * Holds PickingGoodsModal objects, and each access casts to that type.
     */
    private List items = new ArrayList<>();

    /**
     * Read only for review rows. It lets the count pass item.number, but planNumber still caps it.
     */
    public boolean allowExceedNumber = false; //允许数量超出
    /**
     * Replaced each time a picking row with locations is bound. setupLocationGrid fills whichever
     * adapter was created last.
     */
    private PickingLocationAdapter locationAdapter;
    public boolean isLocked;


    /**
     * Read once, in the constructor, from the server parameters.
     */
    private boolean showLocation;//是否显示库位
    /**
     * Width in pixels of 72dp, applied to the cancel button in review rows.
     */
    private int buttonWidth;


    public PickingGoodsOperateAdapter(Context mContext) {
        this.context = mContext;


        this.buttonWidth = ScreenUtils.dpToPx(context, 72);

        // Rows inflated after a change to serverParams still use the value read here.
        this.showLocation = AppSession.getInstance().serverParams.isBillsShowLocation;

    }

    /**
     * -----------------------------------------------------------数据操作
     **/
    public void changeOperateNum(ViewHolder viewHolder, int position, boolean isPlus) {

        // Moves the count by one. Plus is rejected with an alert and no change if the new count
        // would pass a cap. For example, a review row with planNumber 5, number 3 and operateNum 3
        // becomes 4, which is more than 3, so the alert shows and the count stays 3.
        final PickingGoodsModal item = (PickingGoodsModal) (items.get(position));

        // Resets ErrorHandler state for this context before a new change.
        ErrorHandler.getInstance().clear(context);

        int oldNum = item.operateNum;
        int operateNum = oldNum;
        if (isPlus) {
            operateNum++;


            // The planNumber cap is checked first and applies to both order types.
            if (operateNum > item.planNumber) {
                DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                return;
            }
            switch (operateType) {
                case 0:
                    //拣货单
                    break;
                case 1:
                    //复核单
                    if (operateNum > item.number && !allowExceedNumber) {
                        DialogUtil.showAlert("数量不能超过该商品的实际拣货数");
                        return;
                    }
                    break;
                default:
                    return;
            }

            // Fixed upper bound, separate from planNumber.
            if (operateNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }

        } else {

            // Minus at zero returns without marking the row or notifying the listener.
            if (oldNum == 0) {
                return;
            }
            operateNum--;
        }

        String operateNumStr;
        // Keeps a floor of zero, so the model and both labels never show a negative count.
        if (operateNum > 0) {
            operateNumStr = "" + operateNum;

        } else {
            operateNumStr = "0";
            operateNum = 0;
        }

        // The model is updated before the views, so a later rebind in getView shows the same
        // count.
        item.operateNum = operateNum;

        // Any change marks the row as picked or checked, even when the count drops back to zero.
        // For example, minus from 1 to 0 still sets isPicked.
        switch (operateType) {
            case 0:
                //拣货单
                item.isPicked = true;
                viewHolder.layout_all.setBackgroundResource(R.color.row_selected);
                viewHolder.tv_operateNumText.setText(operateNumStr + "/" + item.planNumber);


                break;
            case 1:
                //复核单
                item.isCheck = true;
                setRowChecked(viewHolder, true);

                viewHolder.tv_operateNumText.setText(operateNumStr + "/" + item.number);
                break;
            default:
                viewHolder.tv_operateNumText.setText("x" + operateNumStr);
        }
        // tv_operateNum holds the bare number, while tv_operateNumText shows progress against the
        // target.
        viewHolder.tv_operateNum.setText(operateNumStr);


        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    /**
     * 点击删除按钮的时候调用
     *
     * @param position
     */
    public void confirmCancel(final ViewHolder viewHolder, final int position) {

        // Returns without a dialog if the position is no longer in the list.
        if (position >= items.size()) {
            return;
        }

        String msg;
        switch (operateType) {
            case 0:
                msg = "确定要取消拣货吗？";
                break;
            case 1:
                msg = "确定要取消复核该商品吗？";
                break;
            default:
                msg = "确定要继续删除该商品吗？";
        }

        // Choosing cancel in the dialog leaves everything unchanged.
        DialogUtil.showConfirm(this.context, "温馨提示", msg, new DialogUtil.ConfirmListener() {

            @Override
            public void onCancel() {


            }

            @Override
            public void onConfirm() {

                // On confirm, the count goes to 0 and isPicked is cleared for every type. isCheck
                // and the cancel button are reset only for review rows.
                PickingGoodsModal item = (PickingGoodsModal) items.get(position);
                item.operateNum = 0;
                item.isPicked = false;

                if (operateType == 1) {
                    item.isCheck = false;
                    setRowChecked(viewHolder, false);
                }


                // A full rebind redraws each row's count text from its model.
                PickingGoodsOperateAdapter.this.notifyDataSetChanged();

                if (changeListener != null) {
                    changeListener.onChange();
                }
            }

        });

    }

    /**
     * The flag is stored on the model, so getView can restore it when the row is reused. The
     * visible change happens only when operateMode is 1.
     */
    public void toggleUnfold(ViewHolder viewHolder, int position) {
        PickingGoodsModal item = (PickingGoodsModal) (items.get(position));
        item.isUnfold = !item.isUnfold;

        updateUnfoldState(viewHolder, item.isUnfold);

    }


    /**
     * 点击数量的时候调用
     */
    private void showQuantityDialog(final ViewHolder viewHolder, final int position) {

        // Opens a numeric dialog prefilled with the current count. validate rejects bad input,
        // while onConfirm clamps too-large values instead. For example, on a picking row with
        // planNumber 10, entering 12 shows an alert and stores 10.
        final PickingGoodsModal item = (PickingGoodsModal) (items.get(position));

        String title = item.barCode + "-" + item.goodsName;
        InputDialogs.showInput(this.context, title, item.operateNum + "", "请输入数量", "确定", "取消", true, true, InputType.TYPE_CLASS_NUMBER, 5, new InputDialogs.SingleInputCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String result) {

                if (result == null) {
                    return;
                }

                // validate has already rejected empty and negative text.
                int operateNum = Integer.parseInt(result);
                //根据不同支单据获取单个商品的最大操作数
                switch (operateType) {
                    case 0:
                        //拣货单
                        if (operateNum > item.planNumber) {
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                            operateNum = item.planNumber;
                        }

                        break;
                    // For review, the plan cap comes first, then the number cap unless
                    // allowExceedNumber is set. With planNumber 10 and number 6, entering 8 stores
                    // 6, or 8 when the flag is set.
                    case 1:
                        //复核单

                        if (operateNum > item.planNumber) {
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                            operateNum = item.planNumber;
                        } else if (operateNum > item.number) {

                            if (!allowExceedNumber) {
                                DialogUtil.showAlert("数量不能超过该商品的实际拣货数");
                                operateNum = item.number;
                            }
                        }
                        break;
                    default:
                        if (operateNum > item.planNumber) {
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                            operateNum = item.planNumber;
                        } else {
                            return;
                        }

                }

                // Fixed upper bound, applied after the type-specific caps.
                if (operateNum > 99999) {
                    DialogUtil.showAlert("数量不能大于99999");
                    operateNum = 99999;
                }


                // Updates the row the same way as changeOperateNum. Confirming always marks the
                // row, even when the count is 0.
                item.operateNum = operateNum;


                switch (operateType) {
                    case 0:
                        //拣货单
                        item.isPicked = true;
                        viewHolder.layout_all.setBackgroundResource(R.color.row_selected);
                        viewHolder.tv_operateNumText.setText(operateNum + "/" + item.planNumber);
                        break;
                    case 1:
                        //复核单
                        item.isCheck = true;
                        setRowChecked(viewHolder, true);

                        viewHolder.tv_operateNumText.setText(operateNum + "/" + item.number);
                        break;
                    default:
                        viewHolder.tv_operateNumText.setText("x" + operateNum);
                }


                viewHolder.tv_operateNum.setText(operateNum + "");

                if (changeListener != null) {
                    changeListener.onChange();
                }
            }

            @Override
            public boolean validate(String text) {

                if (TextUtils.isEmpty(text)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                } else {
                    int num = Integer.parseInt(text);
                    if (num < 0) {
                        DialogUtil.showAlert("数量不能小于0");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        });
    }

    /**
     * 点击备注的时候调用
     */
    private void showRemarkDialog(final ViewHolder viewHolder, final int position) {

        // Opens a text dialog prefilled with the current remark. Any text is accepted and is
        // written to both the model and the row.
        final PickingGoodsModal item = (PickingGoodsModal) (items.get(position));


        String title = item.barCode + "-" + item.goodsName;
        InputDialogs.showInput(this.context, title, item.remark, "请输入备注", "确定", "取消", false, true, InputType.TYPE_CLASS_TEXT, 128, new InputDialogs.SingleInputCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String result) {

                if (result == null) {
                    return;
                }

                item.remark = result;
                viewHolder.tv_remark.setText(result);
            }

            @Override
            public boolean validate(String text) {
                return true;
            }
        });

    }


    /**
     * --------------------------------------------------------UI设置
     **/
    private void setRowChecked(ViewHolder viewHolder, boolean isChecked) {
        // Review-row look: selected background with the cancel button shown, or normal background
        // with the button removed from layout.
        if (isChecked) {
            viewHolder.layout_all.setBackgroundResource(R.color.row_selected);
            viewHolder.btn_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout_all.setBackgroundResource(R.color.row_normal);
            viewHolder.btn_delete.setVisibility(View.GONE);
        }
    }


    private void setupLocationGrid(MyScrollableGridView gridView, PickingGoodsModal item, boolean scrollTop) {
        // With no location array the count is 0, and the grid height is left as it was.
        int locationCount = item.locationArray != null ? item.locationArray.length : 0;
        boolean isScrollable = false;

        if (locationCount > 0) {

            // Three locations per row, rounded up. For example, 7 locations give 6/3+1 = 3 rows,
            // and 10 give 4 rows, which is capped at 3 with scrolling enabled.
            int row = (locationCount - 1) / 3 + 1;

            if (row > 3) {
                row = 3;
                isScrollable = true;
            }

            LinearLayout.LayoutParams gridViewParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();

            //每行高16 间距5
            float gridViewHeight = 16 * row + 5 * (row - 1);
            gridViewParams.height = ScreenUtils.dpToPx(context, gridViewHeight);

            gridView.setLayoutParams(gridViewParams);
        }

        // Interception is turned on only when the row count was capped.
        gridView.setEnableIntercept(isScrollable);

        if (scrollTop) {
            //滑动到顶部
            gridView.smoothScrollToPositionFromTop(0, 0);
        }

        // Feeds the locations to the adapter that getView has just set on this grid.
        locationAdapter.setLocations(item.locationArray);
    }

    /**
     * Keeps the caller's list itself, not a copy, and notifies even when the same list is passed
     * again.
     */
    public void setItems(List items) {

        if (this.items != items) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }


    /**
     * Does nothing unless operateMode is 1.
     */
    public void updateUnfoldState(ViewHolder viewHolder, boolean isUnfold) {
        //展开更多
        if (operateMode == 1) {

            if (isUnfold) {
                viewHolder.iv_unfold.setBackgroundResource(R.drawable.btn_unfold);
                viewHolder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_unfold.setBackgroundResource(R.drawable.btn_fold);
                viewHolder.layout_operate.setVisibility(View.GONE);
            }
        }
    }
    /**
     * --------------------------------------------------------BaseAdapter
     **/

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than items.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Setup here runs only when a row is inflated. Reused rows keep the type and mode settings
        // they were created with.
        if (convertView == null) {

            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_picking_goods_operate, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);


            // Picking hides the grid when showLocation is off and always hides the cancel button.
            // Review hides the grid, relabels the button and sets its width to buttonWidth.
            switch (operateType) {
                case 0:
                    //拣货单
                    if (!showLocation) {
                        viewHolder.gridView.setVisibility(View.GONE);
                    }

                    viewHolder.btn_delete.setVisibility(View.GONE);
                    break;
                case 1:
                    //复核单
                    viewHolder.gridView.setVisibility(View.GONE);
                    viewHolder.btn_delete.setText("取消复核");
                    ViewGroup.LayoutParams  btnDeleteParams = viewHolder.btn_delete.getLayoutParams();
                    btnDeleteParams.width = buttonWidth;

                    viewHolder.btn_delete.setLayoutParams(btnDeleteParams);

                    break;

            }

            //不需要走操作流程时隐藏展开和折叠按钮
            if (operateMode == 0) {
                viewHolder.layout_operate.setVisibility(View.GONE);
                viewHolder.iv_unfold.setVisibility(View.GONE);
            }

            // The remark row is shown only when VersionChecker.atLeast740 is set, and in mode 0
            // its icon stays hidden.
            if (VersionChecker.atLeast740) {
                viewHolder.ll_remark.setVisibility(View.VISIBLE);

                if (operateMode == 0) {
                    viewHolder.iv_remark.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final PickingGoodsModal item = (PickingGoodsModal) (items.get(position));


        //展开更多
        updateUnfoldState(viewHolder, item.isUnfold);

        switch (operateType) {
            case 0:
                //拣货单

                //设置列表背景 拣货模式才走以下流程
                if (operateMode == 1) {
                    // Sets the background explicitly, so a reused row does not keep another item's
                    // highlight.
                    viewHolder.layout_all.setBackgroundResource(item.isPicked ? R.color.row_selected : R.color.row_normal);
                }
                // Each bind of a picking row with locations creates a new PickingLocationAdapter
                // and stores it in locationAdapter before sizing the grid.
                if (showLocation) {
                    if (item.locationArray != null && item.locationArray.length > 0) {
                        viewHolder.gridView.setVisibility(View.VISIBLE);
                        locationAdapter = new PickingLocationAdapter(this.context);
                        viewHolder.gridView.setAdapter(locationAdapter);

                        setupLocationGrid(viewHolder.gridView, item, false);
                    } else {
                        viewHolder.gridView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                //复核单
                if (operateMode == 1) {

                    // Review rows take their background and cancel button from isCheck.
                    setRowChecked(viewHolder, item.isCheck);
                }
                break;
        }
        viewHolder.tv_barCode.setText(item.barCode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_remark.setText(item.remark);


        // The format depends on the type: picking shows "2/5" (count/planNumber), review shows
        // "2/3" (count/number), and other types show "x2".
        switch (operateType) {
            case 0:
                //拣货单
                viewHolder.tv_operateNumText.setText(item.operateNum + "/" + item.planNumber);
                break;
            case 1:
                //复核单
                viewHolder.tv_operateNumText.setText(item.operateNum + "/" + item.number);
                break;
            default:
                viewHolder.tv_operateNumText.setText("x" + item.operateNum);
        }


        viewHolder.tv_operateNum.setText(item.operateNum + "");

        // Listeners are attached again on every bind and capture this holder and position, so a
        // reused row acts on the item now bound to it. Tab and remark clicks are attached only in
        // mode 1.
        if (operateMode == 1) {
            viewHolder.layout_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleUnfold(viewHolder, position);
                }
            });

            viewHolder.btn_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRemarkDialog(viewHolder, position);
                }
            });
        }

        viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeOperateNum(viewHolder, position, false);
            }
        });

        viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeOperateNum(viewHolder, position, true);
            }
        });



        viewHolder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the dialog only on finger release. Returning false leaves the touch
                // unconsumed.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                //设置输入框出现
                showQuantityDialog(viewHolder, position);
                return false;
            }
        });


        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                confirmCancel(viewHolder, position);
            }
        });



        // The barcode view and text go to PdaUtils.setCopyOnClick only when AppPaths.enableFlagS
        // is set.
        if(AppPaths.enableFlagS){
            PdaUtils.setCopyOnClick(context , viewHolder.tv_barCode,item.barCode);

        }
        return convertView;
    }


    /**
     * ------------------------------holder----------------------------------------
     */
    class ViewHolder {
        /**
         * The constructor fills these fields from the row view through ButterKnife, using the
         * listed ids.
         */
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

        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;
        @BindView(R.id.btn_remark)
        LinearLayout btn_remark;
        @BindView(R.id.iv_remark)
        ImageView iv_remark;
        @BindView(R.id.tv_remark)
        TextView tv_remark;


        @BindView(R.id.gridView)
        MyScrollableGridView gridView;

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
     * Takes no arguments, so the receiver must read any changed counts or flags from the items
     * itself.
     */
    public interface OnChangeListener {
        void onChange();
    }
}
