/*
 * Stand-in for the band maker's BLE library (the band is a device that is not rebuilt). It keeps
 * the connection state, records each command it would send to the band and answers whether it
 * could (only while connected). What the band sends arrives through receive(byte[]).
 */
package com.vellavex.blejar;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellavex.blejar.interfaces.Callback;

import java.util.ArrayList;
import java.util.List;

public class BLEService {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> sent = new ArrayList<>();
    private Callback callback;
    private boolean connected;

    public boolean initialize(Context context) {
        return context != null;
    }

    public void setDataChangeListener(Callback callback) {
        this.callback = callback;
    }

    /** Connects to a valid address; the state change arrives later, as from the radio. */
    public boolean connect(String macAddress) {
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false;
        }
        setConnected(true);
        return true;
    }

    public void disconnect() {
        setConnected(false);
    }

    private void setConnected(final boolean state) {
        connected = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnectionStateChange(state);
                }
            }
        });
    }

    public boolean isConnect() {
        return connected;
    }

    /** The band's notification: hands a packet the band sent to the registered callback. */
    public void receive(byte[] bytes) {
        if (callback != null) {
            callback.getData(bytes);
        }
    }

    /** The commands sent so far, one line each. */
    public List<String> getSentCommands() {
        return sent;
    }

    private boolean send(String command) {
        if (connected) {
            sent.add(command);
        }
        return connected;
    }

    public boolean setTime(int year, int month, int day, int hour, int minute, int second) {
        return send("setTime " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
    }

    public boolean getBatteryPower() {
        return send("getBatteryPower");
    }

    public boolean getSoftwareVersion() {
        return send("getSoftwareVersion");
    }

    public boolean startECG() {
        return send("startECG");
    }

    public boolean stopECG() {
        return send("stopECG");
    }

    public boolean startBP() {
        return send("startBP");
    }

    public boolean stopBP() {
        return send("stopBP");
    }

    public boolean setAlarmClock(int hour, int minute, int second, boolean open, int clockId, int weekRepeat) {
        return send("setAlarmClock " + clockId + " " + hour + ":" + minute + ":" + second + " " + open + " " + weekRepeat);
    }

    public boolean appMessage(String app, String text) {
        return send("appMessage " + app + " " + text);
    }

    public boolean incomingCall(String name) {
        return send("incomingCall " + name);
    }

    public boolean otaMode() {
        return send("otaMode");
    }
}
