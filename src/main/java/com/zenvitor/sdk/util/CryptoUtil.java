/*
 * Seals and opens byte arrays as Base64 text. encrypt puts a fresh 16-byte IV in front of the
 * AES/CBC cipher text and Base64-encodes the whole. decrypt undoes those steps in reverse and
 * reads the IV back from the first 16 decoded bytes. Both build their key through keySpec, so both
 * sides must pass the same key bytes, and no state carries over between calls.
 */
package com.zenvitor.sdk.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of request and answer bodies: AES-128/CBC with a random IV in front, then
 * Base64, so the cipher text is plain ASCII. The key is the given key's bytes cut or padded to 16.
 */
public class CryptoUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] content, byte[] key) {
        try {
            byte[] iv = new byte[16];
            // A new random IV on every call makes the same content and key give different output
            // each time, so two outputs cannot be compared to find equal content.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(content);
            // The output is the IV followed by the cipher text. For example, 5 bytes of content
            // pad to one 16-byte block, giving 32 bytes, which Base64 turns into 44 characters
            // with no line breaks.
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encode(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked cipher errors come out as an unchecked IllegalStateException, so callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws IllegalArgumentException for text that is not Base64, and IllegalStateException for
     * cipher text that does not open with this key.
     */
    public static byte[] decrypt(byte[] content, byte[] key) {
        byte[] raw = Base64.decode(content, Base64.NO_WRAP);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 decoded bytes are read as the IV, and doFinal opens only the bytes
            // after them, matching the layout encrypt writes.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(raw, 0, 16));
            return cipher.doFinal(raw, 16, raw.length - 16);
        } catch (GeneralSecurityException | ArrayIndexOutOfBoundsException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec keySpec(byte[] key) {
        // The 16-byte length fixed here is what selects AES-128. A 24- or 32-byte key is still cut
        // to 16 bytes, so AES-192 and AES-256 are never used.
        return new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
    }
}
