/*
 * Looks up the views of a ShangjiaOperateActivity layout by resource id and stores them in the
 * activity's fields, and connects five of those views to the activity's click handlers. The
 * constructor does all of the binding at once. unbind() reverses it by nulling the activity's
 * fields and removing the listeners. A binding can be cleared only once, because the target
 * reference doubles as the "still bound" flag.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ShangjiaOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private ShangjiaOperateActivity target;

  /**
   * The clickable views are kept in fields so that unbind() can detach their listeners after the
   * activity's fields have already been cleared.
   */
  private View unitView;

  private View returnView;

  private View operateRecordView;

  private View searchGoodsView;

  private View confirmView;

  /**
   * source is the root view that is searched. Every lookup is required, so a missing id or a view
   * of the wrong class stops binding with an exception that carries the field or method
   * description string.
   */
  public ShangjiaOperateActivity_ViewBinding(final ShangjiaOperateActivity target, View source) {
    this.target = target;

    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_storageLocation = Utils.findRequiredViewAsType(source, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
    target.et_storageLocation = Utils.findRequiredViewAsType(source, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
    target.btn_storageLocation = Utils.findRequiredViewAsType(source, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // tv_unit is both a field and a click target, so it is fetched once as a plain View, then cast
    // for the field, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    unitView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap runs tv_unit() only once.
    unitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_unit();
      }
    });
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // btn_return has no field in the activity, so only its listener is bound, and returnView is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    returnView = view;
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    operateRecordView = view;
    operateRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    searchGoodsView = view;
    searchGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_searchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a second call finds null
    // and throws instead of touching the activity again.
    ShangjiaOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's references to the view hierarchy.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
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

    // Each anonymous listener captures target, so removing the listeners cuts the path from the
    // views back to the activity.
    unitView.setOnClickListener(null);
    unitView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    operateRecordView.setOnClickListener(null);
    operateRecordView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
