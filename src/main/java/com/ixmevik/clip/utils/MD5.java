package com.ixmevik.clip.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lowercase hex text (used to sign payment requests).
 */
public class MD5 {

    /**
     * Returns the MD5 of buffer as 32 lowercase hex digits, or null if MD5 is not available.
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(buffer);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = hexDigits[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = hexDigits[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
