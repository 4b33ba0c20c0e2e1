/*
 * Drives a password reset by phone: the user first asks for an SMS code, then submits the mobile
 * number, the code and a password typed twice. HttpModel sends both requests with the fixed prefix
 * "+86" and reports back through callbacks. The view fields are filled by the binding class from
 * their @BindView ids, and all four clickable ids route into click(). One 60-second
 * CountDownTimer, started in regainCode and cancelled in onDestroy, locks the send-code label
 * while it runs. A LoadingDialog is opened before each request and closed in both callback
 * branches.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

/**
 * 找回密码界面
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.edt_mobile)
    ClearEditText edtMobile;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.edt_password_again)
    ClearEditText etConfirmPassword;
    @BindView(R.id.iv_seepassword)
    ImageView ivSeepassword;
    private String account;
    /**
     * Tracks whether the password field currently shows plain text. It starts false, so the field
     * begins masked and each tap on the eye icon flips it.
     */
    private boolean isseepassword = false;
    /**
     * Runs for 60 seconds and ticks once a second; the cast truncates, so 59,400 ms left shows 59.
     * Each tick disables the label again, so no new code can be requested until onFinish
     * re-enables it and restores the default text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText("剩余" + (int) (millisUntilFinished / 1000) + "秒");
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setEnabled(true);
            tvSendCode.setText(getResources().getString(R.string.send_verify_code));

        }
    };
    /**
     * One handler for the four ids the binding class wires up; the id of the tapped view chooses
     * the action.
     */
    @OnClick({R.id.iv_left, R.id.btn_reset, R.id.tv_send_code, R.id.iv_seepassword})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_reset:
                resetPassword();
                break;
            case R.id.tv_send_code:
                regainCode();
                break;
            case R.id.iv_seepassword:
                // Only edtPassword is switched here, together with its icon; the confirm field is
                // not touched by this toggle.
                if (isseepassword) {
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.bukejian_icon));
                    isseepassword = false;
                    edtPassword.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());

                } else {
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.kejian_icon));
                    isseepassword = true;
                    edtPassword.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // A "title" extra replaces the heading, and a missing or empty one falls back to the
        // default text.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if (title == null || title.equals("")){
                title = "忘记密码";
            }
            tvTitle.setText(title);
        }else {
            tvTitle.setText("忘记密码");
        }

    }

    /**
     * Checks run in a fixed order (confirm field, mobile, code, password) and stop at the first
     * empty one with its own toast. Only then are the two passwords compared by exact string
     * equality, so "abc" against "abc " is rejected.
     */
    private void resetPassword() {
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.confirm_password_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.verify_code_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        if (!edtPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.input_password_different);
            return;
        }
        // The dialog is closed in both callbacks, so every outcome of the request ends it.
        LoadingDialog.startDialog(mActivity);
        HttpModel.resetPassword(mActivity, "+86",
                edtMobile.getText().toString(),
                edtPassword.getText().toString(),
                edtCode.getText().toString(),
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShortToast(mActivity, R.string.resetting_successful);
                        LoadingDialog.stopDialog();
                        // On success the login screen is opened and this one finished, so pressing
                        // back does not return to the reset form.
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(mActivity, msg);
                        LoadingDialog.stopDialog();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * Only the mobile field is required to send a code. The countdown starts before the request
     * goes out and neither callback cancels it, so the label stays locked for the full 60 seconds
     * whatever the result.
     */
    private void regainCode() {
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        countDownTimer.start();
        LoadingDialog.startDialog(mActivity);

        // Sends the number with the tag "lostPasswd"; the server's text is shown as-is, as a short
        // toast on success and a long one on error.
        HttpModel.sendPhoneCode(mActivity, "+86", edtMobile.getText().toString(),
                "lostPasswd", new CodeMsgResult() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils.showShortToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showLongToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });
    }
}
