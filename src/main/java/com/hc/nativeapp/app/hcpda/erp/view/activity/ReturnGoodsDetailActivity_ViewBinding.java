/*
 * Connects ReturnGoodsDetailActivity's view fields and click handlers to the views of an inflated
 * layout, and later undoes that. The constructor looks up each view by resource id in the given
 * root and stores it in the activity's matching field. For clickable views it also installs a
 * debouncing listener that calls the activity's handler method, and keeps that view in this
 * object's own fields. unbind may run only after the constructor and only once: it clears the
 * activity's fields, detaches every listener installed here and drops the kept views, so the
 * activity no longer holds the layout.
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

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ReturnGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ReturnGoodsDetailActivity target;
    /**
     * Each view field below holds a view that received a click listener and is kept only so unbind
     * can remove that listener. The ones for btn_return, layout_delivery, layout_receiver and
     * layout_goods have no matching field on the activity.
     */
    private View viewExport;
    private View viewReason;
    private View viewSave;
    private View viewDeliver;
    private View viewSubmit;
    private View viewReturn;
    private View viewDelivery;
    private View viewReceiver;
    private View viewGoods;

    /**
     * The description strings passed to Utils name the field and method being bound, so a
     * lookup failure reports which binding it was; keep them in step with the names if a field or
     * method is renamed.
     */
    public ReturnGoodsDetailActivity_ViewBinding(ReturnGoodsDetailActivity returnGoodsDetailActivity, View view) {
        // Stored before any lookup so unbind can reach the activity later. Each required lookup
        // throws when the id is absent from the layout or the view is not of the requested class,
        // so a layout change that removes or retypes one of these views fails at bind time rather
        // than later.
        this.target = returnGoodsDetailActivity;
        returnGoodsDetailActivity.ll_navi = Utils.findRequiredViewAsType(view, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        returnGoodsDetailActivity.tv_navTitle = Utils.findRequiredViewAsType(view, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // Views that are both a field and a click target are looked up once untyped and then cast,
        // so the same instance gets the field, the listener and the kept reference. btn_export is
        // cast to TextView, so the layout may use any TextView subclass for it.
        View exportButton = Utils.findRequiredView(view, R.id.btn_export, "field 'btn_export' and method 'btn_export'");
        returnGoodsDetailActivity.btn_export = Utils.castView(exportButton, R.id.btn_export, "field 'btn_export'", TextView.class);
        this.viewExport = exportButton;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap runs btn_export once. The handler is called on the
        // captured activity rather than on the target field, so it would still fire after unbind
        // cleared target; that is why unbind must also remove the listener.
        exportButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.btn_export();
            }
        });
        returnGoodsDetailActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        returnGoodsDetailActivity.tv_billsNoText = Utils.findRequiredViewAsType(view, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
        returnGoodsDetailActivity.tv_billsNo = Utils.findRequiredViewAsType(view, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        returnGoodsDetailActivity.layout_billsNo = Utils.findRequiredViewAsType(view, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
        returnGoodsDetailActivity.tv_deliveryNameText = Utils.findRequiredViewAsType(view, R.id.tv_deliveryNameText, "field 'tv_deliveryNameText'", TextView.class);
        returnGoodsDetailActivity.tv_deliveryName = Utils.findRequiredViewAsType(view, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        returnGoodsDetailActivity.iv_deliveryName = Utils.findRequiredViewAsType(view, R.id.iv_deliveryName, "field 'iv_deliveryName'", ImageView.class);
        returnGoodsDetailActivity.tv_receiverNameText = Utils.findRequiredViewAsType(view, R.id.tv_receiverNameText, "field 'tv_receiverNameText'", TextView.class);
        returnGoodsDetailActivity.tv_receiverName = Utils.findRequiredViewAsType(view, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        returnGoodsDetailActivity.iv_receiverName = Utils.findRequiredViewAsType(view, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
        // layout_reason is a LinearLayout that is itself a click target, so a tap anywhere on that
        // row calls layout_reason().
        View reasonLayout = Utils.findRequiredView(view, R.id.layout_reason, "field 'layout_reason' and method 'layout_reason'");
        returnGoodsDetailActivity.layout_reason = Utils.castView(reasonLayout, R.id.layout_reason, "field 'layout_reason'", LinearLayout.class);
        this.viewReason = reasonLayout;
        reasonLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.layout_reason();
            }
        });
        returnGoodsDetailActivity.tv_reason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        returnGoodsDetailActivity.iv_reason = Utils.findRequiredViewAsType(view, R.id.iv_reason, "field 'iv_reason'", ImageView.class);
        returnGoodsDetailActivity.tv_totalOperateNumText = Utils.findRequiredViewAsType(view, R.id.tv_totalOperateNumText, "field 'tv_totalOperateNumText'", TextView.class);
        returnGoodsDetailActivity.tv_totalOperateNum = Utils.findRequiredViewAsType(view, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        returnGoodsDetailActivity.et_remark = Utils.findRequiredViewAsType(view, R.id.et_remark, "field 'et_remark'", EditText.class);
        returnGoodsDetailActivity.layout_operateButton = Utils.findRequiredViewAsType(view, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        // btn_save, btn_deliver and btn_submit follow the same find, cast, keep and listen
        // sequence as btn_export, each cast to Button.
        View saveButton = Utils.findRequiredView(view, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
        returnGoodsDetailActivity.btn_save = Utils.castView(saveButton, R.id.btn_save, "field 'btn_save'", Button.class);
        this.viewSave = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.btn_save();
            }
        });
        View deliverButton = Utils.findRequiredView(view, R.id.btn_deliver, "field 'btn_deliver' and method 'btn_deliver'");
        returnGoodsDetailActivity.btn_deliver = Utils.castView(deliverButton, R.id.btn_deliver, "field 'btn_deliver'", Button.class);
        this.viewDeliver = deliverButton;
        deliverButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.btn_deliver();
            }
        });
        View submitButton = Utils.findRequiredView(view, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
        returnGoodsDetailActivity.btn_submit = Utils.castView(submitButton, R.id.btn_submit, "field 'btn_submit'", Button.class);
        this.viewSubmit = submitButton;
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.btn_submit();
            }
        });
        // From here on the views are click targets only. Their descriptions name just the method,
        // nothing is assigned on the activity, and only the kept view field lets unbind detach
        // them.
        View returnButton = Utils.findRequiredView(view, R.id.btn_return, "method 'return_click'");
        this.viewReturn = returnButton;
        returnButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.return_click();
            }
        });
        View deliveryLayout = Utils.findRequiredView(view, R.id.layout_delivery, "method 'layout_delivery'");
        this.viewDelivery = deliveryLayout;
        deliveryLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.layout_delivery();
            }
        });
        View receiverLayout = Utils.findRequiredView(view, R.id.layout_receiver, "method 'layout_receiver'");
        this.viewReceiver = receiverLayout;
        receiverLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.layout_receiver();
            }
        });
        View goodsLayout = Utils.findRequiredView(view, R.id.layout_goods, "method 'layout_goods'");
        this.viewGoods = goodsLayout;
        goodsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDetailActivity.layout_goods();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the null check and the clearing act on one
        // value. Setting this.target to null before any other clearing makes a repeated call throw
        // instead of running again.
        ReturnGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity, releasing its references
        // into the view tree. These lines match the constructor's assignments one to one, so a
        // binding added there needs a matching line here.
        target.ll_navi = null;
        target.tv_navTitle = null;
        target.btn_export = null;
        target.scrollView = null;
        target.tv_billsNoText = null;
        target.tv_billsNo = null;
        target.layout_billsNo = null;
        target.tv_deliveryNameText = null;
        target.tv_deliveryName = null;
        target.iv_deliveryName = null;
        target.tv_receiverNameText = null;
        target.tv_receiverName = null;
        target.iv_receiverName = null;
        target.layout_reason = null;
        target.tv_reason = null;
        target.iv_reason = null;
        target.tv_totalOperateNumText = null;
        target.tv_totalOperateNum = null;
        target.et_remark = null;
        target.layout_operateButton = null;
        target.btn_save = null;
        target.btn_deliver = null;
        target.btn_submit = null;
        // Each kept view has its listener removed, since the listener holds the activity directly.
        // The null checks skip any view whose reference is already gone.
        if (viewExport != null) {
            viewExport.setOnClickListener(null);
            viewExport = null;
        }
        if (viewReason != null) {
            viewReason.setOnClickListener(null);
            viewReason = null;
        }
        if (viewSave != null) {
            viewSave.setOnClickListener(null);
            viewSave = null;
        }
        if (viewDeliver != null) {
            viewDeliver.setOnClickListener(null);
            viewDeliver = null;
        }
        if (viewSubmit != null) {
            viewSubmit.setOnClickListener(null);
            viewSubmit = null;
        }
        if (viewReturn != null) {
            viewReturn.setOnClickListener(null);
            viewReturn = null;
        }
        if (viewDelivery != null) {
            viewDelivery.setOnClickListener(null);
            viewDelivery = null;
        }
        if (viewReceiver != null) {
            viewReceiver.setOnClickListener(null);
            viewReceiver = null;
        }
        if (viewGoods != null) {
            viewGoods.setOnClickListener(null);
            viewGoods = null;
        }
    }
}
