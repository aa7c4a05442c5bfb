/*
 * Binds the goods scan screen's scanner, totals and start-scan views to
 * StocktakingGoodsScanActivity fields and routes the setup and confirm buttons to its btn_setup
 * and btn_confirm. The activity's @OnClick annotations carry no ids, so these two ids are tied to
 * the handlers only here. unbind clears the six fields and both listeners, and it throws if called
 * twice.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hc.nativeapp.R;
public class StocktakingGoodsScanActivity_ViewBinding implements Unbinder {
  private StocktakingGoodsScanActivity target;

  private View confirmView;

  private View setupView;

  public StocktakingGoodsScanActivity_ViewBinding(final StocktakingGoodsScanActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The activity's null
    // checks on zXingView cover the time after unbind clears it.
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'zXingView'", ZXingView.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.layout_startScan = Utils.findRequiredViewAsType(source, R.id.layout_startScan, "field 'layout_startScan'", LinearLayout.class);
    target.btn_startScan = Utils.findRequiredViewAsType(source, R.id.btn_startScan, "field 'btn_startScan'", TextView.class);
    // The two buttons are bound only for clicks, and the debouncing listener lets a double tap
    // call the handler once.
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'btn_setup'");
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_setup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
  }

  @Override
  public void unbind() {
    StocktakingGoodsScanActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zXingView = null;
    target.layout_goods = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
    target.layout_startScan = null;
    target.btn_startScan = null;

    setupView.setOnClickListener(null);
    setupView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
