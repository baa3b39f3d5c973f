/*
 * Downloads the chosen book on an IntentService worker thread, which handles queued starts one at
 * a time. onStartCommand runs on the main thread for each start: it marks the download as running
 * and records BOOK_ID before the intent is queued. onHandleIntent takes the URL and file name from
 * the globals at the moment it runs, not from the intent. It streams the book into a ".part" file,
 * renames that file to the book's path, and sends Download progress through LocalBroadcastManager,
 * so only receivers inside the app get it.
 */
package com.soldavex.booksapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.global.Helper;
import com.soldavex.booksapp.services.models.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the chosen book (GlobalVariable.BOOK_URL under DOWNLOAD_BASE_URL) to
 * <external files dir>/<BOOK_NAME>.pdf and reports the progress with "message_progress" broadcasts.
 */
public class DownloadService extends IntentService {
    /**
     * Used to report whole megabytes, truncated: 5,500,000 bytes gives 5.
     */
    private static final int MB = 1024 * 1024;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before super queues the intent, so a screen that checks right after startService
        // already sees the download as running.
        GlobalVariable.isIntentServiceRunning = true;
        GlobalVariable.downloadFileID = GlobalVariable.BOOK_ID;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File file = Helper.bookFile(this);
        // Written under another name first, so a broken download never counts as present.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(GlobalVariable.DOWNLOAD_BASE_URL + GlobalVariable.BOOK_URL).openConnection();
            // This is -1 when the server sends no length. Progress then stays 0, and the total > 0
            // guard also avoids a division by zero.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // done * 100 is computed in long, so large files don't overflow int: 3,000,000
                    // of 12,000,000 bytes gives 25.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // A broadcast goes out only when the percent changes, so there are at most
                    // about a hundred of them rather than one per 8 KB chunk. 100 is held back
                    // until the rename, so 100 means the file is in place. With an unknown length,
                    // 0 is sent once.
                    if (progress != lastProgress && progress < 100) {
                        sendProgress(new Download(progress, (int) (done / MB)));
                        lastProgress = progress;
                    }
                }
                // A failed rename goes through the same path as a network error below, so the part
                // file is deleted.
                if (!part.renameTo(file)) {
                    throw new IOException("Can't save " + file);
                }
                sendProgress(new Download(100, (int) (done / MB)));
            }
        } catch (IOException e) {
            Log.e("DownloadService", "Download failed", e);
            // Any failure removes the partial file and sends no final progress. A book file that
            // already existed is left untouched.
            part.delete();
        } finally {
            // Cleared in finally, so the flag drops on failure too.
            GlobalVariable.isIntentServiceRunning = false;
        }
    }

    /**
     * Receivers register for the "message_progress" action and read the Download from the
     * "download" extra.
     */
    private void sendProgress(Download download) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
