/*
 * Rewrites each outgoing request to carry the session headers held in SdkConfig, and adds a sign
 * when there is a body. After the call it copies any token header from the answer back into
 * SdkConfig. That stored token is then sent on the next request, so requests share one rolling
 * session value.
 */
package com.zenvitor.sdk.net;

import com.zenvitor.sdk.net.config.SdkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session's gid and token and the body's sign on every request, and keeps the token
 * that the server answers with.
 */
class RequestInterceptor implements Interceptor {
    final ApiClient manager;

    RequestInterceptor(ApiClient manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any gid or token already set on the request instead of adding a second
        // value, so the session values in SdkConfig always win.
        Request.Builder builder = request.newBuilder()
                .header("gid", SdkConfig.gid)
                .header("token", SdkConfig.token);
        // A request without a body has no sign.
        String sign = request.body() == null ? null : manager.signRequest(request);
        if (sign != null) {
            builder.header("sign", sign);
        }
        // The token is read after proceed, so it reflects this answer. Any answer carrying a token
        // header replaces the stored one, whatever its status code.
        Response response = chain.proceed(builder.build());
        String token = response.header("token");
        if (token != null) {
            SdkConfig.setToken(token);
        }
        return response;
    }
}
