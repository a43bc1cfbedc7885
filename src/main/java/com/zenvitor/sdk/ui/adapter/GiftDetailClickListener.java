/*
 * Handles a tap on a gift row outside its claim view. Each tap opens a new GiftDialog for that
 * row's gift, hosted by the adapter's activity.
 */
package com.zenvitor.sdk.ui.adapter;

import android.view.View;

import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.ui.GiftDialog;

class GiftDetailClickListener implements View.OnClickListener
{
    final GiftAdapter adapter;
    final GiftListResponse.Gift gift;

    GiftDetailClickListener(GiftAdapter adapter, GiftListResponse.Gift gift)
    {

        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v)
    {
        new GiftDialog(adapter.activity, gift).show();
    }
}
