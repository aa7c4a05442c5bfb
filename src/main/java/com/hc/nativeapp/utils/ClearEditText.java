/*
 * Adds a tap-to-clear icon at the end of an edit text. init picks and sizes the icon, hides it and
 * registers the view as its own focus listener. From then on, onFocusChange and onTextChanged show
 * or hide the icon by swapping only the end compound drawable, and onTouchEvent treats a release
 * over that drawable as a clear. hasFocus is the state the focus and text callbacks share.
 */
package com.hc.nativeapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit box with a clear icon at its end. The icon shows only while the box has focus and holds
 * text; a tap on it empties the box.
 * <p>
 * The box listens to its own focus changes. A caller that sets its own OnFocusChangeListener
 * replaces that listener and must forward the event to {@link #onFocusChange(View, boolean)} to
 * keep the icon in step.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Kept while the icon is hidden, so setClearIconVisible can put it back without reloading it.
     */
    private Drawable clearDrawable;

    /**
     * Focus as last reported to onFocusChange; it stays false until the first focus event arrives.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Keeps the platform's edit text style, which a plain 2-arg super call would drop.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The end drawable from the layout is the clear icon; without one a platform icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // Caps the icon at 1.2 times the text size; for example, 42px text gives 50px. Larger
            // icons shrink to the cap, smaller ones keep their size, and an unknown (zero or
            // negative) intrinsic size uses the cap.
            int size = Math.round(getTextSize() * 1.2f);
            int width = clearDrawable.getIntrinsicWidth() > 0 ? Math.min(clearDrawable.getIntrinsicWidth(), size) : size;
            int height = clearDrawable.getIntrinsicHeight() > 0 ? Math.min(clearDrawable.getIntrinsicHeight(), size) : size;
            // Bounds must be set here because setCompoundDrawables draws a drawable at its own
            // bounds.
            clearDrawable.setBounds(0, 0, width, height);
        }
        // Hidden at first; it appears only once the box has focus and holds text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    /**
     * A touch released inside the icon's horizontal span clears the text; other touches are
     * handled as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The left edge of the end drawable's area, since the total right padding includes the
            // drawable and its padding. A hit must fall between there and the inner right padding.
            int right = getWidth() - getTotalPaddingRight();
            boolean touchable = event.getX() > right && event.getX() < getWidth() - getPaddingRight();
            if (touchable) {
                // setText triggers onTextChanged, which hides the icon again while the box has
                // focus.
                setText("");
                return true;
            }
        }
        // The end drawable is non-null only while the icon shows, so a hidden icon leaves every
        // touch to normal handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Keeps the start, top and bottom drawables and swaps only the end one.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor before init has run, when hasFocus is false.
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
