/*
 * Switches the login dialog between account login and verification-code login when a tab is
 * chosen. Index 0 selects NORMAL and shows the account form. Any other index selects VERIFYCODE
 * and shows the code form.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.bean.postBean.LoginRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;

/**
 * 菜单选择
 */
class LoginTabListener implements NavigationTabStrip.OnTabStripSelectedIndexListener {
    private final LoginDialog loginDialog;

    LoginTabListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onTabStripSelected(String title, int index) {
        // Any tab change turns off autoFillEnabled on the dialog, before the mode is set.
        this.loginDialog.autoFillEnabled = false;
        if (index == 0) {
            this.loginDialog.loginMode = LoginRequest.NORMAL;
            this.loginDialog.normalLoginLayout.setVisibility(View.VISIBLE);
            this.loginDialog.verifyCodeLayout.setVisibility(View.GONE);
        } else {
            this.loginDialog.loginMode = LoginRequest.VERIFYCODE;
            this.loginDialog.normalLoginLayout.setVisibility(View.GONE);
            this.loginDialog.verifyCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    @Override
    public void onTabStripReselected(String title, int index) {

    }

}
