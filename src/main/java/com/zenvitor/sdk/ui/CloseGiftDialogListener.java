/*
 * Closes the owning gift dialog whenever the view this listener is attached to is clicked.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class CloseGiftDialogListener implements View.OnClickListener {
    final GiftDialog owner;

  CloseGiftDialogListener(GiftDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
  }
}
