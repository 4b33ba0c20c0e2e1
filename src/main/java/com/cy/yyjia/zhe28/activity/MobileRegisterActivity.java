/*
 * Runs phone-number registration. The user enters mobile, verification code, password and, when
 * Globals.IS_AUTHEN is on, real name and ID number, then ticks the agreement box. Clicks arrive
 * through click, which either navigates or calls sendCode or register. sendCode requests an SMS
 * code and starts a 60-second countdown that keeps the send label disabled. register validates in
 * order, shows the loading dialog, and on success opens login and closes this screen, while
 * onDestroy cancels the countdown.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class MobileRegisterActivity extends BaseActivity {
    /**
     * Filled by the generated view binding after the layout is set, so these are null before that
     * and after unbind.
     */
    @BindView(R.id.edt_mobile)
    ClearEditText edtMobile;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;
    @BindView(R.id.edt_id_num_code)
    ClearEditText edtIDNum;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;

    @OnClick({R.id.iv_left, R.id.tv_login, R.id.tv_common_register, R.id.btn_register, R.id.tv_send_code, R.id.tv_agreement, R.id.tv_yonghuxieyi, R.id.tv_yinsixieyi})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_common_register:
                JumpUtils.Jump2OtherActivity(mActivity, RegisterActivity.class);
                break;
            case R.id.tv_login:
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            // The two agreement links open the same screen and differ only in the site_help_key
            // value put in the bundle.
            case R.id.tv_agreement:
            case R.id.tv_yonghuxieyi:
                Bundle bundle1 = new Bundle();
                bundle1.putString("site_help_key", "agreement");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle1);
                break;
            case R.id.tv_yinsixieyi:
                Bundle bundle2 = new Bundle();
                bundle2.putString("site_help_key", "privacyPolicy");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle2);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_register;
    }

    /**
     * Counts down 60 seconds in 1-second steps. The initialiser runs before onCreate, but views
     * are touched only in callbacks, which begin after start.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: for example, 42 700 ms left truncates to 42, so the label
            // reads "42s".
            tvSendCode.setText(((int) (millisUntilFinished / 1000)) + "s");
            tvSendCode.setTextColor(getResources().getColor(R.color.new_single_data));
            // Disabling on each tick keeps the label from being clicked again while a code is
            // pending.
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the clickable colour, state and default text once the full minute has
            // elapsed.
            tvSendCode.setEnabled(true);
            tvSendCode.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
            tvSendCode.setText(getResources().getString(R.string.send_verify_code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.register_by_phone));
        // Wraps the app name in 《…用户协议》 title marks for the agreement label.
        String content = "《" + getResources().getString(R.string.app_name) + "用户协议》";
        tvAgreement.setText(content);
        // The same global flag gates the checks in register, so the visible fields and the
        // validation stay in step.
        if (Globals.IS_AUTHEN) {
            llRealName.setVisibility(View.VISIBLE);
        } else {
            llRealName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update the label of a destroyed activity.
        countDownTimer.cancel();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one message at a time. The request is sent only when all checks pass.
     */
    private void register() {
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.verify_code_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.password_can_not_empty));
            return;
        }
        // With the flag off these fields are hidden and unchecked, yet the request below still
        // sends their text.
        if (Globals.IS_AUTHEN) {
            if (TextUtils.isEmpty(edtRealName.getText().toString())) {
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.input_real_name));
                return;
            }
            if (TextUtils.isEmpty(edtIDNum.getText().toString())) {
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.input_id_num));
                return;
            }
        }
        // The agreement checkbox is tested last, after all text fields.
        if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.check_agreement));
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // Arguments go in the order mobile, password, code, then a fixed "86", an empty value, the
        // type "phone", the ID number and the real name.
        HttpModel.register(mActivity, edtMobile.getText().toString(), edtPassword.getText().toString(), edtCode.getText().toString(), "86"
                , "", "phone", edtIDNum.getText().toString(), edtRealName.getText().toString(), new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShortToast(mActivity, R.string.register_successful);
                        // Both callbacks stop the dialog; a new path that skips this would leave
                        // it showing.
                        LoadingDialog.stopDialog();
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                        // Finishing after starting login keeps this screen out of the back stack.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // Shows the server's message text as given.
                        ToastUtils.showLongToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });

    }

    /**
     * Only the mobile field is required. The countdown starts before the request returns and keeps
     * running even if the request fails.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        LoadingDialog.startDialog(mActivity);
        countDownTimer.start();
        // The code request passes "+86" with a plus sign and the purpose "reg", unlike the bare
        // "86" passed to register.
        HttpModel.sendPhoneCode(mActivity, "+86", edtMobile.getText().toString(), "reg", new CodeMsgResult() {
            @Override
            public void onSuccess(String data) {
                // On success the returned text itself is shown as the toast.
                ToastUtils.showLongToast(mActivity, data);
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
