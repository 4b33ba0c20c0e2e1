/*
 * Shows one category's news in a list with pull-to-refresh and a placeholder for the loading and
 * error states. newInstance stores the category id in the fragment arguments. init reads it back,
 * wires the views and the adapter, then makes the first request. Pulling to refresh and tapping
 * the placeholder both repeat that request. The callback in requestData decides what is visible:
 * it hides the placeholder and stops the refresh spinner, then either appends the parsed items or
 * hides the list and shows the error state.
 */
package com.cy.yyjia.zhe28.activity;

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
import com.cy.yyjia.zhe28.adapter.NewsSingleAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SingleTypeNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    private NewsSingleAdapter mAdapter;
    private String categoryId;

    @Override
    public void init(Bundle savedInstanceState) {
        // Relies on arguments set through newInstance under the same "categoryId" key.
        categoryId = (String) getArguments().get("categoryId");
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL,
                getActivity().getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick));
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        // The listener uses mAdapter, which is assigned further down in init; it only runs later,
        // when the user pulls down.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the reply's items replace the old ones, because onSuccess
                // only ever appends to the adapter.
                mAdapter.clear();
                requestData(categoryId);
            }
        });
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the loading state gives the tap visible feedback while the new
                // request is in flight.
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData(categoryId);
            }
        });
        mAdapter = new NewsSingleAdapter("");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // The placeholder already shows NETWORK_LOADING from above, so the first load needs no
        // other indicator.
        requestData(categoryId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_refresh_recycelview, null, false);
    }

    /**
     * Puts the category id into the arguments Bundle, which Android keeps with the fragment, so
     * init can read it back under the same key.
     */
    public static SingleTypeNewsFragment newInstance(String categoryId) {
        SingleTypeNewsFragment singleTypeNewsFragment = new SingleTypeNewsFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        singleTypeNewsFragment.setArguments(args);
        return singleTypeNewsFragment;
    }

    /**
     * Sends the category id, a fixed list of item fields to return, and the values "1" and "5".
     * The reply comes back through the CodeDataResult callback.
     */
    private void requestData(String catetoryId) {
        HttpModel.getNewsList(mContext, "list", "", "", "", catetoryId, "",
                "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum",
                "1", "5", new CodeDataResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Every successful reply removes the placeholder first. A reply without a
                        // usable "list" therefore leaves it hidden, unless the else branch below
                        // brings it back.
                        emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Only the "list" member of the reply is used. When it is empty, nothing
                        // else changes and the adapter keeps whatever it already holds.
                        String data = JsonUtils.getObjectJson(json, "list");

                        if (!TextUtils.isEmpty(data)) {
                            List<NewsGameInfo> list = JsonUtils.jsonToList(
                                    data, NewsGameInfo.class);
                            // A null result from parsing and an empty list are treated alike.
                            if (list != null && list.size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                mAdapter.addItems(list);
                            } else {
                                // An empty list hides the whole refresh layout until a later reply
                                // brings items.
                                refreshLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setShowType(EmptyLayout.NETWORK_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(int error, String msg, Exception e) {
                        // The adapter is left as it was, so after a pull-to-refresh the cleared
                        // list stays empty behind the error state.
                        emptyView.setShowType(EmptyLayout.NETWORK_ERROR);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
