/*
 * Connects an AuthManageDetailActivity to the views inside a given root view, and later
 * disconnects it. The constructor looks up each view by resource id and casts it to the type of
 * the matching activity field, then stores it in that field. For clickable views it also attaches
 * a debounced listener that calls back into the activity and keeps the view in one of this
 * object's own fields. unbind() reverses both steps by nulling every activity field it set and
 * detaching every listener it attached, and it may run only once per instance.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AuthManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. The constructor sets it and unbind() clears it to
   * null, and that null is how unbind() detects an earlier call.
   */
  private AuthManageDetailActivity target;

  /**
   * Views that received a click listener, held here so unbind() can detach exactly those
   * listeners. There is one field per listener attached in the constructor, 24 in all.
   */
  private View btnModifyView;
  private View authNameView;
  private View serverUrl1View;
  private View serverUrl2View;
  private View saveGoodsManageView;
  private View saveStocktakingView;
  private View savePeriodStocktakingView;
  private View saveStockQueryView;
  private View saveDinghuoView;
  private View saveDianhuoView;
  private View savePeisongRgView;
  private View saveDerectRgView;
  private View saveAllocationRgView;
  private View saveFancangView;
  private View saveFanchangView;
  private View saveOrderGoodsView;
  private View saveAllocationView;
  private View saveDerectRgByWarehouseView;
  private View saveFancangRgView;
  private View saveDistributionView;
  private View savePgPickingView;
  private View savePgCheckView;
  private View saveFanchangByWarehouseView;
  /**
   * btn_return has no matching field on the activity, so this is the only reference this class
   * keeps to it.
   */
  private View returnClickView;

  /**
   * source is the root view searched for every id. Each lookup is required: if an id is missing
   * under source, or the view is not of the requested type, the ButterKnife Utils call throws. The
   * activity then keeps only the fields assigned before that point.
   */
  public AuthManageDetailActivity_ViewBinding(AuthManageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // need a field but no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayout,"field 'refreshLayout'",RefreshLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source,R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // Reused holder for each view that needs both a field and a listener, so the same instance can
    // be cast into the activity field, saved for unbind() and given its listener.
    View view;
    // The description string names both the field and the handler method; it is used only in the
    // error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'btn_modify'");
    target.btn_modify = Utils.castView(view,R.id.btn_modify,"field 'btn_modify'", TextView.class);
    btnModifyView = view;
    // DebouncingOnClickListener routes clicks through doClick and drops further clicks that arrive
    // before the current one's frame has passed, so a quick double tap does not run btn_modify()
    // twice. The listener captures the constructor's target parameter, not this.target, which is
    // why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_modify();
      }
    });
    // Tapping the auth name calls tv_authName() with no argument; the same view serves as both a
    // TextView field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_authName, "field 'tv_authName' and method 'tv_authName'");
    target.tv_authName = Utils.castView(view,R.id.tv_authName,"field 'tv_authName'", TextView.class);
    authNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_authName();
      }
    });

    // ll_serverUrl gets a field only, unlike ll_serverUrl1 and ll_serverUrl2 below, which also get
    // click handlers.
    target.ll_serverUrl = Utils.findRequiredViewAsType(source, R.id.ll_serverUrl, "field 'll_serverUrl'", LinearLayout.class);
    // Each server URL row has its own no-argument handler, ll_serverUrl1() or ll_serverUrl2(),
    // while the save buttons further down all share one handler.
    view = Utils.findRequiredView(source, R.id.ll_serverUrl1, "field 'll_serverUrl1' and method 'll_serverUrl1'");
    target.ll_serverUrl1 = Utils.castView(view,R.id.ll_serverUrl1,"field 'll_serverUrl1'", LinearLayout.class);
    serverUrl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_serverUrl1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serverUrl2, "field 'll_serverUrl2' and method 'll_serverUrl2'");
    target.ll_serverUrl2 = Utils.castView(view,R.id.ll_serverUrl2,"field 'll_serverUrl2'", LinearLayout.class);
    serverUrl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_serverUrl2();
      }
    });

    // These text views and containers, btn_copy included, are bound as fields only. This class
    // attaches no listener to btn_copy, so whatever it does on click comes from code outside this
    // class.
    target.tv_serverUrl1 = Utils.findRequiredViewAsType(source, R.id.tv_serverUrl1, "field 'tv_serverUrl1'", TextView.class);
    target.tv_serverUrl2 = Utils.findRequiredViewAsType(source, R.id.tv_serverUrl2, "field 'tv_serverUrl2'", TextView.class);
    target.tv_authId = Utils.findRequiredViewAsType(source, R.id.tv_authId, "field 'tv_authId'", TextView.class);
    target.tv_authCode = Utils.findRequiredViewAsType(source, R.id.tv_authCode, "field 'tv_authCode'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", TextView.class);
    target.ll_addView = Utils.findRequiredViewAsType(source, R.id.ll_addView, "field 'll_addView'", LinearLayout.class);

    // Nineteen toggle buttons, bound as fields only. Each has a save button further down whose id
    // carries the same suffix, for example tb_stocktaking and btn_save_stocktaking.
    target.tb_goodsManage = Utils.findRequiredViewAsType(source,R.id.tb_goodsManage,  "field 'tb_goodsManage'", ToggleButton.class);
    target.tb_stocktaking = Utils.findRequiredViewAsType(source,R.id.tb_stocktaking,  "field 'tb_stocktaking'", ToggleButton.class);
    target.tb_periodStocktaking = Utils.findRequiredViewAsType(source,R.id.tb_periodStocktaking,  "field 'tb_periodStocktaking'", ToggleButton.class);
    target.tb_stockQuery = Utils.findRequiredViewAsType(source,R.id.tb_stockQuery,  "field 'tb_stockQuery'", ToggleButton.class);
    target.tb_dinghuo = Utils.findRequiredViewAsType(source,R.id.tb_dinghuo,  "field 'tb_dinghuo'", ToggleButton.class);
    target.tb_dianhuo = Utils.findRequiredViewAsType(source,R.id.tb_dianhuo,  "field 'tb_dianhuo'", ToggleButton.class);
    target.tb_peisongRg = Utils.findRequiredViewAsType(source,R.id.tb_peisongRg,  "field 'tb_peisongRg'", ToggleButton.class);
    target.tb_derectRg = Utils.findRequiredViewAsType(source,R.id.tb_derectRg,  "field 'tb_derectRg'", ToggleButton.class);
    target.tb_allocationRg = Utils.findRequiredViewAsType(source,R.id.tb_allocationRg,  "field 'tb_allocationRg'", ToggleButton.class);
    target.tb_fancang = Utils.findRequiredViewAsType(source,R.id.tb_fancang,  "field 'tb_fancang'", ToggleButton.class);
    target.tb_fanchang = Utils.findRequiredViewAsType(source,R.id.tb_fanchang,  "field 'tb_fanchang'", ToggleButton.class);
    target.tb_orderGoods = Utils.findRequiredViewAsType(source,R.id.tb_orderGoods,  "field 'tb_orderGoods'", ToggleButton.class);
    target.tb_allocation = Utils.findRequiredViewAsType(source,R.id.tb_allocation,  "field 'tb_allocation'", ToggleButton.class);
    target.tb_derectRgByWarehouse = Utils.findRequiredViewAsType(source,R.id.tb_derectRgByWarehouse,  "field 'tb_derectRgByWarehouse'", ToggleButton.class);
    target.tb_fancangRg = Utils.findRequiredViewAsType(source,R.id.tb_fancangRg,  "field 'tb_fancangRg'", ToggleButton.class);
    target.tb_distribution = Utils.findRequiredViewAsType(source,R.id.tb_distribution,  "field 'tb_distribution'", ToggleButton.class);
    target.tb_pgPicking = Utils.findRequiredViewAsType(source,R.id.tb_pgPicking,  "field 'tb_pgPicking'", ToggleButton.class);
    target.tb_pgCheck = Utils.findRequiredViewAsType(source,R.id.tb_pgCheck,  "field 'tb_pgCheck'", ToggleButton.class);
    target.tb_fanchangByWarehouse = Utils.findRequiredViewAsType(source,R.id.tb_fanchangByWarehouse,  "field 'tb_fanchangByWarehouse'", ToggleButton.class);

    // All nineteen save buttons share one handler, btn_saveClicked. Each listener passes the
    // clicked view p0 through, and that argument is the only thing that tells one save button from
    // another.
    view = Utils.findRequiredView(source, R.id.btn_save_goodsManage, "field 'btn_save_goodsManage' and method 'btn_saveClicked'");
    target.btn_save_goodsManage = Utils.castView(view,R.id.btn_save_goodsManage,"field 'btn_save_goodsManage'", TextView.class);
    saveGoodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, the same object just stored in btn_save_goodsManage and
        // saveGoodsManageView.
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_stocktaking, "field 'btn_save_stocktaking' and method 'btn_saveClicked'");
    target.btn_save_stocktaking = Utils.castView(view,R.id.btn_save_stocktaking,"field 'btn_save_stocktaking'", TextView.class);
    saveStocktakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_periodStocktaking, "field 'btn_save_periodStocktaking' and method 'btn_saveClicked'");
    target.btn_save_periodStocktaking = Utils.castView(view,R.id.btn_save_periodStocktaking,"field 'btn_save_periodStocktaking'", TextView.class);
    savePeriodStocktakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_stockQuery, "field 'btn_save_stockQuery' and method 'btn_saveClicked'");
    target.btn_save_stockQuery = Utils.castView(view,R.id.btn_save_stockQuery,"field 'btn_save_stockQuery'", TextView.class);
    saveStockQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_dinghuo, "field 'btn_save_dinghuo' and method 'btn_saveClicked'");
    target.btn_save_dinghuo = Utils.castView(view,R.id.btn_save_dinghuo,"field 'btn_save_dinghuo'", TextView.class);
    saveDinghuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_dianhuo, "field 'btn_save_dianhuo' and method 'btn_saveClicked'");
    target.btn_save_dianhuo = Utils.castView(view,R.id.btn_save_dianhuo,"field 'btn_save_dianhuo'", TextView.class);
    saveDianhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_peisongRg, "field 'btn_save_peisongRg' and method 'btn_saveClicked'");
    target.btn_save_peisongRg = Utils.castView(view,R.id.btn_save_peisongRg,"field 'btn_save_peisongRg'", TextView.class);
    savePeisongRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_derectRg, "field 'btn_save_derectRg' and method 'btn_saveClicked'");
    target.btn_save_derectRg = Utils.castView(view,R.id.btn_save_derectRg,"field 'btn_save_derectRg'", TextView.class);
    saveDerectRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_allocationRg, "field 'btn_save_allocationRg' and method 'btn_saveClicked'");
    target.btn_save_allocationRg = Utils.castView(view,R.id.btn_save_allocationRg,"field 'btn_save_allocationRg'", TextView.class);
    saveAllocationRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_fancang, "field 'btn_save_fancang' and method 'btn_saveClicked'");
    target.btn_save_fancang = Utils.castView(view,R.id.btn_save_fancang,"field 'btn_save_fancang'", TextView.class);
    saveFancangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    // fanchang and fancang are separate ids with separate fields and listener holders; the two
    // names differ by one letter, so each field must be paired with its own id.
    view = Utils.findRequiredView(source, R.id.btn_save_fanchang, "field 'btn_save_fanchang' and method 'btn_saveClicked'");
    target.btn_save_fanchang = Utils.castView(view,R.id.btn_save_fanchang,"field 'btn_save_fanchang'", TextView.class);
    saveFanchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_orderGoods, "field 'btn_save_orderGoods' and method 'btn_saveClicked'");
    target.btn_save_orderGoods = Utils.castView(view,R.id.btn_save_orderGoods,"field 'btn_save_orderGoods'", TextView.class);
    saveOrderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_allocation, "field 'btn_save_allocation' and method 'btn_saveClicked'");
    target.btn_save_allocation = Utils.castView(view,R.id.btn_save_allocation,"field 'btn_save_allocation'", TextView.class);
    saveAllocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_derectRgByWarehouse, "field 'btn_save_derectRgByWarehouse' and method 'btn_saveClicked'");
    target.btn_save_derectRgByWarehouse = Utils.castView(view,R.id.btn_save_derectRgByWarehouse,"field 'btn_save_derectRgByWarehouse'", TextView.class);
    saveDerectRgByWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_fancangRg, "field 'btn_save_fancangRg' and method 'btn_saveClicked'");
    target.btn_save_fancangRg = Utils.castView(view,R.id.btn_save_fancangRg,"field 'btn_save_fancangRg'", TextView.class);
    saveFancangRgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_distribution, "field 'btn_save_distribution' and method 'btn_saveClicked'");
    target.btn_save_distribution = Utils.castView(view,R.id.btn_save_distribution,"field 'btn_save_distribution'", TextView.class);
    saveDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_pgPicking, "field 'btn_save_pgPicking' and method 'btn_saveClicked'");
    target.btn_save_pgPicking = Utils.castView(view,R.id.btn_save_pgPicking,"field 'btn_save_pgPicking'", TextView.class);
    savePgPickingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_pgCheck, "field 'btn_save_pgCheck' and method 'btn_saveClicked'");
    target.btn_save_pgCheck = Utils.castView(view,R.id.btn_save_pgCheck,"field 'btn_save_pgCheck'", TextView.class);
    savePgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });
    // Last save button. Adding another one takes the same four steps here (find, cast into the
    // field, store, attach the listener), plus the matching null assignment and listener removal
    // in unbind().
    view = Utils.findRequiredView(source, R.id.btn_save_fanchangByWarehouse, "field 'btn_save_fanchangByWarehouse' and method 'btn_saveClicked'");
    target.btn_save_fanchangByWarehouse = Utils.castView(view,R.id.btn_save_fanchangByWarehouse,"field 'btn_save_fanchangByWarehouse'", TextView.class);
    saveFanchangByWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClicked(p0);
      }
    });

    // btn_return is looked up but never cast or stored on the activity, so the description
    // mentions only the method. A missing btn_return still throws like every other required view.
    view = Utils.findRequiredView(source, R.id.btn_return,"method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // return_click() takes no argument, unlike btn_saveClicked, because only this one view
        // calls it.
        target.return_click();
      }
    });
  }

  /**
   * Releases the binding. The target is read into a local and this.target is nulled before any
   * other work, so a second call fails at the check below instead of running the cleanup again.
   * Everything after that works on the local copy.
   */
  @Override
  public void unbind() {
    AuthManageDetailActivity target = this.target;
    // Reached on a repeated call, after the earlier call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the activity, so the activity no longer
    // references these views. btn_return is absent here because it never got an activity field.
    target.refreshLayout = null;
    target.tv_navTitle = null;
    target.btn_modify = null;
    target.tv_authName = null;
    target.ll_serverUrl = null;
    target.ll_serverUrl1 = null;
    target.ll_serverUrl2 = null;
    target.tv_serverUrl1 = null;
    target.tv_serverUrl2 = null;
    target.tv_authId = null;
    target.tv_authCode = null;
    target.tv_createTime = null;
    target.btn_copy = null;
    target.ll_addView = null;
    // Toggle fields are cleared along with the rest, so after unbind() any activity code reading
    // tb_goodsManage or its siblings sees null.
    target.tb_goodsManage = null;
    target.tb_stocktaking = null;
    target.tb_periodStocktaking = null;
    target.tb_stockQuery = null;
    target.tb_dinghuo = null;
    target.tb_dianhuo = null;
    target.tb_peisongRg = null;
    target.tb_derectRg = null;
    target.tb_allocationRg = null;
    target.tb_fancang = null;
    target.tb_fanchang = null;
    target.tb_orderGoods = null;
    target.tb_allocation = null;
    target.tb_derectRgByWarehouse = null;
    target.tb_fancangRg = null;
    target.tb_distribution = null;
    target.tb_pgPicking = null;
    target.tb_pgCheck = null;
    target.tb_fanchangByWarehouse = null;
    // The save buttons' activity fields are nulled here, but their listeners are removed only
    // further down, through the separate save…View fields.
    target.btn_save_goodsManage = null;
    target.btn_save_stocktaking = null;
    target.btn_save_periodStocktaking = null;
    target.btn_save_stockQuery = null;
    target.btn_save_dinghuo = null;
    target.btn_save_dianhuo = null;
    target.btn_save_peisongRg = null;
    target.btn_save_derectRg = null;
    target.btn_save_allocationRg = null;
    target.btn_save_fancang = null;
    target.btn_save_fanchang = null;
    target.btn_save_orderGoods = null;
    target.btn_save_allocation = null;
    target.btn_save_derectRgByWarehouse = null;
    target.btn_save_fancangRg = null;
    target.btn_save_distribution = null;
    target.btn_save_pgPicking = null;
    target.btn_save_pgCheck = null;
    target.btn_save_fanchangByWarehouse = null;

    // Each listener holds the activity through its captured target, so detaching it removes the
    // view's path back to the activity; the stored view reference is then cleared too. These
    // fields are non-null only because the constructor ran to completion.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    authNameView.setOnClickListener(null);
    authNameView = null;
    serverUrl1View.setOnClickListener(null);
    serverUrl1View = null;
    serverUrl2View.setOnClickListener(null);
    serverUrl2View = null;
    saveGoodsManageView.setOnClickListener(null);
    saveGoodsManageView = null;
    saveStocktakingView.setOnClickListener(null);
    saveStocktakingView = null;
    savePeriodStocktakingView.setOnClickListener(null);
    savePeriodStocktakingView = null;
    saveStockQueryView.setOnClickListener(null);
    saveStockQueryView = null;
    saveDinghuoView.setOnClickListener(null);
    saveDinghuoView = null;
    saveDianhuoView.setOnClickListener(null);
    saveDianhuoView = null;
    savePeisongRgView.setOnClickListener(null);
    savePeisongRgView = null;
    saveDerectRgView.setOnClickListener(null);
    saveDerectRgView = null;
    saveAllocationRgView.setOnClickListener(null);
    saveAllocationRgView = null;
    saveFancangView.setOnClickListener(null);
    saveFancangView = null;
    saveFanchangView.setOnClickListener(null);
    saveFanchangView = null;
    saveOrderGoodsView.setOnClickListener(null);
    saveOrderGoodsView = null;
    saveAllocationView.setOnClickListener(null);
    saveAllocationView = null;
    saveDerectRgByWarehouseView.setOnClickListener(null);
    saveDerectRgByWarehouseView = null;
    saveFancangRgView.setOnClickListener(null);
    saveFancangRgView = null;
    saveDistributionView.setOnClickListener(null);
    saveDistributionView = null;
    savePgPickingView.setOnClickListener(null);
    savePgPickingView = null;
    savePgCheckView.setOnClickListener(null);
    savePgCheckView = null;
    saveFanchangByWarehouseView.setOnClickListener(null);
    saveFanchangByWarehouseView = null;
    // Final pair. Each of the 24 listener fields must be handled here, or that view keeps calling
    // into the activity after unbind().
    returnClickView.setOnClickListener(null);
    returnClickView = null;
  }
}
