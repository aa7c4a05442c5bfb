/*
 * Lists MoveTask goods as flat rows for a dialog, without the grouping and selection highlighting
 * of the expandable goods list. setItems takes the caller's list by reference and redraws. getView
 * inflates a row only when no recycled one is given, keeps its holder in the view tag, and
 * rewrites every item-dependent field on each call.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.MoveTask;

/**
 * 拣货商品ListView自定义Adapter
 */
public class PickingGoodsDialogAdapter extends BaseAdapter {

    Context context;
    /**
     * Empty until setItems, so getCount returns 0; it must not become null, because getCount calls
     * size on it.
     */
    private List<MoveTask> items = new ArrayList<>();

    public PickingGoodsDialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws even for the same list, so in-place edits by the caller appear after calling this
     * again.
     */
    public void setItems(List<MoveTask> items) {
        if (this.items != items)
            this.items = items;

        notifyDataSetChanged();
    }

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
        // Positions serve as ids, so an id does not follow its item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Only one layout is used here, unlike the choice by AppPaths.useAltLayouts in
            // PickingGoodsAdapter.
            convertView = LayoutInflater.from(context).inflate(R.layout.pickingGoodsDialogItem, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // These never depend on the item, so they are set only once, at inflation, and survive
            // reuse; the labels read 应拣 (to pick) and 待拣 (remaining to pick).
            holder.ll_detailInfo.setVisibility(View.VISIBLE);//固定显示详情
            holder.tv_totalNumText.setText("应拣：");
            holder.tv_LeftNumText.setText("待拣：");
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MoveTask item = items.get(i);
        holder.tv_barCode.setText(item.barCode);
        holder.tv_goodsName.setText(item.goodsName);
        holder.tv_brandName.setText(item.brandName);

        holder.tv_goodsCode.setText(item.goodsCode);
        holder.tv_productDate.setText(item.productDate);
        holder.tv_status.setText(item.status);
        // An empty productCode or dimension hides its line; the else branches show it again
        // because a reused row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(item.productCode)) {
            holder.ll_productCode.setVisibility(View.GONE);
        } else {
            holder.ll_productCode.setVisibility(View.VISIBLE);
            holder.tv_productCode.setText(item.productCode);
        }
        if (TextUtils.isEmpty(item.dimension)) {
            holder.ll_dimension.setVisibility(View.GONE);
        } else {
            holder.ll_dimension.setVisibility(View.VISIBLE);
            holder.tv_dimension.setText(item.dimension);
        }
        // No copy-on-click handlers are set in these rows, unlike in the other two adapters.
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.expectedQty, item.expectedQtyInt));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.remainQty, item.remainQtyInt));
        return convertView;
    }

    /**
     * Its fields are assigned by PickingGoodsDialogAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind in the constructor, so names and ids must stay in step with it.
     */
    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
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
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_status)
        TextView tv_status;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
