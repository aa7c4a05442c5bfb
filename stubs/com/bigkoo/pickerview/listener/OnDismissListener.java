// Stand-in for Android-PickerView (com.bigkoo.pickerview), which cannot be had here:
// called with the picker when it goes away.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
