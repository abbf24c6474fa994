/*
 * Encodes text as standard Base64 of its UTF-8 bytes, then swaps each alphabet character for the
 * character at the same position in a second 64-character table.
 */
package com.alnenor.foundation.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 用自己的64字符码表做 Base64 编码(统计请求的 cert)
 */
public class ObfuseTableBase64 {
    private static final String STANDARD_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String TABLE = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm9876543210-_";

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line, so no newline reaches the character swap.
        char[] chars = Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The character's position in the standard alphabet, from 0 to 63, picks its
            // replacement.
            int index = STANDARD_TABLE.indexOf(chars[i]);
            // 补位的 '=' 保持不变
            if (index >= 0) {
                chars[i] = TABLE.charAt(index);
            }
        }
        return new String(chars);
    }
}
