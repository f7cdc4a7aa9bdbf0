/*
 * Tests the firmware update flow under Robolectric. A fake server offers a zip and a version, and
 * the My tab compares that version with the one the band reports. It then downloads and checks the
 * file, switches the band to update mode and starts DfuService, whose progress broadcasts drive a
 * progress dialog. The firmware field is shared between myTabWithFirmware and the checksum test,
 * which rewrites the file after the server has taken it. Each update test clears the server's
 * firmware in a finally block.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellavex.blejar.BLEService;
import com.vellavex.sangna.activity.MainActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.NotificationActivity;
import com.vellavex.sangna.service.BluetoothLeService;
import com.vellavex.sangna.service.DfuService;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuBaseService;

/** The band's firmware update from the My tab, and the DFU notification's target. */
public class FirmwareTest extends AppTest {

    /**
     * Temp file served as the firmware image.
     */
    private File firmware;

    private MainActivity myTabWithFirmware(String user, int serverVersion) throws Exception {
        loggedIn(user, "pw");
        SPUtils.put(MyApplication.getContext(), "is_first_Login", false);
        SPUtils.put(MyApplication.getContext(), "address", "AA:BB:CC:DD:EE:3A");
        firmware = File.createTempFile("firmware", ".zip");
        Files.write(firmware.toPath(), "firmware image".getBytes(StandardCharsets.UTF_8));
        server.setFirmware(firmware, serverVersion);
        // The fifth bottom-bar item (index 4) is the My tab. Opening it makes the app fetch the
        // firmware version, and the wait ends once preferences hold the server's value.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(4).performClick();
        waitFor(() -> (Integer) SPUtils.get(main, "firmwareVersion", 0) == serverVersion);
        return main;
    }

    /** The start of DfuService among the services started so far, or null. */
    private static Intent startedDfu() {
        // Each getNextStartedService call removes the intent it returns, so this drains the queue.
        // Starts of other services are discarded, and a DfuService start is returned at most once.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DfuService.class.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    /** Runs the main looper until DfuService is started, and returns its start. */
    private static Intent awaitDfu() throws Exception {
        Intent[] dfuStart = new Intent[1];
        waitFor(() -> {
            // Each poll runs 100 ms of the main looper so that delayed steps of the download and
            // the mode switch can go ahead.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (dfuStart[0] = startedDfu()) != null;
        });
        return dfuStart[0];
    }

    private static Dialog offer(MainActivity main, int bandVersion) {
        // The band sends a two-byte packet, and the app compares its second byte with the server's
        // version, as the equal and lower cases below show.
        BluetoothLeService.bleService.receive(new byte[]{33, (byte) bandVersion});
        // Resetting first makes getLatestDialog return the dialog opened by this click rather than
        // an older one.
        ShadowDialog.reset();
        click(main, R.id.rl_firmware_updade);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerFirmwareIsDownloadedCheckedAndHandedToDfu() throws Exception {
        MainActivity main = myTabWithFirmware("fw@example.com", 5);
        try {
            Robolectric.buildService(BluetoothLeService.class).create();
            click(main, R.id.rl_firmware_updade);
            assertEquals(text(R.string.ble_disconnect_connect_again), toast());
            BluetoothLeService.getInstance().connect("AA:BB:CC:DD:EE:3A", null);
            ShadowLooper.idleMainLooper();
            BLEService band = BluetoothLeService.bleService;

            // Band and server both on version 5: the dialog says the firmware is current and OK is
            // disabled.
            Dialog upToDate = offer(main, 5);
            assertEquals(text(R.string.firmware_is_new), ((TextView) upToDate.findViewById(R.id.tv_connect)).getText().toString());
            assertFalse(upToDate.findViewById(R.id.bt_ok).isEnabled());

            // With the band on 4, below the server's 5, OK starts the download under a progress
            // dialog.
            Dialog newer = offer(main, 4);
            assertEquals(text(R.string.find_firmware_version), ((TextView) newer.findViewById(R.id.tv_connect)).getText().toString());
            newer.findViewById(R.id.bt_ok).performClick();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> band.getSentCommands().contains("otaMode"));
            Intent dfu = awaitDfu();
            // DFU targets the band's stored address with its last byte raised by one, so 3A
            // becomes 3B.
            assertEquals("AA:BB:CC:DD:EE:3B", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
            File zip = new File(Environment.getExternalStorageDirectory(), "APP_DFU.zip");
            assertEquals(zip.getAbsolutePath(), dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
            // The zip downloaded to external storage matches the server's image byte for byte.
            assertEquals("firmware image", new String(Files.readAllBytes(zip.toPath()), StandardCharsets.UTF_8));

            // the DFU service reports its progress, then completion
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
            broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA, 40)
                    .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "AA:BB:CC:DD:EE:3B"));
            ShadowLooper.idleMainLooper();
            // The dialog shows the broadcast progress value of 40 unchanged.
            assertEquals(40, progress.getProgress());
            broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                    .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED)
                    .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "AA:BB:CC:DD:EE:3B"));
            // Completion shows the success toast and closes the dialog.
            assertEquals(text(R.string.firmware_update_succeed), toast());
            assertFalse(progress.isShowing());

            // a band whose address ends in FF: the last byte wraps round to 00
            SPUtils.put(main, "address", "AA:BB:CC:DD:EE:FF");
            offer(main, 4).findViewById(R.id.bt_ok).performClick();
            // FF plus one gives 00, with no carry into the byte before it.
            assertEquals("AA:BB:CC:DD:EE:00", awaitDfu().getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
            // an aborted update closes the progress dialog
            assertTrue(progress.isShowing());
            broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                    .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_ABORTED)
                    .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "AA:BB:CC:DD:EE:00"));
            ShadowLooper.idleMainLooper();
            assertFalse(progress.isShowing());
        } finally {
            // Clearing the server's firmware keeps later tests from being offered this image.
            server.setFirmware(null, 0);
        }
    }

    @Test
    public void firmwareWithAWrongChecksumIsDeleted() throws Exception {
        MainActivity main = myTabWithFirmware("fw2@example.com", 5);
        try {
            Robolectric.buildService(BluetoothLeService.class).create();
            BluetoothLeService.getInstance().connect("AA:BB:CC:DD:EE:3A", null);
            ShadowLooper.idleMainLooper();
            // the file changes on the server after its checksum was given
            Files.write(firmware.toPath(), "another image".getBytes(StandardCharsets.UTF_8));
            offer(main, 1).findViewById(R.id.bt_ok).performClick();
            // The mismatch is reported by a toast, the downloaded file is deleted and the band is
            // never put in update mode.
            assertToast(R.string.download_firmware_failed);
            assertFalse(new File(Environment.getExternalStorageDirectory(), "APP_DFU.zip").exists());
            assertFalse(BluetoothLeService.bleService.getSentCommands().contains("otaMode"));
            // Ten more seconds still start no DfuService.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertNull(startedDfu());
        } finally {
            server.setFirmware(null, 0);
        }
    }

    @Test
    public void dfuNotificationOpensTheMainScreen() {
        // As task root, the activity opens MainActivity and finishes.
        NotificationActivity opened = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.isFinishing());
        org.robolectric.android.controller.ActivityController<NotificationActivity> behind = Robolectric.buildActivity(NotificationActivity.class);
        // When it is not the task root, it finishes without opening anything, which leaves the
        // screen behind it in view.
        shadowOf(behind.get()).setIsTaskRoot(false);
        behind.setup();
        assertNull(shadowOf(behind.get()).getNextStartedActivity());
        assertTrue(behind.get().isFinishing());
    }
}
