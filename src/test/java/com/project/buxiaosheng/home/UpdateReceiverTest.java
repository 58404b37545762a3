/*
 * Calls the update receiver's onReceive directly, with the connectivity that the shadow
 * ConnectivityManager reports set beforehand. On a mobile network no toast appears. On Wi-Fi the
 * receiver downloads from the backend URL and the test waits for the failure toast. The second
 * case puts a plain file where the download folder goes, so the folder can't be made and the same
 * toast must appear.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.project.buxiaosheng.Receiver.UpdateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The update receiver downloads only on Wi-Fi and tells a failed download.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest extends HomeTestBase {
    /**
     * Replaces the active network with a connected one of the given type; the receiver reads it
     * back through the same system service.
     */
    private static void network(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadsOnlyOnWifiAndTellsAFailedDownload() throws Exception {
        // A bare Activity is enough to give the receiver a context that can show toasts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The apk path under the backend's base URL is passed along with the version string "9.9".
        UpdateReceiver receiver = new UpdateReceiver(screen, backend.baseUrl() + "app/buxiaosheng.apk", "9.9");

        network(screen, ConnectivityManager.TYPE_MOBILE);
        receiver.onReceive(screen, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // With mobile data and the looper drained, no toast at all has been shown, so nothing was
        // downloaded or reported.
        assertNull(ShadowToast.getTextOfLatestToast());

        network(screen, ConnectivityManager.TYPE_WIFI);
        receiver.onReceive(screen, new Intent());
        // Up to 1000 rounds of 100 ms looper time and 20 ms sleep, ending at the first toast of
        // any text.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The apk download from the backend must end in this exact failure text.
        assertEquals("下载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    /** A download whose folder can't be made (a file holds the name of its parent): the failure is told, not waited for. */
    @Test
    public void tellsADownloadWhoseFolderCannotBeMade() throws Exception {
        // The folder name under external storage is taken by a one-byte file, so creating a
        // directory of that name can't succeed.
        File taken = new File(Environment.getExternalStorageDirectory(), "buxiaosheng");
        taken.getParentFile().mkdirs();
        Files.write(taken.toPath(), new byte[]{1});
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL names an endpoint rather than an apk, but the download stops at the folder
        // before that matters.
        UpdateReceiver receiver = new UpdateReceiver(screen, backend.baseUrl() + "app/version.do", "9.9");

        network(screen, ConnectivityManager.TYPE_WIFI);
        receiver.onReceive(screen, new Intent());
        // A shorter wait, 200 rounds (about 4 s of sleep), since the failure is expected before
        // any transfer.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("下载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}
