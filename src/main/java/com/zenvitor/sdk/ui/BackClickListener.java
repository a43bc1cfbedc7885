/*
 * Closes only the home dialog, with no other cleanup.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * The home dialog's back button: closes the home dialog.
 */
class BackClickListener implements View.OnClickListener {
    final SdkHomeActivitySdk homeDialog;

    BackClickListener(SdkHomeActivitySdk sdkHomeActivitySdk) {
        homeDialog = sdkHomeActivitySdk;
    }

    @Override
    public void onClick(View v) {
        homeDialog.dismiss();
    }
}
