/*
 * Turns the system's package broadcasts into EventBus DownloadEvents so any subscriber learns of
 * installs and removals.
 */
package com.cy.yyjia.zhe28.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cy.yyjia.zhe28.bean.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens when an app was installed (1001; an update counts once, on REPLACED) or
 * removed (1002).
 */
public class PackageBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The data Uri has the form package:<name>, and getSchemeSpecificPart gives the bare name.
        String packageName = intent.getData().getSchemeSpecificPart();
        // During an update the system sends REMOVED and ADDED with EXTRA_REPLACING true, then
        // REPLACED. Skipping the first two means an update posts one 1001 and no 1002.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action)
                || (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing)) {
            EventBus.getDefault().post(new DownloadEvent(1001, packageName));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            EventBus.getDefault().post(new DownloadEvent(1002, packageName));
        }
    }
}
