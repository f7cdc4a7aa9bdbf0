/*
 * Checks blood pressure end to end. A calibration screen records the pulse transit time between
 * ECG R peaks and PPG upstrokes, taken from synthetic band packets. A measurement screen turns a
 * later transit time into high and low values, which are stored locally and uploaded. play builds
 * the packets and bpPane opens the pane. Further tests cover disconnection, lost packets, screens
 * left during the start delay and an unreachable network.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellavex.blejar.BLEService;
import com.vellavex.sangna.activity.BPCalibrationActivity;
import com.vellavex.sangna.activity.BPMeasureActivity;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.PPGGraphicView;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Blood pressure: calibrating, measuring against the calibration, uploading. */
public class BpTest extends AppTest {

    /**
     * Samples per second: six samples per packet every 30 ms is 200 per second.
     */
    private static final int FS = 200;

    /**
     * Plays 60 s of 0x82 packets: ECG beats at 75 bpm and PPG pulses whose upstroke comes delayMs
     * after each R peak; six samples a packet, one packet every 30 ms.
     */
    private static void play(BLEService band, int delayMs, int seconds) {
        // At 75 bpm a beat spans rr = 200 * 60 / 75 = 160 samples, 800 ms; a 200 ms delay is 40
        // samples and 150 ms is 30. Sixty seconds give 12000 samples, or 2000 packets, and the 30
        // ms idles advance the clock by the same 60 s.
        int rr = FS * 60 / 75, delay = delayMs * FS / 1000, seq = 1;
        for (int n = 0; n + 6 <= FS * seconds; n += 6) {
            byte[] packet = new byte[20];
            packet[0] = (byte) 0x82;
            for (int j = 0; j < 6; j++) {
                int t = (n + j) % rr;
                // ECG: a triangle on a baseline of 100, rising 30 per sample to 190 at t = 3 and
                // falling back by t = 6, so the R peak sits 3 samples, 15 ms, into the beat.
                int ecg = 100 + (t < 3 ? 30 * t : t < 6 ? 30 * (6 - t) : 0);
                int u = (t - delay + rr) % rr;
                // PPG: u counts samples since the pulse start, with a half-cosine rise over 10
                // samples that is steepest at u = 5, 25 ms, then a straight fall to 0 by the end
                // of the beat. A 200 ms delay thus gives an expected transit time of 200 + 25 - 15
                // = 210 ms.
                double ppg = u < 10 ? 0.5 - 0.5 * Math.cos(Math.PI * u / 10) : 1 - (u - 10.0) / (rr - 10);
                // The PPG value spans 30000 to 38000 and is stored low byte first; the ECG value,
                // at most 190, fits one byte.
                int value = 30000 + (int) (8000 * ppg);
                packet[1 + 3 * j] = (byte) value;
                packet[2 + 3 * j] = (byte) (value >> 8);
                packet[3 + 3 * j] = (byte) ecg;
            }
            // The last byte is a sequence number that counts 1 to 254 and then wraps to 1, so it
            // never holds 0 or 255.
            packet[19] = (byte) seq;
            seq = seq == 254 ? 1 : seq + 1;
            band.receive(packet);
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Taps the fourth bottom tab and then bt_bp to show the blood pressure pane; the controller is
     * returned so tests can pause and resume the screen.
     */
    private static ActivityController<MainActivity> bpPane() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((android.view.ViewGroup) controller.get().findViewById(R.id.ll_bottom_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        click(controller.get(), R.id.bt_bp);
        return controller;
    }

    @Test
    public void calibrationThenMeasurementFollowsTheTransitTime() throws Exception {
        loggedIn("bp@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        ActivityController<MainActivity> controller = bpPane();
        MainActivity main = controller.get();
        click(main, R.id.bt_measure_bp);
        assertEquals(text(R.string.calibration_first), toast());

        type(main, R.id.et_calibration_bp_high, "120");
        type(main, R.id.et_calibration_bp_low, "80");
        click(main, R.id.bt_calibration_bp);
        controller.pause().resume();
        assertEquals(120, SPUtils.get(main, "calibrationBpHigh", 0));
        BluetoothLeService service = connectedBand();
        BLEService band = BluetoothLeService.bleService;

        BPCalibrationActivity calibration = Robolectric.buildActivity(BPCalibrationActivity.class,
                nextStarted(main, BPCalibrationActivity.class)).setup().get();
        // Start announces a five-second countdown, and startBP reaches the band only after it.
        click(calibration, R.id.bt_start);
        assertEquals(text(R.string.second_5_start), toast());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(band.getSentCommands().contains("startBP"));
        play(band, 200, 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Sixty seconds of packets plus one more second end the calibration: it toasts, finishes
        // and stores pttData, expected near 210 ms as worked out in play.
        assertEquals(text(R.string.calibration_finish), ShadowToast.getTextOfLatestToast());
        assertTrue(calibration.isFinishing());
        float ptt = (float) SPUtils.get(main, "pttData", 0f);
        // R peak 15 ms into the beat, steepest PPG rise 25 ms after the pulse starts
        assertEquals(210f, ptt, 5f);
        PPGGraphicView ppgView = calibration.findViewById(R.id.ppg_graphic_View);
        // Over its first 300 points the PPG trace must span more than 100, so the pulses are
        // drawn.
        assertTrue("the PPG trace shows the pulses", spread(ppgView.y) > 100);

        type(main, R.id.et_calibration_bp_low, "");
        click(main, R.id.bt_measure_bp);
        assertEquals(text(R.string.calibration_bp_input), toast());
        type(main, R.id.et_calibration_bp_low, "80");
        click(main, R.id.bt_measure_bp);
        BPMeasureActivity measure = Robolectric.buildActivity(BPMeasureActivity.class,
                nextStarted(main, BPMeasureActivity.class)).setup().get();
        click(measure, R.id.bt_start);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // a shorter transit time than at calibration: a higher pressure
        play(band, 150, 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int high = (int) SPUtils.get(main, "measureBpHigh", 0), low = (int) SPUtils.get(main, "measurebplow", 0);
        // A 150 ms delay gives about 160 ms, shorter than the calibrated 210 ms, so both values
        // must exceed the calibration's 120 and 80.
        assertTrue(high > 120 && low > 80);
        assertEquals(text(R.string.bp_high) + " = " + high + " , " + text(R.string.bp_low) + " = " + low,
                ShadowToast.getTextOfLatestToast());
        // The record appears only after some waiting, so the test polls for it. SYNC 0 goes with
        // an upload that reached the server, where the low value and the calibration high are
        // checked.
        waitFor(() -> MyApplication.getDaoSession().getBPBeanDao().count() == 1);
        BPBean saved = MyApplication.getDaoSession().getBPBeanDao().loadAll().get(0);
        assertEquals(high, saved.getBP_HIGH());
        assertEquals(0, saved.getSYNC());
        JsonObject uploaded = server.account("bp@example.com").getAsJsonArray("BP").get(0).getAsJsonObject();
        assertEquals(low, uploaded.get("BP_LOW").getAsInt());
        assertEquals(120, uploaded.get("CALIBRATION_HIGH").getAsInt());

        controller.pause().resume();
        assertEquals("" + high, ((TextView) main.findViewById(R.id.tv_bp_high)).getText().toString());
    }

    @Test
    public void disconnectOrLostPacketsEndTheRecording() throws Exception {
        loggedIn("bp2@example.com", "pw");
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        BPCalibrationActivity calibration = Robolectric.buildActivity(BPCalibrationActivity.class).setup().get();
        // a tap refused for want of the band leaves the next one to start
        click(calibration, R.id.bt_start);
        assertEquals(text(R.string.ble_disconnect_connect_again), toast());
        service.connect("AA:BB:CC:DD:EE:01", null);
        ShadowLooper.idleMainLooper();
        BLEService band = BluetoothLeService.bleService;
        click(calibration, R.id.bt_start);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Three seconds of packets leave two files in ecg_ppg; a disconnect must toast, delete
        // both files and deselect the start button.
        play(band, 200, 3);
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "ecg_ppg");
        assertEquals(2, dir.list().length);
        band.disconnect();
        ShadowLooper.idleMainLooper();
        assertEquals(text(R.string.ble_disconnect_connect_again), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir.list().length);
        assertFalse(calibration.findViewById(R.id.bt_start).isSelected());

        // measuring: more than 150 lost packets stop it
        BPMeasureActivity measure = Robolectric.buildActivity(BPMeasureActivity.class).setup().get();
        // Clearing the toasts makes the next toast() come from this screen, not from the earlier
        // disconnect.
        ShadowToast.reset();
        click(measure, R.id.bt_start);
        assertEquals(text(R.string.ble_disconnect_connect_again), toast());
        band.connect("AA:BB:CC:DD:EE:01");
        ShadowLooper.idleMainLooper();
        click(measure, R.id.bt_start);
        assertTrue(measure.findViewById(R.id.bt_start).isSelected());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 160; i++) {
            byte[] packet = new byte[20];
            packet[0] = (byte) 0x82;
            // Sequence numbers jump by 3, so each packet implies two lost ones; 160 packets imply
            // over 300 lost. The test is stopped, its files are deleted, and nothing is saved even
            // 70 s later.
            packet[19] = (byte) (1 + (i * 3) % 250);
            band.receive(packet);
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        }
        assertEquals(text(R.string.test_disconnect), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir.list().length);
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertEquals(0, MyApplication.getDaoSession().getBPBeanDao().count());
    }

    @Test
    public void leftScreensStartNothingLaterAndAMeasurementIsKeptWhenTheNetworkIsDown() throws Exception {
        loggedIn("bp3@example.com", "pw");
        connectedBand();
        BLEService band = BluetoothLeService.bleService;
        ActivityController<BPCalibrationActivity> calibration = Robolectric.buildActivity(BPCalibrationActivity.class).setup();
        click(calibration.get(), R.id.bt_start);
        // Both screens are destroyed right after their start taps, inside the five-second delay;
        // 70 s later startBP has not been sent, so a left screen's delayed start is dropped.
        calibration.pause().stop().destroy();
        ActivityController<BPMeasureActivity> left = Robolectric.buildActivity(BPMeasureActivity.class).setup();
        click(left.get(), R.id.bt_start);
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertFalse(band.getSentCommands().contains("startBP"));

        // The calibration is written straight to preferences, with the values of the first test,
        // so measuring can start without calibrating.
        SPUtils.put(MyApplication.getContext(), "calibrationBpHigh", 120);
        SPUtils.put(MyApplication.getContext(), "calibrationBpLow", 80);
        SPUtils.put(MyApplication.getContext(), "pttData", 210f);
        proxyPort(1);
        BPMeasureActivity measure = Robolectric.buildActivity(BPMeasureActivity.class).setup().get();
        click(measure, R.id.bt_start);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        play(band, 150, 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> MyApplication.getDaoSession().getBPBeanDao().count() == 1);
        // With the upload failing, the measurement is still saved, marked SYNC 1, where the
        // uploaded record in the first test had 0.
        assertEquals(1, MyApplication.getDaoSession().getBPBeanDao().loadAll().get(0).getSYNC());
    }
}
