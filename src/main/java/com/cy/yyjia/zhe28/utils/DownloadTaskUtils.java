/*
 * Starts game APK downloads through a shared TasksManager and FileDownloader, and looks up saved
 * download records by package name. startTask sets an install callback on the manager and builds a
 * download URL tagged with values from Globals. It then creates the task with a save path taken
 * from the manager and hands a DownloadInfo record to the manager before registering and starting
 * the task.
 */
package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

import org.litepal.LitePal;

public class DownloadTaskUtils {
    private DownloadTaskUtils() {}

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final DownloadTaskUtils instance = new DownloadTaskUtils();

    public static DownloadTaskUtils getInstance() {
        return instance;
    }

    public DownloadInfo getOriginDownloadInfo(String packageName) {
        // Queries saved DownloadInfo rows whose pkgname equals the argument. If several rows
        // match, only the first in query order is returned, and null is returned when none match.
        List<DownloadInfo> tasks = LitePal.where("pkgname = ?  ",packageName).find(DownloadInfo.class);

        if (tasks != null && tasks.size() > 0) {
            return tasks.get(0);
        }
        return null;
    }
    public DownloadInfo startTask( final Activity activity,final GameInfo gameInfo)
    {
        final TasksManager manager = TasksManager.getInstance();
        //安装回调,调起apk安装
        manager.setInstallListener(new TasksManager.onInstallListener() {
            @Override
            public void installListener() {
                Utils.installApk(activity,manager.createPath(gameInfo.getName()));
            }
        });
        String downloadUrl = gameInfo.getDownload();
        if (!downloadUrl.contains("?")){
            downloadUrl = downloadUrl+"?";
        }
        downloadUrl=downloadUrl+ "&versionCode="+ Globals.VERSION_CODE;
        // The channel and OAID parameters are appended only when non-empty, and their values are
        // added as they are, with no URL encoding.
        if (Globals.FROM_TYPE_ID != null && !TextUtils.isEmpty(Globals.FROM_TYPE_ID)){
            downloadUrl = downloadUrl+"&tgplatform="+Globals.FROM_TYPE_ID;
        }
        if (Globals.OAID != null && !TextUtils.isEmpty(Globals.OAID)){
            downloadUrl = downloadUrl+"&oaid="+Globals.OAID;
        }
        LogUtils.E("downloadUrl ==>"+downloadUrl);
        // Saves to the same manager path the install callback uses. setForceReDownload(true) makes
        // FileDownloader fetch the file again even if one already exists at that path.
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                .setPath(manager.createPath(gameInfo.getName()))
                .setCallbackProgressTimes(100)
                .setListener(manager.getTaskDownloadListener()).setForceReDownload(true);

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(gameInfo.getId());
        downloadInfo.setName(gameInfo.getName());
        // The record keeps the URL as gameInfo gives it, without the appended query parameters,
        // and stores the game name as its path rather than the full file path.
        downloadInfo.setUrl(gameInfo.getDownload());
        downloadInfo.setPath(gameInfo.getName());
        downloadInfo.setPkgname(gameInfo.getAndroidPackage());
        // The record is handed to the manager before the task is added and updated, and the task
        // is started last, once the manager holds it.
        manager.setDownloadInfo(downloadInfo);
        manager.addTask(task);
        manager.updateTask(task.getId());
        task.start();
        return downloadInfo;
    }
}
