/*
 * Shared steps for the account tests: open the login dialog with a listener that stores its
 * arguments in got, fill and submit it, read texts and tabs, and read the latest toast.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.base.SdkHelper;
import com.zenvitor.sdk.interfaces.LoginSuccessListen;
import com.zenvitor.sdk.util.ViewUtil;

import org.robolectric.shadows.ShadowToast;

/**
 * The account tests' shared steps: the game's login listener, the login dialog and the SDK's toasts.
 */
abstract class AccountTestBase extends SdkTestBase {
    /**
     * Stays null until the listener fires. It then holds id, token, auth, age and source in the
     * listener's argument order, so got[0] is the user id.
     */
    Object[] got;
    final LoginSuccessListen listener = (id, token, auth, age, from) -> got = new Object[]{id, token, auth, age, from};

    /**
     * Returns whatever dialog is showing once login has opened one.
     */
    Dialog openLogin() {
        SdkHelper.getInstance().login(game, listener);
        return shownDialog();
    }

    void login(String name, String pwd) {
        Dialog d = openLogin();
        type(d, "mLoginAccount", name);
        type(d, "mLoginPwd", pwd);
        click(d, "mLoginBt");
    }

    String text(Dialog d, String name) {
        return this.<TextView>view(d, name).getText().toString();
    }

    void tab(Dialog d, int index) {
        ((ViewGroup) view(d, "mMagicIndicator")).getChildAt(index).performClick();
    }

    /**
     * Returns null when no toast has been shown. Otherwise it reads the title_text view of the
     * toast's layout, resolved by name through ViewUtil.
     */
    String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(ViewUtil.getIdRs(game, "title_text"))).getText().toString();
    }
}
