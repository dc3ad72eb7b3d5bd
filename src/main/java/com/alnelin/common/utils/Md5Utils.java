/*
 * Hashes text with MD5 and writes the digest as lower-case hex.
 */
package com.alnelin.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests
 */
public class Md5Utils {

    /**
     * @return the MD5 of the UTF-8 bytes, as 32 lower-case hex digits
     */
    public static String getMD5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; the & 0xf drops the sign bits a
                // shifted negative byte carries, e.g. (byte) 0xA5 gives "a5", never a negative
                // digit.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
