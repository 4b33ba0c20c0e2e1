/*
 * Binds a phone number to the account. The user asks for an SMS code through
 * LoginActivity.CodeTimer with the purpose "bind", then bind() checks both fields and calls
 * HttpModel.bindPhone. On success the number is saved in SPModel and a NickNameEvent is posted so
 * AccountInfoActivity refreshes, then the screen closes. On error only the server message is shown
 * as a toast and the screen stays open for another try.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/** 绑定手机：短信验证码（"bind"）后提交绑定，成功后保存手机号。 */
public class BindingActivity extends BaseActivity {
    private EditText edtMobile, edtCode;
    /**
     * Sends the code and runs the countdown on tv_send_code; it is created in onCreate and
     * cancelled in onDestroy so the countdown stops updating a destroyed screen.
     */
    private LoginActivity.CodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bind_phone);
        edtMobile = findViewById(R.id.edt_mobile);
        edtCode = findViewById(R.id.edt_code);
        TextView tvSendCode = findViewById(R.id.tv_send_code);
        countDownTimer = new LoginActivity.CodeTimer(mActivity, tvSendCode, R.string.send_verify_code);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        tvSendCode.setOnClickListener(v -> countDownTimer.send(edtMobile.getText().toString().trim(), "bind"));
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void bind() {
        // final because the success callback saves exactly this trimmed number, not whatever the
        // field holds later.
        final String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // The mobile number is checked before the code, so with both fields empty only the mobile
        // toast appears and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mActivity, R.string.mobile_num_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(mActivity, R.string.verify_code_can_not_empty);
            return;
        }
        // Both callbacks stop the dialog, so each way the request can end closes it.
        LoadingDialog.startDialog(mActivity);
        HttpModel.bindPhone(mActivity, mobile, code, new CodeMsgResult() {
            @Override
            public void onSuccess(String msg) {
                LoadingDialog.stopDialog();
                // Saving before posting the event lets the subscriber's SPModel re-read see the
                // new number.
                SPModel.setTelephone(mActivity, mobile);
                ToastUtils.showShortToast(mActivity, msg);
                EventBus.getDefault().post(new NickNameEvent());
                finish();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                LoadingDialog.stopDialog();
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
