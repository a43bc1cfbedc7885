/*
 * Observes one API call, can show a loading dialog while it runs, and turns the outcome into
 * ResultCallback calls. onNext decrypts the reply body and reads its JSON code, msg and data
 * fields. It then picks success, a forced logout for code 206, or failure. onError maps network
 * and HTTP exceptions to fixed messages. onComplete and onError both dismiss and drop the dialog,
 * so an instance serves a single request.
 */
package com.zenvitor.sdk.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.customview.LoadingDialog;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.CryptoUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.HttpException;

public class OnSuccessAndFaultSubscriber extends DisposableObserver<ResponseBody> implements Loadable {
    private ResultCallback callback;
    private Context context;
    private Dialog dialog;

    private boolean showLoading = false;

    /**
     * With this constructor, context and dialog stay null and showLoading stays false, so no
     * dialog is shown or dismissed.
     */
    public OnSuccessAndFaultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Creates the dialog and passes the context to AlertUtil, but showLoading stays false, so this
     * dialog is never shown.
     */
    public OnSuccessAndFaultSubscriber(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.dialog = new LoadingDialog(context);
        AlertUtil.setContext(context);
    }

    public OnSuccessAndFaultSubscriber(ResultCallback callback, Context context, boolean showLoading){
        this.callback = callback;
        this.context = context;
        this.dialog = new LoadingDialog(context);
        AlertUtil.setContext(context);
        this.showLoading = showLoading;
    }

    private void dismissDialog() {
        if (showLoading) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }
    }

    private void showDialog() {
        if (showLoading) {
            if (this.dialog != null) {
                this.dialog.show();
            }
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
        this.dialog = null;
    }

    @Override
    public void onError(Throwable e) {
        try {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            // Each branch gives callback.onFail a fixed message. Anything unmatched falls to the
            // last branch, which passes e.getMessage() after an error: prefix.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                callback.onFail("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                callback.onFail("安全证书异常");
            } else if (e instanceof HttpException) {
                HttpException httpE = (HttpException) e;
                //HTTP错误
                int code = httpE.code();
                // Only 504 and 404 get their own messages; for example, a 500 reply gets the
                // generic failure text.
                if (code == 504) {
                    callback.onFail("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    callback.onFail("请求的地址不存在");
                } else {
                    callback.onFail("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                callback.onFail("域名解析失败");
            } else {
                callback.onFail("error:" + e.getMessage());
            }
        } catch (Exception exception) {
            // If the callback itself throws, the exception is printed here and the finally block
            // still dismisses the dialog.
            exception.printStackTrace();
        } finally {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            dismissDialog();
            this.dialog = null;
        }
    }

    @Override
    public void onStart() {
        showDialog();
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // The body is read whole as a string, then decrypted with the same key literal the
            // converter factory uses.
            byte[] content = responseBody.string().getBytes();
            byte[] key = "YOUR_CIPHER_KEY".getBytes();

            byte[] result = CryptoUtil.decrypt(content, key);
            String resp = new String(result);
            JSONObject jsonObject = new JSONObject(resp);
            // A missing code or msg throws, and the outer catch then reports the failure.
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            String data = "";
            // data is optional. If the field is missing, data stays the empty string and a 200
            // reply still calls onSuccess with it.
            try {
                data = jsonObject.getString("data");
            } catch (Exception e) {
            }


            if (code == 200) {
                callback.onSuccess(data);
            } else if (code == 206) {
                // Code 206 resets local session state (gid, stored login user, game init and gift
                // icon) and posts OTHER_LOGIN on EventBus before reporting the literal 206 as the
                // failure message.
                SdkConfig.setGid("");
                SdkHelper.getInstance().clearCurrentLoginUser();
                SdkHelper.getInstance().initGame(null);
                SdkHelper.getInstance().hideGiftIcon();
                EventBus.getDefault().post(new MessageEvent(MessageType.OTHER_LOGIN));
                callback.onFail("206");
            } else {
                // For code 81618 the message goes to onFail, without a toast, only when it matches
                // one of the two phrase checks.
                if (code == 81618 && !TextUtils.isEmpty(msg)) {
                    if (msg.endsWith("请先完成实名认证") || msg.startsWith("您未满")) {
                        callback.onFail(msg);
                    }
                } else {
                    if (msg != null && msg != "null") {
                        AlertUtil.toastChartText(msg);
                        callback.onFail(msg);
                    }
                }
            }

        } catch (Exception e) {
            // Decrypt and parse failures end here and reach onFail.
            e.printStackTrace();
            callback.onFail("error:" + e.getMessage());
        }
    }
}
