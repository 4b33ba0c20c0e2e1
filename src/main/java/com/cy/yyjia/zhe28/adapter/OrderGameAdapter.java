/*
 * Lists GameInfo items through BaseListAdapter, returning a new OrderGameHolder whatever view type
 * is requested.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OrderGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class OrderGameAdapter extends BaseListAdapter<GameInfo> {
    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new OrderGameHolder();
    }
}
