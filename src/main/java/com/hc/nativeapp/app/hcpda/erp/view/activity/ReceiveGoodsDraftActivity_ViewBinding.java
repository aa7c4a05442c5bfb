/*
 * Binds the draft-list screen. It looks up the list view, title, operate-button layout and
 * delete-all button by id into the activity's fields. Delete-all and return clicks go through
 * debouncing listeners to the activity's btn_deleteAll and return_click. unbind may run once: it
 * nulls those four fields, removes both listeners and forgets the target, so a second call throws
 * IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ReceiveGoodsDraftActivity_ViewBinding implements Unbinder {
  private ReceiveGoodsDraftActivity target;

  private View viewDeleteAll;

  private View viewReturn;

  public ReceiveGoodsDraftActivity_ViewBinding(final ReceiveGoodsDraftActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_deleteAll,"field 'btn_deleteAll' and method 'btn_deleteAll'");
    target.btn_deleteAll = Utils.castView(view, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
    // The return button is bound only to return_click, so it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_return,"method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveGoodsDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_navTitle = null;
    target.layout_operateButton = null;
    target.btn_deleteAll = null;

    // The listeners are removed because each one captures the activity, and the views would
    // otherwise keep it reachable.
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
