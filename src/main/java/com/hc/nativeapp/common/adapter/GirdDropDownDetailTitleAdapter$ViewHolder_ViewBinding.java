package com.hc.nativeapp.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds title and subtitle by id. Both ids must exist in the row layout as TextViews.
 */
public class GirdDropDownDetailTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GirdDropDownDetailTitleAdapter.ViewHolder target;

  public GirdDropDownDetailTitleAdapter$ViewHolder_ViewBinding(
      GirdDropDownDetailTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = ViewFinder.findViewAsType(source, IdRes.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subTitle = ViewFinder.findViewAsType(source, IdRes.tv_subTitle, "field 'tv_subTitle'", TextView.class);
  }
}
