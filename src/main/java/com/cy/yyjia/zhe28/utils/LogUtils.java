/*
 * Writes Android log messages at error, debug and info levels under one shared tag, and each
 * method does nothing unless the sDebug flag is on.
 */
package com.cy.yyjia.zhe28.utils;

import android.util.Log;

/**
 * 日志工具类,由sDebug控制是否输出日志.
 */
public class LogUtils {
    /**
     * Public and mutable: setting it to false at runtime silences every method here, and changing
     * sLogTag retags later messages.
     */
    public static boolean sDebug = true;
    public static String sLogTag = "_YY_SYH5_TAG_";

    public static void E(String msg) {
        if (sDebug) {
            Log.e(sLogTag, msg);
        }
    }

    public static void E(String msg, Throwable throwable) {
        if (sDebug) {
            Log.e(sLogTag, msg, throwable);
        }
    }

    public static void D(String msg) {
        if (sDebug) {
            Log.d(sLogTag, msg);
        }
    }

    public static void D(String msg, Throwable throwable) {
        if (sDebug) {
            Log.d(sLogTag, msg, throwable);
        }
    }

    public static void I(String msg) {
        if (sDebug) {
            Log.i(sLogTag, msg);
        }
    }

    public static void I(String msg, Throwable throwable) {
        if (sDebug) {
            Log.i(sLogTag, msg, throwable);
        }
    }


}
