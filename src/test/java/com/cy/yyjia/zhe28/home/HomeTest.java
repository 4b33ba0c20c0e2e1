/*
 * Robolectric tests of the home list's header adapter and the H5 games fragment, each on a fresh
 * FragmentActivity. The header adapter sits in a RecyclerView that laidOut measures and lays out
 * at a fixed tall size, so every row is created and can be read by index. Polling lays the list
 * out again until the server's sections have arrived. The checks then read each section card
 * through card and each tap's started activity through opened.
 */
package com.cy.yyjia.zhe28.home;

import static com.cy.yyjia.zhe28.TestUtil.logIn;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.adapter.MobileGameAdapter1;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.fragment.H5GameFragment;
import com.cy.yyjia.zhe28.utils.JsonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home header (MobileGameAdapter1) and the H5 games list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Measures and lays out the view at exactly 1080 by 20000 pixels, tall enough that a
     * RecyclerView binds all its rows and not just the first screenful. It returns the view so it
     * can be chained or called inside a poll.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** A section card: its title, its number of rows and the title or name of its first row. */
    private static String card(View card) {
        ViewGroup rows = card.findViewById(R.id.rv_card);
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_title);
        // Rows in some sections carry only tv_name, so that view is the fallback.
        if (first == null) first = rows.getChildAt(0).findViewById(R.id.tv_name);
        return ((TextView) card.findViewById(R.id.tv_card_title)).getText() + " " + rows.getChildCount() + " " + first.getText();
    }

    private String opened(String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With a null extra, only the short class name is returned; the shortcuts that carry no
        // extra use this.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (extra == null ? "" : " " + next.getStringExtra(extra));
    }

    @Test
    public void homeHeaderShowsBannersShortcutsAndSections() throws Exception {
        final MobileGameAdapter1 home = new MobileGameAdapter1(activity);
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(home);
        activity.setContentView(list);
        // Two banners are built from JSON that points at image files on the server.
        home.addBanner(JsonUtils.jsonToList("[{\"pic\":\"" + ServerRule.URL + "files/game1_pic.png\"},{\"pic\":\""
                + ServerRule.URL + "files/game2_pic.png\"}]", BannerInfo.class));
        final RecyclerView cards = laidOut(list).findViewById(R.id.ll_topic_module);
        // laidOut(list) != null is always true; it is there to lay the list out again on every
        // poll so newly loaded cards are attached.
        waitFor(() -> laidOut(list) != null && cards.getChildCount() == 6);

        // Child 0 of the banner view is a ViewPager holding one page per banner.
        assertEquals(2, ((ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        String[] sections = {"精品推荐 4 星辰传说", "热门排行 7 消消乐园", "新游首发 5 神魔大陆", "最新礼包 5 荒野求生生存礼包",
                "游戏资讯 5 元旦活动预告", "精选专题 3 生存挑战专题"};
        for (int i = 0; i < 6; i++) assertEquals(sections[i], card(cards.getChildAt(i)));
        assertEquals("1", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_rank)).getText().toString());

        ViewGroup shortcuts = list.findViewById(R.id.ll_screen);
        StringBuilder screens = new StringBuilder();
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            shortcuts.getChildAt(i).performClick();
            // The fifth shortcut opens OpenActivity and also passes open_sort, so only its extra
            // is recorded.
            screens.append(opened(i == 4 ? "open_sort" : null)).append(',');
        }
        assertEquals("GiftActivity,SubsidiaryTransactionActivity,RankActivity,CustomerActivity,OpenActivity server,SubjectActivity,",
                screens.toString());
        ((ViewGroup) cards.getChildAt(0).findViewById(R.id.rv_card)).getChildAt(1).performClick();
        assertEquals("GameDetailActivity 2", opened("game_id"));
        ((ViewGroup) cards.getChildAt(3).findViewById(R.id.rv_card)).getChildAt(0).performClick();
        assertEquals("GiftDetailActivity 106", opened("gift_id"));
        ((ViewGroup) cards.getChildAt(4).findViewById(R.id.rv_card)).getChildAt(0).performClick();
        assertEquals("NewsDetailActivity 209", opened("news_id"));

        // logged in: my games come first, at most four
        logIn("demo", "123456");
        // refershMyPalyed reloads the played games for the logged-in account and adds one card in
        // front of the six.
        home.refershMyPalyed();
        waitFor(() -> laidOut(list) != null && cards.getChildCount() == 7);
        assertEquals("我的游戏 4 星辰传说", card(cards.getChildAt(0)));

        // a download event redraws the rows: the installed game now opens
        final TextView button = cards.getChildAt(0).findViewById(R.id.tv_button);
        assertEquals("下载", button.getText().toString());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.xingchen";
        // The shadow package manager now reports the package as installed; after updateDownload,
        // laidOut binds the rows again so the new label can be read.
        shadowOf(activity.getPackageManager()).installPackage(game);
        home.updateDownload(new DownloadEvent(1001, game.packageName));
        laidOut(list);
        assertEquals("打开", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
    }

    @Test
    public void h5GamesListShowsItsEntries() {
        H5GameFragment h5 = new H5GameFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, h5).commitNow();
        // laidOut makes all ten rows children of the list, so getChildAt(9) reaches the last one,
        // whose text is item9.
        RecyclerView list = laidOut((RecyclerView) h5.getView().findViewById(R.id.recyclerView));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("item9", ((TextView) list.getChildAt(9)).getText().toString());
    }
}
