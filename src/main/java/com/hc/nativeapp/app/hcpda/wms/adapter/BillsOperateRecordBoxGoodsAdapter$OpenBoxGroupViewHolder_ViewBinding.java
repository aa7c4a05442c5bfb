/*
 * Binds the four views of an open-box group row into an OpenBoxGroupViewHolder, including the
 * button that gets a new click listener on every group bind. unbind clears them and may run only
 * once.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class BillsOperateRecordBoxGoodsAdapter$OpenBoxGroupViewHolder_ViewBinding implements Unbinder {
  private BillsOperateRecordBoxGoodsAdapter.OpenBoxGroupViewHolder target;

  public BillsOperateRecordBoxGoodsAdapter$OpenBoxGroupViewHolder_ViewBinding(
      BillsOperateRecordBoxGoodsAdapter.OpenBoxGroupViewHolder target, View source) {
    this.target = target;

    target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    // The button must exist in the layout. A missing id throws here, not later when the adapter
    // attaches its listener.
    target.btn_openBox = Utils.findRequiredViewAsType(source, R.id.btn_openBox, "field 'btn_openBox'", Button.class);
  }

  @Override
  public void unbind() {
    BillsOperateRecordBoxGoodsAdapter.OpenBoxGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.tv_boxNo = null;
    target.tv_totalOperateNum = null;
    target.tv_fold = null;
    target.btn_openBox = null;
  }
}
