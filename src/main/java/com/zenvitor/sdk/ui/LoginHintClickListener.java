/*
 * Gives the register dialog's log-in hint the same click behaviour as its back-to-login button by
 * subclassing it.
 */
package com.zenvitor.sdk.ui;

/**
 * The register dialog's "have an account? log in" hint: same as the back-to-login button.
 */
class LoginHintClickListener extends BackLoginClickListener {

    LoginHintClickListener(RegisterView registerView) {
        super(registerView);
    }
}
