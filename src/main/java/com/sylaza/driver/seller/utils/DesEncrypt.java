package com.sylaza.driver.seller.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The encoding of the backend protocol (see VolleyImpl): the JSON of a request goes out
 * DES-encrypted and Base64-encoded in form field m, and the json field of every answer comes
 * back the same way.
 */
public class DesEncrypt {
    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";
    private static final byte[] KEY = "sylazaSr".getBytes(StandardCharsets.UTF_8);

    public static String getEncString(String plain) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String getDesString(String encoded) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encoded));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }
}
