// Stand-in for the Kwai (Kuaishou) attribution SDK, which no registry serves: reports are logged.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    public static void onOrderPayed(double amount) {
        Log.i("TurboAgent", "onOrderPayed " + amount);
    }
}
