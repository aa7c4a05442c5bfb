/*
 * Connects GoodsBatchActivity to its layout: looks up the list, title, alert text and add row by
 * id and stores them, cast to their types, in the activity's fields. Clicks on the add row, return
 * button and confirm button go through debouncing listeners to the activity's layout_add,
 * return_click and btn_confirm. The three clicked views are kept here so unbind can detach their
 * listeners after clearing the activity's fields; a second unbind throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class GoodsBatchActivity_ViewBinding implements Unbinder {
  private GoodsBatchActivity target;

  /**
   * Holds the add row separately from the activity field so unbind can remove its listener after
   * that field is cleared.
   */
  private View layoutAddView;

  private View returnClickView;

  private View confirmView;

  public GoodsBatchActivity_ViewBinding(final GoodsBatchActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_alertText = Utils.findRequiredViewAsType(source, R.id.tv_alertText, "field 'tv_alertText'", TextView.class);
    // The add row is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add' and method 'layout_add'");
    target.layout_add = Utils.castView(view, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_add();
      }
    });
    // The return and confirm buttons have no activity fields and are reachable only through the
    // view references kept here.
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBatchActivity target = this.target;
    // target is set to null on the next line, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_navTitle = null;
    target.tv_alertText = null;
    target.layout_add = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    returnClickView.setOnClickListener(null);
    returnClickView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
