/*
 * Scans for Bluetooth devices for up to SCAN_PERIOD milliseconds and lists each named device once,
 * together with the signal strength from its first report. Tapping a device stops any running
 * scan, asks for confirmation in a dialog, then connects through the BluetoothLeService instance
 * while a progress dialog is shown. On a successful connection the device address is saved through
 * SPUtils and the main screen opens in place of this one. The auto-stop task is posted with the
 * activity as its token, so stopping from the label, an item tap or onDestroy can cancel it with
 * removeCallbacksAndMessages(this).
 */
package com.vellavex.sangna.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.blejar.DeviceScan;
import com.vellavex.blejar.interfaces.Add;
import com.vellavex.sangna.R;
import com.vellavex.sangna.adapter.ScanDeviceAdapter;
import com.vellavex.sangna.interfaces.ConnectLister;
import com.vellavex.sangna.interfaces.OnRecyclerViewListenter;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描显示蓝牙设备
 */
public class ScanDeviceActivity extends BaseActivity {

    private static final String TAG = "ScanDeviceActivity";
    /**
     * Scan length in milliseconds: 10 seconds after scan() starts, the posted task stops the scan.
     */
    private static final long SCAN_PERIOD = 10000;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    /**
     * 查找到的所有蓝牙设备
     */
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Shares the device and signal lists, so adding to them and then calling notifyDataSetChanged
     * updates the rows.
     */
    private ScanDeviceAdapter scanDeviceAdapter;
    private Activity context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 蓝牙扫描接口
     */
    private DeviceScan deviceScan;
    /**
     * Application-wide handler; the auto-stop task and the connection callbacks post their UI work
     * through it.
     */
    private Handler mHandler;
    private ProgressDialog progressDialog;
    /**
     * True from scan() until the scan is stopped by the timeout, the label or an item tap.
     */
    private boolean isScanning;
    /**
     * Kept in step with bluetoothDevices: index i holds the RSSI reported when device i was first
     * added.
     */
    private List<Integer> signals = new ArrayList<>();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_device);

        context = this;
        ButterKnife.bind(this);

        // Starts false; scan() at the end of initData sets it to true.
        isScanning = false;

        initData();
    }

    private void initData() {
        // Has to be set before scan() posts to it.
        mHandler = MyApplication.getHandler();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bluetoothDevices = new ArrayList<>();
        scanDeviceAdapter = new ScanDeviceAdapter(context, bluetoothDevices, signals);
        scanDeviceAdapter.setOnRecyclerViewListenter(new OnRecyclerViewListenter() {
            @Override
            public void onItemClick(View view, final int position) {
                // Choosing a device ends the scan and also removes the pending auto-stop task.
                if (isScanning){
                    mHandler.removeCallbacksAndMessages(ScanDeviceActivity.this);
                    deviceScan.stopScan();
                    isScanning = false;

                    showView(isScanning);
                }

                showMyDialog(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(scanDeviceAdapter);

        // Created after the adapter exists, because the listener below writes into the adapter's
        // lists.
        deviceScan = new DeviceScan(context);
        //设置接口的扫描设备方法
        deviceScan.setAddDeviceListener(new Add() {
            @Override
            public void addDevice(BluetoothDevice device, int rssi) {
                LogUtil.d(TAG, "addDevice: 扫描到设备");
                // Repeat reports of the same device and devices with no name are skipped, so the
                // first RSSI seen is the one kept.
                if (!bluetoothDevices.contains(device) && device.getName() != null) {
                    bluetoothDevices.add(device);
                    signals.add(rssi);
                    scanDeviceAdapter.notifyDataSetChanged();
                }
            }
        });

        // Scanning starts as soon as the screen opens.
        scan();
    }

    /**
     * Alert dialog connect bluetooth device.
     *
     * @param position the position
     */
    private void showMyDialog(final int position) {
        View view = View.inflate(this, R.layout.dialog_custom, null);
        final Dialog alertDialog = new Dialog(context, R.style.theme_dialog);
        alertDialog.setContentView(view);

        Button okButton = (Button) view.findViewById(R.id.bt_ok);
        Button noButton = (Button) view.findViewById(R.id.bt_no);
        TextView tvConnect = (TextView) view.findViewById(R.id.tv_connect);
        // position indexes bluetoothDevices as it was when the row was tapped.
        tvConnect.setText(getString(R.string.connect) + bluetoothDevices.get(position).getName() + " ?");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // The connection starts only after the user confirms.
                connect(position);
            }
        });
        alertDialog.show();
    }

    /**
     * 连接设备
     */
    private void connect(int position) {
        // If there is no service instance, nothing happens and no message is shown.
        if (BluetoothLeService.getInstance() == null) return;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //显示连接进度对话框
                showProgress();
            }
        });

        // The address is captured as final so the callback can save it.
        final String address = bluetoothDevices.get(position).getAddress();
        BluetoothLeService.getInstance().connect(address, new ConnectLister() {
            @Override
            public void connectStatus(final boolean isConnect) {
                // Dismissing the dialog and opening the next screen both run through the handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }

                        // A failed connection only closes the progress dialog, and the user stays
                        // on the list.
                        if (isConnect) {
                            LogUtil.d(TAG, "地址: " + address);
                            SPUtils.put(ScanDeviceActivity.this, "address", address);
                            IntentUtils.startActivityAndFinish(context, MainActivity.class);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置Scan_period后自动停止
     */
    private void scan() {

        // Stops scanning after a pre-defined scan period. The activity is the token that removes it.
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Runs SCAN_PERIOD milliseconds after posting unless it is removed by its token
                // first; a scan started at uptime 5000 stops at 15000.
                deviceScan.stopScan();
                isScanning = false;
                showView(isScanning);
            }
        }, this, SystemClock.uptimeMillis() + SCAN_PERIOD);

        // The flag is set before startScan, so item taps and the label already see the scan as
        // running.
        isScanning = true;
        deviceScan.startScan();
    }

    /**
     * 根据搜索状态显示布局
     *
     * @param isScanning whether a scan is running
     */
    private void showView(boolean isScanning) {
        // While scanning, the label offers to stop; otherwise it offers to scan again. INVISIBLE
        // keeps the progress bar's space in the layout.
        if (isScanning) {
            tvScan.setText(R.string.stop_scan);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            tvScan.setText(R.string.san_again);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.tv_scan)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_scan:
                // The label toggles the scan. Stopping also cancels the pending auto-stop;
                // starting clears old results so the list shows only devices from this scan.
                if (isScanning){
                    mHandler.removeCallbacksAndMessages(this);
                    deviceScan.stopScan();
                    isScanning = false;
                }else {
                    scan();
                    isScanning = true;

                    // Both lists are cleared together so their indexes stay in step.
                    bluetoothDevices.clear();
                    signals.clear();
                    scanDeviceAdapter.notifyDataSetChanged();
                }

                showView(isScanning);
                break;
        }
    }

    private void showProgress() {
        // A new dialog is made for each connection attempt, and the field keeps the latest one so
        // the callback and onDestroy can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.connecting));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending auto-stop task so it cannot touch the destroyed views, then stops
        // any scan that is still running.
        mHandler.removeCallbacksAndMessages(this);
        deviceScan.stopScan();
        // The dialog exists only after a connection attempt, hence the null check.
        if (progressDialog != null){
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
