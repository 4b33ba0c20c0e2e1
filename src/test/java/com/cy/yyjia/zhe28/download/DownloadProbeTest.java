package com.cy.yyjia.zhe28.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.TestUtil;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadProbeTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void probe() throws Exception {
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = false;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("PROBE ext " + android.os.Environment.getExternalStorageDirectory() + " | " + app.getExternalFilesDir(null) + " | " + app.getExternalFilesDir("Download") + " | " + java.util.Arrays.toString(app.getExternalFilesDirs(null)) + " | " + app.getFilesDir()); if (true) return;
        GameDownloadCenterActivity act = Robolectric.buildActivity(GameDownloadCenterActivity.class).setup().get();
        TasksManager.getInstance().onCreate(new FileDownloadConnectListener() {
            public void connected() { System.out.println("PROBE connected"); }
            public void disconnected() {}
        });
        Intent svc = shadowOf(app).getNextStartedService();
        System.out.println("PROBE svc " + svc);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, svc).create().startCommand(0, 1);
        GameInfo g = new GameInfo();
        g.setId("1"); g.setName("星辰传说"); g.setDownload(ServerRule.URL + "files/game1.apk"); g.setAndroidPackage("com.example.xingchen");
        DownloadTaskUtils.getInstance().startTask(act, g);
        final File f = new File(TasksManager.getInstance().createPath("星辰传说"));
        try { for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(10);}  } finally { System.out.println("PROBE status " + FileDownloader.getImpl().getStatus(ServerRule.URL + "files/game1.apk", f.getPath())); }
        System.out.println("PROBE file " + f + " " + f.length() + " " + shadowOf(app).getNextStartedActivity());
    }
}
