/*
 * Prints a waybill on a paired Bluetooth label printer. print first checks that the adapter exists
 * and is on. On API 31 and later it asks for the connect permission and parks the job in
 * pendingMessage/pendingCopies until onPermissionsGranted replays it. It then picks a printer: the
 * remembered address, the only candidate, or one chosen in a dialog that is then remembered. send
 * builds the command bytes, connects an RFCOMM socket on a background executor and writes the
 * bytes once per copy. The outcome comes back on the main thread as a toast or as onPrintFinished.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity.printer;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import app.base.BaseActivity;
import app.printer.PrintContentBuilder;
import app.printer.PrintMessage;
import app.printer.SerialTaskExecutor;
import app.util.DialogUtil;
import app.util.LogUtils;

/**
 * Base of the screens that print a waybill on a paired Bluetooth label printer (CPCL over the
 * serial port profile). Subclasses call print(..) and may override onPrintFinished().
 */
public class BluetoothPrinterActivity extends BaseActivity {

    /**
     * Service record that the RFCOMM socket in send connects to.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int REQUEST_BLUETOOTH_CONNECT = 0x7B;
    private static final String PREFS = "bluetooth_printer";
    private static final String KEY_ADDRESS = "address";

    /**
     * Job held while the BLUETOOTH_CONNECT request is open. onPermissionsGranted clears it when it
     * replays it, so one grant prints the job once.
     */
    private PrintMessage pendingMessage;
    private int pendingCopies;

    /** Prints the message copies times on the paired printer. */
    public void print(PrintMessage message, int copies) {
        // A null message does nothing, not even a toast.
        if (message == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            DialogUtil.showToast("本设备不支持蓝牙，无法打印");
            return;
        }
        if (!adapter.isEnabled()) {
            DialogUtil.showToast("蓝牙未开启，请先打开蓝牙并配对打印机");
            return;
        }
        // Only API 31 and later need BLUETOOTH_CONNECT at run time; older versions go straight on.
        // A second print while the request is still open replaces the parked job and its copy
        // count.
        if (Build.VERSION.SDK_INT >= 31
                && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            pendingMessage = message;
            pendingCopies = copies;
            checkPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_CONNECT);
            DialogUtil.showToast("请允许使用蓝牙连接打印机");
            return;
        }
        final List<BluetoothDevice> printers = pairedPrinters(adapter);
        if (printers.isEmpty()) {
            DialogUtil.showToast("未找到已配对的蓝牙打印机");
            return;
        }
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // The saved address wins while it is still among the candidates. An address that is no
        // longer paired is ignored, and selection falls through to the cases below.
        String saved = prefs.getString(KEY_ADDRESS, "");
        for (BluetoothDevice device : printers) {
            if (device.getAddress().equals(saved)) {
                send(adapter, device, message, copies);
                return;
            }
        }
        // With exactly one candidate it prints without asking and without saving the address, so
        // pairing a second printer later brings up the dialog.
        if (printers.size() == 1) {
            send(adapter, printers.get(0), message, copies);
            return;
        }
        String[] names = new String[printers.size()];
        for (int i = 0; i < names.length; i++) {
            BluetoothDevice device = printers.get(i);
            names[i] = TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
        }
        // Only a choice made in this dialog is stored. Every later print then uses it without
        // asking, until that device is no longer paired.
        new AlertDialog.Builder(this)
                .setTitle("请选择蓝牙打印机")
                .setItems(names, (dialog, which) -> {
                    BluetoothDevice device = printers.get(which);
                    prefs.edit().putString(KEY_ADDRESS, device.getAddress()).apply();
                    send(adapter, device, message, copies);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void startPrint(PrintMessage message, int copies) {
        print(message, copies);
    }

    /** Called on the main thread after the label data has been sent to the printer. */
    protected void onPrintFinished() {
    }

    /** Called when a capture for printing has been written (ReceiptBitmapActivity). */
    public void onCaptureComplete() {
        LogUtils.debug(tag, "capture complete");
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        if (requestCode != REQUEST_BLUETOOTH_CONNECT) {
            super.onPermissionsGranted(requestCode);
            return;
        }
        // Read and cleared before printing, so a repeated grant callback finds null and prints
        // nothing.
        PrintMessage message = pendingMessage;
        pendingMessage = null;
        if (message != null) {
            print(message, pendingCopies);
        }
    }

    /** Paired devices of the imaging (printer) class; all paired devices when none reports it. */
    private List<BluetoothDevice> pairedPrinters(BluetoothAdapter adapter) {
        List<BluetoothDevice> printers = new ArrayList<>();
        List<BluetoothDevice> others = new ArrayList<>();
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                BluetoothClass cls = device.getBluetoothClass();
                // A device that reports no class, or another major class, goes to others. Example:
                // a paired headset plus an imaging-class printer returns only the printer. A
                // printer that reports no class appears only when no paired device is of the
                // imaging class.
                if (cls != null && cls.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    printers.add(device);
                } else {
                    others.add(device);
                }
            }
        }
        return printers.isEmpty() ? others : printers;
    }

    private void send(final BluetoothAdapter adapter, final BluetoothDevice device, PrintMessage message,
                      final int copies) {
        // The Vector<Byte> is unboxed into a plain array once, on the main thread, so the worker
        // only has to write bytes.
        Vector<Byte> command = PrintContentBuilder.buildPrintData(message);
        final byte[] data = new byte[command.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = command.get(i);
        }
        DialogUtil.showLoading(this, "正在打印...", false);
        SerialTaskExecutor.getInstance().execute(() -> {
            String error = null;
            BluetoothSocket socket = null;
            try {
                try {
                    // A running discovery slows the connection; stopping it needs BLUETOOTH_SCAN on 12+.
                    adapter.cancelDiscovery();
                } catch (SecurityException ignored) {
                }
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                OutputStream out = socket.getOutputStream();
                // Every copy goes over the same connection, and copies of 0 or less still print
                // once. Example: copies=3 writes data three times and then flushes once.
                for (int i = 0; i < Math.max(copies, 1); i++) {
                    out.write(data);
                }
                out.flush();
            } catch (IOException | SecurityException e) {
                error = String.valueOf(e.getMessage());
                LogUtils.error(tag, "print failed: " + error);
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Copied into a final local for the UI lambda; null means every write succeeded.
            final String failure = error;
            runOnUiThread(() -> {
                DialogUtil.dismissLoading();
                if (failure != null) {
                    // The exception's message is appended to the toast; String.valueOf has already
                    // turned a null message into the text null.
                    DialogUtil.showToast("打印失败，请检查打印机是否开启：" + failure);
                } else {
                    onPrintFinished();
                }
            });
        });
    }
}
