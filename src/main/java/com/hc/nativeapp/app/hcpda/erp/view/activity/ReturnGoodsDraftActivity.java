/*
 * Lists the locally saved draft bills of one return type and lets the user open one or delete them
 * all. onCreate reads the type from the intent, sets the titles, then defers loadDrafts by 40 ms.
 * loadDrafts builds the adapter and queries the local database for drafts of that type saved under
 * the current session key. Tapping a row hands the bill to ReturnGoodsDetailActivity through its
 * static currentBills field and replaces this screen with the detail one. The clear-all button
 * deletes every listed bill from storage after a confirmation.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.ReturnGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppSession;
import app.util.DialogUtil;

import app.base.BaseActivity;
import org.litepal.Operator;

import com.hc.nativeapp.R;
/**
 * 返仓返厂 草稿页面
 */
public class ReturnGoodsDraftActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;

    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;

    private ReturnGoodsAdapter adapter;
    /**
     * A raw list that starts empty and is replaced by the query result. Clear-all casts each
     * element, so it must hold only ReturnGoodsBillsModal objects.
     */
    private List bills = new ArrayList<ReturnGoodsBillsModal>();
    /**
     * The value 0 selects the first document name; it also stays 0 when the intent carries no
     * extras.
     */
    private int goodsType;
    private String typeName = "";

    @OnClick
    void return_click() {
        finishWithAnim(8);
    }

    @OnClick
    void btn_deleteAll() {
        // Deletion happens only on confirm. Each bill is removed from the database, then the
        // in-memory list is emptied and passed back to the adapter so the rows disappear. With no
        // drafts loaded, the loop does nothing but the notice still shows.
        DialogUtil.showConfirm(this, "温馨提示", "确定要清空所有本地保存的" + typeName + "吗？", new DialogUtil.ConfirmListenerAdapter() {
            @Override
            public void onConfirm() {
                for (Object bill : bills) ((ReturnGoodsBillsModal) bill).deleteFromDatabase();
                bills.clear();
                adapter.setBills(bills);
                DialogUtil.showNotice("清空成功");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_erp_return_goods);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsType = bundle.getInt("returnGoodsType");
        }
        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        typeName = goodsType == 0 ? "返仓单" : "返厂单";
        tv_navTitle.setText(typeName + "草稿单据");
        btn_deleteAll.setText("清空所有本地" + typeName + "草稿单据");
        // Runs loadDrafts after onCreate returns; until then listView has no adapter and no item
        // listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDrafts();
            }
        },40);

    }

    private void loadDrafts() {
        adapter = new ReturnGoodsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Both criteria are passed as strings, so a goodsType of 1 becomes "1". saveOfficeId must
        // equal the session's lastSyncKey, so drafts saved under another key are not listed.
        List list = Operator.where("returnGoodsType = ? and saveOfficeId = ?", String.valueOf(goodsType), AppSession.getInstance().lastSyncKey).find(ReturnGoodsBillsModal.class);
        if (list != null && list.size() > 0) {
            bills = list;
            adapter.setBills(list);
        } else {
            DialogUtil.showSuccess("本地暂无" + typeName);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Checks the position against the adapter's row count before casting the item.
        if (i < listView.getAdapter().getCount()) {
            openDetail((ReturnGoodsBillsModal) listView.getAdapter().getItem(i));
        }
    }

    public void openDetail(ReturnGoodsBillsModal bill) {
        if (bill == null) {
            return;
        }
        // The bill travels through a static field and not through the bundle, which carries only
        // the type, so this field must be set before the detail activity starts.
        ReturnGoodsDetailActivity.currentBills = bill;

        Intent intent = new Intent(this, ReturnGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("returnGoodsType", goodsType);
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_FORWARD_RESULT, the detail screen's result goes to whoever started
        // this screen, which matters because this screen finishes right after.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivityWithAnim(intent, 4);
        finishWithAnim(0);
    }

}
