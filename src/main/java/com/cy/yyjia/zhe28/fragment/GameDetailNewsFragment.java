/*
 * Lists news entries for one game, 20 per request, through HttpModel.getNewsList, filtered by
 * gameId. Pull-to-refresh and the retry click reset to page 1 and reload. Load more asks for the
 * page in indexPage. The onSuccess callback hides the empty view, stops both indicators and
 * appends any items. An empty or missing list shows the error view on page 1 and a no-more-data
 * toast on later pages; onError always shows the error view.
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
import com.cy.yyjia.zhe28.adapter.GameNewsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 资讯
 */
public class GameDetailNewsFragment extends BaseFragment {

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
     * Next page to request, counted from 1. It is sent as a string and goes up only after a page
     * that has items.
     */
    private int indexPage;
    private GameNewsAdapter mAdapter;
    /**
     * Game filter for every request. onCreate overwrites it with the "gameId" argument.
     */
    private String gameId ;



    /**
     * Starts paging at page 1; this constructor sets no arguments.
     */
    public GameDetailNewsFragment() {
        this.indexPage = 1;
    }

    /**
     * indexPage starts at 1. The id, kept in the arguments as "gameId", is sent as the game filter
     * on every news request.
     */
    public GameDetailNewsFragment(String id) {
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
        // Reads the id back from the arguments, which still hold it after recreation.
        gameId = getArguments().getString("gameId");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gamedetail_news, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        mAdapter = new GameNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(mAdapter);

        // The loading state stays until onSuccess hides it or onError replaces it.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        //刷新头部
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before reloading so that page 1 replaces the list instead of being
                // appended to it, and so that load more works again after an empty page.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more resets nothing; it requests the current indexPage.
                requestData();
            }
        });
        //重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry goes back to page 1 and clears the list like refresh, then shows type 2
                // while the request is pending.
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

    private void requestData() {
        // Apart from gameId, the field list and the page size "20" are fixed, and the page goes as
        // a string, so indexPage 3 becomes "3".
        HttpModel.getNewsList(this.mContext,
                "list",
                "",
                "",
                "",
                "",
                this.gameId,
                "id,title,catagoryId,pic,gameId,dateline,viewNum",
                indexPage+"",
                "20",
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
                        String list = JsonUtils.getObjectJson(result, "list");
                        if (!TextUtils.isEmpty(list)) {
                            List<NewsGameInfo> items = JsonUtils.jsonToList(list, NewsGameInfo.class);
                            // The page advances only when items arrive. After pages 1 and 2 with
                            // items, indexPage is 3; an empty page 3 keeps it at 3, so the next
                            // load more asks for "3" again.
                            if (items != null && items.size() > 0) {
                                mAdapter.addItems(items);
                                indexPage++;
                            }else {
                                // An empty first page shows the error view and switches load more
                                // off, leaving the retry click as the way to reload. Later pages
                                // get only a toast.
                                if (indexPage == 1) {
                                    emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                                }
                            }

                        } else {
                            // Same handling when the "list" key is missing or empty.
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
                        // click, and stops both indicators.
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                    }
                });




    }




}
