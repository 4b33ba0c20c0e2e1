/*
 * Shows a paged gift list in a vertical RecyclerView under a title bar, fetching 20 items per
 * request through HttpModel.getGiftList. init wires pull-to-refresh, load-more and the
 * empty-layout tap to the single requestData method, and all three share the indexPage counter.
 * Refresh and retry reset the counter to 1, clear the adapter and turn load-more back on, while
 * each non-empty page appends its items and advances the counter. The response callback stops both
 * refresh indicators, then either appends the page, marks the list empty on page 1, or shows a
 * no-more-data toast on later pages. The base class drives createView, init(Bundle) and
 * initImmersionBar.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.GiftAdapter;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GiftFragment extends BaseImmerseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * Created in init; the refresh and retry handlers clear it before asking for page 1 again, so
     * earlier pages are not shown twice.
     */
    private GiftAdapter mAdapter;
    /**
     * 1-based page number sent as the page parameter; it advances only after a page returns at
     * least one item, so an empty or failed request leaves the next request on the same page.
     */
    private int indexPage = 1;

    private Activity activity;
    private void init() {
        tvTitle.setText(getResources().getString(R.string.main_gift));
        ivLeft.setVisibility(View.GONE);
        mAdapter = new GiftAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Set to 2 before the first request; the retry tap sets it to 2 again before reloading.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting and clearing before the request matters: without it the refreshed
                // first page would be appended after the items already shown.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Leaves indexPage alone and requests whatever page the last non-empty response
                // advanced it to.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        // Initial load of page 1, made once the views and listeners are wired.
        requestData();
    }

    private void requestData() {
        // Page size is fixed at "20" and the page number is sent as a string; the other string
        // arguments are constant.
        HttpModel.getGiftList(mContext, "list",
                SPModel.getUserId(mContext),"","","new",indexPage+"",
                "20",new CodeDataResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Show type 4 is set on every success before the list is examined; only
                        // the empty branches below replace it with 5, and only on page 1.
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        // Stops whichever indicator started the request: the swipe spinner after a
                        // pull-to-refresh, the load-more footer after a load-more.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        // A missing or empty "list" field and an empty parsed list lead to the
                        // same outcome below.
                        String data = JsonUtils.getObjectJson(json, "list");
                        if (!TextUtils.isEmpty(data)) {
                            List<GiftInfo> list = JsonUtils.jsonToList(data, GiftInfo.class);
                            if (list != null && list.size() > 0) {
                                mAdapter.addItems(list);
                                // Example: page 1 returns 20 items, so indexPage becomes 2 and the
                                // next load-more asks for page 2; a short page of 7 items also
                                // advances the counter.
                                indexPage++;
                            } else {
                                // On page 1 nothing exists, so the empty state is shown and
                                // load-more is turned off; on later pages the items already listed
                                // stay and only a toast is raised.
                                if(indexPage==1){
                                    emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                    refreshLayout.setEnableLoadMore(false);
                                }else {
                                    ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                                }
                            }
                        } else {
                            if(indexPage==1){
                                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onError(int codeStatus, String desc, Exception e) {
                        // The page counter is not touched on failure, so the next load-more or
                        // retry asks for the same page; show type 5 is set even when earlier pages
                        // are already on screen.
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void init(Bundle state) {
        init();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_gift, container, false);
    }

    @Override
    public void initImmersionBar() {
        // Light status-bar icons on a white bar, with fitsSystemWindows so the layout is padded
        // below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
