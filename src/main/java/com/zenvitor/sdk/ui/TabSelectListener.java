/*
 * Tab handler of the password reset dialog that shows the phone or email layout and sets
 * ForgetPwdDialog's changeType to match. Index 0 is PHONE; any other index is EMAIL.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.bean.postBean.ChangeTypeRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;

/**
 * Password reset tabs: 0 by phone, 1 by email.
 */
class TabSelectListener implements NavigationTabStrip.OnTabStripSelectedIndexListener {
    final ForgetPwdDialog forgetPwdDialog;

    TabSelectListener(ForgetPwdDialog forgetPwdDialog) {
        this.forgetPwdDialog = forgetPwdDialog;
    }

    @Override
    public void onTabStripSelected(String title, int index) {
        if (index == 0) {
            forgetPwdDialog.phoneLayout.setVisibility(View.VISIBLE);
            forgetPwdDialog.emailLayout.setVisibility(View.GONE);
            forgetPwdDialog.changeType = ChangeTypeRequest.PHONE;
        } else {
            forgetPwdDialog.phoneLayout.setVisibility(View.GONE);
            forgetPwdDialog.emailLayout.setVisibility(View.VISIBLE);
            forgetPwdDialog.changeType = ChangeTypeRequest.EMAIL;
        }
    }

    @Override
    public void onTabStripReselected(String title, int index) {

    }
}
