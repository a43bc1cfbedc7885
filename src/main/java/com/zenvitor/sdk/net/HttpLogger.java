/*
 * Receives each line from OkHttp's HttpLoggingInterceptor and passes it to Logger.d; ApiClient
 * creates it only when SdkState.initialized is set.
 */
package com.zenvitor.sdk.net;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

class HttpLogger implements HttpLoggingInterceptor.Logger {
    final ApiClient manager;

    HttpLogger(ApiClient manager) {
        this.manager = manager;
    }

    @Override
    public void log(String message) {
        Logger.d(message);
    }
}
