/*
 * Drives the ECG feature end to end under Robolectric: a synthetic beat generator feeds packets
 * through the band service, the ECG pane of the main screen records them to a file named by the
 * "ecg_file_path" preference, and the report screen turns that file into an ECGBean row, an upload
 * and on-screen figures. The report tests can skip measuring by writing the file themselves and
 * pointing the preference at it. The list tests insert rows directly and check how the screens
 * pick, filter and return them. Time moves only through ShadowLooper, so every wait in the app
 * needs an explicit idle here.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vellavex.blejar.BLEService;
import com.vellavex.sangna.activity.ECGAllRepoterActivity;
import com.vellavex.sangna.activity.ECGRepoterActivity;
import com.vellavex.sangna.activity.ECGRepoterListActivity;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.ui.EcgGraphicView;
import com.vellavex.sangna.ui.EcgHeartRateView;
import com.vellavex.sangna.ui.PPGGraphicView;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** ECG: measuring from the band's stream, the HRV report and its upload, the stored reports. */
public class EcgTest extends AppTest {

    /** A synthetic ECG at 250 Hz, 8-bit: a sharp R wave and a low T wave each beat, at bpm. */
    static byte[] ecg(int bpm, int seconds) {
        // One byte per sample, so the buffer holds exactly 250 samples for each second.
        byte[] samples = new byte[250 * seconds];
        // Samples per beat: at 75 bpm this is 15000 / 75 = 200 samples, or 0.8 s. Integer division
        // rounds the interval down for rates that do not divide 15000.
        int rr = 250 * 60 / bpm;
        for (int i = 0; i < samples.length; i++) {
            // Position inside the current beat, so every beat is drawn identically.
            int t = i % rr;
            // The baseline is 100. The T wave adds 12 for t from 61 to 99, so a beat shorter than
            // 100 samples cuts it short.
            int value = 100;
            // The R wave climbs by 25 per sample (100, 125, 150, 175), peaks at 200 when t is 4
            // and is back down by t = 8.
            if (t < 4) value += 25 * t;
            else if (t < 8) value += 25 * (8 - t);
            else if (t > 60 && t < 100) value += 12;
            // The peak of 200 lies outside Java's signed byte range, so the cast keeps only its
            // low eight bits, which an unsigned reading takes as 200 again.
            samples[i] = (byte) value;
        }
        return samples;
    }

    /**
     * Builds a fresh MainActivity and taps the fourth bottom-bar item (index 3), which these tests
     * use as the ECG pane. The idle lets the tab switch run before any views are looked up.
     */
    private static MainActivity ecgPane() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Plays a recording as 0x81 packets of 18 samples, one every 72 ms. */
    private static void play(BLEService band, byte[] samples, boolean loseEveryOther) {
        // Sequence numbers start at 1 and wrap from 254 back to 1. With loseEveryOther they step
        // by 2, so every other number is missing, as if packets were dropped.
        int seq = 1;
        // Only whole packets are sent and a tail shorter than 18 samples is dropped. That is why
        // the first test expects 250 * 120 / 18 * 18 = 29988 bytes rather than 30000.
        for (int p = 0; p + 18 <= samples.length; p += 18) {
            // Twenty bytes: the tag byte, 18 samples, then the sequence byte last.
            byte[] packet = new byte[20];
            packet[0] = (byte) 0x81;
            System.arraycopy(samples, p, packet, 1, 18);
            packet[19] = (byte) seq;
            seq = seq == 254 ? 1 : seq + (loseEveryOther ? 2 : 1);
            band.receive(packet);
            // 18 samples at 250 Hz last 72 ms, so the looper advances at the pace of the
            // recording.
            ShadowLooper.idleMainLooper(72, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void measuredEcgOpensTheReportWhichComputesUploadsAndShowsTheHeartRate() throws Exception {
        loggedIn("ecg@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        MainActivity main = ecgPane();
        connectedBand();
        BLEService band = BluetoothLeService.bleService;
        // Three seconds of idle let the connection settle before the start button is used.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(main, R.id.bt_start);
        assertEquals(text(R.string.second_5_start), toast());
        // Recording begins only after the five-second countdown that the toast announces, so
        // startECG is checked after it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(band.getSentCommands().contains("startECG"));

        // Two minutes at 75 bpm. The stopECG check one second later shows the app ends the
        // measurement once this much has arrived.
        play(band, ecg(75, 120), false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(band.getSentCommands().contains("stopECG"));
        EcgHeartRateView view = main.findViewById(R.id.ecg_graphic_View);
        // A flat trace would fail the spread check, while beats swinging from 100 to 200 pass it.
        assertTrue("the trace shows the beats", spread(view.y) > 20);
        // The measurement ends by starting the report screen, and its intent is reused to build
        // that screen next.
        Intent report = nextStarted(main, ECGRepoterActivity.class);
        File file = new File((String) SPUtils.get(main, "ecg_file_path", ""));
        // The file holds one byte per received sample, so its length equals the number of samples
        // played.
        assertEquals(250 * 120 / 18 * 18, file.length());

        ECGRepoterActivity reporter = Robolectric.buildActivity(ECGRepoterActivity.class, report).setup().get();
        // The report saves asynchronously, so the test polls until exactly one row exists.
        waitFor(() -> MyApplication.getDaoSession().getECGBeanDao().count() == 1);
        ECGBean saved = MyApplication.getDaoSession().getECGBeanDao().loadAll().get(0);
        // HRV_DES5 holds the heart rate: beats of 200 samples give 75 bpm.
        assertEquals(75, saved.getHRV_DES5());
        // SYNC is 0 after a successful upload. The next test sees 1 when the upload is refused.
        assertEquals(0, saved.getSYNC());
        // A steady rhythm sets none of the five checked analysis flags.
        for (int flag : new int[]{saved.getANALYZE0(), saved.getANALYZE1(), saved.getANALYZE3(), saved.getANALYZE4(), saved.getANALYZE5()}) {
            assertEquals(0, flag);
        }
        // The server's copy of the account holds the same rate, which shows the upload happened.
        assertEquals(75, server.account("ecg@example.com").getAsJsonArray("ECG").get(0).getAsJsonObject().get("HRV_DES5").getAsInt());

        // The HRV tab shows the rate with the normal marker and numbers its remarks from "(1) ".
        // Switching to the report tab replaces that text.
        click(reporter, R.id.tv_ecg_hrv);
        assertEquals("75", ((TextView) reporter.findViewById(R.id.tv_hrv_data)).getText().toString());
        assertEquals(View.VISIBLE, reporter.findViewById(R.id.iv_hrv_normal).getVisibility());
        assertEquals(View.VISIBLE, reporter.findViewById(R.id.rl_ecg_hrv).getVisibility());
        assertTrue(((TextView) reporter.findViewById(R.id.tv_repoter_unusual)).getText().toString().startsWith("(1) "));
        click(reporter, R.id.tv_ecg_reporter);
        assertEquals(text(R.string.repoter_heart_unusual), ((TextView) reporter.findViewById(R.id.tv_repoter_unusual)).getText().toString());
    }

    @Test
    public void fastIrregularRecordingIsFlaggedAndKeptForSyncWhenTheUploadIsRefused() throws Exception {
        loggedIn("ecg2@example.com", "pw");
        // A wrong stored password makes the server refuse the upload, so the record has to stay
        // marked for a later sync.
        SPUtils.put(MyApplication.getContext(), "password", "wrong");
        // 120 bpm with every fifth beat early
        byte[] samples = ecg(120, 60);
        // Every beat is cut from the first beat of the regular recording: four of 125 samples (120
        // bpm), then one of 80. The short beat starts the next R wave early and truncates its T
        // wave at sample 79.
        byte[] irregular = new byte[samples.length];
        for (int beat = 0, dst = 0; dst < irregular.length; beat++) {
            // The mean interval is (4 * 125 + 80) / 5 = 116 samples, about 129 bpm, hence the
            // check for more than 100 below.
            int length = beat % 5 == 4 ? 80 : 125;
            for (int i = 0; i < length && dst < irregular.length; i++) irregular[dst++] = samples[i];
        }
        File file = new File(MyApplication.getContext().getFilesDir(), "fast.ecg");
        // With the file written directly and the preference pointing at it, the report screen runs
        // without a measurement. Built without an intent, it reads the path from preferences.
        Files.write(file.toPath(), irregular);
        SPUtils.put(MyApplication.getContext(), "ecg_file_path", file.getAbsolutePath());
        ECGRepoterActivity reporter = Robolectric.buildActivity(ECGRepoterActivity.class).setup().get();
        waitFor(() -> MyApplication.getDaoSession().getECGBeanDao().count() == 1);
        ECGBean saved = MyApplication.getDaoSession().getECGBeanDao().loadAll().get(0);
        // SYNC 1: the refused upload leaves the record pending.
        assertEquals(1, saved.getSYNC());
        assertTrue(saved.getHRV_DES5() > 100);
        // Flags 1 and 5 are set. On the report tab they appear as the selected second and sixth
        // rhythm items.
        assertEquals(1, saved.getANALYZE1());
        assertEquals(1, saved.getANALYZE5());
        click(reporter, R.id.tv_ecg_reporter);
        assertTrue(reporter.findViewById(R.id.tv_heart_reat2).isSelected());
        assertTrue(reporter.findViewById(R.id.tv_heart_reat6).isSelected());
        assertEquals(text(R.string.atrial_premature_beat), ((TextView) reporter.findViewById(R.id.tv_repoter_unusual)).getText().toString());

        // a flat recording has no beats: no record, and the user is asked to measure again
        Files.write(file.toPath(), new byte[250 * 30]);
        // The same path now holds 7500 zero bytes, 30 seconds of flat line.
        Robolectric.buildActivity(ECGRepoterActivity.class).setup();
        assertToast(R.string.data_not_right_measure_again);
        // The count is still the single row saved above.
        assertEquals(1, MyApplication.getDaoSession().getECGBeanDao().count());
    }

    @Test
    public void measuringNeedsTheBandAndStopsOnLostPackets() throws Exception {
        loggedIn("ecg3@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        MainActivity main = ecgPane();
        // The service exists but no band is connected, so both buttons are refused with toasts.
        Robolectric.buildService(BluetoothLeService.class).create();
        click(main, R.id.bt_start);
        assertEquals(text(R.string.ble_disconnect_connect_again), toast());
        click(main, R.id.bt_ecg_data);
        assertEquals(text(R.string.have_not_ecg_data), toast());

        // Connecting here sends no data yet; three seconds let the connection settle.
        BluetoothLeService.getInstance().connect("AA:BB:CC:DD:EE:01", null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        click(main, R.id.bt_start);
        // the refused tap left the next one to start
        assertTrue(main.findViewById(R.id.bt_start).isSelected());
        // After the countdown, a stream whose sequence numbers skip every other value makes the
        // app report a lost connection.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowToast.reset();
        play(BluetoothLeService.bleService, ecg(70, 10), true);
        assertEquals(text(R.string.test_disconnect), ShadowToast.getTextOfLatestToast());
        // 130 s is longer than a full two-minute measurement, yet no report screen opens after the
        // broken one.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // with no storage the measurement runs, and no report opens for want of a recording
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
        click(main, R.id.bt_start);
        // The missing storage is reported by a toast, but the measurement still starts.
        assertTrue(ShadowToast.showedToast(text(R.string.have_not_sd)));
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void traceViewsMeasuredWiderThanAnEarlierOneStillDraw() throws Exception {
        // Each trace view is built through its (Context, AttributeSet) constructor with no
        // attributes.
        int exactly = View.MeasureSpec.EXACTLY;
        for (Class<?> type : new Class<?>[]{EcgGraphicView.class, EcgHeartRateView.class, PPGGraphicView.class}) {
            java.lang.reflect.Constructor<?> make = type.getConstructor(android.content.Context.class, android.util.AttributeSet.class);
            ((View) make.newInstance(MyApplication.getContext(), null)).measure(View.MeasureSpec.makeMeasureSpec(300, exactly),
                    View.MeasureSpec.makeMeasureSpec(200, exactly));
            // The first instance is only measured, at 300 by 200. The second is measured wider,
            // laid out and drawn onto a bitmap of its own size, and the test passes if nothing
            // throws.
            View wide = (View) make.newInstance(MyApplication.getContext(), null);
            wide.measure(View.MeasureSpec.makeMeasureSpec(600, exactly), View.MeasureSpec.makeMeasureSpec(200, exactly));
            wide.layout(0, 0, 600, 200);
            wide.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 200, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Inserts a stored report for user at timestamp, with heartRate as HRV_DES5.
     */
    private static void record(String user, long timestamp, int heartRate) {
        ECGBean ecg = new ECGBean();
        ecg.setUSERNAME(user);
        ecg.setTIMESTAMP(timestamp);
        ecg.setHRV_DES5(heartRate);
        // the screens show a stored report only when all its HRV figures are above zero
        ecg.setHRV_DES0(50);
        ecg.setHRV_DES1(50);
        ecg.setHRV_DES2(50);
        ecg.setHRV_DES3(50);
        ecg.setHRV_DES4(50);
        MyApplication.getDaoSession().getECGBeanDao().insert(ecg);
    }

    @Test
    public void storedReportsAreListedOpenedAndSearchedByMonth() throws Exception {
        loggedIn("list@example.com", "pw");
        // Three reports: noon on March 10 of this year with 58, one sixty days earlier (in
        // January) with 66, and one now with 110.
        Calendar march = Calendar.getInstance();
        march.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.MARCH, 10, 12, 0);
        record("list@example.com", march.getTimeInMillis(), 58);
        record("list@example.com", march.getTimeInMillis() - 60 * 24 * 3600 * 1000L, 66);
        record("list@example.com", System.currentTimeMillis(), 110);

        // The all-reports screen opens on the newest record: 110, with the fast marker.
        ECGAllRepoterActivity all = Robolectric.buildActivity(ECGAllRepoterActivity.class).setup().get();
        click(all, R.id.tv_ecg_hrv);
        assertEquals("110", ((TextView) all.findViewById(R.id.tv_hrv_data)).getText().toString());
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_hrv_fast).getVisibility());
        click(all, R.id.tv_ecg_history);
        // The history button opens the list for a result.
        Intent open = nextStarted(all, ECGRepoterListActivity.class);

        ECGRepoterListActivity list = Robolectric.buildActivity(ECGRepoterListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Before any search, all three rows of this user are listed.
        assertEquals(3, rows.getAdapter().getItemCount());

        // the month search: the popup starts on the year it returns, here the current one
        click(list, R.id.tv_search_time);
        View content = latestPopup();
        View yearWheel = content.findViewById(R.id.pv_start_time);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // For the current year y, the wheel starts at 2017 + (y - 2017 + 1) / 2. When y is eight
        // years after 2017 that is 2017 + 9 / 2 = 2017 + 4, and pick scrolls by y minus that
        // start.
        int shown = 2017 + (thisYear - 2017 + 1) / 2;
        pick(yearWheel, thisYear - shown);
        // The month wheel moves two steps back, and the title confirms the choice reads as March
        // of this year.
        pick(content.findViewById(R.id.pv_end_time), -2);
        assertEquals(thisYear + "-03", ((TextView) content.findViewById(R.id.tv_pop_title)).getText().toString());
        content.findViewById(R.id.bt_ok).performClick();
        assertEquals(thisYear + "-03", ((TextView) list.findViewById(R.id.tv_search_time)).getText().toString());
        // Only the March record matches the month searched.
        assertEquals(1, rows.getAdapter().getItemCount());

        // The RecyclerView has no child rows to click until it is measured and laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 400);
        rows.getChildAt(0).performClick();
        // Tapping a row finishes the list with a result whose "hrv_des" array carries that
        // record's figures, the heart rate at index 5.
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(58, result.getIntArrayExtra("hrv_des")[5]);
        // Passing the result to the all-reports screen makes it show the chosen record: 58, with
        // the slow marker.
        shadowOf(all).receiveResult(open, Activity.RESULT_OK, result);
        click(all, R.id.tv_ecg_hrv);
        assertEquals("58", ((TextView) all.findViewById(R.id.tv_hrv_data)).getText().toString());
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_hrv_slow).getVisibility());
    }

    @Test
    public void searchWithoutScrollingReturnsTheYearTheWheelShows() throws Exception {
        loggedIn("search@example.com", "pw");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Same starting-year formula as above; the record is placed in May of that year.
        int shown = 2017 + (thisYear - 2017 + 1) / 2;
        Calendar may = Calendar.getInstance();
        may.set(shown, Calendar.MAY, 3, 9, 0);
        record("search@example.com", may.getTimeInMillis(), 70);
        ECGRepoterListActivity list = Robolectric.buildActivity(ECGRepoterListActivity.class).setup().get();
        click(list, R.id.tv_search_time);
        // Confirming at once returns the year and month the wheels start on, which match the one
        // record.
        latestPopup().findViewById(R.id.bt_ok).performClick();
        assertEquals(shown + "-05", ((TextView) list.findViewById(R.id.tv_search_time)).getText().toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
