/*
 * Retrofit interface that maps each call to a relative path under the client's base URL. Every
 * call returns a cold Observable of the raw body, so nothing is sent until it is subscribed. POST
 * calls serialize their request object as the body, and GET calls send no body. A body-less
 * request goes out without a sign header, because RequestInterceptor signs only requests that have
 * a body.
 */
package com.zenvitor.sdk.net.service;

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

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's calls, one for each ApiRequests method. Bodies are encrypted by
 * EncryptedJsonConverterFactory; answers reach OnSuccessAndFaultSubscriber still encrypted.
 */
public interface ApiService {
    @POST("sdk/init.do")
    Observable<ResponseBody> postInit(@Body SdkInitRequest request);

    /**
     * Same path and body type as postBindSmsCode; the two differ only in name.
     */
    @POST("user/sms.do")
    Observable<ResponseBody> postSmsCode(@Body SmsRequest request);

    @POST("gift/list.do")
    Observable<ResponseBody> postGiftList(@Body PageRequest request);

    /**
     * No body, so RequestInterceptor adds no sign to this call.
     */
    @GET("sdk/config.do")
    Observable<ResponseBody> fetchConfig();

    @POST("sdk/access.do")
    Observable<ResponseBody> postAccess(@Body InitRequest request);

    /**
     * Same path and body type as postResetEmailCode.
     */
    @POST("user/emailCode.do")
    Observable<ResponseBody> postEmailCode(@Body EmailRequest request);

    @GET("sdk/notice.do")
    Observable<ResponseBody> fetchNotice();

    @POST("sdk/splash.do")
    Observable<ResponseBody> postSplash(@Body GameOrientationRequest request);

    @POST("activity/list.do")
    Observable<ResponseBody> postActivityList(@Body PageRequest request);

    /**
     * Shares its path with fetchVersion. This one POSTs a GameVersionRequest, while fetchVersion
     * sends a GET with no body.
     */
    @POST("sdk/version.do")
    Observable<ResponseBody> postVersion(@Body GameVersionRequest request);

    @GET("sdk/version.do")
    Observable<ResponseBody> fetchVersion();

    @POST("user/login.do")
    Observable<ResponseBody> postUserLogin(@Body LoginRequest request);

    @POST("user/emailCode.do")
    Observable<ResponseBody> postResetEmailCode(@Body EmailRequest request);

    @POST("user/sms.do")
    Observable<ResponseBody> postBindSmsCode(@Body SmsRequest request);

    @POST("user/register.do")
    Observable<ResponseBody> postUserRegister(@Body RegisterRequest request);

    @GET("user/info.do")
    Observable<ResponseBody> fetchUserInfo();

    @POST("role/enter.do")
    Observable<ResponseBody> postEnterGame(@Body EnterGameData request);

    @POST("user/account.do")
    Observable<ResponseBody> postAccountLookup(@Body UserNameRequest request);

    @POST("user/resetPwd.do")
    Observable<ResponseBody> postResetPassword(@Body ChangeTypeRequest request);

    @POST("activity/detail.do")
    Observable<ResponseBody> postActivityDetail(@Body ActivityRequest request);

    @POST("gift/mine.do")
    Observable<ResponseBody> postMyGifts(@Body PageRequest request);

    @POST("gift/claim.do")
    Observable<ResponseBody> postGiftClaim(@Body GiftRequest request);

    @POST("pay/order.do")
    Observable<ResponseBody> postPayOrder(@Body PayOrderRequest request);

    @POST("user/realName.do")
    Observable<ResponseBody> postRealName(@Body RealNameRequest request);

    @POST("user/changePwd.do")
    Observable<ResponseBody> postChangePassword(@Body PasswordChangeRequest request);

    @POST("user/bindPhone.do")
    Observable<ResponseBody> postBindPhone(@Body PhoneBindRequest request);

    @POST("user/bindEmail.do")
    Observable<ResponseBody> postBindEmail(@Body EmailBindRequest request);

    @POST("role/level.do")
    Observable<ResponseBody> postRoleLevel(@Body RoleIdRequest request);

    @POST("pay/status.do")
    Observable<ResponseBody> postPayStatus(@Body SourceOrderRequest request);
}
