/*
 * Writes a bitmap to a new timestamped PNG in the shared pictures folder, then asks the media
 * scanner to index it. It calls the listener on the caller's thread whatever the outcome; a failed
 * write is only logged through LogUtil.
 */
package com.zenvitor.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a PNG in the device's pictures folder, so it shows in the gallery.
 */
public class ImageSaver {

    /**
     * Told once the save is over, whether or not it worked.
     */
    public interface SaveListener {
        void onSaved();
    }

    public static void save(Activity activity, Bitmap bitmap, SaveListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name, so earlier images are not
        // overwritten.
        File file = new File(dir, "account_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Scanning runs inside the try, only after compress has written the stream, so a file
            // that failed to open is never scanned.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            LogUtil.error("ImageSaver", "save failed: " + e.getMessage());
        }
        // This call sits after the try, so both success and an IOException reach the listener,
        // which cannot tell them apart.
        listener.onSaved();
    }
}
