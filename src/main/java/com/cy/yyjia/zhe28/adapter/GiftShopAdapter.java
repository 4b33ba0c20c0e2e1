/*
 * Lists gift cards in the points shop grid. Each cell is a GiftShopHolder that opens
 * GiftDetailActivity with the gift's id.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GiftShopHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/** Gift cards in the points shop grid. */
public class GiftShopAdapter extends BaseListAdapter<GiftInfo> {
    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new GiftShopHolder<>();
    }
}
