/*
 * Exercises the path from HomeActivity.downloadFile through DownloadService and back to Home. It
 * runs against an HttpServer on the loopback address that answers /uc with a 2,600,000-byte body.
 * serveBook points DOWNLOAD_BASE_URL at that server, and stopServer puts the earlier base back.
 * The download helper grants the storage permission, takes the service intent Home records, runs
 * that intent, waits for isIntentServiceRunning to clear and then idles the main looper so Home
 * receives the service's broadcasts. Progress is checked only after all of these steps.
 */
package com.soldavex.booksapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.soldavex.booksapp.activities.HomeActivity;
import com.soldavex.booksapp.global.GlobalVariable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import islamicbooks.tafsiribnkathir.english.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final String realBase = GlobalVariable.DOWNLOAD_BASE_URL;
    private HttpServer server;
    private HomeActivity home;

    @Before
    public void serveBook() throws IOException {
        // Port 0 lets the system pick a free port, which the base URL then reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer matches contexts by path prefix, so only paths starting with /uc get the
        // book; a path with no context gets HttpServer's 404, which failedDownloadLeavesNoBook
        // relies on.
        server.createContext("/uc", exchange -> {
            // 2.5 MB, so the sizes in the broadcasts are whole megabytes above 0
            byte[] book = new byte[2_600_000];
            exchange.sendResponseHeaders(200, book.length);
            exchange.getResponseBody().write(book);
            exchange.close();
        });
        server.start();
        GlobalVariable.DOWNLOAD_BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        GlobalVariable.isIntentServiceRunning = false;
        GlobalVariable.BOOK_ID = "10";
        GlobalVariable.BOOK_NAME = GlobalVariable.BASE_BOOK_NAME + "Yunus";
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
        GlobalVariable.DOWNLOAD_BASE_URL = realBase;
    }

    /** Asks Home for the download, runs the service it starts and delivers its broadcasts. */
    private void download(String bookUrl) throws InterruptedException {
        GlobalVariable.BOOK_URL = bookUrl;
        Application app = RuntimeEnvironment.getApplication();
        // The granted storage permission lets downloadFile start the service instead of asking for
        // it, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.downloadFile();
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // The recorded intent never ran on its own; this creates the service and delivers the
        // intent as start command 1 with no flags.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        assertEquals("10", GlobalVariable.downloadFileID);
        // The transfer finishes off the test thread, so this polls up to 200 times at 50 ms, ten
        // seconds in all, for the running flag to clear.
        for (int i = 0; i < 200 && GlobalVariable.isIntentServiceRunning; i++) {
            Thread.sleep(50);
        }
        assertFalse(GlobalVariable.isIntentServiceRunning);
        // Broadcasts the service sent wait on the main looper until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsBookAndHomeFollowsProgress() throws InterruptedException {
        // A Home that an earlier download replaced no longer follows the progress.
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        assertFalse(home.isFilePresent());
        download("uc?export=download&id=1m_CS52M4wz0HTYT0BJnnzmJfv3afXlqI");
        assertTrue(home.isFilePresent());
        assertEquals(20, ((ProgressBar) home.findViewById(R.id.progress)).getProgress());
        assertEquals("100%", ((TextView) home.findViewById(R.id.progress_text)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.download_bar).getVisibility());
        // Once the download is done, downloadFileID goes back to "-1" from the "10" it held during
        // the download.
        assertEquals("-1", GlobalVariable.downloadFileID);
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The second call returning null shows that a single Home start was recorded.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failedDownloadLeavesNoBook() throws InterruptedException {
        download("missing");
        assertFalse(home.isFilePresent());
        // The external files folder is empty, so a failed transfer leaves no partial file behind.
        assertEquals(0, home.getExternalFilesDir(null).list().length);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutPermissionAsksForIt() {
        home.downloadFile();
        assertEquals(null, shadowOf(home).getNextStartedService());
        // Without the grant, Home asks for the permission with request code 1.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted!", ShadowToast.getTextOfLatestToast());
        // A denied second entry is already enough for the denied message.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, Please allow to proceed!", ShadowToast.getTextOfLatestToast());
    }
}
