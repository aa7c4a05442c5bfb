/*
 * Runs a camera barcode scanner for counting goods in a stocktaking plan and keeps the scanned
 * goods in a static list shared with other screens. Each decoded code goes from
 * onScanQRCodeSuccess to handleScanResult, which first matches it against goods already in the
 * list. If nothing matches, it looks the code up in the local goods database, checks it against
 * the plan, and adds it. Both paths end in addGoodsModal, which saves the record, puts it at the
 * front of the list, bumps the operation counter and refreshes the totals. The camera stops while
 * a result is handled and restarts afterwards, automatically or through the start button when
 * manual continuous scan is set.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;

import app.config.AppSettings;

import app.inventory.ShopItem;
import app.inventory.StocktakingBill;
import app.inventory.StocktakingPlan;

import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.PdaUtils;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;

public class StocktakingGoodsScanActivity extends BaseActivity
    implements QRCodeView.Delegate {
  /**
   * Static state shared across instances and with other screens. The list holds the newest goods
   * first. operateCount counts add and update operations, so it can exceed the list size.
   */
  public static List scannedGoods = new ArrayList();
  public static int operateCount = 0;
  /**
   * officeSelection and planSelection must be non-null for initScanner to proceed. The other two
   * may be null, in which case a new goods keeps the ids it was initialised with.
   */
  public static ShopItem officeSelection = null;
  public static StocktakingPlan planSelection = null;
  public static StocktakingBill stocktakingSelection = null;
  public static StocktakingBatchModal selectedBatch = null;
  /**
   * Result code the caller passed under "code"; finishWithResult returns it on success.
   */
  private int requestCode = 0;
  /**
   * Set once any goods has been added or updated by this instance; btn_confirm reports it as
   * success.
   */
  private boolean goodsAdded;
  private boolean manageStoreEnabled = true;
  private AppSettings scanSettings = null;
  @BindView(R.id.zXingView)
  ZXingView zXingView;
  @BindView(R.id.layout_goods)
  LinearLayout layout_goods;
  @BindView(R.id.tv_totalGoodsNum)
  TextView tv_totalGoodsNum;
  @BindView(R.id.tv_totalOperateNum)
  TextView tv_totalOperateNum;
  @BindView(R.id.layout_startScan)
  LinearLayout layout_startScan;
  @BindView(R.id.btn_startScan)
  TextView btn_startScan;

  /**
   * Builds a list entry from a database goods record and stamps it with the current office, plan,
   * stocktaking and batch ids. It then computes the quantity from the scanned code with the final
   * flag true, unlike the matching pass in handleScanResult, which passes false.
   */
  private void addPdaGoods(PdaGoodsModal modal, String scanCode) {
    StocktakingGoodsModal goods = new StocktakingGoodsModal();
    goods.initWithPdaGoodsModal(modal);
    goods.officeId = officeSelection != null ? officeSelection.id : goods.officeId;
    goods.planDefId = planSelection != null ? planSelection.planDefId : goods.planDefId;
    goods.stocktakingId = stocktakingSelection != null ? stocktakingSelection.stocktakingId : goods.stocktakingId;
    goods.batchId = selectedBatch != null ? selectedBatch.batchId : goods.batchId;
    int matchedNum = PdaUtils.calculateMatchScore(scanCode, goods.barCode, goods.productCode, modal.goodsCode,
        modal.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, true);
    // -999999999 means the scanned code gave no quantity, so one piece is counted
    goods.operateNum = matchedNum == -999999999 ? 1 : matchedNum;
    goods.updateTimestamp = DateUtils.currentTime();
    addGoodsModal(goods);
  }

  /**
   * Moves the entry to the front by removing and re-adding it. E.g. with list [A, B], rescanning B
   * gives [B, A]; the size stays 2 while operateCount grows by one.
   */
  private void updateOperateNum(StocktakingGoodsModal model, int operateNum) {
    model.operateNum = operateNum;
    model.updateTimestamp = DateUtils.currentTime();
    scannedGoods.remove(model);
    addGoodsModal(model);
  }

  private void addGoodsModal(StocktakingGoodsModal modal) {
    // The record is saved before it is listed and counted.
    modal.save();
    scannedGoods.add(0, modal);
    operateCount++;
    refreshTotals();
    this.goodsAdded = true;
    DialogUtil.showNotice("商品添加成功");
    // In automatic mode scanning resumes right after an add; in manual mode the user taps the
    // start button.
    if(!scanSettings.goodsManualContinuesScan){
      startScanning();
    }
  }

  /**
   * Scanning was stopped when the result arrived, so it must be restarted here unless the user
   * restarts it manually.
   */
  private void restartScanIfNeeded() {
    if (!scanSettings.goodsManualContinuesScan) {
      startScanning();
    }
  }

  /**
   * Runs 40 ms after onCreate. Without an office and plan selection it shows a notice, resumes the
   * error handler and hides the screen instead of starting the camera.
   */
  private void initScanner() {
    if (officeSelection == null || planSelection == null) {
      DialogUtil.showInfo("当前盘点计划失效，请重新选择");
      ErrorHandler.getInstance().resume(this);
      setVisibility(View.GONE);
      return;
    }
    zXingView.setDelegate(this);
    // Accepts every barcode type; matching and filtering happen in handleScanResult.
    zXingView.setType(BarcodeType.ALL, null);
    // requestCode is read again here, as in onCreate.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      this.requestCode = b.getInt("code");
    }

    refreshTotals();
    initStartScanButton();
    startScanning();
  }

  /**
   * The start button row is visible only in manual continuous scan mode, and tapping the button
   * restarts the camera.
   */
  private void initStartScanButton() {
    if(scanSettings.goodsManualContinuesScan){
      layout_startScan.setVisibility(View.VISIBLE);
    }else{
      layout_startScan.setVisibility(View.GONE);
    }
    btn_startScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startScanning();
      }
    });

  }

  private void stopScanning() {
    // The null check skips the camera calls when the view field is not bound or has been cleared.
    if(zXingView != null) {
      zXingView.stopCamera();
      btn_startScan.setText("点我开始扫描");
    }
  }

  private void startScanning() {
    if(zXingView != null) {
      zXingView.startCamera();
      zXingView.startSpotAndShowRect();
      btn_startScan.setText("正在扫描中...");
      // Keeps the start button row in step with the mode, as initStartScanButton does.
      if(scanSettings.goodsManualContinuesScan){
        layout_startScan.setVisibility(View.VISIBLE);
      }else{
        layout_startScan.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Opens this screen with request code 0 and passes code as an extra, which finishWithResult
   * later returns. CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the task
   * instead of stacking another.
   */
  public static void start(Activity a, int code) {
    Intent intent = new Intent(a, StocktakingGoodsScanActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    Bundle b = new Bundle();
    b.putInt("code", code);
    intent.putExtras(b);

    a.startActivityForResult(intent, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void refreshTotals() {
    // Hides the totals row when nothing has been scanned. Otherwise it shows the number of
    // distinct entries and the number of operations.
    if (scannedGoods == null || scannedGoods.size() <= 0) {
      layout_goods.setVisibility(View.GONE);
    } else {
      layout_goods.setVisibility(View.VISIBLE);
      tv_totalGoodsNum.setText("" + scannedGoods.size());
      tv_totalOperateNum.setText("" + operateCount);
    }
  }

  private void vibrate2() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // A 200 ms vibration signals that a code was read.
    vibrator.vibrate(200);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stocktaking_goods_scan);
    setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
    ButterKnife.bind(this);
    //버터나이프 Activity와 viewId 매핑
    Bundle b = getIntent().getExtras();
    if (b != null) {
      this.requestCode = b.getInt("code");
    }
    manageStoreEnabled = AppSession.getInstance().serverParams.isEnableStocktakingManageStore;
    // scanSettings must be set before initScanner and startScanning run, since both read it
    // without a null check. The delayed post below runs initScanner after onCreate returns.
    scanSettings = AppSession.getInstance().menuPermissions;

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        initScanner();
      }
    }, 40);

  }

  @Override
  protected void onDestroy() {
    // Releases the scanner's camera resources before the activity is torn down.
    if(zXingView != null) {
      zXingView.onDestroy();
    }
    super.onDestroy();
  }

  void handleScanResult(String resultStr) {
    if (resultStr == null) {
      return;
    }
    // Stops the camera first so no further result arrives while a dialog is open. The branches
    // below restart it from dialog buttons or after an add.
    stopScanning();
    // Spaces are removed so both the list comparison and the database lookup use the code without
    // them.
    String cleanResultStr = resultStr.replaceAll(" ", "");

    int totalCount = scannedGoods.size();
    boolean matched = false;

    // Only the first matching entry is updated, because the loop breaks on a match.
    for (int i = 0; i < totalCount; i++) {
      final StocktakingGoodsModal m = (StocktakingGoodsModal) scannedGoods.get(i);
      final int operateNum = PdaUtils.calculateMatchScore(cleanResultStr, m.barCode, m.productCode,
          m.goodsCode, m.goodsName, m.barCodeListStr, m.bigBarCode, m.bigConvertNum, m.middleBarCode, m.middleConvertNum, m.operateNum, false);
      // -999999999 means the scanned code does not belong to this goods
      if (operateNum != -999999999) {
        matched = true;
        // Quantities above 99999 are rejected with an alert, and the entry is left unchanged.
        if (operateNum > 99999) {
          DialogUtil.showAlert("数量不能大于99999");
          ErrorHandler.getInstance().resume(StocktakingGoodsScanActivity.this);
          restartScanIfNeeded();
        } else {
          // With scan confirmation enabled, the update waits for the dialog; cancelling restarts
          // scanning without changing the entry.
          if (scanSettings.goodsScanConfirm) {
            DialogUtil.showConfirm(StocktakingGoodsScanActivity.this, "确认添加该商品吗？", m.goodsName + "（条码：" + m.barCode + "）", "确认添加",
                "取消", new DialogUtil.ConfirmListener() {
                  @Override
                  public void onCancel() {
                    startScanning();
                  }

                  @Override
                  public void onConfirm() {
                    updateOperateNum(m, operateNum);
                  }
                });
          } else {
            updateOperateNum(m, operateNum);
          }
        }
        break;
      }
    }
    // Not in the list yet: the code must resolve to a database goods. It is rejected if it is
    // marked isNotManageStore while manageStoreEnabled is false, or if it falls outside the plan.
    if (!matched) {
      final PdaGoodsModal m = DatabaseUtil.findGoodsByCode(cleanResultStr);
      if (m == null) {
        DialogUtil.showConfirm(StocktakingGoodsScanActivity.this, "温馨提示",
            "商品库中没有找到该商品" + cleanResultStr + "，请先更新商品或在后台录入",
            "我知道了", null, new DialogUtil.ConfirmListener() {
              @Override
              public void onCancel() {

              }

              @Override
              public void onConfirm() {
                startScanning();
              }
            });
        ErrorHandler.getInstance().resume(StocktakingGoodsScanActivity.this);
        return;
      }
      if (!manageStoreEnabled && m.isNotManageStore) {
        DialogUtil.showConfirm(StocktakingGoodsScanActivity.this, "温馨提示",
            "该商品" + cleanResultStr + "为不管控库存商品，不能进行盘点",
            "我知道了", null, new DialogUtil.ConfirmListener() {
              @Override
              public void onCancel() {

              }

              @Override
              public void onConfirm() {
                startScanning();
              }
            });
        ErrorHandler.getInstance().resume(StocktakingGoodsScanActivity.this);
        return;
      }

      // Any one condition is enough: the plan covers all objects or shelves, or it matches the
      // goods' kind, brand or goods code.
      boolean isFit = planSelection.isAllObject() || planSelection.isShelvesObject() || planSelection.matchesKind(m.kindId) ||
          planSelection.matchesBrand(m.brandId) || planSelection.matchesGoods(m.goodsCode);
      if (!isFit) {
        DialogUtil.showConfirm(StocktakingGoodsScanActivity.this, "温馨提示",
            "该商品" + cleanResultStr + "不在盘点计划范围内", "我知道了", null, new DialogUtil.ConfirmListener() {
              @Override
              public void onCancel() {

              }

              @Override
              public void onConfirm() {
                startScanning();
              }
            });
        ErrorHandler.getInstance().resume(StocktakingGoodsScanActivity.this);
        return;
      }

      if (scanSettings.goodsScanConfirm) {
        // The code is copied into a final local so the dialog listener can use it.
        final String scanCode = cleanResultStr;
        DialogUtil.showConfirm(StocktakingGoodsScanActivity.this, "确认添加该商品吗？", m.goodsName + "（条码：" + m.barCode + "）", "确认添加",
              "取消", new DialogUtil.ConfirmListener() {
              @Override
              public void onCancel() {
                startScanning();
              }

              @Override
              public void onConfirm() {
                addPdaGoods(m, scanCode);
              }
            });
      } else {
        addPdaGoods(m, cleanResultStr);
      }
    }
  }

  @Override
  public void onPause() {
    // Stops the camera whenever the screen leaves the foreground.
    super.onPause();
    stopScanning();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts the camera 40 ms after resume, the same delay used in onCreate.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        startScanning();
      }
    }, 40);
  }

  /**
   * Worked example: requestCode 5 with success gives result 5; requestCode 0 with success gives
   * 122; no success gives 0.
   */
  void finishWithResult(boolean success) {
    int code = 0;
    if (success) {
      // fall back to result code 122 when no positive code was passed in
      code = requestCode > 0 ? requestCode : 122;
    }
    setResult(code);
    finish();
  }

  @OnClick
  void btn_confirm() {
    // Success means at least one goods was added or updated during this screen's life.
    finishWithResult(goodsAdded);
  }

  @OnClick
  void btn_setup() {
    // Opens the settings screen with request code 4; onActivityResult only passes the result to
    // the superclass.
    openActivityForResult(new Intent(this, SystemParaSetupActivity.class), 4);
  }

  @Override
  public void onScanQRCodeOpenCameraError() {
  }

  @Override
  public void onScanQRCodeSuccess(String s) {
    // Empty results are ignored. Otherwise the device vibrates and the error handler is paused
    // before the result is processed; later branches resume it.
    if (!TextUtils.isEmpty(s)) {
      vibrate2();
      ErrorHandler.getInstance().pause(StocktakingGoodsScanActivity.this);
      handleScanResult(s);
    }
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean b) {
    // Appends the darkness hint once when the scene is dark, and cuts the tip back at the hint
    // when it brightens. E.g. a tip of "tip" plus the hint becomes "tip" again.
    String tipText = zXingView.getScanBoxView().getTipText();
    if (b) {
      if (tipText == null || !tipText.contains("\n环境过暗，请打开闪光灯")) {
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText != null && tipText.contains("\n环境过暗，请打开闪光灯")) {
        int index = tipText.indexOf("\n环境过暗，请打开闪光灯");
        zXingView.getScanBoxView().setTipText(tipText.substring(0, index));
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    //keyCode 返回的键盘事件
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
