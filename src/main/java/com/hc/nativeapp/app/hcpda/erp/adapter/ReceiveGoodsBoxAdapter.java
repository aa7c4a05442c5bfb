/*
 * Lists the boxes of receive bills and lets the user confirm each box as examined. getView fills a
 * row from a ReceiveGoodsBillsBoxModal and hands its status to updateStatusViews, which decides
 * which status widgets, button and colors show. The row's button leads to confirmExamine, which
 * asks for confirmation and then marks the box status 2, redraws the same holder and tells
 * onExamineListener. The caller sets examineMode and showBillsNo, and both are read while rows are
 * drawn.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

public class ReceiveGoodsBoxAdapter extends BaseAdapter
{
    /**
     * Read only when a row is first inflated, so it must be set before the list draws; changing it
     * later leaves existing rows as they were.
     */
    public boolean showBillsNo = false;

    Context context;
    /**
     * Only compared with 1, in updateStatusViews for status 1: a value of 1 shows the examine
     * button, and any other value shows a plain status label instead.
     */
    public int examineMode;

    /**
     * Optional; when null, a confirmed box is still marked and redrawn, but no one is told.
     */
    public OnBoxExaminedListener onExamineListener = null;

    private List items = new ArrayList();
    
    public ReceiveGoodsBoxAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and always refreshes, even when handed the same list again.
     */
    public void setItems(List list)
    {
        if (items != list)
        {
            items = list;
        }
        notifyDataSetChanged();
    }


    public int getCount()
    {
        return items.size();
    }


    public Object getItem(int position)
    {
        return items.get(position);
    }


    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_receive_goods_box, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            // Hidden only at inflation and never shown again, so every row created while
            // showBillsNo is false keeps its bill number hidden, even though its text is still set
            // below.
            if(!showBillsNo)
            {
                viewHolder.tv_billsNo.setVisibility(View.GONE);
            }
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReceiveGoodsBillsBoxModal item = (ReceiveGoodsBillsBoxModal) items.get(position);
        viewHolder.tv_boxNo.setText("箱号："+item.boxId);
        // Appending "" makes the count a String, so setText does not treat a numeric value as a
        // string resource id.
        viewHolder.tv_totalNum.setText(item.totalNum+"");
        viewHolder.tv_totalOperateNum.setText("已验：" +item.totalOperateNum+"件");
        viewHolder.tv_billsNo.setText("所属配送单："+item.distributionId);
        final ViewHolder currentHolder = viewHolder;

        updateStatusViews(viewHolder,item.status);

        // A fresh listener is set on every bind, so the button of a recycled row acts on the
        // position it now shows, not the one it was built for.
        viewHolder.btn_examine_box.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                confirmExamine(currentHolder,position);
            }
        });

        if(AppPaths.copyOnClickEnabled)
            PdaUtils.setCopyOnClick(context,viewHolder.tv_boxNo,item.boxId);

        return convertView;
    }

    /**
     * 箱验收按钮逻辑
     */
    public void confirmExamine( final ViewHolder viewHolder,int position)
    {
        if(position < items.size())
        {
            final ReceiveGoodsBillsBoxModal item = (ReceiveGoodsBillsBoxModal) items.get(position);

            DialogUtil.showCustomConfirmDialog(context, "温馨提示", "箱号"+item.boxId+"，确认验收此箱？",
                    "确认验箱","取消", new DialogUtil.ConfirmListener()
                    {
                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onConfirm()
                        {
                            // The status is written to the item as well as to the views, so a
                            // later getView of this row draws it as examined too.
                            item.status = 2;
                            updateStatusViews(viewHolder,2);
                            if(onExamineListener!= null)
                                onExamineListener.onBoxExamined(item);
                        }
                    });
        }
    }

    /**
     * 右侧箱验收、验货状态逻辑
     */
    public void updateStatusViews(ViewHolder holder, int status)
    {
        switch (status)
        {
            default:
                holder.iv_examine_goods.setVisibility(View.GONE);
                holder.tv_examine_box_status.setVisibility(View.GONE);
                holder.tv_examine_goods_status.setVisibility(View.GONE);
                holder.btn_examine_box.setVisibility(View.GONE);
                holder.tv_boxNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                holder.tv_billsNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                // INVISIBLE rather than GONE keeps the count's space in the row, so the layout
                // does not shift when a box becomes examined.
                holder.tv_totalOperateNum.setVisibility(View.INVISIBLE);
                break;

            case 1:
                if(examineMode == 1)
                {
                    holder.iv_examine_goods.setVisibility(View.GONE);
                    holder.tv_examine_box_status.setVisibility(View.INVISIBLE);
                    holder.tv_examine_goods_status.setVisibility(View.INVISIBLE);
                    holder.btn_examine_box.setVisibility(View.VISIBLE);
                    holder.tv_boxNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                    holder.tv_billsNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                    holder.tv_totalOperateNum.setVisibility(View.INVISIBLE);
                    break;
                }
                else
                {
                    holder.tv_examine_goods_status.setText("未验箱");
                    holder.iv_examine_goods.setVisibility(View.GONE);
                    holder.tv_examine_box_status.setVisibility(View.GONE);
                    holder.tv_examine_goods_status.setVisibility(View.VISIBLE);
                    holder.btn_examine_box.setVisibility(View.GONE);
                    holder.tv_boxNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                    holder.tv_billsNo.setTextColor(context.getResources().getColor(R.color.text_unexamined));
                    holder.tv_totalOperateNum.setVisibility(View.INVISIBLE);
                    break;
                }

            case 2:
                holder.tv_examine_goods_status.setText("未验货");
                holder.iv_examine_goods.setVisibility(View.GONE);
                holder.tv_examine_box_status.setVisibility(View.VISIBLE);

                holder.tv_examine_goods_status.setVisibility(View.VISIBLE);
                holder.btn_examine_box.setVisibility(View.GONE);
                holder.tv_boxNo.setTextColor(context.getResources().getColor(R.color.text_examined));
                holder.tv_billsNo.setTextColor(context.getResources().getColor(R.color.text_examined));
                holder.tv_totalOperateNum.setVisibility(View.VISIBLE);

                break;

            case 3:
                holder.iv_examine_goods.setVisibility(View.VISIBLE);
                holder.tv_examine_box_status.setVisibility(View.GONE);
                holder.tv_examine_goods_status.setVisibility(View.GONE);
                holder.btn_examine_box.setVisibility(View.GONE);
                holder.tv_boxNo.setTextColor(context.getResources().getColor(R.color.text_examined));
                holder.tv_billsNo.setTextColor(context.getResources().getColor(R.color.text_examined));
                holder.tv_totalOperateNum.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    class ViewHolder
    {
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.tv_boxNo)
        TextView tv_boxNo;
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;
        @BindView(R.id.tv_examine_box_status)
        TextView tv_examine_box_status;
        @BindView(R.id.tv_examine_goods_status)
        TextView tv_examine_goods_status;
        @BindView(R.id.iv_examine_goods)
        ImageView iv_examine_goods;
        @BindView(R.id.btn_examine_box)
        Button btn_examine_box;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnBoxExaminedListener
    {
        void onBoxExamined(ReceiveGoodsBillsBoxModal modal);
    }
}
