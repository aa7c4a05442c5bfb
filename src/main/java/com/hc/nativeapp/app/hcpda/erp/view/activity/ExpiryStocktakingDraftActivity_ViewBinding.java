/*
 * Connects the draft list activity to its layout: looks up four required views by id, casts each
 * to its expected type and stores it in the activity's fields, and sends delete-all and return
 * clicks through debouncing listeners to the activity's handlers. unbind reverses this and can run
 * only once.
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
public class ExpiryStocktakingDraftActivity_ViewBinding implements Unbinder {
  private ExpiryStocktakingDraftActivity target;

  /**
   * The return button has no field on the activity, so its view is kept here for unbind to detach
   * its listener.
   */
  private View returnClickView;

  public ExpiryStocktakingDraftActivity_ViewBinding(final ExpiryStocktakingDraftActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail; the text names the field
    // in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    target.btn_deleteAll = Utils.findRequiredViewAsType(source, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
    target.btn_deleteAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    ExpiryStocktakingDraftActivity target = this.target;
    // target is nulled on the next line, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_navTitle = null;
    target.layout_operateButton = null;
    target.btn_deleteAll = null;

    returnClickView.setOnClickListener(null);
    returnClickView = null;
  }
}
