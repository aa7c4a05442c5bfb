/*
 * Handles taps on the unit label in the single-check sealing dialog. It opens a ChoiceDialog over
 * the scanned item's unit list and passes the pick to UnitSelectListener, which reads the
 * activity, list and label kept in these fields.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.TextView;

import app.dialog.ChoiceDialog;

import com.hc.nativeapp.R;
import java.util.List;

class UnitPickerClickListener implements View.OnClickListener {
    final CheckGoodsOperateActivity activity;
    final List units;
    final TextView unitView;

    UnitPickerClickListener(CheckGoodsOperateActivity activity, final List units, final TextView unitView) {
        this.activity = activity;
        this.units = units;
        this.unitView = unitView;
    }

    @Override
    public void onClick(View v) {
        ChoiceDialog unitDialog = new ChoiceDialog(activity, R.style.dialogTheme, units);
        unitDialog.setOnItemPickListener(new UnitSelectListener(this));
        unitDialog.setTitleText("请选择单位");
        unitDialog.show();
    }
}
