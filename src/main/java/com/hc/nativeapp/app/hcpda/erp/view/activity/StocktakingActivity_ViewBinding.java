/*
 * Connects the views of a stocktaking screen's layout to StocktakingActivity and routes their taps
 * to its handler methods. The constructor looks up each view by id in the given root and stores
 * ten of them in the activity's fields. It attaches click listeners to seven views and keeps each
 * clicked view in a field here. unbind reverses both steps. The constructor needs the layout to be
 * inflated already, and unbind may run only once, since a second call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class StocktakingActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind nulls it, which makes a repeated
   * unbind detectable.
   */
  private StocktakingActivity target;

  /**
   * Each of these seven fields keeps a clicked view so unbind can detach its listener. The
   * listeners capture the activity, so leaving them attached would keep the activity reachable
   * through its views.
   */
  private View updateAllView;

  private View confirmView;

  private View returnView;

  private View customerView;

  private View stocktakingPlanView;

  private View stocktakingNoView;

  private View stocktakingBatchView;

  public StocktakingActivity_ViewBinding(final StocktakingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message, so a layout change shows up at bind time rather than as a later null. This
    // view is both stored as a field and given a click handler.
    view = Utils.findRequiredView(source, R.id.btn_updateAll, "field 'btn_updateAll' and method 'btn_updateAll'");
    // castView checks the view against TextView and throws with this description if the layout
    // uses an incompatible widget.
    target.btn_updateAll = Utils.castView(view, R.id.btn_updateAll, "field 'btn_updateAll'", TextView.class);
    updateAllView = view;
    // The debouncing listener drops further taps until the current one has been handled on the
    // main thread, so a double tap calls btn_updateAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_updateAll();
      }
    });
    // Display views: bound to fields but given no click handler here.
    target.tv_customerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tv_customerName'", TextView.class);
    target.tv_stocktakingPlan = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingPlan, "field 'tv_stocktakingPlan'", TextView.class);
    target.tv_stocktakingNo = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingNo, "field 'tv_stocktakingNo'", TextView.class);
    target.tv_stocktakingBatch = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingBatch, "field 'tv_stocktakingBatch'", TextView.class);
    target.tv_stocktakingTime = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingTime, "field 'tv_stocktakingTime'", TextView.class);
    target.tv_stocktakingStatus = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingStatus, "field 'tv_stocktakingStatus'", TextView.class);
    target.ll_alertForbiddenGoods = Utils.findRequiredViewAsType(source, R.id.ll_alertForbiddenGoods, "field 'll_alertForbiddenGoods'", LinearLayout.class);
    target.tb_alertForbiddenGoods = Utils.findRequiredViewAsType(source, R.id.tb_alertForbiddenGoods, "field 'tb_alertForbiddenGoods'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // The five remaining views are bound only for their clicks and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer, "method 'layout_customer'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stocktakingPlan, "method 'layout_stocktakingPlan'");
    stocktakingPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_stocktakingPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stocktakingNo, "method 'layout_stocktakingNo'");
    stocktakingNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_stocktakingNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stocktakingBatch, "method 'layout_stocktakingBatch'");
    stocktakingBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_stocktakingBatch();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second call hits the null check and
    // throws IllegalStateException instead of touching views that were already released.
    StocktakingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be collected even if the activity
    // object outlives it.
    target.btn_updateAll = null;
    target.tv_customerName = null;
    target.tv_stocktakingPlan = null;
    target.tv_stocktakingNo = null;
    target.tv_stocktakingBatch = null;
    target.tv_stocktakingTime = null;
    target.tv_stocktakingStatus = null;
    target.ll_alertForbiddenGoods = null;
    target.tb_alertForbiddenGoods = null;
    target.btn_confirm = null;

    // Listeners are removed before the references are dropped. The seven view fields are non-null
    // here because the constructor either assigns all of them or throws.
    updateAllView.setOnClickListener(null);
    updateAllView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    stocktakingPlanView.setOnClickListener(null);
    stocktakingPlanView = null;
    stocktakingNoView.setOnClickListener(null);
    stocktakingNoView = null;
    stocktakingBatchView.setOnClickListener(null);
    stocktakingBatchView = null;
  }
}
