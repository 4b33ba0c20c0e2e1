/*
 * Shows a paged list of income records that the user can pull to refresh, extend with load-more,
 * or reload by tapping the empty view. init wires up the list and the two refresh widgets,
 * attaches three listeners and fires the first request. Every path then goes through requestData,
 * which asks for page indexPage with 20 rows and appends the parsed rows to the adapter. indexPage
 * is the shared state: refresh and retry reset it to 1 and clear the adapter, and only a page that
 * returned rows moves it forward. The title bar's back icon closes the screen, and its right icon
 * opens search.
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
import com.cy.yyjia.zhe28.adapter.IncomeAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.IncomeInfo;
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

public class IncomeActivity extends BaseActivity {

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
    private IncomeAdapter mAdapter;
    /**
     * The 1-based page to request next. It always points one past the last page that returned
     * rows, so an error or an empty response leaves it unchanged.
     */
    private int indexPage = 1;

    @OnClick({R.id.iv_right, R.id.iv_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:     //搜索
                JumpUtils.Jump2OtherActivity(activity, SearchActivity.class);
                break;
            case R.id.iv_left://返回
                JumpUtils.finish(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // The search click reads this field rather than mActivity, so it is assigned before init
        // runs and before any click can arrive.
        activity = this;
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.income_text));
        ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));

        mAdapter = new IncomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.item_line);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL, space, R.color.spacing_line_thick));

        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter and the adapter are reset before the request, so the fresh page 1
                // replaces the old rows instead of being appended after them.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // There is no reset here: the request uses the current indexPage, which the last
                // successful page has already moved on to the next page.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same reset as pull-to-refresh, and also puts the empty view back
                // into the state that init starts with.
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
        // The page size is sent as the string "20", while the short-page check below compares
        // against the int 20, so the two must change together.
        HttpModel.getInviteList(mActivity, "income", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Both refresh indicators are stopped before the body is parsed, so they end
                // whatever the response contains.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // A missing or empty "list" member takes the outer else branch, which behaves the
                // same as an empty list.
                String content = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(content)) {
                    List<IncomeInfo> incomeInfos = JsonUtils.jsonToList(content, IncomeInfo.class);
                    if (incomeInfos != null && incomeInfos.size() > 0) {
                        mAdapter.addItems(incomeInfos);
                        // The counter advances only after rows were added, so page 1 with rows
                        // makes the next load-more ask for page 2.
                        indexPage += 1;
                        // A short page is treated as the last one: 20 rows hide the no-more label,
                        // while 13 rows show it.
                        if (incomeInfos.size() < 20) {
                            tvNomore.setVisibility(View.VISIBLE);
                        } else {
                            tvNomore.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page means nothing was ever loaded, so the empty view is
                        // shown and load-more is switched off. An empty later page keeps the
                        // loaded rows and only shows a toast.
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
                // indexPage is left as it was, so the next load-more after an error asks for the
                // same page again; a failed later page keeps the rows shown.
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
