/*
 * Callback that recomputes the bill's operate and gift totals from its goods rows and redraws the
 * count line on the owning activity.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.PdaUtils;

class RefreshTotalsListener implements PdaUtils.Callback {
    final SubmitCallback submitCallback;

    RefreshTotalsListener(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void execute() {
        submitCallback.activity.refreshTotals(true);
    }
}
