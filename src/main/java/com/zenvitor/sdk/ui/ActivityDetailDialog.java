/*
 * Shows one list item's page by passing its activityUrl, together with false, to H5PayDialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;

import com.zenvitor.sdk.model.response.ListResponse;

/**
 * An activity's page, shown in the SDK's web view dialog.
 */
public class ActivityDetailDialog extends H5PayDialog {

    public ActivityDetailDialog(Activity activity, ListResponse.ActivityItem item) {
        // item must not be null, because its field is read before the dialog exists.
        super(activity, item.activityUrl, false);
    }
}
