/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its UTF-8 bytes, which is always 32
 * characters long.
 */
package com.project.buxiaosheng.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（小写十六进制），用于登录密码和参数签名
 */
public class PasswordEncoder {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" and
                // not a sign-extended value. %02x pads 0x0a to "0a", giving exactly two digits per
                // byte.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is not expected and
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
