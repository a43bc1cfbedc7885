/*
 * Skip and close handler of the real-name form. Only when a listener is set is the current user id
 * saved under SP.IDENTITY_TIP_USER and the listener called. The form is dismissed in every case.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

import com.zenvitor.sdk.base.LoginAccountStore;
import com.zenvitor.sdk.util.SP;

/**
 * The real-name form's skip/close button. After a login the skipping user is remembered so the
 * optional check is not offered again, and the listener goes on.
 */
class RealNameSkipListener implements View.OnClickListener {
    final MineDetailDialog mineDetailDialog;

    RealNameSkipListener(MineDetailDialog dialog) {
        mineDetailDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (mineDetailDialog.listener != null) {
            // Saved before the listener runs, so whatever the listener does next already sees this
            // user recorded.
            SP.put(SP.IDENTITY_TIP_USER, LoginAccountStore.getCurrentUserId(), mineDetailDialog.activity);
            mineDetailDialog.listener.clickDialog();
        }
        mineDetailDialog.dismiss();
    }
}
