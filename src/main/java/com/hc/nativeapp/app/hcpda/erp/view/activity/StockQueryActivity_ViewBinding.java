/*
 * Connects a StockQueryActivity to its inflated layout. The constructor looks up each view the
 * activity uses by resource id, casts it to the declared type and stores it in the activity's
 * fields. It also wires four click targets to activity methods. It keeps its own references to
 * those four clickable views so that unbind can detach their listeners. The layout must exist
 * before the constructor runs. unbind works once: it clears the activity's view fields and any
 * second call throws.
 */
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StockQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StockQueryActivity target;
  /**
   * These four views are kept only so unbind can remove their click listeners. returnView has no
   * matching activity field, so this is its only reference here.
   */
  private View shopView;
  private View sortByShopStockView;
  private View sortByWarehouseStockView;
  private View returnView;

  /**
   * source is the view tree searched for every id. Each lookup throws if the id is absent or the
   * view has another type, so the layout must contain all of these ids.
   */
  public StockQueryActivity_ViewBinding(final StockQueryActivity target, View source) {
    this.target = target;
    View temp;

    // The quoted description is used only in the exception message when the lookup fails.
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickHeadScrollView.class);
    target.hoveringView = Utils.findRequiredViewAsType(source, R.id.hoveringView, "field 'hoveringView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    target.ll_dropDownMenu = Utils.findRequiredViewAsType(source, R.id.ll_dropDownMenu, "field 'll_dropDownMenu'", LinearLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", CustomDropDownMenu.class);
    target.fl_contentView = Utils.findRequiredViewAsType(source, R.id.fl_contentView, "field 'fl_contentView'", FrameLayout.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_goodsCode = Utils.findRequiredViewAsType(source, R.id.ll_goodsCode, "field 'll_goodsCode'", LinearLayout.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.ll_provider = Utils.findRequiredViewAsType(source, R.id.ll_provider, "field 'll_provider'", LinearLayout.class);
    target.tv_providerName = Utils.findRequiredViewAsType(source, R.id.tv_providerName, "field 'tv_providerName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.tv_kindName, "field 'tv_kindName'", TextView.class);
    target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
    target.tv_memberPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice, "field 'tv_memberPrice'", TextView.class);
    target.ll_stockNum = Utils.findRequiredViewAsType(source, R.id.ll_stockNum, "field 'll_stockNum'", LinearLayout.class);
    target.tv_shopStockNumText = Utils.findRequiredViewAsType(source, R.id.tv_shopStockNumText, "field 'tv_shopStockNumText'", TextView.class);
    target.tv_shopStockNum = Utils.findRequiredViewAsType(source, R.id.tv_shopStockNum, "field 'tv_shopStockNum'", TextView.class);
    target.ll_warehouseStockNum = Utils.findRequiredViewAsType(source, R.id.ll_warehouseStockNum, "field 'll_warehouseStockNum'", LinearLayout.class);
    target.tv_warehouseStockNum = Utils.findRequiredViewAsType(source, R.id.tv_warehouseStockNum, "field 'tv_warehouseStockNum'", TextView.class);
    target.ll_stock = Utils.findRequiredViewAsType(source, R.id.ll_stock, "field 'll_stock'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // That way the same instance is stored in the activity, gets the listener and is saved in
    // shopView.
    temp = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'll_shop'");
    target.ll_shop = Utils.castView(temp, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    shopView = temp;
    // DebouncingOnClickListener drops clicks that arrive before a re-enable task it posts to the
    // main thread has run, so a rapid double tap normally reaches ll_shop only once.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_shop();
      }
    });
    target.ll_stockSales = Utils.findRequiredViewAsType(source, R.id.ll_stockSales, "field 'll_stockSales'", LinearLayout.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_stockNum = Utils.findRequiredViewAsType(source, R.id.tv_stockNum, "field 'tv_stockNum'", TextView.class);
    target.tv_monthlySalesNum = Utils.findRequiredViewAsType(source, R.id.tv_monthlySalesNum, "field 'tv_monthlySalesNum'", TextView.class);
    target.tv_wdxts = Utils.findRequiredViewAsType(source, R.id.tv_wdxts, "field 'tv_wdxts'", TextView.class);
    target.tv_purchaseMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_purchaseMemberNum, "field 'tv_purchaseMemberNum'", TextView.class);
    target.tv_shopStockText = Utils.findRequiredViewAsType(source, R.id.tv_shopStockText, "field 'tv_shopStockText'", TextView.class);
    // Same pattern as ll_shop: one lookup serves the field, the listener and the saved reference
    // that unbind needs.
    temp = Utils.findRequiredView(source, R.id.tv_sortByShopStock, "field 'tv_sortByShopStock' and method 'tv_sortByShopStock'");
    target.tv_sortByShopStock = Utils.castView(temp, R.id.tv_sortByShopStock, "field 'tv_sortByShopStock'", TextView.class);
    sortByShopStockView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sortByShopStock();
      }
    });
    temp = Utils.findRequiredView(source, R.id.tv_sortByWarehouseStock, "field 'tv_sortByWarehouseStock' and method 'tv_sortByWarehouseStock'");
    target.tv_sortByWarehouseStock = Utils.castView(temp, R.id.tv_sortByWarehouseStock, "field 'tv_sortByWarehouseStock'", TextView.class);
    sortByWarehouseStockView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sortByWarehouseStock();
      }
    });
    // The return button is looked up only for its click. No activity field is assigned, and the
    // description names only the method.
    temp = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    returnView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // call therefore finds null and throws instead of clearing twice.
        StockQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree. Views without
        // listeners need nothing more than this.
        target.tabbar = null;
        target.scrollView = null;
        target.hoveringView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_navTitle = null;
        target.ll_filterView = null;
        target.et_search = null;
        target.btn_scan = null;
        target.tb_matchMode = null;
        target.tv_matchMode = null;
        target.ll_dropDownMenu = null;
        target.dropDownMenu = null;
        target.fl_contentView = null;
        target.ll_goods = null;
        target.tv_goodsName = null;
        target.tv_barCode = null;
        target.ll_goodsCode = null;
        target.tv_goodsCode = null;
        target.ll_provider = null;
        target.tv_providerName = null;
        target.tv_brandName = null;
        target.tv_kindName = null;
        target.tv_salesPrice = null;
        target.tv_memberPrice = null;
        target.ll_stockNum = null;
        target.tv_shopStockNumText = null;
        target.tv_shopStockNum = null;
        target.ll_warehouseStockNum = null;
        target.tv_warehouseStockNum = null;
        target.ll_stock = null;
        target.ll_shop = null;
        target.ll_stockSales = null;
        target.tv_shopName = null;
        target.tv_stockNum = null;
        target.tv_monthlySalesNum = null;
        target.tv_wdxts = null;
        target.tv_purchaseMemberNum = null;
        target.tv_shopStockText = null;
        target.tv_sortByShopStock = null;
        target.tv_sortByWarehouseStock = null;
        // Removing the listener releases the anonymous listener, which captured the activity as
        // target. The saved reference is then cleared so this object holds no views either.
        if (shopView != null) {
            shopView.setOnClickListener(null);
            shopView = null;
        }
        if (sortByShopStockView != null) {
            sortByShopStockView.setOnClickListener(null);
            sortByShopStockView = null;
        }
        if (sortByWarehouseStockView != null) {
            sortByWarehouseStockView.setOnClickListener(null);
            sortByWarehouseStockView = null;
        }
        // The return button gets the same cleanup even though the activity never held it in a
        // field.
        if (returnView != null) {
            returnView.setOnClickListener(null);
            returnView = null;
        }
    }
}
