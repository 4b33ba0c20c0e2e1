/*
 * Lists SortInfo options through BaseListAdapter, passing the constructor's option string to every
 * PopupWindowHolder it creates.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.PopupWindowHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SortInfo;

public class PopupWindowAdapter extends BaseListAdapter<SortInfo> {
    private String option;
    private PopupWindowHolder holder;

    @Override
    protected IViewHolder<SortInfo> createViewHolder(int viewType) {
        // Each call overwrites the field, so it refers only to the most recently created holder.
        holder = new PopupWindowHolder(option);
        return holder;
    }


    public PopupWindowAdapter(String option) {
        this.option = option;
    }
}
