/*
 * Shows OpenServerInfo records through BaseListAdapter, creating a new OpenServerListHolder for
 * each view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenServerListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenServerInfo;

public class OpenServerListAdapter extends BaseListAdapter<OpenServerInfo> {

    @Override
    protected IViewHolder<OpenServerInfo> createViewHolder(int viewType) {
        return new OpenServerListHolder();
    }
}
