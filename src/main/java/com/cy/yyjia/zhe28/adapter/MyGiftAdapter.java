/*
 * Lists GiftInfo entries through BaseListAdapter, returning a new MyGiftHolder whatever view type
 * is requested.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyGiftHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

public class MyGiftAdapter extends BaseListAdapter<GiftInfo> {
    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new MyGiftHolder();
    }
}
