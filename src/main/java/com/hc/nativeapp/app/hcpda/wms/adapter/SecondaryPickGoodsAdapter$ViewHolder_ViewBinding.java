/*
 * Connects each view field of SecondaryPickGoodsAdapter.ViewHolder to its widget in an inflated
 * row, and later releases those fields. ButterKnife.bind, called from the holder's constructor,
 * finds this class by the holder's class name plus "_ViewBinding" and runs its constructor, which
 * looks up every id in the row. unbind clears the same fields and may run only once per instance.
 * The holder's fields are package-private, which lets this class in the same package assign them
 * directly.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SecondaryPickGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private SecondaryPickGoodsAdapter.ViewHolder target;

  /**
   * Looks up each id under source and casts it to the field's type. findRequiredViewAsType throws
   * IllegalStateException, naming the quoted field, when the row lacks that id or the view has
   * another type. So every row layout this holder is used with (compact, alt and plain) must
   * define all eighteen ids.
   */
  public SecondaryPickGoodsAdapter$ViewHolder_ViewBinding(SecondaryPickGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_statusText = Utils.findRequiredViewAsType(source, R.id.tv_statusText, "field 'tv_statusText'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.layout_brand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.ll_leftNum = Utils.findRequiredViewAsType(source, R.id.ll_leftNum, "field 'll_leftNum'", LinearLayout.class);
    target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondaryPickGoodsAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields bound in the constructor, so afterwards the holder keeps no
    // references to the row's widgets.
    target.tv_barCode = null;
    target.ll_status = null;
    target.tv_statusText = null;
    target.tv_status = null;
    target.tv_goodsName = null;
    target.layout_brand = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.layout_number = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.ll_leftNum = null;
    target.tv_LeftNumText = null;
    target.tv_totalLeftNum = null;
    target.ll_operateNum = null;
    target.tv_operateNumText = null;
    target.tv_totalOperateNum = null;
  }
}
