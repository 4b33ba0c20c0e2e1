/*
 * Robolectric tests that drive the game screens and the game tab fragments against ServerRule's
 * server, then read back what the views show. Each test starts an activity or attaches fragments
 * to a bare FragmentActivity, polls with waitFor until the asynchronous loads have filled the
 * views, and then checks texts, list sizes and the Intent a tap starts. The opened helper consumes
 * the shadow's queue of started activities, so successive calls report launches in order. One test
 * points the static Globals.API_URL at an unreachable address and sets it back to ServerRule.URL
 * before retrying.
 */
package com.cy.yyjia.zhe28.games;

import static com.cy.yyjia.zhe28.TestUtil.start;
import static com.cy.yyjia.zhe28.TestUtil.row;
import static com.cy.yyjia.zhe28.TestUtil.text;
import static com.cy.yyjia.zhe28.TestUtil.logIn;
import static com.cy.yyjia.zhe28.TestUtil.pageThrough;
import static com.cy.yyjia.zhe28.TestUtil.retryAfterAFailedLoadMore;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.NewGamesActivity;
import com.cy.yyjia.zhe28.activity.OpenActivity;
import com.cy.yyjia.zhe28.activity.RankActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.activity.SubjectActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.fragment.GameCommentFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailNewsFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailGiftsFragment;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Games: detail, rank, new games, search, subjects and open servers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * JUnit applies the rule around every test, so each test works against a freshly set-up
     * ServerRule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Takes the next queued started-activity Intent and formats it as short class name plus one
     * string extra. The greedy regex strips everything up to the last dot, so
     * ".activity.GameDetailActivity" with game_id "2" gives "GameDetailActivity 2", and a missing
     * extra prints as "null". If nothing was started, the Intent is null and the call throws,
     * which fails the test.
     */
    private static String opened(Activity activity, String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra(extra);
    }

    @Test
    public void gameDetailShowsTheGameAndItsTabs() throws Exception {
        final GameDetailActivity detail = start(GameDetailActivity.class, "game_id", "2");
        final View root = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so the game name is polled before any other field is
        // checked.
        waitFor(() -> text(root, R.id.tv_game_name).equals("三国霸业"));
        assertEquals("0.1折", text(root, R.id.game_discount));
        // The first and third tags are joined and compared as one string; the second tag is not
        // checked.
        assertEquals("国战策略", text(root, R.id.game_tag1) + text(root, R.id.game_tag3));
        assertTrue(text(root, R.id.tv_serviceTips).endsWith(" 群雄4区"));
        assertEquals("下载", text(root, R.id.tv_download));

        // The tabs are reached through the pager's adapter, and getItem(i) must return the
        // attached fragment, because its view is what gets searched.
        final FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        // An array lets the polling lambda keep the lists it finds, since a lambda cannot assign
        // to local variables.
        final RecyclerView[] lists = new RecyclerView[4];
        waitFor(() -> {
            // Returns false at the first tab whose list is missing, has no adapter or is still
            // empty, so the poll repeats until all four tabs have rows.
            for (int i = 0; i < 4; i++) {
                View page = pages.getItem(i).getView();
                lists[i] = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
                if (lists[i] == null || lists[i].getAdapter() == null || lists[i].getAdapter().getItemCount() == 0) return false;
            }
            return true;
        });
        assertTrue(text(row(lists[0], 0), R.id.tv_description).startsWith("三国群雄逐鹿中原"));
        assertEquals(3, lists[1].getAdapter().getItemCount());
        assertEquals("2条评价", text(row(lists[1], 0), R.id.tv_count));
        row(lists[2], 0).performClick();
        // The first gift row may carry any of four ids, so the pattern accepts each of them.
        assertTrue(opened(detail, "gift_id").matches("GiftDetailActivity 1(03|08|16|24)"));
        row(lists[3], 0).performClick();
        assertEquals("NewsDetailActivity 202", opened(detail, "news_id"));

        root.findViewById(R.id.start_video).performClick();
        assertTrue(shadowOf((android.widget.VideoView) root.findViewById(R.id.vv_video)).getVideoURIString().endsWith("/files/game2.mp4"));
        waitFor(() -> true); // the binding ignores a second click before the looper runs
        root.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareGameDialog);
    }

    @Test
    public void anUnknownGameOnlyToastsTheServersMessage() throws Exception {
        // The server rejects id 999, so its message is toasted and the pager never receives an
        // adapter.
        GameDetailActivity detail = start(GameDetailActivity.class, "game_id", "999");
        waitFor(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter());
    }

    @Test
    public void rankPagesTheMostPlayedGamesAndRefreshes() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Asking for 26 rows forces more than one page; the refresh below shows that a page holds
        // 20.
        final RecyclerView list = pageThrough(rank, 26);
        assertEquals("1 消消乐园", text(row(list, 0), R.id.tv_rank) + " " + text(row(list, 0), R.id.tv_name));
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, in place of a pull-down gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(rank.findViewById(R.id.swipeRefreshLayout), "mListener");
        refresh.onRefresh();
        // The refresh empties the adapter at once, before the new first page arrives, so only 20
        // rows come back instead of 26.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        row(list, 1).performClick();
        assertEquals("GameDetailActivity 2", opened(rank, "game_id"));
    }

    @Test
    public void newGamesPageNewestFirstAndRetryAfterAnError() throws Exception {
        // Port 1 on the loopback address has no listener, so the first load fails and the empty
        // layout shows its retry text.
        Globals.API_URL = "http://127.0.0.1:1/";
        NewGamesActivity games = Robolectric.buildActivity(NewGamesActivity.class).setup().get();
        final EmptyLayout empty = games.findViewById(R.id.empty_view);
        waitFor(() -> "暂无数据或加载失败，点击重试".equals(((TextView) empty.getChildAt(1)).getText().toString()));
        // The URL is restored before the tap, so the retry that clicking the empty layout starts
        // reaches the server.
        Globals.API_URL = ServerRule.URL;
        empty.performClick();
        RecyclerView list = pageThrough(games, 26);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("神魔大陆", text(row(list, 0), R.id.tv_name));
        assertTrue(row(list, 0).findViewById(R.id.iv_pic) != null);
        retryAfterAFailedLoadMore(list, 20);
    }

    @Test
    public void commentAndNewsTabsKeepTheirGameWhenRecreatedAndPage() throws Exception {
        // A bare FragmentActivity hosts both tabs, each built with game id "2" and found again
        // later by its tag.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameCommentFragment("2"), "c")
                .add(android.R.id.content, new GameDetailNewsFragment("2"), "n").commitNow();
        // recreate() destroys and rebuilds the activity together with its fragments, so the lists
        // checked below belong to the restored fragments, which must still load game 2.
        host.recreate();
        final View comments = host.get().getSupportFragmentManager().findFragmentByTag("c").getView();
        final View news = host.get().getSupportFragmentManager().findFragmentByTag("n").getView();
        final RecyclerView c = comments.findViewById(R.id.recyclerView), n = news.findViewById(R.id.recyclerView);
        waitFor(() -> c.getAdapter().getItemCount() == 3 && n.getAdapter().getItemCount() == 1);
        // the comments' page 2 is asked for, and is empty
        ((RefreshLayout) comments.findViewById(R.id.refreshLayout)).autoLoadMore();
        // A load-more that returns nothing toasts no_more_data and leaves the three rows in place.
        waitFor(() -> ctx.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, c.getAdapter().getItemCount());
        retryAfterAFailedLoadMore(n, 1);
    }

    @Test
    public void searchFindsGamesByTheTypedWordOnly() throws Exception {
        // The keyword extra only fills the hint: tapping search with the field empty toasts
        // search_empty and does not search the hint's text.
        SearchActivity search = start(SearchActivity.class, "keyword", "大家都在搜: 三国");
        EditText word = search.findViewById(R.id.edt_keyword);
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals("大家都在搜: 三国", word.getHint().toString());
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(ctx.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

        // The word padded with spaces still finds both matching games, in the order checked below.
        word.setText(" 三国 ");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("三国霸业", text(row(list, 0), R.id.tv_name));
        assertEquals("策马三国", text(row(list, 1), R.id.tv_name));

        word.setText("没有这个游戏");
        // onEditorAction(0) runs the field's editor-action listener, the keyboard path, instead of
        // the search button.
        word.onEditorAction(0);
        final EmptyLayout empty = search.findViewById(R.id.empty_view);
        // A word with no match shows the empty layout's message and clears the two earlier rows.
        waitFor(() -> "暂无数据或加载失败，点击重试".equals(((TextView) empty.getChildAt(1)).getText().toString()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void subjectsShowTheirGames() throws Exception {
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        final RecyclerView list = subjects.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View card = row(list, 3);
        assertEquals("暑期必玩角色扮演", text(card, R.id.tv_title));
        RecyclerView games = card.findViewById(R.id.rv_games);
        assertEquals(3, games.getAdapter().getItemCount());
        row(games, 1).performClick();
        assertEquals("GameDetailActivity 3", opened(subjects, "game_id"));
    }

    @Test
    public void openServersSortAndReservations() throws Exception {
        final OpenActivity open = start(OpenActivity.class, "open_sort", "server");
        final RecyclerView list = open.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("剑舞江湖 江湖1区", text(row(list, 0), R.id.tv_name) + " " + text(row(list, 0), R.id.tv_server));

        // The sort control opens a PopupWindow whose content is a RecyclerView of options;
        // choosing option 1 reloads the list with six rows and relabels the control.
        open.findViewById(R.id.tv_sort).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row((RecyclerView) popup.getContentView(), 1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("诛仙3区", text(row(list, 0), R.id.tv_server));
        assertEquals("已开服", text(open.getWindow().getDecorView(), R.id.tv_sort));

        ((TabLayout) open.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The list is looked up afresh on each poll rather than reusing list, because the selected
        // tab now shows its own list.
        waitFor(() -> ((RecyclerView) open.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        RecyclerView orders = open.findViewById(R.id.recyclerView);
        row(orders, 0).findViewById(R.id.tv_button).performClick();
        // A guest's reserve tap opens login; the extra "x" is never set, so "null" follows the
        // class name.
        assertEquals("LoginActivity null", opened(open, "x"));

        logIn(null, "123456");
        // The button is looked up again after logging in; a tap changes its label and toasts
        // success once the reservation is accepted.
        final View button = row(orders, 0).findViewById(R.id.tv_button);
        assertEquals("预约", ((TextView) button).getText().toString());
        button.performClick();
        waitFor(() -> "已预约".equals(((TextView) button).getText().toString()));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameGiftsTabRetriesFromPageOneAndIsRecreated() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GameDetailGiftsFragment("2"), "gifts").commitNow();
        final RecyclerView list = host.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        retryAfterAFailedLoadMore(list, 4);
        // recreate() returns the same controller, and its get() is the rebuilt activity, whose
        // restored tab must load the four gifts again.
        final RecyclerView again = host.recreate().get().findViewById(R.id.recyclerView);
        waitFor(() -> again.getAdapter().getItemCount() == 4);
    }
}
