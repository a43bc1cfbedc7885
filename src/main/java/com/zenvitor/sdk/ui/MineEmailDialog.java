/*
 * Dialog that binds an email to the current account. initView takes the mode from whether the
 * stored user already has an email. In FIRST mode the new-email section is hidden and codes are
 * asked for as BINDEMAIL. In CHANGE mode the bound address is filled in, gets an OLDEMAIL code,
 * and the new address gets a NEWEMAIL code. Each get-code button goes through
 * EmailCodeClickListener to sendCode, and submit posts all four fields with bindStep as bindType.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.EmailBindRequest;
import com.zenvitor.sdk.bean.postBean.EmailRequest;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;

/**
 * Binds an email to the current account: the first one ("FIRST"), or a new one in place of the
 * bound one ("CHANGE"), each with an emailed code.
 */
public class MineEmailDialog extends BaseDialog {
    final Activity activity;
    /**
     * Either FIRST or CHANGE, chosen in initView and sent unchanged by submit.
     */
    String bindStep;
    EditText emailInput;
    EditText codeInput;
    EditText newEmailInput;
    EditText newCodeInput;

    public MineEmailDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_bind_email";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_bind_email";
    }

    @Override
    public void initView() {
        super.initView();
        UserInfo currentUser = LoginAccountStore.getCurrentUser();
        emailInput = getView("mEmail");
        codeInput = getView("mEmailCode");
        newEmailInput = getView("mNewEmail");
        newCodeInput = getView("mNewEmailCode");
        // The code type for the first email field depends on the mode; the new-email field always
        // uses NEWEMAIL.
        String firstCodeType;
        if (StringUtil.isEmpty(currentUser.email)) {
            bindStep = "FIRST";
            firstCodeType = "BINDEMAIL";
            getView("mNewEmailLayout").setVisibility(View.GONE);
        } else {
            bindStep = "CHANGE";
            firstCodeType = "OLDEMAIL";
            emailInput.setText(currentUser.email);
        }
        getView("mGetCode").setOnClickListener(new EmailCodeClickListener(this, emailInput, firstCodeType));
        getView("mNewGetCode").setOnClickListener(new EmailCodeClickListener(this, newEmailInput, "NEWEMAIL"));
        getView("mSubmit").setOnClickListener(new EmailBindSubmitListener(this));
        getView("mBack").setOnClickListener(new DismissDialogListener(this));
    }

    final void sendCode(String email, String emailType, TextView button) {
        // Uses Android's Patterns.EMAIL_ADDRESS; a non-matching address toasts, and neither the
        // loading view nor a request follows.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AlertUtil.toastText("input_right_email");
            return;
        }
        showLoading();
        EmailRequest request = new EmailRequest();
        request.email = email;
        request.emailType = emailType;
        // The tapped button is passed on, so the callback acts on the button that asked for the
        // code.
        ApiRequests.postEmailCode(request, new OnSuccessAndFaultSubscriber(new EmailCodeCallback(this, button)));
    }

    /**
     * Inputs go out untrimmed and unchecked. In FIRST mode, newEmail and newVerifyCode carry the
     * hidden fields' empty text.
     */
    final void submit() {
        EmailBindRequest request = new EmailBindRequest();
        request.bindType = bindStep;
        request.email = emailInput.getText().toString();
        request.verifyCode = codeInput.getText().toString();
        request.newEmail = newEmailInput.getText().toString();
        request.newVerifyCode = newCodeInput.getText().toString();
        ApiRequests.postBindEmail(request, new OnSuccessAndFaultSubscriber(new EmailBindCallback(this, request)));
    }
}
