/*
 * Holds the OkHttpClient builder, Retrofit instance and ApiService that ApiRequests uses. The
 * constructor installs the interceptors, 30-second timeouts and the default base URL. initRetrofit
 * later swaps in a new Retrofit and service for another URL, and getApiService hands out whichever
 * service is current under the instance lock. subscribe2 fixes the threads a call runs and reports
 * on, and signRequest derives a digest from a request body.
 */
package com.zenvitor.sdk.net;

import com.zenvitor.sdk.base.SdkState;
import com.zenvitor.sdk.util.DigestUtil;
import com.zenvitor.sdk.net.service.ApiService;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.CryptoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    public static String baseUrl = SdkConfig.baseUrl;
    public String methodTag = "HttpMethods";
    private OkHttpClient.Builder clientBuilder;
    /**
     * retryCount stays 0 in the shown code, so retry(0) in subscribe2 never resubscribes and the
     * first error goes straight to the observer.
     */
    private int retryCount = 0;
    private Retrofit retrofit;
    private ApiService apiService;

    private static class SingletonHolder {
        private final static ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call builds a fresh OkHttpClient from clientBuilder, so the interceptors and timeouts
     * set in the constructor carry over and only the base URL changes.
     */
    public void initRetrofit(String url) {
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(EncryptedJsonConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private ApiClient() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new CacheInterceptor(this));
        clientBuilder.addInterceptor(new RequestInterceptor(this));

        // This is checked once, when the singleton is built. BODY-level logging is added only if
        // SdkState.initialized is already true at that moment.
        if (SdkState.initialized) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                    new HttpLogger(this));
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(EncryptedJsonConverterFactory.create(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        apiService = retrofit.create(ApiService.class);

    }

    /**
     * Waits while a pay call holds this client with its service bound to payBaseUrl.
     */
    public synchronized ApiService getApiService() {
        return apiService;
    }

    public <T> void subscribe2(Observable<T> observable, DisposableObserver<T> subscriber) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(retryCount)
                .subscribe(subscriber);
    }

    /**
     * Reads the request body as UTF-8 text, decrypts it with the shared key literal, appends the
     * salt literal and returns the digest. Any exception, including one from a request with no
     * body, is printed and yields null.
     */
    public String signRequest(Request request) {
        try {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String postBodyString = buffer.readUtf8();
            byte[] content = postBodyString.getBytes();
            byte[] key = "YOUR_CIPHER_KEY".getBytes();
            byte[] result = CryptoUtil.decrypt(content, key);
            String postBody = new String(result);
            return DigestUtil.digest(postBody + "YOUR_SIGN_SALT");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
