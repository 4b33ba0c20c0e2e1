/*
 * Keeps at most one progress dialog for the whole app in a static field, and starting a new one
 * first closes the last.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.by.sjlr.sy28.R;

/**
 * description : 加载中对话框，全局只有一个
 */

public class LoadingDialog {
    private static Dialog mDialog;

    public static void startDialog(Activity activity) {
        // Closes any dialog still open, possibly from another activity, so two never stack.
        stopDialog();
        mDialog = new Dialog(activity, R.style.custom_dialog);
        mDialog.setContentView(new ProgressBar(activity));
        // Not cancelable, so only stopDialog closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void stopDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // dismiss can throw once its activity's window is gone; the error is logged and the
            // reference still cleared.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when not showing, so the static field stops holding the dialog and its
        // activity.
        mDialog = null;
    }
}
