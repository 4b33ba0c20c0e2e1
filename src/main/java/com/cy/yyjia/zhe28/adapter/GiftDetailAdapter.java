package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GiftHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/** Other gifts of the same game under a gift's detail. */
public class GiftDetailAdapter extends BaseListAdapter<GiftInfo> {
    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new GiftHolder();
    }
}
