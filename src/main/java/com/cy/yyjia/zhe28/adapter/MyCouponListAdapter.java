/*
 * Shows CouponInfo items through BaseListAdapter. Every view type gets a fresh MyCouponListHolder,
 * which alone decides how a row looks.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyCouponListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CouponInfo;

public class MyCouponListAdapter extends BaseListAdapter<CouponInfo> {

    @Override
    protected IViewHolder<CouponInfo> createViewHolder(int viewType) {
        return new MyCouponListHolder();
    }
}
