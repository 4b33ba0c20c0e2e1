/*
 * Shows NewsInfo items through BaseListAdapter, with a new NewsHolder for every view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsInfo;

public class NewsAdapter extends BaseListAdapter<NewsInfo> {

    @Override
    protected IViewHolder<NewsInfo> createViewHolder(int viewType) {
        return new NewsHolder();
    }
}
