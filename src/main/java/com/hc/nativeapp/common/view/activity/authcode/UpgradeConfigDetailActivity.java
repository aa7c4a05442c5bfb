/*
 * Shows one upgrade record passed in through the intent, lets the user edit some of its fields in
 * dialogs, and writes the edited record back to a MySQL table over a direct JDBC connection.
 * onCreate reads the record into versionInfo, and fillViews then copies it into the TextViews.
 * Edits change only the TextViews, except update mode, which writes straight into the record. On
 * save, collectFormData copies the text back into versionInfo and saveToDatabase runs the UPDATE
 * on a worker thread. A successful save sets isSaved, which makes finishWithResult hand the
 * updated record back to the caller.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import app.config.UpdateRecord;
import com.hc.nativeapp.R;
import app.util.CopyUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.functions.Func1;
public class UpgradeConfigDetailActivity extends BaseActivity {
    /**
     * The record being edited, mutated in place by collectFormData and ll_updateMode and returned
     * to the caller after a save. It is null when the intent has no extras or no "dataModal"
     * entry, which fillViews treats as invalid.
     */
    private UpdateRecord versionInfo = null;
    /**
     * Set to true only in the save success callback. Once true, leaving the screen returns the
     * record, even if later edits were not saved.
     */
    private boolean isSaved = false;

    /**
     * Package-private so the binding class can assign it. Each ll_ row is the clickable container,
     * and the matching tv_ view shows the value that is edited and later collected.
     */
    @BindView(R.id.llRemark)
    LinearLayout ll_remark;
    @BindView(R.id.tvRemark)
    TextView tv_remark;
    @BindView(R.id.tvChannel)
    TextView tv_channel;
    @BindView(R.id.tvPlatform)
    TextView tv_platform;
    @BindView(R.id.llVersion)
    LinearLayout ll_version;
    @BindView(R.id.tvVersion)
    TextView tv_version;


    @BindView(R.id.llUpdateMode)
    LinearLayout ll_updateMode;
    @BindView(R.id.tvUpdateMode)
    TextView tv_updateMode;

    @BindView(R.id.llEnableUpdateConfig)
    LinearLayout ll_enableUpdateConfig;
    @BindView(R.id.tvEnableUpdateConfig)
    TextView tv_enableUpdateConfig;

    @BindView(R.id.llDisableUpdateConfig)
    LinearLayout ll_disableUpdateConfig;
    @BindView(R.id.tvDisableUpdateConfig)
    TextView tv_disableUpdateConfig;

    @BindView(R.id.llUpdateInfo)
    LinearLayout ll_updateInfo;
    @BindView(R.id.tvUpdateInfo)
    TextView tv_updateInfo;

    @BindView(R.id.llUpdateUrl)
    LinearLayout ll_updateUrl;
    @BindView(R.id.tvUpdateUrl)
    TextView tv_updateUrl;

    @BindView(R.id.llOldUpdateUrl)
    LinearLayout ll_oldUpdateUrl;
    @BindView(R.id.tvOldUpdateUrl)
    TextView tv_oldUpdateUrl;

    @BindView(R.id.llAttach)
    LinearLayout ll_attach;
    @BindView(R.id.tvAttach)
    TextView tv_attach;

    @BindView(R.id.tvCreateTime)
    TextView tv_createTime;
    @BindView(R.id.tvUpdateTime)
    TextView tv_updateTime;

    @BindView(R.id.tvPublishTime)
    TextView tv_publishTime;


    /**
     * Copies every displayed field of versionInfo into its TextView. It is the only place the
     * screen is populated from the record.
     */
    private void fillViews() {
        // With no record there is nothing to show or save, so the screen shows a message and
        // closes through the normal return path. isSaved is still false then, so no result is set.
        if (null == versionInfo) {
            DialogUtil.showSuccess("升级配置信息失效，请刷新后重试");
            return_click();
            return;
        }
        UpdateRecord dataModal = versionInfo;

        // Channel and platform are shown here but have no editor, and neither column appears in
        // the UPDATE. The channel text also gets a copy-on-click handler.
        tv_remark.setText(dataModal.remarks);
        tv_channel.setText(dataModal.channel);
        PdaUtils.setCopyOnClick(this, tv_channel, dataModal.channel);
        tv_platform.setText(dataModal.platform);
        tv_version.setText(dataModal.version);

        // Only the label text is shown. The numeric mustUpdateFlag is the value that gets saved.
        tv_updateMode.setText(dataModal.mustUpdateText);

        tv_enableUpdateConfig.setText(dataModal.enableUpdate);
        tv_disableUpdateConfig.setText(dataModal.disableUpdate);

        tv_updateInfo.setText(dataModal.updateInfo);
        tv_updateUrl.setText(dataModal.downloadUrl);
        tv_oldUpdateUrl.setText(dataModal.oldDownloadUrl);

        tv_attach.setText(dataModal.attach);

        tv_createTime.setText(dataModal.createTime);
        tv_updateTime.setText(dataModal.lastUpdateTime);
        tv_publishTime.setText(dataModal.publishTime);

    }

    @OnClick(R.id.saveButton)
    void btn_save() {
        // The save path runs in three steps: collect the form into the record, run the UPDATE in
        // the background, then report the outcome on the main thread.
        saveToDatabase();
    }

    private void showSaveError(String errorMsg) {
        // Dismisses the loading dialog opened in saveToDatabase first, so no error path leaves it
        // showing. An empty message falls back to a generic failure notice.
        DialogUtil.dismissLoading();
        if (TextUtils.isEmpty(errorMsg)) {
            DialogUtil.showInfo("保存失败");
        } else {
            DialogUtil.showSuccess(errorMsg);
            LogUtils.d(tag, "保存失败：  " + errorMsg);
        }
    }

    // 更新发布时间
    private void refreshTimes() {
        // Shows the timestamps that collectFormData just wrote into the record, so the screen
        // matches what was sent to the database.
        UpdateRecord dataModal = versionInfo;
        tv_updateTime.setText(dataModal.lastUpdateTime);
        tv_publishTime.setText(dataModal.publishTime);
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        finishWithResult();
    }

    void finishWithResult() {
        // A result is set only after a successful save, with code 1006 and the updated record
        // under "dataModal". Otherwise the caller gets no result from this method.
        if (isSaved) {
            Intent out_intent = new Intent();
            Bundle bundle = new Bundle();
            if (null != versionInfo) {
                bundle.putSerializable("dataModal", versionInfo);
            }

            out_intent.putExtras(bundle);
            setResult(1006, out_intent);
        }
        finishWithCode(8);

    }

    void editField(final TextView view, final String label, final boolean required) {
        // Opens an input dialog prefilled with the view's current text. The edit only replaces the
        // TextView's text; the record is not touched until collectFormData runs on save.
        InputDialogs.showOkCancel(this, label, view.getText(), "请输入" + label, new InputDialogs.SingleInputCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public boolean validate(String input) {
                // A required field rejects empty input with an alert and keeps the dialog open. An
                // optional field accepts an empty string.
                if (required && TextUtils.isEmpty(input)) {
                    DialogUtil.showAlert(label + "输入不能为空");
                    return false;
                }
                return true;
            }

            @Override
            public void onConfirm(String input) {
                view.setText(input);

            }
        });
    }

    // region 数据库保存
    private Connection connection = null;
    /**
     * Held as fields so that both the worker's finally block and onError on the main thread can
     * close them.
     */
    private Statement statement = null;

    /**
     * collectFormData must run first, because the parameter array below is read from versionInfo
     * after it has been refreshed from the form.
     */
    void saveToDatabase() {
        if(!collectFormData()){
            return;
        }
        UpdateRecord dataModal = versionInfo;


        // Has twelve placeholders: eleven SET columns in the order listed, then the id in the
        // WHERE clause. The params array must keep exactly this order.
        String sql = "UPDATE armpda_auth.app_client_version"
                + " SET remarks = ?"

                + ", version = ?"
                + ", is_must_update = ?"
                + ", update_info = ?"
                + ", enable_update = ?"
                + ", disable_update = ?"
                + ", down_load_url = ?, old_download_url = ?"
                + ", attach = ?"

                + ", last_update_time = ?"
                + ", publish_time = ?"

                + " WHERE id = ?;";

        // 参数按占位符顺序绑定，避免拼接 SQL
        final String[] params = {
                String.valueOf(dataModal.remarks),
                String.valueOf(dataModal.version),
                String.valueOf(dataModal.mustUpdateFlag),
                String.valueOf(dataModal.updateInfo),
                String.valueOf(dataModal.enableUpdate),
                String.valueOf(dataModal.disableUpdate),
                String.valueOf(dataModal.downloadUrl),
                String.valueOf(dataModal.oldDownloadUrl),
                String.valueOf(dataModal.attach),
                String.valueOf(dataModal.lastUpdateTime),
                String.valueOf(dataModal.publishTime),
                String.valueOf(versionInfo.id)
        };

        LogUtils.d(tag, "requestSqlStr = " + sql);
        // This dialog stays up until onCompleted or showSaveError dismisses it.
        DialogUtil.showLoadingDialog(this, "保存中...", true);
        LogUtils.d(tag, "start to connect!");

        // The JDBC work runs inside map on a new thread, and the subscriber runs on the main
        // thread. Any exception thrown in map ends the stream through onError.
        Observable.just("com.mysql.jdbc.Driver").map(new Func1<String, ResultSet>() {
            @Override
            public ResultSet call(String driver) {
                try {
                    //调用Class.forName()方法加载驱动程序
                    Class.forName(driver);
                    String connectUrl = AuthConnectActivity.connectUrl;
                    String url = "jdbc:mysql://" + connectUrl + ":" + AuthConnectActivity.connectPort;
                    LogUtils.d(tag, "connect url = " + url);

                    connection = DriverManager.getConnection(url, AuthConnectActivity.connectUsername, AuthConnectActivity.connectPassword);
                    PreparedStatement preparedStatement = connection.prepareStatement(sql);
                    statement = preparedStatement;
                    // JDBC parameter indexes start at 1, so params[0] (remarks) binds to
                    // placeholder 1 and params[11] (the id) binds to placeholder 12. Every value
                    // is bound as a string.
                    for (int index = 0; index < params.length; index++) {
                        preparedStatement.setString(index + 1, params[index]);
                    }

                    // 修改
                    int value = preparedStatement.executeUpdate();
                    // The affected-row count is only logged. An id that matches no row gives 0 and
                    // still completes as a success.
                    LogUtils.d(tag, "ret = " + value);
                } catch (ClassNotFoundException ex) {
                    // Checked exceptions are wrapped in RuntimeException because map cannot throw
                    // them. RxJava then delivers the exception to onError.
                    throw new RuntimeException(ex.getMessage(), ex);
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.getMessage(), e);
                } finally {
                    // Closes the statement and connection whether or not the update succeeded.
                    // Close failures are ignored so they cannot hide the original error.
                    try {
                        if (statement != null)
                            statement.close();
                    } catch (SQLException ignored) {
                    }
                    try {
                        if (connection != null)
                            connection.close();
                    } catch (SQLException ignored) {
                    }
                }
                // The emitted value is unused, since onNext does nothing. Success is signalled by
                // onCompleted.
                return null;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultSet>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d(tag, "connect Completed!");
                        // The UI update and isSaved are set before the success notice, so leaving
                        // right after the notice returns the saved record.
                        refreshTimes();
                        isSaved = true;
                        DialogUtil.showNotice("修改成功");
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The finally block always shows the original throwable's message and
                        // dismisses the loading dialog, whether or not the close calls succeed.
                        try {
                            LogUtils.d(tag, "onError " + e.getMessage());
                            if (statement != null)
                                statement.close();
                            if (connection != null)
                                connection.close();
                        } catch (SQLException ex) {
                            LogUtils.d(tag, "SQLException");
                            showSaveError(e.getMessage());
                            ex.printStackTrace();
                        } finally {
                            LogUtils.d(tag, "SQLException finally");
                            showSaveError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultSet resultSet) {

                    }
                });

    }

    // 表单收集
    boolean collectFormData() {

        // A single timestamp is taken once and used for both lastUpdateTime and publishTime, so
        // the two always match after a save.
        String currentTimeStamp = DateUtils.currentDateTime();

        UpdateRecord dataModal = versionInfo;

        // Every editable TextView is read back here. The update mode is not read, because
        // ll_updateMode already wrote mustUpdateFlag into the record.
        dataModal.remarks = tv_remark.getText().toString();

        dataModal.version = tv_version.getText().toString();

        dataModal.updateInfo = tv_updateInfo.getText().toString();

        dataModal.enableUpdate = tv_enableUpdateConfig.getText().toString();
        dataModal.disableUpdate = tv_disableUpdateConfig.getText().toString();

        dataModal.downloadUrl = tv_updateUrl.getText().toString();
        dataModal.oldDownloadUrl = tv_oldUpdateUrl.getText().toString();
        dataModal.attach = tv_attach.getText().toString();

        dataModal.lastUpdateTime = currentTimeStamp;
        dataModal.publishTime = currentTimeStamp;

        // The method always returns true, so the guard in saveToDatabase goes on to save every
        // time.
        return true;
    }


    // endregion

    // region onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through return_click so that a saved record is also returned when
        // leaving this way. Returning false skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // endregion

    // region click ..

    @OnClick({R.id.llRemark})
    void ll_remark() {
        // Remarks and version are required. The other text fields below accept empty input.
        editField(tv_remark, "渠道名称", true);
    }

    @OnClick(R.id.llVersion)
    void ll_version() {
        editField(tv_version, "版本号", true);
    }

    @OnClick(R.id.llUpdateInfo)
    void ll_updateInfo() {
        // Passes the stored record's value, not the TextView's possibly edited text, before the
        // editor opens.
        CopyUtils.copyIfMatchGo(UpgradeConfigDetailActivity.this, versionInfo.updateInfo);
        editField(tv_updateInfo, "升级信息", false);
    }

    @OnClick(R.id.llEnableUpdateConfig)
    void ll_enableUpdateConfig() {
        editField(tv_enableUpdateConfig, "允许升级参数", false);
    }

    @OnClick(R.id.llDisableUpdateConfig)
    void ll_disableUpdateConfig() {
        editField(tv_disableUpdateConfig, "禁止升级参数", false);
    }

    @OnClick(R.id.llUpdateUrl)
    void ll_updateUrl() {
        CopyUtils.copyIfMatchGo(UpgradeConfigDetailActivity.this, versionInfo.downloadUrl);
        editField(tv_updateUrl, "下载地址", false);
    }

    @OnClick(R.id.llOldUpdateUrl)
    void ll_oldUpdateUrl() {
        CopyUtils.copyIfMatchGo(UpgradeConfigDetailActivity.this, versionInfo.oldDownloadUrl);
        editField(tv_oldUpdateUrl, "老设备下载地址", false);
    }

    @OnClick(R.id.llAttach)
    void ll_attach() {
        editField(tv_attach, "附加参数", false);
    }

    @OnClick(R.id.llUpdateMode)
    void ll_updateMode() {

        // An item's list position is its numeric update mode, so the order of these three entries
        // must not change.
        final List<String> items = new ArrayList<>();
        items.add("0（不强制升级）");
        items.add("1（强制升级，必须下载）");
        items.add("2（强制升级，必须安装）");

        SingleChoiceDialog<String> dialog = new SingleChoiceDialog(UpgradeConfigDetailActivity.this, R.style.choiceDialogStyle, items);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int itemPosition) {
                // Guards against a position outside the three items; such a selection is ignored.
                if (itemPosition < items.size()) {
                    // For example, picking the second item (position 1) stores mustUpdateFlag "1"
                    // and uses that item's label as mustUpdateText.
                    versionInfo.mustUpdateFlag = itemPosition + "";
                    versionInfo.mustUpdateText = items.get(itemPosition);
                    tv_updateMode.setText(versionInfo.mustUpdateText);
                }
            }
        });
        dialog.setMessage("请选择升级模式");
        dialog.show();
    }
    // endregion

    // region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonActivitySettingUpgradeConfigDetail);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // versionInfo stays null when there are no extras. fillViews handles that case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            versionInfo = (UpdateRecord) bundle.getSerializable("dataModal");
        }
        // fillViews thinks data infalid then return
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread about 40 ms after onCreate, through a Handler created on
                // the main looper.
                fillViews();
            }
        }, 40);
    }


}
