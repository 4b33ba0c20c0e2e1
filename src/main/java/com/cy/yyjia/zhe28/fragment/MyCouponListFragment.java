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
import com.cy.yyjia.zhe28.adapter.MyCouponListAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Description:我的代金券 of one state, argument "op": canUse=可使用 used=已使用 beOverdue=已过期;
 * paged by 20, pull to refresh, load more.
 */
public class MyCouponListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyLayout emptyLayout;

    private MyCouponListAdapter mAdapter;
    private String op;
    private int indexPage = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_refresh_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        emptyLayout = view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        op = getArguments().getString("op");
        mAdapter = new MyCouponListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(2);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                mAdapter.clear();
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
            public void onClick(View v) {
                emptyLayout.setShowType(2);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        HttpModel.getCouponList(mContext, op, indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                emptyLayout.setShowType(4);
                swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();
                String data = JsonUtils.getObjectJson(json, "list");
                List<CouponInfo> list = TextUtils.isEmpty(data) ? null : JsonUtils.jsonToList(data, CouponInfo.class);
                if (list != null && list.size() > 0) {
                    mAdapter.addItems(list);
                    indexPage++;
                } else if (indexPage == 1) {
                    emptyLayout.setShowType(5);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(mContext, R.string.no_more_data);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(5);
                swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();
            }
        });
    }
}
