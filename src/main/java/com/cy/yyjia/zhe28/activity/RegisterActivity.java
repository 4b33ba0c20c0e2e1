/*
 * Registration screen that checks a username and password form and sends it to HttpModel.register.
 * Globals.IS_AUTHEN controls two things: whether the real-name block is shown in onCreate and
 * whether register() requires a name and an ID number. Other taps lead to the mobile registration,
 * login, reset-password and agreement screens. A successful registration opens LoginActivity and
 * finishes this screen. A failed one shows the server message, and the loading dialog is closed in
 * both cases.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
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
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.edt_email)
    ClearEditText edtEmail;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_password_again)
    ClearEditText etConfirmPassword;
    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;
    @BindView(R.id.edt_id_num_code)
    ClearEditText edtIDNum;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_real_name)
    LinearLayout realNameModule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * The view id picks the action; tv_agreement and tv_yonghuxieyi both open the "agreement"
     * page.
     */
    @OnClick({R.id.btn_register, R.id.iv_left, R.id.tv_login,R.id.tv_forget_password,
            R.id.tv_yinsixieyi,R.id.tv_yonghuxieyi,R.id.tv_register_now, R.id.tv_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_register_now:
                JumpUtils.Jump2OtherActivity(mActivity, MobileRegisterActivity.class);
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_login:
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                break;
            case R.id.tv_forget_password:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            // Both agreement links open AgreementActivity, and the site_help_key value in the
            // Bundle picks the page, here "privacyPolicy".
            case R.id.tv_yinsixieyi:
                Bundle bundle2 = new Bundle();
                bundle2.putString("site_help_key", "privacyPolicy");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle2);
                break;
            // Fall-through: tv_agreement has no statements of its own and runs the tv_yonghuxieyi
            // case.
            case R.id.tv_agreement:
            case R.id.tv_yonghuxieyi:
                Bundle bundle = new Bundle();
                bundle.putString("site_help_key", "agreement");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.common_register));

        // Wraps the app name in 《…》 title marks, e.g. 《AppName用户协议》.
        String text = "《" + getResources().getString(R.string.app_name) + "用户协议》";
        tvAgreement.setText(text);
        // The same flag is read again in register(), so what is shown here and what is validated
        // there always match.
        if (Globals.IS_AUTHEN) {
            realNameModule.setVisibility(View.VISIBLE);
        } else {
            realNameModule.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, an empty username
     * with two different passwords shows only the username toast.
     */
    private void register() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.confirm_password_can_not_empty);
            return;
        }
        // The comparison is exact, so "abc" and "abc " count as different.
        if (!edtPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.input_password_different);
            return;
        }
        // When IS_AUTHEN is false the hidden name and ID fields are not checked, but their text is
        // still read and sent below.
        if (Globals.IS_AUTHEN) {
            if (TextUtils.isEmpty(edtRealName.getText().toString())) {
                ToastUtils.showShortToast(mActivity, R.string.realname_is_empty);
                return;
            }
            if (TextUtils.isEmpty(edtIDNum.getText().toString())) {
                ToastUtils.showShortToast(mActivity, R.string.id_card_is_empty);
                return;
            }
        }
        // The agreement checkbox is checked last, after all the text fields.
        if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.check_agreement));
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // After the username and password come fixed values, then the ID number before the real
        // name, which is the reverse of the order used with setUserInfo in RealNameActivity.
        HttpModel.register(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(),
                "", "", "user@mail.example", "account",
                edtIDNum.getText().toString(), edtRealName.getText().toString(),
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(mActivity, R.string.register_successful);
                        LoadingDialog.stopDialog();
                        // finish() takes this screen off the back stack, so pressing back from
                        // login does not return to the filled form.
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // The loading dialog is closed in both callbacks, so it is never left
                        // open.
                        ToastUtils.showShortToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });
    }
}
