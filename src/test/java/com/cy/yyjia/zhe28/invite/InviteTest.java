/*
 * Robolectric tests for the invitation summary and its share link, the invite and income record
 * lists, the wallet, played games, the role hub and trading market, and a seller putting a role up
 * for sale with an SMS code. All of them run against the fake server that ServerRule provides.
 * Tests that need an account first log in through the real login screen, using the helper below.
 * They then start screens, wait for background loads with waitFor, and check text, visibility and
 * the next started intent. Some state is shared across a test: the user id that SPModel stores,
 * the ShareAction.SHARED list, and the Globals statics that some tests set before opening a
 * screen.
 */
package com.cy.yyjia.zhe28.invite;

import static com.cy.yyjia.zhe28.TestUtil.start;
import static com.cy.yyjia.zhe28.TestUtil.row;
import static com.cy.yyjia.zhe28.TestUtil.text;
import static com.cy.yyjia.zhe28.TestUtil.click;
import static com.cy.yyjia.zhe28.TestUtil.call;
import static com.cy.yyjia.zhe28.TestUtil.pageThrough;
import static com.cy.yyjia.zhe28.TestUtil.retryAfterAFailedLoadMore;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.*;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.BuyPhoneTipDialog;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Invites and income, the wallet, played games and role trading. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * One server per test, read through ServerRule.URL, and through lastSmsCode in the sale test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The application context, which the SPModel reads and writes go through.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Logs in on the login screen (it keeps the account's phone too); account null: a newly registered one. */
    private void login(String account) throws Exception {
        // With a null account a fresh one is registered first, named "inv" plus nanoTime modulo
        // 1000000000 (so at most nine digits), with the same password "123456" that the login form
        // then types.
        if (account == null) {
            final String name = account = "inv" + System.nanoTime() % 1000000000L;
            call(l -> HttpModel.register(ctx, name, "123456", "", "", "", "account", "", "", l));
        }
        // The id is read before logging in, so the wait below ends only once the stored id differs
        // from it.
        final String id = SPModel.getUserId(ctx);
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.edt_username)).setText(account);
        ((TextView) a.findViewById(R.id.edt_password)).setText("123456");
        // The agreement row is clicked before the login button.
        click(a, R.id.llLoginAgreement);
        click(a, R.id.btn_login);
        waitFor(() -> !id.equals(SPModel.getUserId(ctx)));
    }

    /**
     * Returns the simple class name of the next started activity by stripping everything up to the
     * last dot, e.g. "com.cy.yyjia.zhe28.activity.InviteActivity" gives "InviteActivity". Returns
     * null when nothing was started. Each call takes one intent off the shadow's queue, so two
     * calls in a row see different launches.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void invitationSharesTheLinkAndPagesTheRecords() throws Exception {
        login("demo");
        InvitationActivity inv = start(InvitationActivity.class, null, null);
        // Waiting on the invite count means the summary has loaded before the other fields are
        // read.
        waitFor(() -> text(inv.getWindow().getDecorView(), R.id.tv_invitenum).equals("23"));
        assertEquals("47.50", text(inv.getWindow().getDecorView(), R.id.tv_rewardnum));
        assertTrue(text(inv.getWindow().getDecorView(), R.id.tv_rule).startsWith("1. 好友通过邀请链接注册"));

        // The list's size before the tap is the index where this share will land.
        int shared = ShareAction.SHARED.size();
        click(inv, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.gl_share)).getChildAt(0).performClick();
        // Idling runs the share's posted work, so the success toast exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The shared link is the server's invite page, carrying code 1001 as its query.
        assertEquals(ServerRule.URL + "page/invite?code=1001", ShareAction.SHARED.get(shared).media.toUrl());
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());

        click(inv, R.id.tv_invitenum_btn);
        assertEquals("InviteActivity", next(inv));
        click(inv, R.id.tv_incomenum_btn);
        assertEquals("IncomeActivity", next(inv));

        // The 23 passed to pageThrough matches the invite count of 23 shown on the summary.
        InviteActivity invites = start(InviteActivity.class, null, null);
        pageThrough(invites, 23);
        assertEquals(View.VISIBLE, invites.findViewById(R.id.tv_nomore).getVisibility());
        assertEquals("player_6704", text(row(invites.findViewById(R.id.recyclerView), 0), R.id.tv_name));
        pageThrough(start(IncomeActivity.class, null, null), 23);
    }

    /** What the list's empty view says. */
    private static String empty(Activity a) {
        // Reads the empty view's second child, which holds its message text.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.empty_view)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aNewAccountHasNoRecords() throws Exception {
        login(null);
        final InvitationActivity inv = start(InvitationActivity.class, null, null);
        // All three list screens are started together; the loop then waits on each one in turn.
        final Activity[] lists = {start(InviteActivity.class, null, null), start(IncomeActivity.class, null, null),
                start(MyPlayedActivity.class, null, null)};
        for (final Activity a : lists) {
            waitFor(() -> empty(a).equals("暂无数据或加载失败，点击重试"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
        // A non-empty rule text shows the summary load has finished, so the zero counts below are
        // real values and not the defaults.
        waitFor(() -> text(inv.getWindow().getDecorView(), R.id.tv_rule).length() > 0);
        assertEquals("0", text(inv.getWindow().getDecorView(), R.id.tv_invitenum));
        assertEquals("0.00", text(inv.getWindow().getDecorView(), R.id.tv_rewardnum));
    }

    @Test
    public void walletOpensRechargeAndTheVoucherRowDoesNothing() {
        // This test does no login.
        MyWalletActivity wallet = start(MyWalletActivity.class, null, null);
        assertEquals(ctx.getString(R.string.my_wallet), text(wallet.getWindow().getDecorView(), R.id.tv_title));
        click(wallet, R.id.imv_platform_coins);
        assertEquals("RechargeActivity", next(wallet));
        click(wallet, R.id.imv_vouchers);
        // A null result means the voucher row started no activity.
        assertNull(next(wallet));
    }

    @Test
    public void playedGamesPageAndOpenTheGame() throws Exception {
        login("demo");
        MyPlayedActivity played = start(MyPlayedActivity.class, null, null);
        RecyclerView list = pageThrough(played, 23);
        retryAfterAFailedLoadMore(list, 20);
        row(played.findViewById(R.id.recyclerView), 0).performClick();
        Intent detail = shadowOf(played).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first row passes game id "1" as a string extra.
        assertEquals("1", detail.getStringExtra("game_id"));
    }

    @Test
    public void roleHubOpensTheTradingCentreAndItsRoles() throws Exception {
        RoleRelativeActivity hub = start(RoleRelativeActivity.class, null, null);
        click(hub, R.id.integral_relative);
        assertEquals("WelfareShopActivity", next(hub));
        click(hub, R.id.role_transaction);
        // The intent is kept so that the market can be built from it below, along with whatever
        // extras the hub put in it.
        Intent centre = shadowOf(hub).getNextStartedActivity();
        assertEquals(SubsidiaryTransactionActivity.class.getName(), centre.getComponent().getClassName());

        Activity market = Robolectric.buildActivity(SubsidiaryTransactionActivity.class, centre).setup().get();
        final RecyclerView list = market.findViewById(R.id.recyclerView);
        // Waits for at least three rows, so the row read next is the last of a loaded list.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        View last = row(list, list.getAdapter().getItemCount() - 1); // the oldest on sale, never the sold one
        assertEquals("¥66", text(last, R.id.tv_price));
        assertEquals("萌宠物语 · 萌宠1服 · 喵喵酱", text(last, R.id.tv_content));
        last.performClick();
        Intent detail = shadowOf(market).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("704", detail.getStringExtra("roleId"));
    }

    @Test
    public void theRoleIdLinkShowsTheSaleButOnlyItsSellerMaySell() throws Exception {
        // IS_INIT is set before MainActivity starts, and the role_id extra 702 is the link it must
        // forward.
        Globals.IS_INIT = true;
        Activity main = start(MainActivity.class, "role_id", "702");
        // Advances the main looper three seconds so that delayed posts from MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent.getComponent() == null) intent = shadowOf(main).getNextStartedActivity(); // the permission request
        assertEquals(TransactionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("702", intent.getStringExtra("roleId"));

        // The freshly registered account is not this role's seller, which is why the sell row is
        // expected to be GONE.
        login(null);
        final Activity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_price).equals("¥128"));
        assertEquals("60级法修 高资质灵宠", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(ctx.getString(R.string.role_status_selling), text(detail.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_sell).getVisibility());
    }

    /** The view of the shown dialog fragment of that class. */
    private static View dialog(FragmentActivity a, Class<?> cls) {
        // When several fragments match, the last one wins; null is returned when none match.
        // requireView throws if a matching fragment has no view.
        View view = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) view = f.requireView();
        }
        return view;
    }

    /**
     * Each call taps sell again and returns the view of the dialog shown after that tap, so the
     * test can reopen the dialog after a refused attempt.
     */
    private static View sellDialog(FragmentActivity detail) {
        click(detail, R.id.btn_sell);
        return dialog(detail, BuyPhoneTipDialog.class);
    }

    @Test
    public void theSellerSellsARoleWithTheCodeSentToTheBoundPhone() throws Exception {
        // The 5 percent fee and the seller tip are placed in Globals before the detail screen
        // loads; the rules dialog is expected to show the tip without its p tags.
        Globals.PROFIT_FEE = "5";
        Globals.SELLER_TIP = "<p>小号出售后不可找回</p>";
        login("demo");
        final FragmentActivity detail = start(TransactionDetailActivity.class, "roleId", "701");
        // The sell row becomes visible only for the demo account, which sells role 701 while it is
        // pending.
        waitFor(() -> detail.findViewById(R.id.ll_sell).getVisibility() == View.VISIBLE);
        assertEquals(ctx.getString(R.string.role_status_pending), text(detail.getWindow().getDecorView(), R.id.tv_status));

        click(detail, R.id.tv_rules);
        View rules = dialog(detail, BuyerTipDialog.class);
        assertEquals("小号出售后不可找回", text(rules, R.id.tip_content).trim());
        rules.findViewById(R.id.confirm_sell).performClick();
        // Idling lets the dismissal run before the check that the rules dialog is detached.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rules.isAttachedToWindow());

        View sell = sellDialog(detail);
        assertTrue(text(sell, R.id.text4).contains("收取5%手续费"));
        assertEquals("出售成功后您将获得285.00元", text(sell, R.id.compute_money_tip));
        // The phone is shown masked; its full number 13800000000 is the key for lastSmsCode below.
        assertEquals("138****0000", text(sell, R.id.sale_input_phone));
        sell.findViewById(R.id.get_verify_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode("13800000000");

        // Unticked: refused, the dialog stays.
        ((TextView) sell.findViewById(R.id.verify_code)).setText(code);
        sell.findViewById(R.id.confirm_sell).performClick();
        assertEquals(ctx.getString(R.string.agree_agreement), ShadowToast.getTextOfLatestToast());
        assertTrue(sell.isAttachedToWindow());

        // A wrong code is refused by the server; the role stays pending.
        sell.findViewById(R.id.confirm_protocol).performClick();
        ((TextView) sell.findViewById(R.id.verify_code)).setText("000000".equals(code) ? "111111" : "000000");
        sell.findViewById(R.id.confirm_sell).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sell).getVisibility());

        // The dialog is opened again after the refusal.
        sell = sellDialog(detail);
        sell.findViewById(R.id.confirm_protocol).performClick();
        ((TextView) sell.findViewById(R.id.verify_code)).setText(code);
        sell.findViewById(R.id.confirm_sell).performClick();
        // The hidden sell row marks the accepted sale; the status then reads as selling.
        waitFor(() -> detail.findViewById(R.id.ll_sell).getVisibility() == View.GONE);
        assertEquals(ctx.getString(R.string.role_status_selling), text(detail.getWindow().getDecorView(), R.id.tv_status));
        assertFalse(sell.isAttachedToWindow());
    }
}
