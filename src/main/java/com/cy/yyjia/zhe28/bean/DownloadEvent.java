package com.cy.yyjia.zhe28.bean;

import com.google.gson.Gson;

/**
 * Download/install news: status 1001 an app was installed, 1002 one was removed, otherwise the
 * FileDownloader status of a download (0 when nothing in particular, e.g. service connected).
 */
public class DownloadEvent {
    private int status;
    private String packageName;

    public DownloadEvent() {
    }

    public DownloadEvent(int status, String packageName) {
        this.status = status;
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
