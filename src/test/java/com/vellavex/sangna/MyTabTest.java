/*
 * Exercises the My tab and the screens it opens, building each screen directly with Robolectric.
 * Results are checked in the database, shared preferences, the band's sent-command log and the
 * server's account JSON. Profiles are stored before a screen is built, because the screens read
 * the stored profile when created. myTab returns the controller rather than the activity so a test
 * can replay lifecycle steps and watch the tab refresh. Pickers are moved with pick by a signed
 * step count, so each expected value depends on where that picker starts.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellavex.sangna.activity.ChangePasswordActivity;
import com.vellavex.sangna.activity.ClipImageActivity;
import com.vellavex.sangna.activity.ClockActivity;
import com.vellavex.sangna.activity.ClockSettingActivity;
import com.vellavex.sangna.activity.FeedbackActivity;
import com.vellavex.sangna.activity.LoginActivity;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MessagePushActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.NewsActivity;
import com.vellavex.sangna.activity.TestHelpActivity;
import com.vellavex.sangna.activity.UseHelpActivity;
import com.vellavex.sangna.activity.UserInfoActivity;
import com.vellavex.sangna.bean.ClockBean;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** The My tab: profile, its rows, user info with its pickers, avatar, alarm clocks, help, log out. */
public class MyTabTest extends AppTest {

    /**
     * Stores one profile with nickname Nick and height 170. Only the birthday is passed in, since
     * the date-based tests depend on it.
     */
    private static UserInfoBean profile(String user, String birthday) {
        UserInfoBean profile = new UserInfoBean();
        profile.setUSERNAME(user);
        profile.setNIKENAME("Nick");
        profile.setHEIGHT(170);
        profile.setBIRTHDAY(birthday);
        MyApplication.getDaoSession().getUserInfoBeanDao().insert(profile);
        return profile;
    }

    private static ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.ll_bottom_bar)).getChildAt(4).performClick();
        // Child 4 of the bottom bar is the My tab; idling runs the fragment switch the click
        // posted.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void myTabShowsTheProfileOpensEachRowAndLogsOut() throws Exception {
        loggedIn("my@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        profile("my@example.com", "1990-02-02");
        MainActivity main = myTab().get();
        assertEquals("my@example.com", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Nick", ((TextView) main.findViewById(R.id.tv_nikename)).getText().toString());
        // rows and screens pair up by index. Clicking rows[i] must start screens[i], and each
        // started intent is taken from the queue in click order.
        int[] rows = {R.id.rl_user_info, R.id.rl_clock, R.id.rl_message_push, R.id.rl_news, R.id.rl_change_password,
                R.id.rl_use_help, R.id.rl_feedback};
        Class<?>[] screens = {UserInfoActivity.class, ClockActivity.class, MessagePushActivity.class, NewsActivity.class,
                ChangePasswordActivity.class, UseHelpActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            nextStarted(main, screens[i]);
        }
        // The news and use-help screens are also built once, which fails the test if their setup
        // throws.
        Robolectric.buildActivity(NewsActivity.class).setup();
        Robolectric.buildActivity(UseHelpActivity.class).setup();
        click(main, R.id.bt_logout);
        nextStarted(main, LoginActivity.class);
        // Logging out starts the login screen and finishes the main activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void userInfoIsEditedWithThePickersSavedAndSent() throws Exception {
        loggedIn("info@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        profile("info@example.com", "1990-02-02");
        ActivityController<MainActivity> tab = myTab();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The birthday row shows the stored birthday string unchanged.
        assertEquals("1990-02-02", ((TextView) info.findViewById(R.id.uc_birthday).findViewById(R.id.tv_bottom)).getText().toString());

        // Each row opens a popup: latestPopup gives its content view, and bt_ok commits the
        // choice.
        click(info, R.id.tv_name);
        ((EditText) latestPopup().findViewById(R.id.ec_set_text)).setText("Renamed");
        latestPopup().findViewById(R.id.bt_ok).performClick();
        click(info, R.id.rl_gender);
        latestPopup().findViewById(R.id.rl_female).performClick();
        click(info, R.id.uc_age);
        // Three steps on the age picker rewrite the birthday year to the current year minus 30,
        // keeping the month and day.
        pick(latestPopup().findViewById(R.id.pv_text), 3);
        latestPopup().findViewById(R.id.bt_ok).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals((year - 30) + "-02-02", ((TextView) info.findViewById(R.id.uc_birthday).findViewById(R.id.tv_bottom)).getText().toString());
        click(info, R.id.uc_height);
        // Five steps back on the height picker still save 170, as asserted after saving.
        pick(latestPopup().findViewById(R.id.pv_text), -5);
        latestPopup().findViewById(R.id.bt_ok).performClick();
        click(info, R.id.uc_weight);
        View weight = latestPopup();
        // Weight is set with two pickers, and these two moves together give the saved 70.7.
        pick(weight.findViewById(R.id.pv_start_time), -30);
        pick(weight.findViewById(R.id.pv_end_time), 2);
        weight.findViewById(R.id.bt_ok).performClick();
        click(info, R.id.uc_birthday);
        View date = latestPopup();
        // Four steps on the month picker move February to June. The age row then reads 27 years,
        // and the saved birthday is the current year minus 27, June 2nd.
        pick(date.findViewById(R.id.pv_month), 4);
        date.findViewById(R.id.bt_ok).performClick();
        assertEquals("27 years", ((TextView) info.findViewById(R.id.uc_age).findViewById(R.id.tv_bottom)).getText().toString());

        click(info, R.id.bt_save);
        assertToast(R.string.save_succeed);
        List<UserInfoBean> stored = MyApplication.getDaoSession().getUserInfoBeanDao().loadAll();
        // A single row means saving updated the profile instead of adding a second one.
        assertEquals(1, stored.size());
        UserInfoBean saved = stored.get(0);
        assertEquals("Renamed", saved.getNIKENAME());
        // Choosing female stores gender 1.
        assertEquals(1, saved.getGENDER());
        assertEquals(170, saved.getHEIGHT());
        assertEquals(70.7f, saved.getWEIGHT(), 1e-4f);
        assertEquals((year - 27) + "-06-02", saved.getBIRTHDAY());
        // The profile is also sent to the server in the background, hence the wait.
        waitFor(() -> server.account("info@example.com").has("profile"));
        JsonObject sent = server.account("info@example.com").getAsJsonObject("profile");
        assertEquals("Renamed", sent.get("NIKENAME").getAsString());
        assertEquals(170, sent.get("HEIGHT").getAsInt());
        // back on the My tab, the new nickname shows
        tab.pause().resume();
        assertEquals("Renamed", ((TextView) tab.get().findViewById(R.id.tv_nikename)).getText().toString());
    }

    @Test
    public void newProfileSavedAsShownOpensAgain() throws Exception {
        loggedIn("fresh@example.com", "pw");
        // With no stored profile the screen shows defaults. Saving them stores 1990-02-02, and
        // reopening reads the same value back.
        click(Robolectric.buildActivity(UserInfoActivity.class).setup().get(), R.id.bt_save);
        assertEquals("1990-02-02", MyApplication.getDaoSession().getUserInfoBeanDao().loadAll().get(0).getBIRTHDAY());
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("1990-02-02", ((TextView) again.findViewById(R.id.uc_birthday).findViewById(R.id.tv_bottom)).getText().toString());
    }

    @Test
    public void avatarFromTheCameraIsCroppedStoredAndShown() throws Exception {
        loggedIn("avatar@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        profile("avatar@example.com", "1990-02-02");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The head image opens a popup whose picture button starts a chooser wrapping an
        // ACTION_PICK intent.
        click(info, R.id.iv_user_setting_head_image);
        latestPopup().findViewById(R.id.bt_picture).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // the gallery hands back a picture of its own
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The 40 × 30 red PNG is registered for a content URI, so the activity reads the picked
        // image through its content resolver.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The pick result starts ClipImageActivity for a result, with the picked URI as its data.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.bt_ok).performClick();
        Intent cropped = shadowOf(clip).getResultIntent();
        Bitmap square = android.graphics.BitmapFactory.decodeFile(cropped.getData().getPath());
        // The crop is square, with its side equal to the shorter edge: min(40, 30) = 30.
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The cropped bitmap is saved in shared preferences under image_head. The My tab built
        // afterwards shows a 30-pixel head as well.
        assertNotNull(SPUtils.getBitmapFromSharedPreferences(info, "image_head"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.iv_user_setting_head_image)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());

        MainActivity main = myTab().get();
        Bitmap head = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_head)).getDrawable()).getBitmap();
        assertEquals(30, head.getWidth());
    }

    @Test
    public void alarmClocksSwitchOnTheBandAndAreSaved() throws Exception {
        loggedIn("clock@example.com", "pw");
        ClockActivity clocks = Robolectric.buildActivity(ClockActivity.class).setup().get();
        // With no band connected, the switch only shows a reconnect toast.
        click(clocks, R.id.rl_switch_2);
        assertEquals(text(R.string.ble_disconnect_connect_again), toast());
        connectedBand();
        List<String> sent = BluetoothLeService.bleService.getSentCommands();
        // Clearing the log makes index 0 the first command sent after connecting.
        sent.clear();
        click(clocks, R.id.rl_switch_2);
        // The command carries the clock id, the time, the on or off flag and a last value, 0 here,
        // that matches WEEK_REPEAT in the editor test.
        assertEquals("setAlarmClock 2 8:0:0 true 0", sent.get(0));
        assertEquals(R.mipmap.switch_on, imageOf(clocks, R.id.iv_switch_2));
        click(clocks, R.id.rl_switch_2);
        assertEquals("setAlarmClock 2 8:0:0 false 0", sent.get(1));
        // After two toggles there is one stored row with IS_OPEN 0, so the clock was updated in
        // place.
        List<ClockBean> stored = MyApplication.getDaoSession().getClockBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).getIS_OPEN());
        waitFor(() -> server.account("clock@example.com").has("Clock")
                && server.account("clock@example.com").getAsJsonArray("Clock").get(0).getAsJsonObject().get("IS_OPEN").getAsInt() == 0);

        // Tapping the first clock row opens the editor with clock_id 1.
        click(clocks, R.id.rl_clock_1);
        Intent edit = nextStarted(clocks, ClockSettingActivity.class);
        assertEquals(1, edit.getIntExtra("clock_id", 0));
    }

    @Test
    public void editedAlarmSavesTheChosenTimeAndDays() throws Exception {
        loggedIn("alarm@example.com", "pw");
        connectedBand();
        List<String> sent = BluetoothLeService.bleService.getSentCommands();
        sent.clear();
        // clock_id 3 picks which alarm the editor saves, and both editor runs below reuse it.
        Intent intent = new Intent(MyApplication.getContext(), ClockSettingActivity.class).putExtra("clock_id", 3);
        ClockSettingActivity setting = Robolectric.buildActivity(ClockSettingActivity.class, intent).setup().get();
        // The hour picker starts at 8, as the default 8:0:0 shows, so one step back gives 7.
        // Thirty steps on the minute picker give 30.
        pick(setting.findViewById(R.id.sl_hour).findViewById(R.id.pv_year), -1);
        pick(setting.findViewById(R.id.sl_minute).findViewById(R.id.pv_year), 30);
        // Everyday sets all seven day bits: 2^7 - 1 = 127.
        click(setting, R.id.rl_everyday);
        click(setting, R.id.bt_save);
        assertEquals("setAlarmClock 3 7:30:0 true 127", sent.get(0));
        ClockBean saved = MyApplication.getDaoSession().getClockBeanDao().loadAll().get(0);
        // The stored time text pads the hour to two digits, "07 : 30".
        assertEquals("07 : 30", saved.getTIME_TEXT());
        assertEquals(text(R.string.everyday), saved.getWEEK_TEXT());
        waitFor(() -> server.account("alarm@example.com").has("Clock"));
        assertEquals(30, server.account("alarm@example.com").getAsJsonArray("Clock").get(0).getAsJsonObject().get("MINUTE").getAsInt());

        // the same alarm again, on Monday and Sunday only
        setting = Robolectric.buildActivity(ClockSettingActivity.class, intent).setup().get();
        // The reopened editor loads the stored alarm, so the time stays 7:30. In custom mode,
        // unselecting five of the seven days leaves two.
        click(setting, R.id.rl_custom);
        for (int day : new int[]{R.id.tv_tue, R.id.tv_wed, R.id.tv_thu, R.id.tv_fri, R.id.tv_sat}) click(setting, day);
        click(setting, R.id.bt_save);
        assertEquals("setAlarmClock 3 7:30:0 true 65", sent.get(1));
        List<ClockBean> stored = MyApplication.getDaoSession().getClockBeanDao().loadAll();
        // Still one row: saving the same clock id replaces the earlier alarm, now with 65 = 64 +
        // 1, exactly two bits set.
        assertEquals(1, stored.size());
        assertEquals(65, stored.get(0).getWEEK_REPEAT());

        // The clock list shows the edited time in the third clock's row.
        ClockActivity clocks = Robolectric.buildActivity(ClockActivity.class).setup().get();
        assertEquals("07 : 30", ((TextView) clocks.findViewById(R.id.tv_clock_time_3)).getText().toString());
    }

    @Test
    public void testHelpShowsBothPicturesAndOpensTheVideo() {
        TestHelpActivity help = Robolectric.buildActivity(TestHelpActivity.class).setup().get();
        // Each help button swaps the picture in iv_cion and marks itself selected.
        click(help, R.id.bt_bp);
        assertEquals(R.mipmap.bg_test_help_bp, imageOf(help, R.id.iv_cion));
        assertTrue(help.findViewById(R.id.bt_bp).isSelected());
        click(help, R.id.bt_ecg);
        assertEquals(R.mipmap.bg_test_help_ecg, imageOf(help, R.id.iv_cion));
        // The video button opens an http address with ACTION_VIEW.
        click(help, R.id.bt_video);
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http", video.getData().getScheme());
    }
}
