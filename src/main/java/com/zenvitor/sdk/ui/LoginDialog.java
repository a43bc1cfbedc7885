/*
 * Builds both login forms and switches between them with a tab strip. The last remembered account
 * is pre-filled into the password form. submitLogin checks only the inputs of the form selected by
 * loginMode, then gives the request to SdkHelper.submitLogin with this dialog and the listener.
 * sendLoginCode checks the phone and asks for a LOGIN code. Every input shares one watcher that
 * works on errorView, and all fields are set in initView, so nothing may run before it.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.bean.postBean.SmsRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;
import com.zenvitor.sdk.interfaces.LoginSuccessListen;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * The login dialog: tab 0 logs in with account and password, tab 1 with phone and SMS code.
 */
public class LoginDialog extends BaseDialog {
    public static boolean registerFlag;

    Activity context;
    private final LoginSuccessListen listener;
    TextView errorView;
    /**
     * Read once in initView, so turning auto-fill off only helps if it happens before the view is
     * built.
     */
    boolean autoFillEnabled = true;
    /**
     * Starts in the password mode, matching tab 0, which initView selects.
     */
    String loginMode = LoginRequest.NORMAL;
    View normalLoginLayout;
    View verifyCodeLayout;
    private EditText accountInput;
    private EditText pwdInput;
    private EditText phoneInput;
    private EditText codeInput;

    public LoginDialog(Activity activity, LoginSuccessListen listener) {
        super(activity);
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public void initView() {
        super.initView();
        NavigationTabStrip tabStrip = getView("mMagicIndicator");
        normalLoginLayout = getView("mNormalLoginLay");
        verifyCodeLayout = getView("mCodeLoginLay");
        accountInput = getView("mLoginAccount");
        pwdInput = getView("mLoginPwd");
        phoneInput = getView("mLoginPhone");
        codeInput = getView("mLoginCode");
        errorView = getView("mLoginError");
        // The last account's name and password are copied into the inputs, and the phone form is
        // never pre-filled.
        if (autoFillEnabled) {
            UserInfo last = LoginAccountStore.getLastAccount();
            accountInput.setText(last.loginName);
            pwdInput.setText(last.loginPwd);
        }
        // One watcher instance is shared by all four inputs.
        ClearErrorWatcher watcher = new ClearErrorWatcher(this);
        accountInput.addTextChangedListener(watcher);
        pwdInput.addTextChangedListener(watcher);
        phoneInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        // Titles are resolved by resource name, in the same order as the tab indices: account
        // first, then phone.
        tabStrip.setTitles(new String[]{
                AppResources.getString(ViewUtil.getStringId(context, "login_tab_account")),
                AppResources.getString(ViewUtil.getStringId(context, "login_tab_phone"))
        });
        tabStrip.setTabIndex(0);
        tabStrip.setOnTabStripSelectedIndexListener(new LoginTabListener(this));
        getView("mLoginBt").setOnClickListener(new DialogSubmitClickListener(this));
        getView("mLoginGetCode").setOnClickListener(new DialogActionClickListener(this));
        getView("mLoginRegister").setOnClickListener(new OpenRegisterClickListener(this));
        getView("mLoginForgetPwd").setOnClickListener(new OpenGiftDialogClickListener(this));
    }

    final void submitLogin() {
        LoginRequest request = new LoginRequest();
        request.loginType = loginMode;
        // Only the selected form's inputs are checked and copied, so the request carries either
        // userName and userPwd or userPhone and verifyCode, never both.
        if (LoginRequest.NORMAL.equals(loginMode)) {
            String account = accountInput.getText().toString();
            String pwd = pwdInput.getText().toString();
            if (StringUtil.isEmpty(account)) {
                showError("input_account");
                return;
            }
            if (StringUtil.isEmpty(pwd)) {
                showError("hint_please_input_pwd");
                return;
            }
            request.userName = account;
            request.userPwd = pwd;
        } else {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // The phone must pass isValidPhone, while the code only needs to be non-empty.
            if (!StringUtil.isValidPhone(phone)) {
                showError("hint_please_input_phone");
                return;
            }
            if (StringUtil.isEmpty(code)) {
                showError("hint_please_input_code");
                return;
            }
            request.userPhone = phone;
            request.verifyCode = code;
        }
        // The dialog is passed along, so SdkHelper decides when it closes and what it shows on
        // failure.
        SdkHelper.getInstance().submitLogin(context, this, request, listener);
    }

    /**
     * Uses the same phone check as submitLogin. Nothing disables the button or counts down, so
     * each tap sends a new request.
     */
    final void sendLoginCode() {
        String phone = phoneInput.getText().toString();
        if (!StringUtil.isValidPhone(phone)) {
            showError("hint_please_input_phone");
            return;
        }
        SmsRequest request = new SmsRequest();
        request.phone = phone;
        request.type = "LOGIN";
        ApiRequests.postSmsCode(request, new OnSuccessAndFaultSubscriber(new LoginCodeCallback()));
    }

    /**
     * Each check stops at its first failure, so only one error message is shown at a time.
     */
    private void showError(String name) {
        errorView.setText(ViewUtil.getStringId(context, name));
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_act_login";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_act_login";
    }
}
