/*
 * Handles a successful claim from GiftDialog.
 */
package com.zenvitor.sdk.ui;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.GiftClaimResponse;
import com.zenvitor.sdk.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The claim answer for GiftDialog: tells GitFragment, which marks the gift's row received, shows its
 * code and closes the dialog.
 */
class GiftExchangeCallback implements ResultCallback {
    final GiftDialog giftDialog;

    GiftExchangeCallback(GiftDialog dialog) {
        giftDialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        GiftClaimResponse response = new Gson().fromJson(result, GiftClaimResponse.class);
        // The Gift object itself is the event, so any subscriber to that type, such as
        // GitFragment.onGiftClaimed, receives it.
        EventBus.getDefault().post(giftDialog.gift);
        // The code dialog opens on the activity before GiftDialog is dismissed.
        ConfirmDialogs.createGiftCodeDialog(giftDialog.activity, response.giftCardNo).show();
        giftDialog.dismiss();
    }

    @Override
    public void onFail(String error) {
    }
}
