package com.cy.yyjia.zhe28.download;

import android.os.Environment;
import android.util.SparseArray;

import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The game downloads: their FileDownloader tasks and records, where the APKs go, and the one
 * listener all tasks report to.
 */
public class TasksManager {
    /** True while the download centre is showing: only then is every download callback posted. */
    public static boolean enableEvent;

    private static final TasksManager instance = new TasksManager();

    public static TasksManager getInstance() {
        return instance;
    }

    public interface onInstallListener {
        void installListener();
    }

    private final SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
    private final SparseArray<DownloadInfo> infos = new SparseArray<>();
    private FileDownloadConnectListener connectListener;
    /** The install listener set for the next task added; each added task keeps its own. */
    private onInstallListener installListener;
    private final SparseArray<onInstallListener> installListeners = new SparseArray<>();

    private final FileDownloadListener taskDownloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            updateTask(task.getId());
            post(task);
            onInstallListener install = installListeners.get(task.getId());
            if (install != null) install.installListener();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateTask(task.getId());
            post(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            updateTask(task.getId());
            post(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            post(task);
        }
    };

    private void post(BaseDownloadTask task) {
        if (!enableEvent) return;
        DownloadInfo info = infos.get(task.getId());
        EventBus.getDefault().post(new DownloadEvent(task.getStatus(), info == null ? null : info.getPkgname()));
    }

    /** Connects to the download service; the listener hears of connection and loss. */
    public void onCreate(FileDownloadConnectListener listener) {
        if (FileDownloader.getImpl().isServiceConnected()) return;
        connectListener = listener;
        FileDownloader.getImpl().addServiceConnectListener(listener);
        FileDownloader.getImpl().bindService();
    }

    public void onDestroy() {
        FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        connectListener = null;
    }

    /** The APK file for name in the app's external Download folder. */
    public String createPath(String name) {
        File dir = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, name + ".apk").getPath();
    }

    /** FileDownloader status of a task; name is the record's path field (the name given to createPath). */
    public int getStatus(int taskId, String name) {
        return FileDownloader.getImpl().getStatus(taskId, createPath(name));
    }

    public FileDownloadListener getTaskDownloadListener() {
        return taskDownloadListener;
    }

    public void setInstallListener(onInstallListener listener) {
        installListener = listener;
    }

    public void setDownloadInfo(DownloadInfo info) {
        infos.put(info.getTaskId(), info);
    }

    public void addTask(BaseDownloadTask task) {
        tasks.put(task.getId(), task);
        installListeners.put(task.getId(), installListener);
    }

    /** Stores the task's record with the task's current status (the download centre lists the records). */
    public void updateTask(int taskId) {
        DownloadInfo info = infos.get(taskId);
        BaseDownloadTask task = tasks.get(taskId);
        if (info == null || task == null) return;
        info.setDownloadStatus(task.getStatus());
        info.save();
    }
}
