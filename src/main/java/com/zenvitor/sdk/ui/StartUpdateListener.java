/*
 * Update-dialog button that hands the stored APK URL to a new ProgressTracker to start the
 * download, then dismisses the dialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvitor.sdk.util.ProgressTracker;

/**
 * The update dialog's "update" button: starts the APK download and closes the dialog.
 */
final class StartUpdateListener implements View.OnClickListener {
    final Context context;
    final String apkUrl;
    final Dialog dialog;

    StartUpdateListener(Context context, String apkUrl, Dialog dialog) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The download starts before the dismiss, and every tap creates its own tracker.
        new ProgressTracker(context).start(apkUrl);
        dialog.dismiss();
    }
}
