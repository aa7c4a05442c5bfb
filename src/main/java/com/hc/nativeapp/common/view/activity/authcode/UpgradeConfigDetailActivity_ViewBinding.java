/*
 * Connects UpgradeConfigDetailActivity to its inflated layout. The constructor finds each view by
 * id under source, stores it in the activity's package-private fields, and attaches click
 * listeners that call the activity's handler methods. The clickable views are also kept in this
 * object, so that unbind can detach their listeners after it has nulled the activity's fields.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class UpgradeConfigDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and handlers are bound. It is set to null by unbind, and null marks
   * the bindings as already released.
   */
  private UpgradeConfigDetailActivity target;

  /**
   * This and the other View fields below keep only the clickable views, so that unbind can remove
   * their listeners. Views without a handler are not kept here.
   */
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

  /**
   * Each clickable row is looked up once and used three ways: as the activity's field, as the view
   * kept here for unbind, and as the owner of the click listener.
   */
  public UpgradeConfigDetailActivity_ViewBinding(UpgradeConfigDetailActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view in turn, so each stored field must be
    // assigned before the next lookup replaces it.
    View view;
    // findRequiredView throws when the id is missing under source, and the description string goes
    // into that error message. The string names both a field and a method because llRemark is a
    // bound field and a click target.
    view = Utils.findRequiredView(source, R.id.llRemark, "field 'll_remark' and method 'll_remark'");
    // castView checks that the found view is a LinearLayout before assigning it. It throws, naming
    // the field, when the type does not match.
    target.ll_remark = Utils.castView(view, R.id.llRemark, "field 'll_remark'", LinearLayout.class);
    remarkView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // been posted to the main thread. This keeps a fast double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_remark();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tv_remark'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tv_channel'", TextView.class);
    target.tv_platform = Utils.findRequiredViewAsType(source, R.id.tvPlatform, "field 'tv_platform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVersion, "field 'll_version' and method 'll_version'");
    target.ll_version = Utils.castView(view, R.id.llVersion, "field 'll_version'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_version();
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tv_version'", TextView.class);
    // The update-mode row goes to ll_updateMode, which opens a choice dialog instead of a text
    // editor.
    view = Utils.findRequiredView(source, R.id.llUpdateMode, "field 'll_updateMode' and method 'll_updateMode'");
    target.ll_updateMode = Utils.castView(view, R.id.llUpdateMode, "field 'll_updateMode'", LinearLayout.class);
    updateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_updateMode();
      }
    });
    target.tv_updateMode = Utils.findRequiredViewAsType(source, R.id.tvUpdateMode, "field 'tv_updateMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEnableUpdateConfig, "field 'll_enableUpdateConfig' and method 'll_enableUpdateConfig'");
    target.ll_enableUpdateConfig = Utils.castView(view, R.id.llEnableUpdateConfig, "field 'll_enableUpdateConfig'", LinearLayout.class);
    enableUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_enableUpdateConfig();
      }
    });
    target.tv_enableUpdateConfig = Utils.findRequiredViewAsType(source, R.id.tvEnableUpdateConfig, "field 'tv_enableUpdateConfig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDisableUpdateConfig, "field 'll_disableUpdateConfig' and method 'll_disableUpdateConfig'");
    target.ll_disableUpdateConfig = Utils.castView(view, R.id.llDisableUpdateConfig, "field 'll_disableUpdateConfig'", LinearLayout.class);
    disableUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_disableUpdateConfig();
      }
    });
    target.tv_disableUpdateConfig = Utils.findRequiredViewAsType(source, R.id.tvDisableUpdateConfig, "field 'tv_disableUpdateConfig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUpdateInfo, "field 'll_updateInfo' and method 'll_updateInfo'");
    target.ll_updateInfo = Utils.castView(view, R.id.llUpdateInfo, "field 'll_updateInfo'", LinearLayout.class);
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_updateInfo();
      }
    });
    target.tv_updateInfo = Utils.findRequiredViewAsType(source, R.id.tvUpdateInfo, "field 'tv_updateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUpdateUrl, "field 'll_updateUrl' and method 'll_updateUrl'");
    target.ll_updateUrl = Utils.castView(view, R.id.llUpdateUrl, "field 'll_updateUrl'", LinearLayout.class);
    updateUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_updateUrl();
      }
    });
    target.tv_updateUrl = Utils.findRequiredViewAsType(source, R.id.tvUpdateUrl, "field 'tv_updateUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llOldUpdateUrl, "field 'll_oldUpdateUrl' and method 'll_oldUpdateUrl'");
    target.ll_oldUpdateUrl = Utils.castView(view, R.id.llOldUpdateUrl, "field 'll_oldUpdateUrl'", LinearLayout.class);
    oldUpdateUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_oldUpdateUrl();
      }
    });
    target.tv_oldUpdateUrl = Utils.findRequiredViewAsType(source, R.id.tvOldUpdateUrl, "field 'tv_oldUpdateUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAttach, "field 'll_attach' and method 'll_attach'");
    target.ll_attach = Utils.castView(view, R.id.llAttach, "field 'll_attach'", LinearLayout.class);
    attachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.ll_attach();
      }
    });
    target.tv_attach = Utils.findRequiredViewAsType(source, R.id.tvAttach, "field 'tv_attach'", TextView.class);
    // The three timestamp views are display-only. They are refreshed by fillViews and by
    // refreshTimes after a save.
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tv_createTime'", TextView.class);
    target.tv_updateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tv_updateTime'", TextView.class);
    target.tv_publishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tv_publishTime'", TextView.class);
    // The return button is bound by method only, so no activity field is assigned. The view is
    // kept solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.return_click();
      }
    });
    // Taps on save go to btn_save, which starts the background database update. The debounce
    // limits repeat taps that arrive close together.
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'btn_save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View fieldView) {
        target.btn_save();
      }
    });
  }

  /**
   * Releases the activity's view references and click listeners, so that the views no longer call
   * into the activity.
   */
  @Override
  public void unbind() {
    UpgradeConfigDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so that any later unbind call fails at the check above.
    this.target = null;

    // These fields are nulled so the activity does not keep references to views from the released
    // layout.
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

    // Each kept view gets a null listener before its reference is dropped, so a late click cannot
    // reach the activity's handlers.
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
