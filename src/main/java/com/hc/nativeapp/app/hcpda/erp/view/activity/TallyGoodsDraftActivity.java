/*
 * Lists the tally bills saved locally for the current office, newest first. The user can open one
 * for editing in TallyGoodsDetailActivity, delete one, or delete all after confirming. onCreate
 * wires the views by hand and defers loadBills() by 40 ms; loadBills() builds the adapter and
 * fills bills from the local database. The bills list and the adapter are kept in step: every
 * delete removes the row from the database, then from bills, then resets the adapter.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.erp.adapter.TallyGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.util.AppSession;
import app.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.Operator;

/**
 * 本地点货草稿单据列表：打开草稿继续编辑，或删除草稿。
 */
public class TallyGoodsDraftActivity extends BaseActivity {

    ListView listView;
    TextView tv_navTitle;
    Button btn_deleteAll;

    /**
     * A raw list of TallyGoodsBillsModal. It stays the initial empty list when no drafts are
     * found, which the delete-all check relies on.
     */
    private List bills = new ArrayList();
    private String billTypeName = "点货单";
    /**
     * Null until loadBills() runs.
     */
    private TallyGoodsAdapter billAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_dh_draft);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // This screen has no generated binding class; the views are looked up directly.
        listView = findViewById(R.id.listView);
        tv_navTitle = findViewById(R.id.tv_navTitle);
        btn_deleteAll = findViewById(R.id.btn_deleteAll);
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return_click();
            }
        });
        btn_deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_deleteAll();
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tv_navTitle.setText("点货单草稿单据");
        btn_deleteAll.setText("清空所有本地" + billTypeName + "草稿单据");

        // loadBills() runs 40 ms after onCreate has returned instead of inside it, so the screen
        // is shown before the database is queried.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBills();
            }
        }, 40);
    }

    void return_click() {
        finishWithAnim(8);
    }

    /** Deletes every local tally draft of the current office after a confirmation. */
    void btn_deleteAll() {
        // This check also guards billAdapter. Before loadBills() runs, bills is still the empty
        // initial list, so the method returns before the still-null adapter is used.
        if (bills.size() == 0) {
            DialogUtil.showToast("本地暂无" + billTypeName);
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", "确定要清空所有本地" + billTypeName + "草稿单据吗？",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Database rows are deleted first. The list is cleared only after all of
                        // them are gone, and the adapter is then reset with the now empty list.
                        for (Object bill : bills) {
                            ((TallyGoodsBillsModal) bill).deleteFromDatabase();
                        }
                        bills.clear();
                        billAdapter.setBills(bills);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void loadBills() {
        billAdapter = new TallyGoodsAdapter(this);
        billAdapter.listener = new TallyGoodsAdapter.BillsActionListener() {
            @Override
            public void onDeleteClick(TallyGoodsBillsModal bill) {
                // Same order as delete-all: the database row goes first, then the list entry, then
                // the adapter is reset.
                bill.deleteFromDatabase();
                bills.remove(bill);
                billAdapter.setBills(bills);
            }

            @Override
            public void onCancelClick(TallyGoodsBillsModal bill) {
            }

            @Override
            public void onItemClick(TallyGoodsBillsModal bill) {
                openBillDetail(bill);
            }

            @Override
            public void onSelectionChanged() {
            }
        };
        listView.setAdapter(billAdapter);

        // Drafts of the office the goods data was last synced for, newest first.
        List list = Operator.where("officeId = ?", AppSession.getInstance().lastSyncKey)
                .order("id desc").find(TallyGoodsBillsModal.class);
        // An empty result leaves bills as the initial empty list and the adapter with no rows;
        // only a toast reports it.
        if (list != null && list.size() > 0) {
            bills = list;
            billAdapter.setBills(list);
        } else {
            DialogUtil.showToast("本地暂无" + billTypeName);
        }
    }

    /** The detail screen reads the bill from its static field, as TallyGoodsActivity does. */
    public void openBillDetail(TallyGoodsBillsModal bill) {
        // A null row is ignored.
        if (bill == null) return;
        TallyGoodsDetailActivity.currentBills = bill;
        Intent intent = new Intent(this, TallyGoodsDetailActivity.class);
        // The result of the detail screen goes to TallyGoodsActivity, as this list closes.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The detail screen is started before this list finishes. With the forward-result flag set
        // above, the detail screen's result goes to whichever screen started this list.
        startActivityWithAnim(intent, 4);
        finishWithAnim(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through return_click(), so it uses the same exit animation as the return
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
