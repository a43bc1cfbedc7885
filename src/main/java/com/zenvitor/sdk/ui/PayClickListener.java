/*
 * On click, always calls the pay callback with code 3 and the dialog, the same code the back-key
 * listener uses.
 */
package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.View;

import com.zenvitor.sdk.interfaces.ToPayForCallBack;

final class PayClickListener implements View.OnClickListener {
  final ToPayForCallBack payCallback;
  final Dialog dialog;

  PayClickListener(ToPayForCallBack payCallback, Dialog dialog) {
    this.payCallback = payCallback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    payCallback.callPay(3, dialog);
  }
}
