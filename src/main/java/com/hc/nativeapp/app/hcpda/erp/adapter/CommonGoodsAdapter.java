/*
 * Shows a list of goods rows whose element class depends on the type field. Each known type casts
 * the element to its own model and reads the bar code and name, plus the product code, dimension
 * and remark where that model has them. Any other type reads only the bar code and name, through
 * getters looked up by name. The product code and dimension rows are hidden when empty, and limit
 * caps the number of rows shown. type and limit must match the list before it is drawn, since a
 * mismatched type throws ClassCastException in getView.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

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

import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.inventory.GoodsDetail;

public class CommonGoodsAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and replaced by setGoodsList.
     */
    private List goodsList = new ArrayList();

    // 列表内容的限制显示数量
    public int limit;
    // 显示的商品类列表类型
    public int type;

    public CommonGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新列表数据
     *
     */
    public void setGoodsList(List goodsList) {

        // Only the reference is swapped. notifyDataSetChanged runs either way, so passing the same
        // list again after editing it redraws the rows.
        if (this.goodsList != goodsList) {
            this.goodsList = goodsList;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        int count = goodsList.size();
        // A limit of zero or less means no cap; otherwise the count is the smaller of the two. For
        // example, 12 goods with limit 5 show 5 rows, while getItem still reads from the full
        // list.
        if (limit <= 0) {
            return count;
        } else {
            return (count > limit) ? limit : count;
        }
    }

    @Override
    public Object getItem(int position) {

        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates a row only when no recycled view is given. The holder kept in the tag saves
        // repeating the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four stay null unless a branch sets them, so a type without a given field leaves
        // that text blank or its row hidden.
        String barCode = null;
        String goodsName = null;
        String productCode = null;
        String dimensionStr = null;
        // Each numbered type casts the element to its own model. A list whose elements do not
        // match the type throws ClassCastException here.
        if (type == 0) {
            BaseGoodsModal goodsModal = (BaseGoodsModal) goodsList.get(position);
            barCode = goodsModal.barCode;
            goodsName = goodsModal.goodsName;
            productCode = goodsModal.productCode;

        } else if (type == 1) {
            PdaGoodsModal goodsModal = (PdaGoodsModal) goodsList.get(position);
            barCode = goodsModal.barCode;
            goodsName = goodsModal.goodsName;
            productCode = goodsModal.productCode;

        } else if (type == 3) {
            // GoodsDetail supplies no product code, so the product code row is hidden below.
            GoodsDetail goodsDetail = (GoodsDetail) goodsList.get(position);
            barCode = goodsDetail.goodsBarCode;
            goodsName = goodsDetail.goodsName;

        } else if (type == 4) {
            ReceiveGoodsModal goodsModal = (ReceiveGoodsModal) goodsList.get(position);
            barCode = goodsModal.barCode;
            goodsName = goodsModal.goodsName;
            productCode = goodsModal.productCode;
            dimensionStr = goodsModal.dimensionStr;

            // Types 4, 10 and 13 show the remark in the content row. The other branches do not
            // change that row's visibility.
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(goodsModal.remark);

        } else if (type == 10) {
            PickingGoodsModal goodsModal = (PickingGoodsModal) goodsList.get(position);
            barCode = goodsModal.barCode;
            goodsName = goodsModal.goodsName;

            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(goodsModal.remark);

        } else if (type == 13) {
            TallyGoodsModal goodsModal = (TallyGoodsModal) goodsList.get(position);
            barCode = goodsModal.barCode;
            goodsName = goodsModal.goodsName;

            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(goodsModal.remark);

        } else {
            // The reflective path fills only the bar code and name. A null getter result shows
            // nothing, so a recycled row keeps no earlier item's text.
            Object itemObj = goodsList.get(position);
            Object obj = PdaUtils.invokeGetter("getBarCode", itemObj);
            if (obj != null) {
                barCode = obj.toString();
            }
            obj = PdaUtils.invokeGetter("getGoodsName", itemObj);
            if (obj != null) {
                goodsName = obj.toString();
            }

        }

        // setText with null shows empty text.
        holder.tv_barCode.setText(barCode);
        holder.tv_goodsName.setText(goodsName);

        // 填充明细信息
        if (TextUtils.isEmpty(productCode)) {
            holder.ll_productCode.setVisibility(View.GONE);
        } else {
            holder.ll_productCode.setVisibility(View.VISIBLE);
            holder.tv_productCode.setText(productCode);
        }
        if (TextUtils.isEmpty(dimensionStr)) {
            holder.ll_dimension.setVisibility(View.GONE);
        } else {
            holder.ll_dimension.setVisibility(View.VISIBLE);
            holder.tv_dimension.setText(dimensionStr);
        }

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind from the BindView ids when a row is first inflated.
     */
    class ViewHolder {

        @BindView(R.id.layout_all)
        LinearLayout layout_all;

        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;

        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.tv_contentText)
        TextView tv_contentText;
        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;//商品明细信息
        @BindView(R.id.ll_productCode)
        LinearLayout ll_productCode;
        @BindView(R.id.tv_productCode)
        TextView tv_productCode;
        @BindView(R.id.ll_dimension)
        LinearLayout ll_dimension;
        @BindView(R.id.tv_dimension)
        TextView tv_dimension;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
