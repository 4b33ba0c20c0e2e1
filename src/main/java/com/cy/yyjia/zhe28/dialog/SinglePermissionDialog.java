/*
 * Shows a full-width, title-less dialog that explains a permission request before it is made. The
 * explanation text is chosen by isAllPermission. Either button reports to the listener and then
 * closes the dialog.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

/**
 * description : 申请权限前的说明
 */

public class SinglePermissionDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private boolean isAllPermission;
    private onDialogClickListener listener;

    public SinglePermissionDialog(Activity activity, boolean isAllPermission, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.isAllPermission = isAllPermission;
        this.listener = listener;
        init();
    }

    private void init() {
        Window window = getWindow();
        // The no-title feature has to be requested before setContentView below; Android throws if
        // a window feature is requested after content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View mView = View.inflate(mActivity, R.layout.dialog_single_permission, null);
        setContentView(mView);
        // The layout params are changed after the content is set, so the window spans the full
        // screen width and is only as tall as the inflated layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView tvContent = mView.findViewById(R.id.tv_content);
        // true shows the text that asks for both device-information and storage permission; false
        // shows the text that asks for storage only.
        tvContent.setText(isAllPermission ? "需要申请设备信息和储存权限，目的为保护帐号安全，实现帐号、图片的缓存和使用。拒绝或取消授权不影响使用其他服务。"
                : "需要申请储存权限，目的为实现帐号、图片的缓存和使用，图片保存与分享。拒绝或取消授权不影响使用其他服务。");
        mView.findViewById(R.id.btn_ok).setOnClickListener(this);
        mView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on btn_ok counts as cancel, so only the two buttons wired in init
        // should use this listener.
        if (v.getId() == R.id.btn_ok) {
            listener.clickOk();
        } else {
            listener.clickCancel();
        }
        // The dialog closes after the callback has run, whichever button was pressed; the listener
        // must be non-null because it is called directly.
        dismiss();
    }
}
