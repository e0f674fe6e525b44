package com.alretro.factoryhouse.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the chat socket payload: DES/ECB/PKCS5Padding, key = first 8 UTF-8 bytes of the key text,
 * cipher text as Base64 (no line breaks on output; line breaks tolerated on input).
 */
public class DesEncry {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public String encode(String key, String plain) throws UnsupportedEncodingException {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the plain text, or null when the input is not valid cipher text for the key. */
    public String decodeValueUTf8(String key, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException, UnsupportedEncodingException {
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
