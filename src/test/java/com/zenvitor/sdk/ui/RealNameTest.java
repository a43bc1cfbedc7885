/*
 * Checks the real-name form that login brings up, driven by the server account's identityType and
 * its realName.do handler: type 1 forces the form, type 2 lets it be skipped, and a verified minor
 * gets a notice instead. A null got shows the game has not yet been told of the login.
 */
package com.zenvitor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zenvitor.sdk.server.SdkServer;
import com.zenvitor.sdk.util.SP;

import org.junit.Test;

public class RealNameTest extends AccountTestBase {

    /**
     * Returns the form shown after logging in; it appears before the game is told anything.
     */
    private MineDetailDialog loginToForm(int identityType) {
        server.addAccount("player01", "pass123", null, null).identityType = identityType;
        initSdk();
        login("player01", "pass123");
        waitFor(() -> shownDialog() instanceof MineDetailDialog);
        return (MineDetailDialog) shownDialog();
    }

    /** Identity type 1 forces the form after login; once the name and ID are accepted the game hears the login. */
    @Test
    public void realNameAfterLogin() {
        MineDetailDialog d = loginToForm(1);
        assertEquals(View.GONE, view(d, "mSkip").getVisibility());
        assertNull(got);
        type(d, "mRealName", "张三");
        // The server reads digits 7 to 14 as the birth date, here 19900101, so the age it stores
        // comes out well over 18.
        type(d, "mIdCard", "110101199001011234");
        click(d, "mSubmit");
        waitFor(() -> got != null);
        SdkServer.Account a = server.account("player01");
        assertTrue(a.authIdentity);
        assertEquals(a.userid, got[0]);
        assertEquals(a.token, got[1]);
        assertFalse(d.isShowing());
    }

    /** The form refuses empty fields without sending, and a refused ID keeps it open with no login. */
    @Test
    public void realNameCatchesBadInput() {
        MineDetailDialog d = loginToForm(1);
        // Checked with no wait: the form itself refuses empty fields.
        click(d, "mSubmit");
        assertEquals("请输入真实姓名和身份证号", toast());
        assertFalse(server.requests.contains("user/realName.do"));
        type(d, "mRealName", "张三");
        // Five digits miss the server's 18-character pattern, so birth stays LocalDate.MAX and the
        // server refuses, hence the wait.
        type(d, "mIdCard", "12345");
        click(d, "mSubmit");
        waitFor(() -> "身份证号码错误".equals(toast()));
        assertTrue(d.isShowing());
        assertNull(got);
    }

    /** Identity type 2: skipping goes on with the login and is remembered, so the next login is not asked. */
    @Test
    public void optionalRealNameSkipped() {
        MineDetailDialog d = loginToForm(2);
        click(d, "mSkip");
        String userid = server.account("player01").userid;
        assertEquals(userid, got[0]);
        // SP.IDENTITY_TIP_USER now holds the skipping account's userid, so the second login below
        // is not asked again.
        assertEquals(userid, SP.get(SP.IDENTITY_TIP_USER, "", game));
        // Cleared so the wait below can only end on the second login's result.
        got = null;
        login("player01", "pass123");
        waitFor(() -> got != null);
    }

    /** A verified minor gets the notice and the game hears no login. */
    @Test
    public void verifiedMinorGetsNotice() {
        SdkServer.Account a = server.addAccount("player01", "pass123", null, null);
        a.identityType = 1;
        a.authIdentity = true;
        a.authAge = 15;
        initSdk();
        login("player01", "pass123");
        waitFor(() -> view(shownDialog(), "mMessage") != null);
        Dialog notice = shownDialog();
        assertTrue(text(notice, "mMessage").contains("未成年人"));
        assertTrue(notice.isShowing());
        assertNull(got);
    }
}
