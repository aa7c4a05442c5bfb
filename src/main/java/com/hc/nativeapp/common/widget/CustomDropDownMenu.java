/*
 * Renders a row of tabs and, inside a FrameLayout that the caller supplies, a dimming mask and a
 * popup panel holding one view per tab. The style comes from XML attributes read in the
 * constructor. setupWithListener, which setup, setDropDownMenu and setupMenu all call, must then
 * run to build the tabs and attach the mask and panel before any tab is tapped. Tapping a tab
 * shows its view and highlights it; tapping it again, or tapping the mask, calls hidePopup.
 * currentTab holds the index of the open tab, or -1 when none is open.
 */
package com.hc.nativeapp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

import com.hc.nativeapp.R;
public class CustomDropDownMenu extends LinearLayout {

    private Context context;
    private LinearLayout tabLayout;
 
    
    private FrameLayout popupContainer;


    private View maskView;
  

    private int separatorColor = 0xFFCCCCCC; //顶部tab分割线

    private int tabBorderColor = 0xFFCCCCCC;
 

    private int selectedTextColor = 0xFF890C85;
    private int normalTextColor = 0xFF111111;

    private int maskColor = 0x88888888;  // 半透明阴影 

    private int tabTextSize = 14;

    private int selectedIconRes;
    private int normalIconRes;

    private Drawable arrowDrawable;

 

    /**
     * The fraction of the screen height given to the popup panel; 0.5 on a screen 1920 px tall
     * gives 960 px.
     */
    private float popupHeightRatio = 0.5f;

    private boolean compactTabs = false;

    public CustomDropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When set, a tab opens only if canSelectTab returns true for its index.
     */
    public TabClickInterceptor tabListener = null;


    /**
     * Title views in tab order, indexed the same way as the tabLayout children and the popup panel
     * children.
     */
    List<TextView> tabTexts = new ArrayList<TextView>();


    public CustomDropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }


    private void addTabs(List<String> tabTextList) {
        for (int i = 0; i < tabTextList.size(); i++) {
            View tabItem = LayoutInflater.from(context).inflate(compactTabs ? R.layout.tabItemCompact : R.layout.tabItem, null, false);
            TextView tabTxt = (TextView) tabItem.findViewById(R.id.tv_title);
            tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tabTxt.setTextColor(normalTextColor);
            // The left icon is the shared arrowDrawable, which is null when no tabIcon attribute
            // is set; the right icon is the normal-state icon.
            tabTxt.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, getResources().getDrawable(normalIconRes), null);

            tabTxt.setText(tabTextList.get(i));
            // Each tab gets an equal share of the width through weight 1, plus an 8 dp left
            // margin; the last tab also gets 8 dp on the right.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            int paramVale = dp2px(8);
            if (i < tabTextList.size() - 1) {
                params.setMargins(paramVale, 0, 0, 0);
            } else {
                params.setMargins(paramVale, 0, paramVale, 0);
            }


            final int pos = i;
            tabItem.setLayoutParams(params);
            tabItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabListener != null) {
                        if (tabListener.canSelectTab(pos)) {
                            onTabClicked(tabItem);
                        }
                    } else {
                        onTabClicked(tabItem);
                    }
                }
            });
            tabLayout.addView(tabItem);

            tabTexts.add(tabTxt);
 
        }
    }

    private void initAttributes(AttributeSet attrs) {


        setOrientation(LinearLayout.VERTICAL);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomDropDownMenu);
        separatorColor = ta.getColor(R.styleable.CustomDropDownMenu_separatorColor, separatorColor);
        tabBorderColor = ta.getColor(R.styleable.CustomDropDownMenu_tabBorderColor, tabBorderColor);


        selectedTextColor = ta.getColor(R.styleable.CustomDropDownMenu_selectedTextColor, selectedTextColor);
        normalTextColor = ta.getColor(R.styleable.CustomDropDownMenu_normalTextColor, normalTextColor);


        int tabContainerColor = ta.getColor(R.styleable.CustomDropDownMenu_menuBackgroundColor, 0xFFFFFFFF);


        maskColor = ta.getColor(R.styleable.CustomDropDownMenu_maskColor, maskColor);


        // The size is read in pixels and applied with COMPLEX_UNIT_PX in addTabs, so the fallback
        // value of 14 means 14 px.
        tabTextSize = ta.getDimensionPixelSize(R.styleable.CustomDropDownMenu_tabTextSize, tabTextSize);


        selectedIconRes = ta.getResourceId(R.styleable.CustomDropDownMenu_selectedIcon, selectedIconRes);
        normalIconRes = ta.getResourceId(R.styleable.CustomDropDownMenu_normalIcon, normalIconRes);
        int tabIconRes = ta.getResourceId(R.styleable.CustomDropDownMenu_tabIcon, 0);

        if (tabIconRes > 0) {
            arrowDrawable = getResources().getDrawable(tabIconRes);
        }


        popupHeightRatio = ta.getFloat(R.styleable.CustomDropDownMenu_popupHeightRatio, popupHeightRatio);
        compactTabs = ta.getBoolean(R.styleable.CustomDropDownMenu_compactTabs, compactTabs);


        ta.recycle();

        setBackgroundColor(tabContainerColor);


        // The tab row is inserted at index 0, which keeps it above the optional separator that
        // setupWithListener adds at index 1.
        tabLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setBackgroundColor(tabContainerColor);
        tabLayout.setLayoutParams(params);
        addView(tabLayout, 0);

 
    }

    private void onTabClicked(View view) {

        // Walks every tab. The tapped tab opens, or closes if it is already open, and every other
        // tab is reset to normal with its popup view hidden, so at most one popup view is visible.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (view == tabLayout.getChildAt(i)) {
                if (currentTab == i) {
                    hidePopup();
                } else {
                    // The panel and the mask are shown with enter animations only when nothing was
                    // open before; switching tabs just changes which child is visible.
                    if (currentTab == -1) {
                        popupContainer.setVisibility(View.VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popupIn));

                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.maskIn));
                    }
                    // Relies on popup children being in the same order as the tabs.
                    popupContainer.getChildAt(i).setVisibility(View.VISIBLE);

                    currentTab = i;
                    if (i < tabTexts.size()) {
                        TextView tabTxt = tabTexts.get(i);
                        tabTxt.setTextColor(selectedTextColor);
 
                        tabTxt.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, getResources().getDrawable(selectedIconRes), null);
                    }

                }
            } else {
                if (i < tabTexts.size()) {
                    TextView tabTxt = tabTexts.get(i);
                    tabTxt.setTextColor(normalTextColor);
 
                    tabTxt.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, getResources().getDrawable(normalIconRes), null);
                }
                popupContainer.getChildAt(i).setVisibility(View.GONE);

            }
        }
    }

    private int currentTab = -1;

  

    /**
     * 收起菜单
     */
    public void hidePopup() {
        // Does nothing when no tab is open. The panel and mask are hidden rather than removed, so
        // their children stay in place for the next open.
        if (currentTab != -1) {
            if (currentTab < tabTexts.size()) {
                TextView tabTxt = tabTexts.get(currentTab);
                tabTxt.setTextColor(normalTextColor);
 
                tabTxt.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, getResources().getDrawable(normalIconRes), null);
            }

            popupContainer.setVisibility(View.GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popupOut));

            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.maskOut));

            currentTab = -1;
        }
    }

 
    public int dp2px(float values) {
        float v = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 1.33, 8 dp is 10.64, and adding 0.5 before
        // truncating gives 11.
        return (int) (v * values + 0.5) ;
    }


    /**
     * @param tabTexts   顶部tab的文字
     * @param popupViews 弹下去的view,有多少个tab就有多少个view
     * @param containers 最外层的容器
     */
    public void setup(List<String> tabTexts, List<View> popupViews, FrameLayout containers, boolean showSeparator) {
        setupWithListener(tabTexts, popupViews, containers, showSeparator, null);
    }

    public void setupWithListener(List<String> tabTextList, List<View> popupViews, FrameLayout containers, boolean showSeparator, TabClickInterceptor listener) {
        // Tabs and popup views are paired by index, so the two lists must be the same length.
        if (tabTextList.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        tabListener = listener;

        if(showSeparator) {
            View separator = new View(getContext());
            separator.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            separator.setBackgroundColor(separatorColor);
            // The separator goes at index 1, directly below the tab row.
            addView(separator, 1);
        }

        // Tabs are rebuilt from scratch, so the text views and click handlers match the new list.
        tabLayout.removeAllViews();
        tabTexts.clear();
        addTabs(tabTextList);


        // 设置阴影部分

        maskView = new View(context);
        // The mask fills the container and closes the open popup when tapped.
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });


        containers.addView(maskView, 1);
        maskView.setVisibility(View.GONE);


        // After the mask is inserted at index 1, the child that was at index 1 has moved to index
        // 2 and is removed here to make room for the panel.
        if (containers.getChildAt(2) != null) {
            containers.removeViewAt(2);
        }


        popupContainer = new FrameLayout(context);


        // The panel height is a fixed fraction of the screen height, set once here.
        FrameLayout.LayoutParams popLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenSize(getContext()).y * popupHeightRatio));

        popupContainer.setLayoutParams(popLayoutParams);
        popupContainer.setVisibility(View.GONE);
        // The panel sits at index 2, drawn above the mask.
        containers.addView(popupContainer, 2);


        // Each popup view's child position equals its tab index, and its height wraps its content
        // within the panel.
        for (int x = 0; x < popupViews.size(); x++) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupViews.get(x).setLayoutParams(lp);
            popupContainer.addView(popupViews.get(x), x);

    
        }
    }


    public void setTabTextAt(String bbb, int pos) {
        // Positions past the last tab are ignored.
        if (pos < tabTexts.size()) {
            tabTexts.get(pos).setText(bbb);
        }
    }

 

    public interface TabClickInterceptor {

        boolean canSelectTab(int pos);
    }

    /**
     * Interceptor under the name the screens implement: return false from onTabClick to keep the
     * tab from opening.
     */
    public interface OnTabClickListener extends TabClickInterceptor {

        boolean onTabClick(int pos);

        @Override
        default boolean canSelectTab(int pos) {
            return onTabClick(pos);
        }
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, FrameLayout containers, boolean showSeparator) {
        setup(tabTexts, popupViews, containers, showSeparator);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, FrameLayout containers, boolean showSeparator, OnTabClickListener listener) {
        setupWithListener(tabTexts, popupViews, containers, showSeparator, listener);
    }

    public void setupMenu(List<String> tabTexts, List<View> popupViews, FrameLayout containers, boolean showSeparator, OnTabClickListener listener) {
        setupWithListener(tabTexts, popupViews, containers, showSeparator, listener);
    }

    public void closeMenu() {
        hidePopup();
    }

    /**
     * Sets the text of the tab at pos; same as setTabTextAt.
     */
    public void selectTab(String text, int pos) {
        setTabTextAt(text, pos);
    }

    /**
     * Enables or disables taps on every tab view; the popup and the mask are not affected.
     */
    public void setTabClickable(boolean clickable){
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setClickable(clickable);
        }
    }


    public void setTabText(String text){
        // Renames only the open tab; when no tab is open, nothing changes.
        if(currentTab != -1 && currentTab < tabTexts.size()){
            tabTexts.get(currentTab).setText(text);
        }
    }
}
