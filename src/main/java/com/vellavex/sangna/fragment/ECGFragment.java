/*
 * Records and displays a two-minute ECG from a Bluetooth LE device. A start click opens a
 * timestamped .ecg file and runs a 5-second countdown. When that ends, the device is told to start
 * streaming and a 120-second countdown begins. When that ends, streaming stops, the file is closed
 * and its path is saved before the report screen opens. Packets arrive by broadcast:
 * ecgDataListener checks their sequence counter, appends the raw payload to the file, and on
 * mHandler feeds each sample through the native filter into 100-sample batches that refreshUI
 * scrolls into the graph. A disconnect, a stop click or more than 50 sequence gaps end the run and
 * delete the partial file.
 */
package com.vellavex.sangna.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bltech.mobile.utils.EcgNative;
import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.ECGAllRepoterActivity;
import com.vellavex.sangna.activity.ECGRepoterActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.dao.ECGBeanDao;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.EcgHeartRateView;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.FileUitls;
import com.vellavex.sangna.utils.IntentUtils;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.TimeCountUtil;
import com.vellavex.sangna.utils.ToolUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 心电
 */
public class ECGFragment extends BaseFragment {
    private static final String TAG = "ECGFragment";
    @BindView(R.id.ecg_graphic_View)
    EcgHeartRateView ecgGraphicView;
    @BindView(R.id.bt_ecg_data)
    Button btEcgData;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.bt_start)
    Button btStart;
    private Activity activity;
    private boolean isStart = false;
    /**
     * Bytes per packet: the receiver skips the first byte, takes samples from the middle and the
     * sequence counter from the last byte, and playAssetRecording builds packets of this size.
     */
    private static final int TransferSize = 20;
    /**
     * 0 means no counter seen yet in this run, so the next packet's counter seeds it.
     */
    private int count;// 期望的包序号
    private int lossCount;//丢包总和
    private Handler mHandler;
    private ECGBeanDao ecgBeanDao;
    private TimeCountUtil timeCountUtil;
    private FileOutputStream fos_ecg;
    /**
     * Samples per second, used in updateGraphic to turn a buffer index into an x position.
     */
    private final int fs = 250; // sampling frequency
    private final float adcMax = 256.0f;
    public static float ecg_xscale = 1.2f;
    public static float ecg_yscale = 1.2f;
    /**
     * A start click replaces this with the graph view's POINT_LEN and sizes displayDataBuff to
     * match.
     */
    private int displayLength = 3000;
    /**
     * Vertical baseline of the trace, set on each start to half the graph's drawing height.
     */
    public int Point_Center = 0;
    private short[] displayDataBuff; // display buff
    /**
     * hr and out are one-element output slots filled by EcgNative.ecg_hbs for each sample.
     */
    private byte[] hr = new byte[1];
    private short[] out = new short[1];
    /**
     * Filtered samples collect here until there are 100, the exact count forwardData copies.
     */
    private ArrayList<Short> draw_ecg_list = new ArrayList<Short>();
    /**
     * false during the 5-second lead-in and true during the 120-second recording; the timer-finish
     * callback flips it each time.
     */
    private boolean isCountDown = false;
    /**
     * Set true by handler 10 seconds into a recording and reset when a run ends.
     */
    private boolean tenMill = false;
    private File file;

    static {
        // A failed library load is only logged, so the class still loads.
        try {
            System.loadLibrary("ecgalgo");
        } catch (Exception e) {
            Log.e("test", "error");
        } catch (Throwable e) {
            Log.e("test", "err");
        }
    }

    Handler handler;

    @SuppressLint("HandlerLeak")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // mHandler comes from the application and runs the receiver's UI work; handler belongs to
        // this fragment and only reacts to message 1.
        mHandler = MyApplication.getHandler();
        ecgBeanDao = MyApplication.getDaoSession().getECGBeanDao();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    tenMill = true;
                }
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // With no container nothing is inflated or bound, and initData, which registers the
        // receiver, does not run.
        if (container == null) {
            return null;
        }
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frag_ecg, container, false);
        // Binding must come before initData because TimeCountUtil is given the bound timer view.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        timeCountUtil = new TimeCountUtil(timer);
        timeCountUtil.setOnTimeFinishListener(new TimeCountUtil.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                // In one run the start click sets isCountDown false and starts 5 s. At its end,
                // the else branch starts streaming and a 120 s count, and the flip below makes
                // isCountDown true. At the end of the 120 s, this branch finishes the recording
                // and the flip restores false.
                if (isCountDown) {
                    BluetoothLeService.getInstance().bleService.stopECG();
                    isStart = false;
                    btStart.setSelected(isStart);
                    setfos_Close();
                    // Resets the display to the full recording length for the next run.
                    timer.setText("02:00");
                    LogUtil.d(TAG, "2分倒计时完成");
                    // with no storage, or no file made, there is no recording to report
                    if (file != null && file.isFile()) {
                        SPUtils.put(activity, "ecg_file_path", file.getAbsolutePath());
                        IntentUtils.startActivity(activity, ECGRepoterActivity.class);
                    }
                    tenMill=false;
                } else {
                    BluetoothLeService.getInstance().bleService.startECG();
                    LogUtil.d(TAG, "5秒倒计时完成");
                    timeCountUtil.startTime(120);
                    handler.sendEmptyMessageDelayed(1,10*1000);
                }
                isCountDown = !isCountDown;


            }
        });
        final IntentFilter filter = new IntentFilter();
        filter.addAction("ble.data.ecg.action");
        filter.addAction("ble.connect.status.action");
        // Both actions share one receiver, which tells them apart by action; it is unregistered in
        // onDestroy.
        activity.registerReceiver(ecgDataListener, filter);
    }

    /**
     * 创建文件保存到本地
     */
    public void setfos_Open() {
        // Cleared first so that a run with no storage leaves file null, and the finish and stop
        // paths then skip reporting or deleting it.
        file = null;
        if (TextUtils.isEmpty(FileUitls.getSDPath())) {
            Toast.makeText(activity, R.string.have_not_sd, Toast.LENGTH_SHORT).show();
        } else {
            File dir = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            try {
                // Named by the current time in the pattern yyyy-MM-dd HH-mm-ss plus .ecg, so runs
                // started in different seconds get separate files.
                file=new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator + DateUtils.getCurrentDate("yyyy-MM-dd HH-mm-ss") + ".ecg");
                fos_ecg = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭文件
     */
    private void setfos_Close() {
        try {
            if (fos_ecg != null) {
                fos_ecg.close();
                // Nulling after close makes the repeated closes on finish, stop and disconnect do
                // nothing.
                fos_ecg = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(ecgDataListener);
        setfos_Close();
        ecgGraphicView.x = null;
        ecgGraphicView.y = null;
    }

    @OnClick({R.id.bt_start, R.id.bt_ecg_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_start:
                // Without a service instance the click is ignored and the button state stays as it
                // was.
                if (BluetoothLeService.getInstance() == null) {
                    return;
                }
                if (BluetoothLeService.getInstance().isConnect) {
                    isStart = !isStart;
                    if (isStart) {
                        // Each start resets the phase and packet counters, so sequence checks and
                        // the loss limit begin fresh.
                        isCountDown = false;
                        count = 0;
                        lossCount = 0;
                        ToolUtils.showMessage(R.string.second_5_start);
                        btStart.setSelected(isStart);
                        timeCountUtil.startTime(5);
                        // The display buffer is resized per run to the view's point count, and
                        // EcgNative.EcgIni(50) runs before any sample is filtered.
                        displayLength = ecgGraphicView.POINT_LEN;//setting display points
                        displayDataBuff = new short[displayLength];
                        Point_Center = ecgGraphicView.draw_ECG_Height / 2;
                        EcgNative.EcgIni(50);
                        setfos_Open();

                    } else {
                        // Streaming is only started once the lead-in has finished, so stopECG is
                        // sent only in the recording phase.
                        if (isCountDown){
                            BluetoothLeService.getInstance().bleService.stopECG();
                        }
                        btStart.setSelected(isStart);
                        timeCountUtil.stopTime();
                        // A stopped run keeps no partial recording: the file is deleted and its
                        // stream closed.
                        if (file != null && file.exists() && file.isFile()) {
                            file.delete();
                        }
                        setfos_Close();
                        tenMill=false;
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.ble_disconnect_connect_again), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_ecg_data:
                // Opens the report list only when the database holds at least one ECG record for
                // the current user name.
                if (ecgBeanDao.queryBuilder().where(ECGBeanDao.Properties.USERNAME.eq(getUserName())).list().size() > 0) {
                    IntentUtils.startActivity(activity, ECGAllRepoterActivity.class);
                } else {
                    Toast.makeText(activity, R.string.have_not_ecg_data, Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * Replays an asset as if it came from the device. Each 18 bytes read go into positions 1 to 18
     * of a 20-byte packet, which is broadcast on the ECG data action. 18 samples every 72 ms is
     * 250 per second, matching fs. The last byte stays 0, so the receiver takes its 0x00 counter
     * branch.
     */
    private void playAssetRecording(final String assetName) {
        new Thread() {
            public void run() {
                try {
                    InputStream ais = activity.getAssets().open(assetName);
                    byte[] ecg_buffer = new byte[18];
                    final byte[] buf_display = new byte[TransferSize];
                    Intent intent = new Intent();
                    intent.setAction("ble.data.ecg.action");

                    while (ais.read(ecg_buffer) != -1) {
                        for (int i = 0, len = ecg_buffer.length; i < len; i++) {
                            buf_display[i + 1] = ecg_buffer[i];
                        }
                        intent.putExtra("ecg_data", buf_display);
                        activity.sendBroadcast(intent);
                        Thread.sleep(72);
                    }
                    ais.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    private void updateGraphic() {
        int i;
        float tpData;

        //數據轉換
        for (i = 0; i < displayLength; i++) {
            // With a sample of 100 and ecg_yscale 1.2, 1920*100*1.2/2048 = 112.5, drawn 112.5
            // units above Point_Center since screen y grows downward.
            tpData = 1920.f * (float) displayDataBuff[i] * ecg_yscale / 2048.0f;
            tpData = Point_Center - tpData;
            ecgGraphicView.y[i] = tpData;
            // At the default scale x grows by 32*5*1.2/250 = 0.768 per index, so index 10 sits at
            // 7.68.
            ecgGraphicView.x[i] = i * 32 * 5 * ecg_xscale / fs;
        }

    }

    private BroadcastReceiver ecgDataListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connection events end here without touching data; only a disconnect changes state,
            // and it does so inside a runnable posted to mHandler.
            if ("ble.connect.status.action".equals(intent.getAction())) {
                final boolean connectStatus = intent.getBooleanExtra("connect_status", false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!connectStatus) {
                            ToolUtils.showMessage(R.string.ble_disconnect_connect_again);
                            isStart = false;
                            btStart.setSelected(isStart);
                            if (file != null && file.exists() && file.isFile()) {
                                file.delete();
                            }
                            setfos_Close();
                            timeCountUtil.stopTime();
                        }
                    }
                });
                return;
            }
            final byte[] txValue = intent.getByteArrayExtra("ecg_data");
            // Packets under 2 bytes carry no payload and are dropped.
            if (txValue == null || txValue.length < 2) {
                return;
            }
            byte[] ecg_buffer = new byte[18];

            // The last byte is read as an unsigned counter. With count 5: counter 5 matches and
            // count becomes 6; counter 8 records one loss and count becomes 9; counter 0xff sets
            // count to 1; counter 0x00 is logged and count advances to 6.
            if (count == 0) {
                count = txValue[txValue.length - 1] & 0xff;// 计数额；
            }
            if ((txValue[txValue.length - 1] & 0xff) == 0xff) {
                count = 1;
            } else if ((txValue[txValue.length - 1] & 0xff) == 0x00) {
                LogUtil.d(TAG, "脱手" + "============");
                count++;
            } else if ((txValue[txValue.length - 1] & 0xff) != count) {
                LogUtil.d(TAG, "有掉包" + "============");
                count = (txValue[txValue.length - 1] & 0xff);
                lossCount += 1;
                // More than 50 gaps in one run end it: streaming stops, the timer halts, the
                // partial file is removed and its stream closed.
                if (lossCount > 50) {//数据异常
                    BluetoothLeService.getInstance().bleService.stopECG();
                    isStart = false;
                    btStart.setSelected(isStart);
                    ToolUtils.showMessage(R.string.test_disconnect);
                    timeCountUtil.stopTime();
                    if (file != null && file.exists() && file.isFile()) {
                        file.delete();
                    }
                    setfos_Close();
                }
                count++;
            } else {
                count++;
            }
            // Copies the bytes between the first and last, at most 18. A shorter packet leaves the
            // rest of the buffer zero, and all 18 bytes are written either way.
            for (int i = 1; i < txValue.length - 1 && i - 1 < ecg_buffer.length; i++) {
                ecg_buffer[i - 1] = txValue[i];
            }
            if (fos_ecg != null) {
                try {
                    fos_ecg.write(ecg_buffer, 0, ecg_buffer.length);
                    fos_ecg.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (BluetoothLeService.getInstance() != null && BluetoothLeService.getInstance().bleService.isConnect()) {
                BluetoothLeService.getInstance().bleService.stopECG();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    short tp;
                    for (int i = 1; i < txValue.length - 1; i++) {
                        // Each sample byte is read unsigned and multiplied by 8, so 0x80 becomes
                        // 128 and then 1024.
                        tp = (short) (txValue[i] & 0xff);
                        tp <<= 3;
                        // hr is read only when ecg_hbs returns 1, and a value of 0xff there is not
                        // logged; out[0] is read for every sample.
                        int rHR = EcgNative.ecg_hbs(hr, tp, out);
                        if (rHR == 1) {
                            int prHR = (hr[0] & 0xff);
                            if (prHR != 0xff) {
                                LogUtil.d(TAG, ("实时心电: " + Integer.toString(prHR)));
                            }
                        }
                        // The filtered value is divided by 4, and every 100th sample triggers a
                        // refresh and starts a new batch.
                        draw_ecg_list.add((short) (out[0] / 4));
                        if (draw_ecg_list.size() == 100) {
                            refreshUI();
                            draw_ecg_list.clear();
                        }
                    }
                }
            });
        }
    };

    /**
     * Scroll step of the display; it must equal the receiver's 100-sample batch, since forwardData
     * reads exactly this many list entries.
     */
    private int move_point = 100;

    /**
     * With displayLength 3000, entries 100 to 2999 move to 0 to 2899 and the batch fills 2900 to
     * 2999. The inner loop advances i itself, so the outer loop body runs once.
     */
    public void forwardData() {
        int i;
        for (i = move_point; i < displayLength; i++) {
            displayDataBuff[i - move_point] = displayDataBuff[i];
        }
        for (i = displayLength - move_point; i < displayLength; i++) {
            for (int n = 0; n < move_point; n++) {
                displayDataBuff[i] = draw_ecg_list.get(n);
                i++;
            }
        }
    }

    public void refreshUI() {
        // The buffer is shifted first, then converted to coordinates; postInvalidate then requests
        // a redraw and may be called off the UI thread.
        forwardData();
        updateGraphic();
        ecgGraphicView.postInvalidate();

    }
}
