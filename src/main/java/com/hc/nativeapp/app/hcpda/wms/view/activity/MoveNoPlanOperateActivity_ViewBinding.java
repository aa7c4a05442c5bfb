/*
 * Connects MoveNoPlanOperateActivity to its layout. The constructor finds each named view by id,
 * casts it to the declared type and writes it into the matching activity field, then attaches
 * click listeners that forward to the activity's handler methods. Seven views get listeners:
 * tv_unit and btn_Shangjia are both fields and click targets. The return, operate record, search
 * goods, switch location and confirm views are click-only and are kept solely so unbind can detach
 * them. unbind may run at most once; it nulls all 21 fields and removes every listener.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class MoveNoPlanOperateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private MoveNoPlanOperateActivity target;

    /**
     * Each of these seven holds a view that received a click listener, so unbind can remove it;
     * none is read anywhere else.
     */
    private View viewReturnClick;
    private View viewBtnOperateRecord;
    private View viewBtnSearchGoods;
    private View viewBtnShangjia;
    private View viewBtnSwitchLocation;
    private View viewTvUnit;
    private View viewBtnConfirm;

    public MoveNoPlanOperateActivity_ViewBinding(final MoveNoPlanOperateActivity target, View source) {
        this.target = target;

        // Reused for every view that needs a listener, so a single lookup result can be cast into
        // a field and then given its click handler.
        View view;
        // Required lookups fail at once with the quoted field description if the layout lacks the
        // id or the view has another type, rather than leaving a null field.
        target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
        target.ll_storageLocation = Utils.findRequiredViewAsType(source, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
        target.et_storageLocation = Utils.findRequiredViewAsType(source, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
        // The storage location, target location and scan image views are bound only as fields; no
        // click handling for them is set up here.
        target.btn_storageLocation = Utils.findRequiredViewAsType(source, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
        target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
        // tv_unit is fetched once and used twice: it is cast into the field and also kept in
        // viewTvUnit for its listener. A click reaches target.tv_unit through the debouncing
        // listener, which filters out rapid repeated taps.
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        viewTvUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_unit();
            }
        });
        target.ll_targetStorageLocation = Utils.findRequiredViewAsType(source, R.id.ll_targetStorageLocation, "field 'll_targetStorageLocation'", LinearLayout.class);
        target.et_targetStorageLocation = Utils.findRequiredViewAsType(source, R.id.et_targetStorageLocation, "field 'et_targetStorageLocation'", ClearEditText.class);
        target.btn_targetStorageLocation = Utils.findRequiredViewAsType(source, R.id.btn_targetStorageLocation, "field 'btn_targetStorageLocation'", ImageView.class);
        target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
        // Follows the same pattern as tv_unit: btn_Shangjia serves as both field and click source.
        view = Utils.findRequiredView(source, R.id.btn_Shangjia, "field 'btn_Shangjia' and method 'btn_Shangjia'");
        target.btn_Shangjia = Utils.castView(view, R.id.btn_Shangjia, "field 'btn_Shangjia'", Button.class);
        viewBtnShangjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Shangjia();
            }
        });
        // From here on the views are click-only: each description names only the method, and no
        // activity field is assigned.
        view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
        viewReturnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
        viewBtnOperateRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_operateRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
        viewBtnSearchGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_searchGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switchLocation, "method 'btn_switchLocation'");
        viewBtnSwitchLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_switchLocation();
            }
        });
        // The confirm view forwards to btn_confirm without being stored in any activity field.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
    }

    @Override
    public void unbind() {
        MoveNoPlanOperateActivity target = this.target;
        // A second call throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any later activity code that touches these fields sees null rather than the
        // bound views.
        target.layout_navTitle = null;
        target.tv_navTitle = null;
        target.segmentControlView = null;
        target.listView = null;
        target.layout_operate = null;
        target.segmentControlView1 = null;
        target.ll_storageLocation = null;
        target.et_storageLocation = null;
        target.btn_storageLocation = null;
        target.ll_searchGoods = null;
        target.et_search = null;
        target.btn_scan = null;
        target.ll_operateNum = null;
        target.tv_operateNumText = null;
        target.et_operateNum = null;
        target.tv_unit = null;
        target.ll_targetStorageLocation = null;
        target.et_targetStorageLocation = null;
        target.btn_targetStorageLocation = null;
        target.ll_operateButton = null;
        target.btn_Shangjia = null;

        // The anonymous listeners captured the constructor's final target, not this.target, so
        // only removing them stops clicks from reaching the activity after unbind.
        viewTvUnit.setOnClickListener(null);
        viewTvUnit = null;
        viewBtnShangjia.setOnClickListener(null);
        viewBtnShangjia = null;
        viewReturnClick.setOnClickListener(null);
        viewReturnClick = null;
        viewBtnOperateRecord.setOnClickListener(null);
        viewBtnOperateRecord = null;
        viewBtnSearchGoods.setOnClickListener(null);
        viewBtnSearchGoods = null;
        viewBtnSwitchLocation.setOnClickListener(null);
        viewBtnSwitchLocation = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
