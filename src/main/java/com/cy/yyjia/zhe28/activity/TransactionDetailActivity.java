/*
 * Loads one role's sale by the "roleId" extra, fills the detail views and lets its seller put it
 * up for sale. onCreate wires the back arrow, the rules link and the sell button to onClick, then
 * calls requestData. On success requestData parses the JSON into the role field and calls show.
 * sell works out the seller's share and opens BuyPhoneTipDialog. With the phone and code from that
 * dialog it sends sellRole, then reloads with requestData so the status and sell bar follow the
 * server.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.BuyPhoneTipDialog;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * One role's sale (extra "roleId"): game, server, role, title, price, state and description. The
 * seller of a role not yet on sale gets the sell bar: the rules (BuyerTipDialog) and the sale,
 * confirmed in BuyPhoneTipDialog with the SMS code of the bound mobile.
 */
public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {
    private String roleId;
    /**
     * Null until the first successful load; show and sell both read it.
     */
    private SellSubsidiaryInfo role;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        roleId = getIntent().getStringExtra("roleId");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.role_detail);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_rules).setOnClickListener(this);
        findViewById(R.id.btn_sell).setOnClickListener(this);
        requestData();
    }

    private void requestData() {
        HttpModel.getRoleDetail(mActivity, roleId, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                role = JsonUtils.GsonToBean(data, SellSubsidiaryInfo.class);
                // A response that does not parse leaves the screen as it was, with no message.
                if (role != null) {
                    show();
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    private void show() {
        ImageView icon = findViewById(R.id.iv_icon);
        Glide.with(icon).load(role.getIcon()).into(icon);
        text(R.id.tv_name, role.getTitle());
        text(R.id.tv_content, getString(R.string.role_info, role.getGameName(), role.getServerName(), role.getRoleName()));
        text(R.id.tv_price, getString(R.string.role_price, role.getPrice()));
        text(R.id.tv_desc, role.getDescription());
        boolean pending = "pending".equals(role.getStatus());
        // Any status other than "pending" or "selling" is shown as sold.
        text(R.id.tv_status, getString(pending ? R.string.role_status_pending
                : "selling".equals(role.getStatus()) ? R.string.role_status_selling : R.string.role_status_sold));
        // The sell bar needs both conditions: the status must be exactly "pending", and the role's
        // user id must equal the logged-in id from SPModel. A selling or sold role, or another
        // user's role, hides it.
        findViewById(R.id.ll_sell).setVisibility(pending && role.getUserId().equals(SPModel.getUserId(mActivity))
                ? View.VISIBLE : View.GONE);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_rules:
                new BuyerTipDialog().show(getSupportFragmentManager(), null);
                break;
            case R.id.btn_sell:
                sell();
                break;
        }
    }

    /** What the seller receives: the price less the PROFIT_FEE percent. */
    private void sell() {
        // Example: price "100" and PROFIT_FEE "5" give 100 × 95 / 100 = 95.0, which is passed to
        // the dialog as "95.00". Both strings must parse as numbers, or parseDouble throws.
        double money = Double.parseDouble(role.getPrice()) * (100 - Double.parseDouble(Globals.PROFIT_FEE)) / 100;
        Bundle args = new Bundle();
        args.putString("money", String.format("%.2f", money));
        BuyPhoneTipDialog dialog = new BuyPhoneTipDialog();
        dialog.setArguments(args);
        dialog.setReturnListener(new BuyPhoneTipDialog.onReturnListener() {
            @Override
            public void resultResut(String mPhoneNum, String mCodeNum) {
                HttpModel.sellRole(mActivity, roleId, mPhoneNum, mCodeNum, new CodeMsgResult() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils.showShortToast(mActivity, msg);
                        // Reloading after success redraws the status and checks again whether the
                        // sell bar stays visible.
                        requestData();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }
}
