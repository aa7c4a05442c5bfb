/*
 * Wires FayunOperateActivity's layout into its fields and click handlers, and later undoes the
 * click wiring. The constructor looks up each view id in the source view, casts it to the field's
 * type and assigns it on the target; a missing id or wrong type fails at that point. Five buttons
 * get click listeners that call the target's methods. Their views are kept in fields so unbind can
 * detach the listeners and drop the references along with the target.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FayunOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views and clicks; held only until unbind sets it to null.
   */
  private FayunOperateActivity target;

  /**
   * Views kept only so unbind can clear their click listeners; btn_operateRecord is also stored as
   * a field on the target, while the other four are click-only.
   */
  private View operateRecordView;

  private View cancelView;

  private View returnView;

  private View selectCompanyNoView;

  private View confirmView;

  public FayunOperateActivity_ViewBinding(final FayunOperateActivity target,
      View source){
    this.target = target;

    // Scratch reference reused for each clickable view, since those need both a lookup and a
    // listener.
    View view;
    target.layout_navTitle=Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'",
        LinearLayout.class);
    target.tv_navTitle=Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'",
        TextView.class);
    // Looked up once and used twice: as the btn_operateRecord field, cast to TextView, and as the
    // click source for the method of the same name.
    view=Utils.findRequiredView(source, R.id.btn_operateRecord, "field 'btn_operateRecord' and method 'btn_operateRecord'");
    target.btn_operateRecord=Utils.castView(view, R.id.btn_operateRecord, "field 'btn_operateRecord'",
        TextView.class);
    operateRecordView=view;
    // DebouncingOnClickListener drops a second click arriving before the first is handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.btn_operateRecord();
      }
    });
    target.tv_receiverTitle=Utils.findRequiredViewAsType(source, R.id.tv_receiverTitle, "field 'tv_receiverTitle'",
        TextView.class);
    target.tv_receiverName=Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum=Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum=Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_totalNumText=Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'",
        TextView.class);
    target.tv_LeftNumText=Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_storeageLocation=Utils.findRequiredViewAsType(source, R.id.tv_storeageLocation, "field 'tv_storeageLocation'",
        TextView.class);
    target.listView=Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.layout_operate=Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'",
        LinearLayout.class);
    target.ll_boxNo=Utils.findRequiredViewAsType(source, R.id.ll_boxNo, "field 'll_boxNo'", LinearLayout.class);
    target.tv_noTitle=Utils.findRequiredViewAsType(source, R.id.tv_noTitle, "field 'tv_noTitle'", TextView.class);
    target.et_boxNo=Utils.findRequiredViewAsType(source, R.id.et_boxNo, "field 'et_boxNo'", ClearEditText.class);
    target.btn_boxNo=Utils.findRequiredViewAsType(source, R.id.btn_boxNo, "field 'btn_boxNo'", ImageView.class);
    target.ll_companyNo=Utils.findRequiredViewAsType(source, R.id.ll_companyNo, "field 'll_companyNo'", LinearLayout.class);
    target.tv_companyNo=Utils.findRequiredViewAsType(source, R.id.tv_companyNo, "field 'tv_companyNo'", TextView.class);
    target.ll_logisticsId=Utils.findRequiredViewAsType(source, R.id.ll_logisticsId, "field 'll_logisticsId'", LinearLayout.class);
    target.et_logisticsId=Utils.findRequiredViewAsType(source, R.id.et_logisticsId, "field 'et_logisticsId'", ClearEditText.class);
    target.btn_logisticsId=Utils.findRequiredViewAsType(source, R.id.btn_logisticsId, "field 'btn_logisticsId'",
        ImageView.class);
    target.ll_operateButton=Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'",
        LinearLayout.class);
    // The return button has no field on the target; it is looked up only to attach return_click.
    view=Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    returnView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.return_click();
      }
    });
    view=Utils.findRequiredView(source, R.id.btn_selectCompanyNo, "method 'selectCompanyNo'");
    selectCompanyNoView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.selectCompanyNo();
      }
    });
    view=Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    cancelView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.btn_cancel();
      }
    });
    view=Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    confirmView=view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.btn_confirm();
      }
    });
  }

  /**
   * Nulls the target, then detaches each of the five click listeners and drops the stored views;
   * the constructor must have run so these fields are set.
   */
  @Override
  public void unbind() {
    target = null;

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
