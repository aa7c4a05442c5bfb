/*
 * Binds seven value text views of a loading-bill row to FayunLodingBillsAdapter.ViewHolder and
 * clears them on unbind. The title views of the row layout are not bound by this class.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FayunLodingBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Its null state after unbind is what blocks a second unbind.
   */
  private FayunLodingBillsAdapter.ViewHolder target;

  public FayunLodingBillsAdapter$ViewHolder_ViewBinding(FayunLodingBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or the view is not a TextView. The quoted
    // field name labels that error.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

  @Override
  public void unbind() {
    FayunLodingBillsAdapter.ViewHolder target = this.target;
    // The guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.tv_receiverName = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
  }
}
