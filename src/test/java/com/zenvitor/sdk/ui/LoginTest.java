/*
 * Drives the login dialog end to end against the in-memory SdkServer: each test seeds server
 * accounts, runs initSdk, acts on the dialog's views by name and then waits on got, the toast or
 * the server's recorded requests and inbox. A non-null got means the game was told of a login, and
 * its expected contents come from the server's Account after the call. LoginAccountStore and
 * SdkConfig are read last for what the SDK kept or cleared.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.net.config.SdkConfig;
import com.zenvitor.sdk.server.SdkServer;

import org.junit.Test;

public class LoginTest extends AccountTestBase {

    /** Log in with account and password; the account is remembered and fills the next login. */
    @Test
    public void loginWithAccountAndPassword() {
        SdkServer.Account a = server.addAccount("player01", "pass123", null, null);
        initSdk();
        login("player01", "pass123");
        waitFor(() -> got != null);
        // a.token is read only after the wait because the server stores a fresh token on this same
        // Account at every login; before the login it is null.
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 0}, got);
        UserInfo user = LoginAccountStore.getAccounts().get(0);
        assertEquals(1, LoginAccountStore.getAccounts().size());
        assertEquals(a.userid, LoginAccountStore.getCurrentUser().userid);
        assertArrayEquals(new String[]{a.userid, "player01", "pass123", "NORMAL"},
                new String[]{user.userid, user.loginName, user.loginPwd, user.loginType});
        Dialog next = openLogin();
        assertEquals("player01", text(next, "mLoginAccount"));
        assertEquals("pass123", text(next, "mLoginPwd"));
        // other carries only a loginName that was never remembered; removing it must leave the
        // current user in place.
        UserInfo other = new UserInfo();
        other.loginName = "player02";
        LoginAccountStore.removeAccount(other);
        assertEquals(a.userid, LoginAccountStore.getCurrentUser().userid);
    }

    /** A wrong password shows the server's message, the game hears nothing and the dialog stays for a second try. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        server.addAccount("player01", "pass123", null, null);
        initSdk();
        // The server refuses with code 500 and 账号或密码错误, and the dialog shows that text as a toast.
        login("player01", "wrong1");
        Dialog d = shownDialog();
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(got);
        assertNull(LoginAccountStore.getCurrentUser());
        assertTrue(d.isShowing());
        // The account field keeps its text, so retyping the password alone is enough for the
        // second try.
        type(d, "mLoginPwd", "pass123");
        click(d, "mLoginBt");
        waitFor(() -> got != null);
        assertFalse(d.isShowing());
    }

    /** The login dialog shows what is missing or wrong and sends nothing. */
    @Test
    public void loginDialogCatchesBadInput() {
        initSdk();
        Dialog d = openLogin();
        click(d, "mLoginBt");
        assertEquals("请输入账号", text(d, "mLoginError"));
        type(d, "mLoginAccount", "player01");
        click(d, "mLoginBt");
        assertEquals("请输入密码", text(d, "mLoginError"));
        tab(d, 1);
        // This ten-digit number starting with 2 is refused by both the code button and the login
        // button.
        type(d, "mLoginPhone", "2380000000");
        click(d, "mLoginGetCode");
        assertEquals("请输入正确的手机号", text(d, "mLoginError"));
        click(d, "mLoginBt");
        assertEquals("请输入正确的手机号", text(d, "mLoginError"));
        type(d, "mLoginPhone", "13800000001");
        click(d, "mLoginBt");
        assertEquals("请输入验证码", text(d, "mLoginError"));
        // requests lists every path the server saw, so this proves no check above sent anything.
        assertFalse(server.requests.contains("user/login.do") || server.requests.contains("user/sms.do"));
    }

    /** Tab 1 logs in with the phone and the SMS code the server sent. */
    @Test
    public void loginWithPhoneCode() {
        SdkServer.Account a = server.addAccount("player01", "pass123", "13800000001", null);
        initSdk();
        Dialog d = openLogin();
        tab(d, 1);
        type(d, "mLoginPhone", "13800000001");
        click(d, "mLoginGetCode");
        // lastCode reads the server's inbox, filled when it serves user/sms.do; the wait keeps the
        // test from typing before that request has been served.
        waitFor(() -> server.lastCode("13800000001") != null);
        type(d, "mLoginCode", server.lastCode("13800000001"));
        click(d, "mLoginBt");
        waitFor(() -> got != null);
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 0}, got);
        UserInfo user = LoginAccountStore.getCurrentUser();
        // The phone, not the server's loginName player01, is what gets remembered as loginName.
        assertEquals("13800000001", user.loginName);
        assertEquals("VERIFYCODE", user.loginType);
    }

    /** A 206 answer on a later call ends the session and closes the open SDK dialog. */
    @Test
    public void code206EndsSession() {
        SdkServer.Account a = server.addAccount("player01", "pass123", null, null);
        initSdk();
        login("player01", "pass123");
        waitFor(() -> got != null);
        // With the token changed, loggedIn finds no account for the token the SDK sends, so
        // user/changePwd.do, one of LOGIN_PATHS, is refused with code 206.
        a.token = "elsewhere";
        ChangePasswordDialog d = new ChangePasswordDialog(game);
        d.show();
        type(d, "mOldPwd", "pass123");
        type(d, "mNewPwd", "pass456");
        type(d, "mNewPwdOnce", "pass456");
        click(d, "mSubmit");
        waitFor(() -> !d.isShowing());
        assertEquals("", SdkConfig.token);
        assertFalse(SdkConfig.loggedIn);
        assertNull(LoginAccountStore.getCurrentUser());
    }
}
