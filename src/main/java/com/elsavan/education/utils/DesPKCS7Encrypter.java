package com.elsavan.education.utils;

import android.util.Base64;

import com.elsavan.education.base.Constants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES in CBC mode with PKCS#7 padding (the JCE name is PKCS5Padding; on DES's 8-byte blocks the two
 * are the same). Input is UTF-8, output one line of Base64. Key and IV are the app's settings
 * Constants.DES_KEY and Constants.DES_IV; the server decrypts with the same values.
 */
public class DesPKCS7Encrypter {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * Encrypts text (the yyyyMMddHHmmss timestamp header) with the app's key.
     */
    public static String startDes(String text) {
        return encrypt(text, Constants.DES_KEY);
    }

    /**
     * Encrypts text with the first 8 bytes of key and the app's IV.
     */
    static String encrypt(String text, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                    new IvParameterSpec(Constants.DES_IV.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
