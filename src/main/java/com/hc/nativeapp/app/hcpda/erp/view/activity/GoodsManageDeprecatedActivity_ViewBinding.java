package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import refresh.RefreshLayout;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds the activity's view fields and click handlers to the layout, and clears them again in
 * unbind.
 */
public class GoodsManageDeprecatedActivity_ViewBinding implements Unbinder
{
  private GoodsManageDeprecatedActivity target;

  private View returnView;
  private View goodsNumView;
  private View lastUpdateTimeView;
  private View navTitleView;
  private View updateAllView;

  public GoodsManageDeprecatedActivity_ViewBinding(final GoodsManageDeprecatedActivity target, View source)
  {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view is of another
    // type, so the layout must keep all these ids.
    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = ViewFinder.findRequiredViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    view = ViewFinder.findRequiredView(source, IdRes.tv_navTitle, "field 'tv_navTitle' and method 'tv_navTitle'");
    target.tv_navTitle = ViewFinder.castView(view, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    navTitleView = view;
    // Title and goods-count views both call tv_navTitle, so tapping either one opens the log
    // dialog.
    view.setOnClickListener(new ClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_navTitle();
      }
    });
    view = ViewFinder.findRequiredView(source, IdRes.tv_goodsNum, "field 'tv_goodsNum' and method 'tv_navTitle'");
    target.tv_goodsNum = ViewFinder.castView(view, IdRes.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    goodsNumView = view;
    view.setOnClickListener(new ClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_navTitle();
      }
    });
    view = ViewFinder.findRequiredView(source, IdRes.btn_updateAll, "field 'btn_updateAll' and method 'btn_updateAll'");
    target.btn_updateAll = ViewFinder.castView(view, IdRes.btn_updateAll, "field 'btn_updateAll'", TextView.class);
    updateAllView = view;
    view.setOnClickListener(new ClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.btn_updateAll();
      }
    });
    target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = ViewFinder.findRequiredViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
    view = ViewFinder.findRequiredView(source, IdRes.ll_lastUpdateTime, "field 'll_lastUpdateTime' and method 'll_lastUpdateTime'");
    target.ll_lastUpdateTime = ViewFinder.castView(view, IdRes.ll_lastUpdateTime, "field 'll_lastUpdateTime'", LinearLayout.class);
    lastUpdateTimeView = view;
    view.setOnClickListener(new ClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ll_lastUpdateTime();
      }
    });
    target.tv_lastUpdateTime = ViewFinder.findRequiredViewAsType(source, IdRes.tv_lastUpdateTime, "field 'tv_lastUpdateTime'", TextView.class);
    // The return button is only bound to a click handler, not to a field, so the activity holds no
    // reference to it.
    view = ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new ClickListener()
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
    // unbind may run only once; a second call throws instead of failing on the cleared fields.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call to unbind fails at the check above.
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
    // Listeners are removed so the views no longer hold the activity through the click handlers.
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
