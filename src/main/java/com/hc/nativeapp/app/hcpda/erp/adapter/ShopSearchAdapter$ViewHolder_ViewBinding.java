/*
 * Binds the shop name label and the selection icon of a search row into
 * ShopSearchAdapter.ViewHolder. ButterKnife finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ShopSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopSearchAdapter.ViewHolder target;

  /**
   * Both views are required, so the row layout must define both ids or binding throws.
   */
  public ShopSearchAdapter$ViewHolder_ViewBinding(ShopSearchAdapter.ViewHolder target, View view) {
    this.target = target;
    target.tv_shopName = Utils.findRequiredViewAsType(view, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  /**
   * Nulls the target first, so a repeated unbind throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ShopSearchAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_shopName = null;
      target.iv_selected = null;
    }
  }
}
