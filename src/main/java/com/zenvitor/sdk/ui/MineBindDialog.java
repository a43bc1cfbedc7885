/*
 * Dialog that binds a phone number to the logged-in account. initView reads the current user from
 * LoginAccountStore and picks the mode. With no mobile on record the mode is FIRST and the
 * new-phone section is hidden; otherwise it is CHANGE and the bound number is filled in. Each
 * get-code button reaches sendCode through its listener, and sendCode hands the tapped button to
 * SendCodeCallback. startCountdown runs a 60-second timer on whichever button it is given, and the
 * submit button calls submit, which posts all four fields in one request.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.bean.postBean.PhoneBindRequest;
import com.zenvitor.sdk.bean.postBean.SmsRequest;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;

/**
 * Binds a phone to the current account: the first phone ("FIRST"), or a new one in place of the
 * bound one ("CHANGE"), each with an SMS code.
 */
public class MineBindDialog extends BaseDialog {
    Activity activity;
    String phoneAction;
    /**
     * Either FIRST or CHANGE, set once in initView and sent as bindType by submit.
     */
    String bindStep;
    EditText phoneInput;
    EditText codeInput;
    EditText newPhoneInput;
    EditText newCodeInput;
    TextView getCodeButton;
    TextView newGetCodeButton;

    public MineBindDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_bind_phone";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_bind_phone";
    }

    @Override
    public void initView() {
        super.initView();
        UserInfo currentUser = LoginAccountStore.getCurrentUser();
        phoneInput = getView("mPhone");
        codeInput = getView("mPhoneCode");
        newPhoneInput = getView("mNewPhone");
        newCodeInput = getView("mNewPhoneCode");
        getCodeButton = getView("mGetCode");
        newGetCodeButton = getView("mNewGetCode");
        // StringUtil.isEmpty picks the mode. In FIRST mode the new-phone fields stay hidden, but
        // submit still sends their empty text.
        if (StringUtil.isEmpty(currentUser.mobile)) {
            bindStep = "FIRST";
            getView("mNewPhoneLayout").setVisibility(View.GONE);
        } else {
            bindStep = "CHANGE";
            phoneInput.setText(currentUser.mobile);
        }
        getCodeButton.setOnClickListener(new BindPhoneClickListener(this, currentUser));
        newGetCodeButton.setOnClickListener(new NewPhoneClickListener(this));
        getView("mSubmit").setOnClickListener(new PhoneRequestClickListener(this));
        getView("mBack").setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * The phone is checked with StringUtil.isValidPhone before the loading view shows, so a bad
     * number only toasts and sends nothing. The action value goes to the server as the SMS type.
     */
    final void sendCode(String phone, String action, TextView button) {
        if (!StringUtil.isValidPhone(phone)) {
            AlertUtil.toastText("input_right_phone");
            return;
        }
        showLoading();
        SmsRequest request = new SmsRequest();
        request.phone = phone;
        request.type = action;
        ApiRequests.postBindSmsCode(request, new OnSuccessAndFaultSubscriber(new SendCodeCallback(this, button)));
    }

    /**
     * Counts 60000 ms in 1000 ms steps, so 60 ticks, on the given button. Every call creates a new
     * timer, so each of the two code buttons counts on its own.
     */
    final void startCountdown(TextView button) {
        new CodeCountdownTimer(activity, 60000, 1000, button).start();
    }

    /**
     * Nothing is checked here, and all inputs are sent exactly as typed. BindResultCallback
     * receives the request, so it can see what was submitted.
     */
    final void submit() {
        PhoneBindRequest request = new PhoneBindRequest();
        request.bindType = bindStep;
        request.phone = phoneInput.getText().toString();
        request.verifyCode = codeInput.getText().toString();
        request.newPhone = newPhoneInput.getText().toString();
        request.newVerifyCode = newCodeInput.getText().toString();
        ApiRequests.postBindPhone(request, new OnSuccessAndFaultSubscriber(new BindResultCallback(this, request)));
    }
}
