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
     * Every method here builds its call from the shared ApiService and passes it to subscribe2.
     * The network work runs on an IO thread and results arrive on the main thread, so each method
     * returns before the request is sent.
     */
    public static void postInit(SdkInitRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postInit(request), subscriber);
    }

    public static void postRole(SmsRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRole(request), subscriber);
    }

    /**
     * postRegister, postLogin and postAccount all send a PageRequest body.
     */
    public static void postRegister(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRegister(request), subscriber);
    }

    /**
     * The fetch methods carry no request bean. Only the interceptors on the shared client shape
     * these requests.
     */
    public static void fetchConfig(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchConfig(), subscriber);
    }

    public static void postPayment(InitRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postPayment(request), subscriber);
    }

    public static void postAuth(EmailRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postAuth(request), subscriber);
    }

    public static void fetchNotice(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchNotice(), subscriber);
    }

    public static void postRecord(GameOrientationRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRecord(request), subscriber);
    }

    public static void postLogin(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postLogin(request), subscriber);
    }

    public static void postDevice(GameVersionRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postDevice(request), subscriber);
    }

    public static void fetchVersion(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchVersion(), subscriber);
    }

    public static void postEvent(LoginRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postEvent(request), subscriber);
    }

    public static void postVerify(EmailRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postVerify(request), subscriber);
    }

    public static void postRoleChange(SmsRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRoleChange(request), subscriber);
    }

    public static void postOrder(RegisterRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postOrder(request), subscriber);
    }

    public static void fetchUserInfo(DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .fetchUserInfo(), subscriber);
    }

    public static void postEnterGame(EnterGameData request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postEnterGame(request), subscriber);
    }

    public static void postReport(UserNameRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postReport(request), subscriber);
    }

    public static void postPay(ChangeTypeRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postPay(request), subscriber);
    }

    public static void postRate(ActivityRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postRate(request), subscriber);
    }

    public static void postAccount(PageRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postAccount(request), subscriber);
    }

    public static void postFeedback(GiftRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postFeedback(request), subscriber);
    }

    /**
     * Payment calls go to payBaseUrl instead of baseUrl.
     */
    public static void postSubmit(PayOrderRequest request, DisposableObserver<ResponseBody> subscriber) {
        // This rebuilds the shared Retrofit so that getApiService() on the next line returns a
        // service bound to payBaseUrl. The client's lock is held until the default URL is back,
        // so no other thread takes a service from the singleton in between.
        synchronized (ApiClient.getInstance()) {
            ApiClient.getInstance().initRetrofit(SdkConfig.payBaseUrl);
            ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                    .postSubmit(request), subscriber);
            // This restores the default URL once the call is built. The Observable keeps the pay
            // service it came from, so switching back does not redirect this request, even though it
            // runs later on the IO thread.
            ApiClient.getInstance().initRetrofit(SdkConfig.baseUrl);
        }
    }

    public static void postCreate(RealNameRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postCreate(request), subscriber);
    }

    public static void postDetail(PasswordChangeRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postDetail(request), subscriber);
    }

    public static void postBind(PhoneBindRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postBind(request), subscriber);
    }

    public static void postAction(EmailBindRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postAction(request), subscriber);
    }

    public static void postQuery(RoleIdRequest request, DisposableObserver<ResponseBody> subscriber) {
        ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                .postQuery(request), subscriber);
    }

    /**
     * This is the second call that goes to payBaseUrl.
     */
    public static void postSettle(SourceOrderRequest request, DisposableObserver<ResponseBody> subscriber) {
        // This uses the same URL switch as postSubmit: build against payBaseUrl, then restore
        // baseUrl right after subscribing, under the same lock.
        synchronized (ApiClient.getInstance()) {
            ApiClient.getInstance().initRetrofit(SdkConfig.payBaseUrl);
            ApiClient.getInstance().subscribe2(ApiClient.getInstance().getApiService()
                    .postSettle(request), subscriber);
            ApiClient.getInstance().initRetrofit(SdkConfig.baseUrl);
        }
    }
}
