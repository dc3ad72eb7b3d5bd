package com.zalsara.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES that the server's answers are wrapped in: a body is the hex text of the AES bytes of its
 * UTF-8 JSON. Written in Java with javax.crypto (the project has no native library).
 */
public class NativeAESCryptor {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * 16 ASCII bytes, so AES-128; the same key must be used on both sides, or no body decrypts.
     */
    private static final byte[] KEY = "xwy-roc-aes-key!".getBytes(StandardCharsets.US_ASCII);
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * @return the ASCII bytes of the hex text of the encrypted content
     */
    public static byte[] encryptToAESHexString(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Two hex characters per byte; PKCS5 pads to whole 16-byte blocks, so a 5-byte text
            // gives 16 bytes and 32 characters.
            byte[] hex = new byte[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask drops the sign bits of a negative byte: 0xA7 (-89) gives 'a' then '7'.
                hex[i * 2] = (byte) HEX[(bytes[i] >> 4) & 0xF];
                hex[i * 2 + 1] = (byte) HEX[bytes[i] & 0xF];
            }
            return hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param hex the hex text of encrypted content
     * @return the content
     */
    public static String decryptFromAESHexString(String hex) {
        try {
            // Surrounding whitespace and line breaks in a body are ignored.
            String text = hex.trim();
            // An odd length drops the last character.
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Upper- and lower-case hex both parse; a non-hex pair, a bad length or a wrong
                // key all end as IllegalArgumentException.
                bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an AES hex body", e);
        }
    }
}
