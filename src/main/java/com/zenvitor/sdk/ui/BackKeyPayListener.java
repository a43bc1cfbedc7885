package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zenvitor.sdk.interfaces.ToPayForCallBack;

/**
 * Back key routes to callPay with 3, the same as PayClickListener. It passes the stored dialog,
 * not the one given to onKey.
 */
final class BackKeyPayListener implements DialogInterface.OnKeyListener {
  final ToPayForCallBack payCallback;
  final Dialog dialog;

  BackKeyPayListener(ToPayForCallBack payCallback, Dialog dialog) {
    this.payCallback = payCallback;
    this.dialog = dialog;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    boolean handled = false;
    // Returning true for back stops the dialog's default cancel. All other keys pass through.
    // One press sends a key-down and a key-up; only the key-down pays.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        payCallback.callPay(3, this.dialog);
      }
      handled = true;
    }
    return handled;
  }
}
