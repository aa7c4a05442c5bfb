/*
 * Lists the receiving drafts saved locally for one receiving type under the session's lastSyncKey,
 * and lets the user open one or delete them all. onCreate reads receiveGoodsType from the intent
 * extras and builds the title and button text from the type name. After a 40 ms delay it queries
 * matching ReceiveGoodsBillsDetailModal rows through LitePal into the adapter. Tapping a row
 * places that bill in ReceiveGoodsActivity.currentBill, then starts either the box screen or the
 * plain operate screen. Delete-all runs two async deletes one after the other and empties the list
 * only when the second one finishes.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsDraftAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentReceiveGoods;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.log.Logger;
import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;

import org.litepal.Operator;
import org.litepal.crud.async.UpdateOrDeleteExecutor;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ReceiveGoodsDraftActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  @BindView(R.id.listView) ListView listView;
  @BindView(R.id.tv_navTitle) TextView tv_navTitle;
  @BindView(R.id.layout_operateButton) LinearLayout layout_operateButton;
  @BindView(R.id.btn_deleteAll) Button btn_deleteAll;

  /**
   * Raw list shared by two paths. loadDrafts replaces it with the query result, and btn_deleteAll
   * passes it to DatabaseUtil and clears it afterwards.
   */
  private List draftBills = new ArrayList();
  private ReceiveGoodsDraftAdapter adapter;
  /**
   * Stays 0 when the intent carries no extras, and Bundle.getInt also returns 0 when the key is
   * absent.
   */
  private int receiveGoodsType;
  private String billsTypeName = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receive_goods_draft);
    BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    ButterKnife.bind(this);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      receiveGoodsType = bundle.getInt("receiveGoodsType");
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    // The type name is resolved once here and reused in the title, the button text, and the empty
    // and confirm messages.
    billsTypeName = FragmentReceiveGoods.getReceiveGoodsTypeName(receiveGoodsType);
    tv_navTitle.setText(billsTypeName + "草稿单据");
    btn_deleteAll.setText("清空所有本地" + billsTypeName + "草稿单据");

    // Loading is posted 40 ms later instead of running inline, so onCreate returns before the
    // database query. The Handler is created on the main thread, so loadDrafts still runs there.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadDrafts();
      }
    }, 40);
  }

  // 加载本地保存的草稿单据
  private void loadDrafts() {
    // A fresh adapter is attached on every load, together with the item click listener.
    adapter = new ReceiveGoodsDraftAdapter(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);

    // Rows are filtered by saveOfficeId equal to the session's lastSyncKey, so drafts saved under
    // another key are not listed. The type is passed as a string because the query arguments are
    // strings.
    String userId = AppSession.getInstance().lastSyncKey;
    List billsList = Operator.where("receiveGoodsType = ? and saveOfficeId = ?",
        String.valueOf(receiveGoodsType), userId).find(ReceiveGoodsBillsDetailModal.class);

    // With no rows, the list stays empty, the operate buttons keep their layout visibility, and
    // only a message is shown.
    if (billsList != null && billsList.size() > 0)
    {
      layout_operateButton.setVisibility(View.VISIBLE);
      draftBills = billsList;
      adapter.setItems(draftBills);
    }
    else
    {
      DialogUtil.showSuccess("本地暂无" + billsTypeName);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The bound check keeps getItem within the adapter's item count.
    if (position < listView.getAdapter().getCount())
    {
      ReceiveGoodsBillsDetailModal billsModal = (ReceiveGoodsBillsDetailModal) listView.getAdapter()
          .getItem(position);

      openDraft(billsModal);
    }
  }

  public void openDraft(final ReceiveGoodsBillsDetailModal billsModal){
    if (billsModal == null)
    {
      return;
    }

    // The chosen bill is handed on through this static field, not through the intent extras, which
    // carry only the type.
    ReceiveGoodsActivity.currentBill = billsModal;

    // Only type 1 bills with box info go to the box screen. For example, a type 1 bill without box
    // info or a type 2 bill with box info both open ReceiveGoodsOperateActivity.
    boolean checkBox = receiveGoodsType == 1 && billsModal.haveBoxInfo;

    Intent intent;
    if (checkBox) {
      intent = new Intent(this, ReceiveGoodsBoxActivity.class);
    } else {
      intent = new Intent(this, ReceiveGoodsOperateActivity.class);
    }

    Bundle bundle = new Bundle();
    bundle.putInt("receiveGoodsType", receiveGoodsType);
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    launchActivityForResult(intent, 4);
    finishWithCode(0);
  }

  @OnClick({ R.id.btn_return })
  void return_click() {
    finishWithCode(8);
  }

  @OnClick({ R.id.btn_deleteAll })
  void btn_deleteAll() {
    // Nothing is deleted until the user confirms, and cancelling does nothing.
    DialogUtil.showConfirm(this, "温馨提示",
        "确定要清空所有本地保存的" + billsTypeName + "吗？", new DialogUtil.ConfirmListener() {
          @Override
          public void onCancel() {
          }

          @Override
          public void onConfirm() {
            DialogUtil.showLoadingDialog(ReceiveGoodsDraftActivity.this, "清空中...", false);
            Logger.debug(tag + " btn_deleteAll " + billsTypeName);

            // Stage one hands the loaded drafts to DatabaseUtil. Only when it finishes does stage
            // two delete every row of this type and key, and only after that is the list cleared
            // and the success notice shown.
            UpdateOrDeleteExecutor executor = DatabaseUtil.deleteReceiveGoodsAsync(draftBills,
                receiveGoodsType);
            // When no executor is returned, nothing is deleted and the list is left as it is; only
            // the loading dialog is closed.
            if (executor != null) {
              executor.listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                  // The key is read from the session again at this point rather than reusing the
                  // one loadDrafts used.
                  Operator.deleteAllAsync(ReceiveGoodsBillsDetailModal.class,
                      "receiveGoodsType = ? and saveOfficeId = ?", String.valueOf(receiveGoodsType),
                      AppSession.getInstance().lastSyncKey).listen(new UpdateOrDeleteCallback() {
                    @Override public void onFinish(int rowsAffected) {
                      draftBills.clear();
                      adapter.setItems(draftBills);

                      DialogUtil.showNotice("清空成功");
                      DialogUtil.dismissLoading();
                    }
                  });
                }
              });
            } else {
              DialogUtil.dismissLoading();
            }
          }
        });
  }
}
