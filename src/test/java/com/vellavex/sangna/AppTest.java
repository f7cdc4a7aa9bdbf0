package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import server.AppServer;

/** Runs the app under Robolectric against the server stand-in, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new AppServer(AppServer.PORT);
            server.seed(new File("stubs/server/seed.json"));
            server.start();
        }
    }

    /** Creates an account on the server and remembers it as the logged-in user. */
    protected static void loggedIn(String user, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("PASSWORD", password);
        server.addUser(user, account);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_name", user);
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", password);
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the toast that the screen shows and checks its text. */
    protected static void assertToast(int id) throws Exception {
        waitFor(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
