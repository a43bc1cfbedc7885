/*
 * Exercises the register dialog, reached from the login dialog's register link, against SdkServer:
 * account and phone registration, the real-name form the server can demand, the dialog's own input
 * checks and the quick-register mode that saves a picture. A non-null got means the game was told;
 * its last element is 1 here where LoginTest expects 0 after a plain login. assertRemembered
 * checks that the first entry of LoginAccountStore is the current user with the given name,
 * password and type.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.widget.CheckBox;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.model.response.UserInfo;
import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.util.ActionLogger;

import org.junit.Test;

import java.io.File;

public class RegisterTest extends AccountTestBase {

    private Dialog openRegister() {
        click(openLogin(), "mLoginRegister");
        return shownDialog();
    }

    private void assertRemembered(String name, String pwd, String type) {
        UserInfo user = LoginAccountStore.getAccounts().get(0);
        assertEquals(LoginAccountStore.getCurrentUser().userid, user.userid);
        assertArrayEquals(new String[]{name, pwd, type}, new String[]{user.loginName, user.loginPwd, user.loginType});
    }

    /** Register an account and password from the login dialog; the game hears a register. */
    @Test
    public void registerWithAccount() {
        initSdk();
        Dialog d = openRegister();
        type(d, "mRegisterAccountUserName", "player02");
        type(d, "mRegisterAccountUserPwd", "pass123");
        click(d, "mRegisterBt");
        waitFor(() -> got != null);
        SdkServer.Account a = server.account("player02");
        assertEquals("pass123", a.password);
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 1}, got);
        assertRemembered("player02", "pass123", "NORMAL");
    }

    /** An account that the server asks to verify gets the real-name form; once it is accepted the game hears the register. */
    @Test
    public void registerThenRealName() {
        // Accounts that register.do creates from now on get identityType 1, which its answer
        // passes back as identity_type.
        server.setRegisterIdentityType(1);
        initSdk();
        Dialog d = openRegister();
        type(d, "mRegisterAccountUserName", "player02");
        type(d, "mRegisterAccountUserPwd", "pass123");
        click(d, "mRegisterBt");
        waitFor(() -> shownDialog() instanceof MineDetailDialog);
        Dialog form = shownDialog();
        // The game is not told until the form is accepted.
        assertNull(got);
        type(form, "mRealName", "张三");
        type(form, "mIdCard", "110101199001011234");
        click(form, "mSubmit");
        waitFor(() -> got != null);
        SdkServer.Account a = server.account("player02");
        assertTrue(a.authIdentity);
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 1}, got);
    }

    /** The register dialog refuses a missing agreement, account, password or phone and sends nothing. */
    @Test
    public void registerCatchesBadInput() {
        initSdk();
        Dialog d = openRegister();
        CheckBox agree = view(d, "mAgreeCB");
        // Unchecked while the other fields are valid, so the agreement is the only fault.
        agree.setChecked(false);
        type(d, "mRegisterAccountUserName", "player02");
        type(d, "mRegisterAccountUserPwd", "pass123");
        click(d, "mRegisterBt");
        assertEquals("请先同意用户协议", toast());
        agree.setChecked(true);
        type(d, "mRegisterAccountUserName", "");
        click(d, "mRegisterBt");
        assertEquals("请输入账号", toast());
        // Starts with a digit, which breaks the rule the toast states: a leading letter and 6 to
        // 20 letters, digits or underscores.
        type(d, "mRegisterAccountUserName", "2player");
        click(d, "mRegisterBt");
        assertEquals("账号须以字母开头，由6-20位字母、数字或下划线组成", toast());
        type(d, "mRegisterAccountUserName", "player02");
        type(d, "mRegisterAccountUserPwd", "");
        click(d, "mRegisterBt");
        assertEquals("请输入密码", toast());
        tab(d, 1);
        // The code is filled, so the only fault left is the ten-digit phone number.
        type(d, "mRegisterPhoneNumber", "1380000000");
        type(d, "mRegisterPhoneCodeEt", "123456");
        click(d, "mRegisterBt");
        assertEquals("请输入正确的手机号", toast());
        assertFalse(server.requests.contains("user/register.do"));
    }

    /** Tab 1 registers a phone with its SMS code; the server's password is remembered for it. */
    @Test
    public void registerWithPhone() {
        initSdk();
        Dialog d = openRegister();
        tab(d, 1);
        type(d, "mRegisterPhoneNumber", "13800000003");
        click(d, "mRegisterPhoneGetCode");
        waitFor(() -> server.lastCode("13800000003") != null);
        type(d, "mRegisterPhoneCodeEt", server.lastCode("13800000003"));
        click(d, "mRegisterBt");
        waitFor(() -> got != null);
        // The server makes the phone the login name and picks a random eight-character password,
        // sent back as passWord.
        SdkServer.Account a = server.account("13800000003");
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 1}, got);
        assertRemembered("13800000003", a.password, "VERIFYCODE");
        // ActionLogger keeps the same server-chosen password under KEY_PASSWORD.
        assertEquals(a.password, ActionLogger.getString(ActionLogger.KEY_PASSWORD, "", game));
    }

    /** With register_state "1" the dialog offers a generated account, saves its picture, then registers. */
    @Test
    public void quickRegisterSavesPicture() {
        // sdk/init.do passes this back as register_state, which makes the dialog fill in a
        // generated account.
        server.setRegisterState("1");
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        initSdk();
        Dialog d = openRegister();
        String name = text(d, "mRegisterAccountUserName");
        String pwd = text(d, "mRegisterAccountUserPwd");
        // For example zs12345678, with a password of six or more characters.
        assertTrue(name.matches("zs\\d{8}") && pwd.length() > 5);
        click(d, "mRegisterBt");
        waitFor(() -> got != null);
        SdkServer.Account a = server.account(name);
        assertEquals(pwd, a.password);
        assertArrayEquals(new Object[]{a.userid, a.token, false, 0, 1}, got);
        // Exactly one non-empty file in the public Pictures folder shows the picture was written
        // once.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertFalse(d.isShowing());
    }
}
