// Stand-in for Android-PickerView (com.bigkoo.pickerview), which cannot be had here:
// called with the picked date when the user confirms the time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
