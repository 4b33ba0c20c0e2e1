package com.cy.yyjia.zhe28.utils;

import android.content.Context;

import java.io.File;

/** Empties the app's cache folders. */
public class DataCleanManager {
    /** /data/data/<package>/cache */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** The app's cache folder on external storage (if mounted). */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
