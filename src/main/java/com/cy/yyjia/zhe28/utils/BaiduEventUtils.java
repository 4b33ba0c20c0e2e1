package com.cy.yyjia.zhe28.utils;

import android.app.Activity;

/** Baidu conversion reports. The Baidu SDK is not part of this app, so the events are only logged. */
public class BaiduEventUtils {
    public static void purchaseEventBaidu(boolean success, int amount) {
        LogUtils.I("baidu event purchase: success=" + success + " amount=" + amount);
    }

    public static void purchaseEventBaiduCoin(Activity activity) {
        LogUtils.I("baidu event purchase coin");
    }
}
