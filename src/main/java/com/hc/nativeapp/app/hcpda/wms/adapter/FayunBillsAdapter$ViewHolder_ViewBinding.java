/*
 * Binds the ten text views of a bill row to FayunBillsAdapter.ViewHolder and clears them on
 * unbind. Seven of the views hold values and three hold titles. The class is reached through the
 * holder's ButterKnife.bind call.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FayunBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bill-row holder being filled. It is set to null by unbind so that a second unbind is
   * detected.
   */
  private FayunBillsAdapter.ViewHolder target;

  public FayunBillsAdapter$ViewHolder_ViewBinding(FayunBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView. The quoted
    // field name labels that error.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    // The three title views are bound as well, so that FayunBillsAdapter can relabel them for
    // modes 17 and 26.
    target.tv_receiverTitle = Utils.findRequiredViewAsType(source, R.id.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
    target.tv_totalNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_totalNumTitle, "field 'tv_totalNumTitle'", TextView.class);
    target.tv_totalLeftNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNumTitle, "field 'tv_totalLeftNumTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FayunBillsAdapter.ViewHolder target = this.target;
    // Clearing twice throws instead of nulling already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.tv_receiverName = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
    target.tv_receiverTitle = null;
    target.tv_totalNumTitle = null;
    target.tv_totalLeftNumTitle = null;
  }
}
