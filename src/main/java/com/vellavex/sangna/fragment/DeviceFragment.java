/*
 * Shows a BLE band's state: a connection icon, a battery icon, a bound or unbound label and a scan
 * row. When its view is created it binds the views and registers a receiver for connect-status and
 * battery broadcasts. It then fills the display from the running BluetoothLeService if that
 * service exists and is connected. The receiver stores the latest status and posts icon and text
 * updates to the application handler. Tapping the scan row either confirms and disconnects or goes
 * straight to scanning, and onDestroy unregisters the receiver.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.ScanDeviceActivity;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;

public class DeviceFragment extends BaseFragment {
    private static final String TAG = "DeviceFragment";

    /**********************
     * 声明组件
     *******************/

    private Activity activity;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.tv_band_name)
    TextView tvBandName;
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * onClick reads this to choose between the unbind dialog and the scan screen. It is set by
     * initData and by every connect-status broadcast.
     */
    private boolean connectStatus = false;   //连接状态（默认未连接）
    private Handler mHandler;


    /****************
     * 广播
     **************/

    private boolean registered;

    /**
     * Handles two actions. A connect-status broadcast updates the icon and the label together. A
     * battery broadcast hands its value to batteryChange.
     */
    private BroadcastReceiver receiverStatusListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent data) {
            if ("ble.connect.status.action".equals(data.getAction())) {

                // If the extra is absent this reads false, so such a broadcast shows the band as
                // disconnected.
                connectStatus = data.getBooleanExtra("connect_status", false);    //获取最新连接状态
                // The update is posted through mHandler, which onAttach sets before onCreateView
                // registers this receiver.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivConnectStatus.setImageResource(connectStatus ? R.mipmap.fc_connected : R.mipmap.fc_disconnect); //设置图标连接
                        tvBind.setText(connectStatus ? R.string.bound : R.string.unbind);                                           //设置 已绑定
                    }
                });

            } else if ("ble.battery.power.action".equals(data.getAction())) {        //电量
                LogUtil.d(TAG, "接收到电量了 ");
                // If the extra is missing, 0 is passed to batteryChange like any other reading.
                int battery = data.getIntExtra("battery_power_data", 0); //获取最新电量
                LogUtil.d(TAG, "battery= " + battery);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        batteryChange(battery, ivBattery);
                    }
                });

            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The receiver uses this shared application handler to post its view updates.
        mHandler = MyApplication.getHandler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container, no view is built and initData never runs. No receiver is registered
        // and registered stays false.
        if (container == null) {
            return null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_device, container, false);
        // Binding must come before initData, which writes to ivConnectStatus, tvBind and
        // ivBattery.
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        // 广播筛选 : ble连接状态、电量
        IntentFilter filter = new IntentFilter();
        filter.addAction("ble.connect.status.action");                                        //连接状态
        filter.addAction("ble.battery.power.action");                                         //电量
        // Registered on the activity saved in onAttach. onDestroy unregisters it through that same
        // reference.
        activity.registerReceiver(receiverStatusListener, filter);
        registered = true;

        // Only a live, connected service changes the display here. Otherwise the layout's defaults
        // stay until a broadcast arrives.
        if (BluetoothLeService.getInstance() != null) {
            if (BluetoothLeService.getInstance().isConnect) {
                connectStatus = true;
                ivConnectStatus.setImageResource(connectStatus ? R.mipmap.fc_connected : R.mipmap.fc_disconnect); //设置图标连接
                tvBind.setText(connectStatus ? R.string.bound : R.string.unbind);                                           //设置 已绑定
                batteryChange(BluetoothLeService.getInstance().battery, ivBattery);                                                    //更新电量
            }
        }
    }

    @OnClick(R.id.rl_scan)
    public void onClick() {
        // When connected, removing the binding needs confirmation in a dialog. When not connected,
        // the scan screen opens directly.
        if (connectStatus) {
            showMyDialog();
        } else {
            IntentUtils.startActivity(activity, ScanDeviceActivity.class);
        }
    }


    /**
     * 自定义Dialog
     */
    private void showMyDialog() {
        View view = View.inflate(activity, R.layout.dialog_custom, null);
        Dialog alertDialog = new Dialog(activity, R.style.theme_dialog);
        alertDialog.setContentView(view);
        Button btOk = (Button) view.findViewById(R.id.bt_ok);
        Button btNo = (Button) view.findViewById(R.id.bt_no);
        TextView tvConnect = (TextView) view.findViewById(R.id.tv_connect);
        tvConnect.setText(getString(R.string.remove_binding) + " ?");

        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // With no service instance the dialog just closes. Nothing is disconnected and the
                // scan screen is not opened.
                if (BluetoothLeService.getInstance() == null) {
                    return;
                }
                // Disconnects through the service's bleService before the scan screen opens.
                BluetoothLeService.getInstance().bleService.disconnect();
                IntentUtils.startActivity(activity, ScanDeviceActivity.class);
            }
        });
        alertDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, which a view made without a container skips.
        if (registered) {
            activity.unregisterReceiver(receiverStatusListener);
        }
    }

}
