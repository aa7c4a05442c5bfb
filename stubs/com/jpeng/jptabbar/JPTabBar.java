// Stand-in for JPTabBar (com.jpeng.jptabbar), which cannot be had here: a bottom tab bar as a plain
// horizontal LinearLayout with one child per title (icon over text, plus a badge). setTitles /
// setNormalIcons / setSelectedIcons then generate() build the tabs; a click asks
// OnTabSelectListener.onInterruptSelect, then selects and reports onTabSelect. With setContainer the
// ViewPager follows the tabs and the tabs follow the pager. Tapping a shown badge hides it and
// reports BadgeDismissListener.onDismiss. No animations; there is no middle button (getMiddleView()
// is null).
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Lays out tabs with fixed colours and no icon or text sizing, because the constructor's
 * attributes go only to LinearLayout, so the library's XML tab options set nothing here.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xffAEAEAE;
    private static final int SELECT_COLOR = 0xff59D9B9;

    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private ImageView[] iconViews = new ImageView[0];
    private TextView[] titleViews = new TextView[0];
    private TextView[] badgeViews = new TextView[0];
    private int selectPosition;
    private OnTabSelectListener tabListener;
    private BadgeDismissListener dismissListener;
    private ViewPager container;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles != null ? titles : new String[0];
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        normalIcons = icons != null ? icons : new int[0];
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        selectedIcons = icons != null ? icons : new int[0];
        return this;
    }

    /** Builds one tab per title. */
    public void generate() {
        removeAllViews();
        int n = titles.length;
        iconViews = new ImageView[n];
        titleViews = new TextView[n];
        badgeViews = new TextView[n];
        Context context = getContext();
        for (int i = 0; i < n; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            iconViews[i] = new ImageView(context);
            column.addView(iconViews[i]);
            titleViews[i] = new TextView(context);
            titleViews[i].setText(titles[i]);
            titleViews[i].setGravity(Gravity.CENTER);
            column.addView(titleViews[i]);
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            badgeViews[i] = new TextView(context);
            badgeViews[i].setTextColor(Color.WHITE);
            badgeViews[i].setBackgroundColor(Color.RED);
            badgeViews[i].setVisibility(GONE);
            // A single tap hides the badge here, whereas the library's badges are dismissed by
            // dragging them away.
            badgeViews[i].setOnClickListener(v -> {
                hideBadge(index);
                if (dismissListener != null) {
                    dismissListener.onDismiss(index);
                }
            });
            tab.addView(badgeViews[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> {
                if (tabListener != null && tabListener.onInterruptSelect(index)) {
                    return;
                }
                setSelectTab(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectPosition = Math.min(selectPosition, Math.max(n - 1, 0));
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < titleViews.length; i++) {
            boolean selected = i == selectPosition;
            titleViews[i].setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
            int[] icons = selected && i < selectedIcons.length ? selectedIcons : normalIcons;
            if (i < icons.length) {
                iconViews[i].setImageResource(icons[i]);
            }
        }
    }

    /** Selects the tab at index and reports it to the tab listener. */
    public void setSelectTab(int index) {
        if (index < 0 || index >= titleViews.length) {
            return;
        }
        selectPosition = index;
        refresh();
        if (container != null && container.getCurrentItem() != index) {
            container.setCurrentItem(index, false);
        }
        if (tabListener != null) {
            tabListener.onTabSelect(index);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setTabListener(OnTabSelectListener listener) {
        tabListener = listener;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        dismissListener = listener;
    }

    public void setPageAnimateEnable(boolean enable) {
        // no animations in the stand-in
    }

    public View getMiddleView() {
        return null;
    }

    /** The pager follows tab selections and selects the tab of the page it shows. */
    public void setContainer(ViewPager pager) {
        container = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position != selectPosition) {
                        setSelectTab(position);
                    }
                }
            });
        }
    }

    public void showBadge(int position, String text) {
        if (position >= 0 && position < badgeViews.length) {
            badgeViews[position].setText(text);
            badgeViews[position].setVisibility(VISIBLE);
        }
    }

    public void hideBadge(int position) {
        if (position >= 0 && position < badgeViews.length) {
            badgeViews[position].setVisibility(GONE);
        }
    }
}
