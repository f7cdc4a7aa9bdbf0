/*
 * Walks the app's start in one Robolectric test: the splash shows its eleven background frames in
 * order, then starts the login screen and finishes. A login with the seeded account stores both
 * credentials and starts the main screen, which opens on the device fragment. Each screen is built
 * from the Intent its predecessor started, so the steps must run in this order.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vellavex.sangna.activity.LoginActivity;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.SplashActivity;
import com.vellavex.sangna.fragment.DeviceFragment;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher's eleven splash frames, the login screen, and the demo account of the
 * server's seed logging in, remembered, to the main screen on its device tab.
 */
public class AppStartTest extends AppTest {

    @Test
    public void splashThenLoginThenMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each pass idles to run what is due, checks that the splash root's background was made
        // from bg_splash_i, looked up by name, then moves the clock 99 ms, so frames 1 through 11
        // must appear one after another.
        for (int i = 1; i <= 11; i++) {
            ShadowLooper.idleMainLooper();
            int frame = splash.getResources().getIdentifier("bg_splash_" + i, "mipmap", splash.getPackageName());
            assertEquals(frame, shadowOf(splash.findViewById(R.id.act_splash).getBackground()).getCreatedFromResId());
            ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS);
        }
        // A LoginActivity start is expected only after the eleventh frame; its Intent builds the
        // next screen.
        Intent next = nextStarted(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("demo1234");
        login.findViewById(R.id.bt_login).performClick();
        // The login answer arrives on another thread, so the looper is pumped until the screen
        // finishes, for at most ten seconds.
        waitFor(login::isFinishing);
        next = nextStarted(login, MainActivity.class);
        assertEquals("demo@example.com", SPUtils.get(login, "user_name", ""));
        assertEquals("demo1234", SPUtils.get(login, "password", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the main screen's pending work run before the details container is searched.
        ShadowLooper.idleMainLooper();
        Fragment shown = main.getFragmentManager().findFragmentById(R.id.details);
        assertTrue(shown instanceof DeviceFragment);
        assertEquals(main.getString(R.string.device), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }
}
