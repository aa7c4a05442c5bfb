/*
 * Binds the fifteen view fields of PickingGoodsDialogAdapter.ViewHolder to one dialog row and
 * releases them on unbind. ButterKnife.bind, called in the holder's constructor, finds this class
 * by the holder's class name. The constructor resolves every id immediately and throws on the
 * first absent or mistyped view. unbind clears target first, so it can run only once.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class PickingGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickingGoodsDialogAdapter.ViewHolder target;

  public PickingGoodsDialogAdapter$ViewHolder_ViewBinding(PickingGoodsDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call names its field in the error text, so a failure points at the exact id that is
    // missing from the dialog row layout.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    // tv_totalNumText and tv_LeftNumText are the label views beside the two quantities; the
    // adapter sets their text once, when a row is created.
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    PickingGoodsDialogAdapter.ViewHolder target = this.target;
    // Throws when unbind has already run, because target is null after the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After these fields are cleared, the holder no longer refers to the row's views.
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.ll_detailInfo = null;
    target.ll_productCode = null;
    target.tv_productCode = null;
    target.ll_dimension = null;
    target.tv_dimension = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.tv_LeftNumText = null;
    target.tv_totalLeftNum = null;
    target.tv_status = null;
  }
}
