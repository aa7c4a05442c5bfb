/*
 * Wires the views of a box group row to the fields of a GroupViewHolder and later lets them go.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding and calls the constructor with the inflated row. The constructor fills all ten
 * fields, and unbind reverses that exactly once.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class BillsOperateRecordBoxGoodsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  private BillsOperateRecordBoxGoodsAdapter.GroupViewHolder target;

  public BillsOperateRecordBoxGoodsAdapter$GroupViewHolder_ViewBinding(
      BillsOperateRecordBoxGoodsAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not the stated type.
    // The quoted text names the field in that error, so a layout that lacks any of these ids fails
    // at bind time, not at first use.
    target.tv_boxNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_boxNoTitle, "field 'tv_boxNoTitle'", TextView.class);
    target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    target.tv_goodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.ll_logisticsId = Utils.findRequiredViewAsType(source, R.id.ll_logisticsId, "field 'll_logisticsId'", LinearLayout.class);
    target.tv_logisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logisticsId, "field 'tv_logisticsId'", TextView.class);
    target.ll_userInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'll_userInfo'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    BillsOperateRecordBoxGoodsAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_boxNoTitle = null;
    target.tv_boxNo = null;
    target.tv_fold = null;
    target.tv_goodsNum = null;
    target.tv_totalOperateNum = null;
    target.ll_logisticsId = null;
    target.tv_logisticsId = null;
    target.ll_userInfo = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
