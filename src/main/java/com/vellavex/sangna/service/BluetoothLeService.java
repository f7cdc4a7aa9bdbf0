/*
 * Runs as a started service that owns the single BLEService link to the band and republishes what
 * the band sends as app-wide broadcasts. The library callback records the link state in static
 * fields, notifies an optional ConnectLister and broadcasts the state. On connect it starts a
 * handler chain that sets the band clock, then requests battery power, then the software version.
 * Incoming packets are routed by their first byte into broadcasts or preferences. Other classes
 * reach the link through getInstance and the static bleService, which exist only after onCreate
 * has run.
 */
package com.vellavex.sangna.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.vellavex.blejar.BLEService;
import com.vellavex.blejar.interfaces.Callback;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.interfaces.ConnectLister;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.SPUtils;

import java.util.Calendar;

public class BluetoothLeService extends Service {

    private static final String TAG = "BluetoothLeService";
    private static BluetoothLeService instance;
    public static BLEService bleService;
    public static boolean isConnect = false;
    public static int battery = 0;//电量
    private static final int TIME = 0;
    private Intent dataIntent = null;

    /**
     * Drives the post-connect sequence. TIME sets the clock and, on success, schedules 23 half a
     * second later. A failed clock set retries TIME every 500 ms for as long as the link stays up.
     * 23 requests battery power and schedules 33, which asks for the software version.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TIME:
                    //同步时间，成功后获取电池电量
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    // Calendar months start at 0, so one is added: March reads 2 and is sent as 3.
                    int month = c.get(Calendar.MONTH)+1;
                    int day = c.get(Calendar.DATE);
                    int hour = c.get(Calendar.HOUR_OF_DAY);
                    int minute = c.get(Calendar.MINUTE);
                    int second = c.get(Calendar.SECOND);

                    boolean isTime = bleService.setTime(year,month,day,hour,minute,second);
                    LogUtil.d(TAG, "设置了时间 "+isTime);
                    if(isConnect){
                        if (isTime) {
                            mHandler.sendEmptyMessageDelayed(23,500);
                        }else{
                            mHandler.sendEmptyMessageDelayed(TIME,500);
                        }
                    }

                    break;
                case 23:
                    //发送获取电量指令
                    bleService.getBatteryPower();
                    mHandler.sendEmptyMessageDelayed(33,500);
                    break;

                case 33:
                    bleService.getSoftwareVersion();
                    break;
            }
        }
    };

    public static BluetoothLeService getInstance(){
        // startService is asynchronous, so on the call that starts the service this still returns
        // null and callers must check.
        if (instance == null){
            startBluetoothLeService();
        }
        return instance;
    }

    /**
     * 启动服务
     */
    private static void startBluetoothLeService() {
        Log.i(TAG, "startBluetoothLeService()");
        Intent bandService = new Intent(MyApplication.getContext(), BluetoothLeService.class);
        MyApplication.getContext().startService(bandService);
    }

    public void connect(String address,ConnectLister connectLister){

        bleService.connect(address);

        //回调连接监听
        if(connectLister != null){
            this.connectLister = connectLister;
        }
    }

    public void setConnectLister(ConnectLister connectLister){
        this.connectLister = connectLister;
    }

    private ConnectLister connectLister;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        dataIntent = new Intent();

        bleService = new BLEService();
        if (bleService.initialize(instance)){
            Log.i(TAG,"初始化成功");
        }

        //注册数据回调
        bleService.setDataChangeListener(new Callback() {
            @Override
            public void onConnectionStateChange(boolean connected) {
                isConnect = connected;

                if (connectLister != null) {
                    connectLister.connectStatus(connected);
                }

                Intent intent = new Intent();
                intent.setAction("ble.connect.status.action");
                intent.putExtra("connect_status",connected);
                sendBroadcast(intent); // 发送广播

                //连接成功，就同步时间
                if(connected){
                    // Waits one second after connecting before the first clock set.
                    mHandler.sendEmptyMessageDelayed(TIME,1000);

                }
            }

            @Override
            public void getData(byte[] bytes) {
                LogUtil.d(TAG,"接收到数据: " + bytesToHexString(bytes));
                // The first byte selects the packet type. 23 and 33 equal the handler message codes.
                switch (bytes[0]){
                    case (byte) 0x82:
                        // The same dataIntent is reused for every packet type, so extras from
                        // earlier packets stay on later broadcasts under their own keys.
                        dataIntent.setAction("ble.data.bp.action"); // 动作：发送数据
                        dataIntent.putExtra("bp_data", bytes); // 添加数据
                        sendBroadcast(dataIntent); // 发送广播
                        break;

                    case (byte) 0x81:
                        dataIntent.setAction("ble.data.ecg.action");
                        dataIntent.putExtra("ecg_data",bytes);
                        sendBroadcast(dataIntent);
                        break;

                    // The second byte holds the battery level, kept in the static battery field
                    // and then broadcast.
                    case (byte)23:
                        LogUtil.d(TAG,"battery power: " + bytes[1]);
                        battery = bytes[1];
                        dataIntent.setAction("ble.battery.power.action");
                        dataIntent.putExtra("battery_power_data",battery);
                        sendBroadcast(dataIntent);
                        break;

                    case (byte)33:
                        // The version byte is saved under "band_software_version" instead of being
                        // broadcast.
                        SPUtils.put(BluetoothLeService.this,"band_software_version",(int)bytes[1]);
                        LogUtil.d(TAG,"bandSoftwareVersion: " + bytes[1]);
                        break;
                }
            }
        });
        getBandPower();
    }

    private void getBandPower() {
        // The runnable posts itself again after each run, so from onCreate on it polls every 15
        // minutes (900,000 ms). It requests battery power only while the link is up.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnect) {
                    bleService.getBatteryPower();
                }

                //每隔15min获取一次手环电量
                MyApplication.getHandler().postDelayed(this,15*60*1000);
            }
        },15*60*1000);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }

    /**
     * 把字节数组转换为十六进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input yields null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking keeps negative bytes unsigned, and single-digit values get a leading zero,
            // so {0x0A, (byte)0xFF} becomes "0aff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
