/*
 * Receives the unit picked in the sealing dialog, stores it as the activity's selectedUnit and
 * rebinds the figure, unit and box count labels, so the next submitted box count uses that unit.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import app.billing.UnitInfo;

import app.dialog.ChoiceDialog;

class UnitSelectListener implements ChoiceDialog.OnItemPickListener {
    final UnitPickerClickListener picker;

    UnitSelectListener(UnitPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onItemPicked(int whichItem) {
        picker.activity.selectedUnit = (UnitInfo) picker.units.get(whichItem);
        picker.activity.bindUnitInfo(picker.activity.scannedGoods, picker.activity.selectedUnit, picker.activity.dialogLayout, picker.unitView);
    }
}
