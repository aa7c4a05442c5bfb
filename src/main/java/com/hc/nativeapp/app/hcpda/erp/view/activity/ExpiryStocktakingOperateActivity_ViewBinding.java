/*
 * Connects the stocktaking operate screen to its layout. The constructor looks up fourteen
 * required views by id and stores them, cast to their types, in the activity's fields. It also
 * routes clicks on five views (the office row, return, delete-all, save and submit) through
 * debouncing listeners to the matching activity methods. The five clicked views are kept in
 * private fields so unbind can remove their listeners; unbind clears the activity fields and these
 * listeners and can run only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ExpiryStocktakingOperateActivity_ViewBinding implements Unbinder {
  private ExpiryStocktakingOperateActivity target;

  /**
   * Kept only so unbind can detach the listener on the office row.
   */
  private View layoutOfficeView;

  /**
   * The return, delete-all, save and submit buttons have no fields on the activity, so their views
   * are held only in these four fields for unbind.
   */
  private View returnClickView;

  private View deleteAllView;

  private View saveView;

  private View submitView;

  public ExpiryStocktakingOperateActivity_ViewBinding(
      final ExpiryStocktakingOperateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    // tb_matchMode is stored as a ToggleButton; no listener is attached to it here.
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    // layout_office is both a field and a click target, so the view is looked up once, then cast
    // for the field and given a listener; the text names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.layout_office, "field 'layout_office' and method 'layout_office'");
    target.layout_office = Utils.castView(view, R.id.layout_office, "field 'layout_office'", LinearLayout.class);
    layoutOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_office();
      }
    });
    target.tv_office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tv_office'", TextView.class);
    target.iv_office = Utils.findRequiredViewAsType(source, R.id.iv_office, "field 'iv_office'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    // btn_scan is bound as an ImageView field only; no click handler is wired to it here.
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    // Each of the four buttons that follow is found by id, remembered for unbind, and wired to one
    // activity method.
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method 'btn_deleteAll'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn_save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
  }

  @Override
  public void unbind() {
    ExpiryStocktakingOperateActivity target = this.target;
    // target is cleared on the next line, so calling unbind twice throws.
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

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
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
