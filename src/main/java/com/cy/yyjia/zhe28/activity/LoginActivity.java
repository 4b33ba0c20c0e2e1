/*
 * Signs the user in by account and password, by mobile and SMS code, or through WeChat, and hands
 * the resulting token back to the caller. When a caller passes a packageName while a login flag
 * and a token are already stored, it also offers one-tap authorisation with the stored token. The
 * account and phone modes share the two input boxes: switchMode relabels them, and
 * setPasswordInput picks the keyboard from isPhoneLogin and isseepassword. Every successful route
 * ends in loginSuccess, which stores the user in SPModel, posts the raw data and calls
 * finishWithToken. CodeTimer sends the SMS code and locks its button while it counts down.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 登录界面：账号+密码，或手机号+短信验证码，或微信。由游戏(packageName)拉起且已登录时可一键授权。
 * 成功后保存登录信息、通知首页(MessageEventN)，并把 token 作为结果返回给调用者。
 */
public class LoginActivity extends BaseActivity {
    TextView tvTitle;
    ImageView ivAppIcon;
    ClearEditText edtUsername;
    ClearEditText edtPassword;
    CheckBox btnAgreement;
    TextView tvAgreement;
    TextView tvGetPhoneCode;
    TextView tvForgetPwd;
    TextView btnLogin;
    TextView tvLoginAccount;
    TextView tvLoginPhone;
    LinearLayout llShouquan;
    TextView tvUsernameLabel;
    TextView tvUsername;
    ImageView ivSeepassword;
    LinearLayout llPhoneLogin;

    /**
     * Set only by switchMode; it picks the validation messages, the keyboard and which HTTP call
     * login makes.
     */
    private boolean isPhoneLogin = false;
    /**
     * Whether the password shows as plain text; setPasswordInput ignores it in phone mode, where
     * the box is numeric.
     */
    private boolean isseepassword = false;

    /**
     * Built in onCreate around tvGetPhoneCode and cancelled in onDestroy, so no tick touches the
     * button after the screen is gone.
     */
    private CodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(R.string.login);
        countDownTimer = new CodeTimer(mActivity, tvGetPhoneCode, R.string.get_verify_code);
        // 由游戏拉起且已登录：显示一键授权
        if (!TextUtils.isEmpty(getIntent().getStringExtra("packageName")) && SPModel.getLoginStatus(mActivity)
                && !TextUtils.isEmpty(SPModel.getTokenStr(mActivity))) {
            // All three checks must hold: a non-empty calling packageName, a stored login flag and
            // a non-empty stored token. Otherwise the panel's visibility is left untouched.
            llShouquan.setVisibility(View.VISIBLE);
            tvUsername.setText(SPModel.getUserName(mActivity));
        }
        // Starts in account mode, which also sets the password box's input type.
        switchMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running; cancelling a timer that never started does
        // nothing.
        countDownTimer.cancel();
    }

    /**
     * One click handler for the layout's views, dispatched on view id; ids without a case are
     * ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tvLoginAccount:
                switchMode(false);
                break;
            case R.id.tvLoginPhone:
                switchMode(true);
                break;
            case R.id.tvGetPhoneCode:
                // In phone mode the username box holds the mobile. If it is empty, the timer
                // toasts and returns before any countdown starts.
                countDownTimer.send(edtUsername.getText().toString().trim(), "code");
                break;
            case R.id.tvForgetPwd:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            case R.id.iv_seepassword:
                // Flips the flag, swaps the eye icon, then reapplies the input type so the box
                // follows the new flag.
                isseepassword = !isseepassword;
                ivSeepassword.setImageResource(isseepassword ? R.drawable.kejian_icon : R.drawable.bukejian_icon);
                setPasswordInput();
                break;
            case R.id.llLoginAgreement:
                // The whole agreement row toggles the checkbox, and both login and loginWithWX
                // require it to be checked.
                btnAgreement.setChecked(!btnAgreement.isChecked());
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tvLoginWx:
                loginWithWX();
                break;
            case R.id.btn_shouquan:
                // One-tap authorisation returns the stored token without any network call.
                finishWithToken(SPModel.getTokenStr(mActivity));
                break;
            case R.id.tv_change_account:
                // Hides the authorisation panel so the user logs in through the form instead.
                llShouquan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** 账号登录(账号/密码) 与 手机登录(手机号/验证码) 共用两个输入框 */
    private void switchMode(boolean phone) {
        isPhoneLogin = phone;
        tvLoginAccount.setSelected(!phone);
        tvLoginPhone.setSelected(phone);
        tvUsernameLabel.setText(phone ? R.string.mobile : R.string.account);
        edtUsername.setHint(phone ? R.string.input_mobile : R.string.input_account);
        edtPassword.setHint(phone ? R.string.input_verify_code : R.string.input_password);
        // Clearing the second box keeps a typed password from being sent as an SMS code, and the
        // reverse, after a mode switch.
        edtPassword.setText("");
        llPhoneLogin.setVisibility(phone ? View.VISIBLE : View.GONE);
        ivSeepassword.setVisibility(phone ? View.GONE : View.VISIBLE);
        tvForgetPwd.setVisibility(phone ? View.GONE : View.VISIBLE);
        setPasswordInput();
    }

    private void setPasswordInput() {
        // Phone mode wins over the visibility flag, so a code box is always numeric. In account
        // mode the variation is visible-password or password, as isseepassword says.
        edtPassword.setInputType(isPhoneLogin ? InputType.TYPE_CLASS_NUMBER : isseepassword
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void login() {
        String account = edtUsername.getText().toString().trim();
        // Only the account is trimmed; the password is sent as typed, spaces included.
        String password = edtPassword.getText().toString();
        // Checks run in order: account, then password, then agreement. The first one that fails
        // shows a toast and stops, with wording that depends on the mode.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortToast(mActivity, isPhoneLogin ? R.string.mobile_num_can_not_empty : R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(mActivity, isPhoneLogin ? R.string.verify_code_can_not_empty : R.string.password_can_not_empty);
            return;
        }
        if (!btnAgreement.isChecked()) {
            ToastUtils.showShortToast(mActivity, R.string.check_agreement);
            return;
        }
        // Both callbacks of the shared listener stop this dialog.
        LoadingDialog.startDialog(mActivity);
        CodeDataResult listener = new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.stopDialog();
                // Account and phone logins are both stored with the channel "Other"; WeChat logins
                // store "WeiXin".
                loginSuccess(data, "Other");
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                LoadingDialog.stopDialog();
                ToastUtils.showShortToast(mActivity, msg);
            }
        };
        if (isPhoneLogin) {
            // Phone login always uses the +86 prefix, and the password box holds the SMS code
            // here.
            HttpModel.loginByCode(mActivity, "+86", account, password, listener);
        } else {
            HttpModel.login(mActivity, account, password, listener);
        }
    }

    private void loginWithWX() {
        if (!btnAgreement.isChecked()) {
            ToastUtils.showShortToast(mActivity, R.string.check_agreement);
            return;
        }
        // Asks the Umeng SDK for the WeChat profile. Only onComplete goes on to the server; a
        // cancel does nothing, and an error shows a toast.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LoadingDialog.startDialog(mActivity);
                // Forwards openid, unionid, name and iconurl from the platform map; a key the map
                // lacks gives null.
                HttpModel.loginWithWX(mActivity, data.get("openid"), data.get("unionid"), data.get("name"),
                        data.get("iconurl"), new CodeDataResultV1() {
                            @Override
                            public void onSuccess(String json) {
                                LoadingDialog.stopDialog();
                                loginSuccess(json, "WeiXin");
                            }

                            @Override
                            public void onError(int code, String msg, Exception e) {
                                LoadingDialog.stopDialog();
                                ToastUtils.showLongToast(mActivity, msg);
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showLongToast(mActivity, R.string.login_failure);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /** 保存登录信息（其余界面从 SPModel 读取），通知首页，返回 token */
    private void loginSuccess(String data, String channel) {
        try {
            // token and userId are required: getString throws JSONException if either is missing,
            // and the catch then shows a failure toast before anything is stored. The remaining
            // fields use optString, so an absent one is stored as an empty string.
            JSONObject user = new JSONObject(data);
            String token = user.getString("token");
            String userId = user.getString("userId");
            SPModel.setLoginStatus(mActivity, true);
            SPModel.setTokenStr(mActivity, token);
            SPModel.setUserId(mActivity, userId);
            SPModel.setUserName(mActivity, user.optString("username"));
            SPModel.setNickName(mActivity, user.optString("nickname"));
            SPModel.setAvatarUrl(mActivity, user.optString("avatar"));
            SPModel.setTelephone(mActivity, user.optString("mobile"));
            SPModel.setAddress(mActivity, user.optString("address"));
            // Only the exact string "yes" counts as verified; any other value, or none, stores
            // false.
            SPModel.setRealNameVerified(mActivity, "yes".equals(user.optString("realNameVerified")));
            SPModel.setLoginChannel(mActivity, channel);
            // Builds the cookie from the same token and userId; for example, userId 42 and token
            // abc give "userId=42;token=abc;".
            SPModel.setCookies(mActivity, "userId=" + userId + ";token=" + token + ";");
            ToastUtils.showShortToast(mActivity, R.string.login_success);
            // The event carries the raw response JSON, not the parsed fields.
            EventBus.getDefault().post(new MessageEventN(data));
            finishWithToken(token);
        } catch (JSONException e) {
            ToastUtils.showShortToast(mActivity, R.string.login_failure);
        }
    }

    /** 请求码 1001 的调用者读 token，1002(切换账号) 读 isSuccessfulAccountSwitching */
    private void finishWithToken(String token) {
        // isSuccessfulAccountSwitching is always set to true here, both after a fresh login and
        // after one-tap authorisation.
        Intent intent = new Intent();
        intent.putExtra("token", token);
        intent.putExtra("isSuccessfulAccountSwitching", true);
        // The result is set before finish so that the caller receives these extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Sends SMS codes from button, which then counts down 60 s, disabled, showing the seconds left. */
    public static class CodeTimer extends CountDownTimer {
        private final Activity activity;
        private final TextView button;
        private final int text;

        /** text: the button's own text, shown again when the countdown ends. */
        public CodeTimer(Activity activity, TextView button, int text) {
            // 60 000 ms in total with a tick every 1000 ms; every CodeTimer uses the same span.
            super(60 * 1000, 1000);
            this.activity = activity;
            this.button = button;
            this.text = text;
        }

        /** An empty mobile is toasted; otherwise the countdown starts and a code of type goes to +86 mobile. */
        public void send(String mobile, String type) {
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShortToast(activity, R.string.mobile_num_can_not_empty);
                return;
            }
            // The countdown starts before the request is sent and is not cancelled on error, so
            // the button stays locked for the full minute in both cases.
            start();
            HttpModel.sendPhoneCode(activity, "+86", mobile, type, new CodeMsgResult() {
                @Override
                public void onSuccess(String msg) {
                    // The server's own message is shown, on success and on failure alike.
                    ToastUtils.showShortToast(activity, msg);
                }

                @Override
                public void onError(int code, String msg, Exception e) {
                    ToastUtils.showLongToast(activity, msg);
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 59 400 ms left shows "59s". Each
            // tick also disables the button again.
            button.setText(((int) (millisUntilFinished / 1000)) + "s");
            button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the text resource passed to the constructor.
            button.setEnabled(true);
            button.setText(text);
        }
    }
}
