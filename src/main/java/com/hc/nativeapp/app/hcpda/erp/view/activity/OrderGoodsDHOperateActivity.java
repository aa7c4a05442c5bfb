/*
 * Counts goods against one order bill. A barcode comes from the search box or the camera scanner
 * and is matched to a bill line or to a local goods record. It then sets that line's quantity,
 * either straight from the match or through a quantity dialog. The bill is the static
 * OrderGoodsDHDetailActivity.currentBills, read by checkBillsAndInit 40 ms after onCreate; bills
 * and adapter must not be touched before that. Bills in status 0, 1 or 3 may gain goods not yet in
 * the bill, while other statuses accept only lines already present. Each quantity change ends in
 * recalcTotals, directly or through refreshGoodsList, which writes totals into the bill, saves
 * local drafts in status 1 and marks the page changed, so leaving returns result 1005.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsDHOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.network.HttpClient;
import org.litepal.Operator;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.VersionChecker;

/**
 * Implements the check listener only for the match-mode toggle; onCheckedChanged ignores any other
 * button.
 */
public class OrderGoodsDHOperateActivity
  extends BaseActivity
  implements CompoundButton.OnCheckedChangeListener
{
  @BindView(R.id.btn_scan)
  ImageView btn_scan;
  @BindView(R.id.et_search)
  ClearEditText et_search;
  @BindView(R.id.layout_goodsBarCode)
  LinearLayout layout_goodsBarCode;
  @BindView(R.id.layout_totalNum)
  LinearLayout layout_totalNum;
  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.ll_navi)
  RelativeLayout ll_navi;
  @BindView(R.id.segmentControlView)
  SegmentControlView segmentControlView;
  @BindView(R.id.tb_matchMode)
  ToggleButton tb_matchMode;
  @BindView(R.id.tv_appendGoods)
  TextView tv_appendGoods;
  @BindView(R.id.tv_matchMode)
  TextView tv_matchMode;
  @BindView(R.id.tv_navTitle)
  TextView tv_navTitle;
  @BindView(R.id.tv_totalGoodsNum)
  TextView tv_totalGoodsNum;
  @BindView(R.id.tv_totalOperateNum)
  TextView tv_totalOperateNum;
  private OrderGoodsDHOperateAdapter adapter;
  /**
   * Shared with OrderGoodsDHDetailActivity through its static currentBills and null until
   * checkBillsAndInit runs, so anything reading it must run after that.
   */
  OrderGoodsDHBillsModal bills = null;
  /**
   * Read from the intent; when false, newly added goods get null prices without a request and the
   * adapter hides prices.
   */
  public boolean canEditPrice;
  /**
   * From the intent extra operateType, default 0; only 1 enables the search box, the totals row
   * and the scan-mode switch, and 0 paints the nav bar in the view-only colour.
   */
  public int operateType;
  private String officeCode;
  private String supplierCode;
  /**
   * Replaced by the bill's own list in loadBillsData; matching, totals and the adapter all work on
   * that list.
   */
  List<OrderGoodsDHModal> goodsList = new ArrayList();
  /**
   * Set by recalcTotals; finishWithResult then returns result 1005 to the caller.
   */
  private boolean hasChanged = false;
  /**
   * True writes the match result as the quantity, false opens the quantity dialog.
   */
  private boolean scanMode = true;
  /**
   * Set by the match-mode toggle; when true a barcode is searched first and the chosen hit is
   * passed on, otherwise addGoods matches the raw barcode.
   */
  private boolean fuzzyMatch = false;

  /**
   * When true, a scan matching a line already in the bill updates that line instead of creating a
   * new one; starts as the opposite of multiGoodsAuth.
   */
  private boolean appendMode = false;

  private boolean multiGoodsAuth = false;

  private int totalOperateNum = 0;
  private int totalGiftNum = 0;
  /**
   * Filter clause passed to both goods lookups by code, the database lookup in addGoods and the
   * fuzzy search in onBarcodeInput.
   */
  public String userCode = AppSession.getInstance().buildFilterClause();

  /**
   * Fetches the shared bill and builds the screen; with no bill it alerts, signals the error and
   * closes. The append toggle stays visible only with the multi-goods permission and a bill in
   * status 0, 1 or 3. The match-mode listener is attached here, so the toggle only reacts once a
   * bill exists.
   */
  private void checkBillsAndInit()
  {
    this.bills = OrderGoodsDHDetailActivity.currentBills;
    if (this.bills == null) {
      DialogUtil.showInfo("单据异常，请重试");
      ErrorHandler.getInstance().notifyError(this);
      finishPage(8);
      return;
    }
    this.tb_matchMode.setOnCheckedChangeListener(this);

    if (this.multiGoodsAuth) {
      if ((this.bills.status != 1) && (this.bills.status != 3) && (this.bills.status != 0)) {
        this.tv_appendGoods.setVisibility(8);
      }
    } else {
      this.tv_appendGoods.setVisibility(8);
    }
    // initAdapter must come first, because loadBillsData hands the list to the adapter.
    initAdapter();
    loadBillsData();
  }

  /**
   * Restores the scan-quantity mode from MMKV under tag plus "ScanMode", default true, and saves
   * it again on each segment change; without the switch scanMode stays true.
   */
  private void initScanMode() {
    if (AppPaths.showScanModeSwitch) {
      final MMKV mmkv = MMKV.defaultMMKV();
      // Index 0 takes the quantity from the scan, index 1 asks for it in a dialog
      this.scanMode = mmkv.getBoolean(this.tag + "ScanMode", true);
      this.segmentControlView.setSelectedIndex(!this.scanMode ? 1 : 0);
      this.segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener()
      {
        @Override
        public void onSegmentChanged(int selectedIndex) {
          OrderGoodsDHOperateActivity.this.scanMode = (selectedIndex == 0);
          mmkv.encode(OrderGoodsDHOperateActivity.this.tag + "ScanMode", OrderGoodsDHOperateActivity.this.scanMode);
        }
      });
    } else {
      // initAdapter later sets this visibility again from operateType.
      this.segmentControlView.setVisibility(8);
    }
  }

  private void setupSearchInput()
  {
    // Only the editing mode, operateType 1, feeds typed input into onBarcodeInput.
    if (this.operateType == 1) {
      SearchUtils.bindSearch(this, this.et_search, new SearchUtils.OnResultListener()
      {
        @Override
        public void onResult(String result) {
          OrderGoodsDHOperateActivity.this.onBarcodeInput(result);
        }
      });
    }
    else
      this.et_search.clearFocus();
  }

  /**
   * Resolves purchase and sales price for a line and hands them to callback. With isDeptSalePrice
   * false it passes the given purchase price and a null sales price at once. Otherwise, with all
   * three codes set, it returns two nulls when prices can't be edited or asks the server for the
   * department price. If any code is empty, callback is not invoked.
   */
  final void fetchGoodsPrice(String goodsCode, Double defPurchasePrice, boolean isDeptSalePrice, final DoublePairCallback callback)
  {
    if (!isDeptSalePrice) {
      callback.onValuesChanged(defPurchasePrice, null);
    } else if ((!TextUtils.isEmpty(goodsCode)) && (!TextUtils.isEmpty(this.officeCode)) && (!TextUtils.isEmpty(this.supplierCode))) {
      if (!this.canEditPrice) {
        callback.onValuesChanged(null, null);
      } else {
        DialogUtil.showLoading(this, "加载中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deptCode", this.officeCode);
        params.put("providerCode", this.supplierCode);
        params.put("goodsCode", goodsCode);
        // Sends deptCode, providerCode and goodsCode; the reply's billPrice becomes the purchase
        // price and salesPrice the sales price.
        HttpClient.request(AppPaths.camelServerUrl, "camel/getDeptGoodsPrice", params, true, new HttpClient.ResponseCallback()
        {
          @Override
          public void onSuccess(Object result) {
            JsonObject jsonData = (JsonObject)result;

            LogUtils.logResponse(OrderGoodsDHOperateActivity.this.tag, result, "商品价格");
            Double salesPrice = NodeValues.getDouble(jsonData.get("salesPrice"));
            Double purchasePrice = NodeValues.getDouble(jsonData.get("billPrice"));
            DialogUtil.dismissLoading();
            callback.onValuesChanged(purchasePrice, salesPrice);
          }

          @Override
          public void onFailure(String errorMsg) {
            DialogUtil.dismissLoading();
            DialogUtil.showSuccess(errorMsg);
            ErrorHandler.getInstance().notifyError(OrderGoodsDHOperateActivity.this);
          }
        });
      }
    }
  }

  /**
   * Seeds the running totals from the bill's stored totals instead of summing lines; recalcTotals
   * recomputes them on the first change.
   */
  private void loadBillsData()
  {
    this.totalOperateNum = this.bills.totalNumber;
    this.totalGiftNum = this.bills.totalGiftNumber;
    this.goodsList = this.bills.getGoodsList();
    this.tv_totalGoodsNum.setText("" + this.goodsList.size());
    // Shown count is the operate total plus the bill's gift total, the same formula recalcTotals
    // uses.
    this.tv_totalOperateNum.setText("" + (this.totalOperateNum + this.bills.getTotalGiftNumber()));

    this.adapter.setDataList(this.goodsList);
  }

  /**
   * Asks for one line's quantity. A limit hint appears only when the line has a limit text for
   * this bill type, and the field starts empty when the quantity is 0. On confirm a new line first
   * gets its price and is then inserted; an existing line only triggers a refresh.
   */
  private void showQuantityDialog(final OrderGoodsDHModal modal, int operateNum, final boolean newGoodsModal) {
    InputDialogs.showFilteredInput(this, modal.barCode + "-" + modal.goodsName, modal
      .enableInvalidNumberText(this.bills.isShopOrder) ? modal
      .getLimitNumDesc(this.bills.isShopOrder) : null, operateNum != 0 ? "" + operateNum : "", "请输入数量", "确定", "取消", true, true, 2, 5, null, new InputDialogs.SingleInputCallback()
    {
      @Override
      public void onCancel()
      {
      }

      @Override
      public void onConfirm(String value) {
        if (value == null) {
          return;
        }
        // Values above 99999 are capped after an alert: entering 120000 stores 99999.
        int operateNum = Integer.parseInt(value);
        if (operateNum > 99999) {
          DialogUtil.showAlert("数量不能大于99999");
          operateNum = 99999;
        }
        modal.operateNum = operateNum;
        // Only local drafts in status 1 persist each line right away.
        if ((OrderGoodsDHOperateActivity.this.bills.status == 1) && (OrderGoodsDHOperateActivity.this.bills.isLocalBills)) {
          modal.save();
        }
        if (newGoodsModal)
          OrderGoodsDHOperateActivity.this.fetchGoodsPrice(modal.goodsCode, modal.purchasePrice, true, new DoublePairCallback()
          {
            @Override
            public void onValuesChanged(Double purchasePrice, Double salesPrice) {
              modal.purchasePrice = purchasePrice;
              modal.giftPurchasePrice = 0.0D;
              modal.updateUnfoldStatus(OrderGoodsDHOperateActivity.this.goodsList);

              // A new line goes to the top or the bottom of the list according to newItemsOnTop.
              if (AppPaths.newItemsOnTop)
                OrderGoodsDHOperateActivity.this.goodsList.add(0, modal);
              else {
                OrderGoodsDHOperateActivity.this.goodsList.add(modal);
              }
              OrderGoodsDHOperateActivity.this.refreshGoodsList();
            }
          });
        else
          OrderGoodsDHOperateActivity.this.refreshGoodsList();
      }

      // Empty input alerts, and 0 or less alerts that the number must be at least 1. A positive
      // number is refused silently when the line has limits and isInvalidNumber flags it; a false
      // return keeps the dialog open.
      @Override
      public boolean validate(String value)
      {
        String alertContent;
        if (TextUtils.isEmpty(value)) {
          alertContent = "输入不能为空";
          DialogUtil.showAlert(alertContent);
        } else {
          int numValue = Integer.parseInt(value);
          if (numValue > 0) {
            if ((modal.enableInvalidNumberText(OrderGoodsDHOperateActivity.this.bills.isShopOrder)) && 
              (modal.isInvalidNumber(OrderGoodsDHOperateActivity.this.bills.isShopOrder, numValue, true)))
              return false;
            return true;
          }
          alertContent = "数量不能小于1";
          DialogUtil.showAlert(alertContent);
        }

        return false;
      }
    });
  }

  /**
   * Recomputes totals and rebinds the list; with newItemsOnTop it scrolls to the first row, where
   * the latest line was inserted.
   */
  final void refreshGoodsList() {
    recalcTotals();
    this.adapter.setDataList(this.goodsList);

    if (AppPaths.newItemsOnTop)
      this.listView.setSelectionFromTop(0, 0);
  }

  /**
   * Configures header, search and adapter for the current operateType and bill, so bills must
   * already be set.
   */
  private void initAdapter()
  {
    this.tv_navTitle.setText("商品列表");
    // The segment switch replaces the title only in edit mode with the switch enabled.
    boolean submitMode = (this.operateType == 1) && (AppPaths.showScanModeSwitch);
    if (submitMode) {
      this.segmentControlView.setVisibility(0);
      this.tv_navTitle.setVisibility(8);
    } else {
      this.segmentControlView.setVisibility(8);
      this.tv_navTitle.setVisibility(0);
    }
    if (this.operateType != 1) {
      this.layout_goodsBarCode.setVisibility(8);
      this.layout_totalNum.setVisibility(8);
      this.tv_appendGoods.setVisibility(8);
    }
    setupSearchInput();
    this.adapter = new OrderGoodsDHOperateAdapter(this);
    this.adapter.viewMode = this.operateType;
    this.adapter.showPrice = this.canEditPrice;
    // The adapter's operateType receives the bill status, while viewMode carries this screen's
    // operateType.
    this.adapter.operateType = this.bills.status;
    this.adapter.saveLocal = this.bills.isLocalBills;
    // Gift columns need the server flag, VersionChecker support and the bill's showGift all true.
    this.adapter.giftMode = ((AppSession.getInstance().serverParams.isEnableOrderGift) && (VersionChecker.supportsGift) && (this.bills.showGift));
    this.adapter.checkType = this.bills.isShopOrder;

    this.adapter.listener = new OrderGoodsDHOperateAdapter.OperateListener()
    {
      @Override
      public void onOperateChanged() {
        // Edits made inside a row only recount totals; the list is not rebound.
        OrderGoodsDHOperateActivity.this.recalcTotals();
      }

      @Override
      public void onAddBatch(OrderGoodsDHModal modal)
      {
        if (modal != null) {
          // The chosen line is passed through the static OrderGoodsDHBatchActivity.currentGoods
          // rather than the intent, so it is set before the start.
          Intent intent = new Intent(OrderGoodsDHOperateActivity.this, OrderGoodsDHBatchActivity.class);
          OrderGoodsDHBatchActivity.currentGoods = modal;
          Bundle bundle = new Bundle();
          bundle.putInt("operateType", OrderGoodsDHOperateActivity.this.operateType);
          bundle.putInt("billsStatus", OrderGoodsDHOperateActivity.this.bills.status);
          bundle.putBoolean("isLocalBills", OrderGoodsDHOperateActivity.this.bills.isLocalBills);
          bundle.putBoolean("showGift", OrderGoodsDHOperateActivity.this.adapter.giftMode);
          intent.putExtras(bundle);
          OrderGoodsDHOperateActivity.this.startActivityAnimated(intent, 0, 0);
        }
      }
    };
    this.listView.setAdapter(this.adapter);
  }

  @Override
  protected void onPermissionGranted()
  {
    // Reached after the camera permission asked for in requestCameraPermission; opens the scanner
    // with request code 100.
    ScanActivity.start(this, 100);
  }

  /**
   * Applies one barcode to the bill. For status 0, 1 or 3 it first looks for a matching line in
   * append mode, or else creates a line from the goods: the given goods when isInput, otherwise a
   * database lookup. For other statuses only existing lines match, and a scanned quantity can't
   * exceed the line's billsOperateNum. The chosen line then passes through fetchGoodsPrice, and
   * only new lines trigger a price request.
   */
  void addGoods(String barcode, PdaGoodsModal goods, OrderGoodsDHModal existModal, boolean isInput) {
    boolean isNew = false;
    boolean hasExist = false;
    OrderGoodsDHModal modal = null;
    // Bills in status 0, 1 or 3 may take goods that are not yet in the bill
    if ((this.bills.status == 1) || (this.bills.status == 3) || (this.bills.status == 0))
    {
      if (this.appendMode)
      {
        int size = this.goodsList.size();
        for (int i = 0; i < size; i++) {
          OrderGoodsDHModal tempModal = (OrderGoodsDHModal)this.goodsList.get(i);
          // A positive result marks a match and is also the quantity written in scan mode, so a
          // result of 3 sets operateNum to 3.
          int matchNum = PdaUtils.calculateMatchScore(barcode, tempModal.barCode, tempModal.productCode, tempModal.goodsCode, tempModal.goodsName, tempModal.barCodeListStr, tempModal.bigBarCode, tempModal.bigConvertNum, tempModal.middleBarCode, tempModal.middleConvertNum, tempModal.operateNum, false);

          if (matchNum > 0) {
            if (this.scanMode) {
              if (matchNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                ErrorHandler.getInstance().notifyError(this);
                return;
              }
              tempModal.operateNum = matchNum;
            } else {
              // The dialog opens without blocking, so the code below still refreshes with the
              // current quantity, and onConfirm refreshes again.
              showQuantityDialog(tempModal, tempModal.operateNum, false);
            }
            if (AppPaths.newItemsOnTop) {
              // Removed here so the price callback can insert it again at index 0 without a
              // duplicate.
              this.goodsList.remove(tempModal);
            }
            modal = tempModal;
            hasExist = true;
            break;
          }
        }
      }

      if (!hasExist)
      {
        // isInput means goods was already picked by the fuzzy search; otherwise the raw barcode is
        // looked up under userCode.
        PdaGoodsModal findGoods = isInput ? goods : DatabaseUtil.findGoodsByCodeAndCondition(barcode, this.userCode);
        if (findGoods == null) {
          DialogUtil.showTipDialog(this, 
            AppSession.getInstance().getNotFoundMessage(), 
            PdaUtils.buildScanInfoMessage(barcode), "我知道了");
          ErrorHandler.getInstance().notifyError(this);
          return;
        }
        modal = new OrderGoodsDHModal();
        modal.initWithPdaGoodsModal(findGoods);
        modal.validDays = findGoods.validDays;
        modal.billsId = this.bills.getGoodsBillId();
        isNew = true;

        if (!this.scanMode)
        {
          // Without scan mode the dialog adds and prices the new line itself on confirm, and
          // returning here avoids adding it twice.
          showQuantityDialog(modal, modal.operateNum, true);
          return;
        }

        // Passes true as the last argument, unlike the matches against existing lines.
        int matchNum = PdaUtils.calculateMatchScore(barcode, modal.barCode, modal.productCode, modal.goodsCode, modal.goodsName, modal.barCodeListStr, modal.bigBarCode, modal.bigConvertNum, modal.middleBarCode, modal.middleConvertNum, modal.operateNum, true);

        // The starting quantity is the match result as adjusted by setValidMinOperateNum for this
        // bill type.
        modal.setValidMinOperateNum(this.bills.isShopOrder, matchNum);
      }
    } else {
      int size = this.goodsList.size();
      for (int i = 0; i < size; i++) {
        OrderGoodsDHModal tempModal = (OrderGoodsDHModal)this.goodsList.get(i);
        // When existModal is given, every pass tests it instead of the list entry, so the first
        // pass decides.
        if (existModal != null) {
          tempModal = existModal;
        }

        int matchNum = PdaUtils.calculateMatchScore(barcode, tempModal.barCode, tempModal.productCode, tempModal.goodsCode, tempModal.goodsName, tempModal.barCodeListStr, tempModal.bigBarCode, tempModal.bigConvertNum, tempModal.middleBarCode, tempModal.middleConvertNum, tempModal.operateNum, false);

        if (matchNum > 0) {
          if (this.scanMode) {
            // Caps the scanned quantity at what the bill ordered: 6 against billsOperateNum 5
            // alerts and leaves the line unchanged.
            if (matchNum > tempModal.billsOperateNum) {
              DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
              ErrorHandler.getInstance().notifyError(this);
              return;
            }
            tempModal.operateNum = matchNum;
          } else {
            showQuantityDialog(tempModal, tempModal.operateNum, false);
          }
          if (AppPaths.newItemsOnTop) {
            this.goodsList.remove(tempModal);
          }
          hasExist = true;
          modal = tempModal;
          break;
        }
      }

      if (!hasExist) {
        DialogUtil.showTipDialog(this, "温馨提示", "此商品" + barcode + "不在单据中，待发货单只能选择单据内的商品", "我知道了");
        ErrorHandler.getInstance().notifyError(this);
        return;
      }
    }
    final OrderGoodsDHModal target = modal;
    final boolean needAdd = isNew;
    // isNew doubles as isDeptSalePrice, so an existing line keeps its purchase price and no
    // request is sent.
    fetchGoodsPrice(modal.goodsCode, modal.purchasePrice, isNew, new DoublePairCallback()
    {
      @Override
      public void onValuesChanged(Double purchasePrice, Double salesPrice) {
        target.purchasePrice = purchasePrice;
        target.giftPurchasePrice = 0.0D;
        target.updateUnfoldStatus(OrderGoodsDHOperateActivity.this.goodsList);

        // With newItemsOnTop every target goes to index 0, existing ones having been removed
        // above; otherwise only new lines are appended.
        if (AppPaths.newItemsOnTop)
          OrderGoodsDHOperateActivity.this.goodsList.add(0, target);
        else if (needAdd) {
          OrderGoodsDHOperateActivity.this.goodsList.add(target);
        }
        // Only in scan mode are local drafts in status 1 saved here; in dialog mode onConfirm does
        // the save.
        if ((OrderGoodsDHOperateActivity.this.scanMode) && (OrderGoodsDHOperateActivity.this.bills.status == 1) && (OrderGoodsDHOperateActivity.this.bills.isLocalBills)) {
          target.save();
        }
        OrderGoodsDHOperateActivity.this.refreshGoodsList();
      }
    });
  }

  /**
   * After confirmation, zeroes each line and deletes every stored line and batch row for this bill
   * id. It then empties the list and refreshes, which writes zero totals back to the bill. The
   * title warns when a local draft in status 1 will lose its goods.
   */
  @OnClick({R.id.btn_deleteAll})
  void btn_deleteAll()
  {
    DialogUtil.showConfirmDialog(this, 
      (this.bills.status == 1) && (this.bills.isLocalBills) ? "本操作将会清空本地草稿单的商品" : "温馨提示", 
      "确定要继续清空所选的商品吗？", new DialogUtil.ConfirmListener()
    {
      @Override
      public void onCancel()
      {
      }

      @Override
      public void onConfirm() {
        Logger.info(OrderGoodsDHOperateActivity.this.tag + " btn_deleteAll billsId: " + OrderGoodsDHOperateActivity.this.bills.billsId);
        int size = OrderGoodsDHOperateActivity.this.goodsList.size();
        for (int i = 0; i < size; i++) {
          OrderGoodsDHModal item = (OrderGoodsDHModal)OrderGoodsDHOperateActivity.this.goodsList.get(i);
          item.operateNum = 0;
        }
        Operator.deleteAll(OrderGoodsDHModal.class, "billsId = ?", OrderGoodsDHOperateActivity.this.bills.billsId);
        Operator.deleteAll(OrderGoodsDHBatchModal.class, "billsId = ?", OrderGoodsDHOperateActivity.this.bills.billsId);

        OrderGoodsDHOperateActivity.this.goodsList.clear();
        OrderGoodsDHOperateActivity.this.refreshGoodsList();
      }
    });
  }

  /**
   * Handles both typed and camera barcodes. Spaces are removed, so "69 01" becomes "6901". The
   * text is echoed unless skipScanEcho is set, then selected so the next input replaces it.
   */
  void onBarcodeInput(String barcode) {
    if (barcode == null) {
      return;
    }
    barcode = barcode.replaceAll(" ", "");
    if (!AppSession.getInstance().menuPermissions.skipScanEcho)
      this.et_search.setText(barcode);
    this.et_search.selectAll();
    if (this.fuzzyMatch) {
      // Statuses that accept new goods search the goods database; other statuses search only the
      // bill's lines and pass the hit as existModal.
      if ((this.bills.status == 1) || (this.bills.status == 3) || (this.bills.status == 0)) {
        PdaUtils.findGoodsByCode(this, barcode, this.userCode, AppSession.getInstance().getNotFoundMessage(), new PdaUtils.GoodsMatchListener()
        {
          @Override
          public void onMatch(String barcode, Object item)
          {
            PdaGoodsModal goods = (PdaGoodsModal)item;
            OrderGoodsDHOperateActivity.this.addGoods(goods.matchBarcode, goods, null, true);
          }
        });
      }
      else
        PdaUtils.findGoodsInList(this, barcode, this.goodsList, "单据", new PdaUtils.GoodsMatchListener()
        {
          @Override
          public void onMatch(String barcode, Object item)
          {
            OrderGoodsDHModal modal = (OrderGoodsDHModal)item;
            OrderGoodsDHOperateActivity.this.addGoods(modal.matchBarcode, null, modal, true);
          }
        });
    }
    else
    {
      // Exact mode passes the raw barcode with isInput false, so addGoods does its own lookup.
      addGoods(barcode, null, null, false);
    }
  }

  @OnClick({R.id.return_click})
  void return_click()
  {
    finishWithResult();
  }

  /**
   * Returns 1005 only when totals were recomputed at least once on this screen.
   */
  void finishWithResult() {
    if (this.hasChanged)
      setResult(1005);
    finishPage(8);
  }

  void requestCameraPermission() {
    requestPermissionList(new String[] { "android.permission.CAMERA" });
  }

  /**
   * Sums operateNum and giftNumber over the lines: lines of 3 and 5 with gifts 1 and 0 give 8 and
   * 1. It writes both sums into the bill, updates the labels, saves a local draft in status 1 and
   * flags the page as changed.
   */
  void recalcTotals()
  {
    this.totalOperateNum = 0;
    this.totalGiftNum = 0;
    int size = this.goodsList.size();
    for (int i = 0; i < size; i++) {
      OrderGoodsDHModal item = (OrderGoodsDHModal)this.goodsList.get(i);
      this.totalOperateNum += item.operateNum;
      this.totalGiftNum += item.giftNumber;
    }
    this.bills.totalNumber = this.totalOperateNum;
    this.bills.totalGiftNumber = this.totalGiftNum;
    this.tv_totalGoodsNum.setText("" + size);
    this.tv_totalOperateNum.setText("" + (this.totalOperateNum + this.bills.getTotalGiftNumber()));
    if ((this.bills.status == 1) && (this.bills.isLocalBills)) {
      this.bills.save();
    }
    this.hasChanged = true;
  }

  @OnClick({R.id.tv_appendGoods})
  void tv_appendGoods() {
    // Flips between updating matched lines and always creating new ones, and shows the mode in the
    // button label.
    this.appendMode = (!this.appendMode);
    String text = this.appendMode ? "追加" : "新增";
    this.tv_appendGoods.setText(text);
    DialogUtil.showSuccess("已切换到" + text + "模式");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Switches on resultCode, not requestCode; 100 carries the scanned text in the data extra.
    switch (resultCode) {
    case 1005:
      // Rows are only redrawn, and totals are not recomputed.
      this.adapter.notifyDataSetChanged();
      break;
    case 100:
      if (data == null) {
        return;
      }

      Bundle extras = data.getExtras();
      String barcode = extras.getString("data");

      if (TextUtils.isEmpty(barcode)) {
        DialogUtil.showSuccess("没有识别到条形码或二维码信息");
        ErrorHandler.getInstance().notifyError(this);
      } else {
        LogUtils.d("扫一扫返回数据 = ", barcode);
        onBarcodeInput(barcode);
      }
      break;
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (buttonView.getId() == R.id.tb_matchMode) {
      this.fuzzyMatch = isChecked;
      String matchTitle = isChecked ? "模糊匹配" : "精准匹配";
      this.tv_matchMode.setText(matchTitle);
      DialogUtil.showSuccess("已切换到商品" + matchTitle + "模式");
    }
  }

  /**
   * Binds views, reads the intent extras and sets up the scan button, append label and scan mode.
   * It then defers checkBillsAndInit by 40 ms, leaving bills and adapter null until then.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_goods_dh_operate);
    setStatusBarColor(this, getResources().getColor(R.color.navDefault));

    ButterKnife.bind(this);
    if (!AppPaths.hideCameraScan) {
      this.btn_scan.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          OrderGoodsDHOperateActivity.this.requestCameraPermission();
        }
      });
    } else {
      this.btn_scan.setVisibility(8);
    }getWindow().setSoftInputMode(32);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      this.operateType = bundle.getInt("operateType", 0);
      this.canEditPrice = bundle.getBoolean("canEditPrice", false);
      this.officeCode = bundle.getString("officeCode");
      this.supplierCode = bundle.getString("supplierCode");
    }
    if (this.operateType == 0) {
      int color = getResources().getColor(R.color.navViewOnly);
      setStatusBarColor(this, color);
      this.ll_navi.setBackgroundColor(color);
    }
    this.multiGoodsAuth = AppSession.getInstance().serverParams.billsMultiGoodsAuthModal.hasAuth;
    // Without the multi-goods permission append mode stays on, because checkBillsAndInit hides the
    // toggle.
    this.appendMode = (!this.multiGoodsAuth);
    String text = this.appendMode ? "追加" : "新增";
    this.tv_appendGoods.setText(text);
    PdaUtils.setDefaultSearchHint(this.et_search);
    initScanMode();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        OrderGoodsDHOperateActivity.this.checkBillsAndInit();
      }
    }
    , 40L);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key goes through return_click so that the changed result is still set.
    if (keyCode == 4) {
      return_click();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
