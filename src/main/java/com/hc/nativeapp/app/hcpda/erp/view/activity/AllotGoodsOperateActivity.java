/*
 * Lets the user spread one goods item's received quantity across its allot rows and checks the
 * sum. The caller puts the item into the static receiveGoods. onCreate schedules initGoodsView,
 * which fills the header and builds the adapter; loadAllotGoods then snapshots each row's
 * operateNum into saveNum and the total into totalAllotNum. The adapter reports edits through
 * updateTotalOperateNum. Confirming checks the total against the received quantity and returns
 * result 1005 with the edits kept, while leaving by back restores the snapshot.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.AllotGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.AllotGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import app.util.ErrorHandler;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
/**
 * 调拨商品 操作收货数量 合并调拨操作界面
 *
 */
public class AllotGoodsOperateActivity extends BaseActivity {
    /**
     * Input handed over by the opening screen; it must be set before initGoodsView runs, and both
     * exits after loading null it.
     */
    public static ReceiveGoodsModal receiveGoods;
    @BindView(R.id.listView)  ListView listView;

    @BindView(R.id.tv_navTitle)  TextView tv_navTitle; // 标题
    @BindView(R.id.tv_goodsName)  TextView tv_goodsName; // 商品名称
    @BindView(R.id.tv_totalRgNum)  TextView tv_totalRgNum; // 已收货数量
    @BindView(R.id.tv_totalOperateNum)  TextView tv_totalOperateNum; // 总操作收货数量
    @BindView(R.id.btn_confirm)  Button btn_confirm;
    /**
     * Read from the extras, 0 when absent, and passed to the adapter as selectedPosition.
     */
    private int receiveGoodsType;
    private AllotGoodsOperateAdapter adapter;
    private List allotGoodsList = new ArrayList(); // 商品的明细
    /**
     * Total at load time, written back by restoreOperateNums when edits are discarded.
     */
    private int totalAllotNum;
    /**
     * 0 until initGoodsView finds an item, then 1; it gates back and confirm and also becomes the
     * adapter's mode.
     */
    public int loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allot_goods_operate);
        setStatusBarColor(this,getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null) {
            receiveGoodsType = bundle.getInt("receiveGoodsType");
        }

        Handler mHandler = new Handler();
        // Initialization runs 40 ms later through a Handler on this thread; until then loaded is
        // 0, so back closes at once and confirm is ignored.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                initGoodsView();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void return_click(){
        if(loaded==0){
            closePage(8);
            return;
        }
        String title = "温馨提示";
        String content = "直接退出后，修改的分货数将不会保存!";
        DialogUtil.showConfirmDialog(this, title, content,
                "继续退出", "取消", new DialogUtil.ConfirmListener() {
                    public void onCancel() {
                        //cancel
                    }

                    public void onConfirm() {
                        // Restore must come first, because resetAndFinish nulls receiveGoods and
                        // the total could then no longer be written back.
                        restoreOperateNums();
                        resetAndFinish();
                    }
                });
    }

    private void resetAndFinish() {
        // Clearing the static means a later open without a new item takes the "select goods first"
        // path in initGoodsView.
        receiveGoods = null;
        closePage(8);
    }

    private void initGoodsView() {
        // 取出对应的收货记录
        if (receiveGoods == null) {
            DialogUtil.showInfo("请先选择商品");
            ErrorHandler.getInstance().notifyError(this);
            closePage(8);
            return;
        }

        loaded = 1;
        //设置订单基本信息
        String name = receiveGoods.goodsName+ " [" + receiveGoods.barCode + "]";
        tv_goodsName.setText(name);
        // The received quantity counts gifts too: operateNum 8 and giftOperateNum 2 show 10, the
        // same sum that caps the allot total.
        tv_totalRgNum.setText((receiveGoods.operateNum+receiveGoods.giftOperateNum)+"");

        adapter = new AllotGoodsOperateAdapter(this);

        adapter.mode = loaded;
        adapter.selectedPosition = receiveGoodsType;
        adapter.receivedNum = receiveGoods.operateNum+receiveGoods.giftOperateNum;
        adapter.changeListener = new AllotGoodsOperateAdapter.OperateChangeListener() {
            @Override
            public void onOperateChanged() {
                updateTotalOperateNum();
            }
        };

        listView.setAdapter(adapter);
        loadAllotGoods();
    }

    private void loadAllotGoods(){
        // 加载调拨列表
        allotGoodsList = receiveGoods.getAllotGoodsList();
        int allotSize = allotGoodsList.size();
        AllotGoodsModal goods;
        // 复制一份
        for(int i=0;i<allotSize;i++) {
            goods = (AllotGoodsModal) allotGoodsList.get(i);
            // saveNum keeps the pre-edit value, so later changes to operateNum on these objects
            // can be undone.
            goods.saveNum = goods.operateNum;
        }
        totalAllotNum = receiveGoods.totalAllotGoodsOperateNum;
        // 显示调拨操作数量
        tv_totalOperateNum.setText(receiveGoods.totalAllotGoodsOperateNum+"");
        adapter.setGoodsList(allotGoodsList);
    }

    private void restoreOperateNums(){
        // 退回
        int allotSize = allotGoodsList.size();
        AllotGoodsModal goods;
        for(int i=0;i<allotSize;i++) {
            goods = (AllotGoodsModal) allotGoodsList.get(i);
            goods.operateNum = goods.saveNum;
        }
        if(receiveGoods!=null)
            receiveGoods.totalAllotGoodsOperateNum = totalAllotNum;
    }

    // 总调拨操作数量修改
    void updateTotalOperateNum(){
        // This local shadows the field, so recomputing never overwrites the load-time snapshot;
        // rows of 3, 4 and 2 give 9.
        int allotSize = allotGoodsList.size();
        int totalAllotNum = 0;
        AllotGoodsModal goods;
        for(int i=0;i<allotSize;i++) {
            goods = (AllotGoodsModal) allotGoodsList.get(i);
            totalAllotNum += goods.operateNum;
        }
        if(receiveGoods!=null)
            receiveGoods.totalAllotGoodsOperateNum = totalAllotNum;
        tv_totalOperateNum.setText(totalAllotNum+"");
    }

    // 检验合法性
    boolean checkOperateNum() {
        if(receiveGoods==null){
            DialogUtil.showAlert("请先选择商品再操作");
        }else if(receiveGoods.totalAllotGoodsOperateNum > receiveGoods.operateNum+receiveGoods.giftOperateNum){
            DialogUtil.showMessageDialog(this,
                    "分货失败", "总分货数量不能大于该商品的实际收货数量", "我知道了");
        }
        else
            return true;
        ErrorHandler.getInstance().notifyError(this);
        return false;
    }

    // 保存分货结果并关闭
    private void confirmAndFinish() {
        // Nothing is restored on this path, so the edited operateNum values stay on the goods
        // objects for the caller.
        setResult(1005);
        resetAndFinish();
    }


    @OnClick
    void btn_confirm() {
        if(loaded==0)
            return;
        if(!checkOperateNum())
            return;
        confirmAndFinish();
    }
}
