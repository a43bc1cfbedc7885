/*
 * Handles a successful claim response. It parses the JSON into GiftClaimResponse with Gson, marks
 * the row's Gift object as received so the next bind shows the claimed state, refreshes the
 * adapter, and opens a dialog showing the returned giftCardNo. onFail takes no action.
 */
package com.zenvitor.sdk.ui.adapter;

import com.google.gson.Gson;
import com.zenvitor.sdk.model.response.GiftClaimResponse;
import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.net.ResultCallback;
import com.zenvitor.sdk.ui.ConfirmDialogs;

class GiftClaimCallback implements ResultCallback
{
    final GiftAdapter adapter;
    final GiftListResponse.Gift gift;

    GiftClaimCallback(GiftAdapter adapter, GiftListResponse.Gift gift)
    {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onSuccess(String result)
    {
        GiftClaimResponse response = new Gson().fromJson(result, GiftClaimResponse.class);
        gift.received = true;
        adapter.notifyDataSetChanged();
        ConfirmDialogs.createGiftCodeDialog(adapter.activity, response.giftCardNo).show();
    }

    @Override
    public void onFail(String error)
    {

    }
}
