/*
 * Holds the values every toast style reads, and copy() gives each queued request its own shallow
 * clone, so later writes to the caller's object do not reach that request.
 */
package ui.toast.core;

import androidx.annotation.Keep;

/**
 * What every toast style needs: the text, where to show it and for how long. Styles extend this
 * with their own look.
 */
@Keep
public class ToastParams implements Cloneable {
    public CharSequence text;

    /** Gravity of the toast on screen, e.g. Gravity.CENTER. */
    public int gravity;

    public int xOffset;

    public int yOffset;

    /** 0 for the short duration, 1 for the long one, as Toast.LENGTH_SHORT / LENGTH_LONG. */
    public int duration;

    /** A copy of these values, kept by a request from the moment it is queued. */
    public ToastParams copy() {
        try {
            // Shallow clone: the text object is shared, not copied. The class implements
            // Cloneable, so the catch below cannot run.
            return (ToastParams) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
