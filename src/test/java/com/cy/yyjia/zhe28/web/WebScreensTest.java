/*
 * Opens each web screen the way the app does and checks the URL it loads, the title it shows and
 * what the served page contains. The routes are a dialog link, MainActivity's SdkJs bridge, a
 * deep-link intent or a wallet button. Robolectric's WebView fetches nothing, so render downloads
 * the last loaded URL over HTTP and replays the title and page-finished callbacks on the screen's
 * clients. open builds the activity a screen has just started from its intent and keeps the
 * controller in opened. setUp takes main's SdkJs by reflection and drains the intents MainActivity
 * started on launch, so open(main) sees only what a test triggers.
 */
package com.cy.yyjia.zhe28.web;

import static com.cy.yyjia.zhe28.TestUtil.logIn;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.MyWalletActivity;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.dialog.BuyPhoneTipDialog;
import com.cy.yyjia.zhe28.dialog.Flow3Dialog;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle1;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.SPModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** The web screens, opened the way the app opens them, against the stand-in server's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Screens are expected to load PAGE plus a page name; relative paths from the web app, such as
     * page/wxpay, are resolved against ServerRule.URL.
     */
    private static final String PAGE = ServerRule.URL + "page/";

    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity main;
    private SdkJs sdk;
    /**
     * Controller of the screen open() built last, kept so a test can pause, stop and destroy it.
     */
    private ActivityController<? extends Activity> opened;
    /**
     * Token returned by logIn, which the recharge and message URLs must carry.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mSdkJs is private, so reflection reads the bridge MainActivity created; tests call it as
        // the page's JavaScript would.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mSdkJs");
        f.setAccessible(true);
        // The loop after this line throws away every intent MainActivity started while launching,
        // so a test's first open(main) reads the one that test caused.
        sdk = (SdkJs) f.get(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private static void idle() {
        // Runs every task queued on the main looper now, so posted activity starts and finishes
        // have happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that from opened last. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) throws Exception {
        // idle() runs first so that a start posted by the caller's action has happened. The
        // intent's class name picks the activity class, and the intent itself is passed so its
        // extras reach the new screen; T is unchecked and must match the caller's variable.
        idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        opened = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
        return (T) opened.get();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** What the web engine does: fetches the loaded page, reports its title and its end; returns the page. */
    private static String render(WebView w) throws Exception {
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // downloaded page as one string.
        String url = shadowOf(w).getLastLoadedUrl();
        String doc;
        try (InputStream in = new URL(url).openStream()) {
            doc = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Only screens with a WebChromeClient get a title. The text between <title> and </title>
        // is cut out, 7 being the length of "<title>", so such a page must contain both tags.
        if (shadowOf(w).getWebChromeClient() != null) {
            shadowOf(w).getWebChromeClient().onReceivedTitle(w, doc.substring(doc.indexOf("<title>") + 7, doc.indexOf("</title>")));
        }
        // Sent to every screen, so each one must have set a WebViewClient; checks such as
        // ll_loading being hidden depend on this call.
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        return doc;
    }

    /** Taps the link over text. */
    private static void tapLink(TextView view, String text) {
        Spanned s = (Spanned) view.getText();
        // Offset 2 lands inside the link text past its opening bracket: if the text starts at 10,
        // spans are looked up over [12, 13), and the first ClickableSpan there is clicked as a tap
        // would.
        int at = s.toString().indexOf(text) + 2;
        s.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void documentsFromThePrivacyLinksAndThePage() throws Exception {
        // The privacy dialog is built with a null second argument; its third-party list link
        // starts SimpleWebViewActivity on third_info, which takes its title from the rendered
        // page.
        tapLink(new privacyDialogStyle1(main, null).findViewById(R.id.tvPrivacyContent), "《第三方信息共享清单》");
        SimpleWebViewActivity doc = open(main);
        assertEquals(PAGE + "third_info", shadowOf(web(doc)).getLastLoadedUrl());
        render(web(doc));
        assertEquals("第三方信息共享清单", title(doc));

        // Flow3Dialog's policy link opens the privacy page; its h1 shows that the right document
        // was served.
        tapLink(new Flow3Dialog(main, null).findViewById(R.id.tvPrivacyContent), "《28手游0.1折版隐私政策》");
        Activity privacy = open(main);
        assertEquals(PAGE + "privacy", shadowOf(web(privacy)).getLastLoadedUrl());
        assertTrue(render(web(privacy)).contains("<h1>隐私政策</h1>"));

        // startWebViewAct takes a full URL, as the web app would pass it.
        sdk.startWebViewAct(PAGE + "help");
        Activity help = open(main);
        render(web(help));
        assertEquals("帮助中心", title(help));
    }

    @Test
    public void rewardPageOfTheDeepLinkedGame() throws Exception {
        // The game_id and dumpType extras make MainActivity open game 1's reward page by itself.
        // That start may come after setup returns, so it is awaited with peek, which leaves the
        // intent for open() to take.
        Intent link = new Intent(main, MainActivity.class).putExtra("game_id", "1").putExtra("dumpType", "reward");
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(() -> shadowOf(linked).peekNextStartedActivity() != null);
        Activity reward = open(linked);
        WebView w = web(reward);
        assertEquals(PAGE + "reward?game_id=1", shadowOf(w).getLastLoadedUrl());
        ProgressBar bar = reward.findViewById(R.id.progress_bar);
        // Progress is driven by hand: at 40 the bar shows 40 and is visible, at 100 it is hidden.
        shadowOf(w).getWebChromeClient().onProgressChanged(w, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(render(w).contains("星辰传说 返利活动</h1><ul><li>首充双倍返还平台币"));
        shadowOf(w).getWebChromeClient().onProgressChanged(w, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The back arrow finishes the screen.
        reward.findViewById(R.id.iv_back).performClick();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void rechargePaysThroughWeChatAndPayCompletionClosesTheHost() throws Exception {
        token = logIn("demo", "123456");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The platform coin icon opens the recharge page with the session token in its URL.
        wallet.findViewById(R.id.imv_platform_coins).performClick();
        Activity recharge = open(wallet);
        assertEquals(PAGE + "recharge?token=" + token, shadowOf(web(recharge)).getLastLoadedUrl());
        assertTrue(render(web(recharge)).contains("充值账号：demo</p><p><a href=\"javascript:SDK.openWeiXinPay('page/wxpay?amount=6')"));

        // Registers com.tencent.mm in Robolectric's package manager so WeChat counts as installed
        // before the pay bridge is used.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weixin);
        // The recharge page's own bridge, registered on its WebView as SDK, opens the pay screen
        // from a server-relative path.
        SdkJs bridge = (SdkJs) shadowOf(web(recharge)).getJavascriptInterface("SDK");
        bridge.openWeiXinPay("page/wxpay?amount=30");
        Activity pay = open(recharge);
        WebView w = web(pay);
        assertEquals(PAGE + "wxpay?amount=30", shadowOf(w).getLastLoadedUrl());
        assertTrue(render(w).contains("支付金额：30元"));
        assertEquals("微信支付", title(pay));
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "weixin://wap/pay?amount=30"));
        assertEquals("weixin://wap/pay?amount=30", shadowOf(pay).getNextStartedActivity().getDataString());

        SdkJs payBridge = (SdkJs) shadowOf(w).getJavascriptInterface("SDK");
        // A completion with a failure message and code 3 leaves the pay screen open; the
        // one-argument form with an order id closes it.
        payBridge.payCompletion("余额不足", "o1", "r1", 3);
        idle();
        assertFalse(pay.isFinishing());
        payBridge.payCompletion("o1");
        idle();
        assertTrue(pay.isFinishing());
        // The recharge screen's bridge reports success, so it toasts 支付成功 and finishes, closing
        // the host of the payment.
        bridge.payCompletion("success", "o2", "r2");
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void messagesOfTheLoggedInUser() throws Exception {
        token = logIn("demo", "123456");
        // The message URL carries the token; the demo user's page lists the gift and system
        // notices and not the trade one.
        sdk.showPage("message");
        Activity messages = open(main);
        assertEquals(PAGE + "message?token=" + token, shadowOf(web(messages)).getLastLoadedUrl());
        String doc = render(web(messages));
        assertTrue(doc.contains("礼包到账") && doc.contains("系统公告"));
        assertFalse(doc.contains("交易成功"));
        // showMessage starts the same screen class as showPage("message").
        sdk.showMessage();
        assertEquals(messages.getClass().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskCentreSwitchesToTheTaskPageTheWebAppAsksFor() throws Exception {
        token = logIn("demo", "123456");
        // The task screen opens at the bare task URL under the title 任务管理.
        sdk.showPage("task");
        Activity tasks = open(main);
        WebView w = web(tasks);
        assertEquals("任务管理", title(tasks));
        assertEquals(PAGE + "task", shadowOf(w).getLastLoadedUrl());
        // main's bridge, not the task screen's, asks for a task subpage; while the task screen
        // lives, its WebView reloads with a page number: 5 for payFirst, 3 for payMoney.
        sdk.showPage("payFirst");
        idle();
        assertEquals(PAGE + "task?page=5", shadowOf(w).getLastLoadedUrl());
        String doc = render(w);
        assertTrue(doc.contains("SDK.showPage('payFirst')\">首次充值"));
        assertFalse(doc.contains("累计充值"));
        sdk.showPage("payMoney");
        idle();
        assertEquals(PAGE + "task?page=3", shadowOf(w).getLastLoadedUrl());

        // Once the task screen is destroyed, a further request no longer reaches its WebView: the
        // URL stays at page 3.
        opened.pause().stop().destroy();
        sdk.showPage("clickAD");
        idle();
        assertEquals(PAGE + "task?page=3", shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void h5GamePlaysAndAnAccountSwitchReopensIt() throws Exception {
        // The game comes as JSON with a name, an icon and a relative url; the url is put under
        // PAGE and the name shows in tv_name.
        sdk.playH5Game("{\"name\":\"三国霸业\",\"icon\":\"" + ServerRule.URL + "files/game2_icon.png\",\"url\":\"page/play?game_id=2\"}");
        Activity play = open(main);
        WebView w = web(play);
        assertEquals(PAGE + "play?game_id=2", shadowOf(w).getLastLoadedUrl());
        assertEquals("三国霸业", ((TextView) play.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(render(w).contains("SDK.exitGame()"));
        // The loading overlay is hidden after the page-finished callback that render sends.
        assertEquals(View.GONE, play.findViewById(R.id.ll_loading).getVisibility());
        ((SdkJs) shadowOf(w).getJavascriptInterface("SDK")).exitGame();
        // exitGame from the game page's own bridge finishes the screen once the looper runs.
        idle();
        assertTrue(play.isFinishing());

        // Marked as logged in, so the logout can be seen clearing the flag.
        SPModel.setLoginStatus(main, true);
        sdk.h5GameLogout("2");
        idle();
        assertFalse(SPModel.getLoginStatus(main));
        // Logout starts a screen for a result with request code 1002. Answering RESULT_OK with
        // isSuccessfulAccountSwitching makes main's WebView run openH5Game('2') after a delay,
        // hence idleFor one second.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1002, login.requestCode);
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("isSuccessfulAccountSwitching", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("javascript:openH5Game('2')", shadowOf(web(main)).getLastLoadedUrl());
    }

    @Test
    public void customerServiceTurnGameAndTradeNotes() throws Exception {
        sdk.showPage("customer");
        Activity customer = open(main);
        // Customer service and game transfer are opened by showPage names, each under its own
        // title; the transfer list shows 三国霸业 but not 龙城秘境.
        assertEquals("客服", title(customer));
        assertTrue(render(web(customer)).contains("客服电话：400-800-1234"));

        sdk.showPage("turngame");
        Activity turn = open(main);
        assertEquals("转游", title(turn));
        String doc = render(web(turn));
        assertTrue(doc.contains("<li>三国霸业</li>"));
        assertFalse(doc.contains("龙城秘境"));

        // A phone number is stored before the sale dialog is shown; the dialog gets an empty
        // argument Bundle and a plain FragmentActivity as host.
        SPModel.setTelephone(main, "13800000000");
        FragmentActivity seller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyPhoneTipDialog dialog = new BuyPhoneTipDialog();
        dialog.setArguments(new Bundle());
        dialog.show(seller.getSupportFragmentManager(), "sale");
        idle();
        // The trade notice link in tv_tips opens trade_note under the title 交易须知.
        tapLink(dialog.getView().findViewById(R.id.tv_tips), "《交易须知》");
        Activity note = open(seller);
        assertEquals("交易须知", title(note));
        assertEquals(PAGE + "trade_note", shadowOf(web(note)).getLastLoadedUrl());
        assertTrue(render(web(note)).contains("出售成功将收取5%手续费"));
    }

    @Test
    public void anEmptyUrlClosesTheScreenWithATip() throws Exception {
        // An empty URL makes the web screen finish at once with the 页面地址为空 toast and load nothing.
        sdk.startWebViewAct("");
        Activity doc = open(main);
        assertTrue(doc.isFinishing());
        assertNull(shadowOf(web(doc)).getLastLoadedUrl());
        assertEquals("页面地址为空", ShadowToast.getTextOfLatestToast());
        // An H5 game with an empty url closes its play screen the same way.
        sdk.playH5Game("{\"name\":\"星辰传说\",\"icon\":\"\",\"url\":\"\"}");
        assertTrue(open(main).isFinishing());
    }
}
