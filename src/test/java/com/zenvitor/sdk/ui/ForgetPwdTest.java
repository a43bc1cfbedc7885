/*
 * Tests the forgotten-password path from the login dialog. An account confirmation step opens
 * ForgetPwdDialog, which requests an SMS code for the account's phone and submits the new password
 * twice. openReset and resetTo split these steps so a test can check the dialog between them.
 * Logging in through AccountTestBase then proves which password works.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.zenvitor.sdk.server.SdkServer;

import org.junit.Test;

public class ForgetPwdTest extends AccountTestBase {
    private static final String PHONE = "13800000002";

    /**
     * The test waits for the reset dialog because the account lookup answers asynchronously before
     * it opens.
     */
    private Dialog openReset(String account) {
        click(openLogin(), "mLoginForgetPwd");
        Dialog confirm = shownDialog();
        type(confirm, "mConfirmAccount", account);
        click(confirm, "mConfirmNext");
        waitFor(() -> shownDialog() instanceof ForgetPwdDialog);
        return shownDialog();
    }

    private void resetTo(Dialog d, String password) {
        click(d, "mRestPwdGetCode");
        // Waits until the server has issued a code for the phone, then types that code.
        waitFor(() -> server.lastCode(PHONE) != null);
        type(d, "mRestPwdCodeEt", server.lastCode(PHONE));
        type(d, "mRestPwdNewPwd1", password);
        type(d, "mRestPwdNewPwd2", password);
        click(d, "mRestPwdSubmit");
        waitFor(() -> !d.isShowing());
    }

    /** Account, then the SMS code and the new password twice; only the new password logs in then. */
    @Test
    public void resetPasswordByPhone() {
        SdkServer.Account a = server.addAccount("player01", "old123", PHONE, null);
        initSdk();
        Dialog d = openReset("player01");
        // The dialog shows the phone found for the account.
        assertEquals(PHONE, text(d, "mResetPwdAccount"));
        resetTo(d, "new456");
        login("player01", "old123");
        // The old password ends in the server's error toast, and the listener never fires.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(got);
        login("player01", "new456");
        waitFor(() -> got != null);
        assertEquals(a.userid, got[0]);
    }

    /** Opened without account info, the reset goes to the account typed in its field. */
    @Test
    public void resetTypedAccount() {
        SdkServer.Account a = server.addAccount("player01", "old123", PHONE, null);
        initSdk();
        // A null second argument opens the dialog with no account, so the typed phone decides
        // which account is reset.
        new ForgetPwdDialog(game, null).show();
        Dialog d = shownDialog();
        type(d, "mResetPwdAccount", PHONE);
        resetTo(d, "new456");
        // The server's record now holds the new password.
        assertEquals("new456", a.password);
    }

    /** An empty account, differing passwords or a missing code are refused and nothing is sent. */
    @Test
    public void resetCatchesBadInput() {
        server.addAccount("player01", "old123", PHONE, null);
        initSdk();
        click(openLogin(), "mLoginForgetPwd");
        // Next with an empty field is refused locally, and no account lookup is requested.
        click(shownDialog(), "mConfirmNext");
        assertEquals("请输入账号", toast());
        assertFalse(server.requests.contains("user/account.do"));
        Dialog d = openReset("player01");
        type(d, "mRestPwdCodeEt", "123456");
        type(d, "mRestPwdNewPwd1", "new456");
        type(d, "mRestPwdNewPwd2", "new457");
        click(d, "mRestPwdSubmit");
        assertEquals("两次输入的密码不一致", toast());
        // Once the passwords match again, the blank code is what gets refused.
        type(d, "mRestPwdCodeEt", " ");
        type(d, "mRestPwdNewPwd2", "new456");
        click(d, "mRestPwdSubmit");
        assertEquals("请输入验证码", toast());
        // None of the refusals sent a reset request.
        assertFalse(server.requests.contains("user/resetPwd.do"));
    }
}
