/*
 * Offers one shared helper whose loadImage converts a dp radius into pixels and has Glide
 * centre-crop the image before rounding its corners.
 */
package com.cy.yyjia.zhe28.widget.glideconfig;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Singleton Glide helper. */
public class GlideTool {
    private static final GlideTool INSTANCE = new GlideTool();

    public static GlideTool getInstance() {
        return INSTANCE;
    }

    /** Loads url into imageView, centre-cropped with corners rounded by radius dp. */
    public void loadImage(Context context, String url, ImageView imageView, int radius) {
        // For example, 8dp at density 2.75 gives 22px, and a radius of 0 still gives 1px.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }
}
