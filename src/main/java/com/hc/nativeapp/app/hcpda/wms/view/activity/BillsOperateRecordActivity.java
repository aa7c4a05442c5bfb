/*
 * Shows the operation records of one bill as two tabs, done (已) and pending (待), each backed by a
 * fragment. onCreate reads mainMenuType, menuType, billsId and billsType from the intent. About 40
 * ms later, setupTabs picks the titles from mainMenuType and builds tabs and fragments in the same
 * order, so a tab's position is the index of its fragment. Selecting a tab shows that fragment in
 * fragmentContainer. When a started screen returns code 1006 with isUpdateBills true, every
 * fragment is refreshed, and the same result is passed back on leaving.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.app.hcpda.wms.view.fragment.FragmentBillsOperateRecord;
import com.hc.nativeapp.app.hcpda.wms.view.fragment.FragmentBillsOperateRecordBox;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.base.BaseFragment;
public class BillsOperateRecordActivity extends BaseActivity {

    private int mainMenuType;
    private int menuType;
    private String billsId = "";
    private String billsType = "";

    /**
     * Fragments in tab order; onTabSelected relies on index i here matching tab i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    private Fragment currentFragment = null;
    /**
     * Verb placed after 已 or 待 in tab titles; setupTabs sets it before any tab is added.
     */
    private String operateLabel = "";
    /**
     * Latest isUpdateBills value from a returning screen; return_click forwards it to the caller.
     */
    private boolean isUpdated = false;

    private void addRecordTab(int status) {
        addRecordTabs(status, false,false);
    }

    private void addRecordTabs(int status, boolean isDetail,boolean deliverStatus) {
        addRecordFragment(status, isDetail,deliverStatus, null);
    }
    /**
     * Adds a tab and its fragment together, keeping the two aligned. Status 2 makes the done tab
     * and status 1 the pending tab; for example, with operateLabel 收货 they read 已收货 and 待收货. Any
     * other status adds nothing. isDetail picks the box fragment, which receives getRecordType,
     * the boolean deliverStatus as extraFlag and the status as its deliverStatus; otherwise the
     * plain record fragment gets the status as statusType.
     */
    private void addRecordFragment(int status, boolean isDetail,boolean deliverStatus, String getRecordType) {
        String title = null;
        if (status == 2) {
            title = "已" + operateLabel;
        } else if (status == 1) {
            title = "待" + operateLabel;
        } else {
            return;
        }

        addTabTitled(title);

        BaseFragment f;
        if (isDetail) {
            FragmentBillsOperateRecordBox frag = new FragmentBillsOperateRecordBox();
            frag.operateType = mainMenuType;
            frag.subType = menuType;
            frag.billId = billsId;
            frag.billType = billsType;
            frag.recordType = getRecordType;
            frag.extraFlag = deliverStatus;
            frag.deliverStatus = status;
            f = frag;
        } else {
            FragmentBillsOperateRecord frag = new FragmentBillsOperateRecord();
            frag.operateType = mainMenuType;
            frag.subType = menuType;
            frag.billId = billsId;
            frag.billType = billsType;
            frag.statusType = status;
            f = frag;
        }

        fragments.add(f);
    }

    private void addTabTitled(String t) {
        TabLayout.Tab tab = tabLayout.newTab().setText(t);
        tabLayout.addTab(tab);
    }

    /**
     * Only mainMenuType 1, 3, 4, 6 and 7 have records. Other values, including 0 when the intent
     * had no extras, show a message, report through ErrorHandler and close the screen. The nav
     * title is the title plus 记录, while for types 7 and 6 the tabs use 扫描 and 封箱 instead of the
     * title.
     */
    private void setupTabs() {

        String title;
        if (mainMenuType == 1) {
            title = "收货";
            operateLabel = title;
        } else if (mainMenuType == 4) {

            title = "分拣";
            operateLabel = title;
        }else if (mainMenuType == 3) {
            title = "拣货";
            operateLabel = title;
        }else if (mainMenuType == 7) {
            title = "发运";
            operateLabel = "扫描";
        }  else if (mainMenuType == 6) {
            title = "复核";
            operateLabel = "封箱";
        } else {

            DialogUtil.showInfo("当前单据不可查看操作记录");
            ErrorHandler.getInstance().handleError(this);
            finishWithCode(8);
            return;
        }
        tv_navTitle.setText(title + "记录");

        //设置TAB内容
        //已操作记录页
        if (mainMenuType == 6) {
            // Type 6 uses the box fragment with extraFlag true for its done tab, while its pending
            // tab below stays a plain record fragment.
            addRecordTabs(2, true,true);
        } else if(mainMenuType == 7) {
            // For shipping, the record type is sent as 1 for done and 0 for pending only when
            // menuType is 17; for other menu types it is null.
            addRecordFragment(2, true,false, menuType == 17 ? "1" : null);
        }else{
            addRecordTab(2);
        }
        //待操作记录页
        if (mainMenuType == 7) {
            addRecordFragment(1, true, false,menuType == 17 ? "0" : null);
        }else{
            addRecordTab(1);
        }

        // TabLayout selects the first tab as it is added, which happens before this listener
        // exists, so the first fragment is shown by the explicit call below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tabLayout.getSelectedTabPosition();
                if(index < fragments.size() ) {
                    switchFragment(fragments.get(index));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        switchFragment(fragments.get(0));

    }


    /**
     * Does nothing for null or for the fragment already shown. A fragment not yet added is added
     * with its class name as tag while the current one is hidden; later switches only hide and
     * show, so each fragment keeps its state.
     */
    private void switchFragment(Fragment f) {
        if (f != null && f != currentFragment) {

            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();

            if (!f.isAdded()) { // 先判断是否被add过
                if (null != currentFragment) {
                    fm.hide(currentFragment); // 隐藏当前的fragment
                } else {
                    // On the first switch there is no current fragment, so any fragment already in
                    // the container, such as one restored by the FragmentManager after recreation,
                    // is removed before the new one is added.
                    for (Fragment restored : getSupportFragmentManager().getFragments()) {
                        if (restored.getId() == R.id.fragmentContainer) fm.remove(restored);
                    }
                }
                fm.add(R.id.fragmentContainer, f, f.getClass().getName()); // 添加到fragment
            } else {

                if (null != currentFragment) {
                    fm.hide(currentFragment); // 隐藏当前的fragment
                }
                fm.show(f); // 显示新的fragment
            }
            currentFragment = f;
            fm.commit();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent backData) {
        super.onActivityResult(requestCode, resultCode, backData);
        LogUtils.debug(tag, "requestCode=" + requestCode + " resultCode=" + resultCode);
        // The switch is on resultCode, not requestCode, so code 1006 from any started screen is
        // handled; a missing intent or extras leaves state unchanged. isUpdated is overwritten
        // each time, so a later result with false clears an earlier true.
        switch (resultCode) {
            case 1006:
                if (backData == null) return;
                Bundle bundle = backData.getExtras();
                if (bundle == null) return;
                isUpdated = bundle.getBoolean("isUpdateBills");
                if (isUpdated) {
                    for (BaseFragment fm : fragments) {
                        fm.refresh();
                    }

                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bills_operate_record);
        setStatusBarColor(this, getResources().getColor(R.color.primary));
        ButterKnife.bind(this);
        //加载完毕


        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            mainMenuType = extras.getInt("mainMenuType");
            menuType = extras.getInt("menuType");
            billsId = extras.getString("billsId", "");
            billsType = extras.getString("billsType", "");
        }


        // Tabs and fragments are built 40 ms after onCreate through a Handler on the main thread,
        // so until then fragments is empty and a refresh from onActivityResult reaches none.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupTabs();
            }
        }, 40);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.returnClick})
    void return_click() {
        // The 1006 result with isUpdateBills is set only when a child screen reported an update;
        // otherwise the caller gets no result data.
        if (isUpdated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", isUpdated);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        finishWithCode(8);
    }

}
