/*
 * Drives the band service, the scan and binding screens, the main tabs, the message-push settings
 * and the call, notification, install and share receivers, checking what reaches the band and what
 * the screens show. The band is reached through the static BluetoothLeService.bleService: the
 * tests feed packets in with receive and read outgoing commands from getSentCommands. That list is
 * live, so clearing it sets later indexes back to 0. Broadcasts are read from Robolectric's record
 * of the application. The static connection, battery and service fields start empty in each test,
 * so each test that needs a band connects its own.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.vellavex.blejar.BLEService;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MessagePushActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.ScanDeviceActivity;
import com.vellavex.sangna.activity.SplashActivity;
import com.vellavex.sangna.activity.WXEntryActivity;
import com.vellavex.sangna.receiver.AppInstallReceiver;
import com.vellavex.sangna.receiver.CallReceiver;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.service.NotificationService;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/** The band: its service, scan and connect, unbind, state on the tabs, forwarding, receivers. */
public class BandTest extends AppTest {

    /**
     * Every broadcast the application has sent in this test, oldest first, as Robolectric records
     * them.
     */
    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /**
     * The newest broadcast; with none recorded, get(-1) throws.
     */
    private static Intent lastBroadcast() {
        return broadcasts().get(broadcasts().size() - 1);
    }

    @Test
    public void serviceSyncsTimeThenAsksBatteryAndVersionAndBroadcastsPackets() {
        // connectedBand creates the service and connects, so the first recorded broadcast must be
        // the connection status with connect_status true.
        BluetoothLeService service = connectedBand();
        BLEService band = BluetoothLeService.bleService;
        assertTrue(BluetoothLeService.isConnect);
        assertTrue(broadcasts().get(0).getBooleanExtra("connect_status", false));
        // Two seconds let the startup commands run, in this order: set the time, then ask for the
        // battery, then the software version.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(band.getSentCommands().toString(), band.getSentCommands().get(0).startsWith("setTime "));
        assertEquals("getBatteryPower", band.getSentCommands().get(1));
        assertEquals("getSoftwareVersion", band.getSentCommands().get(2));

        // A packet led by 23 carries the battery level in its second byte: 80 here becomes the
        // static battery value and the extra of the power broadcast.
        band.receive(new byte[]{23, 80});
        assertEquals(80, BluetoothLeService.battery);
        assertEquals("ble.battery.power.action", lastBroadcast().getAction());
        assertEquals(80, lastBroadcast().getIntExtra("battery_power_data", 0));
        // A packet led by 33 stores its second byte, 7, as the band_software_version preference.
        band.receive(new byte[]{33, 7});
        assertEquals(7, SPUtils.get(service, "band_software_version", 0));
        // Data packets are forwarded whole: index 2 of the ecg_data extra holds 2, the packet's
        // third byte, so the 0x81 header stays in place; 0x82 packets go out as bp_data in the
        // same way.
        band.receive(new byte[]{(byte) 0x81, 1, 2});
        assertEquals("ble.data.ecg.action", lastBroadcast().getAction());
        assertEquals(2, lastBroadcast().getByteArrayExtra("ecg_data")[2]);
        band.receive(new byte[]{(byte) 0x82, 3, 4});
        assertEquals("ble.data.bp.action", lastBroadcast().getAction());
        assertEquals(4, lastBroadcast().getByteArrayExtra("bp_data")[2]);

        // the battery is asked again every 15 minutes
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertEquals("getBatteryPower", band.getSentCommands().get(band.getSentCommands().size() - 1));
        // Exactly four commands after a quarter hour: the three from startup plus one battery
        // request.
        assertEquals(4, band.getSentCommands().size());
    }

    @Test
    public void scanListsNamedDevicesOnceAndConnectsTheChosenOne() throws Exception {
        loggedIn("scan@example.com", "pw");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter must report enabled and the service must exist before the scan screen is set
        // up; once setup has run, its scan callback can be taken from the shadow scanner.
        shadowOf(adapter).setEnabled(true);
        Robolectric.buildService(BluetoothLeService.class).create();
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice band = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(band).setName("Band");
        BluetoothDevice unnamed = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        // Three results arrive: the named band twice with different signals and an unnamed device
        // once. The list ends with one row, so unnamed devices are dropped, a repeated address
        // adds no row, and the row keeps -60, the first signal seen.
        callback.onScanResult(0, new ScanResult(band, null, -60, 0));
        callback.onScanResult(0, new ScanResult(unnamed, null, -70, 0));
        callback.onScanResult(0, new ScanResult(band, null, -61, 0));
        ShadowLooper.idleMainLooper();
        RecyclerView list = scan.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView lays out no children until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        assertEquals("-60", ((TextView) list.getChildAt(0).findViewById(R.id.tv_signal)).getText().toString());

        // Tapping the row asks for confirmation with the device name; confirming connects, saves
        // the address under address, starts MainActivity and finishes the scan screen.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.connect) + "Band ?", ((TextView) dialog.findViewById(R.id.tv_connect)).getText().toString());
        dialog.findViewById(R.id.bt_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(BluetoothLeService.bleService.isConnect());
        assertEquals("AA:BB:CC:DD:EE:01", SPUtils.get(scan, "address", ""));
        nextStarted(scan, MainActivity.class);
        assertTrue(scan.isFinishing());

        // scanning again starts from an empty list
        click(scan, R.id.tv_scan);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(text(R.string.stop_scan), ((TextView) scan.findViewById(R.id.tv_scan)).getText().toString());
        // stopped and started again, the scan runs its full ten seconds from the new start
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        click(scan, R.id.tv_scan);
        click(scan, R.id.tv_scan);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(text(R.string.stop_scan), ((TextView) scan.findViewById(R.id.tv_scan)).getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(text(R.string.san_again), ((TextView) scan.findViewById(R.id.tv_scan)).getText().toString());
    }

    @Test
    public void tabsFollowTheConnectionAndBatteryAndUnbindDisconnects() throws Exception {
        loggedIn("state@example.com", "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening tabs 2, 3, 4 and then 1 creates the views of each tab, so all their status icons
        // are in the window before the band connects.
        for (int tab : new int[]{2, 3, 4, 1}) {
            ((android.view.ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(tab).performClick();
        }
        ShadowLooper.idleMainLooper();
        BluetoothLeService service = connectedBand();
        // A battery of 50 must show fc_battery_2 on every battery icon, and every connection icon
        // must show fc_connected; exactly eight such icons are found in the window.
        BluetoothLeService.bleService.receive(new byte[]{23, 50});
        ShadowLooper.idleMainLooper();
        List<android.widget.ImageView> icons = new ArrayList<>();
        collect(main.getWindow().getDecorView(), icons);
        assertEquals(8, icons.size());
        for (android.widget.ImageView icon : icons) {
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            assertTrue(res == (icon.getId() == R.id.iv_battery ? R.mipmap.fc_battery_2 : R.mipmap.fc_connected));
        }
        assertEquals(text(R.string.bound), ((TextView) main.findViewById(R.id.tv_bind)).getText().toString());

        // While bound, the bind row asks to remove the binding; confirming disconnects, opens the
        // scan screen and resets the label and the connection icon.
        click(main, R.id.rl_scan);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.remove_binding) + " ?", ((TextView) dialog.findViewById(R.id.tv_connect)).getText().toString());
        dialog.findViewById(R.id.bt_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(BluetoothLeService.isConnect);
        nextStarted(main, ScanDeviceActivity.class);
        assertEquals(text(R.string.unbind), ((TextView) main.findViewById(R.id.tv_bind)).getText().toString());
        assertEquals(R.mipmap.fc_disconnect, imageOf(main, R.id.iv_connect_status));

        // a device tab made without a container registers nothing, and goes without error
        android.app.FragmentManager fragments = Robolectric.buildActivity(android.app.Activity.class).setup().get().getFragmentManager();
        com.vellavex.sangna.fragment.DeviceFragment device = new com.vellavex.sangna.fragment.DeviceFragment();
        fragments.beginTransaction().add(device, "device").commitNow();
        fragments.beginTransaction().remove(device).commitNow();
    }

    /**
     * Depth-first walk of the view tree that gathers every view carrying either status id; the
     * cast assumes both ids belong to ImageViews.
     */
    private static void collect(android.view.View view, List<android.widget.ImageView> icons) {
        if ((view.getId() == R.id.iv_connect_status || view.getId() == R.id.iv_battery)) {
            icons.add((android.widget.ImageView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), icons);
            }
        }
    }

    @Test
    public void messagePushSwitchesStoreTheirFlagsAndOpenTheSettings() {
        MessagePushActivity push = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // Rows and preference keys are parallel arrays: row i toggles keys[i], so both must keep
        // the same order.
        int[] rows = {R.id.mc_phone, R.id.mc_sms, R.id.mc_qq, R.id.mc_weixin, R.id.mc_whatsapp, R.id.mc_facebook,
                R.id.mc_twitter, R.id.mc_instagram, R.id.mc_google_};
        String[] keys = {"isPhone", "isSms", "isQQ", "isWeixin", "isWhatsapp", "isFacebook", "isTwitter", "isInstagram", "isGoogle"};
        for (int i = 0; i < rows.length; i++) {
            click(push, rows[i]);
            // The default passed is true, so reading false proves the click wrote the flag off
            // rather than leaving the key absent.
            assertEquals(false, SPUtils.get(push, keys[i], true));
            assertEquals(R.mipmap.switch_off, shadowOf(((android.widget.ImageView) push.findViewById(rows[i])
                    .findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId());
        }
        // A second tap turns the flag back on; here the default of false makes the check prove the
        // write in the same way.
        click(push, R.id.mc_qq);
        assertEquals(true, SPUtils.get(push, "isQQ", false));
        click(push, R.id.bt_setting);
        // The settings button opens the system screen for notification listener access.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(push).getNextStartedActivity().getAction());
    }

    /**
     * Builds a notification posted by the given package with title Ann and text Hello, id 1, for
     * this process's user; only the package changes between calls, and it decides whether the
     * notification is forwarded.
     */
    private static StatusBarNotification posted(String pkg) {
        Notification notification = new Notification();
        notification.extras.putString(Notification.EXTRA_TITLE, "Ann");
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, "Hello");
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0);
    }

    @Test
    public void notificationsReachTheBandWhenTheirSwitchIsOnAndConnected() {
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        listener.onNotificationPosted(posted("com.tencent.mm"));
        // With no connection nothing is sent to the band, even though the switch is at its
        // default.
        assertTrue(BluetoothLeService.bleService.getSentCommands().isEmpty());
        service.connect("AA:BB:CC:DD:EE:01", null);
        ShadowLooper.idleMainLooper();
        List<String> sent = BluetoothLeService.bleService.getSentCommands();
        // Connecting sends commands of its own; clearing the live list makes the forwarded
        // messages start at index 0.
        sent.clear();
        listener.onNotificationPosted(posted("com.tencent.mm"));
        // The command joins a name for the source app, the title and the text, with a colon before
        // the text.
        assertEquals("appMessage WeChat Ann : Hello", sent.get(0));
        StatusBarNotification styled = posted("com.tencent.mm");
        // A styled title is still read as its text, so a SpannableString title yields Bo.
        styled.getNotification().extras.putCharSequence(Notification.EXTRA_TITLE, new android.text.SpannableString("Bo"));
        listener.onNotificationPosted(styled);
        assertEquals("appMessage WeChat Bo : Hello", sent.get(1));
        // With the isWeixin switch off, or from a package outside the list, nothing more is sent:
        // the count stays at the two above.
        SPUtils.put(listener, "isWeixin", false);
        listener.onNotificationPosted(posted("com.tencent.mm"));
        listener.onNotificationPosted(posted("com.example.other"));
        assertEquals(2, sent.size());
    }

    @Test
    public void ringingCallReachesTheBandWithTheNumberWhenThePhoneSwitchIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        // The phone is put in the ringing state before the receiver runs; the Intent supplies only
        // the incoming number.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        connectedBand();
        List<String> sent = BluetoothLeService.bleService.getSentCommands();
        sent.clear();
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "5551234");
        new CallReceiver().onReceive(context, ringing);
        // A ringing call with the phone switch at its default sends incomingCall followed by the
        // number; once isPhone is false, the same Intent sends nothing.
        assertEquals("incomingCall 5551234", sent.get(0));
        SPUtils.put(context, "isPhone", false);
        new CallReceiver().onReceive(context, ringing);
        assertEquals(1, sent.size());
    }

    @Test
    public void installOfThisAppRelaunchesItAndWeChatCallbacksRun() {
        Context context = RuntimeEnvironment.getApplication();
        // A replaced package other than this app starts nothing; replacing com.vellavex.sangna
        // itself relaunches the splash screen.
        new AppInstallReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        new AppInstallReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.vellavex.sangna")));
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A share message whose extension info is a plain string. Opened with EXTRA_SHOW, the
        // entry screen toasts that string; opened without it, the entry screen starts the splash
        // screen.
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "from WeChat";
        message.mediaObject = extend;
        Intent show = new Intent(context, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_MESSAGE, message)
                .putExtra(WechatHandlerActivity.EXTRA_SHOW, true);
        Robolectric.buildActivity(WXEntryActivity.class, show).setup();
        assertEquals("from WeChat", ShadowToast.getTextOfLatestToast());
        WXEntryActivity get = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(context, WXEntryActivity.class).putExtra(WechatHandlerActivity.EXTRA_MESSAGE, message)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());
    }
}
