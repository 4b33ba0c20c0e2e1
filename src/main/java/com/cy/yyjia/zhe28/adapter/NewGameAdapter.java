/*
 * Lists NewGameInfo items through BaseListAdapter, creating a new NewGameHolder for every row
 * regardless of view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewGameInfo;

public class NewGameAdapter extends BaseListAdapter<NewGameInfo>{

    @Override
    protected IViewHolder<NewGameInfo> createViewHolder(int viewType) {
        return new NewGameHolder();
    }
}
