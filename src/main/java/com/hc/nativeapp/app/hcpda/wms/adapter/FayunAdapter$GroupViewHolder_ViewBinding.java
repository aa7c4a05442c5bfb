/*
 * Binds the thirteen views of a group header row to the fields of FayunAdapter.GroupViewHolder and
 * releases them again on unbind. The ButterKnife.bind call in the holder's constructor finds this
 * class by name, so this constructor runs once for each inflated header.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FayunAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * The header holder being filled. It becomes null after unbind, and the check there relies on
   * that.
   */
  private FayunAdapter.GroupViewHolder target;

  public FayunAdapter$GroupViewHolder_ViewBinding(FayunAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the header layout lacks the id or the view found has a different
    // type. The quoted field name is used only to label that error.
    target.tv_boxNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_boxNoTitle, "field 'tv_boxNoTitle'", TextView.class);
    target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
    // The print button is looked up as a Button, so giving it another view type in the layout
    // makes this checked lookup fail.
    target.btn_print = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btn_print'", Button.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    target.tv_goodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    // The three LinearLayout rows wrap label and value pairs. FayunAdapter shows or hides each
    // pair as a unit, so these rows are bound along with their text views.
    target.ll_logisticsCompany = Utils.findRequiredViewAsType(source, R.id.ll_logisticsCompany, "field 'll_logisticsCompany'", LinearLayout.class);
    target.tv_logisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logisticsCompany, "field 'tv_logisticsCompany'", TextView.class);
    target.ll_logisticsId = Utils.findRequiredViewAsType(source, R.id.ll_logisticsId, "field 'll_logisticsId'", LinearLayout.class);
    target.tv_logisticsId = Utils.findRequiredViewAsType(source, R.id.tv_logisticsId, "field 'tv_logisticsId'", TextView.class);
    target.ll_userInfo = Utils.findRequiredViewAsType(source, R.id.ll_userInfo, "field 'll_userInfo'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    FayunAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call is stopped by the check above.
    this.target = null;

    target.tv_boxNoTitle = null;
    target.tv_boxNo = null;
    target.btn_print = null;
    target.tv_fold = null;
    target.tv_goodsNum = null;
    target.tv_totalOperateNum = null;
    target.ll_logisticsCompany = null;
    target.tv_logisticsCompany = null;
    target.ll_logisticsId = null;
    target.tv_logisticsId = null;
    target.ll_userInfo = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
