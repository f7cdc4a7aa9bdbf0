/*
 * Drives the app's main activity under Robolectric and checks what it does against the local
 * database, shared preferences and the inherited server object, whose accounts are plain JSON
 * objects. Each test seeds its state first and then calls main(), so the activity's start-up work
 * sees that state. It then uses waitFor for results produced in the background before asserting.
 * Bottom-bar children 0 to 4 follow one order everywhere: titles, fragment classes and the
 * reflected field names. Some checks read private fields by reflection, so renaming those fields
 * in the activity or the gauge view breaks these tests.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.dao.DaoSession;
import com.vellavex.sangna.fragment.DeviceFragment;
import com.vellavex.sangna.fragment.HealthFragment;
import com.vellavex.sangna.fragment.SangNaFragment;
import com.vellavex.sangna.fragment.SettingFragment;
import com.vellavex.sangna.fragment.TestFragment;
import com.vellavex.sangna.ui.DashBoardView;
import com.vellavex.sangna.utils.Md5Utils;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The main screen: tabs, first-login download, upload, app update, sauna, health and test tabs. */
public class MainScreenTest extends AppTest {

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper then runs whatever those steps posted, so views and fragments are settled before
        // a test reads them.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main;
    }

    private static void tab(MainActivity main, int which) {
        ((ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(which).performClick();
        // Idling again executes the fragment switch the click caused, so the title and visible
        // fragment are current when the caller checks them.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsShowTheirFragmentAndTitle() throws Exception {
        loggedIn("tabs@example.com", "pw");
        MainActivity main = main();
        // Position i in both arrays must match bottom-bar child i. Child 3 is the test tab and
        // child 4 is the My tab, as the later tests rely on.
        int[] titles = {R.string.sangna_room, R.string.device, R.string.function, R.string.test, R.string.my};
        Class<?>[] fragments = {SangNaFragment.class, DeviceFragment.class, HealthFragment.class, TestFragment.class,
                SettingFragment.class};
        for (int i = 0; i < 5; i++) {
            tab(main, i);
            assertEquals(text(titles[i]), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
            // Counting proves exactly one fragment is shown, not merely that the expected one is
            // among those shown.
            int visible = 0;
            for (Fragment f : visibleFragments(main)) {
                assertEquals(fragments[i], f.getClass());
                visible++;
            }
            assertEquals(1, visible);
            assertTrue(((ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(i).isSelected());
        }
    }

    /**
     * Collects the fragments that are added and not hidden, by reading the activity's private
     * fields by name. A fragment that was never created is still null and is skipped.
     */
    private static java.util.List<Fragment> visibleFragments(MainActivity main) throws Exception {
        java.util.List<Fragment> list = new java.util.ArrayList<>();
        for (String name : new String[]{"sangNaFragment", "deviceFragment", "healthFragment", "testFragment", "settingFragment"}) {
            // getDeclaredField throws NoSuchFieldException if a field is renamed, which fails
            // every test using this helper.
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            Fragment f = (Fragment) field.get(main);
            if (f != null && f.isAdded() && !f.isHidden()) list.add(f);
        }
        return list;
    }

    @Test
    public void firstLoginDownloadsTheServerRecordsReplacingTheLocalProfile() throws Exception {
        loggedIn("first@example.com", "pw");
        JsonObject account = server.account("first@example.com");
        // The server profile and one record for each table are planted before the activity starts,
        // so the first-login download finds them.
        account.add("profile", new JsonParser().parse("{\"USERNAME\":\"first@example.com\",\"NIKENAME\":\"Server\",\"HEIGHT\":180}"));
        account.add("ECG", new JsonParser().parse("[{\"USERNAME\":\"first@example.com\",\"TIMESTAMP\":1000,\"HRV_DES5\":72}]"));
        account.add("BP", new JsonParser().parse("[{\"USERNAME\":\"first@example.com\",\"TIMESTAMP\":1000,\"BP_HIGH\":121,\"BP_LOW\":79}]"));
        account.add("Clock", new JsonParser().parse("[{\"USERNAME\":\"first@example.com\",\"ID_CLOCK\":2,\"HOUR\":7,\"MINUTE\":30}]"));
        account.add("Step", new JsonParser().parse("[{\"USERNAME\":\"first@example.com\",\"START_TIMESTAMP\":1000,\"STEP\":500,\"SPORT_TYPE\":1}]"));
        account.add("Sleep", new JsonParser().parse("[{\"USERNAME\":\"first@example.com\",\"START_TIMESTAMP\":1000,\"SLEEP_TIME\":3600,\"SLEEP_TYPE\":3}]"));
        DaoSession db = MyApplication.getDaoSession();
        UserInfoBean local = new UserInfoBean();
        local.setUSERNAME("first@example.com");
        local.setNIKENAME("Local");
        // A local profile with a different nickname lets the test tell a replaced row from an
        // added one.
        db.getUserInfoBeanDao().insert(local);

        main();
        // The download finishes in the background, so this polls until all five tables hold one
        // row and the nickname is the server's.
        waitFor(() -> db.getSleepBeanDao().count() == 1 && db.getStepBeanDao().count() == 1
                && db.getClockBeanDao().count() == 1 && db.getBPBeanDao().count() == 1 && db.getECGBeanDao().count() == 1
                && "Server".equals(db.getUserInfoBeanDao().loadAll().get(0).getNIKENAME()));
        // One profile row carrying the server's height of 180 shows the local row was replaced
        // rather than kept beside the new one.
        assertEquals(1, db.getUserInfoBeanDao().count());
        assertEquals(180, db.getUserInfoBeanDao().loadAll().get(0).getHEIGHT());
        assertEquals(121, db.getBPBeanDao().loadAll().get(0).getBP_HIGH());
        // The first-login flag is false once the download has run. The other tests set it false
        // themselves to skip the download.
        assertEquals(false, SPUtils.get(MyApplication.getContext(), "is_first_Login", true));
    }

    @Test
    public void unsyncedRecordsAreUploadedOnStart() throws Exception {
        loggedIn("upload@example.com", "pw");
        // With the flag false, start-up skips the download and only sends local records.
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        DaoSession db = MyApplication.getDaoSession();
        ECGBean ecg = new ECGBean();
        ecg.setUSERNAME("upload@example.com");
        ecg.setTIMESTAMP(5000);
        ecg.setHRV_DES5(66);
        // SYNC 1 marks a record still to be sent. The BP row below has SYNC 0 and must stay on the
        // device only.
        ecg.setSYNC(1);
        db.getECGBeanDao().insert(ecg);
        BPBean synced = new BPBean();
        synced.setUSERNAME("upload@example.com");
        synced.setTIMESTAMP(6000L);
        synced.setSYNC(0);
        db.getBPBeanDao().insert(synced);
        StepBean step = new StepBean();
        step.setUSERNAME("upload@example.com");
        step.setSTART_TIMESTAMP(7000L);
        step.setSTEP(1234);
        step.setSYNC(1);
        db.getStepBeanDao().insert(step);
        SleepBean sleep = new SleepBean();
        sleep.setUSERNAME("upload@example.com");
        sleep.setSTART_TIMESTAMP(8000L);
        sleep.setSLEEP_TIME(600L);
        sleep.setSYNC(1);
        db.getSleepBeanDao().insert(sleep);

        main();
        JsonObject account = server.account("upload@example.com");
        waitFor(() -> account.has("ECG") && account.has("Step") && account.has("Sleep"));
        assertEquals(66, account.getAsJsonArray("ECG").get(0).getAsJsonObject().get("HRV_DES5").getAsInt());
        assertEquals(1234, account.getAsJsonArray("Step").get(0).getAsJsonObject().get("STEP").getAsInt());
        assertEquals(600, account.getAsJsonArray("Sleep").get(0).getAsJsonObject().get("SLEEP_TIME").getAsInt());
        // No BP key on the account means the already-synced BP record was not sent.
        assertFalse(account.has("BP"));
        // each sent record is kept once, marked as sent, so that the next start does not send it again
        waitFor(() -> db.getECGBeanDao().loadAll().get(0).getSYNC() == 0 && db.getStepBeanDao().loadAll().get(0).getSYNC() == 0
                && db.getSleepBeanDao().loadAll().get(0).getSYNC() == 0);
        // ECG, Step and Sleep each still hold one row, 1 + 1 + 1 = 3. Marking records as sent
        // therefore updated them in place instead of inserting copies.
        assertEquals(3, db.getECGBeanDao().count() + db.getStepBeanDao().count() + db.getSleepBeanDao().count());
    }

    @Test
    public void newerAppOnTheServerIsOfferedDownloadedAndChecked() throws Exception {
        loggedIn("update@example.com", "pw");
        // an app file whose MD5 starts with a zero digit
        File apk = File.createTempFile("app", ".apk");
        byte[] content;
        // Appends a growing counter to the text until its MD5 hex digest begins with "0". Roughly
        // one try in sixteen does, so the loop ends quickly.
        int i = 0;
        do {
            content = ("app build " + i++).getBytes(StandardCharsets.UTF_8);
        } while (!Md5Utils.encode(new String(content, StandardCharsets.UTF_8)).startsWith("0"));
        Files.write(apk.toPath(), content);
        // With a leading zero, the string routine and the file routine agree only if both write
        // two hex digits for every byte.
        assertEquals(Md5Utils.encode(new String(content, StandardCharsets.UTF_8)), Md5Utils.getMd5ByFile(apk));
        // The app file is offered with the number 2, and start-up shows the new-version dialog for
        // it.
        server.setApp(apk, 2);
        try {
            main();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // tv_connect is the dialog's message view, and its text must be the new-version
            // prompt.
            assertEquals(text(R.string.find_app_software_new_version),
                    ((TextView) dialog.findViewById(R.id.tv_connect)).getText().toString());
            // Confirming starts the download of the offered file to sangna.apk in external
            // storage.
            dialog.findViewById(R.id.bt_ok).performClick();
            File downloaded = new File(Environment.getExternalStorageDirectory(), "sangna.apk");
            // the file is not an APK signed like the installed app: refused and deleted
            assertToast(R.string.download_software_failed);
            assertFalse(downloaded.exists());
            // Even after the refusal, the file's MD5 is kept in shared preferences under
            // appFileMD5, equal to the digest computed above.
            assertEquals(Md5Utils.encode(new String(content, StandardCharsets.UTF_8)),
                    SPUtils.get(MyApplication.getContext(), "appFileMD5", ""));

            // the same version as installed: the My tab's row says there is nothing newer
            server.setApp(apk, 1);
            // The reset clears the first run's dialog, so the null check below only sees dialogs
            // from this second start.
            ShadowDialog.reset();
            MainActivity main = main();
            tab(main, 4);
            click(main, R.id.rl_software_update);
            assertToast(R.string.not_find_app_software_new_version);
            assertTrue(ShadowDialog.getLatestDialog() == null);
        } finally {
            // Clearing the offered app keeps later tests from meeting an update dialog.
            server.setApp(null, 0);
        }
    }

    @Test
    public void saunaTabSetsTimeAndSwitchesUnits() throws Exception {
        loggedIn("sauna@example.com", "pw");
        MainActivity main = main();
        tab(main, 0);
        TextView temp = main.findViewById(R.id.tv_temp);
        // The sauna temperature starts in Fahrenheit at 140. Switching units converts it: (140 -
        // 32) × 5 / 9 = 60 °C.
        assertEquals("140", temp.getText().toString());
        click(main, R.id.rl_f_c);
        assertEquals("60", temp.getText().toString());
        assertEquals("C", ((TextView) main.findViewById(R.id.tv_du)).getText().toString());
        // Switching back shows 140 again.
        click(main, R.id.rl_f_c);
        assertEquals("140", temp.getText().toString());

        // Moving the time picker two steps gives 10 minutes, both in the text view and on the
        // gauge.
        pick(main.findViewById(R.id.sdl_time).findViewById(R.id.pv_year), 2);
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_time)).getText().toString());
        DashBoardView gauge = main.findViewById(R.id.dbv_time);
        // The gauge keeps its minutes in a private field, read here by reflection, so the drawn
        // value can be compared with the shown one.
        java.lang.reflect.Field minutes = DashBoardView.class.getDeclaredField("minutes");
        minutes.setAccessible(true);
        assertEquals(10, minutes.getInt(gauge));
    }

    @Test
    public void healthTabSummarisesTodayAndShares() throws Exception {
        loggedIn("health@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        DaoSession db = MyApplication.getDaoSession();
        // now is read once, and each record is stamped a second or two before it, so every record
        // counts as today's.
        long now = System.currentTimeMillis();
        // Each pair is a sleep type and a duration in seconds. Type 3 is shown as deep sleep, 5400
        // / 3600 = 1.5h, and type 4 as light sleep, 1800 / 3600 = 0.5h.
        for (int[] r : new int[][]{{3, 5400}, {4, 1800}}) {
            SleepBean sleep = new SleepBean();
            sleep.setUSERNAME("health@example.com");
            sleep.setSTART_TIMESTAMP(now - 1000);
            sleep.setSLEEP_TYPE(r[0]);
            sleep.setSLEEP_TIME((long) r[1]);
            db.getSleepBeanDao().insert(sleep);
        }
        StepBean walk = new StepBean();
        walk.setUSERNAME("health@example.com");
        walk.setSTART_TIMESTAMP(now - 1000);
        walk.setSPORT_TYPE(1);
        walk.setSTEP(300);
        walk.setDISTANCE(0.2);
        walk.setCALORIE(10.0);
        db.getStepBeanDao().insert(walk);
        BPBean bp = new BPBean();
        bp.setUSERNAME("health@example.com");
        bp.setTIMESTAMP(now - 1000);
        bp.setBP_HIGH(118);
        bp.setBP_LOW(76);
        db.getBPBeanDao().insert(bp);
        for (int hr : new int[]{70, 75}) {
            ECGBean ecg = new ECGBean();
            ecg.setUSERNAME("health@example.com");
            // Adding hr to the timestamp makes the 75 record the later one. It is also the larger,
            // so the shown 75 holds whether the tab takes the latest or the highest value.
            ecg.setTIMESTAMP(now - 2000 + hr);
            ecg.setHRV_DES5(hr);
            db.getECGBeanDao().insert(ecg);
        }
        MainActivity main = main();
        tab(main, 2);
        assertEquals("1.5h", ((TextView) main.findViewById(R.id.tv_deep_sleep)).getText().toString());
        assertEquals("0.5h", ((TextView) main.findViewById(R.id.tv_light_sleep)).getText().toString());
        assertEquals("300", ((TextView) main.findViewById(R.id.tv_data_step)).getText().toString());
        assertEquals("118", ((TextView) main.findViewById(R.id.tv_include_bp_high)).getText().toString());
        assertEquals("75", ((TextView) main.findViewById(R.id.tv_data_heart)).getText().toString());
        // The minimum over today's two heart records, 70 and 75, is 70.
        assertEquals("70", ((TextView) main.findViewById(R.id.tv_include_heart_data_min)).getText().toString());

        click(main, R.id.rl_share);
        // Sharing starts a chooser that wraps the share intent under EXTRA_INTENT. Its text and
        // subject come from string resources.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(R.string.health_info), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text(R.string.taiyi_health), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void testTabKeepsTheScreenOnOnlyWhileVisible() throws Exception {
        loggedIn("wake@example.com", "pw");
        // The controller is kept so the test can drive pause, stop, start and resume itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, 3);
        // The most recently created wake lock is the one the test tab takes when it is shown.
        android.os.PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertTrue(lock.isHeld());
        tab(main, 1);
        // Leaving the test tab releases the lock, and returning to it takes the lock again.
        assertFalse(lock.isHeld());
        tab(main, 3);
        assertTrue(lock.isHeld());
        // Stopping the activity releases the lock even while the test tab is selected, and
        // resuming takes it back.
        controller.pause().stop();
        assertFalse(lock.isHeld());
        controller.start().resume();
        assertTrue(lock.isHeld());
        tab(main, 4);
        // With the My tab selected, a full stop and resume cycle must not take the lock again.
        controller.pause().stop().start().resume();
        assertFalse(lock.isHeld());
    }
}
