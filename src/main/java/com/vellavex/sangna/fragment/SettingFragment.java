/*
 * Shows the settings page: the user's profile header, the band's connection and battery state,
 * links to other screens, and a firmware update for the band over Bluetooth DFU. onAttach caches
 * the activity, handler and user DAO; onCreateView binds views and runs initData, which registers
 * the status receiver and the DFU listener, builds the progress dialog and stores the server's
 * firmware version and MD5. An update flows from showMyDialog to downloadFile, then a handler loop
 * waiting for OTA mode, then updateDfuTask; dfuProgressListener drives the dialog and retries.
 * updateCount is shared by the wait loop and DFU retries.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.ChangePasswordActivity;
import com.vellavex.sangna.activity.ClockActivity;
import com.vellavex.sangna.activity.FeedbackActivity;
import com.vellavex.sangna.activity.LoginActivity;
import com.vellavex.sangna.activity.MessagePushActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.NewsActivity;
import com.vellavex.sangna.activity.UseHelpActivity;
import com.vellavex.sangna.activity.UserInfoActivity;
import com.vellavex.sangna.bean.FirmwareInfoBean;
import com.vellavex.sangna.bean.NetBean2;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.dao.UserInfoBeanDao;
import com.vellavex.sangna.interfaces.SetAppVersionListener;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.service.DfuService;
import com.vellavex.sangna.ui.CircleImageView;
import com.vellavex.sangna.ui.SettingChildLayout;
import com.vellavex.sangna.utils.AppInfoUtils;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.FileUitls;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Call;
import okhttp3.Request;

public class SettingFragment extends BaseFragment {


    private static final String TAG = "SettingFragment";

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_nikename)
    TextView tvNikename;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_message_push)
    SettingChildLayout rlMessagePush;
    @BindView(R.id.rl_change_password)
    SettingChildLayout rlChangePassword;
    @BindView(R.id.rl_use_help)
    SettingChildLayout rlUseHelp;
    @BindView(R.id.rl_feedback)
    SettingChildLayout rlFeedback;
    @BindView(R.id.rl_firmware_updade)
    SettingChildLayout rlFirmwareUpdate;
    @BindView(R.id.rl_software_update)
    SettingChildLayout rlSoftwareUpdate;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.rl_news)
    SettingChildLayout rlNews;
    @BindView(R.id.rl_clock)
    SettingChildLayout rlClock;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Stored in onAttach and used as the Context throughout, so every method here relies on
     * onAttach having run first.
     */
    private Activity activity;
    private Handler mHandler;
    /**
     * Last connection flag taken from the status broadcast; the posted runnable reads it to choose
     * the icon.
     */
    private boolean connectStatus = false;
    private UserInfoBeanDao userInfoBeanDao;
    private UserInfoBean userInfoBean;
    private Bitmap bitmap;

    /**
     * Runs before onCreateView, so the handler and DAO are ready by the time initData and onResume
     * use them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mHandler = MyApplication.getHandler();
        userInfoBeanDao = MyApplication.getDaoSession().getUserInfoBeanDao();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container nothing is inflated and initData is skipped, so the receiver and DFU
        // listener are not registered on this path.
        if (container == null) {
            return null;
        }

        LayoutInflater inflaterLocal = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflaterLocal.inflate(R.layout.frag_setting, container, false);
        // Binding has to come before initData, which writes to tvTime, ivConnectStatus and
        // ivBattery.
        ButterKnife.bind(this, v);
        initData();

        return v;
    }

    private void initData() {
        tvTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("ble.connect.status.action");
        filter.addAction("ble.battery.power.action");
        // Paired with unregisterReceiver in onDestroy.
        activity.registerReceiver(receiverStatusListener, filter);

        // Lets this fragment receive progress events from DfuService for the update started in
        // updateDfuTask.
        DfuServiceListenerHelper.registerProgressListener(activity, dfuProgressListener); // 注册 升级回调
        proBar = new ProgressDialog(activity);
        proBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        proBar.setCancelable(false);
        proBar.setCanceledOnTouchOutside(false);
        // The maximum is 99; onProgressChanged writes the DFU percent straight into this bar.
        proBar.setMax(99);
        // The starting icons come from the running service, since the receiver only hears later
        // changes. If there is no service instance or it is not connected, the icons keep the
        // layout's defaults.
        if (BluetoothLeService.getInstance() != null) {
            if (BluetoothLeService.getInstance().isConnect) {
                ivConnectStatus.setImageResource(R.mipmap.fc_connected);
                batteryChange(BluetoothLeService.getInstance().battery, ivBattery);
            }
        }
        String url = "http://203.0.113.10:8082/app/firmwareInfo";
        // Sends the user name and password as query parameters. On success the firmware version
        // and file MD5 are stored in preferences, where showMyDialog and the checksum step of
        // downloadFile read them; on error nothing is stored, so earlier values stay.
        OkHttpUtils.get()
                .url(url)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        NetBean2<FirmwareInfoBean> netBean = ToolUtils.fromJson(response, new TypeToken<NetBean2<FirmwareInfoBean>>() {
                        }.getType());
                        // A result of 1 counts as success, and data is then read without a null
                        // check.
                        if (netBean != null && netBean.result == 1) {
                            SPUtils.put(activity, "firmwareVersion", netBean.data.firmwareVersion);
                            SPUtils.put(activity, "firmwareFileMD5", netBean.data.firmwareFileMD5);
                        }
                    }
                });
    }

    /**
     * One handler serves all ten clickable views; it picks the target screen or action from the
     * view id.
     */
    @OnClick({R.id.rl_user_info, R.id.rl_message_push, R.id.rl_change_password, R.id.rl_news,R.id.rl_clock, R.id.rl_use_help, R.id.rl_feedback, R.id.rl_firmware_updade, R.id.rl_software_update, R.id.bt_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                IntentUtils.startActivity(activity, UserInfoActivity.class);
                break;
            case R.id.rl_clock:
                IntentUtils.startActivity(activity, ClockActivity.class);
                break;
            case R.id.rl_message_push:
                IntentUtils.startActivity(activity, MessagePushActivity.class);
                break;
            case R.id.rl_news:// 最新资讯
                IntentUtils.startActivity(activity,NewsActivity.class);
                break;
            case R.id.rl_change_password:
                IntentUtils.startActivity(activity, ChangePasswordActivity.class);
                break;
            case R.id.rl_use_help:
                IntentUtils.startActivity(activity, UseHelpActivity.class);
                break;
            case R.id.rl_feedback:
                IntentUtils.startActivity(activity, FeedbackActivity.class);
                break;
            case R.id.rl_firmware_updade:
                // The firmware dialog opens only when a service instance exists and reports a
                // connection; otherwise a toast asks the user to reconnect.
                if (BluetoothLeService.getInstance() != null && BluetoothLeService.getInstance().isConnect) {
                    showMyDialog();
                } else {
                    Toast.makeText(activity, R.string.ble_disconnect_connect_again, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_software_update:
                // Only the no-new-version outcome is handled in this callback, by showing a
                // message.
                AppInfoUtils.checkVersion(activity, getUserName(), getPassword(), new SetAppVersionListener() {
                    @Override
                    public void appVersionListener(boolean hasNewVersion) {
                        if (!hasNewVersion)
                            ToolUtils.showMessage(R.string.not_find_app_software_new_version);
                    }
                });
                break;
            case R.id.bt_logout:
                // Opens the login screen and finishes the host activity.
                IntentUtils.startActivityAndFinish(activity, LoginActivity.class);
                break;
        }
    }

    private void showMyDialog() {
        View view = View.inflate(activity, R.layout.dialog_custom, null);
        final Dialog alertDialog = new Dialog(activity, R.style.theme_dialog);
        alertDialog.setContentView(view);
        Button ok = (Button) view.findViewById(R.id.bt_ok);
        Button no = (Button) view.findViewById(R.id.bt_no);
        TextView tvConnect = (TextView) view.findViewById(R.id.tv_connect);
        LogUtil.d(TAG, "服务器手环版本号: " + SPUtils.get(activity, "firmwareVersion", 0));
        // Both values default to 0, so when neither is stored the test is 0 < 0, false, and OK
        // stays disabled. Example: band 3 and server 4 gives 3 < 4, OK enabled; band 4 and server
        // 4 disables it. The casts assume both were stored as ints.
        if ((Integer) SPUtils.get(activity, "band_software_version", 0) < (Integer) SPUtils.get(activity, "firmwareVersion", 0)) {
            tvConnect.setText(R.string.find_firmware_version);
            ok.setEnabled(true);
        } else {
            tvConnect.setText(R.string.firmware_is_new);
            ok.setEnabled(false);
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before downloading, and updateCount is reset so the OTA wait
                // loop in downloadFile counts from zero.
                proBar.show();
                updateCount = 0;
                downloadFile();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initData.
        activity.unregisterReceiver(receiverStatusListener);
        DfuServiceListenerHelper.unregisterProgressListener(activity, dfuProgressListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so changes made while on another screen show on
        // return. If no row matches the user name, the header is left as it was.
        userInfoBean = userInfoBeanDao.queryBuilder().where(UserInfoBeanDao.Properties.USERNAME.eq(getUserName())).build().unique();
        if (userInfoBean != null) {
            tvUsername.setText(getUserName());
            tvNikename.setText(userInfoBean.getNIKENAME());

            // The avatar is applied only when a bitmap is stored under image_head.
            bitmap = SPUtils.getBitmapFromSharedPreferences(activity, "image_head");
            if (bitmap != null)
                ivHead.setImageBitmap(bitmap);
        }
    }

    /**
     * Handles the two actions registered in initData and ignores any other.
     */
    private BroadcastReceiver receiverStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if ("ble.connect.status.action".equals(intent.getAction())) {
                connectStatus = intent.getBooleanExtra("connect_status", false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivConnectStatus.setImageResource(connectStatus ? R.mipmap.fc_connected : R.mipmap.fc_disconnect);
                    }
                });
            } else if ("ble.battery.power.action".equals(intent.getAction())) {
                // A missing extra reads as 0 and is passed on to batteryChange as is.
                final int battery = intent.getIntExtra("battery_power_data", 0);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        batteryChange(battery, ivBattery);
                    }
                });
            }
        }
    };


    /**
     * Shown when OK is pressed; dismissed on download error, checksum mismatch, DFU completion or
     * abort, or after DFU retries run out.
     */
    private ProgressDialog proBar;
    /**
     * Counts OTA-mode polls during the wait loop and then DFU error retries; it is reset to 0 when
     * OK is pressed and again just before DFU starts.
     */
    private int updateCount = 0;
    /**
     * Set when the download finishes and read by updateDfuTask as the zip to send.
     */
    private static String mFilePath;

    private void downloadFile() {
        // With no SD path, no download is attempted.
        if (TextUtils.isEmpty(FileUitls.getSDPath())) return;
        String url = "http://203.0.113.10:8082/app/firmwareDownload";
        OkHttpUtils.get().url(url)
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", getPassword())
                .build()
                .execute(new FileCallBack(FileUitls.getSDPath(), "APP_DFU.zip") {
                    @Override
                    public void onBefore(Request request, int id) {
                        notificationProgress(activity);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError :" + e.getMessage());
                        ToolUtils.showMessage(R.string.download_firmware_failed);
                        proBar.setIndeterminate(false);
                        proBar.dismiss();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        LogUtil.d(TAG, "onResponse :" + file.getAbsolutePath());
                        mFilePath = file.getAbsolutePath();
                        String md5 = Md5Utils.getMd5ByFile(file);
                        // The downloaded file's MD5 is compared, ignoring case, with the value
                        // stored by initData; if none was stored, the default is an empty string.
                        if (md5.equalsIgnoreCase((String) SPUtils.get(activity, "firmwareFileMD5", ""))) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean otaMode = BluetoothLeService.getInstance().bleService.otaMode();
                                    LogUtil.d(TAG, "ota 模式 " + otaMode);
                                    // Trace: with updateCount 0 and no OTA mode, the check reposts
                                    // itself in 3000 ms and updateCount becomes 1. After five such
                                    // polls updateCount is 5, and DFU goes ahead even without OTA
                                    // mode, about 15 seconds after the first check.
                                    if (otaMode || updateCount >= 5) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Resetting here gives the DFU error path its own
                                                    // five retries. After the 3-second wait,
                                                    // updateDfuTask is posted to the shared handler.
                                                    updateCount = 0;
                                                    Thread.sleep(3000);
                                                    mHandler.post(updateDfuTask);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                    } else {
                                        // this is the polling runnable itself, so it is scheduled
                                        // to check again.
                                        mHandler.postDelayed(this, 3000);
                                        updateCount++;
                                    }
                                }
                            });
                        } else {
                            ToolUtils.showMessage(R.string.download_firmware_failed);
                            proBar.setIndeterminate(false);
                            proBar.dismiss();
                            LogUtil.d(TAG, "file md5 = " + Md5Utils.getMd5ByFile(file));
                            // A file whose checksum does not match is deleted after its MD5 is
                            // logged.
                            file.delete();
                        }
                    }
                });
    }

    private static NotificationManager manager;

    private static void notificationProgress(Context context) {
    }

    /**
     * 固件升级
     */


    private Runnable updateDfuTask = new Runnable() {
        @Override
        public void run() {
            // DFU is started against the stored address with its last byte raised by one. Example:
            // last part A3 is 0xA3 = 163, +1 = 164, giving A4; FF gives 256 & 0xFF = 0, giving 00,
            // with no carry into the byte before it.
            String address = (String) SPUtils.get(activity, "address", "");
            String[] split = address.split(":");
            int lastHex =Integer.valueOf(split[split.length - 1], 16);
            lastHex = (lastHex + 1) & 0xFF;
            // Two upper-case hex digits, as Android's getRemoteDevice requires
            split[split.length - 1] = String.format("%02X", lastHex);

            // Rebuilds the address with a colon between parts and none after the last.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    sb.append(split[i]);
                    sb.append(":");
                } else {
                    sb.append(split[i]);
                }
            }
            String replaceAddress = sb.toString();
            LogUtil.d(TAG, "address = " + replaceAddress);
            // Starts DfuService with the zip path from the download, keeping the bond; nothing
            // starts when the rebuilt address is empty.
            if (!"".equals(replaceAddress)) {
                DfuServiceInitiator starter = new DfuServiceInitiator(replaceAddress)
                        .setDeviceName("DfuUpdat")
                        .setKeepBond(true);
                starter.setZip(mFilePath);
                starter.start(activity, DfuService.class);
            }
        }
    };

    /**
     * Relays DFU events to the progress dialog: it is indeterminate while connecting and starting,
     * shows a percentage while sending, and is dismissed on completion, abort or final failure.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            proBar.setIndeterminate(true);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            proBar.setIndeterminate(true);
            LogUtil.d(TAG, "onDfuProcessStarted: 设备开始连接");

        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            proBar.setIndeterminate(true);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            proBar.setIndeterminate(true);
            LogUtil.d(TAG, "onDfuProcessStarted: 设备开始升级");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            proBar.setIndeterminate(true);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Switching back to determinate is needed because the earlier phases left the bar
            // indeterminate.
            proBar.setIndeterminate(false);
            proBar.setProgress(percent);
            LogUtil.d(TAG, "percent: " + percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtil.d(TAG, "onFirmwareValidating: 固件验证");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtil.d(TAG, "onDeviceDisconnecting: 设备正在断开");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtil.d(TAG, "onDeviceDisconnected: 设备已断开");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            proBar.setIndeterminate(false);
            proBar.dismiss();
            // The success toast is posted to the shared handler; the dialog itself is dismissed
            // directly.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.firmware_update_succeed, Toast.LENGTH_SHORT).show();
                }
            });
            LogUtil.d(TAG, "onDfuCompleted: 升级完成");
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            // An abort only closes the dialog, with no toast and no retry.
            proBar.dismiss();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            proBar.setIndeterminate(false);
            LogUtil.d(TAG, "onError: 升级失败");
            // Trace: updateCount is 0 when DFU starts. Errors one to five each raise it (1 to 5)
            // and repost updateDfuTask; the sixth error finds 5, so it shows the failure toast and
            // closes the dialog. That allows six attempts in all.
            if (updateCount < 5) {
                updateCount++;
                mHandler.post(updateDfuTask);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.firmware_update_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                proBar.dismiss();

            }
        }
    };


}
