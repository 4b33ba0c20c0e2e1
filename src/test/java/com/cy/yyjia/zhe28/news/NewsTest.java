/*
 * Drives the news screens under Robolectric and checks them against the data the ServerRule server
 * returns. newsPager builds NewsActivity and waits for its pager adapter. page reads a tab's
 * fragment from that adapter, and title and opened read a list row or tap it and read the started
 * intent. Each test waits on a visible result (adapter set, item count, view visibility, toast
 * text) rather than on timing. One test points Globals.API_URL at a closed port and sets it back
 * to ServerRule.URL before its last assertion, so later tests reach the server again.
 */
package com.cy.yyjia.zhe28.news;

import static com.cy.yyjia.zhe28.TestUtil.row;
import static com.cy.yyjia.zhe28.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.ServerRule;
import com.cy.yyjia.zhe28.activity.NewsActivity;
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.activity.SingleTypeNewsFragment;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.fragment.AllNewsFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/** News: the tabs, one category, all news and an article, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** NewsActivity once its tabs are built. */
    private static ViewPager newsPager() throws Exception {
        // setup() takes the activity through create, start and resume, but the pager adapter may
        // still be null then, so it is awaited before the pager is returned.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final ViewPager vp = news.findViewById(R.id.new_vp);
        waitFor(() -> vp.getAdapter() != null);
        return vp;
    }

    private static Fragment page(ViewPager vp, int i) {
        // The tests wait for this fragment's view, so they expect getItem to hand back the
        // instance the pager shows rather than a fresh one.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static String title(RecyclerView list, int i) {
        // A row whose layout has no tv_title would throw a NullPointerException here.
        return ((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The news id the tap on row i opens NewsDetailActivity with. */
    private static String opened(RecyclerView list, int i) {
        // The click must start NewsDetailActivity; getNextStartedActivity consumes that intent, so
        // two calls in a row each read their own tap.
        row(list, i).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(NewsDetailActivity.NEWS_ID);
    }

    @Test
    public void newsHasAnAllTabThenOneTabPerCategory() throws Exception {
        ViewPager vp = newsPager();
        SlidingTabLayout tabs = ((View) vp.getParent()).findViewById(R.id.new_slide);
        // Three tabs: the all-news tab 全部 first, then the categories 攻略 and 资讯.
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("攻略", tabs.getTitleView(1).getText().toString());
        assertEquals("资讯", tabs.getTitleView(2).getText().toString());
        // Tab 0 is AllNewsFragment, while a category tab gets its id as the categoryId argument:
        // 12 for the third tab.
        assertTrue(page(vp, 0) instanceof AllNewsFragment);
        assertEquals("12", page(vp, 2).getArguments().getString("categoryId"));
    }

    @Test
    public void aCategoryShowsItsFiveNewestUnderAHeadCardRefreshesAndOpensOne() throws Exception {
        ViewPager vp = newsPager();
        // Selecting tab 2 makes the pager create that fragment's view, which is then awaited.
        vp.setCurrentItem(2);
        waitFor(() -> page(vp, 2).getView() != null);
        final RecyclerView list = page(vp, 2).getView().findViewById(R.id.recyclerView);
        // Category 12 fills five rows; row 0 is the head card, whose layout has no tv_sub view,
        // and rows 1 and 4 are checked by title.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("元旦活动预告", title(list, 0));
        assertNull(row(list, 0).findViewById(R.id.tv_sub));
        assertEquals("平台双十二福利汇总", title(list, 1));
        assertEquals("仙侠问道新版本前瞻", title(list, 4));

        final SwipeRefreshLayout swipe = page(vp, 2).getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener, read by reflection
        // to fire the refresh as a pull would. setRefreshing(true) goes first, so the wait below
        // ends only once the fragment's handler turns the spinner off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // A refresh replaces the rows rather than appending them: the count stays 5.
        assertEquals(5, list.getAdapter().getItemCount());

        // A tap passes the row's news id: the head card opens 209, the next row 207.
        assertEquals("209", opened(list, 0));
        assertEquals("207", opened(list, 1));
    }

    @Test
    public void aCategoryWithoutNewsShowsTheEmptyViewThenItsNewsOrARetry() throws Exception {
        // The fragment is hosted in a plain FragmentActivity with category 99, which has no news,
        // so the refresh layout goes away and the empty view shows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SingleTypeNewsFragment f = SingleTypeNewsFragment.newInstance("99");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        final View refresh = f.getView().findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getVisibility() == View.GONE);
        final View empty = f.getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // news come to the category: a tap on the empty view shows them
        ReflectionHelpers.setField(f, "categoryId", "12");
        // categoryId was switched to 12 by reflection just above; tapping the empty view reloads
        // with it, so five rows arrive and the refresh layout is visible again.
        empty.performClick();
        final RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // a failed refresh stops the spinner and offers the retry
        Globals.API_URL = "http://127.0.0.1:1/";
        final SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Restored before the assertion, so a failing assert does not leave later tests on the
        // dead address.
        Globals.API_URL = ServerRule.URL;
        // The failure path must also end the spinner started above.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void allNewsListsEveryCategoryNewestFirstAndPages() throws Exception {
        ViewPager vp = newsPager();
        // Tab 0 is current from the start, so its view is created without selecting it.
        waitFor(() -> page(vp, 0).getView() != null);
        final RecyclerView list = page(vp, 0).getView().findViewById(R.id.recyclerView);
        // All news merges every category: nine rows, checked by title at positions 0, 2 and 8.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("元旦活动预告", title(list, 0));
        assertEquals("星辰传说副本通关技巧", title(list, 2));
        assertEquals("平台开服公告", title(list, 8));

        ((RefreshLayout) page(vp, 0).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.no_more_data)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, list.getAdapter().getItemCount());
        // Row 2 of the merged list opens news 206.
        assertEquals("206", opened(list, 2));
    }

    @Test
    public void detailShowsTheChosenArticleAndAnUnknownOneOffersRetry() throws Exception {
        // The article id travels as the NEWS_ID extra, the same extra opened() reads from list
        // taps.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                        .putExtra(NewsDetailActivity.NEWS_ID, "203")).setup().get();
        final View empty = detail.findViewById(R.id.empty_view);
        // The empty view hides once article 203 has loaded; its title goes to tv_title and its
        // body reaches the WebView through loadDataWithBaseURL, whose data is checked for a phrase
        // of the text.
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals("仙侠问道新版本前瞻", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("天音阁"));

        // For id 999, which the server does not know, the empty view stays visible with its first
        // child hidden, and nothing is loaded into the WebView.
        NewsDetailActivity unknown = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                        .putExtra(NewsDetailActivity.NEWS_ID, "999")).setup().get();
        final android.view.ViewGroup retry = unknown.findViewById(R.id.empty_view);
        waitFor(() -> retry.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf((WebView) unknown.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }
}
