/*
 * Shows a password change form, checks the three inputs when the user submits, and posts the old
 * and new passwords to the server. initView wires the back view and the submit view to listeners
 * that call back into dismiss and submit. On success, PasswordChangeCallback stores the new
 * password and closes the dialog. An OTHER_LOGIN event from the event bus also closes the dialog,
 * on the main thread.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.PasswordChangeRequest;
import com.zenvitor.sdk.interfaces.BindEventBus;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;
import com.zenvitor.sdk.util.AlertUtil;
import com.zenvitor.sdk.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChangePasswordDialog extends BaseDialog {
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    TextView submitView;
    ImageView backView;

    public ChangePasswordDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_act_change_pwd";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_act_change_pwd";
    }

    @Override
    public void initView() {
        super.initView();
        // Views are found by their id names. initView must run before submit, because submit reads
        // the three input fields set here.
        backView = getView("mBack");
        oldPwdInput = getView("mOldPwd");
        newPwdInput = getView("mNewPwd");
        confirmPwdInput = getView("mNewPwdOnce");
        submitView = getView("mSubmit");
        backView.setOnClickListener(new PasswordDialogCloseListener(this));
        submitView.setOnClickListener(new PasswordSubmitListener(this));
    }

    /**
     * The checks run in order and stop at the first failure with a single toast: an empty old
     * password, then either new field empty, then a mismatch. For example, a new password "abc"
     * with confirm "abd" shows only the mismatch toast.
     */
    final void submit() {
        PasswordChangeRequest passwordChangeRequest = new PasswordChangeRequest();
        passwordChangeRequest.changeType = "PASSWORD";
        String oldPwd = oldPwdInput.getText().toString();
        if (StringUtil.isEmpty(oldPwd)) {
            AlertUtil.toastText("input_old_pwd");
            return;
        }
        String newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        if (StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(confirmPwd)) {
            AlertUtil.toastText("input_new_pwd");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            AlertUtil.toastText("two_pwd_dont");
            return;
        }
        passwordChangeRequest.oldPwd = oldPwd;
        passwordChangeRequest.newPwd = newPwd;
        // Only changeType, oldPwd and newPwd are filled in. The same request object goes to the
        // callback so it can save newPwd.
        ApiRequests.postChangePassword(passwordChangeRequest, new OnSuccessAndFaultSubscriber(new PasswordChangeCallback(this, passwordChangeRequest)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final MessageEvent messageEvent) {
        if (messageEvent.type == MessageType.OTHER_LOGIN) {
            dismiss();
        }
    }
}
