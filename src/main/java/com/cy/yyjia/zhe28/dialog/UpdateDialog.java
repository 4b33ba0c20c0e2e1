/*
 * Shows an app-update prompt with the release label and scrollable notes. On confirm it asks
 * HttpModel to turn the given url into a download address, read from the "content" field of the
 * JSON reply, then downloads that package with FileDownloader and passes it to Utils.installApk.
 * While the download runs, the button row and divider are hidden and a progress bar follows the
 * transfer; on error they return with a toast. The isForce flag links two steps: show() hides
 * cancel and blocks dismissal, and on completion the dialog stays open with its buttons back
 * instead of closing.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import org.json.JSONException;
import org.json.JSONObject;
import com.by.sjlr.sy28.R;

/**
 * description : 更新提示对话框
 */

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    //true：强制更新  false：不强制更新
    private boolean isForce;
    private TextView version, description;
    /**
     * url is not the package itself but the address handed to HttpModel.getAppDownloadUrl to
     * obtain the real download address; release and detail are shown as the version label and the
     * notes.
     */
    private String url, release, detail;
    private Button btnOK, btnCancel;

    private LinearLayout btnModule;
    private View spaceView;
    private ProgressBar progressBar;

    public UpdateDialog(Activity activity, String url, String release,String detail, boolean isForce) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.url = url;
        this.release = release;
        this.detail = detail;
        this.isForce = isForce;
        init();
    }

    /**
     * Leaves isForce at its default false, so the dialog stays cancellable and dismisses itself
     * once the download completes.
     */
    public UpdateDialog(Activity activity, String url, String release, String detail) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.url = url;
        this.release = release;
        this.detail = detail;
        init();
    }

    private void init() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 一定要在setContentView之前调用
        View mView = View.inflate(mActivity, R.layout.dialog_update, null);
        setContentView(mView);

        // The dialog's own findViewById only finds these views after setContentView has attached
        // the inflated layout.
        version = findViewById(R.id.dialog_update_version);
        description = findViewById(R.id.dialog_update_description);

        progressBar = findViewById(R.id.update_progress_bar);
        btnModule = findViewById(R.id.btn_update_module);
        spaceView = findViewById(R.id.spacing_line_thick);

        btnOK = mView.findViewById(R.id.btn_ok);
        btnCancel = mView.findViewById(R.id.btn_cancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        version.setText(release);
        description.setText(detail);
        // Lets long release notes scroll inside the description view instead of being cut off.
        description.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_ok) {//确认更新
            HttpModel.getAppDownloadUrl(url, new CodeDataResultV1() {
                @Override
                public void onSuccess(String data) {
                    JSONObject jsonObject = null;
                    try {

                        // If the reply is not JSON or lacks "content", a JSONException skips to
                        // the catch, so no download starts and the buttons stay visible.
                        jsonObject = new JSONObject(data);
                        String downloadUrl = jsonObject.getString("content");
                        //开始下载
                        downloadApk(downloadUrl);

                        //下载期间隐藏按钮，显示进度条
                        btnModule.setVisibility(View.GONE);
                        spaceView.setVisibility(View.GONE);
                        // The progress bar starts from whatever progress it last held and is
                        // driven by the listener's progress callback.
                        progressBar.setVisibility(View.VISIBLE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int erroCode, String errorMessage, Exception e) {
                    // The dialog is left as it was, with buttons visible, so the user can press OK
                    // again.
                    ToastUtils.showShortToast(mActivity, errorMessage);
                }
            });

        } else if (viewId == R.id.btn_cancel) {//取消更新
            dismiss();
        }
    }

    /**
     * 下载安装包
     */
    public void downloadApk(String downloadUrl) {
        // The save path comes from TasksManager.createPath with the app_name string; completed()
        // makes the same call to find the file to install, so the two must stay identical.
        // Progress callbacks are limited to about 100 per download, and setForceReDownload(true)
        // fetches the file again even if one already exists at that path.
        FileDownloader
                .getImpl()
                .create(downloadUrl)
                .setPath(TasksManager.getInstance().createPath(mActivity.getResources().getString(R.string.app_name)))
                .setCallbackProgressTimes(100)
                .setListener(taskDownloadListener)
                .setForceReDownload(true)
                .start();
    }


    /**
     * Only progress, completed and error add behaviour; the other overrides just defer to
     * FileDownloadSampleListener.
     */
    public FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // Converts bytes to a whole percentage, for example 512 of 2048 bytes gives
            // (512/2048)*100 = 25; the float cast avoids integer division, which would give 0
            // until the end.
            int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
            progressBar.setProgress(progress);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // A non-forced update closes the dialog; a forced one restores the buttons so the
            // prompt stays up and the user can retry if installation is abandoned.
            if (!isForce) {
                dismiss();
            } else {
                btnModule.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // Installation is started in both branches, after the dialog state has been updated.
            Utils.installApk(mActivity, TasksManager.getInstance().createPath(mActivity.getResources().getString(R.string.app_name)));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Undoes the hiding done when the download started, so OK can be pressed again.
            btnModule.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.download_failure));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }
    };

    @Override
    public void show() {
        super.show();
        // Applied after super.show() on every show: a forced update can't be dismissed by back or
        // an outside touch, and cancel is hidden, leaving only OK.
        if (isForce) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            btnCancel.setVisibility(View.GONE);
        }
    }
}
