/*
 * Lists goods rows by barcode and name and lets each row be deleted after a confirm dialog.
 * getView inflates or reuses a row, hides the operate area and fold icon when operateMode is 0,
 * and wires the delete button to confirmDelete. confirmDelete deletes the goods object, drops it
 * from the list and refreshes. setItems replaces the list.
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

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
public class GoodsManageAdapterDeprecated extends BaseAdapter {
    private List items = new ArrayList();
    /**
     * Read only when a row is inflated, so it takes effect only for rows created after it is set;
     * 0 hides the operate controls and fold icon.
     */
    public int operateMode;

    Context context;

    public GoodsManageAdapterDeprecated(Context context) {
        this.context = context;
    }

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
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;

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

    public void confirmDelete(ViewHolder holder, int position) {
        // An out-of-range position does nothing, and the item is captured by reference rather than
        // by index.
        if (position < items.size()) {
            final Object target = items.get(position);
            DialogUtil.showConfirm(context, "温馨提示", "确定要继续删除该商品吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // The index is looked up again at confirm time because the list may change
                    // while the dialog is open, and a missing item makes the confirm a no-op.
                    // Example: an item tapped at position 3 that has since moved to 2 is still the
                    // one removed.
                    int index = items.indexOf(target);
                    if (index < 0) {
                        return;
                    }
                    ((PdaGoodsModal) target).delete();
                    items.remove(index);
                    notifyDataSetChanged();
                }
            });
        }

    }

    public void setItems(List items) {
        // Only a different list reference is stored, but the refresh runs in every case, so
        // in-place edits to the same list also redraw.
        if (this.items != items) {
            this.items = items;

        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goodsManageDeprecatedItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            if (operateMode == 0) {
                holder.layout_operate.setVisibility(View.GONE);
                holder.iv_unfold.setVisibility(View.GONE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PdaGoodsModal goodsModal = (PdaGoodsModal) items.get(position);
        holder.tv_barCode.setText(goodsModal.barCode);
        holder.tv_goodsName.setText(goodsModal.goodsName);

        // The listener is replaced on each bind so that it carries this binding's position.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(holder, position);
            }
        });

        if (AppPaths.copyBarCodeEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goodsModal.barCode);
        }


        return convertView;
    }
}
