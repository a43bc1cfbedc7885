package com.zenvitor.sdk.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.zenvitor.sdk.interfaces.ToPayForCallBack;

/**
 * On click, starts payment with channel 1 if the first box is checked, otherwise 2 if the second
 * is. If neither is checked, or the callback is null, nothing happens.
 */
final class PayChoiceListener implements View.OnClickListener {
  final ToPayForCallBack payCallback;
  final CheckBox firstChannelBox;
  final Dialog dialog;
  final CheckBox secondChannelBox;

  PayChoiceListener(ToPayForCallBack payCallback, CheckBox firstChannelBox, Dialog dialog, CheckBox secondChannelBox) {
    this.payCallback = payCallback;
    this.firstChannelBox = firstChannelBox;
    this.dialog = dialog;
    this.secondChannelBox = secondChannelBox;
  }

  @Override
  public void onClick(View v) {
    if (payCallback != null) {
      // The first box is tested first, so it wins if both are ever checked.
      if (firstChannelBox.isChecked()) {
        payCallback.callPay(1, dialog);
      } else if (secondChannelBox.isChecked()) {
        payCallback.callPay(2, dialog);
      }
    }
  }
}
