/*
 * Handles a tap on a gift row's claim view. It holds that row's adapter and Gift and hands the
 * gift to GiftAdapter.claimGift, which sends the claim request.
 */
package com.zenvitor.sdk.ui.adapter;

import android.view.View;

import com.zenvitor.sdk.model.response.GiftListResponse;

class GiftClaimClickListener implements View.OnClickListener
{
    final GiftAdapter adapter;
    final GiftListResponse.Gift gift;

    GiftClaimClickListener(GiftAdapter adapter, GiftListResponse.Gift gift)
    {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v)
    {
        adapter.claimGift(gift);
    }
}
