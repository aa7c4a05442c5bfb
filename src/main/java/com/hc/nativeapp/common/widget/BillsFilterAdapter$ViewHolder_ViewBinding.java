package com.hc.nativeapp.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.res.IdRes;
import ui.click.ViewFinder;

public class BillsFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillsFilterAdapter.ViewHolder target;


  public BillsFilterAdapter$ViewHolder_ViewBinding(BillsFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = ViewFinder.findViewAsType(source, IdRes.tv_title, "field 'tv_title'", TextView.class);
    target.et_value = ViewFinder.findViewAsType(source, IdRes.et_value, "field 'et_value'", EditText.class);
    target.tv_value = ViewFinder.findViewAsType(source, IdRes.tv_value, "field 'tv_value'", TextView.class);
    target.layout_all = ViewFinder.findViewAsType(source, IdRes.layout_all, "field 'layout_all'", LinearLayout.class);
    target.ll_operateBtn = ViewFinder.findViewAsType(source, IdRes.ll_operateBtn, "field 'll_operateBtn'", LinearLayout.class);
    target.tv_confirm = ViewFinder.findViewAsType(source, IdRes.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_reset = ViewFinder.findViewAsType(source, IdRes.tv_reset, "field 'tv_reset'", TextView.class);
    target.iv = ViewFinder.findViewAsType(source, IdRes.iv, "field 'iv'", ImageView.class);

  }
 
}
