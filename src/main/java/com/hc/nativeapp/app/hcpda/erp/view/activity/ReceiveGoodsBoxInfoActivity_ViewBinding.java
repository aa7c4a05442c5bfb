/*
 * Binds the views of ReceiveGoodsBoxInfoActivity. The constructor looks up each required view by
 * id in the inflated source hierarchy and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward to the activity's btn_save, btn_submitBox, btn_submit and
 * return_click methods. The four clickable views are kept in this object's fields so unbind can
 * detach their listeners later. unbind nulls the activity's view fields and clears target first,
 * so only the first call does any work.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsBoxInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and uses that as its guard against running twice.
   */
  private ReceiveGoodsBoxInfoActivity target;

  /**
   * Held only so unbind can remove its listener; the same view is also stored in target.btn_save.
   */
  private View btnSaveView;

  private View btnSubmitBoxView;

  private View btnSubmitView;

  /**
   * btn_return has no field on the activity, so this is the only reference kept to it.
   */
  private View returnView;

  public ReceiveGoodsBoxInfoActivity_ViewBinding(ReceiveGoodsBoxInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_totalBoxNum, "field 'tv_totalBoxNum'", TextView.class);
    target.tv_totalOperateBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateBoxNum, "field 'tv_totalOperateBoxNum'", TextView.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    // findRequiredView is used before castView because the same view is needed both as the typed
    // Button field and as the click source; the description string is what the failure message
    // names if the id is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs, so a fast
    // double tap fires btn_save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitBox, "field 'btn_submitBox' and method 'btn_submitBox'");
    target.btn_submitBox = Utils.castView(view, R.id.btn_submitBox, "field 'btn_submitBox'", Button.class);
    btnSubmitBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submitBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // Only a method binding here: the view is looked up for its click and is not written to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  // Clears the bound views and click listeners.
  @Override
  public void unbind() {
    ReceiveGoodsBoxInfoActivity target = this.target;
    // A second unbind returns here; without it the listener views, already nulled by the first
    // call, would throw.
    if (target == null) {
      return;
    }
    this.target = null;

    target.listView = null;
    target.tv_navTitle = null;
    target.tv_billsNo = null;
    target.ll_filterView = null;
    target.et_search = null;
    target.btn_scan = null;
    target.layout_totalNum = null;
    target.tv_totalBoxNum = null;
    target.tv_totalOperateBoxNum = null;
    target.layout_operateButton = null;
    target.btn_save = null;
    target.btn_submitBox = null;
    target.btn_submit = null;
    target.loadingLayout = null;

    // Listeners are removed because each anonymous DebouncingOnClickListener holds the target; leaving them
    // would keep the activity reachable from the views.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitBoxView.setOnClickListener(null);
    btnSubmitBoxView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
