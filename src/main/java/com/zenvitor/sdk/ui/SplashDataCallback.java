/*
 * Receives the splash ad data for LoadingActivity. Only a non-null answer with a non-empty img is
 * stored and shown; otherwise, and on failure, nothing changes and the plain splash stays.
 */
package com.zenvitor.sdk.ui;

import com.google.gson.Gson;
import com.zenvitor.sdk.data.model.SplashData;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.StringUtil;

/**
 * The game's splash ad from the server; an answer without an image leaves the plain splash.
 */
final class SplashDataCallback implements ResultCallback {
    final LoadingActivity loadingActivity;

    SplashDataCallback(LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void onSuccess(String result) {
        SplashData data = new Gson().fromJson(result, SplashData.class);
        if (data != null && !StringUtil.isEmpty(data.img)) {
            // Set first, so it is already on the activity when showSplashAd runs.
            loadingActivity.splashData = data;
            loadingActivity.showSplashAd();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
