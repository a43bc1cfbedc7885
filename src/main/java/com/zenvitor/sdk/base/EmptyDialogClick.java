package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.DialogClickListen;

/**
 * Click handler for the health notice. It does nothing, so the dialog just closes.
 */
class EmptyDialogClick implements DialogClickListen {
    final PayOrderCallback payState;

    EmptyDialogClick(PayOrderCallback payState) {
        this.payState = payState;
    }

    @Override
    public void clickDialog() {
        // The notice only needs to be closed
    }
}
