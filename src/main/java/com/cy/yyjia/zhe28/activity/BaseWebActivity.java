package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of the web screens: the X5 WebView R.id.web_view with JavaScript on and links kept inside
 * it, the title bar (back iv_left, title tv_title) where the layout has one, and the back key
 * stepping back through the page history first.
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected WebView webView;
    protected TextView tvTitle;

    /** A URL without a scheme names a page of the API host. */
    public static String pageUrl(String url) {
        return url.startsWith("http") ? url : Globals.API_URL + url;
    }

    public static void initWebView(android.webkit.WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /** The page's bridge window.SDK (SdkJs) with activity as its host. */
    public static void addSdkJs(Activity activity, android.webkit.WebView webView) {
        SdkJs sdkJs = new SdkJs(activity);
        sdkJs.setAndroidWebView(webView);
        webView.addJavascriptInterface(sdkJs, "SDK");
    }

    /** activity_web; PlayActivity has its own layout. */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.web_view);
        tvTitle = findViewById(R.id.tv_title);
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initWebView(webView);
    }

    /** Loads url; an empty one closes the screen with a toast. */
    protected void load(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast(this, R.string.web_empty_url);
            finish();
            return;
        }
        webView.loadUrl(pageUrl(url));
    }

    /** The title bar shows the title of the page. */
    protected void showPageTitle() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void keyBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
