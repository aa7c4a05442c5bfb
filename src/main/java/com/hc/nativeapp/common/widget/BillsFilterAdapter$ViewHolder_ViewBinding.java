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

    target.tv_title = Utils.findViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_value = Utils.findViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
    target.tv_value = Utils.findViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.layout_all = Utils.findViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.ll_operateBtn = Utils.findViewAsType(source, R.id.ll_operateBtn, "field 'll_operateBtn'", LinearLayout.class);
    target.tv_confirm = Utils.findViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_reset = Utils.findViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.iv = Utils.findViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);

  }
 
}
