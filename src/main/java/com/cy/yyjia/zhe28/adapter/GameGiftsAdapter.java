package com.cy.yyjia.zhe28.adapter;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.Holder.GiftHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/** Gifts of one game: name, content and what is left (GiftHolder's row without the icon). */
public class GameGiftsAdapter extends BaseListAdapter<GiftInfo> {

    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new GiftHolder(R.layout.item_game_gift);
    }
}
