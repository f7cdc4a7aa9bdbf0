/*
 * Hosts the ECG and BP test screens as child fragments in one container, shows Bluetooth
 * connection and battery state, and keeps the screen awake while visible. onCreateView binds the
 * views and runs initData. initData takes a full wake lock, registers receiverStatusListener,
 * shows today's date and the ECG screen, and reflects a BluetoothLeService that is already
 * connected. Clicks switch screens through showDetails, and flag records which screen is shown for
 * the help activity. onStart, onStop and onHiddenChanged share the wake lock so that it follows
 * the fragment's visibility.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.TestHelpActivity;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.LogUtil;

/**
 * ECG测试
 */

public class TestFragment extends BaseFragment {

    private static final String TAG = "TestFragment";
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_ecg)
    Button btEcg;
    @BindView(R.id.bt_bp)
    Button btBp;
    @BindView(R.id.tv_test_help)
    TextView tvTestHelp;

    /**
     * Holds the last value from a connect-status broadcast. The posted Runnable reads it when it
     * runs, not when it is posted.
     */
    private boolean connectStatus = false;
    private Activity activity;
    private ECGFragment ecgFragment;
    private BPFragment bpFragment;
    private Handler mHandler;
    /**
     * False while ECG is shown and true while BP is shown. It starts false to match showDetails(0)
     * in initData, and it is sent as the test_help extra.
     */
    private boolean flag = false;
    private PowerManager powerManager = null;
    /**
     * Keeps the screen on while this fragment is visible. It is acquired in initData, toggled in
     * onHiddenChanged, released in onStop and taken again in onStart.
     */
    private PowerManager.WakeLock wakeLock = null;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mHandler = MyApplication.getHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) return null;

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.frag_test, container, false);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);

        // FULL_WAKE_LOCK keeps the screen on at full brightness. acquire has no timeout, so the
        // lock stays held until onHiddenChanged releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        if (!wakeLock.isHeld()) {
            LogUtil.d(TAG,"屏幕常亮");
            wakeLock.acquire();
        }

        /**
         * 设置蓝牙连接状态和电池电量
         */
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("ble.connect.status.action");
        intentFilter1.addAction("ble.battery.power.action");

        // The receiver is registered on the activity, and onDestroy unregisters it from the same
        // activity.
        activity.registerReceiver(receiverStatusListener, intentFilter1);


        tvTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));

        showDetails(0);

        // Reads the service's static state so that an existing connection and its battery level
        // appear at once, without waiting for a broadcast.
        if (BluetoothLeService.getInstance() != null && BluetoothLeService.isConnect) {
            ivConnectStatus.setImageResource(R.mipmap.fc_connected);
            batteryChange(BluetoothLeService.battery, ivBattery);
        }

    }

    private BroadcastReceiver receiverStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches post their view changes to mHandler instead of touching the views
            // directly in onReceive.
            if ("ble.connect.status.action".equals(intent.getAction())) {
                connectStatus = intent.getBooleanExtra("connect_status", false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivConnectStatus.setImageResource(connectStatus ?
                                R.mipmap.fc_connected : R.mipmap.fc_disconnect);
                    }
                });
            } else if ("ble.battery.power.action".equals(intent.getAction())) {
                // A missing extra defaults to 0, which shows the empty battery icon.
                final int battery = intent.getIntExtra("battery_power_data", 0);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The thresholds are exclusive: 81 and above gives level 4, 61–80 level 3,
                        // 41–60 level 2, 21–40 level 1, and 20 or below level 0. For example, 60
                        // shows fc_battery_2.
                        if (battery > 80) {
                            ivBattery.setImageResource(R.mipmap.fc_battery_4);
                        } else if (battery > 60) {
                            ivBattery.setImageResource(R.mipmap.fc_battery_3);
                        } else if (battery > 40) {
                            ivBattery.setImageResource(R.mipmap.fc_battery_2);
                        } else if (battery > 20) {
                            ivBattery.setImageResource(R.mipmap.fc_battery_1);
                        } else {
                            ivBattery.setImageResource(R.mipmap.fc_battery_0);
                        }
                    }
                });

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        activity.unregisterReceiver(receiverStatusListener);
    }

    // 0: ECG, 1: BP
    private void showDetails(int code) {
        // Hides both children first, so only the selected one is visible after commit. Each child
        // is added once and only shown on later calls.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        // A code other than 0 or 1 hides both children and leaves the button selection unchanged.
        modifyStatus(code);
        switch (code) {
            case 0:
                if (ecgFragment == null) {
                    ecgFragment = new ECGFragment();
                    transaction.add(R.id.fl_test, ecgFragment);
                } else {
                    transaction.show(ecgFragment);
                }
                break;

            case 1:
                if (bpFragment == null) {
                    bpFragment = new BPFragment();
                    transaction.add(R.id.fl_test, bpFragment);
                } else {
                    transaction.show(bpFragment);
                }
                break;

            default:
                break;
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);//设置切换动画为无
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (ecgFragment != null) {
            transaction.hide(ecgFragment);
        }
        if (bpFragment != null) {
            transaction.hide(bpFragment);
        }

    }

    private void modifyStatus(int code) {
        switch (code) {
            case 0:
                btEcg.setSelected(true);
                btBp.setSelected(false);
                break;

            case 1:
                btEcg.setSelected(false);
                btBp.setSelected(true);
                break;

            default:
                break;

        }
    }

    @OnClick({R.id.bt_ecg, R.id.bt_bp, R.id.tv_test_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ecg:
                showDetails(0);
                flag = false;
                break;
            case R.id.bt_bp:
                showDetails(1);
                flag = true;
                break;
            case R.id.tv_test_help:
                Intent intent = new Intent(activity, TestHelpActivity.class);
                intent.putExtra("test_help", flag);
                activity.startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acquires the wake lock again when the fragment restarts while visible, since onStop
        // released it. wakeLock must already exist from initData.
        onHiddenChanged(isHidden());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the lock whenever the fragment stops, whether or not it is hidden.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "onHiddenChanged: " + hidden);
        // The isHeld checks keep acquire and release balanced on this reference-counted lock, so
        // repeated calls with the same value do nothing.
        if(hidden){
            if (wakeLock.isHeld()) {
                LogUtil.d(TAG,"释放屏幕常亮");
                wakeLock.release();
            }
        }else {
            if (!wakeLock.isHeld()) {
                LogUtil.d(TAG,"屏幕常亮");
                wakeLock.acquire();
            }
        }

    }
}
