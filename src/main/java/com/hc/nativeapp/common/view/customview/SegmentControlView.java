/*
 * Draws a row of segments with one selected and turns taps into a new selected index. Texts come
 * from the layout's entries attribute when the view is built, or from setTexts. onMeasure sizes
 * every segment to the widest text plus room. onDraw splits the inner width evenly by the text
 * count, and onTouchEvent divides the tap's x by that same width, so drawing and hit-testing
 * always agree. selectedIndex is the state all three read. setTexts and setSelectedIndex only
 * change it and redraw, while a tap also calls the listener.
 */
package com.hc.nativeapp.common.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of equal-width segments, one of them selected, drawn as a rounded outline with the selected
 * segment filled. The segment texts come from {@code android:entries} in the layout or from
 * {@link #setTexts(String[])}.
 * <p>
 * Only a tap by the user reports a change to the listener; {@link #setSelectedIndex(int)} just
 * moves the selection.
 */
public class SegmentControlView extends View {

    /**
     * Namespace for reading the platform's entries attribute straight from the raw AttributeSet,
     * with no styleable declaration.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Never null, because setTexts swaps null for an empty array. With no texts, the view draws
     * only the outline and ignores taps.
     */
    private String[] texts = new String[0];
    /**
     * Stays within 0..texts.length-1 while there are texts. setTexts puts it back to 0 when the
     * new array is too short for it.
     */
    private int selectedIndex = 0;
    private boolean gradient = false;

    private int selectedColor = 0xFF890C85;
    private int gradientEndColor = 0xFFC04BBC;
    private int normalTextColor = 0xFF890C85;
    private int selectedTextColor = 0xFFFFFFFF;
    private int backgroundColor = 0xFFFFFFFF;

    /**
     * Reused on every draw. onDraw sets the fill shader and colors each time, so nothing from the
     * previous frame carries over.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    /**
     * Both are set in the constructor from dp values, 4dp and 1dp, converted to pixels for the
     * screen density.
     */
    private float cornerRadius;
    private float strokeWidth;

    private OnSegmentChangedListener onSegmentChangedListener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = dp(4);
        strokeWidth = dp(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        if (attrs != null) {
            // Gives 0 when the attribute is absent, which leaves texts as the empty array.
            int entries = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
            if (entries != 0) {
                texts = getResources().getStringArray(entries);
            }
        }
        setClickable(true);
    }

    /**
     * Converts dp to pixels using the display density; at density 2, dp(12) returns 24.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTexts(String[] texts) {
        // A null array becomes an empty one, so every later loop and length check can skip null
        // checks.
        this.texts = texts == null ? new String[0] : texts;
        if (selectedIndex >= this.texts.length) {
            selectedIndex = 0;
        }
        // Relayout is needed because the count and the widest text set the measured width.
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return texts.length;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * An index outside the segments is ignored. The listener is not called.
     */
    public void setSelectedIndex(int index) {
        // With no texts, every index is rejected, so selectedIndex stays where it was.
        if (index < 0 || index >= texts.length) {
            return;
        }
        selectedIndex = index;
        invalidate();
    }

    /**
     * true fills the selected segment with a gradient instead of a plain color.
     */
    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.onSegmentChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Height is the text's ascent-to-descent height, plus 12dp of vertical room, plus padding.
        int desiredHeight = textHeight + (int) dp(12) + getPaddingTop() + getPaddingBottom();
        float maxText = 0;
        for (String text : texts) {
            maxText = Math.max(maxText, textPaint.measureText(text == null ? "" : text));
        }
        // Every segment gets the widest text plus 24dp. For example, three texts with the widest
        // at 40px and dp(24)=48 give (40+48)*3 = 264px plus padding. Math.max keeps the width of
        // one segment when there are no texts.
        int desiredWidth = (int) ((maxText + dp(24)) * Math.max(texts.length, 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the outline by half the stroke. A stroke is centered on its path, so without the
        // inset half the border would be cut off at the view's edge.
        float half = strokeWidth / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        rect.set(left, top, right, bottom);

        // Clears the gradient shader left from the last frame, or the background would be painted
        // with the gradient too.
        fillPaint.setShader(null);
        fillPaint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        int count = texts.length;
        if (count == 0) {
            borderPaint.setColor(selectedColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            return;
        }
        // For example, an inner width of 300 with 3 texts gives segments of 100. With
        // selectedIndex 1, the fill then runs from left+100 to left+200.
        float segmentWidth = (right - left) / count;

        // Selected segment: rounded only on the outer corners of the first and last segment.
        float segLeft = left + segmentWidth * selectedIndex;
        float segRight = segLeft + segmentWidth;
        float r = cornerRadius;
        // Four x/y radius pairs in the order top-left, top-right, bottom-right, bottom-left. With
        // a single segment, index 0 is both first and last, so all four corners are rounded.
        float[] radii = {
                selectedIndex == 0 ? r : 0, selectedIndex == 0 ? r : 0,
                selectedIndex == count - 1 ? r : 0, selectedIndex == count - 1 ? r : 0,
                selectedIndex == count - 1 ? r : 0, selectedIndex == count - 1 ? r : 0,
                selectedIndex == 0 ? r : 0, selectedIndex == 0 ? r : 0};
        path.reset();
        path.addRoundRect(new RectF(segLeft, top, segRight, bottom), radii, Path.Direction.CW);
        if (gradient) {
            // The gradient runs diagonally across the selected segment, from selectedColor to
            // gradientEndColor. CLAMP holds the end colors past the segment's corners.
            fillPaint.setShader(new LinearGradient(segLeft, top, segRight, bottom, selectedColor, gradientEndColor, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setColor(selectedColor);
        }
        canvas.drawPath(path, fillPaint);
        // Removes the shader at once, so the next background fill uses a plain color.
        fillPaint.setShader(null);

        // The border and dividers are drawn after the fill, so they stay visible over the edges of
        // the selected segment.
        borderPaint.setColor(selectedColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        // Draws count-1 divider lines, one at each inner boundary between segments.
        for (int i = 1; i < count; i++) {
            float x = left + segmentWidth * i;
            canvas.drawLine(x, top, x, bottom, borderPaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically: ascent is negative and descent positive. For example, top
        // 0, bottom 40, ascent -30 and descent 8 give 20 - (-22)/2 = 31.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedIndex ? selectedTextColor : normalTextColor);
            String text = texts[i] == null ? "" : texts[i];
            canvas.drawText(text, left + segmentWidth * i + segmentWidth / 2, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty, the event goes to the plain View handling.
        if (!isEnabled() || texts.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Uses the same equal split as onDraw. For example, a content width of 300 with 3
            // texts and a tap 250px into the content gives 250/100 = 2. The int cast truncates
            // toward zero, so a tap just left of the content picks segment 0. A tap past the right
            // edge gives texts.length or more and is dropped.
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / texts.length));
            if (index >= 0 && index < texts.length && index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (onSegmentChangedListener != null) {
                    onSegmentChangedListener.onSegmentChanged(index);
                }
            }
            // Runs on every release, whether or not the selection changed, so click listeners and
            // accessibility still see the tap.
            performClick();
            return true;
        }
        // Consumes down and move events, so the matching ACTION_UP is delivered to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Called only after a tap that changes the selection, with the new index. Setting the index in
     * code never calls it.
     */
    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }
}
