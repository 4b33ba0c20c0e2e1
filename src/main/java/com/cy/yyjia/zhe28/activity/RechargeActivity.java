package com.cy.yyjia.zhe28.activity;

import android.net.Uri;
import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.model.SPModel;

/**
 * Platform-coin (平台币) recharge page of the logged-in user; the page pays through window.SDK,
 * whose payCompletion closes the screen. The binding sets the inherited webView.
 */
public class RechargeActivity extends BaseWebActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSdkJs(this, webView);
        load(HttpConstants.URL_RECHARGE + "?token=" + Uri.encode(SPModel.getTokenStr(this)));
    }
}
