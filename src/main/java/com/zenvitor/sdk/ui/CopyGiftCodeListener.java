/*
 * On click, copies the gift code to the system clipboard as plain text labelled "GiftCode", shows
 * a success toast and dismisses the dialog it was given.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zenvitor.sdk.util.AlertUtil;

final class CopyGiftCodeListener implements View.OnClickListener {
  final Context context;
  final String giftCode;
  final Dialog dialog;

  CopyGiftCodeListener(Context context, String giftCode, Dialog dialog) {
    this.context = context;
    this.giftCode = giftCode;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The primary clip replaces whatever the clipboard held before.
    manager.setPrimaryClip(ClipData.newPlainText("GiftCode", giftCode));
    //Show Toast.
    AlertUtil.toastText("copy_success");
    // The dialog closes only after the copy and toast, so the user sees the confirmation.
    dialog.dismiss();
  }
}
