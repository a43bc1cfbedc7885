/*
 * Several instances can share one dialog, each bound to its own input and code type.
 */
package com.zenvitor.sdk.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A get-code button of the email bind form: sends a code of the given type to its input's address.
 */
class EmailCodeClickListener implements View.OnClickListener {
    final MineEmailDialog mineEmailDialog;
    final EditText emailInput;
    final String emailType;

    EmailCodeClickListener(MineEmailDialog dialog, EditText input, String type) {
        mineEmailDialog = dialog;
        emailInput = input;
        emailType = type;
    }

    @Override
    public void onClick(View v) {
        // The address is read when the button is tapped, not when the listener is built. The
        // tapped view is cast to TextView, so this listener must be attached to a TextView.
        mineEmailDialog.sendCode(emailInput.getText().toString(), emailType, (TextView) v);
    }
}
