/*
 * Lists the games the user has played, loading 20 per page as the user scrolls. requestData asks
 * HttpModel.getMy for the "play" list of the stored user at page indexPage. Its callbacks stop the
 * spinners, parse the "list" field into GameInfo items and append them to a MyCollectionAdapter.
 * Pull-to-refresh clears the list and restarts at page 1, and a tap on the empty layout also
 * restarts at page 1. Load-more asks for whatever page indexPage holds at the time.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.MyCollectionAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Description: 我的玩过游戏
 */
public class MyPlayedActivity extends BaseActivity {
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

    /**
     * The page to ask for next; it starts at 1 and rises by one only when a page brings back at
     * least one game.
     */
    private int indexPage = 1;
    private MyCollectionAdapter mAdapter;

    @OnClick({R.id.iv_left})
    public void click(View v) {
        if (v.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_played;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_played));

        // The adapter gets the string "MainPageModuleFragment5144" as its constructor argument.
        mAdapter = new MyCollectionAdapter("MainPageModuleFragment5144");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // Adds a divider under each row, its thickness taken from the item_line dimension and its
        // color from spacing_line_thick.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity,
                LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick));

        // Set before the first request; the retry tap sets the same type again before it reloads.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                indexPage = 1;
                // Clearing first stops page 1 from being added after rows that are already shown.
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Leaves indexPage as it is, so a page that came back empty or failed is asked for
                // again.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

                // Restarts at page 1 and clears the adapter, like refresh.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // The "play" kind selects the played-games list; the two empty strings are passed
        // unchanged and the page size is always "20".
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "play", "", "", indexPage + "", "20", new CodeDataResult() {

            @Override
            public void onSuccess(String data) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);

                // Both spinners are stopped on every reply, since either pull-to-refresh or
                // load-more may have started this request.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // A reply with no "list" field goes to the else branch below, which treats it like
                // a page with no games.
                String json = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(json)) {
                    List<GameInfo> gameInfos = JsonUtils.jsonToList(json, GameInfo.class);
                    if (gameInfos != null && gameInfos.size() > 0) {
                        mAdapter.addItems(gameInfos);

                        // For example, a first page of 20 games moves indexPage from 1 to 2, so
                        // the next load-more asks for page 2.
                        indexPage++;
                    } else {
                        // Only an empty first page sets show type 5 and turns off load-more; an
                        // empty later page just shows the "no more data" toast and keeps the rows
                        // already listed.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure the same type 5 is set and both spinners stop, but indexPage stays,
                // so the next attempt asks for the same page.
                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
