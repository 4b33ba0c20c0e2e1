package com.cy.yyjia.zhe28.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cy.yyjia.zhe28.bean.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

/** com.info.UNZIP_SUCCESS: an unpacked download is ready, so the download rows are redrawn. */
public class UnzipBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new DownloadEvent());
    }
}
