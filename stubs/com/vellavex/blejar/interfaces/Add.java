/* Stand-in for the band maker's BLE library: a device found by the scan. */
package com.vellavex.blejar.interfaces;

import android.bluetooth.BluetoothDevice;

public interface Add {
    void addDevice(BluetoothDevice device, int rssi);
}
