package com.zenvitor.sdk.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.zenvitor.sdk.util.AlertUtil;

class CopyGiftCodeClickListener implements View.OnClickListener
{
    final MyGiftAdapter adapter;
    final com.zenvitor.sdk.model.response.GiftListResponse.Gift gift;

    CopyGiftCodeClickListener(MyGiftAdapter adapter, com.zenvitor.sdk.model.response.GiftListResponse.Gift gift)
    {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v)
    {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        ClipboardManager cmbCopy = (ClipboardManager)adapter.context.getSystemService("clipboard");
        cmbCopy.setPrimaryClip(ClipData.newPlainText("GiftCode", gift.giftCardNo));
        // The toast only appears if AlertUtil.setContext was called earlier.
        AlertUtil.toastChartText("复制成功");
    }
}
