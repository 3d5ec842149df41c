/*
 * Turns a string into its MD5 digest written as lowercase hex, hashing the text's UTF-8 bytes; a
 * null text throws NullPointerException.
 */
package com.evrobex.seadrainter.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * @return 32 位小写十六进制 MD5（UTF-8 编码）
     */
    public static String getMd5Value(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each signed byte is split into two nibbles masked with 0xF, so 0xAB gives a then
                // b, and 0x05 keeps its leading 0.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
