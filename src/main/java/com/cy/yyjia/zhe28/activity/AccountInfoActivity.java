/*
 * Shows the signed-in account's stored details from SPModel: user name, nickname, phone, real-name
 * status and address. Taps lead to the address, real-name and phone-binding screens. onCreate
 * finds the views, sets the listeners and registers with EventBus. showInfo re-reads SPModel on
 * every onResume and on each NickNameEvent, so changes made on other screens appear when the user
 * returns. The EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 账号信息：显示 SPModel 中的账号资料，并进入修改地址、实名认证、绑定手机。 */
public class AccountInfoActivity extends BaseActivity {
    /**
     * The five value views that showInfo fills; onCreate assigns them before any onResume or event
     * can read them.
     */
    private TextView tvAccount, tvNickname, tvPhone, tvVerify, tvAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.account_info);
        tvAccount = findViewById(R.id.tv_account);
        tvNickname = findViewById(R.id.tv_nickname);
        tvPhone = findViewById(R.id.tv_phone);
        tvVerify = findViewById(R.id.tv_verify);
        tvAddress = findViewById(R.id.tv_address);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.ll_address).setOnClickListener(v -> JumpUtils.Jump2OtherActivity(mActivity, ModifyAddressActivity.class));
        // Only an unverified account opens RealNameActivity; once verified, the tap does nothing.
        findViewById(R.id.ll_verify).setOnClickListener(v -> {
            if (!SPModel.getRealNameVerified(mActivity)) {
                JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
            }
        });
        // An empty stored phone opens BindingActivity with binding_type true and _type "phone"; an
        // account that already has a number only gets the complete_bind_tip toast.
        findViewById(R.id.ll_phone).setOnClickListener(v -> {
            if (TextUtils.isEmpty(SPModel.getTelephone(mActivity))) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("binding_type", true);
                bundle.putString("_type", "phone");
                JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
            } else {
                ToastUtils.showShortToast(mActivity, R.string.complete_bind_tip);
            }
        });
        // BindingActivity posts NickNameEvent after a successful bind, and this subscription turns
        // that into a refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameEvent(NickNameEvent event) {
        showInfo();
    }

    /**
     * An empty phone or address shows a placeholder instead of a blank line; for example, a stored
     * telephone of "" shows the not_bound text.
     */
    private void showInfo() {
        tvAccount.setText(SPModel.getUserName(mActivity));
        tvNickname.setText(SPModel.getNickName(mActivity));
        String phone = SPModel.getTelephone(mActivity);
        tvPhone.setText(TextUtils.isEmpty(phone) ? getString(R.string.not_bound) : phone);
        tvVerify.setText(SPModel.getRealNameVerified(mActivity) ? R.string.verified : R.string.not_verified);
        String address = SPModel.getAddress(mActivity);
        tvAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.not_filled) : address);
    }
}
