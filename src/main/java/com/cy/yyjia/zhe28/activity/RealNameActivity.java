/*
 * Screen where the user submits a real name and an ID number. A tap on btn_done runs
 * doRealNameVerify, which checks that both fields are filled, shows a loading dialog and sends the
 * values through HttpModel.setUserInfo with the user id from SPModel. On success it saves a
 * verified flag in SPModel, closes the loading dialog and shows RealNameSuccessDialog, whose
 * return callback finishes the screen. On error it closes the loading dialog and shows the server
 * message as a toast.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.dialog.RealNameSuccessDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;
    @BindView(R.id.edt_id_num)
    ClearEditText edtIDNum;

    /**
     * One handler serves both the back icon and the submit button, and the view id decides which
     * action runs.
     */
    @OnClick({R.id.iv_left, R.id.btn_done})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_done:
                doRealNameVerify();
            default:
                break;
        }
    }

    /**
     * Replaced with a new instance after each successful submit and kept so its listener and show
     * call refer to the same object.
     */
    private RealNameSuccessDialog realNameSuccessDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.white);
        tvTitle.setText(R.string.real_name_verify);
    }


    /**
     * The name is checked before the ID number, and the method stops at the first empty one with
     * its own toast. TextUtils.isEmpty only checks length, so a single space counts as filled.
     */
    private void doRealNameVerify() {
        if (TextUtils.isEmpty(edtRealName.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.realname_is_empty);
            return;
        }
        if (TextUtils.isEmpty(edtIDNum.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.id_card_is_empty);
            return;
        }
        // The loading dialog opened here is closed in both callbacks below, whether the request
        // succeeds or fails.
        LoadingDialog.startDialog(mActivity);
        // Only the real-name and ID-number positions carry user input; "idcard" and "86" are fixed
        // values and the rest are empty strings.
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity), "idcard", "", "",
                "", "", "", "", "86", "", edtRealName.getText().toString(), edtIDNum.getText().toString(), "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The verified state is saved in SPModel before any dialog is shown.
                        SPModel.setRealNameVerified(mActivity, true);
                        LoadingDialog.stopDialog();
                        realNameSuccessDialog = new RealNameSuccessDialog();
                        // The dialog receives an empty Bundle as its arguments.
                        Bundle bundle = new Bundle();
                        realNameSuccessDialog.setArguments(bundle);
                        realNameSuccessDialog.setReturnListener(new RealNameSuccessDialog.onReturnListener() {
                            @Override
                            public void resultResut() {
                                // Confirming the success dialog also closes this screen.
                                JumpUtils.finish(mActivity);
                            }
                        });
                        realNameSuccessDialog.show(getSupportFragmentManager(), null);
                        ToastUtils.showShortToast(mActivity, R.string.done);
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        LoadingDialog.stopDialog();
                        // Shows the message from the callback as it is.
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
