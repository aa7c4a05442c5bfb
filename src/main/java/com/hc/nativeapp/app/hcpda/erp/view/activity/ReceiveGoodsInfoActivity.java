/*
 * Shows the server's summary of the receiving bill held in ReceiveGoodsActivity.currentBill and
 * submits that bill. After a 40 ms post from onCreate, loadBills takes the bill, names its type
 * for receiveGoodsType 1 to 4, fills the header and builds the list adapter in display mode 0. It
 * then posts the bill's goods to camel/tempSaveReceiveDetail with backType 1. The parsed reply
 * becomes serverBills, whose goods fill the list and totals and reveal the operate buttons.
 * Submitting asks for confirmation, then posts the local bill's goods to one of two endpoints
 * chosen by type. On success it deletes the local bill and shows a dialog; closing that dialog
 * returns result 1008 with the bill number.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.log.Logger;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
public class ReceiveGoodsInfoActivity extends BaseActivity {
  @BindView(R.id.btn_scan) ImageView btn_scan;
  @BindView(R.id.iv_receiverName) ImageView iv_receiverName;
  @BindView(R.id.btn_deleteAll) LinearLayout btn_deleteAll;
  @BindView(R.id.btn_save) Button btn_save;
  @BindView(R.id.btn_submit) Button btn_submit;
  @BindView(R.id.btn_partSubmit) Button btn_partSubmit;
  @BindView(R.id.listView) ListView listView;
  @BindView(R.id.tv_navTitle) TextView tv_navTitle;
  @BindView(R.id.tv_operateBillsNo) TextView tv_operateBillsNo;
  @BindView(R.id.tv_billsNo) TextView tv_billsNo;
  @BindView(R.id.tv_receiveGoodsStatus) TextView tv_receiveGoodsStatus;
  @BindView(R.id.tv_receiverName) TextView tv_receiverName;
  @BindView(R.id.tv_receiverNameText) TextView tv_receiverNameText;
  @BindView(R.id.tv_operateNumText) TextView tv_operateNumText;
  @BindView(R.id.tv_billsNoText) TextView tv_billsNoText;
  @BindView(R.id.tv_totalGoodsNum) TextView tv_totalGoodsNum;
  @BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;
  @BindView(R.id.tv_submitOperateNum) TextView tv_submitOperateNum;
  @BindView(R.id.tv_leftOperateNum) TextView tv_leftOperateNum;
  @BindView(R.id.layout_receiver) LinearLayout layout_receiver;
  @BindView(R.id.layout_status) LinearLayout layout_status;
  @BindView(R.id.layout_billsNo) LinearLayout layout_billsNo;
  @BindView(R.id.layout_operateButton) LinearLayout layout_operateButton;
  @BindView(R.id.layout_goods_barcode) LinearLayout layout_goodsBarCode;
  @BindView(R.id.layout_totalNum) LinearLayout layout_totalNum;
  @BindView(R.id.et_search) ClearEditText et_search;
  @BindView(R.id.segmentControlView) SegmentControlView segmentControlView;
  @BindView(R.id.btn_export) LinearLayout btn_export;
  @BindView(R.id.tv_billsName) TextView tv_billsName;

  private List<ReceiveGoodsModal> modalList = new ArrayList<>();
  /**
   * Raw list that holds the ReceiveGoodsModal items taken from serverBills. updateTotals casts
   * each element to that class.
   */
  private List goodsList = new ArrayList<>();
  private ReceiveGoodsOperateAdapter operateAdapter;
  private String billsTypeName = "";
  private int receiveGoodsType;
  private boolean saved = false;

  // 模式 0=详情 1=操作
  public int operateMode;

  /**
   * localBills is what gets sent to the server. serverBills is the parsed summary and stays null
   * until requestSummary succeeds; hasBills checks both.
   */
  private ReceiveGoodsBillsDetailModal localBills = null;
  private ReceiveGoodsBillsDetailModal serverBills = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receive_goods_info);
    BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    ButterKnife.bind(this);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      receiveGoodsType = bundle.getInt("receiveGoodsType");
    }

    segmentControlView.setVisibility(View.GONE);
    btn_export.setVisibility(View.GONE);

    // Loading is deferred by 40 ms on the main thread, so onCreate finishes before the static bill
    // is read.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadBills();
      }
    }, 40);
  }

  private void loadBills() {
    localBills = ReceiveGoodsActivity.currentBill;

    // Without a bill there is nothing to summarise, so the screen prompts and exits with code 8
    // before any network call.
    if (localBills == null)
    {
      DialogUtil.showInfo("请选择收货单");
      ErrorHandler.getInstance().redirectToLogin(ReceiveGoodsInfoActivity.this);
      finishWithCode(8);
      return;
    }

    // Any type outside 1 to 4 leaves billsTypeName empty, so the title reads only "收货汇总数据".
    switch (receiveGoodsType)
    {
    case 1:
      billsTypeName = "配送单";
      break;
    case 2:
      billsTypeName = "直入单";
      break;
    case 3:
      billsTypeName = "调拨单";
      break;
    case 4:
      billsTypeName = "返仓单";
      break;
    default:
      break;
    }

    // operateMode is set to 0 before setupListView reads it. As a result, the barcode row, save
    // button, bills-number row, delete-all and operate buttons all start hidden, and the adapter
    // runs in display mode.
    operateMode = 0;
    tv_navTitle.setText(billsTypeName + "收货汇总数据");
    tv_billsName.setText(billsTypeName);
    tv_operateBillsNo.setText(localBills.distributionId);
    tv_billsNoText.setText(localBills + "号");
    tv_billsNo.setText(localBills.distributionId);

    // The label changes to "收货" only for type 1, and only when the server parameter
    // isDistributionBillsShowRgNum is false.
    if (receiveGoodsType == 1 && !AppSession
        .getInstance().serverParams.isDistributionBillsShowRgNum)
    {
      tv_operateNumText.setText("收货");
    }

    // setupListView must run before requestSummary, because its success path passes data to
    // operateAdapter.
    setupListView();

    requestSummary();
  }

  // 汇总
  private void requestSummary() {
    DialogUtil.showLoadingDialog(this, "加载中...", false);

    // Parameters come from the local bill's keyValueMap plus backType "1" and the device id.
    // Submitting uses the same builder but sends no backType.
    HashMap<String, Object> params = localBills.keyValueMap(localBills.getGoodsList(),
        receiveGoodsType);
    params.put("backType", "1");
    params.put("deviceId", AppUtils.getDeviceId(this));

    HttpClient
        .post(AppPaths.camelServerUrl, "camel/tempSaveReceiveDetail", params, true, new HttpClient.ResponseCallback() {
          @Override
          public void onSuccess(Object response) {
            LogUtils.logResponse(tag, response, "收货单汇总数据");

            // The local bill's haveBoxInfo is carried into parsing. A null result is treated as
            // the bill not being found.
            ReceiveGoodsBillsDetailModal billsModal = ReceiveGoodsBillsDetailModal.getModalFromJsonObject(
                response, receiveGoodsType, localBills.haveBoxInfo, true);

            if (billsModal != null)
            {
              serverBills = billsModal;
              showServerBills();
            }
            else
            {
              DialogUtil.showAlert("没有找到该收货单，请核对单据号");
              ErrorHandler.getInstance().redirectToLogin(ReceiveGoodsInfoActivity.this);
            }

            // The loading dialog is dismissed after both success branches; the failure path
            // dismisses it before showing the message.
            DialogUtil.dismissLoading();
          }

          @Override
          public void onFailure(String message) {
            DialogUtil.dismissLoading();
            DialogUtil.showSuccess(message);
            ErrorHandler.getInstance().redirectToLogin(ReceiveGoodsInfoActivity.this);
          }
        });
  }

  /**
   * Returns result code 1008 with serverBills.distributionId under "billsNo", so serverBills must
   * already be set. This holds after a successful submit, which hasBills gates.
   */
  private void returnResult() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("billsNo", serverBills.distributionId);
    intent.putExtras(bundle);
    setResult(1008, intent);

    finishWithCode(8);
  }

  private void showServerBills() {
    // The list is replaced with the server's goods, and the totals are computed before the adapter
    // receives them.
    goodsList = serverBills.getGoodsList();
    updateTotals();

    // This re-shows the operate buttons that setupListView hid in mode 0, so submitting is only
    // reachable once a summary has arrived.
    layout_operateButton.setVisibility(View.VISIBLE);
    operateAdapter.setData(goodsList);
  }

  private void showSubmitSuccess() {
    // The local copy is deleted before the dialog appears, so it is gone even if the user never
    // closes the dialog.
    localBills.deleteFromDatabase();

    // The counts come from goodsList and the last updateTotals. For example, three lines with
    // operateNum 2, 5 and 0 read "本次收货3种商品，共计7件".
    DialogUtil.showDialog(this, billsTypeName + "收货成功",
        "单据号" + serverBills.distributionId + "，本次收货" + goodsList.size() + "种商品，共计"
            + serverBills.totalOperateNum + "件", "我知道了", null, new DialogUtil.ConfirmListener() {
          // Both closing choices return the result and finish the screen.
          @Override public void onCancel() {
            returnResult();
          }

          @Override public void onConfirm() {
            returnResult();
          }
        });

    DialogUtil.dismissLoading();
  }

  private void setupListView() {
    // Any mode other than 1 hides the editing controls; mode 1 leaves them as the layout defines
    // them.
    if (operateMode != 1)
    {
      layout_goodsBarCode.setVisibility(View.GONE);
      btn_save.setVisibility(View.GONE);
      layout_billsNo.setVisibility(View.GONE);
      btn_deleteAll.setVisibility(View.GONE);
      layout_operateButton.setVisibility(View.GONE);
    }

    operateAdapter = new ReceiveGoodsOperateAdapter(this);
    operateAdapter.displayMode = operateMode;
    operateAdapter.operateType = receiveGoodsType;
    // Only onDataChanged does anything, recomputing totals when the adapter reports a change.
    // Allotting goods and adding a batch are ignored on this screen.
    operateAdapter.listener = new ReceiveGoodsOperateAdapter.OperateListener() {
      @Override
      public void onDataChanged() {
        updateTotals();
      }

      @Override
      public void onAllotGoods(ReceiveGoodsModal modal) {
      }

      @Override public void onAddBatch(ReceiveGoodsModal goodsModal) {
      }
    };
    listView.setAdapter(operateAdapter);
  }

  @OnClick({ R.id.btn_return })
  void return_click() {
    // If saved is true, the result is returned. Otherwise mode 0 finishes with code 8 at once, and
    // any other mode first asks for confirmation because unsaved edits would be lost.
    if (saved)
    {
      returnResult();
    }
    else
    {
      if (operateMode == 0)
      {
        finishWithCode(8);
      }
      else
      {
        DialogUtil.showDialog(this, "温馨提示",
            "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！",
            "继续退出", "取消", new DialogUtil.ConfirmListener() {
              @Override
              public void onCancel() {
              }

              @Override
              public void onConfirm() {
                finishWithCode(8);
              }
            });
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is handled by return_click. super.onKeyDown is skipped for it, so the
    // activity's default back handling does not start here.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      return_click();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void confirmSubmit() {
    // hasBills shows a message and stops the submit when either bill is missing.
    if (!hasBills())
    {
      return;
    }

    DialogUtil.showDialog(this, "温馨提示", getString(R.string.confirmReceive),
        "确认收货", "取消", new DialogUtil.ConfirmListener() {
          @Override
          public void onCancel() {
          }

          @Override
          public void onConfirm() {
            submitReceiveGoods();
          }
        });
  }

  @OnClick({ R.id.btn_submit })
  void btn_submit() {
    confirmSubmit();
  }

  public void submitReceiveGoods() {
    Logger.debug(tag + " submitReceiveGoodsData " + billsTypeName
        + " distributionId: " + serverBills.distributionId);
    // The submitted goods come from localBills, not from the server summary shown in the list.
    List localGoodsList = localBills.getGoodsList();

    HashMap<String, Object> params = localBills.keyValueMap(localGoodsList, receiveGoodsType);
    params.put("deviceId", AppUtils.getDeviceId(this));

    String path;
    // Type 2 posts to submitIntfInvOrderGoods. Types 1, 3, 4 and any other value post to
    // submitIntfInvDistribution.
    if (receiveGoodsType == 2) {
      path = "camel/submitIntfInvOrderGoods";
    } else {
      path = "camel/submitIntfInvDistribution";
    }

    DialogUtil.showLoading(this, "正在提交" + billsTypeName + "数据...");

    HttpClient.post(AppPaths.camelServerUrl, path, params, true, new HttpClient.ResponseCallback() {
      @Override public void onSuccess(Object response) {
        showSubmitSuccess();
      }

      @Override public void onFailure(String message) {
        DialogUtil.dismissLoading();

        if (message != null)
        {
          // Messages longer than 20 characters open a dialog with a single dismiss button; shorter
          // ones are shown as a brief notice. For example, an 8-character message goes to
          // showSuccess.
          if (message.length() > 20)
          {
            DialogUtil
                .showDialog(ReceiveGoodsInfoActivity.this, "提交失败", message, "我知道了", "", new DialogUtil.ConfirmListener() {
                  @Override
                  public void onCancel() {
                  }

                  @Override
                  public void onConfirm() {
                  }
                });
          }
          else
          {
            DialogUtil.showSuccess(message);
          }
        }

        // Runs after every failure, including one with a null message.
        ErrorHandler.getInstance().redirectToLogin(ReceiveGoodsInfoActivity.this);
      }
    });
  }

  /**
   * Sums operateNum over goodsList and writes the result into serverBills.totalOperateNum, so
   * serverBills must be set, as it is when showServerBills calls this. For example, two lines with
   * 4 and 6 show 2 kinds and a total of 10.
   */
  void updateTotals() {
    int operateNum = 0;
    int size = goodsList.size();
    for (int i = 0; i < size; i++)
    {
      ReceiveGoodsModal product = (ReceiveGoodsModal) goodsList.get(i);
      operateNum += product.operateNum;
    }
    serverBills.totalOperateNum = operateNum;
    tv_totalGoodsNum.setText(size + "");
    tv_totalOperateNum.setText(operateNum + "");
  }

  /**
   * Both bills are required: localBills supplies the goods to send, and serverBills supplies the
   * bill number and totals used after submit.
   */
  boolean hasBills() {
    if (localBills == null || serverBills == null)
    {
      DialogUtil.showSuccess("请先加载单据汇总数据后再提交");
      ErrorHandler.getInstance().redirectToLogin(ReceiveGoodsInfoActivity.this);
      return false;
    }
    return true;
  }
}
