/*
 * One shared instance keeps session state between the game's calls and hands each network answer
 * to a callback class. initGame must come first: it fills AppHelper and the other static holders,
 * loads resources, starts the OAID lookup and posts the stored init. Login is split into steps.
 * login shows the dialog, and the dialog calls submitLogin. The answer later reaches
 * rememberLogin, which reads the request and dialog that submitLogin kept. The gift icon is the
 * one view it owns; it adds it to and removes it from the game's decor view.
 */
package com.zenvitor.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.MdidSdk;
import com.google.gson.Gson;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.bean.postBean.EnterGameData;
import com.zenvitor.sdk.bean.postBean.GameVersionRequest;
import com.zenvitor.sdk.bean.postBean.InitRequest;
import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.bean.postBean.PayOrderRequest;
import com.zenvitor.sdk.bean.postBean.RoleIdRequest;
import com.zenvitor.sdk.bean.postBean.SdkInitRequest;
import com.zenvitor.sdk.data.model.LoginPrefill;
import com.zenvitor.sdk.interfaces.InitGameSuccess;
import com.zenvitor.sdk.interfaces.LoginSuccessListen;
import com.zenvitor.sdk.interfaces.PayForResultCallBack;
import com.zenvitor.sdk.interfaces.RoleLevelListen;
import com.zenvitor.sdk.model.SourceInfo;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.ui.ConfirmDialogs;
import com.zenvitor.sdk.ui.LoginDialog;
import com.zenvitor.sdk.ui.RegisterView;
import com.zenvitor.sdk.util.ActionLogger;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.DisplayPrefs;
import com.zenvitor.sdk.util.LogUtil;
import com.zenvitor.sdk.util.SP;
import com.zenvitor.sdk.util.ViewUtil;

import java.util.Random;

/**
 * The SDK's start: the game calls it to initialise, log the player in, pay and report its role.
 */
public class SdkHelper {
    private static SdkHelper instance;

    /**
     * The application context, set only by the initGame that takes an Activity.
     */
    Context context;
    Dialog payDialog;
    /**
     * Package-private, and never written in this class.
     */
    String lastOrderId = "";
    int lastPayChannel;
    private LoginSuccessListen loginListener;
    private LoginRequest pendingLogin;
    private Dialog loginDialog;
    private ImageView giftIcon;

    /**
     * synchronized, so two threads that call this at the same time still share one instance.
     */
    public static synchronized SdkHelper getInstance() {
        if (instance == null) {
            instance = new SdkHelper();
        }
        return instance;
    }

    /**
     * The game's first call: reads its configuration, starts the OAID lookup and sends the init.
     */
    public void initGame(Activity activity, InitGameSuccess initGameSuccess) {
        // Order matters here: the static holders are set before ResourceLoader and storedInit run,
        // because storedInit reads preferences through AppHelper.application.
        context = activity.getApplicationContext();
        AppHelper.application = activity.getApplication();
        // Only the current configuration is read. A landscape screen maps to the landscape
        // constant; anything else, including an undefined orientation, maps to portrait.
        AppHelper.orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        AppResources.setApplication(activity.getApplication());
        AlertUtil.setContext(activity);
        ResourceLoader.loadResources(activity);
        MdidSdk.startLookup(context, new OaidListener(this));
        // Gson gives null for the empty default string, so when no init is stored this returns
        // early and initGameSuccess is never called.
        SdkInitRequest initRequest = storedInit();
        if (initRequest == null) {
            // ResourceLoader has logged what the game lacks.
            return;
        }
        // The same empty-string case gives null, so a default SourceInfo with null fields is used.
        SourceInfo sourceInfo = new Gson().fromJson(SP.get(SP.SOURCE_INFO, "", context), SourceInfo.class);
        if (sourceInfo == null) {
            sourceInfo = new SourceInfo();
        }
        ApiRequests.postInit(initRequest, new OnSuccessAndFaultSubscriber(
                new ConfigCallback(this, initRequest, sourceInfo, initGameSuccess, activity)));
    }

    /**
     * Sends the stored init again, after the server ended the session (code 206).
     */
    public void initGame(InitGameSuccess initGameSuccess) {
        // Sets no context or AppHelper fields and relies on the ones from the first initGame. With
        // nothing stored it sends nothing and never calls back.
        SdkInitRequest initRequest = storedInit();
        if (initRequest != null) {
            ApiRequests.postInit(initRequest, new OnSuccessAndFaultSubscriber(new SecondInitSuccessNotifier(this, initGameSuccess)));
        }
    }

    private SdkInitRequest storedInit() {
        return new Gson().fromJson(SP.get(SP.INIT_INFO, "", AppHelper.application), SdkInitRequest.class);
    }

    void doAccessInit(InitRequest request, InitGameSuccess initGameSuccess) {
        ApiRequests.postAccess(request, new OnSuccessAndFaultSubscriber(new InitSuccessNotifier(this, initGameSuccess)));
    }

    void checkVersion(Activity activity, String gameId, String version, String gameKey) {
        // The request fields map to game id g, version gv and game key sn; the answer goes to
        // UpdateCheckCallback along with this activity.
        GameVersionRequest request = new GameVersionRequest();
        request.g = gameId;
        request.gv = version;
        request.sn = gameKey;
        ApiRequests.postVersion(request, new OnSuccessAndFaultSubscriber(new UpdateCheckCallback(this, activity)));
    }

    /**
     * Shows the login dialog; the listener hears of the login, or of a register from there.
     */
    public void login(Activity activity, LoginSuccessListen listener) {
        // Kept so that openRegister can pass the same listener to the register dialog.
        loginListener = listener;
        AlertUtil.setContext(activity);
        // Only the exact stored string "1" turns the register flag on; an absent value reads as ""
        // and leaves it off.
        LoginDialog.registerFlag = "1".equals(ActionLogger.getString(ActionLogger.KEY_REGISTER_STATE, "", activity));
        new LoginDialog(activity, listener).show();
    }

    /**
     * Sends the login dialog's request; a login closes the dialog, a refusal leaves it open.
     */
    public void submitLogin(Activity activity, Dialog dialog, LoginRequest request, LoginSuccessListen listener) {
        // Both are kept for rememberLogin, which runs when the answer arrives and reads them.
        pendingLogin = request;
        loginDialog = dialog;
        ApiRequests.postUserLogin(request, new OnSuccessAndFaultSubscriber(new LoginResultCallback(this, null, activity, listener)));
    }

    /**
     * Remembers the account just logged in with, as the current user and first in the list.
     */
    void rememberLogin(UserInfo userInfo) {
        // Precondition: submitLogin has already set pendingLogin. loginName is the user name for
        // the NORMAL login type and the phone for any other type.
        userInfo.loginType = pendingLogin.loginType;
        userInfo.loginName = LoginRequest.NORMAL.equals(pendingLogin.loginType) ? pendingLogin.userName : pendingLogin.userPhone;
        userInfo.loginPwd = pendingLogin.userPwd;
        LoginAccountStore.saveAccount(userInfo);
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Opens the register dialog; with the flag it offers a generated account and password.
     */
    public void openRegister(Activity activity, boolean quickRegister) {
        // Builds the name from "zs" plus eight digits. nextInt gives 0 to 89999999, and adding
        // 10000000 gives 10000000 to 99999999; for example, a draw of 3 gives zs10000003.
        LoginPrefill prefill = quickRegister ? new LoginPrefill("zs" + (10000000 + new Random().nextInt(90000000))) : null;
        // loginListener comes from the last login call and is null if login never ran.
        new RegisterView(activity, loginListener, prefill).show();
    }

    /**
     * Ends the session (code 206): token, login state and the current user.
     */
    public void clearCurrentLoginUser() {
        SdkConfig.setToken("");
        SdkConfig.setLoggedIn(false);
        LoginAccountStore.clearSession();
    }

    /**
     * Shows the pay channel dialog; the game hears 1001 paid, 1002 failed or 1003 cancelled.
     */
    public void pay(Activity activity, String orderId, int amount, int gameMoney, String gameExtra, String gameProps, PayForResultCallBack callBack) {
        AlertUtil.setContext(activity);
        // This activity goes to AlertUtil before the dialog shows. PayAttempt carries the order
        // fields and the callback into whichever channel is chosen.
        ConfirmDialogs.createPayDialog(activity, new PayAttempt(this, callBack, orderId, amount, gameMoney, gameExtra, gameProps, activity)).show();
    }

    /**
     * Records a pay result for conversion tracking.
     */
    void handlePayResult(int code, PayOrderRequest request, String payType) {
        // Logged at error level whatever the code is.
        LogUtil.error("SdkHelper", "pay " + request.co + " " + payType + ": " + code);
        // Only 1001, paid, is reported to BaiduAction as a purchase; failed and cancelled results
        // are only logged.
        if (code == 1001) {
            BaiduAction.logAction("PURCHASE");
        }
    }

    public void enterGame(EnterGameData data) {
        // Passes no listener, so a success is not handed on; both role reports share
        // RoleLevelCallback.
        ApiRequests.postEnterGame(data, new OnSuccessAndFaultSubscriber(new RoleLevelCallback(this, null)));
    }

    public void roleLevel(RoleIdRequest request, RoleLevelListen listener) {
        ApiRequests.postRoleLevel(request, new OnSuccessAndFaultSubscriber(new RoleLevelCallback(this, listener)));
    }

    /**
     * Shows the draggable gift icon on the game's screen; a tap opens the user centre.
     */
    public void showGiftIcon(Activity activity) {
        // Removes any old icon first, so repeated calls never leave two. While DisplayPrefs has
        // the icon switched off, it stays hidden.
        hideGiftIcon();
        if (!DisplayPrefs.isFilEnabled(activity)) {
            return;
        }
        giftIcon = new ImageView(activity);
        giftIcon.setImageResource(ViewUtil.getMipmapId(activity, "gift_select"));
        // A 48 dp square, converted to pixels for this screen; it is placed at the position that
        // GiftIconTouchListener last saved.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayPrefs.dipToPx(activity, 48), DisplayPrefs.dipToPx(activity, 48));
        giftIcon.setX(DisplayPrefs.getPosX(activity));
        giftIcon.setY(DisplayPrefs.getPosY(activity));
        giftIcon.setOnTouchListener(new GiftIconTouchListener(activity));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(giftIcon, params);
    }

    public void hideGiftIcon() {
        // The parent check means an icon that is missing or already detached is only cleared from
        // the field.
        if (giftIcon != null && giftIcon.getParent() != null) {
            ((ViewGroup) giftIcon.getParent()).removeView(giftIcon);
        }
        giftIcon = null;
    }
}
