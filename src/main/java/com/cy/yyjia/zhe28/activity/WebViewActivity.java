/*
 * Opens the page in the "url" extra with the page title shown and window.SDK added. WeChat pay
 * links are handed to the WeChat app instead of being loaded.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.cy.yyjia.zhe28.utils.Utils;

/** WeChat H5 pay: the pay page "url" (with window.SDK), whose weixin://wap/pay hand-off opens WeChat. */
public class WebViewActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPageTitle();
        addSdkJs(this, webView);
        // This client replaces any WebViewClient the base class may have set on webView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning true stops the WebView from trying to load the weixin scheme itself.
                // Every other URL returns false and loads in the WebView as usual.
                if (url.startsWith("weixin://wap/pay?")) {
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }
                return false;
            }
        });
        load(getIntent().getStringExtra("url"));
    }
}
