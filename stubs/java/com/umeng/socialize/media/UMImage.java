// Stand-in for the Umeng share SDK, which no registry serves: an image to share, from a URL or a
// drawable (a drawable has no URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }
}
