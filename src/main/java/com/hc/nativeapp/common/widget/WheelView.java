/*
 * Draws a vertical list of strings with the current item centered and turns finger drags into
 * changes of that item. A drag adds to scrollOffset. Each whole row of offset moves currentItem by
 * one and keeps the remainder, so onDraw places each row at its index distance from currentItem,
 * shifted by the offset. On release the leftover offset rounds to the nearest row and goes back to
 * 0. The scrolling flag ties the drag together: it fires onScrollStarted once on the first move,
 * fires onScrollFinished on release, and shows every row in the normal color while set.
 */
package com.hc.nativeapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.WheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows an odd number of rows with the current item in the middle, between
 * two lines. Dragging scrolls the wheel; on release it settles on the nearest item.
 * <p>
 * Scrolling listeners hear when a drag starts and when the wheel has settled.
 */
public class WheelView extends View {

    /**
     * Filled by setItems as the view's own list, so the caller's list is not kept.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Listeners are called from a copy of this list, so a listener may add or remove listeners
     * while it is being called.
     */
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Stays odd after setVisibleItems. The measured height is itemHeight times this value.
     */
    private int visibleItems = 5;
    private int currentItem = 0;

    /** Drag offset in pixels; positive when dragged down, towards earlier items. */
    private float scrollOffset = 0;
    /**
     * The y of the previous touch event; each move adds the difference since then to scrollOffset.
     */
    private float lastTouchY;
    private boolean scrolling = false;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 40dp in pixels. It sets the height of one row, the measured height and the step
     * size for drags.
     */
    private int itemHeight;

    private int selectedTextColor = 0xFF111111;
    private int normalTextColor = 0xFF999999;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // A current index past the new list's end goes back to the first item.
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        // Drops any partial drag, so the new list draws aligned to its rows.
        scrollOffset = 0;
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * Rounded up to an odd number, so one row sits in the middle.
     */
    public void setVisibleItems(int count) {
        // OR with 1 sets the lowest bit: 4 becomes 5, 5 stays 5 and 0 becomes 1. A negative count
        // such as -2 becomes -1, and max then makes it 1.
        visibleItems = Math.max(1, count | 1);
        requestLayout();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        // Width follows the parent's spec. Height asks for exactly visibleItems rows plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent box is centered on each row's y.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        // One row beyond the visible half, so a row being dragged in from the edge is already
        // drawn. For example, 5 visible rows give half 3, which draws currentItem-3 to
        // currentItem+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // For example, with itemHeight 80, the row after the current one and an offset of 30
            // is drawn at centerY+110.
            float y = centerY + (i - currentItem) * itemHeight + scrollOffset;
            textPaint.setColor(i == currentItem && !scrolling ? selectedTextColor : normalTextColor);
            canvas.drawText(items.get(i), centerX, y + textOffset, textPaint);
        }
        // The two lines sit half a row above and below the center and frame the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops parents such as a scrolling container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Whole rows dragged past the middle move the current item.
                int rows = (int) (scrollOffset / itemHeight);
                if (rows != 0) {
                    int target = Math.max(0, Math.min(items.size() - 1, currentItem - rows));
                    // Takes off only the rows actually moved, so the drawing stays where the
                    // finger put it. For example, currentItem 5 to 3 turns an offset of 170 into
                    // 170-160 = 10.
                    scrollOffset -= (currentItem - target) * itemHeight;
                    currentItem = target;
                    // At the first or last item, the offset is clamped to half a row either way
                    // once a whole row is reached, so the wheel cannot be dragged past its ends.
                    if (target == 0 || target == items.size() - 1) {
                        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of more than half a row moves one more item. A positive offset
                // (dragged down) goes to an earlier item. For example, with itemHeight 80 an
                // offset of 50 moves to currentItem-1.
                if (Math.abs(scrollOffset) > itemHeight / 2f) {
                    int target = currentItem - (int) Math.signum(scrollOffset);
                    currentItem = Math.max(0, Math.min(items.size() - 1, target));
                }
                scrollOffset = 0;
                invalidate();
                // The finish callback fires only if a move started a scroll. An up event without
                // movement counts as a click, and a cancel without movement does nothing more.
                if (scrolling) {
                    scrolling = false;
                    for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
