/*
 * Stand-in for the band maker's BLE library: scans with Android's Bluetooth LE scanner and hands
 * each device found to the Add listener on the main thread.
 */
package com.vellavex.blejar;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellavex.blejar.interfaces.Add;

public class DeviceScan {

    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Add add;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (add != null) {
                        add.addDevice(result.getDevice(), result.getRssi());
                    }
                }
            });
        }
    };

    public DeviceScan(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void setAddDeviceListener(Add add) {
        this.add = add;
    }

    private BluetoothLeScanner scanner() {
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public boolean startScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            return false;
        }
        scanner.startScan(scanCallback);
        return true;
    }

    public void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
