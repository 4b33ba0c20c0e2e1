/*
 * Binds one DownloadInfo row. bindData asks TasksManager for the status and FileDownloader for the
 * byte counts, then sets the name, the bar, the percent text and the button label. A click on the
 * button turns the stored info field into a GameInfo and leaves the action to GameActionUtils.act.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.utils.GameActionUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Download row: game name and progress; the button pauses a running download, installs a finished
 * one and otherwise starts it again (FileDownloader resumes from the bytes it has).
 */
public class DownloadCenterHolder implements IViewHolder<DownloadInfo> {
    private TextView tvName, tvProgress, tvAction;
    private ProgressBar progressBar;
    /**
     * Set on every bind and read by the click listener, so a recycled row acts on the download it
     * currently shows.
     */
    private DownloadInfo info;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_center, parent, false);
        tvName = view.findViewById(R.id.tv_name);
        progressBar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvAction = view.findViewById(R.id.tv_action);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id, name, URL and package are copied; the other GameInfo fields keep
                // their defaults.
                GameInfo game = new GameInfo();
                game.setId(info.getAppId());
                game.setName(info.getName());
                game.setDownload(info.getUrl());
                game.setAndroidPackage(info.getPkgname());
                // The row's context is cast to Activity, so the list must sit inside an activity's
                // views.
                GameActionUtils.act((Activity) v.getContext(), game);
            }
        });
        return view;
    }

    @Override
    public void bindData(DownloadInfo item, int position) {
        info = item;
        int status = TasksManager.getInstance().getStatus(item.getTaskId(), item.getPath());
        long total = FileDownloader.getImpl().getTotal(item.getTaskId());
        // A completed download shows 100. Otherwise 512 of 2048 bytes gives 512 × 100 / 2048 = 25,
        // and a total of 0 gives 0. The product is taken as a long before the division, so large
        // files do not overflow.
        int percent = status == FileDownloadStatus.completed ? 100
                : total > 0 ? (int) (FileDownloader.getImpl().getSoFar(item.getTaskId()) * 100 / total) : 0;
        tvName.setText(item.getName());
        progressBar.setProgress(percent);
        tvProgress.setText(tvProgress.getContext().getString(R.string.download_progress, percent));
        // The label reads install when completed, pause while a download is in progress, and
        // continue for any other status.
        tvAction.setText(status == FileDownloadStatus.completed ? R.string.game_install
                : FileDownloadStatus.isIng(status) ? R.string.download_pause : R.string.game_continue);
    }
}
