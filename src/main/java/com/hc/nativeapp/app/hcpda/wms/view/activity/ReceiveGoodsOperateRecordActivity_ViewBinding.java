/*
 * Connects a ReceiveGoodsOperateRecordActivity to its layout. The constructor fills four view
 * fields by id, throwing if any id is missing or holds the wrong class. It also gives the return
 * button a debouncing listener that calls return_click. unbind clears those fields and detaches
 * the listener, and throws if called a second time.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsOperateRecordActivity_ViewBinding implements Unbinder {
  private ReceiveGoodsOperateRecordActivity target;

  private View viewReturn;

  public ReceiveGoodsOperateRecordActivity_ViewBinding(
      final ReceiveGoodsOperateRecordActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  /**
   * The return button is held only in viewReturn, since no activity field is set for it. unbind
   * uses it to remove the listener that refers back to the activity.
   */
  @Override
  public void unbind() {
    ReceiveGoodsOperateRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.tv_navTitle = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
