/*
 * Lists NewsGameInfo items. Position 0 reports the head view type and every later position the
 * item type. Only an empty title turns that first row into a NewsSingleHeadHolder; any other title
 * gives every row a NewsSingleItemHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewsSingleHeadHolder;
import com.cy.yyjia.zhe28.adapter.Holder.NewsSingleItemHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;

public class NewsSingleAdapter extends BaseListAdapter<NewsGameInfo> {

    private String title;
    private static final int VIEW_HEAD = 1;
    private static final int VIEW_NEWS_ITEM = 2;

    public NewsSingleAdapter(String title) {
        this.title = title;
    }

    @Override
    protected IViewHolder<NewsGameInfo> createViewHolder(int viewType) {
        // A null title throws here, since equals is called on it.
        if (title.equals("")) {
            if (viewType == VIEW_HEAD) {
                return new NewsSingleHeadHolder(title);
            } else if (viewType == VIEW_NEWS_ITEM) {
                return new NewsSingleItemHolder();
            }
            // Any view type other than the two constants also falls back to a plain item holder.
            return new NewsSingleItemHolder();
        } else {
            return new NewsSingleItemHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD;
        }
        return VIEW_NEWS_ITEM;
    }
}
