/*
 * Shows a game's comments as a paged list with a rating header, 20 per request from
 * HttpModel.getGameComments. Pull-to-refresh, the retry click on the empty view and two kinds of
 * EventBus message all reset to page 1 and reload. Load more asks for the page held in indexPage.
 * The onSuccess callback hides the empty view, stops both refresh indicators, turns the rating
 * values into percentages for the adapter header and appends the page; onError shows the error
 * view. Events are delivered only between the register call in onCreate and the unregister call in
 * onDestroy.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.CommentAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.CommentInfo;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.MsgUpdateCommentEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommentFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private Activity activity;

    /**
     * Next page to request, counted from 1. It is sent as a string and goes up by one only after a
     * page that has items.
     */
    private int indexPage;
    private CommentAdapter mAdapter;
    /**
     * Game filter for every request. onCreate overwrites it from the arguments, so the Bundle
     * value is the one used.
     */
    private String gameId ;



    /**
     * Starts paging at page 1; this constructor sets no arguments.
     */
    public GameCommentFragment() {
        this.indexPage = 1;
    }

    /**
     * indexPage starts at 1. The id, kept in the arguments as "gameId", is sent as the game filter
     * on every comment request.
     */
    public GameCommentFragment(String id) {
        this.indexPage = 1;
        this.gameId =id;
        // The Bundle is kept when the system recreates the fragment; the field set above is not.
        Bundle args = new Bundle();
        args.putString("gameId", id);
        setArguments(args);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id back from the arguments, which still hold it after the fragment is
        // recreated.
        gameId = getArguments().getString("gameId");
        // Both @Subscribe methods run on the main thread, and only between this call and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        // The adapter starts empty. Every request appends to it, and each reset path clears it
        // first so that pages are not added twice.
        mAdapter = new CommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(mAdapter);

        // The loading state stays until onSuccess hides it or onError replaces it.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        //刷新头部
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        // Pull-to-refresh uses refreshData, the same reset that the EventBus handlers use.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more resets nothing. It requests indexPage, which the last non-empty page
                // already advanced.
                requestData();
            }
        });
        //重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This retry goes back to page 1 and clears the adapter, like refreshData.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        // First load of page 1, made once the views and listeners are ready.
        requestData();
    }

    /**
     * Restores the page-1 state: page counter to 1, adapter emptied, load more switched back on
     * because an empty page may have turned it off, then a request. Example: after pages 1 and 2
     * have loaded, indexPage is 3; this sets it to 1, and the request asks for "1".
     */
    private void refreshData() {
        indexPage = 1;
        mAdapter.clear();
        refreshLayout.setEnableLoadMore(true);
        requestData();
    }
    /*接收消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgUpdateCommentEvent event) {
        //刷新
        refreshData();
    }
    /*接收消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //刷新
        refreshData();
    }

    private void initTestData() {

        List<CommentInfo> items = new ArrayList<CommentInfo>();
        for (int i = 0; i < 20; i++) {
            items.add(new CommentInfo());
        }
        mAdapter.addItems(items);
        mAdapter.notifyDataSetChanged();
    }

    private void requestData() {
        // The page goes as a string (indexPage 3 becomes "3"), with a fixed page size of "20", the
        // game filter and the user id from SPModel.
        HttpModel.getGameComments(this.mContext,
                "list",
                "",
                "",
                "",
                "",
                gameId,
                "id,title,catagoryId,pic,gameId,dateline,viewNum",
                indexPage+"",
                "20",
                SPModel.getUserId(mContext),
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Any success clears the loading or error view, even when the page turns
                        // out to be empty.
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        // Both indicators are stopped because either pull-to-refresh or load more
                        // may have started this request.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        // The response is read by key. "list" holds the page; "score" is passed to
                        // the header as it is; the values under "one" to "five" are each divided
                        // by "count".
                        String list = JsonUtils.getObjectJson(result, "list");
                        String score = JsonUtils.getObjectJson(result, "score");
                        String one = JsonUtils.getObjectJson(result, "one");
                        String two = JsonUtils.getObjectJson(result, "two");
                        String three = JsonUtils.getObjectJson(result, "three");
                        String four = JsonUtils.getObjectJson(result, "four");
                        String five = JsonUtils.getObjectJson(result, "five");
                        String count = JsonUtils.getObjectJson(result, "count");
                        // Each share is a percentage truncated toward zero by the int cast. For
                        // example, one = 3 and count = 8 give 3 / 8 * 100 = 37.5, stored as 37, so
                        // the five values can add up to less than 100.
                        int oneI = (int) (Double.valueOf(one)/Double.valueOf(count)*100);
                        int twoI = (int) (Double.valueOf(two)/Double.valueOf(count)*100);
                        int threeI = (int) (Double.valueOf(three)/Double.valueOf(count)*100);
                        int fourI = (int) (Double.valueOf(four)/Double.valueOf(count)*100);
                        int fiveI = (int) (Double.valueOf(five)/Double.valueOf(count)*100);
                        if (!TextUtils.isEmpty(list)) {
                            List<CommentInfo> items = JsonUtils.jsonToList(list, CommentInfo.class);
                            // The header is reset on every response that has a list string, not
                            // only on page 1. count is parsed again, this time as an int.
                            mAdapter.setHeadDataInfo(score,oneI,twoI,threeI,fourI,fiveI, Integer.valueOf(count));
                            // The page advances only after a non-empty page, so load more asks for
                            // the next one; a page without comments switches load more off.
                            if (items != null && items.size()>0) {
                                mAdapter.addItems(items);
                                indexPage++;
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                                ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                            }
                        } else {
                            // With no "list" string, page 1 shows the error view and switches load
                            // more off; later pages only show a no-more-data toast.
                            if (indexPage == 1) {
                                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode, String msg, Exception e) {
                        // A failure on any page shows the error view, which offers the retry
                        // click. Indicators are stopped the same way as on success.
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that a destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
