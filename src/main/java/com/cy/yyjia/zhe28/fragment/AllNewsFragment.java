package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.NewsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/** The "全部" tab of NewsActivity: every category's news (op "all"), newest first, 20 a page. */
public class AllNewsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyLayout emptyLayout;

    private NewsAdapter mAdapter;
    private int indexPage = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_refresh_recycelview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        emptyLayout = view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        emptyLayout.setShowType(2);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                emptyLayout.setShowType(2);
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        HttpModel.getNewsList(mContext, "all", "", "new", "", "", "",
                "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", indexPage + "", "20",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        emptyLayout.setShowType(4);
                        swipeRefreshLayout.setRefreshing(false);
                        refreshLayout.finishLoadMore();
                        String list = JsonUtils.getObjectJson(result, "list");
                        List<NewsInfo> items = TextUtils.isEmpty(list) ? null : JsonUtils.jsonToList(list, NewsInfo.class);
                        if (items != null && items.size() > 0) {
                            mAdapter.addItems(items);
                            indexPage++;
                        } else if (indexPage == 1) {
                            emptyLayout.setShowType(5);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg, Exception e) {
                        emptyLayout.setShowType(5);
                        swipeRefreshLayout.setRefreshing(false);
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
