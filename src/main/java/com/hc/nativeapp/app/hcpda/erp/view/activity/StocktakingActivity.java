/*
 * Lets a user pick a department, a stocktaking plan and at most one of a stocktaking bill or a
 * local batch, then opens StocktakingOperateActivity with those choices. init checks the session
 * user and schedules loadOffice, which fills in the department for user types 3 and 4 and queries
 * plans from the server. A ShopItem returned with result code 1000 sets the department and
 * re-queries in the same way. The choices live in the fields office, plans, plan, stocktaking and
 * batch. clearSelection and showPlanDetails reset the lower choices whenever a higher one changes.
 * The batch reaches the next screen through a static field rather than the intent.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingBatchModal;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import app.core.AppInitializer;
import app.network.HttpClient;
import com.google.gson.JsonArray;
import org.litepal.Operator;

import app.log.Logger;
import com.hc.nativeapp.R;
import app.goods.PdaGoodsManager;

import app.inventory.ShopItem;
import app.inventory.StocktakingBill;
import app.inventory.StocktakingPlan;
import app.inventory.UserInfo;

import app.base.BaseActivity;
public class StocktakingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.btn_updateAll) TextView btn_updateAll;
  @BindView(R.id.btn_confirm) Button btn_confirm;
  @BindView(R.id.tv_stocktakingTime) TextView tv_stocktakingTime;
  @BindView(R.id.tv_stocktakingNo) TextView tv_stocktakingNo;
  @BindView(R.id.tv_stocktakingBatch) TextView tv_stocktakingBatch;
  @BindView(R.id.tv_stocktakingPlan) TextView tv_stocktakingPlan;
  @BindView(R.id.tv_stocktakingStatus) TextView tv_stocktakingStatus;
  @BindView(R.id.ll_alertForbiddenGoods) LinearLayout ll_alertForbiddenGoods;
  @BindView(R.id.tb_alertForbiddenGoods) ToggleButton tb_alertForbiddenGoods;
  @BindView(R.id.tv_customerName) TextView tv_customerName;

  private UserInfo user = null;
  private ShopItem office = null;
  /**
   * Plans from the last successful query, in server order. It is null until a non-empty result
   * arrives, and after clearSelection.
   */
  private List plans = null;
  private StocktakingPlan plan = null;
  /**
   * stocktaking and batch exclude each other: each selector refuses to open while the other is
   * set.
   */
  private StocktakingBill stocktaking = null;
  private StocktakingBatchModal batch = null;
  /**
   * Only the toggle listener changes this. When that listener is never installed, it stays false.
   */
  private boolean alertForbiddenGoods;
  /**
   * Created on the first tap of btn_updateAll and reused on every later tap.
   */
  private ActionMenu updateAllPopup = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stocktaking);
    setStatusBarColor(StocktakingActivity.this, getResources().getColor(R.color.statusBarColor));
    // Binding must come before init, because init reads the bound views.
    ButterKnife.bind(this);
    init();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Branches on resultCode, not requestCode. Both handled codes call data.getExtras() directly,
    // so they must arrive with an intent. Other codes are ignored.
    switch (resultCode) {
      case 1000: {
        Bundle bundle = data.getExtras();
        ShopItem returnData = (ShopItem) bundle.getSerializable("data");
        if (returnData != null) {
          office = returnData;
          tv_customerName.setText(office.name);
          // A new department invalidates the plan, bill and batch, so the selection is cleared
          // before plans are queried again.
          clearSelection();
          queryPlans();
        }
        break;
      }
      case 1002: {
        Bundle bundle = data.getExtras();
        StocktakingBatchModal returnBatch =
            (StocktakingBatchModal) bundle.getSerializable("stocktakingBatchModal");
        // Clears the current batch only when the returned batch has the same batchId. For example,
        // current "B1" with "B1" returned clears it, while "B2" returned leaves it.
        if (returnBatch != null && batch != null) {
          if (batch.batchId.contentEquals(returnBatch.batchId)) {
            tv_stocktakingBatch.setText("");
            batch = null;
          }
        }

        // The deletion flag clears the batch whichever batch came back. getBoolean yields false
        // when the key is absent.
        boolean isDeleteStocktakingBatch = bundle.getBoolean("isDeleteStocktakingBatch");
        if (isDeleteStocktakingBatch) {
          tv_stocktakingBatch.setText("");
          batch = null;
        }

        StocktakingBill returnStocktaking =
            (StocktakingBill) bundle.getSerializable("stocktakingModal");
        // The bill is inserted at index 0 so it appears first in the bill selector. It is ignored
        // when there is no plan or no bill list.
        if (returnStocktaking != null && plan != null && plan.stocktakingBills != null) {
          plan.stocktakingBills.add(0, returnStocktaking);
        }
        break;
      }
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView.getId() == R.id.tb_alertForbiddenGoods) {
      alertForbiddenGoods = isChecked;
    }
  }

  private void init() {
    user = AppSession.getInstance().settings;
    // Without a session user the screen cannot work. It alerts, runs the error handler and closes,
    // and loadOffice is never scheduled.
    if (user == null) {
      DialogUtil.showInfo("用户信息过期，请重新登录");
      ErrorHandler.getInstance().handleError(StocktakingActivity.this);
      finishWithAnim(8);
      return;
    }

    // When VersionChecker.atLeast739 is false, the toggle row is hidden and alertForbiddenGoods
    // keeps its default false.
    if (VersionChecker.atLeast739) {
      tb_alertForbiddenGoods.setOnCheckedChangeListener(this);
    } else {
      ll_alertForbiddenGoods.setVisibility(View.GONE);
    }
    // loadOffice runs 10 ms later on a Handler bound to the current thread's looper, not inline in
    // onCreate.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadOffice();
      }
    }, 10);
  }

  /**
   * Returns false after alerting about the first missing item, checking the department before the
   * plan. For example, with needPlan set and both missing, only the department is reported.
   */
  boolean checkSelection(boolean needOffice, boolean needPlan) {
    String tip = null;
    if (needOffice && office == null) {
      tip = "请选择部门";
      DialogUtil.showAlert(tip);
      return false;
    }

    if (needPlan && plan == null) {
      tip = "请选择盘点计划";
      DialogUtil.showAlert(tip);
      return false;
    }

    return true;
  }

  /**
   * Resets every choice below the department and restores the confirm label. office itself is
   * kept.
   */
  void clearSelection() {
    tv_stocktakingPlan.setText("");
    tv_stocktakingNo.setText("");
    tv_stocktakingBatch.setText("");
    tv_stocktakingTime.setText("");
    tv_stocktakingStatus.setText("");
    plans = null;
    plan = null;
    stocktaking = null;
    batch = null;
    btn_confirm.setText("开始盘点");
  }

  public void queryPlans() {
    // Does nothing without a department. The request sends status "1", a date offset of -180 days
    // (-30 * 6) from today via DateUtils.formatDayOffset, and the department code.
    if (office != null) {
      HashMap<String, String> params = new HashMap<>();
      params.put("status", "1");
      params.put("date", DateUtils.formatDayOffset(new Date(), -30 * 6));
      params.put("code", office.code);
      DialogUtil.showLoadingDialog(StocktakingActivity.this, "获取盘点计划...", false);
      HttpClient.request(AppPaths.camelServerUrl, "camel/queryStocktakingPlan",
          params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
              DialogUtil.dismissLoading();
              LogUtils.logData(tag, data, "盘点计划数据");

              List newPlans = StocktakingPlan.parseList((JsonArray) data);
              // A null or empty parse result leaves plans and plan untouched and updates nothing
              // on screen.
              if (newPlans != null && newPlans.size() > 0) {
                plans = newPlans;
                // Scans from the end, so the last plan with status 1 wins. For example, statuses
                // [1, 0, 1] select index 2. If none has status 1, plan keeps its previous value,
                // which is null after clearSelection.
                for (int i = newPlans.size() - 1; i >= 0; i--) {
                  StocktakingPlan tempPlan = (StocktakingPlan) newPlans.get(i);
                  if (tempPlan != null && tempPlan.status == 1) {
                    plan = tempPlan;
                    break;
                  }
                }
                showPlanDetails();
              }
            }

            @Override
            public void onFailure(String error) {
              DialogUtil.dismissLoading();
              // On failure the message is shown and the error handler runs. Current selections are
              // left as they were.
              DialogUtil.showSuccess(error);
              ErrorHandler.getInstance().handleError(StocktakingActivity.this);
            }
          });
    }
  }

  public void loadOffice() {
    // Only user types 3 and 4 get their own office preselected; other users choose one through
    // layout_customer. user is non-null here, because init returns before scheduling this when it
    // is null.
    if (user.userType == 3 || user.userType == 4) {
      office = user.office;
      tv_customerName.setText(office.name);
      queryPlans();
    }

    // Runs for every user type, whether or not plans were queried.
    PdaGoodsManager.fetchLatestUpdateTime(StocktakingActivity.this);
  }

  void showPlanDetails() {
    // A newly shown plan drops any bill or batch chosen under the previous one. With a null plan
    // the screen is left unchanged.
    if (plan != null) {
      tv_stocktakingPlan.setText(plan.name);
      tv_stocktakingTime.setText(plan.date);
      tv_stocktakingStatus.setText(plan.statusText);

      tv_stocktakingNo.setText("");
      stocktaking = null;
      tv_stocktakingBatch.setText("");
      batch = null;
      btn_confirm.setText("开始盘点");
    }
  }

  @OnClick({R.id.layout_customer})
  void layout_customer() {
    Intent intent = new Intent(StocktakingActivity.this, ShopSearchActivity.class);
    intent.putExtra("shopSearchType", 0);
    intent.putExtra("customDataType", "main");
    intent.putExtra("isSearchAll", true);
    intent.putExtra("isFilterWMS", true);
    // selectedId marks the current department in the search screen, but only when one is already
    // chosen.
    if (office != null) {
      intent.putExtra("selectedId", office.id);
    }
    startActivityWithAnim(intent, 0, 4);
  }

  @OnClick({R.id.layout_stocktakingBatch})
  void layout_stocktakingBatch() {
    // Needs both department and plan. A bill already chosen blocks batch selection.
    if (!checkSelection(true, true)) {
      return;
    }

    if (stocktaking != null) {
      DialogUtil.showAlert("盘点单号和批次不能同时选择");
      return;
    }

    // The empty fallbacks never apply here, because checkSelection has already required office and
    // plan.
    String officeId = office != null ? office.id : "";
    String planDefId = plan != null ? plan.planDefId : "";
    List newBatchs = new ArrayList();
    // Reads batches saved locally through LitePal for this department and plan. Rows with an empty
    // batchId are skipped, and the newest row id comes first.
    List batchs =
        Operator.where("officeId = ? and planDefId = ? and batchId != ?", officeId, planDefId, "")
            .order("id desc")
            .find(StocktakingBatchModal.class);
    if (batchs != null && batchs.size() > 0) {
      newBatchs.addAll(batchs);
    }
    if (newBatchs.size() <= 0) {
      DialogUtil.showAlert("该盘点计划还没有盘点批次");
      return;
    }

    List<String> batchNoList = new ArrayList<>();
    // Entry 0 means no batch, so dialog position p maps to list index p - 1. For example, with
    // batches [X, Y], position 2 picks Y.
    batchNoList.add("不选择批次");
    int size = newBatchs.size();
    for (int i = 0; i < size; i++) {
      StocktakingBatchModal batch = (StocktakingBatchModal) newBatchs.get(i);
      batchNoList.add(batch.batchId);
    }

    final List batchs1 = newBatchs;
    SingleChoiceDialog<String> dialog = new SingleChoiceDialog<String>(StocktakingActivity.this,
        R.style.dialog, batchNoList);
    dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
      @Override
      public void onItemSelected(int position) {
        if (position == 0) {
          tv_stocktakingBatch.setText("");
          batch = null;
        } else {
          int index = position - 1;
          int size = batchs1.size();
          if (index < size) {
            batch = (StocktakingBatchModal) batchs1.get(index);
            // A batch without a batchNo gets one from generateBatchNo and is saved, so later picks
            // reuse the same number.
            if (TextUtils.isEmpty(batch.batchNo)) {
              batch.batchNo = generateBatchNo();
              batch.save();
            }
            tv_stocktakingBatch.setText(batch.batchId);
            btn_confirm.setText("开始盘点");
          }
        }
      }
    });
    dialog.setMessage("请选择盘点批次");
    dialog.show();
  }

  @OnClick({R.id.layout_stocktakingNo})
  void layout_stocktakingNo() {
    if (!checkSelection(true, true)) {
      return;
    }

    if (batch != null) {
      DialogUtil.showAlert("盘点单号和批次不能同时选择");
      return;
    }

    // plan is non-null here because checkSelection required it. An absent or empty bill list only
    // shows an alert.
    if (plan.stocktakingBills != null && plan.stocktakingBills.size() > 0) {
      List<String> billNoList = new ArrayList<>();
      // Entry 0 clears the bill, so position p maps to bill index p - 1, as in the batch selector.
      billNoList.add("不选择单号");
      int size = plan.stocktakingBills.size();
      for (int i = 0; i < size; i++) {
        StocktakingBill bill = (StocktakingBill) plan.stocktakingBills.get(i);
        billNoList.add(bill.stocktakingId);
      }

      SingleChoiceDialog<String> dialog = new SingleChoiceDialog<String>(StocktakingActivity.this,
          R.style.dialog, billNoList);
      dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
        @Override
        public void onItemSelected(int position) {
          if (position == 0) {
            tv_stocktakingNo.setText("");
            stocktaking = null;
            btn_confirm.setText("开始盘点");
          } else {
            int index = position - 1;
            // Guards against a position past the end of the bill list, which is then ignored.
            if (index >= plan.stocktakingBills.size()) {
              return;
            }
            stocktaking = (StocktakingBill) plan.stocktakingBills.get(index);
            tv_stocktakingNo.setText(stocktaking.stocktakingId);
            // Choosing a bill switches the confirm label to the view-bill text. Choosing none
            // restores the start text.
            btn_confirm.setText("查看盘点单");
          }
        }
      });
      dialog.setMessage("请选择盘点单号");
      dialog.show();
    } else {
      DialogUtil.showAlert("该盘点计划还没有盘点单号");
    }
  }

  @OnClick({R.id.layout_stocktakingPlan})
  void layout_stocktakingPlan() {
    if (!checkSelection(true, false)) {
      return;
    }

    // Only the department is required. An empty or missing plan list alerts and runs the error
    // handler.
    if (plans != null && plans.size() > 0) {
      List<String> planNameList = new ArrayList<>();
      int size = plans.size();
      for (int i = 0; i < size; i++) {
        StocktakingPlan planr = (StocktakingPlan) plans.get(i);
        planNameList.add(planr.name);
      }

      SingleChoiceDialog<String> dialog = new SingleChoiceDialog<String>(StocktakingActivity.this,
          R.style.dialog, planNameList);
      dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
        @Override
        public void onItemSelected(int position) {
          // This list has no "none" entry, so positions map directly to plan indices.
          if (position < plans.size()) {
            plan = (StocktakingPlan) plans.get(position);
            showPlanDetails();
          }
        }
      });
      dialog.setMessage("选择盘点计划");
      dialog.show();
    } else {
      DialogUtil.showAlert("请先创建盘点计划");
      ErrorHandler.getInstance().handleError(StocktakingActivity.this);
    }
  }

  @OnClick({R.id.btn_confirm})
  void btn_confirm() {
    if (!checkSelection(true, true)) {
      return;
    }

    // office, plan and stocktaking go into the intent only when set. The log line records whatever
    // was chosen, including the batch.
    Intent intent = new Intent(StocktakingActivity.this, StocktakingOperateActivity.class);
    String logMsg = "";
    if (office != null) {
      intent.putExtra("officeModal", office);
      logMsg += String.format(" officeId: %s code: %s name: %s", office.id, office.code, office.name);
    }
    if (plan != null) {
      intent.putExtra("stocktakingPlanModal", plan);
      logMsg += String.format(" planDefId: %s planName: %s", plan.planDefId, plan.name);
    }
    if (stocktaking != null) {
      intent.putExtra("stocktakingModal", stocktaking);
      logMsg += String.format(" stocktakingId: %s", stocktaking.stocktakingId);
    }
    if(batch != null) {
      logMsg += String.format(" batchId: %s batchNo: %s batchOfficeId: %s batchPlanDefId: %s",
          batch.batchId, batch.batchNo, batch.officeId, batch.planDefId);
    }

    // The batch is passed through a static field, not an extra, so it must be assigned before the
    // activity starts. A null batch also overwrites any earlier value.
    StocktakingOperateActivity.currentBatch = batch;
    intent.putExtra("alertForbiddenGoods", alertForbiddenGoods);
    Logger.log(tag + " btn_confirm " + logMsg);
    startActivityWithAnim(intent, 0, 4);
  }

  @OnClick({R.id.btn_updateAll})
  void btn_updateAll() {
    if (updateAllPopup == null) {
      // Width is 180 when AppPaths.fixedMenuWidth is set, otherwise a third of the screen width;
      // for example, 360 on a screen 1080 wide.
      updateAllPopup = new ActionMenu(StocktakingActivity.this,
          -14, 6, AppPaths.fixedMenuWidth ? 180 : ScreenUtils.getScreenWidth(this) / 3);
      PdaGoodsManager.initActiveUpdateAlert(StocktakingActivity.this, updateAllPopup, null);
    }
    updateAllPopup.show(btn_updateAll);
  }

  @OnClick({R.id.layout_return})
  void return_click() {
    // The screen closes only when the user confirms; cancelling does nothing.
    DialogUtil.showConfirmDialog(StocktakingActivity.this, "温馨提示",
        "确认退出盘点操作吗？", "退出盘点", "取消", new DialogUtil.ConfirmListener() {
          @Override
          public void onCancel() {

          }

          @Override
          public void onConfirm() {
            finishWithAnim(8);
          }
        });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key shows the exit confirmation instead of going to super. Every other key falls
    // through to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return_click();
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * 生成批次号，用户信息为空时返回空串
   */
  public static String generateBatchNo() {
    // Joins officeCode, a 12-digit yyMMddHHmmss timestamp and the device id with hyphens. Two
    // calls on one device within the same second give the same value.
    UserInfo user = AppSession.getInstance().settings;
    if (user == null) {
      return "";
    }
    String officeCode = user.officeCode;
    String datePart = DateUtils.formatDate(new Date(), "yyMMddHHmmss");
    String macPart = AppUtils.getDeviceId(AppInitializer.getInstance().context);
    return String.format("%s-%s-%s", officeCode, datePart, macPart);
  }
}
