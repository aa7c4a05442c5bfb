/*
 * Butter Knife binding for GirdDropDownDetailTitleAdapter.ViewHolder. The constructor fetches the
 * title and subtitle TextViews from the row by id, throwing if either is missing or of another
 * type. unbind nulls both fields and the holder reference, and throws if it is called a second
 * time.
 */
package com.hc.nativeapp.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class GirdDropDownDetailTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GirdDropDownDetailTitleAdapter.ViewHolder target;

  public GirdDropDownDetailTitleAdapter$ViewHolder_ViewBinding(
      GirdDropDownDetailTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tv_subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GirdDropDownDetailTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_subTitle = null;
  }
}
