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

    @POST("user/sms.do")
    Observable<ResponseBody> postRole(@Body SmsRequest request);

    @POST("gift/list.do")
    Observable<ResponseBody> postRegister(@Body PageRequest request);

    @GET("sdk/config.do")
    Observable<ResponseBody> fetchConfig();

    @POST("sdk/access.do")
    Observable<ResponseBody> postPayment(@Body InitRequest request);

    @POST("user/emailCode.do")
    Observable<ResponseBody> postAuth(@Body EmailRequest request);

    @GET("sdk/notice.do")
    Observable<ResponseBody> fetchNotice();

    @POST("sdk/splash.do")
    Observable<ResponseBody> postRecord(@Body GameOrientationRequest request);

    @POST("activity/list.do")
    Observable<ResponseBody> postLogin(@Body PageRequest request);

    @POST("sdk/version.do")
    Observable<ResponseBody> postDevice(@Body GameVersionRequest request);

    @GET("sdk/version.do")
    Observable<ResponseBody> fetchVersion();

    @POST("user/login.do")
    Observable<ResponseBody> postEvent(@Body LoginRequest request);

    @POST("user/emailCode.do")
    Observable<ResponseBody> postVerify(@Body EmailRequest request);

    @POST("user/sms.do")
    Observable<ResponseBody> postRoleChange(@Body SmsRequest request);

    @POST("user/register.do")
    Observable<ResponseBody> postOrder(@Body RegisterRequest request);

    @GET("user/info.do")
    Observable<ResponseBody> fetchUserInfo();

    @POST("role/enter.do")
    Observable<ResponseBody> postEnterGame(@Body EnterGameData request);

    @POST("user/account.do")
    Observable<ResponseBody> postReport(@Body UserNameRequest request);

    @POST("user/resetPwd.do")
    Observable<ResponseBody> postPay(@Body ChangeTypeRequest request);

    @POST("activity/detail.do")
    Observable<ResponseBody> postRate(@Body ActivityRequest request);

    @POST("gift/mine.do")
    Observable<ResponseBody> postAccount(@Body PageRequest request);

    @POST("gift/claim.do")
    Observable<ResponseBody> postFeedback(@Body GiftRequest request);

    @POST("pay/order.do")
    Observable<ResponseBody> postSubmit(@Body PayOrderRequest request);

    @POST("user/realName.do")
    Observable<ResponseBody> postCreate(@Body RealNameRequest request);

    @POST("user/changePwd.do")
    Observable<ResponseBody> postDetail(@Body PasswordChangeRequest request);

    @POST("user/bindPhone.do")
    Observable<ResponseBody> postBind(@Body PhoneBindRequest request);

    @POST("user/bindEmail.do")
    Observable<ResponseBody> postAction(@Body EmailBindRequest request);

    @POST("role/level.do")
    Observable<ResponseBody> postQuery(@Body RoleIdRequest request);

    @POST("pay/status.do")
    Observable<ResponseBody> postSettle(@Body SourceOrderRequest request);
}
