/*
 * Lists the draft order bills saved locally for the session's lastSyncKey, and lets the user open
 * one in the detail screen or delete all of them. onCreate sets up the views, then posts loadBills
 * to run 40 ms later. loadBills builds the adapter, attaches this activity as the item click
 * listener and queries the saved bills. The bills field links loading to the delete-all
 * confirmation, which removes those same rows. Opening a bill hands it to
 * OrderGoodsDHDetailActivity through a static field and then closes this screen.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsDHAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;

import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DialogUtil;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;

import org.litepal.Operator;

public class OrderGoodsDHDraftActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;
    /**
     * Holds the loaded bills; it stays an empty list when the query finds nothing, so delete-all
     * then removes no rows.
     */
    private List bills=new ArrayList<>();
    private String billTypeName="订货单";
    private OrderGoodsDHAdapter billAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_dh_draft);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tv_navTitle.setText("订货单草稿单据");
        btn_deleteAll.setText("清空所有本地"+billTypeName+"草稿单据");

        // loadBills runs 40 ms later on this thread's looper, after the layout and bindings are in
        // place; billAdapter is only assigned there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBills();
            }
        }, 40);

    }


    @OnClick(R.id.btn_return)
    void return_click() {
        finishWithAnim(8);
    }

    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        DialogUtil.showConfirm(this, "温馨提示", "确定要清空所有本地保存的" + billTypeName + "吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Each loaded row is deleted from the database first, then the in-memory list is
                // cleared and the adapter is refreshed with the now-empty list.
                for (Object bill : bills) ((OrderGoodsDHBillsModal) bill).deleteFromDatabase();
                bills.clear();
                billAdapter.setBills(bills);
                DialogUtil.showNotice("清空成功");
            }
        });
    }

    private void loadBills(){
        billAdapter = new OrderGoodsDHAdapter(this);
        listView.setAdapter(billAdapter);
        listView.setOnItemClickListener(this);

        // Matches officeId against the session's lastSyncKey and sorts by id descending, so the
        // newest draft comes first; ids 3, 7 and 5 show as 7, 5, 3.
        List listB = Operator.where("officeId = ?", AppSession.getInstance().lastSyncKey).order("id desc").find(OrderGoodsDHBillsModal.class);

        // On a null or empty result the bills field keeps its previous list and the adapter is not
        // given any bills.
        if (listB != null && listB.size() > 0) {
            bills = listB;
            billAdapter.setBills(listB);
        }else{
            DialogUtil.showSuccess("本地暂无"+billTypeName);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Checks the position against the adapter's count before reading and casting its item.
        if(i<listView.getAdapter().getCount()){
            openBillDetail((OrderGoodsDHBillsModal)listView.getAdapter().getItem(i));
        }
    }

    public void openBillDetail(OrderGoodsDHBillsModal bt_modal){
        if(bt_modal==null){

            return;
        }
        // The detail screen gets the bill from this static field rather than from the intent, so
        // it must be set before the activity starts.
        OrderGoodsDHDetailActivity.currentBills=bt_modal;
        Intent intent =new Intent(OrderGoodsDHDraftActivity.this, OrderGoodsDHDetailActivity.class);
        // With FORWARD_RESULT, any result this screen was asked to return is delivered by the
        // detail activity instead, which suits finishing this screen straight away.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivityWithAnim(intent,4);
        // the draft list closes once the detail screen is opened
        finishWithAnim(0);
    }





}
