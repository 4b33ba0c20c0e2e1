/*
 * Blurs an image for Glide by drawing it at a quarter of its size and then running three
 * horizontal and vertical box-blur passes, which together approximate a Gaussian blur. transform
 * drives the flow and boxBlur rewrites the pixel array in place. equals, hashCode and
 * updateDiskCacheKey make every instance count as the same transformation in Glide's memory and
 * disk caches.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that blurs the image: scaled down, then three box-blur passes each way. */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 8;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The size is floored and kept at least 1, e.g. 1000x750 becomes 250x187 and a
        // 3-pixel-wide source still gets width 1.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by the exact ratio lets drawBitmap at 0,0 shrink the whole source
        // into the small bitmap, and the filter flag smooths the shrink.
        canvas.scale((float) w / toTransform.getWidth(), (float) h / toTransform.getHeight());
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3; i++) {
            boxBlur(px, w, h, true);
            boxBlur(px, w, h, false);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One running-average pass of width 2*RADIUS+1 along every row (horizontal) or column, edges clamped. */
    private static void boxBlur(int[] px, int w, int h, boolean horizontal) {
        int len = horizontal ? w : h;
        int lines = horizontal ? h : w;
        int step = horizontal ? 1 : w;
        int div = 2 * RADIUS + 1;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = horizontal ? l * w : l;
            for (int i = 0; i < len; i++) {
                line[i] = px[start + i * step];
            }
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                // Primes the window sum with the 17 pixels centred on index 0, repeating the first
                // pixel for the positions before the start.
                int c = line[Math.min(len - 1, Math.max(0, i))];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            // Each output is the window sum divided by 17, then the window slides one step: the
            // pixel at i-RADIUS leaves and the one at i+RADIUS+1 enters, both clamped to the line.
            // Reads come from the copy in line, so writes into px never feed later windows of the
            // same pass.
            for (int i = 0; i < len; i++) {
                px[start + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                int out = line[Math.max(0, i - RADIUS)];
                int in = line[Math.min(len - 1, i + RADIUS + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
