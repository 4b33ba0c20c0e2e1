/*
 * Lists new games in a RecyclerView, 20 per request, and keeps download progress in the rows
 * current. Pull-to-refresh, load-more and a tap on the empty view all lead to requestData, which
 * appends each returned page and advances indexPage. Refresh and retry reset indexPage to 1, while
 * load-more reuses its current value. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, so download events arrive only while the activity lives.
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
import com.cy.yyjia.zhe28.adapter.GameWithPicAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGamesActivity extends BaseActivity {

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


    private GameWithPicAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It grows only after a non-empty page is added, so a
     * failed or empty load asks for the same page again.
     */
    private int indexPage = 1;

    @OnClick({R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Paired with unregister in onDestroy; without that the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.new_releases));
        mAdapter = new GameWithPicAdapter("");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Type 2 is set here and on retry before a first-page request; the callbacks later switch
        // it to 4 on success or 5 when nothing can be shown.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset and clear before requesting, so the first page replaces the list instead
                // of being appended to the old rows.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves indexPage as is, since it already points at the page after the
                // last one added.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view resets to the first page, clears the list and requests again.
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
        // The fixed filter arguments ask only for the listed fields, for page indexPage, with a
        // page size of 20.
        HttpModel.getGamelist(mActivity, "all", "new", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc", "", "", "", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // Both spinners are stopped on every response, so neither stays visible whichever
                // gesture started the request.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                refreshLayout.finishLoadMore();

                // Example: with indexPage 3, a "list" of 20 items is appended and indexPage
                // becomes 4. An empty or missing list on page 3 only shows the no-more-data toast.
                // On page 1 it shows empty-view type 5 and disables load-more.
                String json = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(json)) {
                    List<GameInfo> items = JsonUtils.jsonToList(json, GameInfo.class);
                    if (items == null || items.size() <= 0) {
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    } else {
                        mAdapter.addItems(items);
                        indexPage++;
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
                // On error the empty view switches to type 5 even when earlier pages are already
                // listed, and indexPage stays where it was.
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
        EventBus.getDefault().unregister(this);
        mAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        if (downloadEvent != null) {
            // Statuses 1001 and 1002 redraw the whole list; any other status is passed to the
            // adapter to update the affected row.
            if (downloadEvent.getStatus() == 1001 || downloadEvent.getStatus() == 1002) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.updateDownload(downloadEvent);
            }
        }
    }
}
