package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.Context;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/** The download button of a game (detail page and game rows): what it says and what a tap does. */
public class GameActionUtils {

    private static int status(DownloadInfo info) {
        return info == null ? FileDownloadStatus.INVALID_STATUS
                : TasksManager.getInstance().getStatus(info.getTaskId(), info.getPath());
    }

    /** Percent downloaded while the game's download runs, else -1. */
    public static int percent(GameInfo game) {
        return percent(DownloadTaskUtils.getInstance().getOriginDownloadInfo(game.getAndroidPackage()));
    }

    private static int percent(DownloadInfo info) {
        if (!FileDownloadStatus.isIng(status(info))) return -1;
        long total = FileDownloader.getImpl().getTotal(info.getTaskId());
        return total > 0 ? (int) (FileDownloader.getImpl().getSoFar(info.getTaskId()) * 100 / total) : 0;
    }

    /** 打开 when installed, 安装 when downloaded, the percent while downloading, 继续 when stopped, else 下载. */
    public static String label(Context context, GameInfo game) {
        if (Utils.isInstallApp(context, game.getAndroidPackage())) return context.getString(R.string.game_open);
        DownloadInfo info = DownloadTaskUtils.getInstance().getOriginDownloadInfo(game.getAndroidPackage());
        int status = status(info);
        if (info == null) return context.getString(R.string.game_download);
        if (status == FileDownloadStatus.completed) return context.getString(R.string.game_install);
        if (FileDownloadStatus.isIng(status)) return percent(info) + "%";
        return context.getString(R.string.game_continue);
    }

    /** Opens the installed game, installs the downloaded one, pauses a running download, else (re)starts it. */
    public static void act(Activity activity, GameInfo game) {
        if (Utils.isInstallApp(activity, game.getAndroidPackage())) {
            Utils.openApp(activity, game.getAndroidPackage());
            return;
        }
        DownloadInfo info = DownloadTaskUtils.getInstance().getOriginDownloadInfo(game.getAndroidPackage());
        int status = status(info);
        if (status == FileDownloadStatus.completed) {
            Utils.installApk(activity, TasksManager.getInstance().createPath(info.getPath()));
        } else if (FileDownloadStatus.isIng(status)) {
            FileDownloader.getImpl().pause(info.getTaskId());
        } else {
            if (info == null) {
                // as SdkJs does: the download centre finds the game by its package in this record
                GameInfoVO vo = new GameInfoVO();
                vo.copy(game);
                vo.save();
            }
            DownloadTaskUtils.getInstance().startTask(activity, game);
        }
    }
}
