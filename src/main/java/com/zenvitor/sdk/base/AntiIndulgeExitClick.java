/*
 * Handles the click on the minor-player notice. It broadcasts ANTI_INDULGED, blanks the token,
 * wipes the stored session and then ends the process.
 */
package com.zenvitor.sdk.base;

import com.zenvitor.sdk.interfaces.DialogClickListen;
import com.zenvitor.sdk.message.MessageEvent;
import com.zenvitor.sdk.message.MessageType;
import com.zenvitor.sdk.net.config.SdkConfig;

import org.greenrobot.eventbus.EventBus;

class AntiIndulgeExitClick implements DialogClickListen {
    final LoginResultCallback owner;

    AntiIndulgeExitClick(LoginResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void clickDialog() {
        EventBus.getDefault().post(new MessageEvent(MessageType.ANTI_INDULGED));
        SdkConfig.setToken("");
        LoginAccountStore.clearSession();
        // Terminates the whole VM, so nothing after this runs; the event post and the session
        // clearing must come before it.
        System.exit(0);
    }
}
