/*
 * On click, asks the owning gift dialog to exchange the gift number of its current gift.
 */
package com.zenvitor.sdk.ui;

import android.view.View;

class ExchangeGiftClickListener implements View.OnClickListener {
    final GiftDialog owner;

  ExchangeGiftClickListener(GiftDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.exchangeGift(owner.gift.giftNo);
  }
}
