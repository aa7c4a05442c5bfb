/*
 * Connects GoodsAllotOperateActivity's layout to its fields and click handlers through
 * ButterKnife. The constructor looks up each view in source by id and assigns it to the matching
 * activity field. It also wires six views to activity methods through debouncing listeners. unbind
 * reverses this by nulling the activity's fields and detaching those listeners, and it may run
 * only once per binding. Views that carry listeners are kept in this object's own fields so unbind
 * can still reach them after the activity's references are cleared.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class GoodsAllotOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private GoodsAllotOperateActivity target;

  /**
   * Kept so unbind can detach the click listener; tv_unit is the only view here bound both to an
   * activity field and to an activity method.
   */
  private View viewTvUnit;

  /**
   * The remaining view fields hold clickable views that have no matching activity field, so unbind
   * needs these references to clear their listeners.
   */
  private View viewReturnClick;

  private View viewOperateRecord;

  private View viewSearchGoods;

  private View viewDispatchAll;

  private View viewConfirm;

  public GoodsAllotOperateActivity_ViewBinding(final GoodsAllotOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has a different type, so the layout and the field types must stay in
    // step.
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_codeName = Utils.findRequiredViewAsType(source, R.id.tv_codeName, "field 'tv_codeName'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    // The three input views are bound as ClearEditText, so the layout must use that class at these
    // ids or binding fails.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_storageLocation = Utils.findRequiredViewAsType(source, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
    target.et_storageLocation = Utils.findRequiredViewAsType(source, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
    target.btn_storageLocation = Utils.findRequiredViewAsType(source, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // tv_unit is looked up once as a plain View so the same instance can be cast into the field
    // and also get the click listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewTvUnit = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // previous click, so a fast double tap calls tv_unit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_unit();
      }
    });
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);



    // The five buttons below are bound only to methods: the activity holds no field for them, and
    // the local view variable is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    viewOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    viewSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_searchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dispatchAll, "method 'btn_dispatchAll'");
    viewDispatchAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_dispatchAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAllotOperateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its hold on the activity; the local copy is still used
    // for the clearing below.
    this.target = null;

    // Nulling the activity's view fields releases the view hierarchy, and activity code that reads
    // these fields after unbind will see null.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.layout_goods = null;
    target.tv_barCode = null;
    target.tv_totalNum = null;
    target.tv_goodsName = null;
    target.ll_detailInfo = null;
    target.ll_productCode = null;
    target.tv_productCode = null;
    target.ll_dimension = null;
    target.tv_dimension = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_codeName = null;
    target.listView = null;

    target.layout_operate = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_storageLocation = null;
    target.et_storageLocation = null;
    target.btn_storageLocation = null;
    target.ll_operateNum = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.ll_operateButton = null;


    // Listeners are detached because each anonymous listener captures the activity and would
    // otherwise keep it reachable from the views.
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
    viewOperateRecord.setOnClickListener(null);
    viewOperateRecord = null;
    viewSearchGoods.setOnClickListener(null);
    viewSearchGoods = null;
    viewDispatchAll.setOnClickListener(null);
    viewDispatchAll = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
