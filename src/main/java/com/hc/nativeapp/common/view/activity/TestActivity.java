/*
 * Demo screen that exercises several custom widgets. These are a four-tab CustomDropDownMenu that
 * filters over fixed city, age, gender and constellation lists, a SegmentControlView that swaps
 * among fragments in a container, and a HoveringScrollView with a pinned view. onCreate binds the
 * views with ButterKnife, then initViews builds the dropdown menu and the fragments. Buttons also
 * open the scanner, a TabBarActivity and a logging test. The back key is routed to the same close
 * path as the return button.
 */
package com.hc.nativeapp.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.view.activity.TabBarActivity;
import com.hc.nativeapp.app.hcpda.erp.view.customview.HoveringScrollView;
import com.hc.nativeapp.common.adapter.DropDownMenuAdapter.ConstellationAdapter;
import com.hc.nativeapp.common.adapter.DropDownMenuAdapter.GirdDropDownAdapter;
import com.hc.nativeapp.common.adapter.DropDownMenuAdapter.ListDropDownAdapter;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.view.fragment.FragmentTest;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;

import com.orhanobut.logger.Logger;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.DialogUtil;
import app.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
/**
 * 测试页面
 */
public class TestActivity extends BaseActivity {
    @BindView(R.id.segmenTest1Id) Button btn_segmenTest1;

    @BindView(R.id.segmenTest2Id) Button btn_segmenTest2;

    @BindView(R.id.segmenTest3Id) Button btn_segmenTest3;

    @BindView(R.id.segmentControlViewId) SegmentControlView segmentControlView;

    //默认视图
    @BindView(R.id.dropDownMenuId) CustomDropDownMenu dropDownMenu;
    /**
     * Tab titles in order. A tab reverts to its title when entry 0, "不限", is chosen in its menu.
     */
    private String tabTitles[] = {"城市", "年龄", "性别", "星座"};
    private String cities[] = {
            "不限", "武汉", "北京", "上海", "成都", "广州", "深圳", "重庆", "天津", "西安", "南京", "杭州"
    };
    private String ages[] = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private String genders[] = {"不限", "男", "女"};
    private String constellations[] =
            {"不限", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    @BindView(R.id.contentViewId) FrameLayout fl_contentView;

    @BindView(R.id.scrollViewId) HoveringScrollView scrollView;
    @BindView(R.id.hoveringViewId) FrameLayout hoveringView;

    /**
     * Grid position last tapped in the constellation menu. It is applied to the tab only when the
     * confirm button is pressed.
     */
    private int selectedConstellation = 0;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    private void initViews() {
        initDropDownMenu();
        scrollView.setTopView(R.id.hoveringViewId);

        initFragments();
    }

    private void initDropDownMenu() {
        final List<View> popupViews = new ArrayList<>();

        //init city menu
        final ListView cityView = new ListView(this);
        cityView.setDividerHeight(0);
        final GirdDropDownAdapter cityAdapter = new GirdDropDownAdapter(this, Arrays.asList((cities)));
        cityView.setAdapter(cityAdapter);

        //init age menu
        final ListView ageView = new ListView(this);
        ageView.setDividerHeight(0);
        final ListDropDownAdapter ageAdapter = new ListDropDownAdapter(this, Arrays.asList(ages));
        ageView.setAdapter(ageAdapter);

        //init gender menu
        final ListView sexView = new ListView(this);
        sexView.setDividerHeight(0);
        final ListDropDownAdapter sexAdapter = new ListDropDownAdapter(this, Arrays.asList(genders));
        sexView.setAdapter(sexAdapter);

        //init constellation
        final View constellationView = getLayoutInflater().inflate(R.layout.constellationMenu, null);
        GridView constellation = constellationView.findViewById(R.id.constellationGridId);
        final ConstellationAdapter constellationAdapter = new ConstellationAdapter(this, Arrays.asList(constellations));
        constellation.setAdapter(constellationAdapter);
        TextView tvConstellationReset = constellationView.findViewById(R.id.confirmButtonId);
        // The confirm button applies the grid choice: 0 shows the tab title "星座", and any other
        // index shows that sign, for example 1 shows "白羊座".
        tvConstellationReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownMenu.setTabText(selectedConstellation == 0 ? tabTitles[3] : constellations[selectedConstellation]);
                dropDownMenu.closeMenu();
            }
        });

        //init popupViews
        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(sexView);
        popupViews.add(constellationView);

        //add item click event
        cityView.setOnItemClickListener((parent, view, position, id) -> {
            cityAdapter.setSelectedPosition(position);
            // Example: position 2 sets the tab text to "北京", and position 0 restores "城市".
            dropDownMenu.setTabText(position == 0 ? tabTitles[0] : cities[position]);
            dropDownMenu.closeMenu();
        });

        ageView.setOnItemClickListener((parent, view, position, id) -> {
            ageAdapter.setSelectedPosition(position);
            dropDownMenu.setTabText(position == 0 ? tabTitles[1] : ages[position]);
            dropDownMenu.closeMenu();
        });

        sexView.setOnItemClickListener((parent, view, position, id) -> {
            sexAdapter.setSelectedPosition(position);
            dropDownMenu.setTabText(position == 0 ? tabTitles[2] : genders[position]);
            dropDownMenu.closeMenu();
        });

        // Unlike the list menus, a grid tap neither renames the tab nor closes the menu.
        constellation.setOnItemClickListener((parent, view, position, id) -> {
            constellationAdapter.setSelectedPosition(position);
            selectedConstellation = position;
        });

        //init context view
        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), popupViews, fl_contentView, true);
    }

    /**
     * Raw list of fragments, shown by segment index. currentFragment tracks the one now visible so
     * that switchFragment can hide it.
     */
    private List fragments = new ArrayList();
    private Fragment currentFragment = null;
    private void initFragments() {
        fragments.add(new FragmentTest());
        fragments.add(new FragmentTest());
        fragments.add(new FragmentTest());
        // Segments and fragments are wired only when the control's segment count equals the three
        // fragments added above. Otherwise an info message is shown and nothing switches.
        if (fragments.size() > 0 && segmentControlView.getCount() == fragments.size()) {
            switchFragment((Fragment) fragments.get(0));
            segmentControlView.setTexts(new String[]{"第一", "第二", "第三", "第四"});
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int index) {
                    DialogUtil.showSuccess("选择第" + index + "个");
                    // The bound check stops a segment index with no matching fragment from
                    // reaching fragments.get.
                    if (index < fragments.size())
                        switchFragment((Fragment) fragments.get(index));
                }
            });
            btn_segmenTest1.setOnClickListener(v -> segmentControlView.setGradient(true));
            btn_segmenTest2.setOnClickListener(v -> segmentControlView.setGradient(false));
            // Steps the selection forward and wraps around: with three segments, index 2 goes to
            // 0.
            btn_segmenTest3.setOnClickListener(v ->
                    segmentControlView.setSelectedIndex((segmentControlView.getSelectedIndex() + 1) % segmentControlView.getCount()));
        } else {
            DialogUtil.showInfo("fragment数为0，或不相同");
        }
    }

    /**
     * 切换显示的Fragment
     */
    private void switchFragment(Fragment mFragment) {
        // Does nothing for null or for the fragment already shown. A fragment is added with its
        // class name as tag the first time and only shown after that, so its instance survives
        // switches. In both branches the current fragment is hidden first.
        if (mFragment != null && mFragment != currentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!mFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.fragmentContainerId, mFragment, mFragment.getClass().getName());
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(mFragment);
            }
            currentFragment = mFragment;
            // commit schedules the transaction to run later, while currentFragment has already
            // been updated here.
            transaction.commit();
        }
    }

    @OnClick void btn_test() {
        testLogs();
    }

    @OnClick void return_click() {
        closePage(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityTest);
        setStatusBarColor(this, this.getResources().getColor(R.color.statusBarTest));

        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void startScan() {
        // Opens the scanner with 9001 as both the request code and the "code" extra, so
        // ScanActivity returns its result with result code 9001.
        Intent detailIntent = new Intent(this, ScanActivity.class);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("code", 9001);
        detailIntent.putExtras(bundle);
        startActivityForResult(detailIntent, 9001);
    }

    @OnClick void btn_testTabBar() {
        Intent intent = new Intent(this, TabBarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabBarType", 0);
        bundle.putInt("selectIndex", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs return_click and returns false, so the superclass's default back
        // handling is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void testLogs() {
        // Writes an empty JsonObject through both Logger and LogUtils, using several call forms,
        // to check the log output.
        JsonElement response = new JsonObject();
        LogUtils.e();
        Logger.d(new Object());
        Logger.d(response.toString());
        Logger.d(response.toString());
        LogUtils.d("tag", "abcdefg");
        LogUtils.logResponse("tag", response);
        LogUtils.i("tag", response.toString());
    }
}
