// Stand-in for the ByteDance Hume channel reader, which no registry serves: the APK carries no
// ByteDance channel, so none is found.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
