/*
 * Shows the name, description and validity of the gift it was given. Its exchange button leads to
 * exchangeGift, which sends the claim. GiftExchangeCallback then uses this dialog's gift and
 * activity to notify GitFragment, show the code and close the dialog.
 */
package com.zenvitor.sdk.ui;

import android.app.Activity;
import android.widget.TextView;

import com.zenvitor.sdk.api.ApiRequests;
import com.zenvitor.sdk.base.BaseDialog;
import com.zenvitor.sdk.bean.postBean.GiftRequest;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.OnSuccessAndFaultSubscriber;

/**
 * A gift's details with a button that claims it and shows the code it gets.
 */
public class GiftDialog extends BaseDialog {
    final Activity activity;
    final GiftListResponse.Gift gift;

    public GiftDialog(Activity activity, GiftListResponse.Gift gift) {
        super(activity);
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    protected String getPortraitLayoutName() {
        return "p_dialog_gift";
    }

    @Override
    protected String getLandscapeLayoutName() {
        return "l_dialog_gift";
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) getView("mGiftName")).setText(gift.giftName);
        ((TextView) getView("mGiftContent")).setText(gift.giftDesc);
        ((TextView) getView("mGiftTime")).setText("有效期：" + gift.effectTime);
        getView("mBack").setOnClickListener(new CloseGiftDialogListener(this));
        getView("mExchange").setOnClickListener(new ExchangeGiftClickListener(this));
    }

    /**
     * giftNo comes from the caller, but the callback reports this dialog's gift field. No loading
     * is shown while the claim is pending.
     */
    final void exchangeGift(long giftNo) {
        GiftRequest request = new GiftRequest();
        request.giftNo = giftNo;
        ApiRequests.postGiftClaim(request, new OnSuccessAndFaultSubscriber(new GiftExchangeCallback(this)));
    }
}
