// Stand-in for Tencent X5 (TBS), which no registry serves: the X5 WebView is the platform WebView,
// so android.webkit's WebViewClient, WebChromeClient and WebSettings are used with it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
