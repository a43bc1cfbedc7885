/*
 * Handles an update-check reply. The JSON becomes UpdateInfo, and an update dialog is shown only
 * when it carries an apk URL; failures are ignored.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.UpdateInfo;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.util.StringUtil;

class UpdateCheckCallback implements ResultCallback {
    final SdkHelper helper;
    final Activity activity;

    UpdateCheckCallback(SdkHelper helper, Activity activity) {
        this.helper=helper;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        UpdateInfo info = new Gson().fromJson(response, UpdateInfo.class);
        // An empty or missing apkUrl means there is no update to offer.
        if (!StringUtil.isEmpty(info.apkUrl)) {
            ConfirmDialogs.createUpdateDialog(this.activity, info).show();
        }

    }

    @Override
    public void onFail(String message) {

    }
}
