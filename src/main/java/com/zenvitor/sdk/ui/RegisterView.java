/*
 * Registration dialog with two modes, chosen by a tab strip: account name plus password, or phone
 * plus SMS code. initView looks up views by name, fills fields from an optional prefill and
 * attaches listener classes. Those listeners call back into requestPhoneCode, submitRegister and
 * startCountdown. submitRegister checks the fields of the current mode and posts the request,
 * whose reply reaches RegisterResponseCallback and then completeLogin. registerType and
 * countdownSeconds are shared state that the listener and task classes read and change.
 */
package com.zenvitor.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.RegisterRequest;
import com.zenvitor.sdk.bean.postBean.SmsRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;
import com.zenvitor.sdk.data.model.LoginPrefill;
import com.zenvitor.sdk.interfaces.LoginSuccessListen;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.ImageSaver;
import com.zenvitor.sdk.util.PasswordUtil;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewCapture;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * 注册视图
 */

public class RegisterView extends BaseDialog {
    LinearLayout accountLayout;
    private EditText accountNameInput;
    private EditText accountPwdInput;
    LinearLayout phoneLayout;
    private EditText phoneInput;
    private EditText codeInput;
    TextView getCodeButton;
    private LinearLayout contentView;
    private TextView registerButton;
    private TextView backLoginButton;
    private CheckBox agreeCheckBox;
    private TextView registerTitle;
    private TextView loginHintLabel;
    private NavigationTabStrip tabStrip;
    /**
     * Seconds shown on the code button, starting at 60. startCountdown displays this value, and
     * RegisterCountdownTask, posted one second later, carries on from it.
     */
    volatile int countdownSeconds = 60;
    /**
     * Current mode, NORMAL or VERIFYCODE; submitRegister uses it to choose which fields to check
     * and send.
     */
    String registerType = RegisterRequest.NORMAL;
    Activity activity;

    private LoginPrefill prefill;
    public String[] tabTitles;
    /**
     * Static, so each new RegisterView replaces the listener for every instance, and the reference
     * stays after the dialog closes.
     */
    public static LoginSuccessListen loginCallback;

    public RegisterView(Activity activity, LoginSuccessListen loginSuccessCallback, LoginPrefill loginPrefill) {
        super(activity);
        this.activity = activity;
        loginCallback = loginSuccessCallback;
        prefill = loginPrefill;
    }

    @Override
    public void initView() {
        // Base setup runs before any of the getView lookups below.
        super.initView();

        // Tab titles come from string resources looked up by name. Index 0 is account register and
        // index 1 is phone register, matching the NORMAL default and setTabIndex(0) below.
        tabTitles = new String[]{
                AppResources.getString(ViewUtil.getStringId(activity, "normal_register")),
                AppResources.getString(ViewUtil.getStringId(activity, "phone_register"))
        };
        registerTitle = getView("mRegisterUser");
        loginHintLabel = getView("mRegisterGone");
        contentView = getView("mContentView");
        tabStrip = getView("mMagicIndicator");
        accountLayout = getView("mAccountRegisterLay");
        accountNameInput = getView("mRegisterAccountUserName");
        accountPwdInput = getView("mRegisterAccountUserPwd");
        phoneLayout = getView("mPhoneRegisterLay");
        phoneInput = getView("mRegisterPhoneNumber");
        codeInput = getView("mRegisterPhoneCodeEt");
        getCodeButton = getView("mRegisterPhoneGetCode");
        registerButton = getView("mRegisterBt");
        backLoginButton = getView("mBackLogin");
        agreeCheckBox = getView("mAgreeCB");
        // The agreement box starts checked, so submitRegister passes that check unless the user
        // unchecks it.
        agreeCheckBox.setChecked(true);
        // With a prefill, the form starts in NORMAL mode with the prefilled name and the password
        // from PasswordUtil; prefill.userName must be non-null for the length call below.
        if (prefill != null){
            registerType = RegisterRequest.NORMAL;
            accountNameInput.setText(prefill.userName);
            accountPwdInput.setText(PasswordUtil.getPassword());
            accountPwdInput.setSelection(accountPwdInput.getText().length());  //将光标移至文字末尾
            accountNameInput.setSelection(prefill.userName.length());
        }
        // Tab 0 is selected to match the NORMAL default of registerType; RegisterTabListener
        // changes the mode on later switches.
        tabStrip.setTitles(tabTitles);
        tabStrip.setTabIndex(0);
        tabStrip.setOnTabStripSelectedIndexListener(new RegisterTabListener(this));
        // 获取验证码
        getCodeButton.setOnClickListener(new RegisterCodeClickListener(this));
        // 注册提交
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // 返回登录
        backLoginButton.setOnClickListener(new BackLoginClickListener(this));
        registerTitle.setOnClickListener(new RegisterTitleClickListener(this));
        loginHintLabel.setOnClickListener(new LoginHintClickListener(this));
    }

    /**
     * Requests a REGISTER-type SMS code for the typed phone. An empty phone does nothing and shows
     * no message. The loading indicator is shown before the call, and RegisterCodeCallback handles
     * the reply.
     */
    final void requestPhoneCode() {
        SmsRequest smsBean = new SmsRequest();
        String phone = this.phoneInput.getText().toString();
        if (!StringUtil.isEmpty(phone)) {
            smsBean.phone = phone;
            smsBean.type = "REGISTER";
            showLoading();
            ApiRequests.postSmsCode(smsBean, new OnSuccessAndFaultSubscriber(new RegisterCodeCallback(this)));
        }
    }

    /**
     * Checks the current mode's fields and posts the register request. Each failed check shows a
     * toast by resource name and returns without sending anything.
     */
    final void submitRegister() {
        if (!this.agreeCheckBox.isChecked()) {
            AlertUtil.toastText("agree_user_limit");
        } else {
            RegisterRequest registerBean = new RegisterRequest();
            registerBean.registerType = this.registerType;
            // Checks run in order: empty account, then account format, then empty password. For
            // example, an empty account shows input_account and skips the other checks.
            if (registerBean.registerType.equalsIgnoreCase(RegisterRequest.NORMAL)) {
                String account = accountNameInput.getText().toString();
                String password = accountPwdInput.getText().toString();
                if (StringUtil.isEmpty(account)) {
                    AlertUtil.toastText("input_account");
                    return;
                } else if (!StringUtil.isValidAccount(account)) {
                    AlertUtil.toastText("acccount_limit");
                    return;
                } else if (StringUtil.isEmpty(password)) {
                    AlertUtil.toastText("hint_please_input_pwd");
                    return;
                }
                registerBean.userPwd = password;
                registerBean.userName = account;
            } else if (this.registerType.equalsIgnoreCase(RegisterRequest.VERIFYCODE)) {
                String phone = this.phoneInput.getText().toString();
                String sms = this.codeInput.getText().toString();
                if (StringUtil.isEmpty(phone) || !StringUtil.isValidPhone(phone)) {
                    AlertUtil.toastText("hint_please_input_phone");
                    return;
                } else if (StringUtil.isEmpty(sms)) {
                    AlertUtil.toastText("hint_please_input_code");
                    return;
                }
                registerBean.userPhone = phone;
                registerBean.verifyCode = sms;
            }
            // Unlike requestPhoneCode, no loading indicator is shown before this request.
            ApiRequests.postUserRegister(registerBean, new OnSuccessAndFaultSubscriber(new RegisterResponseCallback(this, registerBean)));
        }

    }

    /**
     * Puts the code button in its disabled grey state, shows the current countdownSeconds and
     * schedules RegisterCountdownTask one second later. Nothing happens if the button was never
     * found.
     */
    final void startCountdown() {
        if (this.getCodeButton != null) {
            this.getCodeButton.setEnabled(false);
            this.getCodeButton.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(activity, "hint_color")));
            this.getCodeButton.setTextColor(AppResources.getColor(ViewUtil.getColorRs(activity, "white")));

            getCodeButton.setText("" + countdownSeconds);
            getCodeButton.postDelayed(new RegisterCountdownTask(this), 1000);
        }
    }

    /**
     * Without read-storage permission, the listener gets the user id and SdkConfig.token at once
     * and the dialog closes. With permission, the content view is painted black, captured as a
     * bitmap and passed to ImageSaver, and SnapshotSavedCallback carries the user id on from
     * there.
     */
    final void completeLogin(String userId) {
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (loginCallback != null) {
                loginCallback.loginSuccess(userId, SdkConfig.token, false, 0, 1);
            }
            dismiss();
            return;
        }
        this.contentView.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(activity, "black")));
        ImageSaver.save(this.activity, ViewCapture.capture(this.contentView), new SnapshotSavedCallback(this, userId));
    }


    @Override
    protected String getPortraitLayoutName() {
        // Names of the portrait and landscape layouts, which the base dialog resolves by name.
        return "p_act_register";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_act_register";
    }

}
