/*
 * Switches tab pages by swapping fragments inside R.id.fragment_container in response to a
 * JPTabBar. onCreate binds views and reads tabBarType and selectIndex from the launching intent.
 * For type 0 it builds a four-tab bar, fills the fragments list with one page per tab and shows
 * the requested page; other types build nothing. Afterwards, each tab selection reaches
 * onTabSelect, which passes the page to showFragment, the only place that changes currentFragment.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.common.view.fragment.FragmentTest;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.BadgeDismissListener;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.util.LogUtils;

import com.hc.nativeapp.R;
public class TabBarActivity extends BaseActivity implements OnTabSelectListener, BadgeDismissListener {

    @BindView(R.id.tabbar)
    JPTabBar tabbar;

    private int tabBarType;

    /**
     * Requested starting tab; selectInitialTab resets values outside the list's range to 0.
     */
    private int selectIndex = 0;

    /**
     * Raw list of page fragments in tab order, so each entry is cast back to Fragment when read.
     */
    private List fragments = new ArrayList<>();
    /**
     * Fragment currently visible in the container, or null before the first showFragment.
     */
    private Fragment currentFragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_bar);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);

        // getInt yields 0 for an absent key, so a missing extra means type 0 and the first tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tabBarType = bundle.getInt("tabBarType");
            selectIndex = bundle.getInt("selectIndex");
        }

        initTabs();
    }

    private void initTabs() {
        switch (tabBarType) {
            case 0:
                setupTabBar();
                break;
        }
    }

    private void selectInitialTab() {
        int tabCount = fragments.size();
        // With four pages, a selectIndex of 5 or -1 becomes 0.
        if (selectIndex < 0 || selectIndex >= tabCount) {
            selectIndex = 0;
        }

        // Tab 0 is shown directly. For other tabs the bar is told to select them, and their page
        // is expected to arrive through onTabSelect.
        if (selectIndex != 0) {
            tabbar.setSelectTab(selectIndex);
        } else {
            showFragment((Fragment) fragments.get(selectIndex));
        }
    }

    private void setupTabBar() {
        // setup data and style
        tabbar.setTitles("页面一", "页面二", "页面三", "页面四")
                .setNormalIcons(R.drawable.tabIcon, R.drawable.tabIcon,
                        R.drawable.tabIcon, R.drawable.tabIcon)

                .setSelectedIcons(R.drawable.tabIcon, R.drawable.tabIcon, R.drawable.tabIcon, R.drawable.tabIcon).generate();

        // setup pageanimate
        this.tabbar.setPageAnimateEnable(true);

        // setup listeners
        tabbar.setTabListener(this);
        tabbar.setDismissListener(this);

        if (tabbar.getMiddleView() != null) {
            tabbar.getMiddleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        fragments.add(new FragmentTest());
        fragments.add(new FragmentTest());
        fragments.add(new FragmentTest());
        fragments.add(new FragmentTest());

        // Must run after the list is filled, since it reads both its size and its entries.
        selectInitialTab();
    }

    private void showFragment(Fragment targetFragment){
        if(targetFragment != null && targetFragment != currentFragment){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if(!targetFragment.isAdded()){
                if(currentFragment != null)transaction.hide(currentFragment);
                else {
                    // On first display no fragment is current. Any fragment the FragmentManager
                    // already placed in the container, such as one restored after the activity was
                    // recreated, is removed before the new page is added.
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        if (f.getId() == R.id.fragment_container) transaction.remove(f);
                    }
                }
                // Pages are hidden rather than removed when switching, so each keeps its views.
                // The tag is the class name, which all four pages share.
                transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
            }else{
                if(currentFragment != null)transaction.hide(currentFragment);
                transaction.show(targetFragment);
            }

            currentFragment = targetFragment;
            transaction.commit();
        }
    }


    @Override
    public void onTabSelect(int index) {
        LogUtils.d(tag, "选择第" + index + "个");
        // Indexes at or beyond the list size are ignored, so tabs without a matching fragment
        // change nothing.
        if(index < fragments.size()){
            showFragment((Fragment) fragments.get(index));
        }
    }

    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onDismiss(int index) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键监听
                // For the back key super.onKeyDown is skipped, so return_click's finishPage(8) is
                // the only handling.
                return_click();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResultCode(int resultCode) {
    }

    void return_click() {
        finishPage(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
