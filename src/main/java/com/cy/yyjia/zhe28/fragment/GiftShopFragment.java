/*
 * Shows one of two paged two-column grids, chosen by the title string passed in the arguments. One
 * is a gift list fetched with HttpModel.getGiftList into GiftShopAdapter; the other is mall goods
 * fetched with HttpModel.getMallgoodsInfo into MallGoodsAdapter. newGiftShopFragement stores the
 * title, init reads it back to pick the adapter, and selectData repeats the same test for every
 * load. Both request paths share indexPage and handle responses alike: a non-empty page is
 * appended and advances the counter, an empty first page shows the empty state, and an empty later
 * page shows a toast. There is no pull-to-refresh; only load-more and the empty-layout tap start
 * requests.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.GiftShopAdapter;
import com.cy.yyjia.zhe28.adapter.MallGoodsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GiftShopFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the arguments in init; it must be non-null there because equals is called on it.
     */
    private String fragmentTitle;

    private GiftShopAdapter giftAdapter;
    /**
     * Both adapters are always created, but init attaches only the one that matches the title.
     */
    private MallGoodsAdapter mallGoodsAdapter;

    /**
     * 1-based page number used by whichever request path the title selects; the title never
     * changes after init, so one instance uses only one path.
     */
    private int indexPage = 1;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity cached here serves as the context for the grid layout manager and the
        // decorations in init.
        activity = getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_load_recycelview, container, false);
    }

    @Override
    public void init(Bundle state) {
        // getArguments() is non-null only when arguments were set, as newGiftShopFragement does.
        fragmentTitle = (String) getArguments().get("giftShopTitle");
        giftAdapter = new GiftShopAdapter();
        mallGoodsAdapter = new MallGoodsAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(activity, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        recyclerView.addItemDecoration(new SpacingItemDecoration(activity, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Exact string match; any other title, including an empty one, falls to the mall goods
        // adapter.
        if (fragmentTitle.equals("礼包卡券")) {
            recyclerView.setAdapter(giftAdapter);
        } else {
            recyclerView.setAdapter(mallGoodsAdapter);
        }
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                selectData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                // Back to page 1 with the old items cleared, so the reload does not append after
                // stale rows.
                indexPage = 1;
                giftAdapter.clear();
                mallGoodsAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                selectData();
            }
        });
        selectData();
    }

    /**
     * Stores the title under the "giftShopTitle" key that init reads; arguments set this way are
     * kept by the framework when the fragment is recreated.
     */
    public static GiftShopFragment newGiftShopFragement(String giftShopTitle) {
        GiftShopFragment giftShopFragment = new GiftShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftShopTitle", giftShopTitle);
        giftShopFragment.setArguments(bundle);
        return giftShopFragment;
    }

    /**
     * Called for the first load, every load-more and every retry, so each uses the same title test
     * as init.
     */
    private void selectData() {
        if (fragmentTitle.equals("礼包卡券")) {
            requestGiftData();
        } else {
            requestMallgoodsData();
        }
    }


    private void requestGiftData() {
        // Show type 4 is set and any load-more footer is ended before the request is sent; the
        // callback sets both again when the response arrives.
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        refreshLayout.finishLoadMore();
        HttpModel.getGiftList(getActivity(), "list",
                SPModel.getUserId(getActivity()), "", "", "new", indexPage + "",
                "20", new CodeDataResult() {
                    @Override
                    public void onSuccess(String json) {
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        refreshLayout.finishLoadMore();
                        String data = JsonUtils.getObjectJson(json, "list");
                        if (!TextUtils.isEmpty(data)) {
                            List<GiftInfo> list = JsonUtils.jsonToList(data, GiftInfo.class);
                            if (list != null && list.size() > 0) {
                                giftAdapter.addItems(list);
                                // Example: page 1 returns 20 gifts, so indexPage becomes 2 and the
                                // next load-more asks for page 2.
                                indexPage++;
                            } else {
                                // An empty first page disables load-more and shows the empty
                                // state; an empty later page keeps the grid and only shows a
                                // toast.
                                if (indexPage == 1) {
                                    emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                                }
                            }
                        } else {
                            if (indexPage == 1) {
                                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onError(int codeStatus, String desc, Exception e) {
                        // indexPage is not changed on failure, so a retry or load-more asks for
                        // the same page again.
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void requestMallgoodsData() {
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        refreshLayout.finishLoadMore();
        // Same 20-item paging as the gift path, with the page number passed as a string and the
        // third argument left empty.
        HttpModel.getMallgoodsInfo(getActivity(), "list", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                refreshLayout.finishLoadMore();
                String data = JsonUtils.getObjectJson(json, "list");
                if (!TextUtils.isEmpty(data)) {
                    List<MallGoodsInfo> list = JsonUtils.jsonToList(data, MallGoodsInfo.class);
                    if (list != null && list.size() > 0) {
                        mallGoodsAdapter.addItems(list);
                        // Advances only on a non-empty page, as in the gift path, so an empty
                        // response never skips a page.
                        indexPage++;
                    } else {
                        // Same page-1 test as the gift path: empty state and no load-more on page
                        // 1, a toast afterwards.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int codeStatus, String desc, Exception e) {
                // Failure keeps indexPage unchanged, so the next attempt requests the same page.
                emptyLayout.setShowType(EmptyLayout.NETWORK_ERROR);
                refreshLayout.finishLoadMore();
            }
        });
    }

}
