/* Stand-in for the band maker's BLE library: what the band reports. */
package com.vellavex.blejar.interfaces;

public interface Callback {
    void onConnectionStateChange(boolean isConnect);

    void getData(byte[] bytes);
}
