package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds the views and click handlers of a FayunOperateActivity, and undoes the click bindings in
 * unbind().
 */
public class FayunOperateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(), so the click handlers must not run after that.
   */
  private FayunOperateActivity target;

  /**
   * Views with click listeners are kept so unbind() can detach them; views bound only as fields
   * need no such reference.
   */
  private View operateRecordView;

  private View cancelView;

  private View returnView;

  private View selectCompanyNoView;

  private View confirmView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here, not later on
   * a null field.
   */
  public FayunOperateActivity_ViewBinding(final FayunOperateActivity target,
      View source){
    this.target = target;

    View view;
    target.layout_navTitle=ViewFinder.findRequiredViewAsType(source, IdRes.layout_navTitle, "field 'layout_navTitle'",
        LinearLayout.class);
    target.tv_navTitle=ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'",
        TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view=ViewFinder.findRequiredView(source, IdRes.btn_operateRecord, "field 'btn_operateRecord' and method 'btn_operateRecord'");
    target.btn_operateRecord=ViewFinder.castView(view, IdRes.btn_operateRecord, "field 'btn_operateRecord'",
        TextView.class);
    operateRecordView=view;
    view.setOnClickListener(new ClickListener(){
      @Override
      public void doClick(View v){
        target.btn_operateRecord();
      }
    });
    target.tv_receiverTitle=ViewFinder.findRequiredViewAsType(source, IdRes.tv_receiverTitle, "field 'tv_receiverTitle'",
        TextView.class);
    target.tv_receiverName=ViewFinder.findRequiredViewAsType(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum=ViewFinder.findRequiredViewAsType(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum=ViewFinder.findRequiredViewAsType(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_totalNumText=ViewFinder.findRequiredViewAsType(source, IdRes.tv_totalNumText, "field 'tv_totalNumText'",
        TextView.class);
    target.tv_LeftNumText=ViewFinder.findRequiredViewAsType(source, IdRes.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_storeageLocation=ViewFinder.findRequiredViewAsType(source, IdRes.tv_storeageLocation, "field 'tv_storeageLocation'",
        TextView.class);
    target.listView=ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ExpandableListView.class);
    target.layout_operate=ViewFinder.findRequiredViewAsType(source, IdRes.layout_operate, "field 'layout_operate'",
        LinearLayout.class);
    target.ll_boxNo=ViewFinder.findRequiredViewAsType(source, IdRes.ll_boxNo, "field 'll_boxNo'", LinearLayout.class);
    target.tv_noTitle=ViewFinder.findRequiredViewAsType(source, IdRes.tv_noTitle, "field 'tv_noTitle'", TextView.class);
    target.et_boxNo=ViewFinder.findRequiredViewAsType(source, IdRes.et_boxNo, "field 'et_boxNo'", ClearEditText.class);
    target.btn_boxNo=ViewFinder.findRequiredViewAsType(source, IdRes.btn_boxNo, "field 'btn_boxNo'", ImageView.class);
    target.ll_companyNo=ViewFinder.findRequiredViewAsType(source, IdRes.ll_companyNo, "field 'll_companyNo'", LinearLayout.class);
    target.tv_companyNo=ViewFinder.findRequiredViewAsType(source, IdRes.tv_companyNo, "field 'tv_companyNo'", TextView.class);
    target.ll_logisticsId=ViewFinder.findRequiredViewAsType(source, IdRes.ll_logisticsId, "field 'll_logisticsId'", LinearLayout.class);
    target.et_logisticsId=ViewFinder.findRequiredViewAsType(source, IdRes.et_logisticsId, "field 'et_logisticsId'", ClearEditText.class);
    target.btn_logisticsId=ViewFinder.findRequiredViewAsType(source, IdRes.btn_logisticsId, "field 'btn_logisticsId'",
        ImageView.class);
    target.ll_operateButton=ViewFinder.findRequiredViewAsType(source, IdRes.ll_operateButton, "field 'll_operateButton'",
        LinearLayout.class);
    // The return, company-selection, cancel and confirm buttons get handlers only and are not
    // stored on the target.
    view=ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
    returnView=view;
    view.setOnClickListener(new ClickListener(){
      @Override
      public void doClick(View v){
        target.return_click();
      }
    });
    view=ViewFinder.findRequiredView(source, IdRes.btn_selectCompanyNo, "method 'selectCompanyNo'");
    selectCompanyNoView=view;
    view.setOnClickListener(new ClickListener(){
      @Override
      public void doClick(View v){
        target.selectCompanyNo();
      }
    });
    view=ViewFinder.findRequiredView(source, IdRes.btn_cancel, "method 'btn_cancel'");
    cancelView=view;
    view.setOnClickListener(new ClickListener(){
      @Override
      public void doClick(View v){
        target.btn_cancel();
      }
    });
    view=ViewFinder.findRequiredView(source, IdRes.btn_confirm, "method 'btn_confirm'");
    confirmView=view;
    view.setOnClickListener(new ClickListener(){
      @Override
      public void doClick(View v){
        target.btn_confirm();
      }
    });
  }

  /**
   * Must be called once after the constructor has run; a second call would throw on the already
   * nulled view fields.
   */
  @Override
  public void unbind() {
    target = null;

    // Detaching each listener drops the anonymous handler that holds the activity, so a retained
    // view cannot keep it alive.
    operateRecordView.setOnClickListener(null);
    operateRecordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    selectCompanyNoView.setOnClickListener(null);
    selectCompanyNoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
