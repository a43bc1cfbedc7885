/*
 * Copies a gift's code when a copy view in a MyGiftAdapter row is tapped. It puts the row's
 * giftCardNo on the system clipboard as plain text labelled GiftCode, then shows a fixed toast
 * through AlertUtil.
 */
package com.zenvitor.sdk.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zenvitor.sdk.model.response.GiftListResponse;
import com.zenvitor.sdk.util.AlertUtil;

class CopyGiftCodeClickListener implements View.OnClickListener
{
    final MyGiftAdapter adapter;
    final GiftListResponse.Gift gift;

    CopyGiftCodeClickListener(MyGiftAdapter adapter, GiftListResponse.Gift gift)
    {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v)
    {
        // The clipboard service comes from the adapter's context. The toast uses AlertUtil's own
        // stored context, so it appears only after AlertUtil.setContext has been given a non-null
        // context.
        ClipboardManager cmbCopy = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmbCopy.setPrimaryClip(ClipData.newPlainText("GiftCode", gift.giftCardNo));
        AlertUtil.toastChartText("复制成功");
    }
}
