/*
 * Shows tab pages through a ViewPager that is tied to a JPTabBar, instead of through manual
 * fragment transactions. onCreate reads tabBarType and selectIndex from the intent. For type 0,
 * setupTabBar builds a four-tab bar and creates one fragment per tab. setupViewPager then hands
 * the list to a TabPagerAdapter and links the pager to the bar, after which the bar and the pager
 * keep the selected tab and the visible page in step.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.common.view.fragment.FragmentTest;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.BadgeDismissListener;
import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.app.hcpda.erp.adapter.TabPagerAdapter;
import app.base.BaseActivity;
import com.hc.nativeapp.R;
public class TabBarAutoActivity extends BaseActivity implements OnTabSelectListener, BadgeDismissListener {

    @BindView(R.id.tabbar)
    JPTabBar tabbar;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private int tabBarType;

    private int selectIndex = 0;

    private List fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tab_bar_auto);

        ButterKnife.bind(this);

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

    private void setupViewPager() {

        int tabCount = fragments.size();
        // A limit equal to the page count keeps every page alive: with four pages the farthest
        // neighbour is three away, so no page is destroyed when swiping.
        view_pager.setOffscreenPageLimit(tabCount);
        // setup ViewPager
        view_pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));

        // set viewpager into tabbar
        this.tabbar.setContainer(view_pager);

        // Out-of-range requests fall back to the first page; for example, a selectIndex of 4 with
        // four pages becomes 0.
        if (selectIndex < 0 || selectIndex >= tabCount) {
            selectIndex = 0;
        }

        // Page 0 is where the pager starts, so only other indexes need an explicit selection.
        if (selectIndex != 0) {
            tabbar.setSelectTab(selectIndex);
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

        // Runs after the list is filled, because both the offscreen limit and the adapter use it.
        setupViewPager();
    }

    /**
     * Switching pages is left to the pager linked through setContainer, so nothing happens here.
     */
    @Override
    public void onTabSelect(int index) {
    }

    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onDismiss(int index) {
    }
}
