/*
 * Configures SmartRefreshLayout controls and LoadingLayout placeholders through static helpers.
 * setupRefreshLayout sets sizes, installs a customised header and footer or turns pull-down and
 * load-more off, and then shows the placeholder. After each load, updateFooterWithState switches
 * load-more by comparing the item count with pullThreshold and flips the LoadingLayout between
 * empty and content. The nested Header and Footer add chainable setters that convert dp to pixels
 * or pass values to the ClassicsHeader and ClassicsFooter setters, and the runs of one-line
 * methods are aliases for these helpers.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;

import com.hc.nativeapp.R;
import ezy.ui.layout.LoadingLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
/**
 * RefreshHelper - 下拉刷新与上拉加载公共组件。
 *
 * <p>封装刷新控件的初始化，以及 LoadingLayout 占位图的显示。</p>
 */

public class RefreshHelper {

    /**
     * This is one static value shared by every caller, so changing it affects every later footer
     * update.
     */
    public static int pullThreshold = 5;

    // ── 刷新状态 ──

    /**
     * 根据数据量更新上拉加载状态。
     *
     * @param refreshLayout 刷新控件
     * @param itemCount     数据条数
     */
    public static void updateFooterState(RefreshLayout refreshLayout, int itemCount) {
        // A count at or above the threshold means more data. With a threshold of 5, a count of 5
        // keeps load-more on, while 4 marks no more data and turns load-more off.
        boolean hasMoreData = itemCount >= pullThreshold;
        if (!hasMoreData) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        refreshLayout.setEnableLoadMore(hasMoreData);
    }

    // ── 占位图 ──

    /** 显示默认占位图 */
    public static void showPlaceholder(LoadingLayout layout) {
        // This shows the empty view with the placeholder image and empty text.
        showDefaultStatus(layout, false);
    }

    public static void showStatus(LoadingLayout layout, int img, String msg, boolean restoreContent) {
        if (layout != null) {
            // An img of 0 or below falls back to emptyImage.
            layout.setEmptyImage(img > 0 ? img : R.drawable.emptyImage);
            layout.setEmptyText(msg);
            // The image and text are set even when content is restored, so a later showEmpty shows
            // them.
            if (restoreContent) {
                layout.showContent();
            } else {
                layout.showEmpty();
            }
        }
    }

    public static void showStatusMessage(LoadingLayout layout, String msg, boolean restoreContent) {
        // Passing 0 selects emptyImage.
        showStatus(layout, 0, msg, restoreContent);
    }

    public static void showDefaultStatus(LoadingLayout layout, boolean restoreContent) {
        showStatus(layout, R.drawable.placeholderImage, "", restoreContent);
    }

    // ── 初始化 ──

    /**
     * 初始化刷新控件及占位图。
     *
     * @param cs        是否设置 Translate 样式的刷新头（下拉刷新）；否则禁用下拉刷新
     * @param reachPage 是否设置 FixedBehind 样式的加载尾（上拉加载）；否则禁用上拉加载
     */
    public static void setupRefreshLayout(Context context,
                                          RefreshLayout refreshLayout,
                                          LoadingLayout layout,
                                          boolean cs,
                                          boolean reachPage) {
        if (refreshLayout != null) {
            // These are in dp, as SmartRefreshLayout takes them.
            refreshLayout.setHeaderHeight(60f);
            refreshLayout.setFooterHeight(50f);
            // A rate of 120/50 = 2.4 lets the 50 dp footer be dragged up to 120 dp.
            refreshLayout.setFooterMaxDragRate(120 / 50f);
            refreshLayout.setEnableFooterTranslationContent(true);

            if (cs) {
                refreshLayout.setRefreshHeader(createTranslateHeader(context));
            } else {
                // Without a header, pull-down refresh is turned off.
                refreshLayout.setEnableRefresh(false);
            }

            if (reachPage) {
                refreshLayout.setRefreshFooter(createFixedBehindFooter(context));
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // The placeholder is shown even when refreshLayout is null, and showStatus tolerates a
        // null layout.
        showPlaceholder(layout);
    }

    public static ClassicsHeader createTranslateHeader(Context context) {
        // A null context yields null instead of a header.
        if (context == null) {
            return null;
        }

        Header header = new Header(context);
        header.setSpinnerStyle(SpinnerStyle.Translate);
        header.setPrimaryColorId(R.color.primaryColor);
        header.setAccentColorId(R.color.accentColor);
        header.setTitleTextSize(20f);
        header.setSubTitleTextSize(14f);
        // This sets only the view's minimum height, 50 dp converted to pixels. It is separate from
        // the 60 dp header height given to the layout.
        header.setHeight(50);
        return header;
    }

    public static ClassicsFooter createFixedBehindFooter(Context context) {
        if (context == null) {
            return null;
        }

        Footer footer = new Footer(context);
        footer.setSpinnerStyle(SpinnerStyle.FixedBehind);
        footer.setPrimaryColorId(R.color.primaryColor);
        footer.setAccentColorId(R.color.accentColor);
        footer.setArrowSize(20f);
        footer.setDrawableSize(20f);
        footer.setDrawableMargin(20f);
        footer.setTextSize(14f);
        footer.setLineSpacing(12f);
        // A value of 2 makes the text stroked as well as filled, which draws it bolder.
        footer.setLineWidth(2f);
        footer.setArrowAnimated(true);
        footer.setHeight(50);
        return footer;
    }

    // ── 数据更新 ──

    public static void updateFooter(RefreshLayout refreshLayout, int itemCount, LoadingLayout layout) {
        // This form always updates the load-more state.
        updateFooterWithState(refreshLayout, itemCount, layout, true);
    }

    public static void updateFooterWithState(RefreshLayout refreshLayout, int itemCount, LoadingLayout layout, boolean updateState) {
        if (updateState) {
            updateFooterState(refreshLayout, itemCount);
        }
        if (layout != null) {
            // A count of 0 or below shows the empty view, independently of pullThreshold. For
            // example, 3 items show content while load-more is turned off.
            if (itemCount <= 0) {
                // 无数据，显示占位图
                layout.showEmpty();
            } else {
                layout.showContent();
            }
        }
    }

    // ── names the callers use for the helpers above ──

    public static void init(Context c, RefreshLayout r, LoadingLayout l, boolean cs, boolean reachPage) { setupRefreshLayout(c, r, l, cs, reachPage); }
    public static void initRefresh(Context c, RefreshLayout r, LoadingLayout l, boolean cs, boolean reachPage) { setupRefreshLayout(c, r, l, cs, reachPage); }
    public static void initRefreshLayout(Context c, RefreshLayout r, LoadingLayout l, boolean cs, boolean reachPage) { setupRefreshLayout(c, r, l, cs, reachPage); }
    public static void setup(Context c, RefreshLayout r, LoadingLayout l, boolean cs, boolean reachPage) { setupRefreshLayout(c, r, l, cs, reachPage); }
    public static void setupRefresh(Context c, RefreshLayout r, LoadingLayout l, boolean cs, boolean reachPage) { setupRefreshLayout(c, r, l, cs, reachPage); }

    public static void finishLoading(RefreshLayout r, int count, LoadingLayout l, boolean updateState) { updateFooterWithState(r, count, l, updateState); }
    public static void updateLoadState(RefreshLayout r, int count, LoadingLayout l, boolean updateState) { updateFooterWithState(r, count, l, updateState); }
    public static void updateEmptyState(RefreshLayout r, int count, LoadingLayout l, boolean updateState) { updateFooterWithState(r, count, l, updateState); }
    public static void updateLoadingState(RefreshLayout r, int count, LoadingLayout l, boolean updateState) { updateFooterWithState(r, count, l, updateState); }
    public static void updateState(RefreshLayout r, int count, LoadingLayout l, boolean updateState) { updateFooterWithState(r, count, l, updateState); }
    public static void updateLoadState(RefreshLayout r, int count, LoadingLayout l) { updateFooter(r, count, l); }
    public static void updateEmptyState(RefreshLayout r, int count, LoadingLayout l) { updateFooter(r, count, l); }
    public static void updateState(RefreshLayout r, int count, LoadingLayout l) { updateFooter(r, count, l); }

    public static void initLoadingLayout(LoadingLayout l, String msg, boolean restoreContent) { showStatusMessage(l, msg, restoreContent); }
    public static void initLoadingLayout(LoadingLayout l, int img, String msg, boolean restoreContent) { showStatus(l, img, msg, restoreContent); }
    public static void setEmptyView(LoadingLayout l, int img, String msg, boolean restoreContent) { showStatus(l, img, msg, restoreContent); }
    public static void setupEmptyView(LoadingLayout l, int img, String msg, boolean restoreContent) { showStatus(l, img, msg, restoreContent); }
    public static void setupLoadingLayout(LoadingLayout l, int img, String msg, boolean restoreContent) { showStatus(l, img, msg, restoreContent); }
    public static void setLoading(LoadingLayout l, boolean restoreContent) { showDefaultStatus(l, restoreContent); }
    public static void showLoading(LoadingLayout l, boolean restoreContent) { showDefaultStatus(l, restoreContent); }

    // ── 刷新组件 ──

    /** Classic pull-down header with the size setters used above (sizes in dp). */
    public static class Header extends ClassicsHeader {
        public Header(Context context) {
            super(context);
        }

        public Header setTitleTextSize(float sp) {
            setTextSizeTitle(sp);
            return this;
        }

        public Header setSubTitleTextSize(float sp) {
            // The subtitle size is applied to the header's time text.
            setTextSizeTime(sp);
            return this;
        }

        public Header setHeight(int dp) {
            // The dp value is converted to pixels and applied only as a minimum height.
            setMinimumHeight(ScreenUtils.dpToPx(getContext(), dp));
            return this;
        }
    }

    /** Classic load-more footer with the size and arrow setters used above (sizes in dp). */
    public static class Footer extends ClassicsFooter {
        /**
         * The default is true, which leaves the arrow animations as ClassicsFooter sets them.
         */
        private boolean arrowAnimated = true;

        public Footer(Context context) {
            super(context);
        }

        public Footer setArrowSize(float dp) {
            setDrawableArrowSize(dp);
            return this;
        }

        public Footer setDrawableMargin(float dp) {
            setDrawableMarginRight(dp);
            return this;
        }

        public Footer setTextSize(float sp) {
            setTextSizeTitle(sp);
            return this;
        }

        /** Extra spacing between the lines of the footer text. */
        public Footer setLineSpacing(float dp) {
            // The dp value is converted to pixels and added as extra line spacing, with the
            // multiplier kept at 1.
            mTitleText.setLineSpacing(ScreenUtils.dpToPx(getContext(), dp), 1f);
            return this;
        }

        /** Stroke width of the footer text (a bolder look for values above 0). */
        public Footer setLineWidth(float dp) {
            // A value of 0 or below restores plain FILL, and the stroke width is set in either
            // case.
            mTitleText.getPaint().setStyle(dp > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
            mTitleText.getPaint().setStrokeWidth(dp);
            mTitleText.invalidate();
            return this;
        }

        /** false turns the arrow at once instead of rotating it. */
        public Footer setArrowAnimated(boolean animated) {
            arrowAnimated = animated;
            return this;
        }

        public Footer setHeight(int dp) {
            setMinimumHeight(ScreenUtils.dpToPx(getContext(), dp));
            return this;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // The normal state handling runs first. Only then is the arrow animator's duration set
            // to 0 when animation is off.
            super.onStateChanged(refreshLayout, oldState, newState);
            if (!arrowAnimated) {
                mArrowView.animate().setDuration(0);
            }
        }
    }
}
