/*
 * Lists GameInfo items through BaseListAdapter, building each NewGameListHolder with the layout
 * string passed to the constructor.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewGameListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class NewGameListAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;
    public NewGameListAdapter(String layout) {
        userLayout = layout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new NewGameListHolder(userLayout);
    }


    /**
     * The event itself is not read. Any download change redraws every row so the holders can show
     * current state.
     */
    public void updateDownload(DownloadEvent event) {
        notifyDataSetChanged();
    }
}
