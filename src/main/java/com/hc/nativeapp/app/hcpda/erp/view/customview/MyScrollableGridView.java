/*
 * GridView that, when a parent ScrollView has been set, stops that parent from taking the gesture
 * while a finger is down on the grid and hands it back on lift or cancel, so the grid can scroll
 * inside it. Both the parent and the on/off switch are set from outside.
 */
package com.hc.nativeapp.app.hcpda.erp.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;

public class MyScrollableGridView extends GridView {
    // 存储父 ScrollView 引用（用于事件拦截/滚动控制）
    ScrollView parentScrollView;
    // 控制是否启用拦截
    private boolean enableIntercept = true;
    // 最大显示高度
    private int maxHeight;

    public MyScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 控制父 ScrollView（通过 requestDisallowInterceptTouchEvent）
     */
    private void setParentScrollable(boolean flag) {
        if (parentScrollView != null) {
            // A null parent makes this a no-op, so without setParentScrollView the grid behaves
            // like a plain GridView.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag); // 反向控制
        }
    }

    /**
     * 公开 maxHeight 获取方法，供外部访问
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * 获取已设置的父 ScrollView
     */
    public ScrollView getParentScrollView() {
        return parentScrollView;
    }

    /**
     * 拦截触摸事件，控制父容器是否抢占滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableIntercept) {
            // Only DOWN, UP and CANCEL change the parent; MOVE events leave the state set at DOWN
            // in place.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setParentScrollable(false); // 按下时：禁止父 ScrollView 拦截滚动
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setParentScrollable(true); // 抬起/取消时：允许父 ScrollView 滚动
                    break;
            }
        }
        // The grid's own interception result is returned unchanged; this method only toggles the
        // parent.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 对外提供：启用/禁用拦截
     */
    public void setEnableIntercept(boolean enable) {
        this.enableIntercept = enable;
    }

    public void setParentScrollView(ScrollView scrollView) {
        parentScrollView = scrollView;
    }
}
