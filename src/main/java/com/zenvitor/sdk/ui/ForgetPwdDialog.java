/*
 * Password-reset dialog with a phone tab and an email tab. initView looks up every view, fills in
 * and locks the account fields from accountInfo when one is given, and picks the starting tab. The
 * get-code buttons send an SMS or email code of type RESETPWD; on success the pressed button
 * starts a 60-second countdown. Submitting reads the field set chosen by changeType, checks the
 * two passwords and the code, then posts the reset and dismisses on success. Every view field is
 * null until initView runs, so the other methods rely on it having run first.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.sdk.data.model.AccountInfo;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.ChangeTypeRequest;
import com.zenvitor.sdk.bean.postBean.EmailRequest;
import com.zenvitor.sdk.bean.postBean.SmsRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.AppResources;
import com.zenvitor.sdk.util.StringUtil;
import com.zenvitor.sdk.util.ViewUtil;

/**
 * 找回密码界面
 */

public class ForgetPwdDialog extends BaseDialog {
  Activity activity;
  /**
   * 0 手机
   * 1 邮箱
   */
  public int accountType;


  /**
   * Decides which field set submitPwdReset reads and is sent as the request's changeType; it
   * starts as phone and initView may switch it to email.
   */
  public String changeType = ChangeTypeRequest.PHONE;

  /**
   * May be null; then the account fields stay editable and the user name is taken from the field
   * on screen.
   */
  AccountInfo accountInfo;

  ImageView backButton;
  LinearLayout emailLayout;
  EditText emailAccountEt;
  EditText emailCodeEt;
  TextView emailGetCodeBtn;
  EditText emailNewPwd1;
  EditText emailNewPwd2;

  LinearLayout phoneLayout;
  private NavigationTabStrip tabStrip;
  EditText phoneAccountEt;
  EditText phoneCodeEt;
  TextView phoneGetCodeBtn;
  EditText phoneNewPwd1;
  EditText phoneNewPwd2;

  TextView submitBtn;
  public String[] tabTitles;

  public ForgetPwdDialog(Activity activity, AccountInfo accountInfo) {
    super(activity);
    this.activity = activity;
    this.accountInfo = accountInfo;
  }


  /**
   * Checks run in order: matching passwords first, then a non-blank code; only then is a request
   * sent. If changeType matches neither constant, all four strings stay "", the passwords compare
   * equal and the code check shows please_input_code.
   */
  final void submitPwdReset(){
    ChangeTypeRequest request = new ChangeTypeRequest();
    String account="",code="",newPwd1="",newPwd2="";
    if(ChangeTypeRequest.PHONE.equals(changeType)){
      account = phoneAccountEt.getText().toString();
      code = phoneCodeEt.getText().toString();
      newPwd1 = phoneNewPwd1.getText().toString();
      newPwd2 = phoneNewPwd2.getText().toString();
    }else if(ChangeTypeRequest.EMAIL.equals(changeType)){
      account = emailAccountEt.getText().toString();
      code = emailCodeEt.getText().toString();
      newPwd1 = emailNewPwd1.getText().toString();
      newPwd2 = emailNewPwd2.getText().toString();
    }

    // Example: "abc" and "abd" show two_pwd_dont and nothing is sent; two empty fields count as
    // equal and pass on to the code check.
    if (!newPwd1.equals(newPwd2)){
      //两次输入密码不相同
      AlertUtil.toastText("two_pwd_dont");
    }else {
      if (StringUtil.isBlank(code)){
        //提示输入验证码
        AlertUtil.toastText("please_input_code");
      }else {
        request.changeType = changeType;
        request.verifyCode = code;
        request.newPwd = newPwd1;
        // The user name comes from accountInfo; without one, from the account field shown on screen.
        request.userName =  accountInfo != null ? accountInfo.userName : account;
        // Only the success path closes the dialog; a failure leaves it open with the entered
        // values kept.
        ApiRequests.postResetPassword(request, new OnSuccessAndFaultSubscriber(new ResultCallback() {
          @Override
          public void onSuccess(String msg) {
            //设置密码成功
            AlertUtil.toastText("pwd_set_success");
            dismiss();
          }

          @Override
          public void onFail(String errMsg) {

          }
        }));
      }
    }
  }

  @Override
  public void initView() {
    super.initView();
    // Titles are resolved by resource name, phone first and email second, which is the order the
    // tab index relies on.
    tabTitles =new String[]{AppResources.getString(ViewUtil.getStringId(activity, "phone_find")),AppResources.getString(ViewUtil.getStringId(activity, "email_find"))};
    backButton = getView("mBack");
    emailLayout = getView("mEmailLayout");
    emailAccountEt = getView("mResetPwdEmailAccount");
    emailCodeEt = getView("mRestPwdEmailCodeEt");
    emailGetCodeBtn = getView("mRestPwdEmailGetCode");
    emailNewPwd1 = getView("mRestPwdNewEmailPwd1");
    emailNewPwd2 = getView("mRestPwdNewEmailPwd2");
    phoneLayout = getView("mPhoneLayout");
    tabStrip = getView("mMagicIndicator");
    phoneAccountEt = getView("mResetPwdAccount");
    phoneCodeEt = getView("mRestPwdCodeEt");
    phoneGetCodeBtn = getView("mRestPwdGetCode");
    phoneNewPwd1 = getView("mRestPwdNewPwd1");
    phoneNewPwd2 = getView("mRestPwdNewPwd2");
    submitBtn = getView("mRestPwdSubmit");

    phoneAccountEt.requestFocus();
    backButton.setOnClickListener(new ForgetPwdBackListener(this));

    // Tracing the checks: phone only gives 0, email only gives 1, and both empty gives 0 because
    // the email check runs second. With both present, accountType keeps its earlier value, which
    // is 0 on a fresh dialog, so phone is shown.
    if (accountInfo != null) {
      if (!StringUtil.isEmpty(accountInfo.phone)) {
        phoneAccountEt.setText(accountInfo.phone);
      } else {
        accountType = 1;
      }
      if (!StringUtil.isEmpty(accountInfo.email)) {
        emailAccountEt.setText(accountInfo.email);
      } else {
        accountType = 0;
      }
      // Both account fields are locked whenever accountInfo exists, so the user cannot change
      // which account is reset.
      phoneAccountEt.setEnabled(false);
      emailAccountEt.setEnabled(false);
      if (accountType == 0) {
        phoneLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.GONE);
        changeType = ChangeTypeRequest.PHONE;
      } else {
        emailLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        changeType = ChangeTypeRequest.EMAIL;
      }
    }

    tabStrip.setTitles(tabTitles);
    // Tab 0 is the phone tab and 1 the email tab, matching accountType and the tabTitles order.
    tabStrip.setTabIndex(accountType);

    tabStrip.setOnTabStripSelectedIndexListener(new TabSelectListener(this));
    emailGetCodeBtn.setOnClickListener(new SendEmailCodeListener(this));
    phoneGetCodeBtn.setOnClickListener(new SendPhoneCodeListener(this));
    submitBtn.setOnClickListener(new SubmitPwdListener(this));
  }

  /**
   * Counts down 60 seconds in 1-second ticks. Each tick disables the button, greys it and shows
   * the whole seconds left by integer division, so 42500 ms shows "42". Only onFinish re-enables
   * the button and restores its colour and label.
   */
  private void startCountdown(final TextView textView){
    new CountDownTimer(60*1000,1000) {
      @Override
      public void onFinish() {
        textView.setEnabled(true);
        textView.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(activity,"login_bg")));
        textView.setTextColor(AppResources.getColor(ViewUtil.getColorRs(activity,"white")));
        textView.setText(AppResources.getString(ViewUtil.getStringId(activity,"get_vercode")));
      }

      @Override
      public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setBackgroundColor(AppResources.getColor(ViewUtil.getColorRs(activity,"hint_color")));
        textView.setTextColor(AppResources.getColor(ViewUtil.getColorRs(activity,"white")));
        textView.setText(""+(millisUntilFinished/1000));
      }
    }.start();
  }

  /**
   * No loading indicator is shown here. The countdown starts only on success, so a failed send
   * leaves the button enabled for another try.
   */
  final void sendPhoneCode(String phoneNo){
    SmsRequest params = new SmsRequest();
    params.phone=phoneNo;
    params.type="RESETPWD";
    ApiRequests.postSmsCode(params, new OnSuccessAndFaultSubscriber(new ResultCallback() {
      @Override
      public void onSuccess(String msg) {
        startCountdown(phoneGetCodeBtn);
      }

      @Override
      public void onFail(String errMsg) {

      }
    }));
  }

  /**
   * The loading indicator is hidden on both success and failure, so it never stays on screen after
   * a reply.
   */
  final void sendEmailCode(String email){
    showLoading();
    EmailRequest emailRequest = new EmailRequest();
    emailRequest.email = email;
    emailRequest.emailType="RESETPWD";
    ApiRequests.postResetEmailCode(emailRequest, new OnSuccessAndFaultSubscriber(new ResultCallback() {
      @Override
      public void onSuccess(String msg) {
        hideLoading();
        startCountdown(emailGetCodeBtn);
      }

      @Override
      public void onFail(String errMsg) {
        hideLoading();
      }
    }));
  }


  @Override
  protected String getPortraitLayoutName() {
    return "p_act_forget_setpwd";
  }

  @Override
  protected String getLandscapeLayoutName() {
    return "l_act_forget_setpwd";
  }
}
