/*
 * Shows the account field of the reset flow. On "next" it validates the field, sends
 * UserNameRequest with a loading shown, and lets AccountLookupCallback hide the loading and, on
 * success, open ForgetPwdDialog. lookupAccount must run after initView, since it reads
 * accountInput.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.widget.EditText;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.UserNameRequest;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;

/**
 * The first step of a forgotten password: asks for the account and looks up its phone and email.
 */
public class ConfirmDialog extends BaseDialog {
    final Activity activity;
    private EditText accountInput;

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        super.initView();
        // Kept in a field because lookupAccount reads it on each tap.
        accountInput = getView("mConfirmAccount");
        getView("mBack").setOnClickListener(new DialogCloseListener(this));
        getView("mConfirmNext").setOnClickListener(new AccountLookupClickListener(this));
    }

    final void lookupAccount() {
        String account = accountInput.getText().toString();
        // An empty account shows a toast and sends nothing, so the server never gets a blank
        // userName.
        if (StringUtil.isEmpty(account)) {
            AlertUtil.toastText("input_account");
            return;
        }
        UserNameRequest request = new UserNameRequest();
        request.userName = account;
        // Loading is shown just before the request; AccountLookupCallback hides it in both
        // outcomes.
        showLoading();
        ApiRequests.postAccountLookup(request, new OnSuccessAndFaultSubscriber(new AccountLookupCallback(this)));
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_act_confirm_account";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_act_confirm_account";
    }
}
