/*
 * Handles the account lookup answer for ConfirmDialog.
 */
package com.zenvitor.sdk.ui;

import com.google.gson.Gson;
import com.zenvitor.sdk.data.model.AccountInfo;
import com.zenvitor.sdk.net.ResultCallback;

/**
 * Answer to the account lookup: opens the password reset for that account.
 */
class AccountLookupCallback implements ResultCallback {
    final ConfirmDialog confirmDialog;

    AccountLookupCallback(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onSuccess(String result) {
        // The loading is hidden first, on both success and failure, so the spinner never outlives
        // the request.
        confirmDialog.hideLoading();
        AccountInfo accountInfo = new Gson().fromJson(result, AccountInfo.class);
        // The reset dialog opens on the same activity before this dialog closes, so the player
        // always sees one of them.
        new ForgetPwdDialog(confirmDialog.activity, accountInfo).show();
        confirmDialog.dismiss();
    }

    @Override
    public void onFail(String error) {
        // On failure only the loading is hidden, and ConfirmDialog stays open so the player can
        // edit the account and retry.
        confirmDialog.hideLoading();
    }
}
