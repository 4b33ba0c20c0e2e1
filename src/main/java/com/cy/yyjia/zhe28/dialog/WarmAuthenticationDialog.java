/*
 * Shows a full-width prompt from the dialog_warm_auth layout with OK and cancel views, reports
 * which one was pressed to the onDialogClickListener, and dismisses itself after either.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

/**
 * description : real name authentication
 */

public class WarmAuthenticationDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private onDialogClickListener listener;
    private View btnOK, btnCancel;

    public WarmAuthenticationDialog(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.listener = listener;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 一定要在setContentView之前调用
        View mView = View.inflate(mActivity, R.layout.dialog_warm_auth, null);
        setContentView(mView);
        // 设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with content height; this is set after setContentView so it takes effect on
        // the attached window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        btnOK = mView.findViewById(R.id.btn_ok);
        btnCancel = mView.findViewById(R.id.btn_cancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_ok) {
            // OK tolerates a null listener, but the cancel branch calls clickCancel directly and
            // so needs a listener.
            if (listener != null) {
                listener.clickOk();
            }
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismiss();
        } else if (viewId == R.id.btn_cancel) {
            listener.clickCancel();
            dismiss();
        }
    }
}
