/*
 * Runs a blood-pressure calibration session. A tap on the start button begins a 5-second
 * countdown, then tells the connected Bluetooth service to stream BP data for 60 seconds, and at
 * the end passes the two recorded files to the native ppg_ecg library to compute a PTT value that
 * is stored in preferences. Data arrives as broadcasts: the receiver splits each packet into ECG
 * and PPG samples, checks its sequence byte, appends the samples to timestamped .ecg and .ppg
 * files and posts drawing work to the application handler. The streams, files, isStart,
 * isCountDown and counters are shared by the button, the timer callback, the disconnect listener
 * and the receiver.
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
import com.vellavex.sangna.interfaces.ConnectLister;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.EcgGraphicView;
import com.vellavex.sangna.ui.PPGGraphicView;
import com.vellavex.sangna.utils.DateUtils;
import com.vellavex.sangna.utils.FileUitls;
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
 * @desc 血压
 */
public class BPCalibrationActivity extends BaseActivity {

    private static final String TAG = "BPCalibrationActivity";

    @BindView(R.id.ecg_graphic_View)
    EcgGraphicView ecgGraphicView;
    @BindView(R.id.ppg_graphic_View)
    PPGGraphicView ppgGraphicView;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.id_timer)
    TextView idTimer;//测量时间
    private TimeCountUtil timeCountUtil;
    private boolean isCountDown = false;//是否为计时

    private Handler mHandler;
    /**
     * Single-element out-parameters for EcgNative.ecg_hbs: hr receives a heart rate and out
     * receives the sample to draw.
     */
    private byte[] hr = new byte[1];
    private short[] out = new short[1];
    /**
     * count holds the sequence number expected on the next packet, with 0 meaning none seen yet;
     * lossCount counts mismatches since the last start.
     */
    private int count;
    public ArrayList<Short> ecg_hrs;
    private int lossCount;
    private File file_ecg;
    private File file_ppg;

    private FileOutputStream fos_ecg;
    private FileOutputStream fos_ppg;//个人文件保存

    static {
        // Loads the ecgalgo native library when the class is first initialised, ahead of any
        // instance code.
        try {
            System.loadLibrary("ecgalgo");
        } catch (Exception e) {
            Log.e("test", "error");
        }
    }//加载so

    private ArrayList<Short> draw_ecg_list = new ArrayList<>();
    private ArrayList<Float> draw_ppg_list = new ArrayList<>();


    /**
     * Screen buffers hold one value per horizontal pixel; they are sized in getEcgView and set to
     * null in onDestroy.
     */
    private float[] displayDataBuff_ppg;//PPG
    /**
     * Two-element array passed to ppg_ecg.ppg_draw along with each PPG sample.
     */
    private double[] max_min = new double[2];
    private final float adcMax = 256;
    private float[] displayDataBuff;// screen buffer

    private int displayLength = 0;// screen buffer length
    /**
     * Vertical baselines in pixels for the ECG and PPG traces, computed from the graph heights in
     * getEcgView.
     */
    public int Point_Center = 0;
    public double Point_Center_ppg = 0;

    /**
     * Number of ECG buffer slots filled so far; once it reaches displayLength the trace scrolls
     * instead of growing.
     */
    private int start_count = 0;
    public static float ecg_yscale = 1.2f;    // ecg draw y-axis  zoom
    public static float ecg_xscale = 1.2f;    // ecg draw x-axis zoom

    public static float ppg_yscale = 1.2f;    // ppg draw y-axis  zoom
    public static float ppg_xscale = 1.2f;    // ppg draw x-axis zoom

    private int is_refreshNum = 100;

    public double[] ptt_high_low = new double[3];
    public int[] result_low_high = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bp_calibration);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        mHandler = MyApplication.getHandler();
        timeCountUtil = new TimeCountUtil(idTimer);
        // This one callback ends both phases, which it tells apart by isCountDown, flipped at the
        // end of each call. False means the 5-second lead-in just ended, so BP streaming starts
        // with a 60-second timer. True means the 60 seconds ended, so streaming stops, the files
        // are closed before set_ptt reads them, and the label is reset.
        timeCountUtil.setOnTimeFinishListener(new TimeCountUtil.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                LogUtil.d(TAG, "倒计时完成");
                if (isCountDown) {//测量完成
                    BluetoothLeService.getInstance().bleService.stopBP();
                    isStart = false;
                    btStart.setSelected(false);
                    setfos_Close();
                    set_ptt();
                    idTimer.setText("01:00");
                } else {//开始测量60秒
                    BluetoothLeService.getInstance().bleService.startBP();
                    LogUtil.d(TAG, "5秒倒计时完成");
                    timeCountUtil.startTime(60);
                }
                isCountDown = !isCountDown;
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BP_DATA_ACTION);
        // The receiver stays registered until onDestroy; broadcasts with this action drive both
        // recording and drawing.
        registerReceiver(bpDataListener, intentFilter);
        ecg_hrs = new ArrayList<>();
        if (BluetoothLeService.getInstance() != null) {
            // On a lost connection the session is abandoned: the work is posted to the application
            // handler, which resets the button, deletes any partial files, closes the streams and
            // stops the timer.
            BluetoothLeService.getInstance().setConnectLister(new ConnectLister() {
                @Override
                public void connectStatus(boolean connected) {
                    if (!connected) {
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

    /**
     * True from a start tap until the session ends by tap, timeout, disconnect or too many lost
     * packets.
     */
    private boolean isStart = false;

    @OnClick(R.id.bt_start)
    public void onClick() {
        if (BluetoothLeService.getInstance() == null) {
            return;
        }
        if (BluetoothLeService.isConnect) {
            isStart = !isStart;
            // A start resets the sequence and loss counters and opens the output files before the
            // 5-second countdown, so the streams exist before any BP data is requested.
            if (isStart) {
                count = 0;
                lossCount = 0;
                isCountDown = false;
                ToolUtils.showMessage(R.string.second_5_start);
                setfos_Open();
                btStart.setSelected(true);
                timeCountUtil.startTime(5);
            } else {
                // stopBP is sent only if the 60-second phase had begun, since startBP is issued
                // only when the countdown ends.
                if (isCountDown) {
                    BluetoothLeService.getInstance().bleService.stopBP();
                }
                btStart.setSelected(false);
                timeCountUtil.stopTime();
                // A stopped session discards its partial files; only a session that runs the full
                // 60 seconds reaches set_ptt.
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
        getEcgView();
    }

    private void getEcgView() {
        // Buffers get one point per pixel of display width, e.g. 1080 slots on a 1080-pixel-wide
        // screen, and ppg_init is given that width, the PPG drawing height less 64 and the refresh
        // count 100; this runs on every resume, so the buffers are reallocated each time.
        displayLength = getWindowManager().getDefaultDisplay().getWidth();
        displayDataBuff = new float[displayLength];
        displayDataBuff_ppg = new float[displayLength];
        ppg_ecg.ppg_init(displayLength, ppgGraphicView.draw_ECG_Height - 64, is_refreshNum);
        Point_Center = ecgGraphicView.draw_ECG_Height / 2 + 16;
        Point_Center_ppg = (ppgGraphicView.draw_ECG_Height / 2) - 24;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted runnables that run after this find displayDataBuff_ppg null and return before
        // drawing, which is why the buffers are cleared here.
        unregisterReceiver(bpDataListener);
        timeCountUtil.stopTime();
        displayDataBuff = null;
        ecgGraphicView.x = null;
        ecgGraphicView.y = null;
        displayDataBuff_ppg = null;
        ppgGraphicView.x = null;
        ppgGraphicView.y = null;
        setfos_Close();
        // BP streaming is stopped only if the service still reports a connection.
        if (BluetoothLeService.getInstance() != null) {
            if (BluetoothLeService.getInstance().bleService.isConnect()) {
                BluetoothLeService.getInstance().bleService.stopBP();
            }
        }

    }

    /**
     * Each buffer value is subtracted from Point_Center, so larger values are drawn higher on the
     * screen; x is just the pixel column.
     */
    private void updateGraphic() {
        for (int i = 0; i < displayLength; i++) {
            float tmpY = displayDataBuff[i];
            ecgGraphicView.y[i] = Point_Center - tmpY;
            ecgGraphicView.x[i] = i;
        }
    }

    /**
     * Moves the samples gathered since the last refresh into displayDataBuff, each divided by 4
     * with integer division (803 becomes 200), taking at most move_point of them.
     */
    public void forwardData() {

        // While the screen is not yet full, samples are written left to right at start_count.
        if (start_count < displayLength) {
            for (int i = 0; i < move_point; i++) {
                // If the screen fills part-way through this batch, the buffer is shifted left by
                // the number of samples still to place and those samples are written at the end.
                if (start_count >= displayLength) {
                    // screen is full: shift left and append the remaining points
                    i++;
                    for (int j = move_point - i; j < displayLength; j++) {
                        displayDataBuff[j - move_point + i] = displayDataBuff[j];
                    }
                    int tmp_index = displayLength - (move_point - i);
                    while (tmp_index < displayLength) {
                        for (int j = 0; j < move_point - i; j++) {
                            if (draw_ecg_list.size() > i) {
                                displayDataBuff[tmp_index] = draw_ecg_list.get(i) / 4;
                                i++;
                            }
                            tmp_index++;
                        }
                    }
                } else {
                    if (draw_ecg_list.size() > i) {
                        displayDataBuff[start_count] = draw_ecg_list.get(i) / 4;
                        start_count++;
                    }

                }
            }
        } else {
            // Once full, each refresh scrolls by move_point: with displayLength 1080 and
            // move_point 100, slots 100..1079 move to 0..979 and the newest samples fill
            // 980..1079; a slot with no new sample keeps the value it held before the shift.
            for (int i = move_point; i < displayLength; i++) {
                displayDataBuff[i - move_point] = displayDataBuff[i];
            }
            int tmp_index = displayLength - move_point;
            int tmp_len = tmp_index + move_point;
            while (tmp_index < tmp_len) {
                for (int j = 0; j < move_point; j++) {
                    if (draw_ecg_list.size() > j) {
                        displayDataBuff[tmp_index] = draw_ecg_list.get(j) / 4;
                    }
                    tmp_index++;
                }
            }
        }
    }

    /**
     * The pending samples are moved into the buffer before the list is cleared, and the view
     * arrays are rebuilt before postInvalidate, which may be called off the UI thread.
     */
    public void refreshUI() {
        forwardData();
        draw_ecg_list.clear();
        updateGraphic();
        ecgGraphicView.postInvalidate();
    }

    /**
     * Scrolls the PPG buffer left by move_point and copies move_point entries from draw_ppg_list
     * into the freed tail.
     */
    public void forwardData_ppg() {
        for (int i = move_point; i < displayLength; i++) {
            displayDataBuff_ppg[i - move_point] = displayDataBuff_ppg[i];
        }
        int tmp_index = displayLength - move_point;
        int tmp_len = tmp_index + move_point;
        while (tmp_index < tmp_len) {
            for (int j = 0; j < move_point; j++) {
                displayDataBuff_ppg[tmp_index] = draw_ppg_list.get(j);
                tmp_index++;
            }
        }
    }

    private void updateGraphic_ppg() {
        for (int i = 0; i < displayLength; i++) {
            float tmpY = displayDataBuff_ppg[i];
            // The PPG baseline is the drawing height less 64, the same height given to ppg_init,
            // so values in displayDataBuff_ppg are drawn upward from it.
            ppgGraphicView.y[i] = (ppgGraphicView.draw_ECG_Height - 64) - tmpY;
            ppgGraphicView.x[i] = i;
        }
    }


    /**
     * Only converts and redraws; the PPG buffer is handed to ppg_ecg.ppg_draw in the receiver
     * rather than scrolled here.
     */
    public void refreshUI_ppg() {
        updateGraphic_ppg();
        ppgGraphicView.postInvalidate();
    }

    private static final String BP_DATA_ACTION = "ble.data.bp.action";
    private BroadcastReceiver bpDataListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // At indexes 1 to 18 a packet holds six groups of three bytes, PPG low byte, PPG high
            // byte, then one ECG byte, and its last byte is a sequence number. In a 20-byte packet
            // index 3 goes to ecg_bp[0], indexes 1 and 2 to ppg_bp[0] and ppg_bp[1], and index 19
            // is left out of the loop as the sequence byte.
            byte[] content = intent.getByteArrayExtra("bp_data");
            if (content == null || content.length == 0) {
                return;
            }
            byte[] ecg_bp = new byte[6];
            byte[] ppg_bp = new byte[12];
            int k = 0;
            for (int i = 1; i < content.length - 1 && i <= ecg_bp.length * 3; i++) {
                if (i % 3 == 0) {
                    ecg_bp[i / 3 - 1] = content[i];
                } else {
                    ppg_bp[k] = content[i];
                    k++;
                }
            }
            // The first packet after a start only seeds the expected sequence number.
            if (count == 0) {
                count = content[content.length - 1] & 0xff;
            }
            // A 255 makes the next expected value 1, and a 0 is logged and only advances count.
            // Any other value that differs from count is a loss and resynchronises count: with
            // count 7 and sequence 9, lossCount grows by one and count becomes 10 after the
            // increment.
            if ((content[content.length - 1] & 0xff) == 255) {
                count = 1;
            } else if ((content[content.length - 1] & 0xff) == 0) {
                LogUtil.d(TAG, "脱手============");
                count++;
            } else {
                if ((content[content.length - 1] & 0xff) != count) {
                    LogUtil.d(TAG, "有掉包============");
                    count = content[content.length - 1] & 0xff;
                    lossCount++;
                    // Beyond Constant.lossNum mismatches the session is abandoned, much as on
                    // disconnect, and the closed streams send this packet to the branch below.
                    if (lossCount > Constant.lossNum) {
                        BluetoothLeService.getInstance().bleService.stopBP();
                        ToolUtils.showMessage(R.string.test_disconnect);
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
            // While recording, each ECG byte is written as a pair with a zero first byte (six
            // samples become 12 bytes), the 12 PPG bytes are written unchanged, and both files are
            // flushed per packet. Without open streams a still-connected service is told to stop
            // ECG and the packet is not drawn.
            if (fos_ecg != null && fos_ppg != null) {
                try {
                    byte[] tmpECG = new byte[ecg_bp.length * 2];
                    for (int j = 0; j < ecg_bp.length * 2; j++) {
                        if (j % 2 == 0) {
                            tmpECG[j] = 0;
                        } else {
                            tmpECG[j] = ecg_bp[j / 2];
                        }
                    }

                    fos_ecg.write(tmpECG, 0, tmpECG.length);
                    fos_ecg.flush();

                    fos_ppg.write(ppg_bp, 0, ppg_bp.length);
                    fos_ppg.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (BluetoothLeService.getInstance() != null) {
                if (BluetoothLeService.getInstance().bleService.isConnect()) {
                    BluetoothLeService.getInstance().bleService.stopECG();
                    return;
                }
            }

            // Decoding and drawing are posted to the application handler; ecg_bp and ppg_bp are
            // new arrays for each packet, so each runnable has its own samples.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int j = 0; j < ecg_bp.length; j++) {
                        // Each ECG byte is read unsigned and multiplied by 8 before ecg_hbs, e.g.
                        // 100 becomes 800; a return of 1 means hr[0] holds a heart rate, which is
                        // kept unless it is 255.
                        short value = (short) (ecg_bp[j] & 0xff);
                        int tmp_c = value << 3;
                        int ret = EcgNative.ecg_hbs(hr, (short) tmp_c, out);

                        if (ret == 1) {
                            short tmp_hr = (short) (hr[0] & 0xff);

                            if (tmp_hr != 255) {
                                if (ecg_hrs != null) {
                                    ecg_hrs.add(tmp_hr);
                                }
                            }
                        }
                        draw_ecg_list.add(out[0]);//分包的画图list
                        // PPG samples are little-endian: low byte 0x34 and high byte 0x12 give
                        // 0x12*256 + 0x34 = 4660.
                        int ppg_value = (ppg_bp[j * 2 + 1] & 0xff) * 256 + (ppg_bp[j * 2] & 0xFF); //获取 PPG的整型值

                        if (displayDataBuff_ppg == null) {
                            return;
                        }
                        // Both traces are refreshed only when ppg_draw returns 1, so ECG samples
                        // collect in draw_ecg_list between refreshes.
                        if (ppg_ecg.ppg_draw(ppg_value, displayDataBuff_ppg, max_min) == 1) {
                            refreshUI_ppg();
                            refreshUI();
                        }
                    }
                }
            });
        }
    };

    /**
     * Calls EcgNative.EcgIni(50) before each recording. Both files share a timestamp base name in
     * an ecg_ppg folder under the storage path; with no path, or a stream that fails to open, the
     * streams stay null and the receiver stops ECG instead of recording.
     */
    public void setfos_Open() {
        if (TextUtils.isEmpty(FileUitls.getSDPath())) {
            Toast.makeText(this, R.string.have_not_sd, Toast.LENGTH_SHORT).show();
        } else {
            EcgNative.EcgIni(50);
            File ecgDir = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator);
            if (!ecgDir.isDirectory()) {
                ecgDir.mkdirs();
            }
            try {
                String dateTime = DateUtils.getCurrentDate("yyyy-MM-dd HH-mm-ss");
                file_ecg = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator + dateTime + ".ecg");
                file_ppg = new File(FileUitls.getSDPath(), "ecg_ppg" + File.separator + dateTime + ".ppg");
                fos_ecg = new FileOutputStream(file_ecg);
                fos_ppg = new FileOutputStream(file_ppg);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each stream is nulled after closing, so repeat calls from the stop, disconnect, loss and
     * destroy paths do nothing more, and the receiver's null check sees that recording has ended.
     */
    private void setfos_Close() {
        try {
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

    /**
     * 计算ptt, 判断在数据存储的文件除名称是否已经存在
     */
    protected void set_ptt() {
        // Both files must still exist, since the stop paths delete them; a positive PTT is stored
        // under pttData and ends the activity, while zero or less asks for a new calibration.
        if (file_ecg != null && file_ppg != null && file_ecg.isFile() && file_ppg.isFile()) {
            float ptt = (float) ppg_ecg.cali_get_ptt(file_ecg.getAbsolutePath(), file_ppg.getAbsolutePath());

            if (ptt > 0) {
                SPUtils.put(this, "pttData", ptt);
                Toast.makeText(this, R.string.calibration_finish, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, R.string.calibration_again, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, R.string.have_not_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Points the ECG trace scrolls per refresh, and the most samples forwardData takes from
     * draw_ecg_list at once.
     */
    private int move_point = 100;

    /**
     * Replays two asset recordings as device data: each round reads 12 bytes from each, packs six
     * PPG pairs and the ECG bytes at even offsets into indexes 1..18 of a 20-byte packet in the
     * receiver's layout, broadcasts it and waits 29 ms.
     */
    private void playAssetRecording(final String inputPath, final String inputPath_ppg) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream myInput = getAssets().open(inputPath);
                    InputStream myInput_ppg = getAssets().open(inputPath_ppg);

                    byte[] buffer = new byte[12];
                    byte[] buffer_ppg = new byte[12];
                    byte[] buffer_data = new byte[20];//一次通知回来的数据包

                    int i;
                    Intent mDataIntent = new Intent();
                    mDataIntent.setAction(BP_DATA_ACTION);
                    while (myInput.read(buffer) != -1 && myInput_ppg.read(buffer_ppg) != -1) {
                        for (i = 0; i < 6; i++) {

                            buffer_data[i * 3 + 1] = buffer_ppg[i * 2];
                            buffer_data[i * 3 + 2] = buffer_ppg[i * 2 + 1];
                            buffer_data[i * 3 + 3] = buffer[i * 2];
                        }

                        mDataIntent.putExtra("bp_data", buffer_data);
                        sendBroadcast(mDataIntent);
                        Thread.sleep(29);
                    }
                    myInput.close();
                    myInput_ppg.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
