/*
 * Converts between text and standard Base64 with Android's codec, using UTF-8 for the text bytes
 * and NO_WRAP so the encoded output has no line breaks.
 */
package com.cy.yyjia.zhe28.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    public static String getBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getFromBase64(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
