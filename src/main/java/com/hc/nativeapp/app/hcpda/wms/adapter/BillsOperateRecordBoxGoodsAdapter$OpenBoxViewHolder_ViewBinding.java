/*
 * Fills an OpenBoxViewHolder with the seven text views of an open-box goods row and clears them on
 * unbind. The adapter writes every one of these fields each time it binds a child in open-box
 * mode, so all seven must be found here.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class BillsOperateRecordBoxGoodsAdapter$OpenBoxViewHolder_ViewBinding implements Unbinder {
  private BillsOperateRecordBoxGoodsAdapter.OpenBoxViewHolder target;

  public BillsOperateRecordBoxGoodsAdapter$OpenBoxViewHolder_ViewBinding(
      BillsOperateRecordBoxGoodsAdapter.OpenBoxViewHolder target, View source) {
    this.target = target;

    // Views are searched under the row passed as source, not the whole screen, so the same ids can
    // repeat in every recycled row.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    BillsOperateRecordBoxGoodsAdapter.OpenBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail the null check with the already-cleared
    // message.
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_operateNum = null;
    target.tv_status = null;
  }
}
