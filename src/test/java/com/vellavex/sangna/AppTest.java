package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.AppServer;

/** Runs the app under Robolectric against the server stand-in, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ButterKnife ignores clicks until the main looper re-enables them; a test ending in
        // between would leave them off for the next one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the band service keeps its instance and state in static fields: start each test without
        for (String name : new String[]{"instance", "bleService"}) {
            java.lang.reflect.Field field = BluetoothLeService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        BluetoothLeService.isConnect = false;
        BluetoothLeService.battery = 0;
        org.robolectric.shadows.ShadowLog.stream = System.getProperty("log") == null ? null : System.out;
        if (server == null) {
            server = new AppServer(AppServer.PORT);
            server.seed(new File("stubs/server/seed.json"));
            server.start();
        }
    }

    @After
    public void restoreProxy() {
        proxyPort(AppServer.PORT);
    }

    /** Sends the app's requests to another port of this machine: port 1 is closed, as a lost network. */
    protected static void proxyPort(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        com.zhy.http.okhttp.OkHttpUtils.getClient().connectionPool().evictAll();
    }

    /** The port of a broken server that answers every request with the body. */
    protected static int answering(String body) throws IOException {
        com.sun.net.httpserver.HttpServer page = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        page.start();
        return page.getAddress().getPort();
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

    /** Drags a picker wheel by rows (positive: to later entries) and lets it settle. */
    protected static void pick(View picker, int rows) throws Exception {
        if (picker.getHeight() == 0) throw new AssertionError("picker not laid out");
        float row = 4.2f * picker.getHeight() / 8f, x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            y -= Math.signum(rows) * row;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // a small rest away from the row makes the wheel settle and report its entry
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + 3, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + 3, 0));
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Creates the band service as Android would after startService, and connects the band. */
    protected static BluetoothLeService connectedBand() {
        BluetoothLeService service = org.robolectric.Robolectric.buildService(BluetoothLeService.class).create().get();
        service.connect("AA:BB:CC:DD:EE:01", null);
        ShadowLooper.idleMainLooper();
        return service;
    }

    /** How far a drawn trace spans over its first 300 points. */
    protected static float spread(float[] y) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; i < 300; i++) {
            min = Math.min(min, y[i]);
            max = Math.max(max, y[i]);
        }
        return max - min;
    }

    protected static int imageOf(Activity activity, int id) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static View latestPopup() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
