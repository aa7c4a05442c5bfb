/*
 * Binds ten view fields of ShangjiaBillsAdapter.ViewHolder to widgets in a bill row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's class name plus "_ViewBinding". The constructor must run before any field is read, and
 * unbind may run only once.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ShangjiaBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShangjiaBillsAdapter.ViewHolder target;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, if the row lacks the id or
   * the view has another type. So itemShangjiaBills must contain all ten ids, including
   * ll_palletNo and ll_deliveryName even when a mode hides them.
   */
  public ShangjiaBillsAdapter$ViewHolder_ViewBinding(ShangjiaBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.ll_palletNo = Utils.findRequiredViewAsType(source, R.id.ll_palletNo, "field 'll_palletNo'", LinearLayout.class);
    target.tv_palletNo = Utils.findRequiredViewAsType(source, R.id.tv_palletNo, "field 'tv_palletNo'", TextView.class);
    target.ll_deliveryName = Utils.findRequiredViewAsType(source, R.id.ll_deliveryName, "field 'll_deliveryName'", LinearLayout.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

  @Override
  public void unbind() {
    ShangjiaBillsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.ll_palletNo = null;
    target.tv_palletNo = null;
    target.ll_deliveryName = null;
    target.tv_deliveryName = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
  }
}
