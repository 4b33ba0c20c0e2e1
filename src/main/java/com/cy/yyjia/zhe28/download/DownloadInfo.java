package com.cy.yyjia.zhe28.download;

import org.litepal.crud.LitePalSupport;

/** One download, stored with LitePal; also sent to the web page as JSON (the field names are its keys). */
public class DownloadInfo extends LitePalSupport {
    private int taskId;
    private String appId;
    /** Column named by the download centre's clean-up condition. */
    private String gameId;
    private String name;
    private String url;
    /** The name given to TasksManager.createPath, not the full path. */
    private String path;
    private String pkgname;
    private int downloadStatus;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
