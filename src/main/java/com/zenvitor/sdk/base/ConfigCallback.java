/*
 * Handles the reply to the configuration request made during game start-up. On success, it parses
 * the JSON reply and saves four config values and the original SdkInitRequest through
 * ActionLogger. It then builds an InitRequest from device lookups and stored values, hands it to
 * the helper's doAccessInit with the caller's callback, and starts a version check. On failure, it
 * shows a confirm dialog whose InitDialogCallback calls initGame again with the same activity and
 * callback, so the whole sequence can be retried each time.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.SourceInfo;
import com.zenvitor.sdk.data.response.ConfigResponse;
import com.zenvitor.sdk.bean.postBean.InitRequest;
import com.zenvitor.sdk.bean.postBean.SdkInitRequest;
import com.zenvitor.sdk.interfaces.InitGameSuccess;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.util.ActionLogger;
import com.zenvitor.sdk.util.DeviceUtil;

class ConfigCallback implements ResultCallback {
    final SdkHelper helper;
    final SdkInitRequest initRequest;
    final SourceInfo sourceInfo;
    final InitGameSuccess successCallback;
    final Activity activity;

    ConfigCallback(SdkHelper helper, SdkInitRequest initRequest, SourceInfo sourceInfo, InitGameSuccess successCallback, Activity activity) {
        this.helper = helper;
        this.initRequest = initRequest;
        this.sourceInfo = sourceInfo;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    // Stores the server configuration, then sends the device init request and checks the game version.
    @Override
    public void onSuccess(String response) {
        // Parsing comes before any storage, so a reply Gson cannot parse leaves no config values
        // saved.
        ConfigResponse config = new Gson().fromJson(response, ConfigResponse.class);
        ActionLogger.putString(ActionLogger.KEY_PRIVACY_STATE, config.privacy_state, helper.context);
        ActionLogger.putString(ActionLogger.KEY_REGISTER_STATE, config.register_state, helper.context);
        ActionLogger.putString(ActionLogger.KEY_CS_QQ, config.csqq, helper.context);
        ActionLogger.putString(ActionLogger.KEY_CS_GROUP, config.csgroup, helper.context);
        // The whole init request is saved as one JSON string under its own key, not field by
        // field.
        ActionLogger.putString(ActionLogger.KEY_INIT_PARAMS, new Gson().toJson(initRequest), helper.context);
        InitRequest request = new InitRequest();
        request.di = DeviceUtil.getImei(helper.context);
        request.dn = DeviceUtil.getDeviceNo(helper.context);
        request.g = initRequest.g;
        request.sid = sourceInfo.sourceId;
        request.v = initRequest.v;
        // The OAID comes from storage written by OaidListener; if nothing was saved there yet, the
        // empty default is sent.
        request.oi = ActionLogger.getString(ActionLogger.KEY_OAID, "", helper.context);
        helper.doAccessInit(request, successCallback);
        // The version check goes through the singleton from getInstance, not the helper field, and
        // reuses g, v and sn from the original request.
        SdkHelper.getInstance().checkVersion(activity, initRequest.g, initRequest.v, initRequest.sn);
    }

    @Override
    public void onFail(String response) {
        ConfirmDialogs.create(activity, "", new InitDialogCallback(this)).show();
    }
}
