/*
 * Robolectric tests that call the SdkJs bridge of a MainActivity the way the page would, then
 * check what it does. They look at the JavaScript it evaluates, the intents it starts, LitePal
 * rows, the files FileDownloader writes and the broadcasts sent to the page. Before each test,
 * openMain sets disk stats, clears FileProvider's roots, starts the download service and takes the
 * bridge from MainActivity's private field. await advances the main looper in 10 ms steps with
 * short real sleeps, so callbacks posted there run while downloader threads fetch. awaitStarted
 * and pageCall then read the next intent or the page's last call.
 */
package com.cy.yyjia.zhe28.download;

import static com.cy.yyjia.zhe28.TestUtil.runStartedDownloadService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/** Game downloads started from the page (SdkJs on MainActivity), fetched by FileDownloader from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The same package names go both to downloadApp and to the shadow package manager that
     * install() fills.
     */
    private static final String XC = "com.example.xingchen", SG = "com.example.sanguo";

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The Robolectric application of the current test; intents, broadcasts and packages are all
     * observed through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkJs sdk;
    private ShadowWebView web;

    @Before
    public void openMain() throws Exception {
        // The IS_INIT flag is set so MainActivity needs no init wait. The SPModel first-permission
        // flag is cleared before MainActivity reads it.
        Globals.IS_INIT = true;
        SPModel.setFirstGetPermission(app, false);
        // The disk FileDownloader checks for room (Robolectric's StatFs reports none by default).
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
        // FileProvider keeps the roots of the first app it saw; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection opens the private sCache map so its roots can be cleared without a public
        // API.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's TasksManager.onCreate starts FileDownloader's in-process service
        // (assets/filedownloader.properties); Robolectric records the start, the test runs it.
        runStartedDownloadService();
        // Reading mSdkJs gives the same bridge object the activity holds, so calls from the test
        // follow the page's path.
        Field f = MainActivity.class.getDeclaredField("mSdkJs");
        f.setAccessible(true);
        sdk = (SdkJs) f.get(main);
        web = shadowOf((WebView) main.findViewById(R.id.web_view));
    }

    /** Lets time pass (FileDownloader hands its callbacks to the main thread 10 ms apart) until c holds. */
    private static void await(Callable<Boolean> c) throws Exception {
        // Checks c before each round and gives up after 1000 rounds, about 5 s of real sleep. A
        // condition that holds after 3 rounds costs 30 ms of looper time and about 15 ms of sleep.
        // The final assert fails with no message if c never held.
        for (int i = 0; i < 1000 && !c.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(c.call());
    }

    private Intent awaitStarted() throws Exception {
        // peek leaves the intent in place while polling; get then removes it, so the next call
        // waits for a new one.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private void download(String id, String pkg, String name) {
        // The URLs come from the id: id "1" gives files/game1.apk and files/game1_icon.png under
        // ServerRule.URL.
        sdk.downloadApp(id, pkg, name, ServerRule.URL + "files/game" + id + ".apk", ServerRule.URL + "files/game" + id + "_icon.png");
    }

    /** The argument of the page's last call fn("..."), checking fn. */
    private String pageCall(String fn) throws Exception {
        // Runs pending main-thread work first, so the last evaluated script is the reply to the
        // call just made.
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(fn + "("));
        // For a script like downloadInfo("{...}") with fn of 12 characters, the substring from 13
        // up to the last character drops the call's parentheses. The string literal left is parsed
        // by JSONTokener into the unescaped String; a non-string argument fails the cast.
        return (String) new JSONTokener(js.substring(fn.length() + 1, js.length() - 1)).nextValue();
    }

    /** The file holds exactly the server's APK for game (its name line repeated to 128 KB). */
    private static void assertApk(String name, String game) throws Exception {
        // createPath gives the same path the download writes to, so the check reads the real
        // downloaded file.
        byte[] apk = Files.readAllBytes(new File(TasksManager.getInstance().createPath(name)).toPath());
        StringBuilder expected = new StringBuilder();
        while (expected.length() < 128 * 1024) expected.append("stand-in package ").append(game).append(".apk\n");
        // The line is appended until there are at least 131072 characters and then cut to exactly
        // 131072. Game names are ASCII, so characters and UTF-8 bytes count the same.
        assertEquals(expected.substring(0, 128 * 1024), new String(apk, StandardCharsets.UTF_8));
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Adds the package to the shadow package manager, so the app sees it as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void twoDownloadsAtOnceEachStartTheirOwnInstall() throws Exception {
        // Both downloads start before either is awaited, so they run at the same time.
        download("1", XC, "星辰传说");
        download("2", SG, "三国霸业");
        // downloadApp stores a GameInfoVO row that can be found by its package name.
        assertEquals("1", LitePal.where("androidPackage = ?", XC).find(GameInfoVO.class).get(0).getGameId());

        Set<String> installed = new HashSet<>();
        // The two installers may open in either order. set.add returns false for a repeated file
        // and fails with that file name as the message. The file name's prefix picks which game's
        // content to expect.
        for (int i = 0; i < 2; i++) {
            Intent installer = awaitStarted();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            String file = installer.getData().getLastPathSegment();
            assertTrue(file, installed.add(file));
            // The file is whole when its installer opens.
            assertApk(file.replace(".apk", ""), file.startsWith("星辰") ? "game1" : "game2");
        }
        assertEquals(new HashSet<>(Arrays.asList("星辰传说.apk", "三国霸业.apk")), installed);
    }

    @Test
    public void pausedDownloadIsReportedAndResumesFromWhereItStopped() throws Exception {
        // Holding downloads keeps the file from arriving in full before the pause. The finally
        // block releases the hold so a failing assertion leaves the server serving.
        server.holdDownloads(true);
        DownloadInfo info;
        try {
            download("2", SG, "三国霸业");
            info = DownloadTaskUtils.getInstance().getOriginDownloadInfo(SG);
            // Waits for some bytes, so there is partial progress to pause and resume.
            await(() -> FileDownloader.getImpl().getSoFar(info.getTaskId()) > 0);
            sdk.pauseDownloadApp(SG);
            // The page gets pauseDownloadCallback with the package and the task id of the paused
            // download.
            JSONObject paused = new JSONObject(pageCall("pauseDownloadCallback"));
            assertEquals(SG, paused.getString("pkgname"));
            assertEquals(info.getTaskId(), paused.getInt("taskId"));
        } finally {
            server.holdDownloads(false);
        }
        // The paused fetch has stopped (the service counts it idle at once, while its thread still reads).
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(e -> e.getClassName().endsWith(".DownloadLaunchRunnable")));
        // Reading the count only after the worker thread is gone keeps it from still growing; a
        // value between zero and the full size shows a partial file.
        long soFar = FileDownloader.getImpl().getSoFar(info.getTaskId());
        assertTrue(soFar > 0 && soFar < 128 * 1024);
        sdk.getDownloadInfo(SG);
        // A query after the pause reports FileDownloader's paused status to the page.
        assertEquals(FileDownloadStatus.paused, new JSONObject(pageCall("downloadInfo")).getInt("downloadStatus"));

        // Downloading again asks the server for the rest only (Range), giving the whole file.
        download("2", SG, "三国霸业");
        // The install intent shows the resumed download finished, and the whole-file check
        // follows.
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        assertApk("三国霸业", "game2");

        // A package with no download reports 0x70. After install() the same query for SG reports
        // 0x72.
        sdk.getDownloadInfo("com.example.unknown");
        assertEquals(0x70, new JSONObject(pageCall("downloadInfo")).getInt("downloadStatus"));
        install(SG);
        sdk.getDownloadInfo(SG);
        assertEquals(0x72, new JSONObject(pageCall("downloadInfo")).getInt("downloadStatus"));
    }

    @Test
    public void installUninstallOpenAndPlay() throws Exception {
        download("1", XC, "星辰传说");
        awaitStarted();
        // installApp starts its installer at once, so the intent is read with no polling; it opens
        // the stored file.
        sdk.installApp(XC);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("星辰传说.apk", installer.getData().getLastPathSegment());
        // Uninstall is an ACTION_DELETE intent on the package: Uri.
        sdk.uninstallApp(XC);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:" + XC), uninstall.getData());

        install(XC);
        // A launcher activity with a MAIN and LAUNCHER filter is registered, so the bridge's
        // lookup for XC finds a component to start.
        ComponentName launcher = new ComponentName(XC, XC + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        sdk.openApp(XC);
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        // For an installed package, the play action opens that package's launcher.
        sdk.onGamePlayAction("1", XC);
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        // For SG, which is not installed here, the play action opens GameDetailActivity with the
        // game id; that start is awaited.
        sdk.onGamePlayAction("2", SG);
        Intent detail = awaitStarted();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("game_id"));
    }

    /**
     * Subscriber on EventBus's default bus that keeps only the latest DownloadEvent it receives.
     */
    public static class Events {
        DownloadEvent last;

        @Subscribe
        public void on(DownloadEvent event) {
            last = event;
        }
    }

    @Test
    public void packageEventsReachThePage() throws Exception {
        install(XC);
        // The broadcast goes to the package receiver MainActivity registered. pageCall idles the
        // looper and reads what was sent on to the page: 1001 for an added package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + XC)));
        JSONObject added = new JSONObject(pageCall("sendBroadcast"));
        assertEquals(1001, added.getInt("status"));
        assertEquals(XC, added.getString("packageName"));

        // An update: REMOVED and ADDED with EXTRA_REPLACING say nothing, REPLACED says installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SG)).putExtra(Intent.EXTRA_REPLACING, true));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SG)).putExtra(Intent.EXTRA_REPLACING, true));
        // The page's last call still names XC, so neither REMOVED nor ADDED with EXTRA_REPLACING
        // reached it.
        assertEquals(XC, new JSONObject(pageCall("sendBroadcast")).getString("packageName"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + SG)));
        // REPLACED gives the same 1001 as a plain ADDED; a plain REMOVED then gives 1002 with the
        // package name.
        assertEquals(1001, new JSONObject(pageCall("sendBroadcast")).getInt("status"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + SG)));
        JSONObject removed = new JSONObject(pageCall("sendBroadcast"));
        assertEquals(1002, removed.getInt("status"));
        assertEquals(SG, removed.getString("packageName"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // This action turns into a DownloadEvent with status 0 on the default bus. The finally
            // block unregisters so the subscriber does not stay on the static bus for later tests.
            app.sendBroadcast(new Intent("com.info.UNZIP_SUCCESS"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, events.last.getStatus());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Returns the second child's text of the empty view while it is visible, and null otherwise.
     */
    private static String emptyText(GameDownloadCenterActivity centre) {
        LinearLayout empty = centre.findViewById(R.id.empty_view_game);
        return empty.getVisibility() == View.VISIBLE ? ((TextView) empty.getChildAt(1)).getText().toString() : null;
    }

    @Test
    public void downloadCentreListsDownloadsNotInstalled() throws Exception {
        // jumpDownloadCenter starts the centre; the intent it started is used to build that
        // activity under test control.
        sdk.jumpDownloadCenter();
        ActivityController<GameDownloadCenterActivity> controller =
                Robolectric.buildActivity(GameDownloadCenterActivity.class, awaitStarted()).setup();
        GameDownloadCenterActivity centre = controller.get();
        assertEquals("您暂时还没有下载任务", emptyText(centre));
        // Hands a default DownloadEvent straight to the centre's handler while nothing is listed
        // yet.
        centre.onDownloadEvent(new DownloadEvent());

        download("1", XC, "星辰传说");
        awaitStarted();
        download("2", SG, "三国霸业");
        awaitStarted();
        install(XC);
        // Pause then resume makes the centre list again. By then XC is installed, and its file and
        // DownloadInfo row are gone.
        controller.pause().resume();
        assertFalse(new File(TasksManager.getInstance().createPath("星辰传说")).exists());
        assertTrue(LitePal.where("pkgname = ?", XC).find(DownloadInfo.class).isEmpty());
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        // Measuring and laying out the RecyclerView makes it create row views, so there is a row
        // to count and read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("三国霸业", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The one row left is SG, at 100%, with the install action.
        assertEquals("100%", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        TextView action = row.findViewById(R.id.tv_action);
        assertEquals("安装", action.getText().toString());
        // Clicking the action starts the installer for that game's APK.
        action.performClick();
        assertEquals("三国霸业.apk", shadowOf(app).getNextStartedActivity().getData().getLastPathSegment());

        // Its install event empties the list.
        install(SG);
        // The ADDED broadcast for SG, run by idling the looper, leaves the list empty and the
        // empty text showing.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + SG)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您暂时还没有下载任务", emptyText(centre));
        // Ending the activity's lifecycle ends what it registered before the next test.
        controller.pause().stop().destroy();
    }
}
