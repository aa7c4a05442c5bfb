/*
 * Wires the box-operate receiving screen's views into the activity's fields and sends four button
 * clicks to its handler methods. The constructor looks up each view by resource id inside the
 * given source view, casts it to the expected widget class and stores it on the target. For the
 * delete-all, next, submit and return buttons it also keeps the view in a field of its own and
 * attaches a debouncing click listener that calls the matching activity method. unbind may run
 * once after construction: it nulls every field it set, detaches the four listeners and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ReceiveGoodsBoxOperateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ReceiveGoodsBoxOperateActivity target;

  /**
   * The four button views are kept only so that unbind can detach their click listeners later.
   */
  private View viewDeleteAll;

  private View viewNext;

  private View viewSubmit;

  /**
   * btn_return is never stored on the activity, so this field is the only reference the binding
   * keeps to it.
   */
  private View viewReturn;

  public ReceiveGoodsBoxOperateActivity_ViewBinding(final ReceiveGoodsBoxOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each ButterKnife lookup throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    // The click-bound buttons are fetched and cast in two steps because the same view instance is
    // needed both for the activity field and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_deleteAll,"field 'btn_deleteAll' and method 'btn_deleteAll'");
    target.btn_deleteAll = Utils.castView(view, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
    viewDeleteAll = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap does not run btn_deleteAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next,"field 'btn_next' and method 'btn_next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit,"field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    // The return button is bound only to a method, so it is not cast and no activity field
    // receives it.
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
    // A local copy is taken before this.target is cleared so that the activity's fields can still
    // be reached and nulled through it.
    ReceiveGoodsBoxOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity no longer holds views from the
    // released layout.
    target.ll_navi = null;
    target.segmentControlView = null;
    target.tb_matchMode = null;
    target.tv_matchMode = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.tv_boxNo = null;
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
    target.layout_totalNum = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
    target.btn_deleteAll = null;
    target.layout_operateButton = null;
    target.btn_next = null;
    target.btn_submit = null;

    // Listeners are removed because each anonymous DebouncingOnClickListener holds the activity and would
    // otherwise keep it reachable through the view.
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
