/*
 * Gives callers one static method per server endpoint, each taking an optional request bean and an
 * observer of the reply's ResponseBody. Every method gets the service from the ApiClient
 * singleton, calls the matching ApiService method and hands the resulting Observable to
 * subscribe2, which runs it off the main thread. Most methods use the service bound to the default
 * base URL. postPayOrder and postPayStatus hold the client's lock, rebind it to the pay URL, build
 * their call and then rebind it to the default URL. Decoding the reply is left to the observer
 * that is passed in.
 */
package com.zenvitor.sdk.api;

import com.zenvitor.sdk.bean.postBean.ActivityRequest;
import com.zenvitor.sdk.bean.postBean.ChangeTypeRequest;
import com.zenvitor.sdk.bean.postBean.EmailBindRequest;
import com.zenvitor.sdk.bean.postBean.EmailRequest;
import com.zenvitor.sdk.bean.postBean.EnterGameData;
import com.zenvitor.sdk.bean.postBean.GameOrientationRequest;
import com.zenvitor.sdk.bean.postBean.GameVersionRequest;
import com.zenvitor.sdk.bean.postBean.GiftRequest;
import com.zenvitor.sdk.bean.postBean.InitRequest;
import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.bean.postBean.PageRequest;
import com.zenvitor.sdk.bean.postBean.PasswordChangeRequest;
import com.zenvitor.sdk.bean.postBean.PayOrderRequest;
import com.zenvitor.sdk.bean.postBean.PhoneBindRequest;
import com.zenvitor.sdk.bean.postBean.RealNameRequest;
import com.zenvitor.sdk.bean.postBean.RegisterRequest;
import com.zenvitor.sdk.bean.postBean.RoleIdRequest;
import com.zenvitor.sdk.bean.postBean.SdkInitRequest;
import com.zenvitor.sdk.bean.postBean.SmsRequest;
import com.zenvitor.sdk.bean.postBean.SourceOrderRequest;
import com.zenvitor.sdk.bean.postBean.UserNameRequest;
import com.zenvitor.sdk.net.ApiClient;
import com.zenvitor.sdk.net.config.SdkConfig;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * 网络请求
 */
public class ApiRequests {
    /**
     * Each wrapper here follows the same steps. getApiService() reads the current service under
     * the client's lock, and the service method builds a cold Observable. subscribe2 then
     * subscribes it so the HTTP work runs on the IO scheduler and the observer's callbacks arrive
     * on the Android main thread.
     */
    public static void postInit(SdkInitRequest request, DisposableObserver<ResponseBody> subscriber) {
        // Both getInstance() calls return the same holder instance, so the service and subscribe2
        // come from one client.
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postInit(request), subscriber);
    }

    /**
     * postSmsCode and postBindSmsCode both send an SmsRequest; they differ only in which
     * ApiService method, and so which endpoint, they call.
     */
    public static void postSmsCode(SmsRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postSmsCode(request), subscriber);
    }

    /**
     * postGiftList, postActivityList and postMyGifts all send a PageRequest body.
     */
    public static void postGiftList(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postGiftList(request), subscriber);
    }

    /**
     * The fetch methods pass no request bean, so the request converter has nothing to serialise
     * for them.
     */
    public static void fetchConfig(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchConfig(), subscriber);
    }

    /**
     * postAccess takes an InitRequest, a different bean from the SdkInitRequest that postInit
     * sends.
     */
    public static void postAccess(InitRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postAccess(request), subscriber);
    }

    /**
     * postEmailCode and postResetEmailCode share the EmailRequest type but call separate
     * ApiService methods.
     */
    public static void postEmailCode(EmailRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postEmailCode(request), subscriber);
    }

    public static void fetchNotice(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchNotice(), subscriber);
    }

    public static void postSplash(GameOrientationRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postSplash(request), subscriber);
    }

    public static void postActivityList(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postActivityList(request), subscriber);
    }

    public static void postVersion(GameVersionRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postVersion(request), subscriber);
    }

    public static void fetchVersion(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchVersion(), subscriber);
    }

    /**
     * Login, register and account lookup go through the default base URL. When an
     * OnSuccessAndFaultSubscriber sees reply code 206, it clears the stored login whichever call
     * the reply answers.
     */
    public static void postUserLogin(LoginRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postUserLogin(request), subscriber);
    }

    public static void postResetEmailCode(EmailRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postResetEmailCode(request), subscriber);
    }

    public static void postBindSmsCode(SmsRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postBindSmsCode(request), subscriber);
    }

    public static void postUserRegister(RegisterRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postUserRegister(request), subscriber);
    }

    public static void fetchUserInfo(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchUserInfo(), subscriber);
    }

    public static void postEnterGame(EnterGameData request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postEnterGame(request), subscriber);
    }

    public static void postAccountLookup(UserNameRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postAccountLookup(request), subscriber);
    }

    /**
     * postResetPassword takes a ChangeTypeRequest, while postChangePassword further down takes a
     * PasswordChangeRequest.
     */
    public static void postResetPassword(ChangeTypeRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postResetPassword(request), subscriber);
    }

    public static void postActivityDetail(ActivityRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postActivityDetail(request), subscriber);
    }

    public static void postMyGifts(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postMyGifts(request), subscriber);
    }

    public static void postGiftClaim(GiftRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postGiftClaim(request), subscriber);
    }

    public static void postPayOrder(PayOrderRequest request, DisposableObserver<ResponseBody> subscriber) {
        // This rebuilds the shared Retrofit so that getApiService() on the next line returns a
        // service bound to payBaseUrl. The client's lock is held until the default URL is back,
        // so no other thread takes a service from the singleton in between.
        synchronized (ApiClient.getInstance()) {
            // initRetrofit builds a new OkHttpClient from the shared builder, so the pay-bound
            // service keeps the same interceptors and 30-second timeouts as the default one; only
            // the base URL differs.
            ApiClient.getInstance().initRetrofit(SdkConfig.payBaseUrl);
            // getApiService() is synchronized on this same instance. This thread already holds
            // that lock, so the reentrant call returns at once with the freshly bound pay service
            // instead of blocking.
            ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                    .postPayOrder(request), subscriber);
            // This restores the default URL once the call is built. The Observable keeps the pay
            // service it came from, so switching back does not redirect this request, even though it
            // runs later on the IO thread.
            ApiClient.getInstance().initRetrofit(SdkConfig.baseUrl);
        }
    }

    public static void postRealName(RealNameRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRealName(request), subscriber);
    }

    public static void postChangePassword(PasswordChangeRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postChangePassword(request), subscriber);
    }

    public static void postBindPhone(PhoneBindRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postBindPhone(request), subscriber);
    }

    public static void postBindEmail(EmailBindRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postBindEmail(request), subscriber);
    }

    public static void postRoleLevel(RoleIdRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRoleLevel(request), subscriber);
    }

    public static void postPayStatus(SourceOrderRequest request, DisposableObserver<ResponseBody> subscriber) {
        // This uses the same URL switch as postPayOrder: build against payBaseUrl, then restore
        // baseUrl right after subscribing, under the same lock.
        synchronized (ApiClient.getInstance()) {
            ApiClient.getInstance().initRetrofit(SdkConfig.payBaseUrl);
            ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                    .postPayStatus(request), subscriber);
            // This restores SdkConfig.baseUrl directly. The ApiClient constructor instead uses
            // ApiClient.baseUrl, a copy of SdkConfig.baseUrl taken when ApiClient's class is first
            // loaded.
            ApiClient.getInstance().initRetrofit(SdkConfig.baseUrl);
        }
    }
}
