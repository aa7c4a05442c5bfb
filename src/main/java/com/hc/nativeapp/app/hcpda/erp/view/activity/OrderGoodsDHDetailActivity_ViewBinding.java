/*
 * Connects OrderGoodsDHDetailActivity to its layout. The constructor looks up every required view
 * by id, assigns the ones the activity keeps as fields, and attaches click handlers that call the
 * matching activity method. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * ignores repeat taps arriving in quick succession. Each clickable view is also kept here so
 * unbind can remove its listener. unbind then clears the activity's fields, and it may be called
 * only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class OrderGoodsDHDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; its null state is how a repeated unbind is
     * detected.
     */
    private OrderGoodsDHDetailActivity target;

    /**
     * One reference per view that has a click listener, ten in all, used only to detach the
     * listeners in unbind.
     */
    private View viewExport;
    private View viewMode;
    private View viewSupplier;
    private View viewSubmit;
    private View viewGoods;
    private View viewSave;
    private View viewDeliver;
    private View viewDirect;
    private View viewReceiver;
    private View viewReturn;

    /**
     * Every lookup here is required, so a layout without any of these ids throws on binding
     * instead of leaving a field null.
     */
    public OrderGoodsDHDetailActivity_ViewBinding(final OrderGoodsDHDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // Bound as a TextView, not a Button, and a click runs the activity's btn_export method.
        view = Utils.findRequiredView(source, R.id.btn_export, "field 'btn_export' and method 'btn_export'");
        target.btn_export = Utils.castView(view, R.id.btn_export, "field 'btn_export'", TextView.class);
        viewExport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_export();
            }
        });
        // The views from here to the operate-button layout are display or input fields only and
        // have no click handling.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
        target.tv_supplierText = Utils.findRequiredViewAsType(source, R.id.tv_supplierText, "field 'tv_supplierText'", TextView.class);
        target.tv_supplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplierName, "field 'tv_supplierName'", TextView.class);
        target.iv_supplierName = Utils.findRequiredViewAsType(source, R.id.iv_supplierName, "field 'iv_supplierName'", ImageView.class);
        target.tv_receiverNameText = Utils.findRequiredViewAsType(source, R.id.tv_receiverNameText, "field 'tv_receiverNameText'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
        target.tv_modeName = Utils.findRequiredViewAsType(source, R.id.tv_modeName, "field 'tv_modeName'", TextView.class);
        target.iv_modeName = Utils.findRequiredViewAsType(source, R.id.iv_modeName, "field 'iv_modeName'", ImageView.class);
        target.tv_totalOperateNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNumText, "field 'tv_totalOperateNumText'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        // The save, deliver, direct and submit buttons each use the same pattern: look up once,
        // cast to Button for the field, remember the view, then attach a debounced click that
        // calls the method of the same name.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_save();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_deliver, "field 'btn_deliver' and method 'btn_deliver'");
        target.btn_deliver = Utils.castView(view, R.id.btn_deliver, "field 'btn_deliver'", Button.class);
        viewDeliver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deliver();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_direct, "field 'btn_direct' and method 'btn_direct'");
        target.btn_direct = Utils.castView(view, R.id.btn_direct, "field 'btn_direct'", Button.class);
        viewDirect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_direct();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });
        // The gift layout and toggle are fields only; no click or change listener is attached to
        // them here.
        target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", LinearLayout.class);
        target.tb_gift = Utils.findRequiredViewAsType(source, R.id.tb_gift, "field 'tb_gift'", ToggleButton.class);
        // The return button and the receiver, supplier, mode and goods layouts are bound to
        // methods only, so the activity holds no field for them and they are reached only through
        // the saved references.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_receiver, "method 'layout_receiver'");
        viewReceiver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_receiver();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_supplier, "method 'layout_supplier'");
        viewSupplier = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_supplier();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mode, "method 'layout_mode'");
        viewMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_mode();
            }
        });
        // The last binding; after this the activity can receive clicks on all ten click targets.
        view = Utils.findRequiredView(source, R.id.layout_goods, "method 'layout_goods'");
        viewGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_goods();
            }
        });
    }

    @Override
    public void unbind() {
        OrderGoodsDHDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-two view fields the constructor assigned are set back to null.
        target.ll_navi = null;
        target.tv_navTitle = null;
        target.btn_export = null;
        target.scrollView = null;
        target.tv_billsNoText = null;
        target.tv_billsNo = null;
        target.layout_billsNo = null;
        target.tv_supplierText = null;
        target.tv_supplierName = null;
        target.iv_supplierName = null;
        target.tv_receiverNameText = null;
        target.tv_receiverName = null;
        target.iv_receiverName = null;
        target.tv_modeName = null;
        target.iv_modeName = null;
        target.tv_totalOperateNumText = null;
        target.tv_totalOperateNum = null;
        target.et_remark = null;
        target.layout_operateButton = null;
        target.btn_save = null;
        target.btn_deliver = null;
        target.btn_direct = null;
        target.btn_submit = null;
        target.layout_gift = null;
        target.tb_gift = null;

        // Detaching the listeners stops them from still holding the activity; each saved reference
        // is then dropped.
        viewExport.setOnClickListener(null);
        viewExport = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewDeliver.setOnClickListener(null);
        viewDeliver = null;
        viewDirect.setOnClickListener(null);
        viewDirect = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewReceiver.setOnClickListener(null);
        viewReceiver = null;
        viewSupplier.setOnClickListener(null);
        viewSupplier = null;
        viewMode.setOnClickListener(null);
        viewMode = null;
        viewGoods.setOnClickListener(null);
        viewGoods = null;
    }
}
