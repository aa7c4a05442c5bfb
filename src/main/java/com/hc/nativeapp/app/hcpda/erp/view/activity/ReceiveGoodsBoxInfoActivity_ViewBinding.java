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

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds the activity's views and click handlers from a root view, and releases them in unbind();
 * one instance serves exactly one target.
 */
public class ReceiveGoodsBoxInfoActivity_ViewBinding implements Unbinder {
  private ReceiveGoodsBoxInfoActivity target;

  private View btnSaveView;

  private View btnSubmitBoxView;

  private View btnSubmitView;

  private View returnView;

  public ReceiveGoodsBoxInfoActivity_ViewBinding(ReceiveGoodsBoxInfoActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view so the view can be both stored in a field and given its
    // listener.
    View view;
    target.listView = ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_billsNo = ViewFinder.findRequiredViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = ViewFinder.findRequiredViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
    target.layout_totalNum = ViewFinder.findRequiredViewAsType(source, IdRes.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalBoxNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_totalBoxNum, "field 'tv_totalBoxNum'", TextView.class);
    target.tv_totalOperateBoxNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_totalOperateBoxNum, "field 'tv_totalOperateBoxNum'", TextView.class);
    target.layout_operateButton = ViewFinder.findRequiredViewAsType(source, IdRes.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    // The description string names both the field and the method so a lookup failure reports which
    // binding needed the view.
    view = ViewFinder.findRequiredView(source, IdRes.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = ViewFinder.castView(view, IdRes.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = ViewFinder.findRequiredView(source, IdRes.btn_submitBox, "field 'btn_submitBox' and method 'btn_submitBox'");
    target.btn_submitBox = ViewFinder.castView(view, IdRes.btn_submitBox, "field 'btn_submitBox'", Button.class);
    btnSubmitBoxView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submitBox();
      }
    });
    view = ViewFinder.findRequiredView(source, IdRes.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = ViewFinder.castView(view, IdRes.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    target.loadingLayout = ViewFinder.findRequiredViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The return button is bound only for its click handler; the activity gets no field for it, so
    // unbind() only detaches the listener here.
    view = ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  // Clears the bound views and click listeners.
  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind() return early instead
    // of touching fields that are already cleared.
    ReceiveGoodsBoxInfoActivity target = this.target;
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

    // Listeners are removed because each anonymous ClickListener holds the target; leaving them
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
