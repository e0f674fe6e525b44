// Replacement for the app's chat server crypto, used for runs and tests: the same DES as the app's
// utils.DesEncry (DES/ECB/PKCS5Padding, key = first 8 UTF-8 bytes of the key text, Base64 text).
package com.alretro.factoryhouse.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class StubDes {
    private StubDes() {
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return c;
    }

    public static String encode(String key, String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not a whole DES/Base64 payload for this key. */
    public static String decode(String key, String cipherText) {
        try {
            byte[] b = Base64.getDecoder().decode(cipherText.replaceAll("\\s", ""));
            if (b.length == 0 || b.length % 8 != 0) return null;
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
