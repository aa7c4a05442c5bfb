/*
 * Confirms the target location of a finished outbound bill, either at once or through a dialog
 * where the user scans or types it. submitLocation() stores the parameters, suggested location and
 * callback, then either opens the dialog or calls submit() directly. Scans that arrive later reach
 * the dialog through handleScanResult() and its aliases. confirm() strips spaces and rejects an
 * empty code, and submit() posts the parameters with toLocation set. On success it closes the
 * dialog and calls onFinish; on failure it keeps or reopens the dialog. The submitting flag is
 * shared by every path, so only one request is in flight at a time.
 */
package com.hc.nativeapp.app.hcpda.wms.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.network.HttpClient;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;

/**
 * Target-location step of an outbound bill: when the server reports a bill finished it names a
 * target location (toLocation). The user scans or types the location it really went to, and the
 * location is sent with the caller's parameters (orderBillId, orderType).
 */
public class ScanResultHandler {

    /** Records the target location of a finished bill: orderBillId, orderType, toLocation. */
    public static final String CONFIRM_PATH = "wolfwms/servlet/rfConfirmToLocation";

    private static final String TAG = "ScanResultHandler";

    public interface SealCallback {
        /** The user closed the step without confirming a location. */
        void onCancel();

        /** The server accepted the location; finishText is the location sent. */
        void onFinish(String finishText);

        /** The camera button was tapped: the screen opens the scanner and hands the result back. */
        void onRequestScan();
    }

    private final Activity activity;
    /**
     * Holds the caller's map itself, not a copy, and submit() writes toLocation into it.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private String toLocation = "";
    private SealCallback callback;
    private AlertDialog dialog;
    private EditText input;
    /**
     * True from the start of a request until its success or failure callback; any send attempted
     * during that time is ignored.
     */
    private boolean submitting = false;

    public ScanResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param params       request parameters; toLocation is replaced by the confirmed location
     * @param toLocation   the location the server suggests
     * @param scanToConfirm true: ask the user to scan the location first; false: send toLocation
     */
    public void submitLocation(HashMap<String, Object> params, String toLocation, boolean scanToConfirm,
                               SealCallback callback) {
        // Example: with toLocation null and params holding toLocation "A-01", the suggestion
        // becomes "A-01". With both missing it becomes "", and the dialog asks for a scan with no
        // suggestion.
        this.params = params != null ? params : new HashMap<String, Object>();
        if (toLocation == null && this.params.get("toLocation") != null) {
            toLocation = String.valueOf(this.params.get("toLocation"));
        }
        this.toLocation = toLocation == null ? "" : toLocation;
        this.callback = callback;
        if (scanToConfirm) {
            showDialog();
        } else {
            // Without the dialog the suggestion is sent unchanged, even when it is "".
            submit(this.toLocation);
        }
    }

    /**
     * A scanned code for the open location dialog. With submitNow the location is sent at once,
     * otherwise it only fills the field.
     */
    public void handleScanResult(String code, boolean submitNow) {
        // A scan that arrives while no dialog is showing is dropped, so it cannot trigger a
        // submit.
        if (dialog == null || !dialog.isShowing() || input == null) {
            return;
        }
        // All spaces are removed, so " A 01 " becomes "A01", and the cursor is then moved to the
        // end.
        String text = code == null ? "" : code.replaceAll(" ", "");
        input.setText(text);
        input.setSelection(text.length());
        if (submitNow) {
            confirm(text);
        }
    }

    /**
     * handle, onScanResult and handleResult behave exactly like handleScanResult.
     */
    public void handle(String code, boolean submitNow) {
        handleScanResult(code, submitNow);
    }

    public void onScanResult(String code, boolean submitNow) {
        handleScanResult(code, submitNow);
    }

    public void handleResult(String code, boolean submitNow) {
        handleScanResult(code, submitNow);
    }

    private void showDialog() {
        // Only one dialog exists at a time: the old one is dismissed and input is replaced by the
        // new field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 16 dp to pixels; at density 2.0 the side padding is 32 px and the top padding
        // 16 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, 0);

        input = new EditText(activity);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setHint("请扫描目标储位");
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Scanners and hardware keyboards send Enter as key events, while soft keyboards send
            // the Done action, often with a null event.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                // Only the key-down half of an Enter press confirms, so its key-up does not send
                // the location a second time. Returning true consumes both halves.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    confirm(input.getText().toString());
                }
                return true;
            }
            return false;
        });
        // Width 0 with weight 1 lets the field take all the space left beside the camera button.
        row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // A device without a hardware scanner gets a camera button, as on the operate screens.
        if (!AppPaths.hasHardwareScanner) {
            ImageButton camera = new ImageButton(activity);
            camera.setImageResource(android.R.drawable.ic_menu_camera);
            camera.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onRequestScan();
                }
            });
            row.addView(camera, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        String message = TextUtils.isEmpty(toLocation) ? "请扫描目标储位" : "推荐目标储位：" + toLocation;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("确认目标储位")
                .setMessage(message)
                .setView(row)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (d, which) -> {
                    // The negative button dismisses the dialog by itself; onCancel only tells the
                    // caller.
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.show();
        // The confirm button keeps the dialog open until the server has accepted the location.
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton returns null until the dialog is shown, so the listener is set after show()
        // and checked for null.
        if (ok != null) {
            ok.setOnClickListener(v -> confirm(input.getText().toString()));
        }
        input.requestFocus();
    }

    private void confirm(String location) {
        String code = location == null ? "" : location.replaceAll(" ", "");
        // An empty or all-space code plays the error sound and leaves the dialog open for another
        // try.
        if (TextUtils.isEmpty(code)) {
            DialogUtil.showToast("请扫描目标储位");
            ErrorHandler.getInstance().playError(activity);
            return;
        }
        submit(code);
    }

    private void submit(final String location) {
        // Prevents a second send from a double Enter, a scan followed by a tap, or a
        // submitLocation() call while a request is pending.
        if (submitting) {
            return;
        }
        submitting = true;
        // Overwrites any toLocation the caller put in params with the location actually sent.
        params.put("toLocation", location);
        DialogUtil.showLoading(activity, "提交中...", false);
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl, CONFIRM_PATH, params, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        submitting = false;
                        LogUtils.logObjectWithMessage(TAG, result, "确认目标储位返回数据");
                        DialogUtil.dismissLoading();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ErrorHandler.getInstance().playSuccess(activity);
                        if (callback != null) {
                            // onFinish receives the location that was sent, which differs from the
                            // suggestion when the user scanned another location.
                            callback.onFinish(location);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        submitting = false;
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playError(activity);
                        // Selecting all lets the next scan or typed text replace the rejected code
                        // in one step.
                        if (input != null) {
                            input.selectAll();
                        } else {
                            // Sent without the dialog: let the user scan the location instead.
                            showDialog();
                        }
                    }
                });
    }
}
