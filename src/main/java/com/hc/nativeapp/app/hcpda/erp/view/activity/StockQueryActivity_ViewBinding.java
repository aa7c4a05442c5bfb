package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hc.nativeapp.app.hcpda.erp.view.customview.StickHeadScrollView;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;
import com.hc.nativeapp.utils.ClearEditText;
import com.jpeng.jptabbar.JPTabBar;

import refresh.RefreshLayout;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Holds the activity and every view that got a click listener, so each can be reached again later;
 * fields are assigned in the constructor only.
 */
public class StockQueryActivity_ViewBinding implements Unbinder {
  private StockQueryActivity target;
  private View shopView;
  private View sortByShopStockView;
  private View sortByWarehouseStockView;
  private View returnView;

  /**
   * Looks up each required view in source by id and assigns it onto the target's fields. A view
   * that is missing or of the wrong type makes construction fail, so the layout must contain every
   * id used here.
   */
  public StockQueryActivity_ViewBinding(final StockQueryActivity target, View source) {
    this.target = target;
    View temp;

    target.tabbar = ViewFinder.findRequiredViewAsType(source, IdRes.tabbar, "field 'tabbar'", JPTabBar.class);
    target.scrollView = ViewFinder.findRequiredViewAsType(source, IdRes.scrollView, "field 'scrollView'", StickHeadScrollView.class);
    target.hoveringView = ViewFinder.findRequiredViewAsType(source, IdRes.hoveringView, "field 'hoveringView'", LinearLayout.class);
    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, IdRes.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_navTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = ViewFinder.findRequiredViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tb_matchMode = ViewFinder.findRequiredViewAsType(source, IdRes.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = ViewFinder.findRequiredViewAsType(source, IdRes.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    target.ll_dropDownMenu = ViewFinder.findRequiredViewAsType(source, IdRes.ll_dropDownMenu, "field 'll_dropDownMenu'", LinearLayout.class);
    target.dropDownMenu = ViewFinder.findRequiredViewAsType(source, IdRes.dropDownMenu, "field 'dropDownMenu'", CustomDropDownMenu.class);
    target.fl_contentView = ViewFinder.findRequiredViewAsType(source, IdRes.fl_contentView, "field 'fl_contentView'", FrameLayout.class);
    target.ll_goods = ViewFinder.findRequiredViewAsType(source, IdRes.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_goodsName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_barCode = ViewFinder.findRequiredViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_goodsCode = ViewFinder.findRequiredViewAsType(source, IdRes.ll_goodsCode, "field 'll_goodsCode'", LinearLayout.class);
    target.tv_goodsCode = ViewFinder.findRequiredViewAsType(source, IdRes.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.ll_provider = ViewFinder.findRequiredViewAsType(source, IdRes.ll_provider, "field 'll_provider'", LinearLayout.class);
    target.tv_providerName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_providerName, "field 'tv_providerName'", TextView.class);
    target.tv_brandName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_kindName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_kindName, "field 'tv_kindName'", TextView.class);
    target.tv_salesPrice = ViewFinder.findRequiredViewAsType(source, IdRes.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
    target.tv_memberPrice = ViewFinder.findRequiredViewAsType(source, IdRes.tv_memberPrice, "field 'tv_memberPrice'", TextView.class);
    target.ll_stockNum = ViewFinder.findRequiredViewAsType(source, IdRes.ll_stockNum, "field 'll_stockNum'", LinearLayout.class);
    target.tv_shopStockNumText = ViewFinder.findRequiredViewAsType(source, IdRes.tv_shopStockNumText, "field 'tv_shopStockNumText'", TextView.class);
    target.tv_shopStockNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_shopStockNum, "field 'tv_shopStockNum'", TextView.class);
    target.ll_warehouseStockNum = ViewFinder.findRequiredViewAsType(source, IdRes.ll_warehouseStockNum, "field 'll_warehouseStockNum'", LinearLayout.class);
    target.tv_warehouseStockNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_warehouseStockNum, "field 'tv_warehouseStockNum'", TextView.class);
    target.ll_stock = ViewFinder.findRequiredViewAsType(source, IdRes.ll_stock, "field 'll_stock'", LinearLayout.class);
    // Found as a plain View first because the same view serves two purposes: it is cast to
    // LinearLayout for the field and also gets the click handler. The description string names
    // both the field and the method for that reason.
    temp = ViewFinder.findRequiredView(source, IdRes.ll_shop, "field 'll_shop' and method 'll_shop'");
    target.ll_shop = ViewFinder.castView(temp, IdRes.ll_shop, "field 'll_shop'", LinearLayout.class);
    // Kept in a field so the listener attached below stays reachable through this binding.
    shopView = temp;
    // Each click on the shop row calls target.ll_shop(); the listener captures the final target
    // passed to the constructor.
    temp.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_shop();
      }
    });
    target.ll_stockSales = ViewFinder.findRequiredViewAsType(source, IdRes.ll_stockSales, "field 'll_stockSales'", LinearLayout.class);
    target.tv_shopName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_stockNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_stockNum, "field 'tv_stockNum'", TextView.class);
    target.tv_monthlySalesNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_monthlySalesNum, "field 'tv_monthlySalesNum'", TextView.class);
    target.tv_wdxts = ViewFinder.findRequiredViewAsType(source, IdRes.tv_wdxts, "field 'tv_wdxts'", TextView.class);
    target.tv_purchaseMemberNum = ViewFinder.findRequiredViewAsType(source, IdRes.tv_purchaseMemberNum, "field 'tv_purchaseMemberNum'", TextView.class);
    target.tv_shopStockText = ViewFinder.findRequiredViewAsType(source, IdRes.tv_shopStockText, "field 'tv_shopStockText'", TextView.class);
    // Same pattern as ll_shop: one lookup feeds both the typed field and the click handler for
    // sorting by shop stock.
    temp = ViewFinder.findRequiredView(source, IdRes.tv_sortByShopStock, "field 'tv_sortByShopStock' and method 'tv_sortByShopStock'");
    target.tv_sortByShopStock = ViewFinder.castView(temp, IdRes.tv_sortByShopStock, "field 'tv_sortByShopStock'", TextView.class);
    sortByShopStockView = temp;
    temp.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sortByShopStock();
      }
    });
    // Same pattern for the warehouse-stock sort view; the click calls
    // target.tv_sortByWarehouseStock().
    temp = ViewFinder.findRequiredView(source, IdRes.tv_sortByWarehouseStock, "field 'tv_sortByWarehouseStock' and method 'tv_sortByWarehouseStock'");
    target.tv_sortByWarehouseStock = ViewFinder.castView(temp, IdRes.tv_sortByWarehouseStock, "field 'tv_sortByWarehouseStock'", TextView.class);
    sortByWarehouseStockView = temp;
    temp.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sortByWarehouseStock();
      }
    });
    // btn_return has no field on the target, only a click handler, so it is never cast; the view
    // is kept only in returnView.
    temp = ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
    returnView = temp;
    temp.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }
}
