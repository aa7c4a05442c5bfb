/*
 * Feeds a list of SortingLine rows into an Android list view for secondary sorting, drawing each
 * row's barcode, names, sorting location and three quantities. The owner sets compactLayout, mode
 * and hideLeftNum, then calls setItems. The list view then calls getCount and getView, which
 * inflates a row once, fixes its labels and visibility from those flags, and on every call rebinds
 * the item's values. Because labels are chosen only at inflation, the flags must be set before the
 * first rows are drawn; later changes reach only newly inflated rows.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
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

import app.billing.SortingLine;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

/**
 * 二次分拣-拣货商品 Adapter
 */
public class SecondaryPickGoodsAdapter extends BaseAdapter {

    Context context;
    /**
     * Raw list that must hold only SortingLine objects, because getView casts each element and
     * would throw ClassCastException otherwise. It must not be null, since getCount calls size()
     * on it.
     */
    private List items = new ArrayList<>();
    public boolean compactLayout;//是否紧凑型布局，true：紧凑型  false：非紧凑型
    /**
     * Besides the row labels, 10 also makes the total field show totalQty; any other value shows
     * expectedQty.
     */
    public int mode;//单据类型，10：分拣，其他：分货
    public boolean hideLeftNum;//是否隐藏“可分货”，true：隐藏，false：不隐藏

    public SecondaryPickGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, not a copy, and always calls notifyDataSetChanged. So
     * passing the same list again after changing it in place still redraws.
     */
    public void setItems(List items) {
        if (this.items != items)
            this.items = items;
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
        // The id is just the position, so ids are not stable when rows are reordered or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Runs only when the list has no recycled row to offer. The holder is stored as the tag so
        // the else branch can fetch it without looking up views again.
        if (convertView == null) {
            int resId;
            if (compactLayout) {
                resId = R.layout.itemSecondaryPickGoodsCompact;
                convertView = LayoutInflater.from(context).inflate(resId, parent, false);//紧凑型：不高亮显示
            } else {
                // The non-compact layout is further switched by the global
                // AppPaths.useAltGoodsLayout flag, which is read only at inflation.
                resId = AppPaths.useAltGoodsLayout ? R.layout.itemSecondaryPickGoodsAlt : R.layout.itemSecondaryPickGoods;
                convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            // Labels and visibility are fixed here once per inflated row, not per bind. With mode
            // 10 the three labels read 应分拣/待分拣/已分拣; with any other mode they read 应分货/可分货/已分货, and
            // only in that case can hideLeftNum hide the left-quantity row.
            viewHolder.tv_statusText.setText("");
            if (mode == 10) {
                viewHolder.tv_totalNumText.setText("应分拣：");
                viewHolder.tv_LeftNumText.setText("待分拣：");
                viewHolder.tv_operateNumText.setText("已分拣：");
            } else {
                viewHolder.tv_totalNumText.setText("应分货：");
                viewHolder.tv_LeftNumText.setText("可分货：");
                viewHolder.tv_operateNumText.setText("已分货：");

                if (hideLeftNum) {//隐藏“可分货”
                    viewHolder.ll_leftNum.setVisibility(View.GONE);
                }
            }
            // Forces the operated-quantity row visible, whatever the layout's default is.
            viewHolder.ll_operateNum.setVisibility(View.VISIBLE);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SortingLine item = ((SortingLine) items.get(position));

        // The background is set on every bind because a recycled row keeps the previous item's
        // color. Compact rows skip this and keep the layout's own background.
        if (!compactLayout)//紧凑型：不高亮显示
            convertView.setBackgroundResource(item.highlighted ? R.color.colorHighlight : R.color.colorPlain);

        viewHolder.tv_barCode.setText(item.barCode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);
        viewHolder.tv_goodsCode.setText(item.goodsCode);
        viewHolder.tv_productDate.setText(item.productDate);
        viewHolder.tv_status.setText(item.sortingLocation);

        // Only the total field depends on mode; the left and operated quantities use the same
        // fields in both modes.
        if(mode == 10) {
            viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQtyBu, item.totalQty));//总数
        } else {
            viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.expectedQtyBu, item.expectedQty));//总数
        }
        viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQtyBu, item.leftQty)); //剩余
        viewHolder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(item.operateQtyBu, item.operateQty));//已操作

        // The copy listener is reattached on each bind, so a recycled row copies the current
        // item's barcode rather than the one it showed before.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_barCode, item.barCode);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.tv_statusText)
        TextView tv_statusText;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.layout_brand)
        LinearLayout layout_brand;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.layout_number)
        LinearLayout layout_number;
        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.ll_leftNum)
        LinearLayout ll_leftNum;
        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.ll_operateNum)
        LinearLayout ll_operateNum;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
