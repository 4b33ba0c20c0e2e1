/*
 * Lists OpenInfo entries through BaseListAdapter, using a new OpenHolder for every view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenInfo;

public class OpenServerAdapter extends BaseListAdapter<OpenInfo> {
    @Override
    protected IViewHolder<OpenInfo> createViewHolder(int viewType) {
        return new OpenHolder();
    }
}
