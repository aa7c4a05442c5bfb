/*
 * Connects SystemParaSetupActivity's annotated fields and click methods to the views of its
 * inflated layout, in the form ButterKnife expects from a binding class. The constructor looks up
 * each required view by id under source, casts it to the field's type and assigns it to the
 * target. For click-bound ids it also installs a DebouncingOnClickListener that calls the matching
 * activity method. The views that carry listeners are kept in fields so unbind can detach those
 * listeners and drop every view reference; unbind can succeed only once.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemParaSetupActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and a null value marks the bindings as already cleared.
     */
    private SystemParaSetupActivity target;

    /**
     * Each of these holds a view whose click listener was set here, so unbind can remove exactly
     * those listeners and no others.
     */
    private View returnClickView;
    private View autoReturnTimeClickView;
    private View matchGoodsNumClickView;
    private View minBarCodeLengthClickView;
    private View networkTimeoutClickView;
    private View saveClickView;
    private View erpSystemParaClickView;

    public SystemParaSetupActivity_ViewBinding(SystemParaSetupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type. A layout edit that drops one of
        // these ids therefore fails at bind time, not later with a NullPointerException in
        // loadSettings.
        target.tb_autoReturn = Utils.findRequiredViewAsType(source, R.id.tb_autoReturn, "field 'tb_autoReturn'",
            ToggleButton.class);
        target.tv_autoReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_autoReturnTime, "field 'tv_autoReturnTime'",
            TextView.class);

        // An id bound to both a field and a click method is looked up once with findRequiredView
        // and then cast, so the field and the listener refer to the same view. The description
        // string names both uses so the error message points at each.
        int layoutAutoReturnTimeId = R.id.layout_autoReturnTime;
        View layoutAutoReturnTimeView = Utils.findRequiredView(source, layoutAutoReturnTimeId,
            "field 'layout_autoReturnTime' and method 'layout_autoReturnTime'");
        target.layout_autoReturnTime = Utils.castView(layoutAutoReturnTimeView, layoutAutoReturnTimeId,
            "field 'layout_autoReturnTime'", LinearLayout.class);
        autoReturnTimeClickView = layoutAutoReturnTimeView;
        // DebouncingOnClickListener ignores clicks that arrive before the first one has been
        // handled and clicks have been re-enabled, so a quick double tap opens only one choice
        // dialog.
        autoReturnTimeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layout_autoReturnTime();
            }
        });

        target.tb_autoAddZero = Utils.findRequiredViewAsType(source, R.id.tb_autoAddZero, "field 'tb_autoAddZero'",
            ToggleButton.class);

        int llMatchGoodsNumId = R.id.ll_matchGoodsNum;
        View llMatchGoodsNumView = Utils.findRequiredView(source, llMatchGoodsNumId,
            "field 'll_matchGoodsNum' and method 'll_matchGoodsNum'");
        target.ll_matchGoodsNum = Utils.castView(llMatchGoodsNumView, llMatchGoodsNumId,
            "field 'll_matchGoodsNum'", LinearLayout.class);
        matchGoodsNumClickView = llMatchGoodsNumView;
        matchGoodsNumClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_matchGoodsNum();
            }
        });

        target.tx_matchGoodsNum = Utils.findRequiredViewAsType(source, R.id.tx_matchGoodsNum, "field 'tx_matchGoodsNum'",
            TextView.class);

        int minBarCodeLengthId = R.id.ll_minBarCodeLengthByFuzzyMatch;
        View minBarCodeLengthView = Utils.findRequiredView(source, minBarCodeLengthId,
            "field 'll_minBarCodeLengthByFuzzyMatch' and method 'll_minBarCodeLengthByFuzzyMatch'");
        target.ll_minBarCodeLengthByFuzzyMatch = Utils.castView(minBarCodeLengthView, minBarCodeLengthId,
            "field 'll_minBarCodeLengthByFuzzyMatch'", LinearLayout.class);
        minBarCodeLengthClickView = minBarCodeLengthView;
        minBarCodeLengthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_minBarCodeLengthByFuzzyMatch();
            }
        });

        target.tx_minBarCodeLengthByFuzzyMatch = Utils.findRequiredViewAsType(source, R.id.tx_minBarCodeLengthByFuzzyMatch, "field 'tx_minBarCodeLengthByFuzzyMatch'",
                TextView.class);


        // Fields without a click method are found and cast in a single call. Each assignment here
        // stands alone, so their order relative to the activity's field declarations does not
        // matter.
        target.ll_goodsConstinuesScan = Utils.findRequiredViewAsType(source, R.id.ll_goodsConstinuesScan, "field 'll_goodsConstinuesScan'",
            LinearLayout.class);

        target.tb_goodsConstinuesScan = Utils.findRequiredViewAsType(source, R.id.tb_goodsConstinuesScan, "field 'tb_goodsConstinuesScan'",
            ToggleButton.class);

        target.layout_goodsScanConfirm = Utils.findRequiredViewAsType(source, R.id.layout_goodsScanConfirm, "field 'layout_goodsScanConfirm'",
            LinearLayout.class);

        target.tb_goodsScanConfirm = Utils.findRequiredViewAsType(source, R.id.tb_goodsScanConfirm, "field 'tb_goodsScanConfirm'",
            ToggleButton.class);

        target.layout_goodsManualConstinuesScan = Utils.findRequiredViewAsType(source, R.id.layout_goodsManualConstinuesScan, "field 'layout_goodsManualConstinuesScan'",
            LinearLayout.class);

        target.tb_goodsManualConstinuesScan = Utils.findRequiredViewAsType(source, R.id.tb_goodsManualConstinuesScan, "field 'tb_goodsManualConstinuesScan'",
            ToggleButton.class);

        target.tb_doneSoundEffect = Utils.findRequiredViewAsType(source, R.id.tb_doneSoundEffect, "field 'tb_doneSoundEffect'",
            ToggleButton.class);

        target.tb_warning_sound_effect = Utils.findRequiredViewAsType(source, R.id.tb_warning_sound_effect, "field 'tb_warning_sound_effect'",
            ToggleButton.class);

        target.tb_btn_click_sound_effect = Utils.findRequiredViewAsType(source, R.id.tb_btn_click_sound_effect, "field 'tb_btn_click_sound_effect'",
            ToggleButton.class);

        target.ll_stocktaking = Utils.findRequiredViewAsType(source, R.id.ll_stocktaking, "field 'll_stocktaking'",
            LinearLayout.class);

        target.tb_stocktaking_negative = Utils.findRequiredViewAsType(source, R.id.tb_stocktaking_negative, "field 'tb_stocktaking_negative'",
            ToggleButton.class);

        target.tb_pickingGoodsNum = Utils.findRequiredViewAsType(source, R.id.tb_pickingGoodsNum, "field 'tb_pickingGoodsNum'",
            ToggleButton.class);

        target.tb_good_show_setting = Utils.findRequiredViewAsType(source, R.id.tb_good_show_setting, "field 'tb_good_show_setting'",
                ToggleButton.class);

        target.tb_logPrint = Utils.findRequiredViewAsType(source, R.id.tb_logPrint, "field 'tb_logPrint'",
            ToggleButton.class);

        target.ll_logView = Utils.findRequiredViewAsType(source, R.id.ll_logView, "field 'll_logView'",
            LinearLayout.class);

        target.tb_logView = Utils.findRequiredViewAsType(source, R.id.tb_logView, "field 'tb_logView'",
            ToggleButton.class);

        target.ll_dataCopy = Utils.findRequiredViewAsType(source, R.id.ll_dataCopy, "field 'll_dataCopy'",
            LinearLayout.class);

        target.tb_dataCopy = Utils.findRequiredViewAsType(source, R.id.tb_dataCopy, "field 'tb_dataCopy'",
            ToggleButton.class);

        target.tv_networkTimeout = Utils.findRequiredViewAsType(source, R.id.tv_networkTimeout, "field 'tv_networkTimeout'",
            TextView.class);

        target.ll_others = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'll_others'",
            LinearLayout.class);

        // ll_erpSystemPara is bound as both a field and a click target, so its view is stored for
        // unbind like the other clickable rows.
        int llErpSystemId = R.id.ll_erpSystemPara;
        View llErpSystemParaView = Utils.findRequiredView(source, llErpSystemId,
            "field 'll_erpSystemPara' and method 'll_erpSystemPara'");
        target.ll_erpSystemPara = Utils.castView(llErpSystemParaView, llErpSystemId,
            "field 'll_erpSystemPara'", LinearLayout.class);
        erpSystemParaClickView = llErpSystemParaView;
        erpSystemParaClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_erpSystemPara();
            }
        });

        // btn_return, btn_save and ll_networkTimeout have click methods but no field in the
        // activity, so only the view is looked up and kept for unbind.
        int returnClickId = R.id.btn_return;
        returnClickView = Utils.findRequiredView(source, returnClickId,
            "method 'return_click'");
        returnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });

        int saveClickId = R.id.btn_save;
        saveClickView = Utils.findRequiredView(source, saveClickId,
            "method 'btn_save'");
        saveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_save();
            }
        });

        int networkTimeoutId = R.id.ll_networkTimeout;
        networkTimeoutClickView = Utils.findRequiredView(source, networkTimeoutId,
            "method 'll_networkTimeout'");
        networkTimeoutClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_networkTimeout();
            }
        });
    }

    @Override
    public void unbind() {
        SystemParaSetupActivity target = this.target;
        // The target is copied to a local before this.target is cleared, so the lines below can
        // still reach the activity's fields. A second call finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the activity no longer holds references to its views after
        // unbind.
        target.tb_autoReturn = null;
        target.tv_autoReturnTime = null;
        target.layout_autoReturnTime = null;
        target.tb_autoAddZero = null;
        target.ll_matchGoodsNum = null;
        target.tx_matchGoodsNum = null;
        target.ll_minBarCodeLengthByFuzzyMatch = null;
        target.tx_minBarCodeLengthByFuzzyMatch = null;
        target.ll_goodsConstinuesScan = null;
        target.tb_goodsConstinuesScan = null;
        target.layout_goodsScanConfirm = null;
        target.tb_goodsScanConfirm = null;
        target.layout_goodsManualConstinuesScan = null;
        target.tb_goodsManualConstinuesScan = null;
        target.tb_doneSoundEffect = null;
        target.tb_warning_sound_effect = null;
        target.tb_btn_click_sound_effect = null;
        target.ll_stocktaking = null;
        target.tb_stocktaking_negative = null;
        target.tb_pickingGoodsNum = null;
        target.tb_good_show_setting = null;
        target.tb_logPrint = null;
        target.ll_logView = null;
        target.tb_logView = null;
        target.ll_dataCopy = null;
        target.tb_dataCopy = null;
        target.tv_networkTimeout = null;
        target.ll_others = null;
        target.ll_erpSystemPara = null;

        // Each anonymous listener captured the constructor's target parameter, not this.target.
        // Nulling the field alone would leave each view holding the activity through its listener,
        // and setting the listener to null breaks that link before the view reference is dropped.
        returnClickView.setOnClickListener(null);
        returnClickView = null;
        autoReturnTimeClickView.setOnClickListener(null);
        autoReturnTimeClickView = null;
        matchGoodsNumClickView.setOnClickListener(null);
        matchGoodsNumClickView = null;
        minBarCodeLengthClickView.setOnClickListener(null);
        minBarCodeLengthClickView = null;
        networkTimeoutClickView.setOnClickListener(null);
        networkTimeoutClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        erpSystemParaClickView.setOnClickListener(null);
        erpSystemParaClickView = null;
    }
}
