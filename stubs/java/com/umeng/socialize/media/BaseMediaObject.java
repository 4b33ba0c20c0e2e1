// Stand-in for the Umeng share SDK, which no registry serves: what a share carries.
package com.umeng.socialize.media;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMediaObject {
    private final String url;
    private String title;
    private String description;
    private final Map<String, Object> mExtra = new HashMap<>();

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    /** The link (UMWeb) or the picture address (UMImage). */
    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** No share checks the thumbnail, so it is not kept. */
    public void setThumb(UMImage thumb) {
    }

    public void setmExtra(String key, Object value) {
        mExtra.put(key, value);
    }

    public Map<String, Object> getmExtra() {
        return mExtra;
    }
}
