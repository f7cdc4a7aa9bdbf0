/*
 * Records one minute of paired ECG and PPG samples from a Bluetooth LE device, draws both traces
 * live, then computes blood pressure from the saved samples and uploads the result. A start click
 * opens two capture files and a 5-second countdown. When that countdown finishes, the device is
 * told to stream and a 60-second countdown begins. Each broadcast packet is split into ECG and PPG
 * bytes, checked by its sequence byte, appended to the files and posted to the handler for native
 * filtering and drawing. At the end of the minute streaming stops and the files are closed and
 * read back for ppg_ecg.bp_calc. A stop click, a disconnect or too many lost packets instead
 * deletes the files and closes the streams.
 */
package com.vellavex.sangna.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blestech.ppg_ecg.ppg_ecg;
import com.bltech.mobile.utils.EcgNative;
import com.vellavex.sangna.R;
import com.vellavex.sangna.constant.Constant;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.NetBean;
import com.vellavex.sangna.dao.BPBeanDao;
import com.vellavex.sangna.interfaces.ConnectLister;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.EcgGraphicView;
import com.vellavex.sangna.ui.PPGGraphicView;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.FileUitls;
import com.vellavex.sangna.utils.LogUtil;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.SPUtils;
import com.vellavex.sangna.utils.TimeCountUtil;
import com.vellavex.sangna.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;

public class BPMeasureActivity extends BaseActivity {
    private static final String TAG = "BPMeasureActivity";

    static {
        try {
            System.loadLibrary("ecgalgo");
        } catch (Exception e) {
            Log.e("test", "error");
        }
    }

    @BindView(R.id.ecg_graphic_View)
    EcgGraphicView ecgGraphicView;
    @BindView(R.id.ppg_graphic_View)
    PPGGraphicView ppgGraphicView;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.id_timer)
    TextView idTimer;


    private BPBeanDao bpBeanDao;
    private BPBean bpBean;//用于存储的

    private Handler mHandler;
    private TimeCountUtil timeCountUtil;
    private FileOutputStream fos_ecg;
    private FileOutputStream fos_ppg;

    /**
     * Next sequence byte expected from the device; 0 means none seen yet, so the first packet
     * after a reset sets it.
     */
    private int count;
    /**
     * Reset on each start; exceeding Constant.lossNum aborts the run.
     */
    private int lossCount;//掉包数
    /**
     * False during the 5-second lead-in, true during the 60-second measurement; flipped after each
     * timer finish.
     */
    private boolean isCountDown = false;//是否是倒计时

    /**
     * Single-slot output arrays for EcgNative.ecg_hbs: hr[0] is read only when the call returns 1,
     * while out[0] is read after every call and queued for drawing.
     */
    private byte[] hr = new byte[1];
    private short[] out = new short[1];

    /**
     * ECG samples gathered since the last redraw; forwardData reads them from index 0 and
     * refreshUI then clears the list.
     */
    private ArrayList<Short> draw_ecg_list = new ArrayList<Short>();
    private ArrayList<Float> draw_ppg_list = new ArrayList<Float>();
    private double[] max_min = new double[2];
    private final float adcMax = 256;//最大值
    /**
     * Set in onResume to the screen width in pixels, so each buffer slot is one pixel column.
     */
    private int displayLength = 0;    //一屏中显示的点数


    public static float ecg_xscale = 1.2f;    //心电图x轴的倍数;
    public static float ecg_yscale = 1.2f;    //心电图y轴的倍数;
    public static float ppg_xscale = 1.2f;
    public static float ppg_yscale = 1.2f;
    private float displayDataBuff[]; //供线程重画用的存储画布数据的缓冲区
    private float displayDataBuff_ppg[]; //子线程刷新绘图使用
    /**
     * ECG baseline: each buffered value is drawn Point_Center minus the value pixels from the top.
     */
    public int Point_Center = 0;
    public double Point_Center_ppg = 0;//底部居中显示
    /**
     * Count of ECG buffer slots filled so far; once it reaches displayLength, forwardData scrolls
     * instead of appending.
     */
    private int start_count = 0;
    private int is_refreshNum = 100;//每次刷新的间隔

    /**
     * Heart rates reported during the capture; set_ppg averages them and clears the list after a
     * valid result.
     */
    public ArrayList<Short> ecg_hrs;//存放ecg的hrs列表用于计算

    private File file_ecg;
    private File file_ppg;


    /**
     * bp_calc input: [0] stored PTT, [1] calibrated high and [2] calibrated low pressure, all read
     * from SPUtils.
     */
    public double[] ptt_high_low = new double[3];
    /**
     * bp_calc output as set_ppg uses it: [0] high and [1] low; a low of 0 counts as a failed
     * measurement.
     */
    public int[] result_low_high = new int[2];
    /**
     * Toggled by the start button and cleared again by completion, disconnect and loss abort.
     */
    private boolean isStart = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bp_measure);
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {
        bpBeanDao = MyApplication.getDaoSession().getBPBeanDao();
        bpBean = new BPBean();
        mHandler = MyApplication.getHandler();
        timeCountUtil = new TimeCountUtil(idTimer);
        timeCountUtil.setOnTimeFinishListener(new TimeCountUtil.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                LogUtil.d(TAG, "倒计时完成");

                // The one timer finishes twice per run. The first finish comes after the 5-second
                // lead-in (false) and starts device streaming and the 60-second countdown. The
                // second comes after the minute (true) and ends the run. The flip below must
                // follow the branch because each branch reads the old value.
                if (isCountDown) {//一分钟以后,结束测量,开始计算
                    BluetoothLeService.getInstance().bleService.stopBP();
                    isStart = false;
                    btStart.setSelected(false);
                    // Streams are closed before set_ppg so every written byte is in the files it
                    // reads back.
                    setfos_Close();
                    set_ppg();
                    idTimer.setText("01:00");

                } else {//5秒以后再开始测量
                    BluetoothLeService.getInstance().bleService.startBP();
                    LogUtil.d(TAG, "5秒倒计时完成");
                    timeCountUtil.startTime(60);

                }
                isCountDown = !isCountDown;
            }
        });

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Packets arrive under this action with a "bp_data" byte array, the same action
        // playAssetRecording sends; the receiver is unregistered in onDestroy.
        intentFilter.addAction("ble.data.bp.action");
        registerReceiver(bpDataListener, intentFilter);

        ecg_hrs = new ArrayList<>();

        // The disconnect listener is installed only if the service exists when the activity is
        // created.
        if (BluetoothLeService.getInstance() != null) {
            BluetoothLeService.getInstance().setConnectLister(new ConnectLister() {
                @Override
                public void connectStatus(boolean isConnect) {
                    if (!isConnect) {//连接不可用
                        // On loss of connection the partial recording is discarded: both files are
                        // deleted, the streams closed and the timer stopped so no completion
                        // fires.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToolUtils.showMessage(R.string.ble_disconnect_connect_again);
                                isStart = false;
                                btStart.setSelected(false);
                                if (file_ecg != null && file_ecg.exists() && file_ecg.isFile()) {
                                    file_ecg.delete();
                                }
                                if (file_ppg != null && file_ppg.exists() && file_ppg.isFile()) {
                                    file_ppg.delete();
                                }
                                setfos_Close();
                                timeCountUtil.stopTime();
                            }
                        });
                    }
                }
            });
        }
    }

    @OnClick(R.id.bt_start)
    public void onClick() {

        // Clicks do nothing until the service exists; without a connection only a toast is shown
        // and isStart stays unchanged.
        if (BluetoothLeService.getInstance() == null) {
            return;
        }
        if (BluetoothLeService.getInstance().isConnect) {
            isStart = !isStart;

            // Start resets sequence tracking, opens the capture files and begins the 5-second
            // lead-in; the device is told to stream only when that finishes.
            if (isStart) {
                count = 0;
                lossCount = 0;//计算掉包值.防止连接断开后还能用
                isCountDown = false;
                ToolUtils.showMessage(R.string.second_5_start);//5s的
                setfos_Open();
                btStart.setSelected(true);
                timeCountUtil.startTime(5);
            } else {
                // Streaming was requested only in the 60-second phase, so stopBP is sent only
                // then; the partial files are deleted either way.
                if (isCountDown) {
                    BluetoothLeService.getInstance().bleService.stopBP();
                }
                btStart.setSelected(false);
                timeCountUtil.stopTime();
                if (file_ecg != null && file_ecg.exists() && file_ecg.isFile()) {
                    file_ecg.delete();
                }
                if (file_ppg != null && file_ppg.exists() && file_ppg.isFile()) {
                    file_ppg.delete();
                }
                setfos_Close();
            }
        } else {
            Toast.makeText(this, getString(R.string.ble_disconnect_connect_again), Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        //获取ECG的画布大小
        getEcgView();
    }

    //获取ECG的画布大小
    private void getEcgView() {
        //动态获取显示Layout的宽度
        displayLength = this.getWindowManager().getDefaultDisplay().getWidth();

        //初始化画布表格参数
        //初始化有多少列的 绘图数据缓冲区
        displayDataBuff = new float[displayLength];
        displayDataBuff_ppg = new float[displayLength];

        // The PPG area given to the native code is the view height minus 64, the same offset
        // updateGraphic_ppg flips against, with is_refreshNum as the third argument. Both buffers
        // are reallocated to the current width on every resume.
        ppg_ecg.ppg_init(displayLength, ppgGraphicView.draw_ECG_Height - 64, is_refreshNum);


        // Example: a view 400 px high gives an ECG baseline of 216 and a PPG value of 176.
        Point_Center = ecgGraphicView.draw_ECG_Height / 2 + 16;
        Point_Center_ppg = ppgGraphicView.draw_ECG_Height / 2 - 24;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(bpDataListener);
        timeCountUtil.stopTime();

        // With the PPG buffer null, a pending drawing task returns early instead of drawing.
        displayDataBuff = null;
        ecgGraphicView.x = null;
        ecgGraphicView.y = null;

        displayDataBuff_ppg = null;
        ppgGraphicView.x = null;
        ppgGraphicView.y = null;

        setfos_Close();

        if (BluetoothLeService.getInstance() != null) {
            // stopBP is sent only if the link is still up.
            if (BluetoothLeService.getInstance().bleService.isConnect()) {
                BluetoothLeService.getInstance().bleService.stopBP();
            }
        }
    }


    /**
     * Turns buffered values into screen points: x is the column and y is Point_Center minus the
     * value, so larger values sit higher; with baseline 216, a value of 50 is drawn at y 166.
     */
    private void updateGraphic() {
        float tempY;
        for (int i = 0; i < displayLength; i++) {
            tempY = displayDataBuff[i];
            ecgGraphicView.y[i] = Point_Center - tempY;
            ecgGraphicView.x[i] = i;
        }
    }


    /****************************************/
    //推进绘图数据缓冲区，以便有新数据加入
    /****************************************/
    private int move_point = 100;//每次移动的点数

    /**
     * Puts the next ECG batch into displayDataBuff, each sample integer-divided by 4 (an out value
     * of 203 becomes 50). While start_count is below displayLength, samples are appended at
     * start_count. If the buffer fills within a batch, the older content shifts left and the
     * remaining samples are written at the tail.
     */
    public void forwardData() {

        // 数据缓冲区向前推进一个数据宽度的位置，目的即让原数据的显示有1个数据宽度面积
        if (start_count < displayLength) {

            for (int i = 0; i < move_point; i++) {
                if (start_count < displayLength) {
                    if (draw_ecg_list.size() > i) {
                        displayDataBuff[start_count] = draw_ecg_list.get(i) / 4;
                        start_count++;
                    }
                } else {
                    i++;
                    for (int j = move_point - i; j < displayLength; j++) {
                        displayDataBuff[j - move_point + i] = displayDataBuff[j];
                    }
                    int j = displayLength - (move_point - i);
                    while (j < displayLength) {
                        for (int k = 0; k < (move_point - i); k++) {
                            if (draw_ecg_list.size() > i) {
                                displayDataBuff[j] = draw_ecg_list.get(i) / 4;
                                i++;
                            }
                            j++;
                        }
                    }
                }
            }
        } else {
            // Once full, the buffer scrolls by move_point. For width 1080, slots 100..1079 move to
            // 0..979 and slots 980..1079 take list entries 0..99. A shorter list leaves the old
            // values in the unfilled tail slots. This needs displayLength of at least move_point.
            for (int i = move_point; i < displayLength; i++) {
                displayDataBuff[i - move_point] = displayDataBuff[i];
            }

            for (int m = displayLength - move_point; m < displayLength; m++) {
                for (int n = 0; n < move_point; n++) {
                    if (draw_ecg_list.size() > n) {
                        displayDataBuff[m] = draw_ecg_list.get(n) / 4;
                    }
                    // m advances together with n, so the outer loop body runs once.
                    m++;
                }
            }


        }
    }


    /*******************************************
     *主要刷新处理
     ******************************************/
    public void refreshUI() {
        // forwardData must consume draw_ecg_list before it is cleared; the coordinates are then
        // rebuilt and the view redrawn through postInvalidate.
        forwardData();//移动数据

        draw_ecg_list.clear();
        updateGraphic();
        ecgGraphicView.postInvalidate();

    }


    public void forwardData_ppg() {
        for (int i = move_point; i < displayLength; i++) {
            displayDataBuff_ppg[i - move_point] = displayDataBuff_ppg[i];
        }

        for (int m = displayLength - move_point; m < displayLength; m++) {
            for (int n = 0; n < move_point; n++) {
                displayDataBuff_ppg[m] = draw_ppg_list.get(n);
                m++;
            }

        }
    }

    /**
     * displayDataBuff_ppg is filled by ppg_ecg.ppg_draw; y counts up from the bottom line at
     * height minus 64, so with height 400 a value of 100 lands at y 236.
     */
    private void updateGraphic_ppg() {
        for (int i = 0; i < displayLength; i++) {
            ppgGraphicView.y[i] = ppgGraphicView.draw_ECG_Height - 64 - displayDataBuff_ppg[i];
            ppgGraphicView.x[i] = i;
        }
    }


    /*******************************************
     *主要刷新处理
     ******************************************/
    public void refreshUI_ppg() {
        updateGraphic_ppg();
        ppgGraphicView.postInvalidate();

    }


    /**
     * Runs once per packet: split, check the sequence, save, then hand drawing to mHandler.
     */
    private BroadcastReceiver bpDataListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("bp_data");

            //分割成ecg和ppg的数组
            byte[] ecgs = new byte[6];
            byte[] ppgs = new byte[12];
            int ppg_i = 0;
            // The first and last bytes are skipped. In between, every third index (3, 6, ...) is
            // an ECG byte and the two before it are a PPG low/high pair. A 20-byte packet, as
            // playAssetRecording builds, yields exactly 6 ECG and 12 PPG bytes; a longer one would
            // index past these arrays.
            for (int i = 1; i < data.length - 1; i++) {
                if (i % 3 == 0) {//ecg
                    ecgs[i / 3 - 1] = data[i];
                } else {//ppg
                    ppgs[ppg_i] = data[i];
                    ppg_i++;
                }
            }


            LogUtil.d(TAG, (data[data.length - 1] & 0xff) + "");

            if (count == 0) {
                count = data[data.length - 1] & 0xff;
            }

            // 255 sets count to 1, so the packet after 255 is expected to carry 1. A 0 (the
            // detached case) only advances count. Any other value is compared with count.
            if ((data[data.length - 1] & 0xff) == (0xff)) {
                count = 1;

            } else if ((data[data.length - 1] & 0xff) == 0) {//判断是否脱手
                LogUtil.d(TAG, "脱手============");
                count++;


            } else {//判断是否丢包
                // On a mismatch count resyncs to the received value and the gap counts as one
                // loss, whatever its size: expecting 10 and receiving 12 adds one loss, and 13 is
                // expected next.
                if ((data[data.length - 1] & 0xff) != count) {
                    LogUtil.d(TAG, "有掉包============");
                    count = data[data.length - 1] & 0xff;
                    lossCount++;
                    // Past Constant.lossNum losses the run is aborted like a disconnect; the
                    // streams become null, so later packets take the stop branch below.
                    if (lossCount > Constant.lossNum) {//掉包数大于150,则认为连接断开
                        ToolUtils.showMessage(R.string.test_disconnect);
                        BluetoothLeService.getInstance().bleService.stopBP();

                        timeCountUtil.stopTime();
                        if (file_ecg != null && file_ecg.exists() && file_ecg.isFile()) {
                            file_ecg.delete();
                        }
                        if (file_ppg != null && file_ppg.exists() && file_ppg.isFile()) {
                            file_ppg.delete();
                        }
                        isStart = false;
                        btStart.setSelected(false);
                        setfos_Close();
                    }
                }
                count++;
            }

            if (fos_ecg != null && fos_ppg != null) {
                try {
                    //补0

                    byte[] ecgs_0 = new byte[2 * ecgs.length];
                    for (int i = 0; i < 2 * ecgs.length; i++) {
                        if (i % 2 == 0) {
                            ecgs_0[i] = 0;
                        } else {
                            ecgs_0[i] = ecgs[i / 2];
                        }
                    }


                    fos_ecg.write(ecgs_0, 0, ecgs_0.length);
                    fos_ecg.flush();

                    fos_ppg.write(ppgs, 0, ppgs.length);//ppg
                    fos_ppg.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {//保存失败,停止测量
                // Without both streams (not started, aborted or a failed open) and with the link
                // up, stopECG is sent and the packet is neither saved nor drawn; with the link
                // down it still goes on to drawing.
                if (BluetoothLeService.getInstance() != null) {
                    if (BluetoothLeService.getInstance().bleService.isConnect()) {
                        BluetoothLeService.getInstance().bleService.stopECG();
                        return;
                    }
                }
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //画图处理
                    for (int i = 0; i < ecgs.length; i++) {
                        // The ECG byte is read unsigned and scaled by 8 before filtering: 200
                        // becomes 1600.
                        short ecg_value = (short) (ecgs[i] & 0xff);
                        ecg_value <<= 3;
                        if (EcgNative.ecg_hbs(hr, ecg_value, out) == 1) {

                            short tempHR = (short) (hr[0] & 0xff);
                            if (tempHR != 255 && ecg_hrs != null) {
                                ecg_hrs.add(tempHR);
                            }
                        }
                        draw_ecg_list.add(out[0]);


                        // PPG pair for the same sample index, read little-endian and unsigned:
                        // bytes 0x34, 0x12 give 4660.
                        int ppg_value = (ppgs[i * 2 + 1] & 0xff) * 256 + (ppgs[i * 2] & 0xff);

                        // After onDestroy the buffer is null and the whole task returns, skipping
                        // the remaining samples.
                        if (displayDataBuff_ppg == null) {
                            return;
                        }
                        int result = ppg_ecg.ppg_draw(ppg_value, displayDataBuff_ppg, max_min);

                        // Both traces are redrawn only when ppg_draw returns 1; until then ECG
                        // samples pile up in draw_ecg_list.
                        if (result == 1) {//画一次线
                            refreshUI_ppg();
                            refreshUI();
                        }

                    }

                }
            });

        }
    };

    public void setfos_Open() {

        // With no SD path only a toast is shown and the streams stay null, so arriving packets
        // take the stop branch in the receiver.
        if (TextUtils.isEmpty(FileUitls.getSDPath())) {
            Toast.makeText(this, R.string.have_not_sd, Toast.LENGTH_SHORT).show();
        } else {
            // Called once per start, before any sample of the run reaches EcgNative.ecg_hbs.
            EcgNative.EcgIni(50);

            File parent = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator);
            if (!parent.isDirectory()) {
                parent.mkdirs();
            }
            try {


                // Both files share one timestamp base name and differ only by the .ecg and .ppg
                // extensions.
                String fileName = DateUtils.getCurrentDate("yyyy-MM-dd HH-mm-ss");
                file_ecg = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator + fileName + ".ecg");
                file_ppg = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator + fileName + ".ppg");
                fos_ecg = new FileOutputStream(file_ecg);
                fos_ppg = new FileOutputStream(file_ppg);

            } catch (FileNotFoundException e) {
                // If either open fails that stream stays null and the receiver will not save.
                e.printStackTrace();
            }

        }
    }

    private void setfos_Close() {
        try {
            // Each stream is nulled after closing, so a repeat call does nothing and the
            // receiver's save check fails.
            if (fos_ecg != null) {
                fos_ecg.close();
                fos_ecg = null;
            }
            if (fos_ppg != null) {
                fos_ppg.close();
                fos_ppg = null;
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void set_ppg() {
        // Completion stops with a toast if either file is missing, as after a failed open or a
        // deletion.
        if (file_ecg == null || file_ppg == null || !file_ecg.isFile() || !file_ppg.isFile()) {
            Toast.makeText(this, R.string.have_not_file, Toast.LENGTH_LONG).show();
            return;
        }
        // Calibration values default to 0 when none are stored.
        int calibrationBpHigh = (int) SPUtils.get(this, "calibrationBpHigh", 0);
        int calibrationBpLow = (int) SPUtils.get(this, "calibrationBpLow", 0);
        float pttData = (float) SPUtils.get(this, "pttData", 0f);

        ptt_high_low[0] = pttData;
        ptt_high_low[1] = calibrationBpHigh;
        ptt_high_low[2] = calibrationBpLow;


        byte[] ecgData_byte = getBytesFromFile(file_ecg);
        short[] ecgs = new short[ecgData_byte.length / 2];
        int ecg_index = 0;
        // Each file is read back as little-endian 16-bit samples with getShort, the layout the
        // receiver wrote.
        for (int i = 0; i < ecgData_byte.length; ) {
            ecgs[ecg_index] = getShort(ecgData_byte, i);
            i += 2;
            ecg_index++;
        }


        byte[] ppgData_byte = getBytesFromFile(file_ppg);
        short[] ppgs = new short[ppgData_byte.length / 2];
        int ppg_index = 0;


        for (int i = 0; i < ppgData_byte.length; ) {
            ppgs[ppg_index] = getShort(ppgData_byte, i);
            i += 2;
            ppg_index++;
        }


        ppg_ecg.bp_calc(ecgs, ppgs, ptt_high_low, result_low_high);
        int hr_result = 0;
        if (ecg_hrs.size() > 0) {

            // Integer mean of the collected heart rates: 70, 72 and 75 give 217 / 3 = 72.
            for (Short hr : ecg_hrs) {
                hr_result += hr;
            }
            hr_result = hr_result / ecg_hrs.size();

        }
        // Results are stored before the check; a low of 0 shows a failure toast and returns,
        // skipping the upload and the clearing of ecg_hrs.
        SPUtils.put(this, "measureBpHigh", result_low_high[0]);
        SPUtils.put(this, "measurebplow", result_low_high[1]);
        if (result_low_high[1] == 0) {
            Toast.makeText(this, R.string.bp_measure_fail, Toast.LENGTH_SHORT).show();
            return;
        } else {
            Toast.makeText(this, getString(R.string.bp_high) + " = " + result_low_high[0] + " , "
                            + getString(R.string.bp_low) + " = " + result_low_high[1],
                    Toast.LENGTH_SHORT).show();
        }

        ecg_hrs.clear();


        // The single bpBean created in initData is reused and overwritten for each measurement
        // before netRequest sends it.
        bpBean.setUSERNAME(getUserName());
        bpBean.setMAC_ADDRESS(getMacAddress());
        bpBean.setTIMESTAMP(System.currentTimeMillis());
        bpBean.setCALIBRATION_HIGH(calibrationBpHigh);
        bpBean.setCALIBRATION_LOW(calibrationBpLow);
        bpBean.setPTT(pttData);
        bpBean.setBP_HIGH(result_low_high[0]);
        bpBean.setBP_LOW(result_low_high[1]);
        bpBean.setWEAR_TYPE(getWearType());
        netRequest();
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks; returns null for a null file or on an
     * IOException.
     */
    public static byte[] getBytesFromFile(File f) {
        if (f == null) {
            return null;
        }
        try {
            FileInputStream stream = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = stream.read(b)) != -1)
                out.write(b, 0, n);
            stream.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Little-endian: pos is the low byte, read unsigned, and pos+1 the high byte, kept signed.
     * Bytes 0x34, 0x12 give 4660; 0x00, 0x90 give -28672.
     */
    private short getShort(byte buf[], int pos) {
        return (short) (((buf[pos + 1] << 8) | (buf[pos] & 0xff)));
    }

    /**
     * Replays two asset recordings on a background thread through the same broadcast path the
     * device data uses, one packet every 29 ms, until either stream ends.
     */
    private void playAssetRecording(final String ecg_name, final String ppg_name) {
        new Thread() {
            @Override
            public void run() {
                try {

                    InputStream ecg_in = getAssets().open(ecg_name);
                    InputStream ppg_in = getAssets().open(ppg_name);

                    byte[] byte_ecg = new byte[12];
                    byte[] byte_ppg = new byte[12];
                    byte[] byte_bp = new byte[12 + 6 + 2];

                    Intent intent = new Intent();
                    intent.setAction("ble.data.bp.action");

                    while (ecg_in.read(byte_ecg) != -1 && ppg_in.read(byte_ppg) != -1) {

                        // Builds the 20-byte layout the receiver splits: PPG low, PPG high, then
                        // ECG byte for each sample, using the even-indexed bytes of each 12-byte
                        // ECG chunk. Indices 0 and 19 are never written, so every packet carries
                        // sequence 0 and the receiver only advances count.
                        for (int i = 0; i < 6; i++) {
                            byte_bp[i * 3 + 1] = byte_ppg[i * 2];
                            byte_bp[i * 3 + 2] = byte_ppg[i * 2 + 1];
                            byte_bp[i * 3 + 3] = byte_ecg[i * 2];
                        }
                        intent.putExtra("bp_data", byte_bp);//开始每次广播
                        sendBroadcast(intent);

                        Thread.sleep(29);
                    }
                    ecg_in.close();
                    ppg_in.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Sends bpBean as JSON with the user name and an MD5 of the password. Failed requests, and
     * replies with result 0 or that yield no NetBean, are stored with SYNC 1; result 1 is stored
     * with SYNC 0; other results are not stored.
     */
    private void netRequest() {
        String jsonData = gsonToJson(bpBean);
        OkHttpUtils.post()
                .url("http://203.0.113.10:8082/app/uploadBP")
                .addParams("USERNAME", getUserName())
                .addParams("PASSWORD", Md5Utils.encode(getPassword()))
                .addParams("data", jsonData)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(TAG, "error" + e.getMessage());
                bpBean.setSYNC(1);
                bpBeanDao.insert(bpBean);

            }

            @Override
            public void onResponse(String response, int id) {

                NetBean net = ToolUtils.fromJson(response, NetBean.class);
                LogUtil.d(TAG, "response" + response);
                switch (net == null ? 0 : net.result) {
                    case 0:

                        bpBean.setSYNC(1);//设置成功同步
                        bpBeanDao.insert(bpBean);

                        break;

                    case 1:
                        bpBean.setSYNC(0);
                        bpBeanDao.insert(bpBean);
                        break;
                }
            }
        });
    }

}
