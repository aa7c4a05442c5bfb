/*
 * NestedScrollView that scrolls itself before a nested scrolling child does, until its top part is
 * hidden, and scrolls back when the child is at its own top. fitViewToRemainingHeight sizes the
 * lower view to the viewport minus the fixed view, so the content is exactly one fixed view taller
 * than the viewport and that view is what scrolls off.
 */
package com.hc.nativeapp.app.hcpda.erp.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class StickHeadScrollView extends NestedScrollView {

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     *
     * @param fixedView 固定的顶部View
     * @param fillView 填充剩余的下边View（一般最后一个View）
     */
    public void fitViewToRemainingHeight(final View fixedView, final View fillView) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first layout pass so the height is set once rather than on every
                // layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int totalH = getHeight();
                int fixedH = fixedView.getHeight();
                fillView.getLayoutParams().height = totalH - fixedH;
                fillView.requestLayout();
            }
        });
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Maximum scroll is content height minus viewport; e.g. 1500 - 1000 = 500, so below 500
        // this view takes the fling itself.
        boolean hiddenTop = getScrollY() >= getChildAt(0).getHeight() - getHeight(); //判断是否已滑动到底部
        if (!hiddenTop) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (!dispatchNestedPreScroll(dx, dy, consumed, null)) {
            // dy is consumed here when it is positive and the top is not yet hidden, or negative
            // while this view is scrolled and the child cannot scroll further up; otherwise the
            // child gets it.
            boolean hiddenTop = dy > 0 && getScrollY() < getChildAt(0).getHeight() - getHeight();//判断是否需要隐藏顶部
            boolean showTop = dy < 0 && getScrollY() > 0 && !ViewCompat.canScrollVertically(target, -1);//判断是否需要显示顶部
            hiddenTop = hiddenTop || showTop;
            if (hiddenTop) {
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts any nested scroll with a vertical component.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
