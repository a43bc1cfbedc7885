/*
 * Tab handler of the register dialog that sets RegisterView's registerType and shows the matching
 * input layout. Index 0 is account and password (NORMAL); any other index is phone and code
 * (VERIFYCODE).
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.bean.postBean.RegisterRequest;
import com.zenvitor.sdk.customview.NavigationTabStrip;

/**
 * Register tabs: 0 account and password, 1 phone and SMS code.
 */
class RegisterTabListener implements NavigationTabStrip.OnTabStripSelectedIndexListener {
    final RegisterView registerView;

    RegisterTabListener(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onTabStripSelected(String title, int index) {
        if (index == 0) {
            registerView.registerType = RegisterRequest.NORMAL;
            registerView.accountLayout.setVisibility(View.VISIBLE);
            registerView.phoneLayout.setVisibility(View.GONE);
        } else {
            registerView.registerType = RegisterRequest.VERIFYCODE;
            registerView.accountLayout.setVisibility(View.GONE);
            registerView.phoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabStripReselected(String title, int index) {

    }
}
