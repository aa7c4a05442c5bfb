/*
 * Wires the shop dropdown row holder to its layout. The constructor looks up the tv_text view in
 * the inflated row and stores it in mText, and unbind releases that reference.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class GirdDropDownShopChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GirdDropDownShopChooseAdapter.ViewHolder target;

  public GirdDropDownShopChooseAdapter$ViewHolder_ViewBinding(GirdDropDownShopChooseAdapter.ViewHolder target,
    View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    GirdDropDownShopChooseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
