/*
 * Drives one update download. start enqueues the request, registers for the download-complete
 * broadcast and starts a timer whose ticks run onTimerTick. Each tick queries the download's byte
 * counts and posts a percentage to ProgressHandler on the main thread. onBroadcastReceived
 * unregisters, stops the timer and opens the finished file with the package installer. start must
 * run first, because it sets up downloadId, the receiver and the timer, and one instance serves
 * one download because a cancelled Timer cannot be scheduled again.
 */
package com.zenvitor.sdk.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.util.Timer;

/**
 * Downloads an update APK with the system DownloadManager, polls its progress every 500 ms and
 * opens the installer once the download completes.
 */
public class ProgressTracker {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The timer's background thread runs every tick. The cancel in onBroadcastReceived ends that
     * thread, and a cancelled Timer accepts no new tasks.
     */
    final Timer timer = new Timer();
    private final Context context;
    private final DownloadManager downloadManager;
    private final ProgressHandler handler = new ProgressHandler(this);
    private final ConnectivityReceiver receiver = new ConnectivityReceiver(this);
    /**
     * start sets this, and every tick and onBroadcastReceived read it; before start it is still 0.
     */
    private long downloadId;

    public ProgressTracker(Context context) {
        // The application context outlives any activity, so the receiver registration and the
        // later startActivity do not depend on the caller's screen staying open.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void start(String apkUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType(APK_TYPE);
        // The file is saved as update.apk under the app's own external files directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The download service is another app: from Android 13 its broadcast needs an exported receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // A delay of 0 makes the first poll immediate; after that a poll runs every 500 ms until
        // the timer is cancelled.
        timer.schedule(new ProgressTimerTask(this), 0, 500);
    }

    /**
     * Runs on the timer's thread; the progress goes to the handler on the main thread.
     */
    void onTimerTick() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // query may return no cursor, in which case this tick skips its round and the next tick
        // tries again.
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            // DownloadManager reports the total size as -1 until it is known, and the guard below
            // then shows 0 instead of dividing by it.
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            Bundle data = new Bundle();
            // The multiplication happens in long before the division, so 1024 of 4096 bytes gives
            // 102400 / 4096 = 25 with no early rounding to zero.
            data.putInt("progress", total > 0 ? (int) (done * 100 / total) : 0);
            Message message = handler.obtainMessage();
            message.setData(data);
            handler.sendMessage(message);
        }
        // The cursor is closed even when no row came back, since the query runs twice a second.
        cursor.close();
    }

    void onBroadcastReceived() {
        // Both sources of callbacks stop before the installer opens, so no tick posts progress
        // after completion.
        context.unregisterReceiver(receiver);
        timer.cancel();
        Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
        // getUriForDownloadedFile gives null when the download did not succeed. Nothing opens
        // then, though the timer is already stopped.
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_TYPE);
        // NEW_TASK is required to start an activity from the application context, and the read
        // grant lets the installer open the downloaded content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
