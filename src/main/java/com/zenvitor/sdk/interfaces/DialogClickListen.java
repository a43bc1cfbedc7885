/*
 * A single no-argument callback for a dialog click.
 */
package com.zenvitor.sdk.interfaces;

public interface DialogClickListen {
    void clickDialog();
}
