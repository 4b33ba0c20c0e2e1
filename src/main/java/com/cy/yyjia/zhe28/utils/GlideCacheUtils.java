package com.cy.yyjia.zhe28.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/** Size and clearing of Glide's image cache. */
public class GlideCacheUtils {
    private static final GlideCacheUtils instance = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    /** Size of Glide's disk cache, e.g. "1.25MB". */
    public String getCacheSize(Context context) {
        double size = folderSize(Glide.getPhotoCacheDir(context));
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + "B" : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private long folderSize(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) return file == null ? 0 : file.length();
        long size = 0;
        for (File f : files) size += folderSize(f);
        return size;
    }

    /** Clears the memory cache (main thread) and the disk cache (a worker thread), as Glide requires. */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        new Thread(glide::clearDiskCache).start();
    }
}
