package com.zenvitor.sdk.ui.adapter;

import android.view.View;

/**
 * Bound to a row's claim button. It sends the claim for the gift that row showed when the listener
 * was bound.
 */
class GiftClaimClickListener implements View.OnClickListener
{
    final GiftAdapter adapter;
    final com.zenvitor.sdk.model.response.GiftListResponse.Gift gift;

    GiftClaimClickListener(GiftAdapter adapter, com.zenvitor.sdk.model.response.GiftListResponse.Gift gift)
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
