// Stand-in for the Kwai (Kuaishou) attribution SDK, which no registry serves: the APK carries no
// Kwai channel, so none is found.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
