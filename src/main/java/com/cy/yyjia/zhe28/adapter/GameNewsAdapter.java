package com.cy.yyjia.zhe28.adapter;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.adapter.Holder.NewsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;

/** News of one game: picture, title, date and views (NewsHolder without the subtitle); a tap opens the article. */
public class GameNewsAdapter extends BaseListAdapter<NewsGameInfo> {

    @Override
    protected IViewHolder<NewsGameInfo> createViewHolder(int viewType) {
        return new NewsHolder<>(R.layout.item_game_news, 0);
    }
}
