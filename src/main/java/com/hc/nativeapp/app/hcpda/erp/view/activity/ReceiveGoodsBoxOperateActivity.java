/*
 * Screen for counting the goods in one box of a receiving bill. onCreate reads receiveGoodsType,
 * operateType and isAllowedOverRg from the intent, then loadBoxData runs after a 40 ms delay and
 * takes the bill and box from static fields of ReceiveGoodsActivity and ReceiveGoodsBoxActivity. A
 * scanned or typed code goes through searchByCode and then handleBarcode, which looks it up first
 * in the shown rows, then in the box's full goods list, then in the local goods database. In scan
 * mode a match sets its count at once; otherwise a quantity dialog asks for the count.
 * updateTotals writes the summed count back into boxModal and sets hasChanges, which makes
 * finishWithResult return result code 1007.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import app.config.AppSettings;
import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGoodsBoxOperateActivity
    extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
  @BindView(R.id.ll_navi)
  RelativeLayout ll_navi;

  @BindView(R.id.btn_scan)
  ImageView btn_scan;

  @BindView(R.id.tv_matchMode)
  TextView tv_matchMode;

  @BindView(R.id.tb_matchMode)
  ToggleButton tb_matchMode;

  @BindView(R.id.layout_goodsBarCode)
  LinearLayout layout_goodsBarCode;
  @BindView(R.id.et_search)
  ClearEditText et_search;

  @BindView(R.id.segmentControlView)
  SegmentControlView segmentControlView;

  @BindView(R.id.tv_navTitle)
  TextView tv_navTitle;
  @BindView(R.id.tv_boxNo)
  TextView tv_boxNo;

  @BindView(R.id.layout_totalNum)
  LinearLayout layout_totalNum;

  @BindView(R.id.tv_totalGoodsNum)
  TextView tv_totalGoodsNum;

  @BindView(R.id.tv_totalOperateNum)
  TextView tv_totalOperateNum;

  @BindView(R.id.btn_next)
  Button btn_next;

  @BindView(R.id.btn_submit)
  Button btn_submit;

  @BindView(R.id.layout_operateButton)
  LinearLayout layout_operateButton;

  @BindView(R.id.listView)
  ListView listView;

  @BindView(R.id.btn_deleteAll)
  Button btn_deleteAll;

  private ReceiveGoodsOperateAdapter goodsAdapter;
  /**
   * Full goods list of the current box, replaced on each refreshGoodsList; newly scanned extra
   * goods are appended here as well as to displayedGoods.
   */
  private List<ReceiveGoodsModal> goodsList = new ArrayList<>();

  /**
   * Driven by the tb_matchMode toggle; when true, searchByCode resolves the text by keyword
   * through PdaUtils.findGoodsByKeyword instead of an exact lookup.
   */
  private boolean isFuzzyMatch = false;

  private ReceiveGoodsBillsDetailModal billsDetail = null;

  /**
   * The box being counted; btn_next can switch it to the next box in the bill whose status is not
   * 3.
   */
  private ReceiveGoodsBillsBoxModal boxModal = null;

  /**
   * Set by updateTotals and markBoxVerified; when true, finishWithResult sets result 1007 before
   * closing.
   */
  private boolean hasChanges = false;
  /**
   * When true, counts above the bill's number are kept with a warning; when false they are
   * reverted to the previous count.
   */
  public boolean isAllowedOverRg = false;
  AppSettings settings = AppSession.getInstance().menuPermissions;

  /**
   * 1 enables editing: the search input, delete-all and the operate buttons. Any other value hides
   * them, and 0 also turns the status bar and navigation bar blue.
   */
  public int operateType;
  private int receiveGoodsType;

  /**
   * true means each scan applies the count from calculateMatchScore directly; false opens a
   * quantity dialog instead. Persisted in MMKV under tag + "ScanMode".
   */
  private boolean scanModeEnabled = true;

  /**
   * Runs from the delayed Runnable in onCreate. A missing bill or box closes the page before the
   * adapter is created, so later methods can assume goodsAdapter and boxModal exist.
   */
  private void loadBoxData() {
    billsDetail = ReceiveGoodsActivity.currentBill;
    boxModal = ReceiveGoodsBoxActivity.currentBox;

    if (billsDetail == null) {
      DialogUtil.showInfo("请选择收货单");
      ErrorHandler.getInstance().handle(this);
      closePage(8);
      return;
    }
    if (boxModal == null) {
      DialogUtil.showInfo("请选择收货箱子");
      ErrorHandler.getInstance().handle(this);
      closePage(8);
      return;
    }
    tb_matchMode.setOnCheckedChangeListener(this);
    // receiveGoodsType 1, 2 and 3 pick their own bill label for the title; any other value,
    // including the default 0, gets the generic receiving-bill label.
    switch (receiveGoodsType) {
      case 1:
        titlePrefix = "配送单";
        break;
      case 2:
        titlePrefix = "订货单";
        break;
      case 3:
        titlePrefix = "调拨单";
        break;
      default:
        titlePrefix = "收货单";
        break;
    }

    tv_navTitle.setText(titlePrefix + "箱号");
    tv_boxNo.setText(boxModal.boxId);
    // initAdapter must run first, because refreshGoodsList calls goodsAdapter.setData.
    initAdapter();
    refreshGoodsList();
  }

  private void initScanMode() {
    // Only when the switch is enabled is the mode read from MMKV; otherwise scanModeEnabled keeps
    // its default of true and the segment is hidden. Segment index 0 is scan mode and index 1 is
    // quantity-entry mode.
    if (AppPaths.scanModeSwitchEnabled) {
      MMKV mmkv = MMKV.defaultMMKV();
      scanModeEnabled = mmkv.getBoolean(tag + "ScanMode", true);
      segmentControlView.setSelectedIndex(scanModeEnabled ? 0 : 1);
      segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
        @Override
        public void onSegmentChanged(int position) {
          scanModeEnabled = (position == 0);
          mmkv.encode(ReceiveGoodsBoxOperateActivity.this.tag + "ScanMode", scanModeEnabled);
        }
      });
    } else {
      segmentControlView.setVisibility(View.GONE);
    }
  }

  private void initSearchInput() {
    // Only operateType 1 routes typed or scanned input to searchByCode; other modes just drop
    // focus from the field.
    if (operateType == 1) {
      SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
        @Override
        public void onResult(String result) {
          searchByCode(result);
        }
      });
    } else {
      et_search.clearFocus();
    }
  }

  /**
   * Shows only goods already counted: counts of 2, 0 and 5 give two rows and "2" as the goods
   * total. The operate total is taken from boxModal.totalOperateNum as stored, not recomputed
   * here.
   */
  private void refreshGoodsList() {
    displayedGoods.clear();

    goodsList = boxModal.getGoodsList(true);
    int total = goodsList.size();
    for (int i = 0; i < total; i++) {
      ReceiveGoodsModal goods = goodsList.get(i);
      if (goods.operateNum > 0) {
        displayedGoods.add(goods);
      }
    }
    tv_totalGoodsNum.setText("" + displayedGoods.size());

    tv_totalOperateNum.setText("" + boxModal.totalOperateNum);
    goodsAdapter.setData(displayedGoods);
  }

  /**
   * originalNum pre-fills the dialog, left empty when it is 0, and is the value restored when
   * over-receiving is refused. addToGoodsList means gModal is not yet in displayedGoods and must
   * be inserted on confirm. showTip marks a new extra item that must also go into goodsList, with
   * a notice shown to the user.
   */
  private void showQuantityDialog(
      final ReceiveGoodsModal gModal,
      final int originalNum,
      final boolean addToGoodsList,
      final boolean showTip) {
    String dialogTitle = gModal.barCode + "-" + gModal.goodsName;
    String initText = (originalNum != 0) ? "" + originalNum : "";

    InputDialogs.showInput(
        this,
        dialogTitle,
        initText,
        "请输入数量",
        "确定",
        "取消",
        true,
        true,
        2,
        5,
        new InputDialogs.SingleInputCallback() {
          @Override
          public void onConfirm(String input) {
            String alertMsg = "";
            if (input == null) return;
            // validate has already accepted the text, so it parses to a value from 0 to 99999.
            int num = Integer.parseInt(input);
            // Extra goods skip this check. With over-receiving allowed, the warning appears only
            // while the stored count is still within number: for number 10 and stored 8, entering
            // 12 warns and stores 12, but entering 13 afterwards stores it silently.
            if (num > gModal.number && !gModal.isExtraGoods) {
              if (isAllowedOverRg) {
                if (gModal.operateNum <= gModal.number) {
                  alertMsg = "数量已经超过单据中该商品的发货数量";
                  DialogUtil.showAlert(alertMsg);
                }
              } else {
                alertMsg = "数量不能大于单据中该商品的发货数量";
                num = originalNum;
                DialogUtil.showAlert(alertMsg);
              }
            }
            gModal.operateNum = num;
            gModal.updateTimestamp = DateUtils.currentTime();
            // New rows go to index 0 when AppPaths.newGoodsOnTop is set, otherwise to the end;
            // goodsList is only extended for extra goods (showTip).
            if (addToGoodsList) {
              gModal.updateUnfoldStatus(displayedGoods);
              if (AppPaths.newGoodsOnTop) {
                displayedGoods.add(0, gModal);
                if (showTip) {
                  goodsList.add(0, gModal);
                }
              } else {
                displayedGoods.add(gModal);
                if (showTip) {
                  goodsList.add(gModal);
                }
              }
              if (showTip) {
                DialogUtil.showAlertDialog(
                    ReceiveGoodsBoxOperateActivity.this,
                    "温馨提示",
                    "该箱中未包含该商品，单据中将新增该商品",
                    "我知道了");
              }
            }
            refreshListView();
          }

          @Override
          public void onCancel() {}

          @Override
          public boolean validate(String input) {
            String alertMsg = "";
            if (TextUtils.isEmpty(input)) {
              alertMsg = "输入不能为空";
            } else {
              int num = Integer.parseInt(input);

              if (num < 0) {
                alertMsg = "数量不能小于0";
              } else if (num > 99999) {
                alertMsg = "数量不能大于99999";
              } else {
                return true;
              }
            }
            DialogUtil.showAlert(alertMsg);
            return false;
          }
        });
  }

  /**
   * Recomputes totals before handing the list to the adapter. When new goods go on top, it scrolls
   * to the first row so the latest item is visible.
   */
  private void refreshListView() {
    updateTotals();

    goodsAdapter.setData(displayedGoods);
    if (AppPaths.newGoodsOnTop) {
      listView.setSelectionFromTop(0, 0);
    }
  }

  private void initAdapter() {
    if (operateType == 1) {
      // The mode segment is shown only when operateType is 1 and the switch feature is enabled.
      if (AppPaths.scanModeSwitchEnabled) {
        segmentControlView.setVisibility(View.VISIBLE);
      } else {
        segmentControlView.setVisibility(View.GONE);
      }
    } else {
      segmentControlView.setVisibility(View.GONE);
    }
    if (operateType != 1) {
      layout_goodsBarCode.setVisibility(View.GONE);
      btn_deleteAll.setVisibility(View.GONE);
      layout_operateButton.setVisibility(View.GONE);
    }
    initSearchInput();

    goodsAdapter = new ReceiveGoodsOperateAdapter(this);
    // The adapter's displayMode receives this screen's operateType, and the adapter's operateType
    // receives receiveGoodsType.
    goodsAdapter.displayMode = operateType;
    goodsAdapter.operateType = receiveGoodsType;
    goodsAdapter.allowOverDelivery = isAllowedOverRg;
    goodsAdapter.listener = new ReceiveGoodsOperateAdapter.OperateListener() {
      @Override
      public void onDataChanged() {
        // Keeps the totals in step with count edits made inside list rows; the batch and allot
        // callbacks do nothing on this screen.
        updateTotals();
      }

      @Override
      public void onAddBatch(ReceiveGoodsModal goods) {}

      @Override
      public void onAllotGoods(ReceiveGoodsModal goods) {}
    };
    listView.setAdapter(goodsAdapter);
  }

  @Override
  protected void startScan() {
    // Request code 100; onActivityResult recognises the reply by resultCode 100, not by request
    // code.
    ScanActivity.start(ReceiveGoodsBoxOperateActivity.this, 100);
  }

  void handleBarcode(
      String scannedCode,
      final PdaGoodsModal inputGoods,
      ReceiveGoodsModal gModal,
      boolean isCanEdit) {
    // A hit among the shown rows is removed when newGoodsOnTop is set, so that the final branch
    // re-inserts it at index 0.
    gModal = findGoodsMatch(scannedCode, displayedGoods, false);
    if (gModal != null) {
      if (AppPaths.newGoodsOnTop) {
        displayedGoods.remove(gModal);
      }
    } else {
      gModal = findGoodsMatch(scannedCode, goodsList, true);
      if (gModal != null) {
        // In quantity mode findGoodsMatch has already opened the dialog with addToGoodsList true,
        // and that dialog inserts the row on confirm, so nothing more happens here.
        if (scanModeEnabled == false) {
          return;
        }
        if (AppPaths.newGoodsOnTop == false) {
          displayedGoods.add(gModal);
        }
      }
    }
    if (gModal == null) {
      PdaGoodsModal goods = inputGoods;
      // A keyword match already supplies the goods record (isCanEdit true); an exact-mode lookup
      // reads the local goods database by the code instead.
      if (!isCanEdit) {
        goods = DatabaseUtil.findGoodsByCode(scannedCode);
      }
      if (goods == null) {
        DialogUtil.showAlertDialog(
            ReceiveGoodsBoxOperateActivity.this,
            "商品库中没有找到该商品，请先更新商品或在后台录入",
            PdaUtils.buildScanInfoMessage(scannedCode),
            "我知道了");
        ErrorHandler.getInstance().handle(this);
        return;
      }
      gModal = new ReceiveGoodsModal();
      gModal.initWithPdaGoodsModal(goods);

      gModal.distributionId = boxModal.distributionId;
      gModal.boxId = boxModal.boxId;
      gModal.updateTimestamp = DateUtils.currentTime();
      // Flagged as extra so the over-number checks in the dialog and in findGoodsMatch do not
      // apply to it.
      gModal.isExtraGoods = true;
      // In quantity mode the dialog adds the item to both lists and shows the notice after
      // confirm; in scan mode it starts at 1 and is added to both lists immediately.
      if (scanModeEnabled == false) {
        showQuantityDialog(gModal, gModal.operateNum, true, true);
        return;
      }
      gModal.operateNum = 1;
      if (AppPaths.newGoodsOnTop) {
        displayedGoods.add(0, gModal);
        goodsList.add(0, gModal);
      } else {
        displayedGoods.add(gModal);
        goodsList.add(gModal);
      }

      DialogUtil.showAlertDialog(
          ReceiveGoodsBoxOperateActivity.this,
          "温馨提示",
          "该箱中未包含该商品，单据中将新增该商品",
          "我知道了");
    } else {
      if (AppPaths.newGoodsOnTop) {
        displayedGoods.add(0, gModal);
      }
    }
    gModal.updateUnfoldStatus(displayedGoods);
    refreshListView();
  }

  void searchByCode(final String inputText) {
    String scannedCode = inputText;
    if (scannedCode == null) return;
    // Removes every space, so "69 01 234" becomes "6901234". The code is echoed into the field
    // only when scanAutoReturn is off, and selectAll lets the next input replace it.
    scannedCode = scannedCode.replaceAll(" ", "");
    if (AppSession.getInstance().menuPermissions.scanAutoReturn == false) {
      et_search.setText(scannedCode);
    }
    et_search.selectAll();
    if (isFuzzyMatch == true) {
      PdaUtils.findGoodsByKeyword(
          this,
          scannedCode,
          new PdaUtils.GoodsMatchListener() {
            @Override
            public void onMatch(String barcode, Object goodsObj) {
              PdaGoodsModal goods = (PdaGoodsModal) goodsObj;
              // The second pass uses the record's matchBarcode as the code and passes the record
              // itself as inputGoods, so no database lookup follows.
              handleBarcode(goods.matchBarcode, goods, null, true);
            }
          });
    } else {
      handleBarcode(scannedCode, null, null, false);
    }
  }

  @OnClick
  void btn_deleteAll() {
    DialogUtil.showConfirm(
        this,
        "温馨提示",
        "确定要清空所有已选择的商品吗？",
        new DialogUtil.ConfirmListener() {
          @Override
          public void onConfirm() {
            // Counts are zeroed before the list is cleared; the rows are the same objects that
            // refreshGoodsList took from goodsList, so those entries read 0 as well.
            int total = displayedGoods.size();
            for (int i = 0; i < total; i++) {
              ((ReceiveGoodsModal) displayedGoods.get(i)).operateNum = 0;
            }
            displayedGoods.clear();
            refreshListView();
          }

          @Override
          public void onCancel() {}
        });
  }

  @OnClick
  void btn_next() {
    // The current box is marked status 3 first, so the loop skips it and picks the first box in
    // the bill that is not yet verified. If every box is verified, an alert is shown and the
    // current box stays loaded.
    markBoxVerified();
    boolean foundNext = false;
    int total = billsDetail.boxList.size();
    for (int i = 0; i < total; i++) {
      ReceiveGoodsBillsBoxModal box = billsDetail.boxList.get(i);
      if (box.status == 3) continue;
      boxModal = box;
      foundNext = true;
      break;
    }
    if (!foundNext) {
      DialogUtil.showAlertDialog(this, "温馨提示", "该单据所有箱子已全部为已验货状态", "我知道了");
    } else {
      DialogUtil.showSuccess("正在验收箱号" + boxModal.boxId);
      tv_boxNo.setText(boxModal.boxId);
      et_search.setText("");
      refreshGoodsList();
    }
  }

  @OnClick
  void btn_submit() {
    // Submit marks the box verified before closing; return_click closes without changing the box
    // status.
    markBoxVerified();
    finishWithResult();
  }

  @OnClick
  void return_click() {
    finishWithResult();
  }

  void requestCameraPermission() {
    checkPermissions(new String[] {Manifest.permission.CAMERA});
  }

  /**
   * Sums counts over the shown rows only: rows counting 2 and 5 give 7 for
   * boxModal.totalOperateNum and 2 for the row total. hasChanges is set on every call, including
   * those from refreshListView.
   */
  void updateTotals() {
    int count = displayedGoods.size();
    int total = 0;
    for (int i = 0; i < count; i++) {
      total += ((ReceiveGoodsModal) displayedGoods.get(i)).operateNum;
    }
    boxModal.totalOperateNum = total;
    tv_totalGoodsNum.setText("" + count);
    tv_totalOperateNum.setText("" + total);
    hasChanges = true;
  }

  void finishWithResult() {
    if (hasChanges) {
      setResult(1007);
    }
    closePage(8);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 100 with an intent signals a scanner reply; the text comes from the "data"
    // extra, and an empty value shows a not-recognised message instead of searching.
    if (resultCode == 100 && data != null) {
      Bundle bundle = data.getExtras();
      String scannedText = bundle.getString("data");
      if (TextUtils.isEmpty(scannedText)) {
        DialogUtil.showSuccess("没有识别到条形码或二维码信息");
        ErrorHandler.getInstance().handle(this);
      } else {
        LogUtils.d("扫一扫返回数据 = ", scannedText);
        searchByCode(scannedText);
      }
    }
  }

  /**
   * Returns the first entry with a positive calculateMatchScore and uses that score, which is
   * given the current operateNum, as the new count. In scan mode the count is capped at 99999 and
   * checked against number: for number 5, stored 5 and score 6 with over-receiving refused, the
   * count stays 5. In quantity mode the entry is returned as soon as the dialog opens, before the
   * user confirms.
   */
  ReceiveGoodsModal findGoodsMatch(
      String scannedCode,
      List<ReceiveGoodsModal> list,
      boolean addToGoodsList) {
    if (list != null) {
      int total = list.size();
      for (int i = 0; i < total; i++) {
        ReceiveGoodsModal obj = list.get(i);
        int matchType =
            PdaUtils.calculateMatchScore(
                scannedCode,
                obj.barCode,
                obj.productCode,
                obj.goodsCode,
                obj.goodsName,
                obj.barCodeListStr,
                obj.bigBarCode,
                obj.bigConvertNum,
                obj.middleBarCode,
                obj.middleConvertNum,
                obj.operateNum,
                false);

        if (matchType > 0) {
          String alertMsg = "";
          int curNum = matchType;
          if (scanModeEnabled) {
            if (curNum > 99999) {
              alertMsg = "数量不能大于99999";
              DialogUtil.showAlert(alertMsg);
              ErrorHandler.getInstance().handle(this);
              curNum = 99999;
            } else if (curNum > obj.number && !obj.isExtraGoods) {
              if (isAllowedOverRg) {
                if (obj.operateNum <= obj.number) {
                  alertMsg = "数量已经超过单据中该商品的发货数量";
                  DialogUtil.showAlert(alertMsg);
                  ErrorHandler.getInstance().handle(this);
                }
              } else {
                alertMsg = "数量不能大于单据中该商品的发货数量";
                curNum = obj.operateNum;
                DialogUtil.showAlert(alertMsg);
                ErrorHandler.getInstance().handle(this);
              }
            }
            obj.operateNum = curNum;
            obj.updateTimestamp = DateUtils.currentTime();
            return obj;
          } else {
            showQuantityDialog(obj, obj.operateNum, addToGoodsList, false);
            return obj;
          }
        }
      }
    }
    return null;
  }

  void markBoxVerified() {
    // Status 3 is what btn_next treats as an already verified box.
    boxModal.status = 3;
    hasChanges = true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receive_goods_box_operate);
    BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.white));
    ButterKnife.bind(this);
    // The on-screen scan button appears only on devices without a hardware scanner.
    if (AppPaths.isScannerDevice == false) {
      btn_scan.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              requestCameraPermission();
            }
          });
    } else {
      btn_scan.setVisibility(View.GONE);
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    Bundle bundle = getIntent().getExtras();
    // Without an extras bundle, all three settings keep their defaults: 0, 0 and false.
    if (bundle != null) {
      receiveGoodsType = bundle.getInt("receiveGoodsType");
      operateType = bundle.getInt("operateType");
      isAllowedOverRg = bundle.getBoolean("isAllowedOverRg");
    }
    if (operateType == 0) {
      int color = getResources().getColor(R.color.blue_3c86d2);
      BaseActivity.setStatusBarColor(this, color);
      ll_navi.setBackgroundColor(color);
    }
    if (settings.rgCheckNext == false) {
      btn_next.setVisibility(View.GONE);
    }
    PdaUtils.setDefaultSearchHint(et_search);
    initScanMode();
    // loadBoxData is posted with a 40 ms delay rather than called directly.
    new Handler()
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                loadBoxData();
              }
            },
            40);
  }

  private String titlePrefix = "";
  /**
   * Raw list of ReceiveGoodsModal items shown in the list, hence the casts wherever its elements
   * are read.
   */
  private List displayedGoods = new ArrayList<>();
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is routed through return_click so result 1007 is set when anything changed; super is
    // skipped for this key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return_click();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only the match-mode toggle is handled; its state decides between keyword and exact lookup in
    // searchByCode.
    if (buttonView.getId() == R.id.tb_matchMode) {
      isFuzzyMatch = isChecked;
      String modeText = (isChecked ? "模糊匹配" : "精准匹配");
      tv_matchMode.setText(modeText);
      DialogUtil.showSuccess("已切换到商品" + modeText + "模式");
    }
  }
}
