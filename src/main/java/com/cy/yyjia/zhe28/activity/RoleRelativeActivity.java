/*
 * Shows a menu of three entries. Two of them open other screens through JumpUtils, and ButterKnife
 * only attaches the shared click handler, since no views are kept in fields.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class RoleRelativeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_relative);
       // Must follow setContentView, because the lookups need the inflated layout. The returned
       // Unbinder is not kept.
       ButterKnife.bind(this);
    }

    /**
     * One handler for the three entries; the tapped view's id chooses the target screen.
     */
    @OnClick({R.id.role_transaction, R.id.order, R.id.integral_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.role_transaction:
                JumpUtils.Jump2OtherActivity(this,SubsidiaryTransactionActivity.class);
                break;
            case R.id.order:
                break;
            case R.id.integral_relative:
                JumpUtils.Jump2OtherActivity(this,WelfareShopActivity.class);
                break;
        }
    }
}
