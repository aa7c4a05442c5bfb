/*
 * Shows the signed-in user's name and current warehouse from AppSession and offers logout,
 * password change, setup and warehouse switching. onCreate binds the views and fills them once
 * through showUserInfo. The switch button is hidden unless the user's warehouse list has more than
 * one entry, and btn_switchWarehouse checks this again before passing the list to
 * LoginActivity.showRepositoryDialog.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.LoginActivity;

import java.util.List;

import app.base.BaseActivity;
import app.billing.UserInfo;
import app.billing.Warehouse;
import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DialogUtil;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tv_warehouseName, tv_username;
    @BindView(R.id.btn_switchWarehouse)
    Button btn_switchWarehouse;
    @BindView(R.id.return_click)
    ImageView return_click;

    @OnClick
    void tv_logout() {
        // Logout only runs after the user confirms; cancelling does nothing.
        DialogUtil.showConfirm(this, "温馨提示", "您确定要退出登录吗？",
                "确定退出", "取消", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppSession.logout(MineActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        AppSession appSession = AppSession.getInstance();
        // printConfig supplies the user and stockConfig the current warehouse. If either is null,
        // the views keep their layout values and the switch button stays visible.
        UserInfo ui = appSession.printConfig;
        Warehouse sc = appSession.stockConfig;
        if (ui == null || sc == null) {
            return;
        }
        tv_warehouseName.setText(sc.warehouseName);
        // Falls back to userCode when userName is null or empty.
        if (!TextUtils.isEmpty(ui.userName)) {
            tv_username.setText(ui.userName);
        } else {
            tv_username.setText(ui.userCode);
        }
        List<Warehouse> wareHouses = ui.wareHouseList;
        // A null list, or a list with one warehouse, hides the switch button.
        if (wareHouses == null || wareHouses.size() <= 1) {
            btn_switchWarehouse.setVisibility(View.GONE);
        }
    }

    @OnClick
    void ll_modifyPassword() {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        openActivity(intent, 4);
    }

    @OnClick
    void ll_setup() {
        Intent intent = new Intent(this, SetupActivity.class);
        openActivity(intent, 4);
    }

    @OnClick
    void ll_storageManagement() {

    }

    @OnClick
    void btn_switchWarehouse() {
        // With no user info the tap does nothing.
        UserInfo ui = AppSession.getInstance().printConfig;
        if (ui == null) {
            return;
        }
        List<Warehouse> wareHouses = ui.wareHouseList;
        // More than one warehouse opens the picker from LoginActivity; otherwise an alert says
        // that switching is not possible.
        if (wareHouses != null && wareHouses.size() > 1) {
            LoginActivity.showRepositoryDialog(this, wareHouses);
        } else {
            DialogUtil.showAlert("当前用户只有一个仓库，不能切换!");
        }
    }

    @OnClick
    void return_click() {
        closeActivity(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key goes to return_click, and the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // 设置状态栏颜色
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);
        showUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
