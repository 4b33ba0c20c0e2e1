package com.cy.yyjia.zhe28.adapter.Holder;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;

/** Head card of a category's news: the newest article's picture under its title; a tap opens it. */
public class NewsSingleHeadHolder extends NewsHolder<NewsGameInfo> {

    /** title: the adapter's title (always "" here); the card shows the article's own title. */
    public NewsSingleHeadHolder(String title) {
        super(R.layout.item_news_head, 8);
    }
}
