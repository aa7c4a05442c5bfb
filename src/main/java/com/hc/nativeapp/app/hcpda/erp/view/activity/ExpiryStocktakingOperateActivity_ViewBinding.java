package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import app.res.IdRes;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the operate screen's views and the clicks for office choice, return, delete all, save and
 * submit.
 */
public class ExpiryStocktakingOperateActivity_ViewBinding implements Unbinder {
  private ExpiryStocktakingOperateActivity target;

  private View layoutOfficeView;

  private View returnClickView;

  private View deleteAllView;

  private View saveView;

  private View submitView;

  public ExpiryStocktakingOperateActivity_ViewBinding(
      final ExpiryStocktakingOperateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_navTitle = ViewFinder.findViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_billsNo = ViewFinder.findViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tb_matchMode = ViewFinder.findViewAsType(source, IdRes.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = ViewFinder.findViewAsType(source, IdRes.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    // layout_office is both a field and a click target, so the view is found once, cast for the
    // field, and kept for listener removal.
    view = ViewFinder.findView(source, IdRes.layout_office, "field 'layout_office' and method 'layout_office'");
    target.layout_office = ViewFinder.castView(view, IdRes.layout_office, "field 'layout_office'", LinearLayout.class);
    layoutOfficeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.layout_office();
      }
    });
    target.tv_office = ViewFinder.findViewAsType(source, IdRes.tv_office, "field 'tv_office'", TextView.class);
    target.iv_office = ViewFinder.findViewAsType(source, IdRes.iv_office, "field 'iv_office'", ImageView.class);
    target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    target.layout_goodsBarCode = ViewFinder.findViewAsType(source, IdRes.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = ViewFinder.findViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = ViewFinder.findViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tv_totalGoodsNum = ViewFinder.findViewAsType(source, IdRes.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = ViewFinder.findViewAsType(source, IdRes.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.layout_operateButton = ViewFinder.findViewAsType(source, IdRes.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    view = ViewFinder.findView(source, IdRes.returnButton, "method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.return_click();
      }
    });
    // The delete-all, save and submit buttons are bound only as click targets; the activity holds
    // no field for them.
    view = ViewFinder.findView(source, IdRes.btn_deleteAll, "method 'btn_deleteAll'");
    deleteAllView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.btn_deleteAll();
      }
    });
    view = ViewFinder.findView(source, IdRes.btn_save, "method 'btn_save'");
    saveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.btn_save();
      }
    });
    view = ViewFinder.findView(source, IdRes.btn_submit, "method 'btn_submit'");
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.btn_submit();
      }
    });
  }

  @Override
  public void unbind() {
    ExpiryStocktakingOperateActivity target = this.target;
    // Unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_navTitle = null;
    target.tv_billsNo = null;
    target.tb_matchMode = null;
    target.tv_matchMode = null;
    target.layout_office = null;
    target.tv_office = null;
    target.iv_office = null;
    target.listView = null;
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
    target.layout_operateButton = null;

    // Each click view kept above has its listener cleared, so the views hold no callback into the
    // finished activity.
    layoutOfficeView.setOnClickListener(null);
    layoutOfficeView = null;
    returnClickView.setOnClickListener(null);
    returnClickView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
