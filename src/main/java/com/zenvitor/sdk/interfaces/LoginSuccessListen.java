/*
 * The example game reads every argument except fromRegister.
 */
package com.zenvitor.sdk.interfaces;

/**
 * Told when the player is logged in. fromRegister is 1 right after a register, else 0.
 */
public interface LoginSuccessListen {
    void loginSuccess(String userId, String token, boolean authIdentity, int authAge, int fromRegister);
}
