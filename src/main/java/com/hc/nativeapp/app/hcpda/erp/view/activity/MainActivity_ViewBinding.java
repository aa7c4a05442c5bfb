package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.ClickListener;
import app.binding.ViewFinder;

import app.res.IdRes;

/**
 * Binding for the main grid activity
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View setupButton;

  /**
   * Fields are assigned before the click listener, so a click reaching btn_setup always finds the
   * views bound.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tv_customerName = ViewFinder.findRequiredViewAsType(source, IdRes.tvCustomerName, "field 'tv_customerName'", TextView.class);
    target.gridView = ViewFinder.findRequiredViewAsType(source, IdRes.gridView, "field 'gridView'", GridView.class);
    View view;
    // Setup has a click binding only; the view is kept in setupButton and is not assigned to any
    // field on the target.
    view = ViewFinder.findRequiredView(source, IdRes.btnSetup, "method 'btn_setup'");
    setupButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_setup();
      }
    });
  }
}
