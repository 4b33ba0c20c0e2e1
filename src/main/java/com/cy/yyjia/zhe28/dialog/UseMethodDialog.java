/*
 * Shows a centred usage-instructions dialog from the dialog_usemethod layout, sized to 85% of the
 * screen width with its height following the content, and closed by the dialog_dismiss view.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.by.sjlr.sy28.R;

/**
 * 描述：使用方法弹窗
 */
public class UseMethodDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private OnSelectClickListener onSelectClickListener;

    public UseMethodDialog(Activity activity, OnSelectClickListener onSelectClickListener) {
        super(activity, R.style.custom_dialog);
        mActivity = activity;
        this.onSelectClickListener = onSelectClickListener;
        init();
    }

    private TextView android_2, ios;

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 一定要在setContentView之前调用
        View mView = View.inflate(mActivity, R.layout.dialog_usemethod, null);
        setContentView(mView);
        // Window gravity and size are set after setContentView so the layout's window attributes
        // don't override them.
        window.setGravity(Gravity.CENTER);
        // 获取屏幕宽、高用
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应内容
        // For example, a display 1080 pixels wide gives (int)(1080 * 0.85) = 918 pixels.
        lp.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        window.setAttributes(lp);
        mView.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Callback handed in through the constructor; sure receives a String named pic.
     */
    public interface OnSelectClickListener {
        void sure(String pic);
    }
}
