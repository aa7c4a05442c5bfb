/*
 * Settings menu screen: it shows the signed-in customer, warehouse and user from AppSession, and
 * its rows open other screens, start an update check or log out after a confirmation. onCreate
 * binds the views and fills in the user details once through showUserInfo. Every screen is opened
 * with openActivity(intent, 4), and the screen closes through closeActivity(8).
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppSession;
import app.util.DialogUtil;
import app.util.VersionChecker;

import com.hc.nativeapp.R;
import app.inventory.UserInfo;

import app.base.BaseActivity;
import app.log.Logger;
public class SetupActivity extends BaseActivity {

    @BindView(R.id.return_click)
    ImageView return_click;//返回按钮
    @BindView(R.id.ll_goodsInfo)
    LinearLayout ll_goodsInfo;
    @BindView(R.id.ll_check_update)
    LinearLayout ll_check_update;//检查更新
    @BindView(R.id.tv_customerName)
    TextView tv_customerName;
    @BindView(R.id.tv_username)
    TextView tv_username;



    /**
     * 初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        showUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示当前用户信息
     */
    private void showUserInfo(){
        // Without settings, both text views keep their layout text; the customer line also needs
        // settings.customer.
        UserInfo settings = AppSession.getInstance().settings;
        if (settings != null){
            if (settings.customer != null){
                String warehouseId = settings.getWarehouseId();
                // Format is 【code】name（warehouseId）; e.g. code 01, name Store and warehouse W1
                // give 【01】Store（W1）.
                String name = "【"+settings.customer.code+"】"+settings.customer.name+"（"+warehouseId+"）";
                tv_customerName.setText(name);
            }

            // The goods info row is made visible only when VersionChecker.atLeast739 is false;
            // otherwise it keeps its layout visibility.
            if(!VersionChecker.atLeast739) {
                ll_goodsInfo.setVisibility(View.VISIBLE);
            }

            String username = "【"+ settings.userCode +"】"+settings.userName;
            tv_username.setText(username);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through return_click, closing the screen the same way as the return button,
        // and the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    @OnClick(R.id.return_click)
    void return_click() {
        closeActivity(8);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.tv_logout)
    void tv_logout() {
        // Logout runs only after the user confirms; cancelling leaves the session as it is.
        DialogUtil.showConfirmDialog(this, "温馨提示", "您确定要退出登录吗？", "确定退出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Logout is handed entirely to AppSession.logout with this activity; this screen
                // does not close itself here.
                AppSession.logout(SetupActivity.this);
            }
        });
    }

    @OnClick(R.id.tv_navTitle)
    void tv_navTitle() {
    }

    /**
     * 系统参数设置
     */
    @OnClick(R.id.ll_system_setup)
    void ll_system_setup() {
        Intent intent = new Intent(this, SystemParaSetupActivity.class);
        openActivity(intent,4);
    }

    /**
     * 日志管理
     */
    @OnClick(R.id.ll_logManagement)
    void ll_logManagement() {
        Intent intent = new Intent(this, LogManagementActivity.class);
        openActivity(intent,4);
    }

    /**
     * 商品资料
     */
    @OnClick(R.id.ll_goodsInfo)
    void ll_goodsInfo() {
        // Uses the same flag that controls the row's visibility, so the deprecated goods screen
        // opens when atLeast739 is false.
        Class clazz = VersionChecker.atLeast739 ? GoodsManageActivity.class : GoodsManageDeprecatedActivity.class;
        Intent intent = new Intent(this, clazz);
        openActivity(intent,4);
    }

    /**
     * 仓储管理
     */
    @OnClick(R.id.ll_storageManagement)
    void ll_storageManagement() {
        Intent intent = new Intent(this, StorageManagementActivity.class);
        openActivity(intent,4);
    }

    @OnClick(R.id.ll_about)
    void ll_about() {
        Intent intent = new Intent(this, AboutActivity.class);
        openActivity(intent,4);
    }


    /**
     * 检查更新
     */
    @OnClick(R.id.ll_check_update)
    void ll_check_update() {
        // Logs the tap with the activity tag before handing the check to VersionChecker with this
        // activity.
        Logger.log(tag +" ll_check_update");
        VersionChecker.checkUpdate(this,false);
    }

}
