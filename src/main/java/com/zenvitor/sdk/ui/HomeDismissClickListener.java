/*
 * Closes the home screen on any click by calling dismiss on the SdkHomeActivitySdk it was built
 * with.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

/**
 * 关闭界面
 */
class HomeDismissClickListener implements View.OnClickListener {
    private final SdkHomeActivitySdk activity;

    HomeDismissClickListener(SdkHomeActivitySdk homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismiss();
    }
}
