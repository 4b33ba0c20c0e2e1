/*
 * Fetches a URL over HTTP into a new file in the app cache, and inserts a picture file into the
 * device's image gallery. The two are separate calls, so a caller downloads first and passes the
 * returned file to saveImageToGallery.
 */
package com.cy.yyjia.zhe28.utils.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.cy.yyjia.zhe28.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadUtils {
    /** Downloads url into the app's cache folder and returns the file. */
    public static File getFile(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The file lives in the cache folder, so clearing the app cache removes it.
        File file = new File(MyApplication.getAppContext().getCacheDir(), "img_" + System.currentTimeMillis());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; both streams close through
            // try-with-resources, and the connection is disconnected even when the copy fails.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        return file;
    }

    /** Adds the picture in file to the gallery under name (the file's name if empty). */
    public static void saveImageToGallery(Context context, File file, String name) throws IOException {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()),
                name.isEmpty() ? file.getName() : name, null);
    }
}
