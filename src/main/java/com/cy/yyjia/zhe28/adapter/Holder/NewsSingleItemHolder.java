package com.cy.yyjia.zhe28.adapter.Holder;

import com.cy.yyjia.zhe28.bean.NewsGameInfo;

/** News row of a category's list (NewsHolder's row). */
public class NewsSingleItemHolder extends NewsHolder<NewsGameInfo> {
}
