package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.webkit.WebView;

public class ThirdPayUtils {
    /**
     * Hands an Alipay app-pay link (alipays:/alipay:) to the installed Alipay app and returns true;
     * any other URL (or no Alipay app) returns false and the WebView goes on as usual.
     * callback is unused: the Alipay SDK's H5 pay interceptor it served is not part of this app.
     */
    public static boolean aliPayInterceptor(Activity activity, Object callback, WebView view, String url) {
        if ((url.startsWith("alipays:") || url.startsWith("alipay:"))
                && Utils.isInstallApp(activity, "com.eg.android.AlipayGphone")) {
            Utils.startThirdPartyApp(activity, url);
            return true;
        }
        return false;
    }
}
