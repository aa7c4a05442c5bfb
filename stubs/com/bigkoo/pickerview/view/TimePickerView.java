// Stand-in for Android-PickerView (com.bigkoo.pickerview), which cannot be had here: a time picker
// built on android.app.DatePickerDialog (plus TimePickerDialog when hours or minutes are shown).
// Confirming calls OnTimeSelectListener with the picked date; going away calls OnDismissListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date = Calendar.getInstance();
    private final Calendar startDate;
    private final Calendar endDate;
    private final String title;
    private OnDismissListener dismissListener;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String title) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        if (date != null) {
            this.date.setTimeInMillis(date.getTimeInMillis());
        }
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
    }

    private boolean shows(int part) {
        return type != null && type.length > part && type[part];
    }

    public void setDate(Calendar date) {
        if (date != null) {
            this.date.setTimeInMillis(date.getTimeInMillis());
        }
    }

    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (shows(0) || shows(1) || shows(2)) {
            DatePickerDialog picker = new DatePickerDialog(context, (view, year, month, day) -> {
                date.set(year, month, day);
                if (shows(3) || shows(4)) {
                    showTime();
                } else {
                    confirm();
                }
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            if (startDate != null) {
                picker.getDatePicker().setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                picker.getDatePicker().setMaxDate(endDate.getTimeInMillis());
            }
            open(picker);
        } else {
            showTime();
        }
    }

    private void showTime() {
        // Seconds are never asked for, even when type[5] is true, unlike Android-PickerView, which
        // then shows a seconds wheel; the seconds already in date are kept.
        open(new TimePickerDialog(context, (view, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            confirm();
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true));
    }

    private void open(Dialog next) {
        if (title != null) {
            next.setTitle(title);
        }
        next.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                if (dismissListener != null) {
                    dismissListener.onDismiss(this);
                }
            }
        });
        dialog = next;
        next.show();
    }

    private void confirm() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), null);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
