/*
 * Fills the eight view fields of a BillsFilterAdapter row holder from the row's view by id and
 * type, and sets them to null again in unbind. The ViewHolder constructor reaches this through
 * ButterKnife.bind. A row layout that lacks any of these ids, or has a view of another type under
 * one of them, makes creating the holder throw.
 */
package com.hc.nativeapp.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class BillsFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillsFilterAdapter.ViewHolder target;


  public BillsFilterAdapter$ViewHolder_ViewBinding(BillsFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.ll_operateBtn = Utils.findRequiredViewAsType(source, R.id.ll_operateBtn, "field 'll_operateBtn'", LinearLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);

  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before nulling the views, so a second unbind
    // throws instead of clearing twice.
    BillsFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_value = null;
    target.tv_value = null;
    target.layout_all = null;
    target.ll_operateBtn = null;
    target.tv_confirm = null;
    target.tv_reset = null;
    target.iv = null;
  }
}
