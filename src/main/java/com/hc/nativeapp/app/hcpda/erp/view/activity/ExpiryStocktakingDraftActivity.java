/*
 * Lists the expiry stocktaking draft bills stored on the device for the current store and user,
 * opens one for editing, or deletes them all. onCreate binds the views and sets the title texts,
 * then posts loadLocalBills to run 40 ms later. loadLocalBills checks the session user, wires the
 * adapter and item clicks, and queries the local records. Tapping a row passes that bill to
 * ExpiryStocktakingOperateActivity through its static currentBills field, then closes this list.
 * The delete-all button asks for confirmation, then removes every loaded record from the database
 * and empties the list.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.ExpiryStocktakingAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingBillsModal;

import app.base.BaseActivity;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.Operator;

/**
 * 本地效期盘点单据列表
 */
public class ExpiryStocktakingDraftActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView) ListView listView;
    private ExpiryStocktakingAdapter adapter;
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;
    @BindView(R.id.layout_operateButton) LinearLayout layout_operateButton;
    @BindView(R.id.btn_deleteAll) Button btn_deleteAll;
    /**
     * Holds the records currently shown. It starts empty and is replaced only when the query
     * returns at least one row, so delete-all acts on whatever was last loaded.
     */
    private List billList = new ArrayList();

    /**
     * Document type name reused in the empty-list toast, the delete-all button text and the
     * confirmation text.
     */
    private String docTypeName = "效期盘点单";

    private UserInfo currentUser = null;

    /**
     * 加载本地草稿单据列表
     */
    private void loadLocalBills(){
        currentUser = AppSession.getInstance().settings;
        // A missing user or token ends the screen before any adapter or list listener is set up.
        if(currentUser == null || currentUser.token == null){
            DialogUtil.showInfo("用户信息过期，请重新登录");
            finishWithAnimation(8);
            return;
        }

        // The adapter and click listener are attached only after the session check passes.
        adapter = new ExpiryStocktakingAdapter(ExpiryStocktakingDraftActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(ExpiryStocktakingDraftActivity.this);

        //提取当前门店及用户的本地单据记录
        List list;
        // Keeps only rows whose officeId equals the session's lastSyncKey and whose userId equals
        // the current user, with higher ids first.
        list = Operator.where("officeId = ? and userId = ?", AppSession.getInstance().lastSyncKey, currentUser.userId).order("id desc").find(ExpiryStocktakingBillsModal.class);

        // On an empty or null result, billList and the adapter keep their previous contents and a
        // toast reports that nothing is saved.
        if(list != null && list.size() > 0) {
            this.billList = list;
            adapter.setBills(this.billList);
        }else{
            DialogUtil.showSuccess("本地暂无" + this.docTypeName);
        }
    }

    /**
     * 进入单据操作页面
     */
    public void openBill(ExpiryStocktakingBillsModal bills) {
        if(bills == null) return;
        // The bill is handed over through a static field rather than intent extras, so the operate
        // screen must read it from there.
        ExpiryStocktakingOperateActivity.currentBills = bills;
        Intent intent = new Intent(ExpiryStocktakingDraftActivity.this, ExpiryStocktakingOperateActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result set by the operate screen back to this
        // screen's caller, because this screen finishes right after starting it.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivityWithAnimation(intent, 4);
        finishWithAnimation(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityExpiryStocktakingDraft);
        BaseActivity.setStatusBarColor(ExpiryStocktakingDraftActivity.this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(ExpiryStocktakingDraftActivity.this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        this.tv_navTitle.setText("效期盘点草稿单据");
        this.btn_deleteAll.setText("清空所有本地" + this.docTypeName + "草稿单据");

        // Defers loading until after onCreate returns; the Handler is created on the main thread,
        // so loadLocalBills runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLocalBills();
            }
        }, 40);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignores positions at or beyond the adapter's count.
        if(position >= this.listView.getAdapter().getCount())
            return;
        ExpiryStocktakingBillsModal bills = (ExpiryStocktakingBillsModal)this.listView.getAdapter().getItem(position);

        //操作单据
        openBill(bills);
    }

    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        DialogUtil.showConfirm(this, "温馨提示", "确定要清空所有本地保存的" + docTypeName + "吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Deletes each record from the database first, then clears the in-memory list and
                // hands the empty list to the adapter so the rows disappear.
                for (Object bills : billList) ((ExpiryStocktakingBillsModal) bills).deleteFromDatabase();
                billList.clear();
                adapter.setBills(billList);
                DialogUtil.showNotice("清空成功");
            }
        });
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        finishWithAnimation(8);
    }

}
