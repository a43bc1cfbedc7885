/*
 * Runs for each call made through ApiClient's OkHttpClient. It may change the request's cache
 * control, then proceeds with the call. For a response whose URL contains sdk/init.do and that
 * carries a gid header, it saves that header through SdkConfig.setGid.
 */
package com.zenvitor.sdk.net;

import com.zenvitor.sdk.base.AppHelper;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheInterceptor implements Interceptor {
    final ApiClient manager;

    CacheInterceptor(ApiClient manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The connection check uses AppHelper's context. When NetworkUtil reports no connection
        // the request is rebuilt with FORCE_NETWORK; otherwise it is sent unchanged.
        if (!NetworkUtil.isConnected(AppHelper.getInstance().getContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        String url = request.url().url().toString();
        // The init response carries the gid header, which is stored for later requests
        if (originalResponse.header("gid") != null && url.contains("sdk/init.do")) {
            SdkConfig.setGid(originalResponse.header("gid"));
        }
        return originalResponse;
    }
}
