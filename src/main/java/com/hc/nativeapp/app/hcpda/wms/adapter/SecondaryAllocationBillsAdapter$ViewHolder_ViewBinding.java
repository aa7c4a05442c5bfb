/*
 * Connects SecondaryAllocationBillsAdapter.ViewHolder to its row views. The constructor resolves
 * each id against the inflated source view and writes the TextView into the holder's field, and
 * unbind reverses this. The holder's fields are filled only once the constructor has run. unbind
 * may run only once: it marks itself done by clearing target, and throws IllegalStateException on
 * a second call.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
/**
 * Binds the nine bill row text views by id. Each id must exist in the secondary allocation bill
 * layout, otherwise Utils gets a missing view reported under the quoted field name.
 */
public class SecondaryAllocationBillsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until the first unbind, which tests it to detect a repeated call.
     */
    private SecondaryAllocationBillsAdapter.ViewHolder target;

    public SecondaryAllocationBillsAdapter$ViewHolder_ViewBinding(SecondaryAllocationBillsAdapter.ViewHolder target, View source)
    {
        this.target = target;
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);

        target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
        target.tv_orderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tv_orderTime'", TextView.class);
        target.tv_customerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tv_customerName'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);

        // The adapter fills these three views from formatted expected, difference and finished
        // quantities.
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SecondaryAllocationBillsAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above fails on any later call.
        this.target = null;
        target.tv_billsNo = null;
        target.tv_status = null;

        target.tv_erpBillsNo = null;
        target.tv_orderTime = null;
        target.tv_customerName = null;
        target.tv_mobile = null;
        target.tv_totalNum = null;
        target.tv_totalLeftNum = null;
        target.tv_totalOperateNum = null;
    }
}
