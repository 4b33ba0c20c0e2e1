/*
 * Lists GameInfo items through BaseListAdapter. Each view type gets a MyCollectionHolder built
 * with the layout string from the constructor, and updateView forces a full redraw after data
 * changes.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyCollectionHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class MyCollectionAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;
    public MyCollectionAdapter(String layout) {
        userLayout = layout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new MyCollectionHolder(userLayout);
    }


    public void updateView() {
        notifyDataSetChanged();
    }
}
