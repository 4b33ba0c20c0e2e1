/*
 * Robolectric tests that call the JavaScript bridge directly on the SdkJs instance MainActivity
 * keeps in its private mSdkJs field, which setUp reads by reflection. The tests check what each
 * call leads to. Page callbacks are read back from the WebView shadow's last evaluated script by
 * page(). Other effects checked are toasts, dialogs, started intents, SPModel preferences,
 * cookies, EventBus events and log lines. Most calls are made on the test thread and followed by
 * idle() so posted main-thread work runs; fromPage instead makes the call on a separate thread, as
 * the page would. The ServerRule serves the files under FILES, while SITE is used only as a cookie
 * domain.
 */
package com.cy.yyjia.zhe28.js;

import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.by.sjlr.sy28.R;
import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.WebViewActivity;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.event.PayCompleteEvent;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/** The page's bridge calls, made on the SdkJs that MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class SdkJsTest {
    /**
     * Files served by the test server, such as poster.png and i1.png; missing.jpg is not served.
     */
    private static final String FILES = ServerRule.URL + "files/";
    /**
     * Used only as the URL for setting and reading cookies; nothing is fetched from it.
     */
    private static final String SITE = "https://app.example/dist/";

    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity activity;
    private SdkJs sdk;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reflection gets the bridge MainActivity itself created, so calls hit the same instance
        // the page would use.
        Field f = MainActivity.class.getDeclaredField("mSdkJs");
        f.setAccessible(true);
        sdk = (SdkJs) f.get(activity);
        webView = activity.findViewById(R.id.web_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the bridge as the page does, from another thread; fails on what that thread throws, or if it
     * touched the WebView itself (its answer must wait for the main thread).
     */
    private void fromPage(Runnable call) throws Exception {
        // assertSame below compares this exact String instance, so any script the WebView
        // evaluated during the call, even identical text, makes the check fail.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        bridge.start();
        // Joining before the checks means the call has fully returned on its own thread.
        bridge.join();
        // The exception from the other thread is rethrown here so the test fails with it as the
        // cause.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        assertSame(before, shadowOf(webView).getLastEvaluatedJavascript());
        // Idling afterwards lets the answer the bridge posted to the main thread reach the
        // WebView, where page() can read it.
        idle();
    }

    /** The argument of the last page function called, if it was fn. */
    private String page(String fn) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Null when no script has run yet or the last one called a different function.
        if (js == null || !js.startsWith(fn + "(")) return null;
        // Strips "fn(" and the final ")" and parses the single JSON value between them, e.g.
        // setCacheSize("2.00KB") gives 2.00KB. A non-string argument throws ClassCastException.
        return (String) new JSONTokener(js.substring(fn.length() + 1, js.length() - 1)).nextValue();
    }

    /** Opens the share sheet with json and taps its platform number index. */
    private void shareVia(String json, int index) {
        // The share sheet must be a ShareGameDialog and showing before the tap, and gone after it.
        sdk.androidShare(json);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareGameDialog && dialog.isShowing());
        ((ViewGroup) dialog.findViewById(R.id.gl_share)).getChildAt(index).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareGoesThroughThePlatformChosenInTheSheet() throws Exception {
        int shared = ShareAction.SHARED.size();
        // Platform index 2 is QQ, and with shareType img the media URL shared is the poster, not
        // the link.
        shareVia("{title:'T1',desc:'D1',icon:'" + FILES + "i1.png',url:'https://app.example/g/1',media:'"
                + FILES + "poster.png',shareType:'img'}", 2);
        ShareAction qq = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.QQ, qq.platform);
        assertEquals(FILES + "poster.png", qq.media.toUrl());
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());

        // "复制链接" copies the link instead of sharing
        shareVia("{title:'T2',desc:'D2',icon:'" + FILES + "i2.png',url:'https://app.example/g/2',media:'',"
                + "shareType:'web'}", 6);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/g/2", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Only the QQ share was added, so copying the link recorded no share.
        assertEquals(shared + 1, ShareAction.SHARED.size());

        int dialogs = ShadowDialog.getShownDialogs().size();
        // Without shareType no new dialog is shown.
        sdk.androidShare("{title:'T3',desc:'D3',icon:'x',url:'y',media:'z'}"); // no shareType
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // sharePlatform 3 maps to WeChat moments; the page is answered with shareGameV1("200") and
        // the description is built from the game name.
        sdk.shareGameV1("{shareUrl:'https://app.example/g/4',gameName:'G4',gameLogo:'" + FILES
                + "g4.png',sharePlatform:'3',shareType:'web',imgUrl:''}");
        waitFor(() -> "200".equals(page("shareGameV1")));
        ShareAction moments = ShareAction.SHARED.get(shared + 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, moments.platform);
        assertEquals("好游戏一起玩\r\n我正在玩[G4]", moments.media.getDescription());

        // sharePlatform 4 with shareType img shares imgUrl through QQ; this is the third share
        // since the start, so the size becomes shared + 3.
        sdk.shareGameV1("{shareUrl:'u',gameName:'G5',gameLogo:'l',sharePlatform:'4',shareType:'img',imgUrl:'"
                + FILES + "g5.png'}");
        waitFor(() -> ShareAction.SHARED.size() == shared + 3);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.SHARED.get(shared + 2).platform);
        assertEquals(FILES + "g5.png", ShareAction.SHARED.get(shared + 2).media.toUrl());

        sdk.shareGameV1("{shareUrl:'https://app.example/g/6',gameName:'G6',gameLogo:'l',sharePlatform:'7',"
                + "shareType:'web',imgUrl:''}"); // Yixin circle: copies the link
        idle();
        assertEquals("https://app.example/g/6", cm.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void saveImageStoresTheServedPictureInTheGallery() throws Exception {
        sdk.saveImage("{url:'" + FILES + "missing.jpg'}"); // the server has no such file
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        sdk.saveImage("{url:'" + FILES + "poster.png'}");
        // Only one insert happened, since the missing file inserted none.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The saved copy is named with an img_ prefix and marked image/jpeg, and the cache-dir
        // file with the same prefix is decoded below.
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("img_"));
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File[] saved = activity.getCacheDir().listFiles((d, n) -> n.startsWith("img_"));
        assertEquals(64, BitmapFactory.decodeFile(saved[0].getPath()).getWidth()); // the server's 64 px picture
    }

    @Test
    public void chosenImageReachesThePage() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // An empty argument opens no picker.
        sdk.chooseImage("");
        assertNull(shadow.getNextStartedActivityForResult());

        // number 3 sets maxSelectNum to 3 and multiple selection, and isEnableCrop with a ratio
        // keeps crop on.
        sdk.chooseImage("{sourceType:'album',aspectRatioX:16,aspectRatioY:9,quality:80,number:3,isEnableCrop:true}");
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(PictureConfig.CHOOSE_REQUEST, album.requestCode);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(3, config.maxSelectNum);
        assertEquals(PictureConfig.MULTIPLE, config.selectionMode);
        assertTrue(config.enableCrop);
        assertEquals(16, config.aspect_ratio_x);
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/a.jpg");
        picked.setCompressed(true);
        picked.setCompressPath("/cache/a_small.jpg");
        // A compressed pick hands its compressed path to the page, not the original path.
        shadow.receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        idle();
        assertEquals("/cache/a_small.jpg", page("chooseImage"));

        Field last = DoubleUtils.class.getDeclaredField("lastClickTime"); // PictureSelector drops a second open within 800 ms
        last.setAccessible(true);
        last.setLong(null, 0);
        sdk.chooseImage("{sourceType:'camera',isEnableCrop:true}"); // stops at the missing ratio: no crop
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(PictureConfig.REQUEST_CAMERA, camera.requestCode);
        assertFalse(PictureSelectionConfig.getInstance().enableCrop);
        LocalMedia shot = new LocalMedia();
        shot.setPath("/sdcard/DCIM/b.jpg");
        shadow.receiveResult(camera.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(shot))));
        idle();
        // An uncompressed shot hands its plain path to the page.
        assertEquals("/sdcard/DCIM/b.jpg", page("chooseImage"));
    }

    @Test
    public void cacheSizeClearAndDeleteApkSetting() throws Exception {
        // The size and clear calls act on Glide's photo cache directory.
        File dir = Glide.getPhotoCacheDir(activity);
        sdk.getCacheSize();
        idle();
        assertEquals("0B", page("setCacheSize"));
        // 2048 bytes is reported as 2048 / 1024 = "2.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(dir, "entry.0"))) {
            out.write(new byte[2048]);
        }
        sdk.getCacheSize();
        idle();
        assertEquals("2.00KB", page("setCacheSize"));
        sdk.clearnCache();
        // Clearing finishes later, so the test waits until the directory is empty or gone.
        waitFor(() -> dir.listFiles() == null || dir.listFiles().length == 0);

        // The string "false" or "true" sets the delete-apk preference.
        sdk.setDeleteInstallPkg("false");
        assertFalse(SPModel.isDeleteApk(activity));
        sdk.setDeleteInstallPkg("true");
        assertTrue(SPModel.isDeleteApk(activity));
    }

    /**
     * Marks a WeiXin login with a token, which assertLoggedOut then expects cleared to false and
     * empty strings.
     */
    private void logIn() {
        SPModel.setLoginStatus(activity, true);
        SPModel.setTokenStr(activity, "tok");
        SPModel.setLoginChannel(activity, "WeiXin");
    }

    private void assertLoggedOut() {
        assertFalse(SPModel.getLoginStatus(activity));
        assertEquals("", SPModel.getTokenStr(activity));
        assertEquals("", SPModel.getLoginChannel(activity));
    }

    @Test
    public void sessionLoginLogoutAndCookies() throws Exception {
        logIn();
        // While logged in, checkWebLogin clears the session and opens the login screen.
        sdk.checkWebLogin();
        idle();
        assertLoggedOut();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        CookieManager cookies = CookieManager.getInstance();
        // The old cookie must go on logout, while the cookies stored in SPModel are written back
        // for SITE.
        cookies.setCookie(SITE, "sid=old");
        SPModel.setCookies(activity, "token=t2;");
        sdk.logout();
        assertLoggedOut();
        assertFalse(cookies.getCookie(SITE).contains("sid=old"));
        assertTrue(cookies.getCookie(SITE).contains("token=t2"));

        SPModel.setCookies(activity, "token=t3;");
        // The login data is echoed to the page's loginSuccess, and the newly stored cookie t3 is
        // applied.
        sdk.setLoginSuccessData("{\"userId\":\"7\"}");
        idle();
        assertEquals("{\"userId\":\"7\"}", page("loginSuccess"));
        assertTrue(cookies.getCookie(SITE).contains("token=t3"));

        SPModel.setTokenStr(activity, "t4");
        // Run through fromPage: the bridge must not evaluate script on the calling thread, and its
        // answer appears only after idling.
        fromPage(sdk::getBaseRequestParams);
        JSONObject params = new JSONObject(page("setBaseRequestParams"));
        assertEquals("t4", params.getString("token"));
        // The params the page gets are exactly HttpModel.necessaryParams, including the token just
        // stored.
        assertEquals(HttpModel.necessaryParams(activity).toString(), params.toString());
    }

    /**
     * Counts PayCompleteEvent posts; it is public so EventBus can call its subscriber.
     */
    public static class PayCounter {
        int count;

        @Subscribe
        public void on(PayCompleteEvent event) {
            count++;
        }
    }

    /**
     * True when any message logged under the tag contains the text as a substring.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void payCompletionAndWeiXinPay() throws Exception {
        PayCounter paid = new PayCounter();
        EventBus.getDefault().register(paid);
        try {
            // A "success" status posts a PayCompleteEvent; any other status is toasted as given
            // and posts nothing.
            sdk.payCompletion("success", "o1", "r1", 0);
            idle();
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, paid.count);
            sdk.payCompletion("余额不足", "o2", "r2", 5);
            idle();
            assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
            assertEquals(1, paid.count);

            // The three-argument form also counts a success, and writes success and amount lines
            // to the reporting log tags.
            sdk.payCompletion("success", "o3", "r3");
            idle();
            assertEquals(2, paid.count);
            assertTrue(logged("GameReportHelper", "success=true"));
            assertTrue(logged("TurboAgent", "onOrderPayed 1.0"));
            assertTrue(logged("_YY_SYH5_TAG_", "baidu event purchase: success=true amount=100"));
            sdk.payCompletion("支付取消", "o4", "r4");
            idle();
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            assertEquals(2, paid.count);
            assertTrue(logged("GameReportHelper", "success=false"));

            // The one-argument form leaves MainActivity running.
            sdk.payCompletion("o5");
            idle();
            assertFalse(activity.isFinishing());
        } finally {
            // The default EventBus is shared by all tests, so the counter is unregistered even
            // when an assertion fails.
            EventBus.getDefault().unregister(paid);
        }

        sdk.openWeiXinPay("https://pay.example/wx?id=1");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Once com.tencent.mm is installed, the pay URL opens in WebViewActivity as its url extra.
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        sdk.openWeiXinPay("https://pay.example/wx?id=2");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://pay.example/wx?id=2", opened.getStringExtra("url"));
    }

    @Test
    public void leaveFinishesOnlyAHostThatIsNotTheMainScreen() {
        // Neither call finishes MainActivity; the plain activities below are finished by each
        // call.
        sdk.exitGame();
        sdk.webBack();
        idle();
        assertFalse(activity.isFinishing());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SdkJs(host).webBack();
        idle();
        assertTrue(host.isFinishing());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new SdkJs(game).exitGame();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void statusBarColourAndAppInfo() throws Exception {
        fromPage(() -> sdk.changeStatusBarColor("1"));
        // "1" sets the colour 0xFFFF8494 and "0" sets white; after "2" the bar is still white.
        assertEquals(0xFFFF8494, activity.getWindow().getStatusBarColor());
        fromPage(() -> sdk.changeStatusBarColor("0"));
        assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());
        fromPage(() -> sdk.changeStatusBarColor("2"));
        assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());

        sdk.getAppInfo();
        idle();
        JSONObject info = new JSONObject(page("setAppInfo"));
        // These are the test build's version and package values.
        assertEquals(1, info.getInt("versionCode"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals("com.by.sjlr.sy28", info.getString("packageName"));
    }

    /**
     * Collects eventType from each MyEventModel posted while this test object is registered on
     * EventBus.
     */
    private final java.util.List<Integer> sections = new ArrayList<>();

    @Subscribe
    public void onSection(com.cy.yyjia.zhe28.model.MyEventModel event) {
        sections.add(event.eventType);
    }

    @Test
    public void showPageSwitchesSectionsAndTradingNeedsLogin() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // The four section types post 0 to 3 in order; "transaction" without login posts
            // nothing and opens the login screen.
            for (String type : new String[]{"newgame", "catagory", "server", "order", "transaction"}) {
                sdk.showPage(type);
            }
            idle();
            assertEquals(java.util.Arrays.asList(0, 1, 2, 3), sections);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            SPModel.setLoginStatus(activity, true);
            // Once logged in, "transaction" posts 9 as the fifth event.
            sdk.showPage("transaction");
            idle();
            assertEquals(Integer.valueOf(9), sections.get(4));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
