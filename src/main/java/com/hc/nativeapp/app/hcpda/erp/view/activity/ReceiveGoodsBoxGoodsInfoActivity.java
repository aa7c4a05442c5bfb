/*
 * Shows the goods of one receiving box that the box list screen has already picked. The box
 * arrives through the static ReceiveGoodsBoxInfoActivity.sharedBox, and the bill type, display
 * mode and over-receipt flag arrive as intent extras. onCreate reads the extras, then posts
 * initData 40 ms later; initData sets the title, builds the adapter and fills the list with only
 * the goods whose operated quantity is above zero. Submit, the return button and the hardware back
 * key all leave through finishWithOperateResult.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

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
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.utils.ClearEditText;

import app.config.AppSettings;

import app.base.BaseActivity;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGoodsBoxGoodsInfoActivity extends BaseActivity {

    /**
     * Read from the "operateType" extra and defaults to 0 when absent; only the value 1 keeps the
     * scan bar and the operate buttons visible.
     */
    public int operateType;

    // UI 组件
    @BindView(R.id.listView) ListView listView;                // 商品列表(扫描模式)
    @BindView(R.id.et_search) ClearEditText et_search;          // 条码搜索栏
    @BindView(R.id.btn_scan) ImageView btn_scan;
    @BindView(R.id.tv_boxNo) TextView tv_boxNo;                // 箱号
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;             // 页面标题
    @BindView(R.id.tv_totalGoodsNum) TextView tv_totalGoodsNum;        // 商品数
    @BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;      // 操作总数量
    /**
     * The binding class assigns btn_next and btn_deleteAll by their own ids, not by btn_submit's
     * id.
     */
    @BindView(R.id.btn_submit) Button btn_submit,
            btn_next,                           // 下一箱按钮
            btn_deleteAll;                      // 全部取消按钮

    // 界面容器
    @BindView(R.id.layout_goodsBarCode) LinearLayout layout_goodsBarCode, // 扫描容器
            layout_totalNum,
            layout_operateButton;

    //Data Var--------------------------------------------------------------
    private int receiveGoodsType;                               //收货单、配送单、订货单、调拨单
    private ReceiveGoodsOperateAdapter adapter;                 //商品列表适配器(扫描模式)
    private List<ReceiveGoodsModal> goodsList = new ArrayList<>();       //商品列表
    /**
     * Raw list holding only the ReceiveGoodsModal entries with operateNum > 0; refreshGoodsList
     * rebuilds it and hands it to the adapter.
     */
    private List operateGoodsList = new ArrayList();                     //(按箱收货)用户已操作过的商品列表

    private String billTypeName = "";                           //(页面标题)收货单名称
    private ReceiveGoodsBillsBoxModal selectedBox = null;       //当前选中的收货箱
    private boolean hasOperated = false;                        //本页面是否进行过数量操作的标识，如果没有操作过就不回调给上级页面刷新数据

    public boolean isAllowedOverRg = false;                     //是否允许超收

    /**
     * Read once when the activity is constructed; its rgCheckNext flag decides in onCreate whether
     * the next-box button stays visible.
     */
    AppSettings settings = AppSession.getInstance().menuPermissions;

    /**
     * 初始化操作数据
     */
    private void initData() {
        // The box is not passed in the intent: openGoodsInfo on the box list stores it in a static
        // field just before launching. Without it, the screen shows a message and closes with code
        // 8 before touching the views.
        selectedBox = ReceiveGoodsBoxInfoActivity.sharedBox;
        if (selectedBox == null) {
            DialogUtil.showInfo("请选择收货箱子");
            ErrorHandler.getInstance().notifyError(this);
            closeActivity(8);
            return;
        }

        // For example, receiveGoodsType 2 gives the title "订货单箱号", and 0 or any unlisted value
        // falls back to "收货单".
        billTypeName = (receiveGoodsType == 1) ? "配送单" :
                (receiveGoodsType == 2) ? "订货单" :
                        (receiveGoodsType == 3) ? "调拨单" : "收货单";
        tv_navTitle.setText(billTypeName + "箱号");
        tv_boxNo.setText(selectedBox.boxId);

        // initAdapter must run before refreshGoodsList, because refreshGoodsList calls
        // adapter.setData.
        initAdapter();
        refreshGoodsList();
    }

    /**
     * 刷新页面商品列表信息
     */
    private void refreshGoodsList() {
        operateGoodsList.clear();
        int goodsSize;
        // The goods list is replaced on every refresh. For goods with operateNum 3, 0 and 5, the
        // filter keeps two of them, so the goods count shows 2, while the quantity total comes
        // from the box's own totalOperateNum.
        goodsList = selectedBox.getGoodsList(true);
        goodsSize = goodsList.size();
        for (int i = 0; i < goodsSize; i++) {
            ReceiveGoodsModal goodsModal = goodsList.get(i);
            if (goodsModal.operateNum > 0) operateGoodsList.add(goodsModal);
        }
        tv_totalGoodsNum.setText("" + operateGoodsList.size());
        tv_totalOperateNum.setText("" + selectedBox.totalOperateNum);
        adapter.setData(operateGoodsList);
    }

    /**
     * 初始化商品列表(扫描模式)数据适配器
     */
    private void initAdapter() {
        if (operateType != 1) {
            layout_goodsBarCode.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
        }
        adapter = new ReceiveGoodsOperateAdapter(this);
        // The names cross over here: the adapter's displayMode gets this screen's operateType, and
        // the adapter's operateType gets the bill type.
        adapter.displayMode = operateType;
        adapter.operateType = receiveGoodsType;
        adapter.allowOverDelivery = isAllowedOverRg;
        listView.setAdapter(adapter);
    }

    /**
     * 结束本页面，进行过数量操作时返回结果码
     */
    void finishWithOperateResult() {
        // Result code 1007 is set only when hasOperated is true, so the caller gets no result code
        // unless quantities were changed.
        if (hasOperated) {
            setResult(1007);
        }
        closeActivity(8);
    }

    @OnClick
    void btn_submit() {
        finishWithOperateResult();
    }

    @OnClick
    void return_click() {
        finishWithOperateResult();
    }

    //----------------------------------------生命周期-----------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_goods_box_goods_info);
        changeStatusColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        // A device with a hardware scanner does not need the camera scan button, so it is hidden.
        if (AppPaths.hasHardwareScanner) {
            btn_scan.setVisibility(View.GONE);
        }
        // Pans the window instead of resizing it when the soft keyboard opens over the search bar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt and getBoolean return 0 and false for missing keys, which gives the "收货单"
            // title, read-only mode and no over-receipt.
            receiveGoodsType = bundle.getInt("receiveGoodsType");
            operateType = bundle.getInt("operateType");
            isAllowedOverRg = bundle.getBoolean("isAllowedOverRg");
        }
        //判断-下一箱按钮
        if (!settings.rgCheckNext) {
            btn_next.setVisibility(View.GONE);
        }
        //延迟一段时间初始化数据、更新UI
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is not called for the back key, so the default back handling is skipped and
        // closing is left to return_click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
