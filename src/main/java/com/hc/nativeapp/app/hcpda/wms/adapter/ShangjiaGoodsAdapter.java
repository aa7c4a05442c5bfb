/*
 * Lists putaway tasks, one PutawayTask per row. Each row shows barcode, target location, product
 * code, dimension, names, dates, status, and total and left quantities. The constructor loads the
 * app settings, stores them in the AppSession singleton and reads showExpirationDate once. getView
 * then inflates a compact or full row and fixes its labels; on every call it rebinds the item and
 * hides optional rows whose values are empty. setItems swaps the list and refreshes.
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

import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import app.billing.PutawayTask;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

/**
 * 上架单商品Adapter
 */
public class ShangjiaGoodsAdapter extends BaseAdapter {

    Context context;

    /**
     * Copied from the settings only at construction, so a later change to showExpirationDate takes
     * effect only in a new adapter.
     */
    private boolean showExpiryDate = false;

    /**
     * Raw list that must hold PutawayTask objects, which getView casts. setItems keeps it by
     * reference and always refreshes.
     */
    private List items = new ArrayList<>();
    public boolean compactLayout;//紧凑型布局，不高亮
    public int mode;

    public ShangjiaGoodsAdapter(Context context) {
        this.context = context;
        // Every construction overwrites AppSession's menuPermissions with freshly loaded settings,
        // or with AppSettings.create() when load returns null. Other code reading the session sees
        // these values afterwards.
        AppSettings defaultSettings = AppSettings.load();
        if (defaultSettings == null) {
            defaultSettings = AppSettings.create();
        }
        AppSession.getInstance().menuPermissions = defaultSettings;
        showExpiryDate = AppSession.getInstance().menuPermissions.showExpirationDate;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // compactLayout picks the row layout, and the label texts are set once here. compactLayout
        // should be fixed before rows are drawn, because recycled rows keep the layout they were
        // inflated with.
        if (convertView == null) {
            int resId;
            if (compactLayout) {
                resId = R.layout.itemShangjiaGoodsCompact;
                convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            } else {
                resId = R.layout.itemShangjiaGoods;
                convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            viewHolder.ll_detailInfo.setVisibility(View.VISIBLE);
            viewHolder.tv_totalNumText.setText("应上架：");
            viewHolder.tv_LeftNumText.setText("待上架：");
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // In the full layout only the first row is highlighted. This is set on every bind, so a
        // recycled row loses the highlight when it moves: position 0 gets colorHighlight and
        // position 3 gets colorPlain.
        if (!compactLayout)
            convertView.setBackgroundResource(position == 0 ? R.color.colorHighlight : R.color.colorPlain);

        final PutawayTask item = ((PutawayTask) items.get(position));
        viewHolder.tv_barCode.setText(item.barCode);

        // TextUtils.isEmpty treats null and an empty string alike. Each optional row is set to
        // hidden or shown explicitly, because a recycled row may carry the previous item's
        // visibility.
        if (TextUtils.isEmpty(item.targetLocation)) {
            viewHolder.ll_storageLocation.setVisibility(View.GONE);
        } else {
            viewHolder.ll_storageLocation.setVisibility(View.VISIBLE);
            viewHolder.tv_storageLocation.setText(item.targetLocation);
        }

        if (TextUtils.isEmpty(item.productCode)) {
            viewHolder.ll_productCode.setVisibility(View.GONE);
        } else {
            viewHolder.ll_productCode.setVisibility(View.VISIBLE);
            viewHolder.tv_productCode.setText(item.productCode);
        }

        if (TextUtils.isEmpty(item.dimension)) {
            viewHolder.ll_dimension.setVisibility(View.GONE);
        } else {
            viewHolder.ll_dimension.setVisibility(View.VISIBLE);
            viewHolder.tv_dimension.setText(item.dimension);
        }

        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);
        // The code slot shows either the expiry date or the goods code, and its label is switched
        // to match on every bind.
        if (showExpiryDate){
            viewHolder.tv_codeName.setText("过期日期：");
            viewHolder.tv_goodsCode.setText(item.expireDate);
        }else {
            viewHolder.tv_codeName.setText("编码：");
            viewHolder.tv_goodsCode.setText(item.goodsCode);
        }

        viewHolder.tv_productDate.setText(item.productDate);
        viewHolder.tv_status.setText(item.status);
        viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQtyBu, item.totalQty));//总数
        viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQtyBu, item.leftQty)); //剩余

        // The listener is reattached on each bind, so a recycled row copies its current barcode.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_barCode, item.barCode);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_storageLocation)
        LinearLayout ll_storageLocation;
        @BindView(R.id.tv_storageLocation)
        TextView tv_storageLocation;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;//名称
        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;
        @BindView(R.id.ll_productCode)
        LinearLayout ll_productCode;
        @BindView(R.id.tv_productCode)
        TextView tv_productCode;//单品码
        @BindView(R.id.ll_dimension)
        LinearLayout ll_dimension;
        @BindView(R.id.tv_dimension)
        TextView tv_dimension;//规格
        @BindView(R.id.layout_brand)
        LinearLayout layout_brand;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;//品牌
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;//编码或过期日期
        @BindView(R.id.tv_codeName)
        TextView tv_codeName;//编码或者过期日期
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;//生产日期
        @BindView(R.id.layout_number)
        LinearLayout layout_number;
        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;//应上架
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;//数量
        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;//待上架
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_status)
        TextView tv_status;//状态描述




        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
