/*
 * Customer-service web page: the BaseWebActivity WebView loads HttpConstants.URL_CUSTOMER under
 * the service title, and an empty URL closes the screen with a toast.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;

/** Customer service (客服) page. */
public class CustomerActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.service);
        load(HttpConstants.URL_CUSTOMER);
    }
}
