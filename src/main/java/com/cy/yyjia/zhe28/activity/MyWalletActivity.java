/*
 * Shows the wallet screen: it sets a white status bar and the title, then sends a request on
 * creation. Clicks on the back arrow, the vouchers row and the platform-coins row all go through
 * one click handler. tvTitle is used only after super.onCreate returns, so the views must be bound
 * by then.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.imv_platform_coins)
    ItemMenuView imvConis;
    @BindView(R.id.imv_vouchers)
    ItemMenuView imvVouchers;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * One handler serves all three ids by switching on the clicked view's id. Back closes the
     * screen through JumpUtils, and the platform-coins row opens RechargeActivity.
     */
    @OnClick({R.id.iv_left, R.id.imv_vouchers, R.id.imv_platform_coins})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.imv_vouchers://优惠券

                break;
            case R.id.imv_platform_coins://平台币
                JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_wallet));
        requestData();
    }
    private void requestData() {
        HttpModel.getAgreement(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(int code, String msg, Exception e) {
            }
        });
    }

}
