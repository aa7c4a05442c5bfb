package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import j0.b_2;
import j0.c_2;

import app.res.IdRes;

/**
 * Wires the activity's annotated fields and click methods to the views in source. unbind undoes
 * this exactly once.
 */
public class UpgradeConfigDetailActivity_ViewBinding implements Unbinder {
  private UpgradeConfigDetailActivity target;

  private View remarkView;

  private View versionView;

  private View updateModeView;

  private View enableUpdateView;

  private View disableUpdateView;

  private View updateInfoView;

  private View updateUrlView;

  private View oldUpdateUrlView;

  private View attachView;

  private View returnView;

  private View saveView;

  public UpgradeConfigDetailActivity_ViewBinding(UpgradeConfigDetailActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable row. Each one is also stored in its own field so
    // that unbind can remove its listener.
    View view;
    view = c_2.b(source, IdRes.llRemark, "field 'll_remark' and method 'll_remark'");
    target.ll_remark = c_2.a(view, IdRes.llRemark, "field 'll_remark'", LinearLayout.class);
    remarkView = view;
    // Each listener just forwards the click to the activity's matching @OnClick method.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_remark();
      }
    });
    // The text views are looked up directly from source and get no listener.
    target.tv_remark = c_2.c(source, IdRes.tvRemark, "field 'tv_remark'", TextView.class);
    target.tv_channel = c_2.c(source, IdRes.tvChannel, "field 'tv_channel'", TextView.class);
    target.tv_platform = c_2.c(source, IdRes.tvPlatform, "field 'tv_platform'", TextView.class);
    view = c_2.b(source, IdRes.llVersion, "field 'll_version' and method 'll_version'");
    target.ll_version = c_2.a(view, IdRes.llVersion, "field 'll_version'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_version();
      }
    });
    target.tv_version = c_2.c(source, IdRes.tvVersion, "field 'tv_version'", TextView.class);
    view = c_2.b(source, IdRes.llUpdateMode, "field 'll_updateMode' and method 'll_updateMode'");
    target.ll_updateMode = c_2.a(view, IdRes.llUpdateMode, "field 'll_updateMode'", LinearLayout.class);
    updateModeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_updateMode();
      }
    });
    target.tv_updateMode = c_2.c(source, IdRes.tvUpdateMode, "field 'tv_updateMode'", TextView.class);
    view = c_2.b(source, IdRes.llEnableUpdateConfig, "field 'll_enableUpdateConfig' and method 'll_enableUpdateConfig'");
    target.ll_enableUpdateConfig = c_2.a(view, IdRes.llEnableUpdateConfig, "field 'll_enableUpdateConfig'", LinearLayout.class);
    enableUpdateView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_enableUpdateConfig();
      }
    });
    target.tv_enableUpdateConfig = c_2.c(source, IdRes.tvEnableUpdateConfig, "field 'tv_enableUpdateConfig'", TextView.class);
    view = c_2.b(source, IdRes.llDisableUpdateConfig, "field 'll_disableUpdateConfig' and method 'll_disableUpdateConfig'");
    target.ll_disableUpdateConfig = c_2.a(view, IdRes.llDisableUpdateConfig, "field 'll_disableUpdateConfig'", LinearLayout.class);
    disableUpdateView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_disableUpdateConfig();
      }
    });
    target.tv_disableUpdateConfig = c_2.c(source, IdRes.tvDisableUpdateConfig, "field 'tv_disableUpdateConfig'", TextView.class);
    view = c_2.b(source, IdRes.llUpdateInfo, "field 'll_updateInfo' and method 'll_updateInfo'");
    target.ll_updateInfo = c_2.a(view, IdRes.llUpdateInfo, "field 'll_updateInfo'", LinearLayout.class);
    updateInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_updateInfo();
      }
    });
    target.tv_updateInfo = c_2.c(source, IdRes.tvUpdateInfo, "field 'tv_updateInfo'", TextView.class);
    view = c_2.b(source, IdRes.llUpdateUrl, "field 'll_updateUrl' and method 'll_updateUrl'");
    target.ll_updateUrl = c_2.a(view, IdRes.llUpdateUrl, "field 'll_updateUrl'", LinearLayout.class);
    updateUrlView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_updateUrl();
      }
    });
    target.tv_updateUrl = c_2.c(source, IdRes.tvUpdateUrl, "field 'tv_updateUrl'", TextView.class);
    view = c_2.b(source, IdRes.llOldUpdateUrl, "field 'll_oldUpdateUrl' and method 'll_oldUpdateUrl'");
    target.ll_oldUpdateUrl = c_2.a(view, IdRes.llOldUpdateUrl, "field 'll_oldUpdateUrl'", LinearLayout.class);
    oldUpdateUrlView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_oldUpdateUrl();
      }
    });
    target.tv_oldUpdateUrl = c_2.c(source, IdRes.tvOldUpdateUrl, "field 'tv_oldUpdateUrl'", TextView.class);
    view = c_2.b(source, IdRes.llAttach, "field 'll_attach' and method 'll_attach'");
    target.ll_attach = c_2.a(view, IdRes.llAttach, "field 'll_attach'", LinearLayout.class);
    attachView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.ll_attach();
      }
    });
    target.tv_attach = c_2.c(source, IdRes.tvAttach, "field 'tv_attach'", TextView.class);
    target.tv_createTime = c_2.c(source, IdRes.tvCreateTime, "field 'tv_createTime'", TextView.class);
    target.tv_updateTime = c_2.c(source, IdRes.tvUpdateTime, "field 'tv_updateTime'", TextView.class);
    target.tv_publishTime = c_2.c(source, IdRes.tvPublishTime, "field 'tv_publishTime'", TextView.class);
    // The return and save buttons are bound for clicks only and have no field in the activity.
    // Their views are kept here solely so unbind can clear them.
    view = c_2.b(source, IdRes.returnButton, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.return_click();
      }
    });
    view = c_2.b(source, IdRes.saveButton, "method 'btn_save'");
    saveView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View fieldView) {
        target.btn_save();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeConfigDetailActivity target = this.target;
    // A second call throws. target is cleared before anything else, so a repeated unbind is always
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity's fields stay null from here on.
    target.ll_remark = null;
    target.tv_remark = null;
    target.tv_channel = null;
    target.tv_platform = null;
    target.ll_version = null;
    target.tv_version = null;
    target.ll_updateMode = null;
    target.tv_updateMode = null;
    target.ll_enableUpdateConfig = null;
    target.tv_enableUpdateConfig = null;
    target.ll_disableUpdateConfig = null;
    target.tv_disableUpdateConfig = null;
    target.ll_updateInfo = null;
    target.tv_updateInfo = null;
    target.ll_updateUrl = null;
    target.tv_updateUrl = null;
    target.ll_oldUpdateUrl = null;
    target.tv_oldUpdateUrl = null;
    target.ll_attach = null;
    target.tv_attach = null;
    target.tv_createTime = null;
    target.tv_updateTime = null;
    target.tv_publishTime = null;

    // Removing each listener drops this binding's hold on the views. Each view field is then
    // nulled too.
    remarkView.setOnClickListener(null);
    remarkView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    updateModeView.setOnClickListener(null);
    updateModeView = null;
    enableUpdateView.setOnClickListener(null);
    enableUpdateView = null;
    disableUpdateView.setOnClickListener(null);
    disableUpdateView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    updateUrlView.setOnClickListener(null);
    updateUrlView = null;
    oldUpdateUrlView.setOnClickListener(null);
    oldUpdateUrlView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
