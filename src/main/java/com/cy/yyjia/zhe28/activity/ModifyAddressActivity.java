/*
 * Lets the user edit a stored address and save it to the server. On first focus the text box is
 * filled from the locally saved address, if there is one. The right-hand action sends the text,
 * and only after the server accepts it is the local copy updated, an event posted, and the screen
 * closed. A failed save changes nothing and shows a fixed failure toast.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class ModifyAddressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;

    /**
     * Stays true until the box has once been filled from the saved address. An empty saved address
     * leaves it true, so a later focus tries again.
     */
    private boolean firstFocus = true;

    @Override
    protected int getLayoutId() {
        // Reuses the shared edit-info layout; initView sets this screen's title and hint on it.
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.modify_address));
        edtKeyword.setHint("请输入地址");
        edtKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Prefills only on gaining focus, only while firstFocus holds, and only when
                    // the saved address is non-empty.
                    if (firstFocus && !TextUtils.isEmpty(SPModel.getAddress(mActivity))) {
                        edtKeyword.setText(SPModel.getAddress(mActivity));
                        firstFocus = false;
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(ModifyAddressActivity.this);
                break;
            case R.id.tv_right:
                // An empty box shows a prompt instead of sending a request.
                if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                    modifyAddress();
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.modify_address_name));
                }
                break;
        }
    }

    private void modifyAddress() {
        HttpModel.setAddress(mActivity, "update", edtKeyword.getText().toString(), new CodeMsgResult() {
            @Override
            public void onSuccess(String data) {
                // The saved copy is taken from the box's text at callback time, not from the text
                // captured when the request was sent.
                SPModel.setAddress(mActivity, edtKeyword.getText().toString());
                // Posts a NickNameEvent to the default EventBus so subscribers can refresh their
                // display.
                EventBus.getDefault().post(new NickNameEvent());
                JumpUtils.finish(mActivity);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // The server's message is ignored; the toast is always the fixed update-failure
                // text.
                ToastUtils.showShortToast(mActivity, R.string.update_fail);
            }
        });
    }
}
