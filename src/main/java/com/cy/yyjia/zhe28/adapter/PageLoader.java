package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * The paged list of the list screens, as NewGamesActivity pages: the reply's "list" is appended
 * and the page advances only after a non-empty page; pull to refresh and a tap on the empty view
 * start again at page 1; load-more asks for the current page. Empty view 2 while page 1 loads, 4
 * once answered, 5 on an error or an empty page 1 (which also stops load-more), while a failed
 * later page keeps its rows; an empty later page toasts no_more_data.
 */
public class PageLoader<T> extends CodeDataResult {

    /** Asks for one page (from 1) and reports to result. */
    public interface Request {
        void load(int page, CodeDataResult result);
    }

    private final Context context;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RefreshLayout refreshLayout;
    private final EmptyLayout emptyLayout;
    private final BaseListAdapter<T> adapter;
    private final Class<T> cls;
    private final Request request;
    private int indexPage = 1;

    public PageLoader(Context context, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                      RefreshLayout refreshLayout, EmptyLayout emptyLayout, BaseListAdapter<T> adapter,
                      Class<T> cls, Request request) {
        this.context = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.adapter = adapter;
        this.cls = cls;
        this.request = request;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PageLoader.this.request.load(indexPage, PageLoader.this);
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
    }

    /** The list in root's layout_refresh_list views. */
    public PageLoader(Context context, View root, BaseListAdapter<T> adapter, Class<T> cls, Request request) {
        this(context, root.findViewById(R.id.recyclerView), root.findViewById(R.id.swipeRefreshLayout),
                root.findViewById(R.id.refreshLayout), root.findViewById(R.id.empty_view), adapter, cls, request);
    }

    /** Empties the list and asks for page 1. */
    public void reload() {
        indexPage = 1;
        adapter.clear();
        refreshLayout.setEnableLoadMore(true);
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        request.load(indexPage, this);
    }

    @Override
    public void onSuccess(String data) {
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        swipeRefreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
        List<T> items = JsonUtils.jsonToList(JsonUtils.getObjectJson(data, "list"), cls);
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
            indexPage++;
        } else if (indexPage == 1) {
            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
            refreshLayout.setEnableLoadMore(false);
        } else {
            ToastUtils.showShortToast(context, R.string.no_more_data);
        }
    }

    @Override
    public void onError(int code, String msg, Exception e) {
        if (indexPage == 1) {
            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
        }
        swipeRefreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }
}
