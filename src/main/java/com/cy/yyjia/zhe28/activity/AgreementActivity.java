/*
 * Web page for either the privacy policy or the user agreement. Any site_help_key other than
 * "privacyPolicy", including a missing extra, gives the user agreement with its matching title.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;

/** 用户协议 / 隐私政策：extra site_help_key 为 "agreement" 或 "privacyPolicy"。 */
public class AgreementActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = "privacyPolicy".equals(getIntent().getStringExtra("site_help_key"));
        tvTitle.setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
        load(privacy ? HttpConstants.URL_PRIVACY : HttpConstants.URL_APP_AGREEMENT);
    }
}
