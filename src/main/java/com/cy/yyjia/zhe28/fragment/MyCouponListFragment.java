/*
 * Lists the user's coupons for one state, taken from the "op" argument, in a paged, refreshable
 * list. The list gets a thick divider between items, and a PageLoader requests each page of 20
 * through HttpModel.getCouponList.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.MyCouponListAdapter;
import com.cy.yyjia.zhe28.adapter.PageLoader;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

/**
 * Description:我的代金券 of one state, argument "op": canUse=可使用 used=已使用 beOverdue=已过期;
 * paged by 20, pull to refresh, load more.
 */
public class MyCouponListFragment extends BaseFragment {
    /**
     * The inflated root is kept so init can find the list in it and hand the layout to the
     * PageLoader.
     */
    private View root;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return root = inflater.inflate(R.layout.layout_refresh_list, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The arguments must be set and contain "op", or getArguments() is null and init throws.
        // The value is final so the Request below can capture it.
        final String op = getArguments().getString("op");
        ((RecyclerView) root.findViewById(R.id.recyclerView)).addItemDecoration(new SpacingItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // reload() triggers the first page. Later pages and refreshes call load again with other
        // page numbers.
        new PageLoader<>(mContext, root, new MyCouponListAdapter(), CouponInfo.class, new PageLoader.Request() {
            @Override
            public void load(int page, CodeDataResult result) {
                // op goes to the server unchanged, so its value selects which coupon state is
                // listed.
                HttpModel.getCouponList(mContext, op, page + "", "20", result);
            }
        }).reload();
    }
}
