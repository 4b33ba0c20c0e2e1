/*
 * Shows a paged list of invite records with pull-to-refresh, load-more and tap-to-retry on the
 * empty view. Every path calls requestData, which asks getInviteList for the "invite" type at page
 * indexPage with 20 rows and appends the parsed InviteInfo rows to the adapter. indexPage is the
 * only paging state: refresh and retry set it back to 1 and clear the adapter first, and only a
 * page that returned rows moves it on. Both refresh widgets are stopped on every response, success
 * or error. The right title icon opens search, and the left one closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.InviteAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.InviteInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nomore)
    TextView tvNomore;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private Activity activity;
    private InviteAdapter mAdapter;
    /**
     * The 1-based page to fetch next; after page n returns rows, it holds n + 1.
     */
    private int indexPage = 1;

    @OnClick({R.id.iv_right, R.id.iv_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:     //搜索
                // Uses the activity field, which onCreate assigns before init, so it is always set
                // by the time a click arrives.
                JumpUtils.Jump2OtherActivity(activity, SearchActivity.class);
                break;
            case R.id.iv_left://返回
                JumpUtils.finish(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        activity = this;
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.invite_text));
        ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));

        mAdapter = new InviteAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.item_line);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL, space, R.color.spacing_line_thick));

        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request keeps the new page 1 from being appended after the
                // old rows.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Continues from indexPage as the last successful page left it. An error or an
                // empty page does not advance it, so the same page is requested again.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same reset as pull-to-refresh, and returns the empty view to the
                // type that init starts with.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // This is the same call the income list makes, differing only in the type string. The page
        // size "20" must match the 20 in the short-page check below.
        HttpModel.getInviteList(mActivity, "invite", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // A missing or empty "list" member is handled like an empty page in the outer else
                // branch.
                String content = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(content)) {
                    List<InviteInfo> inviteInfos = JsonUtils.jsonToList(content, InviteInfo.class);
                    if (inviteInfos != null && inviteInfos.size() > 0) {
                        mAdapter.addItems(inviteInfos);
                        indexPage += 1;
                        // Fewer than 20 rows is treated as the last page: 20 rows hide the label,
                        // while 7 rows show it.
                        if (inviteInfos.size() < 20) {
                            tvNomore.setVisibility(View.VISIBLE);
                        } else {
                            tvNomore.setVisibility(View.GONE);
                        }
                    } else {
                        // With indexPage still 1, nothing was ever loaded, so the empty view
                        // replaces the list and load-more is turned off. On a later page, the rows
                        // already shown stay and only a toast appears.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                        tvNomore.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                    tvNomore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // An error on page 1 sets the same empty-view type as an empty first page; a failed
                // later page keeps the rows shown. indexPage is not touched, so a later load-more
                // retries the same page.
                if (indexPage == 1) {
                    emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
