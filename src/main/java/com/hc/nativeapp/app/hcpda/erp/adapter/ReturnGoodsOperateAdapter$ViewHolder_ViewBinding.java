/*
 * Binds a ReturnGoodsOperateAdapter.ViewHolder to one inflated row view. The constructor looks up
 * each of the holder's view fields by its resource id in the source view and assigns it. Later,
 * unbind sets every one of those fields back to null. The binding keeps the holder it filled so
 * that unbind can reach it, and unbind may be called only once.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReturnGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ReturnGoodsOperateAdapter.ViewHolder target;

  /**
   * Runs when ViewHolder calls ButterKnife.bind(this, view); source is the inflated
   * return_goods_operate_item row whose children are looked up below.
   */
  public ReturnGoodsOperateAdapter$ViewHolder_ViewBinding(ReturnGoodsOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // and the quoted text names the field in that error, so the layout must hold all twenty-one
    // ids with matching widget types.
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field 'layout_unfold'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is cleared, so the nulling below still
    // reaches it; a second call finds null and throws.
    ReturnGoodsOperateAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is reset here, so code that reads these holder fields
    // after unbind gets null.
    target.layout_all = null;
    target.layout_tab = null;
    target.layout_unfold = null;
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_operateNumText = null;
    target.iv_unfold = null;
    target.ll_detailInfo = null;
    target.ll_productCode = null;
    target.tv_productCode = null;
    target.ll_dimension = null;
    target.tv_dimension = null;
    target.ll_remark = null;
    target.btn_remark = null;
    target.iv_remark = null;
    target.tv_remark = null;
    target.btn_minus = null;
    target.tv_operateNum = null;
    target.btn_plus = null;
    target.layout_operate = null;
    target.btn_delete = null;
  }
}
