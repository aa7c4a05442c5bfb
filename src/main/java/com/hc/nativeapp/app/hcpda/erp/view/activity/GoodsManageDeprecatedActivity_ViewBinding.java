/*
 * Connects the activity's @BindView fields and @OnClick methods to the views of an inflated
 * layout. The constructor looks each id up in source, casts the view to the field's type and
 * stores it on target. Views that also have a handler get a DebouncingOnClickListener that calls
 * the matching method, and those views are kept here so unbind can detach them. tv_navTitle and
 * tv_goodsNum both call target.tv_navTitle(), and btn_return is wired only to return_click, with
 * no field. unbind nulls every bound field and listener and may run only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class GoodsManageDeprecatedActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GoodsManageDeprecatedActivity target;

  /**
   * Views kept only so unbind can remove the click listeners set on them.
   */
  private View returnView;
  private View goodsNumView;
  private View lastUpdateTimeView;
  private View navTitleView;
  private View updateAllView;

  public GoodsManageDeprecatedActivity_ViewBinding(final GoodsManageDeprecatedActivity target, View source)
  {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing from source or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Looked up once as a plain View so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_navTitle, "field 'tv_navTitle' and method 'tv_navTitle'");
    target.tv_navTitle = Utils.castView(view, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    navTitleView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to target.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_navTitle();
      }
    });
    // tv_goodsNum reuses tv_navTitle as its handler, so both views open the same dialog.
    view = Utils.findRequiredView(source, R.id.tv_goodsNum, "field 'tv_goodsNum' and method 'tv_navTitle'");
    target.tv_goodsNum = Utils.castView(view, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    goodsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_navTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_updateAll, "field 'btn_updateAll' and method 'btn_updateAll'");
    target.btn_updateAll = Utils.castView(view, R.id.btn_updateAll, "field 'btn_updateAll'", TextView.class);
    updateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.btn_updateAll();
      }
    });
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lastUpdateTime, "field 'll_lastUpdateTime' and method 'll_lastUpdateTime'");
    target.ll_lastUpdateTime = Utils.castView(view, R.id.ll_lastUpdateTime, "field 'll_lastUpdateTime'", LinearLayout.class);
    lastUpdateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ll_lastUpdateTime();
      }
    });
    target.tv_lastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUpdateTime, "field 'tv_lastUpdateTime'", TextView.class);
    // btn_return has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind()
  {
    GoodsManageDeprecatedActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.tv_goodsNum = null;
    target.btn_updateAll = null;
    target.ll_filterView = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_lastUpdateTime = null;
    target.tv_lastUpdateTime = null;
    // Removing the listeners drops the views' references to the activity captured by each
    // listener.
    navTitleView.setOnClickListener(null);
    navTitleView = null;
    goodsNumView.setOnClickListener(null);
    goodsNumView = null;
    updateAllView.setOnClickListener(null);
    updateAllView = null;
    lastUpdateTimeView.setOnClickListener(null);
    lastUpdateTimeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
