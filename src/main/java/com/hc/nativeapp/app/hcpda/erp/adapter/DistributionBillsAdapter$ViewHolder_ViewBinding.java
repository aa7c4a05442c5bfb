/*
 * Binds the ten views of one distribution bill row into a DistributionBillsAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by resource id inside the inflated row and
 * stores it in the matching holder field. unbind drops those references and may run only once per
 * binding.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class DistributionBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private DistributionBillsAdapter.ViewHolder target;

    public DistributionBillsAdapter$ViewHolder_ViewBinding(DistributionBillsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;

        // Each lookup throws if the row layout lacks the id or the view is not of the given class;
        // the quoted field name is used only in that error message.
        viewHolder.tv_billsNo = Utils.findRequiredViewAsType(view, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        viewHolder.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        viewHolder.tv_number = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tv_number'", TextView.class);
        viewHolder.tv_deliveryName = Utils.findRequiredViewAsType(view, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        viewHolder.tv_receiverName = Utils.findRequiredViewAsType(view, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        viewHolder.layout_remark = Utils.findRequiredViewAsType(view, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
        viewHolder.tv_remark = Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        viewHolder.tv_manualBillsNo = Utils.findRequiredViewAsType(view, R.id.tv_manualBillsNo, "field 'tv_manualBillsNo'", TextView.class);
        viewHolder.tv_createDate = Utils.findRequiredViewAsType(view, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
        viewHolder.btn_delete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    }

    public void unbind() {
        DistributionBillsAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call reaches the exception above.
        this.target = null;

        // Dropping the holder's references to the row views means the holder no longer keeps the
        // old row's views reachable.
        viewHolder.tv_billsNo = null;
        viewHolder.tv_status = null;
        viewHolder.tv_number = null;
        viewHolder.tv_deliveryName = null;
        viewHolder.tv_receiverName = null;
        viewHolder.layout_remark = null;
        viewHolder.tv_remark = null;
        viewHolder.tv_manualBillsNo = null;
        viewHolder.tv_createDate = null;
        viewHolder.btn_delete = null;
    }
}
