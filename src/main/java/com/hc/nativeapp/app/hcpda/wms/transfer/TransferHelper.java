/*
 * Adapts ScanResultHandler's location-submit flow to a listener for the transfer screens. submit
 * passes the request parameters and the bill's target location to the handler, and turns each
 * SealCallback event into the matching ResultListener call. handleScan passes a code the screen
 * scanned back to the handler. Both methods act on the one handler created with the helper.
 */
package com.hc.nativeapp.app.hcpda.wms.transfer;

import android.app.Activity;

import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;

import java.util.HashMap;

import app.billing.TransferBill;

/**
 * Target-location step after picking: the same step as ScanResultHandler, with the location the
 * server suggests taken from the TransferBill.
 */
public class TransferHelper {

    public interface ResultListener {
        /** The user left the step without confirming a location. */
        void onPassed();

        /** The server accepted the location; toCodeInput is the location sent. */
        void onComplete(String toCodeInput);

        /** The camera button was tapped: the screen opens the scanner and calls handleScan. */
        void onCameraRequired();
    }

    /**
     * Created once per helper and shared by submit and handleScan, so a scan goes to the same
     * handler instance that received the submission.
     */
    private final ScanResultHandler handler;

    public TransferHelper(Activity activity) {
        this.handler = new ScanResultHandler(activity);
    }

    public void submit(HashMap<String, Object> params, TransferBill bill, boolean scanToConfirm,
                       final ResultListener listener) {
        // A null bill sends a null location instead of failing. The listener may also be null, and
        // then every event is silently dropped.
        handler.submitLocation(params, bill != null ? bill.toCode : null, scanToConfirm,
                new ScanResultHandler.SealCallback() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onPassed();
                        }
                    }

                    @Override
                    public void onFinish(String finishText) {
                        if (listener != null) {
                            listener.onComplete(finishText);
                        }
                    }

                    @Override
                    public void onRequestScan() {
                        if (listener != null) {
                            listener.onCameraRequired();
                        }
                    }
                });
    }

    /**
     * Forwards a scanned code as it is; submitNow is passed to the handler unchanged.
     */
    public void handleScan(String code, boolean submitNow) {
        handler.handleScanResult(code, submitNow);
    }
}
