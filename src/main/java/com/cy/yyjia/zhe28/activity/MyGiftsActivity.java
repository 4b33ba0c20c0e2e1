/*
 * Shows the user's gifts as a list that loads one page at a time. requestData asks HttpModel.getMy
 * for the "gift" list of the stored user, 20 items per page, at page indexPage. The callbacks stop
 * the pull-to-refresh and load-more spinners, append any items and advance the page.
 * Pull-to-refresh and a tap on the empty layout both reset to page 1, clear the adapter and turn
 * load-more back on, while load-more reuses the current page number.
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
import com.cy.yyjia.zhe28.adapter.MyGiftAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GiftInfo;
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
 * Description:我的礼包界面
 */
public class MyGiftsActivity extends BaseActivity {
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
     * The next page to ask for; it rises only after a page returns at least one item, so an empty
     * or failed page is asked for again next time.
     */
    private int indexPage = 1;
    private MyGiftAdapter mAdapter;

    @OnClick({R.id.iv_left})
    public void click(View v) {
        if (v.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_gifts));

        mAdapter = new MyGiftAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // Draws a line between rows, its thickness taken from the item_line dimension.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

        // Sets the same show type that the retry tap sets again before each new first-page
        // request.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                indexPage = 1;
                // The adapter is cleared before the request so the fresh page 1 replaces the old
                // rows instead of being added after them.
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current indexPage without changing it; onSuccess advances it only when
                // the page had items.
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

        requestData();
    }

    private void requestData() {
        // Page number and page size travel as strings; for example, after two full pages indexPage
        // is 3 and the call asks for page "3" with size "20".
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "gift", "", "", indexPage + "", "20", new CodeDataResult() {

            @Override
            public void onSuccess(String data) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);

                // Both spinners are stopped on every reply, because the request may have started
                // from pull-to-refresh or from load-more.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // Takes the "list" field from the reply; a missing or empty field is handled like
                // a page with no items.
                String json = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(json)) {
                    List<GiftInfo> giftInfos = JsonUtils.jsonToList(json, GiftInfo.class);
                    if (giftInfos != null && giftInfos.size() > 0) {
                        mAdapter.addItems(giftInfos);

                        // For example, page 1 returning 20 gifts moves indexPage to 2, so the next
                        // load-more asks for page 2.
                        indexPage++;
                    } else {
                        // An empty first page sets show type 5 and turns off load-more; on a later
                        // page the items already shown stay and only a toast appears.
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
                // Any error sets the same type 5 as an empty first page, leaving the items already
                // listed in the adapter.
                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
