package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.vellavex.sangna.activity.LoginActivity;
import com.vellavex.sangna.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The start: the launcher's splash frames, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCyclesElevenFramesThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] frames = {R.mipmap.bg_splash_1, R.mipmap.bg_splash_2, R.mipmap.bg_splash_3, R.mipmap.bg_splash_4,
                R.mipmap.bg_splash_5, R.mipmap.bg_splash_6, R.mipmap.bg_splash_7, R.mipmap.bg_splash_8,
                R.mipmap.bg_splash_9, R.mipmap.bg_splash_10, R.mipmap.bg_splash_11};
        for (int frame : frames) {
            ShadowLooper.idleMainLooper();
            assertEquals(frame, shadowOf(splash.findViewById(R.id.act_splash).getBackground()).getCreatedFromResId());
            ShadowLooper.idleMainLooper(99, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.et_user_name) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_pass_word) instanceof EditText);
        assertTrue(login.findViewById(R.id.bt_login) instanceof Button);
        assertTrue(login.findViewById(R.id.bt_register) instanceof Button);
        assertTrue(login.findViewById(R.id.rl_forget_password).isClickable());
    }
}
