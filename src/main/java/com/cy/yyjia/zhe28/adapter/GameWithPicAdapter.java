package com.cy.yyjia.zhe28.adapter;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.Holder.NewGameListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

/** Game rows with the game's big picture under the row, built with the layout name given. */
public class GameWithPicAdapter extends BaseListAdapter<GameInfo> {
    private final String userLayout;

    public GameWithPicAdapter(String layout) {
        userLayout = layout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new NewGameListHolder(userLayout) {
            @Override
            protected int layoutId() {
                return R.layout.item_game_pic;
            }
        };
    }

    /** Redraws the rows, so their download buttons show the new state. */
    public void updateDownload(DownloadEvent event) {
        notifyDataSetChanged();
    }
}
