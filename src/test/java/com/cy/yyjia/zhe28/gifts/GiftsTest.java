/*
 * Robolectric tests of the gift centre, the gift and goods detail screens, the points shop, the
 * user's gifts and the coupons, run against ServerRule's server. Claims go through claim, which
 * taps the receive area and waits for a new dialog so it can read the code. tab finds a pager
 * page's list by its fragment argument. logIn sets the account before each screen that needs one.
 */
package com.cy.yyjia.zhe28.gifts;

import static com.cy.yyjia.zhe28.TestUtil.start;
import static com.cy.yyjia.zhe28.TestUtil.row;
import static com.cy.yyjia.zhe28.TestUtil.text;
import static com.cy.yyjia.zhe28.TestUtil.logIn;
import static com.cy.yyjia.zhe28.TestUtil.pageThrough;
import static com.cy.yyjia.zhe28.TestUtil.retryAfterAFailedLoadMore;
import static com.cy.yyjia.zhe28.TestUtil.call;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.GiftActivity;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity2;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MallgoodsDetailActivity;
import com.cy.yyjia.zhe28.activity.MyCouponListActivity;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.activity.WelfareShopActivity;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Gifts, the points shop and coupons, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Taps the receive area and returns the code of the dialog it opens. */
    private static String claim(Activity detail) throws Exception {
        // The latest dialog is remembered first, so the wait ends only when the tap shows a new
        // one; a repeat claim on the same screen therefore also needs a fresh dialog.
        final Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.gift_receiver).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_code);
    }

    @Test
    public void giftCentrePagesPastTheFirstTwentyAndOpensAGift() throws Exception {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        // Paging to 26 rows proves that loads past the first twenty work before the first row is
        // tapped.
        RecyclerView list = pageThrough(activity, 26);

        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106", next.getStringExtra("gift_id"));
    }

    @Test
    public void twoAccountsClaimDifferentCodesAndASecondTapReopensTheCode() throws Exception {
        logIn(null, "123456");
        final GiftDetailActivity first = start(GiftDetailActivity.class, "gift_id", "103");
        waitFor(() -> text(first.getWindow().getDecorView(), R.id.tv_name).equals("三国霸业开服礼包"));
        assertEquals(View.GONE, first.findViewById(R.id.ll_code).getVisibility());
        String code = claim(first);
        // A claimed code is ten characters long, and the copy button puts exactly that code on the
        // clipboard as the first item of its primary clip.
        assertEquals(10, code.length());
        assertEquals(ctx.getString(R.string.receive_successful), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        assertEquals(code, ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // Claiming again on the same screen shows the same code instead of issuing a new one.
        assertEquals(code, claim(first));

        // After this second logIn, the same gift must yield a different code, here through
        // GiftDetailActivity2 with the same gift_id extra.
        logIn(null, "123456");
        final GiftDetailActivity2 second = start(GiftDetailActivity2.class, "gift_id", "103");
        waitFor(() -> text(second.getWindow().getDecorView(), R.id.tv_name).equals("三国霸业开服礼包"));
        String other = claim(second);
        assertEquals(10, other.length());
        assertNotEquals(code, other);
        // Back on the gift, the same account finds its code held and shown.
        final GiftDetailActivity again = start(GiftDetailActivity.class, "gift_id", "103");
        // The code view is compared while the screen loads, before any tap, so the held code comes
        // from the detail load itself.
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.tv_code).equals(other));
        assertEquals(other, claim(again));
    }

    @Test
    public void aGuestsTapOnReceiveOpensLogin() throws Exception {
        GiftDetailActivity detail = start(GiftDetailActivity.class, "gift_id", "101");
        detail.findViewById(R.id.gift_receiver).performClick();
        // ButterKnife's debouncing re-enables clicks through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsShopGoodsAreRedeemedForACode() throws Exception {
        WelfareShopActivity shop = Robolectric.buildActivity(WelfareShopActivity.class).setup().get();
        // Pages are found by their giftShopTitle argument; the goods page's title comes from a
        // string resource.
        final RecyclerView gifts = tab(shop, "giftShopTitle", "礼包卡券");
        final RecyclerView goods = tab(shop, "giftShopTitle", shop.getString(R.string.gift_shop_goods));
        waitFor(() -> gifts.getAdapter().getItemCount() == 20 && goods.getAdapter().getItemCount() == 4);
        retryAfterAFailedLoadMore(goods, 4);
        ((ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(1);
        row(goods, 1).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(MallgoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("903", next.getStringExtra("mallGoods_id"));

        logIn("demo", "123456");
        // The detail is built from the same Intent the shop started, so it receives mallGoods_id
        // 903.
        final MallgoodsDetailActivity detail = Robolectric.buildActivity(MallgoodsDetailActivity.class, next).setup().get();
        // The name fills only after the load, so a non-empty name marks the screen as ready.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        String code = claim(detail);
        assertEquals(10, code.length());
        assertEquals(code, claim(detail));
    }

    @Test
    public void goodsNeedEnoughPoints() throws Exception {
        // This account cannot afford goods 903: the tap only toasts receive_failure, and the
        // latest dialog is still the one seen before the tap.
        logIn(null, "123456");
        MallgoodsDetailActivity detail = start(MallgoodsDetailActivity.class, "mallGoods_id", "903");
        final Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.gift_receiver).performClick();
        waitFor(() -> ctx.getString(R.string.receive_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myGiftsListsTheClaimedCodes() throws Exception {
        logIn(null, "123456");
        // Gift 104 is claimed directly through HttpModel by way of call, and the response's "code"
        // field is kept to match against the list row.
        String code = JsonUtils.getObjectJson(call(l -> HttpModel.getGiftList(ctx, "gift",
                SPModel.getUserId(ctx), "", "104", "", "", "", l)), "code");
        MyGiftsActivity mine = Robolectric.buildActivity(MyGiftsActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row shows the code through the gift_code_item format string.
        assertEquals(ctx.getString(R.string.gift_code_item, code), text(row(list, 0), R.id.tv_content));
        retryAfterAFailedLoadMore(list, 1);
    }

    @Test
    public void myCouponsAreSplitByState() throws Exception {
        logIn("demo", "123456");
        MyCouponListActivity coupons = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        // Each coupon state has its own pager page, picked by the fragment's "op" argument.
        final RecyclerView canUse = tab(coupons, "op", "canUse");
        final RecyclerView used = tab(coupons, "op", "used");
        final RecyclerView overdue = tab(coupons, "op", "beOverdue");
        waitFor(() -> canUse.getAdapter().getItemCount() == 2 && used.getAdapter().getItemCount() == 1
                && overdue.getAdapter().getItemCount() == 1);
        assertEquals("春节代金券", text(row(overdue, 0), R.id.tv_name));
    }

    /** The list of the pager's fragment whose argument key is value. */
    private static RecyclerView tab(FragmentActivity activity, String key, String value) {
        // Scans every fragment the activity's manager holds and returns the list of the first one
        // whose argument matches; with no match it throws an AssertionError carrying the value.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (value.equals(f.getArguments().getString(key))) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(value);
    }
}
