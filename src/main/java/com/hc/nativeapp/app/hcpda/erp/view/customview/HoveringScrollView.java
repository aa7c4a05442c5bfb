/*
 * Turns a FrameLayout into a scroll container whose header hovers once scrolled past. A task
 * posted from the constructor takes the first child, wraps it in an inner ScrollView that reports
 * each scroll offset back, and adds that as the only child. setTopView then records the header's
 * container, its top as the threshold, and its first child as the header; each scroll calls
 * updateStickyPosition, which moves the header between that container and this layout. All steps
 * go through post, so they run on the UI thread in the order posted.
 */
package com.hc.nativeapp.app.hcpda.erp.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class HoveringScrollView extends FrameLayout {
    private ViewGroup contentView;
    private int stickyOffset;
    private ViewGroup stickyContainer;
    private View stickyView;

    /**
     * Reports every vertical scroll offset t to its owner; this is the only way the sticky logic
     * learns the scroll position.
     */
    @SuppressLint("ViewConstructor")
    private static class ObservableScrollView extends ScrollView {
        private HoveringScrollView owner;

        public ObservableScrollView(Context context, HoveringScrollView owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            this.owner.updateStickyPosition(t);
        }
    }

    public HoveringScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoveringScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wrapChildInScrollView();
    }

    public void wrapChildInScrollView() {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after the inflated children are attached; the first child must be a
                // ViewGroup, since setTopView searches it by id.
                HoveringScrollView.this.contentView = (ViewGroup) HoveringScrollView.this.getChildAt(0);
                HoveringScrollView.this.removeAllViews();
                ObservableScrollView observableScrollView = new ObservableScrollView(HoveringScrollView.this.getContext(), HoveringScrollView.this);
                observableScrollView.addView(HoveringScrollView.this.contentView);
                HoveringScrollView.this.addView(observableScrollView);
            }
        });
    }

    public void updateStickyPosition(final int scrollY) {
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup targetContainer;
                View targetView;

                // Nothing happens until setTopView's task has set the container.
                if (HoveringScrollView.this.stickyContainer == null) {
                    return;
                }

                // The parent check means the header is detached only once, not again on each
                // further scroll event past the threshold.
                if (scrollY >= HoveringScrollView.this.stickyOffset &&
                        HoveringScrollView.this.stickyView.getParent() == HoveringScrollView.this.stickyContainer) {
                    // 滚动超过阈值时，移动到悬停容器
                    HoveringScrollView.this.stickyContainer.removeView(HoveringScrollView.this.stickyView);
                    targetContainer = HoveringScrollView.this;
                    targetView = HoveringScrollView.this.stickyView;
                } else {
                    // Past the threshold but already hovering needs no change; below it, the
                    // header is moved back only if this layout currently holds it.
                    if (scrollY >= HoveringScrollView.this.stickyOffset) {
                        return;
                    }
                    ViewParent parent = HoveringScrollView.this.stickyView.getParent();
                    if (parent != HoveringScrollView.this) {
                        return;
                    }
                    // 未达到阈值且已在悬停容器中时，移回原位置
                    HoveringScrollView.this.removeView(HoveringScrollView.this.stickyView);
                    targetContainer = HoveringScrollView.this.stickyContainer;
                    targetView = HoveringScrollView.this.stickyView;
                }
                targetContainer.addView(targetView);
            }
        });
    }

    public void setTopView(final int containerId) {
        post(new Runnable() {
            @Override
            public void run() {
                HoveringScrollView.this.stickyContainer = (ViewGroup) HoveringScrollView.this.contentView.findViewById(containerId);
                // The container is pinned to its header's measured height, so the space stays when
                // the header leaves and the content below does not jump up.
                int height = HoveringScrollView.this.stickyContainer.getChildAt(0).getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = HoveringScrollView.this.stickyContainer.getLayoutParams();
                layoutParams.height = height;
                HoveringScrollView.this.stickyContainer.setLayoutParams(layoutParams);

                // The container's top within its parent becomes the hover threshold; e.g. a
                // container at top 300 hands its header over once scrollY reaches 300.
                HoveringScrollView.this.stickyOffset = HoveringScrollView.this.stickyContainer.getTop();
                HoveringScrollView.this.stickyView = HoveringScrollView.this.stickyContainer.getChildAt(0);
            }
        });
    }
}
