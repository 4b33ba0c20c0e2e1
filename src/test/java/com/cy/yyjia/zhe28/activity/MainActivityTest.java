/*
 * Robolectric tests that build MainActivity against the server at ServerRule.URL and check what
 * its start leaves in place. They cover the Globals values from the init request, the WebView's
 * URL, SDK bridge and cookie, the package receiver, the delayed permission tip, the back key and a
 * game id passed in the intent. The last test goes through SplashActivity with a forced newer
 * version served. It then follows the intent that splash starts into MainActivity, where the
 * update dialog downloads the APK and opens an installer. Globals are static and outlive each
 * test, so the first two tests set IS_INIT themselves before building an activity.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestUtil.runStartedDownloadService;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.broadcast.PackageBroadCastReceiver;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.UpdateDialog;
import com.cy.yyjia.zhe28.js.SdkJs;

import androidx.core.content.FileProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void hostsThePageWithItsBridge() throws Exception {
        // With the flag cleared, the waitFor below ends only once the init run during
        // MainActivity's start has set it again.
        Globals.IS_INIT = false;
        Globals.CHANNEL_ID = "official";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Globals.IS_INIT);
        // Both values come from what init stored in Globals, so they match only the server's
        // default init answer.
        assertEquals(ServerRule.URL, Globals.API_URL);
        assertEquals("5", Globals.PROFIT_FEE);

        ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.web_view));
        // The channel id set above has to reach the page twice: inside the loaded URL and in the
        // cookie for the page's base address.
        assertTrue(web.getLastLoadedUrl().startsWith("https://app.example/dist/?"));
        assertTrue(web.getLastLoadedUrl().contains("official"));
        assertTrue(web.getJavascriptInterface("SDK") instanceof SdkJs);
        assertTrue(CookieManager.getInstance().getCookie("https://app.example/dist/").contains("channelUid=official"));
        // Looks through the receivers registered at runtime on the application, where
        // MainActivity's package receiver is expected.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof PackageBroadCastReceiver));

        // First start: the permission tip after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // idleFor moved the main looper's clock one second, so the tip posted with that delay has
        // now been shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llTipContent).getVisibility());
        assertEquals("需要申请设备信息权限", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());

        // Back with no history goes to the page.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Running the posted work records the script; with no history the key calls the page's
        // goBack with an empty string and the activity stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("goBack(\"\")", web.getLastEvaluatedJavascript());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aGameIdReachesThePage() throws Exception {
        // IS_INIT is already set, so no init wait is needed and only the delayed jumpGameDetail
        // call has to run within three seconds of looper time.
        Globals.IS_INIT = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("game_id", "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("jumpGameDetail(\"5\")",
                shadowOf((WebView) main.findViewById(R.id.web_view)).getLastEvaluatedJavascript());

        // The same when the app's init fails at MainActivity's start.
        Globals.IS_INIT = false;
        // From here the init request answers with a maintenance message. The finally block puts
        // the empty value back so later tests get a normal init.
        server.setInit("maintenance", "服务器维护中");
        try {
            ShadowWebView web = shadowOf((WebView) Robolectric.buildActivity(MainActivity.class, intent)
                    .setup().get().findViewById(R.id.web_view));
            // Each check first advances the looper a second, so the activity's delayed work keeps
            // running until the game id reaches the page even though init failed.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return "jumpGameDetail(\"5\")".equals(web.getLastEvaluatedJavascript());
            });
        } finally {
            server.setInit("maintenance", "");
        }
    }

    @Test
    public void aNewerVersionIsOfferedFromTheStart() throws Exception {
        // The server's latest version above the app's versionCode 1, as the start asks it.
        String[][] latest = {{"versionCode", "2", "1"}, {"updateVersion", "1.0.1", "1.0"}, {"updateForced", "yes", "no"}};
        Intent intent;
        try {
            // Each row holds a key, the value served during the splash, and the value restored in
            // finally. For example versionCode is served as 2 against the app's 1 and restored to
            // 1.
            for (String[] v : latest) server.setInit(v[0], v[1]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The agreement box must be ticked before OK is clicked; otherwise the splash only
            // shows a toast and starts nothing.
            Dialog consent = ShadowDialog.getLatestDialog();
            ((CheckBox) consent.findViewById(R.id.btnAgreement)).setChecked(true);
            consent.findViewById(R.id.btn_ok).performClick();
            // This is the intent the splash starts after consent, reused so MainActivity gets the
            // same update extras.
            intent = SplashActivityTest.next(splash);
        } finally {
            for (String[] v : latest) server.setInit(v[0], v[2]);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Room on the disk FileDownloader checks, and its in-process service run as the system would.
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
        // FileProvider's static sCache keeps the roots of an earlier application. Emptying it
        // makes the installer Uri use this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the download service Robolectric recorded as started, so the update download has a
        // service to run in.
        runStartedDownloadService();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.0.1", ((TextView) dialog.findViewById(R.id.dialog_update_version)).getText().toString());
        // A dialog that cannot be cancelled is how the forced update shows.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_ok).performClick();
        Intent install = null;
        // Polls at most 1000 rounds, each giving 10 ms of looper time and 5 ms of real sleep,
        // about 5 s of real time in the worst case.
        for (int i = 0; i < 1000 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // FileDownloader's callback pace
            Thread.sleep(5);
            install = shadowOf(app).getNextStartedActivity();
        }
        // The installer is told apart by its APK MIME type and a data Uri ending in .apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(".apk"));
        // After the installer starts, the forced dialog is still showing.
        assertTrue(dialog.isShowing()); // forced: it stays
    }
}
